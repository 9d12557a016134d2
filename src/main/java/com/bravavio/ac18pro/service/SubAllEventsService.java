/*
 * Subscribes to all thing-model events of every PanelDevice in GlobalVariable.sPanelDeviceMap and
 * mirrors the reported values onto the matching CommonDevice. It also asks online NVR channels for
 * their extra capabilities over a private protocol. onStartCommand first subscribes, initializing
 * devices where needed, then runs the capability scan on a fresh single-thread executor. Event
 * callbacks go to parseAllEventsData, which reuses one StringBuilder as a change log and calls
 * GlobalVariable.notifyUpdateDevice when a tracked field changed. Capability replies go into
 * sAbilityDeviceMap and onto the channel with the same iotId. onDestroy uninitializes the panel
 * devices and stops the executor.
 */
package com.bravavio.ac18pro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.NvrMainPropertyBean;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.AbilitySetResponse;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.api.DeviceManager;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import ipc.android.sdk.impl.Defines;

public class SubAllEventsService extends Service {

    public static final String TAG = SubAllEventsService.class.getSimpleName();
    /**
     * Replaced on every start command, so at most one scan executor is current at a time.
     */
    private ExecutorService executorService;
    private Gson gson;
    /**
     * Shared by every event callback as a log of changed fields. It is cleared at the start of
     * each parseAllEventsData call, so it only ever describes the latest event.
     */
    private StringBuilder stringBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.dTag(TAG, "---onCreate---");
        gson = new Gson();
        stringBuilder = new StringBuilder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only used through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.dTag(TAG, "---onStartCommand---");
        // Runs on the main thread, as onStartCommand does, while device init and subscription
        // results arrive later through callbacks.
        subDevicesAllEvents(getApplication());

