/*
 * Parses the device's RESPONSE_PARAM reply, which carries a single SystemConfigString attribute,
 * and declares feature key strings that callers can look for in it. fromXML registers
 * SysControlConverter and the RESPONSE_PARAM alias on the inherited mXStream, then lets XStream
 * build a new instance through the converter. Writing this object back as XML is not done by
 * toXMLString, which always returns an empty string. The converter's marshal is used only when
 * mXStream itself is asked to serialise this class.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_SysControlString extends AbstractDataSerialBase implements Cloneable {
    /**
     * Starts empty, but a parsed reply without the attribute sets it to null, because getAttribute
     * returns null for a missing attribute.
     */
    public String SystemConfigString="";

    /**
     * Feature key strings. This class only declares them and never parses SystemConfigString for
     * them, so matching a key against the received string is left to whoever reads the field.
     */
    public static String FUNCTION_MOBILE_NET = "mobile_net";
    public static String FUNCTION_AUDIO = "audio_support";
    public static String FUNCTION_PTZ_CONTROL = "ptz_control";
    public static String FUNCTION_AUDIOPLAY_ACTION = "audio_action";
    public static String FUNCTION_SUPPORT_STORAGE = "storage_support"; //存储管理
    public static String FUNCTION_FTPEMAIL_STORAGE = "ftpemail_aj"; //告警录像图片存到 FTP或EMAIL	false
    public static String FUNCTION_EMAIL_SSL = "ssl_email"; //邮件是否支持ssl    false
    public static String FUNCTION_SUPPORT_RTMP = "rtmp";
    public static String FUNCTION_WIRELESS_STATION = "wireless_station";
    public static String FUNCTION_WIFI_AP = "wifi_ap";
    public static String FUNCTION_WIFI_AP_STATION_SAMETIME = "ap_station";
    public static String FUNCTION_MD_18X22 = "md_18x22";
    public static String FUNCTION_AUDIO_ALARM = "AudioAlarm";

    public static String FUCTION_PD_POLYGON = "pd_polygon_area";
    public static String FUNCTION_ALARM_TEMP_HUMIDITY = "temp_humidity";
    public static String FUNCTION_IRCUT_SETTING = "ircut_setting";      //红外灯设置
    public static String FUNCTION_LED_TYPE = "ledtype_set";             //led灯
    public static String FUNCTION_IRCUT_LED_DELAY = "ircut_leddelay";   //红外灯根据灯光和led延时设置

    /**
     * Linkage output and input channel keys, numbered one to four; each channel has its own key
     * and must be checked separately.
     */
    public static String FUCTION_IO_OUTPUT_SET = "io_output_set";       //联动
    public static String FUCTION_ONE_OUTPUT = "one_output";             //输出1
    public static String FUCTION_TWO_OUTPUT = "two_output";             //输出2
    public static String FUCTION_THREE_OUTPUT = "three_output";     //输出3
    public static String FUCTION_FOUR_OUTPUT = "four_output";         //输出4

    public static String FUCTION_ONE_INPUT = "one_input";       //输入1
    public static String FUCTION_TWO_INPUT = "two_input";       //输入2
    public static String FUCTION_THREE_INPUT = "three_input";       //输入3
    public static String FUCTION_FOUR_INPUT = "four_input";       //输入4

    public static String FUNCTION_OTA_SUPPORT = "ota_enable";       //是否开启OTA升级
    public static String FUNCTION_PD_RECT_2 = "pd2rectconf";       //是否支持独立控制两个人形选择区域的移动侦测

    public static String FUNCTION_PD_TRACK_HUMAN = "humantrack";//支持人形跟踪

    /**
     * Detection keys, each a distinct string that is tested on its own.
     */
    public static String FUNCTION_ALARM_PD = "VideoPD";//人体检测
    public static String FUNCTION_ALARM_VEHICLE_CAR = "VehicleCar";//车辆检测
    public static String FUNCTION_ALARM_VEHICLE_MOTO = "VehicleMoto";//摩托车/自行车/电动车检测

    /**
     * These two keys carry the same description as VehicleMoto but are different strings, so a
     * match on one says nothing about the others.
     */
    public static String FUNCTION_ALARM_VEHICLE_ELECTRICBICYCLE = "VehicleElectricbicycle";//摩托车/自行车/电动车检测
    public static String FUNCTION_ALARM_VEHICLE_BICYCLE = "VehicleBicycle";//摩托车/自行车/电动车检测
    public static String FUNCTION_PTZ_ALL_CTRL = "ptz_all_ctrl";//控制所有云台动作

    public static String FUNCTION_PTZ_ZOOM = "ptz_zoom";//电动zoom
    public static String FUNCTION_PTZ_FOCUS = "ptz_focus";//电动调焦
    public static String FUNCTION_PTZ_IRIS = "ptz_iris";//电动光圈

    /**
     * Direction-capability keys for two, four and eight direction heads are independent strings;
     * nothing here ranks or combines them.
     */
    public static String FUNCTION_PTZ_2_DIRECTION = "ptz_2_direction";//支持左右云台
    public static String FUNCTION_PTZ_4_DIRECTION = "ptz_4_direction";//支持四方向云台
    public static String FUNCTION_PTZ_8_DIRECTION = "ptz_8_direction";//支持八方向云台

    public static String FUNCTION_SCARE_OFF = "scare_off";//驱离功能
    public static String FUNCTION_ALARM_LED = "alarm_led";//是否可以开关报警灯

    public static String FUNCTION_CLOUD_STORAGE = "cloud_storage";//是否支持云存储

    public static String FUNCTION_APP_TYPE = "app_type";//是否支持logo背影显应用示

    public static String FUNCTION_POSITION_3D = "positioning_3d";

    public static String FUNCTION_ELE_ZOOM = "ele_zoom";

    public static String FUNCTION_AUTO_ZOOM = "auto_zoom";

    public static String FUNCTION_AEC_ENABLE = "aec_enable";

    public static String FUNCTION_POWER_DISPLAY = "device_power_display";//APP是否显示设备剩余电量 false不显示 true为显示

    public static String FUNCTION_LOW_POWER = "low_power_support";//低功耗

    public static String FUNCTION_KEEP_OUT = "privacy_protection";//隐私罩

    public static String FUNCTION_LEDPANEL_IR ="ir_led_panel";//红外灯
    public static String FUNCTION_LEDPANEL_WHITE = "white_led_panel";//白光灯
    public static String FUNCTION_LEDPANEL_DOUBLE = "double_led_panel";//双光灯


    public static String FUNCTION_ZOOM_TRACK = "zoom_track";//虚拟追踪

    public static String FUNCTION_AF_PROTOCOL_4 = "af_protocol_4";//新af处理流程

    public static String FUNCTION_ACTIVE_CALL = "active_call";//4G主动视频功能

    public static String FUNCTION_ALARM_COVER = "alarm_cover";//双向跟踪设备创建默认布控任务，遮挡侦测，转向事件
    public static String FUNCTION_SET_MTU = "be_set_mtu";//是否修改MTU
    public static String FUNCTION_MUTE_PTZ_TURN = "mute_ptz_turn";//无声保护旋转 false 不生效 true生效

    public static String FUNCTION_TWOLENS_STICH = "twolens_stitch";//双目拼接 false不生效 true 生效

    public static String FUNCTION_PILOT_POWER_LIGHT = "pilot_power_light";//LED灯 true生效 false 不生效

    public static String FUNCTION_ALARM_TOXIC_GAS = "toxic_gas";//有毒气体探测



    /**
     * A plain field-by-field copy. The only instance field is a String, so the copy and the
     * original cannot affect each other through it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns null when mXStream or xml is null. Otherwise it returns a new instance, or null when
     * the root element is not RESPONSE_PARAM, and this object is left unchanged.
     */
    public Object fromXML(String xml) {
        Object object = null;

        if (null==mXStream || null==xml) {
            return object;
        }

        //2.设置别名
        mXStream.registerConverter(new SysControlConverter());
        // The alias maps the root element to this class, which makes XStream pick
        // SysControlConverter through canConvert. It is set again on every call because other
        // classes in this package alias the same RESPONSE_PARAM name to themselves.
        mXStream.alias("RESPONSE_PARAM", NetSDK_SysControlString.class);

        //3.XML => 对象
        object = mXStream.fromXML(xml);

        return object;
    }

    /**
     * Always returns an empty string, never null, whatever the field holds, so the reply XML
     * cannot be rebuilt through this method.
     */
    @Override
    public String toXMLString() {
        String strResult = "";
        return strResult;
    }

    class SysControlConverter implements Converter {
        @Override
        public void marshal(Object source,
                            HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            NetSDK_SysControlString item = (NetSDK_SysControlString)source;

            // Writes only the attribute; XStream supplies the element name from the alias.
            writer.addAttribute("SystemConfigString", item.SystemConfigString);
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {
            NetSDK_SysControlString sysCtr = new NetSDK_SysControlString();
            // A root with any other name gives null instead of an instance, and fromXML passes
            // that null on.
            if ( !reader.getNodeName().equals("RESPONSE_PARAM") ) {
                return null;
            }
            sysCtr.SystemConfigString = reader.getAttribute("SystemConfigString");
            return sysCtr;
        }

        @Override
        public boolean canConvert(Class type) {
            return type.equals(NetSDK_SysControlString.class);
        }
    }
}
