/*
 * Drives a playback screen for one camera or NVR recorder: it asks the view model for one day's
 * recordings, draws them as colored segments on a scalable time ruler, and starts the player at
 * the first segment or at a requested time. The day's alarm messages are loaded into a list beside
 * the player. For NVR devices they are also drawn as red marks on the ruler, once both the record
 * query and the alarm query have answered. A one-second timer maps the player position onto
 * wall-clock time to move the ruler cursor and the time label. User input can switch the day, seek
 * by dragging, by picking a time or by tapping an alarm, change speed, mute, take a snapshot or
 * record. Shared state such as the day bounds, the pause flags and the seek limit ties these paths
 * together.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentCardPlaybackBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgViewModel;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.selection.BaseSelectionManager;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.jalvolix.scheduletimeruler.ScaleTimeRulerView;
import com.jalvolix.scheduletimeruler.TimeRulerView;
import com.jalvolix.scheduletimeruler.model.CardModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

import io.reactivex.rxjava3.functions.Consumer;

import ipc.android.sdk.com.NetSDK_RecordList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import ipc.android.sdk.impl.Defines;

/**
 * Hosts the playback player, the time ruler and the alarm list for the device passed in through
 * its arguments. It switches between portrait and full-screen layouts when the host activity calls
 * onMyConfigurationChanged.
 */
public class CardPlaybackFragment extends BaseFragment<FragmentCardPlaybackBinding, CardPlaybackViewModel> {
    public static final String TAG = CardPlaybackFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; it is set false when the view is created and then
     * follows onHiddenChanged.
     */
    public static boolean isHidden = false;
    private static final int TITLE_BAR_SIZE = 48;
    public static final String TAB_TIME_BAR = "timeBar";
    // 参数
    private static final String args_key_title = "title";
    private static final String args_key_device = "device";
    private static final String args_key_play_time = "play_time";

    /**
     * The next three fields are filled from the arguments bundle in initData.
     */
    private String mTitle;
    private CommonDevice mDevice;
    /**
     * Zero means "no requested time": the day comes from the current clock, and playback starts at
     * the first record's begin time.
     */
    private long mPlayStartTime;
    /**
     * Holds the single device id, added in initData; the paging and alarm calls take it as a list.
     */
    private List<String> mIotIdList = new ArrayList<>();
    private boolean isFullScreen = false;
    private Handler hideActionBarHandler = new Handler();
    private boolean isShowOperationActionBar = true;

    /**
     * Latest segment end, in milliseconds, of the loaded day. timeBarMoveByUser ignores seeks at
     * or beyond it, so it stays 0 and blocks every seek until a record list arrives.
     */
    long mSeekMaxTimestamp = 0;
    /**
     * Segments drawn on the time ruler, built in playThisDayVideo; each one can be shifted or
     * trimmed compared with the raw records it came from.
     */
    List<CardModel> recordDataViewList = new ArrayList<>();
    /**
     * Raw record list from the last successful search; it is what the player receives for start
     * and seek.
     */
    List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList = new ArrayList<>();
    /**
     * Playback speeds, cycled in order by the speed button; mPlaySpeedIndex points into this
     * array.
     */
    private int[] mSpeedArray = {1, 2, 4, 8, 16};
    private Handler speedHandler = new Handler();
    private int mPlaySpeedIndex = 0;
    /**
     * The selected day; it seeds the date picker's preselected day and is replaced by
     * showSelectDayRecord.
     */
    private Calendar mCalenderSelect;

    /**
     * Year, 1-based month and day of the day being played; every per-day time bound is recomputed
     * from these three.
     */
    private int mPlayYear, mPlayMonth, mPlayDay;
    /**
     * One day in milliseconds (86,400,000), used by the previous-day and next-day buttons.
     */
    private long oneDay = 24 * 60 * 60 * 1000;
    /**
     * mStartTime and mEndTime bound the ruler range and the record and alarm queries for the
     * played day, both from DateTimeUtil.
     */
    private long mStartTime;
    private long mEndTime;
    private ConnectedDays mConnectedDays;
    /**
     * Counts replies from the record search and the NVR alarm query, success or failure;
     * checkLoadNvrState acts when it reaches 2.
     */
    private int loadNvrAlarmAndRecordFinish = 0;
    private IosLoadingDialog iosLoadingDialog;
    private AlarmMsgViewModel mAlarmMsgViewModel;
    private AlarmMsgAdapter alarmMsgAdapter;
    /**
     * Offset rather than page index: load-more adds pageSize, giving 0, 20, 40, and refresh resets
     * it to 0.
     */
    private int pageNo = 0;
    private final int pageSize = 20;
    /**
     * Tells the shared alarm-success observer whether to append the result or replace the list.
     */
    private boolean isLoadMore = false;

    private boolean isRecording; // 录制状态
    private String recordVideoPath; // 录制视频路径

    /**
     * Builds the fragment with its title, device and start time stored as arguments, which
     * initData reads back.
     */
    public static CardPlaybackFragment newInstance(String title, CommonDevice device, long playStartTime) {
        Bundle bundle = new Bundle();
        bundle.putString(args_key_title, title);
        bundle.putSerializable(args_key_device, device);
        bundle.putLong(args_key_play_time, playStartTime);
        CardPlaybackFragment fragment = new CardPlaybackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_card_playback;
    }

