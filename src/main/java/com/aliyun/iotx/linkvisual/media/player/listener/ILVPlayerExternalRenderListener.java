/*
 * Callbacks for rendering outside the player: audio buffers, the audio format they use, and video
 * frame size and timestamp updates.
 */
package com.aliyun.iotx.linkvisual.media.player.listener;

public interface ILVPlayerExternalRenderListener {
    boolean onAudioData(byte[] data, int length);

    void onAudioHeader(int samplerate,int channelCount,int sampleSize);

    void onVideoFrameUpdate(int width,int height, long timestamp);
}
