/*
 * Manages who a device is shared with: it loads the device's share list into a refreshable list,
 * adds a friend by scanning a QR code, edits a friend's privileges and removes a share. Each
 * server call goes through the view model, and results come back through the observers registered
 * in registerViewModelObserver, which reload the list after a permission change or a removal.
 * Adding a friend runs as a chain: camera permission, the QR screen, onActivityResult with a
 * duplicate check against the loaded list, addFriend, and then the permission dialog built by
 * setFriendPermission. Both permission dialogs send the privileges as a JSON array string of
 * key/status pairs, with channel sharing encoded as a string of '0'/'1' flags.
 */
package com.bravavio.ac18pro.module.share_device;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityDeviceShareBinding;
import com.bravavio.ac18pro.module.share_device.adapter.DeviceShareAdapter;
import com.bravavio.ac18pro.module.share_device.bean.AddFriendResponse;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionRequest;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.bravavio.ac18pro.module.share_device.bean.ShareInfoResponse;
import com.bravavio.ac18pro.module.share_device.qr.QRShareActivity;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.view_group.WrapLinearLayout;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备分享
 */
public class DeviceShareActivity extends BaseActivity<ActivityDeviceShareBinding, DeviceShareViewModel> {
    public static final String TAG = DeviceShareActivity.class.getSimpleName();
    public static final String INTENT_KEY_DEVICE = "device";
    DeviceShareAdapter deviceShareAdapter;
    /**
     * Id of the shared device, taken from mDevice in initData and used for listing, permission
     * requests and deletion.
     */
    private String mIotId;
    /**
     * Last list returned by the server; onActivityResult checks scanned results against its
     * aliases, and it stays null until the first load succeeds.
     */
    private List<ShareDeviceBeanResponse.DataDTO> mFriendShareDevices;
    /**
     * Status a privilege must have to count as granted when reading; when writing, a granted
     * privilege is sent as the literal "enable" and a denied one as close.
     */
    private static final String open = "enable";
    private static final String close = "false";
    /**
     * The list is fetched as one page of up to 1000 entries; no further pages are ever requested.
     */
    private static final int BIND_PAGE_NO = 1;
    private static final int BIND_PAGE_SIZE = 1000;
    /**
     * Device passed in through INTENT_KEY_DEVICE; its NVR flag and channel list decide which
     * channel rows the dialogs show and which ids a deletion covers.
     */
    private CommonDevice mDevice;
    /**
     * Request code that ties the QR screen started from the share button to the result handled in
     * onActivityResult.
     */
    private int mRequestCode = 88;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_device_share;
    }

    @Override
    protected Class<DeviceShareViewModel> getViewModel() {
        return DeviceShareViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("设备分享");
        // The next line reads the device's id straight away, so the activity expects this extra to
        // be present in its intent.
        mDevice = (CommonDevice) getIntent().getSerializableExtra(INTENT_KEY_DEVICE);
        mIotId = mDevice.getIotId();
        // Starts the first load; the spinner switched on below stays until the list success or
        // failure observer clears it.
        mViewModel.listBindingByDev(mIotId, BIND_PAGE_NO, BIND_PAGE_SIZE);
        mViewBinding.lvFriendList.setEmptyView(mViewBinding.emptyView);
        deviceShareAdapter = new DeviceShareAdapter(this);
        mViewBinding.lvFriendList.setAdapter(deviceShareAdapter);
        mViewBinding.swipeRefreshLayout.setRefreshing(true);
        mViewBinding.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.purple_500));
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        // Pulling to refresh repeats the same single-page request as initData.
        mViewBinding.swipeRefreshLayout.setOnRefreshListener(() -> mViewModel.listBindingByDev(mIotId, BIND_PAGE_NO, BIND_PAGE_SIZE));

        //添加好友
        mViewBinding.btnShareDevice.setOnClickListener(v -> XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request((permissions, allGranted) -> {
                    // The QR screen opens for a result only when camera permission is granted;
                    // otherwise a dialog offers this app's system settings page, or a cancel that
                    // shows a toast.
                    if (allGranted) {
                        Intent intent = new Intent(DeviceShareActivity.this, QRShareActivity.class);
                        startActivityForResult(intent, mRequestCode);
                    } else {
                        TipDialogs.showQuestionDialog(DeviceShareActivity.this, "温馨提示", "此次操作需要相机权限！",
                                "去开启", (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }, "取消", (dialog, which) -> {
                                    dialog.dismiss();
                                    ToastUtil.showShort("需要相机权限！");
                                });
                    }
                })
        );

        //修改好友/删除
        mViewBinding.lvFriendList.setOnItemClickListener((parent, view, position, id)
                -> BottomMenu.show(this, new String[]{"修改好友权限", "删除"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // Index 0 is the first menu entry, which edits the tapped friend's privileges;
                // index 1 deletes the share. Each call is wrapped so that any exception, including
                // a failed cast of the adapter item, ends in a toast instead of a crash.
                switch (index) {
                    case 0:
                        try {
                            modifyFriendPermission((ShareDeviceBeanResponse.DataDTO) deviceShareAdapter.getItem(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(DeviceShareActivity.this, "出现未知错误！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        try {
                            deleteFriend((ShareDeviceBeanResponse.DataDTO) deviceShareAdapter.getItem(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(DeviceShareActivity.this, "出现未知错误！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }));

    }

    /**
     * 修改好友权限
     */
    final void modifyFriendPermission(ShareDeviceBeanResponse.DataDTO item) {
        // Shows the privilege dialog prefilled from the friend's stored privileges and, on OK,
        // sends the full set back through setDeviceSharePermission with true as its last argument.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_permission, null);
        SwitchButton sb_enable0 = v.findViewById(R.id.sb_enable0);
        // The live-video switch starts on and changes only if the stored list has a video_preview
        // entry.
        sb_enable0.setChecked(true);
        sb_enable0.setEnableEffect(false);
        SwitchButton sb_enable1 = v.findViewById(R.id.sb_enable1);
        SwitchButton sb_enable2 = v.findViewById(R.id.sb_enable2);
        SwitchButton sb_enable3 = v.findViewById(R.id.sb_enable3);
        SwitchButton sb_enable4 = v.findViewById(R.id.sb_enable4);
        LinearLayout chn_share_container = v.findViewById(R.id.chn_share_container);
        WrapLinearLayout chn_share_list_container = v.findViewById(R.id.chn_share_list_container);

        String privilegeDTOSStr = item.getPrivilege();
        Log.d("xtm", "webSever privilegeDTOSStr data:" + privilegeDTOSStr);
        // Adjacent objects get a comma between them so the text parses as a JSON array, e.g.
        // [{"key":"talk"}{"key":"ptz_control"}] becomes [{"key":"talk"},{"key":"ptz_control"}].
        String newPrivilegeDTOSStr = privilegeDTOSStr.replaceAll("\\}\\{", "},{");
        Gson gson = new Gson();
        // Each parsed item's key selects what it updates below; items with any other key are
        // ignored.
        List<ShareInfoResponse.FriendInfo.PrivilegeDTO> privilegeDTOS = gson.fromJson(newPrivilegeDTOSStr, new TypeToken<ArrayList<ShareInfoResponse.FriendInfo.PrivilegeDTO>>() {
        }.getType());

        for (int i = 0; i < privilegeDTOS.size(); i++) {
            ShareInfoResponse.FriendInfo.PrivilegeDTO privilegeDTO = privilegeDTOS.get(i);
            if (privilegeDTO.getKey().equals("video_preview")) {
                // Each of the five switch keys is on only when its status is exactly "enable"; any
                // other status turns it off.
                if (privilegeDTO.getStatus().equals(open)) {
                    sb_enable0.setChecked(true);
                } else {
                    sb_enable0.setChecked(false);
                }
            } else if (privilegeDTO.getKey().equals("video_look_back")) {
                if (privilegeDTO.getStatus().equals(open)) {
                    sb_enable1.setChecked(true);
                } else {
                    sb_enable1.setChecked(false);
                }
            } else if (privilegeDTO.getKey().equals("device_control")) {
                if (privilegeDTO.getStatus().equals(open)) {
                    sb_enable2.setChecked(true);
                } else {
                    sb_enable2.setChecked(false);
                }
            } else if (privilegeDTO.getKey().equals("ptz_control")) {
                if (privilegeDTO.getStatus().equals(open)) {
                    sb_enable3.setChecked(true);
                } else {
                    sb_enable3.setChecked(false);
                }
            } else if (privilegeDTO.getKey().equals("talk")) {
                if (privilegeDTO.getStatus().equals(open)) {
                    sb_enable4.setChecked(true);
                } else {
                    sb_enable4.setChecked(false);
                }
            } else if (privilegeDTO.getKey().equals("share_channels")) {
                // For share_channels the status is a flag string where the character at index j
                // belongs to channel j + 1; an empty string leaves the channel section hidden.
                String share_channels = privilegeDTO.getStatus();
                if (!TextUtils.isEmpty(share_channels)) {
                    chn_share_container.setVisibility(View.VISIBLE);
                    LayoutInflater mInflater = LayoutInflater.from(this);
                    ArrayList<CommonDevice> mChannelList = mDevice.getChannelList();
                    if (mChannelList != null && mChannelList.size() > 0) {
                        if (!TextUtils.isEmpty(share_channels)) {
                            // Example: flags "101" with channels 1, 2 and 3 give rows labelled 1
                            // (checked), 2 (unchecked) and 3 (checked).
                            for (int j = 0; j < share_channels.length(); j++) {
                                char is_open = share_channels.charAt(j);
                                for (int k = 0; k < mChannelList.size(); k++) {
                                    CommonDevice deviceSub = mChannelList.get(k);
                                    // A row is added for flag j only when some channel has number
                                    // j + 1; a flag with no matching channel gets no row and is
                                    // re-sent as a padding '0' on OK.
                                    if (deviceSub.getChannelNumber() == j + 1) {
                                        View itemLayout = mInflater.inflate(R.layout.item_of_nvr_channel, chn_share_list_container, false);
                                        CheckBox checkBox = itemLayout.findViewById(R.id.chbox);
                                        checkBox.setText(String.valueOf(j + 1));
                                        chn_share_list_container.addView(itemLayout);
                                        // A character other than '0' or '1' leaves the checkbox at
                                        // its layout default.
                                        if ('0' == is_open) {
                                            checkBox.setChecked(false);
                                        } else if ('1' == is_open) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The dialog is shown at once; the OK listener reads the switches and rows only when
        // pressed, so it sends the user's edits, not the prefilled values.
        MessageDialog.show(this, getString(R.string.change_privilege), getString(R.string.empty_txt),
                getString(R.string.ok), getString(R.string.cancel))
                .setCustomView(v)
                .setOnOkButtonClickListener((baseDialog, view) -> {
                    // The dialog closes first; the request below uses the switch and checkbox
                    // states read at this moment.
                    baseDialog.doDismiss();
                    String chnEnables = "";
                    // The new channel string is built from the checkbox rows in the order they
                    // were added. Each row's flag sits at its channel number - 1 (the row's
                    // label), and a number with no row gets "0".
                    for (int i = 0; i < chn_share_list_container.getChildCount(); i++) {
                        View childAt = chn_share_list_container.getChildAt(i);
                        CheckBox checkBox = childAt.findViewById(R.id.chbox);
                        // Example: rows 1 and 3 checked give "1" after row 1, then padding to
                        // length 2 gives "10", then row 3 adds "1" for "101".
                        while (chnEnables.length() < Integer.parseInt(checkBox.getText().toString()) - 1) {
                            chnEnables = chnEnables + "0";
                        }
                        if (checkBox.isChecked()) {
                            chnEnables = chnEnables + "1";
                        } else {
                            chnEnables = chnEnables + "0";
                        }
                    }

                    // The request names the friend and this device; video_preview is always sent
                    // as "enable" whatever sb_enable0 shows, the other four switches send "enable"
                    // or close, and share_channels carries the flag string, which stays empty when
                    // there are no rows.
                    DevicePermissionRequest devicePermissionRequest = new DevicePermissionRequest();
                    devicePermissionRequest.setFriendOpenId(item.getFriendOpenId());
                    devicePermissionRequest.setIotId(mIotId);
                    //实时视频使能“enable”，否则“false”
                    String client = "[" + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("video_preview", "enable")) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("video_look_back", sb_enable1.isChecked() ? "enable" : close)) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("device_control", sb_enable2.isChecked() ? "enable" : close)) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("ptz_control", sb_enable3.isChecked() ? "enable" : close)) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("talk", sb_enable4.isChecked() ? "enable" : close)) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("share_channels", chnEnables))
                            + "]";
                    LogUtils.dTag(TAG, "privilegeDTOJson:" + client);
                    devicePermissionRequest.setPrivilege(client);
                    // This call passes true and the one in setFriendPermission passes false; on
                    // success the observer reloads the list.
                    mViewModel.setDeviceSharePermission(devicePermissionRequest, mDevice, true);
                    return false;
                })
                .setOnCancelButtonClickListener((baseDialog, view) -> {
                    // Cancel only closes the dialog; nothing is sent.
                    baseDialog.doDismiss();
                    return false;
                });
    }

    /**
     * Opens after addFriend succeeds, with every switch at its layout default except live video,
     * and on OK grants the new friend the chosen privileges for this device.
     */
    private void setFriendPermission(AddFriendResponse.FriendBean friendBean) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_permission, null);
        SwitchButton sb_enable0 = v.findViewById(R.id.sb_enable0);
        sb_enable0.setChecked(true);
        sb_enable0.setEnableEffect(false);
        SwitchButton sb_enable1 = v.findViewById(R.id.sb_enable1);
        SwitchButton sb_enable2 = v.findViewById(R.id.sb_enable2);
        SwitchButton sb_enable3 = v.findViewById(R.id.sb_enable3);
        SwitchButton sb_enable4 = v.findViewById(R.id.sb_enable4);
        LinearLayout chn_share_container = v.findViewById(R.id.chn_share_container);
        WrapLinearLayout chn_share_list_container = v.findViewById(R.id.chn_share_list_container);
        // Only an NVR gets channel checkboxes, all on by default, labelled with the channel numbers.
        // For other devices share_channels is sent as an empty string.
        if (mDevice.isNVR()) {//NVR
            chn_share_container.setVisibility(View.VISIBLE);
            LayoutInflater mInflater = LayoutInflater.from(this);
            // As in the edit dialog, each row is labelled with its channel number.
            for (int i = 0; i < mDevice.getChannelList().size(); i++) {
                View itemLayout = mInflater.inflate(R.layout.item_of_nvr_channel, chn_share_list_container, false);
                CheckBox checkBox = itemLayout.findViewById(R.id.chbox);
                checkBox.setText(String.valueOf(mDevice.getChannelList().get(i).getChannelNumber()));
                checkBox.setChecked(true);
                chn_share_list_container.addView(itemLayout);
            }
        }

        MessageDialog.show(this, "允许该好友", getString(R.string.empty_txt), "确认", "取消")
                .setCustomView(v)
                .setOnOkButtonClickListener((baseDialog, view) -> {
                    baseDialog.doDismiss();
                    DevicePermissionRequest devicePermissionRequest = new DevicePermissionRequest();
                    devicePermissionRequest.setFriendOpenId(friendBean.getFriendOpenId());
                    devicePermissionRequest.setIotId(mIotId);
                    Gson gson = new Gson();
                    String chnEnables = "";
                    // The flag string is built the same way as in modifyFriendPermission; with
                    // channels 1 and 2 left checked it yields "11".
                    for (int i = 0; i < chn_share_list_container.getChildCount(); i++) {
                        View childAt = chn_share_list_container.getChildAt(i);
                        CheckBox checkBox = childAt.findViewById(R.id.chbox);
                        while (chnEnables.length() < Integer.parseInt(checkBox.getText().toString()) - 1) {
                            chnEnables = chnEnables + "0";
                        }
                        if (checkBox.isChecked()) {
                            chnEnables = chnEnables + "1";
                        } else {
                            chnEnables = chnEnables + "0";
                        }
                    }
                    //实时视频使能“enable”，否则“false”
                    String privilegeDTOJson = "[" + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("video_preview", "enable")) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("video_look_back", sb_enable1.isChecked() ? "enable" : close)) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("device_control", sb_enable2.isChecked() ? "enable" : close)) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("ptz_control", sb_enable3.isChecked() ? "enable" : close)) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("talk", sb_enable4.isChecked() ? "enable" : close)) + ","
                            + gson.toJson(new DevicePermissionRequest.PrivilegeDTO("share_channels", chnEnables))
                            + "]";
                    devicePermissionRequest.setPrivilege(privilegeDTOJson);
                    // The request has the same form as an edit but passes false as its last
                    // argument; success reloads the list through the same observer.
                    mViewModel.setDeviceSharePermission(devicePermissionRequest, mDevice, false);
                    return false;
                })
                .setOnCancelButtonClickListener((baseDialog, view) -> {
                    baseDialog.doDismiss();
                    return false;
                });
    }


    final void deleteFriend(ShareDeviceBeanResponse.DataDTO item) {
        // Nothing is removed unless the user confirms with the OK button.
        MessageDialog.show(this, "提示", "删除该分享后,好友将无法访问此设备。是否继续删除？", "删除", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The share is identified by the friend's identity id; the id list holds
                        // this device and, for an NVR, each channel's own iot id, so one request
                        // names the recorder and all its channels.
                        String targetIdentityId = item.getIdentityId();
                        ArrayList<String> iotList = new ArrayList<>();
                        iotList.add(mIotId);
                        if (mDevice.isNVR()) {
                            ArrayList<CommonDevice> channelList = mDevice.getChannelList();
                            for (int i = 0; i < channelList.size(); i++) {
                                CommonDevice commonDevice = channelList.get(i);
                                String iotId = commonDevice.getIotId();
                                iotList.add(iotId);
                            }
                        }
                        // The outcome arrives through unbindByManagerSuccess or
                        // unbindByManagerFailed; the dialog closes without waiting for it.
                        mViewModel.unbindShareDeviceByManager(targetIdentityId, iotList);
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
    }

    @Override
    protected void registerViewModelObserver() {
        //获取绑定列表 成功
        mViewModel.getFriendListByAliSuccess.observe(this, shareDevices -> {
            // Keeps the list for the duplicate check in onActivityResult and stops the spinner
            // started in initData or by a pull.
            mFriendShareDevices = shareDevices;
            deviceShareAdapter.setData(shareDevices);
            mViewBinding.swipeRefreshLayout.setRefreshing(false);
        });
        //获取绑定列表 失败
        mViewModel.getFriendListByAliFailed.observe(this, s -> {
            ToastUtil.showShort("获取好友列表失败[" + s + "]");
            mViewBinding.swipeRefreshLayout.setRefreshing(false);
        });
        //添加好友成功
        mViewModel.addFriendSuccess.observe(this, this::setFriendPermission);
        //添加好友失败
        mViewModel.addFriendFailed.observe(this, s -> ToastUtil.showShort("添加朋友失败[" + s + "]"));
        //设置好友权限成功
        mViewModel.setFriendPermissionSuccess.observe(this, s -> {
            ToastUtil.showShort("朋友权限设置成功！");
            // Reloads the list so edited or newly added shares show up.
            mViewModel.listBindingByDev(mIotId, BIND_PAGE_NO, BIND_PAGE_SIZE);
        });
        //设置好友权限失败
        mViewModel.setFriendPermissionFailed.observe(this, s -> ToastUtil.showShort("朋友权限设置失败:[" + s + "]"));
        //移除绑定关系（主动解绑） 成功
        mViewModel.unbindByManagerSuccess.observe(this, s -> {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
            // The list is reloaded so the removed friend disappears from it.
            mViewModel.listBindingByDev(mIotId, BIND_PAGE_NO, BIND_PAGE_SIZE);
        });
        //移除绑定关系（主动解绑） 失败
        mViewModel.unbindByManagerFailed.observe(this, s -> Toast.makeText(this, s, Toast.LENGTH_SHORT).show());
        //分享成功
        mViewModel.shareDeviceSuccess.observe(this, s -> Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show());
        //分享失败
        mViewModel.shareDeviceFailed.observe(this, s -> Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the QR screen's request and only RESULT_OK; a cancelled scan does nothing.
        if (mRequestCode == requestCode) {
            if (resultCode == RESULT_OK) {
                // The scanned text is compared with each loaded share's identity alias: a scan
                // equal to an existing alias only shows a toast, while any other value goes to
                // addFriend. If the list has not loaded yet, no comparison is made.
                String result = data.getStringExtra("result");
                boolean isRepeatShare = false;
                if (mFriendShareDevices != null && mFriendShareDevices.size() > 0) {
                    for (int i = 0; i < mFriendShareDevices.size(); i++) {
                        String alias = mFriendShareDevices.get(i).getIdentityAlias();
                        if (result.equals(alias)) {
                            isRepeatShare = true;
                        }
                    }
                }
                if (isRepeatShare) {
                    ToastUtil.showShort("你已经将设备分享给对方了，请勿重复分享！");
                } else {
                    mViewModel.addFriend(result);
                }
            }
        }
    }
}
