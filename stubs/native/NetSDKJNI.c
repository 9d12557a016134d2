/*
 * Stand-in for libNetSDKJNI.so, the LAN camera SDK behind ipc.android.sdk.impl.FunclibAgent.
 * It talks to a camera over TCP at the camera's address and the port given (the stand-in cameras
 * of stubs/lancamera serve it on loopback), one text line a request:
 *  - LoginDev hands out a user id at once, as the SDK does, then connects and sends
 *    "LOGIN\tuser\tpassword"; the outcome goes the SDK's way, asynchronously through
 *    StatusEventCallBackJNI: state 4 (logged in), 5 (the camera refused the account) or 2 (connect
 *    failed; LanDeviceManager shows the device offline).
 *  - RealPlay connects to the camera (sDevID is its address, on the login port 8091) with
 *    "PLAY\tuser\tpassword\tstream" (the stream of the NetSDK_USER_VIDEOINFO given); the camera
 *    answers "OK codec width height fps" and then sends frames (4-byte length, 1 byte key flag,
 *    the frame). The play handle's thread hands them to RealDataCallBackJNI: first the header
 *    (type 2, an ADecoderParam record), again until the app takes it, then each frame (type 0).
 *    StopRealPlay closes the connection.
 * Calls that need more of a device than that fail with the SDK's -1. Only the native methods the
 * project calls have functions here.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define NET_OK 0
#define NET_FAIL (-1)
#define STATE_CONNECT_FAILED 2
#define STATE_LOGGED_IN 4
#define STATE_REFUSED 5
#define PLAY_PORT 8091
#define DECODER_PARAM_SIZE 1024

static JavaVM *g_vm = NULL;
static jobject g_agent = NULL;          /* the FunclibAgent the callbacks go to */
static jmethodID g_status_cb = NULL;
static jmethodID g_data_cb = NULL;

#define MAX_USERS 64
static jlong g_users[MAX_USERS];        /* user ids handed out and not yet logged out */
static jlong g_next_user = 1;
#define MAX_PLAYS 16
static int g_play_fd[MAX_PLAYS];        /* the connection of play handle i + 1, 0 when free */
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

#define AGENT(n) Java_ipc_android_sdk_impl_FunclibAgent_##n

JNIEXPORT jint JNICALL AGENT(init)(JNIEnv *env, jobject thiz) {
    (*env)->GetJavaVM(env, &g_vm);
    if (g_agent != NULL) (*env)->DeleteGlobalRef(env, g_agent);
    g_agent = (*env)->NewGlobalRef(env, thiz);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    g_status_cb = (*env)->GetMethodID(env, cls, "StatusEventCallBackJNI", "(JI[B)I");
    g_data_cb = g_status_cb == NULL ? NULL : (*env)->GetMethodID(env, cls, "RealDataCallBackJNI", "(JI[BIII)I");
    if (g_data_cb == NULL) {
        (*env)->ExceptionClear(env);
        return NET_FAIL;
    }
    return NET_OK;
}

/* Connects to the camera, sends the request line and reads the answer line; the socket or -1. */
static int request(const char *ip, int port, const char *line, char *answer, size_t size) {
    struct sockaddr_in addr = {0};
    addr.sin_family = AF_INET;
    addr.sin_port = htons((unsigned short) port);
    if (inet_pton(AF_INET, ip, &addr.sin_addr) != 1) return -1;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0) return -1;
    struct timeval timeout = {5, 0};
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &timeout, sizeof timeout);
    size_t n = 0;
    if (connect(fd, (struct sockaddr *) &addr, sizeof addr) == 0 && write(fd, line, strlen(line)) == (ssize_t) strlen(line)) {
        while (n + 1 < size && read(fd, answer + n, 1) == 1 && answer[n] != '\n') n++;
    }
    answer[n] = 0;
    if (n == 0) {
        close(fd);
        return -1;
    }
    timeout.tv_sec = 0;
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &timeout, sizeof timeout);
    return fd;
}

