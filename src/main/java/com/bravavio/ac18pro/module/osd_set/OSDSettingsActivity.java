/*
 * Lets the user view and edit a device's video overlay settings: an enable switch, title text,
 * title and time positions, and an extra-info mode chosen from a menu. initData first checks that
 * the device is online, then loadData initializes a PanelDevice and sends a get request through
 * PrivateProtocolUtil.p2PSendXml. The reply is kept in overlayResponse and copied into the form by
 * loadConfigToUI. Menu picks are stored as indices in mTitlePos, mTimePos and mTransparencyPos.
 * saveData2Device writes them back into that same overlay object, serializes it with
 * OverlayResponse.getOverlayString and sends a set request, so a successful load must come before
 * any save.
 */
package com.bravavio.ac18pro.module.osd_set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityOsdsettingsBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.TranscodeUtils;
import com.bravavio.ac18pro.util.protocol.bean.OverlayResponse;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import ipc.android.sdk.impl.Defines;

public class OSDSettingsActivity extends BaseActivity<ActivityOsdsettingsBinding, OSDSettingsViewModel> {

    /**
     * Used as the log tag in onDestroy.
     */
    public static final String TAG = OSDSettingsActivity.class.getSimpleName();
    /**
     * Extra key shared by startActivity and initData; both sides must use the same key.
     */
    private static final String intent_key_device = "device";

    /**
     * Menu labels for the extra-info choice, built in initListData. The index of the picked label
     * is sent as the transparency value, and loadConfigToUI uses the device's value as an index
     * into this list, so the order of entries carries meaning.
     */
    private ArrayList<String> mTransparencyList;

    /**
     * Position indices use the POS_* codes 0 to 3; the default 0 means left-top if the device
     * never sends a value.
     */
    int mTitlePos = 0;
    int mTimePos = 0;
    int mTransparencyPos = 0;
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    private Dialog loadingDialog;

    /**
     * The last overlay configuration received from the device. saveData2Device edits and resends
     * this same object, and it refuses to save while this is still null.
     */
    private OverlayResponse overlayResponse ;// 返回的通道信息

