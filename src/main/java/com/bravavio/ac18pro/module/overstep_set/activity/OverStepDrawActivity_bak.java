/*
 * Line-crossing alarm drawing screen that works on a VideoGateResponse tree, whose flags are
 * strings. The response and the line list are read from static fields of OverStepSetActivity_bak,
 * and the device comes in through the intent. loadConfigToUI pulls the editable VideoGate node out
 * of the nested XMLTOPSEE and MESSAGEBODY levels, and that node is what the buttons and onPause
 * depend on. Switch states are stored back into that node as the strings "1" and "0" when the
 * screen pauses. Playback follows onStart and onStop.
 */
package com.bravavio.ac18pro.module.overstep_set.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityOverStepDrawBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity_bak;
import com.bravavio.ac18pro.util.protocol.bean.VideoGateResponse;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;

/**
 * 拌线报警-绘制拌线
 */
public class OverStepDrawActivity_bak extends BaseActivity<ActivityOverStepDrawBinding, OverStepDrawViewModel> {

    public final static String TAG = OverStepDrawActivity_bak.class.getSimpleName();

    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    /**
     * Whole response shared with the settings screen; only its nested VideoGate node below is
     * edited.
     */
    private VideoGateResponse videoGateResponse;
    /**
     * Set only in loadConfigToUI, so it stays null while the response is missing.
     */
    private VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate;

    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, OverStepDrawActivity_bak.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_over_step_draw;
    }


    @Override
    protected Class<OverStepDrawViewModel> getViewModel() {
        return OverStepDrawViewModel.class;
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // The buttons test the extracted node, not the response, so they stay inactive until
        // loadConfigToUI has run; each acts on line index 0.
        mViewBinding.btnAddLine.setOnClickListener(v -> {
            if(videoGate != null)
            mViewBinding.boundaryLineView.addDefaultLine(0);
        });
        mViewBinding.btnChangeDirection.setOnClickListener(v -> {
            if(videoGate != null){
                mViewBinding.boundaryLineView.changeDirection();
            }
        });
        mViewBinding.btnDeleteBoundLine.setOnClickListener(v -> {
            if(videoGate != null)
            mViewBinding.boundaryLineView.deleteBoundLine(0);
        });
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("设置拌线报警");
        // Read from a static field, so it is null if the settings screen never stored a response.
        videoGateResponse = OverStepSetActivity_bak.videoGateResponse;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        checkDeviceState();

        // A missing response leaves the config unloaded, so the line buttons and the save in
        // onPause stay inactive.
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            // The player is set up even without a response, so video plays while the line controls
            // stay inactive.
            initPlayer();
            if (videoGateResponse != null) {
                loadConfigToUI(videoGateResponse);
            }
        }
    }

    private void loadConfigToUI(VideoGateResponse videoGateResponse) {
        // The getter chain assumes every nested level is present in the response.
        videoGate = videoGateResponse.getXMLTOPSEE().getMESSAGEBODY().getVideoGate();
        // Only the exact string "1" turns a switch on; null or any other value leaves it off.
        mViewBinding.sbEnableDrawRect.setChecked("1".equals(videoGate.getAlarmAction().getDrawrect()));
        mViewBinding.sbDrawHumanRect.setChecked("1".equals(videoGate.getAlarmAction().getDrawTarget()));
        mViewBinding.boundaryLineView.setData(OverStepSetActivity_bak.mLineBeans);
        mViewBinding.boundaryLineView.showLine(0);
    }

    private void initPlayer() {
        ArrayList<CommonDevice> list = new ArrayList<>();
        if (mCommonDevice.isGunBall()) {
            // A gun-ball device streams from the channel at index 1, so its channel list needs two
            // entries.
            CommonDevice tempDevice = mCommonDevice.getChannelList().get(1);
            list.add(tempDevice);
        } else {
            list.add(mCommonDevice);
        }
        mViewBinding.videoPlayerFrag.setCurrentDevice(this, list, 0, null);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBinding.videoPlayerFrag.getLayoutParams();
        lp.width = (int) ScreenUtils.getScreenWidth(this);
        // 16:9 box from the screen width, for example 1080 * 9 / 16 = 607; the line view reuses it
        // to line up with the video.
        lp.height = ((int) ScreenUtils.getScreenWidth(this) * 9) / 16;
        mViewBinding.videoPlayerFrag.setLayoutParams(lp);
        mViewBinding.boundaryLineView.setLayoutParams(lp);
    }

    private void checkDeviceState() {
        // An offline device shows a notice for 1500 ms and then closes the screen; initData goes
        // on meanwhile but skips the player.
        if (mCommonDevice.getStatus() != 1) {//设备离线
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoGate != null) {
            // Flags are written back as "1" or "0" strings into the shared response node on every
            // pause.
            videoGate.getAlarmAction().setDrawrect(mViewBinding.sbEnableDrawRect.isChecked() ? "1" : "0");
            videoGate.getAlarmAction().setDrawTarget(mViewBinding.sbDrawHumanRect.isChecked() ? "1" : "0");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewBinding.videoPlayerFrag.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewBinding.videoPlayerFrag.stop();
    }
}
