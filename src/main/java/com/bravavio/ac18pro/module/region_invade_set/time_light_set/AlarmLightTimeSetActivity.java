/*
 * Lets the user pick when the alarm light runs and writes the choice into the person-detect alarm
 * object shared with RegionInvadeSetActivity2. initData takes that shared object and the device
 * from the intent, and for a qualifying device loadConfigToUI maps alarm_led_enable to a radio
 * button; mode 4 also fills the four span rows through showPushTimeView. Each time picker writes
 * its value straight into one timespanAlarmLed entry as soon as it is confirmed, while the radio
 * choice is written back only in onPause. The static object must be set before this screen starts,
 * because initData reads it first.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_light_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLightAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

/**
 * Screen for choosing when the alarm light is active: none, all day, day, night, or up to four
 * custom time spans. It edits the shared RegionInvadeSetActivity2.personDetectAlarm object in
 * place and returns no result; the caller reads the changes from that shared object.
 */
public class AlarmLightTimeSetActivity extends BaseActivity<ActivityLightAlarmTimeSetBinding, AlarmLightTimeSetViewModel> {

    public static final String TAG = AlarmLightTimeSetActivity.class.getSimpleName();
    /**
     * Extra keys written by startActivity and read back in initData; both sides must use the same
     * strings.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";

    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    /**
     * Same reference as the static RegionInvadeSetActivity2.personDetectAlarm, so every edit made
     * here is visible to the caller without passing a result.
     */
    private NetSDK_PersonDetectAlarm personDetectAlarm;

