/*
 * Plays back one device's recorded video for a single calendar day and lists that day's alarm
 * messages under the player. On start and whenever the day changes, the record list is requested
 * from the view model and the alarms from the alarm view model. Records become coloured segments
 * on the scalable time bar, and the player is pointed at the whole day with a seek offset counted
 * from midnight. A one-second timer maps the player position back onto the bar, while bar drags,
 * the time dialog and alarm taps all end in timeBarMoveByUser, which seeks within the same day.
 * For NVR devices a counter waits for both the record reply and the alarm reply before alarm spans
 * are drawn over the record segments. Orientation changes switch between a 16:9 portrait layout
 * with all controls and a full-screen landscape layout whose toolbar and time bar hide themselves.
 */
package com.bravavio.ac18pro.module.playback_player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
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

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.OrientationHelper;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayerBinding;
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
import com.bravavio.ac18pro.util.time_bar.RecordDataExistTimeSegment;
import com.bravavio.ac18pro.util.time_bar.ScalableTimebarView;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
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
 * 回放视频播放器
 */
public class PlaybackPlayerActivity extends BaseActivity<ActivityPlaybackPlayerBinding, PlaybackPlayerViewModel> {
    public static final String TAG = PlaybackPlayerActivity.class.getSimpleName();
    /**
     * Period of timerRun in milliseconds, so the time bar cursor and the time label follow
     * playback at most once per second.
     */
    private static final int TIMER_RATE = 1000;
    /**
     * Title bar height in dp; the portrait layout pushes the video down by this amount and gives
     * the toolbar the same negative top margin.
     */
    private static final int TITLE_BAR_SIZE = 48;
    /**
     * Intent extra keys shared by the two startActivity helpers and initData.
     */
    private static final String titleIntentKey = "title";
    private static final String startTimeIntentKey = "startTime";
    private static final String deviceIntentKey = "device";

    /**
     * Filled with the device's iotId in initData; player, panel device and record calls read index
     * 0, and the IPC alarm queries pass the whole list.
     */
    private List<String> mIotIdList = new ArrayList<>();
    private String mTitle;
    private PanelDevice panelDevice;
    private String recordVideoPath;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatChoiceDate;
    /**
     * True while in landscape; set only in onConfigurationChanged and read by showPtzView, the
     * video tap handler and onBackPressed.
     */
    private boolean isFullScreen = false;
    /**
     * Runs the delayed auto-hide of the toolbar and time bar in full screen; cleared before every
     * toggle and when returning to portrait.
     */
    private Handler hideActionBarHandler = new Handler();
    /**
     * Whether the full-screen overlay is showing; each showPtzView call in landscape flips it.
     */
    private boolean isShowOperationActionBar = true;
    private Calendar mCalenderSelect;

    /**
     * End in milliseconds of the latest record segment of the shown day; it stays 0 when there are
     * no segments, and then timeBarMoveByUser ignores every seek.
     */
    long mSeekMaxTimestamp = 0;
    /**
     * Segments drawn on the time bar, rebuilt from recordDataList in playThisDayVideo.
     */
    List<RecordDataExistTimeSegment> recordDataViewList = new ArrayList<>();
    /**
     * Record list of the shown day as returned by the view model; its begin and end times are in
     * seconds.
     */
    List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList = new ArrayList<>();

    /**
     * Absolute start position in milliseconds; 0 means playback starts at the first record of the
     * day. showSelectDayRecord resets it to 0.
     */
    private long mPlayStartTime;

    /**
     * Paging for IPC alarm messages: refresh resets pageNo to 1 and load-more adds pageSize, so
     * the request after one load-more sends pageNo 21 with pageSize 20.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * Tells the IPC alarm observer whether to append the reply to the list or replace the list
     * with it.
     */
    private boolean isLoadMore = false;
    private AlarmMsgAdapter alarmMsgAdapter;
    private AlarmMsgViewModel mAlarmMsgViewModel;

    LVVodPlayer mPlayer;
    /**
     * Bounds of the shown day in milliseconds, computed by DateTimeUtil from mPlayYear, mPlayMonth
     * and mPlayDay.
     */
    private long mStartTime, mEndTime;
    /**
     * The shown day; the month is 1-based here, so every Calendar.set call subtracts 1.
     */
    private int mPlayYear, mPlayMonth, mPlayDay;
    /**
     * Shared by the pause button, the time bar touch listener and timerRun; while it is true the
     * timer leaves the bar and the label alone.
     */
    private boolean isPause;
    private Handler timerHandler;
    /**
     * Days that have recordings, built in loadRecordDate and highlighted in the date picker; null
     * until the first reply arrives.
     */
    private ConnectedDays mConnectedDays;
    private boolean isRecording;
    /**
     * Playback rates cycled by the speed button; mPlaySpeedIndex points into this array and wraps
     * from the last entry back to index 0.
     */
    private int[] mSpeedArray = new int[]{1, 2, 4, 8, 16};
    private Handler speedHandler = new Handler();
    private int mPlaySpeedIndex = 0;
    /**
     * 86,400,000 ms, used by the previous-day and next-day buttons.
     */
    private long oneDay = 24 * 60 * 60 * 1000;
    private CommonDevice mDevice;
    /**
     * Counts NVR replies for the day (record list and alarm list, success or failure);
     * checkLoadNvrState acts only when it equals 2.
     */
    private int loadNvrAlarmAndRecordFinish = 0;

    /**
     * Opens playback without a start time, so today is shown and playback starts at its first
     * record.
     */
    public static void startActivity(Context context, String title, CommonDevice device) {
        Intent intent = new Intent(context, PlaybackPlayerActivity.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, device);
        context.startActivity(intent);
    }

    /**
     * startTime is in milliseconds; its date chooses the day to show, and playback begins at that
     * moment instead of at the first record.
     */
    public static void startActivity(Context context, String title, CommonDevice device, long startTime) {
        Intent intent = new Intent(context, PlaybackPlayerActivity.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, device);
        intent.putExtra(startTimeIntentKey, startTime);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_playback_player;
    }

