/*
 * Process-wide shared state held in static fields: IoT panel devices keyed by string, a
 * string-to-string map of shared parameter data, the camera and all-device lists, and view flags.
 * Lookups walk sAllDevices by index. getDeviceByIotId also descends into NVR channel lists, while
 * getMainDeviceByIotId stays at the top level. unInitPanelMap releases each stored panel device,
 * and notifyUpdateDevice broadcasts a change action for listeners elsewhere.
 */
package com.bravavio.ac18pro.global_data;

import android.content.Context;
import android.content.Intent;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalVariable {
    /**
     * 存放IOT 初始化的panel 设备
     */
    public final static Map<String, PanelDevice> sPanelDeviceMap = new ConcurrentHashMap<>();

    /**
     * 存放公参数据，包括item
     */
    public final static Map<String, String> sAbilityDeviceMap = new ConcurrentHashMap<>();
    public final static ArrayList<CommonDevice> sIpcList = new ArrayList<>();
    public final static List<CommonDevice> sAllDevices = new ArrayList<>();

    //是否支持副通道能力
    public static boolean isAuxChnSupport = false;
    public static boolean isSmallModeView = false;

    public static Map<String, Boolean> isG4ActivatedMap = new ConcurrentHashMap<>();//每个2g or 3g or 4g 通道是否激活 key:camera iotId，value:true;激活 false：未激活

    /**
     * 解除全部panel device
     */
    public static void unInitPanelMap() {
        // Each stored panel gets uninit, but no entry is removed, so the map still holds the
        // released devices after this returns.
        Set<Map.Entry<String, PanelDevice>> entrySet = sPanelDeviceMap.entrySet();
        Iterator<Map.Entry<String, PanelDevice>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PanelDevice> next = iterator.next();
            PanelDevice panelDevice = next.getValue();
            if (panelDevice != null) {
                panelDevice.uninit();
            }
        }

    }

    /**
     * 根据IOTID 获取设备,包含录像机下的通道
     *
     * @param iotId
     * @return
     */
    public static CommonDevice getDeviceByIotId(String iotId) {
        // Each top-level device is checked before its channels, and the first match in list order
        // wins. For example, with sAllDevices holding NVR A with channels c1 and c2, the id "c2"
        // fails on A, then finds c2 in A's channel list.
        for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
            CommonDevice device = GlobalVariable.sAllDevices.get(i);
            String mainDevIotId = device.getIotId();
            // A null iotId never matches, because String.equals(null) is false, so the method ends
            // up returning null.
            if (mainDevIotId.equals(iotId)) {
                return device;
            }
            if (device.isNVR()) {
                ArrayList<CommonDevice> channelList = device.getChannelList();
                if (channelList != null && channelList.size() > 0) {
                    for (int j = 0; j < channelList.size(); j++) {
                        CommonDevice comDevice = channelList.get(j);
                        if (comDevice.getIotId().equals(iotId)) {
                            return comDevice;
                        }
                    }
                }
            }
        }
        // Reached when nothing matches, including when sAllDevices is empty.
        return null;
    }

    /**
     * 根据IOTID 获取主设备
     *
     * @param iotId
     * @return
     */
    public static CommonDevice getMainDeviceByIotId(String iotId) {
        // Channel ids under an NVR are not searched, so passing a channel's id returns null here.
        for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
            CommonDevice device = GlobalVariable.sAllDevices.get(i);
            String mainDevIotId = device.getIotId();
            if (mainDevIotId.equals(iotId)) {
                return device;
            }
        }
        return null;
    }


    public static void notifyUpdateDevice(Context context) {
        // The intent carries only the action string, with no extras, so receivers learn that
        // something changed but not which device.
        context.sendBroadcast(new Intent("device_config_change_action"));
    }
}
