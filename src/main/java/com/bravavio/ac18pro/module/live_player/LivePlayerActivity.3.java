package com.bravavio.ac18pro.module.live_player;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.bean.IccIdStatusResponse;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    private LivePlayerView mPlayer;

    private CommonDevice mCurrentDevice;


    private Handler g4FlowDelayHandler = new Handler();


    private PanelDevice panelDevice;


    public static String FUNCTION_PTZ_ALL_CTRL = "ptz_all_ctrl";
    public static String FUNCTION_PTZ_CONTROL = "ptz_control";
    private enum SET_VIEW_TYPE {SPEECH,CLOUD,SET}



    private void unMutePlayer() {
        mViewBinding.ivMute.setImageLevel(0);
        mViewBinding.ivMute2.setImageLevel(0);
        if (mPlayer != null && mPlayer.getPlayer() != null && mPlayer.getPlayer().isMute()) {
            mPlayer.getPlayer().mute(false);
        }
    }

    private void mutePlayer() {
        mViewBinding.ivMute.setImageLevel(1);
        mViewBinding.ivMute2.setImageLevel(1);
        if (mPlayer != null && mPlayer.getPlayer() != null && !mPlayer.getPlayer().isMute()) {
            mPlayer.getPlayer().mute(true);
        }
    }


    private void initCurrentSelectView() {
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId());
        if (mCurrentDevice.isNVR()) {
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName() + "-CH" + mCurrentDevice.getChannelNumber());
        } else {
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
        }
        String ability = GlobalVariable.sAbilityDeviceMap.get(mCurrentDevice.getIotId());
        mViewBinding.cbLensCover.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(ability) && ability.contains(FUNCTION_PTZ_CONTROL)) {
            ability.contains(FUNCTION_PTZ_ALL_CTRL);
        }
        // The PanelDevice is cached per iotId in the global map, so a later screen for the same
        // device reuses it and can skip init; the map entry is written before init finishes.
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCurrentDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
        }
        // Data loads only once the panel device is initialised; on init failure a toast is shown
        // and realLoadData is never called.
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(this, (success, result) -> {
                if (!success) {
                    ToastUtil.showShort("物模型初始化失败！");
                } else {
                    realLoadData();
                }
            });
        }
        // The format-SD-card prompt appears only when the storage status is 81, the device is
        // owned (owned == 1) and it is not an NVR.
        if (mCurrentDevice.getStorageStatus() == 81 && mCurrentDevice.getOwned() == 1 && !mCurrentDevice.isNVR()) {
            showFormatSdCardDialog(mCurrentDevice);
        }


        LogUtils.dTag(TAG, "权限控制：" + mCurrentDevice.getNickName() + ",isLivePlaySupport:" + mCurrentDevice.isLivePlaySupport() + ",isSettingsSupport:" + mCurrentDevice.isSettingsSupport() + ",isPlaybackSupport:" + mCurrentDevice.isPlaybackSupport() + ",isTalkSupport:" + mCurrentDevice.isTalkSupport() + ",isPtzSupport:" + mCurrentDevice.isPtzSupport());
        mViewBinding.llAlarmWarning.setEnabled(mCurrentDevice.isSettingsSupport());
        mViewBinding.llPlayBack.setEnabled(mCurrentDevice.isPlaybackSupport());

        mViewBinding.llMic.setEnabled(mCurrentDevice.isTalkSupport());
        mViewBinding.llCloud.setEnabled(mCurrentDevice.isPtzSupport());
        mViewBinding.ivVideoSet.setEnabled(mCurrentDevice.isSettingsSupport());
        // This is the default panel: SET for an NVR channel, CLOUD otherwise. The branches below
        // may switch it again, so this call must stay before them.
        showSetView(mCurrentDevice.isNVR()?SET_VIEW_TYPE.SET:SET_VIEW_TYPE.CLOUD);


        mViewBinding.llSomeTips.setVisibility(View.GONE);
        if (mCurrentDevice.isNVR()) {
            // An NVR channel without settings permission loses the settings panel and falls back
            // to the PTZ panel, but only if PTZ is allowed.
            if (!mCurrentDevice.isSettingsSupport()) {
                mViewBinding.rlPlayerSet.setVisibility(View.GONE);
                mViewBinding.ivPtzSet.setImageTintList(null);
                if (mCurrentDevice.isPtzSupport()) {
                    showSetView(SET_VIEW_TYPE.CLOUD);
                }
            }
            if (!mCurrentDevice.isLivePlaySupport()) {
                mViewBinding.llVideoControl.setVisibility(View.GONE);
                mViewBinding.llVideoControl2.setVisibility(View.GONE);
            } else {
                mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
                mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
            }


            // A channel state of 0 disables every control and hides the player, PTZ and video
            // areas. This overrides the enable states set above, so it must run after them.
            if (mCurrentDevice.getChannelState() == 0) {
                mViewBinding.rlPlayerSet.setVisibility(View.GONE);
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.llAlarmWarning.setEnabled(false);
                mViewBinding.llPlayBack.setEnabled(false);
                mViewBinding.llMic.setEnabled(false);
                mViewBinding.llCloud.setEnabled(false);
                mViewBinding.ivVideoSet.setEnabled(false);
                mViewBinding.ivPtzSet.setImageTintList(null);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
                mViewBinding.llVideoControl.setVisibility(View.GONE);
                mViewBinding.llVideoControl2.setVisibility(View.GONE);
                mViewBinding.llPtzSet.setVisibility(View.GONE);
            } else {
                mViewBinding.llPtzSet.setVisibility(View.VISIBLE);
            }

        } else {
            // A camera without PTZ hides the PTZ container and shows the settings panel instead,
            // if settings are allowed; otherwise the CLOUD panel chosen earlier stays.
            if (!mCurrentDevice.isPtzSupport()) {
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
                if (mCurrentDevice.isSettingsSupport()) {
                    showSetView(SET_VIEW_TYPE.SET);
                }
            }




            String iccId = mCurrentDevice.getIccId();
            LogUtils.dTag(TAG, mCurrentDevice.getNickName() + "---iccid:" + iccId + ",isIs4GDevice:" + mCurrentDevice.isIs4GDevice());
            // A 4G device with an ICCID shows the data plan tip instead of the cloud storage tip.
            // A 4G device without an ICCID falls through to the cloud storage check.
            if (mCurrentDevice.isIs4GDevice() && !TextUtils.isEmpty(iccId)) {
                mViewBinding.ilCloudChargeLayout.setVisibility(View.GONE);
                // The callback runs after the request returns. Tips appear only for a successful
                // response with data; otherwise llSomeTips stays hidden as set above.
                mViewModel.getIccIdStatus(mCurrentDevice.getIccId(), cloudStatusResponse -> {
                    if (cloudStatusResponse != null && cloudStatusResponse.isSuccess() && cloudStatusResponse.getData() != null) {
                        mViewBinding.llSomeTips.setVisibility(View.VISIBLE);
                        mViewBinding.ilG4ChargeLayout.setVisibility(View.VISIBLE);
                        IccIdStatusResponse.DataDTO iccIdStatusRes = cloudStatusResponse.getData();
                        LogUtils.dTag(TAG, "流量：" + iccIdStatusRes.getUsedFlow() + "MB/" + iccIdStatusRes.getTotalFlow() + "MB\n到期时间：" + iccIdStatusRes.getExpiryDate());
                        // A negative total flow is handled as a plan with no flow figure: only the
                        // expiry date is shown and a time limit is applied.
                        if (iccIdStatusRes.getTotalFlow() < 0) {
                            mViewBinding.tvG4Flow.setVisibility(View.GONE);
                            mViewBinding.tvG4DueTime.setVisibility(View.VISIBLE);
                            mViewBinding.tvG4DueTime.setText("到期时间：" + iccIdStatusRes.getExpiryDate());
                            // stop playback after 15 minutes
                            g4FlowDelayHandler.removeCallbacksAndMessages(null);
                            // The delay is 15 * 60 * 1000 = 900000 ms. The callback dereferences
                            // mPlayer and its player without a null check.
                            g4FlowDelayHandler.postDelayed(() -> {
                                mPlayer.getPlayer().stop();
                                ToastTools.showWarningTips(LivePlayerActivity.this, "已达到播放最大时长限制！", 0);
                            }, 15 * 60 * 1000L);
                        } else if (iccIdStatusRes.getSurplusFlow() > 1024) {
                            mViewBinding.tvG4Flow.setText("剩余流量：" + iccIdStatusRes.getSurplusFlow() + "MB");
                            mViewBinding.tvG4DueTime.setVisibility(View.VISIBLE);
                            mViewBinding.tvG4DueTime.setText("到期时间：" + iccIdStatusRes.getExpiryDate());
                            mViewBinding.tvG4Flow.setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.tvG4Flow.setText("剩余流量：" + iccIdStatusRes.getSurplusFlow() + "MB");
                            mViewBinding.tvG4DueTime.setText("到期时间：" + iccIdStatusRes.getExpiryDate());
                            mViewBinding.tvG4Flow.setVisibility(View.VISIBLE);
                        }
                        mViewBinding.tvG4Charge.setText("立即充值");
                        mViewBinding.llSomeTips.requestLayout();
                    }
                });
                mViewBinding.tvG4Charge.setOnClickListener(v -> AppNetUtil.startMobileNet(LivePlayerActivity.this, mCurrentDevice));
            } else if (mCurrentDevice.getOwned() == 1 && mCurrentDevice.isSupportCloud()) {
                mViewBinding.llSomeTips.setVisibility(View.VISIBLE);
                mViewBinding.ilG4ChargeLayout.setVisibility(View.GONE);
                mViewBinding.ilCloudChargeLayout.setVisibility(View.VISIBLE);
                if (mCurrentDevice.isEnableCloud()) {
                    // With cloud storage enabled but no end time, the texts keep whatever they
                    // held before; only the layout is shown.
                    if (!TextUtils.isEmpty(mCurrentDevice.getCloudEndTime())) {
                        String endTime = mCurrentDevice.getCloudEndTime();
                        mViewBinding.tvCloudDueTime.setText("" + mCurrentDevice.getCloudType());
                        mViewBinding.tvCloudExpValue.setText("到期时间：" + endTime);
                        mViewBinding.tvCloudCharge.setText("续费充值");
                    }
                } else {
                    mViewBinding.tvCloudDueTime.setText("云存储为您提供录像服务");
                    mViewBinding.tvCloudExpValue.setText("安全、可靠、方便、易扩展");
                    mViewBinding.tvCloudCharge.setText("立即体验");
                }
                mViewBinding.llSomeTips.requestLayout();
                mViewBinding.tvCloudCharge.setOnClickListener(v -> AppNetUtil.startBuyCloud(LivePlayerActivity.this, mCurrentDevice));
            }
        }


        // isSupport switches between two preset-point layouts. Lens cover stays hidden in both
        // branches, because it was already set GONE at the top.
        if (!mCurrentDevice.isSupport) {
            mViewBinding.llOnVifPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.cbLensCover.setVisibility(View.GONE);
            mViewBinding.cbHumanTrack.setVisibility(View.GONE);
            mViewBinding.tvResetPtz.setVisibility(View.GONE);
            mViewBinding.llDirectSpeech.setVisibility(View.GONE);
        } else {
            mViewBinding.llOnVifPrePoint.setVisibility(View.GONE);
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.cbHumanTrack.setVisibility(View.VISIBLE);
            mViewBinding.tvResetPtz.setVisibility(View.VISIBLE);
            mViewBinding.llDirectSpeech.setVisibility(View.VISIBLE);
        }
    }
}