    /**
     * A null title is shown as the text "null", because initData builds the toolbar text by string
     * concatenation.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, String title) {
        Intent intent = new Intent(context, AlarmLightTimeSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_light_alarm_time_set;
    }

    @Override
    protected Class<AlarmLightTimeSetViewModel> getViewModel() {
        return AlarmLightTimeSetViewModel.class;
    }

    @Override
    protected void initData() {
        // Copies only the reference; if the static field is still null, loadConfigToUI, the
        // pickers and onPause will throw NullPointerException.
        personDetectAlarm = RegionInvadeSetActivity2.personDetectAlarm;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        String title = getIntent().getStringExtra(intent_key_title);
        mViewBinding.toolbar.toolbarTitle.setText("" + title);

        checkDeviceState();

        // The saved config is shown only for a device with status 1 and non-empty extra
        // capabilities. Otherwise every radio button stays unchecked and onPause keeps the mode.
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            //读取摄像机配置
            loadConfigToUI(personDetectAlarm);
        }
    }

    @Override
    protected void initListener() {
        // Leaving through finish still runs onPause, which commits the selected mode.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        // Each change first hides the custom block and only rbCustom shows it again, so the block
        // is visible exactly when custom is checked. The listener also fires when loadConfigToUI
        // calls setChecked. Selecting a mode here does not touch the model; onPause does that.
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideCustomTimeLayout(true);
                switch (checkedId) {
                    case R.id.rbNoDay:          // 无
                        break;
                    case R.id.rbAllDay:         // 全天
                        break;
                    case R.id.rbDay:            // 白天
                        break;
                    case R.id.rbLight:          // 夜晚
                        break;
                    case R.id.rbCustom:          // 自定义
                        hideCustomTimeLayout(false);
                        break;
                    default:
                        break;
                }
            }
        });

        // Every picker opens at 00:00:00 rather than at the value already shown. The confirmed
        // time is written into span 0 at once, and it stays written even if a non-custom mode is
        // chosen afterwards. Requires timespanAlarmLed to have at least one entry, or get throws
        // IndexOutOfBoundsException.
        mViewBinding.tvStartTime1.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)                         //设置默认选中的小时
                    .setMinute(m)                       //设置默认选中的分钟
                    .setSecond(s)                       //设置默认选中的秒
                    .setListener((dialog, hour, minute, second) -> {
                        // Zero-pads each field to two digits: hour 7, minute 5, second 30 gives
                        // "07:05:30". Mixing String and int in the ternaries is fine, because the
                        // results are only concatenated into a String.
                        String timeString = ((hour < 10)?("0"+hour):hour) + ":" + (minute < 10?"0"+minute:minute) + ":" + (second < 10?("0"+second):second);
                        mViewBinding.tvStartTime1.setText(timeString);

                        personDetectAlarm.timespanAlarmLed.get(0).StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();


        });

        // Same as the first start picker, but writes EndTime of span 0.
        mViewBinding.tvEndTime1.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)                         //设置默认选中的小时
                    .setMinute(m)                       //设置默认选中的分钟
                    .setSecond(s)                       //设置默认选中的秒
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10)?("0"+hour):hour) + ":" + (minute < 10?"0"+minute:minute) + ":" + (second < 10?("0"+second):second);
                        mViewBinding.tvEndTime1.setText(timeString);
                        personDetectAlarm.timespanAlarmLed.get(0).EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();

        });

        // Writes StartTime of span 1, so the list needs at least two entries.
        mViewBinding.tvStartTime2.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)                         //设置默认选中的小时
                    .setMinute(m)                       //设置默认选中的分钟
                    .setSecond(s)                       //设置默认选中的秒
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10)?("0"+hour):hour) + ":" + (minute < 10?"0"+minute:minute) + ":" + (second < 10?("0"+second):second);
                        mViewBinding.tvStartTime2.setText(timeString);
                        personDetectAlarm.timespanAlarmLed.get(1).StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();


        });

        // Writes EndTime of span 1.
        mViewBinding.tvEndTime2.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)                         //设置默认选中的小时
                    .setMinute(m)                       //设置默认选中的分钟
                    .setSecond(s)                       //设置默认选中的秒
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10)?("0"+hour):hour) + ":" + (minute < 10?"0"+minute:minute) + ":" + (second < 10?("0"+second):second);
                        mViewBinding.tvEndTime2.setText(timeString);
                        personDetectAlarm.timespanAlarmLed.get(1).EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();

        });

        // Writes StartTime of span 2, so the list needs at least three entries.
        mViewBinding.tvStartTime3.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)                         //设置默认选中的小时
                    .setMinute(m)                       //设置默认选中的分钟
                    .setSecond(s)                       //设置默认选中的秒
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10)?("0"+hour):hour) + ":" + (minute < 10?"0"+minute:minute) + ":" + (second < 10?("0"+second):second);
                        mViewBinding.tvStartTime3.setText(timeString);
                        personDetectAlarm.timespanAlarmLed.get(2).StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();


        });

        // Writes EndTime of span 2.
        mViewBinding.tvEndTime3.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)                         //设置默认选中的小时
                    .setMinute(m)                       //设置默认选中的分钟
                    .setSecond(s)                       //设置默认选中的秒
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10)?("0"+hour):hour) + ":" + (minute < 10?"0"+minute:minute) + ":" + (second < 10?("0"+second):second);
                        mViewBinding.tvEndTime3.setText(timeString);
                        personDetectAlarm.timespanAlarmLed.get(2).EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();

        });

        // Writes StartTime of span 3, so the list needs at least four entries.
        mViewBinding.tvStartTime4.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)                         //设置默认选中的小时
                    .setMinute(m)                       //设置默认选中的分钟
                    .setSecond(s)                       //设置默认选中的秒
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10)?("0"+hour):hour) + ":" + (minute < 10?"0"+minute:minute) + ":" + (second < 10?("0"+second):second);
                        mViewBinding.tvStartTime4.setText(timeString);
                        personDetectAlarm.timespanAlarmLed.get(3).StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();


        });

        // Writes EndTime of span 3.
        mViewBinding.tvEndTime4.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)                         //设置默认选中的小时
                    .setMinute(m)                       //设置默认选中的分钟
                    .setSecond(s)                       //设置默认选中的秒
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10)?("0"+hour):hour) + ":" + (minute < 10?"0"+minute:minute) + ":" + (second < 10?("0"+second):second);
                        mViewBinding.tvEndTime4.setText(timeString);
                        personDetectAlarm.timespanAlarmLed.get(3).EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();


        });


    }


    /**
     * true makes the custom block GONE, so it takes no layout space; false makes it VISIBLE.
     */
    private void hideCustomTimeLayout(boolean isHide) {
        mViewBinding.llCustomTime.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    //配置对象回显示到界面
    private void loadConfigToUI(NetSDK_PersonDetectAlarm personDetectAlarm) {

        // Mode codes 0 to 4 map to none, all day, day, night and custom. A null or non-numeric
        // value throws NumberFormatException. A number outside 0 to 4 leaves every button
        // unchecked, so onPause keeps the stored string.
        int alarm_led = Integer.parseInt(personDetectAlarm.alarm_led_enable);

        // Hides the block first, so it ends up visible only in the mode 4 branch.
        hideCustomTimeLayout(true);
        switch (alarm_led) {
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
                // Span rows are filled from the model only in custom mode; in other modes they
                // keep their layout defaults.
                this.showPushTimeView();
                break;
            default:
                break;
        }

    }

    private void showPushTimeView() {
        // Walks the whole list, but only indexes 0 to 3 have rows, so any further entries are
        // ignored. A null StartTime or EndTime throws at trim.
        for (int i = 0; i < personDetectAlarm.timespanAlarmLed.size(); i++) {
            NetSDK_PersonDetectAlarm.Workday.TimeSpan timeSpan = personDetectAlarm.timespanAlarmLed.get(i);

            // Example: "7:5:0" splits into three parts and is shown as "07:05:00". A value that
            // does not split into exactly three parts is shown as "00:00:00".
            String[] split = timeSpan.StartTime.trim().split(":");
            String[] splitEnd = timeSpan.EndTime.trim().split(":");

            String startH,startM,startS;
            startH = startM = startS = "00";
            if (split.length == 3) {
                // Pads only when the trimmed part is shorter than two characters; an empty part
                // such as in "7::0" becomes "0".
                startH = split[0]; if (startH.trim().length() < 2) startH = ("0" + (split[0]).trim());
                startM = split[1]; if (startM.trim().length() < 2) startM = ("0" + (split[1]).trim());
                startS = split[2]; if (startS.trim().length() < 2) startS = ("0" + (split[2]).trim());
            }

            String endH,endM,endS;
            endH = endM = endS = "00";
            if (splitEnd.length == 3) {
                endH = splitEnd[0]; if (endH.trim().length() < 2) endH = ("0" + (splitEnd[0]).trim());
                endM = splitEnd[1]; if (endM.trim().length() < 2) endM = ("0" + (splitEnd[1]).trim());
                endS = splitEnd[2]; if (endS.trim().length() < 2) endS = ("0" + (splitEnd[2]).trim());
            }

            String myStartTime = startH + ":" + startM + ":" + startS;

            String myEndTime = endH + ":" + endM + ":" + endS;

            // The list index selects the row: index 0 fills tvStartTime1 and tvEndTime1, and so on
            // up to index 3.
            if (i == 0) {
                mViewBinding.tvStartTime1.setText(myStartTime);
                mViewBinding.tvEndTime1.setText(myEndTime);
            } else if (i == 1) {
                mViewBinding.tvStartTime2.setText(myStartTime);
                mViewBinding.tvEndTime2.setText(myEndTime);
            } else if(i == 2) {
                mViewBinding.tvStartTime3.setText(myStartTime);
                mViewBinding.tvEndTime3.setText(myEndTime);
            } else if(i == 3) {
                mViewBinding.tvStartTime4.setText(myStartTime);
                mViewBinding.tvEndTime4.setText(myEndTime);
            }

        }
    }



    private void checkDeviceState() {
    }

    /**
     * onPause also runs when the screen goes to the background, not only when it closes. By the
     * usual Activity lifecycle it runs before the caller resumes, so the caller sees the updated
     * mode in its own onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // If no radio button is checked, the stored mode is kept.
        String alarm_led = personDetectAlarm.alarm_led_enable;

        // Uses the same code mapping as the switch in loadConfigToUI, so a value loaded here and
        // left unchanged is written back as the same code.
        if (mViewBinding.rbNoDay.isChecked()) {
            alarm_led = "0";
        } else if (mViewBinding.rbAllDay.isChecked()) {
            alarm_led = "1";
        } else if (mViewBinding.rbDay.isChecked()) {
            alarm_led = "2";
        } else if (mViewBinding.rbLight.isChecked()) {
            alarm_led = "3";
        } else if (mViewBinding.rbCustom.isChecked()) {
            alarm_led = "4";
        }

        personDetectAlarm.alarm_led_enable = alarm_led;
    }






}
