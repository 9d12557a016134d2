/*
 * Holds shared constants for the SDK: the UDP discovery request and its destination port, numeric
 * command codes for getting and setting device configuration, and fixed XML bodies for pan, tilt,
 * zoom, focus and iris control. Most command codes are a group base plus an offset. Some are
 * literal values that sit inside or beside another group's range.
 */
package ipc.android.sdk.impl;

public class Defines {


    // SearchIPCEngine
    public static final int SEARCH_DURATION_SECOND = 3;
    /**
     * SearchIPCEngine sends this discovery request to the broadcast address as default-charset
     * bytes. Msg_code 1 marks a search; modifyIPByBroadcast builds a message of the same shape
     * with Msg_code 2 to change a device's LAN settings.
     */
    public static final String SEARCH_STR = "<?xml version=\"1.0\" encoding=\"GB2312\" ?>\n"
            + "<XML_TOPSEE>\n"
            + "<MESSAGE_HEADER Msg_type=\"SYSTEM_SEARCHIPC_MESSAGE\" Msg_code=\"1\" Msg_flag=\"0\"/>\n"
            + "<MESSAGE_BODY>\t\t\n"
            + "</MESSAGE_BODY>\n"
            + "</XML_TOPSEE>\n";
    /**
     * startSearch copies this into the engine's destination port before the first packet is sent,
     * so search and modify broadcasts both go to 3001.
     */
    public static final int DES_PTZ_PORT = 3001;

    // >>>>>>>>>>>>>>>>>>> command's code base >>>>>>>>>>>>>>>>>>>>>
    /**
     * system config
     */
    public static final int CMD_SYSTEM_CONFIG_BASE = 200;
    /**
     * Codes here follow base + n for a get and base + n + 20 for the matching set. For example,
     * time config reads with 200 + 2 = 202 and writes with 200 + 22 = 222.
     */
    public static final int CMD_GET_SYSTEM_TIME_CONFIG = (CMD_SYSTEM_CONFIG_BASE + 2);
    public static final int CMD_SET_SYSTEM_TIME_CONFIG = (CMD_SYSTEM_CONFIG_BASE + 22);
    /**
     * User config follows the same pattern: 203 to get, 223 to set.
     */
    public static final int CMD_GET_SYSTEM_USER_CONFIG = (CMD_SYSTEM_CONFIG_BASE + 3);
    public static final int CMD_SET_SYSTEM_USER_CONFIG = (CMD_SYSTEM_CONFIG_BASE + 23);
    /**
     * alarm config
     */
    public static final int CMD_ALARM_CONFIG_BASE = 800;
    /**
     * Motion detection pairs 802 with 822, but PD pairs 808 with 829, so the +20 offset does not
     * hold for every alarm pair.
     */
    public static final int CMD_GET_ALARM_MOTIONDETECT_CONFIG = (CMD_ALARM_CONFIG_BASE + 2);
    public static final int CMD_SET_ALARM_MOTIONDETECT_CONFIG = (CMD_ALARM_CONFIG_BASE + 22);
    public static final int CMD_GET_ALARM_PD = (CMD_ALARM_CONFIG_BASE + 8);
    public static final int CMD_SET_ALARM_PD = (CMD_ALARM_CONFIG_BASE + 29);
    /**
     * net work config
     */
    public static final int CMD_NETWORK_CONFIG_BASE = 300;
    /**
     * LAN is 305/325, Wi-Fi is 306/326 and the Wi-Fi AP is 316/336; each set is its get plus 20.
     */
    public static final int CMD_GET_NETWORK_LAN_CONFIG = (CMD_NETWORK_CONFIG_BASE + 5);
    public static final int CMD_SET_NETWORK_LAN_CONFIG = (CMD_NETWORK_CONFIG_BASE + 25);
    public static final int CMD_GET_NETWORK_WIFI_CONFIG = (CMD_NETWORK_CONFIG_BASE + 6);
    public static final int CMD_SET_NETWORK_WIFI_CONFIG = (CMD_NETWORK_CONFIG_BASE + 26);
    public static final int CMD_GET_NETWORK_WIFIAP_CONFIG = (CMD_NETWORK_CONFIG_BASE + 16);
    public static final int CMD_SET_NETWORK_WIFIAP_CONFIG = (CMD_NETWORK_CONFIG_BASE + 36);
    /**
     * server config
     */
    public static final int CMD_SERVER_CONFIG_BASE = 400;
    /**
     * The plain server get is the base itself, 400, with set 420. FTP is 401/421 and SMTP is
     * 402/422.
     */
    public static final int CMD_GET_SERVER_CONFIG = CMD_SERVER_CONFIG_BASE;
    public static final int CMD_SET_SERVER_CONFIG = (CMD_SERVER_CONFIG_BASE + 20);
    public static final int CMD_GET_SERVER_FTP_CONFIG = (CMD_SERVER_CONFIG_BASE + 1);
    public static final int CMD_SET_SERVER_FTP_CONFIG = (CMD_SERVER_CONFIG_BASE + 21);
    public static final int CMD_GET_SERVER_SMTP_CONFIG = (CMD_SERVER_CONFIG_BASE + 2);
    public static final int CMD_SET_SERVER_SMTP_CONFIG = (CMD_SERVER_CONFIG_BASE + 22);
    /**
     * These are base + 49 = 449 and base + 19 = 419; 419 is the last get offset below the +20 set
     * offsets.
     */
    public static final int CMD_SERVER_CONFIG_LAST = (CMD_SERVER_CONFIG_BASE + 49);
    public static final int CMD_GET_SERVER_LAST = (CMD_SERVER_CONFIG_BASE + 19);

