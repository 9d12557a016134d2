/*
 * Stand-in for libsjplaycontrollerjni.so, the decoder/encoder channels behind com.caltator.CaltaTor.
 * Channels are real bookkeeping; the codec work is what is small enough to do for real:
 *  - G.711 mu-law (10) and A-law (11) audio play channels decode to 16-bit little-endian PCM and
 *    hand it back through PcmDataCBJNI; audio encoder channels of those codecs encode PCM and hand
 *    it back through AudioEncDataCBJNI.
 *  - H.264/H.265 (0/1) video play channels have no real decoder: from the first key frame on, each
 *    frame given yields one plain frame of the channel's size (YUV 4:2:0, dark slate, in the
 *    channel's native buffer) through YuvDataCBJNI. AAC/MP3 (12/13) audio play channels accept
 *    data and produce no sound.
 *  - Encoder channels for codecs other than G.711 cannot be created (-1).
 * createAudioEncChn takes its arguments in the order LanDeviceRealPlayerActivity passes them:
 * input sample rate, input channels, output sample rate, output channels, codec.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CODEC_H264 0
#define CODEC_H265 1
#define CODEC_G711U 10
#define CODEC_G711A 11
#define CODEC_AACLC 12
#define CODEC_MP3 13

#define MAX_CHANNELS 32
/* The plain frame's colour in YUV: the dark slate (0x404858) of the lv_media stand-in. */
#define FRAME_Y 0x47
#define FRAME_U 0x89
#define FRAME_V 0x7B

typedef struct {
    int used;
    int encoder;
    int codec;
    int sample_rate;
    int channels;
    int width, height, keyed;
    unsigned char *frame;
} Channel;

static Channel g_play[MAX_CHANNELS];
static Channel g_enc[MAX_CHANNELS];
static jobject g_controller = NULL;     /* the CaltaTor the callbacks go to */
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- G.711 (ITU-T) */

static int segment(int value, const int *ends) {
    for (int i = 0; i < 8; i++) {
        if (value <= ends[i]) return i;
    }
    return 8;
}

static unsigned char linear_to_alaw(int pcm) {
    static const int ends[8] = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};
    int mask;
    pcm >>= 3;
    if (pcm >= 0) {
        mask = 0xD5;
    } else {
        mask = 0x55;
        pcm = -pcm - 1;
    }
    int seg = segment(pcm, ends);
    if (seg >= 8) return (unsigned char) (0x7F ^ mask);
    int aval = seg << 4;
    aval |= seg < 2 ? (pcm >> 1) & 0x0F : (pcm >> seg) & 0x0F;
    return (unsigned char) (aval ^ mask);
}

static int alaw_to_linear(unsigned char a) {
    a ^= 0x55;
    int t = (a & 0x0F) << 4;
    int seg = (a & 0x70) >> 4;
    if (seg == 0) t += 8;
    else if (seg == 1) t += 0x108;
    else t = (t + 0x108) << (seg - 1);
    return (a & 0x80) ? t : -t;
}

#define ULAW_BIAS 0x84
#define ULAW_CLIP 8159

static unsigned char linear_to_ulaw(int pcm) {
    static const int ends[8] = {0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF};
    int mask;
    pcm >>= 2;
    if (pcm < 0) {
        pcm = -pcm;
        mask = 0x7F;
    } else {
        mask = 0xFF;
    }
    if (pcm > ULAW_CLIP) pcm = ULAW_CLIP;
    pcm += ULAW_BIAS >> 2;
    int seg = segment(pcm, ends);
    if (seg >= 8) return (unsigned char) (0x7F ^ mask);
    return (unsigned char) (((seg << 4) | ((pcm >> (seg + 1)) & 0x0F)) ^ mask);
}

static int ulaw_to_linear(unsigned char u) {
    u = ~u;
    int t = (((u & 0x0F) << 3) + ULAW_BIAS) << ((u & 0x70) >> 4);
    return (u & 0x80) ? (ULAW_BIAS - t) : (t - ULAW_BIAS);
}

/* ---- channels */

static int add_channel(Channel *table, int encoder, int codec, int rate, int channels) {
    int id = -1;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAX_CHANNELS; i++) {
        if (!table[i].used) {
            table[i] = (Channel) {1, encoder, codec, rate, channels, 0, 0, 0, NULL};
            id = i;
            break;
        }
    }
    pthread_mutex_unlock(&g_lock);
    return id;
}

static Channel *channel(Channel *table, int id) {
    return id >= 0 && id < MAX_CHANNELS && table[id].used ? &table[id] : NULL;
}

#define CT(n) Java_com_caltator_CaltaTor_##n

JNIEXPORT jint JNICALL CT(initObj)(JNIEnv *env, jobject thiz) {
    if (g_controller != NULL) (*env)->DeleteGlobalRef(env, g_controller);
    g_controller = (*env)->NewGlobalRef(env, thiz);
    return 0;
}

JNIEXPORT jint JNICALL CT(releaseLocal)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAX_CHANNELS; i++) {
        g_play[i].used = g_enc[i].used = 0;
        free(g_play[i].frame);
        g_play[i].frame = NULL;
    }
    pthread_mutex_unlock(&g_lock);
    if (g_controller != NULL) (*env)->DeleteGlobalRef(env, g_controller);
    g_controller = NULL;
    return 0;
}

