/*
 * Shows a device's system information and runs a firmware check-then-upgrade flow from one button.
 * The device comes from the launch intent, and its identity fields are filled at once. The version
 * query waits until PanelDevice.init succeeds, and each reply is split into type, version and
 * build text. The button's action depends on isDeviceNewFirmware, which needUpdate sets. While an
 * upgrade runs, mInUpgradeState makes the back key ask before leaving and makes refreshConfigToUI
 * treat a changed version as success. Both polling loops are timed by LoadingSpinView callbacks,
 * which send a request on each interval.
 */
package com.bravavio.ac18pro.module.nvr_main_info;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityNvrMainDeviceInfoBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_OTA;
import ipc.android.sdk.impl.Defines;

public class NvrMainDeviceInfoActivity extends BaseActivity<ActivityNvrMainDeviceInfoBinding, NvrMainDeviceInfoViewModel> {
    public static final String TAG = NvrMainDeviceInfoActivity.class.getSimpleName();

    /**
     * This is the extra key under which startActivity stores the serialized CommonDevice and
     * initData reads it back.
     */
    private static final String intent_key_device = "device";
    /**
     * Holds the firmware version from the latest parsed reply; refreshConfigToUI compares it with
     * mLatestVersion.
     */
    String mMyVersion = "";
    CommonDevice mCommonDevice;
    PanelDevice panelDevice;
    /**
     * Only needUpdate sets this, when a check finds new firmware. It switches the button from
     * checking to starting the upgrade, and the upgrade-timeout dialog clears it again.
     */
    boolean isDeviceNewFirmware;
    /**
     * Holds the version read when the screen loads and serves as the baseline: during an upgrade,
     * a reported version different from this one counts as success.
     */
    private String mLatestVersion;

