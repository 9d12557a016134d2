/*
 * Lets the user arm or disarm motion and person detection alarms on the channels of a
 * multi-channel recorder. The device must be online, and its panel device must initialise, before
 * anything loads. realLoadData builds one row per online, enabled channel, and realQueryCapability
 * asks each channel what it supports. When every capability reply is counted, getAlarmPdConfig and
 * getAlarmMotionDetectConfig fetch current settings, and checkFinish draws the rows. deploy and
 * Removal copy each checked row's stored config, flip its enable flags and send it back, while
 * checkSetFinish restores the buttons. Rows in mInfoList, the reply counters and a "waiting"
 * button label used as a busy flag are shared across these steps.
 */
package com.bravavio.ac18pro.module.nvr_safe_set;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityNvrSafeSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.AbilitySetResponse;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_MotionDetectAlarm;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.facebook.drawee.view.SimpleDraweeView;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_SysControlString;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import ipc.android.sdk.impl.Defines;

public class NvrSafeSetActivity extends BaseActivity<ActivityNvrSafeSetBinding, NvrSafeSetViewModel> {
    String mDeployOrRemoval = "1";
    /**
     * 1 while deploying and 0 while removing; checkSetFinish reads it to decide which button label
     * and toast to restore.
     */
    private int isDeployOrRemoval = 1;
    public static final String TAG = NvrSafeSetActivity.class.getSimpleName();
    private CommonDevice mCommonDevice;
    private static final String intent_key_device = "device";
    private PanelDevice panelDevice;
    /**
     * Replies to the person detection config query, compared against the number of entries in
     * mSupportInfoList.
     */
    int queryPdCount = 0;
    int queryMdCount = 0;
    /**
     * Counts finished query passes (person and motion); checkFinish acts only once it reaches 2.
     */
    int queryFinishCount = 0;
    /**
     * Replies counted during a set round; checkSetFinish resets both to zero before the next
     * round.
     */
    int setPdCount = 0;
    int setMdCount = 0;
    /**
     * One entry per row, in the same order the rows are added to rootContainer; each row's holder
     * points at its entry.
     */
    LinkedList<IpcItemInfo> mInfoList = new LinkedList<>();
    /**
     * Entries whose capability reply arrived and matched a row; these drive the alarm config
     * queries.
     */
    LinkedList<IpcItemInfo> mSupportInfoList = new LinkedList<>();
    /**
     * Configs sent in the current round, keyed by row object (IpcItemInfo does not override equals
     * or hashCode, so keys match by identity); a successful reply copies the entry into the row.
     */
    private HashMap<IpcItemInfo, NetSDK_MotionDetectAlarm> sendMdParamMap = new HashMap<>();
    private HashMap<IpcItemInfo, NetSDK_PersonDetectAlarm> sendPdParamMap = new HashMap<>();
    long mLastGetCfgTime = 0;

    /**
     * Passes the device as a Serializable extra under the "device" key, which initData reads back.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, NvrSafeSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_nvr_safe_set;
    }

    @Override
    protected Class<NvrSafeSetViewModel> getViewModel() {
        return NvrSafeSetViewModel.class;
    }

    @Override
    protected void initData() {
        // The title appends the fixed text for "arm/disarm" to the device nickname.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName() + " 布防/撤防");
        checkDeviceState();
        loadData();
    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
        // The toolbar's right button toggles select-all, and its current label decides the
        // direction.
        mViewBinding.mainToolbarIvRight.setOnClickListener(v -> {
            // Only rows that are supported and have a capability string change, so unsupported
            // rows never become checked this way.
            boolean willSelAll = mViewBinding.mainToolbarIvRight.getText().toString().equals(getString(R.string.select_all));
            for (IpcItemInfo info : mInfoList) {
                if (info.support && info.mSysCtrlStr != null) {
                    info.isChecked = willSelAll;
                }
            }
            if (willSelAll) {
                mViewBinding.mainToolbarIvRight.setText(R.string.deselect);
            } else {
                mViewBinding.mainToolbarIvRight.setText(R.string.select_all);
            }
            UpdateUi();
            // Both action buttons stay enabled only while at least one row is checked.
            mViewBinding.btnOk.setEnabled(isSomeItemSelected());
            mViewBinding.btnCancel.setEnabled(isSomeItemSelected());
        });

        // Cancel starts removal. It is ignored when nothing is checked or when a round is already
        // running.
        mViewBinding.btnCancel.setOnClickListener(v -> {
            if (!isSomeItemSelected() || isSetPending()) {
                return;
            }
            // Select-all is disabled so the selection cannot change mid-send. The waiting label
            // makes isSetPending return true until checkSetFinish or the no-reply branch in
            // Removal restores the text.
            mViewBinding.mainToolbarIvRight.setEnabled(false);
            mViewBinding.btnCancel.setEnabled(false);
            mViewBinding.btnCancel.setText(getString(R.string.tip_waitting));
            mDeployOrRemoval = "0";
            // Clearing both maps means replies in this round can only pick up configs sent in this
            // round.
            sendMdParamMap.clear();
            sendPdParamMap.clear();
            Removal();
        });

        mViewBinding.btnOk.setOnClickListener(v -> {
            //是否选择了item
            saveData();
        });
    }

    /**
     * Mirrors the cancel handler but for arming: it uses the same guard, locks the same controls
     * and marks btnOk as waiting.
     */
    private void saveData() {
        if (!isSomeItemSelected() || isSetPending()) {
            return;
        }
        mViewBinding.mainToolbarIvRight.setEnabled(false);
        mViewBinding.btnOk.setEnabled(false);
        mViewBinding.btnOk.setText(getString(R.string.tip_waitting));
        mDeployOrRemoval = "1";
        sendMdParamMap.clear();
        sendPdParamMap.clear();
        deploy();
    }

