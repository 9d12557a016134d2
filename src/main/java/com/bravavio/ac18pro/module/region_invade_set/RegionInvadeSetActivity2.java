/*
 * Shows and edits one camera's person-detection alarm configuration. The device arrives in the
 * intent, and its capability string is copied from the global ability map. After the PanelDevice
 * initialises, a get message fills the static personDetectAlarm, and loadConfigToUI copies it onto
 * switches, labels and the sensitivity bar. Devices with the time-by-schedule capabilities edit
 * times on separate pages, and onResume re-renders from the same object; other devices pick from
 * bottom menus into int fields. Save copies those fields back into the object and sends a set
 * message, and a picked audio file is sent on its own and then played.
 */
package com.bravavio.ac18pro.module.region_invade_set;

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
import com.bravavio.ac18pro.databinding.ActivityHumandetectSet2Binding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.IPCAudioFilesManageActivity;
import com.bravavio.ac18pro.module.custom_alarm_voice.CustomAlarmVoiceActivity;
import com.bravavio.ac18pro.module.region_invade_set.region_draw_set.RegionDrawActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_defender_set.DefenderTimeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_light_set.AlarmLightTimeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_push_set.PushTimeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_voice_set.VoiceTimeSetActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import ipc.android.sdk.impl.Defines;

public class RegionInvadeSetActivity2 extends BaseActivity<ActivityHumandetectSet2Binding, RegionInvadeSetViewModel> {
    public static final String TAG = RegionInvadeSetActivity2.class.getSimpleName();
    /**
     * Extra key for the serialized CommonDevice, used both when this page is started and when the
     * device is handed to the audio file manager.
     */
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    private DialogTimeoutChecker timeoutChecker;
    private boolean isSupportCustomDefenderTime;
    private boolean isSupportCustomOtherTime;
    private Dialog loadingDialog;
    /**
     * Index into the day, night, all-day defence list: 0 day, 1 night, 2 all-day. saveDataToDevice
     * maps it to EnableDay/EnableNight.
     */
    private int mDefenceTime = 2;
    /**
     * Push code as shown by showPushTime: 0 disabled, 1 all-day, 2 day, 3 night, 4 custom. Load
     * overwrites it from alarm_push.
     */
    private int mDefencePushTime = 3;
    /**
     * Red-blue light code, written to alarm_led_enable: 0 off, 1 all-day, 2 day, 3 night, 4
     * custom. The bottom menu stores index+1 so that 0 stays reserved for off.
     */
    private int mRedBlueLightTime = 1;
    /**
     * Same 0 day, 1 night, 2 all-day coding as mDefenceTime, used for the audio Enable/EnableNight
     * pair.
     */
    private int mAudioWarningTime = 2;
    private int armingFlag = 0;
    private int enable_flag = 0;

    /**
     * Static, so the loaded config outlives this instance; initData clears it before each load,
     * and onResume redraws from it when it is non-null.
     */
    public static NetSDK_PersonDetectAlarm personDetectAlarm;
    public static String FUNCTION_AUDIOPLAY_ACTION_DAYNIGHT = "audio_action_daynight";
    /**
     * Times and interval are kept as the device's own strings, seeded from the loaded config and
     * replaced by menu picks, so a save without menu picks writes back what was read.
     */
    private String mAudioTimes;
    private String mAudioInterval;

