/*
 * Loads the two native libraries when the class is first initialized and keeps one lazily created
 * shared instance. That instance owns a background HandlerThread and a Handler bound to its
 * looper, which callers fetch through getHandler and post work on. The instance methods pass their
 * arguments to native code and turn the int result into an LVPlayerCode through parseInt. The
 * remaining natives are static and are called directly.
 */
package com.aliyun.iotx.linkvisual.media;

import android.os.Handler;
import android.os.HandlerThread;

import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.utils.ILVLogCallback;

public class LVMedia {
    public static LVMedia instance;
    public HandlerThread thread;
    public Handler handler;

    static {
        // Runs once, at class initialization, before any native method declared here can be
        // invoked.
        System.loadLibrary("lv_media");
        System.loadLibrary("iot_apiclient");
    }

    public static final String TAG = "linksdk_lv_media";

    /**
     * Being synchronized makes the null check and creation atomic, so concurrent first calls share
     * one instance and one thread.
     */
    public static synchronized LVMedia getInstance() {
        if (instance == null) {
            instance = new LVMedia();
        }
        return instance;
    }

    public LVMedia() {
        ALog.i(TAG, "Global Media New.");
        thread = new HandlerThread("LVMedia");
        thread.start();
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so start
        // must come first.
        handler = new Handler(thread.getLooper());
    }

    public LVPlayerCode setLogCallback(ILVLogCallback cb) {
        return LVPlayerCode.parseInt(native_set_log_callback(cb));
    }

    public Handler getHandler() {
        return handler;
    }

    public LVPlayerCode preConnectByIotId(String iotId, LVStreamType streamType) {
        // streamType must be non-null because its getValue is called here.
        return LVPlayerCode.parseInt(native_pre_connect_by_iotid(iotId, streamType.getValue()));
    }

    public static native int native_set_log_callback(ILVLogCallback cb);
    public static native void native_set_log_level(int level);
    public static native int native_pre_connect_by_iotid(String iotId, int streamType);
    public static native void native_set_network_type(String type);
    public static native int native_set_dump_dir(String dir);
}
