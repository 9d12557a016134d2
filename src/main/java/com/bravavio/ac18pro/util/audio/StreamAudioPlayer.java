package com.bravavio.ac18pro.util.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/**
 * Plays raw PCM chunks in stream mode on an AudioTrack. {@link #init} opens the track, each
 * {@link #play} writes one chunk (blocking until the track has taken it), {@link #release} closes
 * it. One shared instance serves the sound-wave network setup; other users make their own.
 */
public class StreamAudioPlayer {

    private static final String TAG = "StreamAudioPlayer";

    /**
     * volatile is needed for the double-checked lock in getInstance().
     */
    private static volatile StreamAudioPlayer sInstance;

    /**
     * All track access goes through mLock, so release() waits for a blocking write in play() to
     * return.
     */
    private final Object mLock = new Object();
    private AudioTrack mAudioTrack;

    public StreamAudioPlayer() {
    }

    public static StreamAudioPlayer getInstance() {
        if (sInstance == null) {
            synchronized (StreamAudioPlayer.class) {
                if (sInstance == null) {
                    sInstance = new StreamAudioPlayer();
                }
            }
        }
        return sInstance;
    }

    /**
     * Opens the track, replacing one opened before.
     *
     * @param sampleRate    e.g. 16000
     * @param channelConfig an AudioFormat channel mask (mono 4 / stereo 12; the input masks mono 16
     *                      and stereo 12 are taken as the matching output ones)
     * @param audioFormat   an AudioFormat encoding, e.g. ENCODING_PCM_16BIT (2)
     * @param bufferSize    the chunk size the caller writes; the track's buffer is at least this
     */
    public boolean init(int sampleRate, int channelConfig, int audioFormat, int bufferSize) {
        synchronized (mLock) {
            releaseTrack();
            // Any other mask, known or not, is played as mono.
            int outChannel = (channelConfig == AudioFormat.CHANNEL_OUT_STEREO || channelConfig == AudioFormat.CHANNEL_IN_STEREO
                    || channelConfig == AudioFormat.CHANNEL_CONFIGURATION_STEREO)
                    ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
            int minSize = AudioTrack.getMinBufferSize(sampleRate, outChannel, audioFormat);
            // E.g. a minimum of 1280 and a chunk of 3200 gives 3200. A negative error code from
            // getMinBufferSize always loses to a positive bufferSize.
            int size = Math.max(minSize, bufferSize);
            try {
                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, outChannel, audioFormat,
                        size, AudioTrack.MODE_STREAM);
                // The constructor can return an unusable track instead of throwing, so the state
                // is checked.
                if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    Log.e(TAG, "AudioTrack init failed");
                    releaseTrack();
                    return false;
                }
                // The track is started before any write, so chunks sound as soon as they are
                // written.
                mAudioTrack.play();
                return true;
            } catch (Exception e) {
                Log.e(TAG, "AudioTrack create failed", e);
                releaseTrack();
                return false;
            }
        }
    }

    /**
     * Writes size bytes of data to the open track. False when no track is open or the write
     * failed.
     */
    public boolean play(byte[] data, int size) {
        synchronized (mLock) {
            if (mAudioTrack == null || data == null || size <= 0) {
                return false;
            }
            int written = mAudioTrack.write(data, 0, Math.min(size, data.length));
            // Negative results are error codes and give false.
            return written > 0;
        }
    }

    /** Stops and frees the track; play() does nothing until the next init(). */
    public void release() {
        synchronized (mLock) {
            releaseTrack();
        }
    }

    private void releaseTrack() {
        if (mAudioTrack != null) {
            try {
                // Only a running track is stopped. An IllegalStateException from stop is ignored
                // so that release still happens.
                if (mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                    mAudioTrack.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
