// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.audio;

import android.media.AudioFormat;

/** Capture/talk audio format: channels, sample rate, PCM encoding and the codec sent to the device. */
public class AudioParams {
    /** Codec ids for mAudioType: raw PCM, G.711 A-law, G.711 mu-law. */
    private static final int AUDIO_TYPE_PCM = 0;
    private static final int AUDIO_TYPE_G711A = 1;
    private static final int AUDIO_TYPE_G711U = 2;

    /** Mono 8 kHz 16-bit capture, sent as G.711 A-law: what the cameras talk back with. */
    public static final AudioParams AUDIOPARAM_MONO_8K_G711A =
            new AudioParams(1, 8000, AudioFormat.ENCODING_PCM_16BIT, AUDIO_TYPE_G711A);

    public final int mChannelCount;
    public final int mSampleRate;
    public final int mAudioEncoding;
    public final int mAudioType;

    public AudioParams(int channelCount, int sampleRate, int audioEncoding, int audioType) {
        mChannelCount = channelCount;
        mSampleRate = sampleRate;
        mAudioEncoding = audioEncoding;
        mAudioType = audioType;
    }

    public int getChannelCount() {
        return mChannelCount;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getAudioEncoding() {
        return mAudioEncoding;
    }

    public int getBitsPerSample() {
        return mAudioEncoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    /** Mono or stereo, 8/16/44.1/48 kHz, 8- or 16-bit PCM and a known codec. */
    public boolean checkSupport() {
        boolean channelsOk = mChannelCount == 1 || mChannelCount == 2;
        boolean rateOk = mSampleRate == 8000 || mSampleRate == 16000 || mSampleRate == 44100 || mSampleRate == 48000;
        boolean encodingOk = mAudioEncoding == AudioFormat.ENCODING_PCM_8BIT || mAudioEncoding == AudioFormat.ENCODING_PCM_16BIT;
        boolean typeOk = mAudioType == AUDIO_TYPE_PCM || mAudioType == AUDIO_TYPE_G711A || mAudioType == AUDIO_TYPE_G711U;
        return channelsOk && rateOk && encodingOk && typeOk;
    }

    @Override
    public String toString() {
        return "AudioParams{channelCount=" + mChannelCount + ", sampleRate=" + mSampleRate
                + ", bitsPerSample=" + getBitsPerSample() + ", audioType=" + mAudioType + "}";
    }
}
