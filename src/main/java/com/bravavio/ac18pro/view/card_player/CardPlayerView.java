/*
 * Plays a device's card recordings on a zoomable texture view, with a loading spinner, a status
 * text and an auto-hiding toolbar. setCurrentDevice must run first: it creates the LVVodPlayer and
 * wires its listeners. Until then, start and seekTo only show a "player not ready" toast. seekTo
 * maps a requested time onto the recording list and calls start, which opens the recordings for
 * the range derived from that time. recordFileList, currentTime and retryCount are shared by these
 * calls, the error listener and retryRePlay, which restarts at the stored time.
 */
package com.bravavio.ac18pro.view.card_player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.framework.common_lib.util.LogUtils;

import java.util.List;

public class CardPlayerView extends RelativeLayout {

    public static final String TAG = CardPlayerView.class.getSimpleName();

    private CustomZoomableTextureView textureView;

    private LVVodPlayer mPlayer;
    private Context context;
    private CommonDevice commonDevice;


    /**
     * Number of automatic restarts allowed after errors before the error text appears. seekTo
     * restores it; start and retryRePlay do not.
     */
    private static final int RE_CONNECT_TIMES = 10;  //重连次数
    private int retryCount = RE_CONNECT_TIMES;

    /**
     * Milliseconds; record begin and end times are seconds, hence the *1000 and /1000 conversions
     * below.
     */
    private long currentTime;//当前播放卡录像的时间
    private List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList;//当天所有录像列表

    private LinearLayout llToolBar;
    private TextView tvBack;
    private TextView tvTitle;

    private TextView tvLiveViewNoVideo;
    private ProgressBar pdLiveDataLoading;
    private ConstraintLayout clPlayer0;
    private Handler handler;
    /**
     * The click handler on tvLiveViewNoVideo compares the text with this exact string, so only
     * this message makes the text tappable for a manual retry.
     */
    private String ERROR = "播放出错，点击重试！";
    private boolean fullScreen = false;
    private boolean isShowToolbar = false;
    /**
     * Separate from handler, so the toolbar auto-hide and the error retry each clear their own
     * pending callbacks without cancelling the other's.
     */
    Handler showBarHandler = new Handler(Looper.getMainLooper());
    private IShowToolBar iShowToolBar;
    private boolean isVideoReady;


    public CardPlayerView(Context context) {
        super(context);
        initSome(context);
    }

