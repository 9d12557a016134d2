package com.bravavio.ac18pro.module.live_player;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.perm.PermissionTool;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.XXPermissions;
import java.util.ArrayList;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding,
        LivePlayerViewModel> {

    private LivePlayerView mPlayer;

    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    private CommonDevice mCurrentDevice;

    private int mIndex;

    private boolean isRecording;

    LVLiveIntercom liveIntercom;

    private boolean isTalkState = false;

    private boolean isSplit = false;

    private boolean isFullScreen = false;
    //showActionBar
    private boolean isShowOperationActionBar = false;

    private boolean isShowOperationActionBar2 = false;

    private SET_VIEW_TYPE lastType;

    private PrePointSetAdapter prePointAdapter;

    private Handler hideActionBarHandler = new Handler();

    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();

    Handler talkWaitHandler = new Handler();

    private enum SET_VIEW_TYPE {
        SPEECH,
        CLOUD,
        SET
    }

    private enum CLOUD_VIEW_TYPE {
        CLOUD_OP,
        PRE_POINT_SET
    }

    private void initPtzTabLayout() {
        // NVR devices open on the settings tab, and all other devices open on the PTZ cloud tab.
        if (mCurrentDevice.isNVR()) {
            showSetView(SET_VIEW_TYPE.SET);
        } else {
            showSetView(SET_VIEW_TYPE.CLOUD);
        }
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        initPrePointSetView();
    }

    private void initPrePointSetView() {
        // Only one page on each side of the current one is kept off screen.
        mViewBinding.vpPlayerList.setOffscreenPageLimit(1);
        prePointAdapter = new PrePointSetAdapter(LivePlayerActivity.this);
        // Preset points are shown in a vertical grid of four columns.
        mViewBinding.gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL,
                false));
        mViewBinding.gridViewPrePoint.setAdapter(prePointAdapter);
        prePointAdapter.setData(mPrePointBeans);
    }

    /**
     * 切换预置点
     */
    private void showCloudPageView(CLOUD_VIEW_TYPE viewType) {
        mViewBinding.clCloudView.setVisibility(View.GONE);
        mViewBinding.clPrePointSetView.setVisibility(View.GONE);
        mViewBinding.viewBottomLineCloud.setBackgroundColor(getResources().getColor(R.color.gray_13));
        mViewBinding.viewBottomLinePrePoint.setBackgroundColor(getResources().getColor(R.color.gray_13));
        switch (viewType) {
            case CLOUD_OP:
                mViewBinding.viewBottomLineCloud.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                mViewBinding.clCloudView.setVisibility(View.VISIBLE);
                break;
            case PRE_POINT_SET:
                mViewBinding.viewBottomLinePrePoint.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
                //请求参数
                queryPropertiesData();
                break;
            default:
                break;
        }
    }

    /**
     * 切换预置操作控制界面
     */
    private void showSetView(SET_VIEW_TYPE type) {
        mViewBinding.rlSpeech.setVisibility(View.GONE);
        mViewBinding.flPtzContainer.setVisibility(View.GONE);
        mViewBinding.rlPlayerSet.setVisibility(View.GONE);
        //设置底部按钮图标
        mViewBinding.ivSpeech.setImageResource(R.mipmap.ic_mic_un_check);
        mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
        mViewBinding.ivPtzSet.setImageTintList(null);

        // Every switch first resets all three panels, the icons and the talk flag, then ends any
        // running intercom, so only the chosen tab ends up active.
        isTalkState = false;
        //初始化播放器静音状态
        showPlayerMuteState();
        //退出对讲
        unInitSpeech();
        switch (type) {
            case SPEECH:
                isTalkState = true;
                mViewBinding.rlSpeech.setVisibility(View.VISIBLE);
                mViewBinding.ivSpeech.setImageResource(R.mipmap.ic_mic_check);
                //初始化对讲
                initSpeech();
                break;
            case CLOUD:
                mViewBinding.flPtzContainer.setVisibility(View.VISIBLE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_check);
                // Only the cloud and settings tabs are stored in lastType; the speech tab is never
                // stored there.
                lastType = SET_VIEW_TYPE.CLOUD;
                break;
            case SET:
                mViewBinding.rlPlayerSet.setVisibility(View.VISIBLE);
                mViewBinding.ivPtzSet.setImageTintList(ColorStateList
                        .valueOf(getResources().getColor(R.color.title_text_color)));
                lastType = SET_VIEW_TYPE.SET;
                break;
            default:
                break;
        }
    }

    /**
     * 在切换TAB 页面时 设置静音 状态样式显示
     */
    private void showPlayerMuteState() {
        // 2 = muted
        if (mCurrentDevice.getIsMute() == 2) {
            mutePlayer();
        } else {
            unMutePlayer();
        }
    }

    private void unInitSpeech() {
        stopSpeech();
    }

    /**
     * 初始化 语音
     */
    private void initSpeech() {
        // The player is unmuted while talking so the device audio can be heard.
        unMutePlayer();
        boolean micPermission = PermissionTool.checkAppPermission(this, Manifest.permission.RECORD_AUDIO, getPackageName());
        // When the microphone permission is missing, talk starts only after the request is
        // granted; a refusal offers the app settings page instead.
        if (!micPermission)
            XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request(
                    (permissions, allGranted) -> {
                        if (allGranted) {
                            startSpeech();
                        } else {
                            TipDialogs.showQuestionDialog(this, "温馨提示", "需要录音权限！",
                                    "去开启", (dialog, which) -> {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }, "取消", (dialog, which) -> {
                                        dialog.dismiss();
                                        ToastUtil.showShort("需要录音权限！");
                                    });

                        }
                    }
            );
        else startSpeech();
    }

    /**
     * 开始 对讲
     */
    private void startSpeech() {
        talkWaitHandler.removeCallbacksAndMessages(null);
        // The start is delayed by one second and any earlier pending start is cancelled first, so
        // quick tab switches leave at most one scheduled intercom start.
        talkWaitHandler.postDelayed(() -> {
            mViewBinding.tvLiveTalkTips.setText("对讲准备中");
            liveIntercom.start(mCurrentDevice.getIotId());
            liveIntercom.mute(false);
            LogUtils.dTag("talk", "liveIntercom start.." + mCurrentDevice.getIotId());
        }, 1000);

    }

    /**
     * 停止 对讲
     */
    private void stopSpeech() {
        // Pending delayed starts are dropped before stopping, so a start queued just before
        // leaving the speech tab cannot run after the stop.
        talkWaitHandler.removeCallbacksAndMessages(null);
        mViewBinding.tvLiveTalkTips.setText("对讲准备中");
        mViewBinding.btnLiveTalk.setEnabled(false);
        liveIntercom.stop();
        LogUtils.dTag("talk", "stopSpeech liveIntercom.stop()...." + mCurrentDevice.getIotId());
    }

    /**
     * 监听全屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig; portrait
        // leaves full screen and landscape enters it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);
            //切换为竖屏
            initPortLayoutView();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            //切换为横屏
            initLandLayoutView();
        }
    }

    /**
     * 横屏StyleUI
     */
    private void initLandLayoutView() {
        // In landscape the first action bar is hidden and the second one is shown; portrait does
        // the opposite.
        isShowOperationActionBar = false;
        isShowOperationActionBar2 = true;
        // The full screen window flag is set here and cleared again in portrait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //showActionBar
        showVideoActionBar(isShowOperationActionBar);
        showVideoActionBar2(isShowOperationActionBar2);
        //播放视频容器设置宽高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBinding.vpPlayerList.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.topMargin = 0;
        mViewBinding.vpPlayerList.setLayoutParams(lp);
        //设置顶部topbar
        lp = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        lp.topMargin = 0;
        mViewBinding.mainToolbar.setLayoutParams(lp);
        //修改状态栏样式
        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        //设置底部编辑栏
        lp = (RelativeLayout.LayoutParams) mViewBinding.llVideoControl.getLayoutParams();
        lp.bottomMargin = 0;
        mViewBinding.llVideoControl.setLayoutParams(lp);
        //设置云台容器
        mViewBinding.clPtzRootView.setVisibility(View.GONE);
        mViewBinding.llPtzSet.setVisibility(View.GONE);

    }

    /**
     * 竖屏StyleUI
     */
    private void initPortLayoutView() {
        // Pending auto-hide callbacks are cancelled first, so a bar hidden on a timer in landscape
        // does not disappear after the switch back to portrait.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        isShowOperationActionBar2 = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //showActionBar
        showVideoActionBar(isShowOperationActionBar);
        showVideoActionBar2(isShowOperationActionBar2);
        //播放容器设置宽高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBinding.vpPlayerList.getLayoutParams();
        lp.topMargin = ScreenUtils.dpToPx(this, 48.0F);
        lp.width = (int) ScreenUtils.getScreenWidth(this);
        // Portrait sizes the player to a 16:9 box from the screen width, e.g. 1080 px wide gives
        // 1080 * 9 / 16 = 607 px high; integer division drops the fraction.
        lp.height = (int) ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.vpPlayerList.setLayoutParams(lp);
        //设置顶部topbar
        lp = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        // The toolbar is pulled up by 48 dp, the same amount the player list is pushed down.
        lp.topMargin = -ScreenUtils.dpToPx(this, 48.0F);
        mViewBinding.mainToolbar.setLayoutParams(lp);
        //修改状态栏样式
        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        //设置底部编辑栏
        lp = (RelativeLayout.LayoutParams) mViewBinding.llVideoControl.getLayoutParams();
        // The inner call turns 3 dp into pixels, adds 48 and converts that sum again as if it were
        // dp, so the margin scales with density twice.
        lp.bottomMargin = -ScreenUtils.dpToPx(this, ScreenUtils.dpToPx(this, 3.0F) + 48);
        mViewBinding.llVideoControl.setLayoutParams(lp);
        //設置雲台容器
        mViewBinding.clPtzRootView.setVisibility(View.VISIBLE);
        lp = (RelativeLayout.LayoutParams) mViewBinding.clPtzRootView.getLayoutParams();
        // The PTZ area is pushed down by the same 48 dp as the player list.
        lp.topMargin = ScreenUtils.dpToPx(this, 48.0F);
        mViewBinding.clPtzRootView.setLayoutParams(lp);
        // The full screen direction pad is hidden in portrait, where the PTZ panel is shown
        // instead.
        mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
        mViewBinding.llPtzSet.setVisibility(View.VISIBLE);
    }

    /**
     * 选择当前的播放器
     */
    private void initCurrentSelectPlayer() {
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());
        int currentItem = mViewBinding.vpPlayerList.getCurrentItem();
        // A running recording is stopped before the selected player changes, so it stays tied to
        // the player it was started on.
        if (isRecording) {
            stopRecord();
        }
        if (isSplit) {
            // The page view is looked up by a tag equal to its item position; the current page
            // must already be laid out, or the lookup finds nothing.
            View primaryItem = mViewBinding.vpPlayerList.findViewWithTag(currentItem);
            LivePlayerView livePlayerView0 = primaryItem.findViewById(R.id.livePlayerView0);
            LivePlayerView livePlayerView1 = primaryItem.findViewById(R.id.livePlayerView1);
            LivePlayerView livePlayerView2 = primaryItem.findViewById(R.id.livePlayerView2);
            LivePlayerView livePlayerView3 = primaryItem.findViewById(R.id.livePlayerView3);
            // In split mode each page holds four players, so the device index modulo 4 picks the
            // cell, e.g. index 6 selects livePlayerView2.
            int viewPos = mIndex % 4;
            if (viewPos == 0) {
                mPlayer = livePlayerView0;
            } else if (viewPos == 1) {
                mPlayer = livePlayerView1;
            } else if (viewPos == 2) {
                mPlayer = livePlayerView2;
            } else if (viewPos == 3) {
                mPlayer = livePlayerView3;
            }
            // All four cells are cleared before the chosen one is marked, so only one cell shows
            // the selected background.
            livePlayerView0.setSelectBgShape(false);
            livePlayerView1.setSelectBgShape(false);
            livePlayerView2.setSelectBgShape(false);
            livePlayerView3.setSelectBgShape(false);
            mPlayer.setSelectBgShape(true);
            // The player takes audio focus only if it does not already have it.
            if (mPlayer != null && mPlayer.getPlayer() != null && !mPlayer.getPlayer().isAudioFocus()) {
                mPlayer.getPlayer().audioFocus();
            }
        } else {
            LivePlayerView livePlayerViewMode1 = mViewBinding.vpPlayerList.findViewWithTag(currentItem).findViewById(R.id.livePlayerViewMode1);
            mPlayer = livePlayerViewMode1;
            mPlayer.setSelectBgShape(false);
            if (mPlayer != null && mPlayer.getPlayer() != null && !mPlayer.getPlayer().isAudioFocus()) {
                mPlayer.getPlayer().audioFocus();
            }
        }
        LogUtils.dTag("split", "initCurrentSelectPlayer index:" + mIndex + ",isSplit:" + isSplit + ",mPlayer:" + mPlayer);
        // 2 = high definition stream
        if (mCurrentDevice.getStreamVideoQuality() == 2) {
            mViewBinding.ivRatio.setImageLevel(1);
            mViewBinding.ivRatio2.setImageLevel(1);
            mViewBinding.tvVideoQuality.setText("高清");
            mViewBinding.tvVideoQuality2.setText("高清");
        } else {
            mViewBinding.ivRatio.setImageLevel(0);
            mViewBinding.ivRatio2.setImageLevel(0);
            mViewBinding.tvVideoQuality.setText("标清");
            mViewBinding.tvVideoQuality2.setText("标清");
        }
        showPlayerMuteState();
        // Device properties are queried again for each newly selected device.
        queryPropertiesData();
        // Any intercom session is stopped when the selection changes, so talk does not continue to
        // the previous device.
        if (liveIntercom != null) {
            liveIntercom.stop();
            LogUtils.dTag("talk", "initCurrentSelectPlayer liveIntercom.release()...." + mCurrentDevice.getIotId());
        }
    }

}
