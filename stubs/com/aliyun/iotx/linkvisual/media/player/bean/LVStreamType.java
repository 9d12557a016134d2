// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** Camera stream: main (high resolution) or sub (low resolution). */
public enum LVStreamType {
    LV_STREAM_TYPE_MAJOR(0),
    LV_STREAM_TYPE_MINOR(1);

    private final int value;

    LVStreamType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
