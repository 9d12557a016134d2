/*
 * Shows a device's identity and firmware version, and runs a firmware check-and-upgrade flow over
 * the device's private protocol. startActivity packs the device into the intent. initData fills
 * the static labels, hides rows this kind of device lacks, then calls loadData, whose PanelDevice
 * init leads to realLoadData and, through the reply, to loadConfigToUI. The action button
 * alternates between checkIpcUpdate and startIpcUpdate. The first polls for a newer version and
 * stores it in mLatestVersion; the second sends the upgrade and then polls the version until
 * loadConfigToUI sees it equal mLatestVersion. mInUpgradeState, isDeviceNewFirmware and the
 * button's state are shared between these steps, and the back key goes through OnExitSure.
 */
package com.bravavio.ac18pro.module.device_info;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityDeviceInfoBinding;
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

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import ipc.android.sdk.impl.Defines;

public class DeviceInfoSetActivity extends BaseActivity<ActivityDeviceInfoBinding, DeviceInfoSetViewModel> {

    public static final String TAG = DeviceInfoSetActivity.class.getSimpleName();
    private static final String intent_key_device = "device";

    CommonDevice mCommonDevice;
    PanelDevice panelDevice;

    /**
     * Refuses to open for an NVR whose isSupport flag is false and shows a toast instead.
     * Otherwise the device travels as a Serializable extra, and its extra capabilities are looked
     * up in the global map by iotId and set on the same object before launch.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        if (commonDevice.isNVR() && !commonDevice.isSupport) {
            Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, DeviceInfoSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(commonDevice.getIotId());
        commonDevice.setExtraCapabilities(extraCapabilities);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected Class<DeviceInfoSetViewModel> getViewModel() {
        return DeviceInfoSetViewModel.class;
    }

    @Override
    protected void initData(){
        mViewBinding.idToolbarNormal.toolbarTitle.setText("系统信息");
        mCommonDevice = (CommonDevice) this.getIntent().getSerializableExtra(intent_key_device);

        // String concatenation turns a null field into the text "null" rather than throwing, here
        // and in the two labels below.
        mViewBinding.tvDeviceGid.setText(mCommonDevice.getProductKey() + "@" + mCommonDevice.getDeviceName());
        mViewBinding.tvDeviceSerial.setText(mCommonDevice.getDeviceSN() + "");
        mViewBinding.tvDeviceType.setText(mCommonDevice.getDeviceModel() + "");

        // Rows are hidden and button support is checked before loadData starts any network work,
        // which can later overwrite the type label from the device's reply.
        initMyView();
        checkSupportState();
        loadData();
    }

    /**
     * The action button is removed for devices that do not report settings support, so neither a
     * check nor an upgrade can be started.
     */
    private void checkSupportState() {
        if (!mCommonDevice.isSettingsSupport()) {
            mViewBinding.btnCtrl.setVisibility(View.GONE);
        }
    }

    private void initMyView(){
        // NVR sub-devices hide the device ID and serial rows together with their dividers.
        if (mCommonDevice.isNVR() && mCommonDevice.getSubDevice()) {
            mViewBinding.llDeviceId.setVisibility(View.GONE);
            mViewBinding.llDivider2.setVisibility(View.GONE);
            mViewBinding.llDivider.setVisibility(View.GONE);
            mViewBinding.llSerial.setVisibility(View.GONE);
        }

    }

