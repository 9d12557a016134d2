/*
 * Plays back one day of recordings from a two-channel device on two players kept in step, with a
 * scrollable time ruler, a calendar of days that hold recordings, and a paged alarm list for the
 * same day. At startup the device is read from the intent and a panel connection is opened that
 * fetches the recording dates. The day bounds are then set and the day's records and alarms are
 * queried; both players start when the record list arrives. A one-second timer maps the first
 * player's position onto the day to move the ruler cursor and the clock, while seeks, day changes
 * and alarm taps go through seekTo or a new record search. Portrait and landscape each rebuild the
 * root ConstraintLayout by hand, and landscape adds a small player that can be dragged.
 */
package com.bravavio.ac18pro.module.gun_ball_playback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPlaybackGunBallBinding;
import com.bravavio.ac18pro.module.gun_ball_playback.adapter.AlarmMsgGunBallAdapter;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackViewModel;
import com.bravavio.ac18pro.util.bitmap.BitmapUtil;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView;
import com.bravavio.ac18pro.view.playback_gun_ball_view.OnZoomableTextureListenerAdapter;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.selection.BaseSelectionManager;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.jalvolix.scheduletimeruler.ScaleTimeRulerView;
import com.jalvolix.scheduletimeruler.TimeRulerView;
import com.jalvolix.scheduletimeruler.model.CardModel;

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
 * Screen that applies every pause, mute, speed, seek, snapshot and record action to both channel
 * players together; pause, mute, speed, snapshot and record first check that the device status is
 * 1 and toast otherwise.
 */
public class PlayBackGunBallActivity extends BaseActivity<ActivityPlaybackGunBallBinding, PlayBackGunBallViewModel> {

