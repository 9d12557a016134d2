/*
 * Captures microphone PCM for a native owner named by nativePtr and runs every AudioRecord call on
 * its own urgent-audio HandlerThread. start sizes a direct buffer and posts startRunnable, which
 * creates and starts the recorder, moves state from IDLE to STARTED and posts readRunnable.
 * readRunnable reads one buffer, forwards it and reposts itself until state leaves STARTED or a
 * read fails. stop drops pending reads and posts stopRunnable, which releases the recorder and
 * returns state to IDLE. All three runnables share one handler thread, so they run one at a time
 * in post order, and failures go to native_on_recorder_error with one of the negative codes.
 */
package com.aliyun.iotx.linkvisual.media.audio.in;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;

import java.nio.ByteBuffer;

import utils.ChannelUtils;

public class LVAudioRecorder {
    public static final String TAG = "LVAudioRecord";
    // -1/-2/-3: error
    public static final int ERR_INIT_RECORD = -1;
    public static final int ERR_START_RECORD = -2;
    public static final int ERR_READ_BUFFER = -3;
    public HandlerThread thread;
    /**
     * Opaque handle, passed back unchanged with every native callback.
     */
    public long nativePtr;
    public Handler handler;
    public AudioRecord audioRecord;
    public ByteBuffer buffer;
    public int readBufferSize;
    /**
     * Only IDLE and STARTED are used in this class, and every runnable checks this field before
     * acting.
     */
    public AudioRecorderState state = AudioRecorderState.IDLE;
    public AudioParams audioParams;

    public void start(int channelCount, int sampleRate, int sampleFormat) {
        // Any sampleFormat other than 8 is treated as 16-bit PCM.
        audioParams = new AudioParams(channelCount, sampleRate, sampleFormat == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT, 0);
        int minBufferSize = AudioRecord.getMinBufferSize(audioParams.getSampleRate(), ChannelUtils.channelConfig(audioParams.getChannelCount()), audioParams.getAudioEncoding());
        ALog.d(TAG, "minBufferSize=" + minBufferSize);
        // Keeps the platform size only if it is a whole multiple of sampleRate/100*2 bytes. At
        // 16000 Hz that unit is 320, so 1280 is kept but 1100 becomes 16000/100*4*2 = 1280. A
        // negative error result such as -2 leaves remainder -2 and is also replaced.
        if ((minBufferSize % (audioParams.getSampleRate() / 100 * 2) != 0)) {
            minBufferSize = audioParams.getSampleRate() / 100 * 4 * 2;  // four 10 ms frames of 16-bit samples
        }
        readBufferSize = minBufferSize;
        buffer = ByteBuffer.allocateDirect(readBufferSize);
        // Sizing runs on the caller's thread, while the recorder is built on the handler thread.
        handler.post(startRunnable);
    }

    public static native int native_on_recorder_error(long ptr, int code, String msg);
    public static native int native_on_recorder_start(long ptr);
    public static native int native_on_recorder_stop(long ptr);
    public static native int native_on_recorder_raw_pcm(long ptr, byte[] data, int len, int pos);

    /**
     * Calls native start only on IDLE to STARTED and native stop only on STARTED to IDLE. Setting
     * the same state does nothing.
     */
    public static void setState(LVAudioRecorder thiz, AudioRecorderState state) {
        if (thiz.state != state) {
            if (thiz.state == AudioRecorderState.IDLE && state == AudioRecorderState.STARTED) {
                native_on_recorder_start(thiz.nativePtr);
            }
            if (thiz.state == AudioRecorderState.STARTED && state == AudioRecorderState.IDLE) {
                native_on_recorder_stop(thiz.nativePtr);
            }
            thiz.state = state;
        }
    }

    public LVAudioRecorder(long nativePtr) {
        this.nativePtr = nativePtr;
        thread = new HandlerThread("LVAudioRecorderThread", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        handler.removeCallbacks(readRunnable);
        thread.quit();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void stop() {
        // Dropping queued reads lets stopRunnable run next, unless a read already running reposts
        // itself first.
        handler.removeCallbacks(readRunnable);
        handler.post(stopRunnable);
    }

    public final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A second start while STARTED is ignored.
                if (state != AudioRecorderState.IDLE) {
                    ALog.w(TAG, "ignore start recorder due to not idle.");
                    return;
                }
                ALog.d(TAG, "sampleRate: " + audioParams.getSampleRate() + ", channelConf:" +
                        ChannelUtils.channelConfig(audioParams.getChannelCount()) +
                        ", audioEncoding:" + audioParams.getAudioEncoding() + ", readBufferSize:" + readBufferSize);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, audioParams.getSampleRate() , ChannelUtils.channelConfig(audioParams.getChannelCount()),
                        audioParams.getAudioEncoding(), readBufferSize);
                ALog.d(TAG, "startRecording...");
                audioRecord.startRecording();
                // startRecording can return without recording, so the state is checked and the
                // recorder released on failure.
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    native_on_recorder_error(nativePtr, ERR_START_RECORD, "Recorder start failed.");
                    audioRecord.release();
                    audioRecord = null;
                } else {
                    setState(LVAudioRecorder.this, AudioRecorderState.STARTED);
                    handler.post(readRunnable);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                native_on_recorder_error(nativePtr, ERR_INIT_RECORD, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                native_on_recorder_error(nativePtr, ERR_START_RECORD, "Recorder start failed.");
            }
        }
    };

    public final Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
            if (state != AudioRecorderState.STARTED) {
                ALog.w(TAG, "ignore read recorder due to not started.");
                return;
            }
            // Blocks until data arrives and returns the byte count or a negative error code. After
            // an error the loop ends without reposting while state stays STARTED.
            int len = audioRecord.read(buffer, readBufferSize);
            if (len < 0) {
                native_on_recorder_error(nativePtr, ERR_READ_BUFFER, "Read buffer return "+len);
            } else {
                // The PCM reaches native code only when the buffer exposes a backing array,
                // starting at its array offset plus position.
                if (buffer.hasArray()) {
                    int off = buffer.arrayOffset();
                    native_on_recorder_raw_pcm(nativePtr, buffer.array(), len, off + buffer.position());
                }
                // Reposting instead of looping lets a queued stopRunnable run between reads.
                handler.post(readRunnable);
            }
        }
    };

    public final Runnable stopRunnable=new Runnable() {
        @Override
        public void run() {
            // Stopping when not STARTED is ignored, for example after a failed start.
            if (state != AudioRecorderState.STARTED) {
                ALog.w(TAG, "ignore stop recorder due to not started.");
                return;
            }
            // Removes any read that reposted itself after stop() cleared the queue.
            handler.removeCallbacks(readRunnable);
            if (audioRecord != null) {
                audioRecord.release();
            }
            setState(LVAudioRecorder.this, AudioRecorderState.IDLE);
        }
    };
}
