// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.audio.in;

/** Whether an LVAudioRecorder is capturing. */
public enum AudioRecorderState {
    IDLE,
    STARTED
}
