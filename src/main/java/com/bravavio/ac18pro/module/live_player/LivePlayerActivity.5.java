package com.bravavio.ac18pro.module.live_player;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.module.video_camera_set.VideoCameraSetActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetActivity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.xw.repo.BubbleSeekBar;
import java.util.ArrayList;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG = LivePlayerActivity.class.getSimpleName();
    private int cloudSpeedValue;
    private boolean isRecording;
    LVLiveIntercom liveIntercom;
    private CommonDevice mCurrentDevice;
    private ArrayList<CommonDevice> mDevices;
    private int mIndex;
    private LivePlayerView mPlayer;
    private int mPtzStatus;
    private PanelDevice panelDevice;
    private PrePointSetAdapter prePointAdapter;
    private int screenFourModeLastPosition;
    private int screenOneModeLastPosition;
    private VpPlayer1Adapter vpPlayer1Adapter;
    private VpPlayer4Adapter vpPlayer4Adapter;
    private boolean isTalkBtnDown = false;
    private boolean isTalkState = false;
    private Handler talkHandler = new Handler();
    //描述：是否进行分屏
    private boolean isSplit = false;
    private boolean isFullScreen = false;
    private boolean isShowOperationActionBar2 = false;
    private Handler hideActionBarHandler = new Handler();
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private Handler vibHandler = new Handler();

    private enum CLOUD_VIEW_TYPE {
        CLOUD_OP,
        PRE_POINT_SET
    }

    private enum SET_VIEW_TYPE {
        SPEECH,
        CLOUD,
        SET
    }

    @Override
    protected void initListener() {
        //横竖屏切换
        mViewBinding.llFullScreen.setOnClickListener(v -> {
            // Rotation to landscape is requested only from portrait. In landscape the back button
            // handles the return to portrait instead.
            if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            // In portrait the back button leaves the screen. In landscape it only rotates back to
            // portrait, so leaving full screen never closes the activity.
            if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        // The second set of buttons (the "2" variants, shown in full screen) forwards to the
        // primary button's handler, so both share one code path. It also restarts the auto-hide
        // countdown for the full-screen action bar.
        mViewBinding.llScreenShot2.setOnClickListener(v -> {
            mViewBinding.llScreenShot.performClick();
            timeCountDownTimer();
        });
        //截屏
        mViewBinding.llScreenShot.setOnClickListener(v -> {
            // A status other than 1 is treated as offline. The same check guards every device
            // command in this class.
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Screenshots are only taken while the player is in STATE_READY. Otherwise the tap is
            // silently ignored.
            if (mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY)
                return;
            XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            // The picture directory must exist before the snapshot is written. If
                            // it cannot be created, the user gets a failure toast and no snapshot
                            // is attempted.
                            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                                String screenshotPath = DCIM_Util.getNowPicFilePath();
                                mPlayer.getPlayer().snapShotToFile(screenshotPath);
                                Toast.makeText(this, "截屏成功，可返回到主页‘存储’查看详情！", Toast.LENGTH_SHORT).show();
                                // The file is also copied into the system album. The broadcast
                                // then lets other screens listening for "media_change_action"
                                // refresh their media lists.
                                SaveUtils.saveImgFileToAlbum(this, screenshotPath);
                                //发送此广播动态刷新媒体文件
                                sendBroadcast(new Intent("media_change_action"));
                            } else {
                                Toast.makeText(this, "截屏失败![文件夹创建失败]", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // When permission is refused, the dialog offers a jump to this app's
                            // system settings page, because the runtime request alone cannot be
                            // repeated once it is denied permanently.
                            TipDialogs.showQuestionDialog(LivePlayerActivity.this, "温馨提示",
                                    "此次操作需要文件访问权限！", "去开启", (dialog, which) -> {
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
        });

        //录像
        mViewBinding.llRecord2.setOnClickListener(v -> {
            mViewBinding.llRecord.performClick();
            timeCountDownTimer();
        });
        mViewBinding.llRecord.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Recording is blocked in split-screen mode, since there is no single player to record
            // from.
            if (isSplit) {
                Toast.makeText(this, "分屏模式禁止录像", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            // A single button toggles recording based on isRecording.
            if (isRecording) {
                stopRecord();
            } else startRecord();
        });

        //扬声器
        mViewBinding.llMute2.setOnClickListener(v -> {
            mViewBinding.llMute.performClick();
            timeCountDownTimer();
        });
        mViewBinding.llMute.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY)
                return;
            // The speaker cannot be toggled during an intercom session, because the talk logic
            // owns the mute state until the session ends.
            if (isTalkState) {
                ToastTools.showWarningTips(this, "对讲中，无法关闭", Toast.LENGTH_SHORT);
                return;
            }
            // 静音和取消静音
            if (mPlayer.getPlayer().isMute()) {
                mViewBinding.ivMute.setImageLevel(0);
                mViewBinding.ivMute2.setImageLevel(0);
                //取消静音
                mPlayer.getPlayer().mute(false);
                mCurrentDevice.setIsMute(1);
            } else {
                mViewBinding.ivMute.setImageLevel(1);
                mViewBinding.ivMute2.setImageLevel(1);
                //开启静音
                mPlayer.getPlayer().mute(true);
                mCurrentDevice.setIsMute(2);
            }
        });

        //视频画质
        mViewBinding.llRatio2.setOnClickListener(v -> {
            mViewBinding.llRatio.performClick();
            timeCountDownTimer();
        });
        mViewBinding.llRatio.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            // A quality of 2 is shown as HD and maps to the major stream. Any other value switches
            // to HD, so an unset quality defaults to HD on the first tap. The stream can only be
            // swapped with the player stopped, hence the stop, set source, start order.
            if (mCurrentDevice.getStreamVideoQuality() == 2) {
                mViewBinding.ivRatio.setImageLevel(0);
                mViewBinding.ivRatio2.setImageLevel(0);
                mViewBinding.tvVideoQuality.setText("标清");
                mViewBinding.tvVideoQuality2.setText("标清");
                mPlayer.stop();
                mPlayer.getPlayer().setLiveDataSource(mCurrentDevice.getIotId(), LVStreamType.LV_STREAM_TYPE_MINOR);
                mPlayer.start();
                mCurrentDevice.setStreamVideoQuality(1);
            } else {
                mViewBinding.ivRatio.setImageLevel(1);
                mViewBinding.ivRatio2.setImageLevel(1);
                mViewBinding.tvVideoQuality.setText("高清");
                mViewBinding.tvVideoQuality2.setText("高清");

                mPlayer.stop();
                mPlayer.getPlayer().setLiveDataSource(mCurrentDevice.getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mPlayer.start();
                mCurrentDevice.setStreamVideoQuality(2);
            }
        });

        //视频设置
        mViewBinding.ivVideoSet.setOnClickListener(v ->
                showSetView(SET_VIEW_TYPE.SET));
        //分屏
        mViewBinding.llDivideScreen2.setOnClickListener(v -> {
            mViewBinding.llDivideScreen.performClick();
            timeCountDownTimer();
        });
        mViewBinding.llDivideScreen.setOnClickListener(v -> {
            // The split flag flips before the player is rebuilt, so initSplitPlayer always
            // receives the new mode.
            isSplit = !isSplit;
            initSplitPlayer(isSplit, mIndex);
        });

        vpPlayer1Adapter.setOnItemClick(position -> {
            //单屏点击
            if (isFullScreen) {
                //移除待执行的隐藏任务
                hideActionBarHandler.removeCallbacksAndMessages(null);
                if (isShowOperationActionBar2) {
                    isShowOperationActionBar2 = false;
                    showVideoActionBar2(false);
                } else {
                    //显示
                    showVideoActionBar2(true);
                    isShowOperationActionBar2 = true;
                }
            }
        });

        vpPlayer4Adapter.setOnItemClick(position -> {
            // The four-grid can show empty cells past the end of the device list. Taps on those
            // cells are rejected before indexing, to avoid an out-of-range access.
            if (position >= mDevices.size()) {
                Toast.makeText(LivePlayerActivity.this, "无视频", Toast.LENGTH_SHORT).show();
                return;
            }
            mIndex = position;
            Log.d("split", "四分屏单击选择：mIndex=" + position);
            // The single-screen position is remembered so that returning to single mode can page
            // to the chosen device.
            screenOneModeLastPosition = position;
            mCurrentDevice = mDevices.get(mIndex);
            if (isFullScreen) {
                isShowOperationActionBar2 = true;
                showVideoActionBar2(true);
            }
            initCurrentSelectView();
            initCurrentSelectPlayer();
        });

        vpPlayer1Adapter.setOnItemDoubleClick((position, scale) -> {
            //单屏双击
            if (scale != 1.0f) return;
            mIndex = position;
            Log.d("split", "单屏双击选择：mIndex=" + position);
            isSplit = true;
            // With four cells per page, device 5 lands on page 5 / 4 = 1, the second page of the
            // grid.
            screenFourModeLastPosition = position / 4;
            initSplitPlayer(isSplit, position);
        });

        vpPlayer4Adapter.setOnItemDoubleClick((position, scale) -> {
            if (scale != 1.0f) return;
            if (position >= mDevices.size()) {
                Toast.makeText(LivePlayerActivity.this, "无视频", Toast.LENGTH_SHORT).show();
                return;
            }
            mIndex = position;
            Log.d("split", "单屏双击选择：mIndex=" +
                    position);
            isSplit = false;
            initSplitPlayer(isSplit, position);
        });

        //本地回放
        mViewBinding.llPlayBack.setOnClickListener(v ->
                PlaybackPlayerActivity2.startActivity(this, mCurrentDevice.getNickName(), mCurrentDevice));

        //方向按钮
        mViewBinding.directionView.setDirectionListener((directionH, directionV) -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY)
                return;
            mViewModel.sendDirection(mCurrentDevice.getIotId(), panelDevice, directionH, directionV);
        });

        //全屏方向按钮
        mViewBinding.directionViewScreenFull.setDirectionListener((directionH, directionV) -> {
            timeCountDownTimer();
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY)
                return;
            mViewModel.sendDirection(mCurrentDevice.getIotId(), panelDevice, directionH, directionV);
        });

        //麦活动
        mViewBinding.llMic.setOnClickListener(v ->
                showSetView(SET_VIEW_TYPE.SPEECH));

        //显示云台界面
        mViewBinding.llCloud.setOnClickListener(v ->
                showSetView(SET_VIEW_TYPE.CLOUD));

        //PTZ设置
        mViewBinding.llPtzSet.setOnClickListener(v ->
                VideoCameraSetActivity.startActivity(this, mCurrentDevice));

        //触发<控制云台>
        mViewBinding.llShowCloud.setOnClickListener(v ->
                showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP));

        //触发<预置点>
        mViewBinding.llShowPrePoint.setOnClickListener(v ->
                showCloudPageView(CLOUD_VIEW_TYPE.PRE_POINT_SET));

        //云台转速
        mViewBinding.sbSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvSpeedValue.setText(progress + "");
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // The speed is sent only when it differs from the last value. The stored value is
                // updated even on failure, so releasing again at the same value will not retry.
                if (progress != cloudSpeedValue) {
                    // Commands require an initialized panel device. Otherwise the speed change is
                    // reported as failed without any call being made.
                    if (panelDevice.isInit()) {
                        mViewModel.setCloudSpeed(panelDevice, mCurrentDevice.getIotId(), progress, (success, o) -> {
                            if (!success) {
                                Toast.makeText(LivePlayerActivity.this, "速度设置失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(LivePlayerActivity.this, "速度设置失败", Toast.LENGTH_SHORT).show();
                    }
                }
                cloudSpeedValue = progress;
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        //对讲增益
        mViewBinding.sbVoice.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvVoiceValue.setText(progress + "");
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvVoiceValue.setText(progress + "");
                // Only changes made by the user push a new gain level to the intercom.
                // Programmatic progress updates just refresh the label.
                if (fromUser) {
                    //设置sdk推流的增益
                    liveIntercom.setGainLevel(progress);
                }
            }
        });

        //高级设置
        mViewBinding.tvAdvanceSet.setOnClickListener(v -> {
            if (mCurrentDevice.isNVR()) {
                VideoRecorderSetActivity.startActivity(this, mCurrentDevice);
            } else {
                VideoCameraSetActivity.startActivity(this, mCurrentDevice);
            }
        });

        mViewBinding.btnLiveTalk.setOnTouchListener((view, motionEvent) -> {
            // Returning true in every early exit consumes the touch. This prevents the button from
            // seeing a later UP without a DOWN, and the reverse, while the device is offline or
            // the stream is not ready.
            if (mCurrentDevice.getStatus() != 1) {
                return true;
            }
            if (mPlayer == null) {
                return true;
            }
            if (mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY)
                return true;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // While the talk button is held, the player audio is muted on the intercom so
                    // the device's own sound is not played back during talking.
                    liveIntercom.mute(true);
                    isTalkBtnDown = true;
                    mViewBinding.btnLiveTalk.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
                    // Any vibration still pending from an earlier press is dropped, so only one
                    // 100 ms buzz fires, and only after the button has been held for 500 ms.
                    vibHandler.removeCallbacksAndMessages(null);
                    vibHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            // Devices without a vibrator, or where the service is unavailable,
                            // simply skip the haptic cue.
                            if (vibrator == null || !vibrator.hasVibrator()) return;
                            vibrator.vibrate(100);
                        }
                    }, 500);
                    break;
                case MotionEvent.ACTION_UP:
                    mViewBinding.tvLiveTalkTips.stopRecord();
                    // Lifting before 500 ms removes the pending vibration, so short taps give no
                    // haptic feedback.
                    vibHandler.removeCallbacksAndMessages(null);
                    isTalkBtnDown = false;
                    mViewBinding.tvLiveTalkTips.setText("按下对讲");
                    mViewBinding.btnLiveTalk.setImageTintList(null);
                    talkHandler.removeCallbacksAndMessages(null);
                    // Releasing the talk button does not stop the intercom at once. The stop is
                    // deferred by 2000 ms, and any pending stop is cancelled first. A quick second
                    // press inside that window therefore keeps the session open instead of tearing
                    // it down.
                    talkHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The deferred stop does nothing unless an intercom session is marked
                            // active, or if the device has gone offline in the meantime.
                            if (!isTalkState) return;
                            if (mCurrentDevice.getStatus() != 1)
                                return;
                            //nvr通道的命令和ipc不同
                            if (mCurrentDevice.isNVR()) {
                                mViewModel.stopIntercom(mCurrentDevice.getIotId(), mCurrentDevice.isNVR(), () -> {
                                    // The session flag is cleared, and player audio is unmuted,
                                    // only when the stop call reports back. Until then the speaker
                                    // toggle keeps refusing to change state.
                                    isTalkState = false;
                                    liveIntercom.mute(false);
                                    mViewBinding.btnLiveTalk.setImageTintList(null);
                                    mViewBinding.tvLiveTalk.setText("开启对讲");
                                });
                            } else {
                                //stopIntercom
                                mViewModel.stopIntercom(mCurrentDevice.getIotId(), () -> {
                                    isTalkState = false;
                                    liveIntercom.mute(false);
                                    mViewBinding.btnLiveTalk.setImageTintList(null);
                                    mViewBinding.tvLiveTalk.setText("开启对讲");
                                });
                            }
                        }
                    }, 2000);
                    break;
            }
            // The event is always consumed, so no click listener on this button will ever fire.
            return true;
        });

        //声音和闪光灯报警
        mViewBinding.llAlarmWarning.setOnClickListener(v ->
                sendAlarmWarning());

        //灯光设置
        mViewBinding.tvLightSet.setOnClickListener(v ->
                LightSetActivity.startActivity(this, mCurrentDevice));

        //越界设置
        mViewBinding.tvStepOverSet.setOnClickListener(v ->
                OverStepSetActivity2.startActivity(this, mCurrentDevice));

        //标题和时间水印设置
        mViewBinding.tvTitleSet.setOnClickListener(v ->
                OSDSettingsActivity.startActivity(this, mCurrentDevice));

        //音频设置
        mViewBinding.tvAudioSet.setOnClickListener(v ->
                AudioSetActivity.startActivity(this, mCurrentDevice));

        //添加预置点
        mViewBinding.tvAddPrePoint.setOnClickListener(v ->
                addPrePoint());

        //镜头遮挡
        mViewBinding.cbLensCover.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out changes made by code calling setChecked, so only real user
            // taps send the lens-cover command.
            if (buttonView.isPressed()) {
                keepOut(isChecked);
            }
        });

        //相机变焦放大缩小
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The press starts continuous zoom or focus with the given command code.
                        // Release sends stopPtz, so the motion lasts only as long as the finger is
                        // held. When offline, only the release shows a toast, so it is shown once
                        // per press.
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 8, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Zoom buttons on the full-screen overlay restart the action-bar hide timer on
                // every touch, to keep the bar visible while in use.
                timeCountDownTimer();
                return true;
            }
        });

        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 9, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                timeCountDownTimer();
                return true;
            }
        });

        mViewBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 8, 1);
                        }
                        // The pressed state is set by hand because returning true consumes the
                        // touch before the default pressed-state handling.
                        mViewBinding.ivZoomIn.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        mViewBinding.ivZoomIn.setPressed(false);
                        break;

                }
                return true;
            }
        });

        mViewBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 9, 1);
                        }
                        mViewBinding.ivZoomOut.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        mViewBinding.ivZoomOut.setPressed(false);
                        break;
                }
                return true;
            }
        });

        //相机对焦
        mViewBinding.ivFocusIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 105, 1);
                        }
                        mViewBinding.ivFocusIn.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        mViewBinding.ivFocusIn.setPressed(false);
                        break;
                }
                return true;
            }
        });

        mViewBinding.ivFocusOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 106, 1);
                        }
                        mViewBinding.ivFocusOut.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        mViewBinding.ivFocusOut.setPressed(false);
                        break;
                }
                return true;
            }
        });

        //点击启动区域入侵布防设置
        mViewBinding.tvHumanDetect.setOnClickListener(v -> {
            String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCurrentDevice.getIotId());
            // Intrusion settings need the capabilities string cached for this device. An empty or
            // missing entry means the device is unsupported. The string is copied onto the device
            // object before it is passed to the next screen.
            if (TextUtils.isEmpty(extraCapabilities)) {
                Toast.makeText(this, "设备不支持", Toast.LENGTH_SHORT).show();
                return;
            }
            mCurrentDevice.setExtraCapabilities(extraCapabilities);
            RegionInvadeSetActivity2.startActivity(this, mCurrentDevice);
        });

        //点击设置布防模式
        mViewBinding.tvDefence.setOnClickListener(v -> setMonitoringMode());

        //点击翻转镜像
        mViewBinding.tvHDirection.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            setHorizontalDirectionMirror();
        });
        //点击翻转
        mViewBinding.tvVDirection.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            setVerticalDirectionMirror();
        });
        //点击设备升级
        mViewBinding.tvDeviceUpdate.setOnClickListener(v -> updateDevice());

        //预置点编辑状态开启
        mViewBinding.tvPointConfig.setOnClickListener(v ->
                showPointEditMenuBar(true));
        //预置点编辑状态关闭
        mViewBinding.tvPointConfigFinish.setOnClickListener(v ->
                showPointEditMenuBar(false));
        //设为首页图标
        mViewBinding.tvSetHomeIcon.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            setHomePoint();

        });
        //取消首页图标
        mViewBinding.tvDeleteHomeIcon.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            deleteHomePoint();
        });
        //删除选择的预置点
        mViewBinding.tvDeletePoint.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            deleteChoicePrePoint();
        });
        //启动巡航设置
        mViewBinding.tvPointSweep.setOnClickListener(v -> {
            // A PTZ status of 3 is treated as "cruising", so a tap stops it. Any other status
            // opens the sweep settings and turns sweeping on. From status 2, openSweep(true) runs
            // twice.
            if (mPtzStatus == 3) { //正在巡航：直接停止
                openSweep(false);
            } else {
                if (mPtzStatus == 2) {//正在启动巡航
                    openSweep(true);
                }
                //进行巡航设置
                showSweepSet(true);
                openSweep(true);
            }
        });
        //预置点巡航开关
        mViewBinding.tvPointAutoStart.setOnClickListener(v -> {
            LogUtils.dTag(TAG, "巡航开关点击：" + mPtzStatus);
            // A status of 2 toggles auto start off. From any other status it is turned on; from
            // status 3 the call is made twice.
            if (mPtzStatus == 2) {
                startAutoStart(false);
            } else {
                if (mPtzStatus == 3) {
                    startAutoStart(true);
                }
                startAutoStart(true);
            }
        });
        //完成巡航设置
        mViewBinding.tvSweepFinish.setOnClickListener(v ->
                showSweepSet(false));
        //左边界设置
        mViewBinding.tvSetOutLine.setOnClickListener(v ->
                showSweepLeftOutLine());
        //右边界设置
        mViewBinding.tvSweepNext.setOnClickListener(v -> {
            // The right-border step is shown first, and then the left border is saved with false.
            // The view changes even if the device is offline.
            showSweepRightOutLine();
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            //设置左边界
            mViewModel.setSweepOutLine(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), false, null);
        });
        //点击左边界返回上一步
        mViewBinding.tvSetLeftOutLineBack.setOnClickListener(v ->
                showSweepSet(true));
        //右边界->回到左边界
        mViewBinding.tvSetRightOutLineBack.setOnClickListener(v ->
                showSweepLeftOutLine());

        //右边界->确定
        mViewBinding.tvSweepStart.setOnClickListener(v -> {
            // The sweep panel closes before the right border (true) is saved, whether or not the
            // device is online.
            showSweepSet(false);
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            //设置右边界
            mViewModel.setSweepOutLine(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), true, null);
        });
        //人形追踪开关
        mViewBinding.cbHumanTrack.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                setHumanTrackSwitch(isChecked);
            }
        });

        //巡航设置方向按钮
        mViewBinding.directionViewSweep.setDirectionListener((directionH, directionV) -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            mViewModel.sendDirection(mCurrentDevice.getIotId(), panelDevice, directionH, directionV);
        });

        mViewBinding.tvInSpeed.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "线扫速度+", Toast.LENGTH_SHORT).show();
            mViewModel.sweepUp(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), null);
        });

        mViewBinding.tvDeSpeed.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "线扫速度-", Toast.LENGTH_SHORT).show();
            mViewModel.sweepDown(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), null);
        });

        //预置点重命名
        mViewBinding.tvPointRename.setOnClickListener(v ->
                renamePrePointName());

        prePointAdapter.setOnItemClick((position, isFooter) -> {
            // The footer cell adds a point, but not while the edit menu bar is visible. Editing
            // and adding are kept mutually exclusive.
            if (isFooter) {
                if (mViewBinding.llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                    Toast.makeText(LivePlayerActivity.this, "当前处于预置点编辑状态，不能执行此操作！", Toast.LENGTH_SHORT).show();
                } else {
                    addPrePoint();
                }
            } else {
                //预置点的点击事件统筹处理：
                PrePointBean pointBean = mPrePointBeans.get(position);
                LogUtils.dTag("choice", "pointBean:" + pointBean);
                //点击编辑：列表中每个item的isChoice状态取反
                if (mViewBinding.llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                    boolean isCheck = !pointBean.isCheck();
                    LogUtils.dTag("choice", "pointBean isCheck:" + isCheck);
                    pointBean.setCheck(isCheck);
                    prePointAdapter.notifyDataSetChanged();
                } else {
                    //点击调用：触发点击的position获取值进行调用
                    realCallPrePoint(pointBean.getIotId(), pointBean.getPrePointValue());
                }
            }
        });

        // 重置云台
        mViewBinding.tvResetPtz.setOnClickListener(v ->
                MessageDialog.show(this, "提醒", "是否恢复云台?", "确定", "取消").setOnOkButtonClickListener((baseDialog, v1) -> {
                    if (mCurrentDevice.getStatus() != 1) {
                        Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    mViewModel.resetPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), null);
                    // Returning false from the OK listener lets the dialog close after the tap.
                    return false;
                }));

        //onVif添加预置点
        mViewBinding.tvOnVifSetPrePoint.setOnClickListener(v -> {
            InputDialog dialog = InputDialog.show(LivePlayerActivity.this, "添加预置点", null, "确定", "取消");
            dialog.setHintText("1~255");
            InputInfo inputInfo = new InputInfo();
            // Three digits with numeric input cover 1 to 255. Values such as 0 or 999 still pass
            // the field and are rejected by the range check below.
            inputInfo.setMAX_LENGTH(3);
            inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.setInputInfo(inputInfo);
            dialog.setOnOkButtonClickListener((baseDialog, v1, inputStr) -> {
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtil.showShort("预置点不能为空");
                    return false;
                }
                // The parse is guarded even with numeric input, so any unexpected text ends in a
                // toast rather than a crash.
                try {
                    int inputPrePointValue = Integer.parseInt(inputStr);
                    if (inputPrePointValue < 1 || inputPrePointValue > 255) {
                        ToastTools.showWarningTips(this, "请输入正确的预置点(1~255)！", Toast.LENGTH_SHORT);
                    } else {
                        // The same ONVIF preset call is shared by add, call and delete; only the
                        // command code differs (101 here, 102 for call, 107 for delete).
                        mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 101, inputPrePointValue,
                                (success, o) -> {
                                    //设置预置点回调
                                    if (success) {
                                        ToastTools.showSuccessTips(LivePlayerActivity.this, "设置预置点成功！", Toast.LENGTH_SHORT);
                                    } else {
                                        ToastTools.showWarningTips(LivePlayerActivity.this, "设置预置点失败！", Toast.LENGTH_SHORT);
                                    }
                                });
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("预置点设置异常");
                }
                // Returning false lets the dialog dismiss. An out-of-range value shows a warning,
                // and the user must reopen the dialog to retry.
                return false;
            });
        });

        //onVif调用预置点
        mViewBinding.tvOnVifCallPrePoint.setOnClickListener(v -> {
            InputDialog dialog = InputDialog.show(LivePlayerActivity.this, "调用预置点", null, "确定", "取消");
            dialog.setHintText("1~255");
            InputInfo inputInfo = new InputInfo();
            inputInfo.setMAX_LENGTH(3);
            inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.setInputInfo(inputInfo);
            dialog.setOnOkButtonClickListener((baseDialog, v1, inputStr) -> {
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtil.showShort("预置点不能为空");
                    return false;
                }
                try {
                    int inputPrePointValue = Integer.parseInt(inputStr);
                    if (inputPrePointValue < 1 || inputPrePointValue > 255) {
                        ToastTools.showWarningTips(this, "请输入正确的预置点(1~255)！", Toast.LENGTH_SHORT);
                    } else {
                        mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 102, inputPrePointValue,
                                (success, o) -> {
                                    //调用预置点回调
                                    if (success) {
                                        ToastTools.showSuccessTips(LivePlayerActivity.this, "调用预置点成功！", Toast.LENGTH_SHORT);
                                    } else {
                                        ToastTools.showWarningTips(LivePlayerActivity.this, "调用预置点失败！", Toast.LENGTH_SHORT);
                                    }
                                });
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("预置点调用异常");
                }

                return false;
            });
        });

        //onVif删除预置点
        mViewBinding.tvOnVifDeletePrePoint.setOnClickListener(v -> {
            InputDialog dialog = InputDialog.show(LivePlayerActivity.this, "删除预置点", null, "确定", "取消");
            dialog.setHintText("1~255");
            InputInfo inputInfo = new InputInfo();
            inputInfo.setMAX_LENGTH(3);
            inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.setInputInfo(inputInfo);
            dialog.setOnOkButtonClickListener((baseDialog, v1, inputStr) -> {
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtil.showShort("预置点不能为空");
                    return false;
                }
                try {
                    int inputPrePointValue = Integer.parseInt(inputStr);
                    if (inputPrePointValue < 1 || inputPrePointValue > 255) {
                        ToastTools.showWarningTips(this, "请输入正确的预置点(1~255)！", Toast.LENGTH_SHORT);
                    } else {
                        mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 107, inputPrePointValue,
                                (success, o) -> {
                                    //删除预置点回调
                                    if (success) {
                                        ToastTools.showSuccessTips(LivePlayerActivity.this, "删除预置点成功！", Toast.LENGTH_SHORT);
                                    } else {
                                        ToastTools.showWarningTips(LivePlayerActivity.this, "删除预置点失败！", Toast.LENGTH_SHORT);
                                    }
                                });
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("预置点删除异常");
                }

                return false;
            });
        });
    }
}