    public static final String TAG = PlayBackGunBallActivity.class.getSimpleName();
    /**
     * Milliseconds in 24 hours (24 × 3600 × 1000 = 86,400,000), used by the previous-day and
     * next-day buttons to step the selected date.
     */
    private long oneDay = 24 * 3600 * 1000;
    /**
     * Period of the playback clock tick in milliseconds; timerRun reposts itself with this delay.
     */
    private static final int TIMER_RATE = 1000;
    /**
     * Extra keys shared by both startActivity overloads and initData; the device extra must be a
     * Serializable CommonDevice whose channel list has at least two entries.
     */
    private final static String titleIntentKey = "title";
    private final static String deviceIntentKey = "device";
    private final static String startTimeIntentKey = "startTime";
    /**
     * Handler for the landscape auto-hide; switchOpBar and showTitleBar clear its pending
     * callbacks before anything else.
     */
    private Handler showOpBarHandler = new Handler();
    /**
     * Ruler segments in milliseconds built by playThisDayVideo; the record observer clears it
     * before each rebuild.
     */
    List<CardModel> recordDataViewList = new ArrayList<>();
    /**
     * Latest segment end on the ruler, in milliseconds; seeks at or beyond it are ignored. It is 0
     * until a non-empty record list is processed, so every seek made before then is dropped.
     */
    long mSeekMaxTimestamp = 0;
    /**
     * Opens playback with no start time, so initCurrentData uses today and playRecord starts at
     * the first record of the day.
     */
    public static void startActivity(Context context, String str, CommonDevice commonDevice){
        Intent intent = new Intent(context,PlayBackGunBallActivity.class);
        intent.putExtra(titleIntentKey,str);
        intent.putExtra(deviceIntentKey,commonDevice);
        context.startActivity(intent);
    }
    /**
     * Opens playback at startTime in epoch milliseconds; that time picks the day shown and is
     * where both players begin.
     */
    public static void startActivity(Context context, String str, CommonDevice commonDevice,long startTime){
        Intent intent = new Intent(context,PlayBackGunBallActivity.class);
        intent.putExtra(titleIntentKey,str);
        intent.putExtra(deviceIntentKey,commonDevice);
        intent.putExtra(startTimeIntentKey,startTime);
        context.startActivity(intent);
    }
    /**
     * Runs the record search for device1 only; the list it returns is given to both players.
     */
    private CardPlaybackViewModel cardPlaybackViewModel;
    private AlarmMsgGunBallAdapter alarmMsgAdapter;
    private List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList;
    /**
     * Ruler zoom counter; each zoom-in click adds one and sets the scale to ten times the counter,
     * so the first click from 100 gives 101 × 10 = 1010.
     */
    private int scaleValue = 100;
    /**
     * Iot ids of both channels, sent together so one alarm query covers both players.
     */
    private List<String> mIotIdList = new ArrayList<>();
    /**
     * Playback speeds for the speed button; starting at index 0, successive taps give 2, 4, 8, 16
     * and then wrap to 1.
     */
    private int[] mSpeedArray = {1,2,4,8,16};
    private int mPlaySpeedIndex = 0;
    /**
     * Connection to the parent device; used for the recording-date request and passed to every
     * record search.
     */
    private PanelDevice panelDevice;
    /**
     * Requested start time from the intent, or 0. showSelectDayRecord resets it to 0, so any later
     * day begins at its first record.
     */
    private long mPlayStartTime;
    /**
     * Currently selected day; the date dialog preselects it, and initCurrentData moves it to
     * mPlayStartTime when that is nonzero.
     */
    private Calendar mCalenderSelect;
    private IosLoadingDialog iosLoadingDialog;
    /**
     * Runs the timerRun chain; initRecordTime clears the old handler's callbacks before replacing
     * it, which stops the previous chain.
     */
    private Handler timerHandler;
    /**
     * Formats the playback clock as HH:mm:ss. It is created in initRecordTime, which must run
     * before the cursor listener, the timer or the time dialog read the clock text.
     */
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatChoiceDate;
    /**
     * Alarm page index and page size passed to loadWarningMsg.
     */
    private int pageNo = 0;
    private final int pageSize = 20;
    /**
     * Chooses whether an alarm result is appended to the adapter or replaces its data.
     */
    private boolean isLoadMore = false;
    /**
     * Hides the portrait control bar three seconds after it is shown.
     */
    Handler videoControlHandler = new Handler();
    /**
     * The smaller player in landscape, which dispatchTouchEvent lets the user drag; it is cleared
     * to null when the screen returns to portrait.
     */
    private GunBallPlayBackPlayerView canDragGunBallPlayerView;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_playback_gun_ball;
    }

    @Override
    protected Class<PlayBackGunBallViewModel> getViewModel() {
        return PlayBackGunBallViewModel.class;
    }

    private CommonDevice mCommonDevice;
    /**
     * First and second entries of the parent's channel list; player 1 shows device1 and player 2
     * shows device2.
     */
    private CommonDevice device1,device2;
    /**
     * Days that hold recordings, marked in the date dialog's calendar; created by the first date
     * response and extended by later ones.
     */
    private ConnectedDays mConnectedDays;

    /**
     * Reads the device and the optional start time, then initialises the panel device. Its
     * callback finishes the screen on failure or requests the recording dates on success.
     * initPortLayoutView and initCurrentData are called straight after init returns, not from
     * inside its callback.
     */
    @Override
    protected void initData() {
        // The cast requires the extra to be a CommonDevice, and the two get calls below need a
        // channel list of at least two entries.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(deviceIntentKey);
        device1 = (CommonDevice) mCommonDevice.getChannelList().get(0);
        device2 = (CommonDevice) mCommonDevice.getChannelList().get(1);
        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName());
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        mPlayStartTime = getIntent().getLongExtra(startTimeIntentKey,0);
        cardPlaybackViewModel = new CardPlaybackViewModel();
        alarmMsgAdapter = new AlarmMsgGunBallAdapter();
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);
        mCalenderSelect = Calendar.getInstance();
        panelDevice.init(this, (isSuccess, data) -> {
            if (!isSuccess) {
                ToastTools.showWarningTips(this, "数据异常！", 0);
                finish();
            }else{
                loadRecordDate();
            }
        });
        initPortLayoutView();
        initCurrentData();
    }

    /**
     * Asks the device which days hold recordings, over the private protocol on its channel number,
     * and merges those days into mConnectedDays for the calendar dialog. A null response shows a
     * toast; an empty date list or a failed send leaves the calendar marks as they were.
     */
    private void loadRecordDate() {
        LogUtils.dTag("xtm","panelDevice is init...");
        String reqXml = new NetSDK_RecordList().makeDateReqXml();
        LogUtils.dTag("xtm","reqXml:"+reqXml);
        // Wraps the date request XML in a system control message for CMD_GET_RECORD_FILE_LIST on
        // this device's channel.
        String messageStr = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", Defines.CMD_GET_RECORD_FILE_LIST,reqXml);
        PrivateProtocolUtil.p2PSendXml(panelDevice,messageStr.getBytes(), Defines.CMD_GET_RECORD_FILE_LIST, (isSuccess,data) -> {
            if(isSuccess){
                RecordDateResponse recordDateResponse = (RecordDateResponse) data;
                if(recordDateResponse == null){
                    Toast.makeText(PlayBackGunBallActivity.this, "录像获取为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<RecordDateResponse.RecordDate> dateList = recordDateResponse.dateList;
                if(dateList == null || dateList.size() == 0){
                    return;
                }
                // TreeSet keeps the days sorted and drops duplicate timestamps.
                Set<Long> days = new TreeSet<>();
                for (int i=0;i<dateList.size();i++){
                    Log.d("xtm","==>"+dateList.get(i).dateStr);
                    // Multiplying by 1000L turns the seconds value into milliseconds in long
                    // arithmetic, so large epoch values do not overflow int.
                    days.add(dateList.get(i).utcTime * 1000L);
                }
                // All three colours are rec_date_color. Later responses add to the existing day
                // set instead of replacing it.
                if(mConnectedDays == null){
                    int rec_date_color = getResources().getColor(R.color.rec_date_color);
                    mConnectedDays = new ConnectedDays(days,rec_date_color,rec_date_color,rec_date_color);
                }else{
                    mConnectedDays.getDays().addAll(days);
                }
            }
        });
    }

    /**
     * Sets up the selected day and starts the first loads. A nonzero start time moves the
     * selection to that day; then the day bounds, the alarm query, player binding, the loading
     * dialog, the ruler range and the record search follow. initRecordTime must come first because
     * the ruler, the date label and searchRecord use the mStartTime, mEndTime and formatters it
     * sets.
     */
    private void initCurrentData() {
        if(mPlayStartTime != 0){
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }
        initRecordTime(mCalenderSelect);
        queryTodayAlarmMsg(mCalenderSelect);
        // Keeps the screen on while playback is open.
        AppUtils.keepScreenOn(this,true);
        initPlayer();

        if(iosLoadingDialog == null){
            iosLoadingDialog = new IosLoadingDialog(this);
            iosLoadingDialog.setCancelable(false);
        }

        mCommonDevice.getIotId();
        mIotIdList.add(device1.getIotId());
        mIotIdList.add(device2.getIotId());
        // The ruler starts at one-hour units across the selected day, with the cursor at the day
        // start until records arrive.
        mViewBinding.scalableTimeBar.setScaleLevel(ScaleTimeRulerView.Level.LEVEL_UNIT_1_HOUR);
        mViewBinding.scalableTimeBar.setRange(mStartTime,mEndTime);
        mViewBinding.scalableTimeBar.setCursorTimeValue(mStartTime);

        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        // Searches device1 over the whole day; the result arrives through getRecordListSuccess or
        // getRecordListFailed.
        cardPlaybackViewModel.searchRecord(device1.getIotId(),panelDevice,mStartTime,mEndTime);
    }
    /**
     * Wires the results. A record list resets the seek limit and the ruler, then plays the day if
     * it has records, and a failure shows a toast. Both record outcomes dismiss the loading dialog
     * if it is showing. Alarm results replace or append the adapter data and toggle the empty
     * view, and both alarm outcomes end the refresh and load-more animations.
     */
    @Override
    protected void registerViewModelObserver() {
        cardPlaybackViewModel.getRecordListSuccess.observe(this,playBackRecord -> {
            // Reset before the rebuild, so a day with no records leaves every seek ignored.
            mSeekMaxTimestamp = 0;
            recordDataList = playBackRecord.getData().getRecordList();
            // The old day's segments are cleared here because playThisDayVideo only appends.
            recordDataViewList.clear();
            LogUtils.dTag(TAG,"时间轴："+ DateTimeUtil.formatDateTime(mStartTime) + " to " +DateTimeUtil.formatDateTime(mEndTime));
            mViewBinding.scalableTimeBar.setRange(mStartTime,mEndTime);
            mViewBinding.scalableTimeBar.setCursorTimeValue(mStartTime);
            if (recordDataList != null && recordDataList.size() > 0) {
                playThisDayVideo(recordDataList);
            }else {
                ToastUtil.showShort("当前没有可回放的视频！");
            }

            if(iosLoadingDialog != null && iosLoadingDialog.isShowing()){
                iosLoadingDialog.dismiss();
            }
        });
        cardPlaybackViewModel.getRecordListFailed.observe(this,errorMsg -> {
            ToastUtil.showShort("获取点播列表失败["+errorMsg
            +"]");
            if(iosLoadingDialog != null && iosLoadingDialog.isShowing()){
                iosLoadingDialog.dismiss();
            }
        });

        // A null or empty page clears the list and shows the empty view on a fresh load, but only
        // shows a toast on a load-more.
        mViewModel.getAlarmEventListSuccess.observe(this, alarmItems -> {
            if (alarmItems != null && alarmItems.getData() != null && alarmItems.getData().size() > 0) {
                if (isLoadMore) {
                    alarmMsgAdapter.loadMoreData(alarmItems.getData());
                } else {
                    alarmMsgAdapter.setData(alarmItems.getData());
                    showEmptyView(false);
                }
            } else {
                if (isLoadMore) {
                    Toast.makeText(PlayBackGunBallActivity.this, "暂无更多报警信息", Toast.LENGTH_SHORT).show();
                } else {
                    alarmMsgAdapter.setData(new ArrayList<>());
                    showEmptyView(true);
                }
            }
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
        });
        // A failure keeps the alarms already shown and shows the empty view only when the adapter
        // holds none.
        mViewModel.getAlarmEventListFailed.observe(this, errorMsg -> {
            ToastUtil.showShort("获取报警消息失败["+errorMsg
                    +"]");
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
        });
    }

    private void showEmptyView(boolean isShow) {
        mViewBinding.emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    /**
     * Loads alarms for both channels from the start of c's day to the bound after it, one page of
     * pageSize from pageNo. It returns at once unless the device status is 1, so an offline device
     * leaves the alarm list as it was.
     */
    private void queryTodayAlarmMsg(Calendar c) {
        if (mCommonDevice.getStatus() != 1) {
            return;
        }
        int nowYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (March gives 2), so adding 1 gives the 1–12 month that the
        // rest of this class passes to DateTimeUtil.
        int nowMonth = c.get(Calendar.MONTH) + 1;
        int nowDay = c.get(Calendar.DAY_OF_MONTH);
        // Starts only the refresh animation; the alarm observers call finishRefresh to end it.
        mViewBinding.refreshLayout.autoRefreshAnimationOnly();
        mIotIdList.clear();
        mIotIdList.add(device1.getIotId());
        mIotIdList.add(device2.getIotId());
        mViewModel.loadWarningMsg(mIotIdList,
              DateTimeUtil.getDateTimeMillisAt0Hour(nowYear,nowMonth, nowDay),
                DateTimeUtil.getDateTimeMillisNext24Hour(nowYear,nowMonth, nowDay)
                ,pageNo, pageSize);
    }
    /**
     * Binds each player view to its channel, then rebuilds the portrait layout again.
     */
    private void initPlayer() {
        mViewBinding.gunBallPlayerView1.setCurrentDevice(this,device1);
        mViewBinding.gunBallPlayerView2.setCurrentDevice(this,device2);
        initPortLayoutView();
    }


    /**
     * 获取播放录像时间
     */
    private int mPlayYear, mPlayMonth, mPlayDay;
    /**
     * Bounds of the selected day in epoch milliseconds, from DateTimeUtil's 0-hour and
     * next-24-hour helpers. They set the ruler range and the record search window, and timerRun
     * stops playback once the clock reaches mEndTime.
     */
    private long mStartTime, mEndTime;
    /**
     * Stores the day from c along with its millisecond bounds. It removes every pending tick of
     * the old timer handler before creating a new one, so no earlier timerRun chain keeps running,
     * and it rebuilds both date formatters.
     */
    private void initRecordTime(Calendar c) {
        //设置回放时间
        mPlayYear = c.get(Calendar.YEAR);
        mPlayMonth = c.get(Calendar.MONTH)+1;
        mPlayDay = c.get(Calendar.DAY_OF_MONTH);
        //设置录像时间
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);

        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        timerHandler = new Handler();
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormatChoiceDate = new SimpleDateFormat("yyyy/MM/dd");
    }

    /**
     * Registers every control. Touching the ruler sets isTimeBarPause so the timer stops moving
     * the cursor, and when scrolling stops playback resumes and both players seek to the cursor. A
     * tap on a player toggles the control bar in portrait. In landscape, a tap on the big player
     * toggles the op bars and a tap on the small one swaps the sizes.
     */
    @Override
    protected void initListener() {
        // The back arrow leaves the screen in portrait and only returns to portrait from
        // landscape, the same as onBackPressed.
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                finish();
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        mViewBinding.tvFullScreen.setOnClickListener(v -> {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        mViewBinding.scalableTimeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In landscape any ruler touch shows the op bars and restarts their five-second
                // hide delay.
                if (isFullScreen) {
                    switchOpBar(true);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTimeBarPause = true;
                }
                // Returning false lets the ruler handle the touch itself.
                return false;
            }
        });
        mViewBinding.scalableTimeBar.setOnCursorListener(new TimeRulerView.OnCursorListener() {

            @Override
            public void onProgressChanged(long cursorTimeValue) {
                LogUtils.dTag("timeBar", "---onBarMove----" + DateTimeUtil.formatDateTime(cursorTimeValue));
                mViewBinding.tvPlaybackTime.setText(simpleDateFormat.format(cursorTimeValue));
            }
        });
        mViewBinding.scalableTimeBar.setOnScrollListener(new TimeRulerView.OnScrollListener() {
            //滚动状态 0 表示滚动停止
            @Override
            public void onScrollStateChanged(int newState) {
                LogUtils.dTag("timeBar", "onScrollStateChanged---" + newState + ",isTimeBarPause:" + isTimeBarPause);
                // State 0 means scrolling stopped. isTimeBarPause is cleared first so the timer
                // resumes cursor updates; the seek is skipped while a zoom button is pressed or
                // the ruler reports a pointer count other than one.
                if (newState == 0) {
                    isTimeBarPause = false;
                    if (mViewBinding.btnZoomIn.isPressed()
                            || mViewBinding.btnZoomOut.isPressed()
                            || mViewBinding.scalableTimeBar.getPointCount() != 1) {
                        return;
                    }
                    // Clears pause and restarts the timer with a fresh one-second delay before
                    // seeking to the cursor.
                    isPause = false;
                    startTimerTask();
                    LogUtils.dTag("timeBar", "---OnBarMoveFinish----" + DateTimeUtil.formatDateTime(mViewBinding.scalableTimeBar.getCursorTimeValue()));
                    timeBarMoveByUser(mViewBinding.scalableTimeBar.getCursorTimeValue());
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });
        mViewBinding.gunBallPlayerView1.getZoomableTextureView().setOnZoomableTextureListener(new OnZoomableTextureListenerAdapter(){
            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView view, MotionEvent e) {
                if (isFullScreen) {
                    int play1Width = mViewBinding.gunBallPlayerView1.getWidth();
                    int play2Width = mViewBinding.gunBallPlayerView2.getWidth();
                    // Width tells which player is the big one: a tap on the big one toggles the op
                    // bars, and a tap on the small one makes player 1 the big one.
                    if(play1Width > play2Width){
                        boolean isShowOpBar = mViewBinding.toolbar.getVisibility() == View.VISIBLE;
                        switchOpBar(!isShowOpBar);
                    }
                    else{
                        switchPlayerBiggerLayout(true);
                    }
                } else {
                    handlerPlayerViewClick();
                }
                return super.onSingleTapConfirmed(view, e);
            }
        });
        mViewBinding.gunBallPlayerView2.getZoomableTextureView().setOnZoomableTextureListener(new OnZoomableTextureListenerAdapter(){
            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView view, MotionEvent e) {
                if (isFullScreen) {
                    int play2Width = mViewBinding.gunBallPlayerView2.getWidth();
                    int play1Width = mViewBinding.gunBallPlayerView1.getWidth();
                    // Mirror of player 1's handler: a tap on the small player 2 makes it the big
                    // one.
                    if(play2Width > play1Width){
                        boolean isShowOpBar = mViewBinding.toolbar.getVisibility() == View.VISIBLE;
                        switchOpBar(!isShowOpBar);
                    }
                    else{
                        switchPlayerBiggerLayout(false);
                    }
                } else {
                    handlerPlayerViewClick();
                }
                return super.onSingleTapConfirmed(view, e);
            }
        });
        mViewBinding.llScreenShot.setOnClickListener(v -> {
            //截图
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both players must be STATE_READY; otherwise the tap does nothing.
            if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_READY
            && mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
                XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request((permissions, allGranted) -> {
                            if (allGranted) {
                                boolean existsDir = FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir());
                                if (existsDir) {
                                    //保存路径
                                    String screenshotPath = DCIM_Util.getNowPicFilePath();
                                    //获取截图
                                    Bitmap bitmap1 = mViewBinding.gunBallPlayerView1.getPlayer().snapShot();
                                    Bitmap bitmap2 = mViewBinding.gunBallPlayerView2.getPlayer().snapShot();
                                    // The two snapshots are merged top to bottom into one JPEG. If
                                    // either snapshot is null, nothing is saved and no toast
                                    // appears.
                                    if(bitmap1 != null && bitmap2 != null){
                                        Bitmap bitmap = BitmapUtil.mergeBitmap_TB(bitmap1, bitmap2, true);
                                        // The image is written to the app's picture path first,
                                        // then copied to the album and announced with the
                                        // media_change_action broadcast.
                                        boolean ret = ImageUtils.save(bitmap, screenshotPath, Bitmap.CompressFormat.JPEG);
                                        if(ret){
                                            //提示
                                            Toast.makeText(PlayBackGunBallActivity.this, "截屏成功，可返回到主页‘存储’查看详情！", Toast.LENGTH_SHORT).show();
                                            //保存截图
                                            SaveUtils.saveImgFileToAlbum(PlayBackGunBallActivity.this, screenshotPath);
                                            //刷新媒体
                                            sendBroadcast(new Intent("media_change_action"));
                                        }
                                    }
                                } else {
                                    Toast.makeText(this, "截屏失败![文件夹创建失败]", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // When permission is denied, a dialog offers to open this app's
                                // system settings page.
                                TipDialogs.showQuestionDialog(PlayBackGunBallActivity.this, "温馨提示", "此次操作需要文件访问权限！", "去开启", (dialog, which) -> {
                                    //引导用户到设置中去进行设置
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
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
        mViewBinding.llRecord.setOnClickListener(v -> {
            //录像
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_READY
            && mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
                // isRecording is set only after startRecord's permission and directory steps
                // succeed, so a failed start makes the next tap try to start again.
                if(isRecording){
                    stopRecord();
                }else{
                    startRecord();
                }
            }
        });
        mViewBinding.btnZoomIn.setOnClickListener(v -> {
            // Zoom-in raises scaleValue by one per click; zoom-out sets the ruler scale to 10f
            // without changing scaleValue.
            scaleValue++;
            mViewBinding.scalableTimeBar.setScale(scaleValue * 10f);
        });
        mViewBinding.btnZoomOut.setOnClickListener(v -> {
            mViewBinding.scalableTimeBar.setScale(10f);
        });
        mViewBinding.llPause.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mViewBinding.gunBallPlayerView1.isVideoReady() && mViewBinding.gunBallPlayerView2.isVideoReady()) {
                // Redraws the ruler, then pauses or resumes both players together and swaps the
                // button's icon level and label.
                mViewBinding.scalableTimeBar.invalidate();
                if (!isPause) {
                    mViewBinding.gunBallPlayerView1.pause();
                    mViewBinding.gunBallPlayerView2.pause();
                    mViewBinding.ivPause.setImageLevel(1);
                    mViewBinding.tvPause.setText(R.string.btn_continue);
                } else {
                    mViewBinding.gunBallPlayerView1.resume();
                    mViewBinding.gunBallPlayerView2.resume();
                    mViewBinding.ivPause.setImageLevel(0);
                    mViewBinding.tvPause.setText(R.string.btn_pause);
                }
                isPause = !isPause;
            }
        });
        mViewBinding.llMute.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both players are unmuted only when both are muted; any other mix mutes both, so they
            // always end in the same state.
            if (mViewBinding.gunBallPlayerView1.getPlayer().isMute() && mViewBinding.gunBallPlayerView2.getPlayer().isMute()) {
                mViewBinding.ivMute.setImageLevel(0);
                mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
                mViewBinding.gunBallPlayerView2.getPlayer().mute(false);
            } else {
                mViewBinding.ivMute.setImageLevel(1);
                mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
                mViewBinding.gunBallPlayerView2.getPlayer().mute(true);
            }
        });
        // throttleFirst lets the first click through and drops others within 500 ms, so a double
        // tap changes the speed once. The work is posted to the UI thread because it touches
        // views.
        RxView.clicks(mViewBinding.llSpeedUp)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCommonDevice.getStatus() != 1) {
                                    Toast.makeText(PlayBackGunBallActivity.this, "设备离线！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // A player counts as ready when it is buffering or when
                                // isVideoReady returns true.
                                boolean videoReady = mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_BUFFERING
                                        || mViewBinding.gunBallPlayerView1.isVideoReady();
                                boolean videoReady2 = mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() == LVPlayerState.STATE_BUFFERING
                                        || mViewBinding.gunBallPlayerView2.isVideoReady();
                                if (videoReady && videoReady2) {
                                    // Example: from index 4 (16x), adding one gives 5, the array
                                    // length, so the index wraps to 0 and playback returns to 1x.
                                    mPlaySpeedIndex++;
                                    if(mPlaySpeedIndex == mSpeedArray.length){
                                        mPlaySpeedIndex = 0;
                                    }
                                    int speed = mSpeedArray[mPlaySpeedIndex];
                                    LVPlayerCode result1 = mViewBinding.gunBallPlayerView1.getPlayer().setPlaybackSpeed(speed);
                                    LVPlayerCode result2 = mViewBinding.gunBallPlayerView2.getPlayer().setPlaybackSpeed(speed);
                                    mViewBinding.gunBallPlayerView1.getTvSpeedTips().setText(String.format(">> %dX", speed));
                                    mViewBinding.gunBallPlayerView1.getTvSpeedTips().setVisibility(View.VISIBLE);
                                    mViewBinding.gunBallPlayerView2.getTvSpeedTips().setText(String.format(">> %dX", speed));
                                    mViewBinding.gunBallPlayerView2.getTvSpeedTips().setVisibility(View.VISIBLE);
                                    // At 1x the speed tip is hidden on both players; at other
                                    // speeds it is shown.
                                    if (speed == 1) {
                                        mViewBinding.gunBallPlayerView1.getTvSpeedTips().setVisibility(View.GONE);
                                        mViewBinding.gunBallPlayerView2.getTvSpeedTips().setVisibility(View.GONE);
                                    } else {
                                        mViewBinding.gunBallPlayerView1.getTvSpeedTips().setVisibility( View.VISIBLE);
                                        mViewBinding.gunBallPlayerView2.getTvSpeedTips().setVisibility(View.VISIBLE);
                                    }
                                    // A nonzero code from either player shows a toast.
                                    if (result1.getValue()!=0||result2.getValue()!=0) {
                                        Toast.makeText(PlayBackGunBallActivity.this, String.format("快进失败:[%s]", result1.getValue()), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });

                    }
                });
        mViewBinding.tvPlaybackTime.setOnClickListener(v -> {
            // Parses the displayed clock to preset the time picker, so "09:30:15" gives 9, 30 and
            // 15; the text must hold three colon-separated integers.
            String[] time = mViewBinding.tvPlaybackTime.getText().toString().split(":");
            int h = Integer.parseInt(time[0]);
            int m = Integer.parseInt(time[1]);
            int s = Integer.parseInt(time[2]);
            TimeDialog.Builder dataBuilder = new TimeDialog.Builder(PlayBackGunBallActivity.this);
            dataBuilder.setHour(h)
                    .setMinute(m)
                    .setSecond(s)
                    .setListener((dialog, hour, minute, second) -> {
                        // Builds the picked time on the selected day; set leaves the millisecond
                        // field at its value from getInstance.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(mPlayYear
                                ,mPlayMonth-1,mPlayDay,
                                hour, minute, second);
                        LogUtils.dTag("xtm", "seek by time:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                        timeBarMoveByUser(calendar.getTimeInMillis());
                        dialog.dismiss();
                    }).setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        });

        mViewBinding.tvRecordDateChoice.setOnClickListener(v -> {
            showRecordDateChoiceDialog();
        });
        mViewBinding.ivLastDay.setOnClickListener(v -> {
            // A local Calendar for the selected date at the current time of day, moved back
            // 86,400,000 ms; showSelectDayRecord then reads its date fields.
            Calendar mCalenderSelect = Calendar.getInstance();
            mCalenderSelect.set(mPlayYear,mPlayMonth-1,mPlayDay);
            long lastOneDayTimestamp = mCalenderSelect.getTimeInMillis() - oneDay;
            mCalenderSelect.setTimeInMillis(lastOneDayTimestamp);
            showSelectDayRecord(mCalenderSelect);
        });
        mViewBinding.ivNextDay.setOnClickListener(v -> {

            // Same as the previous-day button, but moves forward one day.
            Calendar mCalenderSelect = Calendar.getInstance();
            mCalenderSelect.set(mPlayYear,mPlayMonth-1,mPlayDay);
            long nextOneDayTimestamp = mCalenderSelect.getTimeInMillis() + oneDay;
            mCalenderSelect.setTimeInMillis(nextOneDayTimestamp);
            showSelectDayRecord(mCalenderSelect);
        });
        // A tap on an alarm from the selected day seeks both players to the alarm's creation time.
        // An alarm from another day asks first, then loads that day, which starts at its first
        // record rather than at the alarm time.
        alarmMsgAdapter.setOnItemClick((view, position, data) -> {
            // 跳转到报警消息所在时间，播放录像
            Calendar calendar = Calendar.getInstance();
            // getGmtCreate is treated as epoch milliseconds.
            calendar.setTimeInMillis(data.getGmtCreate());
            int playYear = calendar.get(Calendar.YEAR);
            int playMonth = calendar.get(Calendar.MONTH) + 1;
            int playDay = calendar.get(Calendar.DAY_OF_MONTH);
            LogUtils.dTag("alarm",
                    "-playYear:" + mPlayYear + ","
                    + "-playMonth:" + mPlayMonth + ","
                    + "-playDay:" + mPlayDay
            );
            LogUtils.dTag("alarm",
                    "playYear:" + playYear + ","
                            + "playMonth:" + playMonth + ","
                            + "playDay:" + playDay
            );
            if (mPlayYear == playYear
                    && mPlayMonth == playMonth
                    && mPlayDay == playDay
            ) {
                LogUtils.dTag(TAG, "onItemClick:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                // Pause is cleared before seeking, but the seek is still dropped if the time is at
                // or past mSeekMaxTimestamp.
                isPause = false;
                timeBarMoveByUser(calendar.getTimeInMillis());
            }else{
                MessageDialog.show(this,
                        "提示",
                                "是否跳转到今日(" + playYear + "年" + playMonth + "月" + playDay + "日)查看回放记录的报警信息?",
                                "确定",
                                "取消"
                ).setOnOkButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    showSelectDayRecord(calendar);
                    return false;
                }).setOnCancelButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    return false;
                });
            }
        });
    }

    /**
     * Shows a calendar dialog with the recording days marked and the current selection toggled on.
     * Confirming with a selected day loads that day; confirming with no selection does nothing.
     */
    private void showRecordDateChoiceDialog() {
        View calenderViewRoot = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_layout, null, false);
        CalendarView calenderView = calenderViewRoot.findViewById(R.id.calendar_view);

        calenderView.setCalendarOrientation(0);

        // The view is inflated fresh each time, and mConnectedDays stays null until a date
        // response arrives, in which case no days are marked.
        calenderView.clearConnectedDays();
        if(mConnectedDays != null){
            calenderView.addConnectedDays(mConnectedDays);
        }

        Day day = new Day(mCalenderSelect);

        BaseSelectionManager selectionManager =calenderView.getSelectionManager();

