/*
 * Stand-in for liblv_media.so, the native part of the LinkVisual media SDK behind the project's
 * LVMedia, LVLivePlayer, LVVodPlayer, LVLiveIntercom and LVAudioRecorder classes.
 *
 * There is no camera stream here and nothing is decoded. A player with a data source "plays" one
 * plain picture: start reports BUFFERING, the video size, draws a plain slate-coloured frame onto
 * the Surface it was given (letterboxed in FIT mode, black once stopped in LV_ALWAYS_BLACK mode),
 * reports the first frame and READY. Frames handed out by lock_and_get_yuv420p_frame and
 * snapshots hold that same colour. A playback (VOD) player keeps a clock: its position runs at the
 * playback speed from the start offset, pause freezes it, and on reaching the record's length the
 * player reports ENDED and the completion listener. Recording writes what the player shows into the
 * target file as motion JPEG: the plain picture as one JPEG per frame, FPS frames a second from
 * start to stop.
 *
 * The intercom runs the talk session on the project's LVAudioRecorder: start routes audio through
 * the app's audio environment, starts the recorder and reports talk ready; each captured frame
 * goes through the external voice changer (if set) and is reported as a volume level; it is sent
 * nowhere, as there is no device. stop stops the recorder and restores the audio routing.
 *
 * Result codes match LVPlayerCode / LVLiveIntercomCode, states match LVPlayerState.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* LVPlayerCode */
#define LV_SUCCESS 0
#define LV_FAILED (-1)
#define LV_INVALID_PARAM (-2)
#define LV_INVALID_STATE (-3)

/* LVPlayerState */
#define ST_IDLE 0
#define ST_BUFFERING 1
#define ST_READY 2
#define ST_ENDED 3

/* LVPlayerStoppedDrawingMode, LVVideoScalingMode, LVDecoderType, LVVodPlayerType */
#define DRAW_ALWAYS_BLACK 0
#define SCALE_FIT 0
#define DECODER_NONE 0
#define DECODER_SOFTWARE 2
#define VOD_NONE 0
#define VOD_URL 1
#define VOD_CLOUD 2
#define VOD_LOCAL 3

/* LVLiveIntercomCode */
#define IC_SUCCESS 0
#define IC_FAILED (-1)
/* LVLiveIntercomError code for a failure of the phone's audio capture (sub-code: recorder code) */
#define IC_ERR_RECORDER 1

#define FRAME_RGB 0x404858          /* the plain picture: dark slate */
#define FRAME_ARGB (0xFF000000u | FRAME_RGB)
#define FPS 25
#define STANDIN_RECORD_MS 60000LL   /* length of a cloud record / URL stream without a known end */

#define PKG "com/aliyun/iotx/linkvisual/media/"