    @Override
    protected Class<CardPlaybackViewModel> getViewModel() {
        return CardPlaybackViewModel.class;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        mTitle = arguments.getString(args_key_title);
        mDevice = (CommonDevice) arguments.getSerializable(args_key_device);
        mPlayStartTime = arguments.getLong(args_key_play_time);
        LogUtils.dTag(TAG, "---------------initData-------------");

        // NVR alarms arrive in one query with no paging, so pull-to-refresh and load-more are only
        // enabled for other devices.
        if (mDevice.isNVR()) {
            mViewBinding.refreshLayout.setEnableRefresh(false); // 是否启用下拉刷新
            mViewBinding.refreshLayout.setEnableLoadMore(false); // 是否启用上拉加载
        } else {
            mViewBinding.refreshLayout.setEnableRefresh(true); // 是否启用下拉刷新
            mViewBinding.refreshLayout.setEnableLoadMore(true); // 是否启用上拉加载
            MaterialHeader materialHeader = new MaterialHeader(getActivity());
            materialHeader.setColorSchemeColors(getResources().getColor(R.color.purple_500)); // 设置喷泉颜色
            mViewBinding.refreshLayout.setRefreshHeader(materialHeader);
            mViewBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        }

        String mIotId = mDevice.getIotId();
        mIotIdList.add(mIotId);
        // Clears the static NVR alarm state in AlarmMsgViewModel left over from any earlier
        // screen.
        resetStaticData();
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormatChoiceDate = new SimpleDateFormat("yyyy/MM/dd");
        alarmMsgAdapter = new AlarmMsgAdapter();
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);
        mAlarmMsgViewModel = new ViewModelProvider(this).get(AlarmMsgViewModel.class);
        mCalenderSelect = Calendar.getInstance();
        // A nonzero start time selects the day that contains it; otherwise the current day is
        // used.
        if (mPlayStartTime != 0) {
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }
        queryTodayAlarmMsg(mCalenderSelect);
        initRecordTime(mCalenderSelect);
        AppUtils.keepScreenOn(getActivity(), true);
        initPanelDevice();
        initPlayer();

