/*
 * Shows one device's live video in a slot of a multi-device preview. setCurrentDevice stores the
 * devices, picks the entry at the given index and calls initPlayer, which either shows a status
 * text or builds an LVLivePlayer bound to the TextureView. initPlayer only configures the player,
 * so start() has to be called afterwards, and start() plays only while the device status is 1.
 * Errors from the player trigger automatic retries through retryRePlay until retryCount runs out.
 * After that the retry text is shown, and a single tap starts the retries again.
 */
package com.bravavio.ac18pro.view.gun_ball_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;

/**
 * 实时预览界面view
 */
public class GunBallPlayerView extends RelativeLayout {
    public static final String TAG = GunBallPlayerView.class.getSimpleName();
    private String mIotId;//当前选中的iotId
    private Context context;
    private CommonDevice mainDevice;
    private int mIndex;//在设备列表中的位置
    private CommonDevice commonDevice;
    private ArrayList<CommonDevice> mDevices;
    private boolean isNvr;//当前选中的设备是否是nvr设备
    /**
     * Receives single and double taps on the video with this slot's index. Taps are only reported,
     * and the tap-to-retry path only runs, when this listener is non-null.
     */
    private IGestureDetectListener gestureDetectListener;

    //直播预览相关
    private LVLivePlayer player;//设备直播预览类
    private ConstraintLayout clPlayer0;
    private ZoomableTextureView textureView;
    private TextView tvLiveViewNoVideo;
    private ProgressBar pdLiveDataLoading;
    private boolean isShow4Screen = true;
    private View viewSelect;
    private ImageView ivGunBallState;
    private LinearLayout llPtzLocation;
    private ImageView ivPtzLocation;
    /**
     * Optional observer that gets every player state change before this view updates its own
     * spinner and text.
     */
    private IPlayerState iPlayerState;

    public interface IPlayerState{
        void onPlayerStateChange(LVPlayerState code);
    }

    public interface IGestureDetectListener{
        void doubleClick(int index,float scale);
        void click(int index);
    }

    private static final int RE_CONNECT_TIMES = 10;
    /**
     * Number of automatic replays still allowed after a generic player error. start() resets it to
     * RE_CONNECT_TIMES.
     */
    private int retryCount = RE_CONNECT_TIMES;
    /**
     * Serves as both the on-screen message and a marker: a single tap retries only when the
     * no-video text equals this exact string.
     */
    private String retryString = "播放出错,点击重试";
    private boolean isFullScreen;//是否为全屏模式

    public GunBallPlayerView(Context context) {
        this(context, null);

    }