static char *string(JNIEnv *env, jstring s) {
    const char *chars = s == NULL ? "" : (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars);
    if (s != NULL) (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

typedef struct {
    jlong user;
    int port;
    char *ip, *name, *pwd;
} Login;

/* Logs in from the SDK's own thread and reports the outcome, after LoginDev has returned the user id. */
static void *login_thread(void *arg) {
    Login *login = arg;
    char line[512], answer[64];
    snprintf(line, sizeof line, "LOGIN\t%s\t%s\n", login->name, login->pwd);
    int fd = request(login->ip, login->port, line, answer, sizeof answer);
    int state = fd < 0 ? STATE_CONNECT_FAILED : strcmp(answer, "OK") == 0 ? STATE_LOGGED_IN : STATE_REFUSED;
    if (fd >= 0) close(fd);
    JNIEnv *env = NULL;
    if (g_vm != NULL && g_agent != NULL && (*g_vm)->AttachCurrentThread(g_vm, (void **) &env, NULL) == JNI_OK) {
        jbyteArray response = (*env)->NewByteArray(env, 0);
        (*env)->CallIntMethod(env, g_agent, g_status_cb, login->user, state, response);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        (*g_vm)->DetachCurrentThread(g_vm);
    }
    free(login->ip);
    free(login->name);
    free(login->pwd);
    free(login);
    return NULL;
}

JNIEXPORT jlong JNICALL AGENT(LoginDev)(JNIEnv *env, jobject thiz, jstring ip, jint port, jstring user, jstring pwd) {
    if (ip == NULL) return 0;
    jlong id = 0;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAX_USERS; i++) {
        if (g_users[i] == 0) {
            id = g_users[i] = g_next_user++;
            break;
        }
    }
    pthread_mutex_unlock(&g_lock);
    if (id == 0) return 0;
    Login *login = malloc(sizeof(Login));
    *login = (Login) {id, port, string(env, ip), string(env, user), string(env, pwd)};
    pthread_t thread;
    if (pthread_create(&thread, NULL, login_thread, login) == 0) pthread_detach(thread);
    return id;
}

JNIEXPORT jint JNICALL AGENT(LogOutDev)(JNIEnv *env, jobject thiz, jlong user) {
    int found = 0;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAX_USERS; i++) {
        if (user != 0 && g_users[i] == user) {
            g_users[i] = 0;
            found = 1;
        }
    }
    pthread_mutex_unlock(&g_lock);
    return found ? NET_OK : NET_FAIL;
}

JNIEXPORT jint JNICALL AGENT(LogoutAll)(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAX_USERS; i++) g_users[i] = 0;
    pthread_mutex_unlock(&g_lock);
    return NET_OK;
}

typedef struct {
    jlong handle;
    int fd;
    char codec[16];
    int width, height, fps;
} Play;

static int read_all(int fd, unsigned char *buf, int len) {
    for (int n = 0; n < len;) {
        ssize_t got = read(fd, buf + n, (size_t) (len - n));
        if (got <= 0) return -1;
        n += (int) got;
    }
    return 0;
}

static jint deliver(JNIEnv *env, jlong handle, int type, const unsigned char *data, int len, int key, int ts) {
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) data);
    jint ret = (*env)->CallIntMethod(env, g_agent, g_data_cb, handle, type, bytes, len, key, ts);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        ret = NET_FAIL;
    }
    (*env)->DeleteLocalRef(env, bytes);
    return ret;
}

/* The ADecoderParam record: name[32], video and audio flags, the video block, the audio block. */
static void decoder_param(const Play *play, unsigned char *out) {
    memset(out, 0, DECODER_PARAM_SIZE);
    int video[5] = {play->width, play->height, 24, play->fps, 512000};
    int audio[5] = {8000, 16, 1, 25, 64000};
    short flags[2] = {1, 1};
    strcpy((char *) out, "TCP");
    memcpy(out + 32, flags, sizeof flags);
    strcpy((char *) out + 36, play->codec);
    memcpy(out + 292, video, sizeof video);
    strcpy((char *) out + 572, "PCMU");
    memcpy(out + 828, audio, sizeof audio);
}

