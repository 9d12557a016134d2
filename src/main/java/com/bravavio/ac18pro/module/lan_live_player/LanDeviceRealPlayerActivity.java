/*
 * Shows the live stream of one LAN device and adds snapshot, MP4 recording, mute, main/sub stream
 * switching and push-to-talk on top of it. A single LanPlayChannel holds the per-session state:
 * decoder and encoder channel numbers, record handle, stream format, and the live, audio and talk
 * flags. The button handlers and native callbacks all share that object. onStart registers the
 * activity as the CaltaTor data listener and calls _StartPlay, which tears down through _StopPlay
 * and then asks LanDeviceManager for the stream; onStop tears it down again. Decoded frames and
 * PCM arrive through OnYuvDataCB and OnPcmDataCB, and microphone audio flows recorder → encoder →
 * OnAudioEncDataCB → AudioSendersMng.
 */
package com.bravavio.ac18pro.module.lan_live_player;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityLanDeviceRealPlayerBinding;
import com.bravavio.ac18pro.module.lan_device.audio.AudioBuffer;
import com.bravavio.ac18pro.module.lan_device.audio.AudioPlayMng;
import com.bravavio.ac18pro.module.lan_device.audio.StreamAudioRecorder;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.bean.LanDevice;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_live_player.util.ADecoderParam;
import com.bravavio.ac18pro.module.lan_live_player.util.RecordTimeoutCheckRunnable;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.perm.PermissionTool;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.XXPermissions;
import com.libemp4.Emp4Muxer;
import com.caltator.CaltaTor;

import ipc.android.sdk.audio.AudioSendersMng;
import ipc.android.sdk.com.NetSDK_RequestKeyFrame;
import ipc.android.sdk.impl.Defines;
import ipc.android.sdk.impl.FunclibAgent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

/**
 * Receives decoded video, decoded audio and encoded microphone packets as a
 * CaltaTor.DataCBListener; the video and audio callbacks compare their channel argument with
 * mPlayChn before acting.
 */
public class LanDeviceRealPlayerActivity extends BaseActivity<ActivityLanDeviceRealPlayerBinding, LanDeviceRealPlayerViewModel> implements CaltaTor.DataCBListener {
    /**
     * Intent extra key; despite its name it carries the whole serialized LanDevice, whose sn_str
     * becomes mUid in initData.
     */
    public static final String ARG_PLAY_UID = "ARG_PLAY_UID";
    public static final String TAG = LanDeviceRealPlayerActivity.class.getSimpleName();
    private String mUid;                                     //该页面播放的设备id
    /**
     * Used twice: as the limit passed to Emp4MuxerOpen and, times 1000L, as the 600000 ms window
     * of the timeout check thread.
     */
    public static final int MAX_RECORD_DURATION_IN_SEC = 600;           //最大录像时长 单位:s

    /**
     * Created once in initPlayer and reused for every restart; _StopPlay resets its flags but
     * keeps mPlayStream, so the chosen stream survives a restart.
     */
    private LanPlayChannel mPlayChn;
    /**
     * Non-null only while a recording started by recordVideo runs; both stop paths interrupt it
     * and set it back to null.
     */
    private Thread mRecordTimeCheckThread;

    private ZoomableTextureView zoomAbleTextureView = null;
    private LinearLayout layoutBufferingTip;
    /**
     * Local speaker output for decoded device audio: started by switchMute and startSpeech, fed in
     * OnPcmDataCB, stopped in _StopPlay and released in onDestroy.
     */
    AudioPlayMng mAudioPlayer = AudioPlayMng.newInstance();      //音频播放

    private LanDevice device;
    /**
     * True in landscape; decides whether a tap on the video toggles the overlay bars and whether
     * the talk wave animation is shown.
     */
    private boolean isFullScreen;

    /**
     * initData reads the device back with getSerializableExtra and dereferences it directly, so a
     * null device would fail there.
     */
    public static void startActivity(Context context,LanDevice device) {
        Intent intent = new Intent(context, LanDeviceRealPlayerActivity.class);
        intent.putExtra(ARG_PLAY_UID, device);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_lan_device_real_player;
    }

    @Override
    protected Class<LanDeviceRealPlayerViewModel> getViewModel() {
        return LanDeviceRealPlayerViewModel.class;
    }

    @Override
    protected void initData() {
        AppUtils.keepScreenOn(this, true);
        device = (LanDevice) getIntent().getSerializableExtra(ARG_PLAY_UID);
        mUid = device.sn_str;
        // Concatenating with an empty string turns a null osd into the text "null" instead of
        // throwing.
        mViewBinding.toolbarTitle.setText(device.osd + "");
        // The portrait arrangement is applied at startup whatever the current orientation;
        // onConfigurationChanged switches it later.
        initPortLayoutView();
        initPlayer();
        initTalk();
    }

    private void initTalk() {
        mViewBinding.lineWaveAnimation.setText(getString(R.string.talking));
    }