        mViewBinding.scalableTimeBar.setScaleLevel(ScaleTimeRulerView.Level.LEVEL_UNIT_1_HOUR);
        mViewBinding.scalableTimeBar.setRange(mStartTime, mEndTime);
        mViewBinding.scalableTimeBar.setCursorTimeValue(mStartTime);
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        // Status 1 is the only value treated as online. When offline, a notice shows for 1.5
        // seconds and the record search is skipped, leaving the ruler empty.
        if (mDevice.getStatus() != 1) {
            WaitDialog.show((AppCompatActivity) getActivity(), "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
            }, 1500);
            return;
        }

        if (iosLoadingDialog == null) {
            iosLoadingDialog = new IosLoadingDialog(getActivity());
            iosLoadingDialog.setCancelable(false);
        }

        // Results come back through getRecordListSuccess or getRecordListFailed, registered in
        // registerViewModelObserver.
        mViewModel.searchRecord(mIotId, panelDevice, mStartTime, mEndTime);
    }

    /**
     * Lays out the portrait view first and then binds the device to the player view.
     */
    private void initPlayer() {
        initPortLayoutView();
        mViewBinding.textureViewPlayer.setCurrentDevice(getActivity(), mDevice);
    }

    /**
     * Resets the counter and the static request state in AlarmMsgViewModel, so a new NVR query
     * does not mix with the previous day's results.
     */
    private void resetStaticData() {
        loadNvrAlarmAndRecordFinish = 0;
        AlarmMsgViewModel.nvrAlarmDataSet.clear();
        AlarmMsgViewModel.requestTimes = 0;
        AlarmMsgViewModel.requestPageNo = 0;
    }

    /**
     * Loads alarms for the whole day that contains c1, from its 0-hour bound to its next-24-hour
     * bound. It does nothing when the device is offline.
     */
    private void queryTodayAlarmMsg(Calendar c1) {
        // 报警消息添加
        if (mDevice.getStatus() != 1) {// 设备离线
            return;
        }
        // 当设备在线，执行获取报警消息相关的代码
        int nowYear = c1.get(Calendar.YEAR);
        int nowMonth = c1.get(Calendar.MONTH) + 1;
        int nowDay = c1.get(Calendar.DAY_OF_MONTH); //得到当前的日期
        // NVR alarms need the panel device from the global map, initialized here before the query.
        // The call passes start offset 0 and size -1, and its reply lands in the NVR observers.
        if (mDevice.isNVR()) {
            resetStaticData();
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mDevice.getIotId());
            if (panelDevice == null) {
                Toast.makeText(getActivity(), "报警信息查询失败！[物模型为空]", Toast.LENGTH_SHORT).show();
                return;
            }
            panelDevice.init(getContext(), new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    if (b) {
                        mAlarmMsgViewModel.loadNvrWarningMsg(mDevice, panelDevice,
                                DateTimeUtil.getDateTimeMillisAt0Hour(nowYear, nowMonth, nowDay),
                                DateTimeUtil.getDateTimeMillisNext24Hour(nowYear, nowMonth, nowDay), 0, -1);
                    } else {
                        Toast.makeText(getActivity(), "报警信息查询失败！[物模型初始化失败]", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Other devices load the first page of 20 with the refresh animation shown. isLoadMore
            // is cleared so the reply replaces the list.
            mViewBinding.refreshLayout.autoRefreshAnimationOnly();
            isLoadMore = false;
            pageNo = 0;
            mAlarmMsgViewModel.loadWarningMsg(mIotIdList,
                    DateTimeUtil.getDateTimeMillisAt0Hour(nowYear, nowMonth, nowDay),
                    DateTimeUtil.getDateTimeMillisNext24Hour(nowYear, nowMonth, nowDay), pageNo, pageSize);
        }
    }

    /**
     * Stores the played date and its day bounds, then creates timerHandler, which startTimerTask
     * needs.
     */
    private void initRecordTime(Calendar c1) {
        mPlayYear = c1.get(Calendar.YEAR);
        mPlayMonth = c1.get(Calendar.MONTH) + 1;
        mPlayDay = c1.get(Calendar.DAY_OF_MONTH); //得到当前的日期
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
        timerHandler = new Handler();
    }

    @Override
    protected void registerViewModelObserver() {
        LogUtils.dTag(TAG, "---------------registerViewModelObserver-------------");
        // 回放
        mViewModel.getRecordListSuccess.observe(this, playBackRecord -> {
            // A new record list invalidates the old seek limit; playThisDayVideo raises it again
            // from the new segments.
            mSeekMaxTimestamp = 0;
            recordDataList = playBackRecord.getData().getRecordList();
            recordDataViewList.clear();
            LogUtils.dTag(TAG, "时间轴：" + DateTimeUtil.formatDateTime(mStartTime) + " to " + DateTimeUtil.formatDateTime(mEndTime));
            ((FragmentCardPlaybackBinding) (mViewBinding)).scalableTimeBar.setRange(mStartTime, mEndTime);
            ((FragmentCardPlaybackBinding) (mViewBinding)).scalableTimeBar.setCursorTimeValue(mStartTime);
            // An empty or null list still counts as a reply, so the counter goes up and the
            // loading dialog is dismissed on every path.
            if (recordDataList == null || recordDataList.size() <= 0) {
                ToastUtil.showShort("当前没有可回放的视频！");
            } else {
                playThisDayVideo(recordDataList);
            }
            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        });
        // A failed search also counts as a reply, so an NVR alarm overlay is not left waiting for
        // a second answer.
        mViewModel.getRecordListFailed.observe(this, errorMsg -> {
            ToastUtil.showShort("获取点播列表失败[" + errorMsg + "]");
            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        });
        // nvr查询报警成功
        mAlarmMsgViewModel.getNvrAlarmEventListSuccess.observe(this, alarmItems -> {
            // A null reply, null data or an empty list all clear the list and show the empty view.
            if ((alarmItems == null || alarmItems.getData() == null) || (alarmItems == null || alarmItems.getData().size() <= 0)) {
                alarmMsgAdapter.setData(new ArrayList<>());
                showEmptyView(true);
            } else {
                alarmMsgAdapter.setData(alarmItems.getData());
                showEmptyView(false);
            }

            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
        });

        // Fills in a picture for an alarm already in the list: entries with the same creation time
        // and device id take the new picture URL, and the list is redrawn.
        mAlarmMsgViewModel.getAlarmEventListUpdateSuccess.observe(this, new Observer<AlarmRspData.DataDTO>() {
            @Override
            public void onChanged(AlarmRspData.DataDTO dataDTO) {
                if (dataDTO != null) {
                    List<AlarmRspData.DataDTO> data = alarmMsgAdapter.getData();
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            AlarmRspData.DataDTO dataDTO1 = data.get(i);
                            long gmtCreate = dataDTO1.getGmtCreate();
                            String iotId = dataDTO1.getIotId();
                            long gmtCreate1 = dataDTO.getGmtCreate();
                            String iotId1 = dataDTO.getIotId();
                            if (gmtCreate == gmtCreate1 && iotId1.equals(iotId)) {
                                dataDTO1.setPicUrl(dataDTO.getPicUrl());
                                alarmMsgAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        // nvr查询报警失败
        mAlarmMsgViewModel.getNvrAlarmEventListFailed.observe(this, errorMsg -> {
            ToastUtil.showShort("获取报警消息失败[" + errorMsg + "]");
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
        });
        // 查询报警成功
        mAlarmMsgViewModel.getAlarmEventListSuccess.observe(this, alarmItems -> {
            // An empty load-more reply only shows a toast and keeps the existing rows; an empty
            // refresh reply clears them.
            if ((alarmItems == null || alarmItems.getData() == null) || (alarmItems == null || alarmItems.getData().size() <= 0)) {
                if (isLoadMore) {
                    Toast.makeText(getActivity(), "暂无更多报警信息", Toast.LENGTH_SHORT).show();
                } else {
                    alarmMsgAdapter.setData(new ArrayList<>());
                    showEmptyView(true);
                }
            } else {
                if (isLoadMore) {
                    alarmMsgAdapter.loadMoreData(alarmItems.getData());
                } else {
                    alarmMsgAdapter.setData(alarmItems.getData());
                    showEmptyView(false);
                }
            }
            // Both the refresh and the load-more animations are finished, whichever one started
            // the request.
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
        });
        // 查询报警失败
        mAlarmMsgViewModel.getAlarmEventListFailed.observe(this, errorMsg -> {
            ToastUtil.showShort("获取报警消息失败[" + errorMsg + "]");
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
        });
    }

    /**
     * 验证加载nvr的状态
     */
    private void checkLoadNvrState() {
        if (mDevice.isNVR()) {
            if (loadNvrAlarmAndRecordFinish == 2) {// message、searchRecord 全部返回结果了
                // With no recordings there is nothing to mark, so the alarm overlay is skipped.
                if (recordDataList == null || recordDataList.size() <= 0) {
                    return;
                }
                ArrayList<CardModel> data = new ArrayList<>();
                List<AlarmRspData.DataDTO> alarmMsgAdapterData = alarmMsgAdapter.getData();
                if (alarmMsgAdapterData != null) {
                    for (int j = 0; j < alarmMsgAdapterData.size(); j++) {
                        AlarmRspData.DataDTO dataDTO = alarmMsgAdapterData.get(j);
                        long startTime = dataDTO.getGmtCreate();
                        long endTime = dataDTO.getGmtCreate() + dataDTO.getDuration() * 1000;
                        CardModel cardModel = new CardModel("", "", startTime, endTime, R.color.colorRecordRed, 0, 0);
                        data.add(cardModel);
                    }
                }
                mViewBinding.scalableTimeBar.moreData(data);
            }
        }
    }

    private void showEmptyView(boolean isShow) {
        mViewBinding.emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the raw records (times in seconds) into ruler cards (times in milliseconds), tracks
     * the seek limit, and then starts playback. Records that end before the day starts are
     * skipped.
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        long beginTime = mStartTime / 1000; // sec
        long lastEndTime = 0;
        // maxEndTimeSec is updated but is not read after the loop; the seek limit comes from the
        // cards instead.
        long maxEndTimeSec = beginTime;
        for (int i = 0; i < recordList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO re = recordList.get(i);
            if (re.getEndTime().intValue() < beginTime) {
                continue;
            }

            // 首个片段，如果开始时间比当天的开始时间要早，开始时间设置为当天的0点
            if (i == 0) {
                // Only the record at index 0 is clamped, and only when its begin time falls before
                // 0 o'clock of the played day.
                if (re.getBeginTime().intValue() * 1000L < mStartTime) {
                    re.setBeginTime((int) (mStartTime / 1000L));
                }
            }

            if (re.getEndTime().intValue() > maxEndTimeSec) {
                maxEndTimeSec = re.getEndTime();
            }

            CardModel seg = new CardModel("", "", re.getBeginTime().intValue() * 1000L, re.getEndTime().intValue() * 1000L, R.color.colorRecordGreen, 0, 0);
            String sbt = DateTimeUtil.formatDateTime(seg.getStartTime());
            String set = DateTimeUtil.formatDateTime(seg.getEndTime());
            Log.d(TAG, "time seg: " + sbt + "-->" + set);

            // 如果当前时间片段与前一个片段时间相差5秒内，则将当前时间片段的开始时间对齐上一个片段的结束时间
            if (Math.abs(seg.getStartTime() - lastEndTime) < 1000 * 5) {
                seg.setStartTime(lastEndTime);
            }
            lastEndTime = seg.getEndTime();

            if (re.getType().intValue() == 1 || re.getType().intValue() == 2) { // 类型1、2的录像段设置为红色
                seg.setBackground(R.color.colorRecordRed);
            } else {
                seg.setBackground(R.color.colorRecordGreen);
            }
            recordDataViewList.add(seg);

            // Taken before the last card is trimmed below, so the limit keeps the untrimmed end.
            if (seg.getEndTime() > mSeekMaxTimestamp) {
                mSeekMaxTimestamp = seg.getEndTime();
            }
        }

        if (recordDataViewList != null && recordDataViewList.size() > 0) {
            CardModel endSeg = recordDataViewList.get(recordDataViewList.size() - 1);
            // Example: a last card ending at 23:59:59 is drawn to 23:59:58.
            endSeg.setEndTime(endSeg.getEndTime() - 1000); // 最后一个片段的结束时间减去1秒
        }

        for (int i = 0; i < recordDataViewList.size(); i++) {
            CardModel segShow = recordDataViewList.get(i);
            LogUtils.dTag("djw", "视频片段【" + DateTimeUtil.formatDateTime(segShow.getStartTime()) + "---" + DateTimeUtil.formatDateTime(segShow.getEndTime()));
        }

        // Checks the raw list rather than the cards, so playback starts even when every record was
        // skipped as ending before the day.
        if (recordList != null && recordList.size() > 0) {
            mViewBinding.scalableTimeBar.setData(recordDataViewList);
            playRecord(recordList);
        } else {
            ToastUtil.showShort("未查询到可回放的记录！");
        }
    }

    /**
     * Picks the start time: the first record's begin time converted to milliseconds when no start
     * time was requested, else the requested time. It then hands the raw list to the player and
     * starts the progress timer.
     */
    private void playRecord(List<PlayBackRecord.DataDTO.RecordListDTO> recordListDTOs) {
        long currentTime = 0;
        if (mPlayStartTime == 0) {
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordListDTOs.get(0);
            currentTime = recordListDTO.getBeginTime() * 1000L;
        } else {
            currentTime = mPlayStartTime;
        }
        LogUtils.dTag("timeBar", "---playRecord----scalableTimeBar.setCurrentTimeInMillisecond:" + DateTimeUtil.formatDateTime(mPlayStartTime + currentTime));
        mViewBinding.scalableTimeBar.setCursorTimeValue(mPlayStartTime + currentTime);
        mViewBinding.textureViewPlayer.start(recordDataList, currentTime);
        startTimerTask(); // 开始刷新进度
    }

    private Handler timerHandler;
    private static final int TIMER_RATE = 1000;
    /**
     * Runs every TIMER_RATE ms. While playback is not paused, the video is ready and the user is
     * not touching the ruler, it treats the player position as milliseconds after 0 o'clock of the
     * played day and moves the cursor, the player's current time and the label to that instant.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            if (!isPause && mViewBinding.textureViewPlayer.isVideoReady() && isTimeBarPause == false) {
                Calendar calendarObj = Calendar.getInstance();
                long currentPositionMs = mViewBinding.textureViewPlayer.getPlayer().getCurrentPositionMs();
                LogUtils.dTag("timeBar", "---playRecord----timerRun:getCurrentPositionMs:" + currentPositionMs);
                long dateTimeMillisAt0Hour = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
                // Example: a position of 3,600,000 ms maps to 01:00:00 on the played day.
                long realTimeMillisecond = dateTimeMillisAt0Hour + currentPositionMs;
                calendarObj.setTimeInMillis(realTimeMillisecond);

                long cTimeMillis = calendarObj.getTimeInMillis();
                // Reaching the day's end bound stops the player, switches the button to "continue"
                // and sets isPause, so later ticks do nothing until playback resumes.
                if (cTimeMillis >= mEndTime) {
                    mViewBinding.textureViewPlayer.pause();
                    mViewBinding.textureViewPlayer.stop();
                    mViewBinding.btnPortraitPause.setImageResource(R.drawable.btn_play);
                    mViewBinding.btnPortraitPause.setBottomText(R.string.btn_continue);
                    isPause = true;
                } else {
                    mViewBinding.btnPortraitPause.setImageResource(R.drawable.btn_pause);
                    mViewBinding.btnPortraitPause.setBottomText(R.string.btn_pause);
                }

                LogUtils.dTag("timeBar", "---playRecord----timerRun:" + DateTimeUtil.formatDateTime(calendarObj.getTimeInMillis()));
                mViewBinding.scalableTimeBar.setCursorTimeValue(calendarObj.getTimeInMillis());
                mViewBinding.textureViewPlayer.setCurrentTime(calendarObj.getTimeInMillis());
                mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(calendarObj.getTime()));
            }

            // Reposts itself on every tick, even when the update above was skipped, so the chain
            // keeps running until the handler is cleared.
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };

    private void startTimerTask() {
        // Clears any pending tick first, so repeated calls leave one timer chain instead of
        // several.
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    private PanelDevice panelDevice;

    /**
     * Creates the panel device for the single device id; it is used by the record search,
     * loadRecordDate and onViewCreated. A failed init only shows a toast.
     */
    private void initPanelDevice() {
        panelDevice = new PanelDevice(mIotIdList.get(0));
        panelDevice.init(getActivity().getApplicationContext(), (bSuc, o) -> {
            if (!bSuc) {
                ToastUtil.showShort("物模型初始化失败：" + String.valueOf(o));
            }
        });
    }

    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatChoiceDate;
    /**
     * Set by the pause button, by reaching the day's end and by seeks; the timer skips updates
     * while it is true.
     */
    private boolean isPause; // 回放暂停播放
    /**
     * True from a touch-down on the ruler until its scroll stops, so the timer does not fight the
     * user's drag.
     */
    private boolean isTimeBarPause; // 时间轴操作暂停

    @Override
    protected void initListener() {
        // Refresh reloads page 0 of the played day's alarms and recomputes the day bounds from the
        // stored date.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mIotIdList.size() != 0) {
                isLoadMore = false;
                pageNo = 0;
                mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
                mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
                mAlarmMsgViewModel.loadWarningMsg(mIotIdList, DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay),
                        DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay), pageNo, pageSize);
            } else {
                mViewBinding.refreshLayout.finishRefresh();
            }
        });

        // Advances the offset by one page (20 items) and marks the request as load-more, so the
        // observer appends the rows.
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mIotIdList.size() != 0) {
                isLoadMore = true;
                pageNo = pageNo + pageSize;
                mAlarmMsgViewModel.loadWarningMsg(mIotIdList, DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay),
                        DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay), pageNo, pageSize);
            } else {
                mViewBinding.refreshLayout.finishLoadMore();
            }
        });

        mViewBinding.scalableTimeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In full screen, touching the ruler also shows the player toolbar. Returning
                // false lets the ruler still handle the touch itself.
                if (isFullScreen) {
                    mViewBinding.textureViewPlayer.showToolbar(true);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTimeBarPause = true;
                }
                return false;
            }
        });

        mViewBinding.scalableTimeBar.setOnCursorListener(new TimeRulerView.OnCursorListener() {
            @Override
            public void onProgressChanged(long mCurrentTimestamp) {
                LogUtils.dTag("timeBar", "---onBarMove----" + DateTimeUtil.formatDateTime(mCurrentTimestamp));
                mViewBinding.tvPlaybackTime.setText(simpleDateFormat.format(mCurrentTimestamp));
            }
        });

        mViewBinding.scalableTimeBar.setOnScrollListener(new TimeRulerView.OnScrollListener() {

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(int newState) {
                LogUtils.dTag("timeBar", "onScrollStateChanged---" + newState + ",isTimeBarPause:" + isTimeBarPause);
                // State 0 marks the end of a scroll. The seek runs only when neither zoom button
                // is held and the ruler reports a single pointer, so pinching or zooming does not
                // move playback.
                if (newState == 0) { // 滚动停止
                    isTimeBarPause = false;
                    if (!mViewBinding.btnZoomIn.isPressed() && !mViewBinding.btnZoomOut.isPressed()) {
                        if (mViewBinding.scalableTimeBar.getPointCount() == 1) {
                            isPause = false;
                            startTimerTask(); // 开始刷新进度
                            LogUtils.dTag("timeBar", "---OnBarMoveFinish----" + DateTimeUtil.formatDateTime(mViewBinding.scalableTimeBar.getCursorTimeValue()));
                            // Seeks to wherever the cursor stopped; timeBarMoveByUser drops
                            // targets at or past the seek limit.
                            timeBarMoveByUser(mViewBinding.scalableTimeBar.getCursorTimeValue());
                        }
                    }
                }
            }
        });

        // Each press raises scaleValue by one and sets the scale to ten times it; from 100, the
        // first press sets 1010. Zoom-out always sets 10.
        mViewBinding.btnZoomIn.setOnClickListener(v -> {
            scaleValue++;
            mViewBinding.scalableTimeBar.setScale(scaleValue * 10);
        });
        mViewBinding.btnZoomOut.setOnClickListener(v -> mViewBinding.scalableTimeBar.setScale(10));

        // 截屏
        mViewBinding.btnPortraitShot.setOnClickListener(v -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            // The snapshot is written only after the storage permission is granted. A denial
            // offers to open the app's system settings page.
            XXPermissions.with(getActivity())
                    // 申请单个权限
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            // The picture folder must exist first. The snapshot is then saved to
                            // the album, and a "media_change_action" broadcast announces the new
                            // file.
                            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                                String screenshot_path = DCIM_Util.getNowPicFilePath();
                                mViewBinding.textureViewPlayer.getPlayer().snapShotToFile(screenshot_path);
                                Toast.makeText(getActivity(), "截屏成功，可返回到主页‘存储’查看详情！", Toast.LENGTH_SHORT).show();
                                SaveUtils.saveImgFileToAlbum(getContext(), screenshot_path);
                                getActivity().sendBroadcast(new Intent("media_change_action"));
                            } else {
                                Toast.makeText(getActivity(), "截屏失败![文件夹创建失败]", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(),
                                    "温馨提示",
                                    "此次操作需要文件访问权限！",
                                    "去开启",
                                    (dialog, which) -> {
                                        //这个Intent是启动设置-应用权限-应用的Intent
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    },
                                    "取消",
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        ToastUtil.showShort("需要内存卡权限！");
                                    });
                        }
                    });
        });

        // 录像
        mViewBinding.btnPortraitRecord.setOnClickListener(v -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            // The same button starts or stops recording, based on isRecording; starting also
            // requires the storage permission.
            if (isRecording) {
                stopRecord();
            } else {
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE) // 申请单个权限
                        .request((permissions, allGranted) -> {
                            if (allGranted) {
                                startRecord();
                            } else {
                                TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(),
                                        "温馨提示",
                                        "此次操作需要文件访问权限！",
                                        "去开启",
                                        (dialog, which) -> {
                                            //这个Intent是启动设置-应用权限-应用的Intent
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        },
                                        "取消",
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            ToastUtil.showShort("需要内存卡权限！");
                                        });
                            }
                        });
            }
        });

        // 播放暂停
        mViewBinding.btnPortraitPause.setOnClickListener(v -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            // Toggles the player between pause and resume and flips isPause, which also stops or
            // restarts the timer's cursor updates.
            mViewBinding.scalableTimeBar.invalidate();
            if (!isPause) {
                mViewBinding.textureViewPlayer.getPlayer().pause();
                mViewBinding.btnPortraitPause.setImageResource(R.drawable.btn_play);
                mViewBinding.btnPortraitPause.setBottomText(R.string.btn_continue);
            } else {
                mViewBinding.textureViewPlayer.getPlayer().resume();
                mViewBinding.btnPortraitPause.setImageResource(R.drawable.btn_pause);
                mViewBinding.btnPortraitPause.setBottomText(R.string.btn_pause);
            }
            isPause = !isPause;
        });
        // 静音
        mViewBinding.btnPortraitMute.setOnClickListener(v -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reads the player's own mute state rather than a local flag, so the icon always
            // follows the player.
            if (mViewBinding.textureViewPlayer.getPlayer().isMute()) {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_enable_icon);
                mViewBinding.textureViewPlayer.getPlayer().mute(false);
            } else {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_disable_icon);
                mViewBinding.textureViewPlayer.getPlayer().mute(true);
            }
        });

        // 点击回放窗口区域，显示隐藏PtzView
        mViewBinding.textureViewPlayer.setOnClickListener(v -> {
            if (isFullScreen) {
                showPtzView();
            }
        });

        // 日期选择
        mViewBinding.tvRecordDateChoice.setOnClickListener(v -> {
            showRecordDateChoiceDialog();
        });

        // 视频快进
        RxView.clicks(mViewBinding.btnChangeVideoSpeed).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Throwable {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDevice.getStatus() != 1) {
                            Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Speed changes are allowed while the player is buffering or once the
                        // video is ready.
                        if (mViewBinding.textureViewPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_BUFFERING && !mViewBinding.textureViewPlayer.isVideoReady()) {
                            return;
                        }
                        mPlaySpeedIndex++;
                        if (mPlaySpeedIndex == mSpeedArray.length) {
                            mPlaySpeedIndex = 0;
                        }
                        int speed = mSpeedArray[mPlaySpeedIndex];
                        LVPlayerCode lvPlayerCode = mViewBinding.textureViewPlayer.getPlayer().setPlaybackSpeed(speed);
                        mViewBinding.tvSpeedTips.setText(String.format(">> %dX", speed));
                        speedHandler.removeCallbacksAndMessages(null);
                        mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
                        if (speed == 1) {
                            mViewBinding.tvSpeedTips.setVisibility(View.GONE);
                        } else {
                            mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
                        }
                        // A nonzero code from the player counts as a failure and is shown to the
                        // user.
                        if (lvPlayerCode.getValue() != 0) {
                            Toast.makeText(getActivity(), "快进失败:[" + lvPlayerCode.getValue() + "]", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // 选择时间播放查询
        mViewBinding.tvPlaybackTime.setOnClickListener(v -> {
            // Assumes the label holds HH:mm:ss, split into three integers that preset the time
            // picker.
            String string = mViewBinding.tvPlaybackTime.getText().toString();
            String[] hourMinuteSecond = string.split(":");
            int hour = Integer.parseInt(hourMinuteSecond[0]);
            int minute = Integer.parseInt(hourMinuteSecond[1]);
            int second = Integer.parseInt(hourMinuteSecond[2]);
            new TimeDialog.Builder(getActivity()).setHour(hour).setMinute(minute).setSecond(second).setListener((dialog, hour1, minute1, second1) -> {
                Calendar calendar = Calendar.getInstance();
                // Month is stored 1-based, so one is subtracted for Calendar.set. The chosen time
                // on the played day becomes the seek target.
                calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, hour1, minute1, second1);
                LogUtils.dTag("xtm", "seek by time:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                timeBarMoveByUser(calendar.getTimeInMillis());
                dialog.dismiss();
            }).setTitle("请选择时间").setConfirm("确定").setCancel("取消").show();
        });

        // 上一天
        mViewBinding.ivLastDay.setOnClickListener(v -> {
            // set(year, month, day) keeps the current hour, minute and second, and then 24 hours
            // are subtracted, landing on the previous date.
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.set(mPlayYear, mPlayMonth - 1, mPlayDay);
            long currentTimeMillis2 = currentCalendar.getTimeInMillis() - oneDay;
            currentCalendar.setTimeInMillis(currentTimeMillis2);
            showSelectDayRecord(currentCalendar);
        });
        // 下一天
        mViewBinding.ivNextDay.setOnClickListener(v -> {
            // Same as the previous-day button, but 24 hours are added.
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.set(mPlayYear, mPlayMonth - 1, mPlayDay);
            long currentTimeMillis2 = currentCalendar.getTimeInMillis() + oneDay;
            currentCalendar.setTimeInMillis(currentTimeMillis2);
            showSelectDayRecord(currentCalendar);
        });

        // 报警信息点击
        alarmMsgAdapter.setOnItemClick((view, position, dataDTO) -> {
            // If the alarm falls on the played day, playback seeks to its creation time and is
            // unpaused. Otherwise the user is asked to confirm before the alarm's day is loaded.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dataDTO.getGmtCreate());
            int playYear = calendar.get(Calendar.YEAR);
            int playMonth = calendar.get(Calendar.MONTH) + 1;
            int playDay = calendar.get(Calendar.DAY_OF_MONTH); //得到当前的日期
            LogUtils.dTag("alarm", "-playYear:" + mPlayYear + ",-playMonth:" + mPlayMonth + ",-playDay:" + mPlayDay);
            LogUtils.dTag("alarm", "playYear:" + playYear + ",playMonth:" + playMonth + ",playDay:" + playDay);
            if (mPlayYear == playYear && mPlayMonth == playMonth && mPlayDay == playDay) { // seek
                LogUtils.dTag(TAG, "onItemClick:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                isPause = false;
                timeBarMoveByUser(calendar.getTimeInMillis());
            } else {
                MessageDialog.show((AppCompatActivity) getActivity(), "提示",
                                "是否跳转到今日(" + playYear + "年" + playMonth + "月" + playDay + "日)查看回放记录的报警信息?", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            baseDialog.doDismiss();
                            showSelectDayRecord(calendar);
                            return false;
                        })
                        .setOnCancelButtonClickListener((baseDialog, v) -> {
                            baseDialog.doDismiss();
                            return false;
                        });
            }
        });
        // In full screen, the control panel shows and hides together with the player toolbar.
        mViewBinding.textureViewPlayer.setShowToolBar(show -> {
            if (isFullScreen) {
                mViewBinding.llPtzRootView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
            mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_ing_white);
            recordVideoPath = DCIM_Util.getNowVideoFilePath();
            mViewBinding.textureViewPlayer.getPlayer().startRecordingContent(recordVideoPath);
            mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
            mViewBinding.recordTimerView.start();
            isRecording = true;
        } else {
            ToastUtil.showShort("录制失败！[文件创建出错]");
            isRecording = false;
            mViewBinding.recordTimerView.setVisibility(View.GONE);
            mViewBinding.recordTimerView.stop();
        }
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        mViewBinding.textureViewPlayer.getPlayer().stopRecordingContent();
        isRecording = false;
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_white);
        ToastUtil.showShort("录制视频结束,请在主页-存储中查看");
        getActivity().sendBroadcast(new Intent("media_change_action"));
        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(getContext(), recordVideoPath);
        }
    }

    /**
     * Ruler levels ordered from finest (1 minute) to coarsest (2 hours).
     */
    private ScaleTimeRulerView.Level[] TIME_SCALE_ARRAY = new ScaleTimeRulerView.Level[]{
            ScaleTimeRulerView.Level.LEVEL_UNIT_1_MIN, ScaleTimeRulerView.Level.LEVEL_UNIT_5_MIN,
            ScaleTimeRulerView.Level.LEVEL_UNIT_15_MIN, ScaleTimeRulerView.Level.LEVEL_UNIT_30_MIN,
            ScaleTimeRulerView.Level.LEVEL_UNIT_1_HOUR, ScaleTimeRulerView.Level.LEVEL_UNIT_2_HOUR};
    /**
     * Starting zoom factor; the zoom-in button raises it by one per press.
     */
    private int scaleValue = 100;

    /**
     * 日期选择
     */
    private void showRecordDateChoiceDialog() {
        View calenderViewRoot = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_date_layout, null, false);
        CalendarView calenderView = calenderViewRoot.findViewById(R.id.calendar_view);
        calenderView.setCalendarOrientation(0);

        calenderView.clearConnectedDays(); // 清理已连接日期的日期
        if (mConnectedDays != null) {
            calenderView.addConnectedDays(mConnectedDays); // 标记有录像的日期
        }
        Day day = new Day(mCalenderSelect);
        BaseSelectionManager selectionManager = calenderView.getSelectionManager();
        selectionManager.toggleDay(day);
        MessageDialog.show((AppCompatActivity) getActivity(), "日期选择", "", "确定", "取消")
                .setCustomView(calenderViewRoot)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
                        List<Calendar> selectedDates = calenderView.getSelectedDates();
                        if (selectedDates.size() > 0) {
                            Calendar calendarSelect = selectedDates.get(0);
                            showSelectDayRecord(calendarSelect);
                        }
                        return false;
                    }
                });
    }

    /**
     * Switches playback to another day. It clears the requested start time so playback begins at
     * the first record, recomputes the day bounds, stops the player, shows the loading dialog, and
     * then requests the records and alarms.
     */
    private void showSelectDayRecord(Calendar calendarSelect) {
        LogUtils.dTag("xtm", "用户选择了日期：" + calendarSelect);
        mCalenderSelect = calendarSelect;
        mPlayStartTime = 0;
        mPlayYear = calendarSelect.get(Calendar.YEAR);
        mPlayMonth = calendarSelect.get(Calendar.MONTH) + 1;
        mPlayDay = calendarSelect.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
        mViewBinding.tvRecordDateChoice.setText("" + simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        mViewBinding.textureViewPlayer.getPlayer().stop();
        if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
        mViewModel.searchRecord(mIotIdList.get(0), panelDevice, mStartTime, mEndTime);
        queryTodayAlarmMsg(calendarSelect);
    }

    /**
     * Seeks the player only inside the loaded day. Targets at or past mSeekMaxTimestamp are
     * dropped, so nothing happens before a record list has arrived.
     */
    private void timeBarMoveByUser(long currentTimestamp) {
        if (currentTimestamp >= mSeekMaxTimestamp) {
            Log.d(TAG, "seek out range, ignore");
            return;
        }
        if (recordDataList != null && recordDataList.size() > 0) {
            mViewBinding.textureViewPlayer.seekTo(recordDataList, currentTimestamp);
        }
    }

    /**
     * Called by the host when orientation changes: it stores the mode, then applies the matching
     * layout and tells the player view.
     */
    public void onMyConfigurationChanged(boolean isFullScreen) {
        LogUtils.dTag("config", "onConfigurationChanged---------" + TAG);
        this.isFullScreen = isFullScreen;
        if (!isFullScreen) {
            initPortLayoutView();
            mViewBinding.textureViewPlayer.onScreenChangeFullScreen(false);
            mViewBinding.viewSpace.setVisibility(View.GONE);
        } else {
            initLandLayoutView();
            mViewBinding.textureViewPlayer.onScreenChangeFullScreen(true);
            mViewBinding.viewSpace.setVisibility(View.VISIBLE);
        }
    }

    // 横屏
    private void initLandLayoutView() {
        isShowOperationActionBar = false;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }

    // 竖屏
    private void initPortLayoutView() {
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams layoutParams = mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getActivity())); // view容器宽度 全屏宽度
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 9 / 16); // 高度按16:9的比例设置 单位px
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }

    /**
     * Lays out the control panel for the current mode. Full screen hides the alarm list and date
     * row, uses a half-transparent background and clears the rule that places the controls below
     * the player. Portrait restores all three.
     */
    private void showPtzView() {
        mViewBinding.scalableTimeBar.requestLayout();
        int timeBarWidth = mViewBinding.scalableTimeBar.getLayoutParams().width;

        LogUtils.dTag("ptz", "isFullScreen:" + isFullScreen + ",timeBarWidth:" + timeBarWidth);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mViewBinding.llControlRootView.getLayoutParams();
        LogUtils.dTag("ptz", "当前模式全屏：" + isFullScreen);
        mViewBinding.llPtzRootView.setVisibility(View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);

        if (isFullScreen) {
            mViewBinding.llAlarmRootView.setVisibility(View.GONE);
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal_alpha_half));
            layoutParams.addRule(RelativeLayout.BELOW, 0);
        } else {
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal));
            mViewBinding.llAlarmRootView.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.BELOW, mViewBinding.textureViewPlayer.getId());
        }
        mViewBinding.llControlRootView.setLayoutParams(layoutParams);
    }

    private void showToolbarView(boolean show) {
    }

    /***
     * NVR
     * 查询有录像的日期列表
     */
    private void loadRecordDate() {
        LogUtils.dTag("xtm", "panelDevice is init...");
        NetSDK_RecordList search = new NetSDK_RecordList();
        String req_xml = search.makeDateReqXml();
        LogUtils.dTag("xtm", "reqXml:" + req_xml);
        // The request XML is wrapped as a system-control message for the device's channel with the
        // record-file-list command.
        String req_json = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", Defines.CMD_GET_RECORD_FILE_LIST, req_xml);
        PrivateProtocolUtil.p2PSendXml(panelDevice, req_json.getBytes(), Defines.CMD_GET_RECORD_FILE_LIST, (isSuccess, rspData) -> {
            if (isSuccess) {
                RecordDateResponse response = (RecordDateResponse) rspData;
                if (response == null) {
                    Toast.makeText(getActivity(), "录像获取为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<RecordDateResponse.RecordDate> dtLst = response.dateList;
                // A null or empty date list leaves the existing highlights unchanged.
                if (dtLst == null || dtLst.size() == 0) {
                    return;
                }

                Set<Long> days = new TreeSet<Long>();
                for (int i = 0; i < dtLst.size(); i++) {
                    Log.d("xtm", "==>" + dtLst.get(i).dateStr);
                    days.add(dtLst.get(i).utcTime * 1000L);
                }

                if (mConnectedDays == null) {// setup connected days for the first time
                    int color = getResources().getColor(R.color.rec_date_color);
                    mConnectedDays = new ConnectedDays(days, color, color, color);
                } else { // merge it with a history days list
                    mConnectedDays.getDays().addAll(days);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isHidden = false;
        LogUtils.dTag(TAG, "---------------onViewCreated-------------");
        // Expects panelDevice to exist already, which initPanelDevice does. The date query runs at
        // once if the panel is initialized, otherwise after initialization succeeds.
        if (panelDevice.isInit()) {
            loadRecordDate();
        } else {
            panelDevice.init(getContext(), (b, o) -> {
                if (b) {
                    loadRecordDate();
                } else {
                    Toast.makeText(getActivity(), "物模型初始化失败:" + o.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.dTag(TAG, "---------------onDestroyView-------------");
        // Any recording is stopped before release, because stopRecord still calls the player. The
        // timer is cleared last so no tick runs against a released player.
        mViewBinding.textureViewPlayer.stop();
        if (isRecording) {
            stopRecord();
        }
        mViewBinding.textureViewPlayer.release();
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag(TAG, "---------onHiddenChanged:" + hidden);
        isHidden = hidden;
        // Hiding pauses the player. Showing resumes it, resets the button to the playing state,
        // clears isPause so the timer updates again, and takes back audio focus if it was lost.
        if (hidden) {
            mViewBinding.textureViewPlayer.pause();
        } else {
            mViewBinding.textureViewPlayer.resume();
            mViewBinding.btnPortraitPause.setImageResource(R.drawable.btn_pause);
            mViewBinding.btnPortraitPause.setBottomText(R.string.btn_pause);
            isPause = false;
            if (!mViewBinding.textureViewPlayer.getPlayer().isAudioFocus()) {
                mViewBinding.textureViewPlayer.getPlayer().audioFocus();
            }
        }
    }
}