    @Override
    protected Class<PlaybackPlayerViewModel> getViewModel() {
        return PlaybackPlayerViewModel.class;
    }

    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra(titleIntentKey);
        mPlayStartTime = getIntent().getLongExtra(startTimeIntentKey, 0);
        // The device extra is required, because every later step reads mDevice without a null
        // check.
        mDevice = (CommonDevice) getIntent().getSerializableExtra(deviceIntentKey);

        if (mDevice.isNVR()) {
            //NVR设备不支持下拉刷新和上拉加载
            mViewBinding.refreshLayout.setEnableRefresh(false);
            mViewBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            //IPC支持上拉刷新
            mViewBinding.refreshLayout.setEnableRefresh(true);
            mViewBinding.refreshLayout.setEnableLoadMore(true);

            MaterialHeader header = new MaterialHeader(this);
            header.setColorSchemeColors(getResources().getColor(R.color.purple_500));
            mViewBinding.refreshLayout.setRefreshHeader(header);

            ClassicsFooter footer = new ClassicsFooter(this);
            mViewBinding.refreshLayout.setRefreshFooter(footer);
        }

        String mIotId = mDevice.getIotId();

        // Single-element list that serves as the iotId source for the player, the panel device and
        // the IPC alarm queries.
        mIotIdList.add(mIotId);

        // Clears the shared NVR alarm state in AlarmMsgViewModel and this activity's reply counter
        // before any query starts.
        resetStaticData();

        // HH:mm:ss is used for the playback time label, which the time dialog parses back;
        // yyyy/MM/dd is used for the date label.
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormatChoiceDate = new SimpleDateFormat("yyyy/MM/dd");

