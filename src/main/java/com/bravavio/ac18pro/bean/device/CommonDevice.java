/*
 * A serializable record describing one device, or one channel of a gateway device, used to back
 * list rows and device screens. Most members are plain accessors, but a few getters compute their
 * results. Each of the five feature-permission getters returns true whenever owned is 1.
 * getItemViewType works out the row type from the gateway flag, the gun-ball flag and a global
 * small-mode flag. The mute and video-quality values are read from and written to a persistent
 * cache keyed by iotId, so iotId should be set before those accessors are used.
 */
package com.bravavio.ac18pro.bean.device;

import android.text.TextUtils;

import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.framework.common_lib.util.CacheUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable covers the whole object graph, including the child CommonDevice entries held in
 * channelList, so the record can be passed along in one piece.
 */
public class CommonDevice implements Serializable {
    /**
     * 枪球设备 类型
     */
    public static final String TYPE_GUN_BALL = "a1X9POVIhIX";

    /**
     * NVR网关 类型
     */
    public static final String TYPE_NVR = "GATEWAY";

    /**
     * 分享权限
     */
    public static final String share_channels = "share_channels";
    /**
     * 视频预览权限
     */
    public static final String video_preview = "video_preview";
    /**
     * 控制权限
     */
    public static final String device_control = "device_control";
    /**
     * 回看权限
     */
    public static final String video_look_back = "video_look_back";
    /**
     * 对讲权限
     */
    public static final String talk = "talk";
    /**
     * 云台权限
     */
    public static final String ptz_control = "ptz_control";

    /**
     * 独立设备
     */
    public static final int VIEW_TYPE_IPC_BIG = 0;
    /**
     * 独立设备-小屏幕
     */
    public static final int VIEW_TYPE_IPC_SMALL = 1;
    /**
     * 网关设备
     */
    public static final int VIEW_TYPE_NVR = 2;
    /**
     * 枪球设备-小屏幕
     */
    public static final int VIEW_TYPE_GUN_BALL_SMALL = 3;
    /**
     * 枪球设备-大屏幕
     */
    public static final int VIEW_TYPE_GUN_BALL_BIG = 4;

    /**
     * Public, and also exposed through isSupport and setSupport, so it can be changed either way;
     * it starts as true.
     */
    public boolean isSupport = true;
    /**
     * Written by setItemViewType and printed by toString, but getItemViewType never reads it and
     * always recomputes the type.
     */
    private int itemViewType;
    private String nickName;
    //==========   所有设备都有的参数   ==========
    private String iotId;
    private int status;
    private String netType;
    private int networkType;
    private int owned; // 为1时拥有全部权限
    private String productKey;
    private String deviceName;
    private String nodeType;
    private String thingType;
    /**
     * Boxed so it can stay null when no value was supplied; getSubDevice turns null into false.
     */
    private Boolean subDevice;

    //==========   Nvr参数   ==========
    private int channelCount;
    private int channelNumber;
    private int channelState;
    /**
     * Child channel records of a gateway device; the field is null until setChannelList is called,
     * and the getter hands back the same list instance.
     */
    private ArrayList<CommonDevice> channelList;
    private String extraCapabilities;
    private int pilotPowerLight;
    private String deviceSN;
    private String deviceId;
    private String deviceModel;

    //==========   单个设备的参数   ==========
    private int streamVideoQuality = 1;
    private int isMute = 1;
    private int storageStatus;
    private int ptzStepInterval;
    /**
     * Starts at -1 rather than the int default of 0, so a value never assigned differs from an
     * assigned 0; the same holds for monitoringMode and workG4CardSwitch.
     */
    private int lensCover = -1;
    private String cloudType;  // 套餐类型
    private String cloudEndTime;
    private boolean isGunBallDevice;
    private boolean isEnableCloud;
    private boolean isSupportCloud;
    private int cruisesSwitch;
    private int voiceIntercomType;
    private int devicePower;
    private int weakLightSwitch;
    private int monitoringMode = -1;

    private int wifiQuality;

    public String getMainDeviceIotId() {
        return mainDeviceIotId;
    }