static int g_log_level = 1;
static jobject g_log_cb = NULL;
static char g_network_type[32] = "";
static char g_dump_dir[512] = "";

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static void lv_log(JNIEnv *env, int level, const char *msg) {
    if (g_log_cb == NULL || level < g_log_level) return;
    jclass cls = (*env)->GetObjectClass(env, g_log_cb);
    jmethodID m = (*env)->GetMethodID(env, cls, "onLog", "(ILjava/lang/String;Ljava/lang/String;)V");
    if (m == NULL) { (*env)->ExceptionClear(env); return; }
    jstring tag = (*env)->NewStringUTF(env, "lv_media");
    jstring text = (*env)->NewStringUTF(env, msg);
    (*env)->CallVoidMethod(env, g_log_cb, m, (jint) level, tag, text);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static void set_ref(JNIEnv *env, jobject *slot, jobject value) {
    if (*slot != NULL) (*env)->DeleteGlobalRef(env, *slot);
    *slot = value != NULL ? (*env)->NewGlobalRef(env, value) : NULL;
}

/* ------------------------------------------------------------------ LVMedia */

JNIEXPORT jint JNICALL
Java_com_aliyun_iotx_linkvisual_media_LVMedia_native_1set_1log_1callback(JNIEnv *env, jclass c, jobject cb) {
    set_ref(env, &g_log_cb, cb);
    return LV_SUCCESS;
}

JNIEXPORT void JNICALL
Java_com_aliyun_iotx_linkvisual_media_LVMedia_native_1set_1log_1level(JNIEnv *env, jclass c, jint level) {
    g_log_level = level;
}

/* Nothing to connect to ahead of time: the stand-in's streams need no connection. */
JNIEXPORT jint JNICALL
Java_com_aliyun_iotx_linkvisual_media_LVMedia_native_1pre_1connect_1by_1iotid(JNIEnv *env, jclass c, jstring iotId,
                                                                            jint streamType) {
    return iotId != NULL ? LV_SUCCESS : LV_INVALID_PARAM;
}

static void copy_jstring(JNIEnv *env, jstring s, char *out, size_t size) {
    out[0] = 0;
    if (s == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL) return;
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

JNIEXPORT void JNICALL
Java_com_aliyun_iotx_linkvisual_media_LVMedia_native_1set_1network_1type(JNIEnv *env, jclass c, jstring type) {
    copy_jstring(env, type, g_network_type, sizeof g_network_type);
}

JNIEXPORT jint JNICALL
Java_com_aliyun_iotx_linkvisual_media_LVMedia_native_1set_1dump_1dir(JNIEnv *env, jclass c, jstring dir) {
    copy_jstring(env, dir, g_dump_dir, sizeof g_dump_dir);
    return LV_SUCCESS;
}

/* ------------------------------------------------------------------ players */

typedef struct {
    int is_vod;
    int has_source;
    int vod_type;
    int state;
    int paused;
    int completed;
    int width, height;
    jobject listener, completion, surface, external_listener;
    int rotation;
    int scaling_mode, stopped_mode, decoder_strategy, reconnect_count, jitter_ms, buffered_frames;
    int external_render, external_only;
    int muted;
    long long start_call_ms;
    long long duration_ms;      /* VOD only, 0 for live */
    long long start_pos_ms;
    long long pos_base_ms, clock_base_ms;
    float speed;
    FILE *rec_file;
    long long rec_start_ms;
    unsigned char *rec_frame;   /* the recorded frame as JPEG, rec_frame_len bytes */
    long rec_frame_len, rec_frames;
    int frame_locked;
} Player;

static Player *g_audio_focus = NULL;

static Player *player_new(int is_vod) {
    Player *p = calloc(1, sizeof(Player));
    p->is_vod = is_vod;
    p->speed = 1.0f;
    p->reconnect_count = 3;
    p->stopped_mode = DRAW_ALWAYS_BLACK;
    p->scaling_mode = SCALE_FIT;
    return p;
}

#define P(h) ((Player *) (intptr_t) (h))

static void notify_state(JNIEnv *env, Player *p, int state) {
    if (p->state == state) return;
    p->state = state;
    if (p->listener == NULL) return;
    jclass st = (*env)->FindClass(env, PKG "player/bean/LVPlayerState");
    if (st == NULL) { (*env)->ExceptionClear(env); return; }
    jmethodID parse = (*env)->GetStaticMethodID(env, st, "parseInt", "(I)L" PKG "player/bean/LVPlayerState;");
    jobject value = (*env)->CallStaticObjectMethod(env, st, parse, (jint) state);
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, p->listener), "onPlayerStateChange",
                                      "(L" PKG "player/bean/LVPlayerState;)V");
    if (m != NULL) (*env)->CallVoidMethod(env, p->listener, m, value);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static void notify_ii(JNIEnv *env, jobject target, const char *name, const char *sig, int a, int b) {
    if (target == NULL) return;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, target), name, sig);
    if (m != NULL) {
        if (sig[2] == 'I') (*env)->CallVoidMethod(env, target, m, (jint) a, (jint) b);
        else if (sig[1] == 'I') (*env)->CallVoidMethod(env, target, m, (jint) a);
        else (*env)->CallVoidMethod(env, target, m);
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

/* Picture size as drawn/grabbed with the window rotation (90/270 swap the sides). */
static void rotated_size(Player *p, int rotation, int *w, int *h) {
    int swap = rotation == 90 || rotation == 270;
    *w = swap ? p->height : p->width;
    *h = swap ? p->width : p->height;
}

/* Draws onto the Surface: the plain picture (letterboxed in FIT mode) or, with picture == 0, black. */
static void draw(JNIEnv *env, Player *p, int picture) {
    if (p->surface == NULL || (picture && p->external_only)) return;
    jclass sc = (*env)->GetObjectClass(env, p->surface);
    jmethodID valid = (*env)->GetMethodID(env, sc, "isValid", "()Z");
    if (valid == NULL || !(*env)->CallBooleanMethod(env, p->surface, valid)) goto done;
    jmethodID lock = (*env)->GetMethodID(env, sc, "lockCanvas", "(Landroid/graphics/Rect;)Landroid/graphics/Canvas;");
    jmethodID post = (*env)->GetMethodID(env, sc, "unlockCanvasAndPost", "(Landroid/graphics/Canvas;)V");
    if (lock == NULL || post == NULL) goto done;
    jobject canvas = (*env)->CallObjectMethod(env, p->surface, lock, NULL);
    if ((*env)->ExceptionCheck(env) || canvas == NULL) goto done;
    jclass cc = (*env)->GetObjectClass(env, canvas);
    jmethodID draw_color = (*env)->GetMethodID(env, cc, "drawColor", "(I)V");
    jmethodID get_w = (*env)->GetMethodID(env, cc, "getWidth", "()I");
    jmethodID get_h = (*env)->GetMethodID(env, cc, "getHeight", "()I");
    jmethodID clip = (*env)->GetMethodID(env, cc, "clipRect", "(FFFF)Z");
    (*env)->CallVoidMethod(env, canvas, draw_color, (jint) 0xFF000000);
    if (picture) {
        int cw = (*env)->CallIntMethod(env, canvas, get_w), ch = (*env)->CallIntMethod(env, canvas, get_h);
        int vw, vh;
        rotated_size(p, p->rotation, &vw, &vh);
        if (p->scaling_mode == SCALE_FIT && cw > 0 && ch > 0 && vw > 0 && vh > 0) {
            float sx = (float) cw / vw, sy = (float) ch / vh, s = sx < sy ? sx : sy;
            float dw = vw * s, dh = vh * s;
            (*env)->CallBooleanMethod(env, canvas, clip, (cw - dw) / 2, (ch - dh) / 2, (cw + dw) / 2, (ch + dh) / 2);
        }
        (*env)->CallVoidMethod(env, canvas, draw_color, (jint) FRAME_ARGB);
    }
    (*env)->CallVoidMethod(env, p->surface, post, canvas);
done:
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static long long position_ms(Player *p) {
    if (!p->has_source) return 0;
    if (p->state != ST_READY || p->paused) return p->pos_base_ms;
    long long pos = p->pos_base_ms + (long long) ((now_ms() - p->clock_base_ms) * p->speed);
    return p->duration_ms > 0 && pos > p->duration_ms ? p->duration_ms : pos;
}

/* Freezes the running clock into pos_base (before pausing, seeking or changing speed). */
static void rebase(Player *p) {
    p->pos_base_ms = position_ms(p);
    p->clock_base_ms = now_ms();
}

/* A playback player that ran to the end of its record reports ENDED and completion, once. */
static void check_end(JNIEnv *env, Player *p) {
    if (!p->is_vod || p->state != ST_READY || p->completed || p->duration_ms <= 0) return;
    if (position_ms(p) < p->duration_ms) return;
    rebase(p);
    p->completed = 1;
    notify_state(env, p, ST_ENDED);
    notify_ii(env, p->completion, "onCompletion", "()V", 0, 0);
}

/* Writes the frames played since recording started (at least one) into the file. */
static void write_frames(Player *p) {
    long long due = (now_ms() - p->rec_start_ms) * FPS / 1000 + 1;
    for (; p->rec_frames < due; p->rec_frames++) fwrite(p->rec_frame, 1, p->rec_frame_len, p->rec_file);
}

static void stop_recording(Player *p) {
    if (p->rec_file != NULL) {
        write_frames(p);
        free(p->rec_frame);
        p->rec_frame = NULL;
        fclose(p->rec_file);
        p->rec_file = NULL;
    }
}

static jint set_source(Player *p, int vod_type, int width, int height, long long duration, long long start_pos) {
    if (p == NULL) return LV_INVALID_PARAM;
    p->has_source = 1;
    p->vod_type = vod_type;
    p->width = width;
    p->height = height;
    p->duration_ms = duration;
    p->start_pos_ms = start_pos < 0 ? 0 : (duration > 0 && start_pos > duration ? duration : start_pos);
    return LV_SUCCESS;
}

static jint p_start(JNIEnv *env, Player *p) {
    if (p == NULL) return LV_INVALID_PARAM;
    if (!p->has_source) return LV_INVALID_STATE;
    if (p->state == ST_BUFFERING || p->state == ST_READY) return LV_SUCCESS;
    lv_log(env, 2, p->is_vod ? "vod player start" : "live player start");
    p->start_call_ms = now_ms();
    p->paused = 0;
    p->completed = 0;
    p->pos_base_ms = p->start_pos_ms;
    notify_state(env, p, ST_BUFFERING);
    notify_ii(env, p->listener, "onVideoSizeChanged", "(II)V", p->width, p->height);
    draw(env, p, 1);
    if (p->external_render && p->external_listener != NULL) {
        jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, p->external_listener),
                                          "onVideoFrameUpdate", "(IIJ)V");
        if (m != NULL) (*env)->CallVoidMethod(env, p->external_listener, m, (jint) p->width, (jint) p->height,
                                              (jlong) p->pos_base_ms);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    }
    notify_ii(env, p->listener, "onRenderedFirstFrame", "(I)V", (int) (now_ms() - p->start_call_ms), 0);
    p->clock_base_ms = now_ms();
    notify_state(env, p, ST_READY);
    return LV_SUCCESS;
}

