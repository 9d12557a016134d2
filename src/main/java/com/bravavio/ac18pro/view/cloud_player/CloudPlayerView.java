/*
 * Plays one device's cloud-stored recordings through an LVVodPlayer drawn on a zoomable texture
 * view, with a toolbar that shows and hides itself. setCurrentDevice must come first: it creates
 * the player and wires its listeners, and until then commonDevice is null, so pause, resume, stop
 * and release return early. The public start maps a wall-clock time in milliseconds to a record
 * and an offset, then the private start loads that file by name. The completion listener moves on
 * through the list, and errors schedule retries through retryRePlay until retryCount runs out.
 */
package com.bravavio.ac18pro.view.cloud_player;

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
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.CloudPlaybackFragment;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.view.card_player.CardPlayerView;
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

public class CloudPlayerView extends RelativeLayout {
    public static final String TAG = CloudPlayerView.class.getSimpleName();
    private Context context;
    private CustomZoomableTextureView textureView;
    private LVVodPlayer mPlayer;
    private TextView tvLiveViewNoVideo;
    private TextView tvBack, tvTitle;
    private ProgressBar pdLiveDataLoading;
    private CommonDevice commonDevice;
    /**
     * Shown once retries are used up; the label's click handler compares its current text against
     * this exact string, so only this text makes a tap retry.
     */
    private String ERROR = "播放出错，点击重试！";
    private ConstraintLayout clPlayer0;
    private boolean fullScreen = false;
    /**
     * Last requested position in epoch milliseconds; retryRePlay restarts from here, not from the
     * file the completion listener may have moved on to.
     */
    private long currentTime;
    private List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList;
    /**
     * Index in recordFileList of the file now loaded; the completion listener increments it to
     * chain files.
     */
    private int currentIndex;
    private PlayBackRecord.DataDTO.RecordListDTO currentCloudVideo;
    private boolean isVideoReady;
    private LinearLayout llToolBar;
    private boolean isShowToolbar = false;
    private Handler handler;
    private static final int RE_CONNECT_TIMES = 10;
    /**
     * Each onError decrements this, and a non-retry start resets it to 10. Errors seen while it is
     * 10 down to 1 schedule a retry, so the eleventh straight error shows ERROR.
     */
    private int retryCount = RE_CONNECT_TIMES;
    /**
     * Typed as CardPlayerView's IShowToolBar, so setShowToolBar takes that interface rather than
     * the one nested in this class.
     */
    private CardPlayerView.IShowToolBar iShowToolBar;

    public CloudPlayerView(Context context) {
        super(context);
        initSome(context);
    }

