package com.bravavio.ac18pro.module.live_player;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;

import ipc.android.sdk.com.NetSDK_ScareOff;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Screen for one device's live view, presets, video mirroring, arming, lens cover and scare-off,
 * all sent through the panel device kept for that iotId.
 */
public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    private CommonDevice mCurrentDevice;
    private PrePointSetAdapter prePointAdapter;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();

    private int mPtzStatus;
    private PanelDevice panelDevice;

    private LightConfigResponse lightConfigResponse;
    //是否是上下方向对调——默认否
    private boolean isVerticalDirection;
    //是否是左右方向对调——默认否
    private boolean isHorizontalDirection;

    private void setHomePoint() {
        ArrayList<PrePointBean> dataSet = mPrePointBeans;
        final ArrayList<PrePointBean> selectDataList = getSelectDeletePrePoints();
        // Exactly one checked preset can be the home point. Any other preset that was home is
        // cleared locally before a hold time is chosen. That happens even if the user dismisses
        // the menu and nothing is sent.
        if (selectDataList.size() == 1) {
            PrePointBean prePointBean = selectDataList.get(0);
            prePointBean.setHomePoint(1);
            for (int i = 0; i < dataSet.size(); i++) {
                PrePointBean prePointBeanTemp = dataSet.get(i);
                if (prePointBeanTemp.isHomePoint() == 1) {
                    if (prePointBeanTemp != prePointBean) {
                        prePointBeanTemp.setHomePoint(0);
                    }
                }
            }
            //需要告知设备
            final String[] homeTimes = new String[]{"10", "20", "30", "40", "50", "60"};
            BottomMenu.show(LivePlayerActivity.this, "设置看守位时间", homeTimes, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    // homeTimes[index] is the value sent to the device, one of "10" to "60".
                    mViewModel.setHomePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), prePointBean, homeTimes[index]);
                }
            });
        } else if (selectDataList.size() == 0) {
            Toast.makeText(LivePlayerActivity.this, "请选择一个预置点！", Toast.LENGTH_SHORT).show();
        } else if (selectDataList.size() > 1) {
            Toast.makeText(LivePlayerActivity.this, "只能选择一个预置点作为看守位！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This returns the checked presets in list order. Set-home-point uses it as well as delete, so
     * the check marks double as the selection for both.
     */
    private ArrayList<PrePointBean> getSelectDeletePrePoints() {
        ArrayList<PrePointBean> selectDataList = new ArrayList<>();
        ArrayList<PrePointBean> dataSet = mPrePointBeans;
        for (int i = 0; i < dataSet.size(); i++) {
            PrePointBean prePointBean = dataSet.get(i);
            if (prePointBean.isCheck()) {
                selectDataList.add(prePointBean);
                LogUtils.dTag(TAG, "预置点选择了：" + prePointBean);
            }
        }
        return selectDataList;
    }

    /**
     * 显示/隐藏预置点编辑工具条
     */
    private void showPointEditMenuBar(boolean show) {
        // The preset bar and the edit bar are shown opposite each other. Leaving edit mode also
        // clears every check, so selections never carry over to the next edit session.
        mViewBinding.llPrePointMenuBar.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.llPointEditMenuBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        ArrayList<PrePointBean> dataSet = mPrePointBeans;
        if (show) {
            for (int i = 0; i < dataSet.size(); i++) {
                dataSet.get(i).setEditMode(true);
            }
        } else {
            for (int i = 0; i < dataSet.size(); i++) {
                PrePointBean prePointBean = dataSet.get(i);
                prePointBean.setEditMode(false);
                prePointBean.setCheck(false);
            }
        }
        prePointAdapter.notifyDataSetChanged();
    }

    /**
     * 修改设备信息
     */
    private void updateDevice() {
        if (mCurrentDevice.isNVR()) {
            DeviceInfoSetActivity.startActivity(this, mCurrentDevice);
        } else {
            DeviceInfoSetActivity.startActivity(this, mCurrentDevice);
        }
    }

    /**
     * 设置上下方向对调
     */
    private void setVerticalDirectionMirror() {
        // The mirror toggles do nothing until lightConfigResponse has been set.
        if (lightConfigResponse != null) {
            if (isVerticalDirection) {
                changeVideoDirection(0, 0);
            } else {
                changeVideoDirection(0, 1);
            }
            // The flag toggles as soon as the request is issued, before the reply comes back. A
            // failed or skipped send therefore leaves the flag out of step with the device.
            isVerticalDirection = !isVerticalDirection;
        }
    }

    /**
     * 设置左右方向对调
     */
    private void setHorizontalDirectionMirror() {
        if (lightConfigResponse != null) {
            if (isHorizontalDirection) {
                changeVideoDirection(0, 0);
            } else {
                changeVideoDirection(1, 0);
            }
            isHorizontalDirection = !isHorizontalDirection;
        }
    }

    /**
     * 调节视频镜像-P2P方式
     */
    private void changeVideoDirection(int hFlip, int vFlip) {
        // Mirroring is sent only while the device status is 1. For any other status, and when
        // panelDevice is null or not initialised, nothing is sent and no toast is shown.
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        if (panelDevice != null && panelDevice.isInit()) {
            // Each request carries both flip flags. Turning one axis on sends 0 for the other, so
            // at most one flip is on at the device after a send, even when both local flags say
            // true.
            String reqXml = "<Capture HFlip=\"" + hFlip + "\" VFlip=\"" + vFlip + "\"/>";
            LogUtils.dTag("xtm", "====reqXml:" + reqXml);
            int msgCode = 524;
            String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), msgType, msgCode, reqXml);
            LogUtils.dTag("xtm", "send messagesBody:" + messages);
            try {
                // The body is encoded as gb2312 here, while the scare-off path uses the platform
                // default charset. If the charset is missing, the catch shows the same error toast
                // as a failed send.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), msgCode, (isSuccess, data) -> {
                    if (isSuccess) {
                        Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 布撤防
     */
    private void setMonitoringMode() {
        if (mCurrentDevice.getStatus() == 1) {
            if (!mCurrentDevice.isNVR()) {
                final int monitoringMode = mCurrentDevice.getMonitoringMode();
                int i;
                // -1 means the device has no arming support. Otherwise the command is the reverse
                // of the current mode: a current mode of 1 sends 0 and any other value sends 1. On
                // success the stored mode becomes the reverse of the command, ready for the next
                // toggle. An NVR gets no action and no message.
                if (monitoringMode == -1) {
                    Toast.makeText(this, "设备不支持", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (monitoringMode == 1) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                }
                final int monitoringModeCmd = i;//要执行的命令,0-布防/1-撤防
                mViewModel.setMonitoringMode(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), monitoringModeCmd, (success, data) -> {
                    if (success) {
                        if (monitoringModeCmd == 0) {
                            Toast.makeText(this, "布防成功！", Toast.LENGTH_SHORT).show();
                            mCurrentDevice.setMonitoringMode(0);
                        } else {
                            Toast.makeText(this, "撤防成功！", Toast.LENGTH_SHORT).show();
                            mCurrentDevice.setMonitoringMode(1);
                        }
                    } else {
                        if (monitoringModeCmd == 0) {
                            Toast.makeText(this, "布防失败！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "撤防失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 远程遮挡
     */
    private void keepOut(boolean isChecked) {
        final int cmdValue = isChecked ? 1 : 0;
        // On failure the stored lens-cover value is left as it was and no toast is shown, so the
        // caller's switch can drift from the device.
        mViewModel.setLensCover(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), cmdValue, (success, data) -> {
            if (success) {
                LogUtils.dTag(TAG, "keepOut cmdValue:" + cmdValue);
                if (cmdValue == 1) {
                    mCurrentDevice.setLensCover(1);
                    Toast.makeText(this, "设置遮挡成功！", Toast.LENGTH_SHORT).show();
                } else {
                    mCurrentDevice.setLensCover(0);
                    Toast.makeText(this, "取消遮挡成功！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 发送驱赶告警
     */
    private void sendAlarmWarning() {
        // An offline device returns here silently, before any dialog is shown.
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCurrentDevice.getIotId());
        // Scare-off is offered only when the device's extra capabilities string contains the
        // scare-off flag. Null or empty capabilities count as unsupported.
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains(AbilityConfig.FUNCTION_SCARE_OFF)) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.send_drive_cmd), getString(R.string.ok), (dialog, which) -> {
                try {
                    // A missing panel device is created and put into the shared map so other
                    // screens reuse it. If it is not initialised yet, init runs first and the
                    // command is sent only when init succeeds.
                    if (panelDevice == null) {
                        panelDevice = new PanelDevice(mCurrentDevice.getIotId());
                        GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
                    }
                    if (panelDevice.isInit()) {
                        NetSDK_ScareOff netSDK_scareOff = new NetSDK_ScareOff(1, 1, 1);
                        String reqXml = netSDK_scareOff.toXmlString();
                        LogUtils.dTag(TAG, "reqXml:" + reqXml);
                        int msgCode = 1112;
                        String msgType = "SYSTEM_CONTROL_MESSAGE";
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), msgType, msgCode, reqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                            if (isSuccess) {
                                TipDialogs.showNormalInfoDialog(LivePlayerActivity.this, getString(R.string.tip), getString(R.string.scare_finished));
                            }
                        });
                    } else {
                        panelDevice.init(this, ((aBoolean, o) -> {
                            if (aBoolean) {
                                NetSDK_ScareOff netSDK_scareOff = new NetSDK_ScareOff(1, 1, 1);
                                String reqXml = netSDK_scareOff.toXmlString();
                                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                                int msgCode = 1112;
                                String msgType = "SYSTEM_CONTROL_MESSAGE";
                                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), msgType, msgCode, reqXml);
                                LogUtils.dTag(TAG, "messages:" + messages);
                                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                                    if (isSuccess) {
                                        TipDialogs.showNormalInfoDialog(LivePlayerActivity.this, getString(R.string.tip), getString(R.string.scare_finished));
                                    }
                                });
                            }
                        }));
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }, getString(R.string.cancel));
        } else {
            Toast.makeText(this, "该设备暂无驱赶功能！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 添加预置点
     */
    private void addPrePoint() {
        if (mCurrentDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A camera holds at most 16 presets, numbered 1 to 16. This check stops the dialog from
        // opening once the list is full.
        if (mPrePointBeans.size() >= 16) {
            Toast.makeText(this, "最多只能添加16个预置点,请先删除部分预置点后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A nonzero mPtzStatus means a track (any other value), cruise (2) or line scan (3) is
        // running. A preset cannot be added until it stops. Confirming stops only cruise or line
        // scan, and the user must then tap add again.
        if (mPtzStatus != 0) {
            String content = "轨迹";
            if (mPtzStatus == 2) {
                content = "巡航";
            } else if (mPtzStatus == 3) {
                content = "线扫";
            }
            MessageDialog.show(LivePlayerActivity.this, "提示", "现在正在" + content + ",请先停止" + content + "后才能添加预置点，确认停止？", "确认", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    if (mPtzStatus == 2) {//巡航
                        startAutoStart(false);
                    } else if (mPtzStatus == 3) {//线扫
                        openSweep(false);
                    }
                    return false;
                }
            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    baseDialog.doDismiss();
                    return false;
                }
            });
            return;
        }
        InputDialog dialog = InputDialog.show(LivePlayerActivity.this, "添加预置点", "请输入预置点名称", "确定", "取消");
        dialog.setInputText("预置点");
        dialog.setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtil.showShort("预置点名称不能为空");
            } else {
                try {
                    //实际预置点位的数值，1~16，0 表示无可用点位
                    int availablePointValue = 0;
                    //以预置位1~16为标准，取第一个未被占用的点位
                    if (mPrePointBeans.size() == 0) {
                        availablePointValue = 1;
                    } else {
                        for (int i = 0; i < mPrePointBeans.size(); i++) {
                            LogUtils.dTag(LivePlayerViewModel.class.getSimpleName(), "被用的预置点：" + mPrePointBeans.get(i).getPrePointValue());
                        }
                        // This takes the lowest number in 1..16 that no preset uses. For used
                        // numbers {1,2,4} it picks 3. Duplicate numbers in the list do not matter,
                        // and 0 stays only if all 16 are taken.
                        for (int i = 1; i <= 16; i++) {
                            boolean same = false;
                            for (int j = 0; j < mPrePointBeans.size(); j++) {
                                PrePointBean prePointBean = mPrePointBeans.get(j);
                                int prePointValue = prePointBean.getPrePointValue();
                                if (i == prePointValue) {
                                    same = true;
                                }
                            }
                            if (!same) {
                                availablePointValue = i;
                                break;
                            }
                        }
                    }
                    if (availablePointValue != 0) {
                        try {
                            PrePointBean prePointBean = new PrePointBean();
                            prePointBean.setPrePointValue(availablePointValue);
                            prePointBean.setName(inputStr);
                            // The new preset is not added to mPrePointBeans here, so the 16-limit
                            // and the free-number search only see it after the list is reloaded.
                            mViewModel.setPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), prePointBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, "无可用预置位", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("预置点添加异常：" + e.getLocalizedMessage());
                }
            }
            return false;
        });
    }

    /**
     * 调用预置点
     */
    private void realCallPrePoint(String iotId, int preset_num) {
        // Errors from the call are only printed. A preset number the device rejects gives no
        // feedback here.
        try {
            mViewModel.callPrePoint(iotId, GlobalVariable.sPanelDeviceMap.get(iotId), preset_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
