/*
 * Loads a device's line-crossing alarm configuration, shows it for editing and sends it back.
 * initData checks the device is online and has a capability string, then loadData initialises a
 * PanelDevice. realLoadData sends the query, and the reply is cast to VideoGate and spread over
 * the controls by loadConfigToUI and loadLines. Most edits are held in local fields until saveData
 * copies them into videoGate and sends a set request; choosing an alarm audio file sends its own
 * set request at once. The static videoGate and mLineBeans hold the loaded configuration. The
 * capability flags pick between preset day/night menus and separate time-setting pages.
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
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityStepOverSet2Binding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.IPCAudioFilesManageActivity;
import com.bravavio.ac18pro.module.custom_alarm_voice.CustomAlarmVoiceActivity;
import com.bravavio.ac18pro.module.overstep_set.activity.OverStepDrawActivity;
import com.bravavio.ac18pro.module.overstep_set.time_defender_set.OverStepTimeSetActivity;
import com.bravavio.ac18pro.module.overstep_set.time_light_set.OverStepAlarmLightTimeSetActivity;
import com.bravavio.ac18pro.module.overstep_set.time_push_set.OverStepPushTimeSetActivity;
import com.bravavio.ac18pro.module.overstep_set.time_voice_set.OverStepVoiceTimeSetActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.bravavio.ac18pro.view.stepover.bean.PointBean;
import com.bravavio.ac18pro.view.toast.ToastTools;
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

public class OverStepSetActivity2 extends BaseActivity<ActivityStepOverSet2Binding, OverStepSetViewModel> {



    /**
     * An NVR device whose isSupport flag is false gets a "not supported" toast and no launch. Any
     * other device is passed as a Serializable extra, which initData reads back under the same
     * key.
     */
    public static void startActivity(Context context, CommonDevice CommonDevice){
        if(CommonDevice.isNVR()&&!CommonDevice.isSupport){
            Toast.makeText(context,"设备不支持！",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, OverStepSetActivity2.class);
        intent.putExtra(intent_key_device, CommonDevice);
        context.startActivity(intent);
    }
    /**
     * The intent key is used by startActivity and initData, and it is also put on the
     * audio-file-manager intent so that page receives the device too.
     */
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;
    public static final String TAG = OverStepSetActivity2.class.getSimpleName();
    /**是否支持自定义 布防时间段*/
    private boolean isSupportCustomDefenderTime;
    /**是否支持自定义 其他时间段*/
    private boolean isSupportCustomOtherTime;
    /**是否支持跨线检测*/
    private boolean isSupportVideoGate = false;
    /**是否支持通过人形侦测实现跨线检测*/
    private boolean isSupportVideoGateByPd = false;

    private int currentRuleIndex = 0;//当前操作的是第几条规则

    /** 布防时间段 */
    public List<VideoGate.Workday> mWorkdays = new ArrayList<VideoGate.Workday>();
    /**
     * Created in loadData and used for every send on this page: the query, the set requests and
     * the audio playback control message.
     */
    private PanelDevice panelDevice;
    /**
     * Static, so it is reachable from other classes and outlives this instance. initData sets it
     * back to null, and it stays null until a successful query reply. The Save button and most row
     * clicks do nothing useful while it is null.
     */
    public static VideoGate videoGate;
    /**
     * Preset defence-time code, used only when custom defender time is not supported: 0 day, 1
     * night, 2 all day. The same order is used by the bottom menu, loadConfigToUI and the switch
     * in saveData.
     */
    private int mDefenceTime = 2;  //白天 夜晚 全天的布防时间段
    /**
     * Push time code, copied as-is to alarm_push on save: 0 disabled, 1 all day, 2 day, 3 night, 4
     * custom. This matches showPushTime.
     */
    private int mDefencePushTime = 3;  //报警上传时间选择 白天 夜晚 全天的布防时间段
    /**
     * Red/blue light code, on the same scale as push, where 0 means off. The default 1 means all
     * day.
     */
    private int mRedBlueLightTime = 1;  //报警灯 白天 夜晚 全天的布防时间段
    /**
     * Audio alarm time code, on the same 0 day, 1 night, 2 all-day scale as mDefenceTime.
     */
    private int mAudioWarningTime = 2;  //报警声音 白天 夜晚 全天的布防时间段

    private int armingFlag = 0;
    private int enable_flag = 0;
    private int mCurrSelectedDay;
    public static String FUNCTION_ALARM_LED="alarm_led";

    /**
     * Kept as decimal strings for display, and parsed with Integer.parseInt in saveData. They are
     * filled by loadConfigToUI or by the two bottom menus, so they must be set before a save.
     */
    private String mAudioTimes;
    private String mAudioInterval;
    private Dialog loadingDialog;
    public static final String ARG_SELECT_AUDIO_FILE_INTENT_KEY = "ARG_SELECT_AUDIO_FILE";
    /**
     * Request code for the audio file manager page; onActivityResult matches on it.
     */
    public static final int GET_AUDIO_FILE_PATH_REQ_CODE = 550;

    /**
     * Created fresh for each audio file selection. setAudioFile stops it when the set request
     * succeeds.
     */
    private DialogTimeoutChecker timeoutChecker;

    /**
     * Static list, rebuilt by loadLines with one LineBean per device line, in screen-pixel
     * coordinates. saveData writes entry i back into videoGate.lines[i].
     */
    public static List<LineBean> mLineBeans=new ArrayList<>();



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
        // The back-arrow handler is set again in initListener. Both set the same action, so the
        // order does not matter.
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.idToolbarNormal.toolbarTitle.setText("拌线报警");
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Must run before the capability checks below, because it copies the ability string into
        // mCommonDevice. If the device is offline or has no abilities, it schedules finish, and
        // the guard below skips loading.
        checkDeviceState();
        if(mCommonDevice.getStatus()==1&&!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())){
            // Custom defender time needs both "arming_bytime" and "alarm_arming" in the capability
            // string. Custom other times need only "arming_bytime". For example, "arming_bytime"
            // alone makes isSupportCustomOtherTime true and isSupportCustomDefenderTime false.
            isSupportCustomDefenderTime = !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) && mCommonDevice.getExtraCapabilities().contains("arming_bytime")&&mCommonDevice.getExtraCapabilities().contains("alarm_arming");
            isSupportCustomOtherTime = !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) && mCommonDevice.getExtraCapabilities().contains("arming_bytime");
            // Clears static state from any earlier instance, so a previous device's configuration
            // or lines are not shown or saved before the new reply arrives.
            videoGate=null;
            mLineBeans.clear();
            loadData();
        }

    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        //跟随页面上下滑动去更新SeekBar的offset
        mViewBinding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(() -> {
            mViewBinding.mdSenseSeekBar.correctOffsetWhenContainerOnScrolling();
        });
        //报警次数
        mViewBinding.llAudioTimes.setOnClickListener(v -> showDialogBottomAudioTimesChoice());
        // The repeat-count and interval rows only update mAudioTimes and mAudioInterval and their
        // labels. Nothing is sent until Save.
        mViewBinding.llAudioInterval.setOnClickListener(v -> showDialogBottomAudioIntervalChoice());
        //布防时间
        mViewBinding.llDefenceTime.setOnClickListener(onClickShowSelectDialog);
        //报警上传布防时间段
        mViewBinding.llWarningPushSet.setOnClickListener(onClickShowSelectDialog);
        //红蓝灯报警时间段
        mViewBinding.llRedBlueTimeSet.setOnClickListener(onClickShowSelectDialog);
        //声音报警时间段
        mViewBinding.llAudioTimeSet.setOnClickListener(onClickShowSelectDialog);
        //警戒区域设置
        mViewBinding.llDrawRectSet.setOnClickListener(onClickShowSelectDialog);
        //自定义告警声音文件的设置
        mViewBinding.llAudioFileSet.setOnClickListener(onClickShowSelectDialog);


        // A null videoGate means the query reply never arrived or could not be used. Saving then
        // would write into a missing object, so a warning toast is shown instead.
        mViewBinding.btnOk.setOnClickListener(view -> {
            if(videoGate!=null){
                saveData();
            }else{
                ToastTools.showWarningTips(this, "数据异常，保存失败！", 0);
            }

        });


    }

    /**
     * A plain substring test on the capability string. It decides whether the audio file row opens
     * the custom voice page or the file manager page.
     */
    private boolean isSupportArmingAudioDesc(){
        boolean flag = false;
        String extrascapabilities = mCommonDevice.getExtraCapabilities();
        if(!TextUtils.isEmpty(extrascapabilities)&&extrascapabilities.contains("arming_audiodesc")){
            flag = true;
        }
        return flag;
    }

    private void saveData(){
        LogUtils.dTag(TAG,"videoGate:"+videoGate);
        // Puts the workday spans that loadConfigToUI rebuilt from the bitmasks back into the
        // configuration before serialising.
        videoGate.setWorkdays(mWorkdays);
        List<LineBean> array=mLineBeans;
        // These are the pixel sizes stored by loadLines. They turn the pixel positions of the
        // drawn points back into the 0–100 percentages the device uses.
        int videoWidth=videoGate.getVideoViewWidth();
        int videoHeight=videoGate.getVideoViewHeight();
        // Entry i of mLineBeans is written into videoGate.lines[i]. This relies on mLineBeans
        // having no more entries than lines, which holds when loadLines built it from that same
        // array.
        for (int i = 0; i < array.size(); i++) {
            LineBean gateLine = array.get(i);
            int fromx = gateLine.getStartPoint().getPointCenterX();
            int fromy = gateLine.getStartPoint().getPointCenterY();
            int tox = gateLine.getEndPoint().getPointCenterX();
            int toy = gateLine.getEndPoint().getPointCenterY();
            // Pixel to percent, rounded. With width 1080, a point at x 333 gives 333/1080 =
            // 0.3083, times 100 is 30.83, rounded to 31. loadLines maps 31 back to 334, so
            // coordinates can shift by a pixel or two on each round trip.
            fromx = Math.round((float)(fromx * 1.0f/videoWidth) * 100.0F);
            fromy = Math.round((float)(fromy * 1.0f / videoHeight) * 100.0F);
            tox = Math.round((float)(tox * 1.0f / videoWidth) * 100.0F);
            toy = Math.round((float)(toy * 1.0f / videoHeight) * 100.0F);
            videoGate.lines[i].fromx = fromx;
            videoGate.lines[i].fromy = fromy;
            videoGate.lines[i].tox = tox;
            videoGate.lines[i].toy = toy;

            // The LineBean "light" flag carries the line's night enable.
            videoGate.lines[i].enableDay = gateLine.getEnableDay();
            videoGate.lines[i].enableNight = gateLine.getEnableLight();
            videoGate.lines[i].sensitivity = gateLine.getSensitivity();
            videoGate.lines[i].type = gateLine.getType();

            videoGate.lines[i].direction = gateLine.getDirection();

            // The per-line enable follows the global arming flag: 0 disables every line, and any
            // other value (1–4) enables them.
            if (videoGate.arming_flag==0) {
                videoGate.lines[i].enable = 0;
            } else {
                videoGate.lines[i].enable = 1;
            }

        }
        // The human-tracking and auto-zoom switches map to 1 or 0. Their row is only visible when
        // the capability string has "zoom_track".
        videoGate.alarmAction.track_human= mViewBinding.sbEnableHumanAutoZoom.isChecked()?1:0;
        videoGate.alarmAction.auto_zoom= mViewBinding.sbEnableAutoZoom.isChecked()?1:0;


        // Runs over the whole lines array, not only mLineBeans. Every line gets the single seek
        // bar value, replacing what the loop above copied.
        for (int i = 0; i < videoGate.lines.length; i++) {
            videoGate.lines[i].sensitivity = mViewBinding.mdSenseSeekBar.getProgress();
        }
        LogUtils.dTag(TAG, "====isSupportCustomOtherTime:" + isSupportCustomOtherTime
                + ",isSupportCustomDefenderTime:" +isSupportCustomDefenderTime +",mDefenceTime:"+mDefenceTime);

        if(!isSupportCustomDefenderTime){
            if(mViewBinding.sbEnableRegionInvade.isChecked()){
                switch (mDefenceTime){
                    case 0:
                        videoGate.lines[0].enableDay =1;
                        videoGate.lines[0].enableNight =0;
                        break;
                    case 1:
                        videoGate.lines[0].enableDay =0;
                        videoGate.lines[0].enableNight =1;
                        break;
                    case 2:
                        videoGate.lines[0].enableDay =1;
                        videoGate.lines[0].enableNight =1;
                        break;
                }
            }else{
                videoGate.lines[0].enableDay =0;
                videoGate.lines[0].enableNight =0;
            }

        }

        LogUtils.dTag(TAG, "=============>videoGate.lines[0].enableDay:" + videoGate.lines[0].enableDay
                + ",videoGate.lines[0].enableNight:" +videoGate.lines[0].enableNight);

        // In preset mode, push, light and audio times come from the local codes. In custom mode,
        // the switch listeners and the separate pages have already written alarm_led, alarm_push
        // and enable_flag on videoGate, so this block is skipped.
        if (!isSupportCustomOtherTime) {
            videoGate.alarmAction.alarm_push = mDefencePushTime;
            if(mViewBinding.sbEnableRedBlueLight.isChecked()){
                videoGate.alarmAction.alarm_led = mRedBlueLightTime;
            }else{
                videoGate.alarmAction.alarm_led = 0;
            }
            if(mViewBinding.sbEnableAudioSet.isChecked()){
                switch (mAudioWarningTime){
                    case 0:
                        videoGate.alarmAction.audioPlayAction.enable = 1;
                        videoGate.alarmAction.audioPlayAction.enableNight = 0;
                        break;
                    case 1:
                        videoGate.alarmAction.audioPlayAction.enable = 0;
                        videoGate.alarmAction.audioPlayAction.enableNight = 1;
                        break;
                    case 2:
                        videoGate.alarmAction.audioPlayAction.enable = 1;
                        videoGate.alarmAction.audioPlayAction.enableNight = 1;
                        break;
                }
            }else{
                videoGate.alarmAction.audioPlayAction.enable = 0;
                videoGate.alarmAction.audioPlayAction.enableNight = 0;
            }
        }
        // Throws NumberFormatException if either string is null or not numeric. Save therefore
        // depends on loadConfigToUI having run.
        videoGate.alarmAction.audioPlayAction.times = Integer.parseInt(mAudioTimes);
        videoGate.alarmAction.audioPlayAction.intervel= Integer.parseInt(mAudioInterval);


        // The serialised configuration is wrapped with the device's channel number, message type
        // and command code into the protocol envelope.
        String reqXml = videoGate.toXMLString();
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
        int msgCode = PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE;
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messages);
        // The loading dialog is shown before sending. The callback hides it first on both
        // outcomes.
        showLoading();
        try {
            // The body is sent as gb2312 bytes, and UnsupportedEncodingException is rethrown
            // unchecked. Only success closes the page; on failure the edits stay on screen for
            // another try.
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), msgCode, (success, data) -> {
                hideLoading();
                if (success) {
                    Toast.makeText(OverStepSetActivity2.this, "设置成功！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(OverStepSetActivity2.this, "设置出错！", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Maps the preset code 0, 1 or 2 to its label. Any other value leaves the current text
     * unchanged.
     */
    private void showDefenceTime(int defenceTimeCode) {
        if(defenceTimeCode==0){
            mViewBinding.tvDefenceTimeChoice.setText("白天布防");
        }else if(defenceTimeCode==1){
            mViewBinding.tvDefenceTimeChoice.setText("夜晚布防");

        }else if(defenceTimeCode==2){
            mViewBinding.tvDefenceTimeChoice.setText("全天布防");
        }
    }

    /**
     * Offline devices get a wait dialog, and the page finishes 1.5 s later on the main looper. For
     * online devices, the ability string is looked up in GlobalVariable.sAbilityDeviceMap by
     * iotId; an empty result also schedules finish.
     */
    private void checkDeviceState(){
      if(mCommonDevice.getStatus()!=1){
          WaitDialog.show(OverStepSetActivity2.this, "设备离线，请检查设备网络！");
          new Handler(Looper.getMainLooper()).postDelayed(() -> {
              WaitDialog.dismiss();
              finish();
          }, 1500);
      }else{
          String abilitys = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
          if(TextUtils.isEmpty(abilitys)){
              WaitDialog.show(OverStepSetActivity2.this, "设备不支持！");
              new Handler(Looper.getMainLooper()).postDelayed(() -> {
                  WaitDialog.dismiss();
                  finish();
              }, 1500);
          }
          // Assigned even when empty, so initData's non-empty guard then stops loadData from
          // running.
          mCommonDevice.setExtraCapabilities(abilitys);
      }
    }

    /**
     * Shows the auto-zoom row only when the capability string has "zoom_track". The two video-gate
     * support flags are set here and only logged.
     */
    private void loadData() {
        LogUtils.dTag(TAG,"能力集："+ mCommonDevice.getExtraCapabilities());
        String extrascapabilities = mCommonDevice.getExtraCapabilities();
        // getExtraCapabilities is non-empty here, because initData only calls loadData after
        // checking it.
        if (extrascapabilities.contains("zoom_track")) {
            mViewBinding.llAutoZoom.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llAutoZoom.setVisibility(View.GONE);
        }
        isSupportVideoGate = extrascapabilities.contains("AlarmVG");
        isSupportVideoGateByPd = extrascapabilities.contains("AlarmPdVG");
        LogUtils.dTag(TAG, "是否支持拌线检测：" +isSupportVideoGate);
        LogUtils.dTag(TAG, "是否支持人形检测实现拌线检测：" +isSupportVideoGateByPd);
        // PanelDevice init is asynchronous. The configuration query is sent only from its success
        // callback; a failed init shows a toast and closes the page.
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        panelDevice.init(OverStepSetActivity2.this, (b, o) -> {
            if(b){
                realLoadData();
            }else{
                Toast.makeText(OverStepSetActivity2.this,"物模型初始化失败!",Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Shows the spinner and sends the configuration query with an empty request XML. The body is
     * encoded with the platform default charset through getBytes().
     */
    private void realLoadData(){

        mViewBinding.waitSpinView.show();
        //发送 拌线配置查询
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String msgType = "SYSTEM_CONFIG_GET_MESSAGE";

        int msgCode = PrivateProtocolUtil.Define.CMD_GET_VIDEO_GATE;
        String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messagesBody);
        // On success, data is cast to VideoGate. A failed cast, or any exception thrown while
        // filling the UI, lands in the catch, which shows "not supported" and finishes. A
        // successful reply with null data leaves videoGate null, so Save is refused later.
        PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes(), msgCode, (success, data) -> {
            LogUtils.dTag(TAG,"====>查询拌线报警："+success+",data:" + data);
            if(success){
                try {
                    videoGate = (VideoGate) data;
                    if(videoGate!=null){
                        loadConfigToUI(videoGate);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(OverStepSetActivity2.this, "设备不支持", Toast.LENGTH_SHORT).show();

                    finish();
                }
            }else{
                // A failed query shows a wait dialog for 1.5 s and then closes the page, because
                // nothing on it can be edited without a configuration.
                WaitDialog.show(OverStepSetActivity2.this, "配置信息获取失败！");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    finish();
                }, 1500);
            }

            // The spinner is hidden 500 ms after any reply, including the failure and exception
            // paths.
            new Handler().postDelayed(() -> {
                mViewBinding.waitSpinView.hide();
            }, 500);
        });




    }

    /**将设备返回的配置加载到界面*/
    private void loadConfigToUI(VideoGate videoGate) {
        // Detaches the switch listeners so the setChecked calls below do not run them. If they
        // ran, they would reset mDefenceTime, mRedBlueLightTime and mAudioWarningTime to their
        // all-day defaults, and in custom mode rewrite the flags on videoGate.
        mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(null);
        LogUtils.dTag(TAG,"=============>vadeoGate:"+ videoGate.lines[0].sensitivity);

        // loadLines must run first, because the switch states below are read from mLineBeans entry
        // 0. get(0) throws if the device reported no lines, and realLoadData's catch then closes
        // the page.
        loadLines(videoGate);
        LineBean gateLine = mLineBeans.get(0);
        System.out.println("===============灵敏度："+gateLine.getSensitivity());
        boolean isEnableDay = gateLine.getEnableDay() == 1?true:false;
        boolean isEnableLight = gateLine.getEnableLight() == 1?true:false;
        int sens = gateLine.getSensitivity();
        mViewBinding.mdSenseSeekBar.setProgress(sens);
        mViewBinding.sbEnableHumanAutoZoom.setChecked(videoGate.alarmAction.track_human == 1);
        mViewBinding.sbEnableAutoZoom.setChecked(videoGate.alarmAction.auto_zoom == 1);

        // Custom defender codes: 0 off, 1 all day, 2 day, 3 night, 4 custom. Codes 1–4 turn the
        // region switch on. Any other code leaves the switch and label as they were.
        if (isSupportCustomDefenderTime) {
            armingFlag = videoGate.arming_flag;
            if (armingFlag==0) {
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText("不布防");
            } else if (armingFlag==1) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("全天布防");
            } else if (armingFlag==2){
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("白天布防");
            } else if (armingFlag==3) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("晚上布防");
            } else if (armingFlag==4) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("自定义布防");
            }
        }else{
            if (isEnableDay && !isEnableLight) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 0;
            } else if (!isEnableDay && isEnableLight) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 1;
            } else if (isEnableDay && isEnableLight) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 2;
            } else {
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText("全天布防");
            }
            // Overwrites the label from mDefenceTime. With both flags off and the default 2, the
            // all-day label set just above stays.
            showDefenceTime(mDefenceTime);
        }
        // Copied in both modes, so the preset light and push codes start from the device values.
        // showRedBlueLightTime also sets the light switch.
        mRedBlueLightTime = videoGate.alarmAction.alarm_led;
        showRedBlueLightTime(videoGate.alarmAction.alarm_led);

        mDefencePushTime = videoGate.alarmAction.alarm_push;
        showPushTime(videoGate.alarmAction.alarm_push);

        // Custom audio uses the same 0–4 scale as arming_flag, read from enable_flag.
        if(isSupportCustomOtherTime){
            enable_flag = videoGate.alarmAction.audioPlayAction.enable_flag;
            if (enable_flag==0) {
                mViewBinding.sbEnableAudioSet.setChecked(false);
                mViewBinding.tvAudioTimeChoice.setText("不布防");
            } else if (enable_flag==1) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("全天布防");
            } else if (enable_flag==2){
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("白天布防");
            } else if (enable_flag==3) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("晚上布防");
            } else if (enable_flag==4) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("自定义布防");
            }
        }else{
            // Preset audio derives mAudioWarningTime from the enable and enableNight bits: 0 day
            // only, 1 night only, 2 both. With neither, the switch goes off and mAudioWarningTime
            // keeps its value.
            boolean isEnableAudioDay = videoGate.alarmAction.audioPlayAction.enable == 1?true:false;
            boolean isEnableAudioLight = videoGate.alarmAction.audioPlayAction.enableNight == 1?true:false;

            if (isEnableAudioDay && !isEnableAudioLight) {
                mAudioWarningTime = 0;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("白天布防");
            } else if (!isEnableAudioDay && isEnableAudioLight) {
                mAudioWarningTime = 1;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("夜晚布防");
            } else if (isEnableAudioDay && isEnableAudioLight) {
                mAudioWarningTime = 2;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("全天布防");
            } else {
                mViewBinding.tvAudioTimeChoice.setText("全天布防");
                mViewBinding.sbEnableAudioSet.setChecked(false);
            }
        }

        // Converted to strings for the labels, with "次" (times) and "秒" (seconds) added as units.
        // saveData parses them back.
        mAudioTimes=videoGate.alarmAction.audioPlayAction.times+"";
        mAudioInterval=videoGate.alarmAction.audioPlayAction.intervel+"";
        mViewBinding.tvAudioTimesChoice.setText(mAudioTimes+"次");
        mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval+"秒");

        // 每天的24个小时按位存放
        int[] everyDay = new int[7];
        // Each of the seven timeSpanCfg entries holds one day's schedule, where bit j set means
        // hour j is armed. Only the low 24 bits are read.
        int i;
        for (i = 0; i < everyDay.length; i++) {
            everyDay[i] = videoGate.timeSpanCfg[i];
        }
        // bAllSet stays 1 only if every one of the seven days has all 24 hour bits set (0xffffff
        // after masking).
        int bAllSet = 1;
        for (i = 0; i < 7; i++) {
            if ((everyDay[i]&0x00ffffff) != 0xffffff) {
                bAllSet = 0;
                break;
            }
        }
        // When every hour of every day is armed, the result is a single Workday with Day "7" and
        // one span from 00:00 to 23:59, instead of seven entries.
        if (bAllSet > 0) {
            VideoGate.Workday workday = new VideoGate.Workday();
            workday.Day = "7";
            VideoGate.Workday.TimeSpan timeSpan = new VideoGate.Workday.TimeSpan();
            timeSpan.StartTime = "00:00:0";
            timeSpan.EndTime = "23:59:0";
            workday.mTimespans.add(timeSpan);
            mWorkdays.add(workday);
        } else {
            // Otherwise, each day index 0–6 gets its own Workday. A day with no bits set gets one
            // with an empty span list.
            for (i = 0; i < 7; i++) {
                VideoGate.Workday workday = new VideoGate.Workday();
                workday.Day = "" + i;

                if ((everyDay[i]&0x00ffffff) == 0xffffff) {
                    VideoGate.Workday.TimeSpan timeSpan = new VideoGate.Workday.TimeSpan();
                    timeSpan.StartTime = "00:00:0";
                    timeSpan.EndTime = "23:59:0";
                    workday.mTimespans.add(timeSpan);
                } else {
                    // Scans hours 0–23 for runs of set bits. Example: bits 8–11 and 20–23 set. The
                    // run starts at j=8, the clear bit at j=12 emits 8:00:0–11:59:0, then j=20
                    // starts a new run that j=23 closes as 20:00:0–23:59:0.
                    int validStartIdx = -1;
                    int validEndIdx = -1;
                    for (int j = 0; j < 24; j++) {
                        if ((everyDay[i]&(1<<j)) > 0) {
                            if (validStartIdx < 0) {
                                validStartIdx = j;
                            }
                            validEndIdx = j;
                            // A run that reaches hour 23 has no following clear bit to close it,
                            // so it is emitted here.
                            if (j == 23) {
                                VideoGate.Workday.TimeSpan timeSpan = new VideoGate.Workday.TimeSpan();
                                timeSpan.StartTime = validStartIdx+":00:0";
                                timeSpan.EndTime = validEndIdx+":59:0";
                                workday.mTimespans.add(timeSpan);
                            }
                        } else {
                            if (validStartIdx >= 0 && validEndIdx >= 0) {
                                VideoGate.Workday.TimeSpan timeSpan = new VideoGate.Workday.TimeSpan();
                                timeSpan.StartTime = validStartIdx+":00:0";
                                timeSpan.EndTime = validEndIdx+":59:0";
                                workday.mTimespans.add(timeSpan);
                            }
                            // Reset after every clear bit, so the next set bit starts a new span.
                            validStartIdx = validEndIdx = -1;
                        }
                    }
                }

                mWorkdays.add(workday);
            }
        }
        // Only logs each day's spans. reCombineTimeStr pads them, for example "8:00:0" becomes
        // "08:00:00".
        VideoGate.Workday day = null;
        for( i = 0; i < mWorkdays.size(); i++)
        {
            day = mWorkdays.get(i);

            String day0TimeStr = "";
            for (int j = 0; j < day.mTimespans.size(); j++) {
                VideoGate.Workday.TimeSpan timespan = day.mTimespans.get(j);
                day0TimeStr += reCombineTimeStr(timespan.StartTime) + "-" + reCombineTimeStr(timespan.EndTime);
            }
            LogUtils.dTag(TAG, "day:" + day.Day + ",day0TimeStr:" + day0TimeStr);
        }

        //设置新的监听
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reattached only after an 800 ms delay rather than straight away. Switch changes
                // made by the load above reach no listener before then.
                mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(onCheckedChangeListenerRedBlue);
                mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(onCheckedChangeListenerRegion);
                mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(onCheckedChangeListenerAudio);
            }
        }, 800);
    }

    /**
     * Push codes: 0 disabled, 1 all day, 2 day, 3 night, 4 custom. The preset push menu lists the
     * first four in this order, so menu index equals code. Unknown codes leave the label
     * unchanged.
     */
    private void showPushTime(int defencePushTime) {
        switch (defencePushTime){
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
            case 4:
                mViewBinding.tvPushTimeChoice.setText("自定义布防");
                break;
            default:
                break;
        }

    }

    /**
     * Sets both the light switch and its label: 0 switches off, and 1–4 switch on with all-day,
     * day, night or custom. Unknown codes change neither.
     */
    private void showRedBlueLightTime(int redBlueLightTime) {
        switch (redBlueLightTime){
            case 0:
                mViewBinding.sbEnableRedBlueLight.setChecked(false);
                mViewBinding.tvRedBlueTimeChoice.setText("不布防");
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
            case 4:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("自定义布防");
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds mLineBeans from videoGate.lines, turning the 0–100 percentages into pixels for a
     * 16:9 view as wide as the screen. With a width of 1080, the height is (int) 607.5 = 607, and
     * fromx 50 becomes 540.
     */
    private void loadLines(VideoGate videoGate) {
        mLineBeans.clear();
        for (int i = 0; i < videoGate.lines.length; i++) {
            int fromx = videoGate.lines[i].fromx;
            int fromy = videoGate.lines[i].fromy;
            int tox = videoGate.lines[i].tox;
            int toy = videoGate.lines[i].toy;
            int videoWidth =(int) ScreenUtils.getScreenWidth(OverStepSetActivity2.this);
            int videoHeight =(int) (videoWidth*0.5625f);
            //设置宽高
            videoGate.setVideoViewWidth(videoWidth);
            videoGate.setVideoViewHeight(videoHeight);
            int direction = videoGate.lines[i].direction;

            // Each end point is created with a 15 dp radius converted to pixels.
            PointBean startPoint = new PointBean(OverStepSetActivity2.this, (int) (fromx*videoWidth/100f), (int)(fromy*videoHeight/100f), SmartUtil.dp2px(15f));
            PointBean endPoint = new PointBean(OverStepSetActivity2.this, (int) (tox*videoWidth/100f), (int)(toy*videoHeight/100f), SmartUtil.dp2px(15f));
            LineBean lineBean=new LineBean(OverStepSetActivity2.this, startPoint, endPoint, 0);
            // Every line is marked selected and carries the day, night, sensitivity and type
            // values that saveData copies back.
            lineBean.setSelect(true);
            lineBean.setDirection(direction);
            int enableDay = videoGate.lines[i].enableDay;
            int enableLight = videoGate.lines[i].enableNight;
            int sensitivity = videoGate.lines[i].sensitivity;
            int type = videoGate.lines[i].type;
            lineBean.setEnableDay(enableDay);
            lineBean.setEnableLight(enableLight);
            lineBean.setSensitivity(sensitivity);
            lineBean.setType(type);

            mLineBeans.add(lineBean);

        }
    }

    /**
     * 用于调整时间字符串显示, 变更为带前导0的两位数
     * @param sTime 原始时间字符串
     * @return 修改后的时间字符串
     */
    private String reCombineTimeStr(String sTime) {
        // Needs three colon-separated numeric parts, for example "23:59:0" becomes "23:59:00".
        // Fewer parts or non-numeric parts throw, the exception is printed, and "" is returned.
        String sTarget = "";
        try {
            String[] tims = sTime.split(":");
            sTarget = String.format("%02d:%02d:%02d", Integer.parseInt(tims[0].trim()), Integer.parseInt(tims[1].trim()), Integer.parseInt(tims[2].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sTarget;
    }

    /**
     * One listener for all setting rows, dispatched by view identity. Rows with a feature switch
     * require it to be on. Custom-time devices open a separate page, which needs a loaded
     * videoGate. Other devices get a bottom menu that only updates a local code and its label.
     */
    View.OnClickListener onClickShowSelectDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v==mViewBinding.llDefenceTime) {
                if(!mViewBinding.sbEnableRegionInvade.isChecked()){
                    ToastUtil.showShort("请先启用入侵报警！");
                    return;
                }
                if(isSupportCustomDefenderTime){
                    if(videoGate==null){
                        return;
                    }
                    OverStepTimeSetActivity.startActivity(OverStepSetActivity2.this,mCommonDevice,"布防时间");
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add("白天布防");
                list.add("夜晚布防");
                list.add("全天布防");
                TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // The menu index is the preset code itself: 0 day, 1 night, 2 all day, as
                        // saveData expects.
                        mDefenceTime = index;
                        mViewBinding.tvDefenceTimeChoice.setText(list.get(index));
                    }
                });
            }else if(v==mViewBinding.llWarningPushSet){
                // With custom other times, push goes to its own page. Otherwise the menu index is
                // the push code directly, with 0 meaning disabled.
                if(isSupportCustomOtherTime){
                    if(videoGate==null){
                        return;
                    }
                    OverStepPushTimeSetActivity.startActivity(OverStepSetActivity2.this,mCommonDevice,"布防时间");
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add("禁用");
                list.add("全天布防");
                list.add("白天布防");
                list.add("夜晚布防");
                TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        mDefencePushTime = index;
                        mViewBinding.tvPushTimeChoice.setText(list.get(index));
                    }
                });
            }else if(v==mViewBinding.llRedBlueTimeSet){
                if(!mViewBinding.sbEnableRedBlueLight.isChecked()){
                    ToastUtil.showShort("请先启用红蓝警灯！");
                    return;
                }
                if(isSupportCustomOtherTime){
                    if(videoGate==null){
                        return;
                    }
                    OverStepAlarmLightTimeSetActivity.startActivity(OverStepSetActivity2.this,mCommonDevice,"布防时间");
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add("全天布防");
                list.add("白天布防");
                list.add("夜晚布防");
                TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // The light menu has no "off" entry, so the index is shifted by one.
                        // Picking index 0 (all day) stores code 1, which saveData sends as
                        // alarm_led.
                        mRedBlueLightTime = index+1;
                        mViewBinding.tvRedBlueTimeChoice.setText(list.get(index));
                    }
                });
            }else if(v==mViewBinding.llAudioTimeSet){
                if(!mViewBinding.sbEnableAudioSet.isChecked()){
                    ToastUtil.showShort("请先启用声音报警！");
                    return;
                }
                if(isSupportCustomOtherTime){
                    if(videoGate==null){
                        return;
                    }
                    OverStepVoiceTimeSetActivity.startActivity(OverStepSetActivity2.this,mCommonDevice,"布防时间");
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add("白天布防");
                list.add("夜晚布防");
                list.add("全天布防");
                TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Same 0 day, 1 night, 2 all-day order as the preset defence menu and the
                        // audio switch in saveData.
                        mAudioWarningTime = index;
                        mViewBinding.tvAudioTimeChoice.setText(list.get(index));
                    }
                });
            }else if(v==mViewBinding.llDrawRectSet){
                // The drawing page opens only after a configuration has loaded into the static
                // videoGate.
                if(videoGate==null){
                    return;
                }
                OverStepDrawActivity.startActivity(OverStepSetActivity2.this,mCommonDevice);
            }else if(v==mViewBinding.llAudioFileSet){
                //自定义告警声音文件的设置
                if(videoGate==null){
                    return;
                }
                // Devices with "arming_audiodesc" open the custom voice page with the current file
                // name. Others open the file manager for a result.
                if(isSupportArmingAudioDesc()){
                    CustomAlarmVoiceActivity.startActivity(OverStepSetActivity2.this,mCommonDevice,videoGate.alarmAction.audioPlayAction.fileName,12);
                    return;
                }
                String path = videoGate.alarmAction.audioPlayAction.fileName;
                Intent intent = new Intent(OverStepSetActivity2.this, IPCAudioFilesManageActivity.class);
                intent.putExtra(ARG_SELECT_AUDIO_FILE_INTENT_KEY, path);
                intent.putExtra(intent_key_device, mCommonDevice);
                // The chosen file comes back in onActivityResult under request code 550.
                startActivityForResult(intent, GET_AUDIO_FILE_PATH_REQ_CODE);

            }
        }
    };



    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRegion = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            // Any toggle resets the preset choice to all day (2). In custom mode,
            // videoGate.arming_flag becomes 1 or 0, so switching on always picks all day and drops
            // an earlier day, night or custom choice; the refresh then updates the label.
            mDefenceTime = 2;
            if(!isSupportCustomDefenderTime){
                mViewBinding.tvDefenceTimeChoice.setText("全天布防");
            }else{
                if(videoGate!=null){
                    videoGate.arming_flag = isChecked?1:0;
                    showOtherPageSelectState(videoGate);
                }
            }
        }
    };

    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRedBlue = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            // Resets to light code 1 (all day). In custom mode, alarm_led on videoGate becomes 1
            // or 0 and the labels are refreshed. In preset mode, saveData reads the switch itself.
            mRedBlueLightTime = 1;
            if(!isSupportCustomOtherTime){
                mViewBinding.tvRedBlueTimeChoice.setText("全天布防");
            }else{
                if(videoGate!=null){
                    videoGate.alarmAction.alarm_led = isChecked?1:0;
                    showOtherPageSelectState(videoGate);
                }
            }
        }

    };

    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerAudio = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            // Resets to audio code 2 (all day on the 0–2 scale). In custom mode, enable_flag
            // becomes 1 or 0 on videoGate.
            mAudioWarningTime = 2;
            if(!isSupportCustomOtherTime){
                mViewBinding.tvAudioTimeChoice.setText("全天布防");
            }else{

                if(videoGate!=null){
                    videoGate.alarmAction.audioPlayAction.enable_flag = isChecked?1:0;
                    showOtherPageSelectState(videoGate);
                }


            }
        }

    };

    /**
     * Only result code 1 is handled. Activity.RESULT_OK is -1, so the child page must set 1 itself
     * for a selection to count.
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
            // The chosen file name is read from the "FILE_NAME" extra of the returned intent.
            String path = data.getStringExtra("FILE_NAME");
            Log.d(TAG, "Get path " + path);
            try {
                mViewBinding.waitSpinView.show();
                // If no reply arrives within 10 s, the checker hides the spinner, resets the Save
                // button text and shows an error dialog. setAudioFile stops it on success.
                timeoutChecker = DialogTimeoutChecker.createChecker(OverStepSetActivity2.this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
                    @Override
                    public void onTimeOut(Object dialog) {
                        mViewBinding.waitSpinView.hide();
                        mViewBinding.btnOk.setText(R.string.save);
                        TipDialogs.showNormalInfoDialog(OverStepSetActivity2.this, getString(R.string.error), getString(R.string.setting_change_fail), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
                timeoutChecker.start(10000L);
                // The file choice is sent to the device at once, not held until Save.
                setAudioFile(path);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Puts the rebuilt workdays and the new file name into videoGate and sends the whole
     * configuration. Edits held in local fields, the seek bar or mLineBeans are not copied here;
     * only what already sits in videoGate goes out.
     */
    private void setAudioFile(String fileName){
        LogUtils.dTag(TAG,"videoGate:"+videoGate);
        videoGate.setWorkdays(mWorkdays);

        videoGate.alarmAction.audioPlayAction.fileName=fileName;

        String reqXml = videoGate.toXMLString();
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
        int msgCode = PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE;
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messages);

        try {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), msgCode, (success, data) -> {

                if (success) {
                    Toast.makeText(OverStepSetActivity2.this, "设置成功！", Toast.LENGTH_SHORT).show();
                    timeoutChecker.stop();
                    // After a successful set, the new file is played once on the device so it can
                    // be heard.
                    playHasSetAudio(fileName);
                } else {
                    Toast.makeText(OverStepSetActivity2.this, "设置出错！", Toast.LENGTH_SHORT).show();
                }
                // The spinner is hidden on both outcomes.
                mViewBinding.waitSpinView.hide();
            });
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Sends a control message, code 1083, whose XML names the file and a play count of 1. It is
     * skipped with a toast if PanelDevice is not initialised, and the reply is ignored.
     */
    private void playHasSetAudio(String audioPath) {
        if(panelDevice.isInit()){
            String reqXml = makeAudioTextReqXml(audioPath);
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            String msgType = "SYSTEM_CONTROL_MESSAGE";
            int msgCode = 1083;
            String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
            LogUtils.dTag(TAG, "messages:" + messagesBody);

            PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes(Charset.forName("gb2312")), msgCode, (success, data) -> {
            });
        }else{
            Toast.makeText(OverStepSetActivity2.this,"物模型未初始化!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a single empty element carrying two attributes, for example FileName "a.wav" and
     * PlayTimes "1". Any exception while building or transforming returns "".
     */
    private String makeAudioTextReqXml(String audioPath) {
        DocumentBuilderFactory docFac = null;
        try {
            docFac = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = null;// 创建文档
            docBuilder = docFac.newDocumentBuilder();
            Document document = docBuilder.newDocument();
            Element eElement = null;
            eElement = document.createElement("REQUEST_PARAM");
            document.appendChild(eElement);


            eElement.setAttribute("FileName", audioPath);
            eElement.setAttribute("PlayTimes", "1");


            TransformerFactory tFac = TransformerFactory.newInstance();
            Transformer tf = tFac.newTransformer();

            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // The XML declaration is left out, so only the element text is returned. The caller
            // turns it into gb2312 bytes.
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

    /**
     * Interval options run from 0 to 20 seconds in steps of 5. The chosen text is stored and then
     * parsed in saveData.
     */
    private void showDialogBottomAudioIntervalChoice() {
        final ArrayList<String> list = new ArrayList<>();
        list.add("0");
        list.add("5");
        list.add("10");
        list.add("15");
        list.add("20");

        TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                mAudioInterval = ""+list.get(index);
                mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval+"秒");
            }
        });
    }

    /**
     * Repeat count options run from 1 to 5. Like the interval, the chosen text is stored and then
     * parsed on save.
     */
    private void showDialogBottomAudioTimesChoice() {
        final ArrayList<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");

        TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                mAudioTimes = ""+list.get(index);
                mViewBinding.tvAudioTimesChoice.setText(mAudioTimes+"次");
            }
        });
    }
    /**
     * Each call creates a new dialog. hideLoading dismisses only the latest one, and only if it is
     * showing.
     */
    private void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialog(OverStepSetActivity2.this, "设置中，请稍后...");
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while videoGate is null, for example before the query reply. Once loaded, any
        // change made to the static videoGate while another page was on top shows here on return.
        if(videoGate!=null){
            showOtherPageSelectState(videoGate);
        }

    }

    /**
     * Refreshes only the custom-mode controls from videoGate, using the same 0–4 codes as
     * loadConfigToUI. Preset-mode state lives in the local fields and is left untouched.
     */
    private void showOtherPageSelectState(VideoGate videoGate) {
        if(isSupportCustomDefenderTime){
            int armingFlag = videoGate.arming_flag;

            if (armingFlag==0) {
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText("不布防");
            } else if (armingFlag==1) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("全天布防");
            } else if (armingFlag==2){
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("白天布防");
            } else if (armingFlag==3) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("晚上布防");
            } else if (armingFlag==4) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("自定义布防");
            }
        }
        if(isSupportCustomOtherTime){
            showRedBlueLightTime(videoGate.alarmAction.alarm_led);
            showPushTime(videoGate.alarmAction.alarm_push);

            int enable_flag = videoGate.alarmAction.audioPlayAction.enable_flag;
            if (enable_flag==0) {
                mViewBinding.sbEnableAudioSet.setChecked(false);
                mViewBinding.tvAudioTimeChoice.setText("不布防");
            } else if (enable_flag==1) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("全天布防");
            } else if (enable_flag==2){
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("白天布防");
            } else if (enable_flag==3) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("晚上布防");
            } else if (enable_flag==4) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("自定义布防");
            }
        }
    }
}
