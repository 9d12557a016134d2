// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** How video fits the view: whole picture with bars (fit) or cropped to fill. */
public enum LVVideoScalingMode {
    LV_VIDEO_SCALING_MODE_FIT(0),
    LV_VIDEO_SCALING_MODE_FILL(1);

    private final int value;

    LVVideoScalingMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