    public CloudPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSome(context);
    }

    public CloudPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome(context);
    }

    private void initSome(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the returned view is this layout and every lookup below
        // searches its new children.
        View liveViewLayout = LayoutInflater.from(context).inflate(R.layout.cloud_player_layout, this, true);
        textureView = liveViewLayout.findViewById(R.id.textureView00);
        llToolBar = liveViewLayout.findViewById(R.id.llVideoToolbar);
        tvBack = liveViewLayout.findViewById(R.id.main_toolbar_iv_left);
        tvTitle = liveViewLayout.findViewById(R.id.toolbar_title);
        clPlayer0 = liveViewLayout.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = liveViewLayout.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = liveViewLayout.findViewById(R.id.pdLiveDataLoading00);
        tvLiveViewNoVideo.setOnClickListener(v -> {
            if (tvLiveViewNoVideo.getVisibility() == View.VISIBLE) {
                // Taps on the label are ignored while it shows the no-recording or connecting
                // text.
                if (ERROR.equals(tvLiveViewNoVideo.getText().toString())) {//重试
                    retryRePlay();
                }
            }
        });
        // Carries only the delayed retries; onError clears it before posting, so a burst of errors
        // leaves a single pending retry.
        handler = new Handler(Looper.getMainLooper());
        // fullScreen is still false here, so this hides the toolbar; iShowToolBar is not yet set,
        // so no callback fires.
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

    public void setCurrentDevice(Context context, CommonDevice device) {
        this.context = context;
        this.commonDevice = device;
        // A new player is built on every call, replacing the previous mPlayer without releasing it
        // here.
        initPlayer(context, device);
    }

    /**
     * startTime is an offset in milliseconds into the chosen file. The list entry is read before
     * the device check, so index must be valid even when no device is set.
     */
    private void start(List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList, int index, long startTime) {
        recordFileList = recordDataList;
        currentIndex = index;
        currentCloudVideo = recordFileList.get(currentIndex);
        tvLiveViewNoVideo.setVisibility(View.GONE);
        if (commonDevice != null) {
            // Stops any current file before switching the data source, whatever state the player
            // is in.
            mPlayer.stop();
            LogUtils.dTag(TAG, "云存开始播放：当天视频" + recordDataList.size() + "条，当前播放第" + (index + 1) + "条,beginTime:" + currentCloudVideo.getBeginTime()
                    + ",endTime:" + currentCloudVideo.getEndTime() + ",offset:" + startTime);
            mPlayer.setDataSourceByCloudRecordFileName(commonDevice.getIotId(), currentCloudVideo.getFileName(), startTime);
            mPlayer.start();
        } else {
            Toast.makeText(context, "播放器未就绪", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Record begin and end times are seconds while newTime is milliseconds. Example: a record
     * spanning 1000 to 1600 s and newTime 1200500 gives curTime 1200, which lies inside, so the
     * offset is 1200500 − 1000000 = 200500 ms.
     */
    public void start(List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList, long newTime, boolean isRetry) {
        currentTime = newTime;
        // Cleared so the fallback below can tell that no record contains the requested time.
        currentCloudVideo = null;
        if (!isRetry) {
            retryCount = RE_CONNECT_TIMES;
        }
        int curTime = (int) (newTime / 1000);
        for (int i = 0; i < recordDataList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO dataBean = recordDataList.get(i);
            // The interval is half-open: a time equal to a record's end belongs to the next record
            // or to the gap.
            if (curTime >= dataBean.getBeginTime() && curTime < dataBean.getEndTime()) {
                currentCloudVideo = dataBean;
                long beginTime = dataBean.getBeginTime() * 1000L;
                long offsetTime = newTime - beginTime;
                String s = DateTimeUtil.formatDateTime(curTime * 1000L);
                String s1 = DateTimeUtil.formatDateTime(dataBean.getBeginTime() * 1000L);
                LogUtils.dTag(TAG, "当前拖动位置：拖动的位置的时间：" + s + ",文件播放起始时间：" + s1 + ",文件偏移时间：" + offsetTime + ",文件名：" + currentCloudVideo.getFileName());
                start(recordDataList, i, offsetTime);
                return;
            }
        }
        // Assumes the list is sorted by time. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        if (currentCloudVideo == null) {//当前时间点没有录像
            PlayBackRecord.DataDTO.RecordListDTO dataDTO = recordDataList.get(0);
            // A single-record list always plays from its start, even when the time falls after
            // that record.
            if (curTime <= dataDTO.getBeginTime() || recordDataList.size() == 1) {//在第一个录像之前
                currentCloudVideo = dataDTO;
                start(recordDataList, 0, 0);
                return;
            } else {
                PlayBackRecord.DataDTO.RecordListDTO endDataBean = recordDataList.get(recordDataList.size() - 1);
                // Past the last record, the last file plays from its beginning instead of showing
                // no recording.
                if (curTime >= endDataBean.getEndTime()) {//最后录像的后面
                    currentCloudVideo = endDataBean;
                    start(recordDataList, recordDataList.size() - 1, 0);
                    return;
                } else {//在两段录像之间，播放后一段
                    for (int i = 0; i < recordDataList.size(); i++) {
                        PlayBackRecord.DataDTO.RecordListDTO preDataBean = recordDataList.get(i);
                        int preEndTime = preDataBean.getEndTime();
                        int afterIndex = i + 1;
                        if (afterIndex <= recordDataList.size() - 1) {
                            PlayBackRecord.DataDTO.RecordListDTO afterDataBean = recordDataList.get(afterIndex);
                            int afterBeginTime = afterDataBean.getBeginTime();
                            // Example: records 100–200 and 300–400 with curTime 250; at i = 0 the
                            // gap 200–300 matches, so index 1 plays from offset 0. If no gap
                            // matches, nothing starts.
                            if (curTime >= preEndTime && curTime < afterBeginTime) {
                                currentCloudVideo = afterDataBean;
                                start(recordDataList, afterIndex, 0);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public void pause() {
        if (commonDevice == null) return;
        // Only a READY player is paused; a request made while buffering is dropped and not
        // replayed later.
        if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    public void resume() {
        if (commonDevice == null) return;
        if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.resume();
        }
    }

    public void stop() {
        if (commonDevice == null) return;
        // Unlike the private start, this stops nothing while the player is buffering or idle.
        if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.stop();
        }
    }

    public void release() {
        if (commonDevice == null) return;
        mPlayer.release();
    }

    /**
     * 初始化云存播放器
     *
     * @param context       上下文
     */
    private void initPlayer(Context context, CommonDevice commonDevice) {
        // Built on the application context so the player does not hold the hosting Activity.
        mPlayer = new LVVodPlayer(context.getApplicationContext());
        mPlayer.setTextureView(textureView);
        tvTitle.setText("" + commonDevice.getNickName());
        tvLiveViewNoVideo.setVisibility(View.GONE);
        mPlayer.setPlayerListener(new ILVPlayerListener() {
            /**
             * 报错
             * @param errorInfo 错误信息
             */
            @Override
            public void onError(LVPlayerError errorInfo) {
                isVideoReady = false;
                LogUtils.dTag(TAG, "error:" + errorInfo.getLocalizedMessage() + ",code:" + errorInfo.getCode());
                // Checked before the decrement, so the retry budget counts down even on the error
                // that shows ERROR.
                if (retryCount <= 0) {
                    tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                    tvLiveViewNoVideo.setText(ERROR);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    // The 1.5 s delay runs on the main looper, so retryRePlay touches views on the
                    // UI thread.
                    handler.postDelayed(() -> retryRePlay(), 1500);
                    tvLiveViewNoVideo.setText("正在建立安全连接...");
                }
                retryCount--;
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int len, long timeStamp) {//sei(补充增强信息)

                LogUtils.dTag(TAG, "timeStamp:" + DateTimeUtil.formatDateTime(timeStamp));
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int len, long timeStamp) {
            }

            /***
             * 播放器状态发生变化时会回调该接口
             * @param newState
             */
            @Override
            public void onPlayerStateChange(LVPlayerState newState) {
                LogUtils.dTag(TAG, "play state= " + newState.name());
                // isVideoReady goes true only on READY and false on buffering, ended and errors,
                // so isVideoReady() reports whether frames are flowing.
                switch (newState) {
                    case STATE_READY:
                        isVideoReady = true;
                        pdLiveDataLoading.setVisibility(View.GONE);
                        // A file that becomes ready while the playback fragment is hidden is
                        // paused at once; pause() passes its READY check because the state has
                        // just changed.
                        if (CloudPlaybackFragment.isHidden) {
                            pause();
                        }
                        break;
                    case STATE_BUFFERING:
                        pdLiveDataLoading.setVisibility(View.VISIBLE);
                        isVideoReady = false;

                        break;
                    case STATE_ENDED:
                        isVideoReady = false;
                        pdLiveDataLoading.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            /**
             * 首帧渲染回调，此时获取音频焦点
             * @param elapsedTimeInMs
             */
            @Override
            public void onRenderedFirstFrame(int elapsedTimeInMs) {
                LogUtils.dTag(TAG, "onRenderedFirstFrame elapsedTimeInMs:" + (double) elapsedTimeInMs / 1000 + "s");
                // Audio focus is requested only once a frame is on screen, so a file that never
                // renders does not take audio from other apps.
                if (!mPlayer.isAudioFocus()) {  // 音频未获取焦点时获取音频焦点

                    mPlayer.audioFocus();

                }
            }

            /***
             * 从服务端获取到视频宽高或方向发生改变时回调该接口，主要用于调整SurfaceView的宽高显示比例。
             * @param width
             * @param height
             */
            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            /**
             *
             * vod 视频网络状况不佳时，通知上层做Buffering loading状态展示；
             * 该回调频率长，会一直回调，上层调节展示频率。
             */
            @Override
            public void onVideoJitterBufferEmpty() {

            }
        });
        mPlayer.setVodCompletionListener(() -> {
            LogUtils.dTag(TAG, "setVodCompletionListener---");
            // Chains to the next file at offset 0. currentTime is not advanced, so a later error
            // retries from the originally requested time.
            if (currentIndex < recordFileList.size() - 1) {
                currentIndex++;
                currentCloudVideo = recordFileList.get(currentIndex);
                start(recordFileList, currentIndex, 0);
            } else {
                tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                tvLiveViewNoVideo.setText("无录像");
            }
        });
        // Decoder, scaling and stopped-frame settings are applied once per player, before any
        // start call.
        mPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);//硬解码优先
        mPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);//全范围模式
        // Keeping the last frame after stop avoids a blank view while start stops one file and
        // loads the next.
        mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
    }

    public LVVodPlayer getPlayer() {
        return mPlayer;
    }

    public PlayBackRecord.DataDTO.RecordListDTO getCurrentCloudVideo() {
        return currentCloudVideo;
    }

    /**
     * reset clears the failed session, and isRetry true keeps the remaining retry count. An
     * exception is printed and swallowed, so nothing is retried unless the player reports another
     * error.
     */
    private void retryRePlay() {
        if (mPlayer != null) {
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---");
                mPlayer.reset();
                start(recordFileList, currentTime, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes where a later retry restarts without starting playback itself.
     */
    public void setCurrentTime(long newTime) {
        this.currentTime = newTime;
    }

    /**
     * Entering full screen shows the toolbar; leaving it changes nothing here and relies on the
     * back button or timer to hide it.
     */
    public void onScreenChangeFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            showToolbar(true);
        }
    }

    /**
     * Kept apart from handler so clearing toolbar timers never cancels a pending retry, and the
     * reverse.
     */
    Handler showBarHandler = new Handler(Looper.getMainLooper());

    /**
     * showToolbar(true) casts the context field, which only setCurrentDevice sets, so showing the
     * toolbar relies on that call having happened.
     */
    public void showToolbar(boolean isShow) {
        isShowToolbar = isShow;
        if (isShow) {
            // The bar becomes visible only in full screen, but the timer and callback still run,
            // so listeners hear true in portrait too.
            if (ScreenUtils.isFullScreen((Activity) context)) {
                llToolBar.setVisibility(View.VISIBLE);
            }
            // Each show cancels the earlier timer, so the bar hides five seconds after the most
            // recent show.
            showBarHandler.removeCallbacksAndMessages(null);
            showBarHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolbar(false);
                }
            }, 5000);
        } else {
            llToolBar.setVisibility(View.GONE);
        }
        if (iShowToolBar != null) {
            iShowToolBar.showToolBar(isShow);
        }
    }

    public void setShowToolBar(CardPlayerView.IShowToolBar iShowToolBar) {
        this.iShowToolBar = iShowToolBar;
    }

    /**
     * Same shape as CardPlayerView's interface.
     */
    public interface IShowToolBar {
        void showToolBar(boolean isShow);
    }

    public boolean isVideoReady() {
        return isVideoReady;
    }
}
