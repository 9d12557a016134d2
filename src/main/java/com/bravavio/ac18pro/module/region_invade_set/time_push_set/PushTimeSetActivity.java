/*
 * Lets the user choose when alarm pushes are sent: one of five modes, stored as the codes "0" to
 * "4" in alarm_push, plus four custom start and end time rows. initData takes the alarm object
 * shared through RegionInvadeSetActivity2 and, when the device passes the check, loadConfigToUI
 * checks the matching radio button and, for the custom mode, fills the time rows through
 * showPushTimeView. Each time row opens a TimeDialog and writes the picked HH:mm:ss string
 * straight into timespanAlarmPush at that row's index. The mode is written back only in onPause,
 * while times are written the moment they are picked.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_push_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPushAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;

/**
 * Screen for choosing when alarm pushes are sent. It reads and writes the NetSDK_PersonDetectAlarm
 * held in RegionInvadeSetActivity2.personDetectAlarm, so every change lands on that same
 * object.
 */
public class PushTimeSetActivity extends BaseActivity<ActivityPushAlarmTimeSetBinding, PushTimeSetViewModel> {
    /**
     * Extra keys shared by startActivity and initData; both sides must use the same strings or the
     * extras read back as null.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";
    public static final String TAG = PushTimeSetActivity.class.getSimpleName();
    /**
     * Read from the intent in initData, so CommonDevice must be Serializable; a missing extra
     * leaves this null and the status check in initData then throws.
     */
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    /**
     * Holds the same object as RegionInvadeSetActivity2.personDetectAlarm, not a copy, so every
     * write through this field is seen by that activity.
     */
    private NetSDK_PersonDetectAlarm personDetectAlarm;

