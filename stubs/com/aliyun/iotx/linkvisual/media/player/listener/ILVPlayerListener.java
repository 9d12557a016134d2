// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.listener;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;

/** Player events. */
public interface ILVPlayerListener {
    void onPlayerStateChange(LVPlayerState state);

    void onError(LVPlayerError error);

    /** The first frame was drawn; the value is the time it took in ms. */
    void onRenderedFirstFrame(int elapsedMs);

    void onVideoSizeChanged(int width, int height);

    /** Private SEI payload carried in the video stream. */
    void onSeiInfoUpdate(byte[] data, int length, long timestampMs);

    /** Standard (user data unregistered) SEI payload. */
    void onStandardSeiInfoUpdate(byte[] data, int length, long timestampMs);

    void onVideoJitterBufferEmpty();
}
