/*
 * Shows one device's live stream on a zoomable texture, with a status text and a loading spinner
 * drawn over it. setCurrentDevice picks the device by index and calls initPlayer, which either
 * shows a status such as not added, offline or no permission, or builds an LVLivePlayer bound to
 * the texture and set up from the device's stream quality and mute settings. It then wires taps to
 * the caller's listener. Playback starts only when start() is called, and only for a device whose
 * status is 1. Playback errors retry through retryRePlay until retryCount runs out, after which a
 * tap on the view retries again.
 */
package com.bravavio.ac18pro.view.live_player_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.framework.common_lib.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class LivePlayerView  extends RelativeLayout {
    public static final String TAG =  LivePlayerView.class.getSimpleName();
    private Context context;
    /**
     * Position given to setCurrentDevice; in this class it appears only in log lines.
     */
    private int mIndex;

    private ZoomableTextureView textureView;

    public ZoomableTextureView getTextureView() {
        return textureView;
    }

    private ConstraintLayout clPlayer0;
    private TextView tvLiveViewNoVideo;
    private View viewSelect;
    private boolean isNvr, isFullScreen;

    private IGestureDetectListener gestureDetectListener;
    private CommonDevice commonDevice;
    private ArrayList<CommonDevice> mDevices;
    private boolean isShow4Screen =true;
    public LivePlayerView(@NonNull Context context) {
        this(context,null);
    }

    public LivePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * The one-argument and two-argument constructors both pass through here, so the layout is
     * inflated and the child views found once per instance.
     */
    public LivePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        initData();
    }


    private void initData() {

    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // With attachToRoot true the inflated children are added to this layout; these lookups
        // must run before any method that uses the fields.
        View view = LayoutInflater.from(context).inflate(R.layout.live_item_layout, this,true);
        textureView = view.findViewById(R.id.textureView00);
        clPlayer0 = view.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = view.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = view.findViewById(R.id.pdLiveDataLoading00);
        viewSelect = view.findViewById(R.id.viewSelect);
    }


    /**
     * true shows the selection overlay, false removes it from layout with GONE.
     */
    public void setSelectBgShape(boolean b){
        viewSelect.setVisibility(b?VISIBLE:GONE);
    }
    /**
     * Null until initPlayer accepts a device; each initPlayer call stops and releases the previous
     * one before deciding on a new one.
     */
    private LVLivePlayer player;
    /**
     * Starting value of retryCount, restored by every start() call.
     */
    private static final int RE_CONNECT_TIMES = 10;
    private String mIotId;

    public LVLivePlayer getPlayer() {
        return player;
    }

    /**
     * Checks run in order and the first match wins: no device shows not added, an NVR channel with
     * state 2 shows offline and state 0 shows not added, a status other than 1 shows offline, and
     * no live play support shows no permission. Only a device passing all of them gets a new
     * player. For example, an NVR channel with state 2 reads offline even if its status is 1. The
     * player is set up here but not started.
     */
    @SuppressLint("SetTextI18n")
    private void initPlayer(Context context, CommonDevice commonDevice, int index){

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        Log.d("split","init player,device[" + index+"]-- " + (commonDevice==null? " is null":(commonDevice.getIotId()+",isNvr:"+commonDevice.isNVR()+",chanelState:"+commonDevice.getChannelState())));
        // The spinner is hidden and the default not-added text set before branching, so the
        // branches below only change visibility or replace the text.
        pdLiveDataLoading.setVisibility(GONE);
        tvLiveViewNoVideo.setText("未添加");
        if (commonDevice == null){
            tvLiveViewNoVideo.setVisibility(VISIBLE);
        } else if (commonDevice.isNVR() && commonDevice.getChannelState() == 2) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText("设备离线");
        } else   if (commonDevice.isNVR() && commonDevice.getChannelState() == 0) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText("未添加");
        } else if (commonDevice.getStatus() != 1) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText("设备离线");
        }else if (!commonDevice.isLivePlaySupport()){
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText("无权限");
        }else {
            //在线
            stop();
            tvLiveViewNoVideo.setVisibility(GONE);
            pdLiveDataLoading.setVisibility(VISIBLE);
            player = new LVLivePlayer(context.getApplicationContext());
            player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
            // Video fills the texture with no rotation; every player this view creates draws into
            // the same textureView.
            player.setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);

            player.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onError(LVPlayerError lvPlayerError) {
                    LogUtils.dTag(TAG,"播放出错："+lvPlayerError.getCode()+","+lvPlayerError.getMessage()+","+lvPlayerError.getLocalizedMessage());
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    // Error code 6 is split by message text: device offline shows offline, auth
                    // error blanks the text and calls App.authorFailed(), and every other error
                    // goes to the retry path.
                    if (lvPlayerError.getCode() == 6 && "device offline".equals(lvPlayerError.getMessage())) {
                        tvLiveViewNoVideo.setText("设备离线");
                    }else  if(lvPlayerError.getCode() == 6 && "auth error".equals(lvPlayerError.getMessage())){
                        tvLiveViewNoVideo.setText("");
                        App.authorFailed();
                    }else {  //重试
                        // Worked count: start() sets retryCount to 10, so errors seen with counts
                        // 10 down to 1 each retry and leave 9 down to 0. The eleventh error finds
                        // 0, shows retryString and leaves -1. Later errors keep showing it until a
                        // tap retries, because retryRePlay calls start(), which resets the count
                        // to 10.
                        if (retryCount<=0){
                            tvLiveViewNoVideo.setText(retryString);
                        }else {
                            // retryRePlay() calls start(), which resets retryCount to 10, so the
                            // count is kept across it and the decrement below counts this retry.
                            int remaining = retryCount;
                            retryRePlay();
                            retryCount = remaining;
                            tvLiveViewNoVideo.setText("正在建立安全连接...");
                        }
                        retryCount--;
                    }
                }

                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    LogUtils.dTag(TAG,"play state= " + lvPlayerState.name());
                    // Only buffering, ready and ended change the overlay; other states leave the
                    // spinner and text as they are.
                    switch (lvPlayerState) {
                        case STATE_BUFFERING:
                            pdLiveDataLoading.setVisibility(VISIBLE);
                            tvLiveViewNoVideo.setVisibility(GONE);
                            break;
                        case STATE_READY:
                        case STATE_ENDED:
                            pdLiveDataLoading.setVisibility(GONE);
                            tvLiveViewNoVideo.setVisibility(GONE);
                            break;
                    }
                }

                @Override
                public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }

                // Snapshots the first frame into the app's external pictures directory as
                // <iotId>.jpg and registers it with VideoThumbCache only when the snapshot
                // succeeds. commonDevice and context here are initPlayer's parameters, which
                // shadow the fields.
                @Override
                public void onRenderedFirstFrame(int i) {
                    LogUtils.dTag(TAG,"==============》onRenderedFirstFrame："+i);
                    if (commonDevice != null && !TextUtils.isEmpty(commonDevice.getIotId())){
                        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ File.separator + commonDevice.getIotId()+".jpg";
                        LVPlayerCode lvPlayerCode = player.snapShotToFile(filePath);
                        LogUtils.dTag(VideoThumbCache.TAG,"缩略图获取状态："+lvPlayerCode.toString());
                        if (lvPlayerCode==LVPlayerCode.LV_PLAYER_SUCCESS){
                            VideoThumbCache.saveThumb(commonDevice.getIotId(), filePath);
                        }

                    }
                }
            });

            //补齐默认将播放源配置到播放器中
            try {
                // Quality 2 selects the major stream and any other value the minor one; mute value
                // 2 mutes and any other value unmutes.
                int streamVideoQuality = commonDevice.getStreamVideoQuality();
                int isMute = commonDevice.getIsMute();
                player.setLiveDataSource(commonDevice.getIotId(), streamVideoQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR);
                // The player's own reconnect count of 3 is separate from retryCount, which counts
                // retries made by this view.
                player.setReconnectCount(3);
                player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
                player.mute(isMute == 2);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
    private int retryCount = RE_CONNECT_TIMES;
    /**
     * Also the marker the single-tap handler compares with the shown text to decide whether to
     * retry, so no other message may use this exact text.
     */
    private String retryString = "播放出错,点击重试";
    /**
     * Reuses the existing player: it resets it, reapplies the same source and settings as
     * initPlayer, then calls start(), which only plays when the device status is 1. Does nothing
     * if no player exists. The settings here must stay in step with those in initPlayer.
     */
    private void retryRePlay() {
        if (player!=null){
            try {
                LogUtils.dTag(TAG,"retryRePlay---出错重连---");
                player.reset();
                int streamVideoQuality = commonDevice.getStreamVideoQuality();
                int isMute = commonDevice.getIsMute();
                player.setLiveDataSource(commonDevice.getIotId(), streamVideoQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR);
                player.setReconnectCount(3);
                player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
                player.mute(isMute == 2);
                start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    private ProgressBar pdLiveDataLoading;

    /**
     * index is the position given to setCurrentDevice; scaleRatio is the zoom scale read before a
     * double tap resets it.
     */
    public interface IGestureDetectListener {
        void click(int index);
        void doubleClick(int index,float scaleRatio);
    }
    /**
     *
     * @param index      当前设备的位置
     */
    private void initPlayerListener(int index){
        // Replaces any listener set by an earlier call, so the index captured here is always the
        // latest one.
        textureView.setOnZoomableTextureListener(new ZoomableTextureView.OnZoomableTextureListener(){

            @Override
            public void onScaleChanged(ZoomableTextureView textureView, float newScale) {
            }

            @Override
            public boolean onDoubleTap(ZoomableTextureView textureView,  MotionEvent event) {
                Log.d("xtm","===>onDoubleTap");

                if (gestureDetectListener!=null){
                    gestureDetectListener.doubleClick(index,textureView.getScale());
                }

                // When zoomed in, the view animates back to 1.0 and returns false; when already at
                // 1.0 it returns true.
                if (textureView.getScale() != 1.0f) {
                    textureView.setZoomScale(true, 1.0f);
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void onLongPress(ZoomableTextureView textureView,  MotionEvent event) {
            }

            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView textureView,  MotionEvent event) {
                Log.d("xtm","===>onSingleTapConfirmed");
                if (gestureDetectListener!=null){
                    gestureDetectListener.click(index);
                    // A tap retries only when a listener is set and the overlay shows retryString,
                    // that is, after the automatic retries have run out.
                    if (tvLiveViewNoVideo.getVisibility() == VISIBLE && retryString.equals(tvLiveViewNoVideo.getText().toString())){
                        retryRePlay();
                    }
                }
                return false;
            }

        });
    }
    /**
     *
     * @param context  上下文
     * @param commonDevices  设备列表
     * @param index     在当前设备列表中排第几个
     */
    public void setCurrentDevice(Context context, ArrayList<CommonDevice> commonDevices, int index, IGestureDetectListener listener){
        this.context = context;
        mDevices = commonDevices;
        mIndex = index;
        // An index at or past the list's end assigns no device and leaves the earlier device and
        // player as they were, while the listener and gestures are still set. A negative index
        // makes get() throw. Playback does not begin until start() is called.
        if (index< commonDevices.size()){
            commonDevice = commonDevices.get(index);
            initPlayer(context, commonDevices.get(index),index);
        }
        this.gestureDetectListener = listener;
        initPlayerListener(index);
    }
    public void start() {
        // Every call, including the one made by retryRePlay, restores the full retry budget of 10.
        retryCount = RE_CONNECT_TIMES;
        Log.d("split","LivePlayerView index["+mIndex+"]-start player是否为空:"+(player == null)+",device是否为空："+(commonDevice == null));
        // player is tested first, so commonDevice is read only when a player exists, and
        // initPlayer creates one only for a non-null device.
        if (player!=null && commonDevice.getStatus() == 1){//在线
            Log.d("split","LivePlayerView index["+mIndex+"]-Player start");
            player.start();
        }
    }

    /**
     * Stops playback but keeps the player, so a later start() can play it again.
     */
    public void stop() {
        Log.d("split","LivePlayerView index["+mIndex+"]-stop player是否為空:"+(player == null)+",device是否为空："+(commonDevice == null));
        if (player != null ){
            Log.d("split","LivePlayerView index["+mIndex+"]-Player stop");
            player.stop();
        }
    }

    /**
     * The pager calls this when its activity is destroyed.
     */
    public void release() {
        if (player != null) {
            player.release();
        }
    }

}