    /**
     * Picks a layout from the new orientation: portrait restores the system bars and the stacked
     * layout, landscape hides them and lays the video over the full screen. Any other orientation
     * leaves the layout as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //竖屏显示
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

    /**
     * 初始化竖屏样式
     * 1.清空原来的所有布局
     * 2.添加
     *  2-1：TitleView的宽为MATCH_PARENT，高为普通的ToolBar高度
     *  2-2：把视频播放View的宽高设置为正常的16：9比例
     *  2-3：把视频控制的布局的宽设置为MATCH_PARENT，高设置为MATCH_CONSTRAINT（表示高度自适应剩余空间）
     *  2-4：把视频控制设置区添加进去
     *
     */
    private void initPortLayoutView() {
        // Rebuilds the root from scratch: removeAllViews detaches every child, including the
        // landscape-only llVideoControl2, so only the views re-added below remain on screen.
        ConstraintLayout rootView = mViewBinding.clRootView;
        //重新管理布局，先清空所有布局
        rootView.removeAllViews();

        //1.显示标题栏及竖屏控件
        visiblePortLayoutView();
        // Empties showOpBarHandler so nothing queued on it runs after the toolbar is made visible.
        showTitleBar();

        //2.设置标题栏的布局样式
        ConstraintLayout.LayoutParams toolbarLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        toolbarLayoutParams.topToTop = rootView.getId();
        toolbarLayoutParams.leftToLeft = rootView.getId();
        toolbarLayoutParams.rightToRight = rootView.getId();
        mViewBinding.toolbar.setLayoutParams(toolbarLayoutParams);
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        mViewBinding.mainToolbarIvRight.setVisibility(View.VISIBLE);
        rootView.addView(mViewBinding.toolbar);

        //3.设置播放器的布局样式
        int w = (int) ScreenUtils.getScreenWidth(this);
        // Height is 9/16 of the screen width, truncated by the int cast; for a 1080 px width, 1080
        // * 9 / 16f = 607.5, so h = 607.
        int h = (int) (w * 9 / 16f);
        ConstraintLayout.LayoutParams playlayoutscreenon1Params = new ConstraintLayout.LayoutParams(w, h);
        playlayoutscreenon1Params.topToBottom = mViewBinding.toolbar.getId();
        playlayoutscreenon1Params.leftToLeft = rootView.getId();
        playlayoutscreenon1Params.rightToRight = rootView.getId();
        mViewBinding.playerRootView.setLayoutParams(playlayoutscreenon1Params);
        rootView.addView(mViewBinding.playerRootView);

        //4.视频控制区的布局样式
        ConstraintLayout.LayoutParams bottomHomeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        // Height 0 is MATCH_CONSTRAINT; the controls hang from the bottom of the player view.
        bottomHomeParams.topToBottom = mViewBinding.playerRootView.getId();
        bottomHomeParams.leftToLeft = rootView.getId();
        bottomHomeParams.rightToRight = rootView.getId();
        mViewBinding.playerCtrl.setLayoutParams(bottomHomeParams);
        rootView.addView(mViewBinding.playerCtrl);

        //5.视频控制设置区
        ConstraintLayout.LayoutParams llVideoControlSetParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The settings strip is anchored only to the bottom of the root, so it sits at the bottom
        // edge whatever the player height is.
        llVideoControlSetParams.bottomToBottom = rootView.getId();
        mViewBinding.llMoreSetting.setLayoutParams(llVideoControlSetParams);
        rootView.addView(mViewBinding.llMoreSetting);
    }

    /**
     * Undoes the GONE state that the full-screen tap toggle may have left on the toolbar, and
     * shows the other portrait views.
     */
    private void visiblePortLayoutView() {
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
        mViewBinding.playerRootView.setVisibility(View.VISIBLE);
        mViewBinding.playerCtrl.setVisibility(View.VISIBLE);
        mViewBinding.llMoreSetting.setVisibility(View.VISIBLE);
    }