        // The previous executor is stopped with shutdownNow before a new one is created, so a
        // repeated start command does not queue its scan behind an older one.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdownNow();
        }
        executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            startQueryExtraCapabilities();
        });

        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // someone starts it again.
        return Service.START_NOT_STICKY;
    }

    /**
     * Queries a channel only when its NVR's getStatus() equals 1, the channel's getChannelState()
     * equals 1, and sPanelDeviceMap holds a PanelDevice for the channel's iotId. Channels that
     * fail any check are skipped silently. Runs on the executor thread.
     */
    private void startQueryExtraCapabilities() {
        for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
            CommonDevice commonDevice = GlobalVariable.sAllDevices.get(i);
            if (commonDevice.isNVR() && commonDevice.getStatus() == 1) {
                ArrayList<CommonDevice> channeList = commonDevice.getChannelList();
                if (channeList != null) {
                    for (int j = 0; j < channeList.size(); j++) {
                        CommonDevice subDevice = channeList.get(j);
                        if (subDevice.getChannelState() == 1) {
                            PanelDevice subPanelDevice = GlobalVariable.sPanelDeviceMap.get(subDevice.getIotId());
                            if (subPanelDevice != null) {
                                queryExtraCapabilitiesByPrivateProtocol(subDevice, subPanelDevice);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 所有设备订阅所有事件通道
     *
     * @param context
     */
    private void subDevicesAllEvents(Context context) {

        // Every map value is handed to subAllEvent, whether or not it has been initialized yet.
        Set<Map.Entry<String, PanelDevice>> entries = GlobalVariable.sPanelDeviceMap.entrySet();
        Iterator<Map.Entry<String, PanelDevice>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PanelDevice> next = iterator.next();
            subAllEvent(context, next.getValue());
        }
    }

    /**
     * 订阅设备的全部事件
     *
     * @param context
     * @param panelDevice
     */
    private void subAllEvent(Context context, PanelDevice panelDevice) {
        // An initialized device subscribes at once. Otherwise init runs first, and the
        // subscription happens only if the init callback reports success; a failed init is not
        // retried here.
        if (panelDevice.isInit()) {
            panelDevice.subAllEvents((iot_id, topic, data) -> {
                Log.w("event", "subAllEvents onNotify iot_id:" + iot_id + ",topic:" + topic + ",data:" + data);
                // Notifications with a null payload are only logged and never parsed.
                if (data != null) {
                    parseAllEventsData(context, iot_id, topic, data);
                }
            }, (bSuc, data) -> {
                Log.w("event", "subAllEvents onComplete bSuc:" + bSuc + ",data:" + data);
            });
        } else {
            panelDevice.init(context, (b, o) -> {
                if (b) {
                    panelDevice.subAllEvents((iot_id, topic, data) -> {
                        Log.w("event", "subAllEvents onNotify iot_id:" + iot_id + ",topic:" + topic + ",data:" + data);
                        if (data != null) {
                            parseAllEventsData(context, iot_id, topic, data);
                        }
                    }, (bSuc, data) -> {
                        Log.w("event", "subAllEvents onComplete bSuc:" + bSuc + ",data:" + data);
                    });
                }
            });
        }
    }

    /**
     * 解析处理设备的各种事件值
     *
     * @param context
     * @param iot_id
     * @param topic
     * @param data
     */
    private void parseAllEventsData(Context context, String iot_id, String topic, Object data) {
        stringBuilder.delete(0, stringBuilder.length());
        // Events whose iotId has no CommonDevice are dropped before any parsing.
        CommonDevice commonDevice = GlobalVariable.getDeviceByIotId(iot_id);
        if (commonDevice == null) {
            return;
        }
        // Only changes to nine fields set this flag: network type, storage status, cruise switch,
        // PTZ status, voice intercom type, lens cover, PTZ step interval, monitoring mode and
        // status. Every other field is updated without triggering notifyUpdateDevice.
        boolean dataChanged = false;
        // The topic suffix chooses the branch. A "notify" topic, or any other suffix, leaves
        // dataChanged false, so nothing is broadcast.
        if (topic.endsWith("events")) {//上下行事件
            // For event topics only the identifier is read. Neither branch changes the device or
            // sets dataChanged.
            Object identifierObj = JSONPath.eval(data, "$.identifier");
            if (identifierObj.toString().equals("AlarmEvent")) {
            } else if (identifierObj.toString().equals("WifiList")) {
                try {
                    JSONPath.eval(data, "$.value");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (topic.endsWith("properties")) {//属性事件

            // fastjson's JSONPath.eval returns null when a path is absent, so each property below
            // is handled only if the message carries it. The channel count is only logged.
            Object ChannelCount = JSONPath.eval(data, "$.items.ChannelNumber.value");
            stringBuilder.append("\tChannelCount:" + ChannelCount);

            // The whole ChannelList item, not just its value, is passed on for Gson parsing.
            Object ChannelListObj = JSONPath.eval(data, "$.items.ChannelList");
            stringBuilder.append("\tChannelListObj:" + ChannelListObj);
            parseChannelListObj(iot_id, ChannelListObj);

            Object networkType = JSONPath.eval(data, "$.items.NetworkType.value");
            // The instanceof check drops values that fastjson did not produce as an Integer. For
            // example, a quoted "1" is ignored.
            if (networkType != null && networkType instanceof Integer) {
                int myNetworkType = (int) networkType;
                if (myNetworkType != commonDevice.getNetworkType()) {
                    commonDevice.setNetworkType(myNetworkType);
                    dataChanged = true;
                }
                if (myNetworkType == 0) {//无信号
                } else if (myNetworkType == 1) {// WIFI
                    // Both the WIFI and 4G branches read WifiQuality into the same field and
                    // differ only in the log label. A quality change is stored but does not set
                    // dataChanged.
                    networkType = JSONPath.eval(data, "$.items.WifiQuality.value");
                    if (networkType != null && networkType instanceof Integer) {
                        int myNetworkQuality = (int) networkType;
                        if (myNetworkQuality != commonDevice.getWifiQuality()) {
                            commonDevice.setWifiQuality(myNetworkQuality);
                            stringBuilder.append("\tmyWifiQuality:" + myNetworkQuality);
                        }
                    }
                } else if (myNetworkType == 2) {//4G
                    networkType = JSONPath.eval(data, "$.items.WifiQuality.value");
                    if (networkType != null && networkType instanceof Integer) {
                        int myNetworkQuality = (int) networkType;
                        if (myNetworkQuality != commonDevice.getWifiQuality()) {
                            commonDevice.setWifiQuality(myNetworkQuality);
                            stringBuilder.append("\tmy4GQuality:" + myNetworkQuality);
                        }
                    }
                }
            }

            Object pilotPowerLight = JSONPath.eval(data, "$.items.pilotPowerLight.value");
            if (pilotPowerLight != null && pilotPowerLight instanceof Integer) {
                int myPilotPowerLight = (int) pilotPowerLight;
                if (myPilotPowerLight != commonDevice.getPilotPowerLight()) {
                    commonDevice.setPilotPowerLight(myPilotPowerLight);
                    stringBuilder.append("\tmyPilotPowerLight:" + myPilotPowerLight);
                }
            }

            Object streamVideoQualityValObj = JSONPath.eval(data, "$.items.StreamVideoQuality.value");
            if (streamVideoQualityValObj != null && streamVideoQualityValObj instanceof Integer) {
                int myStreamVideoQualityValObj = (int) streamVideoQualityValObj;
                // A differing video quality is only written to the log buffer. The device field
                // and dataChanged are left untouched.
                if (myStreamVideoQualityValObj != commonDevice.getStreamVideoQuality()) {
                    stringBuilder.append("\tmyStreamVideoQualityValObj:" + myStreamVideoQualityValObj);
                }
            }

            // Example: items {"StorageStatus":{"value":2}} on a device whose stored value is 0
            // stores 2, appends "\tmyStorageStatusObj:2", and sets dataChanged, so
            // notifyUpdateDevice runs at the end.
            Object storageStatusObj = JSONPath.eval(data, "$.items.StorageStatus.value");
            if (storageStatusObj != null && storageStatusObj instanceof Integer) {
                int myStorageStatusObj = (int) storageStatusObj;
                if (myStorageStatusObj != commonDevice.getStorageStatus()) {
                    commonDevice.setStorageStatus(myStorageStatusObj);
                    stringBuilder.append("\tmyStorageStatusObj:" + myStorageStatusObj);
                    dataChanged = true;
                }
            }

            Object cruisesSwitchObj = JSONPath.eval(data, "$.items.CruisesSwitch.value");
            if (cruisesSwitchObj != null && cruisesSwitchObj instanceof Integer) {
                int myCruisesSwitchObj = (int) cruisesSwitchObj;
                if (myCruisesSwitchObj != commonDevice.getCruisesSwitch()) {
                    commonDevice.setCruisesSwitch(myCruisesSwitchObj);
                    stringBuilder.append("\tmyCruisesSwitchObj:" + myCruisesSwitchObj);
                    dataChanged = true;
                }
            }

            Object PresetList = JSONPath.eval(data, "$.items.PresetList.value");
            if (PresetList != null) {
                //数据值有变化在去触发更新列表的事件
                if (!PresetList.toString().equals(commonDevice.getPrePointList().toString())) {
                    if (!TextUtils.isEmpty(commonDevice.getIotId())) {
                        LogUtils.dTag(TAG, "预置点列表发生改变：" + PresetList);
                        // Subscribers receive code 998 with the raw list value before the device's
                        // copy is replaced.
                        EventBus.getDefault().post(new MessageEvent(commonDevice.getIotId(), 998, PresetList));
                        commonDevice.setPrePointList(PresetList);
                    }
                }
            }
            Object PtzStatusObj = JSONPath.eval(data, "$.items.PtzStatus.value");
            // Unlike most fields, PTZ status is not compared with the stored value. Every message
            // that carries it posts code 999 and sets dataChanged, so notifyUpdateDevice runs each
            // time.
            if (PtzStatusObj != null && PtzStatusObj instanceof Integer) {
                if (!TextUtils.isEmpty(commonDevice.getIotId())) {
                    int mPtzStatus = (int) PtzStatusObj;
                    commonDevice.setPtzStatus(mPtzStatus);
                    LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
                    LogUtils.dTag("LivePlayerActivity", " service 云台状态属性：" + mPtzStatus);
                    stringBuilder.append("\tmPtzStatus:" + PtzStatusObj);
                    dataChanged = true;
                    //发送云台状态事件通知
                    EventBus.getDefault().post(new MessageEvent(commonDevice.getIotId(), 999, PtzStatusObj));
                }
            }

            Object voiceIntercomTypeObj = JSONPath.eval(data, "$.items.VoiceIntercomType.value");
            if (voiceIntercomTypeObj != null && voiceIntercomTypeObj instanceof Integer) {
                int myVoiceIntercomTypeObj = (int) voiceIntercomTypeObj;
                if (myVoiceIntercomTypeObj != commonDevice.getVoiceIntercomType()) {
                    commonDevice.setVoiceIntercomType(myVoiceIntercomTypeObj);
                    stringBuilder.append("\tmyVoiceIntercomTypeObj:" + myVoiceIntercomTypeObj);
                    dataChanged = true;
                }
            }

            Object electricityObj = JSONPath.eval(data, "$.items.DevicePower.value");
            if (electricityObj != null && electricityObj instanceof Integer) {
                int myElectricityObj = (int) electricityObj;
                // Device power is stored on every message without comparison and never sets
                // dataChanged. Weak-light switch below works the same way.
                commonDevice.setDevicePower(myElectricityObj);
                stringBuilder.append("\tmyElectricityObj:" + myElectricityObj);
            }

            Object lensCoverTypeObj = JSONPath.eval(data, "$.items.LensCover.value");
            if (lensCoverTypeObj != null && lensCoverTypeObj instanceof Integer) {
                int myLensCoverTypeObj = (int) lensCoverTypeObj;
                if (myLensCoverTypeObj != commonDevice.getLensCover()) {
                    commonDevice.setLensCover(myLensCoverTypeObj);
                    stringBuilder.append("\tmyLensCoverTypeObj:" + myLensCoverTypeObj);
                    dataChanged = true;
                }
            }

            Object TrackHumanSwitchObj = JSONPath.eval(data, "$.items.TrackHumanSwitch.value");
            if (TrackHumanSwitchObj != null && TrackHumanSwitchObj instanceof Integer) {
                int myTrackHumanSwitchObj = (int) TrackHumanSwitchObj;
                //不判断值，每次都设置
                commonDevice.setOpenHumanTrack(myTrackHumanSwitchObj);
            }

            Object weakLightSwitchTypeObj = JSONPath.eval(data, "$.items.WeakLightSwitch.value");
            if (weakLightSwitchTypeObj != null && weakLightSwitchTypeObj instanceof Integer) {
                int myWeakLightSwitchTypeObj = (int) weakLightSwitchTypeObj;
                commonDevice.setWeakLightSwitch(myWeakLightSwitchTypeObj);
                stringBuilder.append("\tmyWeakLightSwitchTypeObj:" + myWeakLightSwitchTypeObj);
            }

            Object ptzSpeedObj = JSONPath.eval(data, "$.items.PtzStepInterval.value");
            if (ptzSpeedObj != null && ptzSpeedObj instanceof Integer) {
                int myPtzSpeedObj = (int) ptzSpeedObj;
                if (myPtzSpeedObj != commonDevice.getPtzStepInterval()) {
                    commonDevice.setPtzStepInterval(myPtzSpeedObj);
                    stringBuilder.append("\tmyPtzSpeedObj:" + myPtzSpeedObj);
                    dataChanged = true;
                }
            }

            // SN, Model and DeviceId accept any non-null value and store its toString, with no
            // type check and no change flag.
            Object serialObj = JSONPath.eval(data, "$.items.SN.value");
            if (serialObj != null) {
                commonDevice.setDeviceSN(serialObj.toString());
                stringBuilder.append("\tserialObj:" + serialObj);
            }

            Object modelObj = JSONPath.eval(data, "$.items.Model.value");
            if (modelObj != null) {
                commonDevice.setDeviceModel(modelObj.toString());
                stringBuilder.append("\tmodelObj:" + modelObj);
            }

            Object deviceId = JSONPath.eval(data, "$.items.DeviceId.value");
            if (deviceId != null) {
                commonDevice.setDeviceId(deviceId.toString());
                stringBuilder.append("\tdeviceId:" + deviceId);
            }

            Object monitoringModeObj = JSONPath.eval(data, "$.items.MonitoringMode.value");
            if (monitoringModeObj != null && monitoringModeObj instanceof Integer) {
                int myMonitoringModeObj = (int) monitoringModeObj;
                if (myMonitoringModeObj != commonDevice.getMonitoringMode()) {
                    commonDevice.setMonitoringMode(myMonitoringModeObj);
                    stringBuilder.append("\tmyMonitoringModeObj:" + myMonitoringModeObj);
                    dataChanged = true;
                }
            }

        } else if (topic.endsWith("status")) {
            Object StatusObj = JSONPath.eval(data, "$.status.value");
            if (StatusObj != null && StatusObj instanceof Integer) {
                // The value is already known to be an Integer, so parsing its string form gives
                // back the same int.
                int status = Integer.parseInt(StatusObj.toString());
                if (status != commonDevice.getStatus()) {
                    commonDevice.setStatus(status);
                    dataChanged = true;
                }
            }
        } else if (topic.endsWith("notify")) {
        }

        // The log holds only what this call appended. For example, a network-type change alone
        // sets dataChanged but appends nothing of its own, so the line shows just the ChannelCount
        // and ChannelListObj entries.
        if (dataChanged) {
            LogUtils.dTag(TAG, "iotId[" + iot_id + "]收到物模型事件属性变化：" + stringBuilder);
            GlobalVariable.notifyUpdateDevice(context);
        }
    }

    private void parseChannelListObj(String iotId, Object ChannelListObj) {
        if (ChannelListObj != null) {
            // Gson parses the string form of the JSON object into ChannelListDTO, so its field
            // names must match the payload keys.
            NvrMainPropertyBean.DataDTO.ChannelListDTO channelListDTO = gson.fromJson(ChannelListObj.toString(), NvrMainPropertyBean.DataDTO.ChannelListDTO.class);
            List<NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO> value = channelListDTO.getValue();
            for (int i = 0; i < value.size(); i++) {
                NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO valueDTO = value.get(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.dTag(TAG, "---onDestroy---");
        super.onDestroy();
        // Clears DeviceManager's cached access tokens before releasing the devices.
        DeviceManager.getInstance().clearAccessTokenCache();
        Set<Map.Entry<String, PanelDevice>> entries = GlobalVariable.sPanelDeviceMap.entrySet();
        Iterator<Map.Entry<String, PanelDevice>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PanelDevice> next = iterator.next();
            PanelDevice panelDevice = next.getValue();
            // Only non-null, initialized devices are uninitialized; the entries themselves stay in
            // the shared map.
            if (panelDevice != null && panelDevice.isInit()) {
                panelDevice.uninit();
            }
        }

        // Interrupts a capability scan that may still be running.
        executorService.shutdownNow();
    }

    /**
     * 私有协议获取设备能力集
     *
     * @param panelDevice
     */
    private void queryExtraCapabilitiesByPrivateProtocol(CommonDevice commonDevice, PanelDevice panelDevice) {
        // Follows the same init-then-act pattern as subAllEvent, using the service as the context.
        // Init details are logged when present, and the query is sent only on success.
        if (panelDevice.isInit()) {
            realQueryCapability(commonDevice, panelDevice);
        } else {
            panelDevice.init(this, (b, o) -> {
                if (o != null) {
                    LogUtils.dTag(TAG, "--panelDevice--init--" + o);
                }
                if (b) {
                    realQueryCapability(commonDevice, panelDevice);
                }
            });
        }
    }

    /**
     * Builds a SYSTEM_CONTROL_MESSAGE request with code CMD_GET_SYSTEMCONTROLSTRING and an empty
     * body, addressed to the channel's number. It then sends the message bytes, in the platform
     * default charset, through the channel's PanelDevice.
     */
    private void realQueryCapability(CommonDevice commonDevice, PanelDevice panelDevice) {
        String msgType = "SYSTEM_CONTROL_MESSAGE";
        int msgCode = Defines.CMD_GET_SYSTEMCONTROLSTRING;

        // 构建物模型报文
        String xml = "";

        String messages = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), msgType, msgCode, xml);
        // 透传
        PrivateProtocolUtil.p2PSendXml(commonDevice.getIotId(), panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
            if (isSuccess) {
                // The getter chain sits inside the try, so a missing level is caught and printed
                // instead of escaping the callback. An empty config string is neither cached nor
                // applied.
                AbilitySetResponse abilitySetResponse = (AbilitySetResponse) data;
                /**
                 * 处理数据
                 */
                try {
                    String systemConfigString = abilitySetResponse.getXmlTopsee().getMessageBody().getResponseParam().getSystemConfigString();
                    LogUtils.dTag("ability", "私有协议查询能力集：" + abilitySetResponse.getIotId() + "==>" + systemConfigString);
                    if (!TextUtils.isEmpty(systemConfigString)) {
                        // Keyed by the iotId carried in the response, not the one the request was
                        // sent to.
                        GlobalVariable.sAbilityDeviceMap.put(abilitySetResponse.getIotId(), systemConfigString);
                        updateGlobalDevices(abilitySetResponse.getIotId(), systemConfigString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On failure, a string payload that starts with "unsupport" carries a channel
                // iotId. For example, "unsupportabc" becomes "abc", and that device's isSupport is
                // set to false. replace strips every occurrence of the word, not only the prefix.
                if (data != null && data instanceof String) {
                    String unSupportIotId = (String) data;
                    if (unSupportIotId.startsWith("unsupport")) {
                        unSupportIotId = unSupportIotId.replace("unsupport", "");
                        CommonDevice channelDevice = GlobalVariable.getDeviceByIotId(unSupportIotId);
                        if (channelDevice != null) {
                            channelDevice.isSupport = false;
                            LogUtils.dTag(TAG, channelDevice.getNickName() + "-ch-" + channelDevice.getChannelNumber() + "===>unsupport");
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新全局设备信息
     *
     * @param iotId                设备iotId
     * @param systemConfigString   能力集的xml
     */
    private void updateGlobalDevices(String iotId, String systemConfigString) {
        // Guards against the device list not having been loaded yet.
        if (GlobalVariable.sAllDevices == null) {
            return;
        }

        // Only channels under NVR devices are searched. Every channel whose iotId matches gets the
        // capability string, so a channel listed under two NVRs is updated in both.
        for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
            CommonDevice commonDevice = GlobalVariable.sAllDevices.get(i);
            if (commonDevice.isNVR()) {
                ArrayList<CommonDevice> channelList = commonDevice.getChannelList();
                if (channelList != null && channelList.size() > 0) {
                    for (int j = 0; j < channelList.size(); j++) {
                        CommonDevice channelDevice = channelList.get(j);
                        if (!TextUtils.isEmpty(channelDevice.getIotId()) && channelDevice.getIotId().equals(iotId)) {
                            channelDevice.setExtraCapabilities(systemConfigString);
                        }
                    }
                }
            }
        }
    }
}
