/*
 * Shows a paged list of alarm events filtered by date, alarm type and device, backed by
 * AlarmMsgViewModel and the global device list. Each filter change records its choice in fields
 * (mCalendar, mMsgType, mDeviceType, currentIotIds), resets the offset, and calls loadAlarmMsg.
 * loadAlarmMsg turns those choices into device ids and a millisecond time range and asks the view
 * model for one page. The observers registered in registerViewModelObserver then replace or append
 * the adapter rows, patch picture URLs into rows already shown, and close the refresh and
 * load-more indicators. isLoadMore and pageNo are shared between the listeners and the observers,
 * so each request must set both before it is sent.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentAlarmMsgBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.adapter.WarningMsgAdapter;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Alarm message list with three filters: date, alarm type and device. Date and device changes
 * reload from the view model. A type change reloads the first page and filters it by comparing
 * each row's title with the chosen label.
 */
public class AlarmMsgFragment extends BaseFragment<FragmentAlarmMsgBinding, AlarmMsgViewModel> {

    public static final String TAG = AlarmMsgFragment.class.getSimpleName();
    public static final String TYPE_ALL_DATE = "全部日期";
    public static final String TYPE_BY_USER_DATE = "日期选择";

    public static final String TYPE_ALL_DEVICE = "全部设备";
    public static final String TYPE_BY_USER_DEVICE = "选择设备";

    /**
     * The three detect labels below are both the type menu entries and the values compared with
     * each row's title in filterMsgType.
     */
    public static final String TYPE_MOVE_DETECT = "移动侦测";
    public static final String TYPE_HUMAN_DETECT = "人形侦测";
    public static final String TYPE_CALL_DETECT = "主动呼叫";
    public static final String TYPE_ALL_DETECT = "全部类型";

    private WarningMsgAdapter warningMsgAdapter;
    /**
     * Used as a row offset rather than a page index: load-more adds pageSize, so successive
     * requests start at 0, 20, 40, and any reset sets it back to 0.
     */
    private int pageNo = 0;
    private int pageSize = 20;

    //单个选中的日期
    private Calendar mCalendar;
    //单个选中的消息类型
    private String mMsgType;
    //单个选中的设备名称
    private String mDeviceType;
    //单个选中设备的所有iot_id
    private ArrayList<String> currentIotIds = new ArrayList<>();
    /**
     * Tells the success observer whether the next result should be appended (true) or should
     * replace the list (false).
     */
    private boolean isLoadMore = false;

    public static AlarmMsgFragment newInstance() {
        return new AlarmMsgFragment();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_alarm_msg;
    }

    @Override
    protected Class<AlarmMsgViewModel> getViewModel() {
        return AlarmMsgViewModel.class;
    }

    @Override
    protected void initData() {
        LogUtils.dTag("xtm", "AlarmMsgFragment initData");
        warningMsgAdapter = new WarningMsgAdapter(getActivity());
        mViewBinding.rvAlarmMsg.setAdapter(warningMsgAdapter);
        //下拉刷新 Material风格header
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.refreshLayout.setRefreshHeader(materialHeader);
        mViewBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Starts only the header animation; the actual first request is made by loadData on the
        // next line.
        mViewBinding.refreshLayout.autoRefreshAnimationOnly();
        loadData();
    }

    /**
     * With no devices it just stops the refresh and shows the empty view, leaving currentIotIds
     * empty, so later refresh and load-more gestures only warn. Otherwise it resets every filter
     * to its "all" value and requests the current offset, which is 0 on first entry.
     */
    private void loadData() {
        // Cleared first; the all-device branch of loadAlarmMsg fills it again.
        currentIotIds.clear();
        if (GlobalVariable.sAllDevices == null || GlobalVariable.sAllDevices.size() == 0) {
            mViewBinding.refreshLayout.finishRefresh();
            showEmptyView(true);
        } else {
            mCalendar = null;
            mViewBinding.tvAlarmDate.setText(TYPE_ALL_DATE);
            mViewBinding.tvAlarmType.setText(TYPE_ALL_DETECT);
            mViewBinding.tvAlarmDevice.setText(TYPE_ALL_DEVICE);
            mMsgType = TYPE_ALL_DETECT;
            mDeviceType = TYPE_ALL_DEVICE;
            loadAlarmMsg(null, TYPE_ALL_DETECT, TYPE_ALL_DEVICE, currentIotIds, pageNo, pageSize);
        }
    }

