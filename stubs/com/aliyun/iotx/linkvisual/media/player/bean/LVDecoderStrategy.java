// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** Which video decoder the player prefers. */
public enum LVDecoderStrategy {
    LV_DECODER_STRATEGY_HARDWARE_FIRST(0),
    LV_DECODER_STRATEGY_SOFTWARE_ONLY(1);

    private final int value;

    LVDecoderStrategy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