        alarmMsgAdapter = new AlarmMsgAdapter();
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);

        mAlarmMsgViewModel = new ViewModelProvider(this).get(AlarmMsgViewModel.class);

        Calendar instance = Calendar.getInstance();

        if (mPlayStartTime != 0) {
            //传入了起始时间戳时，按该时间所在的日期查询
            instance.setTimeInMillis(mPlayStartTime);
        }
        //设置警报列表日期
        queryTodayAlarmMsg(instance);

        // Sets the shown day and its bounds from the same calendar and creates timerHandler, which
        // playRecord needs later.
        initRecordTime(instance);

        AppUtils.keepScreenOn(this, true);

        //初始化物模型，设置点播参数，启动播放流程
        initPanelDevice();
        initPlayer();
        // Draws an empty bar spanning the whole day with the cursor at midnight until the record
        // list arrives.
        mViewBinding.scalableTimeBar.initTimebarLengthAndPosition(mStartTime, mEndTime, mStartTime);
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        // Offline devices get a 1.5 s notice and no record search, so the bar stays empty;
        // queryTodayAlarmMsg has already skipped its query on the same status check.
        if (mDevice.getStatus() != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> WaitDialog.dismiss(), 1500);
            return;
        }

        // The result comes back through getRecordListSuccess or getRecordListFailed, observed in
        // registerViewModelObserver.
        mViewModel.searchRecord(mIotId, panelDevice, mStartTime, mEndTime);
    }

    /**
     * The AlarmMsgViewModel fields reset here are static, so they are cleared together with this
     * activity's NVR reply counter before each NVR alarm load.
     */
    private void resetStaticData() {
        loadNvrAlarmAndRecordFinish = 0;
        AlarmMsgViewModel.nvrAlarmDataSet.clear();
        AlarmMsgViewModel.requestTimes = 0;
        AlarmMsgViewModel.requestPageNo = 0;
    }

    /**
     * Loads the alarm messages of the calendar's day, from the midnight bound to the next-24-hour
     * bound; nothing happens while the device is offline.
     */
    private void queryTodayAlarmMsg(Calendar instance) {
        if (mDevice.getStatus() != 1) {
            return;
        }
        int nowYear = instance.get(Calendar.YEAR);
        //月份从0开始计算
        int nowMonth = instance.get(Calendar.MONTH) + 1;
        int nowDay = instance.get(Calendar.DAY_OF_MONTH);
        // NVR alarms go through the panel device stored in GlobalVariable.sPanelDeviceMap, which
        // must be initialised first, so the query starts only inside the init callback.
        if (mDevice.isNVR()) {
            resetStaticData();
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mDevice.getIotId());
            if (panelDevice == null) {
                Toast.makeText(this, "报警信息查询失败！[物模型为空]", Toast.LENGTH_SHORT).show();
                return;
            }

            panelDevice.init(this, new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    if (b) {
                        // Results arrive on getNvrAlarmEventListSuccess or
                        // getNvrAlarmEventListFailed; this path has no paging.
                        mAlarmMsgViewModel.loadNvrWarningMsg(mDevice, panelDevice,
                                DateTimeUtil.getDateTimeMillisAt0Hour(nowYear, nowMonth, nowDay),
                                DateTimeUtil.getDateTimeMillisNext24Hour(nowYear, nowMonth, nowDay),
                                0, -1);
                    } else {
                        Toast.makeText(PlaybackPlayerActivity.this, "报警信息查询失败！[物模型初始化失败]", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // IPC path: shows the refresh animation, which the alarm observers stop, and restarts
            // paging at page 1 so the reply replaces the list.
            mViewBinding.refreshLayout.autoRefreshAnimationOnly();
            isLoadMore = false;
            pageNo = 1;

            mAlarmMsgViewModel.loadWarningMsg(mIotIdList,
                    DateTimeUtil.getDateTimeMillisAt0Hour(nowYear, nowMonth, nowDay),
                    DateTimeUtil.getDateTimeMillisNext24Hour(nowYear, nowMonth, nowDay)
                    , pageNo,
                    pageSize);
        }
    }

    @Override
    protected void initToolbar() {
        if (mDevice.isNVR()) {
            // NVR titles carry the channel number, e.g. the nickname Front on channel 2 gives
            // Front-CH2.
            mViewBinding.toolbarTitle.setText(mDevice.getNickName() + "-CH" + mDevice.getChannelNumber());
        } else {
            mViewBinding.toolbarTitle.setText(mDevice.getNickName());
        }
    }

    private void initRecordTime(Calendar instance) {
        mPlayYear = instance.get(Calendar.YEAR);
        mPlayMonth = instance.get(Calendar.MONTH) + 1;
        mPlayDay = instance.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);

        // Handler bound to the looper of the calling thread; startTimerTask and onDestroy rely on
        // it already existing.
        timerHandler = new Handler();
    }

    @Override
    protected void registerViewModelObserver() {
        // A new record list replaces the previous day's state: the seek limit and the drawn
        // segments are cleared, and the bar is reset to the day before the segments are rebuilt.
        mViewModel.getRecordListSuccess.observe(this, playBackRecord -> {
            mSeekMaxTimestamp = 0;
            recordDataList = playBackRecord.getData().getRecordList();
            recordDataViewList.clear();
            LogUtils.dTag(TAG, "时间轴：" + DateTimeUtil.formatDateTime(mStartTime) + " to " + DateTimeUtil.formatDateTime(mEndTime));
            mViewBinding.scalableTimeBar.initTimebarLengthAndPosition(mStartTime, mEndTime, mStartTime);

            if (recordDataList == null || recordDataList.size() <= 0) {
                ToastUtil.showShort("当前没有可回放的视频！");
            } else {
                playThisDayVideo(recordDataList);
            }

            // Counted whether or not any record was found, so the NVR alarm overlay check still
            // runs for an empty day.
            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
        });
        // A failed search counts as a reply as well, keeping the two-reply count reachable.
        mViewModel.getRecordListFailed.observe(this, s -> {
                    ToastUtil.showShort("获取点播列表失败[" + s + "]");
            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
                }
        );
        // NVR alarms replace the list in one go; an empty or missing reply clears the list and
        // shows the empty view.
        mAlarmMsgViewModel.getNvrAlarmEventListSuccess.observe(this, alarmItems -> {
            if (alarmItems != null && alarmItems.getData() != null && alarmItems.getData().size() > 0) {
                alarmMsgAdapter.setData(alarmItems.getData());
                showEmptyView(false);
            } else {
                alarmMsgAdapter.setData(new ArrayList<>());
                showEmptyView(true);
            }

            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
        });
        mAlarmMsgViewModel.getNvrAlarmEventListFailed.observe(this, s -> {
                    ToastUtil.showShort("获取报警消息失败[" + s + "]");
                    // A failed request keeps any list already shown and shows the empty view only
                    // when nothing is listed.
                    if (alarmMsgAdapter.getItemCount() == 0) {
                        showEmptyView(true);
                    }
                    loadNvrAlarmAndRecordFinish++;
                    checkLoadNvrState();
                }
        );
        // IPC pages: a load-more reply is appended and a refresh reply replaces the list; an empty
        // load-more reply only shows a toast and keeps the list.
        mAlarmMsgViewModel.getAlarmEventListSuccess.observe(this, alarmItems -> {
            if (alarmItems != null && alarmItems.getData() != null && alarmItems.getData().size() > 0) {
                if (isLoadMore) {
                    alarmMsgAdapter.loadMoreData(alarmItems.getData());
                } else {
                    alarmMsgAdapter.setData(alarmItems.getData());
                    showEmptyView(false);
                }
            } else {
                if (isLoadMore) {
                    Toast.makeText(this, "暂无更多报警信息", Toast.LENGTH_SHORT).show();
                } else {
                    alarmMsgAdapter.setData(new ArrayList<>());
                    showEmptyView(true);
                }
            }
            // Both animations are finished whatever the outcome, because either a refresh or a
            // load-more may have started this request.
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
        });
        mAlarmMsgViewModel.getAlarmEventListFailed.observe(this, s -> {
            ToastUtil.showShort("获取报警消息失败[" + s + "]");
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
        });
    }

    /**
     * Runs after each reply; only for NVR devices, once both replies are in and the day has
     * records, are the listed alarms drawn as red spans over the record segments.
     */
    private void checkLoadNvrState() {
        if (mDevice.isNVR() && loadNvrAlarmAndRecordFinish == 2) {
            //NVR警报信息和回放视频信息回来之后，在时间轴上显示报警信息
            if (recordDataList != null && recordDataList.size() > 0) {
                List<RecordDataExistTimeSegment> alarmRecList = new ArrayList<>();
                List<AlarmRspData.DataDTO> alarmMsgAdapterData = alarmMsgAdapter.getData();
                if (alarmMsgAdapterData != null) {
                    for (int j = 0; j < alarmMsgAdapterData.size(); j++) {
                        AlarmRspData.DataDTO dataDTO = alarmMsgAdapterData.get(j);
                        long startTime = dataDTO.getGmtCreate();
                        // Duration is in seconds: an alarm created at 10:00:00 with duration 30
                        // becomes a span from 10:00:00 to 10:00:30.
                        long endTime = dataDTO.getGmtCreate() + dataDTO.getDuration() * 1000;
                        RecordDataExistTimeSegment recordDataExistTimeSegment = new RecordDataExistTimeSegment(startTime, endTime);
                        recordDataExistTimeSegment.setColor(getResources().getColor(R.color.colorRecordRed));
                        recordDataExistTimeSegment.setDrawLayer(1);
                        alarmRecList.add(recordDataExistTimeSegment);
                    }
                }

                // Adds to the record segments already set by playThisDayVideo instead of replacing
                // them.
                mViewBinding.scalableTimeBar.addRecordDataExistTimeClipsList(alarmRecList);
                mViewBinding.scalableTimeBar.requestLayout();
            }
        }
    }

    private void showEmptyView(boolean isShow) {
        mViewBinding.emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Record times are seconds and bar times are milliseconds, so beginTime is midnight in seconds
     * for the comparison with each record's end.
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        long maxEndTime = mStartTime / 1000;
        long beginTime = mStartTime / 1000;
        // Starts at 0, so the first segment is never joined to anything.
        long lastEndTime = 0;

        for (int i = 0; i < recordList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO record = recordList.get(i);
            //跳过在当天零点之前结束的片段
            if (record.getEndTime() >= beginTime) {
                if (record.getEndTime() > maxEndTime) {
                    maxEndTime = record.getEndTime();
                }

                RecordDataExistTimeSegment recordDataExistTimeSegment
                        = new RecordDataExistTimeSegment(record.getBeginTime() * 1000L,
                        record.getEndTime() * 1000L);
                Log.d(TAG, "time seg: " + DateTimeUtil.formatDateTime(recordDataExistTimeSegment.getStartTimeInMillisecond())
                        + "-->" + DateTimeUtil.formatDateTime(recordDataExistTimeSegment.getEndTimeInMillisecond())
                );

                //与上一片段间隔不足5秒时，连接成一段
                if (Math.abs(recordDataExistTimeSegment.getStartTimeInMillisecond() - lastEndTime) < 5000) {
                    // Only the start moves; the segment stays a separate object. Example: previous
                    // end 10:00:00, next begin 10:00:03 is a 3,000 ms gap, so the new segment is
                    // drawn from 10:00:00 and the bar shows no break.
                    recordDataExistTimeSegment.setStartTimeInMillisecond(lastEndTime);
                }

                lastEndTime = recordDataExistTimeSegment.getEndTimeInMillisecond();

                // Record types 1 and 2 are drawn red; any other type is drawn green.
                if (record.getType() == 1 || record.getType() == 2) {
                    recordDataExistTimeSegment.setColor(getResources().getColor(R.color.colorRecordRed));
                } else {
                    recordDataExistTimeSegment.setColor(getResources().getColor(R.color.colorRecordGreen));
                }

                recordDataViewList.add(recordDataExistTimeSegment);
                // mSeekMaxTimestamp takes each end before the 1 s trim below, so a seek into that
                // last second is still accepted.
                if (recordDataExistTimeSegment.getEndTimeInMillisecond()
                        > mSeekMaxTimestamp) {
                    mSeekMaxTimestamp = recordDataExistTimeSegment.getEndTimeInMillisecond();
                }
            }
        }

        if (recordDataViewList != null && recordDataViewList.size() > 0) {
            //最后一个片段的结束时间提前1秒
            RecordDataExistTimeSegment recordDataExistTimeSegment = recordDataViewList.get(recordDataViewList.size() - 1);
            recordDataExistTimeSegment.setEndTimeInMillisecond(
                    recordDataExistTimeSegment.getEndTimeInMillisecond() - 1000
            );
        }
        for (int i = 0; i < recordDataViewList.size(); i++) {
            RecordDataExistTimeSegment recordDataExistTimeSegment = recordDataViewList.get(i);
            LogUtils.dTag("djw", "视频片段【" + DateTimeUtil.formatDateTime(recordDataExistTimeSegment.getStartTimeInMillisecond())
                    + "---" + DateTimeUtil.formatDateTime(recordDataExistTimeSegment.getEndTimeInMillisecond()));
        }

        // The segments are handed to the bar and playback starts only when there is at least one
        // record, since playRecord reads recordList.get(0).
        if (recordList != null && recordList.size() > 0) {
            mViewBinding.scalableTimeBar.setRecordDataExistTimeClipsList(recordDataViewList);
            playRecord(recordList);
        } else {
            ToastUtil.showShort("未查询到可回放的记录！");
        }

        // Redraws the bar with the new segments and cursor position.
        mViewBinding.scalableTimeBar.invalidate();
    }

    /**
     * Points the player at the whole shown day and seeks to the start position, given as
     * milliseconds after midnight. Example: a start at 08:30:00 gives seekTimeMs 30,600,000.
     */
    private void playRecord(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        long beginTimeStamp;

        if (mPlayStartTime == 0) {
            //没有具体的点播时间，默认从第一个视频开始播放
            PlayBackRecord.DataDTO.RecordListDTO playBackRecord = recordList.get(0);
            beginTimeStamp = playBackRecord.getBeginTime() * 1000L;
        } else {
            //从指定的时间点开始播放
            beginTimeStamp = mPlayStartTime;
        }

        mViewBinding.scalableTimeBar.setCurrentTimeInMillisecond(beginTimeStamp);

        // The player takes the day bounds as int seconds.
        int startTime = (int) (mStartTime / 1000);
        int endTime = (int) (mEndTime / 1000);

        long dateTimeMillisAt0Hour = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        long seekTimeMs = beginTimeStamp - dateTimeMillisAt0Hour;

        // Stopping first drops the previous source before the new one is set.
        mPlayer.stop();
        mPlayer.setDataSourceByLocalRecordTime(mIotIdList.get(0), startTime, endTime, seekTimeMs, 99);
        LogUtils.dTag(TAG, "播放回放视频：开始时间->" + DateTimeUtil.formatDateTime(startTime * 1000L)
                + ",结束时间：" + DateTimeUtil.formatDateTime(endTime * 1000L)
                + ",当前进度条播放位置："+ DateTimeUtil.formatDateTime(beginTimeStamp));

        mPlayer.start();

        // Restarts the one-second tick that moves the bar along with playback.
        startTimerTask();
    }

    private void initPlayer() {
        // The portrait layout is applied before the player exists, giving the texture view its
        // 16:9 size.
        initPortLayoutView();

        // 1. 创建播放器
        mPlayer = new LVVodPlayer(getApplicationContext());

        // 2. 设置播放视图
        mPlayer.setTextureView(mViewBinding.textureViewPlayer);

        // 3. 设置播放监听
        mPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                LogUtils.dTag(TAG, "error:" + error.getLocalizedMessage() + ",code:" + error.getCode());
            }

            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
                LogUtils.dTag(TAG, "play state= " + playerState.name());

                // The loading view shows while buffering and hides once the player is ready or has
                // ended; other states leave it as it is.
                switch (playerState) {
                    case STATE_BUFFERING:
                        mViewBinding.videoLoadingView.setVisibility(View.VISIBLE);
                        break;
                    case STATE_READY:
                    case STATE_ENDED:
                        mViewBinding.videoLoadingView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onRenderedFirstFrame(int elapsedTimeInMs) {
                LogUtils.dTag(TAG, "onRenderedFirstFrame elapsedTimeInMs:" + elapsedTimeInMs / 1000.0 + "s");
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long timeStamp) {
                LogUtils.dTag(TAG, "timeStamp:" + DateTimeUtil.formatDateTime(timeStamp));
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l1) {
            }

            @Override
            public void onVideoJitterBufferEmpty() {
            }
        });

        // 4. 设置播放完成监听，不用监听播放完的事件
        mPlayer.setVodCompletionListener(() -> {
        });

        // 5. 设置解码策略
        mPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);

        // 6. 设置缩放模式
        mPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);
    }

    private void startTimerTask() {
        // Clears pending ticks so repeated playRecord calls never leave two timers running.
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    //每秒根据播放进度更新时间轴和播放时间
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            // Skipped while the user is dragging, the video is paused or the player is not ready.
            // The position is in milliseconds from midnight: 3,600,000 shows 01:00:00 on the shown
            // day.
            if (!isPause && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                Calendar c = Calendar.getInstance();
                long positionTimeMs = mPlayer.getCurrentPositionMs();
                long currentTimeMillisecond = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay) + positionTimeMs;
                c.setTimeInMillis(currentTimeMillisecond);
                mViewBinding.scalableTimeBar.setCurrentTimeInMillisecond(c.getTimeInMillis());

                mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(c.getTime()));
            }
            // Re-posting itself unconditionally keeps the tick alive until startTimerTask or
            // onDestroy clears the handler.
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };


    /**
     * Creates the panel device used for record searches and record-date queries; a failed init
     * only shows a toast, and onStart initialises it again if it is still not ready.
     */
    private void initPanelDevice() {
        panelDevice = new PanelDevice(mIotIdList.get(0));
        panelDevice.init(getApplicationContext(), (isSuccess, data) -> {
            if (!isSuccess) {
                ToastUtil.showShort("物模型初始化失败：" + data);
            }
        });
    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // Pull-to-refresh, enabled for IPC only, recomputes the day bounds and reloads page 1 of
        // the shown day's alarms.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mIotIdList.size() == 0) {
                mViewBinding.refreshLayout.finishRefresh();
                return;
            }

            isLoadMore = false;
            pageNo = 1;

            mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
            mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);

            mAlarmMsgViewModel.loadWarningMsg(mIotIdList,
                    DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay),
                    DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay)
                    , pageNo,
                    pageSize);
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mIotIdList.size() == 0) {
                mViewBinding.refreshLayout.finishLoadMore();
                return;
            }
            // Load-more appends the next page of the same day; the observer reads isLoadMore to
            // append instead of replacing.
            isLoadMore = true;
            pageNo += pageSize;
            mAlarmMsgViewModel.loadWarningMsg(mIotIdList,
                    DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay),
                    DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay),
                    pageNo,
                    pageSize);
        });
        // Only rotates to landscape; onConfigurationChanged then switches the layout.
        mViewBinding.tvFullScreen.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // The back arrow leaves full screen first and finishes the activity only from portrait.
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        mViewBinding.scalableTimeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sets isPause while a finger is on the bar, so timerRun does not move the cursor
                // during a drag; returning false lets the bar still handle the event itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.dTag("xtm", "user seek timeBar:ACTION_DOWN");
                    isPause = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtils.dTag("xtm", "user seek timeBar:ACTION_UP");
                    isPause = false;
                }
                return false;
            }
        });

        mViewBinding.scalableTimeBar.setOnBarMoveListener(new ScalableTimebarView.OnBarMoveListener() {
            @Override
            public void onBarMove(long screenLeftTimeInMs, long screenRightTimeInMs, long
                    currentTimeInMs) {
                // During a drag only the label follows the cursor; the seek happens once the move
                // finishes.
                mViewBinding.tvPlaybackTime.setText(simpleDateFormat.format(currentTimeInMs));
            }

            @Override
            public void OnBarMoveFinish(long screenLeftTimeInMs, long screenRightTimeInMs, long
                    currentTimeInMs) {
                LogUtils.dTag("xtm", "user seek timeBar:" + DateTimeUtil.formatDateTime(currentTimeInMs));

                timeBarMoveByUser(currentTimeInMs);
            }
        });

        mViewBinding.btnZoomIn.setOnClickListener(v -> mViewBinding.scalableTimeBar.scaleByPressingButton(true));
        mViewBinding.btnZoomOut.setOnClickListener(v -> mViewBinding.scalableTimeBar.scaleByPressingButton(false));

        mViewBinding.btnPortraitShot.setOnClickListener(v -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }

            // The screenshot needs the storage permission group; the rationale always asks again,
            // and ScreenshotPermissionCallback does the work once it is granted.
            PermissionUtils.permission(PlaybackPlayerActivity.this, "android.permission-group.STORAGE")
                    .rationale(shouldRequest -> shouldRequest.again(true))
                    .callback(new ScreenshotPermissionCallback(PlaybackPlayerActivity.this))
                    .request();
        });

        mViewBinding.btnPortraitRecord.setOnClickListener(v -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }

            // A second press stops the running recording without asking for permission again.
            if (isRecording) {
                stopRecord();
            } else {
                PermissionUtils.permission(PlaybackPlayerActivity.this, "android.permission-group.STORAGE")
                        .rationale(shouldRequest -> shouldRequest.again(true))
                        .callback(new RecordPermissionCallback(PlaybackPlayerActivity.this))
                        .request();
            }
        });

        mViewBinding.btnPortraitPause.setOnClickListener(v -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }

            // Pause and resume act only on a ready player; isPause is flipped after the call, so
            // the next press does the opposite.
            if (mPlayer.getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            mViewBinding.scalableTimeBar.invalidate();
            if (!isPause) {
                mPlayer.pause();
                mViewBinding.btnPortraitPause.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_play), null, null);
                mViewBinding.btnPortraitPause.setText(R.string.btn_continue);
            } else {
                mPlayer.resume();
                mViewBinding.btnPortraitPause.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.btn_pause), null, null);
                mViewBinding.btnPortraitPause.setText(R.string.btn_pause);
            }

            isPause = !isPause;
        });

        mViewBinding.btnPortraitMute.setOnClickListener(v -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }

            // The icon shows the new state: unmuting sets the sound-on icon and muting sets the
            // sound-off icon.
            if (mPlayer.isMute()) {
                mViewBinding.btnPortraitMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sound_enable_icon), null, null);
                mPlayer.mute(false);
            } else {
                mViewBinding.btnPortraitMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sound_disable_icon), null, null);
                mPlayer.mute(true);
            }
        });

        // In full screen a tap on the video toggles the toolbar and the time bar through
        // showPtzView.
        mViewBinding.textureViewPlayer.setOnClickListener(v -> {
            if (isFullScreen) {
                showPtzView();
            }
        });

        mViewBinding.tvRecordDateChoice.setOnClickListener(v -> showRecordDateChoiceDialog());
        // throttleFirst drops further clicks arriving within 500 ms of a handled click.
        RxView.clicks(mViewBinding.btnPortraitDateChoice)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //快进
                                if (mDevice.getStatus() != 1) {
                                    Toast.makeText(PlaybackPlayerActivity.this, "设备离线！", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                if (mPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING
                                        || mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                                    // Speed cycles 1, 2, 4, 8, 16 and back: from index 4 the
                                    // increment gives 5, equal to the array length, so the index
                                    // wraps to 0.
                                    mPlaySpeedIndex++;
                                    if (mPlaySpeedIndex == mSpeedArray.length) {
                                        mPlaySpeedIndex = 0;
                                    }
                                    int speed = mSpeedArray[mPlaySpeedIndex];
                                    LVPlayerCode lvPlayerCode = mPlayer.setPlaybackSpeed(speed);

                                    mViewBinding.tvSpeedTips.setText(String.format(">> %dX", speed));
                                    speedHandler.removeCallbacksAndMessages(null);

                                    mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);

                                    // The speed tip is hidden at normal speed and shown at any
                                    // other rate.
                                    if (speed == 1) {
                                        mViewBinding.tvSpeedTips.setVisibility(View.GONE);
                                    } else {
                                        mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
                                    }

                                    // A non-zero player code is shown in the toast; the index and
                                    // the tip have already advanced.
                                    if (lvPlayerCode.getValue() != 0) {
                                        Toast.makeText(PlaybackPlayerActivity.this, "快进失败:[" + lvPlayerCode.getValue() + "]", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(PlaybackPlayerActivity.this, "视频准备中，请稍等...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
        mViewBinding.tvPlaybackTime.setOnClickListener(v -> {
            // Reads back the HH:mm:ss label, so its text must have three numeric parts separated
            // by colons or parseInt throws.
            String[] split = mViewBinding.tvPlaybackTime.getText().toString().split(":");
            int h = Integer.parseInt(split[0]);
            int m = Integer.parseInt(split[1]);
            int s = Integer.parseInt(split[2]);

            new TimeDialog.Builder(this)
                    .setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog1, hour, minute, second) -> {
                        Calendar instance = Calendar.getInstance();
                        // Applies the picked time to the shown day; Calendar months are 0-based,
                        // hence mPlayMonth - 1, and the milliseconds keep the value taken from
                        // getInstance.
                        instance.set(mPlayYear, mPlayMonth - 1, mPlayDay, hour, minute, second);
                        LogUtils.dTag("xtm", "seek by time:" + DateTimeUtil.formatDateTime(instance.getTimeInMillis()));

                        timeBarMoveByUser(instance.getTimeInMillis());

                        dialog1.dismiss();
                    })
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });
        mViewBinding.ivLastDay.setOnClickListener(v -> {
            // The current date fields are replaced by the shown day while the current time of day
            // is kept, then 24 h are subtracted; showSelectDayRecord reads only year, month and
            // day.
            Calendar instance = Calendar.getInstance();
            instance.set(mPlayYear, mPlayMonth - 1, mPlayDay);

            long time = instance.getTimeInMillis() - oneDay;
            instance.setTimeInMillis(time);
            showSelectDayRecord(instance);
        });
        mViewBinding.ivNextDay.setOnClickListener(v -> {
            // Same as the previous-day button, but adds 24 h.
            Calendar instance = Calendar.getInstance();
            instance.set(mPlayYear, mPlayMonth - 1, mPlayDay);

            long time = instance.getTimeInMillis() + oneDay;
            instance.setTimeInMillis(time);
            showSelectDayRecord(instance);
        });
        // An alarm from another day asks before switching, and switching resets mPlayStartTime, so
        // that day plays from its first record; an alarm on the shown day seeks straight to its
        // creation time.
        alarmMsgAdapter.setOnItemClick((view, position, dataDTO) -> {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(dataDTO.getGmtCreate());

            int playYear = instance.get(Calendar.YEAR);
            int playMonth = instance.get(Calendar.MONTH) + 1;
            int playDay = instance.get(Calendar.DAY_OF_MONTH);

            LogUtils.dTag("alarm", "-playYear:" + mPlayYear + ",-playMonth:" + mPlayMonth + ",-playDay:" + mPlayDay);
            LogUtils.dTag("alarm", "playYear:" + playYear + ",playMonth:" + playMonth + ",playDay:" + playDay);

            if (mPlayYear != playYear || mPlayMonth != playMonth || mPlayDay != playDay) {
                MessageDialog.show(PlaybackPlayerActivity.this, "提示", "是否跳转到今日(" + playYear + "年" + playMonth + "月" + playDay + "日)查看回放记录的报警信息?", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v1) -> {
                            baseDialog.doDismiss();

                            showSelectDayRecord(instance);
                            return false;
                        }).setOnCancelButtonClickListener((baseDialog, v1) -> {
                            baseDialog.doDismiss();
                            return false;
                        });
            } else {
                LogUtils.dTag(TAG, "onItemClick:" + DateTimeUtil.formatDateTime(instance.getTimeInMillis()));

                timeBarMoveByUser(instance.getTimeInMillis());
            }
        });
    }

    /**
     * Package-private so RecordPermissionCallback can call it after storage access is granted. It
     * records the playing stream into a new file in the video directory and starts the record
     * timer; if the directory cannot be created, nothing is recorded.
     */
    final void startRecord() {
        if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
            mViewBinding.btnPortraitRecord.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.record_ing_icon), null, null);
            recordVideoPath = DCIM_Util.getNowVideoFilePath();
            mPlayer.startRecordingContent(recordVideoPath);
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
     * Ends recording and resets the button and the timer, then announces the file with the
     * media_change_action broadcast and copies it to the album when a path was set.
     */
    private void stopRecord() {
        mPlayer.stopRecordingContent();
        isRecording = false;
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        mViewBinding.btnPortraitRecord.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.record_icon), null, null);
        ToastUtil.showShort("录制视频结束,请在主页-存储中查看");

        sendBroadcast(new Intent("media_change_action"));

        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath);
        }
    }

    /**
     * Shows the date picker with the days that have recordings, taken from loadRecordDate,
     * highlighted; confirming with a selection loads the first selected day.
     */
    private void showRecordDateChoiceDialog() {
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_layout, null, false);
        CalendarView calendarView = root.findViewById(R.id.calendar_view);
        calendarView.setCalendarOrientation(OrientationHelper.HORIZONTAL);
        calendarView.clearConnectedDays();
        if (mConnectedDays != null) {
            calendarView.addConnectedDays(mConnectedDays);
        }

        MessageDialog.show(this, "日期选择", "", "确定", "取消")
                .setCustomView(root)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
                        List<Calendar> selectedDates = calendarView.getSelectedDates();
                        if (selectedDates.size() > 0) {
                            Calendar calendar = selectedDates.get(0);
                            showSelectDayRecord(calendar);
                        }
                        return false;
                    }
                });
    }

    /**
     * Switches the shown day: updates the day fields and bounds, stops the player, searches the
     * day's records and loads its alarms; only year, month and day of the calendar are used.
     */
    private void showSelectDayRecord(Calendar calendar) {
        LogUtils.dTag("xtm", "用户选择了日期：" + calendar);
        mCalenderSelect = calendar;
        // Playback of the new day starts at its first record.
        mPlayStartTime = 0;

        mPlayYear = calendar.get(Calendar.YEAR);
        mPlayMonth = calendar.get(Calendar.MONTH) + 1;
        mPlayDay = calendar.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);

        mViewBinding.tvRecordDateChoice.setText("" + simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        // Keeps the old day's video from playing while the search runs; playRecord starts the new
        // day.
        mPlayer.stop();
        mViewModel.searchRecord(mIotIdList.get(0), panelDevice, mStartTime, mEndTime);

        queryTodayAlarmMsg(calendar);
    }

    /**
     * Seeks to an absolute time on the shown day; the request is ignored at or after the last
     * record end, and nothing happens when the day has no records. Example: 14:00:00 on the shown
     * day gives seekTimeMs 50,400,000.
     */
    private void timeBarMoveByUser(long currentTimeInMs) {
        if (currentTimeInMs >= mSeekMaxTimestamp) {
            Log.d(TAG, "seek out range, ignore");
            return;
        }

        if (recordDataList != null && recordDataList.size() > 0) {
            long dateTimeMillisAt0Hour = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
            long seekTimeMs = currentTimeInMs - dateTimeMillisAt0Hour;
            LogUtils.dTag(TAG, "beginTime:" + DateTimeUtil.formatDateTime(mStartTime)
                    + ",endTime:" + DateTimeUtil.formatDateTime(mEndTime)
                    + ",seek value:" + seekTimeMs
                    + ",current time:" + DateTimeUtil.formatDateTime(currentTimeInMs));
            // seekTo only works on a ready player. In any other state the day is reloaded from
            // the requested offset.
            if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                mPlayer.seekTo(seekTimeMs);
            } else {
                int startTime = (int) (mStartTime / 1000);
                int endTime = (int) (mEndTime / 1000);
                mPlayer.setDataSourceByLocalRecordTime(mIotIdList.get(0), startTime, endTime, seekTimeMs, 99);
                mPlayer.start();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // isFullScreen is set before the layout is built, so showPtzView takes the matching
        // branch; portrait restores the system UI and landscape hides it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);
            initPortLayoutView();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            initLandLayoutView();
        }
    }

    private void initLandLayoutView() {
        // Setting the flag to false before showPtzView makes that call show the toolbar and time
        // bar and schedule their hiding after 3.5 s.
        isShowOperationActionBar = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewGroup.LayoutParams layoutParams = mViewBinding.textureViewPlayer.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        mViewBinding.videoLoadingView.setLayoutParams(layoutParams);

        showPtzView();

        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) mViewBinding.textureViewPlayer.getLayoutParams();
        // Video and toolbar margins drop to 0, so the video fills the screen and the toolbar lies
        // over it.
        playerParams.topMargin = 0;
        mViewBinding.textureViewPlayer.setLayoutParams(playerParams);

        playerParams = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();

        playerParams.topMargin = 0;
        mViewBinding.mainToolbar.setLayoutParams(playerParams);

        mViewBinding.mainToolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initPortLayoutView() {
        // Cancels any pending auto-hide first, because that callback would otherwise hide the
        // toolbar and the time bar in portrait.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewGroup.LayoutParams layoutParams = mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.getScreenWidth(this);
        // Height is 9/16 of the screen width in integer maths: a 1080 px width gives 607 px.
        layoutParams.height = (int) ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        mViewBinding.videoLoadingView.setLayoutParams(layoutParams);

        showPtzView();

        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) mViewBinding.textureViewPlayer.getLayoutParams();
        // The video sits one title bar height below the top, and the toolbar gets the matching
        // negative margin.
        playerParams.topMargin = ScreenUtils.dpToPx(this, TITLE_BAR_SIZE);
        mViewBinding.textureViewPlayer.setLayoutParams(playerParams);

        playerParams = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();

        playerParams.topMargin = -ScreenUtils.dpToPx(this, TITLE_BAR_SIZE);
        mViewBinding.mainToolbar.setLayoutParams(playerParams);

        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * 根据是否全屏调整控制区的展示
     */
    private void showPtzView() {
        mViewBinding.scalableTimeBar.requestLayout();
        int timeBarWidth = mViewBinding.scalableTimeBar.getLayoutParams().width;

        LogUtils.dTag("ptz", "isFullScreen:" + isFullScreen + ",timeBarWidth:" + timeBarWidth);

        // The date row, the alarm list and the video controls are shown only in portrait.
        mViewBinding.llVideoControl.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        mViewBinding.llAlarmRootView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.llControlRootView.getLayoutParams();

        if (isFullScreen) {
            ViewGroup.LayoutParams scalableTimeBarLayoutParams = mViewBinding.scalableTimeBar.getLayoutParams();
            scalableTimeBarLayoutParams.width = (int) ScreenUtils.getScreenWidth(PlaybackPlayerActivity.this);
            mViewBinding.scalableTimeBar.setLayoutParams(scalableTimeBarLayoutParams);
            // addRule with 0 removes a rule; in full screen the control area is pinned to the
            // bottom of the video instead of sitting below it.
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, mViewBinding.textureViewPlayer.getId());
            //切换标题栏的显示状态，显示后3.5秒自动隐藏
            hideActionBarHandler.removeCallbacksAndMessages(null);
            // The removeCallbacksAndMessages call above cancels an older hide, so each show gets
            // the full 3.5 s before hiding again.
            if (isShowOperationActionBar) {
                isShowOperationActionBar = false;
                showToolbarView(false);
                mViewBinding.scalableTimeBar.setVisibility(View.GONE);
            } else {
                showToolbarView(true);
                mViewBinding.scalableTimeBar.setVisibility(View.VISIBLE);
                isShowOperationActionBar = true;
                hideActionBarHandler.postDelayed(() -> {
                    isShowOperationActionBar = false;
                    showToolbarView(false);
                    mViewBinding.scalableTimeBar.setVisibility(View.GONE);
                }, 3500);
            }
        } else {
            // Portrait: the bar and the toolbar are always visible, and the controls sit below the
            // video down to the bottom of the parent.
            mViewBinding.scalableTimeBar.setVisibility(View.VISIBLE);
            showToolbarView(true);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.BELOW, mViewBinding.textureViewPlayer.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        mViewBinding.llControlRootView.setLayoutParams(layoutParams);
    }

    /**
     * 控制顶部标题栏的展示
     *
     * @param isShow 是否显示
     */
    private void showToolbarView(boolean isShow) {
        if (isShow) {
            // The toolbar is detached before it is added again, because a view that already has a
            // parent cannot be added a second time; addView places it last in rootView, above the
            // video.
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            mViewBinding.rootView.addView(mViewBinding.mainToolbar);
        } else {
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back in full screen rotates to portrait instead of leaving.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the player stopped in onStop and fetches the days with recordings, initialising
        // the panel device first when needed.
        mPlayer.start();

        if (panelDevice.isInit()) {
            loadRecordDate();
        } else {
            panelDevice.init(this, (b, o) -> {
                if (b) {
                    loadRecordDate();
                } else {
                    Toast.makeText(this, "物模型初始化失败:" + o.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 获取有视频录制的日期
     */
    private void loadRecordDate() {
        LogUtils.dTag("xtm", "panelDevice is init...");

        // Builds the record-date request XML, wraps it for the device channel and sends it over
        // the private protocol through the panel device; the reply arrives as a
        // RecordDateResponse.
        NetSDK_RecordList netSDK_RecordList = new NetSDK_RecordList();
        String reqXml = netSDK_RecordList.makeDateReqXml();
        LogUtils.dTag("xtm", "reqXml:" + reqXml);

        String system_control_messages = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE", Defines.CMD_GET_RECORD_FILE_LIST, reqXml);
        PrivateProtocolUtil.p2PSendXml(panelDevice, system_control_messages.getBytes(), Defines.CMD_GET_RECORD_FILE_LIST, (isSuccess, data) -> {
            if (isSuccess) {
                RecordDateResponse recordDateResponse = (RecordDateResponse) data;
                if (recordDateResponse == null) {
                    Toast.makeText(this, "录像获取为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<RecordDateResponse.RecordDate> dateList = recordDateResponse.dateList;
                // An empty reply leaves the calendar highlights unchanged.
                if (dateList == null || dateList.size() == 0) {
                    return;
                }

                // The TreeSet removes duplicates and keeps the days sorted; utcTime is in seconds
                // and is stored as milliseconds for the calendar.
                Set<Long> days = new TreeSet<>();
                for (int i = 0; i < dateList.size(); i++) {
                    Log.d("xtm", "==>" + dateList.get(i).dateStr);
                    days.add(dateList.get(i).utcTime * 1000L);
                }

                // The first reply creates the highlight set, passing one color for all three
                // arguments; later replies, e.g. after each onStart, add their days to the same
                // set.
                if (mConnectedDays == null) {
                    int color = getResources().getColor(R.color.rec_date_color);
                    mConnectedDays = new ConnectedDays(days, color, color, color);
                } else {
                    //避免把原来的mConnectedDays对象覆盖了
                    mConnectedDays.getDays().addAll(days);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Resumes playback paused in onPause and redraws the bar.
        mPlayer.resume();
        mViewBinding.scalableTimeBar.invalidate();
    }


    @Override
    protected void onPause() {
        super.onPause();

        mPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping playback also ends any running recording, so the file is finished and copied to
        // the album.
        mPlayer.stop();

        if (isRecording) {
            stopRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player and removes pending ticks, so timerRun no longer touches the views.
        mPlayer.release();

        timerHandler.removeCallbacksAndMessages(null);
    }


}
