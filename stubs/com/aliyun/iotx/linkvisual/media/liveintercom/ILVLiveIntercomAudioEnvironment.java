// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.liveintercom;

/** Called by the native intercom around a talk session to route audio and to undo the routing. */
public interface ILVLiveIntercomAudioEnvironment {
    boolean prepareSync();

    boolean recovery();
}
