/*
 * Reads a camera's video capture settings (brightness, contrast, saturation, sharpness, flips,
 * antiflicker, TV system) over an XML private protocol through a PanelDevice, shows them on
 * sliders, switches and a menu, and writes the whole capture block back after each user change.
 * initData checks that the device is online and has capabilities, then initializes the
 * PanelDevice. On success, loadData starts the preview and realLoadData fetches the config. The
 * reply is cached in lightConfigResponse and drawn by updateUi, and the switch listeners are
 * attached 800 ms later. saveData and resetVideoConfig edit that cached capture object in place
 * and hand it to sendVideoConfig, so nothing can be saved before the first reply arrives.
 */
package com.bravavio.ac18pro.module.video_image_settings;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityImgAdjustBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.xw.repo.BubbleSeekBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import ipc.android.sdk.impl.Defines;

public class VideoImgSettingsActivity extends BaseActivity<ActivityImgAdjustBinding, VideoImgSettingsViewModel> {
    private static final String TAG = VideoImgSettingsActivity.class.getSimpleName();
    private static final String intent_key_device = "device";

    /**
     * Opens the screen only when isSupport is set; otherwise it shows a toast and starts nothing.
     * The device travels as a Serializable extra under the "device" key, which initData reads
     * back.
     */
    public static void startActivity(Context context, CommonDevice ipcCamera) {
        if (!ipcCamera.isSupport) {
            Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, VideoImgSettingsActivity.class);
        intent.putExtra(intent_key_device, ipcCamera);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_img_adjust;
    }

    @Override
    protected Class<VideoImgSettingsViewModel> getViewModel() {

        return VideoImgSettingsViewModel.class;
    }


    private CommonDevice mCommonDevice;

