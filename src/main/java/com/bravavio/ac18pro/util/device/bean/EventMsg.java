/*
 * Defines the message passed between parts of the app: an int type code paired with an untyped
 * body, plus the catalogue of type codes and a few small holder classes used as bodies. A sender
 * builds a message with NewMsg or the constructor, and whoever reads it must switch on _msg_type
 * and cast _msg_body to the type that code was sent with. Nothing here ties a code to a body
 * class, so sender and receiver must agree on the pairing, and a wrong cast fails only at runtime.
 * Codes are hexadecimal ints, grouped loosely by area in their upper digits.
 */
package com.bravavio.ac18pro.util.device.bean;

public class EventMsg {
    public static final int TEXT_TO_SPEECH_SENDED = 0x7000;//文字转语音发送完成
    public static final int SEND_FEEDBACK_EMAIL = 0x5001;//发送完成
    public static final int CLOUD_PLAY_NEXT_FILE = 0x10201;//云录像播放下一个文件

    /**
     * This default is never observed, because the only constructor always overwrites both fields;
     * naming VIDEO_LAYOUT_CHANGE before its declaration compiles because it is a static field.
     */
    public int _msg_type = VIDEO_LAYOUT_CHANGE;
    /**
     * Can end up null, since the constructor accepts any Object including null; its runtime type
     * is decided solely by the sender.
     */
    public Object _msg_body = null;
    public static final int VIDEO_WIN_SIZE_CHANGE = 0x1001;//窗口大小改变（动态）
    public static final int VIDEO_LAYOUT_CHANGE = 0x1002;//窗口布局改变（停靠）
    public static final int NETWORK_AVAILABLE_CHANGE = 0x101;//网络可用状态改变

    public static final int WATCH_DIR_CHANGE = 0x1003;//录像列表目录刷新
    public static final int VIDEO_PLAY_STATE_CHANGE = 0x1004;//播放状态变化
    public static final int LIST_LOAD_FINISHED = 0x1005;//加载列表完成
    public static final int PLAYER_UPDATE_PROGRESS = 0x1006;//回放进度更新
    public static final int ACTION_CHANGE_DEV_NAME = 0x1007;//更改设备名
    public static final int ACTION_DELETE_DEVICE = 0x1008;//删除设备
    public static final int LAN_DEVICE_STATE_CHANGE = 0x1009;//局域网内设备状态改变
    /**
     * Codes are hex, so 0x1010 (4112) comes right after 0x1009 (4105) in this list, leaving 0x100A
     * to 0x100F unused.
     */
    public static final int PLAYBACK_GET_REC_LIST = 0x1010;//获取录像列表
    public static final int PLAYBACK_GET_REC_LIST_FINISHED = 0x1011;//获取录像列表完成
    public static final int PLAYBACK_TIME_CHANGED = 0x1012;//录像文件回放中进度改变
    public static final int PLAYBACK_TIMEBAR_SEEK_FINISH = 0x1013;//seek到指定进度，准备播放
    public static final int PLAYBACK_END_CTRL = 0x1014;//播放结束，直播切回，集中控制播放逻辑
    public static final int TALK_AMPLITUDE_UPDATE = 0x1015;//音频喊话，更新音频振幅
    public static final int SREAMRATE_UPDATE = 0x1016;//更新码流
    public static final int DEVICE_THUMB_CHANGED = 0x1018;//设备缩略图更改
    public static final int PLAYBACK_REQUEST_AGAIN = 0x1019;//回放重新请求
    /**
     * Declared out of order: numerically 0x1017 sits between SREAMRATE_UPDATE (0x1016) and
     * DEVICE_THUMB_CHANGED (0x1018).
     */
    public static final int ACTION_MODIFY_P2P_PWD =0x1017;//更改设备P2P密码
    public static final int PLAYBACK_SLOW_SPEED =0x1020;//录像文件播放速度较慢
    /**
     * 云录像list消息
     */
    public static final int CHANGE_TO_REC_LIST_FRAG = 0x4001;//切换录像列表显示
    public static final int CHANGE_TO_CLOUD_LIST_FRAG = 0x4002;//切换云录像列表显示
    public static final int REQUEST_CLOUD_LIST_UPDATE = 0x4003;//请求刷新云录像文件列表

    // --------------------------------------------------
    // upgrade
    public static final int UPGRADE_CHECK_RESULT = 0x8000;
    public static final int UPGRADE_AUTO_CHECK_RESULT = 0x8001;

    // --------------------------------------------------
    // setting
    public static final int LAN_SETTING_EXCHANGE_RESULT = 0x3001;

