/*
 * Holder types for an NVR channel list: NVRChannelList wraps a LinkedList of items, each giving a
 * sub-device's name, UID, channel number and state.
 */
package com.bravavio.ac18pro.module.lan_device.bean;

import java.util.LinkedList;

public class NVRPropertiesResp {
    public static class NVRChannelList {
        public LinkedList<NVRChannelListItem> value;

        public static class NVRChannelListItem {
            public String DeviceName;// 子设备名称
            public String ProductKey;// 子设备UID
            public int ChannelNumber;// 通道号
            public int ChannelState;
        }
    }
}
