/*
 * Shows an NVR's settings screen: it reads the device passed in the launching intent, handles the
 * offline and unsupported cases, builds a column of settings rows whose presence depends on the
 * capability string in GlobalVariable.sAbilityDeviceMap and on the device's settings permission,
 * then fetches the system version over the device's PanelDevice. Every command sent to the device
 * follows one path: an empty request body is wrapped by
 * PrivateProtocolUtil.generateAJNormalConfigString with a command code from Defines, sent with
 * p2PSendXml, and the typed reply is handled in a callback. The firmware flow chains check-update,
 * start-upgrade and repeated version queries, with mInUpgradeState and isDeviceNewFirmware
 * carrying state between those steps. Deleting the device goes through VideoRecorderSetViewModel,
 * whose LiveData results are observed to close the loading dialog and leave the screen.
 */
package com.bravavio.ac18pro.module.nvr_info;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityNvrInfoBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.nvr_main_info.NvrMainDeviceInfoActivity;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.NvrSubIpcInfoActivity;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting.NvrAlarmPushSettingActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_OTA;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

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

public class NvrInfoActivity extends BaseActivity<ActivityNvrInfoBinding, NvrInfoViewModel> {
    public static final String TAG = NvrInfoActivity.class.getSimpleName();
    /**
     * Extra key shared by startActivity, which writes the device, and initData, which reads it
     * back.
     */
    private static final String intent_key_device = "device";
    /**
     * Device this screen works on; set in initData before any row is built or any command is sent.
     */
    CommonDevice mCommonDevice;