    public static void startActivity(Context context, CommonDevice device) {

        // An NVR flagged as unsupported is stopped here with a toast, and the screen never opens.
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, NvrMainDeviceInfoActivity.class);
        intent.putExtra(intent_key_device, device);
        // Capabilities are looked up by iotId in the global map and set on the same device object
        // before the screen starts.
        String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(device.getIotId());
        device.setExtraCapabilities(extraCapabilities);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_nvr_main_device_info;
    }

    @Override
    protected Class<NvrMainDeviceInfoViewModel> getViewModel() {
        return NvrMainDeviceInfoViewModel.class;
    }

    @Override
    protected void initData() {
        // 标题
        mViewBinding.idToolbarNormal.toolbarTitle.setText("系统信息");

        // The device extra must be present; without it the next line fails on a null device.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.tvDeviceGid.setText(mCommonDevice.getProductKey() + "@" + mCommonDevice.getDeviceName());
        mViewBinding.tvDeviceSerial.setText("" + mCommonDevice.getDeviceSN());
        mViewBinding.tvDeviceType.setText("" + mCommonDevice.getDeviceModel());
        initMyView();

        // The button is hidden before loading starts, so an unsupported device never shows the
        // upgrade control.
        checkSupportState();

        loadData();

    }

    private void loadData() {
        // Status 1 counts as online. Otherwise a wait dialog shows for 1.5 s, and panelDevice is
        // never created, which is why startIpcUpdate and checkIpcUpdate repeat this status check
        // before using it.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> WaitDialog.dismiss(), 1500);
            return;
        }
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        // The version query runs only after init reports success; on failure the screen shows a
        // toast and closes.
        panelDevice.init(this, (isSuccess, data) -> {
            if (!isSuccess) {
                ToastUtil.showShort("网络异常，请稍后重试！");
                finish();
                return;
            }
            realLoadData();
        });
        // The spinner starts right after init is requested; loadConfigToUI or a failed query hides
        // it.
        mViewBinding.waitSpinView.show();


    }

    /**
     * Builds the system-version request for the device's channel and sends it. A successful reply
     * is cast to SystemInfoResponse and shown; a failure hides the spinner and shows a network
     * toast.
     */
    private void realLoadData() {
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        int msgCode = Defines.CMD_GET_SYSTEM_VERSION_INFO;
        String msgType = "SYSTEM_CONTROL_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
            if (isSuccess) {
                SystemInfoResponse systemInfoResponse = (SystemInfoResponse) data;
                loadConfigToUI(systemInfoResponse);
            } else {
                mViewBinding.waitSpinView.hide();
                ToastUtil.showShort("网络异常，请稍后重试！");
            }
        });
    }

    private void initMyView() {

    }

    /**
     * Hides the upgrade button when settings are unsupported; nothing in this class sets it
     * visible again.
     */
    private void checkSupportState() {
        boolean isSupport = mCommonDevice.isSettingsSupport();
        // 系统信息-升级按钮
        if (!isSupport) {
            mViewBinding.btnCtrl.setVisibility(View.GONE);
        }
    }

    /**
     * Handles each version reply while polling after an upgrade starts. Unlike loadConfigToUI, it
     * leaves mLatestVersion untouched, so the comparison below keeps the pre-upgrade baseline.
     */
    final void refreshConfigToUI(SystemInfoResponse data) {
        if (data != null) {
            SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = data.getXmlTopsee().getMessageBody().getResponseParam();
            String fileSystemVersion = responseParam.getFileSystemVersion();
            LogUtils.dTag(TAG, "fileSystemVersion:" + fileSystemVersion);
            try {
                // Example: for "NVR V1.2 build 7", idx is 3 and idx_build is 8, giving version
                // "V1.2", build text " build 7" and device type "NVR".
                int idx = fileSystemVersion.indexOf(" V");
                int idx_build = fileSystemVersion.indexOf(" build");
                String version = fileSystemVersion.substring(idx, idx_build).trim();
                String buildVersionDate = fileSystemVersion.substring(idx_build);
                String deviceType = fileSystemVersion.substring(0, idx);

                mMyVersion = version.trim();
                // In upgrade state the spinner stays up until the version differs from the
                // baseline; an unchanged version leaves the poll running.
                if (mInUpgradeState) {
                    if (!mLatestVersion.equals(mMyVersion)) {
                        // 升级成功
                        mViewBinding.waitSpinView.hide();
                        TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.upgrade_success));
                        mInUpgradeState = false;
                        // After success, the newly reported version is also written to the
                        // latest-version field.
                        mViewBinding.tvDeviceLatestVersion.setText(mMyVersion);
                        mViewBinding.btnCtrl.setEnabled(false);
                        mViewBinding.btnCtrl.setText(R.string.upgrade_success);
                    }

                } else {
                    mViewBinding.waitSpinView.hide();
                }

                mViewBinding.tvDeviceType.setText(deviceType);
                mViewBinding.tvDeviceVersion.setText(mMyVersion);
                mViewBinding.tvDeviceBuildDate.setText(buildVersionDate);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Handles the first version reply. It parses the reply the same way as refreshConfigToUI and
     * seeds both mMyVersion and mLatestVersion with the running version.
     */
    private void loadConfigToUI(SystemInfoResponse data) {
        if (data != null) {
            SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = data.getXmlTopsee().getMessageBody().getResponseParam();
            String fileSystemVersion = responseParam.getFileSystemVersion();
            LogUtils.dTag(TAG, "fileSystemVersion:" + fileSystemVersion);
            try {
                // With "NVR V1.2 build 7", substring(3, 8) is " V1.2", which trims to "V1.2", and
                // substring(0, 3) is "NVR".
                int idx = fileSystemVersion.indexOf(" V");
                int idx_build = fileSystemVersion.indexOf(" build");
                String version = fileSystemVersion.substring(idx, idx_build).trim();
                String buildVersionDate = fileSystemVersion.substring(idx_build);
                String deviceType = fileSystemVersion.substring(0, idx);

                // Both fields get the same value here; refreshConfigToUI detects a finished
                // upgrade when this equality breaks.
                mLatestVersion=mMyVersion = version.trim();

                mViewBinding.waitSpinView.hide();
                mViewBinding.tvDeviceType.setText(deviceType);
                mViewBinding.tvDeviceVersion.setText(mMyVersion);
                mViewBinding.tvDeviceBuildDate.setText(buildVersionDate);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void initListener() {
        // The toolbar back arrow finishes the screen directly, without the upgrade confirmation
        // that the hardware back key gets.
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnCtrl.setOnClickListener(view -> {
            // The first click runs the check; once needUpdate sets isDeviceNewFirmware, the next
            // click starts the upgrade.
            if (isDeviceNewFirmware) {
                startIpcUpdate();
            } else {
                checkIpcUpdate();
            }
        });
    }


    /**
     * Asks for confirmation, then sends the start-upgrade command. On success it polls the version
     * every 5 s for up to 360 s, using the same show(total, interval) pattern as the check.
     * Polling ends when refreshConfigToUI sees a new version or the poll times out.
     */
    private void startIpcUpdate() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.upgrade_tip),
                getString(R.string.begin_upgrade), (dialog, which) -> {
                    // This flag is set before the command is sent, so from here on the back key
                    // asks before leaving, even if the command fails.
                    mInUpgradeState = true;
                    String reqXml = "";
                    LogUtils.dTag(TAG, "reqXml:" + reqXml);
                    int msgCode = Defines.CMD_OTA_START_UPGRADE;
                    String msgType = "SYSTEM_CONTROL_MESSAGE";
                    String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                    LogUtils.dTag(TAG, "messages:" + messages);
                    mViewBinding.waitSpinView.show();
                    PrivateProtocolUtil.p2PSendXml(panelDevice,
                            messages.getBytes(), msgCode,
                            (isSuccess, data) -> {
                                if (isSuccess) {
                                    mViewBinding.btnCtrl.setEnabled(false);
                                    mViewBinding.btnCtrl.setText(R.string.upgrading);
                                    // Each interval sends a fresh version request. Replies go to
                                    // refreshConfigToUI; failed replies are ignored, and the next
                                    // tick tries again.
                                    mViewBinding.waitSpinView.show(360, 5, new LoadingSpinView.OnLoadingStatusListener() {
                                        @Override
                                        public void onLoadingInterval() {
                                            // 开始升级后监听升级返回信息.
                                            try {
                                                String reqXml = "";
                                                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                                                int msgCode = Defines.CMD_GET_SYSTEM_VERSION_INFO;
                                                String msgType = "SYSTEM_CONTROL_MESSAGE";
                                                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                                                LogUtils.dTag(TAG, "messages:" + messages);
                                                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess1, data1) -> {
                                                    if (isSuccess1) {
                                                        SystemInfoResponse systemInfoResponse = (SystemInfoResponse) data1;
                                                        refreshConfigToUI(systemInfoResponse);
                                                    }
                                                });
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onLoadingRemainTime(int second) {
                                            // Shows the remaining time on the button, for example
                                            // the upgrading label followed by "(120s)".
                                            mViewBinding.btnCtrl.setText(getString(R.string.upgrading) + "(" + second + "s)");
                                        }

                                        @Override
                                        public void onLoadingTimeout() {
                                            mViewBinding.btnCtrl.setText(R.string.upgrading);
                                            // The dialog can only be closed with its button. That
                                            // button's handler returns the screen to check mode by
                                            // re-enabling the button and clearing
                                            // isDeviceNewFirmware.
                                            TipDialogs.showNormalInfoDialog(NvrMainDeviceInfoActivity.this, getString(R.string.tip), getString(R.string.upgrade_timeout), (dialog1, which1) -> {
                                                mViewBinding.btnCtrl.setEnabled(true);
                                                mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                                                isDeviceNewFirmware = false;
                                            }).setCanCancel(false);
                                        }
                                    });
                                    // The polling above is already running when this result is
                                    // read; a Result other than "0" only shows a toast.
                                    NetSDK_OTA.NetSDK_StartUpgradeOrProgress start = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) data;
                                    Log.d(TAG, "CMD_OTA_START_UPGRADE Result:" + start.Result);
                                    // 0 表示正常，其他的都表示错误信息
                                    if (!start.Result.equals("0")) {
                                        ToastUtils.showShort(R.string.upgrade_start_fail);
                                    }
                                } else {
                                    // If the command itself fails, the spinner is hidden and no
                                    // polling starts.
                                    ToastUtils.showShort(R.string.upgrade_start_fail);
                                    mViewBinding.waitSpinView.hide();
                                }
                            });
                }, getString(R.string.cancel));
    }

    private void checkIpcUpdate() {
        // 判断设备是否在线
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled during the check, so another tap cannot start a second poll.
        mViewBinding.btnCtrl.setEnabled(false);
        mViewBinding.btnCtrl.setText(R.string.tip_waitting);
        // Polls the update check (code 1098) every 4 s for up to 22 s; the button stays disabled
        // until needUpdate re-enables it or the check times out.
        mViewBinding.waitSpinView.show(22, 4, new LoadingSpinView.OnLoadingStatusListener() {
            @Override
            public void onLoadingInterval() {
                // Each tick sends a new check request, and only successful replies reach
                // needUpdate.
                String reqXml = "";
                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                int msgCode = Defines.CMD_OTA_CHECK_UPDATE;
                String msgType = "SYSTEM_CONTROL_MESSAGE";
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                LogUtils.dTag(TAG, "messages:" + messages);
                mViewBinding.waitSpinView.show();
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                    if (isSuccess) {
                        CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) data;
                        needUpdate(checkHardWareUpdate);
                    }
                });
            }

            @Override
            public void onLoadingRemainTime(int second) {

            }

            @Override
            public void onLoadingTimeout() {
                // On timeout the button returns to its check state, and a long toast reports the
                // timeout.
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnCtrl.setEnabled(true);
                mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                Toast.makeText(NvrMainDeviceInfoActivity.this, R.string.start_upgrade_timeout, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Acts on the Result string of a check reply; each branch sets up the button for the next
     * step.
     */
    private void needUpdate(CheckHardWareUpdate checkHardWareUpdate) {
        try {
            CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = checkHardWareUpdate.getXmlTopsee().getMessageBody().getResponseParam();
            String result = responseParam.getResult();
            // On "2", the spinner stops and the new-version text is shown. The button is
            // re-enabled as the start button, and isDeviceNewFirmware routes the next click to
            // startIpcUpdate.
            if (result.equals("2")) {
                mViewBinding.waitSpinView.hide();
                Toast.makeText(this, R.string.version_new_to_update, Toast.LENGTH_LONG).show();
                mViewBinding.tvDeviceLatestVersion.setText("新版本");
                mViewBinding.btnCtrl.setEnabled(true);
                mViewBinding.btnCtrl.setText(R.string.start_firmware_upgrade);

                isDeviceNewFirmware = true;
            } else if (result.equals("-1")) {
                mViewBinding.waitSpinView.hide();
                mViewBinding.tvDeviceLatestVersion.setText(R.string.version_latest);
                mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                mViewBinding.btnCtrl.setEnabled(false);
            } else if (result.equals("1")) {
                Log.d(TAG, "checking..");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mViewBinding.tvDeviceLatestVersion.setText(R.string.version_latest);
            mViewBinding.btnCtrl.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Becomes true when the user confirms an upgrade and false only when refreshConfigToUI sees a
     * changed version; OnExitSure reads it to decide whether to confirm.
     */
    boolean mInUpgradeState = false;

    /**
     * Finishes at once unless an upgrade is in progress; in that case a yes/no dialog decides.
     */
    void OnExitSure() {
        Log.d(TAG, "OnExitSure " + mInUpgradeState);
        if (mInUpgradeState) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.upgrade_tip_exit_ipc),
                    getString(R.string.yes), (dialog, which) -> {
                        finish();
                    }, getString(R.string.no));
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and routed to OnExitSure, so the default back handling
        // never runs; other keys pass through to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                OnExitSure();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
