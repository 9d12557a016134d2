/*
 * Lets the user view and edit a device's line-crossing alarm over a private XML protocol: it reads
 * the configuration, shows it in switches and choice labels, and sends edited values back.
 * initData checks the device, and loadData makes sure the PanelDevice is initialized before
 * realLoadData sends a GET request. loadConfigToUI turns the parsed VideoGateDTO into four
 * LineBean objects, a weekly Workday schedule and several int/String fields. Menu clicks and
 * switch listeners change those fields. saveData writes them into the same VideoGateDTO and sends
 * a SET request. An audio file chosen on another screen is saved by setAudioFile, and
 * playHasSetAudio then asks the device to play it. The parsed response and the line list sit in
 * public static fields, so they outlive one instance of the screen and can be reached from other
 * classes.
 */
package com.bravavio.ac18pro.module.overstep_set;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityStepOverSet2Binding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.IPCAudioFilesManageActivity;
import com.bravavio.ac18pro.module.overstep_set.activity.OverStepDrawActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.VideoGateResponse;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.bravavio.ac18pro.view.stepover.bean.PointBean;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.suke.widget.SwitchButton;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OverStepSetActivity_bak extends BaseActivity<ActivityStepOverSet2Binding, OverStepSetViewModel> {
    /**
     * Intent extra key that passes the currently configured alarm audio file name to
     * IPCAudioFilesManageActivity.
     */
    public static final String ARG_SELECT_AUDIO_FILE_INTENT_KEY = "ARG_SELECT_AUDIO_FILE";
    /**
     * Request code used when starting the audio file screen; onActivityResult only handles results
     * that carry this code.
     */
    public static final int GET_AUDIO_FILE_PATH_REQ_CODE = 0x226;
    public static final String TAG = OverStepSetActivity_bak.class.getSimpleName();
    /**
     * Extra key for the serialized CommonDevice, both when this screen is started and when the
     * device is passed on to the audio file screen.
     */
    private static final String intent_key_device = "device";
    /**
     * Last parsed GET response. It is static, so it outlives this instance; while it is null, the
     * draw-line row does nothing.
     */
    public static VideoGateResponse videoGateResponse;
    public static String FUNCTION_ALARM_LED = "alarm_led";
    /**
     * The four lines built by loadLines, in order line1..line4 at indices 0..3. loadConfigToUI
     * clears the list before refilling it, and saveData requires it to be non-empty and edits
     * index 0.
     */
    public static List<LineBean> mLineBeans = new ArrayList<>();
    /**
     * Set in loadData from whether the capability string contains "AlarmVG" or "AlarmPdVG"
     * respectively.
     */
    private boolean isSupportVideoGate = false;
    private boolean isSupportVideoGateByPd = false;
    /**
     * 其他设置是否支持自定义
     */
    private boolean isSupportCustomOtherTime;
    /**
     * 移动侦测是否支持自定义
     */
    private boolean isSupportCustomDefenderTime;
    /**
     * Dialog created by showLoading before a save request and dismissed from the save callback.
     */
    private Dialog loadingDialog;

    /**
     * Handle used for every P2P send; looked up in GlobalVariable.sPanelDeviceMap by iotId in
     * loadData and null until then.
     */
    private PanelDevice panelDevice;
    private CommonDevice mCommonDevice;
    private int currentRuleIndex = 0;
    /**
     * Parsed configuration, loaded once by realLoadData and then changed in place by saveData and
     * setAudioFile before each serialization.
     */
    private VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate;

    /**
     * Weekly schedule built from the TimeSpanCfg bitmasks in loadConfigToUI (appended to, not
     * cleared) and written back with setWorkdays on every save.
     */
    public List<VideoGateResponse.Workday> mWorkdays = new ArrayList<>();
    private int mCurrSelectedDay;
    /**
     * Defence time menu index: 0 day, 1 night, 2 all day. Defaults to all day.
     */
    private int mDefenceTime = 2;
    /**
     * Push mode as sent in AlarmPush: 0 disabled, 1 all day, 2 day, 3 night, matching the menu
     * order and showPushTime.
     */
    private int mDefencePushTime = 3;
    /**
     * LED mode as sent in AlarmLed: 0 off, 1 all day, 2 day, 3 night, matching
     * showRedBlueLightTime. The menu index is shifted by one to reach this range.
     */
    private int mRedBlueLightTime = 1;
    /**
     * Audio alarm menu index with the same meaning as mDefenceTime: 0 day, 1 night, 2 both.
     */
    private int mAudioWarningTime = 2;
    /**
     * Play count and interval kept as the strings read from the device or picked from the menus,
     * and sent back unchanged.
     */
    private String mAudioTimes;
    private String mAudioInterval;
    /**
     * Watches the audio file change: started with a 10000 ms limit in onActivityResult and stopped
     * only when the set request succeeds.
     */
    private DialogTimeoutChecker timeoutChecker;

    /**
     * Refuses to open for an NVR whose isSupport flag is false and shows a toast instead;
     * otherwise passes the device as a serializable extra.
     */
    public static void startActivity(Context context, CommonDevice mCommonDevice) {
        if (mCommonDevice.isNVR() && !mCommonDevice.isSupport) {
            Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, OverStepSetActivity_bak.class);
        intent.putExtra(intent_key_device, mCommonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_step_over_set2;
    }

    @Override
    protected Class<OverStepSetViewModel> getViewModel() {
        return OverStepSetViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.idToolbarNormal.toolbarTitle.setText("拌线报警");

        // The device must have been put under intent_key_device by startActivity or by a caller
        // that follows the same contract.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Must run before the condition below, because it replaces extraCapabilities with the
        // entry from GlobalVariable.sAbilityDeviceMap. An empty entry then keeps loadData from
        // running while the delayed finish is pending.
        checkDeviceState();
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            // Custom defender time needs both "arming_bytime" and "alarm_arming" in the capability
            // string. The other-settings flag on the next line needs only "arming_bytime" (by De
            // Morgan it reads: not empty and contains it).
            isSupportCustomDefenderTime = !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) && mCommonDevice.getExtraCapabilities().contains("arming_bytime") && mCommonDevice.getExtraCapabilities().contains("alarm_arming");
            //其他设置
            isSupportCustomOtherTime = !(TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) || !mCommonDevice.getExtraCapabilities().contains("arming_bytime"));
            loadData();
        }
    }

    /**
     * Wires every row click. Each bottom menu stores its chosen index in a field and copies the
     * item text to the row label. The defence, red/blue light and audio time rows refuse to open,
     * with a toast, while their enable switch is off.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());

        // Lets the sensitivity seek bar adjust its offset each time the scroll container moves.
        mViewBinding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(() -> mViewBinding.mdSenseSeekBar.correctOffsetWhenContainerOnScrolling());

        mViewBinding.llAudioTimes.setOnClickListener(v -> showDialogBottomAudioTimesChoice());

        mViewBinding.llAudioInterval.setOnClickListener(v -> showDialogBottomAudioIntervalChoice());
        // Menu order day, night, all day gives indices 0, 1, 2, the same values the defence switch
        // in saveData maps to EnableDay/EnableLight.
        mViewBinding.llDefenceTime.setOnClickListener(v -> {
            if (!mViewBinding.sbEnableRegionInvade.isChecked()) {
                ToastUtil.showShort("请先启用入侵报警！");
                return;
            }

            ArrayList<String> list = new ArrayList<>();
            list.add("白天布防");
            list.add("夜晚布防");
            list.add("全天布防");
            TipDialogs.BottomMenu.show(OverStepSetActivity_bak.this, list, (text, index) -> {
                mDefenceTime = index;
                mViewBinding.tvDefenceTimeChoice.setText(list.get(index));
            });
        });


        // Menu order disabled, all day, day, night makes the index equal to the AlarmPush value.
        // For example, picking night stores 3.
        mViewBinding.llWarningPushSet.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            list.add("禁用");
            list.add("全天布防");
            list.add("白天布防");
            list.add("夜晚布防");
            TipDialogs.BottomMenu.show(OverStepSetActivity_bak.this, list, (text, index) -> {
                mDefencePushTime = index;
                mViewBinding.tvPushTimeChoice.setText(list.get(index));
            });
        });

        // This menu has no off entry, because off comes from the switch. Adding 1 turns all
        // day/day/night (0/1/2) into LED values 1/2/3; for example, night at index 2 stores 3.
        mViewBinding.llRedBlueTimeSet.setOnClickListener(v -> {
            if (!mViewBinding.sbEnableRedBlueLight.isChecked()) {
                ToastUtil.showShort("请先启用红蓝警灯！");
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            list.add("全天布防");
            list.add("白天布防");
            list.add("夜晚布防");
            TipDialogs.BottomMenu.show(OverStepSetActivity_bak.this, list, (text, index) -> {
                //注意：这里是从1开始,所以记得+1
                mRedBlueLightTime = index + 1;
                mViewBinding.tvRedBlueTimeChoice.setText(list.get(index));
            });
        });


        // Same order as the defence menu, so saveData can map 0/1/2 to day only, night only and
        // both.
        mViewBinding.llAudioTimeSet.setOnClickListener(v -> {
            if (!mViewBinding.sbEnableAudioSet.isChecked()) {
                ToastUtil.showShort("请先启用声音报警！");
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            list.add("白天布防");
            list.add("夜晚布防");
            list.add("全天布防");
            TipDialogs.BottomMenu.show(OverStepSetActivity_bak.this, list, (text, index) -> {
                mAudioWarningTime = index;
                mViewBinding.tvAudioTimeChoice.setText(list.get(index));
            });
        });

        // Opens the line drawing screen only once a GET response has arrived.
        mViewBinding.llDrawRectSet.setOnClickListener(v -> {
            if (videoGateResponse != null) {
                OverStepDrawActivity.startActivity(OverStepSetActivity_bak.this, mCommonDevice);
            }
        });

        // Passes the file name currently set on the device so the picker knows it. The picked name
        // comes back through onActivityResult under GET_AUDIO_FILE_PATH_REQ_CODE.
        mViewBinding.llAudioFileSet.setOnClickListener(v -> {
            if (videoGate != null) {
                String fileName = videoGate.getAlarmAction().getAudioPlayAction().getFileName();
                Intent intent = new Intent(OverStepSetActivity_bak.this, IPCAudioFilesManageActivity.class);
                intent.putExtra(ARG_SELECT_AUDIO_FILE_INTENT_KEY, fileName);
                intent.putExtra(intent_key_device, mCommonDevice);
                startActivityForResult(intent, GET_AUDIO_FILE_PATH_REQ_CODE);
            }
        });

        mViewBinding.btnOk.setOnClickListener(v -> saveData());
    }

    /**
     * Does nothing unless a configuration was loaded and lines exist. It copies the schedule,
     * lines, first-line flags, sensitivity, push, LED and audio settings into videoGate,
     * serializes it, wraps it as a SYSTEM_CONFIG_SET_MESSAGE for the device channel and sends it
     * as gb2312 bytes. The callback always hides the loading dialog, and the screen closes only on
     * success.
     */
    @SuppressLint("SetTextI18n")
    private void saveData() {
        if (videoGate == null || mLineBeans.isEmpty()) {
            return;
        }

        LogUtils.dTag(TAG, "videoGate:" + videoGate);
        videoGate.setWorkdays(mWorkdays);
        // lineBeanList is the static list itself, so lines moved on the draw screen through
        // mLineBeans are what gets sent.
        List<LineBean> lineBeanList = mLineBeans;
        videoGate.setmLineBeans(lineBeanList);

        for (int i = 0; i < lineBeanList.size(); i++) {
            LineBean lineBean = lineBeanList.get(i);
            LogUtils.dTag(TAG, "lineBean:" + lineBean);
        }

        LineBean lineBean = lineBeanList.get(0);
        //入侵防御时间段
        if (mViewBinding.sbEnableRegionInvade.isChecked()) {
            // 0 sets day only, 1 night only, 2 both; any other value leaves the line's flags as
            // they were.
            switch (mDefenceTime) {
                case 0://白天布防
                    lineBean.setEnableDay(1);
                    lineBean.setEnableLight(0);
                    break;
                case 1://晚上布防
                    lineBean.setEnableDay(0);
                    lineBean.setEnableLight(1);
                    break;
                case 2://全天布防
                    lineBean.setEnableDay(1);
                    lineBean.setEnableLight(1);
                    break;
            }
        } else {
            // Switch off clears both flags, so the line is disabled day and night.
            lineBean.setEnableDay(0);
            lineBean.setEnableLight(0);
        }

        //灵敏度与报警推送
        lineBean.setSensitivity(mViewBinding.mdSenseSeekBar.getProgress());
        // Sent as a decimal string, e.g. night push 3 becomes "3".
        videoGate.getAlarmAction().setAlarmPush(mDefencePushTime + "");

        //灯光报警设置
        if (mViewBinding.sbEnableRedBlueLight.isChecked()) {
            // When the switch is on, the stored mode 1..3 is sent; when it is off, "0" is sent
            // whatever mode was last chosen.
            videoGate.getAlarmAction().setAlarmLed(mRedBlueLightTime + "");
        } else {
            videoGate.getAlarmAction().setAlarmLed("0");
        }

        //声音报警
        if (mViewBinding.sbEnableAudioSet.isChecked()) {
            // Same 0/1/2 mapping as the defence time, written as "1"/"0" strings into Enable (day)
            // and EnableNight.
            switch (mAudioWarningTime) {
                case 0://白天布防
                    videoGate.getAlarmAction().getAudioPlayAction().setEnable("1");
                    videoGate.getAlarmAction().getAudioPlayAction().setEnableNight("0");
                    break;
                case 1://晚上布防
                    videoGate.getAlarmAction().getAudioPlayAction().setEnable("0");
                    videoGate.getAlarmAction().getAudioPlayAction().setEnableNight("1");
                    break;
                case 2://全天布防
                    videoGate.getAlarmAction().getAudioPlayAction().setEnable("1");
                    videoGate.getAlarmAction().getAudioPlayAction().setEnableNight("1");
                    break;
            }
        } else {
            // Audio switch off clears both day and night flags.
            videoGate.getAlarmAction().getAudioPlayAction().setEnable("0");
            videoGate.getAlarmAction().getAudioPlayAction().setEnableNight("0");
        }
        //声音报警次数设置
        videoGate.getAlarmAction().getAudioPlayAction().setTimes(mAudioTimes);
        videoGate.getAlarmAction().getAudioPlayAction().setIntervel(mAudioInterval);

        // Serializes the whole configuration, then generateAJNormalConfigString adds the channel
        // number, message type and command code.
        String reqXml = VideoGateResponse.getVideoGateConfigString(videoGate);
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        int msgCode = PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE;
        String reqType = "SYSTEM_CONFIG_SET_MESSAGE";

        String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), reqType, msgCode, reqXml);

        LogUtils.dTag(TAG, "send messagesBody:" + messagesBody);

        // Shown before the send; the callback hides it whether the request succeeds or fails.
        showLoading();
        try {
            // The body is encoded as gb2312 here, whereas the GET request in realLoadData uses the
            // platform default charset.
            PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), msgCode, (isSuccess, response) -> {
                hideLoading();
                if (isSuccess) {
                    Toast.makeText(OverStepSetActivity_bak.this, "设置成功！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(OverStepSetActivity_bak.this, "设置出错！", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            // Only reached if the runtime lacks the gb2312 charset; the checked exception is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }

    }


    /**
     * Turns defence index 0..2 into its label; any other value leaves the label unchanged.
     */
    private void showDefenceTime(int defenseTime) {
        if (defenseTime == 0) {
            mViewBinding.tvDefenceTimeChoice.setText("白天布防");
        } else if (defenseTime == 1) {
            mViewBinding.tvDefenceTimeChoice.setText("夜晚布防");
        } else if (defenseTime == 2) {
            mViewBinding.tvDefenceTimeChoice.setText("全天布防");
        }
    }

    /**
     * An offline device (status not 1) gets a waiting dialog and the screen closes 1500 ms later
     * on the main looper. An online device with no capability entry gets the same treatment with a
     * "not supported" text. In both cases the method does not return early, so initData's own
     * check is what stops loading.
     */
    private void checkDeviceState() {
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
        } else {
            String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)) {
                WaitDialog.show(this, "设备不支持！");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    finish();
                }, 1500);
            }
            // Runs even when the entry is empty, so the device then carries the empty value that
            // makes initData skip loadData.
            mCommonDevice.setExtraCapabilities(extraCapabilities);
        }
    }

    /**
     * Expects a non-empty capability string, which initData guarantees. A missing PanelDevice
     * stops with a toast and keeps the screen open. An uninitialized one is initialized
     * asynchronously, and the screen closes if that fails.
     */
    private void loadData() {
        LogUtils.dTag(TAG, "能力集：" + mCommonDevice.getExtraCapabilities());
        isSupportVideoGate = mCommonDevice.getExtraCapabilities().contains("AlarmVG");
        isSupportVideoGateByPd = mCommonDevice.getExtraCapabilities().contains("AlarmPdVG");

        LogUtils.dTag(TAG, "是否支持拌线检测：" + isSupportVideoGate);
        LogUtils.dTag(TAG, "是否支持人形检测实现拌线检测：" + isSupportVideoGateByPd);

        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            Toast.makeText(this, "物模型为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(OverStepSetActivity_bak.this, (b, o) -> {
                if (b) {
                    realLoadData();
                } else {
                    Toast.makeText(OverStepSetActivity_bak.this, "物模型初始化失败!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * 拌线的模式一共四个
     */
    private void realLoadData() {
        // Spinner covers the GET round trip; the callback hides it 500 ms after any result.
        mViewBinding.waitSpinView.show();
        //1.入参
        String reqXml = "";
        // The GET request has an empty parameter body; only the channel, message type and
        // CMD_GET_VIDEO_GATE code are sent.
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        int msgCode = PrivateProtocolUtil.Define.CMD_GET_VIDEO_GATE;
        String reqType = "SYSTEM_CONFIG_GET_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), reqType, msgCode, reqXml);

        LogUtils.dTag(TAG, "messages:" + messages);
        //2.发起请求
        byte[] bytes = messages.getBytes();
        // On success, data is cast to VideoGateResponse. Any exception from walking the nested
        // getters or from loadConfigToUI's parsing is caught below, shows "device not supported"
        // and closes the screen. On failure only the spinner is hidden.
        PrivateProtocolUtil.p2PSendXml(panelDevice, bytes, msgCode, (result, data) -> {
            if (result) {
                // Setting the static response here is what makes the draw-line row work.
                videoGateResponse = (VideoGateResponse) data;
                try {
                    videoGate = videoGateResponse.getXMLTOPSEE().getMESSAGEBODY().getVideoGate();
                    // A missing VideoGate element leaves the UI at its defaults and videoGate
                    // null, so saveData and the audio row do nothing.
                    if (videoGate != null) {
                        loadConfigToUI(videoGate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(OverStepSetActivity_bak.this, "设备不支持", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            new Handler().postDelayed(() -> mViewBinding.waitSpinView.hide(), 500);

        });

    }


    /**
     * Must detach the three switch listeners first, because each listener resets its mode to all
     * day when fired, and the setChecked calls below would otherwise overwrite the modes just
     * read. The listeners are re-attached 800 ms later.
     */
    @SuppressLint("SetTextI18n")
    private void loadConfigToUI(VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate) {
        mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(null);

        // Cleared so the list ends up with exactly the four lines from this response, with line1
        // at index 0.
        mLineBeans.clear();
        //拌线位置
        loadLines(videoGate);
        // Only the first line's flags and sensitivity drive the defence switch and the seek bar.
        LineBean lineBean = mLineBeans.get(0);
        boolean enableInvadeDay = lineBean.getEnableDay() == 1;
        boolean enableInvadeLight = lineBean.getEnableLight() == 1;
        int sensitivity = lineBean.getSensitivity();
        mViewBinding.mdSenseSeekBar.setProgress(sensitivity);
        // Day only gives 0, night only 1, both 2. When neither flag is set the switch goes off and
        // mDefenceTime keeps its previous value (2 by default).
        if (enableInvadeDay && !enableInvadeLight) {
            mViewBinding.sbEnableRegionInvade.setChecked(true);
            mDefenceTime = 0;
        } else if (!enableInvadeDay && enableInvadeLight) {
            mViewBinding.sbEnableRegionInvade.setChecked(true);
            mDefenceTime = 1;
        } else if (enableInvadeDay && enableInvadeLight) {
            mViewBinding.sbEnableRegionInvade.setChecked(true);
            mDefenceTime = 2;
        } else {
            mViewBinding.sbEnableRegionInvade.setChecked(false);
            mViewBinding.tvDefenceTimeChoice.setText("全天布防");
        }

        // Rewrites the label from mDefenceTime; in the neither-flag case it shows whatever that
        // earlier value names.
        showDefenceTime(mDefenceTime);

        // parseInt throws on non-numeric text; the exception reaches realLoadData's catch, which
        // closes the screen.
        int alarmLed = Integer.parseInt(videoGate.getAlarmAction().getAlarmLed());
        mRedBlueLightTime = alarmLed;
        // Also sets the switch: LED 0 turns it off, and 1..3 turn it on with the matching label.
        showRedBlueLightTime(alarmLed);

        // Push value 0..3 is stored as is, because the menu indices use the same numbering.
        int alarmPush = Integer.parseInt(videoGate.getAlarmAction().getAlarmPush());
        mDefencePushTime = alarmPush;
        showPushTime(alarmPush);

        //声音报警
        boolean audioEnableDay = "1".equals(videoGate.getAlarmAction().getAudioPlayAction().getEnable());
        // Only the exact string "1" counts as enabled; anything else, null included, counts as
        // off.
        boolean audioEnableNight = "1".equals(videoGate.getAlarmAction().getAudioPlayAction().getEnableNight());

        // Same three-way mapping as the defence flags. When both flags are off the switch is
        // turned off and the label falls back to all day, while mAudioWarningTime keeps its
        // previous value.
        if (audioEnableDay && !audioEnableNight) {
            mAudioWarningTime = 0;
            mViewBinding.sbEnableAudioSet.setChecked(true);
            mViewBinding.tvAudioTimeChoice.setText("白天布防");
        } else if (!audioEnableDay && audioEnableNight) {
            mAudioWarningTime = 1;
            mViewBinding.sbEnableAudioSet.setChecked(true);
            mViewBinding.tvAudioTimeChoice.setText("夜晚布防");
        } else if (audioEnableDay && audioEnableNight) {
            mAudioWarningTime = 2;
            mViewBinding.sbEnableAudioSet.setChecked(true);
            mViewBinding.tvAudioTimeChoice.setText("全天布防");
        } else {
            mViewBinding.tvAudioTimeChoice.setText("全天布防");
            mViewBinding.sbEnableAudioSet.setChecked(false);
        }


        //声音报警次数与间隔
        mAudioTimes = videoGate.getAlarmAction().getAudioPlayAction().getTimes();
        // Kept as strings and shown with count and seconds suffixes; saveData sends them back
        // unchanged unless a menu replaced them.
        mAudioInterval = videoGate.getAlarmAction().getAudioPlayAction().getIntervel();
        mViewBinding.tvAudioTimesChoice.setText(mAudioTimes + "次");
        mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval + "秒");

        // Each day string holds an int whose low 24 bits are hours: bit j set means hour j is
        // armed.
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.TimeSpanCfgDTO timeSpanCfg = videoGate.getTimeSpanCfg();
        String day0 = timeSpanCfg.getDay0();
        String day1 = timeSpanCfg.getDay1();
        String day2 = timeSpanCfg.getDay2();
        String day3 = timeSpanCfg.getDay3();
        String day4 = timeSpanCfg.getDay4();
        String day5 = timeSpanCfg.getDay5();
        String day6 = timeSpanCfg.getDay6();

        // Index 0..6 follows day0..day6 and becomes the Workday Day value in the per-day branch.
        int[] everyDay = new int[]{
                Integer.parseInt(day0),
                Integer.parseInt(day1),
                Integer.parseInt(day2),
                Integer.parseInt(day3),
                Integer.parseInt(day4),
                Integer.parseInt(day5),
                Integer.parseInt(day6)
        };
        // When every day has all 24 hour bits set (low 24 bits equal 0xffffff = 16777215), one
        // Workday with Day "7" covering 00:00:0 to 23:59:0 replaces seven separate entries.
        boolean is7Day = true;
        for (int i = 0; i < 7; i++) {
            if (((everyDay[i] & 0xffffff) != 0xffffff)) {
                is7Day = false;
                break;
            }
        }
        if (is7Day) {
            VideoGateResponse.Workday workday = new VideoGateResponse.Workday();
            workday.Day = "7";
            VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
            timeSpan.StartTime = "00:00:0";
            timeSpan.EndTime = "23:59:0";
            workday.mTimespans.add(timeSpan);
            mWorkdays.add(workday);
        } else {
            // Otherwise each day gets its own Workday with Day "0".."6", in order.
            for (int i = 0; i < 7; i++) {
                VideoGateResponse.Workday workday = new VideoGateResponse.Workday();
                workday.Day = "" + i;
                // A fully armed day becomes a single span, the same way as in the seven-day case.
                if (((everyDay[i] & 0xffffff) == 0xffffff)) {
                    VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
                    timeSpan.StartTime = "00:00:0";
                    timeSpan.EndTime = "23:59:0";
                    workday.mTimespans.add(timeSpan);
                } else {
                    // Scans hours 0..23, growing a run while bits are set and emitting a span when
                    // a clear bit or hour 23 ends it. Example: 0xC00003 has bits 0,1 and 22,23
                    // set, giving "0:00:0"-"1:59:0" and "22:00:0"-"23:59:0".
                    int startHour = -1;
                    int endHour = -1;
                    for (int j = 0; j < 24; j++) {
                        if ((everyDay[i] & (1 << j)) > 0) {
                            if (startHour < 0) {
                                startHour = j;
                            }
                            endHour = j;

                            // A run that reaches hour 23 has no clear bit after it, so it has to
                            // be closed here.
                            if (j == 23) {
                                VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
                                timeSpan.StartTime = startHour + ":00:0";
                                timeSpan.EndTime = endHour + ":59:0";
                                workday.mTimespans.add(timeSpan);
                            }
                        } else {
                            // A clear bit closes any open run and resets both markers, so the next
                            // set bit starts a new span.
                            if (startHour >= 0 && endHour >= 0) {
                                VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
                                timeSpan.StartTime = startHour + ":00:0";
                                timeSpan.EndTime = endHour + ":59:0";
                                workday.mTimespans.add(timeSpan);
                            }
                            startHour = -1;
                            endHour = -1;
                        }
                    }
                }


                // A day with no armed hours is still added, with an empty span list.
                mWorkdays.add(workday);
            }
        }


        // Only logs each day's spans in zero-padded form, e.g. "8:00:0-11:59:0" is logged as
        // "08:00:00-11:59:00".
        for (VideoGateResponse.Workday workday : mWorkdays) {
            String day0TimeStr = "";
            for (int i = 0; i < workday.mTimespans.size(); i++) {
                VideoGateResponse.Workday.TimeSpan timeSpan = workday.mTimespans.get(i);
                day0TimeStr += reCombineTimeStr(timeSpan.StartTime) + "-" + reCombineTimeStr(timeSpan.EndTime);
            }

            LogUtils.dTag(TAG, "day:" + workday.Day + ",day0TimeStr:" + day0TimeStr);
        }

        // Re-attaches the listeners after the programmatic setChecked calls above; a toggle made
        // within those 800 ms does not reset the mode.
        new Handler().postDelayed(() -> {
            mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(onCheckedChangeListenerRedBlue);
            mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(onCheckedChangeListenerRegion);
            mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(onCheckedChangeListenerAudio);
        }, 800);
    }

    /**
     * Turns push values 0..3 into labels in the same order as the push menu; other values leave
     * the label unchanged.
     */
    private void showPushTime(int alarmPush) {
        switch (alarmPush) {
            case 0:
                mViewBinding.tvPushTimeChoice.setText("禁用");
                break;
            case 1:
                mViewBinding.tvPushTimeChoice.setText("全天布防");
                break;
            case 2:
                mViewBinding.tvPushTimeChoice.setText("白天布防");
                break;
            case 3:
                mViewBinding.tvPushTimeChoice.setText("夜晚布防");
                break;
        }
    }

    /**
     * LED 0 turns the switch off and shows all day as the label it falls back to. Values 1..3 turn
     * it on with all day/day/night. Any other value leaves both the switch and the label
     * unchanged.
     */
    private void showRedBlueLightTime(int alarmLed) {

        switch (alarmLed) {
            case 0:
                mViewBinding.sbEnableRedBlueLight.setChecked(false);
                mViewBinding.tvRedBlueTimeChoice.setText("全天布防");
                break;
            case 1:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("全天布防");
                break;
            case 2:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("白天布防");
                break;
            case 3:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("夜晚布防");
                break;
        }
    }

    /**
     * 加载线的信息
     *
     * @param videoGate videoGate
     */
    private void loadLines(VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate) {
        // Device coordinates are percentages of a view as wide as the screen with a 16:9 height.
        // Example: width 1080 gives height 607 (607.5 truncated), so fromx 50 maps to 540 px and
        // fromy 50 to 303 px. Every parseInt here throws on non-numeric text.
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1 = videoGate.getLine1();
        int fromx = Integer.parseInt(line1.getFromx());
        int fromy = Integer.parseInt(line1.getFromy());
        int tox = Integer.parseInt(line1.getTox());
        int toy = Integer.parseInt(line1.getToy());

        // The same size is used for all four lines.
        int videoViewWidth = ((int) ScreenUtils.getScreenWidth(this));
        int videoViewHeight = (int) (9.0f / 16.0f * videoViewWidth);

        // The pixel size is stored on videoGate alongside the lines.
        videoGate.setVideoViewWidth(videoViewWidth);
        videoGate.setVideoViewHeight(videoViewHeight);

        //线的方向
        int direction = Integer.parseInt(line1.getDirection());
        //points start
        PointBean startPointBean = new PointBean(this,
                (int) (fromx * 1.0f * videoViewWidth / 100),
                (int) (fromy * 1.0f * videoViewHeight / 100),
                SmartUtil.dp2px(15)
        );
        //end point
        PointBean endPointBean = new PointBean(this,
                (int) (tox * 1.0f * videoViewWidth / 100),
                (int) (toy * 1.0f * videoViewHeight / 100),
                SmartUtil.dp2px(15)
        );
        // The last constructor argument is the line's index, 0 here and 1..3 for the others. Each
        // end handle uses a 15 dp size, and every line starts out selected.
        LineBean lineBean1 = new LineBean(this, startPointBean, endPointBean, 0);
        lineBean1.setSelect(true);
        lineBean1.setDirection(direction);

        //是否启用线
        int enableDay = Integer.parseInt(line1.getEnableDay());
        // Day/night enable flags, sensitivity and type are copied from the device values without
        // range checks.
        int enableLight = Integer.parseInt(line1.getEnableLight());
        //灵敏度
        int sensitivity = Integer.parseInt(line1.getSensitivity());
        //线模式
        int type = Integer.parseInt(line1.getType());

        lineBean1.setEnableDay(enableDay);
        lineBean1.setEnableLight(enableLight);
        lineBean1.setSensitivity(sensitivity);
        lineBean1.setType(type);

        // Add order sets the list index, so line1 must be added first; saveData and loadConfigToUI
        // rely on index 0.
        mLineBeans.add(lineBean1);


        // Line2 goes through the same percentage-to-pixel conversion and becomes index 1.
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2 = videoGate.getLine2();
        fromx = Integer.parseInt(line2.getFromx());
        fromy = Integer.parseInt(line2.getFromy());
        tox = Integer.parseInt(line2.getTox());
        toy = Integer.parseInt(line2.getToy());
        direction = Integer.parseInt(line2.getDirection());
        //points start
        startPointBean = new PointBean(this,
                (int) (fromx * 1.0f * videoViewWidth / 100),
                (int) (fromy * 1.0f * videoViewHeight / 100),
                SmartUtil.dp2px(15)
        );
        //end point
        endPointBean = new PointBean(this,
                (int) (tox * 1.0f * videoViewWidth / 100),
                (int) (toy * 1.0f * videoViewHeight / 100),
                SmartUtil.dp2px(15)
        );
        // Index 1 matches line2's position in mLineBeans.
        LineBean lineBean2 = new LineBean(this, startPointBean, endPointBean, 1);
        lineBean2.setSelect(true);
        lineBean2.setDirection(direction);

        //是否启用线
        enableDay = Integer.parseInt(line2.getEnableDay());
        enableLight = Integer.parseInt(line2.getEnableLight());
        //灵敏度
        sensitivity = Integer.parseInt(line2.getSensitivity());
        //线模式
        type = Integer.parseInt(line2.getType());

        lineBean2.setEnableDay(enableDay);
        lineBean2.setEnableLight(enableLight);
        lineBean2.setSensitivity(sensitivity);
        lineBean2.setType(type);

        mLineBeans.add(lineBean2);


        // Line3 goes through the same conversion and becomes index 2.
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3 = videoGate.getLine3();
        fromx = Integer.parseInt(line3.getFromx());
        fromy = Integer.parseInt(line3.getFromy());
        tox = Integer.parseInt(line3.getTox());
        toy = Integer.parseInt(line3.getToy());
        direction = Integer.parseInt(line3.getDirection());
        //points start
        startPointBean = new PointBean(this,
                (int) (fromx * 1.0f * videoViewWidth / 100),
                (int) (fromy * 1.0f * videoViewHeight / 100),
                SmartUtil.dp2px(15)
        );
        //end point
        endPointBean = new PointBean(this,
                (int) (tox * 1.0f * videoViewWidth / 100),
                (int) (toy * 1.0f * videoViewHeight / 100),
                SmartUtil.dp2px(15)
        );
        // Index 2 matches line3's position in mLineBeans.
        LineBean lineBean3 = new LineBean(this, startPointBean, endPointBean, 2);
        lineBean3.setSelect(true);
        lineBean3.setDirection(direction);

        //是否启用线
        enableDay = Integer.parseInt(line3.getEnableDay());
        enableLight = Integer.parseInt(line3.getEnableLight());
        //灵敏度
        sensitivity = Integer.parseInt(line3.getSensitivity());
        //线模式
        type = Integer.parseInt(line3.getType());

        lineBean3.setEnableDay(enableDay);
        lineBean3.setEnableLight(enableLight);
        lineBean3.setSensitivity(sensitivity);
        lineBean3.setType(type);

        mLineBeans.add(lineBean3);


        // Line4 goes through the same conversion and becomes index 3.
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4 = videoGate.getLine4();
        fromx = Integer.parseInt(line4.getFromx());
        fromy = Integer.parseInt(line4.getFromy());
        tox = Integer.parseInt(line4.getTox());
        toy = Integer.parseInt(line4.getToy());
        direction = Integer.parseInt(line4.getDirection());
        //points start
        startPointBean = new PointBean(this,
                (int) (fromx * 1.0f * videoViewWidth / 100),
                (int) (fromy * 1.0f * videoViewHeight / 100),
                SmartUtil.dp2px(15)
        );
        //end point
        endPointBean = new PointBean(this,
                (int) (tox * 1.0f * videoViewWidth / 100),
                (int) (toy * 1.0f * videoViewHeight / 100),
                SmartUtil.dp2px(15)
        );
        // Index 3 matches line4's position in mLineBeans.
        LineBean lineBean4 = new LineBean(this, startPointBean, endPointBean, 3);
        lineBean4.setSelect(true);
        lineBean4.setDirection(direction);

        //是否启用线
        enableDay = Integer.parseInt(line4.getEnableDay());
        enableLight = Integer.parseInt(line4.getEnableLight());
        //灵敏度
        sensitivity = Integer.parseInt(line4.getSensitivity());
        //线模式
        type = Integer.parseInt(line4.getType());

        lineBean4.setEnableDay(enableDay);
        lineBean4.setEnableLight(enableLight);
        lineBean4.setSensitivity(sensitivity);
        lineBean4.setType(type);

        // After this add the list holds exactly four lines.
        mLineBeans.add(lineBean4);
    }

    /**
     * Splits on ':' and zero-pads each of the first three fields to two digits, e.g. "8:00:0"
     * becomes "08:00:00". Fewer than three fields or non-numeric parts throw inside the try, and
     * the method then returns "".
     */
    private String reCombineTimeStr(String origTimeStr) {
        String target = "";
        try {
            String[] times = origTimeStr.split(":");
            target = String.format("%02d:%02d:%02d",
                    Integer.parseInt(times[0].trim()),
                    Integer.parseInt(times[1].trim()),
                    Integer.parseInt(times[2].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }


    /**
     * Fires on any toggle, on or off, and resets the defence choice to all day (2) so the label
     * and field agree with the fresh switch state.
     */
    @SuppressLint("SetTextI18n")
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRegion = (view, isChecked) -> {
        mDefenceTime = 2;
        mViewBinding.tvDefenceTimeChoice.setText("全天布防");
    };

    /**
     * Any toggle resets the LED mode to 1 (all day); saveData still sends "0" while the switch is
     * off.
     */
    @SuppressLint("SetTextI18n")
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRedBlue = (view, isChecked) -> {
        mRedBlueLightTime = 1;
        mViewBinding.tvRedBlueTimeChoice.setText("全天布防");
    };

    /**
     * Any toggle resets the audio choice to both day and night (2).
     */
    @SuppressLint("SetTextI18n")
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerAudio = (view, isChecked) -> {
        mAudioWarningTime = 2;
        mViewBinding.tvAudioTimeChoice.setText("全天布防");
    };

    /**
     * Handles the audio file result only when the result code is 1, which is not
     * Activity.RESULT_OK (-1). A 10 s timeout checker is started before the set request, so a
     * reply that never comes still ends in an error dialog and the save button label is restored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult requestCode:" + requestCode + "-resultCode:" + resultCode);

        if (resultCode != 1) {
            Log.d(TAG, "resultCode != 1.");
            return;
        }

        if (requestCode == GET_AUDIO_FILE_PATH_REQ_CODE) {
            // The picker returns the chosen name under the "FILE_NAME" extra.
            String path = data.getStringExtra("FILE_NAME");
            Log.d(TAG, "Get path " + path);
            try {
                mViewBinding.waitSpinView.show();
                timeoutChecker = DialogTimeoutChecker.createChecker(this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
                    @Override
                    public void onTimeOut(Object o) {
                        mViewBinding.waitSpinView.hide();
                        mViewBinding.btnOk.setText(R.string.save);
                        TipDialogs.showNormalInfoDialog(OverStepSetActivity_bak.this, getString(R.string.error), getString(R.string.setting_change_fail), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                });

                // Started before setAudioFile sends anything; only a successful reply stops it, so
                // a failed reply still lets the timeout dialog appear later.
                timeoutChecker.start(10000);
                // Any exception thrown while building or sending the request, such as a null
                // videoGate, is caught below and leaves the spinner showing until the checker
                // fires.
                setAudioFile(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Stores the current schedule and the new file name in videoGate and sends the whole
     * configuration with the same SET command as saveData, without reading the other UI fields. On
     * success it toasts, stops the timeout checker and asks the device to play the file; the
     * spinner is hidden on either outcome.
     */
    @SuppressLint("SetTextI18n")
    private void setAudioFile(String filename) {

        LogUtils.dTag(TAG, "videoGate:" + videoGate);
        videoGate.setWorkdays(mWorkdays);
        videoGate.getAlarmAction().getAudioPlayAction().setFileName(filename);
        String reqXml = VideoGateResponse.getVideoGateConfigString(videoGate);
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        int msgCode = PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE;
        String reqType = "SYSTEM_CONFIG_SET_MESSAGE";
        String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), reqType, msgCode, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messagesBody);
        try {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), msgCode, (isSuccess, response) -> {
                if (isSuccess) {
                    Toast.makeText(OverStepSetActivity_bak.this, "设置成功！", Toast.LENGTH_SHORT).show();
                    timeoutChecker.stop();
                    playHasSetAudio(filename);
                } else {
                    Toast.makeText(OverStepSetActivity_bak.this, "设置出错！", Toast.LENGTH_SHORT).show();
                }
                mViewBinding.waitSpinView.hide();
            });
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 试听选中的报警语音文件
     *
     * @param filename audio file name.
     */
    private void playHasSetAudio(String filename) {
        // Only sends when the PanelDevice is initialized. The request is message code 1083 of type
        // SYSTEM_CONTROL_MESSAGE, and its reply is ignored.
        if (panelDevice.isInit()) {
            //1.入参
            String reqXml = makeAudioTextReqXml(filename);
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            int msgCode = 1083;
            String reqType = "SYSTEM_CONTROL_MESSAGE";
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), reqType, msgCode, reqXml);

            LogUtils.dTag(TAG, "messages:" + messages);
            //2.发起请求
            byte[] bytes = messages.getBytes(Charset.forName("gb2312"));
            PrivateProtocolUtil.p2PSendXml(panelDevice, bytes, msgCode, (result, data) -> {
            });
        } else {
            Toast.makeText(OverStepSetActivity_bak.this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a document whose only element is REQUEST_PARAM, with attributes FileName set to the
     * given name and PlayTimes set to "1", and serializes it without an XML declaration. Any
     * parser or transformer failure is printed and the method returns "".
     */
    private String makeAudioTextReqXml(String filename) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();


            Element root = document.createElement("REQUEST_PARAM");
            document.appendChild(root);
            root.setAttribute("FileName", filename);
            root.setAttribute("PlayTimes", "1");

            TransformerFactory tff = TransformerFactory.newInstance();
            Transformer tf = tff.newTransformer();
            // With a character Writer as the target, the encoding property does not turn the
            // output into bytes; the caller does that with gb2312.
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            Writer out = new StringWriter();
            PrintWriter printWriter = new PrintWriter(out);
            tf.transform(new DOMSource(document), new StreamResult(printWriter));

            return out.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Interval choices run from 0 to 20 seconds in steps of 5. The picked item text itself is
     * stored, so what is sent is exactly the label's number.
     */
    private void showDialogBottomAudioIntervalChoice() {
        ArrayList<String> list = new ArrayList<>();
        list.add("0");
        list.add("5");
        list.add("10");
        list.add("15");
        list.add("20");
        TipDialogs.BottomMenu.show(this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String string, int index) {
                mAudioInterval = "" + list.get(index);
                mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval + "秒");
            }
        });
    }

    /**
     * Play count choices 1 to 5, stored as the picked text and shown with a count suffix.
     */
    private void showDialogBottomAudioTimesChoice() {
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        TipDialogs.BottomMenu.show(this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String string, int index) {
                mAudioTimes = "" + list.get(index);
                mViewBinding.tvAudioTimesChoice.setText(mAudioTimes + "次");
            }
        });
    }

    /**
     * Creates a new dialog on every call and replaces the previous reference.
     */
    private void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialog(OverStepSetActivity_bak.this, "设置中，请稍后...");
        loadingDialog.show();
    }

    /**
     * Does nothing if no dialog was created yet or it is already closed.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
