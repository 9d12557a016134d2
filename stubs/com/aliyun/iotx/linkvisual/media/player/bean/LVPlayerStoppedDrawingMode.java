// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** What the view shows once playback stops: black, or the last frame. */
public enum LVPlayerStoppedDrawingMode {
    LV_ALWAYS_BLACK(0),
    LV_ALWAYS_KEEP_LAST_FRAME(1);

    private final int value;

    LVPlayerStoppedDrawingMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
