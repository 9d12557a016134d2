package com.bravavio.ac18pro.module.live_player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    private Dialog mNewDialog;

    private int mPtzStatus;
    private PrePointSetAdapter prePointAdapter;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private CommonDevice mCurrentDevice;
    private int cloudSpeedValue;
    private boolean isVerticalDirection;
    private boolean isHorizontalDirection;
    private PanelDevice panelDevice;
    private LightConfigResponse lightConfigResponse;

    /**
     * SD卡错误时提示格式化SD卡
     */
    private void showFormatSdCardDialog(CommonDevice commonDevice) {
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.sd_card_exception),
                getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading dialog is created once and reused, and show is skipped when
                        // it is already up, so repeated taps never stack dialogs.
                        if (mNewDialog == null) {
                            mNewDialog = DialogUtils.createLoadingDialog(LivePlayerActivity.this, getString(R.string.tip_waitting));
                        }
                        if (!mNewDialog.isShowing()) {
                            mNewDialog.show();
                        }
                        // Only the device named "sd1" is sent for formatting.
                        String mWorkingFormatDev = "sd1";
                        //下发格式化
                        String reqXml = "<REQUEST_PARAM DevName=\"" + mWorkingFormatDev + "\" />";
                        LogUtils.dTag("xtm", "reqXml:" + reqXml);
                        int msgCode = 1017;
                        String msgType = "SYSTEM_CONTROL_MESSAGE";
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                        LogUtils.dTag("xtm", "messages:" + messages);
                        // The reply callback dismisses the loading dialog on success and on
                        // failure, so it never stays on screen after an answer.
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                            if (isSuccess) {
                                Toast.makeText(LivePlayerActivity.this, getString(R.string.format_success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LivePlayerActivity.this, getString(R.string.format_fail), Toast.LENGTH_SHORT).show();
                            }

                            mNewDialog.dismiss();
                        });
                    }
                }, this.getString(R.string.no));
    }

    /**
     * Reads the capture flip settings so that PTZ directions can be reversed to match the image
     * orientation.
     */
    private void realLoadData() {
        // Only status 1 sends the request; any other status returns quietly, leaving both flip
        // flags unchanged.
        if (mCurrentDevice.getStatus() != 1) return;
        LogUtils.dTag(TAG, "panelDevice is init...");
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        int msgCode = 504;
        String msgType = "SYSTEM_CONFIG_GET_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
            if (isSuccess) {
                if (data != null) {
                    // The callback result is cast to LightConfigResponse, so the reply for this
                    // message is expected to be parsed into that type.
                    lightConfigResponse = (LightConfigResponse) data;
                    LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture1 = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
                    String hFlip = capture1.getHFlip();//水平（左右）翻转0:不翻转1翻转
                    String vFlip = capture1.getVFlip();//垂直（上下）翻转0:不翻转1翻转

                    // Any value other than "1", including null, counts as not flipped.
                    isVerticalDirection = "1".equals(vFlip);//是否上下反向
                    isHorizontalDirection = "1".equals(hFlip);//是否左右反向
                    LogUtils.dTag("xtm", "云台方向设置：vFlip:" + vFlip + ",hFlip:" + hFlip);
                }

            }
        });
    }

    /**
     * Loads the device properties after initialising the panel device, then updates human
     * tracking, presets, PTZ state and PTZ speed in the UI.
     */
    private void queryPropertiesData() {
        // Any status other than 1 is shown as offline: the preset list is emptied and no panel
        // device is created or initialised.
        if (mCurrentDevice.getStatus() != 1) {
            showOfflineState();
            return;
        }
        // The panel device is created once per activity and shared through the global map keyed by
        // IoT id; later calls reuse it and only run init again.
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCurrentDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
        }
        panelDevice.init(LivePlayerActivity.this, (isInitSuccess, initData) -> {
            if (isInitSuccess) {
                panelDevice.getProperties((success, data) -> {
                    if (success) {
                        // Clearing happens before the property fields are read and is repeated
                        // inside showPresetListState, so the list is empty whether or not
                        // PresetList is present.
                        mPrePointBeans.clear();
                        Object TrackHumanSwitchObj = JSONPath.eval(data, "$.data.TrackHumanSwitch.value");//0：关闭
                        // Only an Integer value is taken; a missing or differently typed value
                        // leaves the checkbox and the device field as they were.
                        if (TrackHumanSwitchObj != null && TrackHumanSwitchObj instanceof Integer) {
                            int myTrackHumanSwitchObj = (int) TrackHumanSwitchObj;
                            mCurrentDevice.setOpenHumanTrack(myTrackHumanSwitchObj);
                            mViewBinding.cbHumanTrack.setChecked(myTrackHumanSwitchObj == 1);
                            LogUtils.dTag(TAG, "是否开启了人形跟踪：" + (myTrackHumanSwitchObj == 1));
                        }

                        Object PresetList = JSONPath.eval(data, "$.data.PresetList.value");
                        showPresetListState(PresetList);
                        Object PtzStatusObj = JSONPath.eval(data, "$.data.PtzStatus.value");

                        if (PtzStatusObj != null && PtzStatusObj instanceof Integer) {
                            mPtzStatus = (int) PtzStatusObj;
                            showPtzStateView(mPtzStatus);
                        }

                        Object ptzSpeedObj = JSONPath.eval(data, "$.data.PtzStepInterval.value");
                        if (ptzSpeedObj != null && ptzSpeedObj instanceof Integer) {
                            int myPtzSpeedObj = (int) ptzSpeedObj;
                            mCurrentDevice.setPtzStepInterval(myPtzSpeedObj);
                        }
                        //云台速度
                        cloudSpeedValue = mCurrentDevice.getPtzStepInterval();
                        mViewBinding.sbSpeed.setProgress(cloudSpeedValue);
                        mViewBinding.tvSpeedValue.setText("" + cloudSpeedValue);
                    }
                });
            } else {
                ToastUtil.showShort("物模型初始化失败！");
            }
        });
        // Sweep and auto-start are hidden when the extra capabilities contain "ptz_no_scan".
        // INVISIBLE keeps their space in the layout. This runs right away, without waiting for
        // init.
        if (!TextUtils.isEmpty(mCurrentDevice.getExtraCapabilities()) && mCurrentDevice.getExtraCapabilities().contains("ptz_no_scan")) {
            mViewBinding.tvPointSweep.setVisibility(View.INVISIBLE);
            mViewBinding.tvPointAutoStart.setVisibility(View.INVISIBLE);
        } else {
            mViewBinding.tvPointSweep.setVisibility(View.VISIBLE);
            mViewBinding.tvPointAutoStart.setVisibility(View.VISIBLE);
        }
    }

    private void showOfflineState() {
        mPrePointBeans.clear();
        prePointAdapter.setData(mPrePointBeans);
    }

    /**
     * Builds the preset list from the PresetList property value and attaches each preset's stored
     * picture, if one exists.
     */
    private void showPresetListState(Object presetList) {
        // Clearing first keeps repeated property reads from piling up duplicate presets; a null
        // list leaves the adapter showing an empty list.
        mPrePointBeans.clear();
        if (presetList != null) {
            LogUtils.dTag(TAG, "预置点列表：" + presetList);
            try {
                JSONArray jsonArray = new JSONArray(presetList.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    PrePointBean prePointBean = new PrePointBean();
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    int presetNum = jsonObject.getInt("PresetNum");
                    prePointBean.setPrePointValue(presetNum);
                    String presetName = jsonObject.getString("PresetName");
                    prePointBean.setName(presetName);
                    // Every preset starts unchecked on each refresh, so earlier selections are not
                    // carried over.
                    prePointBean.setCheck(false);
                    // IsHome is read in its own try so that an entry without it still joins the
                    // list with the home flag left unset, instead of ending the whole parse.
                    try {
                        int isHome = jsonObject.getInt("IsHome");
                        LogUtils.dTag(TAG, "presetNum:" + presetNum + ",presetName:" + presetName + ",isHome:" + isHome);
                        prePointBean.setHomePoint(isHome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPrePointBeans.add(prePointBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean prePointBean = mPrePointBeans.get(i);
                prePointBean.setIotId(mCurrentDevice.getIotId());
                // The folder path depends only on the device, so it is the same for every preset;
                // a preset gets a picture only when that folder holds a file named after its
                // number, for example preset 3 matches "3.jpg".
                File file1 = new File(DCIM_Util.getPrePointPicPathDir(mCurrentDevice.getIotId()));
                if (file1.exists()) {
                    List<File> files = FileUtils.listFilesInDir(file1.getAbsolutePath());
                    for (int j = 0; j < files.size(); j++) {
                        File file = files.get(j);
                        String prePointPicName = prePointBean.getPrePointValue() + ".jpg";
                        if (file.getName().equals(prePointPicName)) {
                            prePointBean.setPicPath(file.getAbsolutePath());
                        }
                    }
                }
            }
            prePointAdapter.setData(mPrePointBeans);
        } else {
            prePointAdapter.setData(mPrePointBeans);
        }
    }

}
