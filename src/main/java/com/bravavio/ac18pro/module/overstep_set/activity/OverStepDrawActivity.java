/*
 * Screen for drawing the line-crossing alarm: it plays live video of a device and overlays a
 * boundary line view where the user adds, deletes or flips a line. The device comes in through the
 * intent, but the VideoGate config and the line list are read from static fields of
 * OverStepSetActivity2, so that screen must fill them before this one opens. initData loads the
 * config into the two switches and the line view. onPause writes the switch states back into the
 * same shared VideoGate object instead of returning a result. Playback follows onStart and onStop.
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
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;

/**
 * 拌线报警-绘制拌线
 */
public class OverStepDrawActivity extends BaseActivity<ActivityOverStepDrawBinding, OverStepDrawViewModel> {

    public final static String TAG = OverStepDrawActivity.class.getSimpleName();

    /**
     * Extra key written by startActivity and read in initData; the device must be Serializable
     * because initData casts getSerializableExtra.
     */
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    private VideoGate videoGate;

    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, OverStepDrawActivity.class);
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
        // Every button checks videoGate, so it does nothing when no config was loaded; each one
        // acts only on the line at index 0.
        mViewBinding.btnAddLine.setOnClickListener(v -> {
            if (videoGate != null)
                mViewBinding.boundaryLineView.addDefaultLine(0);
        });
        mViewBinding.btnChangeDirection.setOnClickListener(v -> {
            if (videoGate != null) {
                mViewBinding.boundaryLineView.changeDirection();
            }
        });
        mViewBinding.btnDeleteBoundLine.setOnClickListener(v -> {
            if (videoGate != null)
                mViewBinding.boundaryLineView.deleteBoundLine(0);
        });
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("设置拌线报警");
        // Taken from a static field rather than the intent, so it is null unless the settings
        // screen stored a config first.
        videoGate = OverStepSetActivity2.videoGate;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // checkDeviceState does not stop initData. The status check below repeats the online test,
        // so an offline device skips player setup while its dialog counts down.
        checkDeviceState();

        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) && videoGate != null) {
            initPlayer();
            loadConfigToUI(videoGate);
        }
    }

    private void loadConfigToUI(VideoGate videoGateResponse) {
        mViewBinding.sbEnableDrawRect.setChecked(1 == videoGateResponse.alarmAction.drawrect);
        mViewBinding.sbDrawHumanRect.setChecked(1 == videoGateResponse.alarmAction.draw_target);
        mViewBinding.boundaryLineView.setData(OverStepSetActivity2.mLineBeans);
        mViewBinding.boundaryLineView.showLine(0);
    }

    private void initPlayer() {
        ArrayList<CommonDevice> list = new ArrayList<>();
        // For a gun-ball device, the video comes from the channel at index 1, so the channel list
        // needs at least two entries.
        if (mCommonDevice.isGunBall()) {
            CommonDevice tempDevice = mCommonDevice.getChannelList().get(1);
            list.add(tempDevice);
        } else {
            list.add(mCommonDevice);
        }
        mViewBinding.videoPlayerFrag.setCurrentDevice(this, list, 0, null);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBinding.videoPlayerFrag.getLayoutParams();
        lp.width = (int) ScreenUtils.getScreenWidth(this);
        // The height gives a 16:9 box, for example 1080 * 9 / 16 = 607 with integer division. The
        // same params go to the line view so the overlay covers exactly the video area.
        lp.height = ((int) ScreenUtils.getScreenWidth(this) * 9) / 16;
        mViewBinding.videoPlayerFrag.setLayoutParams(lp);
        mViewBinding.boundaryLineView.setLayoutParams(lp);
    }

    private void checkDeviceState() {
        // An offline device shows a notice for 1500 ms, then the screen closes itself.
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
        // Runs on every pause, including finish, so the switch states reach the shared config as 1
        // or 0 whenever the user leaves.
        if (videoGate != null) {
            videoGate.alarmAction.drawrect = mViewBinding.sbEnableDrawRect.isChecked() ? 1 : 0;
            videoGate.alarmAction.draw_target = mViewBinding.sbDrawHumanRect.isChecked() ? 1 : 0;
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
