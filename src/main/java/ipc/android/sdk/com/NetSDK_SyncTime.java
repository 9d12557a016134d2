/*
 * Builds the REQUEST_PARAM XML string used to set a device clock. The string is fixed at
 * construction and toXmlString returns it unchanged. Time is written as yyyyMMdd HH:mm:ss, and
 * TimeZone as the raw UTC offset in minutes plus 720.
 */
package ipc.android.sdk.com;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NetSDK_SyncTime {

    String sendStr;

    public  NetSDK_SyncTime(Locale locale ) {

        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyyMMdd HH:mm:ss", locale);

        // 时区以 (小时+12)*60+分钟 的形式发送
        Calendar c = Calendar.getInstance();
        // The raw offset ignores daylight saving. For +8:00, 480 minutes gives zone_hour 8,
        // zone_min 0 and TimeZone 1200. For -3:30, -210 gives -3 and -30, so the result is 9*60-30
        // = 510.
        int offset_min = c.getTimeZone().getRawOffset()/1000/60;
        int zone_min = offset_min%60;
        int zone_hour = offset_min/60 ;
        int timeZone_pri = (zone_hour+12)*60+zone_min ;

        String dateString_pri = dateFormater.format(c.getTime());

        this.sendStr = ("<REQUEST_PARAM\n" +
                "Time=\"" + dateString_pri + "\"\n"+
                "TimeZone=\"" + timeZone_pri + "\"\n"+
                "/>");

    }


    public  NetSDK_SyncTime(long _timeStamp, TimeZone timeZone) {

        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        // Time is formatted in GMT, so it is the UTC time of _timeStamp. The Calendar's zone does
        // not change getTime; timeZone only feeds the TimeZone attribute.
        dateFormater.setTimeZone(TimeZone.getTimeZone("GMT0:00") );

        Calendar c = Calendar.getInstance();
        c.setTimeZone(timeZone);
        c.setTime(new Date(_timeStamp));
        String dateString_pri = dateFormater.format(c.getTime());

        int offset_min = timeZone.getRawOffset()/1000/60;
        int zone_min = offset_min%60;
        int zone_hour = offset_min/60 ;
        int timeZone_pri = (zone_hour+12)*60+zone_min ;

        this.sendStr = ("<REQUEST_PARAM\n" +
                "Time=\"" + dateString_pri + "\"\n"+
                "TimeZone=\"" + timeZone_pri + "\"\n"+
                "/>");
    }

    public String toXmlString() {
        return sendStr;
    }
}
