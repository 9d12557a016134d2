// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

/** Half duplex: the app only sends while talking; full duplex: both sides at once. */
public enum LVLiveIntercomMode {
    HalfDuplexTalk(0),
    FullDuplexTalk(1);

    private final int value;

    LVLiveIntercomMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
