/*
 * Stand-in for libxfwebttsjni.so, the online text-to-speech client behind
 * com.quarotec.txt2voicesynthesizer.OnlineText2Voice. There is no speech service to reach, so
 * transform synthesizes nothing: it writes no audio file and returns 0, which OnlineText2Voice
 * reports to its listener as a failed synthesis.
 */
#include <jni.h>

JNIEXPORT jlong JNICALL
Java_com_quarotec_txt2voicesynthesizer_OnlineText2Voice_transform(JNIEnv *env, jclass cls, jstring appId,
                                                                  jstring apiSecret, jstring apiKey, jstring text,
                                                                  jstring filePath, jstring speaker, jint audioType,
                                                                  jint encodeType, jint volume, jint speed) {
    return 0;
}
