/*
 * Edits the alarm-light mode and up to four custom time windows of a VideoGate configuration that
 * OverStepSetActivity2 shares through a static field. initData reads the device and title from the
 * intent. Only for a device with status 1 and non-empty extra capabilities does loadConfigToUI
 * check the radio button that matches alarm_led, and in mode 4 it also fills the time labels. Each
 * time label opens a TimeDialog and writes the padded HH:mm:ss result straight into the matching
 * timeSpans entry. onPause copies the checked mode back into alarm_led, so changes reach the
 * shared object without a save step.
 */
package com.bravavio.ac18pro.module.overstep_set.time_light_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLightAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

public class OverStepAlarmLightTimeSetActivity extends BaseActivity<ActivityLightAlarmTimeSetBinding, OverStepLightTimeSetViewModel> {
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;

    public static final String TAG = OverStepAlarmLightTimeSetActivity.class.getSimpleName();
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";

    /**
     * Puts the device and title into the extras that initData reads back. initData reads the
     * device with getSerializableExtra and uses it without a null check, so callers must pass one.
     */
    public static void startActivity(Context context, CommonDevice mCommonDevice, String title) {
        Intent intent = new Intent(context, OverStepAlarmLightTimeSetActivity.class);
        intent.putExtra(intent_key_device, mCommonDevice);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }
    /**
     * Holds the same object as OverStepSetActivity2.videoGate, not a copy, so every write from the
     * dialogs and from onPause changes that shared configuration directly; it is set in initData.
     */
    private VideoGate videoGate;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_light_alarm_time_set;
    }

    @Override
    protected Class<OverStepLightTimeSetViewModel> getViewModel() {
        return OverStepLightTimeSetViewModel.class;
    }

    @Override
    protected void initData() {
        // Every listener, loadConfigToUI and onPause reads through this reference, so
        // OverStepSetActivity2 must have filled its static field before this screen opens.
        videoGate = OverStepSetActivity2.videoGate;
        mCommonDevice = ((CommonDevice) getIntent().getSerializableExtra(intent_key_device));
        // A missing title extra comes back as null, and the string concatenation below then shows
        // it as the text null.
        String title = getIntent().getStringExtra(intent_key_title);
        // 标题
        mViewBinding.toolbar.toolbarTitle.setText("" + title);
        // 判断设备是否离在线
        checkDeviceState();
        // The form is only filled when the status is 1 and the capability string is not empty.
        // Otherwise every radio button stays unchecked, and leaving the screen keeps alarm_led.
        if (mCommonDevice.getStatus() == 1){ // 在线
            if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())){ // 能力集
                loadConfigToUI(videoGate);
            }
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {finish();});
        // Each change hides llCustomTime first, and only rbCustom shows it again, so the custom
        // time rows are visible exactly while the custom option is checked. The choice is not
        // stored here; onPause turns the checked button into alarm_led.
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideCustomTimeLayout(true); // 默认隐藏， 只能有一个显示
                switch (checkedId){
                    case R.id.rbCustom: // 自定义
                        // 显示PushTimeLayout
                        hideCustomTimeLayout(false);
                        break;
                }
            }
        });

        //================开始时间 结束时间====================================================================================
        mViewBinding.tvStartTime1.setOnClickListener(v->{
            // 时间选择对话框
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        // Pads each part under 10 with a leading zero: hour 7, minute 5, second 30
                        // gives 07:05:30, while 12, 0, 9 gives 12:00:09.
                        String timeString = ((hour < 10 ? "0" + hour : hour) + ":")
                                + ((minute < 10 ? "0" + minute : minute) + ":")
                                + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime1.setText(timeString);
                        // Stored into slot 0 of the shared array at once, and cancelling the
                        // dialog leaves the slot unchanged. The listeners index slots 0 to 3, so
                        // the array needs at least four entries. The dialog always opens at
                        // 00:00:00, not at the stored time.
                        videoGate.alarmAction.timeSpanAlarmLed.timeSpans[0].StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        // Same flow as the first start label, but it writes EndTime of slot 0.
        mViewBinding.tvEndTime1.setOnClickListener(v->{
            // 时间选择对话框
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10 ? "0" + hour : hour) + ":")
                                + ((minute < 10 ? "0" + minute : minute) + ":")
                                + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime1.setText(timeString);
                        videoGate.alarmAction.timeSpanAlarmLed.timeSpans[0].EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        // Start and end labels 2 to 4 repeat this flow for slots 1, 2 and 3 in turn.
        mViewBinding.tvStartTime2.setOnClickListener(v->{
            // 时间选择对话框
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10 ? "0" + hour : hour) + ":")
                                + ((minute < 10 ? "0" + minute : minute) + ":")
                                + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime2.setText(timeString);
                        videoGate.alarmAction.timeSpanAlarmLed.timeSpans[1].StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        mViewBinding.tvEndTime2.setOnClickListener(v->{
            // 时间选择对话框
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10 ? "0" + hour : hour) + ":")
                                + ((minute < 10 ? "0" + minute : minute) + ":")
                                + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime2.setText(timeString);
                        videoGate.alarmAction.timeSpanAlarmLed.timeSpans[1].EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        mViewBinding.tvStartTime3.setOnClickListener(v->{
            // 时间选择对话框
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10 ? "0" + hour : hour) + ":")
                                + ((minute < 10 ? "0" + minute : minute) + ":")
                                + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime3.setText(timeString);
                        videoGate.alarmAction.timeSpanAlarmLed.timeSpans[2].StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });

        mViewBinding.tvEndTime3.setOnClickListener(v->{
            // 时间选择对话框
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10 ? "0" + hour : hour) + ":")
                                + ((minute < 10 ? "0" + minute : minute) + ":")
                                + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime3.setText(timeString);
                        videoGate.alarmAction.timeSpanAlarmLed.timeSpans[2].EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });


        mViewBinding.tvStartTime4.setOnClickListener(v->{
            // 时间选择对话框
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10 ? "0" + hour : hour) + ":")
                                + ((minute < 10 ? "0" + minute : minute) + ":")
                                + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime4.setText(timeString);
                        videoGate.alarmAction.timeSpanAlarmLed.timeSpans[3].StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });

        mViewBinding.tvEndTime4.setOnClickListener(v->{
            // 时间选择对话框
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = ((hour < 10 ? "0" + hour : hour) + ":")
                                + ((minute < 10 ? "0" + minute : minute) + ":")
                                + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime4.setText(timeString);
                        videoGate.alarmAction.timeSpanAlarmLed.timeSpans[3].EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
    }


    /**
     * Uses GONE rather than INVISIBLE, so the hidden custom rows take no layout space.
     */
    private void hideCustomTimeLayout(boolean hide) {
        mViewBinding.llCustomTime.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
    /**
     * Maps alarm_led 0 to 4 onto the five radio buttons. Any other value leaves every button
     * unchecked, so onPause later keeps that value unchanged.
     */
    private void loadConfigToUI(VideoGate videoGate) {
        int alarm_led =  videoGate.alarmAction.alarm_led;
        // Hidden first so that only the custom case below shows the time rows.
        hideCustomTimeLayout(true);
        // Codes match the order used in onPause: 0 off, 1 all day, 2 day, 3 night, 4 custom, so
        // both switches must change together if a code is added.
        switch (alarm_led){
            case 0: // 不开启
                mViewBinding.rbNoDay.setChecked(true);
                break;
            case 1: // 全天开启
                mViewBinding.rbAllDay.setChecked(true);
                break;
            case 2: // 白天开启
                mViewBinding.rbDay.setChecked(true);
                break;
            case 3: // 黑夜开启
                mViewBinding.rbLight.setChecked(true);
                break;
            case 4: // 自定义
                // Checking a button from code also fires the group's change listener if it is
                // already registered.
                mViewBinding.rbCustom.setChecked(true);
                hideCustomTimeLayout(false); // 显示PushTimeLayout
                // Time labels are filled only in custom mode; in the other modes they keep
                // whatever text they already had.
                showPushTimeView();
                break;
        }
    }


    private void showPushTimeView() {
        // Walks every stored span, but only indexes 0 to 3 have labels. Extra spans are skipped,
        // and with fewer than four spans the remaining labels stay untouched.
        for (int i = 0;i<videoGate.alarmAction.timeSpanAlarmLed.timeSpans.length;i++){
            VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[i];
            // Both strings are trimmed and split on colons. For example, 8:5:0 splits into 8, 5
            // and 0 and is shown as 08:05:00.
            String[] split = timeSpan.StartTime.trim().split(":");
            String[] split1 = timeSpan.EndTime.trim().split(":");

            // Defaults apply when a string does not split into exactly three parts, so 8:30 or an
            // empty string shows as 00:00:00.
            String h = "00";
            String m = "00";
            String s = "00";
            if (split.length==3){
                h = split[0]; // 个位数补零成两位，例如 1 -> 01
                // Only parts shorter than two characters after trimming are padded. 123 stays 123,
                // and a part that is already two characters long is kept untrimmed.
                if (h.trim().length()<2){
                    h = "0"+split[0].trim();
                }
                m = split[1];
                if (m.trim().length()<2){
                    m = "0"+split[1].trim();
                }
                s = split[2];
                if (s.trim().length()<2){
                    s = "0"+split[2].trim();
                }
            }

            String h1 = "00";
            String m1 = "00";
            String s1 = "00";
            // The end time follows the same split, default and padding rules as the start time.
            if (split1.length==3){
                h1 = split1[0]; // 个位数补零成两位，例如 1 -> 01
                if (h1.trim().length()<2){
                    h1 = "0"+split1[0].trim();
                }
                m1 = split1[1];
                if (m1.trim().length()<2){
                    m1 = "0"+split1[1].trim();
                }
                s1 = split1[2];
                if (s1.trim().length()<2){
                    s1 = "0"+split1[2].trim();
                }
            }

            String startTime = h + ":" + m + ":" + s;
            String endTime = h1 + ":" + m1 + ":" + s1;
            // 开始时间
            if (i == 0) {
                // Rows follow array order: slot 0 fills the first row and slot 3 the fourth.
                mViewBinding.tvStartTime1.setText(startTime);
                mViewBinding.tvEndTime1.setText(endTime);
            }else if (i==1){
                mViewBinding.tvStartTime2.setText(startTime);
                mViewBinding.tvEndTime2.setText(endTime);
            }else if (i==2){
                mViewBinding.tvStartTime3.setText(startTime);
                mViewBinding.tvEndTime3.setText(endTime);
            }else if (i==3){
                mViewBinding.tvStartTime4.setText(startTime);
                mViewBinding.tvEndTime4.setText(endTime);
            }
        }
    }
    private void checkDeviceState() {
        // 设备状态判断 暂时无实现
    }


    @Override
    protected void onPause() {
        // Commits on every pause rather than through a save button, so leaving through the toolbar
        // back arrow, which only calls finish, still stores the selection.
        super.onPause();

        // If no radio button is checked, the stored value is kept.
        int value =  videoGate.alarmAction.alarm_led;
        // 0-不开启 1-全天开启 2-白天开启 3-黑夜开启 4-自定义开启
        if (mViewBinding.rbNoDay.isChecked()){ // 不开启
            value = 0;
        } else if (mViewBinding.rbAllDay.isChecked()){ // 全天开启
            value = 1;
        } else if (mViewBinding.rbDay.isChecked()){ // 白天开启
            value = 2;
        } else if (mViewBinding.rbLight.isChecked()){ // 黑夜开启
            value = 3;
        } else if (mViewBinding.rbCustom.isChecked()){ // 自定义
            value = 4;
        }
        // Written into the shared object, so OverStepSetActivity2 sees the new mode as soon as
        // this screen pauses.
        videoGate.alarmAction.alarm_led = value;
    }

}
