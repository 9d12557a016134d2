/*
 * Shows the account's bound devices in a pull-to-refresh list and lets the user add, rename,
 * delete, and arm or disarm them. Loading starts in initData and on each refresh through
 * MonitorViewModel; the observers then read the shared GlobalVariable.sAllDevices, give each
 * device a row layout in getBigOrSmallModeData and pass the list to MonitorAdapter. The big/small
 * view choice is kept both in the cache under "sp_key_is_small_type" and in
 * GlobalVariable.isSmallModeView. Rename and delete go through their own view models; their result
 * observers close the wait dialog and reload the list. The listeners and observers use the
 * adapter, the wait dialog and both extra view models, so initData must have created them first.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentMonitorBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.add_device.AddDeviceActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.home.fragment.monitor.adapter.MonitorAdapter;
import com.bravavio.ac18pro.module.nvr_safe_set.NvrSafeSetActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.util.LittleScaleAnimationUtil;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class MonitorFragment extends BaseFragment<FragmentMonitorBinding, MonitorViewModel> {
    public static final String TAG = MonitorFragment.class.getSimpleName();
    /**
     * Action string for the broadcast that makes the list repaint; the receiver is registered for
     * it in onViewCreated.
     */
    public static final String DEVICE_CONFIG_CHANGE_ACTION = "device_config_change_action";
    //更多设置：重命名
    private static final String STR_MENU_ITEM_RENAME = "重命名";
    //更多设置:删除
    private static final String STR_MENU_ITEM_DELETE = "删除";
    //更多设置:布防/撤防
    private static final String STR_MENU_ITEM_SAFE = "布防/撤防";
    //更多设置:云存
    private static final String STR_MENU_ITEM_CLOUD = "云存";
    /**
     * Declared but not read or assigned anywhere in this class.
     */
    private PopupWindow popupWindow;
    //绑定设备ViewModel
    private BindDeviceViewModel bindDeviceViewModel;
    //视频录制设置ViewModel
    private VideoRecorderSetViewModel videoRecorderSetViewModel;
    /**
     * Built in initData, shown before a rename or unbind request, and dismissed only by those
     * requests' result observers.
     */
    private ProgressDialog waitDialog;
    private MonitorAdapter mMonitorAdapter;
    private DeviceConfigChangeBroadcastReceiver deviceConfigChangeBroadcastReceiver;
    /**
     * Holds the same list object as GlobalVariable.sAllDevices once a load finishes; stays null
     * before that, so a view-mode switch before the first load shows no rows.
     */
    private List<CommonDevice> aliBindDevices;
    /**
     * Every request asks for page 1 with up to 1000 entries, so the whole list comes back in one
     * call and there is no paging.
     */
    private static final int BIND_PAGE_NO = 1;
    private static final int BIND_PAGE_SIZE = 1000;

    public static MonitorFragment newInstance() {
        return new MonitorFragment();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_monitor;
    }

    @Override
    protected Class<MonitorViewModel> getViewModel() {
        return MonitorViewModel.class;
    }

    //初始化
    @Override
    protected void initData() {
        LogUtils.dTag("xtm", "MonitorFragment initData");
        // Same cache key the view-mode switch writes, so the chosen layout survives restarts.
        boolean isSmallType = CacheUtils.getBoolean("sp_key_is_small_type", false);
        GlobalVariable.isSmallModeView = isSmallType;
        mViewBinding.tvShowMode.setChecked(isSmallType);
        bindDeviceViewModel = new BindDeviceViewModel();
        videoRecorderSetViewModel = new VideoRecorderSetViewModel();
        mMonitorAdapter = new MonitorAdapter(getContext());
        mViewBinding.rvDeviceList.setAdapter(mMonitorAdapter);
        //刷新head 部分
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.swipeRefreshLayout.setRefreshHeader(materialHeader);
        // Only plays the refresh header animation; the two requests below start the real load, and
        // the list observers stop the animation with finishRefresh.
        mViewBinding.swipeRefreshLayout.autoRefreshAnimationOnly();
        //显示列表
        mViewModel.listBindingByAccount(getContext(), BIND_PAGE_NO, BIND_PAGE_SIZE);
        mViewModel.getShareNoticeList(getContext(), BIND_PAGE_NO, BIND_PAGE_SIZE);
        waitDialog = new ProgressDialog(getActivity());
        waitDialog.setMessage(getString(R.string.tip_waitting)); //等待框信息
    }

    //初始化控件事件
    @Override
    protected void initListener() {
        //点击添加按钮
        mViewBinding.tvAddDevice.setOnClickListener(v -> {
            LittleScaleAnimationUtil.animate(v, 300, 1.14f, (view) -> {
                startActivity(new Intent(getActivity(), AddDeviceActivity.class));
            });
        });
        mViewBinding.btnInEmptyAdd.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AddDeviceActivity.class));
        });
        //刷新列表
        mViewBinding.swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mViewModel.listBindingByAccount(getContext(), BIND_PAGE_NO, BIND_PAGE_SIZE);
            mViewModel.getShareNoticeList(getContext(), BIND_PAGE_NO, BIND_PAGE_SIZE);
        });
        //监听开关切换，切换视图类型
        mViewBinding.tvShowMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out checked changes that are not from a user touch, such as
                // the setChecked call in initData, so the adapter is rebuilt only on a real
                // toggle.
                if (buttonView.isPressed()) {
                    // A new adapter is made because every row's view type changes; the listeners
                    // attached to the old adapter must therefore be attached again below.
                    mMonitorAdapter = new MonitorAdapter(getContext());
                    mViewBinding.rvDeviceList.setAdapter(mMonitorAdapter);
                    CacheUtils.cache("sp_key_is_small_type", isChecked);
                    GlobalVariable.isSmallModeView = isChecked;
                    if (isChecked) {
                        if (aliBindDevices != null) {
                            mMonitorAdapter.setData(getBigOrSmallModeData(aliBindDevices, true));
                        }
                    } else {
                        if (aliBindDevices != null) {
                            mMonitorAdapter.setData(getBigOrSmallModeData(aliBindDevices, false));
                        }

                    }
                    mMonitorAdapter.setMoreSetting((v, position, commonDevice) -> showMoreSettingPop(v, position, commonDevice));
                    mMonitorAdapter.setSafeSet((v, commonDevice) -> {
                        setMonitoringMode(commonDevice);
                    });
                }
            }
        });
        // Sets the arm/disarm handler on the adapter created in initData; later adapters from the
        // mode switch get theirs inside the switch listener.
        mMonitorAdapter.setSafeSet((v, commonDevice) -> {
            setMonitoringMode(commonDevice);

        });
    }

    //通过大图或者小图 选项处理数据
    private List<CommonDevice> getBigOrSmallModeData(List<CommonDevice> aliBindDevices, boolean b) {
        List<CommonDevice> bindDeviceList = new ArrayList<>();
        for (int i = 0; i < aliBindDevices.size(); i++) {
            CommonDevice bindDevice = aliBindDevices.get(i);
            if (bindDevice.getSubDevice() == null || !bindDevice.getSubDevice()) {
                if ("GATEWAY".equalsIgnoreCase(bindDevice.getNodeType().trim())) {
                    bindDevice.setItemViewType(2);
                } else if (b) {
                    bindDevice.setItemViewType(1);
                } else {
                    bindDevice.setItemViewType(0);
                }
            }
            bindDeviceList.add(bindDevice);
        }
        return bindDeviceList;
    }

    @Override
    protected void registerViewModelObserver() {
        //获取绑定设备列表成功
        mViewModel.getBindDeviceListSuccess.observe(this, allDevices -> {
            aliBindDevices = GlobalVariable.sAllDevices;
            mViewBinding.swipeRefreshLayout.finishRefresh();
            //获取列表成功
            mMonitorAdapter.setData(getBigOrSmallModeData(GlobalVariable.sAllDevices, mViewBinding.tvShowMode.isChecked()));
            if (GlobalVariable.sAllDevices.size() == 0) {
                mViewBinding.emptyView.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.emptyView.setVisibility(View.GONE);
            }
            //点击更多设置之后的事件处理
            mMonitorAdapter.setMoreSetting((v, position, commonDevice) -> showMoreSettingPop(v, position, commonDevice));
            mViewBinding.swipeRefreshLayout.finishRefresh();
        });
        //获取绑定设备列表失败
        mViewModel.getBindDeviceListFailed.observe(this, s -> {
            mViewBinding.swipeRefreshLayout.finishRefresh();
            ToastUtil.showShort(s);
        });

        //处理更新设备列表状态的返回
        mViewModel.updateDeviceListState.observe(this, allDevices -> {
            aliBindDevices = GlobalVariable.sAllDevices;
            // updateData gets the shared list without running getBigOrSmallModeData, so rows keep
            // the view types assigned at the last full load.
            mMonitorAdapter.updateData(GlobalVariable.sAllDevices);
            mViewBinding.swipeRefreshLayout.finishRefresh();
            //点击更多设置之后的事件处理
            mMonitorAdapter.setMoreSetting((v, position, commonDevice) -> showMoreSettingPop(v, position, commonDevice));
            if (GlobalVariable.sAllDevices.size() == 0) {
                mViewBinding.emptyView.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.emptyView.setVisibility(View.GONE);
            }

        });

        // Copies only the cloud flag from the emitted device to each entry in the shared list with
        // the same iotId, then repaints; it does nothing for a null device or an empty list.
        mViewModel.updateDeviceAttr.observe(this, new Observer<CommonDevice>() {
            @Override
            public void onChanged(CommonDevice commonDevice) {
                if (commonDevice != null && GlobalVariable.sAllDevices.size() > 0) {
                    for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
                        CommonDevice commonDevice1 = GlobalVariable.sAllDevices.get(i);
                        if (commonDevice1.getIotId().equals(commonDevice.getIotId())) {
                            commonDevice1.setEnableCloud(commonDevice.isEnableCloud());
                        }
                    }
                    mMonitorAdapter.notifyDataSetChanged();
                }
            }
        });

        /********************* 绑定设备 ViewModel监听 *********************/
        //修改设备名称成功
        bindDeviceViewModel.renameDeviceSuccess.observe(this, iotId -> {
            // After a rename succeeds, the whole list is reloaded from the server instead of
            // patching the name locally.
            waitDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.operation_success), Toast.LENGTH_SHORT).show();
            reFreshData();
        });
        //修改设备名称失败
        bindDeviceViewModel.renameDeviceFailedMsg.observe(this, errorMsg -> {
            waitDialog.dismiss();
            // Every rename failure shows the same fixed string resource; the errorMsg value is not
            // shown.
            Toast.makeText(getActivity(), getString(R.string.tip_another_name), Toast.LENGTH_LONG).show();
        });
        //删除设备成功
        videoRecorderSetViewModel.unBindDeviceSuccess.observe(this, s -> {
            waitDialog.dismiss();
            Toast.makeText(getActivity(), R.string.operation_success, Toast.LENGTH_SHORT).show();
            reFreshData();
        });
        //删除设备失败
        videoRecorderSetViewModel.unBindDeviceFailed.observe(this, s -> {
            waitDialog.dismiss();
            Toast.makeText(getActivity(), R.string.operation_fail, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Public so other screens can force a reload; it does the same work as a pull-to-refresh
     * gesture.
     */
    public void reFreshData() {
        mViewBinding.swipeRefreshLayout.autoRefreshAnimationOnly();
        mViewModel.listBindingByAccount(getContext(), BIND_PAGE_NO, BIND_PAGE_SIZE);
        mViewModel.getShareNoticeList(getContext(), BIND_PAGE_NO, BIND_PAGE_SIZE);
    }

    //点击更多设置之后的事件处理
    private void showMoreSettingPop(View v, int position, CommonDevice commonDevice) {
        // Only the rename, arm/disarm and delete titles are added, so the cloud case in the switch
        // below never matches a shown item.
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        final Menu menu = popupMenu.getMenu();
        menu.add(STR_MENU_ITEM_RENAME);
        menu.add(STR_MENU_ITEM_SAFE);
        menu.add(STR_MENU_ITEM_DELETE);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Items are matched by their title text, so the titles added above must equal the case
            // constants exactly.
            switch (menuItem.getTitle().toString()) {
                case STR_MENU_ITEM_RENAME:
                    //重命名
                    reNameDeviceName(commonDevice);
                    break;
                case STR_MENU_ITEM_SAFE:
                    //跳转到布防/撤防设置页
                    if (!commonDevice.isSettingsSupport()){
                        Toast.makeText(mActivity, "无权限执行此操作！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    NvrSafeSetActivity.startActivity(getActivity(), commonDevice);
                    break;
                case STR_MENU_ITEM_DELETE:
                    deleteDevice(commonDevice);
                    //删除设备
                    break;
                case STR_MENU_ITEM_CLOUD:
                    break;
            }
            return false;
        });

    }

    //删除设备
    private void deleteDevice(CommonDevice commonDevice) {
        MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.tip), "您确认要删除 '" + commonDevice.getNickName() + "' 这个设备吗？", getString(R.string.ok), getString(R.string.cancel)).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();
                return false;
            }
        }).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                waitDialog.show();
                videoRecorderSetViewModel.unBindDevice(commonDevice.getIotId());
                baseDialog.doDismiss();
                return false;
            }
        });
    }

    //修改设备名称
    private void reNameDeviceName(CommonDevice commonDevice) {
        if (!commonDevice.isSettingsSupport()){
            Toast.makeText(mActivity, "无权限执行此操作！", Toast.LENGTH_SHORT).show();
            return;
        }
        InputDialog input = InputDialog.show((AppCompatActivity) getActivity(), "提示", "请输入设备的新名称：", "确定", "取消");
        input.setInputText("" + commonDevice.getNickName());
        input.setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                // An empty entry shows a toast and falls through to return false, while the space
                // and length checks return true.
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtil.showShort("请输入设备新名称");
                } else {
                    String newDevName = inputStr;
                    // Any space anywhere is rejected, so "Front Door" fails while "FrontDoor"
                    // passes.
                    if (newDevName.contains(" ")) {
                        Toast.makeText(getActivity(), getString(R.string.tip_empty_space), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // Up to 40 characters are allowed: a 40-character name is sent, a 41-character
                    // name gets the too-long toast.
                    if (newDevName.length() > 40) {
                        Toast.makeText(getActivity(), getString(R.string.tip_device_name_too_long), Toast.LENGTH_LONG).show();
                        return true;
                    }
                    try {
                        // The wait dialog is shown before the call, so it stays open until a
                        // renameDeviceSuccess or renameDeviceFailedMsg observer dismisses it.
                        waitDialog.show();
                        bindDeviceViewModel.renameDeviceNickName(commonDevice.getIotId(), newDevName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }


    /**
     * 广播接收器
     */
    public class DeviceConfigChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.dTag("DeviceConfigChangeBroadcastReceiver", "DeviceConfigChangeBroadcastReceiver onReceive");
            updateLocalListData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册广播,第一个参数就是用来接收广播的，第二个IntentFilter就是进行一个广播注册
        deviceConfigChangeBroadcastReceiver = new DeviceConfigChangeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(DEVICE_CONFIG_CHANGE_ACTION);
        // Registered on the host activity here and removed in onDestroyView, so the receiver lives
        // only as long as this fragment's view.
        getActivity().registerReceiver(deviceConfigChangeBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑广播
        getActivity().unregisterReceiver(deviceConfigChangeBroadcastReceiver);
    }

    //刷新试图
    private void updateLocalListData() {
        mMonitorAdapter.notifyDataSetChanged();
    }

    // 布防/撤防
    private void setMonitoringMode(CommonDevice commonDevice) {
        if (!commonDevice.isSettingsSupport()){
            Toast.makeText(mActivity, "无权限执行此操作！", Toast.LENGTH_SHORT).show();
            return;
        }
        //当前模式
        int currentMode = commonDevice.getMonitoringMode();
        if (currentMode == -1) {
            //不支持布防撤防设置
            Toast.makeText(getActivity(), "该设备不支持此操作", Toast.LENGTH_SHORT).show();
        } else {
            int cmd = currentMode == 1 ? 0 : 1;
            // The panel device is looked up by iotId in the shared panel map, and it is null when
            // there is no entry. The callback chooses between the arm and disarm messages by cmd.
            mViewModel.setMonitoringMode(commonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(commonDevice.getIotId()), cmd, (success, data) -> {
                if (success) {
                    if (cmd == 0) {
                        Toast.makeText(getActivity(), "布防成功！", Toast.LENGTH_SHORT).show();
                        commonDevice.setMonitoringMode(0);
                    } else {
                        Toast.makeText(getActivity(), "撤防成功！", Toast.LENGTH_SHORT).show();
                        commonDevice.setMonitoringMode(1);
                    }
                    mMonitorAdapter.notifyDataSetChanged();
                } else {
                    if (cmd == 0) {
                        Toast.makeText(getActivity(), "布防失败！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "撤防失败！", Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }
    }


}
