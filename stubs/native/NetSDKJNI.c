/*
 * Stand-in for libNetSDKJNI.so, the LAN camera SDK behind ipc.android.sdk.impl.FunclibAgent.
 * The stand-in has no transport to a camera, so no login ever connects. LoginDev hands out a user
 * id at once, as the SDK does, and reports the outcome the SDK's way, asynchronously through
 * StatusEventCallBackJNI: state 2 (connect failed; LanDeviceManager shows the device offline).
 * Calls that need a connected device fail with the SDK's -1 (RealPlay with the null handle 0).
 * Only the native methods the project calls have functions here.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <time.h>

#define NET_OK 0
#define NET_FAIL (-1)
#define STATE_CONNECT_FAILED 2
#define STATUS_DELAY_MS 200

static JavaVM *g_vm = NULL;
static jobject g_agent = NULL;          /* the FunclibAgent the callbacks go to */
static jmethodID g_status_cb = NULL;

#define MAX_USERS 64
static jlong g_users[MAX_USERS];        /* user ids handed out and not yet logged out */
static jlong g_next_user = 1;
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

#define AGENT(n) Java_ipc_android_sdk_impl_FunclibAgent_##n

JNIEXPORT jint JNICALL AGENT(init)(JNIEnv *env, jobject thiz) {
    (*env)->GetJavaVM(env, &g_vm);
    if (g_agent != NULL) (*env)->DeleteGlobalRef(env, g_agent);
    g_agent = (*env)->NewGlobalRef(env, thiz);
    g_status_cb = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "StatusEventCallBackJNI", "(JI[B)I");
    if (g_status_cb == NULL) {
        (*env)->ExceptionClear(env);
        return NET_FAIL;
    }
    return NET_OK;
}

typedef struct {
    jlong user;
    jint state;
} StatusEvent;

/* Reports a login outcome from the SDK's own thread, after LoginDev has returned the user id. */
static void *status_thread(void *arg) {
    StatusEvent *ev = arg;
    struct timespec delay = {0, STATUS_DELAY_MS * 1000000L};
    nanosleep(&delay, NULL);
    JNIEnv *env = NULL;
    if (g_vm != NULL && g_agent != NULL && g_status_cb != NULL
        && (*g_vm)->AttachCurrentThread(g_vm, (void **) &env, NULL) == JNI_OK) {
        jbyteArray response = (*env)->NewByteArray(env, 0);
        (*env)->CallIntMethod(env, g_agent, g_status_cb, ev->user, ev->state, response);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        (*g_vm)->DetachCurrentThread(g_vm);
    }
    free(ev);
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
    StatusEvent *ev = malloc(sizeof(StatusEvent));
    ev->user = id;
    ev->state = STATE_CONNECT_FAILED;
    pthread_t thread;
    if (pthread_create(&thread, NULL, status_thread, ev) == 0) pthread_detach(thread);
    else free(ev);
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

/* No device is connected, so there is no stream: the null play handle. */
JNIEXPORT jlong JNICALL AGENT(RealPlay)(JNIEnv *env, jobject thiz, jint user, jstring devId, jstring name, jstring pwd,
                                        jbyteArray videoInfo) {
    return 0;
}

/* RealPlay never hands out a handle, so there is none to stop. */
JNIEXPORT jint JNICALL AGENT(StopRealPlay)(JNIEnv *env, jobject thiz, jlong handle) {
    return NET_FAIL;
}

/* A control command needs a connected device. */
JNIEXPORT jint JNICALL AGENT(SystemControl1)(JNIEnv *env, jobject thiz, jlong user, jint command, jbyteArray xml) {
    return NET_FAIL;
}
