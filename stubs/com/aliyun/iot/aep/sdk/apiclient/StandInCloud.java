// Stand-in for the IoT cloud behind the API client SDK (com.aliyun.iot.aep.sdk.apiclient): a plain stand-in that lets the project's code run.
package com.aliyun.iot.aep.sdk.apiclient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.SimulatedDevice;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import lancamera.LanCamera;

/**
 * The IoT cloud, in this process. For each account (identity) it keeps the bound devices (each
 * backed by a {@link SimulatedDevice}), the share notices sent to it and its push switch; besides,
 * the push messages the devices' alarms produced, the notice settings and the cloud-recording
 * switches. It answers every API path the app requests from the state of the signed-in identity.
 * Each answer is delivered on a background thread, like a network callback.
 *
 * <p>The identities are the account server's accounts: it tells the cloud of each account made
 * ({@link #addIdentity}: its openId and login name, the alias) and of each login ({@link #signIn}),
 * after which the app's requests act on that identity. A share of a device puts a notice in the
 * receiver's list; confirming it binds the device to the receiver (owned 0). The app binds only a
 * device there is (a simulated device or a stand-in camera) that is on the network.
 *
 * <p>The cloud starts with one account, still unnamed, that has one device of each kind the app
 * tells apart: a camera, a gun-ball camera (a gateway of product key a1X9POVIhIX with its two
 * lenses as channels), an NVR gateway with two cameras on its four channels and a 4G camera with a SIM card. Requests act on it
 * until someone signs in; the first identity to sign in takes it over.
 *
 * <p>Cloud storage is a paid service: no device has it until a test calls
 * {@link #setCloudStoragePurchased}. Test hooks: {@link #reset}, {@link #setCloudStoragePurchased};
 * device events are fired with {@link SimulatedDevice#fireEvent}.
 */
public final class StandInCloud implements IoTAPIClient {

    private static final String GUN_BALL_PRODUCT = "a1X9POVIhIX";
    private static final int CODE_OK = 200;
    private static final int CODE_NOT_FOUND = 404;
    private static final int CODE_BAD_REQUEST = 460;
    private static final int CODE_NO_DEVICE = 4;
    private static final int CODE_NOT_ONLINE = 6221;
    private static final int CODE_NOT_BOUND = 6205;
    private static final int CODE_BOUND_BEFORE = 2064;
    private static final int CODE_NO_CLOUD_STORAGE = 9203;

    private static volatile StandInCloud instance;
    private static final Set<String> PURCHASED = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger SERIAL = new AtomicInteger();

