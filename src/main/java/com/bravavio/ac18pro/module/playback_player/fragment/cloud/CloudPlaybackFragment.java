/*
 * Plays back one device's cloud recordings for a single selected day, listing that day's alarm
 * messages beside the player. The arguments give the device and an optional start instant, which
 * fix the day window [mStartTime, mEndTime). That window drives two view-model queries: one for
 * recordings and one for alarm messages. The record observer turns the recording list into
 * coloured segments on the time ruler and starts the player. A one-second handler loop then copies
 * the player position back onto the ruler cursor and the time label. Ruler drags, the time dialog
 * and same-day alarm taps all end in timeBarMoveByUser; picking another day goes through
 * showSelectDayRecord, which rebuilds the window and re-runs both queries. onViewCreated relies on
 * mCalenderSelect already being set by initData.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentCloudPlaybackBinding;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean.CloudRecDateResponse;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.model.Month;
import com.applikeysolutions.cosmocalendar.selection.BaseSelectionManager;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.Permission;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class CloudPlaybackFragment extends BaseFragment<FragmentCloudPlaybackBinding, CloudPlaybackViewModel> {

    /**
     * Bundle keys written by newInstance and read back by initData; both sides must use the same
     * strings.
     */
    private static final String args_key_title = "title";
    private static final String args_key_device = "device";
    private static final String args_key_play_time = "play_time";

    private IosLoadingDialog iosLoadingDialog;
    private CommonDevice mDevice;
    private String mTitle;
    private PanelDevice panelDevice;
    /**
     * Zero means no requested instant: playThisDayVideo then starts at the first record's begin
     * time, and showSelectDayRecord sets it back to zero whenever the day changes.
     */
    private long mPlayStartTime; //提示定位到那段时间的录像

    public static final String TAG = CloudPlaybackFragment.class.getSimpleName();
    public static final String TAG_DAY = "tagDay";

    private Handler hideActionBarHandler = new Handler();
    private boolean isShowOperationActionBar = true;
    /**
     * Zoom counter that starts at 100; each zoom-in tap increments it and passes ten times the
     * value to the ruler, so the first tap sends 1010 and the next 1020.
     */
    private int scaleValue = 100;

    private boolean isFullScreen = false;
    /**
     * Epoch milliseconds of the day's start from DateTimeUtil; mEndTime is the matching next-day
     * boundary, and both are divided by 1000 before being sent as int seconds to the record query.
     */
    private long mStartTime; //查询的时间
    private long mEndTime;
    /**
     * The shown day as year, one-based month (Calendar.MONTH + 1) and day of month; initRecordTime
     * and showSelectDayRecord recompute all three together with the window.
     */
    private int mPlayDay;
    private int mPlayMonth;
    private int mPlayYear;
    /**
     * Month currently shown in the date calendar; the rec-date observer turns flag positions into
     * dates with these, so they are set before every loadCloudRecDate call, in onViewCreated and
     * onMonthChanged.
     */
    private int mRecDateYear;
    private int mRecDateMonth;
    /**
     * Days with recordings gathered from every month result received so far; created on the first
     * result and merged into afterwards, so months browsed earlier stay marked.
     */
    private ConnectedDays mConnectedDays;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatChoiceDate;
    /**
     * Latest clipped segment end on the ruler, in milliseconds; timeBarMoveByUser ignores seeks at
     * or beyond it. It is reset to 0 when each record list arrives, so with an empty list every
     * seek is ignored.
     */
    long mSeekMaxTimestamp = 0;
    /**
     * Static, so it is shared by all instances of this fragment; written by onViewCreated and
     * onHiddenChanged.
     */
    public static boolean isHidden = false;

    /**
     * While true, timerRun skips its updates so the cursor stops following the player. It is set
     * by the pause button, on ruler touch-down and when playback reaches the window end, and
     * cleared when a ruler scroll stops or the fragment is shown again.
     */
    private boolean isPause;
    private boolean isRecording;
    private String recordVideoPath;
    private long mMostBeginTime = 0;
    private long mMostEndTime = 0;
    /**
     * Ruler segments, cleared on each record-list result and refilled by drawTimeBarSegment.
     */
    private ArrayList<CardModel> cardModels = new ArrayList<>();
    /**
     * Last record list from the server, reused by timeBarMoveByUser to restart the player at a new
     * instant; it can be null when a response carries no list.
     */
    List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList = new ArrayList<>();
    /**
     * Speeds cycled by the speed button; index 0 (1x) is the only one that hides the speed tip.
     */
    private int[] mSpeedArray = {1, 2, 4, 8, 16};
    private Handler speedHandler = new Handler();
    private CalendarView calenderView;
    private int mPlaySpeedIndex = 0;
    /**
     * Selected day; it is preselected in the date dialog and used by onViewCreated to pick the
     * first month of recording flags.
     */
    private Calendar mCalenderSelect;
    /**
     * 86,400,000 ms, the step used by the previous-day and next-day buttons.
     */
    private long oneDay = 24 * 60 * 60 * 1000;
    private AlarmMsgAdapter alarmMsgAdapter;
    /**
     * Zero-based alarm page; refresh and day changes reset it to 0, and load-more increments it
     * before querying.
     */
    private int pageNo = 0;
    private final int pageSize = 20;
    /**
     * Tells the alarm observer whether to append the result (load-more) or replace the list
     * (refresh).
     */
    private boolean isLoadMore = false;

    /**
     * Builds the fragment with its arguments; a playTime of 0 means start at the first recording
     * of the current day.
     */
    public static CloudPlaybackFragment newInstance(String title, CommonDevice device,long playTime) {
        Bundle args = new Bundle();
        args.putString(args_key_title, title);
        args.putSerializable(args_key_device, device);
        args.putLong(args_key_play_time,playTime);
        CloudPlaybackFragment fragment = new CloudPlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_cloud_playback;
    }

    @Override
    protected Class<CloudPlaybackViewModel> getViewModel() {
        return CloudPlaybackViewModel.class;
    }

    @Override
    protected void initData() {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        Bundle arguments = getArguments();
        mTitle = arguments.getString(args_key_title);
        mDevice = (CommonDevice)arguments.getSerializable(args_key_device);
        mPlayStartTime = arguments.getLong(args_key_play_time);
        LogUtils.dTag(TAG, "-------initData---------");

        mViewBinding.refreshLayout.setEnableRefresh(true);
        mViewBinding.refreshLayout.setEnableLoadMore(true);
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.refreshLayout.setRefreshHeader(materialHeader);
        mViewBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormatChoiceDate = new SimpleDateFormat("yyyy/MM/dd");
        alarmMsgAdapter = new AlarmMsgAdapter();
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);

        // Defaults to now; a non-zero play time moves the selected day to the day containing that
        // instant.
        mCalenderSelect = Calendar.getInstance();
        if(mPlayStartTime!=0){
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }
        queryTodayAlarmMsg(mCalenderSelect);
        // Derives the day window and creates timerHandler; setRange below and the later
        // startTimerTask both depend on it.
        initRecordTime(mCalenderSelect);
        AppUtils.keepScreenOn(getActivity(), true);
        initPanelDevice();
        initPlayer();
        mViewBinding.scalableTimeBar.setScaleLevel(ScaleTimeRulerView.Level.LEVEL_UNIT_1_HOUR);
        mViewBinding.scalableTimeBar.setRange(mStartTime, mEndTime);
        mViewBinding.scalableTimeBar.setCursorTimeValue(mStartTime);
        // The date label is formatted from mEndTime with yyyy/MM/dd, the same way
        // showSelectDayRecord does it.
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        // Status 1 counts as online everywhere in this class. Otherwise a wait dialog shows for
        // 1.5 s and no record query is sent, so the ruler stays empty.
        if (mDevice.getStatus() != 1) {
            WaitDialog.show((AppCompatActivity) getActivity(), "设备离线，请检查设备网络！");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> WaitDialog.dismiss(), 1500);
        } else {
            // The loading dialog is created only on this online path; showSelectDayRecord shows it
            // only if it already exists.
            if (iosLoadingDialog == null) {
                iosLoadingDialog = new IosLoadingDialog(getActivity());
                iosLoadingDialog.setCancelable(false);
            }
            iosLoadingDialog.show();
            // Queries page 0 with size 500 for the window in seconds; the success and failure
            // observers both dismiss the loading dialog.
            mViewModel.searchCloudRecordListByTime(mDevice.getIotId(), (int) (mStartTime / 1000), (int) (mEndTime / 1000), 0, 500);
        }
    }

    /**
     * Requests the alarm page given by pageNo for c1's calendar day, so callers reset pageNo first
     * when starting over. It does nothing while the device is offline.
     */
    private void queryTodayAlarmMsg( Calendar c1){
        if(mDevice.getStatus()!=1){
            return;
        }
        int nowYear = c1.get(Calendar.YEAR);
        int nowMonth = c1.get(Calendar.MONTH) + 1;
        int nowDay = c1.get(Calendar.DATE);
        // Shows the refresh header animation; the alarm observers end it with finishRefresh and
        // finishLoadMore.
        mViewBinding.refreshLayout.autoRefreshAnimationOnly();
        mViewModel.loadWarningMsg( mDevice.getIotId(), DateTimeUtil.getDateTimeMillisAt0Hour(nowYear, nowMonth, nowDay), DateTimeUtil.getDateTimeMillisNext24Hour(nowYear, nowMonth, nowDay),pageNo,pageSize);
    }
    /**
     * Stores the day of c1 and its window bounds from DateTimeUtil.
     */
    private void initRecordTime( Calendar c1){
        mPlayYear = c1.get(Calendar.YEAR);
        mPlayMonth = c1.get(Calendar.MONTH) + 1;
        mPlayDay = c1.get(Calendar.DATE);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
        // A new Handler on each call; startTimerTask posts to it and onDestroyView clears it.
        timerHandler = new Handler();
    }

    @Override
    protected void registerViewModelObserver() {
        // Resets the seek limit and segments, then puts the ruler back to the full day with the
        // cursor at its start. playThisDayVideo then redraws and starts playback. getData() must
        // be non-null; only the list inside may be null.
        mViewModel.getRecordListSuccess.observe(this, playBackRecord -> {
            mSeekMaxTimestamp = 0;
            recordDataList = playBackRecord.getData().getRecordList();
            cardModels.clear();
            LogUtils.dTag(TAG, "时间轴：" + DateTimeUtil.formatDateTime(mStartTime) + " to " + DateTimeUtil.formatDateTime(mEndTime));
            mViewBinding.scalableTimeBar.setRange(mStartTime, mEndTime);
            mViewBinding.scalableTimeBar.setCursorTimeValue(mStartTime);
            // With no records there is no playback, and mSeekMaxTimestamp stays 0, so every later
            // seek is dropped.
            if (recordDataList == null || recordDataList.size() <= 0) {
                ToastUtil.showShort("当前没有可回放的视频！");
            } else {
                playThisDayVideo(recordDataList);
            }
            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        });
        //设备云端录像查询结果
        mViewModel.getRecordListFailed.observe(this, s -> {
            ToastUtil.showShort("获取点播列表失败[" + s + "]");
            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        });
        //报警消息查询结果
        mViewModel.getAlarmEventListSuccess.observe(this, alarmItems -> {
            // A non-empty page is appended on load-more or replaces the list on refresh. An empty
            // page on load-more only shows a toast and keeps the items already listed; an empty
            // page on refresh clears the list and shows the empty view. Both indicators are
            // finished either way.
            if(alarmItems!=null&& alarmItems.getData()!=null&& alarmItems.getData().size()>0){
                if(isLoadMore){
                    alarmMsgAdapter.loadMoreData(alarmItems.getData());
                }else {
                    alarmMsgAdapter.setData(alarmItems.getData());
                    showEmptyView(false);
                }
            }else {
                if(isLoadMore){
                   Toast.makeText(getActivity(),"暂无更多报警信息",Toast.LENGTH_SHORT).show();
                }else {
                    alarmMsgAdapter.setData(new ArrayList<>());
                    showEmptyView(true);
                }
            }
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
        });
        mViewModel.getAlarmEventListFailed.observe(this, s -> {
            ToastUtil.showShort("获取报警消息失败[" + s + "]");
            // The empty view is shown only if nothing is listed, so a failed load-more leaves
            // earlier items visible.
            if(alarmMsgAdapter.getItemCount()==0){
                showEmptyView(true);
            }
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
        });
        mViewModel.getAlarmDateListFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                LogUtils.dTag(TAG, "getAlarmDateListFailed:" + s);
            }
        });

        //云端录像日期查询结果
        mViewModel.getAlarmDateListSuccess.observe(this, new Observer<CloudRecDateResponse>() {
            @Override
            public void onChanged(CloudRecDateResponse cloudRecDateResponse) {
                // recordFlags is assumed non-null whenever the response itself is non-null.
                if (cloudRecDateResponse != null) {
                    //每个字符对应当月一天，'1'表示当天有录像
                    String recordFlags = cloudRecDateResponse.getRecordFlags();
                    Set<Long> days = new TreeSet<>();
                    // Character index i stands for day i + 1 of the month, e.g. '1' at index 4
                    // marks day 5. Dates are built from the last queried year and month.
                    for (int i = 0; i < recordFlags.length(); i++) {
                        char c = recordFlags.charAt(i);
                        int d = i + 1;
                        int y = mRecDateYear;
                        int m = mRecDateMonth;
                        if (c == '1') {
                            LogUtils.dTag(TAG, "有录像日期：y:" + y + ",m:" + m + ",d:" + d);
                            days.add(DateTimeUtil.getDateTimeMillisAt0Hour(y, m, d));
                        }
                    }
                    // The first result builds ConnectedDays with rec_date_color for all three
                    // colour slots; later results add their days into that same set.
                    if (mConnectedDays == null) {
                        int textColor = getResources().getColor(R.color.rec_date_color);
                        mConnectedDays = new ConnectedDays(days, textColor, textColor, textColor);
                    } else {
                        mConnectedDays.getDays().addAll(days);
                    }
                    // calenderView stays null until the date dialog is first opened; results that
                    // arrive earlier are kept in mConnectedDays and applied when the dialog opens.
                    if (calenderView != null) {
                        calenderView.addConnectedDays(mConnectedDays);
                        calenderView.requestLayout();
                    }
                }
            }
        });
    }

    private void showEmptyView(boolean isShow) {
        mViewBinding.emptyView.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * Draws the segments, then starts at the requested instant or at the first record's begin time
     * (seconds converted to ms). For example, a first record that began before midnight is clamped
     * to mStartTime. It then starts the cursor loop.
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        if (recordList != null && recordList.size() > 0) {
            drawTimeBarSegment(recordList);
            long timeBeg = mPlayStartTime;
            LogUtils.dTag(TAG, "playRecord mPlayStartTime==" + mPlayStartTime);
            if (timeBeg == 0) {
                PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordList.get(0);
                timeBeg = recordListDTO.getBeginTime() * 1000L;
            }
            if (timeBeg < mStartTime) {
                timeBeg = mStartTime;
            }
            mViewBinding.scalableTimeBar.setCursorTimeValue(timeBeg);
            mViewBinding.textureViewPlayer.start(recordList, timeBeg, false);
            startTimerTask();
        } else {
            ToastUtil.showShort("未查询到可回放的记录！");
        }
        // Invalidated on both branches, so an empty list still repaints the ruler.
        mViewBinding.scalableTimeBar.invalidate();
    }

    /**
     * 绘制时间轴段
     */
    private void drawTimeBarSegment(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        // Record times arrive in seconds and are converted to milliseconds. Records that end
        // before the window start are skipped; the rest are clipped to the window. Types 1 and 2
        // are drawn red and all others green. For example, a record running from 23:30 the
        // previous day to 00:20 becomes a segment 00:00 to 00:20.
        long tempBeginTime = mStartTime;
        long tempEndTime = mEndTime;

        long firstBeginTime = 0L, lastEndTime = 0L;
        // get(0) needs a non-empty list, which playThisDayVideo checks before calling; the first
        // and last records feed only the log line below.
        PlayBackRecord.DataDTO.RecordListDTO firstRecordListDTO = recordList.get(0);
        PlayBackRecord.DataDTO.RecordListDTO lastRecordListDTO = recordList.get(recordList.size() - 1);
        firstBeginTime = firstRecordListDTO.getBeginTime() * 1000L;
        lastEndTime = lastRecordListDTO.getEndTime() * 1000L;
        LogUtils.dTag(TAG_DAY, "drawTimeBarSegment: " +
                "beginTimeAt0:" + DateTimeUtil.formatDateTime(tempBeginTime) +
                ",endTimeAt24:" + DateTimeUtil.formatDateTime(tempEndTime) +
                ",firstBeginTime:" + DateTimeUtil.formatDateTime(firstBeginTime) +
                ",lastEndTime:" + DateTimeUtil.formatDateTime(lastEndTime));

        CardModel cardModel;
        long maxEndTimeSec = tempBeginTime / 1000;
        for (int i = 0; i < recordList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordList.get(i);

            // Compared in seconds against the window start. A record ending exactly at the window
            // start passes and becomes a zero-length segment after clipping.
            if (recordListDTO.getEndTime() >= (tempBeginTime / 1000)) {
                if (recordListDTO.getEndTime() > maxEndTimeSec) {
                    maxEndTimeSec = recordListDTO.getEndTime();
                }
                long sBeginTime = recordListDTO.getBeginTime() * 1000L;
                long sEndTime = recordListDTO.getEndTime() * 1000L;

                if (sBeginTime < tempBeginTime) {
                    sBeginTime = tempBeginTime;
                }

                if (sEndTime > tempEndTime) {
                    sEndTime = tempEndTime;
                }

                if (recordListDTO.getType() == 1 || recordListDTO.getType() == 2) {
                    cardModel = new CardModel("", "",
                            sBeginTime, sEndTime,
                            R.color.colorRecordRed, 0, 0);
                } else {
                    cardModel = new CardModel("", "",
                            sBeginTime, sEndTime,
                            R.color.colorRecordGreen, 0, 0);
                }
                Log.d(TAG, "time seg: " + DateTimeUtil.formatDateTime(cardModel.getStartTime()) + "-->" + DateTimeUtil.formatDateTime(cardModel.getEndTime()));
                // Taken from the clipped end, so the seek limit never exceeds mEndTime.
                if (cardModel.getEndTime() > mSeekMaxTimestamp) {
                    mSeekMaxTimestamp = cardModel.getEndTime();
                }
                cardModels.add(cardModel);
            }
        }
        // The last card added is shortened by 1000 ms; mSeekMaxTimestamp was computed before this
        // and keeps the unshortened end.
        if (cardModels.size() > 0) {
            CardModel endCardModel = cardModels.get(cardModels.size() - 1);
            endCardModel.setEndTime(endCardModel.getEndTime() - 1000);
        }
        mViewBinding.scalableTimeBar.setData(cardModels);
    }

    /**
     * Applies the portrait layout first, then binds the device to the player view.
     */
    private void initPlayer() {
        initPortLayoutView();
        mViewBinding.textureViewPlayer.setCurrentDevice(getContext(), mDevice);
    }

    private static final int TIMER_RATE = 1000;
    private Handler timerHandler;

    /**
     * Wall-clock position is the current video's begin time (seconds to ms) plus the player
     * position. For example, a begin of 10:00:00 and a position of 90,000 ms gives 10:01:30. The
     * runnable reposts itself every second whatever the state, so it stops only through
     * removeCallbacksAndMessages.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            if ((!isPause) &&
                    (mViewBinding.textureViewPlayer.isVideoReady())
                    && mViewBinding.textureViewPlayer.getCurrentCloudVideo() != null) {
                // Setting and reading back the Calendar yields the same millis; the Calendar is
                // kept for formatting through getTime.
                Calendar timeCalender = Calendar.getInstance();
                long position = mViewBinding.textureViewPlayer.getPlayer().getCurrentPositionMs();
                LogUtils.dTag("timeBar", "---playRecord----timerRun:getCurrentPositionMs:" + position);
                long beginTimeAt0 = mViewBinding.textureViewPlayer.getCurrentCloudVideo().getBeginTime() * 1000L;
                long currentTime = beginTimeAt0 + position;

                timeCalender.setTimeInMillis(currentTime);
                long timeStamp = timeCalender.getTimeInMillis();

                if (timeStamp >= mEndTime) {
                    //播放暂停，播放按钮图标
                    mViewBinding.textureViewPlayer.pause();
                    mViewBinding.textureViewPlayer.stop();
                    mViewBinding.btnPortraitPause.setImageResource(R.drawable.btn_play);
                    mViewBinding.btnPortraitPause.setBottomText(R.string.btn_continue);
                    isPause = true;
                } else {
                    // Otherwise the pause icon is written on every tick, keeping it in step with
                    // running playback.
                    mViewBinding.btnPortraitPause.setImageResource(R.drawable.btn_pause);
                    mViewBinding.btnPortraitPause.setBottomText(R.string.btn_pause);
                }
                LogUtils.dTag(TAG, "timerRun--->" + simpleDateFormat.format(timeCalender.getTime()));
                mViewBinding.scalableTimeBar.setCursorTimeValue(timeCalender.getTimeInMillis());
                mViewBinding.textureViewPlayer.setCurrentTime(timeCalender.getTimeInMillis());
                mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(timeCalender.getTime()));
                mViewBinding.scalableTimeBar.invalidate();
            }
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };

    /**
     * Clears every pending callback first, so repeated calls never leave two loops running; the
     * first tick comes one second later.
     */
    private void startTimerTask() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    /**
     * Initialises the device's thing model with the application context; a failure only shows a
     * toast.
     */
    private void initPanelDevice() {
        panelDevice = new PanelDevice(mDevice.getIotId());
        panelDevice.init(getActivity().getApplicationContext(), (bSuc, o) -> {
            if (!bSuc) {
                ToastUtil.showShort("物模型初始化失败：" + o);
            }
        });
    }

    @Override
    protected void initListener() {
        // Resets paging and recomputes the window from the stored day, which yields the same
        // bounds as before, then requests page 0.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            pageNo = 0;
            mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
            mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
            mViewModel.loadWarningMsg( mDevice.getIotId(), DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay), DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay),pageNo,pageSize);
        });
        // pageNo is incremented before the request, so the first load-more asks for page 1 of the
        // same day.
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            pageNo++;
            mViewModel.loadWarningMsg( mDevice.getIotId(), DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay), DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay),pageNo,pageSize);
        });
        // In full screen any touch shows the toolbar. Touch-down sets isPause so timerRun stops
        // moving the cursor during the drag. Returning false lets the ruler still handle the
        // event.
        mViewBinding.scalableTimeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isFullScreen) {
                    mViewBinding.textureViewPlayer.showToolbar(true);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isPause = true;
                }
                return false;
            }
        });
        mViewBinding.scalableTimeBar.setOnCursorListener(new TimeRulerView.OnCursorListener() {
            // Dragging only updates the time label; the player is not touched until scrolling
            // stops.
            @Override
            public void onProgressChanged(long cursorValue) {
                LogUtils.dTag(TAG, "---onBarMove----" + DateTimeUtil.formatDateTime(cursorValue));
                mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(cursorValue));
            }
        });
        mViewBinding.scalableTimeBar.setOnScrollListener(new TimeRulerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(int newState) {
                LogUtils.dTag(TAG, "onScrollStateChanged---" + newState + ",isTimeBarPause:" + isPause);
                // Only state 0 (stopped) is handled, and it clears isPause. A seek follows only
                // when neither zoom button is pressed and exactly one pointer is down. Otherwise
                // the cursor just goes back to following the player.
                switch (newState) {
                    case 0: //滚动停止
                        isPause = false;
                        if (mViewBinding.btnZoomIn.isPressed() || mViewBinding.btnZoomOut.isPressed() || mViewBinding.scalableTimeBar.getPointCount() != 1) {
                        } else {
                            isPause = false;
                            // Restarts the cursor loop, then seeks to the instant under the
                            // cursor.
                            startTimerTask();
                            LogUtils.dTag(TAG, "---OnBarMoveFinish----" + DateTimeUtil.formatDateTime(mViewBinding.scalableTimeBar.getCursorTimeValue()));
                            timeBarMoveByUser(mViewBinding.scalableTimeBar.getCursorTimeValue());
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }
        });
        mViewBinding.btnZoomIn.setOnClickListener(v -> {
            scaleValue++;
            mViewBinding.scalableTimeBar.setScale(scaleValue * 10);
        });
        // Zoom-out always sends 10 and does not reset scaleValue, so the next zoom-in continues
        // from the count reached.
        mViewBinding.btnZoomOut.setOnClickListener(v -> mViewBinding.scalableTimeBar.setScale(10));
        // Needs the device online and the video ready. After storage permission is granted the
        // picture directory is created if missing, then the snapshot is written, copied to the
        // album and announced with a broadcast. A denial offers a dialog leading to the app's
        // settings page.
        mViewBinding.btnPortraitShot.setOnClickListener(v -> {
            //设备离线
            if (mDevice.getStatus() != 1) {
                Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            XXPermissions.with(getActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                                String screenshotPath = DCIM_Util.getNowPicFilePath();
                                mViewBinding.textureViewPlayer.getPlayer().snapShotToFile(screenshotPath);
                                Toast.makeText(getActivity(), "截屏成功，可返回到主页‘存储’查看详情！", Toast.LENGTH_SHORT).show();
                                SaveUtils.saveImgFileToAlbum(getContext(), screenshotPath);
                                getActivity().sendBroadcast(new Intent("media_change_action"));
                            } else {
                                Toast.makeText(getActivity(), "截屏失败![文件夹创建失败]", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(), "温馨提示", "此次操作需要文件访问权限！", "去开启", (dialog, which) -> {
                                // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI opens
                                // this app's details page in system settings.
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }, "取消", (dialog, which) -> {
                                dialog.dismiss();
                                ToastUtil.showShort("需要内存卡权限！");
                            });
                        }
                    });
        });
        // Toggles recording. Stopping needs no permission; starting asks for storage permission
        // first, and a denial shows the same settings dialog as the snapshot button.
        mViewBinding.btnPortraitRecord.setOnClickListener(v -> {
            //设备离线
            if (mDevice.getStatus() != 1) {
                Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            if (isRecording) {
                stopRecord();
            } else {
                XXPermissions.with(getActivity())
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .request((permissions, allGranted) -> {
                            if (allGranted) {
                                startRecord();
                            } else {
                                TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(), "温馨提示", "此次操作需要文件访问权限！", "去开启", (dialog, which) -> {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }, "取消", (dialog, which) -> {
                                    dialog.dismiss();
                                    ToastUtil.showShort("需要内存卡权限！");
                                });
                            }
                        });
            }
        });

        // Pauses or resumes the player and swaps the icon, then flips isPause, which also decides
        // whether timerRun moves the cursor.
        mViewBinding.btnPortraitPause.setOnClickListener(v -> {
            //设备离线
            if (mDevice.getStatus() != 1) {
                Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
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
        // Reads the player's current mute state and flips it; the icon shows the state after the
        // flip.
        mViewBinding.btnPortraitMute.setOnClickListener(v -> {
            //设备离线
            if (mDevice.getStatus() != 1) {
                Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mViewBinding.textureViewPlayer.getPlayer().isMute()) {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_enable_icon);
                mViewBinding.textureViewPlayer.getPlayer().mute(false);
            } else {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_disable_icon);
                mViewBinding.textureViewPlayer.getPlayer().mute(true);
            }
        });

        // In full screen a tap on the video re-applies the full-screen control layout.
        mViewBinding.textureViewPlayer.setOnClickListener(v -> {
            if (isFullScreen) {
                showPtzView();
            }
        });

        mViewBinding.tvRecordDateChoice.setOnClickListener(v -> showRecordDateChoiceDialog());

        // throttleFirst drops further clicks within 500 ms of one that was handled. The speed
        // changes only while the player is buffering or ready, cycling 1, 2, 4, 8, 16 and back to
        // 1.
        RxView.clicks(mViewBinding.btnPortraitDateChoice).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //设备离线
                                if (mDevice.getStatus() != 1) {
                                    Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (mViewBinding.textureViewPlayer.getPlayer().getPlayerState() == LVPlayerState.STATE_BUFFERING || mViewBinding.textureViewPlayer.isVideoReady()) {
                                    mPlaySpeedIndex++;
                                    if (mPlaySpeedIndex == mSpeedArray.length) {
                                        mPlaySpeedIndex = 0;
                                    }
                                    // The tip stays hidden at 1x; any non-zero code from
                                    // setPlaybackSpeed is shown in a toast.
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
                                    if (lvPlayerCode.getValue() != 0) {
                                        Toast.makeText(getActivity(), "快进失败:[" + lvPlayerCode.getValue() + "]", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                });
        //手动输入时间，跳转到那个时间点播放
        mViewBinding.tvPlaybackTime.setOnClickListener(v -> {
            // Expects the label in the HH:mm:ss form written by timerRun and the cursor listener;
            // other text makes parseInt or the index access throw.
            String[] splits = mViewBinding.tvPlaybackTime.getText().toString().split(":");
            int h = Integer.parseInt(splits[0]);
            int m = Integer.parseInt(splits[1]);
            int s = Integer.parseInt(splits[2]);
            new TimeDialog.Builder(getActivity())
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {
                        // Builds the chosen hour, minute and second on the shown day. set() leaves
                        // the current milliseconds in place. The seek is dropped if it falls at or
                        // after the last segment end.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, hour, minute, second);
                        LogUtils.dTag("dbg", "seek by time:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                        timeBarMoveByUser(calendar.getTimeInMillis());
                        dialog.dismiss();
                    }).setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });


        // set() keeps the current time of day and the step is done on millis, so month boundaries
        // work. For example, the first of a month steps back to the last day of the previous
        // month.
        mViewBinding.ivLastDay.setOnClickListener(v -> {
            Calendar calendarSelect = Calendar.getInstance();
            calendarSelect.set(mPlayYear,mPlayMonth-1,mPlayDay);
            long timeMillis = calendarSelect.getTimeInMillis();
            long newTimeMillis =timeMillis - oneDay;
            calendarSelect.setTimeInMillis(newTimeMillis);
            showSelectDayRecord(calendarSelect);
        });

        mViewBinding.ivNextDay.setOnClickListener(v -> {
            Calendar calendarSelect = Calendar.getInstance();
            calendarSelect.set(mPlayYear,mPlayMonth-1,mPlayDay);
            long timeMillis = calendarSelect.getTimeInMillis();
            long newTimeMillis =timeMillis + oneDay;
            calendarSelect.setTimeInMillis(newTimeMillis);
            showSelectDayRecord(calendarSelect);
        });

        // gmtCreate is read as epoch milliseconds. An alarm on the shown day seeks straight to its
        // time. For another day a confirm dialog loads that day, and because showSelectDayRecord
        // clears mPlayStartTime, playback then starts at that day's first record rather than at
        // the alarm time.
        alarmMsgAdapter.setOnItemClick((view, position, dataDTO) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dataDTO.getGmtCreate());
            int playYear = calendar.get(Calendar.YEAR);
            int playMonth = calendar.get(Calendar.MONTH) + 1;
            int playDay = calendar.get(Calendar.DATE);
            LogUtils.dTag("alarm","-playYear:"+mPlayYear+",-playMonth:"+mPlayMonth+",-playDay:"+mPlayDay);
            LogUtils.dTag("alarm","playYear:"+playYear+",playMonth:"+playMonth+",playDay:"+playDay);
            if(mPlayYear==playYear&&mPlayMonth==playMonth&&mPlayDay==playDay){
                //日期一致，直接跳转执行即可
                LogUtils.dTag(TAG, "onItemClick:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                timeBarMoveByUser(calendar.getTimeInMillis());
            }else {
                //日期不一致，首先处理日期。
                MessageDialog.show((AppCompatActivity) getActivity(), "提示", "是否跳转到今日("+playYear+"年"+playMonth+"月"+playDay+"日)查看回放记录的报警信息?", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            baseDialog.doDismiss();
                            showSelectDayRecord(calendar);
                            return false;
                        }).setOnCancelButtonClickListener((baseDialog, v) -> {
                            baseDialog.doDismiss();
                            return false;
                        });
            }
        });

        // Only in full screen does toolbar visibility also show or hide the PTZ panel.
        mViewBinding.textureViewPlayer.setShowToolBar(show -> {
            if(isFullScreen) {
                mViewBinding.llPtzRootView.setVisibility(show? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Creates the video directory if needed and records to a new file path. If the directory
     * cannot be created the state is reset and the timer view hidden.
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
     * Stops recording and resets the button and timer, then broadcasts the media change. The file
     * is copied to the album only when a path was set.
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
     * Inflates a fresh calendar each time, clears its marked days and preselects mCalenderSelect.
     */
    private void showRecordDateChoiceDialog() {
        View calenderViewRoot = LayoutInflater.from(getActivity()).
                inflate(R.layout.dialog_select_date_layout, null, false);
        calenderView = calenderViewRoot.findViewById(R.id.calendar_view);
        calenderView.setCalendarOrientation(0); //水平方向
        calenderView.clearConnectedDays();
        Day day = new Day(mCalenderSelect);
        BaseSelectionManager selectionManager = calenderView.getSelectionManager();
        selectionManager.toggleDay(day);
        calenderView.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(Month month) {
                //获取当前日历月历,加载这一个月份有哪些天有点播记录
                LogUtils.dTag(TAG, "month:" + month.getMonthName() + "," + month.getFirstDay().getCalendar());
                // Each month change stores that month and asks for its recording flags as yyyyMM:
                // four-digit year followed by two-digit month.
                Calendar calendar = month.getFirstDay().getCalendar();
                mRecDateYear = calendar.get(Calendar.YEAR);
                mRecDateMonth = calendar.get(Calendar.MONTH) + 1;
                String format = new SimpleDateFormat("yyyyMM").format(calendar.getTime());
                mViewModel.loadCloudRecDate(mDevice.getIotId(), format);
            }
        });
        if (mConnectedDays != null) {
            calenderView.addConnectedDays(mConnectedDays);
        }
        // OK takes only the first selected date; with nothing selected the shown day is unchanged.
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
     * Makes calendarSelect the shown day: clears the requested instant, recomputes the window,
     * stops the player and re-runs the record query (page size 100). pageNo and isLoadMore are
     * reset before queryTodayAlarmMsg because it reads pageNo.
     */
    private void showSelectDayRecord( Calendar calendarSelect){
        LogUtils.dTag("dbg", "用户选择了日期：" + calendarSelect);
        mCalenderSelect = calendarSelect;
        mPlayStartTime = 0;
        mPlayYear = calendarSelect.get(Calendar.YEAR);
        mPlayMonth = calendarSelect.get(Calendar.MONTH) + 1;
        mPlayDay = calendarSelect.get(Calendar.DATE);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
        mViewBinding.tvRecordDateChoice.setText("" + simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        mViewBinding.textureViewPlayer.getPlayer().stop();
        //查询云端录像
        if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
            // Shown only if initData created it, which happens only when the device was online at
            // start.
            iosLoadingDialog.show();
        }
        mViewModel.searchCloudRecordListByTime(mDevice.getIotId(), (int) (mStartTime / 1000), (int) (mEndTime / 1000), 0, 100);
        pageNo = 0;
        isLoadMore = false;
        queryTodayAlarmMsg(calendarSelect);
    }

    /**
     * Only an upper bound is checked. For example, with segments ending at 18:00 a seek to 18:00
     * is ignored while 17:59:59 restarts the player from the stored list.
     */
    private void timeBarMoveByUser(long currentTime) {
        LogUtils.dTag(TAG, "timeBarMoveByUser:" + currentTime);
        if (currentTime >= mSeekMaxTimestamp) {
            Log.d(TAG, "seek out range, ignore");
            return;
        }
        if (recordDataList != null && recordDataList.size() > 0) {
            mViewBinding.textureViewPlayer.start(recordDataList, currentTime, false);
        }
    }

    /**
     * Stores the mode before the layout methods run, because showPtzView reads isFullScreen.
     */
    public void onMyConfigurationChanged(boolean isFullScreen) {
        LogUtils.dTag("config", "onConfigurationChanged---------" + TAG);
        this.isFullScreen = isFullScreen;
        if (!isFullScreen) {
            initPortLayoutView();
            mViewBinding.textureViewPlayer.onScreenChangeFullScreen(false);
        } else {
            initLandLayoutView();
            mViewBinding.textureViewPlayer.onScreenChangeFullScreen(true);
        }
    }

    /**
     * Sets the window to full screen and stretches the player to fill its parent; the cast
     * requires the player's parent to be a RelativeLayout.
     */
    private void initLandLayoutView() {
        isShowOperationActionBar = false;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }

    /**
     * Clears any pending toolbar-hide callbacks and sizes the player 16:9 to the screen width. For
     * example, 1080 px gives a height of 9720 / 16 = 607 in integer division.
     */
    private void initPortLayoutView() {
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams layoutParams = mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.getScreenWidth(getActivity());
        layoutParams.height = (int) ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }

    /**
     * Full screen hides the date and alarm areas and anchors a half-transparent control bar to the
     * bottom. Portrait places the controls below the player. addRule with 0 removes the rule it
     * names.
     */
    private void showPtzView() {
        mViewBinding.scalableTimeBar.requestLayout();
        int timeBarWidth = mViewBinding.scalableTimeBar.getLayoutParams().width;
        LogUtils.dTag("ptz", "isFullScreen:" + isFullScreen + ",timeBarWidth:" + timeBarWidth);
        int visible = isFullScreen ? View.GONE : View.VISIBLE;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.llControlRootView.getLayoutParams();
        LogUtils.dTag("ptz", "当前模式全屏：" + isFullScreen);
        mViewBinding.llPtzRootView.setVisibility(View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(visible);
        if (isFullScreen) {
            mViewBinding.llAlarmRootView.setVisibility(View.GONE);
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal_alpha_half));
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        } else {
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal));
            mViewBinding.llAlarmRootView.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.BELOW, mViewBinding.textureViewPlayer.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }
        mViewBinding.llControlRootView.setLayoutParams(layoutParams);
    }

    private void showToolbarView(boolean visible) {
    }

    /**
     * Loads recording flags for the selected day's month; mCalenderSelect must already be set by
     * initData.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String format = new SimpleDateFormat("yyyyMM").format(mCalenderSelect.getTime());
        mRecDateYear = mCalenderSelect.get(Calendar.YEAR);
        mRecDateMonth = mCalenderSelect.get(Calendar.MONTH) + 1;
        mViewModel.loadCloudRecDate(mDevice.getIotId(), format);
        isHidden = false;
    }

    /**
     * Stops playback and finishes any recording before releasing the player, then ends the cursor
     * loop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewBinding.textureViewPlayer.stop();
        if(isRecording){
            stopRecord();
        }
        mViewBinding.textureViewPlayer.release();
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hiding pauses the player. Showing resumes it, marks it as running so timerRun updates again,
     * and takes audio focus back if the player lost it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag(TAG, "---------onHiddenChanged:" + hidden);
        isHidden = hidden;
        if (hidden) {
            mViewBinding.textureViewPlayer.pause();
        } else {
            mViewBinding.textureViewPlayer.resume();
            mViewBinding.btnPortraitPause.setImageResource(R.drawable.btn_pause);
            mViewBinding.btnPortraitPause.setBottomText(R.string.btn_pause);
            isPause = false;
            if(!mViewBinding.textureViewPlayer.getPlayer().isAudioFocus()) {
                mViewBinding.textureViewPlayer.getPlayer().audioFocus();
            }
        }
    }

}