    /**
     * record config
     */
    public static final int CMD_RECORD_CONFIG_BASE = 700;
    /**
     * The get is the base, 700, and the set is 720.
     */
    public static final int CMD_GET_RECORD_CONFIG = CMD_RECORD_CONFIG_BASE;
    public static final int CMD_SET_RECORD_CONFIG = (CMD_RECORD_CONFIG_BASE + 20);
    /**
     * multi-media stream config
     */
    public static final int CMD_MEDIASTREAM_CONFIG_BASE = 600;
    /**
     * The get is the base, 600, and the set is 620.
     */
    public static final int CMD_GET_MEDIASTREAM_CONFIG = CMD_MEDIASTREAM_CONFIG_BASE;
    public static final int CMD_SET_MEDIASTREAM_CONFIG = (CMD_MEDIASTREAM_CONFIG_BASE + 20);

    /**
     * These are 619 and 621, one on each side of the set code 620.
     */
    public static final int CMD_GET_MEDIASTREAM_LAST = (CMD_MEDIASTREAM_CONFIG_BASE + 19);
    public static final int CMD_MEDIASTREAM_CONFIG_CHANGE = (CMD_MEDIASTREAM_CONFIG_BASE + 21);
    /**
     * These media codes are literal 5xx values below the 600 stream base. The gets are 501–502 and
     * the sets 522–528.
     */
    public static final int CMD_GET_MEDIA_VIDEO_CONFIG = 501;
    public static final int CMD_GET_MEDIA_AUDIO_CONFIG = 502;
    public static final int CMD_SET_MEDIA_VIDEO_ENCODE = 523;
    public static final int CMD_SET_MEDIA_AUDIO_CONFIG = 522;
    public static final int CMD_SET_MEDIA_VIDEO_CAPTURE = 524;
    public static final int CMD_SET_MEDIA_VIDEO_OVERLAY = 525;
    public static final int CMD_SET_MEDIA_AUDIO_CAPTURE = 527;
    public static final int CMD_SET_MEDIA_AUDIO_ENCODE = 528;

