/*
 * Lets the user edit a camera's line-crossing alarm settings: four boundary lines drawn over live
 * video, per-line day and night enables, sensitivity and target type, whole-rule alarm actions, an
 * audio clip and a weekly schedule. After checking the device status and its capability string, it
 * fetches the current configuration through the panel device. It then turns the line coordinates
 * into on-screen points and each day's hour bitmask into Workday time spans, and fills the
 * controls. Every control writes straight into the shared videoGate DTO and, for line settings,
 * into the matching LineBean held by the boundary line view, both chosen by currentRuleIndex.
 * Saving serialises the DTO together with mWorkdays and the view's lines into a GB2312-encoded set
 * message. Picking an audio file sends the same message with the new file name and then asks the
 * device to play that file.
 */
package com.bravavio.ac18pro.module.overstep_set;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityOverstepSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.IPCAudioFilesManageActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.VideoGateResponse;
import com.bravavio.ac18pro.util.protocol.bean.VideoGateResponse.Workday;
import com.bravavio.ac18pro.util.protocol.bean.VideoGateResponse.Workday.TimeSpan;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.bravavio.ac18pro.view.stepover.bean.PointBean;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.wdullaer.materialdatetimepicker.time.TimeRangePickerDialog;
import com.xw.repo.BubbleSeekBar;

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

/**
 * Holds the fetched configuration and the edit state that all listeners share. Nothing can be
 * edited until realLoadData's reply has been applied and showCurrentRule has assigned videoGate.
 */
public class OverStepSetActivity extends BaseActivity<ActivityOverstepSetBinding, OverStepSetViewModel> {

    /**
     * Extra key used by startActivity to pass the device here, and reused when the same device is
     * passed on to the audio file picker.
     */
    private static final String intent_key_device = "device";
    public static final String TAG = OverStepSetActivity.class.getSimpleName();
    private boolean isSupportVideoGate = false;//设备是否有拌线检测功能
    private boolean isSupportVideoGateByPd = false;//设备是否是以人形检测为基础的拌线检测
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    /**
     * The whole parsed reply from the get request; showCurrentRule reads the VideoGate section
     * back out of it on every tab change.
     */
    private VideoGateResponse videoGateResponse;
    private Dialog loadingDialog;
    /**
     * Assigned only in showCurrentRule, so it stays null until the first fetch succeeds. Each
     * listener checks it for null, which keeps the controls inert before that point.
     */
    private VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate;
    /**
     * Tab index 0–3. Every listener uses it to pick both the LineNDTO to change (0 is Line1, 3 is
     * Line4) and the LineBean at the same position in the boundary line view.
     */
    private int currentRuleIndex = 0;
    /**
     * Rebuilt by loadLines with exactly four beans, positions 0–3, and then handed to the boundary
     * line view.
     */
    private List<LineBean> mLineBeans = new ArrayList<>();
    /**
     * Schedule in Workday form. refreshData fills it, loadTimeList splits it, addTimeFrag and the
     * delete handler edit it, and saveData and setAudioFile send it.
     */
    public List<VideoGateResponse.Workday> mWorkdays = new ArrayList<>();

    /**
     * Set from the bottom menu: -1 means every day, 0–6 a single day in getDayString's numbering.
     */
    private int mCurrSelectedDay;
    /**
     * Created when an audio file is chosen and stopped only when the device confirms the new file.
     */
    private DialogTimeoutChecker timeoutChecker;

