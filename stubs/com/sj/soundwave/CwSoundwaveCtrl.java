// Stand-in for the sound-wave Wi-Fi provisioning library (com.sj.soundwave): a plain stand-in that lets the project's code run.
package com.sj.soundwave;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the Wi-Fi data into a tone sequence (16 kHz, 16-bit mono PCM) for a camera to hear: a
 * start tone, then one 50 ms tone per 4-bit nibble (1000 Hz + nibble * 200 Hz), then an end tone.
 * Start returns a handle; GetPcm hands the sequence out in GetOutPcmSize chunks and returns null
 * once it is played through; Reset rewinds; Stop frees the handle.
 */
public class CwSoundwaveCtrl {
    private static final int SAMPLE_RATE = 16000;
    private static final int TONE_MS = 50;
    private static final int CHUNK_BYTES = SAMPLE_RATE / 10 * 2; // 100 ms of 16-bit samples
    private static final int START_HZ = 4500;
    private static final int END_HZ = 5000;

    private static final Map<Long, Wave> waves = new HashMap<>();
    private static long nextHandle = 1;

    private static final class Wave {
        final byte[] pcm;
        int position;

        Wave(byte[] pcm) {
            this.pcm = pcm;
        }
    }

    public static synchronized void init() {
        waves.clear();
    }

    /** Returns the handle (> 0), or 0 when there is nothing to send. */
    public static synchronized long Start(byte[] data, int length) {
        if (data == null || length <= 0) {
            return 0;
        }
        int samplesPerTone = SAMPLE_RATE * TONE_MS / 1000;
        int tones = 2 + 2 * Math.min(length, data.length);
        byte[] pcm = new byte[tones * samplesPerTone * 2];
        int offset = writeTone(pcm, 0, START_HZ, samplesPerTone);
        for (int i = 0; i < Math.min(length, data.length); i++) {
            offset = writeTone(pcm, offset, 1000 + ((data[i] >> 4) & 0x0F) * 200, samplesPerTone);
            offset = writeTone(pcm, offset, 1000 + (data[i] & 0x0F) * 200, samplesPerTone);
        }
        writeTone(pcm, offset, END_HZ, samplesPerTone);
        long handle = nextHandle++;
        waves.put(handle, new Wave(pcm));
        return handle;
    }

    public static long GetOutPcmSize(long handle) {
        return CHUNK_BYTES;
    }

    /** Next chunk of the sequence, or null at its end (and for an unknown handle). */
    public static synchronized byte[] GetPcm(long handle) {
        Wave wave = waves.get(handle);
        if (wave == null || wave.position >= wave.pcm.length) {
            return null;
        }
        int size = Math.min(CHUNK_BYTES, wave.pcm.length - wave.position);
        byte[] chunk = new byte[size];
        System.arraycopy(wave.pcm, wave.position, chunk, 0, size);
        wave.position += size;
        return chunk;
    }

    public static synchronized void Reset(long handle) {
        Wave wave = waves.get(handle);
        if (wave != null) {
            wave.position = 0;
        }
    }

    public static synchronized void Stop(long handle) {
        waves.remove(handle);
    }

    /** Little-endian sine at half scale; returns the offset after it. */
    private static int writeTone(byte[] pcm, int offset, int hz, int samples) {
        for (int i = 0; i < samples; i++) {
            short s = (short) (Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE) * Short.MAX_VALUE / 2);
            pcm[offset++] = (byte) (s & 0xFF);
            pcm[offset++] = (byte) ((s >> 8) & 0xFF);
        }
        return offset;
    }
}
