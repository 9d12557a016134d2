/*
 * Settings screen for one recorder device. The static launcher opens it only when
 * GlobalVariable.sAbilityDeviceMap holds a capability string for the device's iotId, and stores
 * that string on the device. initData rebuilds the device from the intent, titles the toolbar and
 * creates a PanelDevice for the same iotId. The rows open the OSD and device-info screens, show a
 * no-update toast, or ask to reboot. Deleting asks for confirmation, shows a loading dialog and
 * calls the view model's unbind. Its two LiveData results close the dialog, and on success the
 * screen returns to HomeActivity. Reboot re-initializes the panel and sends a reboot command over
 * the private protocol.
 */
package com.bravavio.ac18pro.module.video_recorder_set;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityVideoRecorderSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import ipc.android.sdk.impl.Defines;

public class VideoRecorderSetActivity extends BaseActivity<ActivityVideoRecorderSetBinding, VideoRecorderSetViewModel> {

    /**
     * Key shared by startActivity and initData for the serialized device.
     */
    private static final String intent_key_device = "device";
    public static final String TAG = VideoRecorderSetActivity.class.getSimpleName();

    /**
     * Set only in initData, so every listener and callback below assumes initData has already run.
     */
    CommonDevice mCommonDevice;
    /**
     * Created in initData for the device's iotId and initialized again before each reboot command.
     */
    private PanelDevice panelDevice;
    /**
     * Replaced on every showLoading call, so hideLoading can only dismiss the most recent dialog.
     */
    private Dialog loadingDialog;

    public static void startActivity(Context mContext, CommonDevice commonDevice) {
        Intent mIntent = new Intent(mContext, VideoRecorderSetActivity.class);
        mIntent.putExtra(intent_key_device, commonDevice);
        // An empty or missing capability string means the device is not supported, so a toast is
        // shown and nothing is launched.
        String ExtraCapabilities = GlobalVariable.sAbilityDeviceMap.get(commonDevice.getIotId());
        if (TextUtils.isEmpty(ExtraCapabilities)) {
            Toast.makeText(mContext, "该设备不支持", Toast.LENGTH_SHORT).show();
            return;
        }
        commonDevice.setExtraCapabilities(ExtraCapabilities);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_video_recorder_set;
    }

    @Override
    protected Class<VideoRecorderSetViewModel> getViewModel() {
        return VideoRecorderSetViewModel.class;
    }

    @Override
    protected void initData() {
        mCommonDevice = (CommonDevice) (getIntent().getSerializableExtra(intent_key_device));
        LogUtils.dTag("overlay", "VideoRecorderSet mCommonDevice:" + mCommonDevice);
        mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-录像机设置");
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        // The result of this first initialization is ignored; rebootDevice runs init again and
        // checks its own result.
        panelDevice.init(this, (success, object) -> {
        });
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
        mViewBinding.btnDeleteDevice.setOnClickListener(v -> {
            //询问是否删除
            MessageDialog.show(this, getString(R.string.tip), "您确认要删除 '" + mCommonDevice.getNickName() + "' 这个设备吗？", getString(R.string.ok), getString(R.string.cancel))
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // The loading dialog stays up until one of the unbind observers in
                            // registerViewModelObserver hides it.
                            showLoading();
                            mViewModel.unBindDevice(mCommonDevice.getIotId());
                            baseDialog.doDismiss();
                            return false;
                        }
                    })
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            return false;
                        }
                    });
        });
        mViewBinding.llDeviceName.setOnClickListener(v -> {
            OSDSettingsActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llAboutDevice.setOnClickListener(v -> {
            DeviceInfoSetActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llDeviceUpdate.setOnClickListener(v -> {
            Toast.makeText(this, "暂无升级", Toast.LENGTH_SHORT).show();
        });
        mViewBinding.llDeviceReboot.setOnClickListener(v -> {
            rebootDevice();

        });
    }

    @Override
    protected void registerViewModelObserver() {
        // On success the screen shows the message, opens HomeActivity and then finishes, so it
        // does not stay behind on the back stack.
        mViewModel.unBindDeviceSuccess.observe(this, s -> {
            hideLoading();
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
            //回到主页面
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
        // On failure only the loading dialog and a toast change, and the user stays on this
        // screen.
        mViewModel.unBindDeviceFailed.observe(this, s -> {
            hideLoading();
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Each call builds a new dialog, so calling it twice leaves the first one without a reference.
     */
    final void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialog(this, "设备解绑中，请稍后...");
        loadingDialog.show();
    }

    /**
     * The null check covers the case where no unbind was ever started.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs only after the user confirms in the question dialog; cancelling does nothing.
     */
    private void rebootDevice() {
        TipDialogs.showQuestionDialog(this, getString(R.string.tip),
                getString(R.string.tip_reboot_qestion),
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // panelDevice is null only when initData has not assigned it, so the
                            // user is told instead of crashing.
                            if (panelDevice == null) {
                                Toast.makeText(VideoRecorderSetActivity.this, "物模型为空！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The command is sent only from the completion callback, and only when
                            // initialization reports success; otherwise a failure toast is shown.
                            panelDevice.init(VideoRecorderSetActivity.this, new IPanelCallback() {
                                @Override
                                public void onComplete(boolean succeeded, Object o) {
                                    if (succeeded) {
                                        // 设备重启请求
                                        String msgType = "SYSTEM_CONTROL_MESSAGE";
                                        // Builds a system control message for the reboot command,
                                        // using the device's channel number and an empty XML body.
                                        int sendType = Defines.CMD_CONFIG_REBOOT_DEVICE;
                                        String reqXml = "";

                                        LogUtils.dTag(TAG, "reqXml:"+ reqXml);
                                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                                                msgType, sendType, reqXml);
                                        LogUtils.dTag(TAG, "messages:"+ messages);
                                        // The message is turned into bytes with the platform
                                        // default charset, and sendType is passed again alongside
                                        // the payload.
                                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), sendType, (isSuccessful, data) -> {
                                            // Only a successful send shows a toast.
                                            if (isSuccessful) {
                                                Toast.makeText(VideoRecorderSetActivity.this, "重启设备指令发送成功！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        ToastUtil.showShort("物模型初始化失败！");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, getString(R.string.cancel));
    }
}
