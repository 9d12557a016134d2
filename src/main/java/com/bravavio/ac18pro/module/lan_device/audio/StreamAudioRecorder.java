package com.bravavio.ac18pro.module.lan_device.audio;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Captures the microphone as raw PCM on a background thread for the LAN talk-back: each read
 * chunk goes to the callback with its length and capture time. One recorder for the app.
 */
public class StreamAudioRecorder {

    private static final String TAG = "StreamAudioRecorder";

    /**
     * Volatile so double-checked locking never hands another thread a half-built instance.
     */
    private static volatile StreamAudioRecorder sInstance;

    /**
     * Guards start and stop, so two captures never hold the microphone at once.
     */
    private final Object mLock = new Object();
    private AudioRecord mAudioRecord;
    private Thread mRecordThread;
    /**
     * Written under mLock and read by the record thread without it. Setting it false ends the read
     * loop.
     */
    private volatile boolean mRecording;

    private StreamAudioRecorder() {
    }

    public static StreamAudioRecorder getInstance() {
        if (sInstance == null) {
            synchronized (StreamAudioRecorder.class) {
                if (sInstance == null) {
                    sInstance = new StreamAudioRecorder();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts capturing, stopping a capture already running.
     *
     * @param sampleRate    e.g. 8000
     * @param channelConfig AudioFormat.CHANNEL_IN_MONO or CHANNEL_IN_STEREO
     * @param audioFormat   e.g. AudioFormat.ENCODING_PCM_16BIT
     * @param bufferSize    bytes handed to the callback per read
     * @throws IllegalStateException when the microphone can't be opened (no permission, busy)
     */
    @SuppressLint("MissingPermission")
    public void start(int sampleRate, int channelConfig, int audioFormat, int bufferSize, AudioDataCallback callback) {
        synchronized (mLock) {
            // The running capture must free the microphone before a new AudioRecord opens it.
            stopLocked();
            int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            // getMinBufferSize answers a negative error for a rate, channel and format mix the
            // device can't capture.
            if (minSize <= 0) {
                throw new IllegalStateException("unsupported audio parameters");
            }
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                    audioFormat, Math.max(minSize, bufferSize * 2));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                throw new IllegalStateException("AudioRecord init failed");
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                record.release();
                throw new IllegalStateException("AudioRecord start failed");
            }
            mAudioRecord = record;
            mRecording = true;
            // A bufferSize of 0 or less falls back to minSize.
            final int chunk = bufferSize > 0 ? bufferSize : minSize;
            mRecordThread = new Thread(() -> {
                // One buffer is reused for every read: a callback that keeps data past its return
                // must copy it first.
                byte[] buffer = new byte[chunk];
                while (mRecording) {
                    int read = record.read(buffer, 0, chunk);
                    if (read > 0) {
                        if (callback != null) {
                            callback.onAudioRawDataCB(buffer, read, System.currentTimeMillis());
                        }
                    } else if (read < 0) {
                        Log.e(TAG, "read error " + read);
                        if (mRecording && callback != null) {
                            callback.onAudioRecordError();
                        }
                        break;
                    }
                }
            }, "StreamAudioRecorder");
            mRecordThread.start();
        }
    }

    /** Stops capturing and frees the microphone; nothing happens when not capturing. */
    public void stop() {
        synchronized (mLock) {
            stopLocked();
        }
    }

    private void stopLocked() {
        // Cleared before stopping the record so the loop ends and the failing read after stop
        // isn't reported as an error.
        mRecording = false;
        if (mAudioRecord != null) {
            try {
                // stop throws IllegalStateException on a record that isn't initialized. It is
                // ignored because release follows anyway.
                mAudioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        if (mRecordThread != null) {
            try {
                // Gives the thread up to 500 ms to leave its blocking read before the record is
                // released.
                mRecordThread.join(500);
            } catch (InterruptedException e) {
                // Keeps the caller's interrupt.
                Thread.currentThread().interrupt();
            }
            mRecordThread = null;
        }
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    /** Captured audio. Called on the recorder's thread. */
    public interface AudioDataCallback {
        void onAudioRawDataCB(byte[] rawdata, int size, long time_stamp);

        void onAudioRecordError();
    }
}
