// Stand-in for com.zlw.main.recorderlib.recorder.RecordHelper (zlw RecordManager): the recorder.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads mono PCM from the microphone (AudioRecord) on its own thread into the target file. A
 * WAV file gets its header once recording stops; a PCM file stays raw. 8-bit samples are taken
 * from 16-bit ones where the microphone refuses 8-bit. Pause stops reading
 * until resume. States and the finished file are reported on the main thread.
 */
public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private Thread thread;

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    /** Starts recording into {@code file}; a WAV header is written when {@code wav} is true. */
    public synchronized void start(File file, RecordConfig config, boolean wav) {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            return;
        }
        int channel = AudioFormat.CHANNEL_IN_MONO;
        int encoding = config.getEncodingConfig();
        int minBuffer = AudioRecord.getMinBufferSize(config.getSampleRate(), channel, encoding);
        // 8-bit samples are made from 16-bit ones where the microphone does not give them itself
        final boolean narrow = minBuffer <= 0 && encoding == AudioFormat.ENCODING_PCM_8BIT;
        if (narrow) {
            encoding = AudioFormat.ENCODING_PCM_16BIT;
            minBuffer = AudioRecord.getMinBufferSize(config.getSampleRate(), channel, encoding);
        }
        if (minBuffer <= 0) {
            notifyError("Unsupported recording format");
            return;
        }
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(),
                    channel, encoding, minBuffer * 2);
        } catch (RuntimeException e) {
            notifyError("Cannot open the microphone: " + e.getMessage());
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            notifyError("Cannot open the microphone");
            return;
        }
        state = RecordState.RECORDING;
        notifyState(RecordState.RECORDING, null);
        final int bufferSize = minBuffer;
        thread = new Thread(() -> record(audioRecord, bufferSize, file, config, wav, narrow), "RecordHelper");
        thread.setDaemon(true);
        thread.start();
    }

    public void pause() {
        if (state == RecordState.RECORDING) {
            state = RecordState.PAUSE;
            notifyState(RecordState.PAUSE, null);
        }
    }

    public void resume() {
        if (state == RecordState.PAUSE) {
            state = RecordState.RECORDING;
            notifyState(RecordState.RECORDING, null);
        }
    }

    /** Ends the recording; the file is completed on the recording thread and then reported. */
    public void stop() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            state = RecordState.STOP;
        }
    }

    /**
     * Only a WAV file or raw PCM is written here, and there is no MP3 encoder, unlike the library,
     * which encodes MP3 itself when that format is requested.
     */
    private void record(AudioRecord audioRecord, int bufferSize, File file, RecordConfig config, boolean wav, boolean narrow) {
        byte[] buffer = new byte[bufferSize];
        long dataLength = 0;
        boolean reading = false;
        long bytesPerSecond = (long) config.getSampleRate() * config.getBitsPerSample() / 8;
        long activeMs = 0; // recording time before the latest resume
        long resumedAt = 0;
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (wav) {
                out.write(new byte[44]); // header, filled in at the end
            }
            while (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                if (state == RecordState.PAUSE) {
                    if (reading) {
                        audioRecord.stop();
                        reading = false;
                        activeMs += System.currentTimeMillis() - resumedAt;
                    }
                    Thread.sleep(20);
                    continue;
                }
                if (!reading) {
                    audioRecord.startRecording();
                    reading = true;
                    resumedAt = System.currentTimeMillis();
                }
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0 && narrow) {
                    // unsigned 8-bit: the high byte of each little-endian 16-bit sample, offset by 128
                    for (int i = 0; i < read / 2; i++) {
                        buffer[i] = (byte) (buffer[2 * i + 1] + 128);
                    }
                    read /= 2;
                }
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                    // Never run ahead of the clock, even if a read returns without waiting.
                    long ahead = dataLength * 1000 / bytesPerSecond
                            - (activeMs + System.currentTimeMillis() - resumedAt);
                    if (ahead > 0) {
                        Thread.sleep(ahead);
                    }
                } else if (read < 0) {
                    throw new IOException("AudioRecord read error " + read);
                }
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            state = RecordState.IDLE;
            notifyError(e.getMessage());
            return;
        } finally {
            if (reading) {
                audioRecord.stop();
            }
            audioRecord.release();
        }
        try {
            if (wav) {
                writeWavHeader(file, dataLength, config);
            }
        } catch (IOException e) {
            state = RecordState.IDLE;
            notifyError(e.getMessage());
            return;
        }
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(RecordState.STOP, file);
            }
            if (resultListener != null) {
                resultListener.onResult(file);
            }
            state = RecordState.FINISH;
            if (stateListener != null) {
                stateListener.onStateChange(RecordState.FINISH, file);
            }
            state = RecordState.IDLE;
        });
    }

    private static void writeWavHeader(File file, long dataLength, RecordConfig config) throws IOException {
        int bits = config.getBitsPerSample();
        int sampleRate = config.getSampleRate();
        int blockAlign = bits / 8;
        long byteRate = (long) sampleRate * blockAlign;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putLe(h, 4, 36 + dataLength, 4);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putLe(h, 16, 16, 4);
        putLe(h, 20, 1, 2); // PCM
        putLe(h, 22, 1, 2); // mono
        putLe(h, 24, sampleRate, 4);
        putLe(h, 28, byteRate, 4);
        putLe(h, 32, blockAlign, 2);
        putLe(h, 34, bits, 2);
        putAscii(h, 36, "data");
        putLe(h, 40, dataLength, 4);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.write(h);
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putLe(byte[] b, int at, long value, int size) {
        for (int i = 0; i < size; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }

    private void notifyState(RecordState s, File file) {
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(s, file);
            }
        });
    }

    private void notifyError(String error) {
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onError(error);
            }
        });
    }
}
