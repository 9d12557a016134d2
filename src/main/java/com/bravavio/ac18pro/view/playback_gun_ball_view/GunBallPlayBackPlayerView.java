/*
 * Plays recorded video of one device channel from a chosen time through an LVVodPlayer drawn into
 * a zoomable texture view, and shows loading, offline, no-recording and error states over it.
 * setCurrentDevice must run first: it builds the player and its listeners, and until then start
 * and seekTo only show a toast. seekTo maps the requested time onto the day's record list and
 * passes the result to start, which sets the player's source to a day range at a millisecond
 * offset. Player errors schedule start again on the main-thread handler until retryCount runs out;
 * after that, tapping the error text retries. The completion listener shows no-recording once
 * currentTime reaches the end of the last record.
 */
package com.bravavio.ac18pro.view.playback_gun_ball_view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackFragment;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.view.live_player_view.CustomZoomableTextureView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.framework.common_lib.util.LogUtils;

import java.util.List;

/**
 * 枪机/球机通道回播播放视图
 */
public class GunBallPlayBackPlayerView extends RelativeLayout {

    /**
     * Retries left after player errors. It starts at RE_CONNECT_TIMES (10), and only seekTo
     * restores it; with 10, ten failures each schedule a retry and the eleventh shows the error
     * text.
     */
    private int retryCount = RE_CONNECT_TIMES;
    private Handler handler;
    private ProgressBar pdLiveDataLoading;
    private TextView tvLiveViewNoVideo,tvSpeedTips;
    private ConstraintLayout clPlayer0;
    private ImageView ivGunBallState;

    private LVVodPlayer mPlayer;
    private CustomZoomableTextureView textureView;

    private CommonDevice commonDevice;
    private static final int RE_CONNECT_TIMES = 10;
    private String ERROR = "播放出错，点击重试！";
    private Context context;
    private boolean isVideoReady;//视频是否准备就绪
    /**
     * Playback position in milliseconds, compared against record times in seconds multiplied by
     * 1000; retries restart from here.
     */
    private long currentTime;
    private CustomRecordTimerView recordTimerView;
    public static final String TAG = GunBallPlayBackPlayerView.class.getSimpleName();

    public CustomZoomableTextureView getZoomableTextureView() {
        return textureView;
    }

    private boolean fullScreen = false;
    private boolean isShowToolbar = false;
    Handler showBarHandler = new Handler(Looper.getMainLooper());
    /**
     * The day's records, taken to be in time order: seekTo and the completion listener treat index
     * 0 as the earliest and the last index as the latest.
     */
    private List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList;

    public GunBallPlayBackPlayerView(Context context) {
        super(context);
        initSome(context);
    }