    /**
     * An NVR that is not flagged as supported gets a toast and no page; any other device is passed
     * as a Serializable extra under intent_key_device.
     */
    public static void startActivity(Context context, CommonDevice commonDevice){
        if (commonDevice.isNVR() && !commonDevice.isSupport){
            Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, RegionInvadeSetActivity2.class);
        intent.putExtra(intent_key_device,commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_humandetect_set2;
    }

    @Override
    protected Class<RegionInvadeSetViewModel> getViewModel() {
        return RegionInvadeSetViewModel.class;
    }

    @Override
    protected void initData() {
        // Capabilities come from checkDeviceState, which copies them from the global ability map.
        // Config is fetched only when the device is online and that string is non-empty; otherwise
        // the page shows nothing loaded, and every click that needs personDetectAlarm does
        // nothing.
        mViewBinding.idToolbarNormal.toolbarTitle.setText("区域入侵");
        // Every later step dereferences mCommonDevice, so the extra must be present under
        // intent_key_device.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Must run before the capability checks below, because it replaces the device's capability
        // string with the one in the global map.
        checkDeviceState();
        if (mCommonDevice.getStatus()==1){//在线
            if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())){
                // Custom defender time needs both tokens, while the other schedules need only
                // "arming_bytime". For example, "arming_bytime,alarm_arming" sets both flags, and
                // "arming_bytime" alone sets only isSupportCustomOtherTime.
                isSupportCustomDefenderTime = !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) &&
                        mCommonDevice.getExtraCapabilities().contains("arming_bytime") &&
                        mCommonDevice.getExtraCapabilities().contains("alarm_arming");
                isSupportCustomOtherTime = !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) &&
                        mCommonDevice.getExtraCapabilities().contains("arming_bytime");
                // Until the new reply arrives, the null value makes the config-dependent clicks
                // and onResume do nothing, instead of acting on a config left from an earlier
                // visit.
                personDetectAlarm = null;
                loadData();
            }
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(view -> finish());
        // 使 SeekBar 和容器的滑动保持同步
        mViewBinding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Keeps the bubble of the sensitivity bar aligned with its track while the outer
            // container scrolls.
            mViewBinding.mdSenseSeekBar.correctOffsetWhenContainerOnScrolling();
        });

        //音频播放次数
        mViewBinding.llAudioTimes.setOnClickListener(v -> {
            showDialogBottomAudioTimesChoice();
        });

        //音频播放间隔
        mViewBinding.llAudioInterval.setOnClickListener(v -> {
            showDialogBottomAudioIntervalChoice();
        });

        //1、布防时间
        mViewBinding.llDefenceTime.setOnClickListener(v -> {
            if (!mViewBinding.sbEnableRegionInvade.isChecked()){
                ToastUtil.showShort("请先启用入侵报警！");
                return;
            }
            // The custom path hands editing to a separate page and needs the loaded config first.
            // The fallback menu's index is stored as is: 0 day, 1 night, 2 all-day, matching the
            // switch in saveDataToDevice.
            if (isSupportCustomDefenderTime){
                if (personDetectAlarm == null){
                    return;
                }
                DefenderTimeSetActivity.startActivity(RegionInvadeSetActivity2.this,
                        mCommonDevice, "布防时间");
            }else {
                ArrayList<String> list = new ArrayList<>();
                list.add("白天布防");
                list.add("夜晚布防");
                list.add("全天布防");
                TipDialogs.BottomMenu.show(RegionInvadeSetActivity2.this, list, (text, index) -> {
                    mDefenceTime = index;
                    mViewBinding.tvDefenceTimeChoice.setText(list.get(index));
                });
            }
        });

        //2、推送
        mViewBinding.llWarningPushSet.setOnClickListener(v -> {
            // The push row has no enable switch to check. The menu order gives index 0 disabled, 1
            // all-day, 2 day and 3 night, the same codes showPushTime reads back and save writes
            // to alarm_push.
            if (isSupportCustomOtherTime){
                if (personDetectAlarm == null){
                    return;
                }
                PushTimeSetActivity.startActivity(RegionInvadeSetActivity2.this,
                        mCommonDevice, "布防时间");
            }else {
                ArrayList<String> list = new ArrayList<>();
                list.add("禁用");
                list.add("全天布防");
                list.add("白天布防");
                list.add("夜晚布防");
                TipDialogs.BottomMenu.show(RegionInvadeSetActivity2.this, list, (text, index) -> {
                    mDefencePushTime = index;
                    mViewBinding.tvPushTimeChoice.setText(list.get(index));
                });
            }
        });

        //4、红蓝警灯布防时间
        mViewBinding.llRedBlueTimeSet.setOnClickListener(v -> {
            if (!mViewBinding.sbEnableRedBlueLight.isChecked()){
                ToastUtil.showShort("请先启用红蓝警灯！");
                return;
            }
            if (isSupportCustomOtherTime){
                if (personDetectAlarm == null){
                    return;
                }
                AlarmLightTimeSetActivity.startActivity(RegionInvadeSetActivity2.this,
                        mCommonDevice, "布防时间");
            }else {
                ArrayList<String> list = new ArrayList<>();
                list.add("全天布防");
                list.add("白天布防");
                list.add("夜晚布防");
                TipDialogs.BottomMenu.show(RegionInvadeSetActivity2.this, list, (text, index) -> {
                    // The menu has no "off" entry, so picking all-day (index 0) stores 1 and night
                    // (index 2) stores 3, lining up with the cases in showRedBlueLightTime.
                    mRedBlueLightTime = index+1;
                    mViewBinding.tvRedBlueTimeChoice.setText(list.get(index));
                });
            }
        });

        //5、声音报警布防时间
        mViewBinding.llAudioTimeSet.setOnClickListener(v -> {
            if (!mViewBinding.sbEnableAudioSet.isChecked()){
                ToastUtil.showShort("请先启用声音报警！");
                return;
            }
            if (isSupportCustomOtherTime){
                if (personDetectAlarm == null){
                    return;
                }
                VoiceTimeSetActivity.startActivity(RegionInvadeSetActivity2.this,
                        mCommonDevice, "布防时间");
            }else {
                ArrayList<String> list = new ArrayList<>();
                list.add("白天布防");
                list.add("夜晚布防");
                list.add("全天布防");
                TipDialogs.BottomMenu.show(RegionInvadeSetActivity2.this, list, (text, index) -> {
                    // The list order matches the audio Enable/EnableNight mapping in
                    // saveDataToDevice: 0 day only, 1 night only, 2 both.
                    mAudioWarningTime = index;
                    mViewBinding.tvAudioTimeChoice.setText(list.get(index));
                });
            }
        });

        //6、保存
        mViewBinding.btnOk.setOnClickListener(v -> {
            saveDataToDevice();
        });

        mViewBinding.llAudioFileSet.setOnClickListener(v -> {
            // Both file pages receive the current FileName. Devices with "arming_audiodesc" use
            // the custom voice page; the others use the file manager, whose answer comes back
            // through onActivityResult under GET_AUDIO_FILE_PATH_REQ_CODE.
            if (personDetectAlarm != null){
                if (isSupportArmingAudioDesc()){
                    CustomAlarmVoiceActivity.startActivity(RegionInvadeSetActivity2.this,
                            mCommonDevice, personDetectAlarm.audioPlayAction.FileName, 11);
                }else {
                    Intent intents = new Intent(this, IPCAudioFilesManageActivity.class);
                    intents.putExtra("ARG_SELECT_AUDIO_FILE", personDetectAlarm.audioPlayAction.FileName);
                    intents.putExtra(intent_key_device, mCommonDevice);
                    startActivityForResult(intents, GET_AUDIO_FILE_PATH_REQ_CODE);
                }
            }

        });

        //8、画框设置
        mViewBinding.llDrawRectSet.setOnClickListener(v -> {
            if (personDetectAlarm == null){
                return;
            }
            RegionDrawActivity.startActivity(this, mCommonDevice);
        });

        //7、灵敏度
        mViewBinding.mdSenseSeekBar.setOnProgressChangedListener(
                new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                    @Override
                    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                        super.onProgressChanged(bubbleSeekBar, progress, progressFloat, fromUser);
                        // The label appends a literal zero, so progress 7 reads "70";
                        // loadConfigToUI uses the same scheme.
                        mViewBinding.tvSensitivitySeekBarValue.setText(progress + "0");
                    }
                });
    }

    private boolean isSupportArmingAudioDesc(){
        String extraCapabilities = mCommonDevice.getExtraCapabilities();
        return !TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("arming_audiodesc");
    }

    /**
     * An offline device (status other than 1) shows a wait dialog and finishes 1.5 s later. Online
     * devices copy their capability string from the global map keyed by iotId. If that string is
     * empty, a "not supported" dialog and a delayed finish follow, and the empty value is still
     * stored, so initData skips loading during that delay.
     */
    private void checkDeviceState() {
        if (mCommonDevice.getStatus() != 1){//离线
            WaitDialog.show(this,"设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
               WaitDialog.dismiss();
               finish();
            },1500);
        }else {//在线
            String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)){
                WaitDialog.show(this,"设备不支持！");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    finish();
                },1500);
            }
            mCommonDevice.setExtraCapabilities(extraCapabilities);
        }

    }

    /**
     * The auto-zoom row is shown only for "zoom_track". The PanelDevice initialises
     * asynchronously: success leads to realLoadData, and failure shows a toast and closes the
     * page.
     */
    private void loadData() {
        //不支持zoom_track，隐藏自动跟踪
        if (mCommonDevice.getExtraCapabilities().contains("zoom_track")){
            mViewBinding.llAutoZoom.setVisibility(View.VISIBLE);
        }else {
            mViewBinding.llAutoZoom.setVisibility(View.GONE);
        }
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        panelDevice.init(this,(isSuccess, data) -> {
            if (isSuccess) {
               realLoadData();
            } else {
                Toast.makeText(this, "物模型初始化失败!", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Sends the get command for this channel. Success stores the reply as personDetectAlarm and
     * renders it; failure shows a dialog and finishes after 1.5 s. In both cases the spinner hides
     * 500 ms after the reply.
     */
    private void realLoadData() {
        mViewBinding.waitSpinView.show();
        int msgCode = Defines.CMD_GET_ALARM_PD;
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_GET_MESSAGE", msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode,
                (isSuccess, data) -> {
            if (isSuccess){
                // Stored in the static field before rendering, so the click handlers, onResume and
                // saveDataToDevice all work on this same object.
                personDetectAlarm = (NetSDK_PersonDetectAlarm)data;
                loadConfigToUI(personDetectAlarm);
            }else {
                WaitDialog.show(this,"配置信息获取失败！");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    finish();
                },1500);
            }
            new Handler().postDelayed(() -> {
                mViewBinding.waitSpinView.hide();
            },500);
        });
    }

    private void  loadConfigToUI(NetSDK_PersonDetectAlarm personDetectAlarm) {
        //暂时移除开关的监听
        mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(null);
        //三个开关判断(两个字段代表三个开关布防时间)
        boolean isEnableDay = "1".equals(personDetectAlarm.EnableDay);
        boolean isEnableLight = "1".equals(personDetectAlarm.EnableNight);
        mViewBinding.sbEnableAutoZoom.setChecked(personDetectAlarm.change_time_track_enable);
        //灵敏度
        int sensitivity = Integer.parseInt(personDetectAlarm.Sensitivity);
        mViewBinding.tvSensitivitySeekBarValue.setText(sensitivity + "0");
        mViewBinding.mdSenseSeekBar.setProgress(sensitivity);
        mViewBinding.sbEnableHumanAutoZoom.setChecked(personDetectAlarm.track_human_enable);

        //1、布防时间
        if (isSupportCustomDefenderTime){
            armingFlag = Integer.parseInt(personDetectAlarm.arming_flag);
            if (armingFlag == 0){//不布防
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText("不布防");
            }else if (armingFlag==1){//全天
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("全天布防");
            }else if (armingFlag==2){//白天
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("白天布防");
            }else if (armingFlag==3){//晚上
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("晚上布防");
            }else if (armingFlag==4){//自定义
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("自定义布防");
            }
        }else {
            //两个开关判断(两个字段代表三个开关布防时间)
            if (isEnableDay && !isEnableLight){
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 0;
            }else if (!isEnableDay && isEnableLight){
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 1;
            }else if (isEnableDay && isEnableLight){
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 2;
            }else{
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText("全天布防");
            }
            showDefenceTime(mDefenceTime);
        }
        //4、红蓝警灯布防时间
        try{//防止读取不到配置item，造成崩溃
            // A missing or non-numeric alarm_led_enable hides the whole red-blue light row, and
            // mRedBlueLightTime keeps its previous value.
            mRedBlueLightTime = Integer.parseInt(personDetectAlarm.alarm_led_enable);
            showRedBlueLightTime(mRedBlueLightTime);
        }catch (Exception e){
            e.printStackTrace();
            mViewBinding.llRedBlueLightSet.setVisibility(View.GONE);
        }
        //2、推送
        try{
            // The same rule applies to alarm_push: if it cannot be parsed, the push row is hidden.
            mDefencePushTime = Integer.parseInt(personDetectAlarm.alarm_push);
            showPushTime(mDefencePushTime);
        }catch (Exception e){
            e.printStackTrace();
            mViewBinding.llWarningPushSet.setVisibility(View.GONE);
        }
        //4 声音报警
        if (isSupportCustomOtherTime){
            // Same 0..4 coding as arming_flag; on this path a non-numeric enable_flag is not
            // caught.
            enable_flag = Integer.parseInt(personDetectAlarm.audioPlayAction.enable_flag);
            if (enable_flag == 0){
                mViewBinding.sbEnableAudioSet.setChecked(false);
                mViewBinding.tvAudioTimeChoice.setText("不布防");
            }else if (enable_flag==1){//全天
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("全天布防");
            }else if (enable_flag==2){//白天
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("白天布防");
            }else if (enable_flag==3){//晚上
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("晚上布防");
            }else if (enable_flag==4){//自定义
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("自定义布防");
            }
        }else {
            //5声音报警
            boolean isEnableAudioDay = "1".equals(personDetectAlarm.audioPlayAction.Enable);
            boolean isEnableAudioLight = "1".equals(personDetectAlarm.audioPlayAction.EnableNight);
            if (isEnableAudioDay && !isEnableAudioLight){
                mAudioWarningTime = 0;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("白天布防");
            }else if (!isEnableAudioDay && isEnableAudioLight){
                mAudioWarningTime = 1;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("夜晚布防");
            }else if (isEnableAudioDay && isEnableAudioLight){
                mAudioWarningTime = 2;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("全天布防");
            }else {
                mViewBinding.tvAudioTimeChoice.setText("全天布防");
                mViewBinding.sbEnableAudioSet.setChecked(false);
            }
        }
        //音频播放次数与间隔
        mViewBinding.tvAudioTimesChoice.setText(personDetectAlarm.audioPlayAction.Times + "次");
        mViewBinding.tvAudioIntervalChoice.setText(personDetectAlarm.audioPlayAction.Intervel + "秒");

        //原始的布防时间组装
        for(NetSDK_PersonDetectAlarm.Workday mWorkday : personDetectAlarm.mWorkdays){
            String day0TimeStr = "";
            for (int i = 0; i < mWorkday.mTimespans.size(); i++) {
                NetSDK_PersonDetectAlarm.Workday.TimeSpan timeSpan = mWorkday.mTimespans.get(i);
                day0TimeStr += reCombineTimeStr(timeSpan.StartTime) + "-"
                        + reCombineTimeStr(timeSpan.EndTime);
            }
            LogUtils.dTag(TAG, "day:" + mWorkday.Day + ",day0TimeStr:" + day0TimeStr);
        }
        mAudioTimes = personDetectAlarm.audioPlayAction.Times;
        mAudioInterval = personDetectAlarm.audioPlayAction.Intervel;
        //开启开关的监听
        new Handler().postDelayed(() -> {
            mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(onCheckedChangeListenerRegion);
            mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(onCheckedChangeListenerRedBlue);
            mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(onCheckedChangeListenerAudio);
        },800);
    }

    /**
     * Only the label changes, since push has no switch; a code outside 0..4 leaves the old text.
     */
    private void showPushTime(int defencePushTime){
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
      }
    }

    /**
     * Sets both the light switch and its label; codes outside 0..4 leave both untouched.
     */
    private void showRedBlueLightTime(int redBlueLightTime) {
        switch (redBlueLightTime) {
            case 0://不布防
                mViewBinding.sbEnableRedBlueLight.setChecked(false);
                mViewBinding.tvRedBlueTimeChoice.setText("不布防");
                break;
            case 1://全天
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("全天布防");
                break;
            case 2://白天
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("白天布防");
                break;
            case 3://晚上
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("夜晚布防");
                break;
            case 4:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("自定义布防");
                break;
        }
    }

    /**
     * Uses the 0 day, 1 night, 2 all-day coding, not the arming_flag codes; other values leave the
     * label as it was.
     */
    private void showDefenceTime(int defenceTime){
        if (defenceTime == 0){//白天
            mViewBinding.tvDefenceTimeChoice.setText("白天布防");
        }else if (defenceTime == 1){//晚上
            mViewBinding.tvDefenceTimeChoice.setText("夜晚布防");
        }else if (defenceTime == 2){//全天
            mViewBinding.tvDefenceTimeChoice.setText("全天布防");
        }

    }

    private void showDialogBottomAudioIntervalChoice() {
        ArrayList<String> list = new ArrayList<>();
        list.add("0");
        list.add("5");
        list.add("10");
        list.add("15");
        list.add("20");
        TipDialogs.BottomMenu.show(this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // The interval is stored as the menu text in seconds; index 2, for example, stores
                // "10" and shows "10秒".
                mAudioInterval = ""+list.get(index);
                mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval + "秒");
            }
        });
    }

    private void showDialogBottomAudioTimesChoice() {
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        TipDialogs.BottomMenu.show(this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // Play count 1 to 5, stored as the menu text; index 0 stores "1" and shows "1次".
                mAudioTimes = ""+list.get(index);
                mViewBinding.tvAudioTimesChoice.setText(mAudioTimes + "次");
            }
        });
    }

    /**
     * 发送数据到设备
     */
    private void saveDataToDevice() {
        // If the panel is not initialised or no config is loaded, the button does nothing and
        // gives no message.
        if (panelDevice == null || !panelDevice.isInit()) {
            return;
        }
        if (personDetectAlarm == null) {
            return;
        }
        personDetectAlarm.track_human_enable = mViewBinding.sbEnableHumanAutoZoom.isChecked();
        personDetectAlarm.change_time_track_enable = mViewBinding.sbEnableAutoZoom.isChecked();

        //灵敏度
        personDetectAlarm.Sensitivity = "" + mViewBinding.mdSenseSeekBar.getProgress();
        //三个开关判断(两个字段代表三个开关布防时间)
        if (!isSupportCustomDefenderTime){
            if (mViewBinding.sbEnableRegionInvade.isChecked()) {
                switch (mDefenceTime){
                    case 0:
                        personDetectAlarm.EnableDay = "1";
                        personDetectAlarm.EnableNight = "0";
                        break;
                    case 1:
                        personDetectAlarm.EnableDay = "0";
                        personDetectAlarm.EnableNight = "1";
                        break;
                    case 2:
                        personDetectAlarm.EnableDay = "1";
                        personDetectAlarm.EnableNight = "1";
                        break;
                }
            }else {
                personDetectAlarm.EnableDay = "0";
                personDetectAlarm.EnableNight = "0";
            }
        }
        //推送、红蓝警灯与声音报警布防时间
        if (!isSupportCustomOtherTime){
            personDetectAlarm.alarm_push = ""+mDefencePushTime;
            if (mViewBinding.sbEnableRedBlueLight.isChecked()){
                personDetectAlarm.alarm_led_enable=""+mRedBlueLightTime;
            }else {
                personDetectAlarm.alarm_led_enable="0";
            }
            //两个开关判断(两个字段代表三个开关布防时间)
            if (mViewBinding.sbEnableAudioSet.isChecked()){
                switch (mAudioWarningTime){
                    case 0:
                        personDetectAlarm.audioPlayAction.Enable = "1";
                        personDetectAlarm.audioPlayAction.EnableNight = "0";
                        break;
                    case 1:
                        personDetectAlarm.audioPlayAction.Enable = "0";
                        personDetectAlarm.audioPlayAction.EnableNight = "1";
                        break;
                    case 2:
                        personDetectAlarm.audioPlayAction.Enable = "1";
                        personDetectAlarm.audioPlayAction.EnableNight = "1";
                        break;
                }
            }else {
                personDetectAlarm.audioPlayAction.Enable = "0";
                personDetectAlarm.audioPlayAction.EnableNight = "0";
            }
        }
        personDetectAlarm.audioPlayAction.Times = mAudioTimes;
        personDetectAlarm.audioPlayAction.Intervel = mAudioInterval;
        // 重新设置结构体中的xml头信息
        personDetectAlarm.addHead(false);
        // The whole object is serialised, so any field changed earlier on this page or elsewhere
        // goes out in this message.
        String reqXml = personDetectAlarm.toXMLString();
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        int msgCode = Defines.CMD_SET_ALARM_PD;
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_SET_MESSAGE", msgCode, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messages);
        showLoading();
        // The body is encoded as gb2312. Success closes the page with a toast; failure only shows
        // an error toast, so the user can retry.
        try {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"),
                    msgCode, (isSuccess, data) -> {
                hideLoading();
                if (isSuccess) {
                    Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 时间重新拼接的格式
     */
    private String reCombineTimeStr(String timeStr) {
        // A value like "8:5:0" becomes "08:05:00". Input with fewer than three parts, non-numeric
        // parts or a null value is caught and gives an empty result.
        String target = "";
        try {
            String[] tims = timeStr.split(":");
            target = String.format("%02d:%02d:%02d", Integer.parseInt(tims[0].trim()),
                    Integer.parseInt(tims[1].trim()),
                    Integer.parseInt(tims[2].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Any toggle resets mDefenceTime to all-day. On custom devices it also sets arming_flag to "1"
     * (all-day) or "0" and redraws, so turning the switch on shows 全天布防 whatever schedule was
     * stored.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRegion = (view, isChecked) -> {
        mDefenceTime = 2;
        if (!isSupportCustomDefenderTime){
            mViewBinding.tvDefenceTimeChoice.setText("全天布防");
        }else {
            if (personDetectAlarm != null){
                personDetectAlarm.arming_flag = isChecked?"1":"0";
                //需要更新对应的选择态
                showOtherPageSelectState(personDetectAlarm);
            }
        }
    };
    /**
     * Same pattern for the light: on writes alarm_led_enable "1" (all-day), off writes "0"; the
     * fallback path resets mRedBlueLightTime to 1 and the label to all-day.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRedBlue = (view, isChecked) -> {
        mRedBlueLightTime = 1;
        if (!isSupportCustomOtherTime){
            mViewBinding.tvRedBlueTimeChoice.setText("全天布防");
        }else {
            if (personDetectAlarm != null){
                personDetectAlarm.alarm_led_enable = isChecked?"1":"0";
                //需要更新对应的选择态
                showOtherPageSelectState(personDetectAlarm);
            }
        }
    };
    /**
     * Same pattern for audio, using audioPlayAction.enable_flag on custom devices and resetting
     * mAudioWarningTime to 2 (all-day) otherwise.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerAudio = (view, isChecked) -> {
        mAudioWarningTime = 2;
        if (!isSupportCustomOtherTime){
            mViewBinding.tvAudioTimeChoice.setText("全天布防");
        }else {
            if (personDetectAlarm != null){
                personDetectAlarm.audioPlayAction.enable_flag = isChecked?"1":"0";
                //需要更新对应的选择态
                showOtherPageSelectState(personDetectAlarm);
            }
        }
    };
    /**
     * Request code that pairs the file-manager launch with the branch in onActivityResult.
     */
    public static final int GET_AUDIO_FILE_PATH_REQ_CODE = 0X226;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult requestCode:" + requestCode + "-resultCode:" + resultCode);
        // Only result code 1 is accepted, so Activity.RESULT_OK (-1) and cancellation are both
        // ignored here.
        if (resultCode != 1) {
            Log.d(TAG, "resultCode != 1.");
            return;
        }
        if (requestCode == GET_AUDIO_FILE_PATH_REQ_CODE) {
            String path = data.getStringExtra("FILE_NAME");// 选中音频文件路径
            Log.d(TAG, "Get path " + path);
            try {
                mViewBinding.waitSpinView.show();
                // If no success arrives within 10 s, the checker hides the spinner, resets the
                // save button text and shows an error dialog. Only a successful reply stops it, so
                // a failed reply still leads to that dialog.
                timeoutChecker = DialogTimeoutChecker.createChecker(this,
                        mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
                            @Override
                            public void onTimeOut(Object dialog) {
                                // 超时没有收到设置成功回复, 弹出提示框并恢复“保存”按钮
                                mViewBinding.waitSpinView.hide();
                                mViewBinding.btnOk.setText(R.string.save);
                                TipDialogs.showNormalInfoDialog(RegionInvadeSetActivity2.this,
                                        getString(R.string.error),
                                        getString(R.string.setting_change_fail),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                            }
                        });
                timeoutChecker.start(10000L);
                setAudioFile(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the new FileName into the shared config and sends the whole object with the set
     * command. On success the timeout is stopped and the file is played once; the spinner hides
     * either way.
     */
    private void setAudioFile(String path){
        if (panelDevice.isInit()){
            personDetectAlarm.addHead(false);
            personDetectAlarm.audioPlayAction.FileName = path;
            String reqXml = personDetectAlarm.toXMLString();
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            int msgCode = Defines.CMD_SET_ALARM_PD;
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                    "SYSTEM_CONFIG_SET_MESSAGE", msgCode, reqXml);
            LogUtils.dTag(TAG, "messages:" + messages);
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(Charset.forName("gb2312")), msgCode,
                    (isSuccess, data) -> {
                        if (isSuccess) {
                            timeoutChecker.stop();
                            playHasSetAudio(path);//播放已设置的音频
                        }
                        mViewBinding.waitSpinView.hide();
                    });
        }else {
            Toast.makeText(this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
        }
    }

    private void playHasSetAudio(String path) {
        if (panelDevice.isInit()){
            personDetectAlarm.addHead(false);
            String reqXml = makeAudioTextReqXml(path);
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            // Control command code for playback; the reply is not checked.
            int msgCode = 1083;
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE", msgCode, reqXml);
            LogUtils.dTag(TAG, "messages:" + messages);
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(Charset.forName("gb2312")), msgCode,
                    (isSuccess, data) -> {
                    });
        }else {
            Toast.makeText(this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one REQUEST_PARAM element with FileName set to the path and PlayTimes "1", without an
     * XML declaration. Any exception is printed and gives an empty string.
     */
    private String makeAudioTextReqXml( String filePath){
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element root = document.createElement("REQUEST_PARAM");
            document.appendChild(root);
            root.setAttribute("FileName",filePath);
            root.setAttribute("PlayTimes","1");
            Transformer tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            Writer out = new StringWriter();
            PrintWriter outputStream = new PrintWriter(out);
            tf.transform(new DOMSource(document), new StreamResult(outputStream));
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each call creates and shows a new dialog, and the field keeps only the latest one, which
     * hideLoading closes.
     */
    private void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialog(this, "设置中，请稍后...");
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
    public static class Line {
        /**
         * Endpoints of a segment from (x1, y1) to (x2, y2), stored as given.
         */
        public  double x1, y1, x2, y2;

        public Line(double x1, double y1, double x2, double y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        //同步其他页面修改后的配置状态
        if (personDetectAlarm != null){
            showOtherPageSelectState(personDetectAlarm);
        }
    }

    /**
     * Only custom-capable parts are redrawn: defender needs isSupportCustomDefenderTime, and
     * light, push and audio need isSupportCustomOtherTime. Light and push parse errors are only
     * printed, and the rows are not hidden as they are on first load; a non-numeric audio
     * enable_flag is not caught.
     */
    private void showOtherPageSelectState(NetSDK_PersonDetectAlarm personDetectAlarm) {
        //1、布防时间,不布防关闭总开关
        if (isSupportCustomDefenderTime){
            int armingFlag = Integer.parseInt(personDetectAlarm.arming_flag);
            if (armingFlag == 0){//不布防
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText("不布防");
            }else if (armingFlag==1){//全天
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("全天布防");
            }else if (armingFlag==2){//白天
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("白天布防");
            }else if (armingFlag==3){//晚上
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("晚上布防");
            }else if (armingFlag==4){//自定义
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText("自定义布防");
            }
        }

        //红蓝警灯、推送
        if (isSupportCustomOtherTime){
            try{//防止读取不到配置item，造成崩溃
                int alarm_led = Integer.parseInt(personDetectAlarm.alarm_led_enable);
                showRedBlueLightTime(alarm_led);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                int alarm_push = Integer.parseInt(personDetectAlarm.alarm_push);
                showPushTime(alarm_push);
            }catch (Exception e){
                e.printStackTrace();
            }
            //4 声音报警
            int enable_flag = Integer.parseInt(personDetectAlarm.audioPlayAction.enable_flag);
            if (enable_flag == 0){
                mViewBinding.sbEnableAudioSet.setChecked(false);
                mViewBinding.tvAudioTimeChoice.setText("不布防");
            }else if (enable_flag==1){//全天
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("全天布防");
            }else if (enable_flag==2){//白天
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("白天布防");
            }else if (enable_flag==3){//晚上
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("晚上布防");
            }else if (enable_flag==4){//自定义
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText("自定义布防");
            }
        }
    }
}
