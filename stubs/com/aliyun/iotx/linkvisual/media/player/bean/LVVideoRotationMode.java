// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** Clockwise rotation applied when drawing or grabbing frames. */
public enum LVVideoRotationMode {
    LV_VIDEO_ROTATE_0_CLOCKWISE(0),
    LV_VIDEO_ROTATE_90_CLOCKWISE(90),
    LV_VIDEO_ROTATE_180_CLOCKWISE(180),
    LV_VIDEO_ROTATE_270_CLOCKWISE(270);

    private final int value;

    LVVideoRotationMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Maps the native int back to the constant; unknown values give LV_VIDEO_ROTATE_0_CLOCKWISE. */
    public static LVVideoRotationMode parseInt(int value) {
        for (LVVideoRotationMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return LV_VIDEO_ROTATE_0_CLOCKWISE;
    }
}
