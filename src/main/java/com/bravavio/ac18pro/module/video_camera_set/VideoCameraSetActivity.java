/*
 * Settings screen for one camera or NVR channel, driven by a CommonDevice passed in the launch
 * intent. initData shows or hides the setting rows according to device type, online status,
 * settings support and the device's capability string. It then connects a PanelDevice, through
 * which reboot, factory restore and time sync are sent as XML messages by PrivateProtocolUtil.
 * Unbinding, renaming and the cloud storage switch go through view models whose LiveData results
 * are handled in registerViewModelObserver. Most other rows just open a sub-screen with the same
 * device.
 */
package com.bravavio.ac18pro.module.video_camera_set;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityVideoCameraSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.device_4g_config.DeviceMobileNetConfigActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.message_push_set.MessagePushSetActivity;
import com.bravavio.ac18pro.module.mtu_set.MtuSetActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.rec_mode_set.RecModeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.module.sdcard_set.SdcardSetActivity;
import com.bravavio.ac18pro.module.video_encode.VideoEncodeActivity;
import com.bravavio.ac18pro.module.video_image_settings.VideoImgSettingsActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_SyncTime;

import java.util.ArrayList;
import java.util.Locale;
import ipc.android.sdk.impl.Defines;

/*
     摄像机本身的设置页面
 */
public class VideoCameraSetActivity extends BaseActivity<ActivityVideoCameraSetBinding, VideoCameraSetViewModel> {

    /**
     * Log tag for every LogUtils call in this screen.
     */
    public static final String TAG = VideoCameraSetActivity.class.getSimpleName();

    /**
     * Device being configured, read from the intent in initData. A successful rename updates both
     * this object and the matching entry from GlobalVariable.
     */
    CommonDevice mCommonDevice;
    /**
     * Used only for unbinding; its success and failure LiveData are observed in
     * registerViewModelObserver, so it must exist before that method runs.
     */
    VideoRecorderSetViewModel videoRecorderSetViewModel;
    /**
     * Used only for renaming; like the unbind view model, it is created in initData and observed
     * in registerViewModelObserver.
     */
    private BindDeviceViewModel bindDeviceViewModel;
    /**
     * Unbinding progress dialog; showLoading builds a fresh one on each call, and hideLoading
     * closes whichever was built last.
     */
    private Dialog loadingDialog;

    private TipDialog waitTipsDialog;
    /**
     * Progress dialog built once in initData and shown while a rename request is pending; both
     * rename observers dismiss it.
     */
    private ProgressDialog waitDialog;

    /**
     * Extra key shared by startActivity, which writes the device, and initData, which reads it
     * back.
     */
    private static final String intent_key_device = "device";

