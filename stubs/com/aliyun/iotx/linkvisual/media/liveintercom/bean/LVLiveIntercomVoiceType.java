// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

/** Built-in voice changer presets. */
public enum LVLiveIntercomVoiceType {
    LV_VOICE_TYPE_NONE(0),
    LV_VOICE_TYPE_MALE(1),
    LV_VOICE_TYPE_FEMALE(2);

    private final int value;

    LVLiveIntercomVoiceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