    private PanelDevice panelDevice;

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("图像调节");
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);


        // When the device is offline or unsupported, checkDeviceState only schedules finish()
        // after 1500 ms, so the PanelDevice setup below still runs.
        checkDeviceState();

        // The PanelDevice is keyed by the device's iotId. loadData runs only after init reports
        // success; a failed init shows a toast and closes the screen.
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        panelDevice.init(this, (isSuccess, data) -> {
            if (isSuccess) {
                loadData();
            } else {
                Toast.makeText(this, "数据异常！稍后重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }


    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
        mViewBinding.btnReset.setOnClickListener(v -> {
            resetVideoConfig();
        });

        // Each slider saves only when the finger is released, so one drag sends one set command
        // instead of one per progress step.
        mViewBinding.sbLightValue.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
                saveData();
            }
        });

        mViewBinding.sbContrastRatioValue.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
                saveData();
            }
        });

        mViewBinding.sbSaturationValue.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
                saveData();
            }
        });

        mViewBinding.sbSharpnessValue.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
                saveData();
            }
        });


        mViewBinding.llTvSystemChoice.setOnClickListener(v -> {
            selectHz();
        });
    }

    /**
     * Menu index 0 is 50HZ and index 1 is 60HZ. The label text written here is what saveData later
     * reads to choose the TVSystem value.
     */
    private void selectHz() {
        ArrayList<String> menus = new ArrayList<>();
        menus.add(hz50);
        menus.add(hz60);
        TipDialogs.BottomMenu.show(this, menus, (text, index) -> {
            if (index == 0) {
                mViewBinding.tvTvSystemChoice.setText(hz50);
                saveData();
            } else if (index == 1) {
                mViewBinding.tvTvSystemChoice.setText(hz60);
                saveData();
            }
        });
    }

    /**
     * Overwrites all eight fields of the cached capture block from the current widgets, so a
     * single change resends every value. Until realLoadData has cached a reply, it shows a toast
     * and sends nothing.
     */
    private void saveData() {
        LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture;
        if (lightConfigResponse==null){
            Toast.makeText(VideoImgSettingsActivity.this, "数据未就绪！", Toast.LENGTH_SHORT).show();
            return;
        }else{
            capture = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
        }

        // Progress becomes a decimal string by concatenation, e.g. progress 200 gives "200".
        capture.setBrightness("" + mViewBinding.sbLightValue.getProgress());
        capture.setContrast("" + mViewBinding.sbContrastRatioValue.getProgress());
        capture.setSaturation("" + mViewBinding.sbSaturationValue.getProgress());
        capture.setSharpness("" + mViewBinding.sbSharpnessValue.getProgress());
        capture.setHFlip(mViewBinding.switchH.isChecked() ? "1" : "0");
        capture.setVFlip(mViewBinding.switchV.isChecked() ? "1" : "0");
        capture.setForctAntiflicker(mViewBinding.switchDisFlicker.isChecked() ? "1" : "0");
        // "50HZ" maps to "1", and any other label, including "60HZ", maps to "0". This mirrors the
        // mapping in updateUi.
        capture.setTVSystem(mViewBinding.tvTvSystemChoice.getText().toString().equals(hz50) ? "1" : "0");
        sendVideoConfig(capture);
    }


    private static final String hz50 = "50HZ";
    private static final String hz60 = "60HZ";
    private boolean isVerticalDirection = false;
    private boolean isHorizontalDirection = false;
    private boolean isForctAntiflicker = false;
    /**
     * The 128 defaults equal the levels resetVideoConfig sends. updateUi replaces them with the
     * values parsed from the device.
     */
    private int iBrightness = 128;
    private int iContrast = 128;
    private int iSaturation = 128;
    private int iSharpness = 128;
    private int iTvSystem = 0;

    /**
     * Writes fixed defaults into the cached block: 128 for the four levels, flips and antiflicker
     * off, and TVSystem "1" (50HZ). It then sends the block and redraws from the same mutated
     * object, so the widgets show the defaults without waiting for the device.
     */
    private void resetVideoConfig() {
        LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture;
        if (lightConfigResponse==null){
            Toast.makeText(VideoImgSettingsActivity.this, "数据未就绪！", Toast.LENGTH_SHORT).show();
            return;
        }else{
            capture = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
        }

        capture.setBrightness("128");
        capture.setContrast("128");
        capture.setSaturation("128");
        capture.setSharpness("128");
        capture.setHFlip("0");
        capture.setVFlip("0");
        capture.setForctAntiflicker("0");
        capture.setTVSystem("1");
        sendVideoConfig(capture);
        updateUi(lightConfigResponse);
    }

    private void loadData() {
        // The preview is set up before the fetch, so it plays even if no config reply arrives.
        initPlayer();

        realLoadData();
    }

    private void realLoadData() {

        // Status 1 counts as online here, as in checkDeviceState and sendVideoConfig. Any other
        // status returns silently and leaves lightConfigResponse null, which keeps saveData and
        // resetVideoConfig disabled.
        if (mCommonDevice.getStatus() != 1) {
            return;
        }

        LogUtils.dTag(TAG, "panelDevice is init...");
        String cmdType = "SYSTEM_CONFIG_GET_MESSAGE";
        int msgCode = PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_CAPTURE;
        // The GET request carries an empty body; the message code alone selects the capture block.
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);

        String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), cmdType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messagesBody);
        // Encoded with the platform default charset, whereas the set request in sendVideoConfig is
        // encoded as gb2312.
        byte[] messages=messagesBody.getBytes();
        // The callback casts data to LightConfigResponse. Only a success with non-null data is
        // cached and drawn; any other outcome changes nothing on screen.
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages, msgCode, (isSuccess, data) -> {
            if (isSuccess && data != null) {
                LightConfigResponse response = (LightConfigResponse) data;
                lightConfigResponse = response;
                updateUi(response);

                new Handler().postDelayed(() -> {
                    registerSwitchListener();//因为setCheck方法会触发OncheckListener的回调，所以延时一段时间后再注册，避免频繁回调。
                }, 800);

            }
        });
    }

    /**
     * Each switch change resends the full block through saveData. setOnCheckedChangeListener keeps
     * only one listener per switch, so registering again after another fetch replaces the old
     * listeners rather than adding to them.
     */
    private void registerSwitchListener() {
        mViewBinding.switchV.setOnCheckedChangeListener((switchView, isChecked) -> {
            LogUtils.dTag(TAG, "-----mViewBinding.switchV---" + isChecked);
            saveData();
        });
        mViewBinding.switchH.setOnCheckedChangeListener((switchView, isChecked) -> {
            saveData();
        });
        mViewBinding.switchDisFlicker.setOnCheckedChangeListener((switchView, isChecked) -> saveData());
    }

    /**
     * Drops the request without any message when the device is offline, or when panelDevice is
     * missing or not yet initialized.
     */
    private void sendVideoConfig(LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture) {
        if (mCommonDevice.getStatus() != 1) {
            return;
        }
        if (panelDevice == null) {
            return;
        }
        if (!panelDevice.isInit()) {
            return;
        }

        // The capture object is serialized into an XML body. generateAJNormalConfigString then
        // wraps it with the channel number, command type and message code.
        String reqXml = LightConfigResponse.getLightSetCapture(capture);
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);

        String cmdType = "SYSTEM_CONFIG_SET_MESSAGE";
        int msgCode = Defines.CMD_SET_MEDIA_VIDEO_CAPTURE;

        String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), cmdType, msgCode, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messagesBody);

        byte[] bytes=null;
        // gb2312 encoding; if the charset is unavailable, it shows the error toast and sends
        // nothing.
        try {
            bytes=messagesBody.getBytes("gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtil.showShort("设置出错！");
            return;
        }

        // Only a toast reports the outcome. On failure, the cached block and the widgets keep the
        // user's values and are not reverted.
        PrivateProtocolUtil.p2PSendXml(panelDevice, bytes, msgCode, (isSuccess, data) -> {
            if (isSuccess) {
                ToastUtil.showShort("设置成功！");

            } else {
                ToastUtil.showShort("设置出错！");
            }
        });
    }

    /**
     * The last capture config received from the device, null until the first successful fetch.
     * saveData and resetVideoConfig mutate its capture object in place.
     */
    private LightConfigResponse lightConfigResponse;

    /**
     * Parses each string field to an int and pushes it to its widget in order. Any exception, such
     * as a null or non-numeric field, is caught and printed, and the widgets after that point keep
     * their old state. For example, a bad contrast value leaves saturation onward untouched.
     */
    private void updateUi(LightConfigResponse response) {
        try {
            LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO captureDTO = response.getXmlTopsee().getMessageBody().getCapture();
            String brightness = captureDTO.getBrightness();
            iBrightness = Integer.parseInt(brightness);
            mViewBinding.sbLightValue.setProgress(iBrightness);

            String contrast = captureDTO.getContrast();
            iContrast = Integer.parseInt(contrast);
            mViewBinding.sbContrastRatioValue.setProgress(iContrast);

            String saturation = captureDTO.getSaturation();
            iSaturation = Integer.parseInt(saturation);
            mViewBinding.sbSaturationValue.setProgress(iSaturation);

            String sharpness = captureDTO.getSharpness();
            iSharpness = Integer.parseInt(sharpness);
            mViewBinding.sbSharpnessValue.setProgress(iSharpness);

            String HFlipStr = captureDTO.getHFlip();
            String VFlipStr = captureDTO.getVFlip();
            // Only the exact string "1" turns a flip on; null or any other value means off.
            isVerticalDirection = "1".equals(VFlipStr);
            isHorizontalDirection = "1".equals(HFlipStr);

            mViewBinding.switchH.setChecked(isHorizontalDirection);
            mViewBinding.switchV.setChecked(isVerticalDirection);

            String forctAntiflicker = captureDTO.getForctAntiflicker();
            isForctAntiflicker = "1".equals(forctAntiflicker);
            mViewBinding.switchDisFlicker.setChecked(isForctAntiflicker);

            String tvSystem = captureDTO.getTVSystem();
            iTvSystem = Integer.parseInt(tvSystem);
            // 0 shows 60HZ and 1 shows 50HZ; any other number leaves the label as it was.
            if (iTvSystem == 0) {
                mViewBinding.tvTvSystemChoice.setText(hz60);
            } else if (iTvSystem == 1) {
                mViewBinding.tvTvSystemChoice.setText(hz50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a gun-ball device, it previews the second entry of the channel list rather than the
     * device itself. Either way, the player gets a one-element list and index 0.
     */
    private void initPlayer() {
        ArrayList<CommonDevice> commonDeviceList = new ArrayList<>();
        if (mCommonDevice.isGunBall()) {
            CommonDevice ipcCamera = (CommonDevice) mCommonDevice.getChannelList().get(1);
            commonDeviceList.add(ipcCamera);
        } else {
            commonDeviceList.add(mCommonDevice);
        }
        mViewBinding.videoPlayerFrag.setCurrentDevice(this, commonDeviceList, 0, null);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBinding.videoPlayerFrag.getLayoutParams();
        lp.width = (int) ScreenUtils.getScreenWidth(this);
        // Height is width times 9/16 in integer arithmetic, e.g. a width of 1080 gives 9720 / 16 =
        // 607.
        lp.height = (int) ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.videoPlayerFrag.setLayoutParams(lp);
    }

    /**
     * An offline device (status other than 1), or an empty capability string in
     * GlobalVariable.sAbilityDeviceMap, shows a wait dialog and then dismisses it and finishes
     * after 1500 ms on the main looper.
     */
    private void checkDeviceState() {
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(VideoImgSettingsActivity.this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
        } else {
            String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)) {
                WaitDialog.show(VideoImgSettingsActivity.this, "设备不支持！");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    finish();
                }, 1500);
            }
            // Runs in both the supported and the unsupported branch, so an empty or null
            // capability string is also stored on the device.
            mCommonDevice.setExtraCapabilities(extraCapabilities);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview runs only while the activity is visible; onStop stops it.
        mViewBinding.videoPlayerFrag.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewBinding.videoPlayerFrag.stop();
    }
}