    /**
     * Counts checked rows first, and that count is passed to every send as the expected total.
     * Each reply compares setPdCount plus setMdCount with it; for example, three checked
     * motion-only rows send three messages, and the third reply calls checkSetFinish.
     */
    void deploy() {
        isDeployOrRemoval = 1;
        boolean someOneWait = false;
        int checkedCount = 0;
        //先获取已经选择的数量
        for (IpcItemInfo info : mInfoList) {
            //只看是否是选中的，否则一直循环
            if (!info.isChecked) {
                continue;
            }
            checkedCount++;
        }
        for (IpcItemInfo info : mInfoList) {
            //只看是否是选中的，否则一直循环
            if (!info.isChecked) {
                continue;
            }
            if (info.mdSupport) {
                someOneWait = true;
                // The XML round-trip makes a separate copy, so the row's stored config only
                // changes when a success reply arrives. The stored config is non-null here because
                // checkFinish marks rows with mdSupport and a missing config as unsupported, and
                // unsupported rows cannot be checked.
                NetSDK_MotionDetectAlarm alarmCfg = (NetSDK_MotionDetectAlarm) NetSDK_MotionDetectAlarm.fromXML(info.mMotionDetectAlarmCfg.toXMLString());
                alarmCfg.Enable = "1";
                alarmCfg.audioPlayAction.Enable = "1";
                alarmCfg.addHead(false);
                sendAlarmMotionDetectConfig(info, alarmCfg, checkedCount);
            }
            if (info.pdSupport) {
                someOneWait = true;
                NetSDK_PersonDetectAlarm alarmCfg = (NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(info.mPersonDetectAlarmCfg.toXMLString());
                //布防，需要在获取之后，将原有的参数修改，再发送过去
                alarmCfg.EnableDay = "1";
                alarmCfg.EnableNight = "1";
                alarmCfg.audioPlayAction.Enable = "1";
                alarmCfg.addHead(false);
                // The person detection copy is stamped with this row's channel before sending.
                alarmCfg.channelNum = "" + info.channel;
                sendPersonDetectAlarm(info, alarmCfg, checkedCount);

            }
        }

        // No checked row supports either detection type, so no reply will come; the UI is restored
        // and success is shown at once.
        if (!someOneWait) {
            mViewBinding.mainToolbarIvRight.setEnabled(true);
            mViewBinding.btnOk.setEnabled(true);
            mViewBinding.btnOk.setText(R.string.deploy_alarm);
            Toast.makeText(NvrSafeSetActivity.this, R.string.deploy_success, Toast.LENGTH_SHORT).show();
            mViewBinding.waitSpinView.hide();
        }
    }

    /**
     * Records the config in sendMdParamMap and wraps it with generateAJNormalConfigString. It then
     * encodes the message as GB2312 and sends it with the channel number as text. If that charset
     * is unavailable, the exception is only printed, nothing is sent and no reply is counted.
     */
    private void sendAlarmMotionDetectConfig(IpcItemInfo info, NetSDK_MotionDetectAlarm alarmCfg, int size) {
        sendMdParamMap.put(info, alarmCfg);
        String reqXml = alarmCfg.toXMLString();
        LogUtils.dTag(TAG, "sendAlarmMotionDetectConfig channel:" + info.channel + "====reqXml:" + reqXml);
        int msgCode = Defines.CMD_SET_ALARM_MOTIONDETECT_CONFIG;
        String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(info.channel, msgType, msgCode, reqXml);
        try {
            PrivateProtocolUtil.p2PSendXml("" + info.channel, panelDevice,
                    messages.getBytes("gb2312"), msgCode, (isSuccess, data) -> {
                        LogUtils.dTag(TAG, "发送移动检测-撤防或布防：" + isSuccess + ",size:" + size + ",setMdCount:" + setMdCount + ",chanel:" + info.channel);
                        // Every reply is counted, successful or not, so a failed channel still
                        // advances the round toward completion.
                        setMdCount++;
                        if (isSuccess && data != null) {
                            // On success, data is read as a string holding a channel number. Every
                            // row on that channel takes the config stored for it in
                            // sendMdParamMap.
                            String tag = (String) data;
                            int channelIndex = Integer.parseInt(tag);
                            for (int i = 0; i < mInfoList.size(); i++) {
                                IpcItemInfo ipcItemInfo = mInfoList.get(i);
                                if (ipcItemInfo.channel == channelIndex) {
                                    ipcItemInfo.mMotionDetectAlarmCfg = sendMdParamMap.get(ipcItemInfo);
                                }
                            }
                        }
                        // This comparison runs inside the reply callback, after each reply is counted.
                        if (setPdCount + setMdCount == size) {
                            checkSetFinish();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as sendAlarmMotionDetectConfig for person detection. Here the counter is raised
     * before logging, so the log shows the count including this reply.
     */
    private void sendPersonDetectAlarm(IpcItemInfo info, NetSDK_PersonDetectAlarm alarmCfg, int size) {
        sendPdParamMap.put(info, alarmCfg);
        String reqXml = alarmCfg.toXMLString();
        LogUtils.dTag(TAG, "sendPersonDetectAlarm channel:" + info.channel + "====reqXml:" + reqXml);
        int msgCode = Defines.CMD_SET_ALARM_PD;
        String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(info.channel, msgType, msgCode, reqXml);
        try {
            PrivateProtocolUtil.p2PSendXml("" + info.channel, panelDevice,
                    messages.getBytes("gb2312"), msgCode, (isSuccess, data) -> {
                        setPdCount++;
                        LogUtils.dTag(TAG, "发送人形检测-撤防或布防：" + isSuccess + ",size:" + size + ",setPdCount:" + setPdCount + ",chanel:" + info.channel);

                        // A successful reply makes the sent config the row's stored config, so
                        // UpdateUi shows the new state without querying the device again.
                        if (isSuccess && data != null) {
                            String tag = (String) data;
                            int channelIndex = Integer.parseInt(tag);
                            for (int i = 0; i < mInfoList.size(); i++) {
                                IpcItemInfo ipcItemInfo = mInfoList.get(i);
                                if (ipcItemInfo.channel == channelIndex) {
                                    ipcItemInfo.mPersonDetectAlarmCfg = sendPdParamMap.get(ipcItemInfo);
                                }
                            }
                        }
                        //判断是否已经完成，提现完成
                        if (setPdCount + setMdCount == size) {
                            checkSetFinish();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of deploy with every enable flag set to "0"; the same checkedCount-based completion
     * rule applies.
     */
    void Removal() {
        isDeployOrRemoval = 0;
        boolean someOneWait = false;
        int checkedCount = 0;
        //先获取已经选择的数量
        for (IpcItemInfo info : mInfoList) {
            //只看是否是选中的，否则一直循环
            if (!info.isChecked) {
                continue;
            }
            checkedCount++;
        }
        for (IpcItemInfo info : mInfoList) {
            //只看是否是选中的，否则一直循环
            if (!info.isChecked) {
                continue;
            }
            if (info.mdSupport) {
                someOneWait = true;
                NetSDK_MotionDetectAlarm alarmCfg = (NetSDK_MotionDetectAlarm) NetSDK_MotionDetectAlarm.fromXML(info.mMotionDetectAlarmCfg.toXMLString());
                alarmCfg.Enable = "0";
                alarmCfg.audioPlayAction.Enable = "0";
                alarmCfg.addHead(false);
                sendAlarmMotionDetectConfig(info, alarmCfg, checkedCount);
            }
            if (info.pdSupport) {
                someOneWait = true;
                NetSDK_PersonDetectAlarm alarmCfg = (NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(info.mPersonDetectAlarmCfg.toXMLString());
                Log.d(TAG, "Removal: info.mMotionDetectAlarmCfg.toXMLString()：" + info.mPersonDetectAlarmCfg.toXMLString());
                //撤防，需要在获取之后，将原有的参数修改，再发送过去
                alarmCfg.EnableDay = "0";
                alarmCfg.EnableNight = "0";
                alarmCfg.audioPlayAction.Enable = "0";
                alarmCfg.addHead(false);
                alarmCfg.channelNum = "" + info.channel;
                Log.d(TAG, "Removal: alarmCfg.toXMLString()：" + alarmCfg.toXMLString());
                sendPersonDetectAlarm(info, alarmCfg, checkedCount);
            }
        }

        // None of the checked rows supports either detection type, so the removal label and
        // controls are restored immediately.
        if (!someOneWait) {
            mViewBinding.mainToolbarIvRight.setEnabled(true);
            mViewBinding.btnCancel.setEnabled(true);
            mViewBinding.btnCancel.setText(R.string.removal_alarm);
            Toast.makeText(NvrSafeSetActivity.this, R.string.removal_success, Toast.LENGTH_SHORT).show();
            mViewBinding.waitSpinView.hide();
        }
    }

    /**
     * Any status other than 1 shows an offline notice and closes the screen after 1500 ms.
     * Otherwise the device's capability string is looked up in GlobalVariable.sAbilityDeviceMap by
     * iotId.
     */
    private void checkDeviceState() {
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(NvrSafeSetActivity.this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
        } else {
            String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
            // An empty or missing capability string shows a "not supported" notice and closes the
            // screen after 1500 ms.
            if (TextUtils.isEmpty(extraCapabilities)) {
                WaitDialog.show(NvrSafeSetActivity.this, "设备不支持！");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    finish();
                }, 1500);
            }
            // The looked-up value is stored on the device object whether or not it was empty.
            mCommonDevice.setExtraCapabilities(extraCapabilities);
        }
    }

    /**
     * Reuses the panel device cached in GlobalVariable.sPanelDeviceMap. If none is cached, it
     * creates one and registers it so later lookups find the same instance.
     */
    private void loadData() {
        //初始化禁止点击右上角的全选按钮
        mViewBinding.mainToolbarIvRight.setEnabled(false);
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCommonDevice.getIotId(), panelDevice);
        }
        // Channels are only queried after init reports success. On failure a warning is shown and
        // the screen closes.
        panelDevice.init(this, (isSuccess, extra) -> {
            if (!isSuccess) {
                ToastTools.showWarningTips(NvrSafeSetActivity.this, "数据异常！", Toast.LENGTH_SHORT);
                finish();
            } else {
                realLoadData();
            }
        });
    }

    /**
     * Clears the rows and their views first, so a repeated load starts from an empty list.
     */
    private void realLoadData() {
        if (!mViewBinding.waitSpinView.isShown()) {
            mViewBinding.waitSpinView.show();
        }
        mInfoList.clear();
        mViewBinding.rootContainer.removeAllViews();
        ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();
        for (int i = 0; i < channelList.size(); i++) {
            CommonDevice sub = channelList.get(i);
            System.out.println("子通道的id：" + sub.getIotId() + ":" + i);
            // Only channels whose status and channel state are both 1 get a row.
            if (sub.getStatus() == 1 && sub.getChannelState() == 1) {
                IpcItemInfo info = new IpcItemInfo();
                info.channel = sub.getChannelNumber();
                mInfoList.add(info);
                View itemView = LayoutInflater.from(NvrSafeSetActivity.this).inflate(R.layout.item_of_nvr_ipc_alarm_set, null);
                itemView.setOnClickListener(mItemClickListener);
                ItemViewHolder holder = new ItemViewHolder();
                holder.info = info;
                holder.id_check_box = itemView.findViewById(R.id.id_check_box);
                SimpleDraweeView id_thumbnail = itemView.findViewById(R.id.id_thumbnail);
                TextView id_title = itemView.findViewById(R.id.id_title);

                holder.id_status1_icon = itemView.findViewById(R.id.id_status1_icon);
                holder.id_status1_txt = itemView.findViewById(R.id.id_status1_txt);
                holder.id_status2_layout = itemView.findViewById(R.id.id_status2_layout);
                holder.id_status2_icon = itemView.findViewById(R.id.id_status2_icon);
                holder.id_status2_txt = itemView.findViewById(R.id.id_status2_txt);

                Log.d(TAG, "onCreate: holder.info:" + holder.info);

                File thumbFile = VideoThumbCache.getThumbFile(sub.getIotId());
                if (thumbFile != null && thumbFile.exists()) {
                    Uri uri = Uri.parse("file://" + thumbFile.getAbsolutePath());
                    id_thumbnail.setImageURI(uri);
                } else {
                    id_thumbnail.setActualImageResource(R.drawable.empty_list);
                }

                id_title.setText(getString(R.string.nvr_channel_ind) + sub.getChannelNumber());

                // The holder travels as the view's tag; UpdateUi and mItemClickListener recover it
                // with getTag.
                itemView.setTag(holder);
                mViewBinding.rootContainer.addView(itemView);
            }
        }
        // Every new row still has support true, so each gets a capability query. setChannelNumber
        // rewrites the shared mCommonDevice just before each call, because realQueryCapability
        // reads the channel from it while building the message. With no eligible channel no query
        // is sent and the spinner stays up.
        for (IpcItemInfo info : mInfoList) {
            if (info.support) {
                mCommonDevice.setChannelNumber(info.channel);
                realQueryCapability(mCommonDevice, panelDevice, mInfoList.size());
            }
        }

    }

    //获取人形侦测当前的布防或撤防配置
    private void getAlarmPdConfig(PanelDevice panelDevice, IpcItemInfo targetItemInfo, int size) {
        LogUtils.dTag("mSupportInfoList", "getAlarmPdConfig: " + targetItemInfo);
        String reqXml = "";
        int msgCode = Defines.CMD_GET_ALARM_PD;
        String msgType = "SYSTEM_CONFIG_GET_MESSAGE";
        String str = PrivateProtocolUtil.generateAJNormalConfigString(targetItemInfo.channel, msgType, msgCode, reqXml);
        PrivateProtocolUtil.p2PSendXml("" + targetItemInfo.channel, panelDevice, str.getBytes(),
                msgCode, (isSuccess, data) -> {
                    queryPdCount++;
                    if (isSuccess) {
                        try {
                            NetSDK_PersonDetectAlarm personDetectAlarm = (NetSDK_PersonDetectAlarm) data;
                            NetSDK_PersonDetectAlarm pdAlarm = personDetectAlarm;
                            targetItemInfo.mPersonDetectAlarmCfg = pdAlarm;
                            Log.d(TAG, "getAlarmPdConfig Event: pdAlarm:" + pdAlarm.EnableDay + "; " + pdAlarm.EnableNight + ",channelNum:" + targetItemInfo.channel);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, e.getMessage());
                        }
                    }
                    // size is the entry count of mSupportInfoList at request time. The reply that
                    // reaches it marks this pass finished.
                    if (queryPdCount == size) {
                        LogUtils.dTag("mSupportInfoList", "finish getAlarmPdConfig: " + targetItemInfo);
                        queryFinishCount++;
                        checkFinish();
                    }
                }
        );
    }

    /**
     * Acts only after both the person and motion passes have finished. It then marks rows
     * unsupported when they lack a capability string or lack the config for a type they support.
     * For example, a row with pdSupport whose person reply failed has a null config, so it is
     * shown as unsupported.
     */
    private void checkFinish() {
        if (queryFinishCount == 2) {
            mViewBinding.waitSpinView.hide();
            for (IpcItemInfo itemInfo : mInfoList) {
                if (itemInfo.mSysCtrlStr == null) {
                    itemInfo.support = false;
                } else if (itemInfo.mdSupport && itemInfo.mMotionDetectAlarmCfg == null) {
                    itemInfo.support = false;
                } else if (itemInfo.pdSupport && itemInfo.mPersonDetectAlarmCfg == null) {
                    itemInfo.support = false;
                }
            }
            UpdateUi();
            // Select-all is enabled only now, after every row's support flag is settled.
            mViewBinding.mainToolbarIvRight.setEnabled(true);
        }
    }

    //检测布防或撤防是否全部设置完毕
    private void checkSetFinish() {
        setPdCount = 0;
        setMdCount = 0;
        if (isDeployOrRemoval == 1) {
            LogUtils.dTag(TAG, "所有布防指令发送完毕！");
            mViewBinding.mainToolbarIvRight.setEnabled(true);
            mViewBinding.btnOk.setEnabled(true);
            mViewBinding.btnOk.setText(R.string.deploy_alarm);
            Toast.makeText(NvrSafeSetActivity.this, R.string.deploy_success, Toast.LENGTH_SHORT).show();
            mViewBinding.waitSpinView.hide();
        } else if (isDeployOrRemoval == 0) {
            LogUtils.dTag(TAG, "所有撤防指令发送完毕！");
            mViewBinding.mainToolbarIvRight.setEnabled(true);
            mViewBinding.btnCancel.setEnabled(true);
            mViewBinding.btnCancel.setText(R.string.removal_alarm);
            Toast.makeText(NvrSafeSetActivity.this, R.string.removal_success, Toast.LENGTH_SHORT).show();
            mViewBinding.waitSpinView.hide();
        }

        for (int i = 0; i < mInfoList.size(); i++) {
            if (mInfoList.get(i) != null && mInfoList.get(i).mPersonDetectAlarmCfg != null) {
                if (mInfoList.get(i).mPersonDetectAlarmCfg != null) {
                    LogUtils.dTag("update", "mInfoList=" + mInfoList.get(i).mPersonDetectAlarmCfg.channelNum + "," + mInfoList.get(i).mPersonDetectAlarmCfg.EnableDay);
                }
            }
        }
        // Redraws with the configs copied in by the success replies. It also resets the query
        // counters, so a later query pass would start from zero.
        UpdateUi();
        queryCount = 0;
        queryMdCount = 0;
        queryPdCount = 0;
        queryFinishCount = 0;

    }


    //获取移动侦测当前的布防或撤防配置
    private void getAlarmMotionDetectConfig(PanelDevice panelDevice, IpcItemInfo targetItemInfo, int size) {
        LogUtils.dTag("mSupportInfoList", "getAlarmMotionDetectConfig: " + targetItemInfo);
        String reqXml = "";
        int msgCode = Defines.CMD_GET_ALARM_MOTIONDETECT_CONFIG;
        String msgType = "SYSTEM_CONFIG_GET_MESSAGE";
        String str = PrivateProtocolUtil.generateAJNormalConfigString(targetItemInfo.channel, msgType, msgCode, reqXml);
        PrivateProtocolUtil.p2PSendXml("" + targetItemInfo.channel, panelDevice, str.getBytes(),
                msgCode, (isSuccess, data) -> {
                    queryMdCount++;
                    if (isSuccess) {
                        try {
                            NetSDK_MotionDetectAlarm motionDetectAlarm = (NetSDK_MotionDetectAlarm) data;
                            targetItemInfo.mMotionDetectAlarmCfg = motionDetectAlarm;
                            Log.d(TAG, "getAlarmMotionDetectConfig Event: pdAlarm:" + motionDetectAlarm.Enable + "; " + motionDetectAlarm + ",channelNum:" + targetItemInfo.channel);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, e.getMessage());
                        }
                    }
                    if (queryMdCount == size) {
                        LogUtils.dTag("mSupportInfoList", "finish getAlarmMotionDetectConfig: " + targetItemInfo);
                        queryFinishCount++;
                        checkFinish();
                    }
                }
        );
    }

    /**
     * Walks the row views and reads each row's state through the holder stored in its tag.
     */
    void UpdateUi() {
        for (int i = 0; i < mViewBinding.rootContainer.getChildCount(); i++) {
            ItemViewHolder holder = (ItemViewHolder) mViewBinding.rootContainer.getChildAt(i).getTag();
            IpcItemInfo info = holder.info;
            // An unsupported row hides its check box and shows only the unsupported text.
            if (!info.support) {
                holder.id_check_box.setVisibility(View.INVISIBLE);
                holder.id_status1_txt.setText(R.string.deploy_unsupport);

            } else {
                //是否被选择
                if (info.isChecked) {
                    holder.id_check_box.setActualImageResource(R.drawable.checked);
                } else {
                    holder.id_check_box.setActualImageResource(R.drawable.unchecked);
                }
                //检查是否有报警
                try {
                    //打印下看看数据
                    LogUtils.dTag("update", info.channel + "-mMotionDetectAlarmCfg.audioPlayAction.Enable:" + info.mMotionDetectAlarmCfg.audioPlayAction.Enable);
                    LogUtils.dTag("update", info.channel + "-mPersonDetectAlarmCfg.EnableDay:" + info.mPersonDetectAlarmCfg.EnableDay);
                    LogUtils.dTag("update", info.channel + "-mPersonDetectAlarmCfg.audioPlayAction.Enable:" + info.mPersonDetectAlarmCfg.audioPlayAction.Enable);
                } catch (Exception e) {

                }


                // The alarm counts as open if the motion Enable is not "0", or if both person
                // EnableDay and EnableNight are not "0". The audio flag is checked only inside an
                // open alarm. For example, a person-only row with EnableDay "1" and EnableNight
                // "0" shows as removed. A null config throws, is caught, and leaves both flags
                // false.
                boolean alarmOpen = false;
                boolean alarmAudioOpen = false;

                try {
                    if (info.mdSupport) {
                        if (!info.mMotionDetectAlarmCfg.Enable.equals("0")) {
                            alarmOpen = true;
                            //如果布防了查看是否是音频布防的
                            if (!info.mMotionDetectAlarmCfg.audioPlayAction.Enable.equals("0")) {
                                alarmAudioOpen = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    //PD 分 白天 和夜晚的 alarm状态
                    if (info.pdSupport) {
                        if (!info.mPersonDetectAlarmCfg.EnableDay.equals("0") && !info.mPersonDetectAlarmCfg.EnableNight.equals("0")) {
                            alarmOpen = true;
                            if (!info.mPersonDetectAlarmCfg.audioPlayAction.Enable.equals("0")) {
                                alarmAudioOpen = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtils.dTag(TAG, "alarmOpen:" + alarmOpen + ",alarmAudioOpen:" + alarmAudioOpen + ",info:" + info.channel);

                // With no open alarm the second status line is hidden and the disabled icon is
                // shown.
                if (!alarmOpen) {
                    //unchecked --> 当前没有布防
                    holder.id_status2_layout.setVisibility(View.GONE);

                    holder.id_status1_icon.setActualImageResource(R.drawable.deploy_alarm_disable);
                    holder.id_status1_txt.setText(R.string.alarm_removal);

                } else {
                    //checked --> 当前有布防，去进一步查看音频报警状态
                    holder.id_status2_layout.setVisibility(View.VISIBLE);

                    if (alarmOpen) {
                        holder.id_status1_icon.setActualImageResource(R.drawable.deploy_alarm_enable);
                        holder.id_status1_txt.setText(R.string.deploy_alarm_open);
                    } else {
                        holder.id_status1_icon.setActualImageResource(R.drawable.deploy_alarm_warn);
                        holder.id_status1_txt.setText(R.string.deploy_alarm_open);
                    }

                    // The audio line keeps the same text and only swaps the icon between enabled
                    // and warning.
                    if (alarmAudioOpen) {
                        holder.id_status2_icon.setActualImageResource(R.drawable.deploy_alarm_enable);
                        holder.id_status2_txt.setText(R.string.deploy_audio_open);
                    } else {
                        holder.id_status2_icon.setActualImageResource(R.drawable.deploy_alarm_warn);
                        holder.id_status2_txt.setText(R.string.deploy_audio_open);
                    }

                }
            }
        }
    }

    /**
     * Stops at the first checked row; an empty list gives false.
     */
    boolean isSomeItemSelected() {
        boolean some_check = false;
        for (IpcItemInfo info1 : mInfoList) {
            if (info1.isChecked) {
                some_check = true;
                break;
            }
        }
        return some_check;
    }

    /**
     * Treats a round as running while either action button shows the waiting text. contentEquals
     * compares the label's characters, not the object.
     */
    private boolean isSetPending() {
        String waiting = getString(R.string.tip_waitting);
        return waiting.contentEquals(mViewBinding.btnOk.getText())
                || waiting.contentEquals(mViewBinding.btnCancel.getText());
    }

    /**
     * Toggles one row and redraws only its check box. Clicks on unsupported rows or during a round
     * are ignored. The select-all label is not updated here.
     */
    View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemViewHolder holder = (ItemViewHolder) v.getTag();
            IpcItemInfo info = holder.info;
            Log.d(TAG, "onClick: 这是布防/撤防的点击事件" + info.channel);
            if (!info.support || isSetPending()) {
                return;
            }
            info.isChecked = !info.isChecked;
            if (info.isChecked) {
                holder.id_check_box.setActualImageResource(R.drawable.checked);
            } else {
                holder.id_check_box.setActualImageResource(R.drawable.unchecked);
            }
            mViewBinding.btnOk.setEnabled(isSomeItemSelected());
            mViewBinding.btnCancel.setEnabled(isSomeItemSelected());
        }
    };

    /**
     * Caches one row's views so that redraws need no further lookups.
     */
    class ItemViewHolder {
        SimpleDraweeView id_check_box;
        SimpleDraweeView id_status1_icon;
        TextView id_status1_txt;
        LinearLayout id_status2_layout;
        SimpleDraweeView id_status2_icon;
        TextView id_status2_txt;
        IpcItemInfo info;
    }

    /**
     * Per-channel state for one row. support starts true so the capability query runs, and it is
     * cleared by that query or by checkFinish. realQueryCapability never leaves mdSupport and
     * pdSupport both true, because a person match clears the motion flag.
     */
    class IpcItemInfo {
        //通道号
        int channel = 0;
        boolean support = true;
        boolean isChecked = false;
        NetSDK_SysControlString mSysCtrlStr = null;

        boolean mdSupport = false;
        boolean pdSupport = false;
        NetSDK_MotionDetectAlarm mMotionDetectAlarmCfg = null;
        NetSDK_PersonDetectAlarm mPersonDetectAlarmCfg = null;

        @Override
        public String toString() {
            return "IpcItemInfo{" +
                    "channel=" + channel +
                    ", support=" + support +
                    ", isChecked=" + isChecked +
                    ", mSysCtrlStr=" + mSysCtrlStr +
                    ", mdSupport=" + mdSupport +
                    ", pdSupport=" + pdSupport +
                    ", mMotionDetectAlarmCfg=" + mMotionDetectAlarmCfg +
                    ", mPersonDetectAlarmCfg=" + mPersonDetectAlarmCfg +
                    '}';
        }
    }

    /**
     * Capability replies received; realQueryCapability compares it with the row count to start the
     * config queries.
     */
    int queryCount = 0;

    /**
     * The channel is read from commonDevice at call time. Every reply raises queryCount, and on
     * success the reply's getIotId value is treated as the channel number used to find the row.
     */
    private void realQueryCapability(CommonDevice commonDevice, PanelDevice panelDevice, int size) {
        String reqXml = "";
        int msgCode = Defines.CMD_GET_SYSTEMCONTROLSTRING;
        String msgType = "SYSTEM_CONTROL_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), msgType, msgCode, reqXml);
        PrivateProtocolUtil.p2PSendXml("" + commonDevice.getChannelNumber(), panelDevice, messages.getBytes(),
                msgCode, (isSuccess, data) -> {
                    queryCount++;
                    if (isSuccess) {
                        AbilitySetResponse abilitySetResponse = (AbilitySetResponse) data;
                        try {
                            // 对返回数据进行处理。
                            String msgBody = abilitySetResponse.getMsgBody();
                            String channelNumber = abilitySetResponse.getIotId();
                            Log.d(TAG, "channelNumber:" + channelNumber + "----->query msgBody:" + msgBody);

                            // If several rows share the channel, the last one in mInfoList wins.
                            IpcItemInfo targetItemInfo = null;

                            try {
                                for (IpcItemInfo itemInfo : mInfoList) {
                                    if (itemInfo.channel == Integer.parseInt(channelNumber)) {
                                        targetItemInfo = itemInfo;
                                    }
                                }
                                // Returning here leaves the callback before the size check below.
                                if (targetItemInfo == null) {
                                    return;
                                }


                                // A motion token sets mdSupport. Either person token sets
                                // pdSupport and clears mdSupport, so person detection takes
                                // precedence. For example, a string containing both the motion and
                                // person tokens ends with only pdSupport.
                                NetSDK_SysControlString str = (NetSDK_SysControlString) new NetSDK_SysControlString().fromXML(msgBody);
                                targetItemInfo.mSysCtrlStr = str;
                                if (str.SystemConfigString.contains(NetSDK_SysControlString.FUNCTION_MD_18X22)) {
                                    //判断是否支持：移动侦测布防/撤防
                                    targetItemInfo.mdSupport = true;
                                }
                                if (str.SystemConfigString.contains(NetSDK_SysControlString.FUCTION_PD_POLYGON)
                                        ||
                                        str.SystemConfigString.contains(NetSDK_SysControlString.FUNCTION_ALARM_PD)
                                ) {
                                    targetItemInfo.mdSupport = false;
                                    //判断是否支持：人形侦测布防/撤防
                                    targetItemInfo.pdSupport = true;
                                }
                                //上述两种单一布防/撤防都不支持，Nvr下的ipc通道不支持布防/撤防功能
                                if (!targetItemInfo.mdSupport && !targetItemInfo.pdSupport) {
                                    targetItemInfo.support = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "no support:" + channelNumber);
                                try {
                                    //抛出异常认为：这个通道，不支持布防，直接设置为不支持！
                                    targetItemInfo.support = false;
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                            }

                            Log.d(TAG, "onCreate: targetItemInfo:" + targetItemInfo);
                            // Matched rows join mSupportInfoList even if just marked unsupported;
                            // checkFinish later re-checks every row.
                            if (targetItemInfo != null) {
                                mSupportInfoList.add(targetItemInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Once every reply is counted, each entry gets one person and one motion
                    // query, both expecting mSupportInfoList.size() replies. For example, 4 rows
                    // with 3 matched replies send 3 of each, and each pass finishes at 3.
                    if (size == queryCount) {
                        for (int i = 0; i < mSupportInfoList.size(); i++) {
                            IpcItemInfo ipcItemInfo = mSupportInfoList.get(i);
                            LogUtils.dTag("mSupportInfoList", "realQueryCapability: " + ipcItemInfo);
                            getAlarmPdConfig(panelDevice, ipcItemInfo, mSupportInfoList.size());
                            getAlarmMotionDetectConfig(panelDevice, ipcItemInfo, mSupportInfoList.size());
                        }
                    }
                }
        );
    }

    /**
     * Hides the spinner on teardown and swallows any exception from doing so.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mViewBinding.waitSpinView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