static jint p_stop(JNIEnv *env, Player *p, int notify) {
    if (p == NULL) return LV_INVALID_PARAM;
    stop_recording(p);
    if (p->state == ST_IDLE) return LV_SUCCESS;
    if (p->stopped_mode == DRAW_ALWAYS_BLACK) draw(env, p, 0);
    p->paused = 0;
    if (notify) notify_state(env, p, ST_IDLE);
    else p->state = ST_IDLE;
    return LV_SUCCESS;
}

static jint p_reset(JNIEnv *env, Player *p) {
    if (p == NULL) return LV_INVALID_PARAM;
    p_stop(env, p, 1);
    p->has_source = 0;
    p->vod_type = VOD_NONE;
    p->width = p->height = 0;
    p->duration_ms = p->start_pos_ms = p->pos_base_ms = 0;
    return LV_SUCCESS;
}

static jint p_release(JNIEnv *env, Player *p) {
    if (p == NULL) return LV_INVALID_PARAM;
    p_stop(env, p, 0);
    if (g_audio_focus == p) g_audio_focus = NULL;
    set_ref(env, &p->listener, NULL);
    set_ref(env, &p->completion, NULL);
    set_ref(env, &p->surface, NULL);
    set_ref(env, &p->external_listener, NULL);
    free(p);
    return LV_SUCCESS;
}

static jint p_set_window(JNIEnv *env, Player *p, jobject surface, int rotation) {
    if (p == NULL || surface == NULL) return LV_INVALID_PARAM;
    set_ref(env, &p->surface, surface);
    p->rotation = rotation;
    draw(env, p, p->state == ST_READY || p->state == ST_ENDED);
    return LV_SUCCESS;
}

/* Writes the plain picture, w x h, as a JPEG into the OutputStream out; 1 when written. */
static int compress_plain(JNIEnv *env, int w, int h, jobject out) {
    int ok = 0;
    jclass bc = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass cfg = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jclass fmt = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    if (bc == NULL || cfg == NULL || fmt == NULL) goto done;
    jobject argb = (*env)->GetStaticObjectField(env, cfg,
            (*env)->GetStaticFieldID(env, cfg, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jobject jpeg = (*env)->GetStaticObjectField(env, fmt,
            (*env)->GetStaticFieldID(env, fmt, "JPEG", "Landroid/graphics/Bitmap$CompressFormat;"));
    jobject bmp = (*env)->CallStaticObjectMethod(env, bc, (*env)->GetStaticMethodID(env, bc, "createBitmap",
            "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"), (jint) w, (jint) h, argb);
    if ((*env)->ExceptionCheck(env) || bmp == NULL) goto done;
    (*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, bc, "eraseColor", "(I)V"), (jint) FRAME_ARGB);
    ok = (*env)->CallBooleanMethod(env, bmp, (*env)->GetMethodID(env, bc, "compress",
            "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z"), jpeg, (jint) 100, out);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); ok = 0; }
    (*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, bc, "recycle", "()V"));
done:
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); ok = 0; }
    return ok;
}

static jint p_snapshot(JNIEnv *env, Player *p, jstring path, int rotation) {
    if (p == NULL || path == NULL) return LV_INVALID_PARAM;
    if (p->state != ST_READY && p->state != ST_ENDED) return LV_INVALID_STATE;
    int w, h, ok = 0;
    rotated_size(p, rotation, &w, &h);
    jclass fos = (*env)->FindClass(env, "java/io/FileOutputStream");
    if (fos == NULL) { (*env)->ExceptionClear(env); return LV_FAILED; }
    jobject out = (*env)->NewObject(env, fos, (*env)->GetMethodID(env, fos, "<init>", "(Ljava/lang/String;)V"), path);
    if ((*env)->ExceptionCheck(env) || out == NULL) { (*env)->ExceptionClear(env); return LV_FAILED; }
    ok = compress_plain(env, w, h, out);
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, fos, "close", "()V"));
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); ok = 0; }
    return ok ? LV_SUCCESS : LV_FAILED;
}

/* Fills the caller's I420 buffer with the plain picture (Y plane, U plane, V plane). */
static jint p_lock_frame(JNIEnv *env, Player *p, jobject buffer, jobject frame, int rotation) {
    if (p == NULL || buffer == NULL || frame == NULL) return LV_INVALID_PARAM;
    if ((p->state != ST_READY && p->state != ST_ENDED) || p->width <= 0) return LV_INVALID_STATE;
    unsigned char *data = (*env)->GetDirectBufferAddress(env, buffer);
    jlong capacity = (*env)->GetDirectBufferCapacity(env, buffer);
    int w, h;
    rotated_size(p, rotation, &w, &h);
    long long ysize = (long long) w * h, csize = (long long) (w / 2) * (h / 2);
    if (data == NULL || capacity < ysize + 2 * csize) return LV_INVALID_PARAM;
    int r = (FRAME_RGB >> 16) & 0xFF, g = (FRAME_RGB >> 8) & 0xFF, b = FRAME_RGB & 0xFF;
    memset(data, ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16, ysize);
    memset(data + ysize, ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128, csize);
    memset(data + ysize + csize, ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128, csize);
    jclass fc = (*env)->GetObjectClass(env, frame);
    (*env)->SetIntField(env, frame, (*env)->GetFieldID(env, fc, "width", "I"), w);
    (*env)->SetIntField(env, frame, (*env)->GetFieldID(env, fc, "height", "I"), h);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return LV_FAILED; }
    p->frame_locked = 1;
    return LV_SUCCESS;
}

