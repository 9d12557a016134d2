/*
 * Shows a registering screen for a device whose P2P id arrives in the launching intent, adds a
 * line naming that id, then after a fixed delay opens BindDeviceActivity in bind-and-rename mode
 * and closes itself. The delayed hand-off runs on a main-looper handler whose pending callbacks
 * are dropped in onDestroy, so leaving by the back arrow before the delay ends cancels it.
 */
package com.bravavio.ac18pro.module.add_device.config_network.register_network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityRegDeviceConnectionBinding;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.framework.common_lib.base.BaseActivity;

/**
 * Shown once the camera being set up has joined the network and answered on the LAN with its P2P
 * id: says the device is being registered, then hands the id on to the bind screen (as the LAN
 * search and QR scan do) and closes.
 */
public class RegDeviceNetConnectionActivity extends BaseActivity<ActivityRegDeviceConnectionBinding, RegDeviceNetConnectionViewModel> {

    /**
     * Extra key written by startActivity and read by initData; both must use this same key.
     */
    private static final String p2pIdIntentKey = "p2pId";
    /** Time the message stays up before the bind screen opens. */
    private static final long FORWARD_DELAY_MS = 1500L;

    /**
     * Bound to the main looper so the delayed hand-off runs on the UI thread; it is owned by this
     * activity and emptied in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mP2pId;

    /**
     * A null id is stored as given, and initData then shows no device line and schedules no
     * hand-off.
     */
    public static void startActivity(Context context, String p2pId) {
        Intent intent = new Intent(context, RegDeviceNetConnectionActivity.class);
        intent.putExtra(p2pIdIntentKey, p2pId);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_reg_device_connection;
    }

    @Override
    protected Class<RegDeviceNetConnectionViewModel> getViewModel() {
        return RegDeviceNetConnectionViewModel.class;
    }

    @Override
    protected void initData() {
        mP2pId = getIntent().getStringExtra(p2pIdIntentKey);
        TextView title = mViewBinding.getRoot().findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText("Register device");
        }
        // With an empty or null id, or a root that isn't a ViewGroup, nothing is scheduled and the
        // screen stays until the user backs out.
        if (!TextUtils.isEmpty(mP2pId) && mViewBinding.getRoot() instanceof ViewGroup) {
            TextView idView = new TextView(this);
            idView.setText("Device: " + mP2pId);
            // 16dp converted to pixels and truncated; at density 2.0 this is 32 px, at 1.5 it is
            // 24 px.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            idView.setPadding(pad, 0, pad, pad);
            ((ViewGroup) mViewBinding.getRoot()).addView(idView);
            // finish follows the start so that backing out of the bind screen doesn't land here
            // again.
            mHandler.postDelayed(() -> {
                BindDeviceActivity.startActivity(this, mP2pId, BindDeviceActivity.BIND_TYPE_BIND_AND_RENAME);
                finish();
            }, FORWARD_DELAY_MS);
        }
    }

    @Override
    protected void initListener() {
        android.view.View back = mViewBinding.getRoot().findViewById(R.id.main_toolbar_iv_left);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, a hand-off still pending after the user left would open the bind screen
        // anyway.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