    public GunBallPlayBackPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSome(context);
    }

    public GunBallPlayBackPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome(context);
    }

    private void initSome(Context context) {
        initView(context);
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initView(Context context) {
        View liveViewLayout = LayoutInflater.from(context).inflate(R.layout.playback_gun_ball_player_layout, this, true);
        textureView = liveViewLayout.findViewById(R.id.textureView00);
        clPlayer0 = liveViewLayout.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = liveViewLayout.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = liveViewLayout.findViewById(R.id.pdLiveDataLoading00);
        recordTimerView = liveViewLayout.findViewById(R.id.recordTimerView);
        tvSpeedTips = liveViewLayout.findViewById(R.id.tvSpeedTips);
        ivGunBallState = liveViewLayout.findViewById(R.id.ivGunBallState);

        // Only the retry error text reacts; the offline and no-recording messages ignore taps. A
        // tap does not restore retryCount, so a further failure shows the error again at once.
        tvLiveViewNoVideo.setOnClickListener(v -> {
            //视频错误后点击重试
            if (tvLiveViewNoVideo.getVisibility() == VISIBLE && ERROR.equals(tvLiveViewNoVideo.getText().toString())) {
                retryRePlay();
            }
        });
        // Main-thread handler holding at most one pending retry, because onError clears it before
        // posting.
        handler = new Handler(Looper.getMainLooper());

        // Even an empty click listener makes the texture view clickable.
        textureView.setOnClickListener(v -> {
        });

    }

    /**
     * Must be called before start or seekTo; each call builds a new player for the device.
     */
    public void setCurrentDevice(Context context, CommonDevice commonDevice) {
        this.context = context;
        this.commonDevice = commonDevice;
        initPlayer(context, commonDevice);
    }

    /**
     * Stores the list and time for later retries, hides the message, then stops the player and
     * sets it to the new source.
     */
    public void start(List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList, long currentTime) {
        this.recordFileList = recordFileList;
        this.currentTime = currentTime;
        LogUtils.dTag(TAG, "-----start:" + DateTimeUtil.formatDateTime(currentTime));
        tvLiveViewNoVideo.setVisibility(GONE);
        if (commonDevice != null && mPlayer != null) {
            mPlayer.stop();
            // The helper results are used as seconds: beginTime times 1000 gives milliseconds, so
            // offset is how far currentTime lies past the start of the range. Example: if
            // beginTime*1000 is 1,000,000 and currentTime is 4,600,000, offset is 3,600,000 ms,
            // one hour in.
            int beginTime = DateTimeUtil.getDateTimeMillisAtCurrentDayFirstTime(currentTime);
            int endTime = DateTimeUtil.getDateTimeMillisAtCurrentDayEndTime(currentTime);
            long offset = currentTime - beginTime * 1000L;

            LogUtils.dTag(TAG, "卡开始播放：当天视频" + recordFileList.size() + "条，,beginTime:" + beginTime + ",endTime:" + endTime + ",offset:" + offset + ",iotId:" + commonDevice.getIotId());
            mPlayer.setDataSourceByLocalRecordTime(commonDevice.getIotId(), beginTime, endTime, offset, 99);
            mPlayer.start();
        } else {
            // Reached when setCurrentDevice has not run, since that is the only place commonDevice
            // and mPlayer are set.
            Toast.makeText(context, "播放器未就绪", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refills the retry budget, then resolves the requested time against the records and starts
     * playback at the chosen point.
     */
    public void seekTo(List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList, long currentTime) {
        this.recordFileList = recordFileList;
        this.currentTime = currentTime;
        retryCount = RE_CONNECT_TIMES;//重置重连次数
        LogUtils.dTag(TAG, "-----seekTo:" + DateTimeUtil.formatDateTime(currentTime));
        tvLiveViewNoVideo.setVisibility(GONE);
        if (commonDevice != null && mPlayer != null) {
            // Record times are whole seconds, so the position is truncated to seconds for the
            // comparisons.
            int cTime = (int) (this.currentTime / 1000);
            boolean isExistCard = false;
            // A record matches when its range holds cTime, with the end excluded; playback then
            // starts at the exact requested time.
            for (int i = 0; i < recordFileList.size(); i++) {
                PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordFileList.get(i);
                //在当前卡内
                if (cTime >= recordListDTO.getBeginTime() && cTime < recordListDTO.getEndTime()) {
                    start(recordFileList, this.currentTime);
                    isExistCard = true;
                }
            }
            // If no record holds the time: before the first record, or with only one record, play
            // from the first record's start. Past the last record's end, show no-recording. In a
            // gap between two records, jump to the later record's start. Example: records
            // [1000,2000) and [3000,4000) s with cTime 2500 start at 3,000,000 ms. This branch
            // expects a non-empty list.
            if (!isExistCard) {
                //seek到第一张卡之前，直接播放第一张
                PlayBackRecord.DataDTO.RecordListDTO recordListDTO0 = recordFileList.get(0);
                if (cTime <= recordListDTO0.getBeginTime() || recordFileList.size() == 1) {
                    //开始播放第一张
                    this.currentTime = recordListDTO0.getBeginTime() * 1000L;
                    start(recordFileList, this.currentTime);
                    return;
                }
                //seek到最后一张卡之后，显示无录像
                PlayBackRecord.DataDTO.RecordListDTO recordListDTOEnd = recordFileList.get(recordFileList.size() - 1);
                if (cTime >= recordListDTOEnd.getEndTime()) {
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    tvLiveViewNoVideo.setText("无录像");

                    return;
                }
                for (int i = 0; i < recordFileList.size(); i++) {
                    PlayBackRecord.DataDTO.RecordListDTO preDataBean = recordFileList.get(i);
                    int preEndTime = preDataBean.getEndTime();

                    int nextIndex = i + 1;
                    if (nextIndex <= recordFileList.size() - 1) {
                        PlayBackRecord.DataDTO.RecordListDTO nextDataBean = recordFileList.get(nextIndex);
                        int nextBeginTime = nextDataBean.getBeginTime();
                        //在记录中间
                        if (cTime > preEndTime && cTime < nextBeginTime) {
                            //开始播放该记录的开始时间
                            this.currentTime = nextDataBean.getBeginTime() * 1000L;
                            start(recordFileList, this.currentTime);
                            return;
                        }
                    }
                }
            }

        } else {
            Toast.makeText(context, "播放器未就绪", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Pause and resume act only in STATE_READY; in any other state the call does nothing.
     */
    public void pause() {
        if (commonDevice != null && mPlayer != null) {
            if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                mPlayer.pause();
            }
        }
    }

    public void resume() {
        if (commonDevice != null && mPlayer != null) {
            if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                mPlayer.resume();
            }
        }
    }

    public void stop() {
        if (commonDevice != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.stop();
        }
    }

    public void release() {
        if (commonDevice != null) {
            mPlayer.release();
        }
    }

    /**
     * 初始化播放器
     *
     * @param commonDevice
     */
    private void initPlayer(Context context, CommonDevice commonDevice) {
        LogUtils.dTag(TAG, "---------initPlayer-----------");
        mPlayer = new LVVodPlayer(context.getApplicationContext());
        mPlayer.setTextureView(textureView);

        tvLiveViewNoVideo.setVisibility(GONE);

        int channelNumber = commonDevice.getChannelNumber();
        LogUtils.dTag(TAG, "channelNumber=" + channelNumber);
        // Channel 1 gets the ball-camera icon, and every other channel the gun-camera icon.
        ivGunBallState.setImageResource(channelNumber == 1 ? R.mipmap.ic_gun_ball_ball : R.mipmap.ic_gun_ball_gun);

        mPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                isVideoReady = false;
                LogUtils.dTag(TAG, "error:" + error.getLocalizedMessage() + ",code:" + error.getCode());
                // Code 6 with the message "device offline" is final: it shows the offline text
                // without retrying or using up retryCount.
                if (error.getCode() == 6 && "device offline".equals(error.getLocalizedMessage())) {
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    tvLiveViewNoVideo.setText("设备离线");
                } else {
                    if (retryCount <= 0) {
                        tvLiveViewNoVideo.setVisibility(VISIBLE);
                        tvLiveViewNoVideo.setText(ERROR);
                    } else {
                        // Clearing pending callbacks first stops repeated errors from stacking
                        // several retries; the retry runs after 1.5 s.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(() -> retryRePlay(), 1500);
                        tvLiveViewNoVideo.setText("正在建立安全连接...");
                    }
                    retryCount--;
                }
            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                LogUtils.dTag(TAG, "play state= " + state.name());
                switch (state) {
                    case STATE_IDLE:
                        break;
                    case STATE_BUFFERING:
                        pdLiveDataLoading.setVisibility(VISIBLE);
                        isVideoReady = false;
                        break;
                    case STATE_READY://准备就绪
                        isVideoReady = true;
                        pdLiveDataLoading.setVisibility(GONE);
                        // If the card playback screen's static isHidden flag is set, the stream is
                        // paused as soon as it becomes ready.
                        if (CardPlaybackFragment.isHidden) pause();
                        break;
                    case STATE_ENDED:
                        isVideoReady = false;
                        pdLiveDataLoading.setVisibility(GONE);
                        break;
                }
            }

            @Override
            public void onRenderedFirstFrame(int elapsedTimeInMs) {
                LogUtils.dTag(TAG, "onRenderedFirstFrame elapsedTimeInMs:" + (double) elapsedTimeInMs / 1000 + "s");
                // Takes audio focus on the first rendered frame unless the player already holds
                // it.
                if (!mPlayer.isAudioFocus()) {
                    mPlayer.audioFocus();
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onSeiInfoUpdate(byte[] data, int length, long timestamp) {
                LogUtils.dTag(TAG, "timeStamp:" + DateTimeUtil.formatDateTime(timestamp));
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }
        });

        // At the end of the stream, shows no-recording only if currentTime is at or past the last
        // record's end (seconds times 1000); otherwise the message stays as it is. currentTime
        // changes through setCurrentTime as well as through start and seekTo.
        mPlayer.setVodCompletionListener(() -> {
            LogUtils.dTag(TAG, "setVodCompletionListener---");
            PlayBackRecord.DataDTO.RecordListDTO endCardVideo = recordFileList.get(recordFileList.size() - 1);
            if (currentTime >= endCardVideo.getEndTime() * 1000L) {
                tvLiveViewNoVideo.setVisibility(VISIBLE);
                tvLiveViewNoVideo.setText("无录像");
            }
        });
        // Decodes in hardware first, fits the video inside the view, and keeps the last frame on
        // screen after a stop.
        mPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);

        mPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);
        mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
    }

    public LVVodPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Resets the player and restarts from the stored list and time; any exception is caught and
     * printed.
     */
    private void retryRePlay() {
        if (mPlayer != null) {
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---currentTime:"+currentTime);
                mPlayer.reset();
                start(recordFileList,currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sets the position that retries restart from and that the completion listener compares.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * True only from STATE_READY until the next buffering, ended or error event.
     */
    public boolean isVideoReady() {
        return isVideoReady;
    }

    public CustomRecordTimerView getRecordTimerView() {
        return recordTimerView;
    }

    public TextView getTvSpeedTips() {
        return tvSpeedTips;
    }
}