static jint p_start_recording(JNIEnv *env, Player *p, jstring path) {
    if (p == NULL || path == NULL) return LV_INVALID_PARAM;
    if (p->state != ST_READY || p->rec_file != NULL) return LV_INVALID_STATE;
    char file[1024];
    copy_jstring(env, path, file, sizeof file);
    /* the frame is encoded once: every frame of the plain picture is the same JPEG */
    jclass bos = (*env)->FindClass(env, "java/io/ByteArrayOutputStream");
    jobject out = bos != NULL ? (*env)->NewObject(env, bos, (*env)->GetMethodID(env, bos, "<init>", "()V")) : NULL;
    if (out == NULL || !compress_plain(env, p->width, p->height, out)) {
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        return LV_FAILED;
    }
    jbyteArray bytes = (*env)->CallObjectMethod(env, out, (*env)->GetMethodID(env, bos, "toByteArray", "()[B"));
    p->rec_file = fopen(file, "wb");
    if (p->rec_file == NULL) return LV_FAILED;
    p->rec_frame_len = (*env)->GetArrayLength(env, bytes);
    p->rec_frame = malloc(p->rec_frame_len);
    (*env)->GetByteArrayRegion(env, bytes, 0, p->rec_frame_len, (jbyte *) p->rec_frame);
    p->rec_frames = 0;
    p->rec_start_ms = now_ms();
    write_frames(p);
    fflush(p->rec_file);
    return LV_SUCCESS;
}

static jint p_stop_recording(Player *p) {
    if (p == NULL) return LV_INVALID_PARAM;
    if (p->rec_file == NULL) return LV_INVALID_STATE;
    stop_recording(p);
    return LV_SUCCESS;
}

static jobject p_play_info(JNIEnv *env, Player *p) {
    if (p == NULL) return NULL;
    jclass c = (*env)->FindClass(env, PKG "player/bean/LVPlayInfo");
    if (c == NULL) { (*env)->ExceptionClear(env); return NULL; }
    jobject info = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    int playing = p->state == ST_READY;
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "videoWidth", "I"), playing ? p->width : 0);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "videoHeight", "I"), playing ? p->height : 0);
    (*env)->SetFloatField(env, info, (*env)->GetFieldID(env, c, "fps", "F"), playing && !p->paused ? FPS : 0);
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, c, "positionMs", "J"), position_ms(p));
    return info;
}

static jstring p_statistics(JNIEnv *env, Player *p) {
    char text[256];
    if (p == NULL) return NULL;
    snprintf(text, sizeof text,
             "{\"state\":%d,\"width\":%d,\"height\":%d,\"fps\":%d,\"bitrateKbps\":0,\"network\":\"%s\"}",
             p->state, p->width, p->height, p->state == ST_READY && !p->paused ? FPS : 0, g_network_type);
    return (*env)->NewStringUTF(env, text);
}

static jint p_set_external(JNIEnv *env, Player *p, jboolean enable, jboolean only, jobject listener) {
    if (p == NULL) return LV_INVALID_PARAM;
    p->external_render = enable || only;
    p->external_only = only;
    set_ref(env, &p->external_listener, p->external_render ? listener : NULL);
    return LV_SUCCESS;
}

static int live_size(int streamType, int *w, int *h) {
    /* LVStreamType: 0 main stream, 1 sub stream */
    *w = streamType == 0 ? 1280 : 640;
    *h = streamType == 0 ? 720 : 360;
    return streamType == 0 || streamType == 1;
}

/* ----- the calls both player classes share */

#define LIVE(n) Java_com_aliyun_iotx_linkvisual_media_player_LVLivePlayer_##n
#define VOD(n) Java_com_aliyun_iotx_linkvisual_media_player_LVVodPlayer_##n
#define BOTH(ret, n, params, body) \
    JNIEXPORT ret JNICALL LIVE(n) params body \
    JNIEXPORT ret JNICALL VOD(n) params body

