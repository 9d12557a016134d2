// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.listener;

/** A playback player reached the end of its recording. */
public interface ILVVodPlayerCompletionListener {
    void onCompletion();
}
