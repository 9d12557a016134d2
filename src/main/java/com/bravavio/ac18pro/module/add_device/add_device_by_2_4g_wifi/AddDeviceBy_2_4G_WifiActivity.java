/*
 * Collects the SSID and password of a Wi-Fi network, refuses to help on a 5 GHz network, and hands
 * the values to PrepareConfigNetworkActivity. initData creates the RxPermissions helper, and
 * onStart needs it. onStart then asks for fine location and, if it is granted, setWifiSSID fills
 * the SSID or offers a link to location settings. onResume, which Android calls after onStart,
 * rechecks the network type and band. The Next button checks both fields before leaving this
 * screen.
 */
package com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWifiBinding;
import com.bravavio.ac18pro.module.add_device.config_network.PrepareConfigNetworkActivity;
import com.bravavio.ac18pro.util.wifi.XWifiManager;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.Objects;

public class AddDeviceBy_2_4G_WifiActivity extends BaseActivity<ActivityAddDeviceByWifiBinding, AddDeviceBy_2_4G_WifiViewModel>{
    /**
     * Set in initData and used by onStart, so it is null until initData has run.
     */
    private RxPermissions rxPermissions;
    /**
     * Kept across resumes so the 5 GHz warning dialog is built once and later only shown again.
     */
    private MessageDialog messageDialog;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_add_device_by_wifi;
    }

    @Override
    protected Class<AddDeviceBy_2_4G_WifiViewModel> getViewModel() {
        return AddDeviceBy_2_4G_WifiViewModel.class;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the settings screens this activity opens,
        // so the SSID is read again after the user changes location or Wi-Fi settings.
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
                                // Request code 0 marks a launch from the permission dialog; the
                                // tip link in setWifiSSID uses 1.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0);
                                return false;
                            }
                        })
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // The hint appears only while the SSID field is empty; a name that
                                // was typed or filled earlier suppresses it.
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
        // Any value other than exactly "WIFI", such as a mobile connection or no connection,
        // counts as off Wi-Fi.
        if (!networkType.equals("WIFI")) {
            mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
            mViewBinding.tipConnectRoute.setText(R.string.connect_to_wifi_first);
            // Clears an SSID filled on an earlier visit so that a network the phone has left is
            // not submitted.
            mViewBinding.etWifiSsid.setText("");
        }else {
            XWifiManager manager = XWifiManager.getInstance();
            if (manager.isWifi5Ghz()) {//是5G架构
                //不支持5G wifi
                mViewBinding.tipConnectRoute.setText(R.string.wifi_5g_no_support);
                // The first resume on 5 GHz creates the dialog. A later resume shows the same
                // dialog again only if it is hidden, so returning from settings still on 5 GHz
                // does not stack dialogs.
                if (messageDialog == null) {
                    messageDialog = MessageDialog.show(this, "提示",
                            getString(R.string.wifi_info_input_switch_wifi), "确定");
                } else {
                    if (!messageDialog.isShow) {
                        messageDialog.show();
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        rxPermissions = new RxPermissions(this);
        mViewBinding.toolbar.toolbarTitle.setText(R.string.input_wifi_info);
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        mViewBinding.llWifiDetect.setOnClickListener(v -> ToastUtil.showShort("WiFi检测"));

        mViewBinding.btnNext.setOnClickListener(v -> {
            // TextUtils.isEmpty treats null as empty, so both fields are non-null after this
            // check. An empty field gets this warning rather than the length warning.
            if (TextUtils.isEmpty(mViewBinding.etWifiSsid.getText()) || TextUtils.isEmpty(mViewBinding.etWifiPassword.getText())) {
                ToastUtil.showShort("wifi名或密码不能为空！");
            } else if (mViewBinding.etWifiPassword.getText().length() < 8) {
                ToastUtil.showShort(getString(R.string.tip_input_wifi_pwd));
            } else {
                PrepareConfigNetworkActivity.startActivity(this,
                        mViewBinding.etWifiSsid.getText().toString(), mViewBinding.etWifiPassword.getText().toString());
            }
        });

        mViewBinding.cbWifiPswVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The variation is combined with TYPE_CLASS_TEXT because a variation alone does not
            // select the text class. Checked shows the password as plain text; unchecked masks it.
            mViewBinding.etWifiPassword.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        });

        mViewBinding.ivWifiToggle.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }

    private void setWifiSSID() {
        boolean wifiConnected = XWifiManager.isWifiConnected(this);
        // Removes a listener left by an earlier run, so the tip opens settings only when this run
        // sets the listener again below.
        mViewBinding.tipConnectRoute.setOnClickListener(null);
        if (wifiConnected) {
            XWifiManager instance = XWifiManager.getInstance();
            String ssid = instance.getSSID();
            // An empty SSID while connected leads to a GPS check. If GPS is already on, nothing
            // changes and the field keeps its content.
            if (TextUtils.isEmpty(ssid)) {
                //检测位置模式是否打开
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gpsProviderEnabled) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The link is offered only when some activity can handle the location-settings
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
            mViewBinding.tipConnectRoute.setText(R.string.connect_to_wifi_first);
            mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
        }
    }
}
