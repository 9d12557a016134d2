/*
 * Shows the storage cards of a camera device and lets the user format one of them. The device
 * arrives in the launch intent, and its online status is checked before any loading starts. The
 * panel device is taken from a global map and initialized if needed. A storage query is then sent
 * over the private P2P protocol, and the reply is turned into StorageInfo rows that become one
 * inflated pie-chart card per storage device. A format request is sent the same way and is
 * followed by repeated storage queries until the device reports a storage status of 1 or the
 * spinner times out.
 */
package com.bravavio.ac18pro.module.sdcard_set;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.SdcardSetActivityBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.device.StorageInfo;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.kongzue.dialog.v3.WaitDialog;

import deadline.statebutton.StateButton;

import ipc.android.sdk.com.NetSDK_Storage_Info;

import java.util.ArrayList;
import java.util.List;
import ipc.android.sdk.impl.Defines;

public class SdcardSetActivity extends BaseActivity<SdcardSetActivityBinding,SdcardSetViewModel> {

    public static final String TAG = SdcardSetActivity.class.getSimpleName();

    /**
     * Intent extra key shared by startActivity and initData, so both must use this same constant.
     */
    private final static String intent_key_device = "device";

    PanelDevice panelDevice;
    CommonDevice mCommonDevice;
    /**
     * Set when a format request succeeds and cleared when its polling times out.
     */
    boolean mInFormatState = false;
    /**
     * DevName of the card whose format button was last tapped; it is read later, when the confirm
     * dialog's OK handler builds the request.
     */
    String mWorkingFormatDev = "";
    /**
     * Free fraction of the card when its format button is tapped, or -1 once polling sees a
     * storage status of 1.
     */
    float oldPercent = 0;
    /**
     * Last storage reply; getStorageInfo reads it, so it must be assigned before that call, as the
     * query callback does.
     */
    private NetSDK_Storage_Info mStorageInfo;

    /**
     * Puts the device in as a Serializable extra, because initData reads it back with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, SdcardSetActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.sdcard_set_activity;
    }

    @Override
    protected Class<SdcardSetViewModel> getViewModel() {
        return SdcardSetViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("TF卡管理");
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        // Any status other than 1 counts as offline: the message shows for 1500 ms and then the
        // activity closes, and the early return keeps loadData from running.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
            return;
        }

        loadData();
    }

    private void loadData() {
        // The panel device is looked up by the device's iotId. If none is found, only a toast is
        // shown and the screen stays open with no cards.
        this.panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            ToastUtil.showShort("获取属性失败！");
            return;
        }

        if (!panelDevice.isInit()) {
            // Initialization is asynchronous, so loading waits for its callback; a failed init
            // closes the screen instead of loading.
            panelDevice.init(this, (success, object) -> {
                if (!success) {
                    ToastUtil.showShort("获取属性失败！");
                    finish();
                } else {
                    realLoadData();
                }
            });
        } else {
            realLoadData();
        }
    }

    /**
     * Single entry point for loading, shared by the first load and pull-to-refresh.
     */
    private void realLoadData() {
        loadStorageInfo();
    }

