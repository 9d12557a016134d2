// Stand-in for a camera device behind the IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): a plain stand-in that lets the project's code run.
package com.aliyun.alink.linksdk.tmp.device.panel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.alink.linksdk.tools.AError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A simulated device (a camera, a gun-ball camera, an NVR, or a camera on an NVR channel) that the
 * stand-in cloud registers when it creates an account's devices. It keeps its thing-model
 * properties (a write is read back and pushed to subscribers as a "properties" message), answers
 * its services (QueryRecordList from its simulated SD card, MSG_EXCHANGE by the private protocol of
 * {@link PrivateProtocolDevice}, the others acknowledged) and pushes its events.
 *
 * <p>Test hooks: {@link #fireEvent} makes a device report an event (it reaches the subAllEvents
 * subscribers and, for alarm events, the cloud's message center), {@link #setOnline} makes it go
 * off or on line, {@link #find} gives the device of an iotId.
 */
public final class SimulatedDevice {

    /** What the device is; the properties it starts with follow from it. */
    public enum Kind {
        CAMERA, GUN_BALL, NVR, CHANNEL
    }

    /** Where a device reports its events, so that the cloud can turn alarms into messages. */
    public interface CloudReport {
        void onDeviceEvent(String iotId, String identifier, JSONObject value, long timeMillis);
    }

    private static final Map<String, SimulatedDevice> DEVICES = new ConcurrentHashMap<>();
    /** The devices' own link: what they push goes out on these background threads (a panel's calls go on its own). */
    static final ExecutorService LINK = Executors.newCachedThreadPool(SimulatedDevice::linkThread);
    private static volatile CloudReport cloudReport;

    static Thread linkThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "device-link");
        thread.setDaemon(true);
        return thread;
    }
    /** The product of the cameras with a 4G module and a SIM card. */
    public static final String PRODUCT_4G = "a1SiIpc4G01";
    /** The newest firmware the release server offers; a device that starts an upgrade gets it. */
    static final String LATEST_FIRMWARE = "V1.0.1";

    private final String iotId;
    private final String productKey;
    private final String deviceName;
    private final Kind kind;
    private final long createdAt = System.currentTimeMillis();
    private final JSONObject properties = new JSONObject(true);
    private final List<IPanelEventCallback> subscribers = new CopyOnWriteArrayList<>();
    private final List<SimulatedDevice> channels = new CopyOnWriteArrayList<>();
    /** The NVR or gun-ball device this camera is a channel of, or null. */
    private volatile SimulatedDevice gateway;
    private final PrivateProtocolDevice protocol;
    private volatile boolean online = true;
    /** When the SD card was last formatted; recordings before it are gone. */
    private volatile long formattedAt;
    private volatile String firmwareVersion = "V1.0.0";
    private final String kernelVersion = "4.9.37";
    /** The SIM card's data plan in MB: used and total (4G cameras only). */
    private volatile double usedFlow = 1536.5;
    private final double totalFlow = 10240;

    private SimulatedDevice(String iotId, String productKey, String deviceName, Kind kind) {
        this.iotId = iotId;
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.kind = kind;
        this.protocol = new PrivateProtocolDevice(this);
        initProperties();
    }

    /** Creates (or gives back) the device of an iotId. Called by the cloud as it makes devices. */
    public static SimulatedDevice register(String iotId, String productKey, String deviceName, Kind kind) {
        return DEVICES.computeIfAbsent(iotId, id -> new SimulatedDevice(id, productKey, deviceName, kind));
    }

    /** The device of an iotId, or null when no device has that id. */
    public static SimulatedDevice find(String iotId) {
        return iotId == null ? null : DEVICES.get(iotId);
    }

    public static void setCloudReport(CloudReport report) {
        cloudReport = report;
    }

    /**
     * Test hook: the device reports an event now. Subscribers get it on the "events" topic; an
     * alarm event (identifier "AlarmEvent") is also reported to the cloud, which files it as a
     * push message. Returns false when no device has that iotId.
     */
    public static boolean fireEvent(String iotId, String identifier, Map<String, Object> params) {
        SimulatedDevice device = find(iotId);
        if (device == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        JSONObject value = params == null ? new JSONObject() : new JSONObject(params);
        JSONObject message = new JSONObject(true);
        message.put("iotId", iotId);
        message.put("identifier", identifier);
        message.put("value", value);
        message.put("time", now);
        device.push("/thing/events", message.toJSONString());
        CloudReport report = cloudReport;
        if (report != null) {
            report.onDeviceEvent(iotId, identifier, value, now);
        }
        return true;
    }

    /** Test hook: the device goes on line (status 1) or off line (status 3). */
    public static boolean setOnline(String iotId, boolean online) {
        SimulatedDevice device = find(iotId);
        if (device == null) {
            return false;
        }
        device.online = online;
        JSONObject status = new JSONObject(true);
        status.put("value", online ? 1 : 3);
        status.put("time", System.currentTimeMillis());
        JSONObject message = new JSONObject(true);
        message.put("iotId", iotId);
        message.put("status", status);
        device.push("/thing/status", message.toJSONString());
        SimulatedDevice gateway = device.gateway;
        if (gateway != null) {
            // the gateway reports its channel's new state
            gateway.store("ChannelList", gateway.channelList());
            JSONObject items = new JSONObject(true);
            synchronized (gateway.properties) {
                items.put("ChannelList", gateway.properties.get("ChannelList"));
            }
            JSONObject report = new JSONObject(true);
            report.put("iotId", gateway.iotId);
            report.put("items", items);
            gateway.push("/thing/properties", report.toJSONString());
        }
        return true;
    }

    public String getIotId() {
        return iotId;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Kind getKind() {
        return kind;
    }

    public boolean isOnline() {
        return online;
    }

    long getCreatedAt() {
        return createdAt;
    }

    /** Puts a camera on the next channel of this NVR or gun-ball device. */
    public void addChannel(SimulatedDevice channel) {
        channels.add(channel);
        channel.gateway = this;
        store("ChannelNumber", Math.max(channels.size(), kind == Kind.NVR ? 4 : 2));
        store("ChannelList", channelList());
    }

    /**
     * The camera on an NVR's channel, by the private protocol's Msg_channel (channel 1 is "0";
     * "-1" is the NVR itself), or null for no such channel.
     */
    SimulatedDevice nvrChannel(String msgChannel) {
        try {
            int index = Integer.parseInt(msgChannel.trim());
            return kind == Kind.NVR && index >= 0 && index < channels.size() ? channels.get(index) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JSONArray channelList() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < channels.size(); i++) {
            SimulatedDevice ch = channels.get(i);
            JSONObject entry = new JSONObject(true);
            entry.put("ChannelNumber", i + 1);
            entry.put("ChannelState", ch.online ? 1 : 0);
            entry.put("DeviceName", ch.deviceName);
            entry.put("ProductKey", ch.productKey);
            list.add(entry);
        }
        return list;
    }

    /** The capability names the device reports, as the protocol's capability string. */
    String capabilities() {
        switch (kind) {
            case NVR:
                return "storage_support,audio_support,md_18x22,cloud_storage,alarm_push,nvr_reboot";
            case GUN_BALL:
                return "ptz_control,ptz_4_direction,audio_support,humantrack,VideoPD,md_18x22,alarm_led,"
                        + "storage_support,cloud_storage,audio_action,arming_audiodesc";
            case CHANNEL:
                return "audio_support,md_18x22,VideoPD,storage_support";
            default:
                return "ptz_control,ptz_8_direction,audio_support,humantrack,VideoPD,md_18x22,alarm_led,"
                        + "storage_support,cloud_storage,audio_action,aec_enable,mute_ptz_turn,be_set_mtu,"
                        + "arming_bytime,alarm_arming,AlarmVG" + (iccid() != null ? ",mobile_net" : "");
        }
    }

    /** The model name the device reports (property "Model", and the type in its version string). */
    String model() {
        return kind == Kind.NVR ? "NVR-4CH" : kind == Kind.GUN_BALL ? "GB-2L" : "IPC-1080P";
    }

    String firmwareVersion() {
        return firmwareVersion;
    }

    String kernelVersion() {
        return kernelVersion;
    }

    /** A started upgrade installs the latest release. */
    void upgradeFirmware() {
        firmwareVersion = LATEST_FIRMWARE;
    }

    /** The ICCID of the device's SIM card, or null for a device without one. */
    String iccid() {
        return PRODUCT_4G.equals(productKey) ? "8986112" + String.format(java.util.Locale.US, "%013d", Math.abs((long) deviceName.hashCode())) : null;
    }

    /** Whether the card's data plan still has data left. */
    boolean simActive() {
        return usedFlow < totalFlow;
    }

    /**
     * The data plan of the SIM card with this ICCID, for the account server: {used MB, total MB,
     * plan end in ms}, or null when no device has that card.
     */
    public static double[] dataPlan(String iccid) {
        for (SimulatedDevice device : all()) {
            if (iccid != null && iccid.equals(device.iccid())) {
                return new double[]{device.usedFlow, device.totalFlow, device.createdAt + 365L * 24 * 3600 * 1000};
            }
        }
        return null;
    }

    private void initProperties() {
        String serial = "SN" + Integer.toHexString(deviceName.hashCode()).toUpperCase();
        store("SN", serial);
        store("Model", model());
        store("DeviceId", deviceName);
        store("ExtraCapabilities", capabilities());
        store("MonitoringMode", 1);
        if (kind == Kind.NVR) {
            store("ChannelNumber", 4);
            store("ChannelList", new JSONArray());
            JSONArray freq = new JSONArray();
            for (int i = 0; i < 4; i++) {
                JSONObject entry = new JSONObject(true);
                entry.put("channel", i);
                entry.put("frequency", 0);
                freq.add(entry);
            }
            store("AlarmFreq", freq);
            return;
        }
        store("NetworkType", 1);
        store("WifiQuality", 80);
        store("StorageStatus", 1);
        store("StreamVideoQuality", 0);
        store("VoiceIntercomType", 1);
        store("LensCover", 0);
        store("WeakLightSwitch", 0);
        store("pilotPowerLight", 1);
        store("work4gcard", 0);
        if (iccid() != null) {
            store("NetworkType", 2);
            store("work4gcard", 1);
            JSONObject sim = new JSONObject(true);
            sim.put("ICCID", iccid());
            store("SIMInfo2", sim);
        }
        if (kind == Kind.CAMERA || kind == Kind.GUN_BALL) {
            store("TrackHumanSwitch", 0);
            store("PtzStepInterval", 5);
            store("PtzStatus", 0);
            store("CruisesSwitch", 0);
            store("PresetList", new JSONArray());
        }
        if (kind == Kind.GUN_BALL) {
            store("gunball_track_mode", 0);
            store("ChannelNumber", 2);
            store("ChannelList", new JSONArray());
        }
    }

    private void store(String identifier, Object value) {
        JSONObject property = new JSONObject(true);
        property.put("value", value);
        property.put("time", System.currentTimeMillis());
        synchronized (properties) {
            properties.put(identifier, property);
        }
    }

    // ---- what PanelDevice asks of the device (called on the link threads) ----

    Object readProperties() {
        if (!online) {
            return offline();
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        synchronized (properties) {
            answer.put("data", JSON.parseObject(properties.toJSONString()));
        }
        return answer.toJSONString();
    }

    Object writeProperties(String params) {
        if (!online) {
            return offline();
        }
        JSONObject request = JSON.parseObject(params);
        JSONObject items = request == null ? null : request.getJSONObject("items");
        if (items == null || items.isEmpty()) {
            return new AError(400, "no items to set");
        }
        JSONObject reported = new JSONObject(true);
        for (Map.Entry<String, Object> item : items.entrySet()) {
            store(item.getKey(), item.getValue());
            synchronized (properties) {
                reported.put(item.getKey(), properties.get(item.getKey()));
            }
        }
        JSONObject message = new JSONObject(true);
        message.put("iotId", iotId);
        message.put("items", reported);
        push("/thing/properties", message.toJSONString());
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        answer.put("data", new JSONObject());
        return answer.toJSONString();
    }

    Object callService(String params) {
        if (!online) {
            return offline();
        }
        JSONObject request = JSON.parseObject(params);
        String identifier = request == null ? null : request.getString("identifier");
        JSONObject args = request == null || request.getJSONObject("args") == null
                ? new JSONObject() : request.getJSONObject("args");
        if (identifier == null) {
            return new AError(400, "no service identifier");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        switch (identifier) {
            case "MSG_EXCHANGE":
                answer.put("data", protocol.exchange(args));
                break;
            case "QueryRecordList":
                answer.put("data", sdCardRecords(args));
                break;
            case "PTZActionControl":
                presetAction(args);
                answer.put("data", new JSONObject());
                break;
            case "StopVoiceIntercom":
            case "debugcmd":
                answer.put("data", new JSONObject());
                break;
            default:
                return new AError(404, "service not found: " + identifier);
        }
        return answer.toJSONString();
    }

    /**
     * The presets of PTZActionControl: add (101), delete (107), rename (135), set home (133) and
     * clear home (134) change the PresetList property, which is stored and reported; the other
     * action types move the lens and change nothing kept. One change at a time: a batch of deletes
     * comes in at once.
     */
    private synchronized void presetAction(JSONObject args) {
        int type = args.getIntValue("ActionType");
        int step = args.getIntValue("Step");
        if (type != 101 && type != 107 && type != 135 && type != 133 && type != 134) {
            return;
        }
        JSONArray list;
        synchronized (properties) {
            JSONObject property = properties.getJSONObject("PresetList");
            list = property == null || property.getJSONArray("value") == null
                    ? new JSONArray() : JSON.parseArray(property.getJSONArray("value").toJSONString());
        }
        if (type == 101) {
            list.removeIf(p -> ((JSONObject) p).getIntValue("PresetNum") == step);
            JSONObject preset = new JSONObject(true);
            preset.put("PresetNum", step);
            preset.put("PresetName", args.getString("Name"));
            preset.put("IsHome", 0);
            list.add(preset);
        } else if (type == 107) {
            list.removeIf(p -> ((JSONObject) p).getIntValue("PresetNum") == step);
        }
        for (Object p : list) {
            JSONObject preset = (JSONObject) p;
            boolean same = preset.getIntValue("PresetNum") == step;
            if (type == 135 && same) {
                preset.put("PresetName", args.getString("Name"));
            } else if (type == 133 || type == 134) {
                preset.put("IsHome", type == 133 && same ? 1 : 0);
            }
        }
        store("PresetList", list);
        JSONObject items = new JSONObject(true);
        synchronized (properties) {
            items.put("PresetList", properties.get("PresetList"));
        }
        JSONObject message = new JSONObject(true);
        message.put("iotId", iotId);
        message.put("items", items);
        // reported a moment after the service's answer, as the device does once it has moved
        LINK.execute(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            push("/thing/properties", message.toJSONString());
        });
    }

    /**
     * The simulated SD card records continuously in 10-minute files, one starting at every full
     * and half hour since the device was made (from the day before), until now.
     */
    /** Start of the SD card's first recording, in seconds. */
    long sdCardFirstRecord() {
        long first = Math.max((createdAt / 1000L) - 24 * 3600L, formattedAt / 1000L + 1799L);
        return first - first % 1800L;
    }

    private JSONObject sdCardRecords(JSONObject args) {
        long begin = args.getLongValue("BeginTime");
        long end = args.getLongValue("EndTime");
        int max = args.containsKey("QuerySize") ? args.getIntValue("QuerySize") : 512;
        long first = sdCardFirstRecord();
        long now = System.currentTimeMillis() / 1000L;
        JSONArray list = new JSONArray();
        long start = Math.max(first, begin - begin % 1800L);
        for (long t = start; t < end && t + 600 <= now && list.size() < max; t += 1800L) {
            if (t + 600 <= begin) {
                continue;
            }
            JSONObject record = new JSONObject(true);
            record.put("BeginTime", t);
            record.put("EndTime", t + 600);
            record.put("FileName", deviceName + "_" + t + ".mp4");
            record.put("Size", 600 * 64 * 1024);
            record.put("Type", 0);
            list.add(record);
        }
        JSONObject data = new JSONObject(true);
        data.put("RecordList", list);
        return data;
    }

    /** The SD card's recordings as the storage info counts them: how many MB are used. */
    int sdCardUsedMegabytes() {
        long first = Math.max((createdAt / 1000L) - 24 * 3600L, formattedAt / 1000L + 1799L);
        long files = Math.max(0, (System.currentTimeMillis() / 1000L - first) / 1800L);
        return (int) (files * 600 * 64 / 1024);
    }

    /** Formatting the SD card deletes its recordings. */
    void formatStorage() {
        formattedAt = System.currentTimeMillis();
    }

    private AError offline() {
        AError error = new AError(9201, "device offline");
        error.setSubCode(9201);
        error.setSubMsg("the device is not on line");
        return error;
    }

    void subscribe(IPanelEventCallback callback) {
        if (!subscribers.contains(callback)) {
            subscribers.add(callback);
        }
    }

    void unsubscribe(IPanelEventCallback callback) {
        subscribers.remove(callback);
    }

    private void push(String topic, String payload) {
        for (IPanelEventCallback subscriber : subscribers) {
            LINK.execute(() -> subscriber.onNotify(iotId, topic, payload));
        }
    }

    static List<SimulatedDevice> all() {
        return new ArrayList<>(DEVICES.values());
    }
}
