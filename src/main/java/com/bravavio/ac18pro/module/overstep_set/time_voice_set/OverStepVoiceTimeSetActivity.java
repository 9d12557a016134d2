/*
 * Lets the user choose when voice alarm playback is active for a device. The choices are a fixed
 * mode or up to four custom start/end time spans. The screen does not load its own copy of the
 * schedule: it takes the VideoGate object held in OverStepSetActivity2's static field and edits
 * that same object in place. Time picks are written into the spans as soon as they are confirmed.
 * The selected mode is written back to enable_flag only in onPause, so any code reading the shared
 * VideoGate sees the new mode only after this screen pauses.
 */
package com.bravavio.ac18pro.module.overstep_set.time_voice_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityVoiceAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

public class OverStepVoiceTimeSetActivity extends BaseActivity<ActivityVoiceAlarmTimeSetBinding, OverStepVoiceTimeSetViewModel> {
    /**
     * Intent extra keys used both by startActivity to write and by initData to read, so the two
     * must stay identical.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";

    public static final String TAG = OverStepVoiceTimeSetActivity.class.getSimpleName();

    /**
     * Entry point for opening this screen; the device and toolbar title it passes are read back in
     * initData.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, String title){
        Intent intent = new Intent(context, OverStepVoiceTimeSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_voice_alarm_time_set;
    }

    @Override
    protected Class<OverStepVoiceTimeSetViewModel> getViewModel() {
        return OverStepVoiceTimeSetViewModel.class;
    }

    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    /**
     * Reference to the shared schedule object; every write in this class lands on the instance
     * held by OverStepSetActivity2, not on a copy.
     */
    private VideoGate videoGate;