    /**
     * Holder with public mutable fields and no constructor, so whoever fills it sets each field
     * directly; any field left untouched keeps flag 0, channel -1, lUser 0 and a null response.
     */
    public static class LanSettingExchangeResult {
        public int cmd;
        public int flag = 0;
        public int channel = -1;
        public long lUser;
        public String response;
    }

    public static final int SETTING_INIT_RESULT = 0x3005;
    public static final int SETTING_SET_FAIL = 0x3006;
    public static final int SETTING_SET_SUCCESS = 0x3007;
    public static final int SETTING_REBOOT_RESULT = 0x3009;
    public static final int SETTING_GET_WIFI_AP_RESULT = 0x3011;
    public static final int SETTING_SET_WIFI_RESULT = 0x3012;
    public static final int SETTING_FORMAT_RESULT = 0x3013;
    public static final int SETTING_ABILITY_RESULT = 0x3014;

    /**
     * Two-field outcome holder without a constructor: result starts false and reason 0 until the
     * sender assigns them, so an unfilled instance reads as a failure with reason 0.
     */
    public static class SuccessOrNot{
        public boolean result;
        public int reason;
    }

    // LAN

    public static final int LAN_UPGRADE_ON_LINE_CHANGE = 0x10001;
    public static final int LAN_UPGRADE_PROGRESS_CHANGE = 0x10002;

    public static class LanUpgradeOnlineResult {
        public boolean isOnline = false;
        public long lUser;

        /**
         * Takes lUser first, then the online flag, which is the reverse of the field declaration
         * order; swapping the arguments does not compile because long and boolean do not convert
         * into each other.
         */
        public LanUpgradeOnlineResult(long lUser, boolean onLine) {
            this.lUser = lUser;
            this.isOnline = onLine;
        }
    }

    public static class LanUpgradeProgressResult {
        public int progress = 0;
        public long lUser;

        /**
         * Stores progress exactly as passed, with no clamping or range check.
         */
        public LanUpgradeProgressResult(long lUser, int progress) {
            this.lUser = lUser;
            this.progress = progress;
        }
    }

    // 简单播放相关
    public static final int SIMPLAY_PLAY_TIMEOUT = 0x10010;
    public static final int SIMPLAY_PLAY_STREAM_COM = 0x10011;
    public static final int PD_STREAM_COME = 0x10012;
    public static final int VIDEO_TIMESTAMP = 0x10013;
    public static final int IP_SET_FINISHED = 0x10014;
    public static final int STREAM_DATA = 0x10015;

    // 页面LT服务连接状态
    public static final int LT_REGISTER_RESULT = 0x2001;
    public static final int LT_BIND_RESULT = 0x2005;
    public static final int LT_DEVICE_STATE_CHANGE = 0x2003;
    public static final int LT_LAN_DEVICE_ADD = 0x2004;
    public static final int LT_SINGLE_NVR_CHN_CHANGE = 0x2002;
    public static final int LT_GET_CLOUD_DEVICE_INFO_RESULT = 0x2030;
    public static final int CLOUD_PLAYER_LAYOUT_CHANGE = 0x6005;
    public static final int LT_SINGLE_CLOUD_DEVICE_INFO_CHANGE = 0x2031;
    public static final int LT_UPDATE_CLOUD_LIST = 0x2032;
    public static final int LT_SINGLE_ALARM_MONITOR_CHANGE = 0x2033;
    public static final int LT_ALARM_COMMING = 0x2102;
    public static final int CLOUD_REC_SEARCH_END = 0x6004;
    public static final int CLOUD_LOAD_URL = 0x6006;
    public static final int CW_GET_AP_LIST_RESPONSE = 0x10301;
    public static final int CW_ALARM_EVENT_COME = 0x10302;


    public static final int SHARE_DEV_CHANGE = 0x6010;//分享设备结果
    public static final int NEW_SHARE_DEVICE_COME = 0x10304;
    public static final int LOG_OUT_RIGHT_NOW = 0x10303;//立即退出登录

    public static final int ELECTRICITY_CHANGE = 0x10316;//改变电量
    public static final int DEVICE_UNBIND = 0x10317;//设备解绑

    public static final int GET_HOMEPAGE_NOTICE = 0x10319;//查询首页是否显示温馨提示

    public static final int REFRESH_IOT_PRODUCTS = 0x10318;//从云端更新商品信息

    public static final int LTP2P_TRY_PLAY_AGAIN = 0x3010;//尝试重新播放视频

