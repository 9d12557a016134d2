/*
 * Lets the user edit when alarm pushes are sent, by working directly on the VideoGate object held
 * in OverStepSetActivity2's static field. initData reads the device and title from the launching
 * Intent and, when the device passes its status check, turns the stored alarm_push value into a
 * checked radio button and, for custom mode, fills four start/end time rows. Each of the eight
 * time pickers writes its choice into both its TextView and the matching timeSpans entry as soon
 * as it is picked. onPause turns the checked radio back into alarm_push, so every change lands in
 * the shared object rather than being returned as a result.
 */
package com.bravavio.ac18pro.module.overstep_set.time_push_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPushAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

public class OverStepPushTimeSetActivity extends BaseActivity<ActivityPushAlarmTimeSetBinding, OverStepPushTimeSetViewModel> {
    public static final String TAG = OverStepPushTimeSetActivity.class.getSimpleName();

    /**
     * Intent extra keys; startActivity writes under them and initData reads back under the same
     * strings, so the two must stay in step.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";
    private CommonDevice mCommonDevice;//设备实体类
    private PanelDevice panelDevice;
    /**
     * Same instance as OverStepSetActivity2.videoGate, not a copy, so the time pickers and onPause
     * change that screen's data in place.
     */
    private VideoGate videoGate;

    /**
     * Static entry point that packs the device and toolbar title into the Intent.
     */
    public static void startActivity(Context mContext, CommonDevice mCommonDevice, String title) {
        Intent intent = new Intent(mContext, OverStepPushTimeSetActivity.class);
        intent.putExtra(intent_key_device, mCommonDevice);
        intent.putExtra(intent_key_title, title);
        mContext.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_push_alarm_time_set;
    }

    @Override
    protected Class<OverStepPushTimeSetViewModel> getViewModel() {
        return OverStepPushTimeSetViewModel.class;
    }

