/*
 * Shows and edits a device's audio capture settings: input and playback volume, amplifier, echo
 * cancellation and pick-up. initData reads the device from the intent and closes the screen if the
 * device is offline. Otherwise it fetches the current config over the panel device's
 * private-protocol XML channel, initializing that panel device first if needed. NVRs and other
 * devices use separate request overloads and response types, and the reply is kept in one of two
 * fields. Saving writes the control values back into that cached reply and sends it as a set
 * message, closing the screen on success.
 */
package com.bravavio.ac18pro.module.audio_set;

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
import com.bravavio.ac18pro.databinding.ActivityAudioSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.AudioConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.NvrAudioConfigResponse;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.WaitDialog;

import java.io.UnsupportedEncodingException;
import ipc.android.sdk.impl.Defines;

public class AudioSetActivity extends BaseActivity<ActivityAudioSetBinding, AudioSetViewModel>{
    private static final String TAG = AudioSetActivity.class.getSimpleName();
    /**
     * This extra key is shared by the launcher and initData to pass the Serializable device.
     */
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;
    /**
     * These tokens are matched as substrings of the device's extra capabilities string to decide
     * which optional rows are shown.
     */
    public static String FUNCTION_MUTE_PTZ_TURN = "mute_ptz_turn";//拾音
    public static String FUNCTION_AEC_ENABLE = "aec_enable";//回声消除

    /**
     * This is looked up in GlobalVariable.sPanelDeviceMap by iot id, and both the read and save
     * requests go through it.
     */
    private PanelDevice panelDevice;
    /**
     * The last successful non-NVR read is stored here; its DTO is edited and re-sent on save.
     * realLoadData fills either this or the NVR field, chosen by isNVR.
     */
    private AudioConfigResponse audioConfigResponse;
    private NvrAudioConfigResponse nvrAudioConfigResponse;
    /**
     * Each showLoading call replaces this, so hideLoading dismisses only the newest dialog.
     */
    private Dialog loadingDialog;

    public static void startActivity(final Context context, CommonDevice commonDevice) {
        // An NVR opens the screen only when isSupport is set; otherwise a toast appears and
        // nothing starts. Every other device opens unconditionally.
        if(commonDevice.isNVR()){
            if(commonDevice.isSupport){
                Intent intent = new Intent(context, AudioSetActivity.class);
                intent.putExtra(intent_key_device, commonDevice);
                context.startActivity(intent);
            }else{
                Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            }
        }else{
            Intent intent = new Intent(context, AudioSetActivity.class);
            intent.putExtra(intent_key_device, commonDevice);
            context.startActivity(intent);
        }

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_audio_set;
    }

    @Override
    protected Class<AudioSetViewModel> getViewModel() {
        return AudioSetViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText("声音设置");
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // checkDeviceState shows the offline notice and schedules finish. getAudioData repeats the
        // status test, so no request goes out for an offline device.
        checkDeviceState();
        getAudioData();
    }

    private void checkDeviceState(){
        // Any status other than 1 counts as offline: a wait dialog stays for 1500 ms, then the
        // activity closes.
        if(mCommonDevice.getStatus() != 1){
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(()->{
                WaitDialog.dismiss();
                finish();
            }, 1500);
        }
    }

    private void getAudioData() {
        if(mCommonDevice.getStatus() != 1){
            return;
        }

        // Capabilities arrive as one string, and a row shows when the string contains its token
        // anywhere; a null or empty string hides both rows.
        String extraCapabilities = mCommonDevice.getExtraCapabilities();

        //拾音
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains(FUNCTION_MUTE_PTZ_TURN)) {
            mViewBinding.pickUpLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.pickUpLayout.setVisibility(View.GONE);
        }