    /**
     * Updates the three filter labels and then sends one request to the view model. In the
     * all-device branch it also refills currentIotIds with the id of every device in
     * GlobalVariable.sAllDevices, which is why refresh and the other filters can rely on that list
     * afterwards.
     */
    private void loadAlarmMsg(Calendar calendar, String msgType, String deviceType, ArrayList<String> iotIds, int pageNo, int pageSize) {
        showSelectDayRecord(calendar);
        mViewBinding.tvAlarmType.setText(msgType);
        if (deviceType == TYPE_ALL_DEVICE) {
            mViewBinding.tvAlarmDevice.setText(TYPE_ALL_DEVICE);
            // Replaces the contents of currentIotIds with every device id.
            currentIotIds.clear();
            for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
                CommonDevice device = GlobalVariable.sAllDevices.get(i);
                currentIotIds.add(device.getIotId());
            }
        } else {
            String title = deviceType;
            // A single id is shown by the nickname of its main device. Two ids, as with a
            // two-channel gun-ball device, keep the nickname passed in as deviceType.
            if (iotIds.size() == 1) {
                CommonDevice mainDevice = GlobalVariable.getMainDeviceByIotId(iotIds.get(0));
                title = mainDevice.getNickName();
            }
            LogUtils.dTag(TAG, "nickName:" + title);
            mViewBinding.tvAlarmDevice.setText(title);
        }

