/*
 * Lets the user view and change a device's recording mode, recording duration and per-weekday
 * recording time spans. Start-up runs initData, then loadData, which makes sure the shared
 * PanelDevice is initialised, then realLoadData, which wires the widgets and sends a get-config
 * request whose reply fills mRecConfig. mRecConfig, mCurrentRecMode and mCurrSelectedDuration are
 * the shared state that the menu callbacks edit and that loadModeText and loadRecordExtraSettings
 * render. The static helpers expand, test and extend the Workday list in place. The save button
 * writes the state back into mRecConfig and sends it to the device as XML in a set-config request,
 * guarded by a five-second timeout.
 */
package com.bravavio.ac18pro.module.rec_mode_set;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.RecModeSetActivityBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.device.RecordMode;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.wdullaer.materialdatetimepicker.time.TimeRangePickerDialog;

import ipc.android.sdk.com.NetSDK_RecordConfig;

import java.util.ArrayList;
import java.util.List;
import ipc.android.sdk.impl.Defines;

/**
 * The view model class is only handed to BaseActivity through getViewModel and is not otherwise
 * touched in this activity. Clicks on the add-time-span row and the save button come through
 * onClick, which the activity implements itself.
 */
public class RecModeSetActivity extends BaseActivity<RecModeSetActivityBinding, RecModeSetViewModel> implements View.OnClickListener {
    /**
     * Extra key under which startActivity stores the CommonDevice and initData reads it back; both
     * sides must use the same key.
     */
    private final static String intent_key_device = "device";

    public static final String TAG = RecModeSetActivity.class.getSimpleName();
    private CommonDevice mCommonDevice;
    /**
     * Device handle fetched from GlobalVariable.sPanelDeviceMap in loadData; both the get and the
     * set request are sent through it.
     */
    private PanelDevice panelDevice;

    /**
     * Created in realLoadData and started only by the save button, so the get-config request made
     * on open has a spinner but no timeout dialog.
     */
    DialogTimeoutChecker timeoutChecker = null;

    /**
     * Mode chosen in the menu or read from the device by RecordMode.getRecordMode; it decides
     * which duration field is read and written and which store flags are set on save.
     */
    int mCurrentRecMode = RecordMode.RECORD_MODE_NO_RECORD;

    /**
     * Device configuration from the get-config reply; null until that reply arrives, then edited
     * in place by the time-span helpers and the save handler before being sent back.
     */
    NetSDK_RecordConfig mRecConfig = null;
    /**
     * Weekday picked in the add-time-span menu minus one: -1 means every day, and 0 to 6 are the
     * day strings used in the Workday list (menu item 1, Sunday, gives 0).
     */
    int mCurrSelectedDay = 0;
    /**
     * Duration in the mode's own units: seconds for motion recording (20 to 600), and for other
     * modes a number from 1 to 30 matched to minute labels; the starting 10 shows as the 10-minute
     * label.
     */
    int mCurrSelectedDuration = 10;

