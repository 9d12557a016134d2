/*
 * Shows one device's 4G module status, read-only. initData checks the device from the intent and
 * that it is online, then takes its PanelDevice from the shared map or creates and stores one;
 * loadData initializes the panel if needed, and query4GStatus sends the query and parses the XML
 * answer on the UI thread. showStatus turns the codes into text and blank strings into a dash.
 * Pull-to-refresh runs loadData again, which stops at once when no panel was set up.
 */
package com.bravavio.ac18pro.module.device_4g_config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityMobileNetInfoBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;

import ipc.android.sdk.com.NetSDK_MobileNetStatus;

/**
 * The 4G status of a camera with a SIM card: SIM, service and dial-up state, signal level,
 * operator, module maker and model, IMEI, IMSI and ICCID, read from the device with the private
 * protocol's 4G status query (1037). Pull down to read again.
 */
public class DeviceMobileNetConfigActivity extends BaseActivity<ActivityMobileNetInfoBinding, DeviceMobileNetConfigViewModel> {

    /**
     * Extra key for the CommonDevice, which travels as a Serializable.
     */
    private static final String intent_key_device = "device";
    /** Private protocol command that reads the 4G module's status. */
    private static final int CMD_GET_4G_STATUS = 1037;

    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;

    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, DeviceMobileNetConfigActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_mobile_net_info;
    }

    @Override
    protected Class<DeviceMobileNetConfigViewModel> getViewModel() {
        return DeviceMobileNetConfigViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText("4G network");
        // Only the status is shown here; SIM switching and saving have nothing to act on.
        mViewBinding.llSwitchSim.setVisibility(View.GONE);
        mViewBinding.bottomLayout.setVisibility(View.GONE);
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Without a device there is nothing to query, so the screen closes.
        if (mCommonDevice == null) {
            finish();
            return;
        }
        // Status 1 counts as online; for any other value panelDevice stays null, so later
        // refreshes only stop the indicator.
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort("Device offline");
            return;
        }
        // Reuses a panel already stored for this iotId; a new one is put in the map so the next
        // lookup finds it.
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCommonDevice.getIotId(), panelDevice);
        }
        loadData();
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.ptrFrameLayout.setOnRefreshListener(this::loadData);
    }

    private void loadData() {
        if (panelDevice == null) {
            mViewBinding.ptrFrameLayout.setRefreshing(false);
            return;
        }
        // An initialized panel is queried at once; otherwise init runs first, and its callback
        // moves to the UI thread before touching views.
        if (panelDevice.isInit()) {
            query4GStatus();
        } else {
            mViewBinding.waitSpinView.show();
            panelDevice.init(this, (success, o) -> runOnUiThread(() -> {
                if (success) {
                    query4GStatus();
                } else {
                    mViewBinding.waitSpinView.hide();
                    mViewBinding.ptrFrameLayout.setRefreshing(false);
                    ToastUtil.showShort("Failed to reach the device");
                }
            }));
        }
    }

    private void query4GStatus() {
        mViewBinding.waitSpinView.show();
        // The query carries the device's channel number and an empty body; 1037 is the command in
        // the XML and is passed again to p2PSendXml.
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE", CMD_GET_4G_STATUS, "");
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), CMD_GET_4G_STATUS, (isSuccess, data) -> runOnUiThread(() -> {
            // The spinner and refresh indicator stop before the finishing check, so they end on
            // every outcome.
            mViewBinding.waitSpinView.hide();
            mViewBinding.ptrFrameLayout.setRefreshing(false);
            if (isFinishing()) {
                return;
            }
            NetSDK_MobileNetStatus status = null;
            // Only non-empty String data is parsed; a failed send, another type or a parse
            // exception all leave status null and end in the failure toast.
            if (isSuccess && data instanceof String && !TextUtils.isEmpty((String) data)) {
                try {
                    status = (NetSDK_MobileNetStatus) new NetSDK_MobileNetStatus().fromXML((String) data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (status == null) {
                ToastUtil.showShort("Failed to read the 4G status");
                return;
            }
            showStatus(status);
        }));
    }

    private void showStatus(NetSDK_MobileNetStatus status) {
        mViewBinding.idSimStatus.setText(status.nSimStatus == NetSDK_MobileNetStatus.G4_SIM_AVILABLE ? "Available" : "Unavailable");
        mViewBinding.idServStatus.setText(serviceText(status.nSvrStatus));
        mViewBinding.idDialStatus.setText(status.nDialStatus == NetSDK_MobileNetStatus.G4_DIALED ? "Dialed" : "Not dialed");
        // The level is shown as sent with a percent sign, e.g. 75 becomes "75%"; no range check is
        // made.
        mViewBinding.idSignalLevel.setText(status.nSignalLevel + "%");
        setText(mViewBinding.idOperator, status.Operator);
        setText(mViewBinding.idManufacturer, status.Manufacturer);
        setText(mViewBinding.idModel, status.Model);
        setText(mViewBinding.idImei, status.IMEI);
        setText(mViewBinding.idImsi, status.IMSI);
        setText(mViewBinding.idIccid, status.ICCID);
    }

    /**
     * Null and empty both show "-", so a field never goes blank.
     */
    private static void setText(TextView view, String value) {
        view.setText(TextUtils.isEmpty(value) ? "-" : value);
    }

    /**
     * Five known service codes map to text; any other value shows "-".
     */
    private static String serviceText(int svrStatus) {
        switch (svrStatus) {
            case NetSDK_MobileNetStatus.G4_SERVICE_NO:
                return "No service";
            case NetSDK_MobileNetStatus.G4_SERVICE_LIMITED:
                return "Limited service";
            case NetSDK_MobileNetStatus.G4_SERVICE_AVAILABLE:
                return "Available";
            case NetSDK_MobileNetStatus.G4_SERVICE_LIMITED_REGIONAL:
                return "Limited regional service";
            case NetSDK_MobileNetStatus.G4_SERVICE_POWER_SAVE:
                return "Power saving / emergency";
            default:
                return "-";
        }
    }
}