    /**
     * Device handle taken from GlobalVariable.sPanelDeviceMap in loadData; null until then, and it
     * stays null if the map has no entry for the device's iotId.
     */
    PanelDevice panelDevice;
    /**
     * Created in initData and used only for unbinding; its LiveData results are observed in
     * registerViewModelObserver.
     */
    private VideoRecorderSetViewModel videoRecorderSetViewModel;
    /**
     * Unbind progress dialog created by showLoading; it is null until the first delete
     * confirmation, which is why hideLoading checks it.
     */
    private Dialog loadingDialog;
    /**
     * Rows added to rootContainer by initItemViews; siAlarmPushSetting and siNvrReboot stay null
     * when their capability is absent.
     */
    private SettingsItem siAlarmPushSetting, siDeviceModel, siNvrVersion, siNvrChannels, siNvrReboot,
            siNvrInfo;
    /**
     * 是否在升级状态
     */
    private boolean mInUpgradeState;
    /**
     * Set when a check-update reply carries result "2" and cleared when the upgrade wait times out
     * and the user acknowledges it.
     */
    boolean isDeviceNewFirmware;
    /**
     * Passes the device as a Serializable extra, so CommonDevice must be Serializable for
     * initData's cast to succeed.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, NvrInfoActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_nvr_info;
    }

    @Override
    protected Class<NvrInfoViewModel> getViewModel() {
        return NvrInfoViewModel.class;
    }

    @Override
    protected void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        videoRecorderSetViewModel = new VideoRecorderSetViewModel();
        // Runs before the rows are built, so the offline or unsupported notice appears first; it
        // also stores the capability string on the device.
        checkDeviceState();
        //能力集直接从总的map中获得
        String capability = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
        LogUtils.dTag(TAG,"能力集："+capability);
        // Both flags come from a substring match on the capability string, so any text containing
        // the token counts; a null or empty string turns both rows off.
        if (!TextUtils.isEmpty(capability)&&capability.contains("alarm_push")){
            alarmPushSettingSupport = true;
        }else{
            alarmPushSettingSupport = false;
        }
        if (!TextUtils.isEmpty(capability)&&capability.contains("nvr_reboot")){
            nvrRebootSupport = true;
        }else{
            nvrRebootSupport = false;
        }
        // Order matters: the support flags must be set before initItemViews reads them, and the
        // rows must exist before loadData's callbacks write into siNvrVersion and siDeviceModel.
        initItemViews();
        loadData();
    }

    /**
     * 启动的时候检查一次设备的在线状态
     */
    private void checkDeviceState() {
        // Status 1 is treated as online; any other value shows a notice that closes itself after
        // 1500 ms while the screen stays open.
        if (mCommonDevice.getStatus()!=1){//不在线，显示一个dialog
            ((ActivityNvrInfoBinding)mViewBinding).waitSpinView.hide();
            WaitDialog.show(this,"设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                }, 1500);
        } else {
            //在线还需要检查一次是否支持相关协议
            String capabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
            // A missing capability entry is treated as unsupported: the notice closes after 1500
            // ms and then the screen finishes.
            if (TextUtils.isEmpty(capabilities)){
                ((ActivityNvrInfoBinding)mViewBinding).waitSpinView.hide();
                WaitDialog.show(this,"设备不支持！");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    finish();
                }, 1500);
            }
            // Runs whether or not the capability check above failed, so a null or empty value is
            // also stored on the device.
            mCommonDevice.setExtraCapabilities(capabilities);
        }
    }

    /**
     * Set from the capability string in initData and read by initItemViews to decide which
     * optional rows to build.
     */
    private boolean alarmPushSettingSupport;
    private boolean nvrRebootSupport;
    /**
     * Token names matching the substrings that initData looks for in the capability string.
     */
    public static final String ALARM_PUSH = "alarm_push";
    public static final String NVR_REBOOT = "nvr_reboot";
    @Override
    protected void registerViewModelObserver() {
        // Relies on videoRecorderSetViewModel having been built in initData. A successful unbind
        // returns to HomeActivity and finishes this screen; a failure only closes the loading
        // dialog and shows the message.
        videoRecorderSetViewModel.unBindDeviceSuccess.observe(this, s -> {
            hideLoading();
            Toast.makeText(NvrInfoActivity.this, s, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(NvrInfoActivity.this, HomeActivity.class));
            finish();
        });
        videoRecorderSetViewModel.unBindDeviceFailed.observe(this, s -> {
            hideLoading();
            Toast.makeText(NvrInfoActivity.this, s, Toast.LENGTH_SHORT).show();
        });
    }

    private void initItemViews() {
        //设备型号
        siDeviceModel = new SettingsItem(this)
                .initMine(R.drawable.empty,
                        getResources().getString(R.string.device_model),
                        "",
                        false)
                .setRootPaddingTopBottom(10,10)
                .setLeftIconSize(0,0)
                .setTextContentColor(R.color.black)
                .setTextContentSize(16)
                ;
        ((ActivityNvrInfoBinding)mViewBinding).rootContainer.addView(siDeviceModel);
        //NVR 版本
        siNvrVersion = new SettingsItem(this)
                .initMine(R.drawable.empty,
                        getResources().getString(R.string.nvr_version),
                        "",
                        true)
                .setRootPaddingTopBottom(10,10)
                .setLeftIconSize(0,0)
                .setTextContentSize(16)
                .setTextContentColor(R.color.black)
                .setOnRootClickListener(view -> {
                    // The version and channel rows check the settings permission at click time and
                    // show a toast instead of acting when it is missing.
                    if (!mCommonDevice.isSettingsSupport()){
                        Toast.makeText(this, "无权限执行此操作！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    checkNvrMainDeviceUpdate();
                },1);
        ((ActivityNvrInfoBinding)mViewBinding).rootContainer.addView(siNvrVersion);
        //NVR 频道数
        siNvrChannels = new SettingsItem(this)
                .initMine(R.drawable.empty,
                        getResources().getString(R.string.nvr_channel),
                        "",
                        true)
                .setRootPaddingTopBottom(10,10)
                .setLeftIconSize(0,0)
                .setTextContentSize(16)
                .setTextContentColor(R.color.black)
                .setDividerBottomHeight(0f)
                .setOnRootClickListener(view -> {
                    if (!mCommonDevice.isSettingsSupport()){
                        Toast.makeText(this, "无权限执行此操作！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    NvrSubIpcInfoActivity.startActivity(this,mCommonDevice);
                },2);
        ((ActivityNvrInfoBinding)mViewBinding).rootContainer.addView(siNvrChannels);
        // The channel count comes from the stored device rather than from a device query, so it
        // shows immediately.
        siNvrChannels.setRightText(String.valueOf(mCommonDevice.getChannelCount()));

        // The alarm push row is built only when the capability allows it and added to the screen
        // only with settings permission, so its click handler has no permission check of its own.
        if (alarmPushSettingSupport){
            //报警推送设置
            siAlarmPushSetting = new SettingsItem(this)
                    .initMine(R.drawable.empty,
                            getResources().getString(R.string.alarm_push_set),
                            "",
                            true)
                    .setRootPaddingTopBottom(10,10)
                    .setLeftIconSize(0,0)
                    .setTextContentSize(16)
                    .setTextContentColor(R.color.black)
                    .setDividerBottomHeight(0f)
                    .setOnRootClickListener(view -> {
                        //NVR报警推送设置
                        NvrAlarmPushSettingActivity.startActivity(this,mCommonDevice);
                    }
                        ,3);
            if (mCommonDevice.isSettingsSupport()){
                ((ActivityNvrInfoBinding)mViewBinding).rootContainer.addView(siAlarmPushSetting);
            }
        }


        // Same two-step gating as the alarm push row: the capability decides whether the row is
        // built, the permission whether it is shown.
        if (nvrRebootSupport){
            //重启设置
            siNvrReboot = new SettingsItem(this)
                    .initMine(R.drawable.empty,
                            getResources().getString(R.string.reboot),
                            "",
                            true)
                    .setRootPaddingTopBottom(10,10)
                    .setLeftIconSize(0,0)
                    .setTextContentSize(16)
                    .setTextContentColor(R.color.black)
                    .setDividerBottomHeight(0f)
                    .setOnRootClickListener(view -> {
                        rebootDevice();
                        },4);

            if (mCommonDevice.isSettingsSupport()){
                ((ActivityNvrInfoBinding)mViewBinding).rootContainer.addView(siNvrReboot);
            }
        }


        //系统信息
        siNvrInfo = new SettingsItem(this)
                .initMine(R.drawable.empty,
                        "系统信息",
                        "",
                        true)
                .setRootPaddingTopBottom(10,10)
                .setLeftIconSize(0,0)
                .setTextContentSize(16)
                .setTextContentColor(R.color.black)
                .setDividerBottomHeight(0f)
                .setOnRootClickListener(view -> {
                    //点击时进行跳转
                    if (mCommonDevice.isNVR()&&!mCommonDevice.getSubDevice()){
                        //跳转到NVR主设备信息
                        NvrMainDeviceInfoActivity.startActivity(this,mCommonDevice);
                    }else{
                        //NVR通道的信息显示
                        DeviceInfoSetActivity.startActivity(this,mCommonDevice);
                    }
                }
                ,5);
        ((ActivityNvrInfoBinding)mViewBinding).rootContainer.addView(siNvrInfo);
    }
    /**
     * After the user confirms, each interval callback of the spinner sends an OTA check-update
     * command while the device handle is initialized; a successful reply goes to needUpdate, and
     * the spinner's timeout hides it and shows a timeout toast.
     */
    private void checkNvrMainDeviceUpdate() {
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.nvr_check_update), getString(R.string.ok), (dialog, which) -> {
            ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.show(22, 4, new LoadingSpinView.OnLoadingStatusListener() {
                @Override
                public void onLoadingRemainTime(int second) {

                }
                @Override
                public void onLoadingInterval() {
                    // panelDevice is null when loadData found no handle, so in that case no
                    // command is sent and only the timeout path runs.
                    if (panelDevice != null && panelDevice.isInit()) {
                        //执行设备的检查更新指令查询
                        String reqXml = "";
                        LogUtils.dTag("xtm", "reqXml:" + reqXml);
                        int checkUpdate = Defines.CMD_OTA_CHECK_UPDATE;
                        String messageType = "SYSTEM_CONTROL_MESSAGE";
                        // Uses channel -1, the same value realLoadData uses for the version query
                        // of the NVR itself.
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(-1, messageType, checkUpdate, reqXml);
                        LogUtils.dTag("xtm", "messages:" + messages);
                        ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.show();
                        // The reply is cast to CheckHardWareUpdate to match the command code; a
                        // failed send is ignored here.
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), checkUpdate, (isSuccess, data) -> {
                            if (isSuccess) {
                                CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) data;
                                needUpdate(checkHardWareUpdate);
                            }
                        });
                    }
                }
                @Override
                public void onLoadingTimeout() {
                    ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.hide();
                    Toast.makeText(NvrInfoActivity.this, R.string.start_upgrade_timeout, Toast.LENGTH_LONG).show();
                }
            });
        }, getString(R.string.cancel));
    }

    /**
     * Branches on the reply's result string: "2" hides the spinner, sets isDeviceNewFirmware and
     * asks to start the upgrade; "-1" hides the spinner and reports the latest version; "1" only
     * logs and leaves the spinner shown; any other value does nothing.
     */
    final void needUpdate(CheckHardWareUpdate checkHardWareUpdate) {
        try {
            CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = checkHardWareUpdate.getXmlTopsee().getMessageBody().getResponseParam();
            String result = responseParam.getResult();
            responseParam.getLatestVersion();
            if (result.equals("2")) {//有更新
                ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.hide();
                isDeviceNewFirmware = true;
                showUpdateDialog();
            } else if (result.equals("-1")) {
                ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.hide();
                Toast.makeText(NvrInfoActivity.this, getResources().getString(R.string.version_latest), Toast.LENGTH_SHORT).show();
            } else if (result.equals("1")) {
                Log.d(TAG, "checking..");
            }
        } catch (Exception e) {
            // A missing part of the reply, such as a null body or result, lands here and is
            // reported as the latest version; the spinner is not hidden on this path.
            e.printStackTrace();
            Toast.makeText(NvrInfoActivity.this, getResources().getString(R.string.version_latest), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On confirmation, marks the upgrade state, sends the start-upgrade command, then starts a
     * second spinner run whose interval callbacks query the version on the device's own channel; a
     * reply that reaches loadConfigToUI hides the spinner and clears mInUpgradeState.
     */
    private void showUpdateDialog() {
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.upgrade_tip), getString(R.string.begin_upgrade), (dialog, which) -> {
            // Set before any reply arrives so that loadConfigToUI, reached from the version
            // polling below, knows to end the upgrade wait.
            mInUpgradeState = true;

            //2.执行升级指令
            if (panelDevice.isInit()) {
                //执行设备的开始升级指令
                String reqXml = "";
                LogUtils.dTag("xtm", "reqXml:" + reqXml);
                int startHardWareUpdate = Defines.CMD_OTA_START_UPGRADE;
                String messageType = "SYSTEM_CONTROL_MESSAGE";
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(-1, messageType, startHardWareUpdate, reqXml);
                LogUtils.dTag("xtm", "messages:" + messages);
                ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.show();
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), startHardWareUpdate, (isSuccess, data) -> {
                    if (isSuccess) {
                        NetSDK_OTA.NetSDK_StartUpgradeOrProgress upgradeStartHardWareUpdate = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) data;
                        Log.d(TAG, "CMD_OTA_START_UPGRADE Result:" + upgradeStartHardWareUpdate.Result);
                        // Result "0" shows a dialog that cannot be cancelled and closes the screen
                        // when acknowledged; any other result only toasts, and the polling started
                        // below is not stopped here.
                        if (upgradeStartHardWareUpdate.Result.equals("0")) {//提示升级成功不需要任何操作，等待重启即可
                            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.start_upgrade_success), (d, w) -> {
                                finish();
                            }).setCanCancel(false);
                        } else {
                            ToastUtils.showShort(R.string.upgrade_start_fail);
                        }
                    }
                });

            } else {
                Toast.makeText(this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
            }
            ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.show(360, 5, new LoadingSpinView.OnLoadingStatusListener() {
                @Override
                public void onLoadingRemainTime(int second) {
                    // Shows the remaining wait in the version row, e.g. second 120 gives the
                    // upgrading text followed by "(120s)".
                    siNvrVersion.setRightText(getString(R.string.upgrading) + "(" + second + "s)");
                }
                @Override
                public void onLoadingInterval() {
                    try {
                        if(panelDevice.isInit()){
                            //3.发送获取版本指令
                            String reqXml = "";
                            LogUtils.dTag("xtm","reqXml:"+reqXml);
                            int getVersion = Defines.CMD_GET_SYSTEM_VERSION_INFO;
                            String messageType = "SYSTEM_CONTROL_MESSAGE";
                            // Unlike realLoadData, this query uses the device's channel number
                            // rather than -1.
                            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),messageType,getVersion,reqXml);
                            LogUtils.dTag("xtm","messages:"+messages);
                            PrivateProtocolUtil.p2PSendXml(panelDevice,messages.getBytes(),getVersion,((isSuccess, data) -> {
                                if (isSuccess){
                                    SystemInfoResponse systemInfoResponse = (SystemInfoResponse) data;
                                    loadConfigToUI(systemInfoResponse);
                                }
                            }));
                        }else{
                            Toast.makeText(NvrInfoActivity.this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingTimeout() {
                    // On timeout the row keeps the plain upgrading text, and a dialog that cannot
                    // be cancelled re-enables the row and clears isDeviceNewFirmware once
                    // acknowledged.
                    siNvrVersion.setRightText(getString(R.string.upgrading));
                    TipDialogs.showNormalInfoDialog(NvrInfoActivity.this, getString(R.string.tip), getString(R.string.upgrade_timeout), (d, w) -> {
                        siNvrVersion.setEnabled(true);
                        isDeviceNewFirmware = false;
                    }).setCanCancel(false);
                }

            });
        }, getString(R.string.cancel));
    }

    /**
     * Wires the toolbar back button and title, and routes the delete button to deleteDevice's
     * confirmation.
     */
    @Override
    protected void initListener() {
        ((ActivityNvrInfoBinding) mViewBinding).idToolbarNormal.mainToolbarIvLeft.setOnClickListener(view -> finish());
        ((ActivityNvrInfoBinding) mViewBinding).idToolbarNormal.toolbarTitle.setText(getString(R.string.device_sys_info));
        ((ActivityNvrInfoBinding) mViewBinding).btnDeleteDevice.setOnClickListener(v -> {
            deleteDevice();
        });
    }

    /**
     * The spinner is shown only for online devices. If the handle is already initialized the
     * version is fetched at once; otherwise init runs first, and its callback either fetches the
     * version or finishes the screen on failure.
     */
    private void loadData() {
        if (mCommonDevice.getStatus() == 1) ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.show();
        //0-获取panel设备
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        // Without a handle no command can be sent, so only a toast is shown and the version and
        // model rows keep their empty text.
        if (panelDevice == null) {
            Toast.makeText(this, "物模型为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(this, (success, obj) -> {
                if (!success) {
                    ToastUtil.showShort("物模型初始化失败！");
                    finish();
                } else {
                    realLoadData();
                }
            });
        }
    }

    /**
     * Sends the system-version query for the NVR itself with channel -1 and an empty request body;
     * a parsed SystemInfoResponse goes to loadConfigToUI.
     */
    private void realLoadData() {
        /**
         * NVR的版本信息获取需要通过获取系统信息的指令，需要连接物模型
         */
        //发送获取版本指令
        String reqXml = "";
        LogUtils.dTag("xtm","reqXml:"+reqXml);
        int getVersion = Defines.CMD_GET_SYSTEM_VERSION_INFO;
        String messageType = "SYSTEM_CONTROL_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(-1,messageType,getVersion,reqXml);
        LogUtils.dTag("xtm","messages:"+messages + ",device iotId:"+mCommonDevice.getIotId()+",panelDevice iotId:"+panelDevice.getIotId());
        PrivateProtocolUtil.p2PSendXml(panelDevice,messages.getBytes(),getVersion,((isSuccess, data) -> {
            if (isSuccess){
                SystemInfoResponse systemInfoResponse = (SystemInfoResponse) data;
                loadConfigToUI(systemInfoResponse);
            }else{
                LogUtils.dTag(TAG,"nvr版本信息获取失败");
                // On failure the version row shows a failure text and the model row falls back to
                // the model stored on the device.
                siNvrVersion.setRightText("获取失败");
                siDeviceModel.setRightText(mCommonDevice.getDeviceModel());
            }
        }));
    }
    //加载数据并且更新界面
    final void loadConfigToUI(SystemInfoResponse systemInfoResponse) {
        try {
            String systemInfo = systemInfoResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
            // The firmware string is split at the first " V" and the first " build": for "ABC V1.0
            // build 5", intVersion is 3 and intBuild is 8, so the version becomes "V1.0" after
            // trim and the model becomes "ABC".
            int intVersion = systemInfo.indexOf(" V");
            int intBuild = systemInfo.indexOf(" build");
            // If either marker is missing, indexOf returns -1 and substring throws; the catch
            // below prints it, and the rows keep their previous text.
            String nvrVersion = systemInfo.substring(intVersion, intBuild).trim();
            String nvrDeviceModel = systemInfo.substring(0,intVersion);
            siNvrVersion.setRightText(nvrVersion);
            siDeviceModel.setRightText(nvrDeviceModel);
            //当处于升级状态时，结束发送查询命令

            if (mInUpgradeState){
                ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.hide();
                // Clearing the flag here ends the upgrade wait begun in showUpdateDialog; both
                // branches hide the spinner.
                mInUpgradeState = false;
                //不在发送查询指令
            }else{
                ((ActivityNvrInfoBinding) mViewBinding).waitSpinView.hide();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for confirmation, then sends the reboot command on the device's channel number; only a
     * successful send gives feedback, and exceptions thrown while preparing or sending are caught
     * and printed.
     */
    private void rebootDevice() {
        TipDialogs.showQuestionDialog(this,
                getString(R.string.tip),
                getString(R.string.tip_reboot_qestion),
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {//安全的请求，防止程序崩溃
                            // Checked here because panelDevice stays null when loadData found no
                            // handle.
                            if (panelDevice ==null){
                                Toast.makeText(NvrInfoActivity.this, "物模型为空！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(panelDevice.isInit()){
                                String reqXml = "";
                                LogUtils.dTag(TAG,"reqXml:"+reqXml);
                                int reboot = Defines.CMD_CONFIG_REBOOT_DEVICE;
                                String messageType = "SYSTEM_CONTROL_MESSAGE";
                                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),messageType,reboot,reqXml);
                                LogUtils.dTag(TAG,"messages:"+messages);
                                PrivateProtocolUtil.p2PSendXml(panelDevice,messages.getBytes(),reboot,((isSuccess, data) -> {
                                    if (isSuccess){
                                        Toast.makeText(NvrInfoActivity.this,"重启设备指令发送成功！",Toast.LENGTH_SHORT).show();
                                    }
                                }));
                            }else{
                                Toast.makeText(NvrInfoActivity.this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            try {
                                e.printStackTrace();
                            }catch (Exception ee){
                                ee.printStackTrace();
                            }
                        }

                    }
                },
                getString(R.string.cancel));

    }
    /**
     * NVR 软件开始升级
     * 发送xml PARAM结构为：<REQUEST_PARAM 　　　　ChannelMask="00000000000000000000000000000000" PackageType= "0"/>
     * 这里只需要支持固定：<REQUEST_PARAM　ChannelMask="00000000000000000000000000000000"/>
     * return
     */
    private String makeStartUpgradeReqXml(){
        String channelMask ="";
        // Builds a 32-character mask with a single "1" at the device's channel number: channel 3
        // gives "0001" followed by 28 zeros, and a channel outside 0 to 31 gives all zeros.
        for (int i=0;i<32;i++){
            if (i==mCommonDevice.getChannelNumber()){
                channelMask = channelMask + "1";
            }else{
                channelMask =channelMask + "0";
            }
        }
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            Element upgradeElement = document.createElement("REQUEST_PARAM");
            document.appendChild(upgradeElement);
            upgradeElement.setAttribute("ChannelMask", channelMask);


            //将document写入字符串
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // Sets gb2312 as the output encoding and drops the XML declaration, so the result is
            // just the single REQUEST_PARAM element with its ChannelMask attribute.
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            Writer out = new StringWriter();
            PrintWriter pw = new PrintWriter(out);//输出流的包装类
            StreamResult streamResult = new StreamResult(pw);



            DOMSource domSource = new DOMSource(document);
            transformer.transform(domSource, streamResult);
            return  out.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any builder or transformer failure is printed and yields an empty string instead of an
        // exception.
        return "";
    }

    /**
     * 删除该设备
     */
    private void deleteDevice() {
        // Confirms with the device's nickname; OK shows the loading dialog and asks the view model
        // to unbind by iotId, and the observers set in registerViewModelObserver handle the
        // outcome.
        MessageDialog.show(this,
                getString(R.string.tip),
                "您确认要删除 '"+mCommonDevice.getNickName()+"' 这个设备吗？",
                getString(R.string.ok),
                getString(R.string.cancel))
                .setOnCancelButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    return false;
                })
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    showLoading();
                    videoRecorderSetViewModel.unBindDevice(mCommonDevice.getIotId());
                    baseDialog.doDismiss();
                    return false;
                });
    }

    private void showLoading() {
        // Each call replaces loadingDialog with a newly created dialog.
        loadingDialog = DialogUtils.createLoadingDialog(this, "设备解绑中，请稍后...");
        loadingDialog.show();
    }

    private void hideLoading() {
        // Guards against an unbind result arriving when no dialog was created or it is already
        // closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