// Select specific day
        selectionManager.toggleDay(day);
        MessageDialog.show(this,
                "日期选择",
                "",
                "确定",
                "取消"
        ).setCustomView(calenderViewRoot)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        List<Calendar> selectedDates = calenderView.getSelectedDates();
                        if(selectedDates.size()>0){
                            Calendar calender = selectedDates.get(0);
                            showSelectDayRecord(calender);
                        }
                        return false;
                    }
                });
    }

    /**
     * Switches playback to calendar's day. It stores the day, drops any requested start time,
     * recomputes the bounds and the label, stops both players, shows the loading dialog, and
     * reruns the record search and the alarm query. The record observer then restarts playback
     * from the day's first record and dismisses the dialog.
     */
    private void showSelectDayRecord(Calendar calendar) {
        LogUtils.dTag("xtm","用户选择了日期："+calendar);
        mCalenderSelect = calendar;
        mPlayStartTime = 0;
        mPlayYear = calendar.get(Calendar.YEAR);
        mPlayMonth = calendar.get(Calendar.MONTH)+1;
        mPlayDay = calendar.get(Calendar.DAY_OF_MONTH);
        //设置录像时间
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
        mViewBinding.tvRecordDateChoice.setText("" + simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        mViewBinding.gunBallPlayerView1.getPlayer().stop();
        mViewBinding.gunBallPlayerView2.getPlayer().stop();
        // The dialog is shown only if it is not already showing; every record success or failure
        // dismisses it.
        if(iosLoadingDialog!= null && !iosLoadingDialog.isShowing()){
            iosLoadingDialog.show();
        }
        cardPlaybackViewModel.searchRecord(device1.getIotId(),panelDevice,mStartTime,mEndTime);
        queryTodayAlarmMsg(calendar);
    }

    /**
     * Playback start in epoch milliseconds, chosen by playRecord; onStart and onStop treat a
     * positive value as meaning playback has started before.
     */
    long currentTime;
    /**
     * Shows the landscape bars and schedules them to hide after 5000 ms, or hides them at once.
     * Clearing the handler first means each call restarts the delay, so repeated touches keep the
     * bars up.
     */
    private void switchOpBar(boolean show) {
        LogUtils.dTag(TAG, "----switchOpBar-------");
        showOpBarHandler.removeCallbacksAndMessages(null);
        if (show) {
            showOpBar();
            showOpBarHandler.postDelayed(() -> {
                hideOpBar();
            }, 5000);
        } else {
            hideOpBar();
        }
    }
    /**
     * Makes the toolbar and control bar visible and reattaches the time bar at the bottom and the
     * control bar above it if hideOpBar or a layout rebuild removed them. The rootHasChildView
     * checks stop a view from being added to a parent it already has.
     */
    private void showOpBar() {
        LogUtils.dTag(TAG, "==showOpBar");
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
        mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
        // The date row stays hidden in landscape.
        mViewBinding.llDateSelect.setVisibility(View.GONE);

        ConstraintLayout root = mViewBinding.clRootView;
        if (!rootHasChildView(root, mViewBinding.llTimeBarLayout)) {
            ConstraintLayout.LayoutParams toolbarParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            toolbarParams.bottomToBottom = root.getId();
            toolbarParams.leftToLeft = root.getId();
            toolbarParams.rightToRight = root.getId();
            mViewBinding.llTimeBarLayout.setLayoutParams(toolbarParams);
            root.addView(mViewBinding.llTimeBarLayout);
        }
        if (!rootHasChildView(root, mViewBinding.llVideoControl)) {
            ConstraintLayout.LayoutParams toolbarParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            toolbarParams.bottomToTop = mViewBinding.llTimeBarLayout.getId();
            toolbarParams.leftToLeft = root.getId();
            toolbarParams.rightToRight = root.getId();
            mViewBinding.llVideoControl.setLayoutParams(toolbarParams);
            root.addView(mViewBinding.llVideoControl);
        }
    }
    /**
     * Checks by identity over the root's direct children only.
     */
    private boolean rootHasChildView(ViewGroup root, View childView) {
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = root.getChildAt(i);
            if (childAt == childView) {
                return true;
            }
        }
        return false;
    }
    /**
     * Hides the toolbar, control bar and date row, and detaches the time bar and control bar from
     * the root; any exception from removal is ignored.
     */
    private void hideOpBar() {
        LogUtils.dTag(TAG, "==hideOpBar");
        mViewBinding.toolbar.setVisibility(View.GONE);
        mViewBinding.llVideoControl.setVisibility(View.GONE);
        mViewBinding.llDateSelect.setVisibility(View.GONE);
        ConstraintLayout root = mViewBinding.clRootView;
        try {
            root.removeView(mViewBinding.llTimeBarLayout);
        } catch (Exception e) {
        }
        try {
            root.removeView(mViewBinding.llVideoControl);
        } catch (Exception e) {
        }
    }

    /**
     * True in landscape and set only by onConfigurationChanged; it switches how taps, back presses
     * and drags are handled.
     */
    private boolean isFullScreen;

    /**
     * Portrait tap handling: toggles the control bar, and when showing it, hides it again after
     * three seconds. Clearing the handler first drops any earlier pending hide.
     */
    private void handlerPlayerViewClick() {
        videoControlHandler.removeCallbacksAndMessages(null);
        if (mViewBinding.llVideoControl.getVisibility() == View.VISIBLE) {
            mViewBinding.llVideoControl.setVisibility(View.GONE);
        } else {
            mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
            videoControlHandler.postDelayed(() -> mViewBinding.llVideoControl.setVisibility(View.GONE), 3 * 1000);
        }
    }

    /**
     * Rebuilds the landscape root with the chosen player filling it and the other pinned top-left,
     * 160 px down, at a quarter of the screen width and height, then adds the toolbar back.
     * removeAllViews also detaches the op bars until showOpBar adds them again.
     */
    private void switchPlayerBiggerLayout(boolean play1ChangeBigger) {
        LogUtils.dTag(TAG, "----switchPlayerBiggerLayout-------"+play1ChangeBigger);
        ConstraintLayout root = mViewBinding.clRootView;
        root.removeAllViews();
        int playWidth = (int) ScreenUtils.getScreenWidth(this);
        int playHeight = (int) ScreenUtils.getScreenHeight(this);
        if(play1ChangeBigger){
            //视频布局
            ConstraintLayout.LayoutParams play1Params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            play1Params.topToTop = root.getId();
            play1Params.leftToLeft = root.getId();
            play1Params.rightToRight = root.getId();
            play1Params.bottomToBottom = root.getId();

            mViewBinding.gunBallPlayerView1.setLayoutParams(play1Params);
            root.addView(mViewBinding.gunBallPlayerView1);

            // Example: a 2400 × 1080 screen gives a small player of 600 × 270.
            ConstraintLayout.LayoutParams play2Params = new ConstraintLayout.LayoutParams(playWidth/4, playHeight/4);
            play2Params.topToTop = root.getId();
            play2Params.leftToLeft = root.getId();
            play2Params.topMargin = 160;
            mViewBinding.gunBallPlayerView2.setLayoutParams(play2Params);
            root.addView(mViewBinding.gunBallPlayerView2);
        }else{
            //视频布局
            ConstraintLayout.LayoutParams play2Params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            play2Params.topToTop = root.getId();
            play2Params.leftToLeft = root.getId();
            play2Params.rightToRight = root.getId();
            play2Params.bottomToBottom = root.getId();

            mViewBinding.gunBallPlayerView2.setLayoutParams(play2Params);
            root.addView(mViewBinding.gunBallPlayerView2);

            ConstraintLayout.LayoutParams play1Params = new ConstraintLayout.LayoutParams(playWidth/4, playHeight/4);
            play1Params.topToTop = root.getId();
            play1Params.leftToLeft = root.getId();
            play1Params.topMargin = 160;
            mViewBinding.gunBallPlayerView1.setLayoutParams(play1Params);
            root.addView(mViewBinding.gunBallPlayerView1);
        }

        addOpLayoutView(root);
        // The widths are read in a post, after layout has measured the new sizes, so the smaller
        // player becomes the drag target.
        mViewBinding.gunBallPlayerView1.post(new Runnable() {
            @Override
            public void run() {
                if(mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth()){
                    canDragGunBallPlayerView = mViewBinding.gunBallPlayerView1;
                }else{
                    canDragGunBallPlayerView = mViewBinding.gunBallPlayerView2;
                }
            }
        });
    }

    /**
     * Pins the toolbar across the top with the full-screen background and a white back icon; it is
     * added last so it draws above the players.
     */
    private void addOpLayoutView(ConstraintLayout root) {
        //顶部功能条布局
        ConstraintLayout.LayoutParams toolbarParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarParams.topToTop = root.getId();
        toolbarParams.leftToLeft = root.getId();
        toolbarParams.rightToRight = root.getId();
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.toolbar.setLayoutParams(toolbarParams);
        root.addView(mViewBinding.toolbar);
    }
    /**
     * Seeks both players to currentTime within the record list. A time at or after
     * mSeekMaxTimestamp is logged and ignored, and so is any seek made before a non-empty record
     * list has arrived.
     */
    private void timeBarMoveByUser(long currentTime) {
        if(currentTime >= mSeekMaxTimestamp){
            Log.d(TAG,"seek out range, ignore");
            return;
        }
        if (recordDataList != null && recordDataList.size() > 0) {
                mViewBinding.gunBallPlayerView1.seekTo(recordDataList,currentTime);
                mViewBinding.gunBallPlayerView2.seekTo(recordDataList,currentTime);
        }
    }

    /**
     * 播放录像
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        //处理当前天的视频列表
        long latestBeginTime = mStartTime/1000;
        long latestEndTime = latestBeginTime;
        long tempEndTime = 0;
        for (int i=0;i<recordList.size();i++) {
            PlayBackRecord.DataDTO.RecordListDTO dataDTO = recordList.get(i);
            if(dataDTO.getEndTime() < latestBeginTime){
                continue;
            }
            // Only the first list entry is clamped to begin at the day start, so a recording that
            // began the previous day is drawn from midnight; setBeginTime changes the same record
            // object that the players later receive.
            if(i== 0){
                long beginTimeSec = dataDTO.getBeginTime() * 1000L;
                if(beginTimeSec < mStartTime){
                    dataDTO.setBeginTime((int) (mStartTime/1000));
                }
            }
            if (dataDTO.getEndTime() > latestEndTime) {
                latestEndTime = dataDTO.getEndTime();
            }
            CardModel cardModel = new CardModel("", ""
                    , ((long) dataDTO.getBeginTime()) * 1000
                    , ((long) dataDTO.getEndTime()) * 1000,
                    R.color.colorRecordGreen, 0, 0);
            Log.d(TAG,"time seg: "+DateTimeUtil.formatDateTime(cardModel.getStartTime()) + "-->"
            +DateTimeUtil.formatDateTime( cardModel.getEndTime())+
                    ",recordListDTO.Type="+dataDTO.getType());
            // A segment that starts within 5000 ms of the previous end is pulled back to that end
            // to close small gaps. For example, a previous end of 10:00:00 and a start of 10:00:03
            // leave a 3000 ms gap, so the segment starts at 10:00:00. tempEndTime starts at 0, so
            // the first segment of a real date is not moved.
            if(Math.abs(cardModel.getStartTime() - tempEndTime) < 5000){
                cardModel.setStartTime(tempEndTime);
            }
            tempEndTime = cardModel.getEndTime();
            // Types 1 and 2 are drawn red and every other type green.
            if(dataDTO.getType() == 1 || dataDTO.getType() == 2){
                cardModel.setBackground(R.color.colorRecordRed);
            }else{
                cardModel.setBackground(R.color.colorRecordGreen);
            }
            recordDataViewList.add(cardModel);
            // Tracks the latest segment end as the seek limit, taken before the last segment is
            // shortened below.
            if(cardModel.getEndTime() > mSeekMaxTimestamp){
                mSeekMaxTimestamp = cardModel.getEndTime();
            }
        }
        if(recordDataViewList != null && recordDataViewList.size() > 0) {
            CardModel recentCard = recordDataViewList.get(recordDataViewList.size() - 1);
            // The last segment ends one second earlier on the ruler only; mSeekMaxTimestamp keeps
            // its full end.
            recentCard.setEndTime(recentCard.getEndTime() - 1000);
        }
        for (int i=0;i<recordDataViewList.size();i++){
            CardModel cardModel = recordDataViewList.get(i);
            LogUtils.dTag("djw","视频片段【"+DateTimeUtil.formatDateTime(cardModel.getStartTime())
                    +"---"+DateTimeUtil.formatDateTime((cardModel.getEndTime()))
            );
        }
        // The ruler receives all segments at once, and then playback starts.
        if (recordList!= null && recordList.size() > 0) {
            mViewBinding.scalableTimeBar.setData(recordDataViewList);
            playRecord(recordList);
        }
        else {
            ToastUtil.showShort("未查询到可回放的记录！");
        }
    }
    /**
     * Picks the start time: the first record's begin time in seconds × 1000 when no start time was
     * requested, otherwise mPlayStartTime. Both players start there from the same record list, and
     * the clock timer begins one second later.
     */
    private void playRecord(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        if (mPlayStartTime == 0) {
            PlayBackRecord.DataDTO.RecordListDTO dataDTO = recordList.get(0);
            currentTime = ((long) dataDTO.getBeginTime()) * 1000;
        }else{
            currentTime = mPlayStartTime;
        }
        LogUtils.dTag("timeBar", "---playRecord----scalableTimeBar.setCurrentTimeInMillisecond:" + DateTimeUtil.formatDateTime(currentTime+mPlayStartTime));
        mViewBinding.scalableTimeBar.setCursorTimeValue(currentTime+mPlayStartTime);
        mViewBinding.gunBallPlayerView1.start(recordDataList,currentTime);
        mViewBinding.gunBallPlayerView2.start(recordDataList,currentTime);
        startTimerTask();
    }
    /**
     * Clears any pending tick before posting, so only one timerRun chain runs at a time.
     */
    private void startTimerTask() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }
    /**
     * Every second, while playback is not paused, player 1 is ready and the ruler is not being
     * touched, the clock is derived from player 1's position added to the selected day's start;
     * for example, 3,600,000 ms gives 01:00:00. At or past mEndTime both players pause and stop
     * and the button shows continue; otherwise it shows pause. The ruler cursor, both players'
     * current time and the clock text are then updated.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            if (!isPause
                    && mViewBinding.gunBallPlayerView1.isVideoReady()
                    && !isTimeBarPause
            ) {
                Calendar c = Calendar.getInstance();
                // Only player 1's position is read; player 2 receives the same derived time.
                long currentPositionMs = mViewBinding.gunBallPlayerView1.getPlayer().getCurrentPositionMs();
                LogUtils.dTag("timeBar","---playRecord----timerRun:getCurrentPositionMs:"+currentPositionMs);
                long dateTimeMillisAt0Hour = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
                long realTimeMillisecond = dateTimeMillisAt0Hour + currentPositionMs;
                c.setTimeInMillis(realTimeMillisecond);
                long cTimeMillis = c.getTimeInMillis();
                if(cTimeMillis >= mEndTime){
                    isPause = true;
                    mViewBinding.gunBallPlayerView1.pause();;
                    mViewBinding.gunBallPlayerView2.pause();;
                    mViewBinding.gunBallPlayerView1.stop();
                    mViewBinding.gunBallPlayerView2.stop();
                    mViewBinding.ivPause.setImageLevel(1);
                    mViewBinding.tvPause.setText(R.string.btn_continue);
                }else{
                    mViewBinding.ivPause.setImageLevel(0);
                    mViewBinding.tvPause.setText(R.string.btn_pause);
                }
                LogUtils.dTag("timeBar", "---playRecord----timerRun:"+ DateTimeUtil.formatDateTime(c.getTimeInMillis()));
                mViewBinding.scalableTimeBar.setCursorTimeValue(c.getTimeInMillis());
                mViewBinding.gunBallPlayerView1.setCurrentTime(c.getTimeInMillis());
                mViewBinding.gunBallPlayerView2.setCurrentTime(c.getTimeInMillis());
                mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(c.getTime()));

            }
            // The tick reposts itself even when it skips the update, so the chain runs until its
            // callbacks are removed.
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };

    /**
     * isPause follows the pause button. isTimeBarPause is set when the ruler is touched and
     * cleared when scrolling stops, and it blocks cursor updates in between.
     */
    private boolean isPause;
    private boolean isTimeBarPause;
    /**
     * 全屏通知
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Portrait restores the system UI and the stacked layout and clears the drag target.
        // Landscape hides the system UI, builds the full-screen layout and picks the narrower
        // player as the drag target.
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            isFullScreen = false;
            StatusBarUtil.showSystemUI(PlayBackGunBallActivity.this);
            initPortLayoutView();
            canDragGunBallPlayerView = null;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(PlayBackGunBallActivity.this);
            initLandLayoutView();
            // The widths are read right away, before a new layout pass; when they are equal,
            // player 2 is chosen.
            if(mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth()){
                canDragGunBallPlayerView = mViewBinding.gunBallPlayerView1;
            }else{
                canDragGunBallPlayerView = mViewBinding.gunBallPlayerView2;
            }
        }
    }
    /**
     * Back from landscape rotates to portrait instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            //退出播放
            finish();
        }
    }
    /**
     * Rebuilds the portrait root from top to bottom: the toolbar, two 16:9 players at full screen
     * width, the control bar laid over player 2's bottom edge, the time bar, and the alarm list
     * filling the rest. Every view is re-added with fresh constraints after removeAllViews, so the
     * order of the addView calls also sets the drawing order.
     */
    private void initPortLayoutView() {
        ConstraintLayout root = mViewBinding.clRootView;
        root.removeAllViews();
        showTitleBar();
        ConstraintLayout.LayoutParams toolbarParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarParams.topToTop = root.getId();
        toolbarParams.leftToLeft = root.getId();
        toolbarParams.rightToRight = root.getId();
        mViewBinding.toolbar.setLayoutParams(toolbarParams);
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        root.addView(mViewBinding.toolbar);

        //视频布局
        int playWidth = (int) ScreenUtils.getScreenWidth(this);
        // Example: a 1080 px wide screen gives (1080 × 9) / 16f = 607.5, which truncates to 607.
        int playHeight = (int) ((playWidth * 9) / 16f);
        ConstraintLayout.LayoutParams play1Params = new ConstraintLayout.LayoutParams(playWidth, playHeight);
        play1Params.topToBottom = mViewBinding.toolbar.getId();
        play1Params.leftToLeft = root.getId();
        play1Params.rightToRight = root.getId();
        mViewBinding.gunBallPlayerView1.setLayoutParams(play1Params);
        root.addView(mViewBinding.gunBallPlayerView1);

        ConstraintLayout.LayoutParams play2Params = new ConstraintLayout.LayoutParams(playWidth, playHeight);
        play2Params.topToBottom = mViewBinding.gunBallPlayerView1.getId();
        play2Params.leftToLeft = root.getId();
        play2Params.rightToRight = root.getId();
        mViewBinding.gunBallPlayerView2.setLayoutParams(play2Params);
        root.addView(mViewBinding.gunBallPlayerView2);

        //播放控制栏
        ConstraintLayout.LayoutParams llVideoControlParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llVideoControlParams.bottomToBottom = mViewBinding.gunBallPlayerView2.getId();
        llVideoControlParams.leftToLeft = root.getId();
        llVideoControlParams.rightToRight = root.getId();
        mViewBinding.llVideoControl.setLayoutParams(llVideoControlParams);
        // Partly transparent so the video shows through beneath it.
        mViewBinding.llVideoControl.setAlpha(0.7f);
        root.addView(mViewBinding.llVideoControl);
        // Hides the control bar three seconds after the layout is built.
        videoControlHandler.postDelayed(() -> mViewBinding.llVideoControl.setVisibility(View.GONE), 3 * 1000);

        mViewBinding.llDateSelect.setVisibility(View.VISIBLE);

        //时间轴布局
        ConstraintLayout.LayoutParams llTimeBarLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llTimeBarLayoutParams.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        llTimeBarLayoutParams.leftToLeft = root.getId();
        llTimeBarLayoutParams.rightToRight = root.getId();
        mViewBinding.llTimeBarLayout.setLayoutParams(llTimeBarLayoutParams);
        root.addView(mViewBinding.llTimeBarLayout);

        // A height of 0 with top and bottom constraints makes the alarm area fill the space
        // between the time bar and the root's bottom.
        ConstraintLayout.LayoutParams llAlarmRootViewParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        llAlarmRootViewParams.topToBottom = mViewBinding.llTimeBarLayout.getId();
        llAlarmRootViewParams.leftToLeft = root.getId();
        llAlarmRootViewParams.rightToRight = root.getId();
        llAlarmRootViewParams.bottomToBottom = root.getId();
        mViewBinding.llAlarmRootView.setLayoutParams(llAlarmRootViewParams);
        root.addView(mViewBinding.llAlarmRootView);

    }

    /**
     * Cancels any pending landscape auto-hide so it cannot hide the portrait toolbar, then shows
     * the toolbar.
     */
    private void showTitleBar() {
        showOpBarHandler.removeCallbacksAndMessages(null);
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the landscape layout: player 1 fills the root, player 2 sits top-left at a quarter of
     * the screen width and height just below the toolbar, then the toolbar is added and the op
     * bars are shown for five seconds.
     */
    private void initLandLayoutView() {
        ConstraintLayout root = mViewBinding.clRootView;
        root.removeAllViews();
        //视频布局
        int playWidth = (int) ScreenUtils.getScreenWidth(this);
        int playHeight = (int) ScreenUtils.getScreenHeight(this);
        ConstraintLayout.LayoutParams play1Params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        play1Params.topToTop = root.getId();
        play1Params.leftToLeft = root.getId();
        play1Params.rightToRight = root.getId();
        play1Params.bottomToBottom = root.getId();

        mViewBinding.gunBallPlayerView1.setLayoutParams(play1Params);
        root.addView(mViewBinding.gunBallPlayerView1);

        ConstraintLayout.LayoutParams play2Params = new ConstraintLayout.LayoutParams(playWidth/4, playHeight/4);
        play2Params.topToTop = mViewBinding.gunBallPlayerView1.getId();
        play2Params.leftToLeft = root.getId();
        // Uses the toolbar's last measured height plus 10 px so the small player starts below the
        // bar.
        play2Params.topMargin = mViewBinding.toolbar.getHeight() + 10;
        mViewBinding.gunBallPlayerView2.setLayoutParams(play2Params);
        root.addView(mViewBinding.gunBallPlayerView2);

        addOpLayoutView(root);

        //mViewBinding.llTimeBarLayout、mViewBinding.llVideoControl由showOpBar唤起
        switchOpBar(true);

    }
    /**
     * Restarts both players at currentTime after the screen returns to the foreground, but only
     * when a record list exists, a start time has been chosen, and neither player is STATE_READY.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(recordDataList != null && currentTime > 0 &&
                (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY
                        && mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() != LVPlayerState.STATE_READY)){
            mViewBinding.gunBallPlayerView1.start(recordDataList,currentTime);
            mViewBinding.gunBallPlayerView2.start(recordDataList,currentTime);
        }
    }

    /**
     * Ends any recording so its files are copied to the album, then stops both players if playback
     * had begun; onStart restarts them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(isRecording){
            stopRecord();
        }
        if(recordDataList != null && currentTime > 0){
            mViewBinding.gunBallPlayerView1.stop();
            mViewBinding.gunBallPlayerView2.stop();
        }
    }
    /**
     * Last raw touch point and the change since it, used to drag the small player.
     */
    float downX;
    float downY;
    int moveX;
    int moveY;
    /**
     * In landscape, watches every touch before the views receive it. A down inside the small
     * player's window bounds starts a drag, each move shifts the player by the change since the
     * last point and resets that point, and an up ends the drag. The event is always passed on, so
     * taps and ruler touches still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(isFullScreen){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:{
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    moveX = 0;
                    moveY = 0;
                    int[] outLocation = new int[2];
                    // Entering landscape always sets canDragGunBallPlayerView together with
                    // isFullScreen.
                    canDragGunBallPlayerView.getLocationInWindow(outLocation);
                    // The bounds are exclusive on every side; raw screen coordinates are compared
                    // with the window location.
                    if(downX > outLocation[0] && downX < outLocation[0] + (canDragGunBallPlayerView.getWidth())){
                        if(downY > outLocation[1] && downY < outLocation[1] + (canDragGunBallPlayerView.getHeight())){
                            isPressSmallPlayer = true;
                        }else{
                            isPressSmallPlayer = false;
                        }
                    }else{
                        isPressSmallPlayer = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:{
                    isPressSmallPlayer = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE:{
                    float moveToX = ev.getRawX();
                    float moveToY = ev.getRawY();
                    moveX = (int) (moveToX - downX);
                    moveY = (int) (moveToY - downY);
                    if(isPressSmallPlayer){
                        updateSmallPlayerPosition(moveX,moveY);
                        // Resetting the anchor makes each move apply only the new change; for
                        // example, moves to +5 and then +12 px apply 5 and then 7.
                        downX = moveToX;
                        downY = moveToY;
                    }
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    boolean isPressSmallPlayer = false;
    /**
     * Adds the changes to the drag target's top and left margins and reapplies the params, so the
     * view follows the finger.
     */
    private void updateSmallPlayerPosition(int moveX, int moveY){
        ConstraintLayout.LayoutParams play1Params = (ConstraintLayout.LayoutParams) canDragGunBallPlayerView.getLayoutParams();
        int lastMarginTop = play1Params.topMargin;
        int lastMarginLeft = play1Params.leftMargin;
        play1Params.topMargin = (int) (lastMarginTop + moveY);
        play1Params.leftMargin = (int) (lastMarginLeft + moveX);
        LogUtils.dTag("drag","mx="+moveX+",my="+moveY+",topMargin="+play1Params.topMargin+",leftMargin="+play1Params.leftMargin);
        canDragGunBallPlayerView.setLayoutParams(play1Params);
    }

    /**
     * True from a successful startRecord until stopRecord.
     */
    private boolean isRecording = false;
    /**
     * Stops recording on both players, resets the icon and both record timers, broadcasts
     * media_change_action, and copies each non-empty recorded path to the album.
     */
    private void stopRecord(){
        mViewBinding.gunBallPlayerView1.getPlayer().stopRecordingContent();
        mViewBinding.gunBallPlayerView2.getPlayer().stopRecordingContent();
        mViewBinding.ivRecord.setImageLevel(0);
        ToastUtil.showShort("录制视频结束,请在主页-存储中查看");
        sendBroadcast(new Intent("media_change_action"));
        mViewBinding.gunBallPlayerView1.getRecordTimerView().setVisibility(View.GONE);
        mViewBinding.gunBallPlayerView1.getRecordTimerView().stop();
        mViewBinding.gunBallPlayerView2.getRecordTimerView().setVisibility(View.GONE);
        mViewBinding.gunBallPlayerView2.getRecordTimerView().stop();
        isRecording = false;
        if(!TextUtils.isEmpty(recordVideoPath1)){
            SaveUtils.saveVideoToAlbum(this,recordVideoPath1);
        }
        if(!TextUtils.isEmpty(recordVideoPath2)){
            SaveUtils.saveVideoToAlbum(this,recordVideoPath2);
        }
    }
    private String recordVideoPath1;
    private String recordVideoPath2;
    /**
     * Once write permission is granted and the video directory exists, starts recording each
     * player to its own file and shows both record timers. A directory failure resets the timers
     * and the flag, and a denial offers the settings dialog.
     */
    private void startRecord(){
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> {
                    if (allGranted) {
                        boolean existsDir = FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir());
                        if (existsDir) {
                            mViewBinding.ivRecord.setImageLevel(1);
                            // Each player gets its own path from getNowVideoFilePath.
                            recordVideoPath1 = DCIM_Util.getNowVideoFilePath();
                            recordVideoPath2 = DCIM_Util.getNowVideoFilePath();
                            mViewBinding.gunBallPlayerView1.getPlayer().startRecordingContent(recordVideoPath1);
                            mViewBinding.gunBallPlayerView2.getPlayer().startRecordingContent(recordVideoPath2);
                            mViewBinding.gunBallPlayerView1.getRecordTimerView().setVisibility(View.VISIBLE);
                            mViewBinding.gunBallPlayerView1.getRecordTimerView().start();
                            mViewBinding.gunBallPlayerView2.getRecordTimerView().setVisibility(View.VISIBLE);
                            mViewBinding.gunBallPlayerView2.getRecordTimerView().start();
                            isRecording = true;
                        } else {
                            ToastUtil.showShort("录制失败！[文件创建出错]");
                            isRecording = false;
                            mViewBinding.gunBallPlayerView1.getRecordTimerView().setVisibility(View.GONE);
                            mViewBinding.gunBallPlayerView1.getRecordTimerView().stop();
                            mViewBinding.gunBallPlayerView2.getRecordTimerView().setVisibility(View.GONE);
                            mViewBinding.gunBallPlayerView2.getRecordTimerView().stop();
                        }
                    } else {
                        TipDialogs.showQuestionDialog(PlayBackGunBallActivity.this, "温馨提示", "此次操作需要文件访问权限！", "去开启", (dialog, which) -> {
                            //引导用户到设置中去进行设置
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }, "取消", (dialog, which) -> {
                            dialog.dismiss();
                            ToastUtil.showShort("需要内存卡权限！");
                        });
                    }
                });
    }
    /**
     * Removes the clock timer's pending ticks before releasing both players, so no later tick
     * reads a released player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        //销毁播放器
        mViewBinding.gunBallPlayerView1.release();
        mViewBinding.gunBallPlayerView2.release();
    }

}
