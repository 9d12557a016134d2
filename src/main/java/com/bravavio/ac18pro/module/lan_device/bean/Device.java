/*
 * Holds one camera or NVR's state for the app: login credentials, capability and permission flags,
 * queried settings, and NVR sub-devices. Its only behavior is a capability handshake. getAbility
 * builds a LanSettingCtrl for uid and asks for ability caps; each completion calls
 * sendNoticeToDev, then either sets isGetDeviceAbility or, on failure, schedules another
 * getAbility 1500 ms later through AbilityRetryHandler. sendNoticeToDev sends the app-type
 * command, queries caps again and, if that query fails, starts a Timer that resends the command
 * every two minutes. Both methods overwrite the shared lanSettingCtrl field, which the timer task
 * reads each time it fires.
 */
package com.bravavio.ac18pro.module.lan_device.bean;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.AliDeviceInfo;
import com.bravavio.ac18pro.util.device.LanSettingCtrl;
import com.bravavio.ac18pro.util.device.callback.ResultCallBack;

import ipc.android.sdk.com.NetSDK_AppType;
import ipc.android.sdk.impl.Defines;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class Device {
    public static final int MOBILE_QUERY = 1;
    public static final int SENDNOTICETODEV = 2;
    public static final String TAG = Device.class.getSimpleName();
    public AliDeviceInfo thisDevServerInfo;

    public boolean isLanDevice = false;// 默认不是局域网设备
    public boolean isNVR = false;// 默认不是NVR

    public boolean isNVRSub = false;// 添加局域网时判断是否是NVR的子设备
    public boolean isAllow = false;// 判断设备是否在线,默认false 不在线
    public int streamVideoQuality = 1;// 流的清晰度,默认1
    public int netWorkType = -99;// 网络类型
    public int pilotPowerLight = -99;// 补光灯开关
    public int cruisesSwitch = -99;// 巡航开关
    public int tempHumidity = -99;// 查询后台设备（温湿度）
    public int voc = -99;// 查询后台设备（监视模式）
    public String serialNum = "";
    public String devModel = "";
    public int wifiQuality = -99;// CMD_GET_WIFIRSSI_REQ
    public int voiceIntercomType = -99;// 云对讲类型(表示详情)
    public int electricity = -1;// CMD_GET_BATTERY_QUANTITY_REQ 手机查询电池电量
    public int lensCover = -1;// 查询摄像头镜片覆盖状态
    public int weakLightSwitch = -1;// 微光开关
    public int ptzSpeed = -1;// ptz速度
    public int tfStatus = -99;// 0x1236 手机查询TF卡状态
    public boolean ipcOnlineUpdateSupport = false;// 是否支持IPC在线更新(CMD_IPC_UPDATE=0x1147)
    public boolean alarmPushSettingSupport = false;// 是否支持IPC报警推送设置(CMD_ALARM_PUSHSETTING=117d)
    public boolean nvrRebootSupport = false;// 是否支持NVR重启(CMD_NVR_REBOOT=117e)
    public boolean replaySpeedSupport = false;// 是否支持播放速度设置(CMD_REPLAY_SPEED_REQ=0x1211)
    public boolean multiStreamSupport = false;// 是否支持多码流播放(CMD_GET_MULTI_STREAM_NUM_REQ=0x1215、
    // CMD_SET_MULTI_STREAM_NUM_REQ=0x1217)
    public boolean monitorModeSupport = false;// 是否支持监视模式(CMD_VIDEO_SOURCE)
    public int suppotPtz = 0;
    public boolean suppotWifi = false;
    public boolean suppotAP = false;
    public boolean suppotSD = false;
    public boolean suppotMD = false;
    public boolean suppotPD = false;
    public boolean suppotPDPA = false;
    public boolean suppotPDPA2 = false;
    public boolean suppotPDTrack = false;// 是否是多活板
    public boolean suppotOTA = false;
    public boolean suppot4G = false;
    public boolean suppotAudUpload = false;
    public boolean suppotLight = false;
    public boolean suppotCAR = false;
    public boolean suppotMOTO = false;
    public boolean suppotELECTRICBICYCLE = false;
    public boolean suppotBICYCLE = false;
    public boolean suppotOnlineUpdate = false;
    public boolean suppotReboot = false;
    public boolean suppotMultiStream = false;
    public boolean suppotreplay_speed = false;
    public boolean suppotScareOff = false;
    public boolean supportMonitor = false;
    public boolean suppotRBLgiht = false;
    public boolean suppot3D_PTZ = false;
    public boolean suppotEle_Zoom = false;// 是否支持数字变焦
    public boolean deviceManufacturer = false;
    /**
     * Set true by getAbility after a successful caps query, and false after a failed one before
     * the retry is queued.
     */
    public boolean isGetDeviceAbility = false;// 控制能力集查询是否完成的标志
    public boolean supportAec_Enable = false;// 设备是否支持回声消除
    public boolean mIsMtuSupport = false;// 设备是否支持设置mtu
    public int monitoringMode = -1;// 监视模式:0x0白天模式 0x1夜晚模式 0x2定时模式
    public String iccid = "";
    public boolean isQuectelSimCardSupport = false;// 广和通模块的物联网卡流量查询
    public String SerialID = "";// 物联网卡list

    public String MacAddr = "";// mac地址,CMD_GET_MAC_REQ 获取mac
    public int dhcpEnable = 0;// DHCP 设置1:开启dhcp  0:关闭dhcp

    // !!!!!!!!!!!!Device记录list_view刷新过程中必须保持不变!!!!!!!!!!!!!!!!!!
    public String uid;// 设备ID -->Monitor组件,pick组件必须参数
    public String username;// 设备登录用户名 -->Monitor组件,pick组件必须参数
    public String password;// 设备密码 -->Monitor组件,pick组件必须参数

    /*基于kp link 组件中需要的变量*/
    public long lanUserHandle = 0; // 局域网轮询温湿度的用户句柄

    public String osdTitleName = "";
    public String titleName = "";// 设备名称,设备重命名备份名称

    public String areaName = "";// 设备区域分组名
    public int commonlyUsed = -1;// 常用设备,0:设备非"常用" ,1：设备为"常用"

    public int inAreaIndex = 0;// 设备区域分组中位置下标
    public int devTypeIndex = 0;// 设备类型下标
    public String devTypeName = "";// 设备类型英文名称

    public boolean mobleLicense = true;
    public boolean sharedByOther = false;// false被自己添加,true被别人分享给自己

    public boolean isLivePlaySupport = true;// 分享设备是否支持视频播放
    public boolean isPlaybackSupport = true;// 分享设备是否支持回放
    public boolean isSettingsSupport = true;// 分享设备是否支持设置
    public boolean isPtzSupport = true;// 分享设备是否支持转动权限
    public boolean isTalkSupport = true;// 分享设备是否支持对讲

    public String shareChannels = "";// 分享设备URL中的Parameter值(例如0,3)

    public boolean isCapSet = false;// 是否设置获取到能力集
    public String capFuncs = "";// 设备支持的功能列表JSON

    //!!!!!!!!!!!!Panel组件内部管理的Device子集!!!!!!!!!!!!!!!!!!
    public LanSettingCtrl mCtrl;//p2p组件
    public int loginState = STATE_DEVICE_INIT;
    public static final int STATE_DEVICE_INIT = -999;// 初始化
    public static final int STATE_DEVICE_ONLINE = -1000;// 在线
    public static final int STATE_DEVICE_OFFLINE = -1001;// 离线
    private int mPanelDevInitCount = 0;//组件内部管理Device内部变量

    private AbilityRetryHandler abilityRetryHandler;

    //!!!!!!!!!!!!!NVR设备内部管理的Device子集!!!!!!!!!!!!!!!!!!
    public LinkedList<SubDevice> subDevicesList;//NVR子设备列表
    public int channel_num = 1;// NVR返回的设备通道数
    public String channel_status = "";// NVR返回的设备在线状态

    private String mDeviceId;//自定义变量,可以根据其他参数而得到

    private boolean isSuccess;
    /**
     * Package-private and replaced by every getAbility and sendNoticeToDev call. MyTimerTask sends
     * through whatever controller is stored here when it fires, not the one that was current when
     * the timer started.
     */
    LanSettingCtrl lanSettingCtrl = null;
    /**
     * Assigned only in sendNoticeToDev's failure branch, which cancels any earlier Timer first so
     * only the newest one keeps sending.
     */
    private Timer timer;

    //局域网设备
    public Device(boolean isLanDevice) {
        // Leaves uid null, and getAbility and sendNoticeToDev both pass uid to LanSettingCtrl.
        this.isLanDevice = isLanDevice;
    }

    public Device(String uid) {
        // Leaves isLanDevice at its default false.
        this.uid = uid;
    }

    public void sendNoticeToDev() {
        // Each call makes a fresh controller and stores it in the shared field, replacing the one
        // getAbility made.
        lanSettingCtrl = new LanSettingCtrl(uid, -1, "", "");
        // The app-type command (NetSDK_AppType(0) as XML) is sent before the caps query, so the
        // device receives it even when the query then fails.
        lanSettingCtrl.P2PSystemControl(Defines.CMD_SET_APP_TYPE, new NetSDK_AppType(0).toXmlString());
        lanSettingCtrl.getAbilityCaps(-1, new ResultCallBack() {
            @Override
            public void onComplete(boolean isSuccess, Object value) {
                // A successful query stops any resend timer left by an earlier failed call.
                if (isSuccess) {
                    if (timer != null) {
                        Log.d(TAG, "onComplete:取消Timer");
                        timer.cancel();
                    }
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Example: the first failure creates timer A; a later failure cancels A and
                    // creates B, so this method never leaves two of its timers running.
                    timer = new Timer();
                    // A delay of 0 sends once right away, then again every 2 * 60 * 1000 = 120000
                    // ms until the timer is cancelled.
                    timer.schedule(new MyTimerTask(), 0, 2 * 60 * 1000);
                }
            }
        });
    }

    //每2分钟给设备发送一条信息,让设备配网后立即上线
    class MyTimerTask extends TimerTask {
        /**
         * Runs on the Timer's own thread and reads the lanSettingCtrl field at that moment.
         */
        @Override
        public void run() {
            Log.d(TAG, "run:定时器发送消息！");
            lanSettingCtrl.P2PSystemControl(Defines.CMD_SET_APP_TYPE, new NetSDK_AppType(0).toXmlString());
        }
    }

    /**
     * Each call replaces lanSettingCtrl. On failure, the callback re-enters this method through
     * the handler, so a device that never answers is retried every 1500 ms.
     */
    public void getAbility() {
        lanSettingCtrl = new LanSettingCtrl(uid, -1, "", "");
        lanSettingCtrl.getAbilityCaps(-1, new ResultCallBack() {
                    @Override
                    public void onComplete(boolean isSuccess, Object value) {
                        //发送摇一摇,配网后立即上线
                        sendNoticeToDev();

                        if (isSuccess) {
                            // Only the flag records the result.
                            isGetDeviceAbility = true;
                        } else {
                            isGetDeviceAbility = false;
                            // A new handler is made on each failure. Because it uses the
                            // no-argument Handler constructor, it binds to the Looper of the
                            // thread running this callback, so that thread must have one.
                            abilityRetryHandler = new AbilityRetryHandler();
                            // what = 1 matches the only case handled in handleMessage.
                            Message retryMsg = abilityRetryHandler.obtainMessage(1);
                            abilityRetryHandler.sendMessageDelayed(retryMsg, 1500);
                        }
                    }
                }
        );
    }

    /**
     * Non-static so it can call back into the enclosing Device. Messages with any other what value
     * are ignored.
     */
    private class AbilityRetryHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Device.this.getAbility();
                    break;
            }
        }
    }

    /**
     * Element type of subDevicesList. It is Serializable, and status starts at 1 (online, per its
     * comment) until it is set.
     */
    public static class SubDevice implements Serializable {
        public String title = "";// 子设备名称
        public String uid;// 子设备ID
        public String username;// 子设备登录用户名
        public String password;// 子设备密码
        public int status = 1;//0离线,1在线
    }
}