    /**
     * 多参数消息
     */
    public static class MultiArgument {
        public Object arg0;
        public Object arg1;
        public Object arg2;
        /**
         * Three untyped slots for messages that need more than one value; what each slot holds,
         * and whether any is null, depends on the message code it travels with, and readers must
         * cast each one.
         */
        public MultiArgument(Object arg0, Object arg1, Object arg2) {
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }
    }

    /**
     * 阿里推送结果
     */
    public static class AliPushMessage{
        public String nickName;
        public int aliAlarmType;
        public int channel = -1;

        /**
         * This is the sole constructor, so the field default of -1 for channel is always replaced
         * by the argument.
         */
        public AliPushMessage(String name, int type, int channel){
            this.nickName=name;
            this.aliAlarmType=type;
            this.channel=channel;
        }
    }

    public static final int LT_LAN_DEVICE_BINDABLE_CHANGE = 0x9001;

    /**
     * 软ap配置消息————设备登录
     */
    public static final int TICK_TIMEOUT = 0x6001;
    public static final int AP_CONFIG_RESULT = 0x6002;
    public static final int WEB_LOAD_TIMEOUT = 0x6003;

    public static final int GET_WIFI_SSID = 0x10315;
    public static class ApConfigResult {
        /**
         * Failure codes are negative, one per stage, and success is 1; the field default ret = 0
         * matches none of them, so 0 means the result was never set.
         */
        public final static int RET_FAIL_SEARCH = -1;
        public final static int RET_FAIL_LOGIN = -2;
        public final static int RET_FAIL_GET_PARAM = -3;
        public final static int RET_FAIL_SET_PARAM = -4;
        public final static int RET_SUCCESS = 1;

        public int ret = 0;
        /**
         * The string fields start as empty strings rather than null, so they can be read without a
         * null check unless a sender assigns null.
         */
        public String apSsid = "";

        public String uid = "";
        public String username = "";
        public String password = "";

    }

    /**
     * 软AP配网————设备的AP连接消息
     */
    public static final int UPDATE_DEVICE_AP_LIST = 0x10101;
    public static final int DEVICE_AP_LIST_CHANG = 0x10102;//设备AP列表改变
    public static final int DEVICE_VOICE_CFG_FOUND = 0x10106;
    public static final int DEVICE_AP_CONNECT = 0x10103;
    public static final int TIME_TICK = 0x10105;

    public static final int VOICE_CFG_AMPLITUDE_UPDATE=0x10104;
    public static final int UPLOAD_FILE_FINISH = 0x10110;

    /**
     * 获取推送消息
     */
    public static final int GET_PUSH_MSG = 0x10321;
    public static final int DEVICE_THUMB_TMP =0x10320;

    public static final int MP4_TRANSFORM_RESULT=0x2424;

    public static final int LOAD_MESSAGE_ALARM =0x10310;//加载报警消息
    public static final int SELECT_LOAD_MESSAGE_ALARM =0x10311;//选择设备加载
    public static final int LOAD_MALL =0x10313;//加载商城
    public static final int LOAD_MSG =0x10314;//加载消息
    public static final int NO_DEVICE =0x10312;//没有设备

    public static final int GET_LIST = 0x10308;//获取列表后加载首页集合
    public static final int GET_IOT_PRODUCT = 0x10309;//获取物联网可用的商品

    public static final int REMOTE_ACCEPT_SHARE_DEVICE = 0x10306;//接收到分享设备
    public static final int FORMAT_DEVICE_RESULT = 0x10307;//格式化设备结果
    public static final int AUTO_UPDATE_DEVICE_LIST = 0x10305;//自动刷新设备列表

    public static final int NET_GET_DEV_LIST_RESULT = 0x10200;
    public static final int LTP2P_AUTH_FAIL = 0x3008;

    public static final int LTP2P_DEV_NO_STREAM = 0x3015;

    //创建新消息
    public static Object NewMsg(int msg_type,Object msg_body){
        EventMsg msg = new EventMsg(msg_type,msg_body);
        return msg;
    }

    /**
     * Stores both values as given, with no check that msg_type is one of the declared codes.
     */
    public EventMsg(int msg_type,Object msg_body){
        this._msg_type = msg_type;
        this._msg_body = msg_body;
    }


    public static final int LTP2P_LOGIN_WITH_WEIXIN_CODE = 0x3004;
    /**
     * 0x10000001 lies far above every other code here, so it cannot collide with the 0x1xxx,
     * 0x3xxx or 0x10xxx groups.
     */
    public static final int LTP2P_LOGIN_WITH_WEIXIN_BIND_SUCCESS = 0x10000001;

}
