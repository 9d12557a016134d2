/*
 * Screen that reads and writes a device's AlarmFreq property through a PanelDevice. startActivity
 * checks the capability map before launching. initData builds the interval row and, for an NVR,
 * one switch row per channel. loadData then initializes the panel device if needed, and
 * realLoadData fills the switches and interval from the property. mSeconds is shared state: it is
 * set from loaded data, from the bottom-menu choice, or defaulted to 300 by the master switch, and
 * saveData sends each channel either mSeconds or 0. The channel rows must exist before data
 * arrives, because channel numbers index the container's children.
 */
package com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.bravavio.ac18pro.databinding.ActivityNvrAlarmPushSettingBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting.bean.AlarmFreqBean;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.google.gson.GsonBuilder;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 配置报警消息推送间隔
 */
public class NvrAlarmPushSettingActivity extends BaseActivity<ActivityNvrAlarmPushSettingBinding, NvrAlarmPushSettingViewModel> {
    /**
     * Intent extra key that carries the CommonDevice from startActivity to initData.
     */
    private static final String device_IntentKey = "device_IntentKey";
    public static final String TAG = NvrAlarmPushSettingActivity.class.getSimpleName();
    private CommonDevice mCommonDevice;

    /**
     * 物模型设备
     */
    private PanelDevice panelDevice;

    /**
     * Maps an interval in seconds to its label. LinkedHashMap keeps insertion order, so a
     * bottom-menu index maps back to the matching key.
     */
    private Map<Integer, String> mMinuteNameMap = new LinkedHashMap<>();

    /**
     * 定时器时间间隔（单位秒）
     */
    private int mSeconds = 0;