        // With no date chosen, the range starts at midnight five years before today and ends with
        // the next-24-hour bound computed for today. This overwrites the label that
        // showSelectDayRecord set just above.
        if (calendar == null) {
            mViewBinding.tvAlarmDate.setText(TYPE_ALL_DATE);
            int nowYear = (Calendar.getInstance().get(Calendar.YEAR) - 5);
            int nowMonth = Calendar.getInstance().get(Calendar.MONTH);
            int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            mViewModel.loadWarningMsg(iotIds, DateTimeUtil.getDateTimeMillisAt0Hour(nowYear, nowMonth, nowDay), DateTimeUtil.getDateTimeMillisNext24Hour(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), pageNo, pageSize);
        } else {
            // The calendar month is zero-based, so one is added and DateTimeUtil receives a
            // 1-based month; for example, a selected 3 March arrives as (year, 3, 3), and the
            // range covers that one day.
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH) + 1;
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
            mViewModel.loadWarningMsg(iotIds, DateTimeUtil.getDateTimeMillisAt0Hour(nowYear, nowMonth, nowDay), DateTimeUtil.getDateTimeMillisNext24Hour(nowYear, nowMonth, nowDay), pageNo, pageSize);
        }
    }

    @Override
    protected void registerViewModelObserver() {
        // An empty or missing page clears the list only on a fresh load; on load-more it toasts
        // and leaves the rows that are already shown. finishRefresh at the end runs in every case,
        // so the header never stays spinning after a result.
        mViewModel.getAlarmEventListSuccess.observe(this, list -> {
            if (list != null && list.getData() != null && list.getData().size() > 0) {
                if (isLoadMore) {
                    filterMsgType(list.getData(), true);
                    mViewBinding.refreshLayout.finishLoadMore();
                } else {
                    filterMsgType(list.getData(), false);
                }
            } else {
                if (isLoadMore) {
                    Toast.makeText(mActivity, "暂无更多报警信息", Toast.LENGTH_SHORT).show();
                    mViewBinding.refreshLayout.finishLoadMore();
                } else {
                    warningMsgAdapter.setData(new ArrayList<>());
                    showEmptyView(true);
                }
            }
            mViewBinding.refreshLayout.finishRefresh();
        });
        // Patches the picture URL into any shown row whose creation time and iot id both match the
        // update, then redraws the list. Rows not currently in the adapter are ignored, and the
        // update's iot id must be non-null for the equals call.
        mViewModel.getAlarmEventListUpdateSuccess.observe(this, new Observer<AlarmRspData.DataDTO>() {
            @Override
            public void onChanged(AlarmRspData.DataDTO dataDTO) {
                if (dataDTO != null) {
                    List<AlarmRspData.DataDTO> data = warningMsgAdapter.getData();
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            AlarmRspData.DataDTO itemDataDTO = data.get(i);
                            long itemGmtCreate = itemDataDTO.getGmtCreate();
                            String itemIotId = itemDataDTO.getIotId();
                            long gmtCreate = dataDTO.getGmtCreate();
                            String iotId = dataDTO.getIotId();
                            if (itemGmtCreate == gmtCreate && iotId.equals(itemIotId)) {
                                itemDataDTO.setPicUrl(dataDTO.getPicUrl());
                                warningMsgAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        // On failure both indicators are closed, and the empty view is shown only if nothing is
        // displayed yet, so rows from earlier pages stay visible.
        mViewModel.getAlarmEventListFailed.observe(this, (msg) -> {
            ToastUtil.showShort("获取报警消息失败[" + msg + "]");
            mViewBinding.refreshLayout.finishRefresh(false);
            mViewBinding.refreshLayout.finishLoadMore();
            if (warningMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the first result after the view is created again is handled as a
        // replacement rather than an append.
        isLoadMore = false;
    }

    @Override
    protected void initListener() {
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // currentIotIds is empty until loadAlarmMsg fills it in the all-device branch or a
            // device is picked, so refresh is refused until then.
            if (currentIotIds.size() == 0) {
                ToastTools.showWarningTips(getActivity(), "当前暂无可用设备", 0);
                mViewBinding.refreshLayout.finishRefresh();
            } else {
                isLoadMore = false;
                pageNo = 0;
                refreshData();
            }

        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (currentIotIds.size() == 0) {
                ToastTools.showWarningTips(getActivity(), "当前暂无可用设备", 0);
                mViewBinding.refreshLayout.finishLoadMore();
            } else {
                isLoadMore = true;
                // Advances the offset by one page and re-sends the current filters; the observer
                // appends the result because isLoadMore is now true.
                pageNo = pageNo + pageSize;
                loadAlarmMsg(mCalendar, mMsgType, mDeviceType, currentIotIds, pageNo, pageSize);
            }
        });

        mViewBinding.tvAlarmDate.setOnClickListener(v -> {
            if (GlobalVariable.sAllDevices.size() > 0) {
                showDatePop(v);
            } else {
                ToastTools.showWarningTips(getActivity(), "当前暂无可用设备", 0);
            }

        });

        mViewBinding.tvAlarmType.setOnClickListener(v -> {
            if (GlobalVariable.sAllDevices.size() > 0) {
                showDetectPop(v);
            } else {
                ToastTools.showWarningTips(getActivity(), "当前暂无可用设备", 0);
            }

        });

        mViewBinding.tvAlarmDevice.setOnClickListener(v -> {
            if (GlobalVariable.sAllDevices.size() > 0) {
                showDeviceChoicePop(v);
            } else {
                ToastTools.showWarningTips(getActivity(), "当前暂无可用设备", 0);
            }
        });
    }

    private void showDatePop(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        menu.add(TYPE_ALL_DATE);
        menu.add(TYPE_BY_USER_DATE);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(item -> {
            String title = item.getTitle().toString();
            switch (title) {
                // Clears the date filter and reloads from offset 0. The custom-date entry only
                // opens the calendar dialog, and the reload happens when that dialog is confirmed.
                case TYPE_ALL_DATE:
                    mCalendar = null;
                    isLoadMore = false;
                    pageNo = 0;
                    loadAlarmMsg(null, mMsgType, mDeviceType, currentIotIds, pageNo, pageSize);
                    break;
                case TYPE_BY_USER_DATE:
                    showRecordDateChoiceDialog();
                    break;
            }
            return false;
        });
    }

    private void showDetectPop(View view) {
        if (currentIotIds.size() == 0) {
            Toast.makeText(getActivity(), "当前暂无可用设备", Toast.LENGTH_SHORT).show();
        } else {
            PopupMenu popupMenu = new PopupMenu(getActivity(), view);
            Menu menu = popupMenu.getMenu();
            menu.add(TYPE_ALL_DETECT);
            menu.add(TYPE_MOVE_DETECT);
            menu.add(TYPE_HUMAN_DETECT);
            menu.add(TYPE_CALL_DETECT);

            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(item -> {
                String title = item.getTitle().toString();
                // The chosen label is stored before refreshData so that filterMsgType compares the
                // new page against it; the request itself carries no type.
                mMsgType = title;
                mViewBinding.tvAlarmType.setText(mMsgType);
                // A type change reloads the first page, and the result is filtered by the chosen
                // type before display.
                isLoadMore = false;
                pageNo = 0;
                refreshData();
                return false;
            });
        }
    }

    private void showDeviceChoicePop(View view) {
        // The first entry is the "all devices" label, followed by every device's nickname in list
        // order. A device is later identified by matching its nickname, so the menu title is the
        // only key.
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        menu.add(TYPE_ALL_DEVICE);
        for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
            CommonDevice device = GlobalVariable.sAllDevices.get(i);
            String nickName = device.getNickName();
            menu.add(nickName);
        }

        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(item -> {
            String title = item.getTitle().toString();
            // The all-device choice passes the constant itself as deviceType, which takes the
            // branch of loadAlarmMsg that rebuilds currentIotIds from every device.
            if (title.equals(TYPE_ALL_DEVICE)) {
                mDeviceType = TYPE_ALL_DEVICE;
                isLoadMore = false;
                pageNo = 0;
                loadAlarmMsg(mCalendar, mMsgType, TYPE_ALL_DEVICE, currentIotIds, pageNo, pageSize);
            } else {
                CommonDevice deviceTemp = null;
                // The loop does not stop at a match, so when two devices share a nickname the last
                // one in sAllDevices is chosen.
                for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
                    CommonDevice device = GlobalVariable.sAllDevices.get(i);
                    String nickName = device.getNickName();
                    if (nickName.equals(title)) {
                        deviceTemp = device;
                    }
                }

                // Cleared before the lookup, so if no device matches, currentIotIds stays empty
                // and the refresh, load-more and date-dialog handlers refuse until another choice
                // fills it.
                currentIotIds.clear();
                if (deviceTemp == null) {
                    Toast.makeText(getActivity(), "当前暂无可用设备", Toast.LENGTH_SHORT).show();
                } else {
                    // A gun-ball device with exactly two channels is queried through both channel
                    // ids; any other device is queried through its own id.
                    if (deviceTemp.isGunBall() && deviceTemp.getChannelList() != null
                            && deviceTemp.getChannelList().size() == 2) {
                        currentIotIds.add(((CommonDevice) deviceTemp.getChannelList().get(0)).getIotId());
                        currentIotIds.add(((CommonDevice) deviceTemp.getChannelList().get(1)).getIotId());
                    } else {
                        currentIotIds.add(deviceTemp.getIotId());
                    }
                    mViewBinding.tvAlarmDevice.setText(deviceTemp.getNickName());
                    mDeviceType = deviceTemp.getNickName();
                    isLoadMore = false;
                    pageNo = 0;
                    loadAlarmMsg(mCalendar, mMsgType, mDeviceType, currentIotIds, pageNo, pageSize);
                }
            }

            return false;
        });
    }

    /**
     * Re-sends the stored filters at the current pageNo; callers reset pageNo and isLoadMore
     * first.
     */
    private void refreshData() {
        loadAlarmMsg(mCalendar, mMsgType, mDeviceType, currentIotIds, pageNo, pageSize);
    }

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            // The list is made INVISIBLE while the empty view shows, but GONE is used for the
            // empty view when the list returns.
            mViewBinding.rvAlarmMsg.setVisibility(View.INVISIBLE);
            mViewBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.emptyView.setVisibility(View.GONE);
            mViewBinding.rvAlarmMsg.setVisibility(View.VISIBLE);
        }
    }


    private void showRecordDateChoiceDialog() {
        View calenderViewRoot = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mut_select_date_layout, null, false);
        CalendarView calenderView = (CalendarView) calenderViewRoot;
        // 横向日历，单选
        calenderView.setCalendarOrientation(0);
        calenderView.setSelectionType(0);
        calenderView.clearConnectedDays();

        MessageDialog.show((AppCompatActivity) getActivity(), "日期选择", "", "确定", "取消")
                .setCustomView(calenderViewRoot)
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    // Only the first selected date is used. With nothing selected, the OK handler
                    // sends no request and the previous filters stay in place.
                    List<Calendar> selectedDates = calenderView.getSelectedDates();
                    if (selectedDates.size() > 0) {
                        if (currentIotIds.size() == 0) {
                            Toast.makeText(getActivity(), "当前暂无可用设备", Toast.LENGTH_SHORT).show();
                        } else {

                            Calendar calendar = selectedDates.get(0);
                            mCalendar = calendar;
                            isLoadMore = false;
                            pageNo = 0;
                            loadAlarmMsg(calendar, mMsgType, mDeviceType, currentIotIds, pageNo, pageSize);
                        }
                    }

                    return false;
                })
                .setOnOtherButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    isLoadMore = false;
                    loadAlarmMsg(null, mMsgType, mDeviceType, currentIotIds, pageNo, pageSize);
                    return false;
                });


    }

    /**
     * Sets the date label to a generic "all" text for no date, to the "today" text when the date
     * equals the current day, and otherwise to an unpadded year-month-day; for example, 5 March
     * 2024 becomes "2024-3-5".
     */
    private void showSelectDayRecord(Calendar calendarSelect) {
        if (calendarSelect == null) {
            mViewBinding.tvAlarmDate.setText("全部");
        } else {
            int mPlayYear = calendarSelect.get(Calendar.YEAR);
            int mPlayMonth = calendarSelect.get(Calendar.MONTH) + 1;
            int mPlayDay = calendarSelect.get(Calendar.DAY_OF_MONTH);

            Calendar todayCalendar = Calendar.getInstance();
            int y = todayCalendar.get(Calendar.YEAR);
            int m = todayCalendar.get(Calendar.MONTH) + 1;
            int d = todayCalendar.get(Calendar.DAY_OF_MONTH);

            if (mPlayYear == y && mPlayMonth == m && mPlayDay == d) {
                mViewBinding.tvAlarmDate.setText("今日");
            } else {
                mViewBinding.tvAlarmDate.setText(mPlayYear + "-" + (mPlayMonth) + "-" + mPlayDay);
            }
        }
    }

    /**
     * Keeps every row when the type is "all types"; otherwise it keeps only rows whose title
     * equals the chosen label, and a non-null title is required. For example, a page of 20 rows
     * with 3 matching titles shows 3 rows. A load-more page with no matches only toasts, even if
     * the server returned rows, and a fresh page with no matches shows the empty view.
     */
    private void filterMsgType(List<AlarmRspData.DataDTO> data, boolean isLoadMore) {
        ArrayList<AlarmRspData.DataDTO> dataDTOS = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                AlarmRspData.DataDTO dataDTO = data.get(i);

                if (TYPE_ALL_DETECT.equals(mMsgType)) {
                    dataDTOS.add(dataDTO);
                } else {
                    if (dataDTO.getTitle().equals(mMsgType)) {
                        dataDTOS.add(dataDTO);
                    }
                }
            }
            if (dataDTOS.size() == 0) {
                if (isLoadMore) {
                    Toast.makeText(getActivity(), "暂无更多报警信息", Toast.LENGTH_SHORT).show();
                } else {
                    showEmptyView(true);
                }
            } else {
                if (isLoadMore) {
                    // Matching rows from a later page are appended. A fresh page replaces the
                    // adapter contents and unhides the list first.
                    warningMsgAdapter.loadMoreData(dataDTOS);
                } else {
                    showEmptyView(false);
                    warningMsgAdapter.setData(dataDTOS);
                }
            }
        } else {
            if (isLoadMore) {
                Toast.makeText(getActivity(), "暂无更多报警信息", Toast.LENGTH_SHORT).show();
            } else {
                showEmptyView(true);
            }
        }
    }
}