BOTH(jint, native_1start, (JNIEnv *env, jclass c, jlong h), { return p_start(env, P(h)); })
BOTH(jint, native_1stop, (JNIEnv *env, jclass c, jlong h), { return p_stop(env, P(h), 1); })
BOTH(jint, native_1reset, (JNIEnv *env, jclass c, jlong h), { return p_reset(env, P(h)); })
BOTH(jint, native_1release, (JNIEnv *env, jclass c, jlong h), { return p_release(env, P(h)); })
BOTH(jint, native_1get_1player_1state, (JNIEnv *env, jclass c, jlong h), {
    if (P(h) == NULL) return ST_IDLE;
    check_end(env, P(h));
    return P(h)->state;
})
BOTH(jint, native_1set_1player_1callback, (JNIEnv *env, jclass c, jlong h, jobject l), {
    if (P(h) == NULL) return LV_INVALID_PARAM;
    set_ref(env, &P(h)->listener, l);
    return LV_SUCCESS;
})
BOTH(jint, native_1set_1video_1scaling_1mode, (JNIEnv *env, jclass c, jlong h, jint mode), {
    if (P(h) == NULL) return LV_INVALID_PARAM;
    P(h)->scaling_mode = mode;
    return LV_SUCCESS;
})
BOTH(jint, native_1set_1player_1stopped_1drawing_1mode, (JNIEnv *env, jclass c, jlong h, jint mode), {
    if (P(h) == NULL) return LV_INVALID_PARAM;
    P(h)->stopped_mode = mode;
    return LV_SUCCESS;
})
BOTH(jint, native_1set_1decoder_1strategy, (JNIEnv *env, jclass c, jlong h, jint s), {
    if (P(h) == NULL) return LV_INVALID_PARAM;
    P(h)->decoder_strategy = s;
    return LV_SUCCESS;
})
BOTH(jint, native_1set_1window, (JNIEnv *env, jclass c, jlong h, jobject surface, jint rotation), {
    return p_set_window(env, P(h), surface, rotation);
})
BOTH(jint, native_1unset_1window, (JNIEnv *env, jclass c, jlong h), {
    if (P(h) == NULL) return LV_INVALID_PARAM;
    set_ref(env, &P(h)->surface, NULL);
    return LV_SUCCESS;
})
BOTH(jint, native_1set_1use_1external_1render, (JNIEnv *env, jclass c, jlong h, jboolean e, jboolean o, jobject l), {
    return p_set_external(env, P(h), e, o, l);
})
BOTH(jint, native_1snapshot_1to_1file, (JNIEnv *env, jclass c, jlong h, jstring path, jint rotation), {
    return p_snapshot(env, P(h), path, rotation);
})
BOTH(jint, native_1lock_1and_1get_1yuv420p_1frame, (JNIEnv *env, jclass c, jlong h, jobject buf, jobject frame, jint rot), {
    return p_lock_frame(env, P(h), buf, frame, rot);
})
BOTH(jint, native_1unlock_1yuv420p_1frame, (JNIEnv *env, jclass c, jlong h), {
    if (P(h) == NULL) return LV_INVALID_PARAM;
    if (!P(h)->frame_locked) return LV_INVALID_STATE;
    P(h)->frame_locked = 0;
    return LV_SUCCESS;
})
/* Only one player has the sound at a time. */
BOTH(jint, native_1audio_1focus, (JNIEnv *env, jclass c, jlong h), {
    if (P(h) == NULL) return LV_INVALID_PARAM;
    g_audio_focus = P(h);
    return LV_SUCCESS;
})
BOTH(jboolean, native_1is_1audio_1focus, (JNIEnv *env, jclass c, jlong h), {
    return P(h) != NULL && g_audio_focus == P(h);
})
BOTH(jint, native_1mute, (JNIEnv *env, jclass c, jlong h, jboolean m), {
    if (P(h) == NULL) return LV_INVALID_PARAM;
    P(h)->muted = m;
    return LV_SUCCESS;
})
BOTH(jboolean, native_1is_1mute, (JNIEnv *env, jclass c, jlong h), { return P(h) != NULL && P(h)->muted; })
BOTH(jint, native_1start_1recording_1content, (JNIEnv *env, jclass c, jlong h, jstring path), {
    return p_start_recording(env, P(h), path);
})
BOTH(jint, native_1stop_1recording_1content, (JNIEnv *env, jclass c, jlong h), { return p_stop_recording(P(h)); })
BOTH(jlong, native_1get_1current_1recording_1content_1duration_1in_1ms, (JNIEnv *env, jclass c, jlong h), {
    return P(h) != NULL && P(h)->rec_file != NULL ? now_ms() - P(h)->rec_start_ms : 0;
})
BOTH(jint, native_1get_1video_1width, (JNIEnv *env, jclass c, jlong h), {
    return P(h) != NULL && P(h)->state != ST_IDLE ? P(h)->width : 0;
})
BOTH(jint, native_1get_1video_1height, (JNIEnv *env, jclass c, jlong h), {
    return P(h) != NULL && P(h)->state != ST_IDLE ? P(h)->height : 0;
})
BOTH(jint, native_1get_1decoder_1type, (JNIEnv *env, jclass c, jlong h), {
    return P(h) != NULL && P(h)->state == ST_READY ? DECODER_SOFTWARE : DECODER_NONE;
})
/* LVStreamConnectType: the stand-in's picture never crosses a network, reported as local; -1 when idle. */
BOTH(jint, native_1get_1stream_1connect_1type, (JNIEnv *env, jclass c, jlong h), {
    return P(h) != NULL && P(h)->state != ST_IDLE ? 0 : -1;
})
BOTH(jint, native_1get_1window_1rotation_1mode, (JNIEnv *env, jclass c, jlong h), {
    return P(h) != NULL ? P(h)->rotation : 0;
})
BOTH(jstring, native_1get_1statistics_1info, (JNIEnv *env, jclass c, jlong h), { return p_statistics(env, P(h)); })
BOTH(jobject, native_1get_1current_1play_1info, (JNIEnv *env, jclass c, jlong h), { return p_play_info(env, P(h)); })

/* ----- live player */

JNIEXPORT jlong JNICALL LIVE(native_1new_1live_1player)(JNIEnv *env, jclass c) {
    return (jlong) (intptr_t) player_new(0);
}

JNIEXPORT jint JNICALL LIVE(native_1set_1live_1data_1source_1url)(JNIEnv *env, jclass c, jlong h, jstring url) {
    return url == NULL ? LV_INVALID_PARAM : set_source(P(h), VOD_NONE, 1280, 720, 0, 0);
}

JNIEXPORT jint JNICALL LIVE(native_1set_1live_1data_1source_1url_1encrypted)(JNIEnv *env, jclass c, jlong h, jstring url,
        jboolean enc, jstring iv, jstring key) {
    if (url == NULL || (enc && (iv == NULL || key == NULL))) return LV_INVALID_PARAM;
    return set_source(P(h), VOD_NONE, 1280, 720, 0, 0);
}

JNIEXPORT jint JNICALL LIVE(native_1set_1live_1data_1source_1url_1encrypted_1p2p)(JNIEnv *env, jclass c, jlong h,
        jstring url, jboolean enc, jstring iv, jstring key, jstring p2p) {
    if (url == NULL || p2p == NULL || (enc && (iv == NULL || key == NULL))) return LV_INVALID_PARAM;
    return set_source(P(h), VOD_NONE, 1280, 720, 0, 0);
}

JNIEXPORT jint JNICALL LIVE(native_1set_1live_1data_1source_1iotid_1streamtype)(JNIEnv *env, jclass c, jlong h,
        jstring iotId, jint streamType) {
    int w, hh;
    if (iotId == NULL || !live_size(streamType, &w, &hh)) return LV_INVALID_PARAM;
    return set_source(P(h), VOD_NONE, w, hh, 0, 0);
}

JNIEXPORT jint JNICALL LIVE(native_1set_1live_1data_1source_1iotid_1streamtype_1cacheduration)(JNIEnv *env, jclass c,
        jlong h, jstring iotId, jint streamType, jint cacheMs) {
    int w, hh;
    if (iotId == NULL || cacheMs < 0 || !live_size(streamType, &w, &hh)) return LV_INVALID_PARAM;
    if (P(h) != NULL) P(h)->jitter_ms = cacheMs;
    return set_source(P(h), VOD_NONE, w, hh, 0, 0);
}

JNIEXPORT jint JNICALL LIVE(native_1set_1reconnect_1count)(JNIEnv *env, jclass c, jlong h, jint count) {
    if (P(h) == NULL || count < 0) return LV_INVALID_PARAM;
    P(h)->reconnect_count = count;
    return LV_SUCCESS;
}

