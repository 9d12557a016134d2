/*
 * Presents the add-device menu, where each of four options starts a pairing flow for one
 * connection type. The single-band and dual-band Wi-Fi options launch their own activities with
 * plain intents. The 4G and wired options both open QRCodeActivity2 and differ only in the mode
 * string passed to it. The toolbar back arrow just finishes the screen.
 */
package com.bravavio.ac18pro.module.add_device;

import android.content.Intent;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceBinding;
import com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi.AddDeviceBy_2_4G_WifiActivity;
import com.bravavio.ac18pro.module.add_device.add_device_by_double_wifi.AddDeviceByDoubleWifiActivity;
import com.bravavio.ac18pro.module.qr_code.QRCodeActivity2;
import com.framework.common_lib.base.BaseActivity;

public class AddDeviceActivity extends BaseActivity<ActivityAddDeviceBinding, AddDeviceViewModel> {
    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected Class<AddDeviceViewModel> getViewModel() {
        return AddDeviceViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbarLayout.toolbarTitle.setText("添加设备");
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbarLayout.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.llCameraWifi.setOnClickListener(v -> startActivity(new Intent(this, AddDeviceBy_2_4G_WifiActivity.class)));
        mViewBinding.llCameraDoubleWifi.setOnClickListener(v -> startActivity(new Intent(this, AddDeviceByDoubleWifiActivity.class)));
        // The only difference between this option and the wired one below is the string handed to
        // QRCodeActivity2, so that screen must branch on it.
        mViewBinding.llCamera4GWifi.setOnClickListener(v -> QRCodeActivity2.startActivity(this, "4g_device"));
        mViewBinding.llCameraCable.setOnClickListener(v -> QRCodeActivity2.startActivity(this, "wire_device"));
    }
}
