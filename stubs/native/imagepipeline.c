/*
 * Stand-in for libimagepipeline.so, the native part of Fresco's image pipeline (not in the served
 * AAR for this host). It gives NativeMemoryChunk its memory: a chunk is a block of the process
 * heap, and bytes are copied in and out of it. The pipeline keeps fetched and encoded images in
 * these chunks before the platform decodes them.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK(n) Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##n
#define ADDR(a) ((unsigned char *) (intptr_t) (a))

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}

JNIEXPORT jlong JNICALL CHUNK(nativeAllocate)(JNIEnv *env, jclass c, jint size) {
    void *block = malloc(size > 0 ? (size_t) size : 1);
    if (block == NULL) {
        jclass oom = (*env)->FindClass(env, "java/lang/OutOfMemoryError");
        if (oom != NULL) (*env)->ThrowNew(env, oom, "could not allocate a memory chunk");
        return 0;
    }
    return (jlong) (intptr_t) block;
}

JNIEXPORT void JNICALL CHUNK(nativeFree)(JNIEnv *env, jclass c, jlong address) {
    free(ADDR(address));
}

JNIEXPORT void JNICALL CHUNK(nativeCopyToByteArray)(JNIEnv *env, jclass c, jlong address, jbyteArray array,
                                                     jint offset, jint count) {
    (*env)->SetByteArrayRegion(env, array, offset, count, (const jbyte *) ADDR(address));
}

JNIEXPORT void JNICALL CHUNK(nativeCopyFromByteArray)(JNIEnv *env, jclass c, jlong address, jbyteArray array,
                                                       jint offset, jint count) {
    (*env)->GetByteArrayRegion(env, array, offset, count, (jbyte *) ADDR(address));
}

JNIEXPORT void JNICALL CHUNK(nativeMemcpy)(JNIEnv *env, jclass c, jlong dst, jlong src, jint count) {
    memmove(ADDR(dst), ADDR(src), (size_t) count);
}

JNIEXPORT jbyte JNICALL CHUNK(nativeReadByte)(JNIEnv *env, jclass c, jlong address) {
    return (jbyte) *ADDR(address);
}