    @Override
    protected void initData() {
        // Must be set before loadConfigToUI, the time dialogs and onPause run, because all of them
        // dereference videoGate without a null check.
        videoGate = OverStepSetActivity2.videoGate;

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title = getIntent().getStringExtra(intent_key_title);
        // The empty-string concatenation means a missing title extra is shown as the text "null"
        // rather than an empty title.
        mViewBinding.toolbar.toolbarTitle.setText("" + title);


        checkDeviceState();

        // The controls are prefilled from the schedule only when status is 1 and extra
        // capabilities are non-empty. Otherwise the radio buttons keep their layout defaults, yet
        // onPause still writes whatever is checked back into enable_flag.
        if(mCommonDevice.getStatus()==1){
            // 设置初始化状态
            if(!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())){
                loadConfigToUI(videoGate);
            }
        }


    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        // 时间段类型选择，仅自定义时显示时间段
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hiding first makes every selection except rbCustom collapse the custom time
                // rows; only the rbCustom case shows them again.
                hideCustomTimeLayout(true);
                switch (checkedId) {
                    case R.id.rbCustom:
                        hideCustomTimeLayout(false);
                        break;
                }
            }
        });

        //时间选择器
        mViewBinding.tvStartTime1.setOnClickListener(v -> {
            // Start of span 1 maps to timeSpans[0]. The picker always opens at 00:00:00 rather
            // than at the current value, and the other seven handlers follow the same pattern,
            // with row n mapping to index n-1.
            new TimeDialog.Builder(this)
                    // 设置初始时间
                    .setHour(0).setMinute(0).setSecond(0)
                    // 设置监听器
                    .setListener((dialog, hour, minute, second) -> {
                        // Pads each part to two digits, for example hour 7, minute 5, second 30
                        // gives "07:05:30", the same HH:MM:SS shape that showPushTimeView
                        // produces.
                        String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime1.setText(timeString);
                        // Written straight into the shared span when confirmed, regardless of
                        // which mode radio button is checked.
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[0].StartTime = timeString;
                        dialog.dismiss();
                    })
                    // 设置标题
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();

        });
        mViewBinding.tvEndTime1.setOnClickListener(v -> {
            new TimeDialog.Builder(this)
                    // 设置初始时间
                    .setHour(0).setMinute(0).setSecond(0)
                    // 设置监听器
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime1.setText(timeString);
                        // End of span 1, also timeSpans[0].
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[0].EndTime = timeString;
                        dialog.dismiss();
                    })
                    // 设置标题
                    .setTitle("请选择时间")
                    // 确定按钮文本
                    .setConfirm("确定")
                    // 设置取消按钮文本
                    .setCancel("取消")
                    .show();

        });
        mViewBinding.tvStartTime2.setOnClickListener(v -> {
            new TimeDialog.Builder(this)
                    // 设置初始时间
                    .setHour(0).setMinute(0).setSecond(0)
                    // 设置监听器
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime2.setText(timeString);
                        // Span 2 start goes to timeSpans[1].
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[1].StartTime = timeString;
                        dialog.dismiss();
                    })
                    // 设置标题
                    .setTitle("请选择时间")
                    // 确定按钮文本
                    .setConfirm("确定")
                    // 设置取消按钮文本
                    .setCancel("取消")
                    .show();

        });
        mViewBinding.tvEndTime2.setOnClickListener(v -> {
            new TimeDialog.Builder(this)
                    // 设置初始时间
                    .setHour(0).setMinute(0).setSecond(0)
                    // 设置监听器
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime2.setText(timeString);
                        // Span 2 end goes to timeSpans[1].
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[1].EndTime = timeString;
                        dialog.dismiss();
                    })
                    // 设置标题
                    .setTitle("请选择时间")
                    // 确定按钮文本
                    .setConfirm("确定")
                    // 设置取消按钮文本
                    .setCancel("取消")
                    .show();

        });
        mViewBinding.tvStartTime3.setOnClickListener(v -> {
            new TimeDialog.Builder(this)
                    // 设置初始时间
                    .setHour(0).setMinute(0).setSecond(0)
                    // 设置监听器
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime3.setText(timeString);
                        // Span 3 start goes to timeSpans[2].
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[2].StartTime = timeString;
                        dialog.dismiss();
                    })
                    // 设置标题
                    .setTitle("请选择时间")
                    // 确定按钮文本
                    .setConfirm("确定")
                    // 设置取消按钮文本
                    .setCancel("取消")
                    .show();

        });
        mViewBinding.tvEndTime3.setOnClickListener(v -> {
            new TimeDialog.Builder(this)
                    // 设置初始时间
                    .setHour(0).setMinute(0).setSecond(0)
                    // 设置监听器
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime3.setText(timeString);
                        // Span 3 end goes to timeSpans[2].
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[2].EndTime = timeString;
                        dialog.dismiss();
                    })
                    // 设置标题
                    .setTitle("请选择时间")
                    // 确定按钮文本
                    .setConfirm("确定")
                    // 设置取消按钮文本
                    .setCancel("取消")
                    .show();

        });
        mViewBinding.tvStartTime4.setOnClickListener(v -> {
            new TimeDialog.Builder(this)
                    // 设置初始时间
                    .setHour(0).setMinute(0).setSecond(0)
                    // 设置监听器
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime4.setText(timeString);
                        // Span 4 start goes to timeSpans[3]; the spans array must have at least
                        // four entries for these handlers.
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[3].StartTime = timeString;
                        dialog.dismiss();
                    })
                    // 设置标题
                    .setTitle("请选择时间")
                    // 确定按钮文本
                    .setConfirm("确定")
                    // 设置取消按钮文本
                    .setCancel("取消")
                    .show();

        });
        mViewBinding.tvEndTime4.setOnClickListener(v -> {
            new TimeDialog.Builder(this)
                    // 设置初始时间
                    .setHour(0).setMinute(0).setSecond(0)
                    // 设置监听器
                    .setListener((dialog, hour, minute, second) -> {
                        String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime4.setText(timeString);

                        // Span 4 end goes to timeSpans[3].
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[3].EndTime = timeString;
                        dialog.dismiss();
                    })
                    // 设置标题
                    .setTitle("请选择时间")
                    // 设置确定按钮文本
                    .setConfirm("确定")
                    // 设置取消按钮文本
                    .setCancel("取消")
                    .show();

        });


    }


    /**
     * GONE rather than INVISIBLE, so the hidden rows take no space in the layout.
     */
    private void hideCustomTimeLayout(boolean isHide) {
        mViewBinding.llCustomTime.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps enable_flag to a radio button: 0 to rbNoDay, 1 to rbAllDay, 2 to rbDay, 3 to rbLight,
     * and 4 to rbCustom. This is the inverse of the mapping in onPause.
     */
    private void loadConfigToUI(final VideoGate bean) {
        int enable_flag = bean.alarmAction.audioPlayAction.enable_flag;
        // 时间段选择
        hideCustomTimeLayout(true);
        // Any value outside 0 to 4 checks no button and leaves the custom rows hidden; onPause
        // then keeps that stored value unchanged.
        switch (enable_flag) {
            case 0:
                mViewBinding.rbNoDay.setChecked(true);
                break;
            case 1:
                mViewBinding.rbAllDay.setChecked(true);
                break;
            case 4:
                mViewBinding.rbCustom.setChecked(true);
                hideCustomTimeLayout(false);
                // Span texts are filled only in custom mode; in the other modes the time rows keep
                // their layout text.
                showPushTimeView();
                break;
            case 2:
                mViewBinding.rbDay.setChecked(true);
                break;
            case 3:
                mViewBinding.rbLight.setChecked(true);
                break;

        }
    }

    private void showPushTimeView() {
        // Walks the whole array, but only indices 0 to 3 have views, so any further spans are
        // parsed and then dropped.
        for(int i = 0; i< videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans.length; i++){
            // 取出索引i位置的timespan数据
            VideoGate.AlarmAction.TimeSpan item = videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[i];

            // 字符串裁剪，格式:时:分:秒
            String[] time1 = item.StartTime.trim().split(":");
            String[] time2 = item.EndTime.trim().split(":");

            String startTimeHour = "00";
            String startTimeMin = "00";
            String startTimeSec = "00";
            // A value is used only when it splits into exactly three parts on ':'. Anything else,
            // for example "08:00", is shown as 00:00:00.
            if(time1.length == 3){
                startTimeHour = time1[0];
                // Single-digit parts get a leading zero, so "7:5:0" becomes "07:05:00".
                if(startTimeHour.trim().length()<2){
                    startTimeHour = "0"+time1[0].trim();
                }

                startTimeMin = time1[1];
                if(startTimeMin.trim().length()<2){
                    startTimeMin = "0"+time1[1].trim();
                }
                startTimeSec = time1[2];
                if(startTimeSec.trim().length()<2){
                    startTimeSec = "0"+time1[2].trim();
                }
            }

            String endTimeHour = "00";
            String endTimeMin = "00";
            String endTimeSec = "00";
            // The same parsing and padding rules applied to the end time.
            if(time2.length == 3){
                endTimeHour = time2[0];
                if(endTimeHour.trim().length()<2){
                    endTimeHour = "0"+time2[0].trim();
                }
                endTimeMin = time2[1];
                if(endTimeMin.trim().length()<2){
                    endTimeMin = "0"+time2[1].trim();
                }
                endTimeSec = time2[2];
                if(endTimeSec.trim().length()<2){
                    endTimeSec = "0"+time2[2].trim();
                }
            }

            String myStartTime = startTimeHour+":"+startTimeMin+":"+startTimeSec;
            String myEndTime = endTimeHour+":"+endTimeMin+":"+endTimeSec;

            // Index i fills row i+1, matching the index each click handler writes to.
            if(i==0){
                mViewBinding.tvStartTime1.setText(myStartTime);
                mViewBinding.tvEndTime1.setText(myEndTime);
            }else if(i==1){
                mViewBinding.tvStartTime2.setText(myStartTime);
                mViewBinding.tvEndTime2.setText(myEndTime);
            }else if(i==2){
                mViewBinding.tvStartTime3.setText(myStartTime);
                mViewBinding.tvEndTime3.setText(myEndTime);
            }else if(i==3){
                mViewBinding.tvStartTime4.setText(myStartTime);
                mViewBinding.tvEndTime4.setText(myEndTime);
            }
        }

    }


    private void checkDeviceState() {
    }

    @Override
    protected void onPause() {
        // Leaving the screen, including through the toolbar back arrow, passes through here, which
        // is when the chosen mode is committed.
        super.onPause();

        // If no button is checked, the stored mode is kept.
        int enableFlag = videoGate.alarmAction.audioPlayAction.enable_flag;
        // The buttons share one RadioGroup, so at most one of them is checked and the order of
        // these tests does not change the result.
        if(mViewBinding.rbNoDay.isChecked()){
            enableFlag = 0;
        }else if(mViewBinding.rbAllDay.isChecked()){
            enableFlag = 1;
        } else if(mViewBinding.rbDay.isChecked()){
            enableFlag = 2;
        }else if(mViewBinding.rbLight.isChecked()){
            enableFlag = 3;
        } else if(mViewBinding.rbCustom.isChecked()){
            enableFlag = 4;
        }
        // Only the mode is written here; the span times were already stored by the dialog
        // listeners.
        videoGate.alarmAction.audioPlayAction.enable_flag = enableFlag;
    }
}