    private void loadData() {
        // status 1 means the device is online
        if (mCommonDevice.getStatus() != 1) {
            // An offline device only gets a wait notice, dismissed after 1500 ms on the main
            // looper. No PanelDevice is created, so the screen keeps only the values set in
            // initData.
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
            }, 1500);
            return;
        }
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        // A failed init closes the screen; only a successful init leads to the system info
        // request.
        panelDevice.init(this, (isSuccess, data) -> {
            if (!isSuccess) {
                ToastUtil.showShort("网络异常，请稍后重试！");
                this.finish();
                return;
            }
            realLoadData();
        });
        mViewBinding.waitSpinView.show();
    }

    /**
     * Sends the system info request with an empty body on the device's own channel. Only a
     * successful reply updates the UI; a failed one hides the spinner with a notice.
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

    /**
     * Parses the firmware string as type, " V" version, then " build" text. For "X1 V2.0.1 build
     * 0815", " V" is at index 2 and " build" at 9, giving type "X1", version "V2.0.1" and build
     * text " build 0815". A null string, a missing marker (index -1) or " build" before " V"
     * throws into the catch, which clears the version, disables the button and closes the screen.
     */
    final void loadConfigToUI(SystemInfoResponse systemInfoResponse) {
        if (systemInfoResponse == null) return;
        String fileSystemVersion = systemInfoResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();

        LogUtils.dTag(TAG, "fileSystemVersion:" + fileSystemVersion);
        try {
            int idx = fileSystemVersion.indexOf(" V");
            int idxBuild = fileSystemVersion.indexOf(" build");
            String version = fileSystemVersion.substring(idx, idxBuild).trim();
            String buildVersionDate = fileSystemVersion.substring(idxBuild);
            String deviceType = fileSystemVersion.substring(0, idx);
            mMyVersion = version.trim();
            // During an upgrade the spinner stays up and polling continues until the reported
            // version equals mLatestVersion from the earlier check. Then the upgrade state ends
            // and the button is locked showing success. Outside an upgrade, each reply simply
            // hides the spinner.
            if (mInUpgradeState) {
                if (mLatestVersion.equals(mMyVersion)) {
                    mViewBinding.waitSpinView.hide();
                    TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.upgrade_success));
                    mInUpgradeState = false;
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
        } catch (Exception e) {
            mViewBinding.tvDeviceVersion.setText("");
            e.printStackTrace();
            mViewBinding.waitSpinView.hide();
            mViewBinding.btnCtrl.setEnabled(false);
            finish();
        }
    }

    @Override
    protected void initListener() {
        // Unlike the back key, the toolbar arrow finishes at once, skipping OnExitSure's
        // confirmation during an upgrade.
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v->{
            finish();
        });
        mViewBinding.btnCtrl.setOnClickListener(view -> {
            // isDeviceNewFirmware is set by needUpdate once a check finds a newer version, so an
            // earlier press checks and a later press upgrades.
            if (isDeviceNewFirmware) {
                startIpcUpdate();
            } else {
                checkIpcUpdate();
            }
        });

        mViewBinding.tvDeviceLatestVersion.setOnClickListener(v->{
            // Only the sixth tap sends the debug command; the counter keeps growing afterwards, so
            // later taps do nothing.
            clickCount++;
            if (clickCount == 6) {
                mViewModel.debugCmd(this, mCommonDevice.getIotId(), panelDevice);
            }
        });

    }


    /**
     * Sends the upgrade start command once the user confirms, then polls the system version so
     * that loadConfigToUI can detect completion.
     */
    private void startIpcUpdate() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.upgrade_tip), getString(R.string.begin_upgrade), (dialog, which) -> {

            // Set before anything is sent, so every version reply from here on is compared against
            // mLatestVersion.
            mInUpgradeState = true;
            String reqXml = "";
            // Only sub-devices send a channel mask body; others send an empty request. The target
            // channel is 1 for an NVR and the device's own channel otherwise.
            if (mCommonDevice.getSubDevice()) {
                reqXml = makeStartUpgradeReqXml();
            }
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            int msgCode = Defines.CMD_OTA_START_UPGRADE;
            String msgType = "SYSTEM_CONTROL_MESSAGE";
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.isNVR() ? 1 : mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
            LogUtils.dTag(TAG, "messages:" + messages);
            mViewBinding.waitSpinView.show();
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                if (isSuccess) {
                    NetSDK_OTA.NetSDK_StartUpgradeOrProgress start = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) data;
                    Log.d(TAG, "CMD_OTA_START_UPGRADE Result:" + start.Result);
                    // A successful reply whose Result is anything but "0" only shows a failure
                    // toast; the version polling below still runs.
                    if (!(start.Result.equals("0"))) {
                        ToastUtils.showShort(R.string.upgrade_start_fail);
                    }
                }
            });
            mViewBinding.btnCtrl.setEnabled(false);
            mViewBinding.btnCtrl.setText(R.string.upgrading);
            // Each interval tick re-requests the system version. Failed replies are ignored, and
            // the next tick tries again.
            mViewBinding.waitSpinView.show(60 * 6, 5, new LoadingSpinView.OnLoadingStatusListener() {
                @Override
                public void onLoadingInterval() {
                    try {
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
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onLoadingRemainTime(int second) {
                    // The remaining count reported by the spinner is appended to the button text.
                    mViewBinding.btnCtrl.setText(getString(R.string.upgrading) + "(" + second + "s)");
                }

                @Override
                public void onLoadingTimeout() {
                    // On timeout the user must acknowledge a dialog set as not cancelable. Only
                    // then does the button return to check mode, with isDeviceNewFirmware cleared.
                    mViewBinding.btnCtrl.setText(R.string.upgrading);
                    TipDialogs.showNormalInfoDialog(DeviceInfoSetActivity.this, getString(R.string.tip), getString(R.string.upgrade_timeout), (dialogInterface, i) -> {
                        mViewBinding.btnCtrl.setEnabled(true);
                        mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                        isDeviceNewFirmware = false;
                    }).setCanCancel(false);
                }
            });
        }, getString(R.string.cancel));
    }

    /**
     * Sends the update check on each spinner interval and hands every successful reply to
     * needUpdate. The button stays disabled until needUpdate or the timeout sets its next state.
     */
    private void checkIpcUpdate() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        mViewBinding.btnCtrl.setEnabled(false);
        mViewBinding.btnCtrl.setText(R.string.tip_waitting);
        mViewBinding.waitSpinView.show(22, 4, new LoadingSpinView.OnLoadingStatusListener() {
            @Override
            public void onLoadingInterval() {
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
                // If no decisive answer arrived before the spinner timed out, the button returns
                // to check mode so the user can retry.
                mViewBinding.btnCtrl.setEnabled(true);
                mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                TipDialogs.showNormalInfoDialog(DeviceInfoSetActivity.this, getString(R.string.tip), getString(R.string.check_timeout));
            }
        });
    }

    /**
     * True from the upgrade confirmation until loadConfigToUI sees the target version. OnExitSure
     * reads it to decide whether leaving needs confirmation.
     */
    boolean mInUpgradeState = false;
    /**
     * Set only by needUpdate, when the check returns result "2" with a non-empty version.
     */
    private String mLatestVersion;

    /**
     * Reads the check result. "2" with an empty version, or "-1", means no update and locks the
     * button. "2" with a version stores it and arms the upgrade. "1" only logs, leaving the next
     * interval to ask again. Any exception, such as a null result, marks the version as latest and
     * hides the button.
     */
    private void needUpdate(CheckHardWareUpdate checkHardWareUpdate) {
        try {
            CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = checkHardWareUpdate.getXmlTopsee().getMessageBody().getResponseParam();
            String result = responseParam.getResult();
            String latestVersion = responseParam.getLatestVersion();
            if (result.equals("2")) {
                mViewBinding.waitSpinView.hide();
                if (TextUtils.isEmpty(latestVersion)) {
                    mViewBinding.tvDeviceLatestVersion.setText(R.string.version_latest);
                    mViewBinding.btnCtrl.setEnabled(false);
                    mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                } else {
                    Toast.makeText(this, R.string.version_new_to_update, Toast.LENGTH_LONG).show();
                    mLatestVersion = latestVersion;
                    mViewBinding.tvDeviceLatestVersion.setText(latestVersion);
                    mViewBinding.btnCtrl.setEnabled(true);
                    mViewBinding.btnCtrl.setText(R.string.start_firmware_upgrade);
                    isDeviceNewFirmware = true;
                }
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
     * Version parsed from the last system info reply, trimmed of surrounding spaces.
     */
    String mMyVersion = "";
    /**
     * Picks the button's action: false checks for updates, true starts the upgrade.
     */
    boolean isDeviceNewFirmware = false;

    /**
     * During an upgrade, leaving needs a yes in a confirmation dialog; otherwise the screen closes
     * at once.
     */
    void OnExitSure() {
        Log.d(TAG, "OnExitSure " + mInUpgradeState);
        if (mInUpgradeState) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.upgrade_tip_exit_ipc), getString(R.string.yes), (dialog, which) -> {
                finish();
            }, getString(R.string.no));
        } else {
            finish();
        }
    }

    /**
     * Builds a 128-character mask with a single "1" at index channelNumber - 1. Channel 3 gives
     * "001" followed by 125 zeros, and a channel outside 1..128 gives all zeros. The mask becomes
     * the ChannelMask attribute of a lone REQUEST_PARAM element, serialized without an XML
     * declaration. Any failure returns an empty string, so the upgrade is then sent with an empty
     * body.
     */
    private String makeStartUpgradeReqXml() {
        String channelMask = "";
        int superNum = 128;
        for (int i = 0; i < superNum; i++) {
            if (i == mCommonDevice.getChannelNumber() - 1) channelMask += "1";
            else channelMask += "0";
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();

            Element rootElement = document.createElement("REQUEST_PARAM");
            document.appendChild(rootElement);

            rootElement.setAttribute("ChannelMask", channelMask);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter outStringWriter = new StringWriter();
            PrintWriter newXmlFile = new PrintWriter(outStringWriter);
            transformer.transform(new DOMSource(document), new StreamResult(newXmlFile));
            return outStringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The back key is consumed here, so the system does not finish the activity itself and
     * OnExitSure decides instead.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://按键的返回键
                OnExitSure();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts taps on the latest-version label for the debug trigger in initListener.
     */
    private int clickCount = 0;
}