    /**
     * Callers must set RegionInvadeSetActivity2.personDetectAlarm before starting this screen,
     * because initData and onPause read it without a null check.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, String title) {
        Intent intent = new Intent(context, PushTimeSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_push_alarm_time_set;
    }

    @Override
    protected Class<PushTimeSetViewModel> getViewModel() {
        return PushTimeSetViewModel.class;
    }

    @Override
    protected void initData() {
        // Assigning the static reference is what lets this screen return its edits without a
        // result intent: both activities work on one object.
        personDetectAlarm = RegionInvadeSetActivity2.personDetectAlarm;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title = getIntent().getStringExtra(intent_key_title);
        mViewBinding.toolbar.toolbarTitle.setText(""+title);
        checkDeviceState();
        // Config is loaded only when the status is 1 and extra capabilities are non-empty.
        // Otherwise no radio button is checked, so onPause keeps alarm_push.
        if (mCommonDevice.getStatus() != 1 || TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            return;
        }
        // Runs only after the guard above passes, so the radio buttons and time rows reflect the
        // stored alarm_push and timespanAlarmPush.
        loadConfigToUI(personDetectAlarm);
    }

    @Override
    protected void initListener() {
        // Finishing here still goes through onPause, which is where the chosen mode is saved.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // Switching away from the custom mode only hides the time rows; the times already written
        // to timespanAlarmPush stay in the object.
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hiding first for every id means only the rbCustom case ends with the rows
                // visible.
                hideCustomTimeLayout(true);
                switch (checkedId) {
                    case R.id.rbCustom:
                        hideCustomTimeLayout(false);
                        break;
                }

            }
        });

        //开始时间1
        mViewBinding.tvStartTime1.setOnClickListener(v -> {
            // The picker always opens at 00:00:00, whatever time the row currently shows.
            int hour = 0;
            int minute = 0;
            int second = 0;
            new TimeDialog.Builder(this)
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener((BaseDialog, hourValue, minuteValue, secondValue) -> {
                        // Each part is zero-padded to two digits when below 10, so hour 7, minute
                        // 5, second 0 gives "07:05:00" and hour 14 stays "14".
                        String timeStr = (hourValue < 10 ? ("0" + hourValue) : hourValue)
                                + ":" + (minuteValue < 10 ? ("0" + minuteValue) : minuteValue)
                                + ":" + (secondValue < 10 ? ("0" + secondValue) : secondValue);
                        mViewBinding.tvStartTime1.setText(timeStr);
                        // Writes into slot 0 at once rather than waiting for onPause; the list
                        // must already hold at least one span or get(0) throws
                        // IndexOutOfBoundsException.
                        this.personDetectAlarm.timespanAlarmPush.get(0).StartTime = timeStr;
                        // The listener closes the dialog itself once the value is stored.
                        BaseDialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        //结束时间1
        mViewBinding.tvEndTime1.setOnClickListener(v -> {
            int hour = 0;
            int minute = 0;
            int second = 0;
            new TimeDialog.Builder(this)
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener((BaseDialog, hourValue, minuteValue, secondValue) -> {
                        String timeStr = (hourValue < 10 ? ("0" + hourValue) : hourValue)
                                + ":" + (minuteValue < 10 ? ("0" + minuteValue) : minuteValue)
                                + ":" + (secondValue < 10 ? ("0" + secondValue) : secondValue);
                        mViewBinding.tvEndTime1.setText(timeStr);
                        // The end time of row 1 goes into the same span object as its start time.
                        this.personDetectAlarm.timespanAlarmPush.get(0).EndTime = timeStr;
                        BaseDialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        //开始时间2
        mViewBinding.tvStartTime2.setOnClickListener(v -> {
            int hour = 0;
            int minute = 0;
            int second = 0;
            new TimeDialog.Builder(this)
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener((BaseDialog, hourValue, minuteValue, secondValue) -> {
                        String timeStr = (hourValue < 10 ? ("0" + hourValue) : hourValue)
                                + ":" + (minuteValue < 10 ? ("0" + minuteValue) : minuteValue)
                                + ":" + (secondValue < 10 ? ("0" + secondValue) : secondValue);
                        mViewBinding.tvStartTime2.setText(timeStr);
                        // Row 2 maps to index 1, so the list needs at least two spans for this row
                        // to work.
                        this.personDetectAlarm.timespanAlarmPush.get(1).StartTime = timeStr;
                        BaseDialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        //结束时间2
        mViewBinding.tvEndTime2.setOnClickListener(v -> {
            int hour = 0;
            int minute = 0;
            int second = 0;
            new TimeDialog.Builder(this)
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener((BaseDialog, hourValue, minuteValue, secondValue) -> {
                        String timeStr = (hourValue < 10 ? ("0" + hourValue) : hourValue)
                                + ":" + (minuteValue < 10 ? ("0" + minuteValue) : minuteValue)
                                + ":" + (secondValue < 10 ? ("0" + secondValue) : secondValue);
                        mViewBinding.tvEndTime2.setText(timeStr);
                        // Row 2's end time shares span index 1 with the start picked above.
                        this.personDetectAlarm.timespanAlarmPush.get(1).EndTime = timeStr;
                        BaseDialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        //开始时间3
        mViewBinding.tvStartTime3.setOnClickListener(v -> {
            int hour = 0;
            int minute = 0;
            int second = 0;
            new TimeDialog.Builder(this)
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener((BaseDialog, hourValue, minuteValue, secondValue) -> {
                        String timeStr = (hourValue < 10 ? ("0" + hourValue) : hourValue)
                                + ":" + (minuteValue < 10 ? ("0" + minuteValue) : minuteValue)
                                + ":" + (secondValue < 10 ? ("0" + secondValue) : secondValue);
                        mViewBinding.tvStartTime3.setText(timeStr);
                        // Row 3 maps to index 2; fewer than three spans makes get(2) throw.
                        this.personDetectAlarm.timespanAlarmPush.get(2).StartTime = timeStr;
                        BaseDialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        //结束时间3
        mViewBinding.tvEndTime3.setOnClickListener(v -> {
            int hour = 0;
            int minute = 0;
            int second = 0;
            new TimeDialog.Builder(this)
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener((BaseDialog, hourValue, minuteValue, secondValue) -> {
                        String timeStr = (hourValue < 10 ? ("0" + hourValue) : hourValue)
                                + ":" + (minuteValue < 10 ? ("0" + minuteValue) : minuteValue)
                                + ":" + (secondValue < 10 ? ("0" + secondValue) : secondValue);
                        mViewBinding.tvEndTime3.setText(timeStr);
                        // Row 3's end time is stored in span index 2.
                        this.personDetectAlarm.timespanAlarmPush.get(2).EndTime = timeStr;
                        BaseDialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        //开始时间4
        mViewBinding.tvStartTime4.setOnClickListener(v -> {
            int hour = 0;
            int minute = 0;
            int second = 0;
            new TimeDialog.Builder(this)
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener((BaseDialog, hourValue, minuteValue, secondValue) -> {
                        String timeStr = (hourValue < 10 ? ("0" + hourValue) : hourValue)
                                + ":" + (minuteValue < 10 ? ("0" + minuteValue) : minuteValue)
                                + ":" + (secondValue < 10 ? ("0" + secondValue) : secondValue);
                        mViewBinding.tvStartTime4.setText(timeStr);
                        // Row 4 maps to index 3, so the list must hold four spans for every row to
                        // be usable.
                        this.personDetectAlarm.timespanAlarmPush.get(3).StartTime = timeStr;
                        BaseDialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        //结束时间4
        mViewBinding.tvEndTime4.setOnClickListener(v -> {
            int hour = 0;
            int minute = 0;
            int second = 0;
            new TimeDialog.Builder(this)
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener((BaseDialog, hourValue, minuteValue, secondValue) -> {
                        String timeStr = (hourValue < 10 ? ("0" + hourValue) : hourValue)
                                + ":" + (minuteValue < 10 ? ("0" + minuteValue) : minuteValue)
                                + ":" + (secondValue < 10 ? ("0" + secondValue) : secondValue);
                        mViewBinding.tvEndTime4.setText(timeStr);
                        // Last row; no range check here ensures that this end time falls after the
                        // start time picked for index 3.
                        this.personDetectAlarm.timespanAlarmPush.get(3).EndTime = timeStr;
                        BaseDialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
    }

    /**
     * true hides the rows with GONE, so they take no layout space; false shows them.
     */
    private void hideCustomTimeLayout(boolean flag) {
        mViewBinding.llCustomTime.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps the stored code to a radio button: 0 rbNoDay, 1 rbAllDay, 2 rbDay, 3 rbLight, 4
     * rbCustom. A code outside 0 to 4 checks nothing, so onPause keeps it; a non-numeric or null
     * code makes parseInt throw NumberFormatException.
     */
    private void loadConfigToUI(NetSDK_PersonDetectAlarm personDetectAlarm) {
        int alarm_push = Integer.parseInt(personDetectAlarm.alarm_push);
        // Start hidden so that only case 4 below turns the time rows on.
        hideCustomTimeLayout(true);
        switch (alarm_push) {
            case 0:
                mViewBinding.rbNoDay.setChecked(true);
                break;
            case 1:
                mViewBinding.rbAllDay.setChecked(true);
                break;
            case 2:
                mViewBinding.rbDay.setChecked(true);
                break;
            case 3:
                mViewBinding.rbLight.setChecked(true);
                break;
            case 4:
                mViewBinding.rbCustom.setChecked(true);
                hideCustomTimeLayout(false);
                // Times are filled in only for the custom mode; in the other modes the rows keep
                // their layout text.
                showPushTimeView();
                break;
        }
    }

    /**
     * Normalizes each stored span to HH:mm:ss and puts spans 0 to 3 into rows 1 to 4; spans past
     * index 3 are skipped. For example "8:0:5" becomes "08:00:05", and a value that does not split
     * into three parts shows "00:00:00".
     */
    private void showPushTimeView() {
        for (int i = 0; i < personDetectAlarm.timespanAlarmPush.size(); i++) {
            NetSDK_PersonDetectAlarm.Workday.TimeSpan timeSpan = personDetectAlarm.timespanAlarmPush.get(i);
            // StartTime and EndTime must be non-null here; the whole string is trimmed before
            // splitting on colons.
            String[] split = timeSpan.StartTime.trim().split(":");
            String[] splitEnd = timeSpan.EndTime.trim().split(":");
            // Defaults used when the start time does not have exactly three parts.
            String startH = "00";
            String startM = "00";
            String startS = "00";
            if (split.length == 3){
                startH = split[0];
                // Pads only parts shorter than two characters once trimmed, so "9" becomes "09"
                // while "12" is kept as it is.
                if (startH.trim().length() < 2){
                    startH = "0"+split[0].trim();
                }
                startM = split[1];
                if (startM.trim().length() < 2){
                    startM = "0"+split[1].trim();
                }
                startS = split[2];
                if (startS.trim().length() < 2){
                    startS = "0"+split[2].trim();
                }
            }

            // Same defaults and padding rules as the start time, applied separately so a bad start
            // does not affect the end.
            String endH = "00";
            String endM = "00";
            String endS = "00";
            if (splitEnd.length == 3){
                endH = splitEnd[0];
                if (endH.trim().length() < 2){
                    endH = "0"+splitEnd[0].trim();
                }
                endM = splitEnd[1];
                if (endM.trim().length() < 2){
                    endM = "0"+splitEnd[1].trim();
                }
                endS = splitEnd[2];
                if (endS.trim().length() < 2){
                    endS = "0"+splitEnd[2].trim();
                }
            }
            // Rebuilt from the padded parts, e.g. parts "7", "30", "0" give "07:30:00".
            String myStartTime = startH +":"+startM +":"+ startS;
            String myEndTime = endH +":"+endM +":"+ endS;
            // The loop index decides the row; row numbers in the view names are one higher than
            // the list index.
            if (i == 0) {
                mViewBinding.tvStartTime1.setText(myStartTime);
                mViewBinding.tvEndTime1.setText(myEndTime);
            }else if (i == 1){
                mViewBinding.tvStartTime2.setText(myStartTime);
                mViewBinding.tvEndTime2.setText(myEndTime);
            }else if (i == 2){
                mViewBinding.tvStartTime3.setText(myStartTime);
                mViewBinding.tvEndTime3.setText(myEndTime);
            }else if (i == 3){
                mViewBinding.tvStartTime4.setText(myStartTime);
                mViewBinding.tvEndTime4.setText(myEndTime);
            }
        }
    }

    private void checkDeviceState() {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the stored value when no button is checked.
        String alarm_push = personDetectAlarm.alarm_push;
        // The radio group allows only one checked button, so the order of these checks does not
        // change the result.
        if (mViewBinding.rbNoDay.isChecked()) {
            alarm_push = "0";
        } else if (mViewBinding.rbAllDay.isChecked()) {
            alarm_push = "1";
        } else if (mViewBinding.rbDay.isChecked()) {
            alarm_push = "2";
        } else if (mViewBinding.rbLight.isChecked()) {
            alarm_push = "3";
        } else if (mViewBinding.rbCustom.isChecked()) {
            // The codes written here mirror the cases in loadConfigToUI, so a value saved here
            // loads back onto the same button.
            alarm_push = "4";
        }
        LogUtils.dTag(RegionInvadeSetActivity2.TAG, "================>alarm_push:" + alarm_push);
        // alarm_push is already a String, so String.valueOf returns the same value; the shared
        // object now holds the code that RegionInvadeSetActivity2 reads.
        personDetectAlarm.alarm_push = String.valueOf(alarm_push);
    }

}