JNIEXPORT jint JNICALL LIVE(native_1set_1max_1jitter_1buffer_1size_1in_1ms)(JNIEnv *env, jclass c, jlong h, jint ms) {
    if (P(h) == NULL || ms < 0) return LV_INVALID_PARAM;
    P(h)->jitter_ms = ms;
    return LV_SUCCESS;
}

JNIEXPORT jint JNICALL LIVE(native_1set_1buffered_1frame_1count)(JNIEnv *env, jclass c, jlong h, jint count) {
    if (P(h) == NULL || count < 0) return LV_INVALID_PARAM;
    P(h)->buffered_frames = count;
    return LV_SUCCESS;
}

/* ----- playback (VOD) player */

JNIEXPORT jlong JNICALL VOD(native_1new_1vod_1player)(JNIEnv *env, jclass c) {
    return (jlong) (intptr_t) player_new(1);
}

JNIEXPORT jint JNICALL VOD(native_1set_1data_1source_1url)(JNIEnv *env, jclass c, jlong h, jstring url) {
    return url == NULL ? LV_INVALID_PARAM : set_source(P(h), VOD_URL, 1280, 720, STANDIN_RECORD_MS, 0);
}

JNIEXPORT jint JNICALL VOD(native_1set_1data_1source_1url_1encrypted)(JNIEnv *env, jclass c, jlong h, jstring url,
        jboolean enc, jstring iv, jstring key) {
    if (url == NULL || (enc && (iv == NULL || key == NULL))) return LV_INVALID_PARAM;
    return set_source(P(h), VOD_URL, 1280, 720, STANDIN_RECORD_MS, 0);
}

JNIEXPORT jint JNICALL VOD(native_1set_1data_1source_1url_1encrypted_1p2p)(JNIEnv *env, jclass c, jlong h, jstring url,
        jboolean enc, jstring iv, jstring key, jstring stun) {
    if (url == NULL || stun == NULL || (enc && (iv == NULL || key == NULL))) return LV_INVALID_PARAM;
    return set_source(P(h), VOD_URL, 1280, 720, STANDIN_RECORD_MS, 0);
}

JNIEXPORT jint JNICALL VOD(native_1set_1data_1source_1by_1cloud_1record_1file_1name_1seekposition)(JNIEnv *env,
        jclass c, jlong h, jstring iotId, jstring file, jlong startMs) {
    if (iotId == NULL || file == NULL) return LV_INVALID_PARAM;
    return set_source(P(h), VOD_CLOUD, 1280, 720, STANDIN_RECORD_MS, startMs);
}

JNIEXPORT jint JNICALL VOD(native_1set_1data_1source_1by_1local_1record_1file_1name_1seekposition)(JNIEnv *env,
        jclass c, jlong h, jstring iotId, jstring file, jlong startMs) {
    if (iotId == NULL || file == NULL) return LV_INVALID_PARAM;
    return set_source(P(h), VOD_LOCAL, 1280, 720, STANDIN_RECORD_MS, startMs);
}

/* Card recordings by time: start/end in seconds, seek offset in ms from start. */
JNIEXPORT jint JNICALL VOD(native_1set_1data_1source_1by_1local_1record_1time)(JNIEnv *env, jclass c, jlong h,
        jstring iotId, jint startSec, jint endSec, jlong offsetMs, jint recordType) {
    if (iotId == NULL || endSec <= startSec) return LV_INVALID_PARAM;
    return set_source(P(h), VOD_LOCAL, 1280, 720, (long long) (endSec - startSec) * 1000, offsetMs);
}

JNIEXPORT jint JNICALL VOD(native_1set_1player_1completion_1callback)(JNIEnv *env, jclass c, jlong h, jobject l) {
    if (P(h) == NULL) return LV_INVALID_PARAM;
    set_ref(env, &P(h)->completion, l);
    return LV_SUCCESS;
}

JNIEXPORT jint JNICALL VOD(native_1pause)(JNIEnv *env, jclass c, jlong h) {
    Player *p = P(h);
    if (p == NULL) return LV_INVALID_PARAM;
    if (p->state != ST_READY) return LV_INVALID_STATE;
    if (!p->paused) {
        rebase(p);
        p->paused = 1;
    }
    return LV_SUCCESS;
}

JNIEXPORT jint JNICALL VOD(native_1resume)(JNIEnv *env, jclass c, jlong h) {
    Player *p = P(h);
    if (p == NULL) return LV_INVALID_PARAM;
    if (p->state != ST_READY) return LV_INVALID_STATE;
    if (p->paused) {
        p->paused = 0;
        p->clock_base_ms = now_ms();
    }
    return LV_SUCCESS;
}

/* One frame forward, then paused. */
JNIEXPORT jint JNICALL VOD(native_1play_1frame_1by_1frame)(JNIEnv *env, jclass c, jlong h) {
    Player *p = P(h);
    if (p == NULL) return LV_INVALID_PARAM;
    if (p->state != ST_READY) return LV_INVALID_STATE;
    rebase(p);
    p->paused = 1;
    p->pos_base_ms += 1000 / FPS;
    if (p->duration_ms > 0 && p->pos_base_ms >= p->duration_ms) {
        p->pos_base_ms = p->duration_ms;
        p->paused = 0;
        check_end(env, p);
    }
    draw(env, p, 1);
    return LV_SUCCESS;
}

JNIEXPORT jint JNICALL VOD(native_1set_1playback_1speed)(JNIEnv *env, jclass c, jlong h, jfloat speed) {
    Player *p = P(h);
    if (p == NULL || speed <= 0 || speed > 16) return LV_INVALID_PARAM;
    rebase(p);
    p->speed = speed;
    return LV_SUCCESS;
}

JNIEXPORT jint JNICALL VOD(native_1seek_1to)(JNIEnv *env, jclass c, jlong h, jlong posMs) {
    Player *p = P(h);
    if (p == NULL || posMs < 0) return LV_INVALID_PARAM;
    if (!p->has_source || p->state == ST_IDLE) return LV_INVALID_STATE;
    p->pos_base_ms = p->duration_ms > 0 && posMs > p->duration_ms ? p->duration_ms : posMs;
    p->clock_base_ms = now_ms();
    if (p->state == ST_ENDED && p->pos_base_ms < p->duration_ms) {
        p->completed = 0;
        notify_state(env, p, ST_READY);
    }
    return LV_SUCCESS;
}