/* Video: (codec, frame rate, width, height); audio: (codec, sample rate, output rate, channels). */
JNIEXPORT jint JNICALL CT(createPlayChn)(JNIEnv *env, jclass cls, jint codec, jint rate, jint width, jint height) {
    switch (codec) {
        case CODEC_H264:
        case CODEC_H265: {
            if (width <= 0 || height <= 0) return -1;
            int id = add_channel(g_play, 0, codec, rate, 0);
            if (id >= 0) {
                size_t luma = (size_t) width * height;
                g_play[id].width = width;
                g_play[id].height = height;
                g_play[id].frame = malloc(luma * 3 / 2);
                memset(g_play[id].frame, FRAME_Y, luma);
                memset(g_play[id].frame + luma, FRAME_U, luma / 4);
                memset(g_play[id].frame + luma + luma / 4, FRAME_V, luma / 4);
            }
            return id;
        }
        case CODEC_G711U:
        case CODEC_G711A:
        case CODEC_AACLC:
        case CODEC_MP3:
            return rate > 0 ? add_channel(g_play, 0, codec, width > 0 ? width : rate, height == 2 ? 2 : 1) : -1;
        default:
            return -1;
    }
}

JNIEXPORT jint JNICALL CT(destroyPlayChn)(JNIEnv *env, jclass cls, jint chn) {
    pthread_mutex_lock(&g_lock);
    Channel *c = channel(g_play, chn);
    if (c != NULL) {
        c->used = 0;
        free(c->frame);
        c->frame = NULL;
    }
    pthread_mutex_unlock(&g_lock);
    return c != NULL ? 0 : -1;
}

/* Video frames become plain frames through YuvDataCBJNI, G.711 frames PCM through PcmDataCBJNI. */
JNIEXPORT jint JNICALL CT(addCodecData)(JNIEnv *env, jclass cls, jint chn, jint isKey, jbyteArray data, jint len,
                                        jlong timestamp) {
    Channel *c = channel(g_play, chn);
    if (c == NULL || data == NULL || len < 0 || len > (*env)->GetArrayLength(env, data)) return -1;
    if (c->frame != NULL) {
        if (isKey) c->keyed = 1;
        if (!c->keyed || g_controller == NULL) return 0;
        size_t size = (size_t) c->width * c->height * 3 / 2;
        jmethodID cb = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, g_controller), "YuvDataCBJNI", "(JIJIIII)I");
        if (cb != NULL) (*env)->CallIntMethod(env, g_controller, cb, (jlong) chn, isKey, (jlong) (intptr_t) c->frame,
                                              (jint) size, (jint) timestamp, (jint) c->width, (jint) c->height);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        return 0;
    }
    if ((c->codec != CODEC_G711U && c->codec != CODEC_G711A) || g_controller == NULL || len == 0) return 0;
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyte *pcm = malloc((size_t) len * 2);
    for (int i = 0; i < len; i++) {
        int s = c->codec == CODEC_G711U ? ulaw_to_linear((unsigned char) in[i]) : alaw_to_linear((unsigned char) in[i]);
        pcm[2 * i] = (jbyte) (s & 0xFF);
        pcm[2 * i + 1] = (jbyte) ((s >> 8) & 0xFF);
    }
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    jbyteArray out = (*env)->NewByteArray(env, len * 2);
    (*env)->SetByteArrayRegion(env, out, 0, len * 2, pcm);
    free(pcm);
    jmethodID cb = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, g_controller), "PcmDataCBJNI", "(JI[BIIII)I");
    if (cb != NULL) (*env)->CallIntMethod(env, g_controller, cb, (jlong) chn, isKey, out, len * 2, (jint) timestamp,
                                          (jint) c->sample_rate, (jint) c->channels);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, out);
    return 0;
}

JNIEXPORT jint JNICALL CT(createAudioEncChn)(JNIEnv *env, jclass cls, jint inRate, jint inChannels, jint outRate,
                                             jint outChannels, jint codec) {
    if (codec != CODEC_G711U && codec != CODEC_G711A) return -1;
    if (inRate <= 0 || outRate != inRate) return -1;    /* no resampling in the stand-in */
    return add_channel(g_enc, 1, codec, outRate, outChannels == 2 ? 2 : 1);
}

JNIEXPORT jint JNICALL CT(destroyAudioEncChn)(JNIEnv *env, jclass cls, jint chn) {
    pthread_mutex_lock(&g_lock);
    Channel *c = channel(g_enc, chn);
    if (c != NULL) c->used = 0;
    pthread_mutex_unlock(&g_lock);
    return c != NULL ? 0 : -1;
}

/* 16-bit little-endian PCM in, one G.711 byte per sample out through AudioEncDataCBJNI. */
JNIEXPORT jint JNICALL CT(addPcmData)(JNIEnv *env, jclass cls, jint chn, jbyteArray data, jint size, jint timestamp) {
    Channel *c = channel(g_enc, chn);
    if (c == NULL || data == NULL || size < 0 || size > (*env)->GetArrayLength(env, data)) return -1;
    int samples = size / 2;
    if (samples == 0 || g_controller == NULL) return 0;
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyte *encoded = malloc((size_t) samples);
    for (int i = 0; i < samples; i++) {
        int s = (short) ((in[2 * i] & 0xFF) | (in[2 * i + 1] << 8));
        encoded[i] = (jbyte) (c->codec == CODEC_G711U ? linear_to_ulaw(s) : linear_to_alaw(s));
    }
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    jbyteArray out = (*env)->NewByteArray(env, samples);
    (*env)->SetByteArrayRegion(env, out, 0, samples, encoded);
    free(encoded);
    jmethodID cb = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, g_controller), "AudioEncDataCBJNI", "(J[BI)I");
    if (cb != NULL) (*env)->CallIntMethod(env, g_controller, cb, (jlong) chn, out, samples);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, out);
    return 0;
}
