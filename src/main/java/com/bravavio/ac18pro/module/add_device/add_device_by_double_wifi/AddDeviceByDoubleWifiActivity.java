/*
 * Collects a Wi-Fi SSID and password and passes them to PrepareConfigNetworkActivity, with no
 * check on the Wi-Fi band. initData must create rxPermissions before onStart uses it. onStart asks
 * for fine location each time and, if it is granted, setWifiSSID fills the SSID or offers a link
 * to location settings. onResume only checks that the network type is Wi-Fi, so a 5 GHz connection
 * is not flagged on this screen.
 */
package com.bravavio.ac18pro.module.add_device.add_device_by_double_wifi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWifiDoubleBinding;
import com.bravavio.ac18pro.module.add_device.config_network.PrepareConfigNetworkActivity;
import com.bravavio.ac18pro.util.wifi.XWifiManager;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.Objects;

public class AddDeviceByDoubleWifiActivity extends BaseActivity<ActivityAddDeviceByWifiDoubleBinding, AddDeviceByDoubleWifiViewModel> {

    /**
     * Set in initData and used by onStart, so it is null before initData runs.
     */
    private RxPermissions rxPermissions;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_add_device_by_wifi_double;
    }

    @Override
    protected Class<AddDeviceByDoubleWifiViewModel> getViewModel() {
        return AddDeviceByDoubleWifiViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(R.string.input_wifi_info);
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener((v) -> finish());

        mViewBinding.llWifiDetect.setOnClickListener((v) -> ToastUtil.showShort("WiFi检测"));

        mViewBinding.btnNext.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mViewBinding.etWifiSsid.getText()) || TextUtils.isEmpty(mViewBinding.etWifiPassword.getText())) {
                ToastUtil.showShort("wifi名或密码不能为空！");
            } else if (mViewBinding.etWifiPassword.getText().length() < 8) {
                ToastUtil.showShort(getString(R.string.tip_input_wifi_pwd));
            } else {
                // requireNonNull cannot throw here because the isEmpty check above already handled
                // a null SSID.
                PrepareConfigNetworkActivity.startActivity(this,
                        Objects.requireNonNull(mViewBinding.etWifiSsid.getText()).toString(), mViewBinding.etWifiPassword.getText().toString());
            }
        });

        mViewBinding.cbWifiPswVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // TYPE_CLASS_TEXT is added to either variation so the field stays in the text class.
            // Checked reveals the password; unchecked masks it.
            mViewBinding.etWifiPassword.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        });

        mViewBinding.ivWifiToggle.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs again on every start, so returning from location or Wi-Fi settings reads the SSID
        // again.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
            if (aBoolean) {
                setWifiSSID();
            } else {
                MessageDialog.show(this,
                                getString(R.string.tip),
                                getString(R.string.get_pos_permission),
                                getString(R.string.open_now),
                                getString(R.string.cancel))
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Request code 0 is used for this dialog; the tip link in
                                // setWifiSSID uses 1.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0);
                                return false;
                            }
                        })
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // The hint is shown only if the SSID field is still empty.
                                if (Objects.requireNonNull(mViewBinding.etWifiSsid.getText()).toString().isEmpty()) {
                                    ToastUtil.showShort(getString(R.string.tip_get_ssid_auto));
                                }
                                return false;
                            }
                        });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String networkType = XWifiManager.GetNetworkType(this);
        // Any value other than exactly "WIFI" counts as off Wi-Fi, and the SSID is cleared so that
        // a network the phone has left is not submitted.
        if (!networkType.equals("WIFI")) {
            mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
            mViewBinding.tipConnectRoute.setText(R.string.connect_to_wifi_first);
            mViewBinding.etWifiSsid.setText("");
        }
    }

    private void setWifiSSID() {
        boolean wifiConnected = XWifiManager.isWifiConnected(this);
        // Removes a listener from an earlier run, so the tip opens settings only when set again
        // below.
        mViewBinding.tipConnectRoute.setOnClickListener(null);
        if (wifiConnected) {
            XWifiManager instance = XWifiManager.getInstance();
            String ssid = instance.getSSID();
            // An empty SSID while connected triggers a GPS check. With GPS on, nothing changes.
            if (TextUtils.isEmpty(ssid)) {
                //检测位置模式是否打开
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gpsProviderEnabled) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The link is shown only if some activity can handle the location-settings
                    // intent.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        mViewBinding.tipConnectRoute.setText(R.string.open_gps_to_get_ssid);
                        mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
                        mViewBinding.tipConnectRoute.setOnClickListener(v ->
                                startActivityForResult(intent, 1));
                    }
                }
            } else {
                mViewBinding.etWifiSsid.setText(ssid);
            }
        } else {
            // When not connected, only the tip is shown and the SSID field is left as it is.
            mViewBinding.tipConnectRoute.setText(R.string.connect_to_wifi_first);
            mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
        }
    }
}
