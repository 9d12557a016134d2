/*
 * Maps a device record configuration to one of four mode codes, and a weekday number string to a
 * localized day name; both methods catch any exception and fall back to a default.
 */
package com.bravavio.ac18pro.util.device;

import android.content.Context;

import com.bravavio.ac18pro.R;

import ipc.android.sdk.com.NetSDK_RecordConfig;

public class RecordMode {

    public static final int RECORD_MODE_NO_RECORD = 0;

    public static final int RECORD_MODE_SCHEDULE_RECORD = 1;

    public static final int RECORD_MODE_MOTION_RECORD = 2;

    public static final int RECORD_MODE_USER_DEFINE = 4;

    public static int getRecordMode(NetSDK_RecordConfig mRecConfig) {
        try {
            if (mRecConfig.common.LocalEnable.equals("0")) {
                return RECORD_MODE_NO_RECORD;
            } else if (!mRecConfig.scheduleRecord.LocalStore.equals("0") || !mRecConfig.scheduleRecord.RemoteStore.equals("0")) {
                // Only the first schedule entry decides: Day "7" means schedule mode and any other
                // value means user-defined. An empty list throws, which the catch turns into no
                // recording.
                String Day = mRecConfig.scheduleRecord.EnableTimeList.get(0).Day;
                if (Day.equals("7")) {
                    return RECORD_MODE_SCHEDULE_RECORD;
                }else {
                    return RECORD_MODE_USER_DEFINE;
                }
            } else {
                if (!mRecConfig.motionDetectRecord.LocalStore.equals("0") || !mRecConfig.motionDetectRecord.RemoteStore.equals("0")) {
                    return RECORD_MODE_MOTION_RECORD;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return RECORD_MODE_NO_RECORD;
    }

    /**
     * Day "0" to "6" map Sunday to Saturday; any other value, including "7" or null, returns
     * Sunday.
     */
    public static String getDayString(Context context,String Day) {
        try {
            if (Day.equals("0")) {
                return context.getString(R.string.sunday);
            }
            else if (Day.equals("1")) {
                return context.getString(R.string.monday);
            }
            else if (Day.equals("2")) {
                return context.getString(R.string.tuesday);
            }
            else if (Day.equals("3")) {
                return context.getString(R.string.wednesday);
            }
            else if (Day.equals("4")) {
                return context.getString(R.string.thursday);
            }
            else if (Day.equals("5")) {
                return context.getString(R.string.friday);
            }
            else if (Day.equals("6")) {
                return context.getString(R.string.saturday);
            }
        }catch (Exception e)
        {
           e.printStackTrace();
        }

        return context.getString(R.string.sunday);
    }

}
