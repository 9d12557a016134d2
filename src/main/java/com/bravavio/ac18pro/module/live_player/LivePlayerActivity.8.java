package com.bravavio.ac18pro.module.live_player;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomVoiceChangeListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    private boolean isTalkBtnDown = false;//是否按下了对讲按钮
    private boolean isRecording;
    private boolean isTalkState = false;//是否开启了双向语音
    private boolean isSplit = false;//默认单屏
    private boolean isFullScreen = false;//默认非全屏
    private boolean isShowOperationActionBar2 = false;//是否显示操作界面2

    private LivePlayerView mPlayer; //音视频通路实例
    private int mIndex;
    private ArrayList<CommonDevice> mDevices;
    private CommonDevice mCurrentDevice;
    private int mPtzStatus;
    private VpPlayer1Adapter vpPlayer1Adapter;//单分屏
    private VpPlayer4Adapter vpPlayer4Adapter;//四分屏
    private boolean isOnStart = false;//是否在前台
    LVLiveIntercom liveIntercom;
    private PanelDevice panelDevice;

    private HashSet<LVLivePlayer> playerSet = new HashSet<>();//已创建的播放器，销毁时统一释放

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        //初始化语音对讲
        initLiveTalk();
        //创建panelDevice实例
        initPanelDevice();
        //初始化竖屏视图
        initPortLayoutView();
        //初始化ViewPager
        mViewBinding.vpPlayerList.setOffscreenPageLimit(1);
        mViewBinding.vpPlayerList.addOnPageChangeListener(onPageChangeListener);
        vpPlayer4Adapter = new VpPlayer4Adapter(this);
        vpPlayer4Adapter.setData(mDevices);
        vpPlayer1Adapter = new VpPlayer1Adapter(this);
        vpPlayer1Adapter.setData(mDevices);

        //初始化播放器
        initSplitPlayer(isSplit, mIndex);
    }

    /**
     * 是单分屏还是四分屏  初始化播放器
     *
     * @param isSplit 是单屏(false)还是四屏(true)   mIndex 选中的某一个
     */
    private void initSplitPlayer(boolean isSplit, int mIndex) {
        // Releases the previous player before the adapter is swapped, so the old stream is not
        // left running when switching between one and four panes.
        if (mPlayer != null) {
            mPlayer.release();
        }

        if (isSplit) {//四分屏，选中一个，按照规则加载四个设备
            LogUtils.dTag("split", "initSplitPlayer 四分屏-index[" + mIndex + "]");
            mViewBinding.ivDivideScreen.setImageLevel(1);
            mViewBinding.ivDivideScreen2.setImageLevel(1);
            mViewBinding.vpPlayerList.setAdapter(vpPlayer4Adapter);
            // Pages hold four devices each, so device index 5 maps to page 1. On page 0
            // setCurrentItem would not fire a page change, so the listener is called directly to
            // start playback.
            if (mIndex / 4 == 0) {
                onPageChangeListener.onPageSelected(mIndex / 4);
            } else {
                mViewBinding.vpPlayerList.setCurrentItem(mIndex / 4, false);
            }
            if (isFullScreen) {//全屏状态
                showVideoActionBar2(false);
            }
        } else {// 单分屏
            LogUtils.dTag("split", "initSplitPlayer 单屏-index[" + mIndex + "]");
            mViewBinding.ivDivideScreen.setImageLevel(0);
            mViewBinding.ivDivideScreen2.setImageLevel(0);
            mViewBinding.vpPlayerList.setAdapter(vpPlayer1Adapter);
            // On item 0 setCurrentItem would not fire a page change, so the listener is called
            // directly; any other index goes through the ViewPager.
            if (mIndex == 0) {
                onPageChangeListener.onPageSelected(mIndex);
            } else {
                mViewBinding.vpPlayerList.setCurrentItem(mIndex, false);
            }
            if (isFullScreen) {//全屏状态
                // Only the single-pane full-screen path sets this flag; the four-pane path hides
                // the second action bar.
                isShowOperationActionBar2 = true;
                showVideoActionBar2(true);
            }
        }
    }

    /**
     * 初始化对讲
     */
    private void initLiveTalk() {
        /**
         * 1.创建实例 -->回调   8k g.711a
         */
        liveIntercom = new LVLiveIntercom(this.getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        /**
         * 2.设置增益
         */
        liveIntercom.setGainLevel(-1);
        /**
         * 3.设置音频模式 半双工 对讲
         */
        liveIntercom.setLiveIntercomMode(LVLiveIntercomMode.HalfDuplexTalk);
        /**
         * 4.注册回调 -->判断是否开启成功
         */
        liveIntercom.setLiveIntercomListener(ilvLiveIntercomListener);
        /**
         * 5.使用外部音频处理，未按下对讲按钮时静音
         */
        liveIntercom.setUseExternalVoiceChange(true, new ILVLiveIntercomVoiceChangeListener() {

            @Override
            public boolean onAudioData(byte[] byteSrouce, int length) {
                // Frames are only sent while the talk button is held; otherwise the buffer is
                // overwritten with silence in place, so the session stays open but nothing audible
                // goes out.
                if (!isTalkBtnDown) {
                    Arrays.fill(byteSrouce, (byte) 0);
                }
                // Returns true on every frame, whether or not the button is down.
                return true;
            }
        });
        // -1 matches the gain level set above.
        mViewBinding.sbVoice.setProgress(-1.0F);//恢复成较小值

    }

    /**
     * 添加物模型通路
     * * 物模型通路：
     * 提供调用清晰度，云台，消息订阅等物模型相关能力  使用时可以根据功能需求，参照具体的方法接口进行查看和使用
     */
    private void initPanelDevice() {
        // This needs mCurrentDevice to be set before initPlayer runs.
        panelDevice = new PanelDevice(mCurrentDevice.getIotId());
        panelDevice.init(this.getApplicationContext(), (bSuc, o) -> {
            if (!bSuc) {
                ToastUtil.showShort("物模型初始化失败：" + o);
            }
            //物模型通路初始化成功，可以调用物模型功能了。
        });
    }

    //设置面板
    private static enum SET_VIEW_TYPE {
        SPEECH,//语音
        CLOUD,//云台
        SET//设置
    }

    //云台视图状态
    private static enum CLOUD_VIEW_TYPE {
        CLOUD_OP,//云台操作
        PRE_POINT_SET//预置点设置
    }

    //只有在非全屏状态才展示ActionBar  root
    private void showVideoActionBar(boolean isShow) {
        if (isShow) {
            // A view may have only one parent, so each view is detached before it is added again;
            // adding a view that is still attached throws.
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            // The toolbar is added before the control bar, so the control bar ends up on top.
            mViewBinding.rootView.addView(mViewBinding.mainToolbar);
            if (mViewBinding.llVideoControl.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl.getParent()).removeView(mViewBinding.llVideoControl);
            }
            mViewBinding.rootView.addView(mViewBinding.llVideoControl);
        } else {
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            if (mViewBinding.llVideoControl.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl.getParent()).removeView(mViewBinding.llVideoControl);
            }
        }

    }

    //全屏状态下才展示 root
    private void showVideoActionBar2(boolean isShow) {
        if (isShow) {
            mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
            if (mCurrentDevice.isPtzSupport()) {
                mViewBinding.zoomView.setVisibility(View.VISIBLE);
                mViewBinding.directionViewScreenFull.setVisibility(View.VISIBLE);
            }

            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            mViewBinding.rootView.addView(mViewBinding.mainToolbar);

            if (mViewBinding.llVideoControl2.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl2.getParent()).removeView(mViewBinding.llVideoControl2);
            }
            mViewBinding.rootView.addView(mViewBinding.llVideoControl2);

            if (mViewBinding.zoomView.getParent() != null) {
                ((ViewGroup) mViewBinding.zoomView.getParent()).removeView(mViewBinding.zoomView);
            }
            mViewBinding.rootView.addView(mViewBinding.zoomView);
            // Starts the countdown each time the full-screen controls are shown.
            timeCountDownTimer();
        } else {
            mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
            mViewBinding.llVideoControl2.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);
            // The toolbar is only detached when in full screen; in portrait it stays where it is.
            if (isFullScreen && mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            if (mViewBinding.llVideoControl2.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl2.getParent()).removeView(mViewBinding.llVideoControl2);
            }
            if (mViewBinding.zoomView.getParent() != null) {
                ((ViewGroup) mViewBinding.zoomView.getParent()).removeView(mViewBinding.zoomView);
            }

        }
    }

    //返回时，若为全屏回到竖屏，否则结束当前页
    @Override
    public void onBackPressed() {
        // In full screen, back only returns to portrait and leaves the activity open.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.finish();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        isOnStart = true;
        // Register here and unregister in onStop, so events only arrive while the activity is
        // visible. These calls must stay paired, since registering twice throws.
        EventBus.getDefault().register(this);
        // Restarts the intercom that onStop stopped, if two-way talk was on.
        if (isTalkState) {
            startSpeech();
        }
    }

    //订阅方法层级-》onMessageEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventMsg) {
        // Events for other devices are ignored. The id is read from the event, so an event with a
        // null id would throw here.
        if (eventMsg.getIotId().equals(mCurrentDevice.getIotId())) {
            LogUtils.dTag("PresetList", "event data:" + eventMsg.getData());
            switch (eventMsg.getMsgType()) {
                // 999 carries the cruise state as an Integer, and 998 carries the preset list.
                case 999:
                    // 云台巡航状态属性
                    int ptzStatus = (Integer) eventMsg.getData();
                    showPtzStateView(ptzStatus);
                    break;

                case 998://设置预置点
                    //预置点列表
                    showPresetListState(eventMsg.getData());
                    break;

                default:
                    break;
            }
        }


    }

    private void showPtzStateView(int ptzStatus) {
        // 云台巡航状态属性
        mPtzStatus = ptzStatus;
        mCurrentDevice.setPtzStatus(mPtzStatus);
        LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
        // 0 is stopped, 2 is fixed-point cruise and 3 is cruise around points. Any other value
        // clears both toggles, the same as 0.
        if (mPtzStatus == 0) {//停止自动巡航
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 2) {//定点巡航
            mViewBinding.tvPointAutoStart.setChecked(true);
            mViewBinding.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 3) {//绕点巡航
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(true);
        } else {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(false);
        }
    }


    //播放器、对讲功能使用
    @Override
    protected void onStop() {
        super.onStop();
        isOnStart = false;
        EventBus.getDefault().unregister(this);
        // Only the intercom is stopped here; isTalkState is kept so onStart can resume talk.
        if (isTalkState) {//当前为开启对讲的状态
            liveIntercom.stop();
        }
        if (isRecording) {//当前为录制的状态
            stopRecord();
        }
        // Only the players on the current page are stopped.
        stopPlayer();
    }

    private void stopPlayer() {
        //将播放器停止一下
        int currentPager = mViewBinding.vpPlayerList.getCurrentItem();
        // Pages are looked up by tag, which is their position. A missing page or view causes an
        // exception that is swallowed.
        View currentView = mViewBinding.vpPlayerList.findViewWithTag(currentPager);
        // Each player is stopped in its own try block, so a view missing from a one-pane page
        // cannot prevent the others from stopping.
        try {
            LivePlayerView com1 = currentView.findViewById(R.id.livePlayerView0);
            com1.stop();
        } catch (Exception e) {

        }
        try {
            LivePlayerView com2 = currentView.findViewById(R.id.livePlayerView1);
            com2.stop();
        } catch (Exception e) {

        }
        try {
            LivePlayerView com3 = currentView.findViewById(R.id.livePlayerView2);
            com3.stop();
        } catch (Exception e) {

        }
        try {
            LivePlayerView com4 = currentView.findViewById(R.id.livePlayerView3);
            com4.stop();
        } catch (Exception e) {

        }
        try {
            LivePlayerView panel = currentView.findViewById(R.id.livePlayerViewMode1);
            panel.stop();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.dTag(TAG, "onDestroy");
        //7.停止对讲
        liveIntercom.stop();
        liveIntercom.release();
        //8.释放播放器
        try {
            // Every player collected in playerSet is released here, including ones on pages that
            // are no longer visible. The catch keeps one failing release from ending onDestroy,
            // but once one throws, the players after it are not released.
            for (LVLivePlayer player : playerSet) {
                if (player != null) {
                    player.release();
                    LogUtils.dTag("release", "player release..." + player);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