    public void setMainDeviceIotId(String mainDeviceIotId) {
        this.mainDeviceIotId = mainDeviceIotId;
    }

    private String mainDeviceIotId;

    public boolean isGunBallSubDevice() {
        return isGunBallSubDevice;
    }

    public void setGunBallSubDevice(boolean gunBallSubDevice) {
        isGunBallSubDevice = gunBallSubDevice;
    }

    private boolean isGunBallSubDevice; // 是否是枪球子设备
    private boolean is4GDevice = false; // 是否是4G设备
    private int workG4CardSwitch = -1;
    private boolean isNvr;//是否是网关设备
    private int ptzStatus;
    private int isOpenHumanTrack;
    private int gunballTrackMode;
    private String gmtModified;
    /**
     * Typed as Object, so callers get whatever was stored; when nothing was stored, the getter
     * returns the string "[]" instead of null.
     */
    private Object prePointList;
    private String iccId; //sim卡ID
    /**
     * Starts as an empty string rather than null, so callers can read it without a null check.
     */
    private String shareChannels = "";
    /**
     * Live play starts as allowed while the other four feature flags start as denied; an owned
     * value of 1 overrides all five in their getters.
     */
    private boolean isLivePlaySupport = true;
    private boolean isPlaybackSupport = false;
    private boolean isSettingsSupport = false;
    private boolean isPtzSupport = false;
    private boolean isTalkSupport = false;

    private boolean isFold; //需要前台展开吗

    public int getWorkG4CardSwitch() {
        return workG4CardSwitch;
    }

    public void setWorkG4CardSwitch(int workG4CardSwitch) {
        this.workG4CardSwitch = workG4CardSwitch;
    }

    public String getCloudType() {
        return cloudType;
    }

    public void setCloudType(String cloudType) {
        this.cloudType = cloudType;
    }

    public String getCloudEndTime() {
        return cloudEndTime;
    }

    public void setCloudEndTime(String cloudEndTime) {
        this.cloudEndTime = cloudEndTime;
    }

    public boolean isGunBall() {
        return isGunBallDevice;
    }

    public void setGunBallDevice(boolean gunBallDevice) {
        isGunBallDevice = gunBallDevice;
    }

    public boolean isEnableCloud() {
        return isEnableCloud;
    }

    public void setEnableCloud(boolean enableCloud) {
        isEnableCloud = enableCloud;
    }

    public boolean isSupportCloud() {
        return isSupportCloud;
    }

    public void setSupportCloud(boolean supportCloud) {
        isSupportCloud = supportCloud;
    }

    public boolean isIs4GDevice() {
        return is4GDevice;
    }

    public void setIs4GDevice(boolean is4GDevice) {
        this.is4GDevice = is4GDevice;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    /**
     * The owned check runs first and does not change the stored flag. For example, with owned 0
     * and isLivePlaySupport set to false the result is false; with owned 1 it is true, and setting
     * owned back to 0 makes the stored false visible again.
     */
    public boolean isLivePlaySupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isLivePlaySupport;
    }

    public void setLivePlaySupport(boolean livePlaySupport) {
        isLivePlaySupport = livePlaySupport;
    }