    @Override
    protected void initData() {
        // OverStepSetActivity2.videoGate must already be set when this screen opens, because
        // loadConfigToUI, every time picker and onPause dereference it.
        videoGate = OverStepSetActivity2.videoGate;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title = getIntent().getStringExtra(intent_key_title);
        // Concatenating with "" shows the text "null" rather than failing when no title extra was
        // passed.
        mViewBinding.toolbar.toolbarTitle.setText("" + title);

        checkDeviceState();
        // The stored settings reach the UI only when the status is 1 and the extra capabilities
        // string is non-empty; otherwise the radios and time rows keep their layout defaults.
        if ((mCommonDevice.getStatus() == 1) && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            loadConfigToUI(videoGate);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
        // Any selection first hides the custom rows, and only rbCustom shows them again, so
        // leaving custom mode always collapses them.
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideCustomTimeLayout(true);
                switch (checkedId) {
                    case R.id.rbCustom:
                        hideCustomTimeLayout(false);
                        break;
                    default:
                        break;
                }
            }
        });
        // Each of the eight time fields opens its own picker starting at 00:00:00, not at the
        // value currently shown. The choice is written to the model at once, whichever radio is
        // checked, so switching away from custom later leaves the edited spans in place.
        mViewBinding.tvStartTime1.setOnClickListener(v -> {
            //时间选择器
            TimeDialog.Builder tDialog = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                            // Each part gains a leading zero only when it is below 10. For
                            // example, hour 7, minute 5, second 30 gives "07" + ":" + "05" + ":" +
                            // "30" = "07:05:30", the same HH:MM:SS shape that showPushTimeView
                            // produces.
                            String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                            mViewBinding.tvStartTime1.setText(timeString);
                            // Row 1 maps to timeSpans[0]; the array needs at least four entries
                            // because the row 4 pickers write index 3.
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[0].StartTime = timeString;

                            dialog.dismiss();
                        }
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消");
            tDialog.show();
        });
        // Same flow as the start picker, but it writes EndTime of timeSpans[0].
        mViewBinding.tvEndTime1.setOnClickListener(v -> {
            //时间选择器
            TimeDialog.Builder tDialog = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                            String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                            mViewBinding.tvEndTime1.setText(timeString);
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[0].EndTime = timeString;

                            dialog.dismiss();
                        }
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消");
            tDialog.show();
        });
        // Rows 2 to 4 repeat this pattern with indices 1, 2 and 3. A new row needs a matching
        // listener here and a matching branch in showPushTimeView.
        mViewBinding.tvStartTime2.setOnClickListener(v -> {
            //时间选择器
            TimeDialog.Builder tDialog = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                            String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                            mViewBinding.tvStartTime2.setText(timeString);
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[1].StartTime = timeString;

                            dialog.dismiss();
                        }
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消");
            tDialog.show();
        });
        mViewBinding.tvEndTime2.setOnClickListener(v -> {
            TimeDialog.Builder tDialog = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                            String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                            mViewBinding.tvEndTime2.setText(timeString);
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[1].EndTime = timeString;

                            dialog.dismiss();
                        }
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消");
            tDialog.show();
        });
        mViewBinding.tvStartTime3.setOnClickListener(v -> {
            //时间选择器
            TimeDialog.Builder tDialog = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                            String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                            mViewBinding.tvStartTime3.setText(timeString);
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[2].StartTime = timeString;

                            dialog.dismiss();
                        }
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消");
            tDialog.show();
        });
        mViewBinding.tvEndTime3.setOnClickListener(v -> {
            TimeDialog.Builder tDialog = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                            String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                            mViewBinding.tvEndTime3.setText(timeString);
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[2].EndTime = timeString;

                            dialog.dismiss();
                        }
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消");
            tDialog.show();
        });
        mViewBinding.tvStartTime4.setOnClickListener(v -> {
            //时间选择器
            TimeDialog.Builder tDialog = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                            String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                            mViewBinding.tvStartTime4.setText(timeString);
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[3].StartTime = timeString;

                            dialog.dismiss();
                        }
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消");
            tDialog.show();
        });
        mViewBinding.tvEndTime4.setOnClickListener(v -> {
            TimeDialog.Builder tDialog = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                            String timeString = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                            mViewBinding.tvEndTime4.setText(timeString);
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[3].EndTime = timeString;

                            dialog.dismiss();
                        }
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消");
            tDialog.show();
        });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden custom rows take up no space in the layout.
     */
    private void hideCustomTimeLayout(boolean isHide) {
        mViewBinding.llCustomTime.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps alarm_push 0 to 4 onto rbNoDay, rbAllDay, rbDay, rbLight and rbCustom; onPause applies
     * the reverse mapping. Any other value checks no button, so the layout default stays.
     */
    private void loadConfigToUI(VideoGate testBean) {
        int alarm_push = testBean.alarmAction.alarm_push;
        // The custom rows start hidden, and only the case 4 branch shows them again.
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
                // The time rows are filled only in custom mode; in the other modes they keep
                // whatever text the layout gives them.
                showPushTimeView();
                break;
            default:
                break;
        }
    }

    /**
     * Shows every span's start and end times in HH:MM:SS form without writing the result back to
     * the model. A time string that does not split into exactly three ":"-separated parts shows as
     * 00:00:00, and a part shorter than two characters after trimming gets a leading zero. For
     * example, "7:5:30" becomes "07:05:30".
     */
    private void showPushTimeView() {
        for (int i = 0; i < videoGate.alarmAction.timeSpanAlarmPush.timeSpans.length; i++) {
            VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmPush.timeSpans[i];
            String StartTimeH = "00";
            String StartTimeM = "00";
            String StartTimeS = "00";

            // The whole string is trimmed before splitting, but a part that is already two or more
            // characters long is used untrimmed, so "12 :00:00" keeps the inner space.
            String[] split = timeSpan.StartTime.trim().split(":");
            if (split.length == 3) {
                StartTimeH = split[0];
                if (StartTimeH.trim().length() < 2) {
                    StartTimeH = "0" + split[0].trim();
                }
                StartTimeM = split[1];
                if (StartTimeM.trim().length() < 2) {
                    StartTimeM = "0" + split[1].trim();
                }
                StartTimeS = split[2];
                if (StartTimeS.trim().length() < 2) {
                    StartTimeS = "0" + split[2].trim();
                }
            }

            String EndTimeH = "00";
            String EndTimeM = "00";
            String EndTimeS = "00";
            String[] split2 = timeSpan.EndTime.trim().split(":");
            if (split2.length == 3) {
                EndTimeH = split2[0];
                if (EndTimeH.trim().length() < 2) {
                    EndTimeH = "0" + split2[0].trim();
                }
                EndTimeM = split2[1];
                if (EndTimeM.trim().length() < 2) {
                    EndTimeM = "0" + split2[1].trim();
                }
                EndTimeS = split2[2];
                if (EndTimeS.trim().length() < 2) {
                    EndTimeS = "0" + split2[2].trim();
                }
            }

            String myStartTime = StartTimeH + ":" + StartTimeM + ":" + StartTimeS;
            String myEndTime = EndTimeH + ":" + EndTimeM + ":" + EndTimeS;
            // Only indices 0 to 3 have rows on screen; any further spans are read but not
            // displayed.
            if (i == 0) {
                mViewBinding.tvStartTime1.setText(myStartTime);
                mViewBinding.tvEndTime1.setText(myEndTime);
            } else if (i == 1) {
                mViewBinding.tvStartTime2.setText(myStartTime);
                mViewBinding.tvEndTime2.setText(myEndTime);
            } else if (i == 2) {
                mViewBinding.tvStartTime3.setText(myStartTime);
                mViewBinding.tvEndTime3.setText(myEndTime);
            } else if (i == 3) {
                mViewBinding.tvStartTime4.setText(myStartTime);
                mViewBinding.tvEndTime4.setText(myEndTime);
            }
        }
    }

    private void checkDeviceState() {
    }

    /**
     * Runs each time the screen leaves the foreground, including after the back arrow calls
     * finish, so the radio choice is saved without any confirm step.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the stored value when no radio button is checked.
        int alarm_push = videoGate.alarmAction.alarm_push;
        if (mViewBinding.rbNoDay.isChecked()) {
            alarm_push = 0;
        } else if (mViewBinding.rbAllDay.isChecked()) {
            alarm_push = 1;
        } else if (mViewBinding.rbDay.isChecked()) {
            alarm_push = 2;
        } else if (mViewBinding.rbLight.isChecked()) {
            alarm_push = 3;
        } else if (mViewBinding.rbCustom.isChecked()) {
            alarm_push = 4;
        }
        // This write happens whether or not loadConfigToUI ran, so whichever radio is checked at
        // pause time replaces the stored value.
        videoGate.alarmAction.alarm_push = alarm_push;
    }
}