JNIEXPORT jint JNICALL VOD(native_1get_1vod_1player_1type)(JNIEnv *env, jclass c, jlong h) {
    return P(h) != NULL ? P(h)->vod_type : VOD_NONE;
}

JNIEXPORT jlong JNICALL VOD(native_1get_1duration_1ms)(JNIEnv *env, jclass c, jlong h) {
    return P(h) != NULL && P(h)->has_source ? P(h)->duration_ms : 0;
}

JNIEXPORT jlong JNICALL VOD(native_1get_1current_1position_1ms)(JNIEnv *env, jclass c, jlong h) {
    if (P(h) == NULL) return 0;
    check_end(env, P(h));
    return position_ms(P(h));
}

/* ------------------------------------------------------------------ intercom */

typedef struct {
    int sample_rate, channels, bits, audio_type;
    jobject listener, audio_env, voice_listener, recorder;
    int use_external_voice, mode, voice_type, gain, listening, muted, started;
} Intercom;

/* Live intercoms, so late recorder callbacks after a release find nothing instead of freed memory. */
#define MAX_INTERCOMS 16
static Intercom *g_intercoms[MAX_INTERCOMS];
static pthread_mutex_t g_ic_lock;
static pthread_once_t g_ic_once = PTHREAD_ONCE_INIT;

static void ic_lock_init(void) {
    pthread_mutexattr_t attr;
    pthread_mutexattr_init(&attr);
    pthread_mutexattr_settype(&attr, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(&g_ic_lock, &attr);
}

/* Locks the registry and returns the intercom if it is alive (the caller unlocks). */
static Intercom *ic_enter(jlong h) {
    pthread_once(&g_ic_once, ic_lock_init);
    pthread_mutex_lock(&g_ic_lock);
    for (int i = 0; i < MAX_INTERCOMS; i++) {
        if (h != 0 && g_intercoms[i] == (Intercom *) (intptr_t) h) return g_intercoms[i];
    }
    return NULL;
}

static void ic_leave(void) {
    pthread_mutex_unlock(&g_ic_lock);
}

static void ic_call(JNIEnv *env, jobject target, const char *name, const char *sig, jint arg) {
    if (target == NULL) return;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, target), name, sig);
    if (m != NULL) {
        if (sig[1] == 'I') (*env)->CallVoidMethod(env, target, m, arg);
        else (*env)->CallVoidMethod(env, target, m);
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static void ic_error(JNIEnv *env, Intercom *ic, int code, int sub_code, jstring msg) {
    if (ic->listener == NULL) return;
    jclass ec = (*env)->FindClass(env, PKG "liveintercom/bean/LVLiveIntercomError");
    if (ec == NULL) { (*env)->ExceptionClear(env); return; }
    jobject err = (*env)->NewObject(env, ec, (*env)->GetMethodID(env, ec, "<init>", "(IILjava/lang/String;)V"),
                                    (jint) code, (jint) sub_code, msg);
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, ic->listener), "onError",
                                      "(L" PKG "liveintercom/bean/LVLiveIntercomError;)V");
    if (err != NULL && m != NULL) (*env)->CallVoidMethod(env, ic->listener, m, err);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static jboolean ic_env_call(JNIEnv *env, Intercom *ic, const char *name) {
    if (ic->audio_env == NULL) return JNI_TRUE;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, ic->audio_env), name, "()Z");
    jboolean ok = m != NULL ? (*env)->CallBooleanMethod(env, ic->audio_env, m) : JNI_FALSE;
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); ok = JNI_FALSE; }
    return ok;
}

#define IC(n) Java_com_aliyun_iotx_linkvisual_media_liveintercom_LVLiveIntercom_##n

JNIEXPORT jlong JNICALL IC(native_1intercom_1create)(JNIEnv *env, jclass c, jint rate, jint channels, jint bits,
                                                     jint type) {
    Intercom *ic = calloc(1, sizeof(Intercom));
    ic->sample_rate = rate;
    ic->channels = channels;
    ic->bits = bits;
    ic->audio_type = type;
    ic_enter(0);
    for (int i = 0; i < MAX_INTERCOMS; i++) {
        if (g_intercoms[i] == NULL) {
            g_intercoms[i] = ic;
            ic_leave();
            return (jlong) (intptr_t) ic;
        }
    }
    ic_leave();
    free(ic);
    return 0;
}

#define IC_SETTER(n, params, body) \
    JNIEXPORT jint JNICALL IC(n) params { \
        Intercom *ic = ic_enter(h); \
        if (ic != NULL) body \
        ic_leave(); \
        return ic != NULL ? IC_SUCCESS : IC_FAILED; \
    }

IC_SETTER(native_1intercom_1set_1callback, (JNIEnv *env, jclass c, jlong h, jobject l), { set_ref(env, &ic->listener, l); })
IC_SETTER(native_1intercom_1set_1audio_1environment, (JNIEnv *env, jclass c, jlong h, jobject e),
          { set_ref(env, &ic->audio_env, e); })
IC_SETTER(native_1intercom_1set_1gain_1level, (JNIEnv *env, jclass c, jlong h, jint level), { ic->gain = level; })
IC_SETTER(native_1intercom_1set_1intercom_1mode, (JNIEnv *env, jclass c, jlong h, jint mode), { ic->mode = mode; })
IC_SETTER(native_1intercom_1set_1voice_1change_1type, (JNIEnv *env, jclass c, jlong h, jint type),
          { ic->voice_type = type; })
IC_SETTER(native_1intercom_1set_1use_1external_1voice_1change_1type,
          (JNIEnv *env, jclass c, jlong h, jboolean use, jobject l),
          { ic->use_external_voice = use; set_ref(env, &ic->voice_listener, use ? l : NULL); })
IC_SETTER(native_1intercom_1listen, (JNIEnv *env, jclass c, jlong h, jboolean on), { ic->listening = on; })
IC_SETTER(native_1intercom_1mute, (JNIEnv *env, jclass c, jlong h, jboolean on), { ic->muted = on; })

JNIEXPORT jboolean JNICALL IC(native_1intercom_1is_1mute)(JNIEnv *env, jclass c, jlong h) {
    Intercom *ic = ic_enter(h);
    jboolean muted = ic != NULL && ic->muted;
    ic_leave();
    return muted;
}

