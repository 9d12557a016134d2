/*
 * Wraps one Android AudioTrack in streaming mode for PCM playback. startPlay builds and starts the
 * track, write pushes sample bytes into it, and stopPlay stops and releases it. mute switches the
 * stereo volume between 0 and 1. The muted flag is kept apart from the track, so a mute requested
 * before startPlay is applied as soon as the new track starts playing.
 */
package com.aliyun.iotx.linkvisual.media.audio.out;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.aliyun.alink.linksdk.tools.ALog;

import audioutil.AudioHelper;

public class LVAudioTrack {
    public static final String TAG = "LVAudioTrack";
    public AudioTrack audioTrack;
    public boolean muted = false;


    public boolean isPlaying() {
        if (audioTrack == null) {
            return false;
        }
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public boolean mute(boolean mute) {
        // A request for the state already in force returns true at once, so repeated calls do
        // nothing and are not logged.
        if (muted == mute) {
            return true;
        }
        ALog.d(TAG, "mute " + mute);
        int result;
        // The flag is stored even when no track exists. The call then returns false, but startPlay
        // still applies the mute to the next track.
        muted = mute;
        if (mute) {
            if (audioTrack != null) {
                audioTrack.setStereoVolume(0.0f, 0.0f);
                return true;
            } else {
                return false;
            }
        } else {
            if (audioTrack != null) {
                result = audioTrack.setStereoVolume(1.0f, 1.0f);
                return result == AudioTrack.SUCCESS;
            } else {
                return false;
            }

        }
    }


    public boolean startPlay(int sampleRate, int audioChannels, int audioSampleBits, boolean isTalkMode) {
        ALog.d(TAG, "startPlay");
        boolean ret = true;
        // Mono is the default, and only a channel count of exactly 2 selects stereo. For the
        // encoding, only 8 bits selects 8-bit PCM and any other value gives 16-bit.
        int result = AudioFormat.CHANNEL_OUT_MONO;
        int streamType = isTalkMode ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        try {
            if (audioChannels == 2) {
                result = AudioFormat.CHANNEL_OUT_STEREO;
            }
            audioTrack = new AudioTrack(
                    streamType,
                    sampleRate,
                    result,
                    audioSampleBits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT,
                    AudioHelper.getBufferSize(sampleRate, audioChannels, audioSampleBits),
                    AudioTrack.MODE_STREAM);
            audioTrack.play();
            // A fresh track plays at full volume, so a mute recorded earlier has to be applied
            // again here.
            if (muted) {
                audioTrack.setStereoVolume(0.0f, 0.0f);
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            ALog.e(TAG, e.getMessage());
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public boolean stopPlay() {
        ALog.d(TAG, "stopPlay");
        if (audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.release();
                // Clearing the field makes later write and isPlaying calls return false. If stop
                // or release throws, the field keeps the track and the method returns false.
                audioTrack = null;
                return true;
            } catch (IllegalStateException | IllegalArgumentException e) {
                /* no-op */
            }
        }
        return false;
    }

    public boolean write(byte[] data, int offset, int size) {
        if (audioTrack != null) {
            // AudioTrack.write returns the number of bytes written or a negative error code, so
            // any non-negative count, including 0, counts as success.
            return audioTrack.write(data, offset, size) >= 0;
        }
        return false;
    }
}
