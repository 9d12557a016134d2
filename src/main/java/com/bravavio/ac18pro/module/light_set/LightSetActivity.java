/*
 * Shows and edits a device's lighting settings: when the lights switch on, which light is used,
 * and three sensor or brightness levels. startActivity passes the device in an Intent. initData
 * checks that the device is online and has a capability string, then initializes a PanelDevice.
 * Once that init succeeds, loadData requests the capture config from the device and loadConfigToUI
 * copies it into the String fields and widgets. The listeners keep those fields in step with user
 * input. Save writes the fields back into the fetched response object and sends it, so it does
 * nothing until a fetch has succeeded.
 */
package com.bravavio.ac18pro.module.light_set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLightSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.xw.repo.BubbleSeekBar;

import ipc.android.sdk.com.NetSDK_SysControlString;

import java.io.UnsupportedEncodingException;
import ipc.android.sdk.impl.Defines;

public class LightSetActivity extends BaseActivity<ActivityLightSetBinding,LightSetViewModel> {
    /**
     * Extra key shared by startActivity, which writes the device, and initData, which reads it
     * back.
     */
    private static final String intent_key_device="device";
    private static final String TAG = LightSetActivity.class.getSimpleName();
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    /**
     * Default times shown until loadConfigToUI replaces both with the device's configured night
     * start and end.
     */
    private String lightOpenTimeString="18:00:00";
    private String lightCloseTimeString="08:00:00";
    /**
     * Light-on mode code as used by the radio listener: "0" auto, "1" timed, "6" always on, "7"
     * always off.
     */
    private String lightControlMode;
    /**
     * Light type code: "0" infrared, "1" white light, "2" intelligent double light.
     */
    private String lightChoiceMode;
    /**
     * Device-side value in the range 0-17, held as a string; the seek bar shows it as a
     * percentage.
     */
    private String ircutOpenLedDelay;
    private String lightOffSensitivity;
    private String ledBrightnessValue;
    /**
     * Config fetched by realLoadData; save edits its capture object in place and serializes it
     * again, so save needs a successful fetch first.
     */
    private LightConfigResponse lightConfigResponse;
    private Dialog loadingDialog;