        //回声消除
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains(FUNCTION_AEC_ENABLE)) {
            mViewBinding.aecLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.aecLayout.setVisibility(View.GONE);
        }

        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        // Without a panel device the method toasts and stops, leaving the controls at their layout
        // defaults.
        if (panelDevice == null) {
            Toast.makeText(this, "物模型为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // An already initialized device loads at once; otherwise init runs first, and a failed
        // init closes the screen.
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(this, (isSuccess, data) -> {
                if (!isSuccess) {
                    ToastUtil.showShort("物模型初始化失败！");
                    finish();
                } else {
                    realLoadData();
                }
            });
        }
    }

    private void realLoadData() {
        String reqXml = "";
        LogUtils.dTag("xtm", "reqXml:" + reqXml);
        // The get request has an empty body; the command code and channel number select what the
        // device returns.
        int msgCode = Defines.CMD_GET_MEDIA_AUDIO_CONFIG;
        String messages =
                PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", msgCode, reqXml);
        LogUtils.dTag("xtm", "isNvr:" + mCommonDevice.isNVR() + ",messages:" + messages);
        // NVRs use the overload with the extra "isNvr" tag, and their reply is cast to
        // NvrAudioConfigResponse.
        if (mCommonDevice.isNVR()) {
            PrivateProtocolUtil.p2PSendXml("isNvr", panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                if (isSuccess) {
                    nvrAudioConfigResponse = (NvrAudioConfigResponse) data;
                    NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO = nvrAudioConfigResponse.getXmlTopsee().getMessageBody().getAudio().getCapture();
                    loadConfigToNvrUI(captureDTO);
                } else {
                    // A failure string starting with "unsupport" means the device rejects the
                    // command: a dialog shows for 2000 ms, then the screen closes. Any other
                    // failure, including a null or non-string payload, only shows a toast.
                    if (data != null && data instanceof String) {
                        String errorMsg = (String) data;
                        if (errorMsg.startsWith("unsupport")) {
                            WaitDialog.show(this, "设备不支持！");
                            new Handler(Looper.getMainLooper()).postDelayed(()->{
                                WaitDialog.dismiss();
                                finish();
                            }, 2000);
                        } else {
                            Toast.makeText(this, "获取数据异常！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "获取数据异常！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                if (isSuccess) {
                    audioConfigResponse = (AudioConfigResponse) data;
                    // Walking the nested reply and parsing its numbers happens inside this try. A
                    // missing node or a non-numeric value therefore ends in a toast with the
                    // exception message.
                    try {
                        AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO = audioConfigResponse.getXmlTopsee().getMessageBody().getAudio().getCapture();
                        loadConfigToUI(captureDTO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "数据获取异常：" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }


    /**
     * This method sets only volume, playback volume and amplify; the echo-cancel and pick-up
     * switches are left untouched on the NVR path.
     */
    private void loadConfigToNvrUI(NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO) {
        // Volumes arrive as strings and are parsed to floats for the seek bar, for example "75"
        // gives progress 75.0.
        mViewBinding.volumeSeekBar.setProgress(Float.parseFloat(captureDTO.getVolume()));
        mViewBinding.volumePlaySeekBar.setProgress(Float.parseFloat(captureDTO.getVolumePlay()));
        // Only the exact string "1" turns a switch on; "0" or any other value leaves it off.
        mViewBinding.sbAmplifyOn.setChecked(captureDTO.getAmplify().equals("1"));
    }

    private void loadConfigToUI(AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO) {
        mViewBinding.volumeSeekBar.setProgress(Float.parseFloat(captureDTO.getVolume()));
        mViewBinding.volumePlaySeekBar.setProgress(Float.parseFloat(captureDTO.getVolumePlay()));
        mViewBinding.sbAmplifyOn.setChecked(captureDTO.getAmplify().equals("1"));
        // The non-NVR reply also sets echo-cancel and pick-up, even when getAudioData has hidden
        // their rows.
        mViewBinding.sbAecOn.setChecked(captureDTO.getAecEnable().equals("1"));
        mViewBinding.sbPickUp.setChecked(captureDTO.getMutePtzTurn().equals("1"));
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnSave.setOnClickListener(view -> saveData2Device());

        // On every scroll of the container, both seek bars get their offset correction call.
        mViewBinding.scrollViewContainer.getViewTreeObserver().addOnScrollChangedListener(() -> {
            mViewBinding.volumeSeekBar.correctOffsetWhenContainerOnScrolling();
            mViewBinding.volumePlaySeekBar.correctOffsetWhenContainerOnScrolling();
        });
    }

    //保存设置信息到设备
    private void saveData2Device() {
        // Nothing is sent until the panel device is initialized and a reply has been stored;
        // pressing save before that does nothing.
        if(panelDevice != null && panelDevice.isInit()){
            // Progress values are ints, so 60 becomes "60" below, and a checked switch becomes "1"
            // while an unchecked one becomes "0".
            int volumeInput = mViewBinding.volumeSeekBar.getProgress();
            int volumeOutput = mViewBinding.volumePlaySeekBar.getProgress();
            boolean amplifyOn = mViewBinding.sbAmplifyOn.isChecked();
            boolean aecOn = mViewBinding.sbAecOn.isChecked();
            boolean pickUpOn = mViewBinding.sbPickUp.isChecked();
            if(audioConfigResponse != null){
                //非NVR数据下发
                AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO audioDTO = audioConfigResponse.getXmlTopsee().getMessageBody().getAudio();
                AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO = audioDTO.getCapture();
                captureDTO.setVolume(volumeInput + "");
                captureDTO.setVolumePlay(volumeOutput + "");
                captureDTO.setAmplify(amplifyOn?"1":"0");
                captureDTO.setAecEnable(aecOn?"1":"0");
                captureDTO.setMutePtzTurn(pickUpOn?"1":"0");

                // The whole audio node is serialized into the set body, not just the capture part.
                String audioConfigString = AudioConfigResponse.getAudioConfigString(audioDTO);
                LogUtils.dTag(TAG, "audioConfigString==>" + audioConfigString);
                int msgCode = Defines.CMD_SET_MEDIA_AUDIO_CAPTURE;
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", msgCode, audioConfigString);
                LogUtils.dTag("xtm", "send messagesBody:" + messages);
                showLoading();
                try {
                    // The set message is encoded as GB2312, and the checked encoding exception is
                    // rethrown unchecked. On success a toast shows and the screen closes; on
                    // failure it stays open so the user can retry.
                    PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), msgCode, (boolean success, Object data) -> {
                        hideLoading();
                        if (success) {
                            Toast.makeText(AudioSetActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AudioSetActivity.this, "设置出错！", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }



            }

            if(nvrAudioConfigResponse != null){
                //NVR数据下发
                NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO audioDTO = nvrAudioConfigResponse.getXmlTopsee().getMessageBody().getAudio();
                NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO  = audioDTO.getCapture();
                // The NVR path writes only volume, playback volume and amplify, matching what
                // loadConfigToNvrUI shows.
                captureDTO.setVolume(volumeInput + "");
                captureDTO.setVolumePlay(volumeOutput + "");
                captureDTO.setAmplify(amplifyOn?"1":"0");

                String audioConfigString = NvrAudioConfigResponse.getAudioConfigString(audioDTO);
                LogUtils.dTag(TAG, "audioConfigString==>" + audioConfigString);
                int msgCode = Defines.CMD_SET_MEDIA_AUDIO_CAPTURE;
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", msgCode, audioConfigString);
                LogUtils.dTag("xtm", "send messagesBody:" + messages);
                showLoading();
                try {
                    PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), msgCode, (boolean success, Object data) -> {
                        hideLoading();
                        if (success) {
                            Toast.makeText(AudioSetActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AudioSetActivity.this, "设置出错！", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }

            }

        }
    }

    private void showLoading(){
        loadingDialog = DialogUtils.createLoadingDialog(this, "设置中，请稍后...");
        loadingDialog.show();
    }

    private void hideLoading(){
        // The dialog is dismissed only when one exists and is showing, so a repeated call does
        // nothing more.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