    public CardPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSome(context);
    }

    public CardPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome(context);
    }

    private void initSome(Context context) {

        initView(context);

    }

    private void initView(Context context) {

        View liveViewLayout = LayoutInflater.from(context).inflate(
                R.layout.card_player_layout, this, true);
        textureView = (CustomZoomableTextureView) liveViewLayout
                .findViewById(R.id.textureView00);


        llToolBar = liveViewLayout.findViewById(R.id.llVideoToolbar);
        tvBack = liveViewLayout.findViewById(R.id.main_toolbar_iv_left);
        tvTitle = liveViewLayout.findViewById(R.id.toolbar_title);
        clPlayer0 = liveViewLayout.findViewById(R.id.clPlayer0);

        tvLiveViewNoVideo = (TextView) liveViewLayout
                .findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = (ProgressBar) liveViewLayout
                .findViewById(R.id.pdLiveDataLoading00);

        //连接失败后重试链接
        tvLiveViewNoVideo.setOnClickListener(v -> {
            if (tvLiveViewNoVideo.getVisibility() == View.VISIBLE) {
                if (ERROR.equals(tvLiveViewNoVideo.getText().toString())) {
                    retryRePlay();
                }
            }
        });


        handler = new Handler(Looper.getMainLooper());

        showToolbar(fullScreen);

        textureView.setOnClickListener(v -> {
            if (isShowToolbar) {
                showToolbar(false);
            } else {
                showToolbar(true);
            }
        });

        tvBack.setOnClickListener(v -> {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showToolbar(false);
        });

    }


    public void setCurrentDevice(Context context, CommonDevice commonDevice) {

        this.context = context;
        this.commonDevice = commonDevice;
        initPlayer(context, commonDevice);
    }


    /**
     * Stops current playback and opens the range that DateTimeUtil derives from currentTime,
     * passing how far into it to begin. beginTime is in seconds, so it is scaled before
     * subtracting. With beginTime T and currentTime T*1000 + 3,600,000, the offset is 3,600,000
     * ms, one hour in.
     */
    public void start(List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList, long currentTime) {
        this.recordFileList = recordFileList;
        this.currentTime = currentTime;
        LogUtils.dTag(TAG, "-----start:" + DateTimeUtil.formatDateTime(currentTime));
        tvLiveViewNoVideo.setVisibility(GONE);
        if (commonDevice != null && mPlayer != null) {
            mPlayer.stop();
            int beginTime = DateTimeUtil.getDateTimeMillisAtCurrentDayFirstTime(currentTime);
            int endTime = DateTimeUtil.getDateTimeMillisAtCurrentDayEndTime(currentTime);
            long offset = currentTime - beginTime * 1000L;
            LogUtils.dTag(TAG, "卡开始播放：当天视频" + recordFileList.size() + "条，,beginTime:" + beginTime + ",endTime:" + endTime + ",offset:" + offset + ",iotId:" + commonDevice.getIotId());

            mPlayer.setDataSourceByLocalRecordTime(commonDevice.getIotId(), beginTime, endTime, offset, 99);
            mPlayer.start();


        } else {
            Toast.makeText(getContext(), "播放器未就绪", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * A time inside a record [begin, end) plays as is. A time before the first record, or any miss
     * when the list has one record, jumps to the first begin. A time at or after the last end
     * shows the no-recording text. A time in a gap jumps to the next record's begin. Example:
     * records 100-200 and 300-400 s with cTime 250,000 ms give currentT 250, which lies between
     * 200 and 300, so playback starts at 300,000 ms.
     */
    public void seekTo(List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList, long cTime) {
        this.recordFileList = recordFileList;
        this.currentTime = cTime;
        retryCount = RE_CONNECT_TIMES;
        LogUtils.dTag(TAG, "-----seekTo:" + DateTimeUtil.formatDateTime(cTime));
        tvLiveViewNoVideo.setVisibility(GONE);

        if (commonDevice != null && mPlayer != null) {
            int currentT = (int) (currentTime / 1000);//s
            boolean findIt = false;
            for (int i = 0; i < recordFileList.size(); i++) {
                PlayBackRecord.DataDTO.RecordListDTO dataBean = recordFileList.get(i);
                if (currentT >= dataBean.getBeginTime() && currentT < dataBean.getEndTime()) {
                    findIt = true;
                    start(recordFileList, currentTime);
                }
            }

            //首个以前的时间
            if (!findIt) {
                PlayBackRecord.DataDTO.RecordListDTO dataBeanStart = recordFileList.get(0);
                if ((currentT <= dataBeanStart.getBeginTime()) || recordFileList.size() == 1) {
                    start(recordFileList, currentTime = dataBeanStart.getBeginTime() * 1000L);
                } else {//末尾以后的时间
                    PlayBackRecord.DataDTO.RecordListDTO dataBeanEnd = recordFileList.get(recordFileList.size() - 1);
                    if (currentT >= dataBeanEnd.getEndTime()) {
                        tvLiveViewNoVideo.setVisibility(VISIBLE);
                        tvLiveViewNoVideo.setText("无录像");
                    } else {//找对应时间区间
                        for (int i = 0; i < recordFileList.size(); i++) {

                            PlayBackRecord.DataDTO.RecordListDTO preDataBean = recordFileList.get(i);
                            int preEndTime = preDataBean.getEndTime();


                            if (i + 1 <= recordFileList.size() - 1) {
                                PlayBackRecord.DataDTO.RecordListDTO afterDataBean = recordFileList.get(i + 1);
                                int afterBeginTime = afterDataBean.getBeginTime();

                                if (currentT > preEndTime && currentT < afterBeginTime) {
                                    start(recordFileList, currentTime = afterDataBean.getBeginTime() * 1000L);
                                    return;
                                }
                            }


                        }
                    }
                }

            }


        } else {
            Toast.makeText(getContext(), "播放器未就绪", Toast.LENGTH_SHORT).show();

        }
    }


    public void pause() {
        // Acts only when the player reports STATE_READY; in any other state, such as buffering,
        // the call is ignored.
        if (commonDevice != null && mPlayer != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.pause();
        }

    }

    public void resume() {
        if (commonDevice != null && mPlayer != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.resume();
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

    private void initPlayer(Context context, CommonDevice commonDevice) {

        LogUtils.dTag(TAG, "---------initPlayer-----------");
        // Takes the application context rather than the context passed in, and attaches the
        // texture view before any data source is set.
        mPlayer = new LVVodPlayer(context.getApplicationContext());
        mPlayer.setTextureView(textureView);
        tvLiveViewNoVideo.setVisibility(GONE);
        tvTitle.setText(commonDevice.getNickName() + "");

        mPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onSeiInfoUpdate(byte[] sei, int length, long pts) {
                LogUtils.dTag(TAG, "timeStamp:" + DateTimeUtil.formatDateTime(pts));
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] sei, int length, long pst) {

            }

            @Override
            public void onError(LVPlayerError error) {

                isVideoReady = false;

                LogUtils.dTag(TAG, "error:" + error.getLocalizedMessage() + ",code:" + error.getCode());

                // An offline error (code 6 with that message) shows the offline text with no retry
                // and leaves retryCount unchanged. Other errors schedule a retry 1.5 s later while
                // budget remains; clearing the handler first keeps only one retry pending.
                // Starting from 10, the first ten errors retry and the eleventh shows ERROR.
                // retryCount keeps falling below zero, so a failed manual retry shows ERROR again
                // at once.
                if (error.getCode() == 6 && "device offline".equals(error.getLocalizedMessage())) {
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    tvLiveViewNoVideo.setText("设备离线");
                } else {
                    if (retryCount <= 0) {
                        tvLiveViewNoVideo.setVisibility(VISIBLE);
                        tvLiveViewNoVideo.setText(ERROR);

                    } else {
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(() -> retryRePlay(), 1500);
                        tvLiveViewNoVideo.setText("正在建立安全连接...");
                    }
                    retryCount--;

                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                LogUtils.dTag(TAG, "play state= " + state.name());
                switch (state) {
                    case STATE_BUFFERING:
                        pdLiveDataLoading.setVisibility(VISIBLE);
                        isVideoReady = false;
                        break;
                    case STATE_READY:
                        isVideoReady = true;
                        pdLiveDataLoading.setVisibility(GONE);
                        // isHidden is a static flag on the fragment; playback that becomes ready
                        // while it is set is paused at once, and pause's STATE_READY check holds
                        // at this point.
                        if (CardPlaybackFragment.isHidden) {
                            pause();
                        }
                        break;

                    case STATE_ENDED:
                        isVideoReady = false;
                        pdLiveDataLoading.setVisibility(GONE);

                    default:
                        break;
                }

            }

            @Override
            public void onRenderedFirstFrame(int elapsedTimeInMs) {
                LogUtils.dTag(TAG, "onRenderedFirstFrame elapsedTimeInMs:" + elapsedTimeInMs / 1000.0 + "s");
                // Audio focus is requested when the first frame renders, unless the player already
                // holds it.
                if (!mPlayer.isAudioFocus()) {
                    mPlayer.audioFocus();
                }
            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }
        });
        mPlayer.setVodCompletionListener(() -> {
            LogUtils.dTag(TAG, "setVodCompletionListener---");
            // currentTime changes only through start, seekTo and setCurrentTime, so the text
            // appears only once it has been moved to or past the last record's end in
            // milliseconds.
            PlayBackRecord.DataDTO.RecordListDTO endCardVideo = recordFileList.get(recordFileList.size() - 1);
            if (currentTime >= endCardVideo.getEndTime() * 1000L) {
                tvLiveViewNoVideo.setVisibility(VISIBLE);
                tvLiveViewNoVideo.setText("无录像");
            }
        });
        mPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        mPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);//等比例模式、拉伸模式、
        // Keeps the last frame on the texture after a stop, such as the one at the top of start.
        mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);//停止播放保持最后一帧
    }


    public LVVodPlayer getPlayer() {
        return mPlayer;
    }


    /**
     * reset clears the player before start sets the stored list and time again; exceptions are
     * printed and do not leave the posted retry.
     */
    private void retryRePlay() {
        if (mPlayer != null) {
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---currentTime:" + currentTime);
                mPlayer.reset();
                start(recordFileList, currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Leaving full screen only stores the flag; the toolbar then closes through its own timer.
     */
    public void onScreenChangeFullScreen(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
        if (isFullScreen) {
            showToolbar(true);

        }

    }


    /**
     * Each call with true restarts a 5 s timer that calls showToolbar(false), so repeated taps
     * keep the bar up. llToolBar is shown only when the Activity from the context field is full
     * screen, but iShowToolBar hears of every change either way.
     */
    public void showToolbar(boolean isShow) {
        isShowToolbar = isShow;
        //自动隐藏工具栏
        if (isShow) {
            if (ScreenUtils.isFullScreen((Activity) context)) {
                llToolBar.setVisibility(VISIBLE);
            }
            showBarHandler.removeCallbacksAndMessages(null);

            showBarHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolbar(false);
                }
            }, 5000);

        } else {
            llToolBar.setVisibility(GONE);
        }
        if (iShowToolBar != null) {
            iShowToolBar.showToolBar(isShow);
        }
    }

    public void setShowToolBar(IShowToolBar iShowToolBar) {
        this.iShowToolBar = iShowToolBar;
    }

    public interface IShowToolBar {
        void showToolBar(boolean isShow);

    }

    /**
     * True from STATE_READY until the next buffering, ended or error callback.
     */
    public boolean isVideoReady() {
        return isVideoReady;
    }


}
