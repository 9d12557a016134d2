/*
 * Wraps a native media library loaded in the static block. A lazily created singleton sends
 * encoded video or audio into native play channels and feeds PCM into audio encode channels.
 * Native code returns YUV frames, PCM and encoded audio through the private callback methods,
 * which pass them to one registered listener. Callers use getInstance, create a channel, add data
 * to it, destroy the channel, then call destroy; mLock serializes instance creation, teardown and
 * the play-channel calls.
 */
package com.caltator;

import android.util.Log;

public class CaltaTor {
    public static final int SJ_CODEC_AACLC = 12;
    public static final int SJ_CODEC_G711A = 11;
    public static final int SJ_CODEC_G711U = 10;
    public static final int SJ_CODEC_H264 = 0;
    public static final int SJ_CODEC_H265 = 1;
    public static final int SJ_CODEC_MP3 = 13;
    private static final String TAG = "CaltaTor";
    /**
     * Volatile lets the unlocked null check in getInstance see a fully built instance that another
     * thread published.
     */
    private static volatile CaltaTor controller;
    private DataCBListener listener = null;
    static final Object mLock = new Object();

    public interface DataCBListener {
        void OnAudioEncDataCB(int chn, byte[] data, int size);

        void OnPcmDataCB(int chn, int isKey, byte[] data, int size, int timestamp, int samplerate, int chnNum);

        void OnYuvDataCB(int chn, int isKey, long yuvDataPtr, int size, int timestamp, int width, int height);
    }

    private native int initObj();

    private static native int releaseLocal();

    private static native int createPlayChn(int codec, int rate, int width, int height);

    private static native int addCodecData(int chn, int isKey, byte[] data, int len, long timestamp);

    private static native int destroyPlayChn(int chn);

    public static native int addPcmData(int chn, byte[] data, int size, int timestamp);

    public static native int createAudioEncChn(int codec, int samplerate, int out_samplerate, int chnNum, int bitrate);

    public static native int destroyAudioEncChn(int chn);

    static {
        System.loadLibrary("sjplaycontrollerjni");
        System.loadLibrary("sjplaycontrollerjni");
    }

    private CaltaTor() {
    }

    public static CaltaTor getInstance() {
        if (controller == null) {
            synchronized (mLock) {
                if (controller == null) {
                    // The instance is stored only after initObj returns, so no thread gets one
                    // whose native side is not yet set up.
                    CaltaTor instance = new CaltaTor();
                    instance.initObj();
                    controller = instance;
                }
            }
        }
        return controller;
    }

    /**
     * The listener is cleared first, so callbacks that arrive during or after release are dropped;
     * a later getInstance builds a new instance and runs initObj again.
     */
    public void destroy() {
        synchronized (mLock) {
            this.listener = null;
            controller = null;
            releaseLocal();
        }
    }

    public void SetDataCbListener(DataCBListener listener) {
        this.listener = listener;
    }

    public int CreateVideoPlayChn(int codec, int framerate, int width, int height) {
        synchronized (mLock) {
            // Only codecs 0 (H264) and 1 (H265) reach native code; any other value logs an error
            // and returns -1. Frame rates 0 to 100 pass unchanged, so 120 or -1 becomes 25.
            if (codec == SJ_CODEC_H264 || codec == SJ_CODEC_H265) {
                // Out-of-range frame rates fall back to 25 fps
                int tmpFrm = framerate;
                if (tmpFrm < 0 || tmpFrm > 100) {
                    tmpFrm = 25;
                }
                return createPlayChn(codec, tmpFrm, width, height);
            }
            Log.e(TAG, "Invalid codec type.");
            return -1;
        }
    }

    public int CreateAudioPlayChn(int codec, int samplerate, int out_samplerate, int chnNum) {
        int createPlayChn;
        synchronized (mLock) {
            // Uses the same native call as video, with samplerate, out_samplerate and chnNum in
            // the rate, width and height slots; no codec check is done here.
            createPlayChn = createPlayChn(codec, samplerate, out_samplerate, chnNum);
        }
        return createPlayChn;
    }

    public int AddCodecData(int chn, int isKey, byte[] data, int len, long timestamp) {
        int addCodecData;
        synchronized (mLock) {
            addCodecData = addCodecData(chn, isKey, data, len, timestamp);
        }
        return addCodecData;
    }

    public int DestroyPlayChn(int chn) {
        synchronized (mLock) {
            destroyPlayChn(chn);
        }
        // Returns 0 whatever the native destroy call does.
        return 0;
    }

    // Called from native code
    private int YuvDataCBJNI(long chn, int iskey, long pdata, int size, int timestamp, int width, int height) {
        // Reading the field once means a concurrent destroy or SetDataCbListener(null) cannot null
        // it between the check and the call.
        DataCBListener listener = this.listener;
        if (listener != null) {
            // The long channel id is narrowed to int for the listener.
            listener.OnYuvDataCB((int) chn, iskey, pdata, size, timestamp, width, height);
        }
        return 0;
    }

    // Called from native code
    private int PcmDataCBJNI(long chn, int iskey, byte[] pdata, int size, int timestamp, int samplerate, int chn_num) {
        DataCBListener listener = this.listener;
        if (listener != null) {
            listener.OnPcmDataCB((int) chn, iskey, pdata, size, timestamp, samplerate, chn_num);
        }
        return 0;
    }

    // Called from native code
    private int AudioEncDataCBJNI(long chn, byte[] pdata, int size) {
        DataCBListener listener = this.listener;
        if (listener != null) {
            listener.OnAudioEncDataCB((int) chn, pdata, size);
        }
        return 0;
    }
}