    /**
     * An NVR whose isSupport flag is false gets a toast and no screen; any other device is passed
     * on as a Serializable extra.
     */
    public static void startActivity(Context context, CommonDevice device){
        if (device.isNVR() && !device.isSupport){
            Toast.makeText(context,"设备不支持！",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context,LightSetActivity.class);
        intent.putExtra(intent_key_device,device);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_light_set;
    }

    @Override
    protected Class<LightSetViewModel> getViewModel() {
        return LightSetViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText("灯光控制");
        // checkDeviceState only shows a dialog and schedules finish() 1.5 s later in its failure
        // cases, so the PanelDevice setup below still runs in the meantime.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        checkDeviceState();

        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        // loadData must wait for this callback because every request it sends goes through
        // panelDevice; if init fails the screen closes right away.
        panelDevice.init(this, (isSuccess, object) -> {
            if (isSuccess){
                loadData();
            }else {
                Toast.makeText(this,"数据异常！稍后重试！",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void checkDeviceState() {
        // Any status other than 1 is handled as offline.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this,"设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
        }else {
            // The capability string comes from a global map keyed by iotId and is copied onto the
            // device object; an empty or missing entry means the device is unsupported.
            String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)) {
                WaitDialog.show(this,"设备不支持！");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    finish();
                }, 1500);
            }
            mCommonDevice.setExtraCapabilities(extraCapabilities);
        }
    }

    private void loadData() {
        // The request is sent first and its reply arrives in a callback. The capability-based
        // enabling and visibility below therefore runs before the config values reach the widgets.
        realLoadData();
        //部分UI处理
        String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
        if (!TextUtils.isEmpty(extraCapabilities)){
            LogUtils.dTag(TAG,"能力集："+extraCapabilities);
            //检测能力集
            boolean isLedTypeSetSupport = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LED_TYPE);
            boolean isLedDelaySetSupport = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_IRCUT_LED_DELAY);
            boolean isLowPowerSupport = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LOW_POWER);
            boolean isIrLedPanel = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LEDPANEL_IR);
            boolean isWhiteLedPanel = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LEDPANEL_WHITE);
            boolean isDoubleLedPanel = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LEDPANEL_DOUBLE);
            boolean isPilotPowerLightSupport = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_PILOT_POWER_LIGHT);
            int mPilotPowerLight = mCommonDevice.getPilotPowerLight();
            LogUtils.dTag(TAG,"isLedTypeSetSupport:"+isLedTypeSetSupport);
            LogUtils.dTag(TAG,"isLedDelaySetSupport:"+isLedDelaySetSupport);
            LogUtils.dTag(TAG,"isLowPowerSupport:"+isLowPowerSupport);
            LogUtils.dTag(TAG,"isIrLedPanel:"+isIrLedPanel);
            LogUtils.dTag(TAG,"isWhiteLedPanel:"+isWhiteLedPanel);
            LogUtils.dTag(TAG,"isDoubleLedPanel:"+isDoubleLedPanel);
            LogUtils.dTag(TAG,"isPilotPowerLightSupport:"+isPilotPowerLightSupport);
            LogUtils.dTag(TAG,"mPilotPowerLight:"+mPilotPowerLight);
            // Panel types are tested in order: IR only, then white only, otherwise all three light
            // types. A single-panel device gets only its own type enabled and checked.
            if (isIrLedPanel){
                mViewBinding.ivIntelligentDoubleLight.setEnabled(false);
                mViewBinding.ivInfraredMode.setEnabled(true);
                mViewBinding.ivInfraredMode.setChecked(true);
                mViewBinding.ivWhiteLightMode.setEnabled(false);
            }else if (isWhiteLedPanel){
                mViewBinding.ivIntelligentDoubleLight.setEnabled(false);
                mViewBinding.ivInfraredMode.setEnabled(false);
                mViewBinding.ivWhiteLightMode.setChecked(true);
                mViewBinding.ivWhiteLightMode.setEnabled(true);
            }else {
                mViewBinding.ivIntelligentDoubleLight.setEnabled(true);
                mViewBinding.ivInfraredMode.setEnabled(true);
                mViewBinding.ivWhiteLightMode.setEnabled(true);
            }
            //支持手动开关灯时才显示常开、常关选项
            if (extraCapabilities.contains("ircut_ledmanualswitch")) {
                mViewBinding.ivAlwaysOpen.setVisibility(View.VISIBLE);
                mViewBinding.ivAlwaysClose.setVisibility(View.VISIBLE);
                mViewBinding.viewLine1.setVisibility(View.VISIBLE);
                mViewBinding.viewLine2.setVisibility(View.VISIBLE);
            }else {
                mViewBinding.ivAlwaysOpen.setVisibility(View.GONE);
                mViewBinding.ivAlwaysClose.setVisibility(View.GONE);
                mViewBinding.viewLine1.setVisibility(View.GONE);
                mViewBinding.viewLine2.setVisibility(View.GONE);
            }
        }
    }

    private void realLoadData() {
        // The GET request has an empty XML body; only the command and the channel number in the
        // wrapper select what the device returns.
        String reqXml = "";
        LogUtils.dTag("xtm","reqXml:"+reqXml);
        int messageCmd = PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_CAPTURE;
        String mainCommand = "SYSTEM_CONFIG_GET_MESSAGE";
        String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),mainCommand, messageCmd,reqXml);
        LogUtils.dTag("xtm","messages:"+messagesBody);
        // This body is encoded with the platform default charset, unlike the save path, which uses
        // gb2312. A failed reply does nothing, so lightConfigResponse stays null and the save
        // button stays inert.
        PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes(), messageCmd, (isSuccess, object) -> {
            if (isSuccess){
                lightConfigResponse= (LightConfigResponse) object;
                loadConfigToUI(lightConfigResponse);
            }
        });
    }

    /**
     * Turns the device's string codes into checked radio buttons and enabled states. It also
     * stores those codes in the fields that save sends back.
     */
    private void loadConfigToUI(LightConfigResponse lightConfigResponse) {
        LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
        //开灯模式
        lightControlMode = capture.getIrcutMode();
        mViewBinding.openLightEdit.setEnabled(false);
        mViewBinding.closeLightEdit.setEnabled(false);
        // Any mode other than 6, 7 or 0 falls through to timed mode. Only that mode enables the
        // two time fields.
        if ("6".equals(lightControlMode)) {
            mViewBinding.ivAlwaysOpen.setChecked(true);
        } else if ("7".equals(lightControlMode)) {
            mViewBinding.ivAlwaysClose.setChecked(true);
        } else if ("0".equals(lightControlMode)) {
            mViewBinding.ivAuto.setChecked(true);
        } else {
            mViewBinding.ivTiming.setChecked(true);
            mViewBinding.openLightEdit.setEnabled(true);
            mViewBinding.closeLightEdit.setEnabled(true);
        }
        lightOpenTimeString = capture.getIrcutNightStartTime();
        lightCloseTimeString = capture.getIrcutNightEndTime();
        mViewBinding.openLightEdit.setText(lightOpenTimeString);
        mViewBinding.closeLightEdit.setText(lightCloseTimeString);

        //灯光模式
        lightChoiceMode = capture.getLedMode();
        // An unrecognized LED mode leaves every light type unchecked while lightChoiceMode still
        // holds the raw value.
        if ("0".equals(lightChoiceMode)){
            mViewBinding.ivInfraredMode.setChecked(true);
        }else if ("1".equals(lightChoiceMode)){
            mViewBinding.ivWhiteLightMode.setChecked(true);
        }else if ("2".equals(lightChoiceMode)){
            mViewBinding.ivIntelligentDoubleLight.setChecked(true);
        }

        //环境亮度感应 开灯延迟 步进值
        ircutOpenLedDelay = capture.getIrcutOpenLedDelay();
        //关灯感应 灯光熄灭灵敏度
        lightOffSensitivity = capture.getLightOffSensitivity();
        //补光亮度 灯光亮度等级
        ledBrightnessValue = capture.getLedBrightnessValue();

        //处理滑动条数据
        if (!TextUtils.isEmpty(ircutOpenLedDelay)){
            // The device value is scaled to the seek bar's percent: 17 gives 100, and 9 gives
            // round(52.94) = 53. Non-numeric text would throw NumberFormatException.
            int openLedValue = Integer.parseInt(ircutOpenLedDelay);
            //0-17的数值转换为百分比
            int openLedPercent = Math.round((openLedValue/17f)*100);
            mViewBinding.envBrightSeekBar.setProgress(openLedPercent);
            mViewBinding.tvEnvBrightSeekBarValue.setText(""+openLedPercent);
        }
        if (!TextUtils.isEmpty(lightOffSensitivity)){
            // Sensitivity is shown as the raw device value, with no scaling.
            int closeLedValue = Integer.parseInt(lightOffSensitivity);
            mViewBinding.closeLightSenseSeekBar.setProgress(closeLedValue);
            mViewBinding.tvCloseLightSenseSeekBarValue.setText(""+closeLedValue);
        }
        if (!TextUtils.isEmpty(ledBrightnessValue)){
            // Brightness is also used unscaled; the label adds a percent sign.
            int ledBrightNessValue = Integer.parseInt(ledBrightnessValue);
            mViewBinding.subBrightSenseSeekBar.setProgress(ledBrightNessValue);
            mViewBinding.tvSubBrightSeekBarValue.setText(""+ledBrightNessValue+"%");
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());

        // Every mode-dependent control is disabled first, then only the ones the new mode uses are
        // enabled again. Auto uses the two sensor seek bars, and timed uses the start and end time
        // fields.
        mViewBinding.rgLightOpenTimeMode.setOnCheckedChangeListener((group, checkedId) -> {
            mViewBinding.openLightEdit.setEnabled(false);
            mViewBinding.closeLightEdit.setEnabled(false);
            mViewBinding.envBrightSeekBar.setEnabled(false);
            mViewBinding.closeLightSenseSeekBar.setEnabled(false);
            if (checkedId ==mViewBinding.ivAuto.getId() ) {
                lightControlMode = "0";
                mViewBinding.envBrightSeekBar.setEnabled(true);
                mViewBinding.closeLightSenseSeekBar.setEnabled(true);
            } else if (checkedId == mViewBinding.ivTiming.getId()) {
                mViewBinding.openLightEdit.setEnabled(true);
                mViewBinding.closeLightEdit.setEnabled(true);
                lightControlMode = "1";
            } else if (checkedId == mViewBinding.ivAlwaysOpen.getId()) {
                lightControlMode = "6";
            } else if (checkedId == mViewBinding.ivAlwaysClose.getId()) {
                lightControlMode = "7";
            }
        });

        // Only updates the code field; nothing is sent until save is pressed.
        mViewBinding.rgChoiceLightMode.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==mViewBinding.ivIntelligentDoubleLight.getId()){
                lightChoiceMode = "2";
            }else if (checkedId==mViewBinding.ivInfraredMode.getId()){
                lightChoiceMode = "0";
            }else if (checkedId==mViewBinding.ivWhiteLightMode.getId()){
                lightChoiceMode = "1";
            }
        });

        mViewBinding.openLightEdit.setOnClickListener(v -> {
            // Expects the field to hold "HH:MM:SS"; fewer than three colon-separated parts would
            // throw ArrayIndexOutOfBoundsException.
            String[] split = mViewBinding.openLightEdit.getText().toString().split(":");
            int h = Integer.parseInt(split[0]);
            int m = Integer.parseInt(split[1]);
            int s = Integer.parseInt(split[2]);
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {
                        // Zero-padding keeps the HH:MM:SS shape the parser above needs. For
                        // example, 8, 5, 0 gives "08:05:00".
                        String startTime = String.format("%02d:%02d:%02d", hour, minute, second);
                        lightOpenTimeString = startTime;
                        mViewBinding.openLightEdit.setText(startTime);
                        dialog.dismiss();
                    })
                    .setTitle("请选择开灯时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        mViewBinding.closeLightEdit.setOnClickListener(v -> {
            // Same parsing and formatting as the start time, applied to the light-off time.
            String[] split = mViewBinding.closeLightEdit.getText().toString().split(":");
            int h = Integer.parseInt(split[0]);
            int m = Integer.parseInt(split[1]);
            int s = Integer.parseInt(split[2]);
            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {
                        String endTime = String.format("%02d:%02d:%02d", hour, minute, second);
                        lightCloseTimeString = endTime;
                        mViewBinding.closeLightEdit.setText(endTime);
                        dialog.dismiss();
                    })
                    .setTitle("请选择关灯时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        //保存按钮
        mViewBinding.btnSave.setOnClickListener(v -> {
            // Save requires an initialized panel and a fetched config, because it edits that
            // config rather than building a new one.
            if(panelDevice==null || !panelDevice.isInit()){
                return;
            }
            if (lightConfigResponse==null){
                return;
            }
            LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
            // Every field is copied whether or not the user changed it, so untouched settings go
            // back with the values read by loadConfigToUI.
            capture.setIrcutMode(lightControlMode);
            capture.setIrcutNightStartTime(lightOpenTimeString);
            capture.setIrcutNightEndTime(lightCloseTimeString);
            capture.setLedMode(lightChoiceMode);
            capture.setIrcutOpenLedDelay(ircutOpenLedDelay);
            capture.setLightOffSensitivity(lightOffSensitivity);
            capture.setLedBrightnessValue(ledBrightnessValue);
            // Builds the capture XML from the edited object; it is logged and then wrapped with
            // the SET command and the channel number.
            String reqXml = LightConfigResponse.getLightSetCapture(capture);
            LogUtils.dTag("xtm","====reqXml:"+reqXml);
            int messageCmd = Defines.CMD_SET_MEDIA_VIDEO_CAPTURE;
            String mainCommand = "SYSTEM_CONFIG_SET_MESSAGE";
            String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),mainCommand, messageCmd,reqXml);
            LogUtils.dTag("xtm","send messagesBody:"+messagesBody);
            showLoading();
            try {
                // The body is encoded as gb2312. A missing charset is rethrown unchecked instead
                // of being reported to the user.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), messageCmd, (isSuccess, object) -> {
                    // The loading dialog is closed before the result is checked. Success closes
                    // the screen; failure keeps it open so the user can retry.
                    hideLoading();
                    if (isSuccess){
                        Toast.makeText(this,"设置成功！",Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(this,"设置出错！",Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        });

        mViewBinding.envBrightSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter(){
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The label shows the percentage, but the field stores the 0-17 device value.
                mViewBinding.tvEnvBrightSeekBarValue.setText(""+progress);
                //百分比转换为0-17的数值
                int tempValue = Math.round((progress*17f)/100);
                ircutOpenLedDelay = ""+tempValue;
            }
        });
        mViewBinding.closeLightSenseSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvCloseLightSenseSeekBarValue.setText(""+progress);
                // Stored unscaled, matching the way loadConfigToUI reads it.
                lightOffSensitivity = ""+progress;
            }
        });
        mViewBinding.subBrightSenseSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter(){
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvSubBrightSeekBarValue.setText(""+progress);
                // Stored unscaled as the brightness level the device receives on save.
                ledBrightnessValue = ""+progress;
            }
        });
    }

    /**
     * A new dialog is created on every call and replaces the reference; hideLoading closes only
     * the most recent one.
     */
    private void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialog(this,"设置中，请稍后...");
        loadingDialog.show();
    }
    private void hideLoading() {
        // The null and isShowing checks make a call without a prior showLoading harmless.
        if (loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