    /**
     * Also called on each polling interval after a format, so every call rebuilds the card list
     * from a fresh reply.
     */
    final void loadStorageInfo() {

        mViewBinding.waitSpinView.show();

        // The storage query carries no parameters; only the command code and channel number select
        // what the device returns.
        String reqXml = "";
        LogUtils.dTag("xtm", "reqXml:" + reqXml);
        int ptl = Defines.CMD_GET_STORAGE_INFO;
        String elementName = "SYSTEM_CONTROL_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), elementName, ptl, reqXml);
        LogUtils.dTag("xtm", "messages:" + messages);

        // The reply is cast to NetSDK_Storage_Info, so this command's callback must deliver that
        // type. Both spinners are hidden whether or not the query succeeded.
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), ptl, (isSuccess, data) -> {
            if (isSuccess) {
                mStorageInfo = (NetSDK_Storage_Info) data;
                loadStorageList(getStorageInfo());
            }
            mViewBinding.ptrFrameLayout.setRefreshing(false);
            mViewBinding.waitSpinView.hide();
        });
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        mViewBinding.ptrFrameLayout.setColorSchemeResources(R.color.store_used_color);
        mViewBinding.ptrFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                realLoadData();
            }
        });
    }

    /**
     * Builds one card per StorageInfo. Each card is built inside its own try, so an entry that
     * throws is left out and the rest still appear.
     */
    void loadStorageList(List<StorageInfo> list) {

        // Clearing first keeps repeated loads (refresh and polling) from stacking duplicate cards.
        mViewBinding.idStorageListContainer.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            StorageInfo storageInfo = list.get(i);

            Log.d(TAG, "loadStorageList:111111:" + storageInfo.DevName);

            try {
                int percent = storageInfo.Free * 100 / storageInfo.Total;
                Log.d(TAG, "info.Free:" + storageInfo.Free);
                Log.i(TAG, "info.Total:" + storageInfo.Total);
                float used = storageInfo.Total - storageInfo.Free;
                final String lastCapacity;
                if (storageInfo.Mounted == false) {
                    lastCapacity = getString(R.string.not_mounted);
                } else {
                    // Total is divided by 1024 to get gigabytes; for example, Total 30720 gives
                    // "30.0 G".
                    float total = storageInfo.Total / 1024f;
                    lastCapacity = getString(R.string.sd_total) + String.format("%.1f G", total);
                }
                String name = getString(R.string.storage_l) + " " + storageInfo.DevName;
                View view = LayoutInflater.from(this).inflate(R.layout.item_of_storage_list, null);
                TextView tv_title = view.findViewById(R.id.tv_title);
                PieChart pieChat = view.findViewById(R.id.pie_chat_usage);
                StateButton btnFormat = view.findViewById(R.id.btn_format);
                // The capacity text is not set when the card is built; it shows only after the
                // user taps this view.
                final TextView tv_capacity = view.findViewById(R.id.tv_capacity);

                tv_title.setText(name);

                List<PieEntry> entries = new ArrayList<>();
                // The order of the entries matches the color list below, so used space is drawn in
                // the used color and free space in the free color.
                entries.add(new PieEntry(used, getString(R.string.sd_used)));
                entries.add(new PieEntry(storageInfo.Free, getString(R.string.sd_free)));

                List<Integer> colors = new ArrayList<>();
                colors.add(getResources().getColor(R.color.store_used_color));
                colors.add(getResources().getColor(R.color.store_free_color));

                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setColors(colors);
                dataSet.setDrawValues(true);
                dataSet.setValueTextSize(14);
                dataSet.setValueTextColor(Color.WHITE);
                PieData pieData = new PieData(dataSet);
                // With percent values on, each slice is labelled by its share of Total rather than
                // by its raw size.
                pieData.setValueFormatter(new PercentFormatter(pieChat));
                pieChat.setDrawHoleEnabled(false);
                pieChat.setRotationAngle(-90); //起始角度
                pieChat.setUsePercentValues(true); //显示成百分比
                pieChat.setData(pieData);
                pieChat.setDrawEntryLabels(false);
                Description description = pieChat.getDescription();
                description.setEnabled(false);

                tv_capacity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_capacity.setText(lastCapacity);
                    }
                });

                // The StorageInfo rides on the button's tag, so the click handler knows which card
                // was tapped.
                btnFormat.setTag(storageInfo);
                btnFormat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StorageInfo storageInfo1 = (StorageInfo) v.getTag();
                        mWorkingFormatDev = storageInfo1.DevName;
                        // The cast to float avoids integer division; for example, Free 15360 of
                        // Total 30720 gives 0.5 instead of 0.
                        oldPercent = ((float) storageInfo.Free) / storageInfo.Total;
                        Log.d(TAG, "onClick:格式化oldPercent:" + oldPercent);
                        TipDialogs.showQuestionDialog(SdcardSetActivity.this, getString(R.string.tip),
                                getString(R.string.format_tip), getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The format request names the card by DevName, taken from
                                        // the field set when the button was tapped.
                                        String reqXml = "<REQUEST_PARAM DevName=\"" + mWorkingFormatDev + "\" />";
                                        LogUtils.dTag("xtm", "reqXml:" + reqXml);
                                        int ptl = Defines.CMD_STORAGE_DEVICE_FORMAT;
                                        String elementName = "SYSTEM_CONTROL_MESSAGE";
                                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), elementName, ptl, reqXml);
                                        LogUtils.dTag("xtm", "messages:" + messages);

                                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), ptl, (isSuccess, data) -> {
                                            if (isSuccess) {
                                                TipDialogs.showNormalInfoDialog(SdcardSetActivity.this, getString(R.string.tip), "格式化存储设备成功,请稍后刷新！", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                });
                                                // The success dialog and the polling spinner start
                                                // together; the spinner's listener drives the status
                                                // checks that follow.
                                                mInFormatState = true;
                                                mViewBinding.waitSpinView.show(30, 5, new LoadingSpinView.OnLoadingStatusListener() {
                                                    @Override
                                                    public void onLoadingInterval() {
                                                        loadStorageInfo();
                                                        // Polling stops early only when the device reports a
                                                        // storage status of 1. Otherwise it runs until
                                                        // onLoadingTimeout. The status is the listed device's,
                                                        // which the device's property events keep current.
                                                        int storageStatus = GlobalVariable.getDeviceByIotId(mCommonDevice.getIotId()).getStorageStatus();
                                                        if (storageStatus == 1) {
                                                            oldPercent = -1;

                                                            mViewBinding.waitSpinView.hide();
                                                            LogUtils.dTag(TAG, "storageStatus:" + storageStatus);
                                                        }
                                                    }

                                                    @Override
                                                    public void onLoadingRemainTime(int time) {

                                                    }

                                                    @Override
                                                    public void onLoadingTimeout() {
                                                        // The timeout clears the format flag and tells the
                                                        // user that the format did not finish in time.
                                                        mInFormatState = false;
                                                        TipDialogs.showNormalInfoDialog(SdcardSetActivity.this, getString(R.string.warn), getString(R.string.format_storage_timeout), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }, getString(R.string.cancel));
                    }
                });
                mViewBinding.idStorageListContainer.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The empty view is shown only when the list has no entries; this reflects entries, not
        // cards, so it stays hidden even if every card failed to build.
        if (list.size() > 0) {
            mViewBinding.emptyView.setVisibility(View.GONE);
        } else {
            mViewBinding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts the raw string fields of each device into a StorageInfo. Any entry whose parsing
     * throws, such as a non-numeric size or a null Mounted, is dropped.
     */
    public List<StorageInfo> getStorageInfo() {
        List<StorageInfo> storageInfoList = new ArrayList<>();

        for (NetSDK_Storage_Info.DeviceInfo deviceInfo : mStorageInfo.m_dev_list) {
            try {
                StorageInfo info = new StorageInfo();
                info.DevName = deviceInfo.DevName;
                // Only the exact string "0" counts as unmounted.
                info.Mounted = !deviceInfo.Mounted.equals("0");
                info.Total = Integer.valueOf(deviceInfo.Total);
                info.Free = Integer.valueOf(deviceInfo.Free);
                // Entries with Total at or below zero are skipped. An entry with an impossible
                // Free value is still listed but is marked unmounted; for example, Total 30720
                // with Free 0 or Free 40000 shows as not mounted.
                if (info.Total > 0) {
                    if (info.Free > info.Total || info.Free <= 0) {
                        info.Mounted = false;
                    }
                    storageInfoList.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return storageInfoList;
    }
}