    /**
     * GB28181 protocol config
     */
    public static final int CMD_GB28181_CONFIG_BASE = 680;
    /**
     * The get is 680 and the set 681, an offset of +1 rather than +20.
     */
    public static final int CMD_GET_GB28181_CONFIG = CMD_GB28181_CONFIG_BASE;
    public static final int CMD_SET_GB28181_CONFIG = (CMD_GB28181_CONFIG_BASE + 1);
    /**
     * Platform protocol config<P2P>
     */
    public static final int CMD_GET_PLATFORM_CONFIG = 650;
    public static final int CMD_SET_PLATFORM_CONFIG = 670;
    /**
     * system manager config
     */
    public static final int CMD_SYSTEM_MANAGE_BASE = 1000;
    /**
     * System-manage codes are 1000 plus an offset, e.g. restore 1002, set time 1005, reboot 1007
     * and version 1012. Neighbours such as storage info 1014 and get time 1048 are literals
     * instead.
     */
    public static final int CMD_CONFIG_RESTORE = (CMD_SYSTEM_MANAGE_BASE + 2);
    public static final int CMD_GET_STORAGE_INFO = 1014;
    public static final int CMD_STORAGE_DEVICE_FORMAT = 1017;
    public static final int CMD_GET_RECORD_FILE_LIST = 1021;


    // 获取主控信息
    public static final int CMD_GET_SYSTEM_VERSION_INFO = (CMD_SYSTEM_MANAGE_BASE + 12);

    // 设置网络的mac地址
    public static final int CMD_CONFIG_NETWORK = (CMD_SYSTEM_MANAGE_BASE + 27);

    // 设备重新获得网络ip地址
    public static final int CMD_CONFIG_REBOOT_DEVICE = (CMD_SYSTEM_MANAGE_BASE + 7);

    // PTZ <P2P>
    public static final int CMD_GET_PTZ_DIRECTION = 1106;
    /**
     * Here the set code, 1103, is lower than the get code, 1106.
     */
    public static final int CMD_SET_PTZ_DIRECTION = 1103;

    // 串口配置
    public static final int CMD_OPEN_RS232_PORT = 1035;
    /**
     * Open and close are consecutive codes: 1035 and 1036.
     */
    public static final int CMD_CLOSE_RS232_PORT = 1036;

    // 系统时间
    public static final int CMD_SET_SYSTEM_TIME = (CMD_SYSTEM_MANAGE_BASE + 5);
    public static final int CMD_GET_SYSTEM_TIME = 1048;
    // 一键报警关闭
    public static final int CMD_MSG_SCARE_OFF = 1112;

    public static final int CMD_GET_SYSTEMCONTROLSTRING = 1020;

    // 手机SDK获取4g网络状态
    public static final int CMD_GET_4G_NETWORK_STATUS = (CMD_SYSTEM_MANAGE_BASE + 37);
    /**
     * This works out to 1038, right after the 4G status query at 1037.
     */
    public static final int CMD_4G_NETWORK_STATUS_OVERLAY = (CMD_SYSTEM_MANAGE_BASE + 38);

    // 隐私遮挡
    public static final int CMD_RPIVACY_PROTECTION = (CMD_SYSTEM_MANAGE_BASE + 18);

    /**
     * 拍照
     */
    public static final int CMD_SNAP_JPEG_PICTURE = (CMD_SYSTEM_MANAGE_BASE + 43);

    //IRCUT控制
    public static final int CMD_IRCUT_CONTROL = (CMD_SYSTEM_MANAGE_BASE + 46);

    //关键帧设置
    public static final int CMD_SET_KEYFRAME = CMD_SYSTEM_MANAGE_BASE + 32;

    //无线信息
    public static final int CMD_GET_WIFI_AP_INFO = (CMD_SYSTEM_MANAGE_BASE + 50);

    // OTA升级
    public static final int CMD_OTA_CHECK_UPDATE = 1098;
    public static final int CMD_OTA_START_UPGRADE = 1099;
    /**
     * The OTA codes are consecutive: 1098 checks, 1099 starts and 1100 reports progress.
     */
    public static final int CMD_OTA_UPGRADE_PROGRESS = 1100;

    // mtu值
    public static final int CMD_GET_MTU_VALUE = (CMD_SYSTEM_MANAGE_BASE + 120);
    public static final int CMD_SET_MTU_VALUE = (CMD_SYSTEM_MANAGE_BASE + 121);

