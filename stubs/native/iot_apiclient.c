/*
 * Stand-in for libiot_apiclient.so, the native part of the IoT API client that LVMedia loads next
 * to liblv_media.so. The project declares no native methods of its own for it, so the stand-in
 * only has to load: it exports nothing beyond JNI_OnLoad.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