    private Handler showOpBarHandler = new Handler();
    private void showTitleBar() {
        showOpBarHandler.removeCallbacksAndMessages(null);
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化横屏样式
     */
    private void initLandLayoutView() {
        // Landscape layout: the player fills the root, and the toolbar and right-side control
        // column are added after it, so they draw on top of the video.
        ConstraintLayout rootView = mViewBinding.clRootView;
        //重新管理布局，先清空所有布局
        rootView.removeAllViews();

        //设置播放器的布局样式
        ConstraintLayout.LayoutParams playLayoutScreenParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        playLayoutScreenParams.topToTop = rootView.getId();
        playLayoutScreenParams.leftToLeft = rootView.getId();
        playLayoutScreenParams.rightToRight = rootView.getId();
        playLayoutScreenParams.bottomToBottom = rootView.getId();
        mViewBinding.playerRootView.setLayoutParams(playLayoutScreenParams);
        rootView.addView(mViewBinding.playerRootView);

        //2.设置标题栏的布局样式
        ConstraintLayout.LayoutParams toolbarLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        toolbarLayoutParams.topToTop = rootView.getId();
        toolbarLayoutParams.leftToLeft = rootView.getId();
        toolbarLayoutParams.rightToRight = rootView.getId();
        // In landscape the back icon turns white and the rotate button is hidden; the back
        // button's listener handles the return to portrait.
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.toolbar.setLayoutParams(toolbarLayoutParams);
        mViewBinding.mainToolbarIvRight.setVisibility(View.GONE);
        rootView.addView(mViewBinding.toolbar);

        //3.视频控制区的布局样式
        ConstraintLayout.LayoutParams videoControlParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // The control column is pinned to the right edge with 16 dp right, top and bottom margins.
        videoControlParams.rightToRight = rootView.getId();
        videoControlParams.rightMargin = ScreenUtils.dpToPx(this, 16);
        videoControlParams.topMargin = ScreenUtils.dpToPx(this, 16);
        videoControlParams.bottomMargin = ScreenUtils.dpToPx(this, 16);
        mViewBinding.llVideoControl2.setLayoutParams(videoControlParams);
        rootView.addView(mViewBinding.llVideoControl2);
    }

    /**
     * Registration comes before _StartPlay so the new stream's callbacks reach this activity;
     * every onStart restarts the stream that onStop tore down.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //注册播放数据回调接口
        CaltaTor.getInstance().SetDataCbListener(this);

        //开始播放
        _StartPlay(mPlayChn);
    }

    // 初始化播放器
    private void initPlayer() {
        zoomAbleTextureView = findViewById(R.id.zoomAbleTextureView);
        layoutBufferingTip = findViewById(R.id.layout_bufferingTip);
        zoomAbleTextureView.setViewMode(1);

        // The channel keeps the render view and the buffering tip; mRenderView is what OnYuvDataCB
        // draws into.
        mPlayChn = new LanPlayChannel(zoomAbleTextureView, layoutBufferingTip);
    }

    /**
     * Restarts playback on chn: a full _StopPlay teardown, then LanDeviceManager.startPlay for
     * mUid on the channel's current stream, then a 10-second WaitStreamTask that the first decoded
     * frame cancels. Errors are printed and swallowed, and the buttons are refreshed either way.
     */
    void _StartPlay(LanPlayChannel chn) {
        try {
            // Stopping first lets onStart and switchHd call this while a stream, recording or talk
            // session is still open.
            _StopPlay(chn); //先停止播放
            LogUtils.dTag(TAG, "-------_StartPlay---------");
            LanDeviceManager.getInstance().startPlay(mUid, mPlayChn.mPlayStream, chn);

            // If 10 s pass with no frame, onPostExecute logs a stream timeout; OnYuvDataCB cancels
            // and clears the task on the first matching frame.
            chn.mWaitStreamTask = new WaitStreamTask(chn);
            chn.mWaitStreamTask.execute(10);//开始播放并开启10s等待画面显示
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCtrlBtnState();
    }

    /**
     * Tears down everything tied to chn in a fixed order: local audio, microphone capture and the
     * talk sender, the device stream, the video decoder, audio decoder and audio encoder channels,
     * any open recording, the wait task, and last the channel flags. Each handle goes back to its
     * idle value (-1 or 0), so a second call skips it.
     */
    private void _StopPlay(LanPlayChannel chn) {
        Log.d(TAG, "Lan stop play:" + chn.mDecodeChn);
        try {
            mAudioPlayer.StopPlay();
            //如果正在对讲，停止对讲并销毁对讲器
            StreamAudioRecorder.getInstance().stop();
            AudioSendersMng.getInstance().RemoveSender(chn.lUser);

            LanDeviceManager.getInstance().stopPlay(chn);

            //销毁视频解码
            if (chn.mDecodeChn >= 0) {
                // A nonzero result from DestroyPlayChn throws into the catch below, which prints
                // it; the steps after that point, reset() included, do not run in that call.
                int ret = CaltaTor.getInstance().DestroyPlayChn(chn.mDecodeChn);
                if (ret != 0) {
                    throw new Exception();
                }
                Log.i(TAG, "onStop DestroyPlayChn " + chn.mDecodeChn);
                chn.mDecodeChn = -1;
            }
            //销毁音频解码
            if (chn.mAudioDecodeChn >= 0) {
                int ret = CaltaTor.getInstance().DestroyPlayChn(chn.mAudioDecodeChn);
                if (ret != 0) {
                    throw new Exception();
                }
                Log.i(TAG, "onStop DestroyPlayChn " + chn.mAudioDecodeChn);
                chn.mAudioDecodeChn = -1;
            }
            //销毁音频编码
            if (chn.mAudioEncChn >= 0) {
                // An encoder destroy failure is only logged, and the channel number is cleared
                // whatever the result.
                int ret = CaltaTor.destroyAudioEncChn(chn.mAudioEncChn);
                if (ret != 0) {
                    Log.e(TAG, "destroyAudioEncChn fail, check here.");
                }
                chn.mAudioEncChn = -1;
            }

            //如录像停止录像
            if (chn.mRecHandle != 0) {
                // Closes the muxer the same way as the record button's stop branch, including the
                // too-short warning for recordings under 5000 ms.
                Emp4Muxer.Emp4MuxerClose(chn.mRecHandle);
                chn.mRecHandle = 0;
                if (mRecordTimeCheckThread != null) {
                    mRecordTimeCheckThread.interrupt();
                    mRecordTimeCheckThread = null;
                }
                mViewBinding.RecordIndicator0.Hide();

                if (System.currentTimeMillis() - chn.mStartRecTime < 5000) {
                    ToastUtils.showShort(R.string.record_duration_too_short);
                }
            }

            if (null != chn.mWaitStreamTask) {
                // Clears the task's cancel flag before cancel(true) interrupts its sleeping loop.
                chn.mWaitStreamTask.SetCancelSignalNotSend();
                chn.mWaitStreamTask.cancel(true);
            }
            chn.mWaitStreamTask = null;

            // reset keeps mPlayStream, lUser and the render view, so the next _StartPlay uses the
            // same stream choice.
            chn.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新控制 按钮状态
     */
    private void updateCtrlBtnState() {
        // Syncs both control sets, the portrait buttons and the landscape column, with the
        // channel. The sound icons follow isAudioPlay; stream 0 shows the HD icon and 高清, and any
        // other stream shows the standard icon and 标清.
        if (mPlayChn.isAudioPlay) {
            mViewBinding.idPortraitCtrlBtn2.setImageResource(R.drawable.sound_enable_icon);
            mViewBinding.ivMute2.setImageLevel(0);
        } else {
            mViewBinding.idPortraitCtrlBtn2.setImageResource(R.drawable.sound_disable_icon);
            mViewBinding.ivMute2.setImageLevel(1);
        }
        if (mPlayChn.mPlayStream == 0) {
            mViewBinding.idPortraitCtrlBtn3.setImageResource(R.drawable.hd_icon_cn);
            mViewBinding.ivRatio2.setImageLevel(1);
            mViewBinding.tvVideoQuality2.setText("高清");
        } else {
            mViewBinding.idPortraitCtrlBtn3.setImageResource(R.drawable.low_icon_cn);
            mViewBinding.ivRatio2.setImageLevel(0);
            mViewBinding.tvVideoQuality2.setText("标清");
        }
    }

    /**
     * Most actions have two triggers, a portrait button and its landscape counterpart, wired to
     * the same handler so both layouts behave alike.
     */
    @Override
    protected void initListener() {
        //actTitlebar 返回按钮
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            //当前是竖屏状态，返回
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Back finishes the page only in portrait; in landscape it requests portrait,
                // which rotates the screen back.
                finish();
            } else {
                //当前是横屏状态，变竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        mViewBinding.mainToolbarIvRight.setOnClickListener(v -> {
            //当前是竖屏状态，变横屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Acts only in portrait; requesting a fixed orientation stops the screen from
                // following the sensor.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        //全屏时点击切换操作菜单的显示
        mViewBinding.zoomAbleTextureView.setListener(v -> {
            // Taps are ignored in portrait; in landscape the toolbar and the control column are
            // shown or hidden together, keyed on the toolbar's current visibility.
            if (isFullScreen) {
                if(mViewBinding.toolbar.getVisibility() == View.VISIBLE){
                    mViewBinding.toolbar.setVisibility(View.GONE);
                    mViewBinding.llVideoControl2.setVisibility(View.GONE);
                }else{
                    mViewBinding.toolbar.setVisibility(View.VISIBLE);
                    mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
                }
            }
        });

        //视频录制
        mViewBinding.llRecord2.setOnClickListener(view -> recordVideo());
        mViewBinding.idPortraitCtrlBtn1.setOnClickListener(view -> recordVideo());

        //截屏
        mViewBinding.llScreenShot2.setOnClickListener(view -> screenShot());
        mViewBinding.idPortraitCtrlBtn0.setOnClickListener(view -> screenShot());

        //静音
        mViewBinding.llMute2.setOnClickListener(view -> switchMute());
        mViewBinding.idPortraitCtrlBtn2.setOnClickListener(view -> switchMute());

        //清晰度
        mViewBinding.llRatio2.setOnClickListener(view -> switchHd());
        mViewBinding.idPortraitCtrlBtn3.setOnClickListener(view -> switchHd());

        //对讲
        mViewBinding.btnTalkF.setOnTouchListener(talkTouchListener);

        //回放
        mViewBinding.btnPlayBack.setOnClickListener(v -> {
        });

        //设置
        mViewBinding.btnSettings.setOnClickListener(view -> {

        });
    }

    //录像
    private void recordVideo() {
        //停止录像
        if (mPlayChn.mRecHandle != 0) {
            //停止录像指示条显示
            mViewBinding.RecordIndicator0.Hide();
            //关闭录像文件
            Emp4Muxer.Emp4MuxerClose(mPlayChn.mRecHandle);
            // Record button handler, a toggle on mRecHandle where 0 means idle. Stopping hides the
            // indicator, closes the muxer, clears the handle and interrupts the timeout thread;
            // under 5000 ms a too-short toast appears, and the saved message follows in every
            // case.
            mPlayChn.mRecHandle = 0;
            if (mRecordTimeCheckThread != null) {
                mRecordTimeCheckThread.interrupt();
                mRecordTimeCheckThread = null;
            }

            if (System.currentTimeMillis() - mPlayChn.mStartRecTime < 5000) {
                ToastUtils.showShort(R.string.record_duration_too_short);
            }

            ToastTools.showSuccessTips(this,"录像已保存，请到系统相册查看！", 0);
        } else {
            //开始录像
            ADecoderParam fmt = mPlayChn.mCurrPlayParam;
            // Starting needs the stream format of the current session; reset() in _StopPlay clears
            // it, and while it is null nothing is opened.
            if (fmt == null) {
                Log.w(TAG, "Start record but stream format not get?");
                return;
            }

            // Defaults used when the stream has no usable audio: audio off, codec -1 and 1024
            // samples per packet.
            int audio_enable = 0;
            int audio_codec = -1;
            int samples_each_pkt = 1024;
            // Files go to DCIM/lanraro on external storage, named by the current time in
            // milliseconds.
            String DCIM_VIDEO = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/lanraro";
            String timestr = String.valueOf(System.currentTimeMillis());
            String savePath = DCIM_VIDEO + "/" + timestr + ".mp4";
            // Video codec id for the muxer is 1, or 2 when the video codec string is exactly H265;
            // any other string keeps 1.
            int video_codec = 1;
            if (fmt.getVideoParam().getCodec().equals("H265")) {
                video_codec = 2;
            }

            // Audio is muxed only for the three codec strings below, each mapped to a muxer codec
            // id and a samples-per-packet count (320 for PCMU and PCMA, 1024 for MPEG4-GENERIC);
            // any other codec turns audio back off.
            if (fmt.getbHaveAudio() == 1) {
                audio_enable = 1;
                if (fmt.getAudioParam().getCodec().equals("PCMU")) {
                    audio_codec = 11;
                    samples_each_pkt = 320;
                } else if (fmt.getAudioParam().getCodec().equals("PCMA")) {
                    audio_codec = 12;
                    samples_each_pkt = 320;
                } else if (fmt.getAudioParam().getCodec().equals("MPEG4-GENERIC")) {
                    audio_codec = 10;
                    samples_each_pkt = 1024;
                } else {
                    audio_enable = 0;
                    Log.e(TAG, "not found audio codec type");
                }
            }
            mPlayChn.mPreFrameTimestamp = 0;
            mPlayChn.mFrameTimestamp = 0;

            // The frame rate is passed twice, and the channel count is clamped to 2 or 1; the same
            // 600 s limit also drives the timeout thread. A return of 0 means the open failed.
            mPlayChn.mRecHandle = Emp4Muxer.Emp4MuxerOpen(savePath, video_codec, fmt.getVideoParam().getWidth(),
                    fmt.getVideoParam().getHeight(),
                    fmt.getVideoParam().getFramerate(), fmt.getVideoParam().getFramerate(),
                    audio_enable, audio_codec, fmt.getAudioParam().getSamplerate(), fmt.getAudioParam().getChannels() == 2 ? 2 : 1,
                    samples_each_pkt,
                    MAX_RECORD_DURATION_IN_SEC);
            // Path and start time are stored even if the open fails; mStartRecTime also feeds the
            // 5000 ms too-short check when stopping.
            mPlayChn.mRecFilePath = savePath;
            mPlayChn.mStartRecTime = System.currentTimeMillis();
            Log.d(TAG, "New record handle:" + mPlayChn.mRecHandle);

            if (mPlayChn.mRecHandle == 0) {
                Log.e(TAG, "Open record fail..");
            } else {
                // On success the indicator is shown and a key frame is requested from the device
                // on the current stream.
                mViewBinding.RecordIndicator0.Show();
                //录像时强制请求关键帧
                requestKeyFrame();

                //创建线程检查是否到达最长录像时间
                mRecordTimeCheckThread = new Thread(new RecordTimeoutCheckRunnable(mPlayChn.mStartRecTime,
                        MAX_RECORD_DURATION_IN_SEC * 1000L, new RecordTimeoutCheckRunnable.RecordTimeoutListener() {
                    @Override
                    public void OnRecordTimeout() {
                        // The check thread calls back off the UI thread, so closing and view
                        // updates are posted with runOnUiThread; the handle is checked again there
                        // because the user may have stopped recording in the meantime.
                        LanDeviceRealPlayerActivity.this.runOnUiThread(() -> {
                            ToastUtils.showLong(R.string.record_reach_max_time);
                            if (mPlayChn.mRecHandle != 0) {
                                Emp4Muxer.Emp4MuxerClose(mPlayChn.mRecHandle);
                                mPlayChn.mRecHandle = 0;
                                mViewBinding.RecordIndicator0.Hide();
                            }
                            //恢复按钮状态
                            updateCtrlBtnState();
                        });
                    }

                    @Override
                    public void OnRecordTimeUpdate(long timeInSec) {
                        Log.d(TAG, "record seconds:" + timeInSec);
                    }
                }));
                // The thread counts from mStartRecTime with a 600000 ms limit; OnRecordTimeUpdate
                // only logs the elapsed seconds.
                mRecordTimeCheckThread.start();
            }
        }
        updateCtrlBtnState();
    }

    /**
     * Sends CMD_SET_KEYFRAME through FunclibAgent for the session lUser, with the current stream
     * number serialized as XML by NetSDK_RequestKeyFrame.
     */
    private void requestKeyFrame() {
        FunclibAgent.getInstance().SystemControl(mPlayChn.lUser, Defines.CMD_SET_KEYFRAME,
                new NetSDK_RequestKeyFrame(mPlayChn.mPlayStream).toXmlString());
    }


    /**
     * Asks for WRITE_EXTERNAL_STORAGE first. Once it is granted, the picture folder is created if
     * needed and the texture view writes its current frame to the path from
     * DCIM_Util.getNowPicFilePath. A successful save is copied to the album and announced with a
     * media_change_action broadcast; a false result from shotScreen shows nothing.
     */
    private void screenShot() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> {
                    if (allGranted) {
                        if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                            String screenshotPath = DCIM_Util.getNowPicFilePath();
                            boolean saveState = mViewBinding.zoomAbleTextureView.shotScreen(screenshotPath, null);
                            if (saveState) {
                                Toast.makeText(LanDeviceRealPlayerActivity.this,
                                        "截屏成功，可到系统相册中查看！", Toast.LENGTH_SHORT).show();
                                // 发广播通知刷新
                                SaveUtils.saveImgFileToAlbum(LanDeviceRealPlayerActivity.this,screenshotPath);
                                sendBroadcast(new Intent("media_change_action"));
                            }
                        } else {
                            Toast.makeText(LanDeviceRealPlayerActivity.this, "截屏失败![文件夹创建失败]", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A denied permission shows a dialog whose confirm button opens this app's
                        // system settings page; cancel dismisses it and shows a toast.
                        TipDialogs.showQuestionDialog(this, "温馨提示",
                                "此次操作需要文件访问权限！", "去开启",
                                (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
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

    /**
     * 静音开关
     */
    private void switchMute() {
        // Toggles isAudioPlay, which OnPcmDataCB checks before feeding decoded PCM to
        // mAudioPlayer. With a known format whose sample rate is 0 or less, it returns without
        // toggling; with a valid rate, the player is started with the stream's rate and channel
        // layout before the flag flips. With no format yet, only the flag changes.
        if (mPlayChn.mCurrPlayParam != null) {
            if (mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate() <= 0) {
                return;
            }
            // The channel config stays 4 unless the stream reports exactly two channels, in which
            // case CHANNEL_IN_STEREO is used.
            int channel_cfg = 4;
            if (mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2) {
                channel_cfg = AudioFormat.CHANNEL_IN_STEREO;
            }
            mAudioPlayer.StartPlay(mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(), channel_cfg, AudioFormat.ENCODING_PCM_16BIT);
        }
        mPlayChn.isAudioPlay = !mPlayChn.isAudioPlay;
        updateCtrlBtnState();
    }


    /**
     * Swaps between stream 0 and stream 1 and restarts playback; because reset() keeps
     * mPlayStream, the choice holds until toggled again.
     */
    private void switchHd() {
        if (mPlayChn.mPlayStream == 0) {//eStreamMain
            mPlayChn.mPlayStream = 1;//eStreamSub;
        } else {
            mPlayChn.mPlayStream = 0;//eStreamMain;
        }
        _StartPlay(mPlayChn);
        updateCtrlBtnState();
    }

    /**
     * 设备对讲，视频播放中按下触发
     */
    View.OnTouchListener talkTouchListener = new View.OnTouchListener() {
        // Push-to-talk handler that does nothing until the first frame has set isLivePlay. A press
        // with microphone permission calls startSpeech, while release or cancel clears the talk
        // flag and hides the animation. Every path returns false.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogUtils.dTag(TAG, "talkTouchListener---------");
            if (!mPlayChn.isLivePlay) {
                Log.d(TAG, "play not start.");
                return false;
            }
            // Masking with 0xFF drops the pointer-index bits, giving the same value as
            // getActionMasked().
            switch (event.getAction() & 0xFF) {
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "ACTION_DOWN: " + mPlayChn.mAudioEncChn);
                    boolean audioEnable = PermissionTool.checkAppPermission(LanDeviceRealPlayerActivity.this, Manifest.permission.RECORD_AUDIO, getPackageName());
                    if (!audioEnable){
                        XXPermissions.with(LanDeviceRealPlayerActivity.this)
                                .permission(Manifest.permission.RECORD_AUDIO)
                                .request((permissions, allGranted) -> {
                                    if (allGranted) {
                                        startSpeech();
                                        mPlayChn.mIsTalkOpen = false;
                                        mViewBinding.lineWaveAnimation.stopRecord();
                                        mViewBinding.lineWaveAnimation.setVisibility(View.GONE);
                                    }else {
                                        TipDialogs.showQuestionDialog(LanDeviceRealPlayerActivity.this,
                                                "温馨提示","需要录音权限！","去开启",(dialog, which) -> {
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                    intent.setData(uri);
                                                    startActivity(intent);
                                                },"取消",(dialog, which) -> {
                                                    dialog.dismiss();
                                                    ToastUtil.showShort("需要录音权限！");
                                                });
                                    }
                                });
                        // After a permission request the gesture ends here, so no UP event
                        // follows. If permission is granted, talk is prepared but nothing is
                        // sent until the next press.
                        return false;
                    }else {
                        startSpeech();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clearing mIsTalkOpen stops sending in OnAudioEncDataCB and lets device audio
                    // play again in OnPcmDataCB; the encoder, sender and recorder stay open until
                    // _StopPlay.
                    mPlayChn.mIsTalkOpen = false;

                    mViewBinding.lineWaveAnimation.stopRecord();
                    mViewBinding.lineWaveAnimation.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    };

    /**
     * Opens a talk session the first time, while mAudioEncChn is below 0; later presses only raise
     * mIsTalkOpen. Setup maps the stream's audio codec to a CaltaTor encoder type and a sender
     * codec name, creates the encoder, registers a sender for lUser with the device's stored name
     * and credentials, starts microphone capture into audioDataCallback and turns on local audio
     * playback.
     */
    private void startSpeech() {
        if (mPlayChn.mAudioEncChn < 0) {
            // Without a known stream format the codec cannot be chosen, so the press does nothing.
            if (mPlayChn.mCurrPlayParam == null) {
                return;
            }
            // Mapping: PCMU → G711U and "G711", PCMA → G711A and "G711A", MPEG4-GENERIC → AACLC
            // and "AAC"; any other codec leaves the type at -1 and talk is refused.
            int audioCodecType = -1;
            String audioTalkCodec = "G711";
            if (mPlayChn.mCurrPlayParam.getAudioParam().getCodec().equals("PCMU")) {
                audioCodecType = CaltaTor.SJ_CODEC_G711U;
                audioTalkCodec = "G711";
            } else if (mPlayChn.mCurrPlayParam.getAudioParam().getCodec().equals("PCMA")) {
                audioCodecType = CaltaTor.SJ_CODEC_G711A;
                audioTalkCodec = "G711A";
            } else if (mPlayChn.mCurrPlayParam.getAudioParam().getCodec().equals("MPEG4-GENERIC")) {
                audioCodecType = CaltaTor.SJ_CODEC_AACLC;
                audioTalkCodec = "AAC";
            }
            if (audioCodecType < 0) {
                Log.e(TAG, "Audio codec not support!!");
                return;
            }
            // Input and output share the played stream's sample rate and a channel count of 2 or
            // 1, so the talk audio uses the same format as the stream.
            mPlayChn.mAudioEncChn = CaltaTor.createAudioEncChn(mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(),
                    (mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2) ? 2 : 1,
                    mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(), (mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2) ? 2 : 1,
                    audioCodecType);
            // A failed create is only logged and setup goes on; audioDataCallback drops captured
            // PCM while the channel is negative, and the next press runs setup again.
            if (mPlayChn.mAudioEncChn < 0) {
                Log.e(TAG, "Create audio encoder fail!!!");
            }

            //添加音频发送器
            Device dev = LanDeviceManager.getInstance().findDevice(mUid);
            // The findDevice result is dereferenced directly, so mUid has to match a device that
            // LanDeviceManager knows.
            AudioSendersMng.getInstance().AddSender(mPlayChn.lUser, dev.titleName,
                    8091,
                    dev.username, dev.password, audioTalkCodec, String.valueOf(mPlayChn.mCurrPlayParam.getAudioParam().getChannels()),
                    String.valueOf(mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate()),
                    String.valueOf(mPlayChn.mCurrPlayParam.getAudioParam().getBitrate()));

            // If capture cannot start, a not-supported toast is shown and the method returns
            // before mIsTalkOpen is set; the encoder and sender created above remain until
            // _StopPlay.
            try {
                StreamAudioRecorder.getInstance().start(mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(),
                        mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, 2560, audioDataCallback);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(LanDeviceRealPlayerActivity.this, R.string.tip_not_support_talk, Toast.LENGTH_SHORT).show();
                return;
            }
            Log.i(TAG, "Open talk success!");

            // Talk also turns listening on, so the mute button shows sound on; playback stays held
            // back while mIsTalkOpen is true, as OnPcmDataCB checks.
            mPlayChn.isAudioPlay = true;
            if (mPlayChn.mCurrPlayParam != null) {
                int channels_config = 4;
                if (mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2) {
                    channels_config = AudioFormat.CHANNEL_IN_STEREO;
                }
                mAudioPlayer.StartPlay(mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(), channels_config, AudioFormat.ENCODING_PCM_16BIT);
            }
            updateCtrlBtnState();
        }
        mPlayChn.mIsTalkOpen = true;
        // The wave animation is shown only in portrait.
        if (!isFullScreen){
            mViewBinding.lineWaveAnimation.setVisibility(View.VISIBLE);
            mViewBinding.lineWaveAnimation.startRecord();
        }
    }

    /**
     * Runs for each captured microphone buffer: the PCM goes into the encoder channel, whose
     * output comes back through OnAudioEncDataCB, and while talking the buffer's peak level is
     * computed.
     */
    private StreamAudioRecorder.AudioDataCallback audioDataCallback = new StreamAudioRecorder.AudioDataCallback() {
        @Override
        public void onAudioRawDataCB(byte[] rawdata, int size, long time_stamp) {
            if (mPlayChn.mAudioEncChn < 0) {
                return;
            }
            CaltaTor.addPcmData(mPlayChn.mAudioEncChn, rawdata, size, 1);

            //计算音量大小
            if (mPlayChn.mIsTalkOpen){
                calculateAmplitude(rawdata,size);
            }
        }

        @Override
        public void onAudioRecordError() {
            Log.e(TAG, "onAudioRecordError happend.");
        }
    };

    /**
     * Handles a decoded video frame. The native frame address is written as a long, in native byte
     * order, into a 16-byte array that Render receives with the size and dimensions. Frames from
     * any other decoder channel are ignored. The first matching frame cancels the 10 s wait task
     * and marks the channel live, which enables push-to-talk.
     */
    @Override
    public void OnYuvDataCB(int dec_chn, int iskey, long data_ptr_info, int size,
                            int timestamp, int w, int h) {
        ByteBuffer bf = ByteBuffer.allocate(16);
        bf.order(ByteOrder.nativeOrder());
        bf.putLong(data_ptr_info);

        if (mPlayChn.mDecodeChn == dec_chn) {
            // mRenderView is null after onDestroy, so late frames are not drawn.
            if (mPlayChn.mRenderView != null) {
                mPlayChn.mRenderView.Render(bf.array(), 1, size, w, h);
            }

            if (mPlayChn.mWaitStreamTask != null) {
                mPlayChn.mWaitStreamTask.cancel(true);
                mPlayChn.mWaitStreamTask = null;

            }

            if (!mPlayChn.isLivePlay) {
                mPlayChn.isLivePlay = true;
            }
        }
    }

    @Override
    public void OnPcmDataCB(int dec_chn, int iskey, byte[] data, int size, int timestamp,
                            int sample_rate, int channels) {
        //解码完成的音频数据
        if (mPlayChn.isAudioPlay && mPlayChn.mAudioDecodeChn == dec_chn && !mPlayChn.mIsTalkOpen) {
            // Queues decoded audio only when sound is on, the frame comes from this channel's
            // audio decoder and talk is not active, so the device's own audio is muted while the
            // user speaks.
            mAudioPlayer.AddPcmDataToPlay(new AudioBuffer(ByteBuffer.wrap(data), size));
        }
    }

    @Override
    public void OnAudioEncDataCB(int enc_chn, byte[] data, int size) {
        //采集的音频数据编码后的回调
        if (mPlayChn.mIsTalkOpen) {
            // Sends each encoded packet through the sender registered for lUser while talk is
            // open, stamped with the current wall-clock time in ms; packets arriving after release
            // are dropped. enc_chn is not compared with mAudioEncChn.
            AudioSendersMng.getInstance().SendAudioData(mPlayChn.lUser, data, size, System.currentTimeMillis());
            Log.d(TAG, "send a audio packet.");
        }
    }

    /**
     * Stops everything when the page leaves the screen; onStart restarts it, so coming back to the
     * page reconnects.
     */
    @Override
    protected void onStop() {
        super.onStop();
        _StopPlay(mPlayChn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mRenderView is cleared so late video callbacks skip rendering; stopPlay is then
        // requested again and the audio player released.
        mPlayChn.mRenderView = null;
        LanDeviceManager.getInstance().stopPlay(mPlayChn);
        mAudioPlayer.release();
        Log.w(TAG, "onDestroy");
    }

    /**
     * Timer that sleeps params[0] times for one second each, off the UI thread, to notice a stream
     * that shows no frame in that time. cancel(true) interrupts the sleep, and the catch then ends
     * the loop.
     */
    private static class WaitStreamTask extends AsyncTask<Integer, String, String> {
        LanPlayChannel mPlayChannel;
        /**
         * Set to false by SetCancelSignalNotSend, which _StopPlay calls before cancelling the
         * task.
         */
        boolean mCancelSignalSend = true;

        public WaitStreamTask(LanPlayChannel chn) {
            mPlayChannel = chn;
        }

        public void SetCancelSignalNotSend() {
            mCancelSignalSend = false;
        }

        @Override
        protected String doInBackground(Integer... params) {
            // For an argument of 10 the loop sleeps ten times, about 10 s, unless it is
            // interrupted first.
            int waittime = params[0];
            while (waittime-- > 0) {
                try {
                    //间隔1秒
                    Thread.sleep(1000);
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread only if the task was not cancelled, meaning no matching frame
         * arrived in time; result is null here.
         */
        @Override
        protected void onPostExecute(String result) {
            //异步操作执行结束时调用此方法
            Log.d(TAG, "异步操作执行结束，获取流超时" + result);
        }

        /**
         * Called instead of onPostExecute after cancel(), from either the first frame or
         * _StopPlay.
         */
        @Override
        protected void onCancelled() {
            //取消异步操作时调用此方法
            Log.d(TAG, "异步操作执行取消");
        }

        @Override
        protected void onPreExecute() {
            //异步操作执行前会调用此方法，通常用来初始化
            Log.d(TAG, "异步操作执行开始");
        }

        @Override
        protected void onProgressUpdate(String... values) {
            //在worker thread调用publishProgress(Progress...)后，此方法会被调用，可用来向用户反馈当前的执行进度
        }
    }

    /**
     * Returns a level from 0 to 7 based on the largest positive 16-bit sample in the first length
     * bytes, read in ByteBuffer's default big-endian order. The peak is divided by 500 with
     * integer division, turned into decibels and divided by 5. For example, peak 5000 → 10 → 20 dB
     * → 4, peak 1000 → 2 → 6 dB → 1, and peak 32767 → 65 → 36 dB → 7.
     */
    public static int calculateAmplitude(byte[] buf, int length) {
        ByteBuffer bf = ByteBuffer.wrap(buf, 0, length);
        // Capacity is length / 2 samples, rounded down, because asShortBuffer sees only the
        // wrapped range.
        ShortBuffer sb = bf.asShortBuffer();
        short value;
        int max_value = 0;
        for (int i = 0; i < sb.capacity(); ++i) {
            value = sb.get(i);
            if (value > max_value) {
                max_value = value;
            }
        }
        // A peak below 500 gives 0 here, and log10(0) is negative infinity; the int cast turns
        // that into Integer.MIN_VALUE, which the clamp below raises to 0.
        int db = (int) (20 * Math.log10(Math.abs(max_value / 500)));
        int value2 = db / 5;
        if (value2 < 0){
            value2 = 0;
        }
        if(value2 > 7){
            value2 = 7;
        }
        return value2;
    }


    /**
     * Per-session state of one played device. Channel fields use -1 for none, the record handle
     * uses 0, and isLivePlay, isAudioPlay and mIsTalkOpen gate push-to-talk, local playback and
     * sending. lUser keys both the talk sender and key-frame requests.
     */
    public static class LanPlayChannel {
        public ZoomableTextureView mRenderView = null;
        public int mDecodeChn = -1;
        public int mAudioDecodeChn = -1;
        public int mAudioEncChn = -1;
        public long mRecHandle = 0;
        public long mPreFrameTimestamp = 0;
        public long mFrameTimestamp = 0;
        public long mStartRecTime = 0;
        public String mRecFilePath = "";
        public long lUser = 0;
        public long lanRealDataHandle = 0;
        /**
         * Stream format of the current session, cleared by reset(); recordVideo, switchMute and
         * startSpeech read codec, size, sample rate and channels from it.
         */
        public ADecoderParam mCurrPlayParam = null;
        public boolean mIsTalkOpen = false;

        /**
         * 0 is the stream labelled HD and 1 the standard one; new channels start on 1.
         */
        public int mPlayStream = 1;//eStreamSub;
        public boolean isLivePlay = false;
        public boolean isAudioPlay = false;
        public boolean ptz_support = true;      //设备是否支持云台控制标志
        public float scaleFactor = 1.0f;        //缩放系数
        public int moveSpacingX;                //x方向平移百分比
        public int moveSpacingY;                //y方向平移百分比
        float beginScaleFactor, beginScaleSpacing, beginMovePosX, beginMovePosY;      //开始缩放时参数
        boolean isScaleIng;
        public long FirstClickTime = 0;         //第一次单击的时间
        int preMoveSpacingX, preMoveSpacingY;   //存储最后一次平移时参数

        public  WaitStreamTask mWaitStreamTask = null;
        LinearLayout mBufferingTipLayout = null;

        public LanPlayChannel(ZoomableTextureView v, LinearLayout buffering_tip_layout) {
            mRenderView = v;
            mBufferingTipLayout = buffering_tip_layout;
        }

        /**
         * Returns the flags to their pre-play state: format, talk, zoom and pan, click time, live
         * and audio. Channel numbers, the record handle, lUser, mPlayStream and the views stay as
         * they are; _StopPlay clears the handles itself before calling this.
         */
        public void reset(){
            mCurrPlayParam = null;
            mIsTalkOpen = false;
            scaleFactor = 1.0f;
            moveSpacingX = moveSpacingY = preMoveSpacingX = preMoveSpacingY = 0;
            beginScaleFactor=1.0f;
            beginScaleSpacing = beginMovePosX = beginMovePosY = 0.f;
            isScaleIng = false;
            FirstClickTime = 0;
            isLivePlay = false;
            isAudioPlay = false;

        }
}
}
