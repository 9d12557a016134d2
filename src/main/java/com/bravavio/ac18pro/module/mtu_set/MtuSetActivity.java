/*
 * Reads and writes a camera's MTU value over the device's P2P channel. initData finds the device's
 * PanelDevice in a global map keyed by iotId, creating and storing one when absent. Only once that
 * panel device is initialised does loadMtu send its GET request. saveMtu sends a SET request built
 * from the field when the save button is tapped. Both requests are XML strings wrapped for the
 * device's channel number and sent through PrivateProtocolUtil, and each answer ends in a toast
 * or, for a read, fills the field.
 */
package com.bravavio.ac18pro.module.mtu_set;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityNetSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.MtuResponse;
import com.framework.common_lib.base.BaseActivity;

import ipc.android.sdk.com.NetSDK_Set_Mtu;
import ipc.android.sdk.impl.Defines;

/**
 * Network settings of a camera (opened from the camera's settings), on activity_net_set: reads
 * the device's MTU (1120) into the field and saves a new one (1121).
 */
public class MtuSetActivity extends BaseActivity<ActivityNetSetBinding, MtuSetViewModel> {

    private static final String intent_key_device = "device";

    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    private EditText etMtu;

    /**
     * The device travels as a Serializable extra, and initData needs it present because every
     * later step uses its iotId or channel number.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, MtuSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_net_set;
    }

    @Override
    protected Class<MtuSetViewModel> getViewModel() {
        return MtuSetViewModel.class;
    }

    @Override
    protected void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Network settings");
        etMtu = findViewById(R.id.et_mtu);
        // Panel devices live in GlobalVariable.sPanelDeviceMap keyed by iotId, so this screen
        // reuses one another screen already made, and one created here stays in the map after the
        // screen closes.
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCommonDevice.getIotId(), panelDevice);
        }
        // A panel device that is already initialised is read at once; otherwise the read waits for
        // init, and a failed init shows a toast and leaves the field empty.
        if (panelDevice.isInit()) {
            loadMtu();
        } else {
            panelDevice.init(this, (b, o) -> {
                if (b) {
                    loadMtu();
                } else {
                    Toast.makeText(this, R.string.operation_fail, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.main_toolbar_iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> saveMtu());
    }

    private void loadMtu() {
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_GET_MESSAGE", Defines.CMD_GET_MTU_VALUE, "");
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), Defines.CMD_GET_MTU_VALUE, (isSuccess, data) -> {
            // The field is filled only when the call succeeded and the reply parsed into an
            // MtuResponse; any other outcome just shows the failure toast.
            if (isSuccess && data instanceof MtuResponse) {
                etMtu.setText(((MtuResponse) data).getXMLTOPSEE().getMESSAGEBODY().getRESPONSEPARAM().getMtuValue());
            } else {
                Toast.makeText(this, R.string.operation_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveMtu() {
        int mtu;
        try {
            // Surrounding spaces are trimmed first, so " 1400 " gives 1400; empty text, letters or
            // a number beyond the int range throw NumberFormatException and stop the save before
            // anything is sent.
            mtu = Integer.parseInt(etMtu.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.tip_out_of_range, Toast.LENGTH_SHORT).show();
            return;
        }
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_SET_MESSAGE", Defines.CMD_SET_MTU_VALUE, new NetSDK_Set_Mtu(mtu).toXmlString());
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), Defines.CMD_SET_MTU_VALUE, (isSuccess, data) ->
                Toast.makeText(this, isSuccess ? R.string.modify_success : R.string.setting_change_fail, Toast.LENGTH_SHORT).show());
    }
}