    /**
     * Launches only when the global ability map has a non-empty entry for the device's iotId.
     * Otherwise it shows a toast and returns without starting anything.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, NvrAlarmPushSettingActivity.class);
        intent.putExtra(device_IntentKey, device);
        // 校验设备是否支持该能力集
        String ability = GlobalVariable.sAbilityDeviceMap.get(device.getIotId());
        if (TextUtils.isEmpty(ability)) {
            Toast.makeText(context, "该设备不支持", Toast.LENGTH_SHORT).show();
            return;
        }
        device.setExtraCapabilities(ability);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_nvr_alarm_push_setting;
    }

    @Override
    protected Class<NvrAlarmPushSettingViewModel> getViewModel() {
        return NvrAlarmPushSettingViewModel.class;
    }

    @Override
    protected void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(device_IntentKey);
        // This can be null when the global map has no entry for this iotId; loadData checks for
        // that before any property call.
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.alarm_push_set));

        initMinuteMap();

        // 间隔时间信息一直存在
        mViewBinding.selectFreqTime.initMine(R.drawable.empty, getString(R.string.alarm_freq), "", true)
                .setRootPaddingTopBottom(10, 10)
                .setRootPaddingLeftRight(5, 15)
                .setLeftIconSize(0, 0)
                .setTextContentSize(16)
                .setTextContentColor(R.color.black)
                .setDividerBottomHeight(0)
                // 点击选择定时器时间
                .setOnRootClickListener(view -> showFreqTimeDialog(), 1);

        if (mCommonDevice.isNVR()) {
            // 根据nvr的通道数量，动态生成通道item，勾选指定通道开启推送
            for (int i = 0; i < mCommonDevice.getChannelCount(); i++) {
                // Rows are added in channel order, so child index i of subIpcContainer is channel
                // i. realLoadData and saveData rely on that index rather than on the tag.
                View subView = LayoutInflater.from(NvrAlarmPushSettingActivity.this).inflate(R.layout.item_title_switch_, null);
                TextView titleTv = subView.findViewById(R.id.tv_title);
                SwitchButton switchButton = subView.findViewById(R.id.sb_switch);
                titleTv.setText(getString(R.string.nvr_channel_ind) + String.valueOf(i + 1));
                // Every channel starts enabled until the loaded property overrides it.
                switchButton.setChecked(true);
                // 标记通道序列
                subView.setTag(i);
                mViewBinding.subIpcContainer.addView(subView);
            }
        } else {
            // IPC不需要显示子通道
            mViewBinding.subIpcContainerSplitter.setVisibility(View.GONE);
        }

        mViewBinding.waitSpinView.show();
        loadData();
    }

    private void showFreqTimeDialog() {
        ArrayList<String> keyList = new ArrayList<>();
        keyList.addAll(mMinuteNameMap.values());

        TipDialogs.BottomMenu.show(this, keyList, (text, index) -> {
            // Turns the chosen menu position back into a seconds key by its place in the key
            // order, e.g. the third label gives 300.
            Integer seconds = Integer.parseInt(mMinuteNameMap.keySet().toArray()[index].toString());
            mViewBinding.selectFreqTime.setRightText(text);
            // The choice is only stored locally; nothing is sent until saveData.
            mSeconds = seconds;
        });
    }

    private void loadData() {
        if (panelDevice == null) {
            Toast.makeText(NvrAlarmPushSettingActivity.this, "物模型为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Property reads need an initialized panel device, so init runs first when needed, and the
        // screen closes if init fails.
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(NvrAlarmPushSettingActivity.this, (isSuccess, info) -> {
                if (!isSuccess) {
                    ToastUtil.showShort("物模型初始化失败！");
                    finish();
                    return;
                }
                realLoadData();
            });
        }
    }

    /**
     * 加载物模型数据
     */
    private void realLoadData() {
        panelDevice.getProperties((isSuccess, info) -> {
            // On failure the callback returns early, so the switches and label keep their initial
            // state.
            if (!isSuccess) return;
            // 获取到指定nvr的主ipc和子ipc的定时器间隔时间
            Object AlarmFreqObj = JSONPath.eval(info, "$.data.AlarmFreq.value");
            int freqTime = 0;
            boolean isOpen = false;
            // If the path is absent, eval yields null and it is treated as an empty list.
            String AlarmFreqJson = AlarmFreqObj == null ? "[]" : AlarmFreqObj.toString();
            Log.d(TAG, "AlarmFreqJson:" + AlarmFreqJson);
            // 自行解析返回值，获取云端配置好的通道推送值
            List<AlarmFreqBean> alarmBeanList = JSON.parseArray(AlarmFreqJson, AlarmFreqBean.class);
            for (AlarmFreqBean bean : alarmBeanList) {
                try {
                    // The channel number picks the child row by index. If no row exists at that
                    // index, for example on an IPC with no rows, the exception is caught and the
                    // remaining entries still apply.
                    SwitchButton switchButton = mViewBinding.subIpcContainer.getChildAt(bean.getChannel())
                            .findViewById(R.id.sb_switch);
                    switchButton.setChecked(bean.getFrequency() > 0);

                    // 只要有一个不为0，就表示开启
                    isOpen |= bean.getFrequency() > 0;

                    // freqTime ends as the last nonzero frequency in the list, e.g. frequencies
                    // 300, 0, 600 give 600; it stays 0 if all are zero.
                    freqTime = bean.getFrequency() > 0 ? bean.getFrequency() : freqTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Seeds mSeconds with the loaded interval, so saving without picking a new one keeps
            // it.
            this.mSeconds = freqTime;

            boolean isFindFlag = false;
            // 匹配上默认间隔时间
            for (Map.Entry<Integer, String> entry : mMinuteNameMap.entrySet()) {
                // Only an exact match counts; a loaded value such as 90 matches no entry.
                if (entry.getKey().intValue() == freqTime) {
                    mViewBinding.selectFreqTime.setRightText(entry.getValue());
                    isFindFlag = true;
                    break;
                }
            }
            // 匹配不上，默认五分钟
            if (!isFindFlag) {
                // Only the label falls back to five minutes. mSeconds keeps freqTime, e.g. 90, or
                // 0, which the master switch listener later turns into 300.
                mViewBinding.selectFreqTime.setRightText(getString(R.string.minute_5));
            }

            mViewBinding.sbAllSwitch.setChecked(isOpen);
            // Both containers follow the loaded on/off state, the same way the master switch
            // listener sets them.
            mViewBinding.subIpcContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            mViewBinding.rootContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);

            mViewBinding.waitSpinView.hide();
        });
    }

    /**
     * 初始化分钟数对应的分钟显示字段
     */
    private void initMinuteMap() {
        // Keys are seconds, and this insertion order is the order of the bottom menu.
        mMinuteNameMap.put(60, getString(R.string.minute_1));
        mMinuteNameMap.put(120, getString(R.string.minute_2));
        mMinuteNameMap.put(300, getString(R.string.minute_5));
        mMinuteNameMap.put(600, getString(R.string.minute_10));
        mMinuteNameMap.put(1200, getString(R.string.minute_20));
        mMinuteNameMap.put(1800, getString(R.string.minute_30));
        mMinuteNameMap.put(3600, getString(R.string.hour_1));
        mMinuteNameMap.put(7200, getString(R.string.hour_2));
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // 主开关改变
        mViewBinding.sbAllSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mViewBinding.subIpcContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mViewBinding.rootContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // 默认5分钟的告警推送
                if (mSeconds == 0) {
                    // This only fills in a missing interval; an interval that was already loaded
                    // or chosen is kept.
                    mSeconds = 300;
                }
            }
        });
        // 保存信息
        mViewBinding.btnOk.setOnClickListener(v -> {
            saveData();
        });
    }

    private void saveData() {
        mViewBinding.waitSpinView.show();
        // The button stays disabled until the setProperties callback re-enables it.
        mViewBinding.btnOk.setEnabled(false);
        mViewBinding.btnOk.setText(R.string.tip_waitting);
        // 每次调用接口，都传递所有通道的推送状态
        LinkedList<AlarmFreqBean> alarmBeanList = new LinkedList<>();
        // Builds one entry per channel count. When the master switch is on, a channel whose row is
        // missing throws inside the try, so that channel gets no entry at all rather than a 0.
        for (int i = 0; i < mCommonDevice.getChannelCount(); i++) {
            try {
                AlarmFreqBean bean = new AlarmFreqBean();
                bean.setChannel(i);

                if (mViewBinding.sbAllSwitch.isChecked()) {
                    SwitchButton switchButton = mViewBinding.subIpcContainer.getChildAt(i)
                            .findViewById(R.id.sb_switch);
                    // 第i个通道推送状态
                    if (switchButton.isChecked()) {
                        // Every enabled channel gets the same shared interval, mSeconds.
                        bean.setFrequency(mSeconds);
                    } else {
                        bean.setFrequency(0);
                    }
                } else {
                    // 总开关已经关闭，表示全部关闭
                    bean.setFrequency(0);
                }

                alarmBeanList.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SetPropertyParams params = new SetPropertyParams();
        params.setIotId(mCommonDevice.getIotId());
        // Gson turns the bean list into a JSON array stored under AlarmFreq, the same property
        // realLoadData parses.
        params.addItem("AlarmFreq", new GsonBuilder().create().toJsonTree(alarmBeanList));
        Log.d(TAG, "new GsonBuilder().create().toJsonTree(alarmBeanList):" + new GsonBuilder().create().toJsonTree(alarmBeanList));
        // Writes only through a panel device that exists and is already initialized.
        if (panelDevice != null && panelDevice.isInit()) {
            panelDevice.setProperties(params.toJsonString(), (isSuccess, info) -> {
                Log.d(TAG, "setAlarmPushSettings finished.");
                // The spinner and button are restored before the result is checked, so they
                // recover on both success and failure.
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnOk.setText(R.string.save);
                mViewBinding.btnOk.setEnabled(true);
                if (!isSuccess) {
                    ToastUtil.showShort("保存失败！");
                    return;
                }
                // A non-cancelable dialog closes the screen once it is confirmed.
                TipDialogs.showNormalInfoDialog(NvrAlarmPushSettingActivity.this, getString(R.string.tip),
                        getString(R.string.save_success),
                        (dialogInterface, i) -> finish()).setCanCancel(false);
            });
        } else {
            Toast.makeText(NvrAlarmPushSettingActivity.this, "物模型未初始化！", Toast.LENGTH_SHORT).show();
        }
    }
}