    /**
     * CommonDevice must be Serializable, since initData reads it back with getSerializableExtra.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, OverStepSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_overstep_set;
    }

    @Override
    protected Class<OverStepSetViewModel> getViewModel() {
        return OverStepSetViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.toolbar.toolbarTitle.setText("拌线报警");

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        checkDeviceState();
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            initPlayer();
            loadData();
        }
    }

    /**
     * Both failure paths show a wait dialog and post the dismiss and finish 1500 ms later on the
     * main looper, so the message stays visible briefly. A status other than 1 gets the offline
     * message.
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
            // The looked-up value is stored even when it is empty, and that empty value is what
            // makes initData skip loading.
            mCommonDevice.setExtraCapabilities(extraCapabilities);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(() -> {
            //修正seekbar进度文字和容器滚动时的位置不一致的问题
            mViewBinding.mdSenseSeekBar.correctOffsetWhenContainerOnScrolling();
        });
        // The add, direction and delete buttons act on the boundary line view only once videoGate
        // is loaded; add and delete are passed the current tab index.
        mViewBinding.btnAddLine.setOnClickListener(v -> {
            if (videoGate != null) {
                mViewBinding.boundaryLineView.addDefaultLine(currentRuleIndex);
            }
        });
        mViewBinding.btnChangeDirection.setOnClickListener(v -> {
            if (videoGate != null) {
                mViewBinding.boundaryLineView.changeDirection();
            }
        });
        mViewBinding.btnDeleteBoundLine.setOnClickListener(v -> {
            if (videoGate != null) {
                mViewBinding.boundaryLineView.deleteBoundLine(currentRuleIndex);
            }
        });

        // Saving sends whatever the DTO, mWorkdays and the line view hold at the moment of the
        // click.
        mViewBinding.btnOk.setOnClickListener(v -> saveData());

        // A tab change stores the new index and refills the switches, seek bar and target boxes
        // from that line's DTO values.
        mViewBinding.tabsLayout.setCurrentIndex(currentRuleIndex);
        mViewBinding.tabsLayout.setTabSelect(index -> {
            currentRuleIndex = index;
            showCurrentRule(index);
        });

        mViewBinding.boundaryLineView.setOnCurrentLines(lineBeans -> {

        });

        // Opens the day menu and time range picker that append to mWorkdays.
        mViewBinding.addTimeFrag.setOnClickListener(v -> {
            addTimeFrag();
        });

        //日线使能
        mViewBinding.sbEnableDayStep.setOnCheckedChangeListener((view, isChecked) -> {
            // Writes "1" or "0" into the DTO line chosen by currentRuleIndex, and 1 or 0 into the
            // LineBean at the same index. Both copies must agree, because saving sends the DTO
            // fields and the LineBean list together.
            if (videoGate != null) {
                switch (currentRuleIndex) {
                    case 0: {//第一条线数据
                        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1 = videoGate.getLine1();
                        line1.setEnableDay(isChecked ? "1" : "0");
                    }
                    break;
                    case 1: {
                        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2 = videoGate.getLine2();
                        line2.setEnableDay(isChecked ? "1" : "0");
                    }
                    break;
                    case 2: {
                        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3 = videoGate.getLine3();
                        line3.setEnableDay(isChecked ? "1" : "0");
                    }
                    break;
                    case 3: {
                        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4 = videoGate.getLine4();
                        line4.setEnableDay(isChecked ? "1" : "0");
                    }
                    break;
                }
                List<LineBean> allLine = mViewBinding.boundaryLineView.getAllLine();
                LineBean lineBean = allLine.get(currentRuleIndex);
                lineBean.setEnableDay(isChecked ? 1 : 0);
            }
        });

        //夜线使能
        mViewBinding.sbEnableNightStep.setOnCheckedChangeListener((view, isChecked) -> {
            // Same pattern as the day switch, but for the night field, which is called EnableLight
            // in both the DTO and the LineBean.
            if (videoGate != null) {
                switch (currentRuleIndex) {
                    case 0: {//第一条线数据
                        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1 = videoGate.getLine1();
                        line1.setEnableLight(isChecked ? "1" : "0");
                    }
                    break;
                    case 1: {
                        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2 = videoGate.getLine2();
                        line2.setEnableLight(isChecked ? "1" : "0");
                    }
                    break;
                    case 2: {
                        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3 = videoGate.getLine3();
                        line3.setEnableLight(isChecked ? "1" : "0");
                    }
                    break;
                    case 3: {
                        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4 = videoGate.getLine4();
                        line4.setEnableLight(isChecked ? "1" : "0");
                    }
                    break;
                }
                List<LineBean> allLine = mViewBinding.boundaryLineView.getAllLine();
                LineBean lineBean = allLine.get(currentRuleIndex);
                lineBean.setEnableLight(isChecked ? 1 : 0);
            }
        });

        //灵敏度
        mViewBinding.mdSenseSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            // Only the value at finger-up is committed, so intermediate drag positions never reach
            // the DTO. The DTO stores the progress as a decimal string, the LineBean as an int.
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                if (videoGate != null) {
                    switch (currentRuleIndex) {
                        case 0: {//第一条线数据
                            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1 = videoGate.getLine1();
                            line1.setSensitivity(progress + "");
                        }
                        break;
                        case 1: {
                            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2 = videoGate.getLine2();
                            line2.setSensitivity(progress + "");
                        }
                        break;
                        case 2: {
                            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3 = videoGate.getLine3();
                            line3.setSensitivity(progress + "");
                        }
                        break;
                        case 3: {
                            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4 = videoGate.getLine4();
                            line4.setSensitivity(progress + "");
                        }
                        break;
                    }
                    List<LineBean> allLine = mViewBinding.boundaryLineView.getAllLine();
                    LineBean lineBean = allLine.get(currentRuleIndex);
                    lineBean.setSensitivity(progress);
                }
            }
        });

        //报警目标
        mViewBinding.cbHuman.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The isPressed check ignores changes made in code. showDetectTarget unchecks and
            // checks these boxes itself, and without this check each of those calls would re-enter
            // showDetectTarget.
            if (buttonView.isPressed()) {
                showDetectTarget("0", currentRuleIndex);
            }
        });
        mViewBinding.cbCar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                showDetectTarget("1", currentRuleIndex);
            }
        });
        mViewBinding.cbNoCar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                showDetectTarget("2", currentRuleIndex);
            }
        });

        // The alarm-action switches apply to the whole VideoGate rule rather than to one line, so
        // currentRuleIndex plays no part here. Each reads the switch's own state and stores "1" or
        // "0".
        mViewBinding.sbDrawRectEnable.setOnCheckedChangeListener((view, isChecked) -> {
            if (videoGate != null) {
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO alarmAction = videoGate.getAlarmAction();
                alarmAction.setDrawrect(mViewBinding.sbDrawRectEnable.isChecked() ? "1" : "0");
            }
        });
        mViewBinding.sbDrawTargetEnable.setOnCheckedChangeListener((view, isChecked) -> {
            if (videoGate != null) {
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO alarmAction = videoGate.getAlarmAction();
                alarmAction.setDrawTarget(mViewBinding.sbDrawTargetEnable.isChecked() ? "1" : "0");
            }
        });
        mViewBinding.sbLightTwinkleEnable.setOnCheckedChangeListener((view, isChecked) -> {
            if (videoGate != null) {
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO alarmAction = videoGate.getAlarmAction();
                alarmAction.setLightTwinkle(mViewBinding.sbLightTwinkleEnable.isChecked() ? "1" : "0");
            }
        });
        mViewBinding.sbNotifyAlarmServerEnable.setOnCheckedChangeListener((view, isChecked) -> {
            if (videoGate != null) {
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO alarmAction = videoGate.getAlarmAction();
                alarmAction.setNotifyAlarmserver(mViewBinding.sbNotifyAlarmServerEnable.isChecked() ? "1" : "0");
            }
        });
        //报警灯光动作以及音频文件
        mViewBinding.sbEnableAudioDay.setOnCheckedChangeListener((view, isChecked) -> {
            // The audio day and night enables are stored on AudioPlayAction, which is shared by
            // all four lines.
            if (videoGate != null) {
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO.AudioPlayActionDTO audioPlayAction = videoGate.getAlarmAction().getAudioPlayAction();
                audioPlayAction.setEnable(mViewBinding.sbEnableAudioDay.isChecked() ? "1" : "0");
            }
        });
        mViewBinding.sbEnableAudioNight.setOnCheckedChangeListener((view, isChecked) -> {
            if (videoGate != null) {
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO.AudioPlayActionDTO audioPlayAction = videoGate.getAlarmAction().getAudioPlayAction();
                audioPlayAction.setEnableNight(mViewBinding.sbEnableAudioNight.isChecked() ? "1" : "0");
            }
        });

        // Passes the current file name and the device to the picker; the chosen name comes back
        // through onActivityResult under GET_AUDIO_FILE_PATH_REQ_CODE.
        mViewBinding.btnChangeAudio.setOnClickListener((view) -> {
            if (videoGate != null) {
                String fileName = videoGate.getAlarmAction().getAudioPlayAction().getFileName();

                //跳转去过滤声音文件选择页面
                Intent intent = new Intent(this, IPCAudioFilesManageActivity.class);
                intent.putExtra(ARG_SELECT_AUDIO_FILE_INTENT_KEY, fileName);
                intent.putExtra(intent_key_device, mCommonDevice);
                startActivityForResult(intent, GET_AUDIO_FILE_PATH_REQ_CODE);
            }
        });
    }

    /**
     * The two capability flags are plain substring tests on the capability string. The panel
     * device comes from a global map keyed by iotId. A missing entry shows a toast and leaves the
     * screen open with nothing loaded. An uninitialised device is initialised first and the screen
     * finishes if that fails.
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
        }
        if (!panelDevice.isInit()) {
            panelDevice.init(this, (isSuccess, data) -> {
                if (isSuccess) {
                    realLoadData();
                } else {
                    Toast.makeText(this, "物模型初始化失败!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            realLoadData();
        }
    }

    /**
     * Sends a get request with an empty body. Only a successful reply is handled, and a failed
     * send has no branch. Any exception while applying the reply, including a
     * NumberFormatException from the parseInt calls in refreshData or loadLines, shows a toast and
     * closes the screen.
     */
    private void realLoadData() {
        int cmd = PrivateProtocolUtil.Define.CMD_GET_VIDEO_GATE;
        String msgType = "SYSTEM_CONFIG_GET_MESSAGE";
        String body = "";
        LogUtils.dTag(TAG, "reqXml:" + body);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, cmd, body);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), cmd, (isSuccess, data) -> {
            if (isSuccess) {
                videoGateResponse = (VideoGateResponse) data;
                try {
                    // This local shadows the field. The field itself is set afterwards by
                    // showCurrentRule, reading the same section from videoGateResponse.
                    VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate = videoGateResponse.getXMLTOPSEE().getMESSAGEBODY().getVideoGate();
                    if (videoGate != null) {
                        refreshData(videoGate);
                        // Must run after refreshData, because showCurrentRule reads line beans
                        // from the view, and loadLines only fills those beans inside refreshData.
                        showCurrentRule(currentRuleIndex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "协议不支持", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Loads the lines, sets the alarm-action switches and converts the seven daily hour masks into
     * mWorkdays before rendering the list. Spans are appended to mWorkdays, which is not cleared
     * here.
     */
    private void refreshData(VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate) {
        mLineBeans.clear();
        loadLines(videoGate);

        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.TimeSpanCfgDTO timeSpanCfg = videoGate.getTimeSpanCfg();
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO alarmAction = videoGate.getAlarmAction();

        // On the first load the videoGate field is still null at this point, so any switch
        // listener these setChecked calls trigger returns without touching the DTO.
        mViewBinding.sbDrawRectEnable.setChecked("1".equals(alarmAction.getDrawrect()));
        mViewBinding.sbDrawTargetEnable.setChecked("1".equals(alarmAction.getDrawTarget()));
        mViewBinding.sbLightTwinkleEnable.setChecked("1".equals(alarmAction.getLightTwinkle()));
        mViewBinding.sbNotifyAlarmServerEnable.setChecked("1".equals(alarmAction.getNotifyAlarmserver()));

        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO.AudioPlayActionDTO audioPlayAction = alarmAction.getAudioPlayAction();

        mViewBinding.sbEnableAudioDay.setChecked("1".equals(audioPlayAction.getEnable()));
        mViewBinding.sbEnableAudioNight.setChecked("1".equals(audioPlayAction.getEnableNight()));
        audioPlayAction.getFileName();

        //周日~周六（按位表示每小时的时段）
        String day0 = timeSpanCfg.getDay0();
        String day1 = timeSpanCfg.getDay1();
        String day2 = timeSpanCfg.getDay2();
        String day3 = timeSpanCfg.getDay3();
        String day4 = timeSpanCfg.getDay4();
        String day5 = timeSpanCfg.getDay5();
        String day6 = timeSpanCfg.getDay6();

        int[] everyDay = new int[7];
        // Each day value must be a decimal integer string; anything else throws and is handled by
        // the catch in realLoadData.
        int day0Int = Integer.parseInt(day0);
        int day1Int = Integer.parseInt(day1);
        int day2Int = Integer.parseInt(day2);
        int day3Int = Integer.parseInt(day3);
        int day4Int = Integer.parseInt(day4);
        int day5Int = Integer.parseInt(day5);
        int day6Int = Integer.parseInt(day6);
        everyDay[0] = day0Int;
        everyDay[1] = day1Int;
        everyDay[2] = day2Int;
        everyDay[3] = day3Int;
        everyDay[4] = day4Int;
        everyDay[5] = day5Int;
        everyDay[6] = day6Int;


        // 7天全时段都设置了则只生成一个Day为7的时间段:
        // <Day>7</Day>
        // <Timespan>
        //     <StartTime>00:00:0</StartTime>
        //     <EndTime>23:59:0</EndTime>
        // </Timespan>

        int bAllSet = 1;//判断是否整个24小时全设置了
        // The 0xFFFFFF mask keeps bits 0–23, one per hour, so higher bits never affect the test.
        // The loop stops at the first day that has any hour cleared.
        for (int i = 0; i < 7; i++) {
            if ((everyDay[i] & 0xFFFFFF) != 0xFFFFFF) {
                bAllSet = 0;
                break;
            }
        }

        if (bAllSet > 0) {
            // A single entry with Day "7" stands for all seven days; loadTimeList later splits it
            // into one entry per day.
            Workday workday = new Workday();
            workday.Day = "7";

            TimeSpan timeSpan = new TimeSpan();
            timeSpan.StartTime = "00:00:0";
            timeSpan.EndTime = "23:59:0";
            workday.mTimespans.add(timeSpan);
            mWorkdays.add(workday);
        } else {
            //不是7天全设置的情况
            for (int i = 0; i < 7; i++) {
                Workday workday = new Workday();
                workday.Day = i + "";
                // A day whose hours are all set still gets the single 00:00 to 23:59 span, even
                // when the week as a whole is not fully set.
                if ((everyDay[i] & 0xFFFFFF) == 0xFFFFFF) {
                    //该天全时段
                    TimeSpan timeSpan = new TimeSpan();
                    timeSpan.StartTime = "00:00:0";
                    timeSpan.EndTime = "23:59:0";
                    workday.mTimespans.add(timeSpan);
                } else {
                    // fromHour and EndHour track the current run of set bits; -1 means no run is
                    // open.
                    int fromHour = -1;
                    int EndHour = -1;
                    //按小时识别时间段
                    for (int j = 0; j < 24; j++) {
                        // A cleared bit closes an open run; bit 23 closes a run that reaches the
                        // end of the day. Example: 0x00FF00 sets bits 8–15, the clear bit 16
                        // closes the run, and the result is "8:00:0" to "15:59:0". Bits 20–23
                        // close at j == 23 and give "20:00:0" to "23:59:0". Hours are not
                        // zero-padded here; reCombineTimeStr pads them for display.
                        if ((everyDay[i] & (1 << j)) > 0) {
                            if (fromHour < 0)
                                fromHour = j;
                            EndHour = j;
                            if (j == 23) {
                                TimeSpan timeSpan = new TimeSpan();
                                timeSpan.StartTime = fromHour + ":00:0";
                                timeSpan.EndTime = EndHour + ":59:0";
                                workday.mTimespans.add(timeSpan);
                            }
                        } else {
                            if (fromHour >= 0 && EndHour >= 0) {
                                TimeSpan timeSpan = new TimeSpan();
                                timeSpan.StartTime = fromHour + ":00:0";
                                timeSpan.EndTime = EndHour + ":59:0";
                                workday.mTimespans.add(timeSpan);
                            }
                            fromHour = -1;
                            EndHour = -1;
                        }
                    }
                }
                // Each of days 0–6 gets an entry even when it has no spans, so addNewTimeSpan
                // later finds an existing entry for every day.
                mWorkdays.add(workday);
            }
        }

        // Debug logging only; the padded strings built here are not stored.
        for (Workday mWorkday : mWorkdays) {
            String day0TimeStr = "";
            for (int i = 0; i < mWorkday.mTimespans.size(); i++) {
                TimeSpan timeSpan = mWorkday.mTimespans.get(i);
                day0TimeStr += reCombineTimeStr(timeSpan.StartTime) + "-" + reCombineTimeStr(timeSpan.EndTime);
            }
            LogUtils.dTag(TAG, "day:" + mWorkday.Day + ",day0TimeStr:" + day0TimeStr);
        }

        // Besides drawing the rows, loadTimeList splits a Day "7" entry in place, so mWorkdays
        // holds per-day entries from here on.
        loadTimeList(mWorkdays, mViewBinding.idTimeFragsContainer);
    }

    /**
     * The four blocks are identical except for the DTO read and the index 0–3 passed to LineBean.
     * Coordinates are treated as hundredths of the player size: fromx 25 on a 1080 px wide view
     * gives 270 px. If the player has not been laid out yet, its width and height are 0 and every
     * point lands at 0,0.
     */
    private void loadLines(VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate) {
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1 = videoGate.getLine1();
        int fromx1 = Integer.parseInt(line1.getFromx());
        int fromy1 = Integer.parseInt(line1.getFromy());
        int tox1 = Integer.parseInt(line1.getTox());
        int toy1 = Integer.parseInt(line1.getToy());
        int videoViewWidth = mViewBinding.videoPlayerFrag.getWidth();
        int videoViewHeight = mViewBinding.videoPlayerFrag.getHeight();
        // Records the pixel size used for scaling on the same DTO object that saveData later
        // serialises.
        videoGate.setVideoViewWidth(videoViewWidth);
        videoGate.setVideoViewHeight(videoViewHeight);
        int direction = Integer.parseInt(line1.getDirection());
        // Each point also gets the same 15 dp value, converted to pixels.
        PointBean startPoint1 = new PointBean(this, (int) (fromx1 * videoViewWidth / 100f), (int) (fromy1 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        PointBean endPoint1 = new PointBean(this, (int) (tox1 * videoViewWidth / 100f), (int) (toy1 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        LineBean lineBean = new LineBean(this, startPoint1, endPoint1, 0);
        lineBean.setSelect(true);
        lineBean.setDirection(direction);
        //日线、夜线使能
        int enableDay = Integer.parseInt(line1.getEnableDay());
        int enableLight = Integer.parseInt(line1.getEnableLight());
        //灵敏度
        int sensitivity = Integer.parseInt(line1.getSensitivity());
        //拌线识别目标(0:人，1:车，2:非车事件)
        int type = Integer.parseInt(line1.getType());
        lineBean.setEnableDay(enableDay);
        lineBean.setEnableLight(enableLight);
        lineBean.setSensitivity(sensitivity);
        lineBean.setType(type);

        mLineBeans.add(lineBean);

        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2 = videoGate.getLine2();
        fromx1 = Integer.parseInt(line2.getFromx());
        fromy1 = Integer.parseInt(line2.getFromy());
        tox1 = Integer.parseInt(line2.getTox());
        toy1 = Integer.parseInt(line2.getToy());
        direction = Integer.parseInt(line2.getDirection());
        startPoint1 = new PointBean(this, (int) (fromx1 * videoViewWidth / 100f), (int) (fromy1 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        endPoint1 = new PointBean(this, (int) (tox1 * videoViewWidth / 100f), (int) (toy1 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        lineBean = new LineBean(this, startPoint1, endPoint1, 1);
        lineBean.setSelect(true);
        lineBean.setDirection(direction);
        //日线、夜线使能
        enableDay = Integer.parseInt(line2.getEnableDay());
        enableLight = Integer.parseInt(line2.getEnableLight());
        //灵敏度
        sensitivity = Integer.parseInt(line2.getSensitivity());
        //拌线识别目标(0:人，1:车，2:非车事件)
        type = Integer.parseInt(line2.getType());
        lineBean.setEnableDay(enableDay);
        lineBean.setEnableLight(enableLight);
        lineBean.setSensitivity(sensitivity);
        lineBean.setType(type);
        mLineBeans.add(lineBean);

        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3 = videoGate.getLine3();
        fromx1 = Integer.parseInt(line3.getFromx());
        fromy1 = Integer.parseInt(line3.getFromy());
        tox1 = Integer.parseInt(line3.getTox());
        toy1 = Integer.parseInt(line3.getToy());
        direction = Integer.parseInt(line3.getDirection());
        startPoint1 = new PointBean(this, (int) (fromx1 * videoViewWidth / 100f), (int) (fromy1 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        endPoint1 = new PointBean(this, (int) (tox1 * videoViewWidth / 100f), (int) (toy1 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        lineBean = new LineBean(this, startPoint1, endPoint1, 2);
        lineBean.setSelect(true);
        lineBean.setDirection(direction);
        //日线、夜线使能
        enableDay = Integer.parseInt(line3.getEnableDay());
        enableLight = Integer.parseInt(line3.getEnableLight());
        //灵敏度
        sensitivity = Integer.parseInt(line3.getSensitivity());
        //拌线识别目标(0:人，1:车，2:非车事件)
        type = Integer.parseInt(line3.getType());
        lineBean.setEnableDay(enableDay);
        lineBean.setEnableLight(enableLight);
        lineBean.setSensitivity(sensitivity);
        lineBean.setType(type);
        mLineBeans.add(lineBean);

        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4 = videoGate.getLine4();
        fromx1 = Integer.parseInt(line4.getFromx());
        fromy1 = Integer.parseInt(line4.getFromy());
        tox1 = Integer.parseInt(line4.getTox());
        toy1 = Integer.parseInt(line4.getToy());
        direction = Integer.parseInt(line4.getDirection());
        startPoint1 = new PointBean(this, (int) (fromx1 * videoViewWidth / 100f), (int) (fromy1 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        endPoint1 = new PointBean(this, (int) (tox1 * videoViewWidth / 100f), (int) (toy1 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        lineBean = new LineBean(this, startPoint1, endPoint1, 3);
        lineBean.setSelect(true);
        lineBean.setDirection(direction);
        //日线、夜线使能
        enableDay = Integer.parseInt(line4.getEnableDay());
        enableLight = Integer.parseInt(line4.getEnableLight());
        //灵敏度
        sensitivity = Integer.parseInt(line4.getSensitivity());
        //拌线识别目标(0:人，1:车，2:非车事件)
        type = Integer.parseInt(line4.getType());
        lineBean.setEnableDay(enableDay);
        lineBean.setEnableLight(enableLight);
        lineBean.setSensitivity(sensitivity);
        lineBean.setType(type);
        mLineBeans.add(lineBean);

        // The view receives all four beans but displays only the one for the current tab.
        mViewBinding.boundaryLineView.setData(mLineBeans);
        mViewBinding.boundaryLineView.showLine(currentRuleIndex);
    }

    /**
     * Does nothing until a configuration has been loaded. The DTO is the edited object from the
     * fetch; the schedule and the view's current line list are attached to it before
     * serialisation.
     */
    private void saveData() {
        LogUtils.dTag(TAG, "videoGate:" + videoGate);
        if (videoGate == null) {
            return;
        }
        // By now mWorkdays holds per-day entries, because loadTimeList has already split any Day
        // "7" entry.
        videoGate.setWorkdays(mWorkdays);
        List<LineBean> lineBeanList = mViewBinding.boundaryLineView.getAllLine();
        videoGate.setmLineBeans(lineBeanList);
        for (int i = 0; i < lineBeanList.size(); i++) {
            LineBean lineBean = lineBeanList.get(i);
            LogUtils.dTag(TAG, "lineBean:" + lineBean);
        }
        String body = VideoGateResponse.getVideoGateConfigString(videoGate);
        LogUtils.dTag(TAG, "====reqXml:" + body);
        int cmd = PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE;
        String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, cmd, body);
        LogUtils.dTag(TAG, "send messagesBody:" + messages);
        // The loading dialog is dismissed in the callback whether or not the send succeeds.
        // Success closes the screen; failure leaves it open so the user can retry.
        showLoading();
        try {
            // The set message is encoded as GB2312, matching the encoding stated in
            // makeAudioTextReqXml, so Chinese text reaches the device intact; the read request in
            // realLoadData uses the platform default charset instead.
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), cmd, (isSuccess, data) -> {
                hideLoading();
                if (isSuccess) {
                    Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            // Wraps the checked exception from getBytes, so an unsupported charset crashes instead
            // of failing silently.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call creates a new dialog and overwrites the field, so hideLoading can dismiss only the
     * one created last.
     */
    private void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialog(this, "设置中，请稍后...");
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The only place the videoGate field is assigned. The enable fields are compared with "1" and
     * the sensitivity must parse as an int. Index values outside 0–3 change no controls but still
     * call showLine and showDetectTarget with that index.
     */
    private void showCurrentRule(int index) {
        if (videoGateResponse != null) {
            videoGate = videoGateResponse.getXMLTOPSEE().getMESSAGEBODY().getVideoGate();
            if (videoGate != null) {
                String boundaryTarget = "0";//目标类型
                if (index == 0) {
                    VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1 = videoGate.getLine1();
                    mViewBinding.sbEnableDayStep.setChecked(line1.getEnableDay().equals("1"));
                    mViewBinding.sbEnableNightStep.setChecked(line1.getEnableLight().equals("1"));
                    mViewBinding.mdSenseSeekBar.setProgress(Integer.parseInt(line1.getSensitivity()));
                    boundaryTarget = line1.getType();
                } else if (index == 1) {
                    VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2 = videoGate.getLine2();
                    mViewBinding.sbEnableDayStep.setChecked(line2.getEnableDay().equals("1"));
                    mViewBinding.sbEnableNightStep.setChecked(line2.getEnableLight().equals("1"));
                    mViewBinding.mdSenseSeekBar.setProgress(Integer.parseInt(line2.getSensitivity()));
                    boundaryTarget = line2.getType();
                } else if (index == 2) {
                    VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3 = videoGate.getLine3();
                    mViewBinding.sbEnableDayStep.setChecked(line3.getEnableDay().equals("1"));
                    mViewBinding.sbEnableNightStep.setChecked(line3.getEnableLight().equals("1"));
                    mViewBinding.mdSenseSeekBar.setProgress(Integer.parseInt(line3.getSensitivity()));
                    boundaryTarget = line3.getType();
                } else if (index == 3) {
                    VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4 = videoGate.getLine4();
                    mViewBinding.sbEnableDayStep.setChecked(line4.getEnableDay().equals("1"));
                    mViewBinding.sbEnableNightStep.setChecked(line4.getEnableLight().equals("1"));
                    mViewBinding.mdSenseSeekBar.setProgress(Integer.parseInt(line4.getSensitivity()));
                    boundaryTarget = line4.getType();
                }
                // The view switches to this line first, then showDetectTarget writes the target
                // back into both the DTO and the LineBean for the same index.
                mViewBinding.boundaryLineView.showLine(index);
                showDetectTarget(boundaryTarget, index);
            }
        }
    }

    /**
     * Acts like a radio group: all three boxes are cleared and at most one is checked again. A
     * target other than "0", "1" or "2" leaves all three unchecked, and its parseInt below throws
     * if it is not numeric.
     */
    private void showDetectTarget(String target, int index) {
        if (videoGate == null) {
            return;
        }
        mViewBinding.cbHuman.setChecked(false);
        mViewBinding.cbCar.setChecked(false);
        mViewBinding.cbNoCar.setChecked(false);
        if ("0".equals(target)) {
            mViewBinding.cbHuman.setChecked(true);
        } else if ("1".equals(target)) {
            mViewBinding.cbCar.setChecked(true);
        } else if ("2".equals(target)) {
            mViewBinding.cbNoCar.setChecked(true);
        }

        // Stores the target as a string in the DTO line and, further down, as an int in the
        // LineBean, keeping both copies equal.
        switch (index) {
            case 0: {//第一条线数据
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1 = videoGate.getLine1();
                line1.setType(target);
            }
            break;
            case 1: {
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2 = videoGate.getLine2();
                line2.setType(target);
            }
            break;
            case 2: {
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3 = videoGate.getLine3();
                line3.setType(target);
            }
            break;
            case 3: {
                VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4 = videoGate.getLine4();
                line4.setType(target);
            }
            break;
        }

        List<LineBean> allLine = mViewBinding.boundaryLineView.getAllLine();
        LineBean lineBean = allLine.get(index);
        lineBean.setType(Integer.parseInt(target));
    }

    /**
     * Sizes the player to the screen width at 16:9: a width of 1080 gives a height of 1080 * 9 /
     * 16 = 607 in integer arithmetic. The boundary line view gets the same LayoutParams object so
     * the lines overlay the video exactly.
     */
    private void initPlayer() {
        ArrayList<CommonDevice> commonDevices = new ArrayList<>();
        commonDevices.add(mCommonDevice);
        mViewBinding.videoPlayerFrag.setCurrentDevice(this, commonDevices, 0, null);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBinding.videoPlayerFrag.getLayoutParams();
        lp.width = (int) ScreenUtils.getScreenWidth(this);
        lp.height = (int) ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.videoPlayerFrag.setLayoutParams(lp);

        mViewBinding.boundaryLineView.setLayoutParams(lp);
    }

    @Override
    protected void onStart() {
        // Playback follows the activity's visible lifetime: started in onStart and stopped in
        // onStop.
        super.onStart();
        mViewBinding.videoPlayerFrag.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewBinding.videoPlayerFrag.stop();
    }

    /**
     * Zero-pads each part of an H:M:S string, for example "8:00:0" becomes "08:00:00". Any part
     * that is missing or not numeric makes it return an empty string.
     */
    private String reCombineTimeStr(String str) {
        String target = "";
        try {
            String[] tims = str.split(":");
            target = String.format("%02d:%02d:%02d", Integer.parseInt(tims[0].trim()), Integer.parseInt(tims[1].trim()), Integer.parseInt(tims[2].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Rebuilds the schedule rows from scratch each time it is called. An empty list leaves the
     * container empty, and any exception stops adding rows without an error shown.
     */
    void loadTimeList(List<Workday> workdayList, LinearLayout container) {
        container.removeAllViews();//首先清空容器

        try {
            int padding = 4;
            int leftIconSize = 26;
            int textContentSize = 14;
            if (workdayList.size() > 0) {
                //用于删除时间段
                SettingsItem.OnArrowClickListener onDelBtnClick = view -> {
                    try {
                        Pair<String, TimeSpan> pair = (Pair<String, TimeSpan>) view.getTag();
                        String targetDay = pair.first;
                        TimeSpan targetTimeSpan = pair.second;
                        out:
                        for (int i = 0; i < workdayList.size(); i++) {
                            String Day = workdayList.get(i).Day;
                            List<TimeSpan> TimeSpans = workdayList.get(i).mTimespans;
                            if (Day.equals(targetDay)) {
                                for (TimeSpan tsp : TimeSpans) {
                                    // Compares by identity, so only the exact object shown in the
                                    // row is removed even when another span has the same times.
                                    // continue out leaves the inner loop straight after remove, so
                                    // the list is not iterated after it has changed.
                                    if (tsp == targetTimeSpan) {
                                        Log.d(TAG, "remove timespan " + tsp.StartTime + " " + tsp.EndTime);
                                        TimeSpans.remove(tsp);
                                        continue out;
                                    }
                                }
                            }
                        }
                        loadTimeList(workdayList, mViewBinding.idTimeFragsContainer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };

                //将Day为7的时间段拆分到每一天
                splitWorkDay(workdayList);

                // After the split, each span becomes its own row, so a day with three spans shows
                // three rows labelled with that day.
                for (int i = 0; i < workdayList.size(); i++) {
                    String day = workdayList.get(i).Day;
                    List<TimeSpan> timespans = workdayList.get(i).mTimespans;
                    for (int j = 0; j < timespans.size(); j++) {
                        TimeSpan timeSpan = timespans.get(j);
                        String txt = getDayString(this, day);
                        String timeStr = reCombineTimeStr(timeSpan.StartTime) + " - " + reCombineTimeStr(timeSpan.EndTime);
                        // The Pair of day and TimeSpan passed here is what the delete handler uses
                        // to find the row's span.
                        SettingsItem item = new SettingsItem(this)
                                .initMine(R.drawable.settings_storage, timeStr, "", true)
                                .setRootPaddingTopBottom(padding, padding)
                                .setLeftIconSize(leftIconSize, leftIconSize)
                                .setTextContentSize(textContentSize)
                                .setOnArrowClickListener(onDelBtnClick, new Pair<>(day, timeSpan))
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

    //该函数用于将Day为7的时间段拆分到7天中
    static void splitWorkDay(List<Workday> workdayList) {
        // Copies the first span's times into a fresh TimeSpan for each day, so each day's row can
        // later be deleted by identity without affecting the others. An empty list throws at
        // get(0), and the exception is caught with the list left unchanged.
        try {
            if (workdayList.get(0).Day.equals("7")) {
                TimeSpan tsp = workdayList.get(0).mTimespans.get(0);
                workdayList.clear();
                for (int i = 0; i < 7; i++) {
                    Workday newWorkDay = new Workday();
                    newWorkDay.Day = String.valueOf(i);
                    TimeSpan newTsp = new TimeSpan();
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

    /**
     * Maps "0" to Sunday through "6" to Saturday, matching the order of the mask days in
     * refreshData. Any other value, or null, falls back to Sunday.
     */
    static String getDayString(Context context, String Day) {
        try {
            if (Day.equals("0"))
                return context.getString(R.string.sunday);
            else if (Day.equals("1"))
                return context.getString(R.string.monday);
            else if (Day.equals("2"))
                return context.getString(R.string.tuesday);
            else if (Day.equals("3"))
                return context.getString(R.string.wednesday);
            else if (Day.equals("4"))
                return context.getString(R.string.thursday);
            else if (Day.equals("5"))
                return context.getString(R.string.friday);
            else if (Day.equals("6"))
                return context.getString(R.string.saturday);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getString(R.string.sunday);
    }

    private void addTimeFrag() {
        // Menu order matters: position 0 is every day and positions 1–7 are Sunday through
        // Saturday.
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.everyday));
        list.add(getString(R.string.sunday));
        list.add(getString(R.string.monday));
        list.add(getString(R.string.tuesday));
        list.add(getString(R.string.wednesday));
        list.add(getString(R.string.thursday));
        list.add(getString(R.string.friday));
        list.add(getString(R.string.saturday));

        TipDialogs.BottomMenu.show(OverStepSetActivity.this, list, (text, index) -> {
            // Shifts by one so that every day becomes -1 and Sunday becomes 0, matching the Day
            // strings in mWorkdays.
            mCurrSelectedDay = index - 1;
            TimeRangePickerDialog timeRangePickerDialog = new TimeRangePickerDialog();
            timeRangePickerDialog.initialize((view, sh, sm, ss, eh, em, es) -> {
                // Converts both ends to seconds of the day, for example 8:30:00 gives 30600, so
                // they can be compared with getTimeFromString values.
                long startTime = sh * 3600 + sm * 60 + ss;
                long endTime = eh * 3600 + em * 60 + es;
                Log.d(TAG, "onTimeRangeSet: startTime:" + startTime + "; endTime：" + endTime);
                //在添加之前,如果时间段有重叠，则需要提示冲突，无法添加
                if (mCurrSelectedDay < 0) {
                    // For every day, a conflict on any one of days 0–6 rejects the whole addition.
                    // Because the return comes before view.dismiss, the picker stays open so the
                    // user can choose again.
                    for (int i = 0; i < 7; i++) {
                        if (isTimeSpanConflict(mWorkdays, String.valueOf(i), startTime, endTime)) {
                            Toast.makeText(OverStepSetActivity.this, getString(R.string.time_frag_conflict), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    if (isTimeSpanConflict(mWorkdays, String.valueOf(mCurrSelectedDay), startTime, endTime)) {
                        Toast.makeText(OverStepSetActivity.this, getString(R.string.time_frag_conflict), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                view.dismiss();

                if (mCurrSelectedDay < 0) {
                    Log.d(TAG, "onTimeRangeSet: mCurrSelectedDay < 0");
                    // An end at or before the start is read as crossing midnight and split into
                    // two spans per day. For example, 22:00 to 06:00 adds "0:0:0"–"6:0:0" and
                    // "22:0:0"–"23:59:59" to each of days 0–6.
                    if (endTime <= startTime) {//说明是一个跨天
                        if (eh >= 0 && sh <= 23) {
                            for (int i = 0; i < 7; i++) {
                                addNewTimeSpan(mWorkdays, String.valueOf(i), "0:0:0", eh + ":" + em + ":" + es);
                                addNewTimeSpan(mWorkdays, String.valueOf(i), sh + ":" + sm + ":" + ss, "23:59:59");
                            }
                        }
                    } else {
                        for (int i = 0; i < 7; i++) {
                            addNewTimeSpan(mWorkdays, String.valueOf(i), sh + ":" + sm + ":" + ss, eh + ":" + em + ":" + es);
                        }
                    }
                } else {
                    Log.d(TAG, "onTimeRangeSet: mCurrSelectedDay > 0");
                    // A single day does not accept a range crossing midnight; the picker has
                    // already been dismissed by this point, so the user must open it again.
                    if (endTime <= startTime) {
                        Toast.makeText(OverStepSetActivity.this, getString(R.string.tip_end_time_large_than_start), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addNewTimeSpan(mWorkdays, String.valueOf(mCurrSelectedDay), sh + ":" + sm + ":" + ss, eh + ":" + em + ":" + es);
                }
                try {
                    // Rebuilds the rows so the new span appears; this runs only when a span was
                    // actually added.
                    loadTimeList(mWorkdays, mViewBinding.idTimeFragsContainer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 0, 0, 0, true);
            // The picker starts at 0:00, closes when the activity pauses, and has minute and
            // second selection turned off.
            timeRangePickerDialog.setAccentColor(getResources().getColor(R.color.title_text_color));
            timeRangePickerDialog.dismissOnPause(true);
            timeRangePickerDialog.enableMinutes(false);
            timeRangePickerDialog.enableSeconds(false);
            timeRangePickerDialog.show(getFragmentManager(), "TimeRangePickerDialog");
        });
    }

    /**
     * Appends to the first entry with a matching Day, without sorting or merging. A new Workday is
     * added at the end only when no entry has that Day.
     */
    static void addNewTimeSpan(List<Workday> workdayList, String Day, String StartTime, String EndTime) {
        TimeSpan timeSpan = new TimeSpan();
        timeSpan.StartTime = StartTime;
        timeSpan.EndTime = EndTime;
        for (Workday workday : workdayList) {
            if (workday.Day.equals(Day)) {
                workday.mTimespans.add(timeSpan);
                return;
            }
        }
        Workday newWorkDay = new Workday();
        newWorkDay.Day = Day;
        newWorkDay.mTimespans.add(timeSpan);
        workdayList.add(newWorkDay);
    }

    //判断某一天的时间段是否已经冲突
    private boolean isTimeSpanConflict(List<Workday> workdayList, String Day, long StartTime, long EndTime) {
        // Adjacent spans that only touch do not conflict. Against an existing 08:00–12:00 span
        // (28800–43200), a new 12:00–14:00 starts at 43200, which is not inside and does not cover
        // it, so it is accepted. A new 09:00–10:00 starts inside and is rejected. A new
        // 07:00–13:00 covers it and is rejected. An exception ends the check and reports no
        // conflict.
        try {
            for (Workday workday : workdayList) {
                if (!workday.Day.equals(Day))
                    continue;
                for (TimeSpan timeSpan : workday.mTimespans) {
                    long existStartTime = getTimeFromString(timeSpan.StartTime);
                    long existEndTime = getTimeFromString(timeSpan.EndTime);
                    if (StartTime > existStartTime && StartTime < existEndTime)
                        return true;
                    if (EndTime > existStartTime && EndTime < existEndTime)
                        return true;
                    if (StartTime <= existStartTime && EndTime >= existEndTime)
                        return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Accepts unpadded parts: "23:59:0" gives 23*3600 + 59*60 + 0 = 86340. Malformed input returns
     * 0.
     */
    static long getTimeFromString(String time) {
        try {
            String[] lst = time.split(":");
            int hour = Integer.parseInt(lst[0].trim());
            int minute = Integer.parseInt(lst[1].trim());
            int second = Integer.parseInt(lst[2].trim());
            return hour * 3600 + minute * 60 + second;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Request code for the audio file picker; onActivityResult acts only on this code.
     */
    public static final int GET_AUDIO_FILE_PATH_REQ_CODE = 550;
    /**
     * Extra key that carries the currently configured file name to the picker.
     */
    public static final String ARG_SELECT_AUDIO_FILE_INTENT_KEY = "ARG_SELECT_AUDIO_FILE";

    /**
     * Handles only the audio picker's reply, and only when the result code is 1. It starts a
     * spinner and a 10 s timeout, then sends the new file name to the device.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult requestCode:" + requestCode + "-resultCode:" + resultCode);
        if (resultCode != 1) {
            Log.d(TAG, "resultCode != 1.");
            return;
        }

        if (requestCode == GET_AUDIO_FILE_PATH_REQ_CODE) {//选择音频文件后返回
            // The picker returns the chosen file name under the FILE_NAME extra.
            String path = data.getStringExtra("FILE_NAME");
            Log.d(TAG, "Get path " + path);
            try {
                mViewBinding.waitSpinView.show();

                //一个超时检测操作
                timeoutChecker = DialogTimeoutChecker.createChecker(OverStepSetActivity.this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
                    @Override
                    public void onTimeOut(Object dialog) {
                        mViewBinding.waitSpinView.hide();
                        mViewBinding.btnOk.setText(R.string.save);
                        TipDialogs.showNormalInfoDialog(OverStepSetActivity.this, getString(R.string.error), getString(R.string.setting_change_fail), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
                timeoutChecker.start(10000);
                setAudioFile(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same set message as saveData, with only the audio file name changed, but keeps the
     * screen open. On success it stops the timeout and asks the device to play the new file. The
     * spinner is hidden in both cases.
     */
    private void setAudioFile(String path) {
        LogUtils.dTag(TAG, "videoGate:" + videoGate);
        videoGate.setWorkdays(mWorkdays);
        List<LineBean> lineBeanList = mViewBinding.boundaryLineView.getAllLine();
        videoGate.setmLineBeans(lineBeanList);
        for (int i = 0; i < lineBeanList.size(); i++) {
            LineBean lineBean = lineBeanList.get(i);
            LogUtils.dTag(TAG, "lineBean:" + lineBean);
        }
        // The new name stays on the DTO, so a later saveData sends it again.
        videoGate.getAlarmAction().getAudioPlayAction().setFileName(path);

        String body = VideoGateResponse.getVideoGateConfigString(videoGate);
        LogUtils.dTag(TAG, "====reqXml:" + body);
        int cmd = PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE;
        String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, cmd, body);
        LogUtils.dTag(TAG, "send messagesBody:" + messages);
        showLoading();
        try {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), cmd, (isSuccess, data) -> {
                hideLoading();
                if (isSuccess) {
                    Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
                    timeoutChecker.stop();
                    playHasSetAudio(path);
                } else {
                    Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
                }
                mViewBinding.waitSpinView.hide();
            });
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Needs an initialised panel device. It sends a control message carrying the file name and
     * ignores the reply.
     */
    private void playHasSetAudio(String audioPath) {
        if (!panelDevice.isInit()) {
            Toast.makeText(this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
            return;
        }
        String body = makeAudioTextReqXml(audioPath);
        LogUtils.dTag(TAG, "reqXml:" + body);
        int cmd = 1083;
        String msgType = "SYSTEM_CONTROL_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, cmd, body);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(Charset.forName("gb2312")), cmd, (isSuccess, data) -> {

        });
    }

    /**
     * Builds a single REQUEST_PARAM element with FileName and PlayTimes "1" as attributes, with no
     * XML declaration. If building fails, it returns an empty string, which is then sent as the
     * body.
     */
    private String makeAudioTextReqXml(String fileName) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element root = document.createElement("REQUEST_PARAM");
            document.appendChild(root);

            root.setAttribute("FileName", fileName);

            root.setAttribute("PlayTimes", "1");

            TransformerFactory tff = TransformerFactory.newInstance();
            Transformer tf = tff.newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");

            //不输出XML声明
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            Writer out = new StringWriter();
            PrintWriter outputStream = new PrintWriter(out);
            tf.transform(new DOMSource(document), new StreamResult(outputStream));
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