    /**
     * An NVR whose isSupport flag is false gets a toast and no screen. For any other device, the
     * device is passed as an extra and initData reads it back with getSerializableExtra.
     */
    public static void startActivity(Context context, CommonDevice device) {
        if (device.isNVR() && (!device.isSupport)){
            Toast.makeText(context,"设备不支持！",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, OSDSettingsActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_osdsettings;
    }

    @Override
    protected Class<OSDSettingsViewModel> getViewModel() {
        return OSDSettingsViewModel.class;
    }


    @Override
    protected void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        LogUtils.dTag("overlay", "OSD mCommonDevice:" + mCommonDevice);
        mViewBinding.idToolbarNormal.toolbarTitle.setText("标题设置");

        // Any status other than 1 counts as offline. In that case a wait dialog is shown and then
        // dismissed with the activity after 2000 ms on the main looper. The return skips loading
        // and all listener setup, so the form is never wired up.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(OSDSettingsActivity.this, "设备离线，请检查设备网络！");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                WaitDialog.dismiss(); // 关闭提示
                finish();
            }, 2000);
            return;
        }

        // The list must exist before the reply from loadData reaches loadConfigToUI, which indexes
        // into it.
        initListData();

        loadData();

        mViewBinding.leTitleName.initTextInput(R.string.title);
        mViewBinding.leTitleName.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // The field is read-only, and a tap opens a menu instead. The four labels must stay in
        // POS_* order because the menu index is stored directly as mTitlePos.
        mViewBinding.leTitlePos.initTextInput(R.string.title_pos).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> mTitlePositionList = new ArrayList<>();
                mTitlePositionList.add(getString(R.string.left_top));
                mTitlePositionList.add(getString(R.string.left_bottom));
                mTitlePositionList.add(getString(R.string.right_up));
                mTitlePositionList.add(getString(R.string.right_bottom));

                BottomMenu.show(OSDSettingsActivity.this, mTitlePositionList, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // Example: picking the third label gives index 2, which is
                                // POS_RIGHT_UP, and saveData2Device sends it as posX 1, posY 0.
                                mTitlePos = index;
                                mViewBinding.leTitlePos.setContent(text);
                            }
                        }).setCancelButtonText(R.string.cancel)
                        .setTitle(getString(R.string.title_pos));
            }

        });
        mViewBinding.leTitlePos.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Same menu and index scheme as the title position, stored in mTimePos.
        mViewBinding.leTimePos.initTextInput(R.string.time_pos).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> mTimePositionList = new ArrayList<>();
                mTimePositionList.add(getString(R.string.left_top));
                mTimePositionList.add(getString(R.string.left_bottom));
                mTimePositionList.add(getString(R.string.right_up));
                mTimePositionList.add(getString(R.string.right_bottom));
                BottomMenu.show(OSDSettingsActivity.this, mTimePositionList, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                mTimePos = index;
                                mViewBinding.leTimePos.setContent(text);
                            }
                        }).setCancelButtonText(R.string.cancel)
                        .setTitle(getString(R.string.time_pos));
            }

        });

        mViewBinding.leTimePos.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        mViewBinding.leTransparency.initTextInput(R.string.transparency_pos).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The extra-info menu reuses mTransparencyList, so the picked index is exactly
                // what saveData2Device sends.
                BottomMenu.show(OSDSettingsActivity.this, mTransparencyList, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                mTransparencyPos = index;
                                mViewBinding.leTransparency.setContent(text);
                            }
                        }).setCancelButtonText(R.string.cancel)
                        .setTitle("叠加附加信息");
            }

        });

        mViewBinding.leTransparency.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);



    }

    /**
     * Index 0 means nothing is overlaid, and indices 1 to 3 add resolution, bit rate, or both; the
     * device value equals the index.
     */
    private void initListData() {
        mTransparencyList = new ArrayList<>();
        mTransparencyList.add("不叠加");
        mTransparencyList.add("叠加分辨率");
        mTransparencyList.add("叠加码率");
        mTransparencyList.add("叠加分辨率和码率");
    }

    /**
     * Position codes. saveData2Device turns each code into an (x, y) pair of 0s and 1s, and
     * loadConfigToUI turns the pair back into a code.
     */
    private static final int POS_LEFT_UP = 0;

    private static final int POS_LEFT_BOTTOM = 1;

    private static final int POS_RIGHT_UP = 2;

    private static final int POS_RIGHT_BOTTOM = 3;

    private void loadData() {
        // Reuses the PanelDevice cached for this iotId in GlobalVariable.sPanelDeviceMap, or
        // builds a new one when none is cached.
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
        }
        // Everything after initialization runs in this callback. On success it sends a get request
        // for the device's channel; on failure it only shows a toast.
        panelDevice.init(this, (ok, errInfo)-> {
            if (ok) {
                // 物模型初始化成功
                LogUtils.dTag("xtm", "panelDevice is init...");
                // The get request carries an empty body.
                String reqXml = "";
                LogUtils.dTag("xtm", "reqXml:" + reqXml);
                int msgCode = PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_OSD;
                String msgType = "SYSTEM_CONFIG_GET_MESSAGE";
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                LogUtils.dTag("xtm", "messages:" + messages);
                LogUtils.dTag("overlay", "get iotId:" + panelDevice.getIotId() + ",channelNumber:" + mCommonDevice.getChannelNumber());
                // Unlike the save path, the message is encoded here with getBytes() in the
                // platform default charset. On success data1 is cast to OverlayResponse and shown
                // in the form.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (success1, data1) -> {
                    if (success1) {
                        overlayResponse = (OverlayResponse) data1;
                        OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlay = overlayResponse.getXMLTOPSEE().getMESSAGEBODY().getOverlay();
                        loadConfigToUI(overlay);
                    } else {
                        // A String reply starting with "unsupport" shows a notice and closes the
                        // activity after 2000 ms. Any other failure shows a toast only and leaves
                        // the form empty but still open.
                        if (data1 != null && data1 instanceof String) {
                            if(((String) data1).startsWith("unsupport")) {
                                WaitDialog.show(OSDSettingsActivity.this, "设备不支持！");
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(() -> {
                                    WaitDialog.dismiss(); // 关闭提示

                                    finish();
                                }, 2000);
                            } else {
                                Toast.makeText(OSDSettingsActivity.this, "获取数据异常！", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(OSDSettingsActivity.this, "获取数据异常！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Toast.makeText(this,"物模型未初始化!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener((v) -> {
            finish();
        });

        mViewBinding.btnSave.setOnClickListener((v) -> {
            saveData2Device();
        });
    }

    /**
     * Validates the title, copies the form into the cached overlay, then sends a set request and
     * closes the activity on success.
     */
    private void saveData2Device() {
        // length() counts UTF-16 units of the raw input, before TranscodeUtils encodes it.
        if (mViewBinding.leTitleName.getInputString().length() > 128) {
            Toast.makeText(this, getString(R.string.input_text_too_long), Toast.LENGTH_SHORT).show();
            mViewBinding.leTitleName.shake();
            return;
        }
        // A save needs both an initialized panel device and a previously loaded overlayResponse;
        // each missing case shows the same toast.
        if (panelDevice != null && panelDevice.isInit()) {
            // 物模型初始化成功
            LogUtils.dTag("xtm", "panelDevice is init...");
            if (overlayResponse == null) {
                Toast.makeText(this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
                return;
            }
            OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlay = overlayResponse.getXMLTOPSEE().getMESSAGEBODY().getOverlay();
            // The switch is sent as 1 when checked and 0 otherwise.
            overlay.setEnable(mViewBinding.sbOpenOrOff.isChecked() ? 1: 0);
            OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TitleOverlayDTO titleOverlay = overlay.getTitleOverlay();
            OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TimeOverlayDTO timeOverlay = overlay.getTimeOverlay();
            // Both title fields get the same encoded text, but loadConfigToUI reads back only
            // TitleUtf8.
            titleOverlay.setTitleUtf8(TranscodeUtils.encodeTitle(mViewBinding.leTitleName.getInputString()));
            titleOverlay.setTitle(TranscodeUtils.encodeTitle(mViewBinding.leTitleName.getInputString()));

            // Any index other than 0, 1 or 2 falls into the last branch and is sent as
            // bottom-right (1, 1).
            if(mTitlePos == POS_LEFT_UP) {
                titleOverlay.setPosX(0);
                titleOverlay.setPosY(0);
            } else if (mTitlePos == POS_LEFT_BOTTOM) {
                titleOverlay.setPosX(0);
                titleOverlay.setPosY(1);
            } else if (mTitlePos == POS_RIGHT_UP) {
                titleOverlay.setPosX(1);
                titleOverlay.setPosY(0);
            } else {
                titleOverlay.setPosX(1);
                titleOverlay.setPosY(1);
            }

            if(mTimePos == POS_LEFT_UP) {
                timeOverlay.setPosX(0);
                timeOverlay.setPosY(0);
            } else if (mTimePos == POS_LEFT_BOTTOM) {
                timeOverlay.setPosX(0);
                timeOverlay.setPosY(1);
            } else if (mTimePos == POS_RIGHT_UP) {
                timeOverlay.setPosX(1);
                timeOverlay.setPosY(0);
            } else {
                timeOverlay.setPosX(1);
                timeOverlay.setPosY(1);
            }
            // The menu index is sent unchanged; see mTransparencyList.
            overlay.setTransparency(mTransparencyPos);

            String reqXml = OverlayResponse.getOverlayString(overlay);
            LogUtils.dTag("xtm", "====reqXml:" + reqXml);
            // The set code comes from Defines, while the get request used
            // PrivateProtocolUtil.Define.
            int msgCode = Defines.CMD_SET_MEDIA_VIDEO_OVERLAY;
            String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
            LogUtils.dTag("xtm", "send messagesBody:" + messages);
            // The loading dialog stays up until the device replies; the reply callback hides it
            // whether the set succeeded or failed.
            showLoading();
            try {
                LogUtils.dTag("overlay", "set iotId:" + this.panelDevice.getIotId() + ",channelNumber:" + mCommonDevice.getChannelNumber());
                // The set message is encoded as gb2312. If that charset is missing, the checked
                // exception is rethrown unchecked.
                PrivateProtocolUtil.p2PSendXml(this.panelDevice, messages.getBytes("gb2312"), msgCode, (resp, data)-> {
                    hideLoading();
                    if (resp) {
                        Toast.makeText(OSDSettingsActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(OSDSettingsActivity.this, "设置出错！",Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }

        } else {
            Toast.makeText(this,"物模型未初始化!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses any loading dialog still showing, for example when the user leaves before the set
     * reply arrives.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy.");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Copies the overlay into the form. Any exception is caught and printed, which leaves the rest
     * of the form unfilled. Example: a transparency of 5 throws inside mTransparencyList.get after
     * both positions have already been set, so only the extra-info field stays empty.
     */
    void loadConfigToUI(OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlay) {
        try {
            // Only TitleUtf8 is decoded. An empty result leaves the title input unchanged.
            String decodeTitle = TranscodeUtils.decodeTitle(overlay.getTitleOverlay().getTitleUtf8());
            mViewBinding.sbOpenOrOff.setChecked(overlay.getEnable() == 1);

            if (!TextUtils.isEmpty(decodeTitle)) {
                mViewBinding.leTitleName.setContent(decodeTitle);
            }
            // Any pair other than the three listed, such as x=2 and y=0, is shown as bottom-right,
            // and a later save would send it as (1, 1).
            if (overlay.getTitleOverlay().getPosX() == 0 && overlay.getTitleOverlay().getPosY() == 0) {
                mTitlePos = POS_LEFT_UP;
                mViewBinding.leTitlePos.setContent(getString(R.string.left_top));
            } else if (overlay.getTitleOverlay().getPosX() == 0 && overlay.getTitleOverlay().getPosY() == 1) {
                mTitlePos = POS_LEFT_BOTTOM;
                mViewBinding.leTitlePos.setContent(getString(R.string.left_bottom));
            } else if (overlay.getTitleOverlay().getPosX() == 1 && overlay.getTitleOverlay().getPosY() == 0) {
                mTitlePos = POS_RIGHT_UP;
                mViewBinding.leTitlePos.setContent(getString(R.string.right_up));
            } else {
                mTitlePos = POS_RIGHT_BOTTOM;
                mViewBinding.leTitlePos.setContent(getString(R.string.right_bottom));
            }

            if (overlay.getTimeOverlay().getPosX() == 0 && overlay.getTimeOverlay().getPosY() == 0) {
                mTimePos = POS_LEFT_UP;
                mViewBinding.leTimePos.setContent(getString(R.string.left_top));
            } else if (overlay.getTimeOverlay().getPosX() == 0 && overlay.getTimeOverlay().getPosY() == 1) {
                mTimePos = POS_LEFT_BOTTOM;
                mViewBinding.leTimePos.setContent(getString(R.string.left_bottom));
            } else if (overlay.getTimeOverlay().getPosX() == 1 && overlay.getTimeOverlay().getPosY() == 0) {
                mTimePos = POS_RIGHT_UP;
                mViewBinding.leTimePos.setContent(getString(R.string.right_up));
            } else {
                mTimePos = POS_RIGHT_BOTTOM;
                mViewBinding.leTimePos.setContent(getString(R.string.right_bottom));
            }

            // The device value is used directly as a list index, so it must be between 0 and 3.
            mTransparencyPos = overlay.getTransparency();
            mViewBinding.leTransparency.setContent(mTransparencyList.get(mTransparencyPos));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Builds a new dialog on each call and replaces the reference; saveData2Device calls this once
     * per save.
     */
    private void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialog(this, "设置中，请稍后...");
        loadingDialog.show();
    }

    /**
     * The null and isShowing checks make this a no-op when no dialog is showing.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
