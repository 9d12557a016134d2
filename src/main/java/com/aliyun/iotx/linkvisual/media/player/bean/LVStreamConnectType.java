/*
 * Maps the numeric connection codes 0 to 3 to enum constants and back.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

/**
 * 底层连接类型
 */
public enum  LVStreamConnectType {
    LV_STREAM_CONNECT_TYPE_LOCAL(0),//局域网穿透
    LV_STREAM_CONNECT_TYPE_SRFLX(1),//公网穿透
    LV_STREAM_CONNECT_TYPE_RELAY(2),//远程连接
    LV_STREAM_CONNECT_TYPE_IPV6(3),
    ;

    private int value;

    LVStreamConnectType(int value) {
        this.value = value;
    }

    /**
     * Checks each constant in order and returns the one whose code matches, so 2 gives
     * LV_STREAM_CONNECT_TYPE_RELAY; a code with no constant, such as 4, gives null.
     */
    public static LVStreamConnectType parseInt(int value){
        for (LVStreamConnectType lvStreamConnectType : LVStreamConnectType.values()) {
            if (lvStreamConnectType.value==value){
                return lvStreamConnectType;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