    public GunBallPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public GunBallPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        initData();
    }


    private void initData() {

    }


    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true for attachToRoot adds the layout to this view, so rootView is this view and
        // the lookups below find the child views inside it.
        View rootView = inflater.inflate(R.layout.gun_ball_player_layout, this, true);
        textureView = rootView.findViewById(R.id.textureView00);
        clPlayer0 = rootView.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = rootView.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = rootView.findViewById(R.id.pdLiveDataLoading00);
        viewSelect = rootView.findViewById(R.id.viewSelect);
        ivGunBallState = rootView.findViewById(R.id.ivGunBallState);
        llPtzLocation = rootView.findViewById(R.id.llPtzLocation);
        ivPtzLocation = rootView.findViewById(R.id.ivPtzLocation);
    }

    /**
     * Rebuilds playback on the existing player with the same settings as initPlayer, then calls
     * start(). This resets retryCount to RE_CONNECT_TIMES, so callers that want to keep counting
     * must save and restore the count. It needs mainDevice and commonDevice already set by
     * setCurrentDevice, and any exception is only printed.
     */
    private void retryRePlay(){
        if (player != null) {
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---");
                player.reset();
                int previewQuality = mainDevice.getStreamVideoQuality();
                // Quality value 2 selects the major stream, and every other value selects the
                // minor stream. For example, a stored quality of 1 plays LV_STREAM_TYPE_MINOR.
                LVStreamType type = previewQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR;
                int muteState = commonDevice.getIsMute();
                player.setLiveDataSource(commonDevice.getIotId(), type);
                //指定重连次数
                player.setReconnectCount(3);
                //指定解码类型，出错时候使用软件解码
                player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
                // The device's mute value 2 means muted, and any other value plays with sound.
                player.mute(muteState == 2);
                start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void initPlayerListener(final int index) {
        textureView.setOnZoomableTextureListener(new ZoomableTextureView.OnZoomableTextureListener() {


            @Override
            public void onScaleChanged(ZoomableTextureView v, float scale) {

            }

            @Override
            public boolean onDoubleTap(ZoomableTextureView v, MotionEvent e) {
                Log.d(TAG, "===>onDoubleTap");
                // The listener gets the scale from before it is reset. Double-tapping a zoomed
                // view at 2.5 reports 2.5 and then animates back to 1.
                if (gestureDetectListener!=null)gestureDetectListener.doubleClick(index,v.getScale());
                // A zoomed view is reset here and the tap is returned as unhandled. At scale 1 the
                // tap is reported as handled.
                if(v.getScale()!=1f){
                    v.setZoomScale(true,1f);
                    return false;
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView v, MotionEvent e) {
                Log.d(TAG, "===>onSingleTapConfirmed");
                if (gestureDetectListener!=null){
                    gestureDetectListener.click(index);
                    // The text is compared with retryString so a tap replays only after automatic
                    // retries are used up. Taps on other messages, such as offline or no
                    // permission, do nothing.
                    if(tvLiveViewNoVideo.getVisibility() == VISIBLE && retryString.equals(tvLiveViewNoVideo.getText().toString())){
                        retryRePlay();
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(ZoomableTextureView v, MotionEvent e) {
            }


        });
    }


    public void setSelectBgShape(boolean isSelect){
        viewSelect.setVisibility(isSelect?VISIBLE:GONE);
    }

    /**
     * Any previous player is stopped, released and dropped first, so each call starts from a clean
     * state. The branches are checked in order: no device, NVR channel offline (channel state 2),
     * NVR channel not added (channel state 0), device status not 1, and no live-play support. Only
     * when none of these match is a new player created and configured. It is not started here.
     */
    private void initPlayer(Context context, CommonDevice commonDevice, final int index) {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        int channelNumber = commonDevice.getChannelNumber();
        LogUtils.dTag(TAG,"channelNumber="+channelNumber);
        ivGunBallState.setImageResource(channelNumber == 1?R.mipmap.ic_gun_ball_ball:R.mipmap.ic_gun_ball_gun);
        Log.d(TAG, "init player,device[" + index + "]-- " + (commonDevice == null ? " is null" : (commonDevice.getIotId() + ",isNvr:" + commonDevice.isNVR()+",chanelState:"+commonDevice.getChannelState())));
        pdLiveDataLoading.setVisibility(View.GONE);
        // Preset so the null-device branch below shows this default text without setting it again.
        tvLiveViewNoVideo.setText("未添加");
        if (commonDevice == null) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
        } else if (commonDevice.isNVR() && commonDevice.getChannelState() == 2) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText("设备离线");
        }else if(commonDevice.isNVR() && commonDevice.getChannelState() == 0){
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText("未添加");
        }else if (commonDevice.getStatus() != 1) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText("设备离线");
        }  else if(!commonDevice.isLivePlaySupport()){
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText("无权限");
        }else {
            stop();
            tvLiveViewNoVideo.setVisibility(GONE);
            // The spinner stays visible until the listener sees STATE_READY, STATE_ENDED or
            // STATE_BUFFERING, or until an error shows a message.
            pdLiveDataLoading.setVisibility(VISIBLE);
            //创建直播播放器
            player = new LVLivePlayer(context.getApplicationContext());
            // 设置视频缩放模式
            player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
            //设置绑定的TextureView
            player.setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);

            //指定播放监听
            player.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onVideoJitterBufferEmpty() {
                }

                @Override
                public void onError(LVPlayerError code) {
                    //判定错误类型
                    LogUtils.dTag(TAG, "播放出错："+code.getCode()+","+code.getMessage()+","+code.getLocalizedMessage());
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    // Code 6 is split by its exact message text. Any other code, or code 6 with a
                    // different message, goes to the retry branch.
                    if(code.getCode() == 6 && "device offline".equals(code.getMessage())){
                        tvLiveViewNoVideo.setText("设备离线");
                    }else if(code.getCode() == 6 && "auth error".equals(code.getMessage())){
                        tvLiveViewNoVideo.setText("请求认证错误");
                        // Called only for the authentication error, and after the message is set.
                        App.authorFailed();
                    }else {
                        // Trace from start() with retryCount 10: each generic error replays and
                        // then decrements, so the tenth error leaves 0 and the eleventh shows
                        // retryString and leaves -1. A later tap calls retryRePlay, which calls
                        // start() and restores 10.
                        if(retryCount<=0){
                            tvLiveViewNoVideo.setText(retryString);
                        }else{
                            int remaining = retryCount;
                            retryRePlay();
                            // Undoes the reset to RE_CONNECT_TIMES done by start() inside
                            // retryRePlay. Without it, retries would never run out.
                            retryCount = remaining;
                            tvLiveViewNoVideo.setText("正在建立安全连接...");
                        }
                        retryCount--;
                    }
                }

                @Override
                public void onPlayerStateChange(LVPlayerState code) {
                    LogUtils.dTag(TAG, "play state= " + code.name());
                    if (iPlayerState!=null){
                        iPlayerState.onPlayerStateChange(code);
                    }
                    // States not listed here leave the spinner and text as they are.
                    switch (code) {
                        case STATE_READY:
                            pdLiveDataLoading.setVisibility(GONE);
                            tvLiveViewNoVideo.setVisibility(GONE);
                            break;
                        case STATE_ENDED:
                            pdLiveDataLoading.setVisibility(GONE);
                            tvLiveViewNoVideo.setVisibility(GONE);
                            break;
                        case STATE_BUFFERING:
                            pdLiveDataLoading.setVisibility(VISIBLE);
                            tvLiveViewNoVideo.setVisibility(GONE);
                            break;
                    }
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {
                }

                @Override
                public void onRenderedFirstFrame(int elapsedTimeMs) {
                }

                @Override
                public void onSeiInfoUpdate(byte[] bytes, int length, long pts) {

                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                }
            });
            try {
                // These are the same source settings that retryRePlay reapplies on reset. A change
                // to one should be made in the other too.
                int previewQuality = mainDevice.getStreamVideoQuality();
                LVStreamType type = previewQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR;
                int muteState = commonDevice.getIsMute();
                player.setLiveDataSource(commonDevice.getIotId(), type);
                //指定重连次数
                player.setReconnectCount(3);
                //指定解码类型，出错时候使用软件解码
                player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
                player.mute(muteState == 2);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public LVLivePlayer getPlayer() {
        return player;
    }

    /**
     * 设置当前设备
     *
     * @param mainDevice
     * @param devices
     */
    public void setCurrentDevice(Context context, CommonDevice mainDevice, ArrayList<CommonDevice> devices, int index,IGestureDetectListener gestureDetectListener) {
        this.context = context;
        this.mainDevice = mainDevice;
        //在设备列表中的位置
        mDevices = devices;
        mIndex = index;
        if (index < devices.size()) {
            //当前选中的设备
            commonDevice = devices.get(index);
            initPlayer(context, devices.get(index), index);
        }
        this.gestureDetectListener = gestureDetectListener;
        initPlayerListener(index);
    }

    public ZoomableTextureView getTextureView() {
        return textureView;
    }

    /**
     * The retry budget is refreshed on every start, including starts made by retryRePlay. When
     * player is non-null, commonDevice must be set, because its status is read here.
     */
    public void start() {
        retryCount = RE_CONNECT_TIMES;
        Log.d(TAG, "LivePlayerView index[" + mIndex + "]-start player是否为空:" + (player == null) + ",device是否为空：" + (commonDevice == null));
        if (player != null) {
            //只有在线才进行播放
            if(commonDevice.getStatus() == 1){ //设备在线
                Log.d(TAG, "LivePlayerView index[" + mIndex + "]-Player start");
                player.start();
            }

        }
    }

    /**
     * Only stops playback. The player object is kept, so start() can resume it.
     */
    public void stop() {

        Log.d(TAG, "LivePlayerView index[" + mIndex + "]-stop player是否為空:" + (player == null) + ",device是否为空：" + (commonDevice == null));
        if (player != null) {
            Log.d(TAG, "LivePlayerView index[" + mIndex + "]-Player stop");
            player.stop();
        }
    }

    /**
     * Releases the player but keeps the reference, so player is not null afterwards.
     */
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    public LinearLayout getLlPtzLocation() {
        return llPtzLocation;
    }

    public ImageView getIvPtzLocation() {
        return ivPtzLocation;
    }

    /**
     * Replaces any earlier observer. Passing null stops forwarding state changes.
     */
    public void setPlayerState(IPlayerState iPlayerState) {
        this.iPlayerState = iPlayerState;
    }
}