/* Routes audio, starts the project's LVAudioRecorder on this session and reports talk ready. */
static jint ic_start(JNIEnv *env, jlong h) {
    Intercom *ic = ic_enter(h);
    if (ic == NULL || ic->started) {
        ic_leave();
        return IC_FAILED;
    }
    ic_env_call(env, ic, "prepareSync");
    jclass rc = (*env)->FindClass(env, PKG "audio/in/LVAudioRecorder");
    jobject recorder = rc != NULL ? (*env)->NewObject(env, rc, (*env)->GetMethodID(env, rc, "<init>", "(J)V"), h) : NULL;
    if ((*env)->ExceptionCheck(env) || recorder == NULL) {
        (*env)->ExceptionClear(env);
        ic_env_call(env, ic, "recovery");
        ic_leave();
        return IC_FAILED;
    }
    set_ref(env, &ic->recorder, recorder);
    ic->started = 1;
    (*env)->CallVoidMethod(env, recorder, (*env)->GetMethodID(env, rc, "start", "(III)V"),
                           (jint) ic->channels, (jint) ic->sample_rate, (jint) ic->bits);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    ic_call(env, ic->listener, "onTalkReady", "()V", 0);
    ic_leave();
    return IC_SUCCESS;
}

JNIEXPORT jint JNICALL IC(native_1intercom_1start_1with_1iotid)(JNIEnv *env, jclass c, jlong h, jstring iotId) {
    return iotId == NULL ? IC_FAILED : ic_start(env, h);
}

JNIEXPORT jint JNICALL IC(native_1intercom_1start_1with_1url)(JNIEnv *env, jclass c, jlong h, jstring url, jstring iv,
                                                              jstring key) {
    return url == NULL || iv == NULL || key == NULL ? IC_FAILED : ic_start(env, h);
}

static void ic_stop_locked(JNIEnv *env, Intercom *ic) {
    if (!ic->started) return;
    ic->started = 0;
    if (ic->recorder != NULL) {
        jmethodID stop = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, ic->recorder), "stop", "()V");
        if (stop != NULL) (*env)->CallVoidMethod(env, ic->recorder, stop);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        set_ref(env, &ic->recorder, NULL);
    }
    ic_env_call(env, ic, "recovery");
}

JNIEXPORT jint JNICALL IC(native_1intercom_1stop)(JNIEnv *env, jclass c, jlong h) {
    Intercom *ic = ic_enter(h);
    if (ic != NULL) ic_stop_locked(env, ic);
    ic_leave();
    return ic != NULL ? IC_SUCCESS : IC_FAILED;
}

JNIEXPORT jint JNICALL IC(native_1intercom_1release)(JNIEnv *env, jclass c, jlong h) {
    Intercom *ic = ic_enter(h);
    if (ic != NULL) {
        ic_stop_locked(env, ic);
        for (int i = 0; i < MAX_INTERCOMS; i++) {
            if (g_intercoms[i] == ic) g_intercoms[i] = NULL;
        }
        set_ref(env, &ic->listener, NULL);
        set_ref(env, &ic->audio_env, NULL);
        set_ref(env, &ic->voice_listener, NULL);
        free(ic);
    }
    ic_leave();
    return ic != NULL ? IC_SUCCESS : IC_FAILED;
}

/* ----- LVAudioRecorder callbacks (nativePtr is the intercom) */

#define REC(n) Java_com_aliyun_iotx_linkvisual_media_audio_in_LVAudioRecorder_##n

JNIEXPORT jint JNICALL REC(native_1on_1recorder_1start)(JNIEnv *env, jclass c, jlong ptr) {
    Intercom *ic = ic_enter(ptr);
    if (ic != NULL) ic_call(env, ic->listener, "onRecorderStart", "()V", 0);
    ic_leave();
    return ic != NULL ? 0 : -1;
}

JNIEXPORT jint JNICALL REC(native_1on_1recorder_1stop)(JNIEnv *env, jclass c, jlong ptr) {
    Intercom *ic = ic_enter(ptr);
    if (ic != NULL) ic_call(env, ic->listener, "onRecorderEnd", "()V", 0);
    ic_leave();
    return ic != NULL ? 0 : -1;
}

JNIEXPORT jint JNICALL REC(native_1on_1recorder_1error)(JNIEnv *env, jclass c, jlong ptr, jint code, jstring msg) {
    Intercom *ic = ic_enter(ptr);
    if (ic != NULL) ic_error(env, ic, IC_ERR_RECORDER, code, msg);
    ic_leave();
    return ic != NULL ? 0 : -1;
}

/* Peak level of a PCM frame as 0..100. */
static int pcm_volume(const jbyte *pcm, int len, int bits) {
    int peak = 0;
    if (bits == 8) {
        for (int i = 0; i < len; i++) {
            int v = ((unsigned char) pcm[i]) - 128;
            if (v < 0) v = -v;
            if (v > peak) peak = v;
        }
        return peak * 100 / 128;
    }
    for (int i = 0; i + 1 < len; i += 2) {
        int v = (short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8));
        if (v < 0) v = -v;
        if (v > peak) peak = v;
    }
    return peak * 100 / 32768;
}

/* A captured frame: through the external voice changer, then reported as a volume level. */
JNIEXPORT jint JNICALL REC(native_1on_1recorder_1raw_1pcm)(JNIEnv *env, jclass c, jlong ptr, jbyteArray data, jint len,
                                                            jint pos) {
    Intercom *ic = ic_enter(ptr);
    if (ic == NULL || data == NULL || len <= 0 || pos < 0 || pos + len > (*env)->GetArrayLength(env, data)) {
        ic_leave();
        return -1;
    }
    jbyteArray frame = (*env)->NewByteArray(env, len);
    jbyte *bytes = malloc(len);
    (*env)->GetByteArrayRegion(env, data, pos, len, bytes);
    if (ic->muted) memset(bytes, ic->bits == 8 ? 0x80 : 0, len);
    (*env)->SetByteArrayRegion(env, frame, 0, len, bytes);
    if (ic->use_external_voice && ic->voice_listener != NULL) {
        jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, ic->voice_listener), "onAudioData", "([BI)Z");
        if (m != NULL) (*env)->CallBooleanMethod(env, ic->voice_listener, m, frame, len);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        (*env)->GetByteArrayRegion(env, frame, 0, len, bytes);
    }
    ic_call(env, ic->listener, "onRecorderVolume", "(I)V", pcm_volume(bytes, len, ic->bits));
    free(bytes);
    (*env)->DeleteLocalRef(env, frame);
    ic_leave();
    return 0;
}