    public boolean isPlaybackSupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isPlaybackSupport;
    }

    public void setPlaybackSupport(boolean playbackSupport) {
        isPlaybackSupport = playbackSupport;
    }

    public boolean isSettingsSupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isSettingsSupport;
    }

    public void setSettingsSupport(boolean settingsSupport) {
        isSettingsSupport = settingsSupport;
    }

    public boolean isPtzSupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isPtzSupport;
    }

    public void setPtzSupport(boolean ptzSupport) {
        isPtzSupport = ptzSupport;
    }

    public boolean isTalkSupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isTalkSupport;
    }

    public void setTalkSupport(boolean talkSupport) {
        isTalkSupport = talkSupport;
    }

    public String getShareChannels() {
        return shareChannels;
    }

    public void setShareChannels(String shareChannels) {
        this.shareChannels = shareChannels;
    }

    public String getIccId() {
        return iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    /**
     * A null field is replaced by the string "[]" at read time only; the field itself stays null.
     */
    public Object getPrePointList() {
        if (prePointList == null) {
            return "[]";
        }
        return prePointList;
    }

    public void setPrePointList(Object prePointList) {
        this.prePointList = prePointList;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getIsOpenHumanTrack() {
        return isOpenHumanTrack;
    }

    public int getPtzStatus() {
        return ptzStatus;
    }

    public void setPtzStatus(int ptzStatus) {
        this.ptzStatus = ptzStatus;
    }

    /**
     * Returns the same int as getIsOpenHumanTrack; both read one field.
     */
    public int isOpenHumanTrack() {
        return isOpenHumanTrack;
    }

    public void setOpenHumanTrack(int openHumanTrack) {
        isOpenHumanTrack = openHumanTrack;
    }

    public int getGunballTrackMode() {
        return gunballTrackMode;
    }

    public void setGunballTrackMode(int gunballTrackMode) {
        this.gunballTrackMode = gunballTrackMode;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getWifiQuality() {
        return wifiQuality;
    }

    public void setWifiQuality(int wifiQuality) {
        this.wifiQuality = wifiQuality;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getThingType() {
        return thingType;
    }

    public void setThingType(String thingType) {
        this.thingType = thingType;
    }

    /**
     * Gateway status decides first, and the gun-ball check is reached only for gateway records, so
     * a non-gateway gun-ball device still gets an independent-device type. Traces: isNvr false
     * with small mode gives 1; isNvr true with isGunBallDevice true and small mode off gives 4;
     * isNvr true with isGunBallDevice false gives 2 whatever the mode. The mode is read from a
     * global each call, so the result can change without this object changing.
     */
    public int getItemViewType() {
        boolean isSmallModeView = GlobalVariable.isSmallModeView;
        if (!isNVR()) {
            return isSmallModeView ? VIEW_TYPE_IPC_SMALL : VIEW_TYPE_IPC_BIG;
        }
        if (isGunBall()) {
            return isSmallModeView ? VIEW_TYPE_GUN_BALL_SMALL : VIEW_TYPE_GUN_BALL_BIG;
        }
        return VIEW_TYPE_NVR;//Nvr不区分小屏
    }

    /**
     * Stores a value that getItemViewType ignores; only toString shows it.
     */
    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * Maps an absent value to false, so callers never unbox null.
     */
    public Boolean getSubDevice() {
        if (subDevice == null) {
            return false;
        }
        return subDevice;
    }

    public void setSubDevice(Boolean subDevice) {
        this.subDevice = subDevice;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public int getChannelState() {
        return channelState;
    }

    public void setChannelState(int channelState) {
        this.channelState = channelState;
    }

    public ArrayList<CommonDevice> getChannelList() {
        return channelList;
    }

    public void setChannelList(ArrayList<CommonDevice> channelList) {
        this.channelList = channelList;
    }

    public String getExtraCapabilities() {
        return extraCapabilities;
    }

    public void setExtraCapabilities(String extraCapabilities) {
        this.extraCapabilities = extraCapabilities;
    }

    public int getPilotPowerLight() {
        return pilotPowerLight;
    }

    public void setPilotPowerLight(int pilotPowerLight) {
        this.pilotPowerLight = pilotPowerLight;
    }

    /**
     * With a non-empty iotId, the cached value under "mute_" plus iotId (for example "mute_abc"
     * for iotId "abc") replaces the field on every read, with 1 as the fallback. With an empty or
     * null iotId, the in-memory field is returned unchanged.
     */
    public int getIsMute() {
        if (!TextUtils.isEmpty(iotId)) {
            isMute = CacheUtils.getInt(PREFIX_MUTE_SP + iotId, 1);
        }
        return isMute;
    }

    /**
     * The cache is written only when iotId is present. A value set before iotId is known lives
     * only in this object, and after iotId is assigned the next getIsMute call overwrites it with
     * the cached value or 1.
     */
    public void setIsMute(int isMute) {
        if (!TextUtils.isEmpty(iotId)) {
            CacheUtils.cache(PREFIX_MUTE_SP + iotId, isMute);
        }
        this.isMute = isMute;
    }

    /**
     * Same scheme as getIsMute, using the "hd_" prefix; for example, iotId "abc" reads key
     * "hd_abc", defaulting to 1 when nothing was stored.
     */
    public int getStreamVideoQuality() {
        if (!TextUtils.isEmpty(iotId)) {
            streamVideoQuality = CacheUtils.getInt(PREFIX_HD_SP + iotId, 1);
        }
        return streamVideoQuality;
    }

    /**
     * Cache first, then the field, so later getter calls on this or any other record with the same
     * iotId see the new value; if iotId is empty, only this object changes.
     */
    public void setStreamVideoQuality(int streamVideoQuality) {
        if (!TextUtils.isEmpty(iotId)) {
            CacheUtils.cache(PREFIX_HD_SP + iotId, streamVideoQuality);
        }
        this.streamVideoQuality = streamVideoQuality;
    }

    public int getStorageStatus() {
        return storageStatus;
    }

    public void setStorageStatus(int storageStatus) {
        this.storageStatus = storageStatus;
    }

    public int getCruisesSwitch() {
        return cruisesSwitch;
    }

    public void setCruisesSwitch(int cruisesSwitch) {
        this.cruisesSwitch = cruisesSwitch;
    }

    public int getVoiceIntercomType() {
        return voiceIntercomType;
    }

    public void setVoiceIntercomType(int voiceIntercomType) {
        this.voiceIntercomType = voiceIntercomType;
    }

    public int getDevicePower() {
        return devicePower;
    }

    public void setDevicePower(int devicePower) {
        this.devicePower = devicePower;
    }

    public int getLensCover() {
        return lensCover;
    }

    public void setLensCover(int lensCover) {
        this.lensCover = lensCover;
    }

    public int getWeakLightSwitch() {
        return weakLightSwitch;
    }

    public void setWeakLightSwitch(int weakLightSwitch) {
        this.weakLightSwitch = weakLightSwitch;
    }

    public int getPtzStepInterval() {
        return ptzStepInterval;
    }

    public void setPtzStepInterval(int ptzStepInterval) {
        this.ptzStepInterval = ptzStepInterval;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getMonitoringMode() {
        return monitoringMode;
    }

    public void setMonitoringMode(int monitoringMode) {
        this.monitoringMode = monitoringMode;
    }

    //  0: 未激活 1：在线 3:离线 8:禁用
    public String getStatusString(int status) {
        String state = "未知状态";
        if (status == 0) {
            state = "未激活";
        } else if (status == 1) {
            state = "在线";
        } else if (status == 3) {
            state = "离线";
        } else if (status == 8) {
            state = "禁用";
        }
        return state;
    }

    public boolean isNVR() {
        return isNvr;
    }

    public void setNvr(boolean nvr) {
        isNvr = nvr;
    }

    /**
     * Prints only a subset of fields. itemViewType here is the stored field rather than
     * getItemViewType's result, isNVR goes through its getter, and channelList expands each child
     * through its own toString.
     */
    @Override
    public String toString() {
        return "CommonDevice{" +
                "iotId='" + iotId + '\'' +
                "itemViewType='" + itemViewType + '\'' +
                ", nickName='" + nickName + '\'' +
                ", status=" + status +
                ", netType='" + netType + '\'' +
                ", networkType='" + networkType + '\'' +
                ", owned=" + owned +
                ", productKey='" + productKey + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", nodeType='" + nodeType + '\'' +
                ", thingType='" + thingType + '\'' +
                ", subDevice=" + subDevice +
                ", monitoringMode=" + monitoringMode +
                ", isNVR=" + isNVR() +
                ", channelCount=" + channelCount +
                ", channelNumber=" + channelNumber +
                ", channelState=" + channelState +
                ", channelList=" + channelList +
                ", extraCapabilities='" + extraCapabilities + '\'' +
                '}';
    }

    /**
     * Key prefixes for the per-device cache entries used by the mute and quality accessors;
     * changing either one leaves values saved under the old keys unreadable, so those reads fall
     * back to 1.
     */
    public static final String PREFIX_HD_SP = "hd_";
    public static final String PREFIX_MUTE_SP = "mute_";

}
