/*
 * Holds the Wi-Fi name and password between the previous step and the camera set-up screen:
 * startActivity packs them into the intent, initData unpacks them and starts with the tone
 * unconfirmed, and the listeners move on, open the reset instructions or toggle the confirmation.
 * mToneHeard and the Next button's enabled state change together, only through setToneHeard.
 */
package com.bravavio.ac18pro.module.add_device.config_network;

import android.content.Context;
import android.content.Intent;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityConfigNetworkBinding;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.ScanQrAndVoceConfigNetWorkActivity;
import com.bravavio.ac18pro.module.add_device.reset_device_tips.ResetDeviceTipsActivity;
import com.framework.common_lib.base.BaseActivity;

/**
 * Step between entering the Wi-Fi and setting the camera up: asks to power the camera on and wait
 * for its prompt tone. "Next" is enabled once the user confirms hearing the tone, and passes the
 * Wi-Fi name and password on to the scan/sound-wave set-up; without a tone the user is sent to the
 * reset instructions.
 */
public class PrepareConfigNetworkActivity extends BaseActivity<ActivityConfigNetworkBinding, PrepareConfigNetworkViewModel> {

    /**
     * Extra keys shared by startActivity and initData; changing one side alone leaves the fields
     * null.
     */
    private static final String wifiNameIntentKey = "wifiName";
    private static final String wifiPswIntentKey = "wifiPsw";

    private String mWifiName;
    private String mWifiPsw;
    private boolean mToneHeard;

    public static void startActivity(Context context, String wifiName, String wifiPsw) {
        Intent intent = new Intent(context, PrepareConfigNetworkActivity.class);
        intent.putExtra(wifiNameIntentKey, wifiName);
        intent.putExtra(wifiPswIntentKey, wifiPsw);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_config_network;
    }

    @Override
    protected Class<PrepareConfigNetworkViewModel> getViewModel() {
        return PrepareConfigNetworkViewModel.class;
    }

    @Override
    protected void initData() {
        mWifiName = getIntent().getStringExtra(wifiNameIntentKey);
        mWifiPsw = getIntent().getStringExtra(wifiPswIntentKey);
        mViewBinding.toolbar.toolbarTitle.setText("Prepare the camera");
        mViewBinding.exampleImage.setImageResource(R.mipmap.ic_connect_power);
        // Disables Next until the user taps the tone tip, and draws the unchecked mark.
        setToneHeard(false);
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // Each tap flips the confirmation, so a second tap disables Next again.
        mViewBinding.tvBottomTip.setOnClickListener(v -> setToneHeard(!mToneHeard));
        mViewBinding.retryConfigTip.setOnClickListener(v ->
                startActivity(new Intent(this, ResetDeviceTipsActivity.class)));
        mViewBinding.btnNext.setOnClickListener(v -> {
            // The values pass on as received, null included when the intent lacked them.
            ScanQrAndVoceConfigNetWorkActivity.startActivity(this, mWifiName, mWifiPsw);
        });
    }

    private void setToneHeard(boolean heard) {
        mToneHeard = heard;
        mViewBinding.btnNext.setEnabled(heard);
        android.graphics.drawable.Drawable mark = getResources().getDrawable(
                heard ? R.mipmap.ic_config_check : R.mipmap.ic_config_un_check, getTheme());
        // 18dp in pixels, e.g. 36 at density 2.0, which makes the padding 12.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        // setCompoundDrawablesRelative draws the drawable at the bounds it already has, so they
        // are fixed here before it is attached.
        mark.setBounds(0, 0, size, size);
        mViewBinding.tvBottomTip.setCompoundDrawablePadding(size / 3);
        mViewBinding.tvBottomTip.setCompoundDrawablesRelative(mark, null, null, null);
    }
}
