package com.bravavio.ac18pro.module.live_player;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import java.util.ArrayList;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    private CommonDevice mCurrentDevice;

    private LivePlayerView mPlayer;

    // 是否处于录制状态
    private boolean isRecording;

    private String recordVideoPath;

    private Handler hideActionBarHandler = new Handler();
    private boolean isShowOperationActionBar2 = false;
    //录像
    private void startRecord() {
        // Asks for storage write access before each recording; the player is only told to record
        // inside the granted branch.
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> {
                    //allGranted false 请求部分权限没有允许
                    if (allGranted) {
                        // Recording only begins when the video directory exists or could be made;
                        // if not, the record state and timer are reset and nothing is written.
                        boolean dirSuccess = FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir());

                        if (dirSuccess) {
                            //录制中动画
                            mViewBinding.ivRecord.setImageLevel(1);
                            mViewBinding.ivRecord2.setImageLevel(1);

                            // 开始录制
                            recordVideoPath = DCIM_Util.getNowVideoFilePath();
                            // The path is taken once per start and kept in recordVideoPath, so
                            // stopRecord later saves the same file that the player wrote.
                            mPlayer.getPlayer().startRecordingContent(recordVideoPath);
                            mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
                            mViewBinding.recordTimerView.start();
                            isRecording = true;

                        } else {
                            ToastUtil.showShort("录制失败！[文件创建出错]");
                            isRecording = false;
                            mViewBinding.recordTimerView.setVisibility(View.GONE);
                            mViewBinding.recordTimerView.stop();
                        }
                    } else {
                        // Permission was refused, so the dialog offers a jump to this app's system
                        // settings page, where storage access can be granted by hand.
                        TipDialogs.showQuestionDialog(LivePlayerActivity.this,"温馨提示","此次操作需要文件访问权限！","去开启",(d,w)->{
                            Intent intent=new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri=Uri.fromParts("package",getPackageName(),null);
                            intent.setData(uri);
                            startActivity(intent);
                        },"取消",(d,w)->{
                            d.dismiss();
                            ToastUtil.showShort("需要内存卡权限！");
                        });
                    }
                });
    }

    private void stopRecord() {
        mPlayer.getPlayer().stopRecordingContent();
        // Stops the player recording first, then returns both record icons to their idle level
        // (0), the reverse of the level 1 set when recording starts.
        mViewBinding.ivRecord.setImageLevel(0);
        mViewBinding.ivRecord2.setImageLevel(0);
        ToastUtil.showShort("录制视频结束,请在主页-存储中查看");
        //发送广播，通知视频列表界面更新数据
        sendBroadcast(new Intent("media_change_action"));

        //录像计时变化
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        isRecording = false;

        // The saved path is only set by a successful start, so an empty path means no recording
        // ever began and nothing is copied to the album.
        if (!TextUtils.isEmpty(recordVideoPath)) {
            //保存录制好的视频到相册
            SaveUtils.saveVideoToAlbum(this, recordVideoPath);
        }
    }

    private void timeCountDownTimer() {
        // Clears any pending hide first, so each call restarts the full 3500 ms delay instead of
        // stacking several hides.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        hideActionBarHandler.postDelayed(() -> {
            isShowOperationActionBar2 = false;
            showVideoActionBar2(false);
        }, 3500);
    }


    //扫描开关
    private int mPtzStatus;

    private void openSweep(boolean isOpen) {
        // A status other than 1 is treated as offline, and the request is not sent.
        if (mCurrentDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }

        WaitDialog.show(this, "");

        mViewModel.openSweep(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()),
                isOpen, (success, data) -> {
                    LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
                    // On failure the callback data is cast to AError for its message; the switches
                    // and mPtzStatus are left unchanged.
                    if (!success) {
                        AError aError = (AError) data;
                        LogUtils.dTag(TAG, "error:" + aError.getMsg());

                    } else {
                        // Sweep and auto start exclude each other: turning sweep on sets
                        // mPtzStatus to 3 and clears the auto start switch.
                        mViewBinding.tvPointSweep.setChecked(isOpen);
                        if (isOpen) {//开启扫描
                            mPtzStatus = 3;
                            mViewBinding.tvPointAutoStart.setChecked(false);
                        } else {
                            mPtzStatus = 0;
                        }

                    }
                    // The wait dialog stays up for another 2 seconds after the reply, whether the
                    // call succeeded or failed.
                    new Handler().postDelayed(() -> WaitDialog.dismiss(), 2000);
                });
    }

    private void startAutoStart(boolean isOpen) {
        if (mCurrentDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        WaitDialog.show(this, "");
        mViewModel.setAutoSweep(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()),
                isOpen, null, (success, data) -> {
                    LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
                    if (!success) {
                        AError aError = (AError) data;
                        LogUtils.dTag(TAG, "error:" + aError.getMsg());

                    } else {
                        // Turning auto start on sets mPtzStatus to 2 and clears the sweep switch;
                        // turning either one off sets mPtzStatus to 0.
                        mViewBinding.tvPointAutoStart.setChecked(isOpen);
                        if (isOpen) {
                            mPtzStatus = 2;
                            mViewBinding.tvPointSweep.setChecked(false);
                        } else {
                            mPtzStatus = 0;
                        }
                    }
                    new Handler().postDelayed(() -> WaitDialog.dismiss(), 2000);
                });
    }

    //中间重命名预置点名称
    private void renamePrePointName() {
        ArrayList<PrePointBean> selectPrePoints = getSelectDeletePrePoints();
        // Renaming needs exactly one selected preset point; none or several gives a prompt and
        // returns.
        if (selectPrePoints.size() != 1) {
            Toast.makeText(this, "请选择一个预置点", Toast.LENGTH_SHORT).show();
            return;
        }

        PrePointBean prePointBean = selectPrePoints.get(0);

        InputDialog.show(this, "预置点重命名", "", "确定", "取消")
                .setInputText(prePointBean.getName())
                .setHintText("请输入新的名称")
                .setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
                    // An empty name is rejected with a tip, and the preset keeps its old name.
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtil.showShort(getString(R.string.ptz_preset_call_tip));
                    } else {
                        try {
                            // The new name is set on the bean before the rename request, so the
                            // local entry shows it even if the request later fails.
                            prePointBean.setName(inputStr);
                            mViewModel.reNamePrePointName(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), prePointBean);
                        } catch (Exception e) {
                            ToastUtil.showShort("预置点重命名异常：" + e.getLocalizedMessage());
                        }

                    }
                    // The listener returns false after both the empty case and the rename.
                    return false;
                });
    }

    //设置人形跟踪开关
    private void setHumanTrackSwitch(boolean isChecked) {
        if (mCurrentDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        mViewModel.setHumanTrackSwitch(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()),
                isChecked, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean success, Object data) {
                        if (success) {
                            Toast.makeText(LivePlayerActivity.this, "人形跟踪设置成功", Toast.LENGTH_SHORT).show();
                            // The cached device flag is set from the checkbox as it is when the
                            // reply arrives, not from the isChecked value that was sent.
                            boolean isChecked1 = mViewBinding.cbHumanTrack.isChecked();
                            // Only the success path updates the cached device; on failure no toast
                            // is shown and the cache stays as it was.
                            CommonDevice deviceByIotId = GlobalVariable.getDeviceByIotId(mCurrentDevice.getIotId());
                            deviceByIotId.setOpenHumanTrack(isChecked1 ? 1 : 0);
                        }
                    }
                });
    }


    //扫描设置提示UI显示右边界提示
    private void showSweepRightOutLine() {
        // Step 2 of setting the outline: the right edge back button and start button are shown in
        // place of next.
        mViewBinding.tvSweepTips.setText("2.设置扫描点右边界");
        mViewBinding.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.directionViewSweep.setVisibility(View.VISIBLE);
        mViewBinding.tvSetLeftOutLineBack.setVisibility(View.GONE);
        mViewBinding.tvSetRightOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.tvSweepNext.setVisibility(View.GONE);
        mViewBinding.tvSweepStart.setVisibility(View.VISIBLE);
    }

    //扫描设置提示UI显示左边界提示
    private void showSweepLeftOutLine() {
        // Step 1 of setting the outline: the left edge back button and next button are shown, and
        // the start button is hidden.
        mViewBinding.tvSweepTips.setText("1.设置扫描点左边界");
        mViewBinding.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.directionViewSweep.setVisibility(View.VISIBLE);
        mViewBinding.tvSetLeftOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.tvSetRightOutLineBack.setVisibility(View.GONE);
        mViewBinding.tvSweepNext.setVisibility(View.VISIBLE);
        mViewBinding.tvSweepStart.setVisibility(View.GONE);
    }

    /*
    中间UI变化
     */
    private void showSweepSet(boolean isShow) {
        if (isShow) {
            // Turns on the running sweep view: speed, outline and finish controls are shown, and
            // the outline setup and preset point views are hidden.
            mViewBinding.tvSweepTips.setText("正在扫描...");
            mViewBinding.clSweepLayout.setVisibility(View.VISIBLE);
            mViewBinding.llSweepSpeed.setVisibility(View.VISIBLE);
            mViewBinding.tvSetOutLine.setVisibility(View.VISIBLE);
            mViewBinding.tvSweepFinish.setVisibility(View.VISIBLE);
            mViewBinding.directionViewSweep.setVisibility(View.GONE);
            mViewBinding.tvSetLeftOutLineBack.setVisibility(View.GONE);
            mViewBinding.tvSetRightOutLineBack.setVisibility(View.GONE);
            mViewBinding.tvSweepNext.setVisibility(View.GONE);
            mViewBinding.tvSweepStart.setVisibility(View.GONE);
            mViewBinding.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.clPrePointSetView.setVisibility(View.GONE);

            //关闭自动开
            mViewBinding.tvPointAutoStart.setChecked(false);

        } else {
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
            mViewBinding.clSweepLayout.setVisibility(View.GONE);

        }
    }

    //删除homepoint
    private void deleteHomePoint() {
        mViewModel.deleteHomePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
    }


    private ArrayList<PrePointBean> selectDeletePrePoints;

    //删除选择的预置点
    private void deleteChoicePrePoint() {

        selectDeletePrePoints = getSelectDeletePrePoints();

        // The selection is kept in a field so the confirm handler deletes the same list that was
        // shown when the dialog opened.
        if (selectDeletePrePoints.size() == 0) {
            Toast.makeText(this, "请选择要删除的预置点", Toast.LENGTH_SHORT).show();
            return;
        }

        MessageDialog.show(this, "提示", "是否删除该预置点？", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    for (int i = 0; i < selectDeletePrePoints.size(); i++) {
                        PrePointBean prePointBean = selectDeletePrePoints.get(i);
                        //删除本地对应预置点文件
                        FileUtils.delete(prePointBean.getPicPath());
                        // Each request also gets its index and the total count, so the view model
                        // can tell when the last point in the batch is done.
                        mViewModel.deletePrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()),
                                prePointBean, i, selectDeletePrePoints.size());
                    }
                    baseDialog.doDismiss();
                    return false;
                })
                .setOnCancelButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    return false;
                });

    }


}
