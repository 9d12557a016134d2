// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.liveintercom.listener;

/**
 * External voice changer: gets each captured PCM frame before it is sent and may change it in
 * place; returns whether the frame is to be sent.
 */
public interface ILVLiveIntercomVoiceChangeListener {
    boolean onAudioData(byte[] data, int length);
}
