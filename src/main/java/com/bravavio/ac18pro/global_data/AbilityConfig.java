/*
 * String keys naming optional device capabilities, such as alarm video-gate capture, PTZ scanning
 * and zoom tracking, arming schedules, dual-SIM switching, partial reset, scare-off and privacy
 * mode. Callers read each key statically without creating an instance.
 */
package com.bravavio.ac18pro.global_data;

public class AbilityConfig {
    public static final String FUNCTION_ALARM_VIDEOGATE = "AlarmVG";//报警视频及AI事件推送活体拍照门禁支持
    public static final String FUNCTION_ALARM_VIDEOGATE_BY_PD = "AlarmPdVG";//是否支持PD检测报警，AI事件推送活体拍照门禁
    public static final String FUNCTION_4G_SWITCH_2CARD = "dual4gswitch";//侧边按键5s切换2张SIM卡使用
    public static final String FUNCTION_ZOOM_TRACK = "zoom_track";//3D变倍轨迹 支持
    public static final String FUNCTION_IRCUT_LED_MANUAL_SWITCH = "ircut_ledmanualswitch";//夜视灯和夜模式显示支持手动开关
    public static final String FUNCTION_PTZ_NO_SCAN = "ptz_no_scan";//云台不支持非校准扫描(扫描分预置位扫描、自动巡航、水平扫描、圆周扫描、垂直扫描)
    public static final String FUNCTION_ARMING_TOTALSWITCH = "alarm_arming";//报警总开关,就是说是否有布防，工作时间能力
    public static final String FUNCTION_ARMING_BYTIME = "arming_bytime";//是否有布防时间，支持以后，可以设置n个工作时间
    public static final String FUNCTION_ARMINGAUDIO_DESC = "arming_audiodesc";//报警音描述能力，支持工作时间描述和报警时的时间描述设置
    public static final String FUNCTION_RESTORE_RETAIN_PART = "part_restore";//恢复出场设置（部份部置）支持
    public static String FUNCTION_SCARE_OFF = "scare_off";//通话驱赶
    public static String FUNCTION_KEEP_OUT = "privacy_protection";//勿扰模式


    /**
     * Unlike the FUNCTION_ constants above, this key is named for the extra-capabilities group and
     * marks mobile network support.
     */
    public static final String extraCapabilities_mobile_net = "mobile_net";
}
