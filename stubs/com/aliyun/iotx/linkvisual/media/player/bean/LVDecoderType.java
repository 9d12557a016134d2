// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** Decoder actually in use. */
public enum LVDecoderType {
    LV_DECODER_TYPE_NONE(0),
    LV_DECODER_TYPE_HARDWARE(1),
    LV_DECODER_TYPE_SOFTWARE(2);

    private final int value;

    LVDecoderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Maps the native int back to the constant; unknown values give LV_DECODER_TYPE_NONE. */
    public static LVDecoderType parseInt(int value) {
        for (LVDecoderType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return LV_DECODER_TYPE_NONE;
    }
}
