/*
 * Decodes one fixed-size binary alarm record from a ByteBuffer into public fields: seven date and
 * time ints, then the alarm code, a flag and a level, then a 128-byte payload.
 * createObjectByByteBuffer builds a fresh instance and fills it through byteBufferToObject. sizeOf
 * reports the record length, which a caller needs to step through consecutive records. The ints
 * are read in whatever byte order the buffer already has, so the caller must set that order before
 * decoding.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 告警配置数据结构
 *
 */
public class NetSDK_AlarmItem extends AbstractDataSerialBase {
    /**
     * Alarm codes run consecutively from ALARM_CODE_BEGIN (0x00) to ALARM_CODE_END (0x25), with
     * the event codes numbered between those two bounds.
     */
    public static final int ALARM_CODE_BEGIN = 0x00000000;
    public static final int ALARM_CODE_LINKDOWN = 0x00000001;
    public static final int ALARM_CODE_LINKUP = 0x00000002;
    public static final int ALARM_CODE_USB_PLUG = 0x00000003;
    public static final int ALARM_CODE_USB_UNPLUG = 0x00000004;

    public static final int ALARM_CODE_SD0_PLUG = 0x00000005;
    public static final int ALARM_CODE_SD0_UNPLUG = 0x00000006;
    public static final int ALARM_CODE_SD1_PLUG = 0x00000007;
    public static final int ALARM_CODE_SD1_UNPLUG = 0x00000008;

    public static final int ALARM_CODE_USB_FREESPACE_LOW = 0x00000009;
    public static final int ALARM_CODE_SD0_FREESPACE_LOW = 0x0000000a;
    public static final int ALARM_CODE_SD1_FREESPACE_LOW = 0x0000000b;

    public static final int ALARM_CODE_VIDEO_LOST = 0x0000000c;
    public static final int ALARM_CODE_VIDEO_COVERD = 0x0000000d;
    public static final int ALARM_CODE_MOTION_DETECT = 0x0000000e;
    public static final int ALARM_CODE_GPIO3_HIGH2LOW = 0x0000000f;
    public static final int ALARM_CODE_GPIO3_LOW2HIGH = 0x00000010;

    public static final int ALARM_CODE_STORAGE_FREESPACE_LOW = 0x00000011;
    public static final int ALARM_CODE_RECORD_START = 0x00000012;
    public static final int ALARM_CODE_RECORD_FINISHED = 0x00000013;
    public static final int ALARM_CODE_RECORD_FAILED = 0x00000014;

    public static final int ALARM_CODE_GPS_INFO = 0x00000015;
    public static final int ALARM_CODE_EMERGENCY_CALL = 0x00000016; // 紧急呼叫

    public static final int ALARM_CODE_JPEG_CAPTURED = 0x00000017; // 抓图完成
    public static final int ALARM_CODE_RS485_DATA = 0x00000018;
    public static final int ALARM_CODE_SAME_IP = 0x00000019;
    public static final int ALARM_CODE_HW130_PIR = 0x0000001a; // 人体探测
    public static final int ALARM_CODE_LPR = 0x0000001b; // 车牌识别
    public static final int ALARM_CODE_AUDIO_BABYCRY = 0x0000001c; // 婴儿啼哭检测
    public static final int ALARM_CODE_AUDIO_LSA = 0x0000001d; // 声音侦测
    public static final int ALARM_CODE_VIDEO_FORMAT_CHANGED = 0x0000001e;// 制式变化，
    // PAL/N
    public static final int ALARM_CODE_VIDEO_GATE = 0x0000001f;
    public static final int ALARM_CODE_RESET_TO_FACTORY = 0x00000020;// 恢复出厂配置
    public static final int ALARM_CODE_MOTION_DETECT_DISAPPEAR = 0x00000021; // 移动侦测消失
    public static final int ALARM_CODE_IO_ALARM = 0x00000022; // io 告警
    public static final int ALARM_CODE_IO_ALARM_FINISH = 0x00000023; // io 告警结束
    public static final int ALARM_CODE_VIDEO_PD = 0x00000024; // 区域侦测
    public static final int ALARM_CODE_END = 0x00000025;

    /**
     * Date and time of the alarm, read in this field order as the first seven ints of the record.
     */
    public int alarm_year;
    public int alarm_month;
    public int alarm_day;
    public int alarm_wday;
    public int alarm_hour;
    public int alarm_minute;
    public int alarm_second;

    public int alarm_code;
    public int flag;
    public int level;

    public ByteBuffer data;

    /**
     * Reads sequentially from the buffer's current position and advances it by 168 bytes. If fewer
     * bytes remain, the ByteBuffer getters throw BufferUnderflowException and this instance is
     * left partly filled. On success it returns this same instance.
     */
    @Override
    public Object byteBufferToObject(ByteBuffer buf) {
        alarm_year = buf.getInt();
        alarm_month = buf.getInt();
        alarm_day = buf.getInt();
        alarm_wday = buf.getInt();
        alarm_hour = buf.getInt();
        alarm_minute = buf.getInt();
        alarm_second = buf.getInt();

        alarm_code = buf.getInt();
        flag = buf.getInt();
        level = buf.getInt();

        // The last 128 bytes are copied into a new array, so data does not share storage with buf
        // and starts at position 0.
        byte temp[] = new byte[128];
        buf.get(temp);

        data = ByteBuffer.wrap(temp);
        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder order) {
        return null;
    }

    @Override
    public int sizeOf() {
        // 0xA8 is 168 bytes: ten 4-byte ints (40) plus the 128-byte payload, matching exactly what
        // byteBufferToObject consumes.
        return 0xA8;
    }

    public static Object createObjectByByteBuffer(ByteBuffer buf) {
        return new NetSDK_AlarmItem().byteBufferToObject(buf);
    }

}