    /**
     * Starts the screen for a device; the device goes in as a Serializable extra because initData
     * reads it back with getSerializableExtra.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, RecModeSetActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.rec_mode_set_activity;
    }

    @Override
    protected Class<RecModeSetViewModel> getViewModel() {
        return RecModeSetViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText("录像配置");
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Status 1 is the only value treated as online; any other value shows a notice, and after
        // 1500 ms on the main looper the notice is dismissed and the screen closes without loading
        // anything.
        int mCurrentDeviceStatus = mCommonDevice.getStatus();
        if (mCurrentDeviceStatus != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
        } else {
            loadData();
        }
    }

    private void loadData() {
        // Looked up by the device's IoT id; a missing entry shows a toast and returns, leaving the
        // screen open with no config loaded.
        panelDevice = (PanelDevice) GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            ToastUtil.showShort("获取属性失败！");
            return;
        }
        // realLoadData needs an initialised PanelDevice, so an uninitialised one is initialised
        // first and realLoadData runs from the callback on success, while failure closes the
        // screen.
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(this, (isInitSuccess, data) -> {
                if (!isInitSuccess) {
                    ToastUtil.showShort("获取属性失败！");
                    finish();
                } else {
                    realLoadData();
                }
            });
        }
    }

    private void realLoadData() {
        // Mode row: tapping it opens a four-item bottom menu whose order must match the switch
        // below (0 no record, 1 motion, 2 schedule, 3 user defined).
        mViewBinding.selectRecMode.initMine(R.drawable.settings_rec_mode, "", "", true)
                .setRootPaddingTopBottom(10, 10)
                .setLeftIconSize(32, 32)
                .setOnRootClickListener(v -> {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(getString(R.string.no_record));
                    list.add(getString(R.string.motion_record));
                    list.add(getString(R.string.schedule_record));
                    list.add(getString(R.string.user_def_time_record));
                    TipDialogs.BottomMenu.show(RecModeSetActivity.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            switch (index) {
                                case 0:
                                    mCurrentRecMode = RecordMode.RECORD_MODE_NO_RECORD;
                                    break;
                                case 1:
                                    mCurrentRecMode = RecordMode.RECORD_MODE_MOTION_RECORD;
                                    break;
                                case 2:
                                    mCurrentRecMode = RecordMode.RECORD_MODE_SCHEDULE_RECORD;
                                    break;
                                case 3:
                                    mCurrentRecMode = RecordMode.RECORD_MODE_USER_DEFINE;
                                    break;
                            }
                            // Re-renders the mode label and, for the user-defined mode, the
                            // time-span list from mRecConfig.
                            loadModeText(mCurrentRecMode);
                            // The duration is re-read from mRecConfig for the new mode, so a
                            // duration picked under the previous mode is dropped. The default is
                            // assigned first so that a parse failure or a still-null mRecConfig,
                            // caught below, leaves 60 for motion or 10 otherwise; for example a
                            // RecordTime of "abc" keeps 60.
                            try {
                                if (mCurrentRecMode == RecordMode.RECORD_MODE_MOTION_RECORD) {
                                    mCurrSelectedDuration = 60;
                                    mCurrSelectedDuration = (Integer.parseInt(mRecConfig.motionDetectRecord.RecordTime));
                                } else {
                                    mCurrSelectedDuration = 10;
                                    mCurrSelectedDuration = (Integer.parseInt(mRecConfig.common.RecordFileSize));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            loadRecordExtraSettings(mCurrentRecMode, mCurrSelectedDuration);
                        }
                    });
                }, 0)
                .setTextContentSize(16);

        // Duration row: the edit box is made non-editable and used as a tap target that opens a
        // fixed list of choices instead.
        mViewBinding.etRecordTime.initTextInput(R.string.record_duration);
        mViewBinding.etRecordTime.getLeftTextView().setTextSize(14);
        mViewBinding.etRecordTime.getInputEdit().setTextSize(14);
        mViewBinding.etRecordTime.setContentEditable(false);
        mViewBinding.etRecordTime.getInputEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                // Motion choices are stored as seconds, menu index 0 to 6 mapping to 20, 40, 60,
                // 120, 180, 300 and 600; each value needs a matching case in
                // loadRecordExtraSettings to show its own label.
                if (mCurrentRecMode == RecordMode.RECORD_MODE_MOTION_RECORD) {
                    list.add(getString(R.string.duration_20s));
                    list.add(getString(R.string.duration_40s));
                    list.add(getString(R.string.duration_1_min));
                    list.add(getString(R.string.duration_2_min));
                    list.add(getString(R.string.duration_3_min));
                    list.add(getString(R.string.duration_5_min));
                    list.add(getString(R.string.duration_10_min));
                    TipDialogs.BottomMenu.show(RecModeSetActivity.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            switch (index) {
                                case 0:
                                    mCurrSelectedDuration = 20;
                                    break;
                                case 1:
                                    mCurrSelectedDuration = 40;
                                    break;
                                case 2:
                                    mCurrSelectedDuration = 60;
                                    break;
                                case 3:
                                    mCurrSelectedDuration = 120;
                                    break;
                                case 4:
                                    mCurrSelectedDuration = 180;
                                    break;
                                case 5:
                                    mCurrSelectedDuration = 300;
                                    break;
                                case 6:
                                    mCurrSelectedDuration = 600;
                                    break;
                            }
                            loadRecordExtraSettings(mCurrentRecMode, mCurrSelectedDuration);
                        }
                    });
                } else {
                    // Other modes offer four choices stored as the plain numbers 5, 10, 20 and 30,
                    // which loadRecordExtraSettings shows as minute labels.
                    list.add(getString(R.string.duration_5_min));
                    list.add(getString(R.string.duration_10_min));
                    list.add(getString(R.string.duration_20_min));
                    list.add(getString(R.string.duration_30_min));
                    TipDialogs.BottomMenu.show(RecModeSetActivity.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            switch (index) {
                                case 0:
                                    mCurrSelectedDuration = 5;
                                    break;
                                case 1:
                                    mCurrSelectedDuration = 10;
                                    break;
                                case 2:
                                    mCurrSelectedDuration = 20;
                                    break;
                                case 3:
                                    mCurrSelectedDuration = 30;
                                    break;
                            }
                            loadRecordExtraSettings(mCurrentRecMode, mCurrSelectedDuration);
                        }
                    });
                }
            }
        });

        // Both views route to this activity's onClick, which tells them apart by view id.
        mViewBinding.addTimeFrag.setOnClickListener(this);
        mViewBinding.btnSave.setOnClickListener(this);

        // On timeout the checker hides the spinner, restores the save button text and shows an
        // error dialog whose OK handler does nothing, so the user stays on the screen and can
        // press save again.
        timeoutChecker = DialogTimeoutChecker.createChecker(this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
            @Override
            public void onTimeOut(Object target) {
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnSave.setText(R.string.save);
                TipDialogs.showNormalInfoDialog(RecModeSetActivity.this,
                        getString(R.string.error),
                        getString(R.string.tip_set_timeout),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            }
        });
        mViewBinding.waitSpinView.show();
        // The get request carries an empty body; generateAJNormalConfigString wraps it with the
        // channel number, message type and command code, and the result is sent as bytes over the
        // P2P channel.
        String reqXml = "";
        LogUtils.dTag("xtm", "reqXml:" + reqXml);
        String msgType = "SYSTEM_CONFIG_GET_MESSAGE";
        int msgCode = Defines.CMD_GET_RECORD_CONFIG;
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag("xtm", "messages:" + messages);
        // The reply's data is cast to NetSDK_RecordConfig; a failed call closes the screen, and
        // the spinner is hidden at the end of every branch.
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
            if (isSuccess) {
                NetSDK_RecordConfig mRecordConfig = (NetSDK_RecordConfig) data;
                // A successful call with a null payload is handled like a failed one.
                if (mRecordConfig == null) {
                    Toast.makeText(this, "录像配置信息获取失败！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    mRecConfig = mRecordConfig;
                    // Mode and duration are derived the same way as in the mode menu, with the
                    // same fallback defaults when a field is missing or not a number.
                    mCurrentRecMode = RecordMode.getRecordMode(mRecordConfig);
                    try {
                        if (mCurrentRecMode == RecordMode.RECORD_MODE_MOTION_RECORD) {
                            mCurrSelectedDuration = 60;
                            mCurrSelectedDuration = (Integer.parseInt(mRecConfig.motionDetectRecord.RecordTime));
                        } else {
                            mCurrSelectedDuration = 10;
                            mCurrSelectedDuration = (Integer.parseInt(mRecConfig.common.RecordFileSize));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Expands a stored every-day entry into seven per-day entries before anything
                    // renders or edits the list, so the time-span code works with day strings 0 to
                    // 6.
                    splitWorkDay(mRecConfig.scheduleRecord.EnableTimeList);
                    loadModeText(mCurrentRecMode);
                    loadRecordExtraSettings(mCurrentRecMode, mCurrSelectedDuration);
                }
            } else {
                Toast.makeText(this, "录像配置信息获取失败！", Toast.LENGTH_SHORT).show();
                finish();
            }
            mViewBinding.waitSpinView.hide();
        });

    }


    /**
     * Sets the mode label from the literal mode values 0, 2, 1 and 4. The time-span area is hidden
     * first and shown again only for 4, so any other value hides it and keeps the previous label.
     */
    void loadModeText(int recMode) {
        mViewBinding.timeFragmentScrollArea.setVisibility(View.GONE);
        switch (recMode) {
            case 0:
                mViewBinding.selectRecMode.setTextContent(getString(R.string.no_record));
                break;
            case 2:
                mViewBinding.selectRecMode.setTextContent(getString(R.string.motion_record));
                break;
            case 1:
                mViewBinding.selectRecMode.setTextContent(getString(R.string.schedule_record));
                break;
            case 4:
                mViewBinding.timeFragmentScrollArea.setVisibility(View.VISIBLE);
                // A null mRecConfig or time list here is caught, leaving the area visible with
                // whatever rows it already held.
                try {
                    loadTimelist(mRecConfig.scheduleRecord.EnableTimeList, mViewBinding.idTimeFragsContainer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mViewBinding.selectRecMode.setTextContent(getString(R.string.user_def_time_record));
                break;
        }
    }

    /**
     * Hides the duration row for the no-record mode, otherwise picks the label for rec_duration;
     * the parameter shadows the field of the same name. A value with no case shows the default
     * label (1 min for motion, 10 min otherwise) without changing the stored duration, so a device
     * value of 90 shows 1 min while 90 is what save writes back.
     */
    void loadRecordExtraSettings(int mCurrentRecMode, int rec_duration) {
        if (mCurrentRecMode == RecordMode.RECORD_MODE_NO_RECORD) {
            mViewBinding.extendSettings.setVisibility(View.GONE);
        } else {
            mViewBinding.extendSettings.setVisibility(View.VISIBLE);
            if (mCurrentRecMode == RecordMode.RECORD_MODE_MOTION_RECORD) {
                switch (rec_duration) {
                    case 20:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_20s));
                        break;
                    case 40:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_40s));
                        break;
                    case 60:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_1_min));
                        break;
                    case 120:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_2_min));
                        break;
                    case 180:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_3_min));
                        break;
                    case 300:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_5_min));
                        break;
                    case 600:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_10_min));
                        break;
                    default:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_1_min));
                        break;
                }
            } else {
                // Values 1, 2 and 3 can come from the device config but are not offered by the
                // picker.
                switch (rec_duration) {
                    case 1:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_1_min));
                        break;
                    case 2:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_2_min));
                        break;
                    case 3:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_3_min));
                        break;
                    case 5:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_5_min));
                        break;
                    case 10:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_10_min));
                        break;
                    case 20:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_20_min));
                        break;
                    case 30:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_30_min));
                        break;
                    default:
                        mViewBinding.etRecordTime.setContent(getString(R.string.duration_10_min));
                        break;
                }
            }
        }
    }


    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Rebuilds the container from scratch, one row per time span, each showing the padded
     * start-end text and the day name, with a delete arrow tagged with a Pair of the day string
     * and the TimeSpan object itself.
     */
    void loadTimelist(List<NetSDK_RecordConfig.Workday> workdayList, LinearLayout container) {
        container.removeAllViews();
        try {
            // An empty list leaves the container empty after removeAllViews.
            if (workdayList.size() > 0) {
                // One listener serves every row; it finds the span through the row's tag and then
                // rebuilds the whole list, so no row view is updated on its own.
                SettingsItem.OnArrowClickListener onDelBtnClick = new SettingsItem.OnArrowClickListener() {
                    @Override
                    public void onArrowClick(View view) {
                        try {
                            Pair<String, NetSDK_RecordConfig.Workday.TimeSpan> pair = (Pair<String, NetSDK_RecordConfig.Workday.TimeSpan>) view.getTag();
                            String targetDay = pair.first;
                            NetSDK_RecordConfig.Workday.TimeSpan targetTimeSpan = pair.second;
                            for (int i = 0; i < workdayList.size(); i++) {
                                String Day = workdayList.get(i).Day;
                                List<NetSDK_RecordConfig.Workday.TimeSpan> TimeSpans = workdayList.get(i).mTimespans;
                                if (Day.equals(targetDay)) {
                                    for (NetSDK_RecordConfig.Workday.TimeSpan tsp : TimeSpans) {
                                        // Spans are matched by reference, not by value, so only
                                        // the exact TimeSpan object bound to the row is removed
                                        // even when two spans hold equal times.
                                        if (tsp == targetTimeSpan) {
                                            Log.d(TAG, "remove timespan " + tsp.StartTime + " " + tsp.EndTime);
                                            // The break straight after remove leaves the for-each
                                            // loop before its iterator can throw
                                            // ConcurrentModificationException. A Workday left with
                                            // no spans stays in the list.
                                            TimeSpans.remove(tsp);
                                            break;
                                        }
                                    }
                                }
                            }
                            loadTimelist(workdayList, mViewBinding.idTimeFragsContainer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Runs again on every rebuild; it only changes the list when its first entry is
                // day "7".
                splitWorkDay(workdayList);
                for (int i = 0; i < workdayList.size(); i++) {
                    String day = workdayList.get(i).Day;
                    List<NetSDK_RecordConfig.Workday.TimeSpan> timespans = workdayList.get(i).mTimespans;
                    for (int j = 0; j < timespans.size(); j++) {
                        NetSDK_RecordConfig.Workday.TimeSpan timeSpan = timespans.get(j);
                        String txt = RecordMode.getDayString(this, day);
                        String timestr = recombindTimeStr(timeSpan.StartTime) + " - " + recombindTimeStr(timeSpan.EndTime);
                        SettingsItem item = new SettingsItem(this).initMine(R.drawable.settings_storage, timestr, "", true)
                                .setRootPaddingTopBottom(8, 8)
                                .setLeftIconSize(26, 26)
                                .setTextContentSize(14)
                                .setOnArrowClickListener(onDelBtnClick, new Pair<String, NetSDK_RecordConfig.Workday.TimeSpan>(day, timeSpan))
                                .setLeftIcon(R.drawable.empty)
                                .setRightIconSize(68, 40)
                                .setRightText(txt)
                                .setRightTextGravity(Gravity.LEFT)
                                .setIvRightIcon(R.drawable.delete_red);
                        container.addView(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero-pads each field for display, so "8:5:0" becomes "08:05:00"; input without three numeric
     * fields returns an empty string.
     */
    static String recombindTimeStr(String timestr) {
        String target = "";
        try {
            String[] tims = timestr.split(":");
            target = String.format("%02d:%02d:%02d", Integer.parseInt(tims[0].trim()), Integer.parseInt(tims[1].trim()), Integer.parseInt(tims[2].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    //当day为7时，表示所有天，这里将其展开为0-6
    static void splitWorkDay(List<NetSDK_RecordConfig.Workday> workdayList) {
        // Only the first entry is checked and only its first span is copied: a list starting with
        // day "7" is replaced by seven entries, days "0" to "6", each holding a new copy of that
        // span, and any other entries are dropped. An empty list, or a first entry with no spans,
        // throws before clear and stays unchanged.
        try {
            if (workdayList.get(0).Day.equals("7")) {
                NetSDK_RecordConfig.Workday.TimeSpan tsp = workdayList.get(0).mTimespans.get(0);
                workdayList.clear();
                for (int i = 0; i < 7; i++) {
                    NetSDK_RecordConfig.Workday newWorkDay = new NetSDK_RecordConfig.Workday();
                    newWorkDay.Day = String.valueOf(i);
                    NetSDK_RecordConfig.Workday.TimeSpan newTsp = new NetSDK_RecordConfig.Workday.TimeSpan();
                    newTsp.StartTime = tsp.StartTime;
                    newTsp.EndTime = tsp.EndTime;
                    newWorkDay.mTimespans.add(newTsp);
                    workdayList.add(newWorkDay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //假设现有时段列表为a，给定的时段为b，判断是否存在冲突
    //1.if b.start>a.start && b.start<a.end
    //2.if b.end>a.start && b.end<a.end
    //3.if b.start<=a.start && b.end>=a.end
    static boolean isTimespanConflict(List<NetSDK_RecordConfig.Workday> workdayList, String Day, long StartTime, long EndTime) {
        // Times are compared as seconds since midnight. Spans that only touch do not conflict:
        // existing 08:00:00-10:00:00 (28800-36000) against new 10:00:00-12:00:00 (36000-43200)
        // passes all three tests. A span equal to or covering an existing one is caught by the
        // third test. An unparsable stored time counts as 0, and any exception ends the check as
        // no conflict.
        try {
            for (NetSDK_RecordConfig.Workday workday : workdayList) {
                if (workday.Day.equals(Day)) {
                    for (NetSDK_RecordConfig.Workday.TimeSpan timeSpan : workday.mTimespans) {
                        long existStartTime = getTimeFromString(timeSpan.StartTime);
                        long existEndTime = getTimeFromString(timeSpan.EndTime);
                        if (StartTime > existStartTime && StartTime < existEndTime) {
                            return true;
                        }
                        if (EndTime > existStartTime && EndTime < existEndTime) {
                            return true;
                        }
                        if (StartTime <= existStartTime && EndTime >= existEndTime) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static void addNewTimeSpan(List<NetSDK_RecordConfig.Workday> workdayList, String Day, String StartTime, String EndTime) {
        // No conflict check is made here; callers run isTimespanConflict first. The span is
        // appended to the first Workday whose Day matches, else a new Workday is added. Times
        // arrive unpadded, such as "8:5:0", and recombindTimeStr pads them for display.
        NetSDK_RecordConfig.Workday.TimeSpan timeSpan = new NetSDK_RecordConfig.Workday.TimeSpan();
        timeSpan.StartTime = StartTime;
        timeSpan.EndTime = EndTime;
        for (NetSDK_RecordConfig.Workday workday : workdayList) {
            if (workday.Day.equals(Day)) {
                workday.mTimespans.add(timeSpan);
                return;
            }
        }
        //不存在相同的日期
        NetSDK_RecordConfig.Workday newWorkDay = new NetSDK_RecordConfig.Workday();
        newWorkDay.Day = Day;
        newWorkDay.mTimespans.add(timeSpan);
        workdayList.add(newWorkDay);
    }

    //data like: "14:20:28"
    static long getTimeFromString(String time) {
        // Example: "14:20:28" gives 14*3600 + 20*60 + 28 = 51628. A string without three numeric
        // fields returns 0, the same value as midnight.
        try {
            String[] lst = time.split(":");
            int hour = Integer.parseInt(lst[0].trim()), minute = Integer.parseInt(lst[1].trim()),
                    second = Integer.parseInt(lst[2].trim());
            long time_s = hour * 60 * 60 + minute * 60 + second;
            return time_s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_toolbar_iv_left:
                finish();
                break;
            case R.id.add_time_frag:
                ArrayList<String> list = new ArrayList<>();
                // Menu order fixes the day mapping: index 0 is every day, and indexes 1 to 7 run
                // Sunday to Saturday and become day strings "0" to "6" through index - 1.
                list.add(getString(R.string.everyday));

                list.add(getString(R.string.sunday));
                list.add(getString(R.string.monday));
                list.add(getString(R.string.tuesday));
                list.add(getString(R.string.wednesday));
                list.add(getString(R.string.thursday));
                list.add(getString(R.string.friday));
                list.add(getString(R.string.saturday));
                TipDialogs.BottomMenu.show(RecModeSetActivity.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        mCurrSelectedDay = index - 1;
                        TimeRangePickerDialog d = new TimeRangePickerDialog();
                        d.initialize(
                                new TimeRangePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeRangeSet(TimeRangePickerDialog view, int hourOfDayStart, int minOfHourStart, int these, int hourOfDayEnd, int minOfHourEnd, int those) {
                                        // Start and end become seconds since midnight in the same
                                        // way as getTimeFromString, the third and sixth values
                                        // counting as seconds because enableSeconds is on.
                                        long starttime = hourOfDayStart * 60 * 60 + minOfHourStart * 60 + these;
                                        long endtime = hourOfDayEnd * 60 * 60 + minOfHourEnd * 60 + those;
                                        // An end at or before the start is refused, so a span
                                        // cannot cross midnight; the picker stays open because
                                        // dismiss runs only after every check passes.
                                        if (endtime <= starttime) {
                                            Toast.makeText(RecModeSetActivity.this, getString(R.string.tip_end_time_large_than_start), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // For every day, all seven days are checked before
                                            // anything is added, so the span goes into all of them
                                            // or none.
                                            if (mCurrSelectedDay < 0) {  //表示选中了每天，需要校验所有天的时段是否有冲突
                                                boolean existConflict = false;
                                                for (int i = 0; i < 7; i++) {
                                                    if (isTimespanConflict(mRecConfig.scheduleRecord.EnableTimeList, String.valueOf(i), starttime, endtime)) {
                                                        existConflict = true;
                                                        break;
                                                    }
                                                }
                                                if (existConflict) {
                                                    Toast.makeText(RecModeSetActivity.this, getString(R.string.time_frag_conflict), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                            } else {
                                                if (isTimespanConflict(mRecConfig.scheduleRecord.EnableTimeList, String.valueOf(mCurrSelectedDay), starttime, endtime)) {
                                                    Toast.makeText(RecModeSetActivity.this, getString(R.string.time_frag_conflict), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                            }
                                            // The new span only changes mRecConfig's list; it
                                            // reaches the device when save is pressed.
                                            view.dismiss();
                                            if (mCurrSelectedDay < 0) {
                                                for (int i = 0; i < 7; i++) {
                                                    addNewTimeSpan(mRecConfig.scheduleRecord.EnableTimeList, String.valueOf(i), hourOfDayStart + ":" + minOfHourStart + ":" + these, hourOfDayEnd + ":" + minOfHourEnd + ":" + those);
                                                }
                                            } else {
                                                addNewTimeSpan(mRecConfig.scheduleRecord.EnableTimeList, String.valueOf(mCurrSelectedDay), hourOfDayStart + ":" + minOfHourStart + ":" + these, hourOfDayEnd + ":" + minOfHourEnd + ":" + those);
                                            }
                                            Log.d(TAG, "current record config:" + mRecConfig.toXMLString());
                                            try {
                                                loadTimelist(mRecConfig.scheduleRecord.EnableTimeList, mViewBinding.idTimeFragsContainer);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                },
                                0,
                                0,
                                0,
                                true);
                        d.setAccentColor(getResources().getColor(R.color.green_3));
                        d.dismissOnPause(true);
                        d.enableSeconds(true);
                        d.show(getFragmentManager(), "TimeRangePickerDialog");
                    }
                });
                break;
            case R.id.btn_save: {
                // Unlike loading, saving is timed: the checker fires after 5000 ms unless the
                // reply callback stops it first.
                mViewBinding.waitSpinView.show();
                timeoutChecker.start(5000);
                mViewBinding.btnSave.setText(R.string.tip_waitting);
                // Local and remote enable both start at "1" and go back to "0" only for the
                // no-record mode; each mode also sets the motion and schedule store flags, each as
                // a local and remote pair.
                mRecConfig.common.RemoteEnable = (mRecConfig.common.LocalEnable = "1");
                if (mCurrentRecMode == RecordMode.RECORD_MODE_NO_RECORD) {
                    mRecConfig.common.RemoteEnable = (mRecConfig.common.LocalEnable = "0");
                    mRecConfig.motionDetectRecord.RemoteStore = (mRecConfig.motionDetectRecord.LocalStore = "0");
                    mRecConfig.scheduleRecord.RemoteStore = (mRecConfig.scheduleRecord.LocalStore = "0");
                } else if (mCurrentRecMode == RecordMode.RECORD_MODE_MOTION_RECORD) {
                    mRecConfig.motionDetectRecord.RemoteStore = (mRecConfig.motionDetectRecord.LocalStore = "1");
                    mRecConfig.scheduleRecord.RemoteStore = (mRecConfig.scheduleRecord.LocalStore = "0");
                } else if (mCurrentRecMode == RecordMode.RECORD_MODE_SCHEDULE_RECORD) {
                    mRecConfig.motionDetectRecord.RemoteStore = (mRecConfig.motionDetectRecord.LocalStore = "0");
                    mRecConfig.scheduleRecord.RemoteStore = (mRecConfig.scheduleRecord.LocalStore = "1");
                    // Schedule mode replaces the time list with one day "7" entry covering 0:0:0
                    // to 23:59:59, the every-day form that splitWorkDay expands again on the next
                    // load.
                    mRecConfig.scheduleRecord.EnableTimeList.clear();
                    NetSDK_RecordConfig.Workday newWorkDay = new NetSDK_RecordConfig.Workday();
                    newWorkDay.Day = "7";
                    NetSDK_RecordConfig.Workday.TimeSpan newTsp = new NetSDK_RecordConfig.Workday.TimeSpan();
                    newTsp.StartTime = "0:0:0";
                    newTsp.EndTime = "23:59:59";
                    newWorkDay.mTimespans.add(newTsp);
                    mRecConfig.scheduleRecord.EnableTimeList.add(newWorkDay);
                } else if (mCurrentRecMode == RecordMode.RECORD_MODE_USER_DEFINE) {
                    // User-defined mode keeps the per-day list as edited on screen.
                    mRecConfig.motionDetectRecord.RemoteStore = (mRecConfig.motionDetectRecord.LocalStore = "0");
                    mRecConfig.scheduleRecord.RemoteStore = (mRecConfig.scheduleRecord.LocalStore = "1");
                }
                mRecConfig.addHead(false);
                // The duration goes to RecordTime for motion mode and to RecordFileSize for
                // schedule and user-defined modes; with no-record both fields keep their loaded
                // values.
                if (mCurrentRecMode != RecordMode.RECORD_MODE_NO_RECORD) {
                    if (mCurrentRecMode == RecordMode.RECORD_MODE_MOTION_RECORD) {
                        mRecConfig.motionDetectRecord.RecordTime = String.valueOf(mCurrSelectedDuration);
                    } else {
                        mRecConfig.common.RecordFileSize = String.valueOf(mCurrSelectedDuration);
                    }
                }
                // The edited config is sent as XML under the set message type and command code,
                // wrapped the same way as the get request.
                String reqXml = mRecConfig.toXMLString();
                LogUtils.dTag("xtm", "reqXml:" + reqXml);
                String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
                int msgCode = Defines.CMD_SET_RECORD_CONFIG;
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                LogUtils.dTag("xtm", "messages:" + messages);
                // Both branches stop the checker first so the timeout dialog cannot appear after a
                // reply. Success closes the screen; failure shows an error dialog and leaves the
                // edits in place for another try.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                    if (isSuccess) {
                        timeoutChecker.stop();
                        mViewBinding.waitSpinView.hide();
                        mViewBinding.btnSave.setText(R.string.save);
                        Toast.makeText(this, getString(R.string.modify_success),Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        timeoutChecker.stop();
                        mViewBinding.waitSpinView.hide();
                        mViewBinding.btnSave.setText(R.string.save);
                        MessageDialog.show(this, getString(R.string.error), getString(R.string.setting_change_fail), getResources().getString(R.string.ok));
                    }
                });
            }
            break;
        }
    }
}