    private final ExecutorService network = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "iot-cloud");
        thread.setDaemon(true);
        return thread;
    });

    /** The accounts, the one the cloud started with first. */
    private final List<Identity> identities = new ArrayList<>();
    /** Login name (alias) of each identity. */
    private final Map<String, String> aliases = new ConcurrentHashMap<>();
    /** The signed-in identity, whose state the requests act on. */
    private Identity me = new Identity();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Map<String, Boolean>> deviceNotice = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> recordSwitch = new ConcurrentHashMap<>();

    /** An account of the cloud: its devices (its bindings) and the share notices sent to it. */
    private static final class Identity {
        /** Null for the account the cloud started with, until someone signs in. */
        String id;
        final List<DeviceRecord> devices = new ArrayList<>();
        final List<JSONObject> notices = new ArrayList<>();
        /** Its push switch: notices with the messages, or the messages only. */
        String noticeMode = "MESSAGE_AND_NOTICE";
    }

    /** A device bound to an account. */
    private static final class DeviceRecord {
        String iotId;
        String productKey;
        String deviceName;
        String productName;
        String nickName;
        String nodeType;
        String netType;
        int owned;
        boolean subDevice;
        long gmtModified;
        String parentIotId;
        int channel;
    }

    /** A push message made from a device's alarm, with its picture. */
    private static final class Message {
        JSONObject json;
        String iotId;
        String sourceIotId;
        String eventId;
        String title;
        long time;
        String picture;
        /** Whether the cloud recorded a clip of it (the device had a plan and recording on). */
        boolean recorded;
    }

    private StandInCloud() {
        SimulatedDevice.setCloudReport(this::onDeviceEvent);
        identities.add(me);
        // The account's devices were bound a day ago.
        long now = System.currentTimeMillis() - 24 * 3600 * 1000L;
        addDevice("a1SiIpcCam1", "IP Camera", "Camera", "DEVICE", "NET_WIFI", 1, now, SimulatedDevice.Kind.CAMERA);
        DeviceRecord gunBall = addDevice(GUN_BALL_PRODUCT, "Gun-ball Camera", "Gun-ball camera", "GATEWAY", "NET_WIFI", 1, now - 1000, SimulatedDevice.Kind.GUN_BALL);
        addChannel(gunBall, "a1SiGbLens1", "Ball lens", 1, now - 1000);
        addChannel(gunBall, "a1SiGbLens1", "Gun lens", 2, now - 1000);
        DeviceRecord nvr = addDevice("a1SiNvr4Ch1", "NVR 4CH", "NVR", "GATEWAY", "NET_ETHERNET", 1, now - 2000, SimulatedDevice.Kind.NVR);
        addChannel(nvr, "a1SiNvrCam1", "NVR Camera", 1, now - 2000);
        addChannel(nvr, "a1SiNvrCam1", "NVR Camera", 2, now - 2000);
        addDevice(SimulatedDevice.PRODUCT_4G, "4G Camera", "4G camera", "DEVICE", "NET_CELLULAR", 1, now - 3000, SimulatedDevice.Kind.CAMERA);
    }

    /** The cloud every client talks to. */
    public static StandInCloud get() {
        StandInCloud cloud = instance;
        if (cloud == null) {
            synchronized (StandInCloud.class) {
                cloud = instance;
                if (cloud == null) {
                    cloud = new StandInCloud();
                    instance = cloud;
                }
            }
        }
        return cloud;
    }

    /** For tests: starts over with a fresh account holding the three first devices. */
    public static synchronized void reset() {
        instance = null;
        PURCHASED.clear();
        get();
    }

    /**
     * For tests: marks the device's cloud storage plan as bought (or ends it). Cloud storage is
     * paid, so without this call every device answers "not purchased".
     */
    public static void setCloudStoragePurchased(String iotId, boolean purchased) {
        if (purchased) {
            PURCHASED.add(iotId);
        } else {
            PURCHASED.remove(iotId);
        }
    }

    /** Whether the device's cloud storage plan was bought (see setCloudStoragePurchased). */
    public static boolean isCloudStoragePurchased(String iotId) {
        return iotId != null && PURCHASED.contains(iotId);
    }

    /** The account server made an account: its identity (openId) and its alias (login name). */
    public static void addIdentity(String identityId, String alias) {
        get().aliases.put(identityId, alias);
    }

    /**
     * The app signed in as identityId: the requests act on its devices and notices from now on.
     * The first identity to sign in takes over the account the cloud started with.
     */
    public static void signIn(String identityId, String alias) {
        StandInCloud cloud = get();
        synchronized (cloud) {
            cloud.aliases.put(identityId, alias);
            if (cloud.me.id == null && cloud.lookup(identityId) == null) {
                cloud.me.id = identityId;
            } else {
                cloud.me = cloud.identity(identityId);
            }
        }
    }

    /** The iotIds of the signed-in account's devices (main devices and channels), for tests. */
    public static List<String> boundIotIds() {
        StandInCloud cloud = get();
        synchronized (cloud) {
            List<String> ids = new ArrayList<>();
            for (DeviceRecord record : cloud.me.devices) {
                ids.add(record.iotId);
            }
            return ids;
        }
    }

    private DeviceRecord addDevice(String productKey, String productName, String nickName, String nodeType,
                                   String netType, int owned, long time, SimulatedDevice.Kind kind) {
        DeviceRecord record = new DeviceRecord();
        record.deviceName = "SI" + String.format(Locale.US, "%06d", SERIAL.incrementAndGet());
        record.iotId = "iot" + record.deviceName;
        record.productKey = productKey;
        record.productName = productName;
        record.nickName = nickName;
        record.nodeType = nodeType;
        record.netType = netType;
        record.owned = owned;
        record.gmtModified = time;
        me.devices.add(record);
        SimulatedDevice.register(record.iotId, productKey, record.deviceName, kind);
        return record;
    }

    private void addChannel(DeviceRecord parent, String productKey, String productName, int channel, long time) {
        DeviceRecord record = new DeviceRecord();
        record.deviceName = parent.deviceName + "_" + channel;
        record.iotId = "iot" + record.deviceName;
        record.productKey = productKey;
        record.productName = productName;
        record.nickName = "";
        record.nodeType = "DEVICE";
        record.netType = parent.netType;
        record.owned = parent.owned;
        record.subDevice = true;
        record.gmtModified = time;
        record.parentIotId = parent.iotId;
        record.channel = channel;
        me.devices.add(record);
        SimulatedDevice lens = SimulatedDevice.register(record.iotId, productKey, record.deviceName, SimulatedDevice.Kind.CHANNEL);
        SimulatedDevice.find(parent.iotId).addChannel(lens);
    }

    // ---------------------------------------------------------------- the API

    @Override
    public void send(IoTRequest request, IoTCallback callback) {
        // Unlike the SDK's client, which sends the request over the network to the IoT API
        // gateway, this stub answers in memory on a pool of daemon threads. Every outcome reaches
        // onResponse with a code, even a RuntimeException thrown while handling, which becomes
        // code 460. onFailure, which the SDK calls when a request can't be carried out, is never
        // called here.
        network.execute(() -> {
            Answer answer;
            try {
                // Only the path and the params are read, so the request's auth type and API
                // version have no effect. The account acted on is whichever identity signIn set
                // last. The SDK's cloud instead answers for the account of the session the request
                // is sent with.
                answer = handle(request.getPath(), request.getParams());
            } catch (RuntimeException e) {
                answer = new Answer(CODE_BAD_REQUEST, "request parameter error: " + e.getMessage(), null);
            }
            if (callback != null) {
                callback.onResponse(request, answer);
            }
        });
    }

    private synchronized Answer handle(String path, Map<String, Object> params) {
        if (path == null) {
            return new Answer(CODE_NOT_FOUND, "api not found", null);
        }
        switch (path) {
            case "/uc/listBindingByAccount":
                return listBinding(params);
            case "/uc/setDeviceNickName":
                return setNickName(params);
            case "/uc/unbindAccountAndDev":
                return unbind(params);
            case "/uc/getShareNoticeList":
                return shareNotices(params);
            case "/uc/confirmShare":
                return confirmShare(params);
            case "/uc/shareDevicesAndScenes":
                return shareOut(params, true);
            case "/uc/unbindByManager":
                return shareOut(params, false);
            case "/uc/listBindingByDev":
                return listBindingByDev(params);
            case "/awss/time/window/user/bind":
                return bind(params, me, true);
            case "/message/center/query/push/message":
                return pushMessages(params);
            case "/vision/customer/pic/getbyevent":
                return pictures(params);
            case "/message/center/device/notice/list":
                return deviceNoticeList(params);
            case "/message/center/device/notice/set":
                return deviceNoticeSet(params);
            case "/living/message/device/notice/user/config/get":
                return ok(me.noticeMode);
            case "/living/message/device/notice/user/config/set": {
                String mode = string(params, "noticeMode");
                if (!"MESSAGE_AND_NOTICE".equals(mode) && !"MESSAGE".equals(mode)) {
                    return new Answer(CODE_BAD_REQUEST, "unknown notice mode: " + mode, null);
                }
                me.noticeMode = mode;
                return ok(null);
            }
            case "/vision/customer/record/switch/get":
                return recordSwitchGet(params);
            case "/vision/customer/record/switch/set":
                return recordSwitchSet(params);
            case "/vision/customer/record/query":
                return cloudRecords(params);
            case "/vision/customer/monthrecord/query":
                return cloudMonth(params);
            case "/vision/customer/event/query":
                return cloudEvents(params);
            default:
                return new Answer(CODE_NOT_FOUND, "api not found: " + path, null);
        }
    }

    private Answer listBinding(Map<String, Object> params) {
        int pageNo = Math.max(1, integer(params, "pageNo", 1));
        int pageSize = Math.max(1, integer(params, "pageSize", 20));
        Object filter = params.get("isSubDevice");
        List<DeviceRecord> selected = new ArrayList<>();
        for (DeviceRecord record : me.devices) {
            if (filter == null || Boolean.parseBoolean(filter.toString()) == record.subDevice) {
                selected.add(record);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < selected.size() && i < pageNo * pageSize; i++) {
            page.add(describe(selected.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("total", selected.size());
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("data", page);
        return ok(data.toJSONString());
    }

    private JSONObject describe(DeviceRecord record) {
        SimulatedDevice device = SimulatedDevice.find(record.iotId);
        JSONObject json = new JSONObject(true);
        json.put("iotId", record.iotId);
        json.put("productKey", record.productKey);
        json.put("deviceName", record.deviceName);
        json.put("productName", record.productName);
        json.put("nickName", record.nickName);
        json.put("nodeType", record.nodeType);
        json.put("netType", record.netType);
        json.put("thingType", "VIDEO");
        json.put("status", device != null && device.isOnline() ? 1 : 3);
        json.put("owned", record.owned);
        json.put("subDevice", record.subDevice);
        json.put("gmtModified", record.gmtModified);
        json.put("identityId", record.owned == 1 ? "self" : "friend");
        return json;
    }

    private Answer setNickName(Map<String, Object> params) {
        DeviceRecord record = find(string(params, "iotId"));
        if (record == null) {
            return notBound();
        }
        String nickName = string(params, "nickName");
        if (nickName == null || nickName.trim().isEmpty()) {
            return new Answer(CODE_BAD_REQUEST, "nick name is empty", null);
        }
        record.nickName = nickName;
        return ok(null);
    }

    private Answer unbind(Map<String, Object> params) {
        DeviceRecord record = find(string(params, "iotId"));
        if (record == null) {
            return notBound();
        }
        me.devices.remove(record);
        if (Boolean.parseBoolean(String.valueOf(params.get("unbindSubdevice")))) {
            me.devices.removeIf(r -> record.iotId.equals(r.parentIotId));
        }
        return ok(null);
    }

    private Answer shareNotices(Map<String, Object> params) {
        int pageNo = Math.max(1, integer(params, "pageNo", 1));
        int pageSize = Math.max(1, integer(params, "pageSize", 20));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < me.notices.size() && i < pageNo * pageSize; i++) {
            page.add(me.notices.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("total", me.notices.size());
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("data", page);
        return ok(data.toJSONString());
    }

    /** Agreeing to a share binds its devices, as the owner has them, to this account (owned 0). */
    private Answer confirmShare(Map<String, Object> params) {
        String batchId = string(params, "batchId");
        for (JSONObject notice : me.notices) {
            if (notice.getString("batchId").equals(batchId)) {
                if (notice.getIntValue("status") != -1) {
                    return new Answer(CODE_BAD_REQUEST, "share already answered", null);
                }
                boolean agree = integer(params, "agree", 0) == 1;
                notice.put("status", agree ? 1 : 2);
                for (Object iotId : agree ? notice.getJSONArray("iotIdList") : new JSONArray()) {
                    DeviceRecord owned = owned(String.valueOf(iotId));
                    if (owned != null && find(owned.iotId) == null) {
                        DeviceRecord record = copy(owned);
                        record.owned = 0;
                        record.gmtModified = System.currentTimeMillis();
                        me.devices.add(record);
                    }
                }
                return ok(null);
            }
        }
        return new Answer(CODE_BAD_REQUEST, "no share notice " + batchId, null);
    }

    /**
     * The owner shares its devices iotIdList (a device and its channels) with the account
     * targetIdentityId: a notice waits (status -1) in that account's list until it is confirmed.
     * Or the owner takes them back (share false): they are unbound from that account. A device the
     * account does not own can't be shared.
     */
    private Answer shareOut(Map<String, Object> params, boolean share) {
        String target = string(params, "targetIdentityId");
        // An NVR's channels without a camera come with an empty iotId: they name no device.
        List<String> ids = new ArrayList<>(strings(params.get("iotIdList")));
        ids.removeIf(String::isEmpty);
        if (target == null || target.isEmpty() || ids.isEmpty()) {
            return new Answer(CODE_BAD_REQUEST, "targetIdentityId and iotIdList are needed", null);
        }
        if (target.equals(me.id)) {
            return new Answer(CODE_BAD_REQUEST, "a device can't be shared with its owner", null);
        }
        for (String iotId : ids) {
            DeviceRecord record = find(iotId);
            if (record == null || record.owned != 1) {
                return new Answer(CODE_BAD_REQUEST, "not the owner of " + iotId, null);
            }
        }
        if (!share) {
            Identity friend = lookup(target);
            if (friend == null || !friend.devices.removeIf(r -> r.owned == 0 && ids.contains(r.iotId))) {
                return notBound();
            }
            return ok(null);
        }
        // The device first, then its channels.
        ids.sort((a, b) -> Boolean.compare(find(a).subDevice, find(b).subDevice));
        DeviceRecord device = find(ids.get(0));
        JSONObject notice = new JSONObject(true);
        notice.put("batchId", "batch" + SERIAL.incrementAndGet());
        notice.put("status", -1);
        notice.put("iotId", device.iotId);
        notice.put("productKey", device.productKey);
        notice.put("deviceName", device.deviceName);
        notice.put("productName", device.productName);
        notice.put("targetId", target);
        notice.put("initiatorAlias", aliases.get(me.id));
        notice.put("receiverAlias", aliases.get(target));
        notice.put("gmtModified", System.currentTimeMillis());
        notice.put("iotIdList", new JSONArray(new ArrayList<>(ids)));
        identity(target).notices.add(notice);
        return ok(null);
    }

    /** The accounts the device is bound to, its owner (owned 1) and those it is shared with. */
    private Answer listBindingByDev(Map<String, Object> params) {
        String iotId = string(params, "iotId");
        if (find(iotId) == null) {
            return notBound();
        }
        int pageNo = Math.max(1, integer(params, "pageNo", 1));
        int pageSize = Math.max(1, integer(params, "pageSize", 20));
        List<JSONObject> bindings = new ArrayList<>();
        for (Identity identity : identities) {
            for (DeviceRecord record : identity.devices) {
                if (record.iotId.equals(iotId)) {
                    JSONObject binding = new JSONObject(true);
                    binding.put("iotId", iotId);
                    binding.put("identityId", identity.id);
                    binding.put("identityAlias", aliases.get(identity.id));
                    binding.put("owned", record.owned);
                    binding.put("gmtModified", record.gmtModified);
                    bindings.add(binding);
                }
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < bindings.size() && i < pageNo * pageSize; i++) {
            page.add(bindings.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("total", bindings.size());
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("data", page);
        return ok(data.toJSONString());
    }

    /**
     * A camera binds itself to the account its set-up named (a 4G camera has no LAN for the app's
     * bind): as /awss/time/window/user/bind, on its network type. Returns its iotId, or null when
     * it is bound already or no account has that name.
     */
    public static String deviceBindsItself(String account, String productKey, String deviceName, String netType) {
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", productKey);
        params.put("deviceName", deviceName);
        StandInCloud cloud = get();
        synchronized (cloud) {
            Identity owner = null;
            for (Map.Entry<String, String> alias : cloud.aliases.entrySet()) {
                if (alias.getValue().equals(account)) {
                    owner = cloud.identity(alias.getKey());
                }
            }
            Answer answer = owner == null ? null : cloud.bind(params, owner, false);
            if (answer == null || answer.getCode() != CODE_OK) {
                return null;
            }
            owner.devices.get(owner.devices.size() - 1).netType = netType;
            return (String) answer.getData();
        }
    }

    /**
     * Binds the device to the owner. The app can bind only a device there is (a simulated device
     * or a stand-in camera) and that is on the network.
     */
    private Answer bind(Map<String, Object> params, Identity owner, boolean byApp) {
        String productKey = string(params, "productKey");
        String deviceName = string(params, "deviceName");
        if (productKey == null || productKey.isEmpty() || deviceName == null || deviceName.isEmpty()) {
            return new Answer(CODE_BAD_REQUEST, "productKey and deviceName are needed", null);
        }
        for (Identity identity : identities) {
            for (DeviceRecord record : identity.devices) {
                if (productKey.equals(record.productKey) && deviceName.equals(record.deviceName)) {
                    return new Answer(CODE_BOUND_BEFORE, "the device is already bound", null);
                }
            }
        }
        if (byApp) {
            SimulatedDevice known = SimulatedDevice.find("iot" + deviceName);
            Boolean online = known != null && productKey.equals(known.getProductKey()) ? (Boolean) known.isOnline() : LanCamera.online(productKey, deviceName);
            if (online == null) {
                return new Answer(CODE_NO_DEVICE, "the device does not exist", null);
            }
            if (!online) {
                return new Answer(CODE_NOT_ONLINE, "the device is not on line", null);
            }
        }
        DeviceRecord record = new DeviceRecord();
        record.iotId = "iot" + deviceName;
        record.productKey = productKey;
        record.deviceName = deviceName;
        record.productName = "IP Camera";
        record.nickName = "";
        record.nodeType = "DEVICE";
        record.netType = "NET_WIFI";
        record.owned = 1;
        record.gmtModified = System.currentTimeMillis();
        owner.devices.add(record);
        SimulatedDevice.register(record.iotId, productKey, deviceName, SimulatedDevice.Kind.CAMERA);
        return ok(record.iotId);
    }

    // ---------------------------------------------------------------- messages

    private static final Map<String, String> EVENT_NAMES = new LinkedHashMap<>();

    static {
        EVENT_NAMES.put("AlarmEvent", "Alarm");
        EVENT_NAMES.put("ErrorEvent", "Device fault");
        // The kinds of alarm a device can push, by the names the notice settings screen lists.
        EVENT_NAMES.put("MotionDetectEvent", "Motion detection");
        EVENT_NAMES.put("HumanDetectEvent", "Human detection");
        EVENT_NAMES.put("VideoBlockEvent", "Video blocked");
        EVENT_NAMES.put("ActiveCallEvent", "Active call");
    }

    /** A device reported an event: an alarm becomes a push message with its picture. */
    private synchronized void onDeviceEvent(String iotId, String identifier, JSONObject value, long time) {
        if (!"AlarmEvent".equals(identifier)) {
            return;
        }
        DeviceRecord record = owned(iotId);
        if (record == null) {
            return;
        }
        DeviceRecord parent = record.parentIotId == null ? null : owned(record.parentIotId);
        boolean nvrChannel = parent != null && !GUN_BALL_PRODUCT.equals(parent.productKey);
        int alarmType = value.containsKey("AlarmType") ? value.getIntValue("AlarmType") : 1;
        String title = alarmType == 2 ? "Person detected" : alarmType == 3 ? "Line crossing" : "Motion detected";

        Message message = new Message();
        message.sourceIotId = iotId;
        message.iotId = nvrChannel ? parent.iotId : iotId;
        message.eventId = "evt" + time + "_" + SERIAL.incrementAndGet();
        message.title = title;
        message.time = time;
        message.picture = nvrChannel ? null : snapshot(alarmType);
        message.recorded = recordingOn(iotId);

        JSONObject extParam = new JSONObject(true);
        extParam.put("eventId", message.eventId);
        extParam.put("alarmType", alarmType);
        extParam.put("eventType", 1);
        extParam.put("eventTimestamp", (int) (time / 1000L));
        extParam.put("eventTimeUtc", time);
        JSONObject extData = new JSONObject(true);
        extData.put("nickName", displayName(nvrChannel ? parent : record, parent));
        extData.put("productKey", record.productKey);
        extData.put("deviceName", record.deviceName);
        extData.put("extParam", extParam.toJSONString());

        JSONObject json = new JSONObject(true);
        json.put("messageId", "msg" + SERIAL.incrementAndGet());
        json.put("iotId", message.iotId);
        json.put("messageType", "device");
        json.put("type", "NOTICE");
        json.put("eventId", identifier);
        json.put("title", title);
        json.put("body", nvrChannel ? "[CH" + record.channel + "] " + title : title);
        json.put("gmtCreate", time);
        json.put("extData", extData);
        message.json = json;
        messages.add(message);
    }

    private String displayName(DeviceRecord record, DeviceRecord parent) {
        if (record.nickName != null && !record.nickName.isEmpty()) {
            return record.nickName;
        }
        return parent != null && parent.nickName != null && !parent.nickName.isEmpty() ? parent.nickName : record.productName;
    }

    private Answer pushMessages(Map<String, Object> params) {
        int offset = Math.max(0, integer(params, "nextToken", 0));
        int max = Math.max(1, integer(params, "maxResults", 20));
        long start = longValue(params, "startCreateTime", 0L);
        long end = longValue(params, "endCreateTime", Long.MAX_VALUE);
        Set<String> iotIds = strings(params.get("iotIds"));
        List<Message> selected = new ArrayList<>();
        for (Message message : messages) {
            DeviceRecord record = find(message.iotId);
            // a gun-ball camera's query takes in its lenses' alarms
            if (message.time >= start && message.time <= end && record != null
                    && (iotIds.isEmpty() || iotIds.contains(message.iotId) || iotIds.contains(record.parentIotId))) {
                selected.add(message);
            }
        }
        // newest first
        selected.sort((a, b) -> Long.compare(b.time, a.time));
        JSONArray page = new JSONArray();
        for (int i = offset; i < selected.size() && i < offset + max; i++) {
            page.add(selected.get(i).json);
        }
        JSONObject data = new JSONObject(true);
        data.put("nextToken", offset + page.size() < selected.size() ? String.valueOf(offset + page.size()) : null);
        data.put("data", page);
        return ok(data.toJSONString());
    }

    private Answer pictures(Map<String, Object> params) {
        Set<String> eventIds = strings(params.get("eventIds"));
        JSONArray list = new JSONArray();
        for (Message message : messages) {
            if (message.picture != null && eventIds.contains(message.eventId)) {
                JSONObject item = new JSONObject(true);
                item.put("eventId", message.eventId);
                item.put("iotId", message.sourceIotId);
                item.put("picUrl", message.picture);
                item.put("thumbUrl", message.picture);
                list.add(item);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("pictureList", list);
        return ok(data.toJSONString());
    }

    private Answer deviceNoticeList(Map<String, Object> params) {
        String iotId = string(params, "iotId");
        if (find(iotId) == null) {
            return notBound();
        }
        Map<String, Boolean> settings = deviceNotice.computeIfAbsent(iotId, id -> new ConcurrentHashMap<>());
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> event : EVENT_NAMES.entrySet()) {
            JSONObject item = new JSONObject(true);
            item.put("eventId", event.getKey());
            item.put("eventName", event.getValue());
            item.put("noticeEnabled", settings.getOrDefault(event.getKey(), true));
            list.add(item);
        }
        return ok(list.toJSONString());
    }

    private Answer deviceNoticeSet(Map<String, Object> params) {
        String iotId = string(params, "iotId");
        String eventId = string(params, "eventId");
        if (find(iotId) == null) {
            return notBound();
        }
        if (!EVENT_NAMES.containsKey(eventId)) {
            return new Answer(CODE_BAD_REQUEST, "unknown event " + eventId, null);
        }
        deviceNotice.computeIfAbsent(iotId, id -> new ConcurrentHashMap<>())
                .put(eventId, Boolean.parseBoolean(String.valueOf(params.get("noticeEnabled"))));
        return ok(null);
    }

    // ---------------------------------------------------------------- cloud storage

    private Answer recordSwitchGet(Map<String, Object> params) {
        String iotId = string(params, "iotId");
        if (find(iotId) == null) {
            return notBound();
        }
        JSONObject kept = recordSwitch.get(iotId);
        JSONObject data = new JSONObject(true);
        data.put("switchOn", isCloudStoragePurchased(iotId) && (kept == null || kept.getBooleanValue("switchOn")));
        data.put("excludeEventList", kept == null ? new JSONArray() : kept.getJSONArray("excludeEventList"));
        return ok(data.toJSONString());
    }

    private Answer recordSwitchSet(Map<String, Object> params) {
        String iotId = string(params, "iotId");
        if (find(iotId) == null) {
            return notBound();
        }
        if (!isCloudStoragePurchased(iotId)) {
            return noCloudStorage();
        }
        JSONObject kept = new JSONObject(true);
        kept.put("switchOn", Boolean.parseBoolean(String.valueOf(params.get("switchOn"))));
        kept.put("excludeEventList", new JSONArray(new ArrayList<>(strings(params.get("excludeEventList")))));
        recordSwitch.put(iotId, kept);
        return ok(null);
    }

    /** Cloud recording is on for a device that has a plan and whose switch was not turned off. */
    private boolean recordingOn(String iotId) {
        JSONObject kept = recordSwitch.get(iotId);
        return isCloudStoragePurchased(iotId) && (kept == null || kept.getBooleanValue("switchOn"));
    }

    /**
     * The alarm clips the cloud recorded for a device: 30 s around each alarm that happened while
     * the device had a plan and recording on.
     */
    private List<Message> clips(String iotId) {
        List<Message> clips = new ArrayList<>();
        for (Message message : messages) {
            if (message.recorded && iotId.equals(message.sourceIotId)) {
                clips.add(message);
            }
        }
        clips.sort((a, b) -> Long.compare(a.time, b.time));
        return clips;
    }

    private Answer cloudRecords(Map<String, Object> params) {
        String iotId = string(params, "iotId");
        if (find(iotId) == null) {
            return notBound();
        }
        if (!isCloudStoragePurchased(iotId)) {
            return noCloudStorage();
        }
        long begin = seconds(longValue(params, "beginTime", 0L));
        long end = seconds(longValue(params, "endTime", Long.MAX_VALUE / 1000L));
        int pageStart = Math.max(0, integer(params, "pageStart", 0));
        int pageSize = Math.max(1, integer(params, "pageSize", 20));
        List<JSONObject> selected = new ArrayList<>();
        for (Message clip : clips(iotId)) {
            long clipBegin = clip.time / 1000L - 5;
            long clipEnd = clipBegin + 30;
            if (clipEnd > begin && clipBegin < end) {
                JSONObject file = new JSONObject(true);
                file.put("fileName", iotId + "_" + clipBegin + ".m3u8");
                file.put("beginTime", format(clipBegin * 1000L));
                file.put("endTime", format(clipEnd * 1000L));
                file.put("fileSize", 30 * 64 * 1024);
                file.put("recordType", 1);
                file.put("streamType", 0);
                file.put("snapshotUrl", clip.picture);
                selected.add(file);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = pageStart; i < selected.size() && i < pageStart + pageSize; i++) {
            page.add(selected.get(i));
        }
        JSONObject data = new JSONObject(true);
        boolean more = pageStart + page.size() < selected.size();
        data.put("nextValid", more);
        if (more) {
            data.put("nextBeginTime", selected.get(pageStart + page.size()).getString("beginTime"));
        }
        data.put("recordFileList", page);
        return ok(data.toJSONString());
    }

    private Answer cloudMonth(Map<String, Object> params) {
        String iotId = string(params, "iotId");
        if (find(iotId) == null) {
            return notBound();
        }
        if (!isCloudStoragePurchased(iotId)) {
            return noCloudStorage();
        }
        String month = string(params, "month");
        int zone = integer(params, "timeZone", 8);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT" + (zone >= 0 ? "+" : "") + zone));
        calendar.clear();
        calendar.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4, 6)) - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        char[] flags = new char[days];
        java.util.Arrays.fill(flags, '0');
        for (Message clip : clips(iotId)) {
            Calendar at = (Calendar) calendar.clone();
            at.setTimeInMillis(clip.time);
            if (at.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && at.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                flags[at.get(Calendar.DAY_OF_MONTH) - 1] = '1';
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("recordFlags", new String(flags));
        return ok(data.toJSONString());
    }

    private Answer cloudEvents(Map<String, Object> params) {
        String iotId = string(params, "iotId");
        if (find(iotId) == null) {
            return notBound();
        }
        if (!isCloudStoragePurchased(iotId)) {
            return noCloudStorage();
        }
        long begin = seconds(longValue(params, "beginTime", 0L));
        long end = seconds(longValue(params, "endTime", Long.MAX_VALUE / 1000L));
        int pageStart = Math.max(0, integer(params, "pageStart", 0));
        int pageSize = Math.max(1, integer(params, "pageSize", 20));
        List<JSONObject> selected = new ArrayList<>();
        for (Message clip : clips(iotId)) {
            long at = clip.time / 1000L;
            if (at >= begin && at <= end) {
                JSONObject event = new JSONObject(true);
                event.put("eventId", clip.eventId);
                event.put("eventType", 1);
                event.put("eventDesc", clip.title);
                event.put("eventTime", format(clip.time));
                event.put("eventPicUrl", clip.picture);
                event.put("eventPicThumbUrl", clip.picture);
                event.put("iotId", iotId);
                selected.add(event);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = pageStart; i < selected.size() && i < pageStart + pageSize; i++) {
            page.add(selected.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("nextValid", pageStart + page.size() < selected.size());
        data.put("eventList", page);
        return ok(data.toJSONString());
    }

    // ---------------------------------------------------------------- helpers

    /** The signed-in account's binding of the device, or null. */
    private DeviceRecord find(String iotId) {
        if (iotId == null) {
            return null;
        }
        for (DeviceRecord record : me.devices) {
            if (iotId.equals(record.iotId)) {
                return record;
            }
        }
        return null;
    }

    /** The owner's binding of the device, or null when no account owns it. */
    private DeviceRecord owned(String iotId) {
        for (Identity identity : identities) {
            for (DeviceRecord record : identity.devices) {
                if (record.owned == 1 && record.iotId.equals(iotId)) {
                    return record;
                }
            }
        }
        return null;
    }

    private static DeviceRecord copy(DeviceRecord from) {
        DeviceRecord record = new DeviceRecord();
        record.iotId = from.iotId;
        record.productKey = from.productKey;
        record.deviceName = from.deviceName;
        record.productName = from.productName;
        record.nickName = from.nickName;
        record.nodeType = from.nodeType;
        record.netType = from.netType;
        record.subDevice = from.subDevice;
        record.parentIotId = from.parentIotId;
        record.channel = from.channel;
        return record;
    }

    private Identity lookup(String id) {
        for (Identity identity : identities) {
            if (id.equals(identity.id)) {
                return identity;
            }
        }
        return null;
    }

    /** The account of that identity, made when it is first met (shared with before it signs in). */
    private Identity identity(String id) {
        Identity identity = lookup(id);
        if (identity == null) {
            identity = new Identity();
            identity.id = id;
            identities.add(identity);
        }
        return identity;
    }

    private static Answer ok(Object data) {
        return new Answer(CODE_OK, "success", data);
    }

    private static Answer notBound() {
        return new Answer(CODE_NOT_BOUND, "the device is not bound to this account", null);
    }

    private static Answer noCloudStorage() {
        return new Answer(CODE_NO_CLOUD_STORAGE, "cloud storage is not purchased for this device", null);
    }

    private static String string(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? null : value.toString();
    }

    private static int integer(Map<String, Object> params, String key, int fallback) {
        Object value = params.get(key);
        if (value == null) {
            return fallback;
        }
        try {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long longValue(Map<String, Object> params, String key, long fallback) {
        Object value = params.get(key);
        if (value == null) {
            return fallback;
        }
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
    }

    /** Times may come in seconds or milliseconds; both are taken as seconds. */
    private static long seconds(long time) {
        return time > 100000000000L ? time / 1000L : time;
    }

    private static Set<String> strings(Object value) {
        Set<String> set = new HashSet<>();
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                set.add(String.valueOf(item));
            }
        } else if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                set.add(String.valueOf(item));
            }
        } else if (value != null) {
            String text = value.toString().trim();
            if (text.startsWith("[")) {
                for (Object item : JSON.parseArray(text)) {
                    set.add(String.valueOf(item));
                }
            } else if (!text.isEmpty()) {
                for (String item : text.split(",")) {
                    set.add(item.trim());
                }
            }
        }
        return set;
    }

    private static String format(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return format.format(new Date(millis));
    }

    /** The camera's snapshot of an alarm: a small solid picture (PNG) as a data URL. */
    private static String snapshot(int alarmType) {
        int width = 64;
        int height = 36;
        int rgb = alarmType == 2 ? 0xC62828 : alarmType == 3 ? 0xEF6C00 : 0x1565C0;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write((rgb >> 16) & 0xFF);
                    raw.write((rgb >> 8) & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                packed.write(buffer, 0, deflater.deflate(buffer));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] header = new byte[13];
            putInt(header, 0, width);
            putInt(header, 4, height);
            header[8] = 8;  // bit depth
            header[9] = 2;  // truecolour
            chunk(png, "IHDR", header);
            chunk(png, "IDAT", packed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum);
    }

    private static void putInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >>> 24);
        bytes[at + 1] = (byte) (value >>> 16);
        bytes[at + 2] = (byte) (value >>> 8);
        bytes[at + 3] = (byte) value;
    }

    /** What the cloud answered. */
    private static final class Answer implements IoTResponse {
        private final int code;
        private final String message;
        private final Object data;

        Answer(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String getLocalizedMsg() {
            return message;
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public String toString() {
            return "IoTResponse{code=" + code + ", message='" + message + "', data=" + data + '}';
        }
    }
}