    // 云存储
    public static final int CMD_GET_CLOUD_STORAGE = (CMD_SYSTEM_MANAGE_BASE + 121);
    public static final int CMD_SET_CLOUD_STORAGE = (CMD_SYSTEM_MANAGE_BASE + 122);

    // 补光灯
    public static final int CMD_GET_BR_LIGHT = (CMD_SYSTEM_MANAGE_BASE + 123);
    public static final int CMD_SET_BR_LIGHT = (CMD_SYSTEM_MANAGE_BASE + 124);

    // app类型
    public static final int CMD_SET_APP_TYPE = (CMD_SYSTEM_MANAGE_BASE + 125);

    // 485姿态控制
    public static final int CMD_SET_POSITION_3D = (CMD_SYSTEM_MANAGE_BASE + 128);

    // 获取变倍配置值
    public static final int CMD_GET_ZOOM_CFG = (CMD_SYSTEM_MANAGE_BASE + 126);

    //设置温湿度狗信息
    public static final int CMD_GET_TEMP_HUMIDITY_INFO = 811;
    /**
     * These are literal values inside the 800 alarm range: 811 to get and 833 to set.
     */
    public static final int CMD_SET_TEMP_HUMIDITY = 833;
    //>>>>>>>>>>>>>>>>>>> command's code base <<<<<<<<<<<<<<<<<<<<<



    // -------------------------------------------实时写轨迹-------------------------------------------------
    public final static String PTZ_CTRL_MOVE_UP_STR = "<xml><cmd>up</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>"; // 上
    /**
     * Like UP above, each straight move names its direction in cmd and carries fixed pan and tilt
     * speeds of 10. Changing the speed means editing each string.
     */
    public final static String PTZ_CTRL_MOVE_DOWN_STR = "<xml><cmd>down</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>"; // 下
    public final static String PTZ_CTRL_MOVE_LEFT_STR = "<xml><cmd>left</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>"; // 左
    public final static String PTZ_CTRL_MOVE_RIGHT_STR = "<xml><cmd>right</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>"; // 右
    // -------------------------------------------实时写轨迹-------------------------------------------------

    // -------------------------------------------非实时写轨迹-------------------------------------------------
    public final static String PTZ_CTRL_MOVE_UPRIGHT_STR = "<xml><cmd>right_up</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>"; // 右上
    /**
     * The diagonal moves use the same shape with combined names such as right_down in cmd.
     */
    public final static String PTZ_CTRL_MOVE_DOWNRIGHT_STR = "<xml><cmd>right_down</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>"; // 右下
    public final static String PTZ_CTRL_MOVE_DOWNLEFT_STR = "<xml><cmd>left_down</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>"; // 左下
    public final static String PTZ_CTRL_MOVE_UPLEFT_STR = "<xml><cmd>left_up</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>"; // 左上
    // -------------------------------------------非实时写轨迹-------------------------------------------------

    // -------------------------------------------焦距和光圈控制-------------------------------------------------
    public final static String PTZ_CTRL_ZOOM_IN_STR = "<xml><cmd>zoomtele</cmd></xml>"; // 调大
    /**
     * The zoom, focus and iris bodies carry only the cmd element, with no speed fields.
     */
    public final static String PTZ_CTRL_ZOOM_OUT_STR = "<xml><cmd>zoomwide</cmd></xml>"; // 调小
    public final static String PTZ_CTRL_FOCUS_ON_STR = "<xml><cmd>FocusNearAutoOff</cmd></xml>"; // 拉近
    public final static String PTZ_CTRL_FOCUS_OUT_STR = "<xml><cmd>FocusFarAutoOff</cmd></xml>"; // 拉远
    public final static String PTZ_CTRL_IRIS_OUT_STR = "<xml><cmd>IrisOpenAutoOff</cmd></xml>"; // 变大
    public final static String PTZ_CTRL_IRIS_IN_STR = "<xml><cmd>IrisCloseAutoOff</cmd></xml>"; // 缩小
    // -------------------------------------------焦距和光圈控制-------------------------------------------------

    public final static String PTZ_CTRL_STOP_STR = "<xml><cmd>stop</cmd></xml>"; // 停止
    
    
}