    /**
     * Launches the screen, refusing any NVR whose isSupport flag is false. Before sending, it
     * copies the capability string cached in GlobalVariable.sAbilityDeviceMap onto the device, so
     * that initData and loadData can read it from the device itself.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        if (commonDevice.isNVR() && !commonDevice.isSupport) {
            Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, VideoCameraSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        // The map may have no entry for this iotId, so the device can receive a null capability
        // string; every later read goes through TextUtils.isEmpty first.
        String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(commonDevice.getIotId());
        commonDevice.setExtraCapabilities(extraCapabilities);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_video_camera_set;
    }

    @Override
    protected Class<VideoCameraSetViewModel> getViewModel() {
        return VideoCameraSetViewModel.class;
    }

    /**
     * Sets up the title, row visibility and the device connection in this order: title, alarm and
     * NVR rows, cloud switch query, settings-support check, then PanelDevice init, whose callback
     * finishes the setup.
     */
    @Override
    protected void initData() {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(getString(R.string.tip_waitting));

        bindDeviceViewModel = new BindDeviceViewModel();
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Builds the title. A gun-ball NVR entry and a plain camera show only the nickname; any
        // other NVR channel adds its channel number. For example, nickname "Gate" on channel 3
        // gives "Gate-CH3-设置".
        if (mCommonDevice.isNVR()) {
            if (mCommonDevice.isGunBall()) {
                mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-设置");
            } else {
                mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-CH" + mCommonDevice.getChannelNumber() + "-设置");
            }
        } else {
            mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-设置");
        }

        // Both flags are simple substring tests. "AlarmPdVG" does not contain "AlarmVG", so a
        // string such as "x,AlarmPdVG" sets only the second flag, yet the row below is still
        // shown.
        if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            isSupportVideoGate = mCommonDevice.getExtraCapabilities().contains("AlarmVG");
            isSupportVideoGateByPd = mCommonDevice.getExtraCapabilities().contains("AlarmPdVG");
        }
        if (isSupportVideoGate || isSupportVideoGateByPd) {
            mViewBinding.llBondLineSet.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llBondLineSet.setVisibility(View.GONE);
        }
        videoRecorderSetViewModel = new VideoRecorderSetViewModel();
        // NVR rows: rename, record/storage and delete are shown only for a gun-ball entry. A
        // sub-device also loses the restore row.
        if (mCommonDevice.isNVR()) {
            mViewBinding.llDeviceRename.setVisibility(View.GONE);
            if (mCommonDevice.isGunBall()) {
                mViewBinding.llDeviceRename.setVisibility(View.VISIBLE);
                mViewBinding.llRecAndStoreSet.setVisibility(View.VISIBLE);
                mViewBinding.btnDeleteDevice.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llRecAndStoreSet.setVisibility(View.GONE);
                mViewBinding.btnDeleteDevice.setVisibility(View.GONE);
            }
            if (mCommonDevice.getSubDevice()) {
                mViewBinding.llRestoreDevice.setVisibility(View.GONE);
            }
            // Any status other than 1 counts as offline. A notice is shown for 1500 ms, then the
            // screen closes, except for gun-ball entries, which stay open.
            if (mCommonDevice.getStatus() != 1) {
                WaitDialog.show(this, "设备离线，请检查设备网络！");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    if (!mCommonDevice.isGunBall()) finish();
                }, 1500);
            }
        } else {
            mViewBinding.llDeviceRename.setVisibility(View.VISIBLE);
            mViewBinding.btnDeleteDevice.setVisibility(View.VISIBLE);
            mViewBinding.llRecAndStoreSet.setVisibility(View.VISIBLE);
        }
        // The answer arrives through queryCloudStorageSwitchSuccess, which sets switchButton; a
        // failure arrives through queryCloudStorageSwitchFailed as a toast.
        mViewModel.queryCloudStorageSwitch(mCommonDevice.getIotId());

        // panelDevice must exist before any device command runs. Each command also checks isInit()
        // in case the init callback has not yet reported success.
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        checkSupportState();
        // A failed init shows a network-error toast and closes the screen; a successful one runs
        // loadData.
        panelDevice.init(this, (b, o) -> {
            if (!b) {
                ToastUtil.showShort("网络异常，请稍后重试！");
                finish();
            } else {
                loadData();
            }
        });
    }

    /**
     * Runs after the NVR and device-type visibility choices, so for a device without settings
     * support its ten hidden rows stay hidden, whatever those earlier branches set.
     */
    private void checkSupportState() {
        if (!mCommonDevice.isSettingsSupport()) {
            mViewBinding.llBasicSet.setVisibility(View.GONE);
            mViewBinding.llRecAndStoreSet.setVisibility(View.GONE);
            mViewBinding.llCloudItem.setVisibility(View.GONE);
            mViewBinding.llWifiNetSet.setVisibility(View.GONE);
            mViewBinding.llMobileNetSet.setVisibility(View.GONE);
            mViewBinding.llNetSet.setVisibility(View.GONE);
            mViewBinding.llVideoEncode.setVisibility(View.GONE);
            mViewBinding.llSycTimeToDevice.setVisibility(View.GONE);
            mViewBinding.llRestoreDevice.setVisibility(View.GONE);
            mViewBinding.llRebootDevice.setVisibility(View.GONE);
        }
    }

    private PanelDevice panelDevice;

    /**
     * Runs only after PanelDevice init succeeds.
     */
    private void loadData() {
        String extraCapabilities = mCommonDevice.getExtraCapabilities();
        // With an empty capability string the mobile-network row keeps whatever visibility the
        // layout and checkSupportState gave it. Otherwise it is shown only when "mobile_net" is
        // present, the device is not an NVR and settings are supported.
        if (!TextUtils.isEmpty(extraCapabilities)) {
            if (extraCapabilities.contains("mobile_net") && !mCommonDevice.isNVR() && mCommonDevice.isSettingsSupport()) {
                mViewBinding.llMobileNetSet.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llMobileNetSet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Relies on initData having already created videoRecorderSetViewModel and bindDeviceViewModel,
     * since both are used here without a null check.
     */
    @Override
    protected void registerViewModelObserver() {
        // After a successful unbind the device no longer belongs to this account, so the screen
        // opens HomeActivity and finishes instead of staying on a removed device.
        videoRecorderSetViewModel.unBindDeviceSuccess.observe(this, s -> {
            hideLoading();
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
        videoRecorderSetViewModel.unBindDeviceFailed.observe(this, s -> {
            hideLoading();
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        });
        // Applies the queried cloud storage state to the toggle.
        mViewModel.queryCloudStorageSwitchSuccess.observe(this, cloudSwitchResponse -> {
            boolean switchOn = cloudSwitchResponse.getSwitchOn();
            mViewBinding.switchButton.setChecked(switchOn);
        });
        mViewModel.queryCloudStorageSwitchFailed.observe(this, s -> {
            Toast.makeText(VideoCameraSetActivity.this, "" + s, Toast.LENGTH_SHORT).show();
        });
        mViewModel.setCloudStorageSwitchState.observe(this, aBoolean -> {
        });
        // Rename success: newDevName still holds the name that was sent, and it is written to both
        // the local and global device objects.
        bindDeviceViewModel.renameDeviceSuccess.observe(this, s -> {
            waitDialog.dismiss();
            Toast.makeText(this, getString(R.string.operation_success), Toast.LENGTH_SHORT).show();
            mCommonDevice.setNickName("" + newDevName);
            // The global lookup is used without a null check, so the device must be present in
            // GlobalVariable's list when a rename succeeds.
            CommonDevice deviceByIotId = GlobalVariable.getDeviceByIotId(mCommonDevice.getIotId());
            deviceByIotId.setNickName("" + newDevName);
            // The title is rebuilt with the "-摄像机设置" suffix, so after a rename it no longer
            // matches the format chosen in initData.
            mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-摄像机设置");
            // Announces the change with the "device_config_change_action" broadcast.
            sendBroadcast(new Intent("device_config_change_action"));
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        });
        // Any rename failure shows the tip_another_name message, whatever text the view model
        // sent.
        bindDeviceViewModel.renameDeviceFailedMsg.observe(this, s -> {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Toast.makeText(this, getString(R.string.tip_another_name), Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Both flags default to false and are set only in initData from the capability string; either
     * one being true shows the boundary-line row.
     */
    private boolean isSupportVideoGate;
    private boolean isSupportVideoGateByPd;

    /**
     * Wires every row. Most rows open a sub-screen with mCommonDevice; the rest call the command
     * methods below.
     */
    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // Delete asks for confirmation. On OK it shows the unbinding dialog and starts the unbind,
        // whose result is handled by the unBindDevice observers.
        mViewBinding.btnDeleteDevice.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.tip), "您确认要删除 '" + mCommonDevice.getNickName() + "' 这个设备吗？", getString(R.string.ok), getString(R.string.cancel))
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            return false;
                        }
                    })
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            showLoading();
                            videoRecorderSetViewModel.unBindDevice(mCommonDevice.getIotId());
                            baseDialog.doDismiss();
                            return false;
                        }
                    });
        });
        mViewBinding.llDeviceTitle.setOnClickListener(v -> {
            OSDSettingsActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llLightControl.setOnClickListener(view -> {
            LightSetActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llVideoImgSettings.setOnClickListener(view -> {
            VideoImgSettingsActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llDeviceAudio.setOnClickListener(view -> {
            AudioSetActivity.startActivity(this, mCommonDevice);
        });
        // Unlike other rows, this one looks up capabilities again in
        // GlobalVariable.sAbilityDeviceMap instead of using the device's stored string, and
        // refuses to open when that entry is empty.
        mViewBinding.llDeviceHuman.setOnClickListener(view -> {
            String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)) {
                Toast.makeText(this, "该设备不支持", Toast.LENGTH_SHORT).show();
                return;
            }
            RegionInvadeSetActivity2.startActivity(this, mCommonDevice);
        });
        mViewBinding.llMsgPush.setOnClickListener(view -> {
            MessagePushSetActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llNetSet.setOnClickListener(view -> {
            MtuSetActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llDeviceInfo.setOnClickListener(view -> {
            DeviceInfoSetActivity.startActivity(this, mCommonDevice);
        });
        // Every change of the toggle's checked state is sent to the cloud for this device.
        mViewBinding.switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            mViewModel.setCloudStorageSwitch(mCommonDevice.getIotId(), isChecked, null);
        });
        mViewBinding.llSycTimeToDevice.setOnClickListener(v -> {
            sycTimeToDevice();
        });
        // Devices advertising "part_restore" get a choice between full and partial restore; all
        // others go straight to full restore.
        mViewBinding.llRestoreDevice.setOnClickListener(v -> {
            String extraCapabilities = mCommonDevice.getExtraCapabilities();
            if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("part_restore")) {
                restoreDevice(true);
            } else {
                restoreDevice(false);
            }
        });
        mViewBinding.llRebootDevice.setOnClickListener(v -> {
            rebootDevice();
        });
        mViewBinding.llBondLineSet.setOnClickListener(v -> {
            OverStepSetActivity2.startActivity(this, mCommonDevice);
        });
        mViewBinding.llSDCardSet.setOnClickListener(v -> {
            SdcardSetActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llRecordModeSet.setOnClickListener(v -> {
            RecModeSetActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llDeviceRename.setOnClickListener(v -> {
            reNameDeviceName(mCommonDevice);
        });
        mViewBinding.llMobileNetSet.setOnClickListener(v -> {
            DeviceMobileNetConfigActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llVideoEncode.setOnClickListener(v -> {
            VideoEncodeActivity.startActivity(this, mCommonDevice);
        });
    }

    /**
     * Rejects offline devices, then asks for confirmation before sending CMD_CONFIG_REBOOT_DEVICE
     * as a SYSTEM_CONTROL_MESSAGE for this device's channel.
     */
    private void rebootDevice() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
            return;
        }
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.tip_reboot_qestion), getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (panelDevice.isInit()) {
                        String reqXml = "";
                        LogUtils.dTag(TAG, "reqXml:" + reqXml);
                        String msgType = "SYSTEM_CONTROL_MESSAGE";
                        int msgCode = Defines.CMD_CONFIG_REBOOT_DEVICE;
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        // The callback toasts only on success; a failed send shows nothing.
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                            if (isSuccess) {
                                Toast.makeText(VideoCameraSetActivity.this, "重启设备指令发送成功！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(VideoCameraSetActivity.this, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }, getString(R.string.cancel));
    }

    /**
     * Same offline guard as reboot. Bottom-menu index 0 means full restore and index 1 means
     * partial restore; any other index does nothing.
     */
    private void restoreDevice(boolean isPartRestore) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isPartRestore) {
            ArrayList<String> menus = new ArrayList<>();
            menus.add("完全恢复出厂设置");
            menus.add("部分恢复出厂设置(保留网络设置)");
            TipDialogs.BottomMenu.show(this, menus, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index == 0) {
                        realRestore(false);
                    } else if (index == 1) {
                        realRestore(true);
                    }
                }
            });
        } else {
            realRestore(false);
        }
    }

    /**
     * Picks the confirmation text and the retain attribute: "null" for a full restore, "network"
     * when network settings are kept. The choice is then sent as CMD_CONFIG_RESTORE after
     * confirmation.
     */
    private void realRestore(boolean isPartRestore) {
        String reqXml = "<REQUEST_PARAM retain=\"null\"/>";
        String msg = "您正在使设备恢复到出厂设置,之前对设备的所有更改都将会丢失，网络也需要重新配置。是否继续?";
        if (isPartRestore) {
            msg = "您正在使设备恢复到出厂设置,仅保留网络配置，之前对设备的其他所有更改都将会丢失。是否继续?";
            reqXml = "<REQUEST_PARAM retain=\"network\"/>";
        }
        // Copied into a variable that is never reassigned, because the anonymous listener can only
        // capture effectively final locals, and reqXml is reassigned above.
        String finalReqXml = reqXml;
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), msg + "", getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (panelDevice.isInit()) {
                        LogUtils.dTag(TAG, "reqXml:" + finalReqXml);
                        String msgType = "SYSTEM_CONTROL_MESSAGE";
                        int msgCode = Defines.CMD_CONFIG_RESTORE;
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, finalReqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        // As with reboot, only a successful send shows a toast.
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                            if (isSuccess) {
                                Toast.makeText(VideoCameraSetActivity.this, "恢复出厂设置指令发送成功！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Shown when PanelDevice has not finished init, either because the
                        // callback has not run yet or because init failed.
                        Toast.makeText(VideoCameraSetActivity.this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }, getString(R.string.cancel));
    }

    /**
     * Sends the phone's current time to the device as CMD_SET_SYSTEM_TIME, after the same offline
     * guard and confirmation used by reboot and restore.
     */
    private void sycTimeToDevice() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "设备离线", Toast.LENGTH_SHORT).show();
            return;
        }
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.tip_sync_time_req), getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (panelDevice.isInit()) {
                        // The time XML is built from NetSDK_SyncTime using the phone's default
                        // locale.
                        NetSDK_SyncTime netSDK_syncTime = new NetSDK_SyncTime(Locale.getDefault());
                        String reqXml = netSDK_syncTime.toXmlString();
                        LogUtils.dTag(TAG, "reqXml:" + reqXml);
                        String msgType = "SYSTEM_CONTROL_MESSAGE";
                        int msgCode = Defines.CMD_SET_SYSTEM_TIME;
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                            if (isSuccess) {
                                Toast.makeText(VideoCameraSetActivity.this, "时间同步成功！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(VideoCameraSetActivity.this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getString(R.string.cancel));
    }

    /**
     * Last non-empty name entered in the rename dialog. renameDeviceSuccess reads it to update the
     * nickname, so it must not change while a rename is pending.
     */
    private String newDevName;

    /**
     * Shows an input dialog pre-filled with the current nickname and validates the entry before
     * sending the rename request.
     */
    private void reNameDeviceName(CommonDevice device) {
        InputDialog input = InputDialog.show(VideoCameraSetActivity.this, "", "请输入设备的新名称：", "确定", "取消");
        input.setInputText(device.getNickName() + "");
        input.setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtil.showShort("请输入设备新名称");
            } else {
                // Stored before validation, so a name that is later rejected for spaces or length
                // still lands here, but no request is sent for it.
                newDevName = inputStr;
                // Any space rejects the name. Rejections for spaces or length return true, while
                // an empty entry and an accepted name fall through to return false.
                if (inputStr.contains(" ")) {
                    Toast.makeText(this, getString(R.string.tip_empty_space), Toast.LENGTH_SHORT).show();
                    return true;
                }
                // The limit is 40 characters: a 40-character name passes, and a 41-character name
                // is rejected.
                if (newDevName.length() > 40) {
                    Toast.makeText(this, getString(R.string.tip_device_name_too_long), Toast.LENGTH_LONG).show();
                    return true;
                }
                try {
                    // Shows the progress dialog only if it is not already showing; the rename
                    // observers dismiss it.
                    if (waitDialog != null && !waitDialog.isShowing()) {
                        waitDialog.show();
                    }
                    bindDeviceViewModel.renameDeviceNickName(device.getIotId(), newDevName);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.eTag(BindDeviceViewModel.TAG, "重命名失败：" + e.getLocalizedMessage());
                    Toast.makeText(this, "重命名失败!", Toast.LENGTH_SHORT).show();
                    waitDialog.dismiss();
                }
            }
            return false;
        });
    }

    /**
     * Creates and shows a new unbinding dialog on every call, replacing the reference to any
     * earlier one.
     */
    final void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialog(this, "设备解绑中，请稍后...");
        loadingDialog.show();
    }

    /**
     * Does nothing when showLoading has never run or the dialog is already closed.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