static void *play_thread(void *arg) {
    Play *play = arg;
    JNIEnv *env = NULL;
    if (g_vm == NULL || (*g_vm)->AttachCurrentThread(g_vm, (void **) &env, NULL) != JNI_OK) return NULL;
    unsigned char header[DECODER_PARAM_SIZE], frame_head[5], frame[65536];
    decoder_param(play, header);
    /* The app files the handle after RealPlay returns: the header goes again until it is taken. */
    struct timespec pause = {0, 50 * 1000000L};
    for (int tries = 0; tries < 100 && deliver(env, play->handle, 2, header, DECODER_PARAM_SIZE, 0, 0) != 0; tries++) {
        nanosleep(&pause, NULL);
    }
    for (int ts = 0; read_all(play->fd, frame_head, 5) == 0; ts += 1000 / play->fps) {
        int len = (frame_head[0] << 24) | (frame_head[1] << 16) | (frame_head[2] << 8) | frame_head[3];
        if (len <= 0 || len > (int) sizeof frame || read_all(play->fd, frame, len) != 0) break;
        deliver(env, play->handle, 0, frame, len, frame_head[4], ts);
    }
    pthread_mutex_lock(&g_lock);
    if (g_play_fd[play->handle - 1] == play->fd) g_play_fd[play->handle - 1] = 0;
    pthread_mutex_unlock(&g_lock);
    close(play->fd);
    (*g_vm)->DetachCurrentThread(g_vm);
    free(play);
    return NULL;
}

JNIEXPORT jlong JNICALL AGENT(RealPlay)(JNIEnv *env, jobject thiz, jint user, jstring devId, jstring name, jstring pwd,
                                        jbyteArray videoInfo) {
    int stream = 1;
    if (videoInfo != NULL && (*env)->GetArrayLength(env, videoInfo) >= 12) {
        (*env)->GetByteArrayRegion(env, videoInfo, 8, 4, (jbyte *) &stream);
    }
    char *ip = string(env, devId), *account = string(env, name), *password = string(env, pwd);
    char line[512], answer[128];
    snprintf(line, sizeof line, "PLAY\t%s\t%s\t%d\n", account, password, stream);
    int fd = request(ip, PLAY_PORT, line, answer, sizeof answer);
    free(ip);
    free(account);
    free(password);
    Play *play = calloc(1, sizeof(Play));
    if (fd < 0 || sscanf(answer, "OK %15s %d %d %d", play->codec, &play->width, &play->height, &play->fps) != 4
        || play->fps <= 0) {
        if (fd >= 0) close(fd);
        free(play);
        return 0;
    }
    play->fd = fd;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAX_PLAYS && play->handle == 0; i++) {
        if (g_play_fd[i] == 0) {
            g_play_fd[i] = fd;
            play->handle = i + 1;
        }
    }
    pthread_mutex_unlock(&g_lock);
    pthread_t thread;
    if (play->handle == 0 || pthread_create(&thread, NULL, play_thread, play) != 0) {
        close(fd);
        free(play);
        return 0;
    }
    pthread_detach(thread);
    return play->handle;
}

/* Closing the connection ends the camera's stream and the play thread. */
JNIEXPORT jint JNICALL AGENT(StopRealPlay)(JNIEnv *env, jobject thiz, jlong handle) {
    int fd = 0;
    pthread_mutex_lock(&g_lock);
    if (handle > 0 && handle <= MAX_PLAYS) fd = g_play_fd[handle - 1];
    pthread_mutex_unlock(&g_lock);
    if (fd == 0) return NET_FAIL;
    shutdown(fd, SHUT_RDWR);
    return NET_OK;
}

/* A control command needs more of a device than the stand-in cameras serve. */
JNIEXPORT jint JNICALL AGENT(SystemControl1)(JNIEnv *env, jobject thiz, jlong user, jint command, jbyteArray xml) {
    return NET_FAIL;
}
