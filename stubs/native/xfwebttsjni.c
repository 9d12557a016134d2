/*
 * Stand-in for libxfwebttsjni.so, the online text-to-speech client behind
 * com.quarotec.txt2voicesynthesizer.OnlineText2Voice. There is no speech service to reach, so
 * transform "speaks" the text as a plain tone (440 Hz): it writes a 16 kHz mono 16-bit PCM sound (WAV)
 * of 150 ms a character (at least half a second) at the path asked and returns 0, which the
 * callers take as a synthesis without error; a file that cannot be written gives -1.
 */
#include <jni.h>
#include <stdio.h>

static void put32(FILE *f, unsigned int v) {
    fputc(v & 0xff, f); fputc((v >> 8) & 0xff, f); fputc((v >> 16) & 0xff, f); fputc((v >> 24) & 0xff, f);
}

static void put16(FILE *f, unsigned int v) {
    fputc(v & 0xff, f); fputc((v >> 8) & 0xff, f);
}

JNIEXPORT jlong JNICALL
Java_com_quarotec_txt2voicesynthesizer_OnlineText2Voice_transform(JNIEnv *env, jclass cls, jstring appId,
                                                                  jstring apiSecret, jstring apiKey, jstring text,
                                                                  jstring filePath, jstring speaker, jint audioType,
                                                                  jint encodeType, jint volume, jint speed) {
    const int rate = 16000;
    jsize chars = text == NULL ? 0 : (*env)->GetStringLength(env, text);
    unsigned int samples = (unsigned int) (chars * rate * 15 / 100);
    if (samples < (unsigned int) rate / 2) {
        samples = rate / 2;
    }
    const char *path = (*env)->GetStringUTFChars(env, filePath, NULL);
    FILE *f = fopen(path, "wb");
    (*env)->ReleaseStringUTFChars(env, filePath, path);
    if (f == NULL) {
        return -1;
    }
    fwrite("RIFF", 1, 4, f); put32(f, 36 + samples * 2); fwrite("WAVEfmt ", 1, 8, f);
    put32(f, 16); put16(f, 1); put16(f, 1); put32(f, rate); put32(f, rate * 2); put16(f, 2); put16(f, 16);
    fwrite("data", 1, 4, f); put32(f, samples * 2);
    for (unsigned int i = 0; i < samples; i++) {
        put16(f, (i * 880 / rate) % 2 ? 8000 : 0x10000 - 8000); /* a 440 Hz square wave */
    }
    fclose(f);
    return 0;
}
