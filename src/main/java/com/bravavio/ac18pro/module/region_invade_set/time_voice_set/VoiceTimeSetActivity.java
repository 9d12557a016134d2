/*
 * Lets the user choose when a voice alarm plays: one of five schedule modes, picked with radio
 * buttons, and for the custom mode up to four start/end time spans. It does not copy the alarm
 * config. It edits the object held statically by RegionInvadeSetActivity2, in place. initData
 * fills the radio group and time fields from that object. Each time picker writes its confirmed
 * time straight into the matching span. onPause then writes the checked mode back as enable_flag,
 * so nothing is stored or sent from this screen itself.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_voice_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityVoiceAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

public class VoiceTimeSetActivity extends BaseActivity<ActivityVoiceAlarmTimeSetBinding, VoiceTimeSetViewModel> {


    public static final String TAG = VoiceTimeSetActivity.class.getSimpleName();

    /**
     * These two extra keys are shared by startActivity and initData, so renaming one side alone
     * makes initData read null.
     */
    private static final String intent_key_title = "title";
    private static final String intent_key_device = "device";

    /**
     * Read from the launching intent in initData and dereferenced right away, so a launch without
     * the device extra throws a NullPointerException there.
     */
    private CommonDevice mCommonDevice;

    private PanelDevice panelDevice;


    /**
     * Shared config reference used by every picker, by loadConfigToUI and by onPause, so
     * RegionInvadeSetActivity2.personDetectAlarm must be non-null before this screen opens.
     */
    private NetSDK_PersonDetectAlarm personDetectAlarm;

    /**
     * The device travels as a Serializable extra, since initData reads it back with
     * getSerializableExtra and casts it to CommonDevice.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, String title) {
        Intent intent = new Intent(context, VoiceTimeSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_voice_alarm_time_set;
    }

    @Override
    protected Class<VoiceTimeSetViewModel> getViewModel() {
        return VoiceTimeSetViewModel.class;
    }


    @Override
    protected void initData() {
        // Only the reference is taken, so every change made on this screen lands in the object
        // RegionInvadeSetActivity2 holds.
        personDetectAlarm = RegionInvadeSetActivity2.personDetectAlarm;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title = getIntent().getStringExtra(intent_key_title);
        // The empty-string concatenation turns a missing title into the literal text "null"
        // instead of failing.
        mViewBinding.toolbar.toolbarTitle.setText("" + title);

        checkDeviceState();

        // The config is shown only when status equals 1 and extra capabilities are non-empty.
        // Otherwise the radio buttons keep their layout defaults, and onPause keeps the stored
        // flag if none is checked.
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            //把配置数据显示到界面
            loadConfigToUI(personDetectAlarm);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        // The custom-span layout is hidden first and shown again only for rbCustom, so switching
        // to any other mode hides the editor. This also fires when loadConfigToUI calls
        // setChecked.
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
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
        // Every picker opens at 00:00:00 whatever the field currently shows. On confirm it writes
        // span index 0 and requires the span list to have at least one entry, or get throws
        // IndexOutOfBoundsException.
        mViewBinding.tvStartTime1.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {

                        // Each part is zero-padded to two digits, e.g. hour 7, minute 5, second 30
                        // gives "07:05:30", which matches the format showPushTimeView rebuilds.
                        String timeString = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime1.setText(timeString);
                        personDetectAlarm.audioPlayAction.audioTimespan.get(0).StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    // 设置取消按钮
                    .setCancel("取消")
                    .show();
        });
        // Same as the start picker, but sets EndTime of span index 0.
        mViewBinding.tvEndTime1.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {

                        String timeString = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime1.setText(timeString);
                        personDetectAlarm.audioPlayAction.audioTimespan.get(0).EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    // 设置取消按钮
                    .setCancel("取消")
                    .show();
        });

        // The second row maps to span index 1, so the list must hold at least two entries before
        // this picker is confirmed.
        mViewBinding.tvStartTime2.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {

                        String timeString = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime2.setText(timeString);
                        personDetectAlarm.audioPlayAction.audioTimespan.get(1).StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    // 设置取消按钮
                    .setCancel("取消")
                    .show();
        });
        mViewBinding.tvEndTime2.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {

                        String timeString = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime2.setText(timeString);
                        personDetectAlarm.audioPlayAction.audioTimespan.get(1).EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    // 设置取消按钮
                    .setCancel("取消")
                    .show();
        });

        // The third row maps to span index 2 and needs at least three entries.
        mViewBinding.tvStartTime3.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {

                        String timeString = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime3.setText(timeString);
                        personDetectAlarm.audioPlayAction.audioTimespan.get(2).StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    // 设置取消按钮
                    .setCancel("取消")
                    .show();
        });
        mViewBinding.tvEndTime3.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {

                        String timeString = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime3.setText(timeString);
                        personDetectAlarm.audioPlayAction.audioTimespan.get(2).EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    // 设置取消按钮
                    .setCancel("取消")
                    .show();
        });

        // The fourth row maps to span index 3 and needs at least four entries; this screen has no
        // fifth row.
        mViewBinding.tvStartTime4.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {

                        String timeString = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime4.setText(timeString);

                        personDetectAlarm.audioPlayAction.audioTimespan.get(3).StartTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    // 设置取消按钮
                    .setCancel("取消")
                    .show();
        });
        mViewBinding.tvEndTime4.setOnClickListener(v -> {
            int h = 0;
            int m = 0;
            int s = 0;
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {

                        String timeString = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime4.setText(timeString);
                        personDetectAlarm.audioPlayAction.audioTimespan.get(3).EndTime = timeString;
                        dialog.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    // 设置取消按钮
                    .setCancel("取消")
                    .show();
        });
    }

    /**
     * GONE, unlike INVISIBLE, also removes the layout's space, so the rows below move up.
     */
    private void hideCustomTimeLayout(boolean isHide) {
        mViewBinding.llCustomTime.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * parseInt throws NumberFormatException for a null or non-numeric flag. Values 0 to 4 each
     * check one radio button, and any other value leaves the group as it was with the custom
     * layout hidden.
     */
    private void loadConfigToUI(NetSDK_PersonDetectAlarm personDetectAlarm) {
        int enable_flag = Integer.parseInt(personDetectAlarm.audioPlayAction.enable_flag);
        hideCustomTimeLayout(true);
        switch (enable_flag) {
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
                // Shown explicitly after setChecked, because the change listener does not fire if
                // rbCustom was already checked.
                hideCustomTimeLayout(false);
                // Only custom mode fills the time rows, so the other modes leave them at their
                // layout text.
                showPushTimeView();
                break;
            default:
                break;
        }
    }

    private void showPushTimeView() {
        // Loops over every span, but only indexes 0 to 3 have rows; any further entries are parsed
        // and dropped.
        for (int i = 0; i < personDetectAlarm.audioPlayAction.audioTimespan.size(); i++) {
            NetSDK_PersonDetectAlarm.Workday.TimeSpan timeSpan = personDetectAlarm.audioPlayAction.audioTimespan.get(i);
            // A null StartTime or EndTime throws here, since trim is called on it directly.
            String[] split = timeSpan.StartTime.trim().split(":");
            String[] splitEnd = timeSpan.EndTime.trim().split(":");

            String startH = "00";
            String startM = "00";
            String startS = "00";

            // 补齐为两位数字，格式不对时显示 00:00:00
            if (split.length == 3) {
                startH = split[0];
                if (startH.trim().length() < 2) {
                    startH = "0" + split[0].trim();
                }

                startM = split[1];
                if (startM.trim().length() < 2) {
                    startM = "0" + split[1].trim();
                }

                startS = split[2];
                if (startS.trim().length() < 2) {
                    startS = "0" + split[2].trim();
                }
            }

            String endH = "00";
            String endM = "00";
            String endS = "00";

            // The same padding rule as for the start time, applied to the end time.
            if (splitEnd.length == 3) {
                endH = splitEnd[0];
                if (endH.trim().length() < 2) {
                    endH = "0" + splitEnd[0].trim();
                }

                endM = splitEnd[1];
                if (endM.trim().length() < 2) {
                    endM = "0" + splitEnd[1].trim();
                }

                endS = splitEnd[2];
                if (endS.trim().length() < 2) {
                    endS = "0" + splitEnd[2].trim();
                }
            }
            String myStartTime = "" + startH + ":" + startM + ":" + startS;
            String myEndTime = "" + endH + ":" + endM + ":" + endS;
            // The list index picks the row: 0 to the first row through 3 to the fourth, matching
            // the indexes the pickers write.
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
     * onPause runs whenever this screen leaves the foreground, including back-button finish. So
     * the chosen mode is written before the activity shown next resumes and reads the shared
     * config.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 把选中的时间类型写回配置; with none checked the stored one is kept.
        String enable_flag = personDetectAlarm.audioPlayAction.enable_flag;
        // The order only matters if the group allows more than one checked button; the first match
        // wins.
        if (mViewBinding.rbNoDay.isChecked()) {
            enable_flag = "0";
        } else if (mViewBinding.rbAllDay.isChecked()) {
            enable_flag = "1";
        } else if (mViewBinding.rbDay.isChecked()) {
            enable_flag = "2";
        } else if (mViewBinding.rbLight.isChecked()) {
            enable_flag = "3";
        } else if (mViewBinding.rbCustom.isChecked()) {
            enable_flag = "4";
        }

        // These strings are the same values loadConfigToUI switches on, so reopening the screen
        // checks the same button again.
        personDetectAlarm.audioPlayAction.enable_flag = enable_flag;
    }


}
