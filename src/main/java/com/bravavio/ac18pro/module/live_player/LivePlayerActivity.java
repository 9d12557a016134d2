/*
 * Shows live video for a list of cameras and NVR channels passed in by intent. A ViewPager holds
 * either one player per page or four per page. Each page change or tap sets mIndex, mCurrentDevice
 * and mPlayer, and most controls then act on those three. Commands (PTZ moves, zoom and focus,
 * presets, cruise and line scan, arming, image flips, scare-off, SD format) go out through the
 * view model, a PanelDevice property channel or private XML messages, and the view model's
 * LiveData results return through registerViewModelObserver. A half-duplex intercom runs while the
 * speech panel is shown. Orientation changes swap the portrait and full-screen layouts, and
 * lifecycle callbacks stop talk, recording and players, releasing each player kept in playerSet on
 * destroy.
 */
package com.bravavio.ac18pro.module.live_player;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomVoiceChangeListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.blankj.utilcode.util.FileUtils;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import com.bravavio.ac18pro.module.live_player.bean.IccIdStatusResponse;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.module.video_camera_set.VideoCameraSetActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetActivity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.perm.PermissionTool;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.xw.repo.BubbleSeekBar;
import ipc.android.sdk.com.NetSDK_ScareOff;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ipc.android.sdk.impl.Defines;

/**
 * BaseActivity supplies mViewBinding and mViewModel; the overridden hooks below share fields, so
 * initData must have filled mDevices, mCurrentDevice and the adapters before initToolbar and
 * initListener read them.
 */
public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    /**
     * Extra key for the serialized ArrayList of CommonDevice; initData indexes this list directly,
     * so it must be present and non-empty.
     */
    private static final String device_IntentKey = "device_list_IntentKey";

    /**
     * Extra key for the index of the first device to show; initData falls back to 0 when it is
     * missing.
     */
    private static final String device_list_index_IntentKey = "device_list_index_IntentKey";


    /**
     * The list travels as a Serializable extra, so each CommonDevice in it must be serializable,
     * and index must lie inside the list or initData's get throws.
     */
    public static void startActivity(Context context, ArrayList<CommonDevice> deviceList, int index) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        intent.putExtra(device_IntentKey, deviceList);
        intent.putExtra(device_list_index_IntentKey, index);
        context.startActivity(intent);
    }


    /**
     * Capability keywords matched as substrings of a device's ability string taken from
     * GlobalVariable.sAbilityDeviceMap, keyed by iotId.
     */
    public static String FUNCTION_PTZ_ZOOM = "ptz_zoom";

//电子变倍
    public static String FUNCTION_PTZ_FOCUS = "ptz_focus";

//电子聚焦
    public static String FUNCTION_PTZ_ALL_CTRL = "ptz_all_ctrl";

//全向镜头云台控制
    public static String FUNCTION_PTZ_CONTROL = "ptz_control";

//镜头云台控制
    public static String FUNCTION_LOW_POWER = "low_power_support";

//低功耗模式


    LVLiveIntercom liveIntercom;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_live_player_full_screen;
    }

    @Override
    protected Class<LivePlayerViewModel> getViewModel() {
        return LivePlayerViewModel.class;
    }

    /**
     * Reads mCurrentDevice, so initData must already have run; initCurrentSelectView later
     * rewrites this title, adding a channel suffix for NVR channels.
     */
    @Override
    protected void initToolbar() {
        mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
    }

    /**
     * One list backs both pager adapters, so a single index serves both layouts: device i is page
     * i in single mode and cell i % 4 of page i / 4 in four-screen mode.
     */
    private ArrayList<CommonDevice> mDevices;

    /**
     * Index of the selected device in mDevices; in four-screen mode onPageSelected pulls it back
     * into the visible group of four whenever it falls outside.
     */
    private int mIndex;

    /**
     * Set to mDevices.get(mIndex) on every selection; most handlers read its status (1 is treated
     * as online, anything else gets the offline toast), iotId and capability flags.
     */
    private CommonDevice mCurrentDevice;

    /**
     * Player view of the selected device, chosen by initCurrentSelectPlayer after each page change
     * or tap and released by initSplitPlayer before the adapter is swapped; null until the first
     * selection has run.
     */
    private LivePlayerView mPlayer;


    /**
     * Property channel for the selected device; initCurrentSelectView, queryPropertiesData and
     * sendAlarmWarning look it up in or store it into GlobalVariable.sPanelDeviceMap by iotId.
     */
    private PanelDevice panelDevice;


    /**
     * initPlayer builds the pager and queues the first selection; initPtzTabLayout runs next and
     * creates prePointAdapter. The queued selection only calls queryPropertiesData (which needs
     * that adapter) later, because onPageSelected posts its work.
     */
    @Override
    protected void initData() {
        mDevices = (ArrayList<CommonDevice>) getIntent().getSerializableExtra(device_IntentKey);
        mIndex = getIntent().getIntExtra(device_list_index_IntentKey, 0);
        mCurrentDevice = mDevices.get(mIndex);

        AppUtils.keepScreenOn(this, true);

        initPlayer();
        initPtzTabLayout();
    }


    //设置面板
    private static enum SET_VIEW_TYPE {
        SPEECH,//语音
        CLOUD,//云台
        SET//设置
    }

    /**
     * Kept as a field so the deletePrePointState observer can remove the same entries from
     * mPrePointBeans once the device has answered.
     */
    private ArrayList<PrePointBean> selectDeletePrePoints;

    /**
     * Last of CLOUD or SET shown. SPEECH is never stored here, so the intercom error handler can
     * go back to the panel that was open before talk began.
     */
    private SET_VIEW_TYPE lastType;

    private static final int TITLE_BAR_SIZE = 48;


    /**
     * 记录录制的视频地址
     */
    private String recordVideoPath;


    /**
     * 镜头的云台控制
     */
    private int mPtzStatus;


    /**
     * True when the device reports HFlip "1". realLoadData fills it, and
     * setHorizontalDirectionMirror toggles it as soon as a flip request is sent.
     */
    private boolean isHorizontalDirection;

    /**
     * True when the device reports VFlip "1"; filled and toggled in the same way as the horizontal
     * flag.
     */
    private boolean isVerticalDirection;

    /**
     * Step interval last shown on sbSpeed. getProgressOnActionUp sends a new value only when the
     * released progress differs from it, so releasing the slider where it started sends nothing.
     */
    private int cloudSpeedValue;


    /**
     * Grid adapter over mPrePointBeans. The same list object is cleared and refilled in place, and
     * setData or notifyDataSetChanged is called after each change.
     */
    private PrePointSetAdapter prePointAdapter;

    /**
     * One player per page, so a page position equals a device index.
     */
    private VpPlayer1Adapter vpPlayer1Adapter;

    /**
     * Four players per page: page p holds devices 4p to 4p+3. Taps report a device index, which
     * can reach past mDevices.size() on the last page's empty cells.
     */
    private VpPlayer4Adapter vpPlayer4Adapter;



    /**
     * Rename, set-home and delete-home results re-read the device properties to rebuild the list,
     * while add and delete patch mPrePointBeans directly. Every preset-edit result also closes the
     * edit bar.
     */
    @Override
    protected void registerViewModelObserver() {
        mViewModel.addPrePointState.observe(this, prePointBean -> {
            // A null bean means the add failed. On success the bean's iotId and preset number pick
            // the snapshot file that the grid later matches by name.
            if (prePointBean == null) {
                Toast.makeText(this, "预置点添加失败！", Toast.LENGTH_SHORT).show();
            } else {

                String fileDir = DCIM_Util.getPrePointPicPathDir(prePointBean.getIotId());
                boolean isCreate = FileUtils.createOrExistsDir(fileDir);
                LogUtils.dTag(TAG, "fileDir:" + isCreate);
                if (isCreate) {
                    // 存在该文件夹
                    //保存预置点截图
                    String path = DCIM_Util.getNowPrePointPicFilePath(prePointBean.getIotId(), prePointBean.getPrePointValue());
                    // Any older picture for the same preset number is deleted first so
                    // snapShotToFile writes a new one; the image comes from the current player at
                    // the moment this result arrives.
                    if (FileUtils.isFileExists(path)) {
                        // 存在历史图片，删除旧图
                        FileUtils.delete(path);
                    }
                    LVPlayerCode lvPlayerCode = mPlayer.getPlayer().snapShotToFile(path);
                    LogUtils.dTag(TAG, "预置点截图保存：" + lvPlayerCode.getValue() + ",path:" + path);
                }
                // The bean is added even when the folder could not be created; its picPath then
                // stays unset.
                mPrePointBeans.add(prePointBean);
                prePointAdapter.setData(mPrePointBeans);
                Toast.makeText(this, "预置点设置成功！", Toast.LENGTH_SHORT).show();
            }
        });
        mViewModel.callPrePointState.observe(this, aBoolean -> {
            if (aBoolean) {
                Toast.makeText(this, "预置点调用成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "预置点调用失败！", Toast.LENGTH_SHORT).show();
            }
        });

        mViewModel.renamePrePointState.observe(this, prePointBean -> {
            if (prePointBean != null) {
                Toast.makeText(this, "重命名成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "重命名失败", Toast.LENGTH_SHORT).show();
            }
            // Re-reading properties also replaces the bean whose name renamePrePointName had
            // already changed locally, so after a failed rename the list shows the device's name
            // again.
            queryPropertiesData();
            // 关闭编辑菜单
            showPointEditMenuBar(false);
        });
        mViewModel.deletePrePointState.observe(this, prePointBean -> {
            if (prePointBean != null) {
                Toast.makeText(this, "预置点删除成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "预置点删除失败", Toast.LENGTH_SHORT).show();
            }
            // Uses the selection captured by deleteChoicePrePoint, so the grid is patched without
            // another property query.
            if (selectDeletePrePoints != null && selectDeletePrePoints.size() > 0) {
                mPrePointBeans.removeAll(selectDeletePrePoints);
                prePointAdapter.setData(mPrePointBeans);
            }
            // 关闭编辑菜单
            showPointEditMenuBar(false);
        });
        mViewModel.setHomePrePointState.observe(this, prePointBean -> {
            if (prePointBean != null) {
                Toast.makeText(this, "看守位设置成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "看守位设置失败", Toast.LENGTH_SHORT).show();
            }
            // The home flag is re-read from the device; setHomePoint had already moved the local
            // flag before sending.
            queryPropertiesData();
            // 关闭编辑菜单
            showPointEditMenuBar(false);
        });
        mViewModel.deleteHomePrePointState.observe(this, aBoolean -> {
            if (aBoolean) {
                Toast.makeText(this, "删除看守位成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "删除看守位失败", Toast.LENGTH_SHORT).show();
            }
            queryPropertiesData();
            // 关闭编辑菜单
            showPointEditMenuBar(false);
        });
        // Only a successful reset re-reads properties; on failure the list and PTZ state are left
        // as they were.
        mViewModel.resetPtzState.observe(this, aBoolean -> {
            if (aBoolean) {
                Toast.makeText(this, "云台恢复成功", Toast.LENGTH_SHORT).show();
                queryPropertiesData();
            } else {
                Toast.makeText(this, "云台恢复失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * True while the talk button is held. The audio callback in initLiveTalk reads it to choose
     * between passing microphone bytes and zeroing them, and the intercom listener reads it to
     * choose the tip text.
     */
    private boolean isTalkBtnDown = false;

    /**
     * True while the speech panel is selected; onStart restarts the intercom when it is set, the
     * mute button refuses to act, and the delayed stop-intercom task checks it before sending.
     */
    private boolean isTalkState = false;

    /**
     * True from a successful startRecord until stopRecord. Selecting another player and onStop
     * both end the recording first, because it belongs to the current mPlayer.
     */
    private boolean isRecording;

    /**
     * Holds the stop-intercom command that runs 2 s after the talk button is released; each
     * release cancels any pending one first.
     */
    private Handler talkHandler = new Handler();


    /**
     * The talk button is enabled only in onTalkReady; onError and stopSpeech disable it again, so
     * the button is usable only while a session is ready.
     */
    ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onTalkReady() {
            mViewBinding.btnLiveTalk.setEnabled(true);
            if (isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText("对讲中");
            } else {
                mViewBinding.tvLiveTalkTips.setText("按下对讲");
            }
        }

        @Override
        public void onRecorderStart() {
            LogUtils.dTag("talk", "onRecorderStart...");
        }

        @Override
        public void onRecorderEnd() {
            LogUtils.dTag("talk", "onRecorderEnd...");
        }

        @Override
        public void onRecorderVolume(int i) {

        }

        @Override
        public void onError(LVLiveIntercomError lvLiveIntercomError) {
            if (!isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText("对讲准备中");
            } else {
                mViewBinding.tvLiveTalkTips.setText("开启对讲失败！");
            }
            // The pair code 2 with subCode 9543 gets the tip that the device is already in a talk;
            // any other error gets the generic warning.
            if (lvLiveIntercomError.getCode() == 2 && lvLiveIntercomError.getSubCode() == 9543) {
                ToastTools.showTips(LivePlayerActivity.this, "打开对讲失败-设备正在对讲中，请稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastTools.showWarningTips(LivePlayerActivity.this, "开启对讲失败，请稍后重试！", Toast.LENGTH_SHORT);
            }
            LogUtils.dTag("talk", lvLiveIntercomError.getLocalizedMessage() + ":" + lvLiveIntercomError.getCode() + "]" + lvLiveIntercomError.getSubCode() + ":" + lvLiveIntercomError.getMessage());
            //状态重置
            mViewBinding.btnLiveTalk.setEnabled(false);
            // Going back to the last CLOUD or SET panel leaves talk mode, because showSetView
            // clears isTalkState and stops the intercom.
            if (lastType != null) {
                showSetView(lastType);
            }
        }
    };


    /**
     * False for one player per page, true for four. The divide-screen button and the two
     * double-tap handlers flip it and pass it on to initSplitPlayer.
     */
    private boolean isSplit = false;


    /**
     * Set only by onConfigurationChanged: true in landscape, false in portrait.
     */
    private boolean isFullScreen = false;



    /**
     * Whether the portrait toolbar and control bar are attached; portrait sets it true and
     * landscape sets it false.
     */
    private boolean isShowOperationActionBar = false;

    /**
     * Whether the full-screen overlay controls are shown. Taps toggle it, and the timer in
     * timeCountDownTimer clears it after 3.5 s.
     */
    private boolean isShowOperationActionBar2 = false;


    /**
     * Holds at most one pending overlay-hide task; every timer restart and the switch to portrait
     * clear it.
     */
    private Handler hideActionBarHandler = new Handler();


    private int voice_type = 0;


    /**
     * True between onStart and onStop. onPageSelected starts players only while it is set, so a
     * selection made while the screen is stopped does not begin playback.
     */
    private boolean isOnStart = false;


    /**
     * Presets of the current device in grid order. showPresetListState rebuilds it from device
     * properties, and addPrePoint refuses to go past 16 entries.
     */
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();


    /**
     * Each LVLivePlayer started by onPageSelected. Being a set, a player started again on the same
     * page is kept once, and onDestroy releases every entry.
     */
    private HashSet<LVLivePlayer> playerSet = new HashSet<>();


    /**
     * Delays the vibration for a held talk button by 500 ms; releasing the button cancels it.
     */
    private Handler vibHandler = new Handler();


    /**
     * Holds the 15-minute playback stop for 4G devices; each new traffic reply cancels the
     * previous timer before posting a new one.
     */
    private Handler g4FlowDelayHandler = new Handler();


    /**
     * Delays the intercom start by 1 s; stopSpeech and each new startSpeech clear it.
     */
    Handler talkWaitHandler = new Handler();


    /**
     * Single-mode page shown last; when another page is selected, its player is stopped.
     */
    private int screenOneModeLastPosition;

    /**
     * Four-screen page shown last; when another page is selected, its four players are stopped.
     */
    private int screenFourModeLastPosition;



    /**
     * Runs for swipes and for the direct calls in initSplitPlayer. The work is posted so the
     * selected page exists, and pages are then found by a tag equal to their position.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mViewBinding.vpPlayerList.post(() -> {
                int currentItem = mViewBinding.vpPlayerList.getCurrentItem();
                Log.d("split", "onPageSelected currentItem:" + currentItem);
                if (isSplit) {
                    LogUtils.dTag("split", "onPageSelected 四分屏-position[" + position + "],mIndex:" + mIndex);
                    // Keeps mIndex inside the visible group: page 1 covers indices 4 to 7, so
                    // mIndex 2 becomes 4 while mIndex 6 stays 6.
                    if (mIndex < position * 4 || mIndex >= position * 4 + 4) {
                        mIndex = position * 4;
                    }

                    // findViewWithTag returns null once the old page is no longer attached, and
                    // then nothing is stopped.
                    if (screenFourModeLastPosition != position) {
                        View lastPositionView = mViewBinding.vpPlayerList.findViewWithTag(screenFourModeLastPosition);
                        if (lastPositionView != null) {
                            LivePlayerView livePlayerView0 = lastPositionView.findViewById(R.id.livePlayerView0);
                            LivePlayerView livePlayerView1 = lastPositionView.findViewById(R.id.livePlayerView1);
                            LivePlayerView livePlayerView2 = lastPositionView.findViewById(R.id.livePlayerView2);
                            LivePlayerView livePlayerView3 = lastPositionView.findViewById(R.id.livePlayerView3);
                            livePlayerView0.stop();
                            livePlayerView1.stop();
                            livePlayerView2.stop();
                            livePlayerView3.stop();
                        }
                    }

                    Log.d("split", "四分屏 currentItem:" + currentItem);
                    View currentView = mViewBinding.vpPlayerList.findViewWithTag(currentItem);
                    LivePlayerView livePlayerView0 = currentView.findViewById(R.id.livePlayerView0);
                    LivePlayerView livePlayerView1 = currentView.findViewById(R.id.livePlayerView1);
                    LivePlayerView livePlayerView2 = currentView.findViewById(R.id.livePlayerView2);
                    LivePlayerView livePlayerView3 = currentView.findViewById(R.id.livePlayerView3);
                    // Players start only while the screen is started; each started player is added
                    // to playerSet for release in onDestroy.
                    if (isOnStart) {
                        //返回该页面时，需要重新start
                        livePlayerView0.start();
                        livePlayerView1.start();
                        livePlayerView2.start();
                        livePlayerView3.start();
                        playerSet.add(livePlayerView0.getPlayer());
                        playerSet.add(livePlayerView1.getPlayer());
                        playerSet.add(livePlayerView2.getPlayer());
                        playerSet.add(livePlayerView3.getPlayer());
                    }
                    screenFourModeLastPosition = position;
                } else {
                    LogUtils.dTag("split", "onPageSelected 单屏-position[" + position + "],mIndex:" + mIndex);
                    // In single mode the page position is the device index itself.
                    mIndex = position;
                    if (screenOneModeLastPosition != position) {
                        View lastPositionView = mViewBinding.vpPlayerList.findViewWithTag(screenOneModeLastPosition);
                        if (lastPositionView != null) {
                            LivePlayerView livePlayerViewMode1 = lastPositionView.findViewById(R.id.livePlayerViewMode1);
                            livePlayerViewMode1.stop();
                        }
                    }
                    Log.d("split", "单屏 currentItem:" + currentItem);
                    View currentView = mViewBinding.vpPlayerList.findViewWithTag(currentItem);
                    LivePlayerView livePlayerViewMode1 = currentView.findViewById(R.id.livePlayerViewMode1);
                    if (isOnStart) {
                        //返回该页面时，需要重新start
                        livePlayerViewMode1.start();
                        playerSet.add(livePlayerViewMode1.getPlayer());
                    }
                    screenOneModeLastPosition = position;
                }
                // Both layouts end here. The controls are rebuilt first, then the player is
                // chosen, because initCurrentSelectPlayer reapplies mute state and the quality
                // icons for the new player.
                mCurrentDevice = mDevices.get(mIndex);
                initCurrentSelectView();
                initCurrentSelectPlayer();
            });
        }
    };


    /**
     * Loading dialog shown while an SD format request is pending; it is created on first use and
     * reused after that.
     */
    private Dialog mNewDialog;


    /**
     * Capture configuration read by realLoadData; the flip buttons do nothing until it has
     * arrived.
     */
    private LightConfigResponse lightConfigResponse;


    //云台视图状态
    private static enum CLOUD_VIEW_TYPE {
        CLOUD_OP,//云台操作
        PRE_POINT_SET//预置点设置
    }


    /**
     * NVR channels open on the settings panel and cameras on the PTZ panel. This uses the device
     * from the intent index, before the queued selection runs.
     */
    private void initPtzTabLayout() {
        if (mCurrentDevice.isNVR()) {
            showSetView(SET_VIEW_TYPE.SET);
        } else {
            showSetView(SET_VIEW_TYPE.CLOUD);
        }
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        initPrePointSetView();
    }


    /**
     * The grid has 4 columns and is bound to the shared mPrePointBeans list.
     */
    private void initPrePointSetView() {
        mViewBinding.vpPlayerList.setOffscreenPageLimit(1);
        prePointAdapter = new PrePointSetAdapter(LivePlayerActivity.this);
        mViewBinding.gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL,
                false));
        mViewBinding.gridViewPrePoint.setAdapter(prePointAdapter);
        prePointAdapter.setData(mPrePointBeans);
    }


    /**
     * 切换预置点
     */
    private void showCloudPageView(CLOUD_VIEW_TYPE viewType) {
        // Both sub-panels and both tab underlines are reset first so only the chosen tab is
        // highlighted; opening the preset tab re-reads the properties to refresh the list.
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
        // Everything is reset before the chosen panel is shown, so leaving SPEECH always stops the
        // intercom through unInitSpeech, and choosing SPEECH again starts a new session.
        mViewBinding.rlSpeech.setVisibility(View.GONE);
        mViewBinding.flPtzContainer.setVisibility(View.GONE);
        mViewBinding.rlPlayerSet.setVisibility(View.GONE);
        //设置底部按钮图标
        mViewBinding.ivSpeech.setImageResource(R.mipmap.ic_mic_un_check);
        mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
        mViewBinding.ivPtzSet.setImageTintList(null);

        // Cleared before stopping the intercom so that a pending delayed stop-intercom task finds
        // talk mode already off.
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
            // Any value other than 2, including the 1 written by the mute button, leaves the
            // player with sound.
            unMutePlayer();
        }
    }


    /**
     * Leaving the speech panel only needs stopSpeech, which also cancels a start that has not
     * fired yet.
     */
    private void unInitSpeech() {
        stopSpeech();
    }


    /**
     * 初始化 语音
     */
    private void initSpeech() {
        // The player is unmuted first so the other side can be heard during talk. Without
        // RECORD_AUDIO the permission is requested, and the session starts only if it is granted;
        // otherwise the user can open the app's system settings.
        unMutePlayer();
        boolean micPermission = PermissionTool.checkAppPermission(this, Manifest.permission.RECORD_AUDIO, getPackageName());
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
        // Clearing pending callbacks first means repeated calls within one second queue a single
        // start. The device id is read when the delayed task runs, not when it is queued.
        talkWaitHandler.removeCallbacksAndMessages(null);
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
        // A start still waiting in talkWaitHandler never fires after this, and the button stays
        // disabled until onTalkReady enables it again.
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
        // The orientation is read from the current resources rather than from newConfig. Portrait
        // restores the system bars and the portrait layout, and landscape hides them and builds
        // the full-screen layout.
        super.onConfigurationChanged(newConfig);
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
        // In landscape the portrait toolbar and control bar are detached, the overlay is shown,
        // the pager fills the screen, and the PTZ panel is hidden.
        isShowOperationActionBar = false;
        isShowOperationActionBar2 = true;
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
        // The pending overlay hide is cancelled because the overlay is removed here anyway, and a
        // late hide would otherwise detach the toolbar.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        isShowOperationActionBar2 = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //showActionBar
        showVideoActionBar(isShowOperationActionBar);
        showVideoActionBar2(isShowOperationActionBar2);
        //播放容器设置宽高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBinding.vpPlayerList.getLayoutParams();
        // The pager starts 48 dp down, and the toolbar's top margin below is the matching -48 dp.
        lp.topMargin = ScreenUtils.dpToPx(this, 48.0F);
        lp.width = (int) ScreenUtils.getScreenWidth(this);
        // The pager is kept at 16:9: a 1080 px wide screen gives 1080 * 9 / 16 = 607 px of height,
        // after integer division.
        lp.height = (int) ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.vpPlayerList.setLayoutParams(lp);
        //设置顶部topbar
        lp = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        lp.topMargin = -ScreenUtils.dpToPx(this, 48.0F);
        mViewBinding.mainToolbar.setLayoutParams(lp);
        //修改状态栏样式
        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        //设置底部编辑栏
        lp = (RelativeLayout.LayoutParams) mViewBinding.llVideoControl.getLayoutParams();
        lp.bottomMargin = -ScreenUtils.dpToPx(this, ScreenUtils.dpToPx(this, 3.0F) + 48);
        mViewBinding.llVideoControl.setLayoutParams(lp);
        //設置雲台容器
        mViewBinding.clPtzRootView.setVisibility(View.VISIBLE);
        lp = (RelativeLayout.LayoutParams) mViewBinding.clPtzRootView.getLayoutParams();
        lp.topMargin = ScreenUtils.dpToPx(this, 48.0F);
        mViewBinding.clPtzRootView.setLayoutParams(lp);
        mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
        mViewBinding.llPtzSet.setVisibility(View.VISIBLE);
    }


    /**
     * 选择当前的播放器
     */
    private void initCurrentSelectPlayer() {
        // Recording is stopped first because it belongs to the previous mPlayer. The player, its
        // border, its audio focus, the quality icons, mute state and properties are then refreshed
        // for the new device.
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());
        int currentItem = mViewBinding.vpPlayerList.getCurrentItem();
        if (isRecording) {
            stopRecord();
        }
        if (isSplit) {
            View primaryItem = mViewBinding.vpPlayerList.findViewWithTag(currentItem);
            LivePlayerView livePlayerView0 = primaryItem.findViewById(R.id.livePlayerView0);
            LivePlayerView livePlayerView1 = primaryItem.findViewById(R.id.livePlayerView1);
            LivePlayerView livePlayerView2 = primaryItem.findViewById(R.id.livePlayerView2);
            LivePlayerView livePlayerView3 = primaryItem.findViewById(R.id.livePlayerView3);
            // The cell inside the four-screen page is mIndex % 4; for example, mIndex 6 on page 1
            // selects livePlayerView2, and only that cell gets the selection border.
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
            livePlayerView0.setSelectBgShape(false);
            livePlayerView1.setSelectBgShape(false);
            livePlayerView2.setSelectBgShape(false);
            livePlayerView3.setSelectBgShape(false);
            mPlayer.setSelectBgShape(true);
            // Audio focus is requested only when the chosen player does not hold it yet.
            if (mPlayer != null && mPlayer.getPlayer() != null && !mPlayer.getPlayer().isAudioFocus()) {
                mPlayer.getPlayer().audioFocus();
            }
        } else {
            LivePlayerView livePlayerViewMode1 = mViewBinding.vpPlayerList.findViewWithTag(currentItem).findViewById(R.id.livePlayerViewMode1);
            mPlayer = livePlayerViewMode1;
            // Single mode shows no selection border because only one player is visible.
            mPlayer.setSelectBgShape(false);
            if (mPlayer != null && mPlayer.getPlayer() != null && !mPlayer.getPlayer().isAudioFocus()) {
                mPlayer.getPlayer().audioFocus();
            }
        }
        LogUtils.dTag("split", "initCurrentSelectPlayer index:" + mIndex + ",isSplit:" + isSplit + ",mPlayer:" + mPlayer);
        // 2 = high definition stream
        if (mCurrentDevice.getStreamVideoQuality() == 2) {
            // Quality 2 shows image level 1 with the high-definition text, and any other value
            // shows level 0 with the standard text, in both the portrait and landscape bars.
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
        // Repeated here because initCurrentSelectView already applied the mute flag through
        // showSetView while mPlayer still pointed at the previous player.
        showPlayerMuteState();
        queryPropertiesData();
        // Stops any intercom session left from the previous device before the new one is used.
        if (liveIntercom != null) {
            liveIntercom.stop();
            LogUtils.dTag("talk", "initCurrentSelectPlayer liveIntercom.release()...." + mCurrentDevice.getIotId());
        }
    }




    /**
     * Icon level 0 means sound on and level 1 means muted; the player is called only when it
     * exists and is in the other state.
     */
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



    /**
     * Rebuilds the controls for mCurrentDevice: title, panel channel, buttons enabled by
     * permission flags, starting panel, NVR channel limits, the 4G traffic or cloud banner, and
     * which preset panel is shown. It runs before initCurrentSelectPlayer on every selection.
     */
    private void initCurrentSelectView() {
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId());
        if (mCurrentDevice.isNVR()) {
            // For example, nickname "Hall" on channel 3 gives the title "Hall-CH3".
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName() + "-CH" + mCurrentDevice.getChannelNumber());
        } else {
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
        }
        String ability = GlobalVariable.sAbilityDeviceMap.get(mCurrentDevice.getIotId());
        mViewBinding.cbLensCover.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(ability) && ability.contains(FUNCTION_PTZ_CONTROL)) {
            ability.contains(FUNCTION_PTZ_ALL_CTRL);
        }
        // A device seen for the first time gets a new channel, stored in the map so later lookups
        // by iotId reuse it.
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCurrentDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
        }
        // The capture configuration is read right away when the channel is ready, or else from the
        // init callback once it succeeds.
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
        // For a camera owned by the user (owned 1) with storage status 81, the format prompt
        // appears each time the device is selected.
        if (mCurrentDevice.getStorageStatus() == 81 && mCurrentDevice.getOwned() == 1 && !mCurrentDevice.isNVR()) {
            showFormatSdCardDialog(mCurrentDevice);
        }


        LogUtils.dTag(TAG, "权限控制：" + mCurrentDevice.getNickName() + ",isLivePlaySupport:" + mCurrentDevice.isLivePlaySupport() + ",isSettingsSupport:" + mCurrentDevice.isSettingsSupport() + ",isPlaybackSupport:" + mCurrentDevice.isPlaybackSupport() + ",isTalkSupport:" + mCurrentDevice.isTalkSupport() + ",isPtzSupport:" + mCurrentDevice.isPtzSupport());
        mViewBinding.llAlarmWarning.setEnabled(mCurrentDevice.isSettingsSupport());
        mViewBinding.llPlayBack.setEnabled(mCurrentDevice.isPlaybackSupport());

        mViewBinding.llMic.setEnabled(mCurrentDevice.isTalkSupport());
        mViewBinding.llCloud.setEnabled(mCurrentDevice.isPtzSupport());
        mViewBinding.ivVideoSet.setEnabled(mCurrentDevice.isSettingsSupport());
        // Starting panel; the NVR and camera branches below may call showSetView again when the
        // device's permissions rule this panel out.
        showSetView(mCurrentDevice.isNVR()?SET_VIEW_TYPE.SET:SET_VIEW_TYPE.CLOUD);


        mViewBinding.llSomeTips.setVisibility(View.GONE);
        if (mCurrentDevice.isNVR()) {
            // An NVR channel without settings permission hides the settings panel and moves to PTZ
            // when that is allowed.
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


            // A channel state of 0 disables every control and hides the panels and control bars
            // for this channel.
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
            // A camera without PTZ hides the PTZ panel and moves to settings when that is allowed.
            if (!mCurrentDevice.isPtzSupport()) {
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
                if (mCurrentDevice.isSettingsSupport()) {
                    showSetView(SET_VIEW_TYPE.SET);
                }
            }




            String iccId = mCurrentDevice.getIccId();
            LogUtils.dTag(TAG, mCurrentDevice.getNickName() + "---iccid:" + iccId + ",isIs4GDevice:" + mCurrentDevice.isIs4GDevice());
            // A 4G device with an ICCID shows the traffic banner in place of the cloud banner,
            // filled from the view model's reply.
            if (mCurrentDevice.isIs4GDevice() && !TextUtils.isEmpty(iccId)) {
                mViewBinding.ilCloudChargeLayout.setVisibility(View.GONE);
                mViewModel.getIccIdStatus(mCurrentDevice.getIccId(), cloudStatusResponse -> {
                    if (cloudStatusResponse != null && cloudStatusResponse.isSuccess() && cloudStatusResponse.getData() != null) {
                        mViewBinding.llSomeTips.setVisibility(View.VISIBLE);
                        mViewBinding.ilG4ChargeLayout.setVisibility(View.VISIBLE);
                        IccIdStatusResponse.DataDTO iccIdStatusRes = cloudStatusResponse.getData();
                        LogUtils.dTag(TAG, "流量：" + iccIdStatusRes.getUsedFlow() + "MB/" + iccIdStatusRes.getTotalFlow() + "MB\n到期时间：" + iccIdStatusRes.getExpiryDate());
                        // A negative total flow is handled as the case without a traffic figure:
                        // only the expiry date is shown, and after 15 * 60 * 1000 = 900 000 ms the
                        // current player is stopped with a time-limit warning.
                        if (iccIdStatusRes.getTotalFlow() < 0) {
                            mViewBinding.tvG4Flow.setVisibility(View.GONE);
                            mViewBinding.tvG4DueTime.setVisibility(View.VISIBLE);
                            mViewBinding.tvG4DueTime.setText("到期时间：" + iccIdStatusRes.getExpiryDate());
                            // stop playback after 15 minutes
                            g4FlowDelayHandler.removeCallbacksAndMessages(null);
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


        // When isSupport is false, the number-entry preset panel (the tvOnVif buttons) replaces
        // the add-preset button, the settings tab bar, human tracking, PTZ reset and direct
        // speech.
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


    /**
     * SD卡错误时提示格式化SD卡
     */
    private void showFormatSdCardDialog(CommonDevice commonDevice) {
        // On yes, a format control message naming storage device sd1 is sent on the device's
        // channel through the field panelDevice; the loading dialog stays up until the reply
        // arrives and a result toast is shown.
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.sd_card_exception),
                getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Created on first use and reused, so repeated prompts share one dialog.
                        if (mNewDialog == null) {
                            mNewDialog = DialogUtils.createLoadingDialog(LivePlayerActivity.this, getString(R.string.tip_waitting));
                        }
                        if (!mNewDialog.isShowing()) {
                            mNewDialog.show();
                        }
                        String mWorkingFormatDev = "sd1";
                        //下发格式化
                        String reqXml = "<REQUEST_PARAM DevName=\"" + mWorkingFormatDev + "\" />";
                        LogUtils.dTag("xtm", "reqXml:" + reqXml);
                        int msgCode = Defines.CMD_STORAGE_DEVICE_FORMAT;
                        String msgType = "SYSTEM_CONTROL_MESSAGE";
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                        LogUtils.dTag("xtm", "messages:" + messages);
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                            if (isSuccess) {
                                Toast.makeText(LivePlayerActivity.this, getString(R.string.format_success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LivePlayerActivity.this, getString(R.string.format_fail), Toast.LENGTH_SHORT).show();
                            }

                            mNewDialog.dismiss();
                        });
                    }
                }, this.getString(R.string.no));
    }


    private void realLoadData() {
        // Only online devices are queried; offline ones keep whatever flip flags they had.
        if (mCurrentDevice.getStatus() != 1) return;
        LogUtils.dTag(TAG, "panelDevice is init...");
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        int msgCode = PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_CAPTURE;
        String msgType = "SYSTEM_CONFIG_GET_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        // The request body is empty; on success the reply object is cast to LightConfigResponse,
        // so this message code must answer with that type.
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
            if (isSuccess) {
                if (data != null) {
                    lightConfigResponse = (LightConfigResponse) data;
                    LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture1 = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
                    String hFlip = capture1.getHFlip();//水平（左右）翻转0:不翻转1翻转
                    String vFlip = capture1.getVFlip();//垂直（上下）翻转0:不翻转1翻转

                    // Any value other than "1", including null, counts as not flipped.
                    isVerticalDirection = "1".equals(vFlip);//是否上下反向
                    isHorizontalDirection = "1".equals(hFlip);//是否左右反向
                    LogUtils.dTag("xtm", "云台方向设置：vFlip:" + vFlip + ",hFlip:" + hFlip);
                }

            }
        });
    }


    /**
     * Offline devices only get their preset list cleared. Online ones have the channel initialised
     * and then read human tracking, the preset list, PTZ status and step interval from the
     * properties; the scan-button visibility below is set straight away, without waiting for that
     * reply.
     */
    private void queryPropertiesData() {
        if (mCurrentDevice.getStatus() != 1) {
            showOfflineState();
            return;
        }
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCurrentDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
        }
        // init is called on every query, not only when the channel is not yet initialised; the
        // property read happens only inside its success callback.
        panelDevice.init(LivePlayerActivity.this, (isInitSuccess, initData) -> {
            if (isInitSuccess) {
                panelDevice.getProperties((success, data) -> {
                    if (success) {
                        mPrePointBeans.clear();
                        Object TrackHumanSwitchObj = JSONPath.eval(data, "$.data.TrackHumanSwitch.value");//0：关闭
                        // Values that are not an Integer, such as a Long or a String, are skipped
                        // and the checkbox keeps its state.
                        if (TrackHumanSwitchObj != null && TrackHumanSwitchObj instanceof Integer) {
                            int myTrackHumanSwitchObj = (int) TrackHumanSwitchObj;
                            mCurrentDevice.setOpenHumanTrack(myTrackHumanSwitchObj);
                            mViewBinding.cbHumanTrack.setChecked(myTrackHumanSwitchObj == 1);
                            LogUtils.dTag(TAG, "是否开启了人形跟踪：" + (myTrackHumanSwitchObj == 1));
                        }

                        Object PresetList = JSONPath.eval(data, "$.data.PresetList.value");
                        showPresetListState(PresetList);
                        Object PtzStatusObj = JSONPath.eval(data, "$.data.PtzStatus.value");

                        // PTZ status is updated only when present as an Integer, so a reply
                        // without it leaves the previous cruise or scan state.
                        if (PtzStatusObj != null && PtzStatusObj instanceof Integer) {
                            mPtzStatus = (int) PtzStatusObj;
                            showPtzStateView(mPtzStatus);
                        }

                        Object ptzSpeedObj = JSONPath.eval(data, "$.data.PtzStepInterval.value");
                        if (ptzSpeedObj != null && ptzSpeedObj instanceof Integer) {
                            int myPtzSpeedObj = (int) ptzSpeedObj;
                            mCurrentDevice.setPtzStepInterval(myPtzSpeedObj);
                        }
                        //云台速度
                        cloudSpeedValue = mCurrentDevice.getPtzStepInterval();
                        // When the property is missing, the slider shows the interval last stored
                        // on the device object.
                        mViewBinding.sbSpeed.setProgress(cloudSpeedValue);
                        mViewBinding.tvSpeedValue.setText("" + cloudSpeedValue);
                    }
                });
            } else {
                ToastUtil.showShort("物模型初始化失败！");
            }
        });
        // Devices whose extra capabilities contain ptz_no_scan hide the sweep and auto-cruise
        // buttons; INVISIBLE keeps the space they take up.
        if (!TextUtils.isEmpty(mCurrentDevice.getExtraCapabilities()) && mCurrentDevice.getExtraCapabilities().contains("ptz_no_scan")) {
            mViewBinding.tvPointSweep.setVisibility(View.INVISIBLE);
            mViewBinding.tvPointAutoStart.setVisibility(View.INVISIBLE);
        } else {
            mViewBinding.tvPointSweep.setVisibility(View.VISIBLE);
            mViewBinding.tvPointAutoStart.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Also called for offline devices before the grid has any data, so the adapter must already
     * exist.
     */
    private void showOfflineState() {
        mPrePointBeans.clear();
        prePointAdapter.setData(mPrePointBeans);
    }


    /**
     * Parses the property value as JSON array text, with one entry per preset holding PresetNum
     * and PresetName and an optional IsHome. Each bean then gets the device's iotId and any saved
     * picture named after its number, so preset 5 matches "5.jpg".
     */
    private void showPresetListState(Object presetList) {
        mPrePointBeans.clear();
        if (presetList != null) {
            LogUtils.dTag(TAG, "预置点列表：" + presetList);
            try {
                JSONArray jsonArray = new JSONArray(presetList.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    PrePointBean prePointBean = new PrePointBean();
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    int presetNum = jsonObject.getInt("PresetNum");
                    prePointBean.setPrePointValue(presetNum);
                    String presetName = jsonObject.getString("PresetName");
                    prePointBean.setName(presetName);
                    prePointBean.setCheck(false);
                    try {
                        // A missing IsHome makes getInt throw; the exception is caught here and
                        // the bean keeps its default home flag.
                        int isHome = jsonObject.getInt("IsHome");
                        LogUtils.dTag(TAG, "presetNum:" + presetNum + ",presetName:" + presetName + ",isHome:" + isHome);
                        prePointBean.setHomePoint(isHome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPrePointBeans.add(prePointBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The picture folder is listed again for each preset; only exact file names match, so
            // "5.jpg" is found for preset 5 and "15.jpg" is not.
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean prePointBean = mPrePointBeans.get(i);
                prePointBean.setIotId(mCurrentDevice.getIotId());
                File file1 = new File(DCIM_Util.getPrePointPicPathDir(mCurrentDevice.getIotId()));
                if (file1.exists()) {
                    List<File> files = FileUtils.listFilesInDir(file1.getAbsolutePath());
                    for (int j = 0; j < files.size(); j++) {
                        File file = files.get(j);
                        String prePointPicName = prePointBean.getPrePointValue() + ".jpg";
                        if (file.getName().equals(prePointPicName)) {
                            prePointBean.setPicPath(file.getAbsolutePath());
                        }
                    }
                }
            }
            prePointAdapter.setData(mPrePointBeans);
        } else {
            prePointAdapter.setData(mPrePointBeans);
        }
    }


    /**
     * Uses vpPlayer1Adapter, vpPlayer4Adapter and prePointAdapter, so initData must have created
     * them before this runs.
     */
    @Override
    protected void initListener() {
        //横竖屏切换
        mViewBinding.llFullScreen.setOnClickListener(v -> {
            // Full screen is entered only from portrait; rotating back is handled by the back
            // arrow and onBackPressed.
            if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        // In portrait the back arrow closes the screen; in landscape it returns to portrait
        // instead.
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        // Each landscape button with the suffix 2 forwards to its portrait twin through
        // performClick and then restarts the overlay hide timer, so both bars run the same logic.
        mViewBinding.llScreenShot2.setOnClickListener(v -> {
            mViewBinding.llScreenShot.performClick();
            timeCountDownTimer();
        });
        //截屏
        mViewBinding.llScreenShot.setOnClickListener(v -> {
            // A screenshot needs an online device with a READY player and storage permission; the
            // file is written to the picture folder, copied to the album, and a
            // "media_change_action" broadcast announces it.
            if (mCurrentDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY)
                return;
            XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                                String screenshotPath = DCIM_Util.getNowPicFilePath();
                                mPlayer.getPlayer().snapShotToFile(screenshotPath);
                                Toast.makeText(this, "截屏成功，可返回到主页‘存储’查看详情！", Toast.LENGTH_SHORT).show();
                                SaveUtils.saveImgFileToAlbum(this, screenshotPath);
                                //发送此广播动态刷新媒体文件
                                sendBroadcast(new Intent("media_change_action"));
                            } else {
                                Toast.makeText(this, "截屏失败![文件夹创建失败]", Toast.LENGTH_SHORT).show();
                            }
                        } else {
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
            // Recording is refused in four-screen mode, so a recording always belongs to the
            // single visible player.
            if (isSplit) {
                Toast.makeText(this, "分屏模式禁止录像", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            // The same button starts and stops recording, depending on isRecording.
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
            // During talk the player must keep its sound, since initSpeech unmutes it, so the
            // toggle is refused.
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
                // The saved flag 1 means sound on and 2 means muted; showPlayerMuteState reads it
                // back whenever panels or players change.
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
            // Quality 2 switches to the minor stream and stores 1; any other value switches to the
            // major stream and stores 2. The player is stopped before its source changes and
            // started again after.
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
        // Keeps the same device selected in the new layout; for example, mIndex 5 becomes cell 1
        // of four-screen page 1.
        mViewBinding.llDivideScreen.setOnClickListener(v -> {
            isSplit = !isSplit;
            initSplitPlayer(isSplit, mIndex);
        });

        // In full screen a single tap toggles the overlay, and the pending hide is cancelled first
        // so it cannot undo a tap made just before it fires.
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

        // The position is a device index, and empty cells on the last page only show a toast.
        // Setting screenOneModeLastPosition to the chosen index means a later switch to single
        // mode finds no different previous page to stop.
        vpPlayer4Adapter.setOnItemClick(position -> {
            if (position >= mDevices.size()) {
                Toast.makeText(LivePlayerActivity.this, "无视频", Toast.LENGTH_SHORT).show();
                return;
            }
            mIndex = position;
            Log.d("split", "四分屏单击选择：mIndex=" + position);
            screenOneModeLastPosition = position;
            mCurrentDevice = mDevices.get(mIndex);
            // A tap in full screen always shows the overlay, which then hides after 3.5 s.
            if (isFullScreen) {
                isShowOperationActionBar2 = true;
                showVideoActionBar2(true);
            }
            initCurrentSelectView();
            initCurrentSelectPlayer();
        });

        // A double tap counts only when the video is not zoomed (scale 1). The device's page in
        // four-screen mode is position / 4; for example, position 6 goes to page 1.
        vpPlayer1Adapter.setOnItemDoubleClick((position, scale) -> {
            //单屏双击
            if (scale != 1.0f) return;
            mIndex = position;
            Log.d("split", "单屏双击选择：mIndex=" + position);
            isSplit = true;
            screenFourModeLastPosition = position / 4;
            initSplitPlayer(isSplit, position);
        });

        // Going back to single mode opens the tapped device's own page, after the same empty-cell
        // check as a single tap.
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
            // Moves are sent only for an online device with a READY player, using the field
            // panelDevice.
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
            // The hide timer restarts before the checks, so any touch on the pad keeps the overlay
            // visible.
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
                // A new speed is sent only when it differs from the last one and the channel is
                // initialised; cloudSpeedValue takes the released value whatever happens.
                if (progress != cloudSpeedValue) {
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
                // Only user drags change the intercom gain; the setProgress call in initLiveTalk
                // does not reach setGainLevel.
                if (fromUser) {
                    //设置sdk推流的增益
                    liveIntercom.setGainLevel(progress);
                }
            }
        });

        //高级设置
        mViewBinding.tvAdvanceSet.setOnClickListener(v -> {
            // Advanced settings open the recorder screen for NVR channels and the camera screen
            // for everything else.
            if (mCurrentDevice.isNVR()) {
                VideoRecorderSetActivity.startActivity(this, mCurrentDevice);
            } else {
                VideoCameraSetActivity.startActivity(this, mCurrentDevice);
            }
        });

        // Every touch is consumed by returning true, and touches are ignored while the device is
        // offline, no player is chosen, or the player is not READY. DOWN marks the button held and
        // arms a vibration; UP resets the look and queues the stop-intercom command.
        mViewBinding.btnLiveTalk.setOnTouchListener((view, motionEvent) -> {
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
                    liveIntercom.mute(true);
                    isTalkBtnDown = true;
                    mViewBinding.btnLiveTalk.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
                    vibHandler.removeCallbacksAndMessages(null);
                    // The 100 ms vibration fires only if the button is still held after 500 ms,
                    // since UP cancels it; devices without a vibrator skip it.
                    vibHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator == null || !vibrator.hasVibrator()) return;
                            vibrator.vibrate(100);
                        }
                    }, 500);
                    break;
                case MotionEvent.ACTION_UP:
                    mViewBinding.tvLiveTalkTips.stopRecord();
                    vibHandler.removeCallbacksAndMessages(null);
                    isTalkBtnDown = false;
                    mViewBinding.tvLiveTalkTips.setText("按下对讲");
                    mViewBinding.btnLiveTalk.setImageTintList(null);
                    talkHandler.removeCallbacksAndMessages(null);
                    // Runs 2 s after release and only if talk mode and the online state still hold
                    // at that time. NVR channels use the overload that also passes the isNVR flag.
                    talkHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isTalkState) return;
                            if (mCurrentDevice.getStatus() != 1)
                                return;
                            //nvr通道的命令和ipc不同
                            if (mCurrentDevice.isNVR()) {
                                mViewModel.stopIntercom(mCurrentDevice.getIotId(), mCurrentDevice.isNVR(), () -> {
                                    isTalkState = false;
                                    liveIntercom.mute(false);
                                    mViewBinding.btnLiveTalk.setImageTintList(null);
                                    mViewBinding.tvLiveTalkTips.setText("开启对讲");
                                });
                            } else {
                                //stopIntercom
                                mViewModel.stopIntercom(mCurrentDevice.getIotId(), () -> {
                                    isTalkState = false;
                                    liveIntercom.mute(false);
                                    mViewBinding.btnLiveTalk.setImageTintList(null);
                                    mViewBinding.tvLiveTalkTips.setText("开启对讲");
                                });
                            }
                        }
                    }, 2000);
                    break;
            }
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
            // The isPressed check means only a user touch sends a command; calls to setChecked
            // from code do not.
            if (buttonView.isPressed()) {
                setLensCover(isChecked);
            }
        });

        //相机变焦放大缩小
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            // Pressing starts zoom-in at speed 1, and releasing or cancelling sends the stop. Each
            // event restarts the overlay timer, and the offline toast appears only on release.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_ZOOM_IN, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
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

        // Same press-to-move, release-to-stop pattern as zoom-in, for zoom-out.
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_ZOOM_OUT, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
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

        // The portrait zoom buttons follow the same pattern without the overlay timer; setPressed
        // keeps the pressed look, since the touch is consumed here.
        mViewBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_ZOOM_IN, 1);
                        }
                        mViewBinding.ivZoomIn.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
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
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_ZOOM_OUT, 1);
                        }
                        mViewBinding.ivZoomOut.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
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
            // The focus buttons send the focus actions with the same press, release and cancel
            // handling as the zoom buttons.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_FOCUS_IN, 1);
                        }
                        mViewBinding.ivFocusIn.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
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
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_FOCUS_OUT, 1);
                        }
                        mViewBinding.ivFocusOut.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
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
            // The ability string must be non-empty; it is copied onto the device before the region
            // screen opens, which receives the device object.
            String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCurrentDevice.getIotId());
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
            // Flip commands need an online device; the flip methods also wait for the capture
            // configuration.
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
            // PTZ status 3 (line scan running) stops the scan; any other status opens the scan
            // set-up panel and starts scanning.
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
            // PTZ status 2 (cruise running) stops the cruise; any other status starts it.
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
            // Sends the left boundary (false) at the current view, then the set-up panel moves on
            // to the right-boundary step.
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
            // Closes the set-up panel and sends the right boundary (true); the set-up steps go
            // scan, left boundary, right boundary, with each back button going one step back.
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
            // Only user touches send the switch, so checking the box from a property query sends
            // nothing.
            if (buttonView.isPressed()) {
                setHumanTrackSwitch(isChecked);
            }
        });

        //巡航设置方向按钮
        mViewBinding.directionViewSweep.setDirectionListener((directionH, directionV) -> {
            // Unlike the main pads, this pad does not wait for the player to be READY before
            // sending moves.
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
            // Each tap sends one step of line-scan speed up; tvDeSpeed below sends one step down.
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

        // The footer adds a preset unless the edit bar is open. In edit mode a tap toggles the
        // preset's check; otherwise it calls the preset by its number on its own device.
        prePointAdapter.setOnItemClick((position, isFooter) -> {
            if (isFooter) {
                if (mViewBinding.llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                    Toast.makeText(LivePlayerActivity.this, "当前处于预置点编辑状态，不能执行此操作！", Toast.LENGTH_SHORT).show();
                } else {
                    addPrePoint();
                }
            } else {
                //预置点的点击事件统筹处理：
                PrePointBean pointBean = mPrePointBeans.get(position);
                // The position is an index into mPrePointBeans, which the adapter shows in the
                // same order.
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
                    // The reset result comes back through the resetPtzState observer, which
                    // re-reads properties on success.
                    if (mCurrentDevice.getStatus() != 1) {
                        Toast.makeText(LivePlayerActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    mViewModel.resetPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), null);
                    return false;
                }));

        //onVif添加预置点
        mViewBinding.tvOnVifSetPrePoint.setOnClickListener(v -> {
            // Preset numbers must be 1 to 255, with at most 3 digits entered: "300" is rejected,
            // and "007" is sent as 7.
            InputDialog dialog = InputDialog.show(LivePlayerActivity.this, "添加预置点", null, "确定", "取消");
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
                        mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_PRESET_SET, inputPrePointValue,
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
                return false;
            });
        });

        //onVif调用预置点
        mViewBinding.tvOnVifCallPrePoint.setOnClickListener(v -> {
            // Calling a preset uses the same 1 to 255 check and sends PTZ_ACTION_PRESET_CALL.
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
                        mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_PRESET_CALL, inputPrePointValue,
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
            // Deleting a preset uses the same check and sends PTZ_ACTION_PRESET_DEL; the grid list
            // is not touched by these number-entry actions.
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
                        mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_PRESET_DEL, inputPrePointValue,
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

    //录像
    private void startRecord() {
        // Recording needs storage permission and a video folder. On success the icons change, a
        // timed file path is chosen, the player records to it, the timer view runs and isRecording
        // is set; if the folder cannot be made, the timer is hidden and the flag stays false.
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> {
                    //allGranted false 请求部分权限没有允许
                    if (allGranted) {
                        boolean dirSuccess = FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir());

                        if (dirSuccess) {
                            //录制中动画
                            mViewBinding.ivRecord.setImageLevel(1);
                            mViewBinding.ivRecord2.setImageLevel(1);

                            // 开始录制
                            recordVideoPath = DCIM_Util.getNowVideoFilePath();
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


    /**
     * Stops the player's recording, resets the icons and the timer, announces the change with a
     * broadcast and copies the file to the album when a path was recorded. The ending toast
     * appears every time.
     */
    private void stopRecord() {
        mPlayer.getPlayer().stopRecordingContent();
        mViewBinding.ivRecord.setImageLevel(0);
        mViewBinding.ivRecord2.setImageLevel(0);
        ToastUtil.showShort("录制视频结束,请在主页-存储中查看");
        //发送广播，通知视频列表界面更新数据
        sendBroadcast(new Intent("media_change_action"));

        //录像计时变化
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        isRecording = false;

        if (!TextUtils.isEmpty(recordVideoPath)) {
            //保存录制好的视频到相册
            SaveUtils.saveVideoToAlbum(this, recordVideoPath);
        }
    }


    /**
     * Each call replaces the pending hide, so the overlay hides 3.5 s after the last touch; taps
     * at 0 s and 2 s hide it at 5.5 s.
     */
    private void timeCountDownTimer() {
        hideActionBarHandler.removeCallbacksAndMessages(null);
        hideActionBarHandler.postDelayed(() -> {
            isShowOperationActionBar2 = false;
            showVideoActionBar2(false);
        }, 3500);
    }


    /**
     * A wait dialog covers the request. On success the sweep button follows isOpen and mPtzStatus
     * becomes 3 or 0, with auto cruise unchecked when scanning starts; on failure the data is cast
     * to AError for logging. The dialog closes 2 s after the reply either way.
     */
    private void openSweep(boolean isOpen) {
        if (mCurrentDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }

        WaitDialog.show(this, "");

        mViewModel.openSweep(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()),
                isOpen, (success, data) -> {
                    LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
                    if (!success) {
                        AError aError = (AError) data;
                        LogUtils.dTag(TAG, "error:" + aError.getMsg());

                    } else {
                        mViewBinding.tvPointSweep.setChecked(isOpen);
                        if (isOpen) {//开启扫描
                            mPtzStatus = 3;
                            mViewBinding.tvPointAutoStart.setChecked(false);
                        } else {
                            mPtzStatus = 0;
                        }

                    }
                    new Handler().postDelayed(() -> WaitDialog.dismiss(), 2000);
                });
    }


    /**
     * Same flow as openSweep for auto cruise: success sets mPtzStatus to 2 or 0 and unchecks the
     * sweep button when cruise starts.
     */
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
        // Exactly one checked preset is needed. The new name is written into the bean before
        // sending, and the result comes back through renamePrePointState.
        ArrayList<PrePointBean> selectPrePoints = getSelectDeletePrePoints();
        if (selectPrePoints.size() != 1) {
            Toast.makeText(this, "请选择一个预置点", Toast.LENGTH_SHORT).show();
            return;
        }

        PrePointBean prePointBean = selectPrePoints.get(0);

        InputDialog.show(this, "预置点重命名", "", "确定", "取消")
                .setInputText(prePointBean.getName())
                .setHintText("请输入新的名称")
                .setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtil.showShort(getString(R.string.ptz_preset_call_tip));
                    } else {
                        try {
                            prePointBean.setName(inputStr);
                            mViewModel.reNamePrePointName(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), prePointBean);
                        } catch (Exception e) {
                            ToastUtil.showShort("预置点重命名异常：" + e.getLocalizedMessage());
                        }

                    }
                    return false;
                });
    }


    //设置人形跟踪开关
    private void setHumanTrackSwitch(boolean isChecked) {
        // On success the checkbox's current state is written into the device object returned by
        // GlobalVariable.getDeviceByIotId, as 1 for on and 0 for off.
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
                            boolean isChecked1 = mViewBinding.cbHumanTrack.isChecked();
                            CommonDevice deviceByIotId = GlobalVariable.getDeviceByIotId(mCurrentDevice.getIotId());
                            deviceByIotId.setOpenHumanTrack(isChecked1 ? 1 : 0);
                        }
                    }
                });
    }



    //扫描设置提示UI显示右边界提示
    private void showSweepRightOutLine() {
        // Second set-up step: the pad stays visible, the back button returns to the left step, and
        // the start button replaces next.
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
        // First set-up step: the pad is shown, the back button returns to the scan view, and next
        // leads to the right boundary.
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
        // Showing the set-up replaces the preset area, hiding the add button, tab bar and grid,
        // and unchecks auto cruise; hiding it brings those back.
        if (isShow) {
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
        // The result arrives through deleteHomePrePointState, which re-reads properties.
        mViewModel.deleteHomePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
    }


    //删除选择的预置点
    private void deleteChoicePrePoint() {

        // Each checked preset has its local picture deleted and a delete command sent. Each call
        // carries its position i in the batch and the batch size; the grid is patched by the
        // deletePrePointState observer.
        selectDeletePrePoints = getSelectDeletePrePoints();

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


    /**
     * Exactly one checked preset is needed. It becomes home locally and every other home flag is
     * cleared; the chosen time is sent as text, so picking the third entry sends "30".
     */
    private void setHomePoint() {
        ArrayList<PrePointBean> dataSet = mPrePointBeans;
        final ArrayList<PrePointBean> selectDataList = getSelectDeletePrePoints();
        if (selectDataList.size() == 1) {
            PrePointBean prePointBean = selectDataList.get(0);
            prePointBean.setHomePoint(1);
            for (int i = 0; i < dataSet.size(); i++) {
                PrePointBean prePointBeanTemp = dataSet.get(i);
                if (prePointBeanTemp.isHomePoint() == 1) {
                    if (prePointBeanTemp != prePointBean) {
                        prePointBeanTemp.setHomePoint(0);
                    }
                }
            }
            //需要告知设备
            final String[] homeTimes = new String[]{"10", "20", "30", "40", "50", "60"};
            BottomMenu.show(LivePlayerActivity.this, "设置看守位时间", homeTimes, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    mViewModel.setHomePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), prePointBean, homeTimes[index]);
                }
            });
        } else if (selectDataList.size() == 0) {
            Toast.makeText(LivePlayerActivity.this, "请选择一个预置点！", Toast.LENGTH_SHORT).show();
        } else if (selectDataList.size() > 1) {
            Toast.makeText(LivePlayerActivity.this, "只能选择一个预置点作为看守位！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns the checked presets in list order; rename, delete and set-home all use it.
     */
    private ArrayList<PrePointBean> getSelectDeletePrePoints() {
        ArrayList<PrePointBean> selectDataList = new ArrayList<>();
        ArrayList<PrePointBean> dataSet = mPrePointBeans;
        for (int i = 0; i < dataSet.size(); i++) {
            PrePointBean prePointBean = dataSet.get(i);
            if (prePointBean.isCheck()) {
                selectDataList.add(prePointBean);
                LogUtils.dTag(TAG, "预置点选择了：" + prePointBean);
            }
        }
        return selectDataList;
    }


    /**
     * 显示/隐藏预置点编辑工具条
     */
    private void showPointEditMenuBar(boolean show) {
        // INVISIBLE keeps both bars' space, so switching does not shift the grid. Leaving edit
        // mode clears every check, so a later edit starts with nothing selected.
        mViewBinding.llPrePointMenuBar.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.llPointEditMenuBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        ArrayList<PrePointBean> dataSet = mPrePointBeans;
        if (show) {
            for (int i = 0; i < dataSet.size(); i++) {
                dataSet.get(i).setEditMode(true);
            }
        } else {
            for (int i = 0; i < dataSet.size(); i++) {
                PrePointBean prePointBean = dataSet.get(i);
                prePointBean.setEditMode(false);
                prePointBean.setCheck(false);
            }
        }
        prePointAdapter.notifyDataSetChanged();
    }


    /**
     * 修改设备信息
     */
    private void updateDevice() {
        // Opens the device info settings for NVR channels and cameras alike.
        if (mCurrentDevice.isNVR()) {
            DeviceInfoSetActivity.startActivity(this, mCurrentDevice);
        } else {
            DeviceInfoSetActivity.startActivity(this, mCurrentDevice);
        }
    }


    /**
     * 设置上下方向对调
     */
    private void setVerticalDirectionMirror() {
        // Sends VFlip 1 to flip and 0 to undo it, with HFlip 0 in the same message, and toggles
        // the local flag at once without waiting for the reply. It does nothing until the capture
        // configuration has loaded.
        if (lightConfigResponse != null) {
            if (isVerticalDirection) {
                changeVideoDirection(0, 0);
            } else {
                changeVideoDirection(0, 1);
            }
            isVerticalDirection = !isVerticalDirection;
        }
    }


    /**
     * 设置左右方向对调
     */
    private void setHorizontalDirectionMirror() {
        // Sends HFlip 1 to flip and 0 to undo it, with VFlip 0 in the same message; the local flag
        // toggles at once.
        if (lightConfigResponse != null) {
            if (isHorizontalDirection) {
                changeVideoDirection(0, 0);
            } else {
                changeVideoDirection(1, 0);
            }
            isHorizontalDirection = !isHorizontalDirection;
        }
    }


    /**
     * 调节视频镜像-P2P方式
     */
    private void changeVideoDirection(int hFlip, int vFlip) {
        // Silent when the device is offline or the channel is not initialised. For example, hFlip
        // 1 and vFlip 0 give the body <Capture HFlip="1" VFlip="0"/>, encoded as gb2312.
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        if (panelDevice != null && panelDevice.isInit()) {
            String reqXml = "<Capture HFlip=\"" + hFlip + "\" VFlip=\"" + vFlip + "\"/>";
            LogUtils.dTag("xtm", "====reqXml:" + reqXml);
            int msgCode = Defines.CMD_SET_MEDIA_VIDEO_CAPTURE;
            String msgType = "SYSTEM_CONFIG_SET_MESSAGE";
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), msgType, msgCode, reqXml);
            LogUtils.dTag("xtm", "send messagesBody:" + messages);
            try {
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), msgCode, (isSuccess, data) -> {
                    if (isSuccess) {
                        Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 布撤防
     */
    private void setMonitoringMode() {
        // Only online cameras are handled, and a mode of -1 means unsupported. Mode 1 sends
        // command 0 and any other mode sends 1, and a success stores the command sent as the new
        // mode, so presses alternate: mode 1, then command 0, then mode 0, then command 1.
        if (mCurrentDevice.getStatus() == 1) {
            if (!mCurrentDevice.isNVR()) {
                final int monitoringMode = mCurrentDevice.getMonitoringMode();
                int i;
                if (monitoringMode == -1) {
                    Toast.makeText(this, "设备不支持", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (monitoringMode == 1) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                }
                final int monitoringModeCmd = i;//要执行的命令,0-布防/1-撤防
                mViewModel.setMonitoringMode(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), monitoringModeCmd, (success, data) -> {
                    if (success) {
                        if (monitoringModeCmd == 0) {
                            Toast.makeText(this, "布防成功！", Toast.LENGTH_SHORT).show();
                            mCurrentDevice.setMonitoringMode(0);
                        } else {
                            Toast.makeText(this, "撤防成功！", Toast.LENGTH_SHORT).show();
                            mCurrentDevice.setMonitoringMode(1);
                        }
                    } else {
                        if (monitoringModeCmd == 0) {
                            Toast.makeText(this, "布防失败！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "撤防失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 远程遮挡
     */
    private void setLensCover(boolean isChecked) {
        // Sends 1 to cover the lens and 0 to uncover it; the device object changes only on
        // success.
        final int cmdValue = isChecked ? 1 : 0;
        mViewModel.setLensCover(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), cmdValue, (success, data) -> {
            if (success) {
                LogUtils.dTag(TAG, "setLensCover cmdValue:" + cmdValue);
                if (cmdValue == 1) {
                    mCurrentDevice.setLensCover(1);
                    Toast.makeText(this, "设置遮挡成功！", Toast.LENGTH_SHORT).show();
                } else {
                    mCurrentDevice.setLensCover(0);
                    Toast.makeText(this, "取消遮挡成功！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 发送驱赶告警
     */
    private void sendAlarmWarning() {
        // Offline devices are ignored silently, and devices without FUNCTION_SCARE_OFF in their
        // ability string get a toast. On confirm, the scare-off control message is sent at once if
        // the channel is ready, or from the init callback after a successful init.
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCurrentDevice.getIotId());
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains(AbilityConfig.FUNCTION_SCARE_OFF)) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.send_drive_cmd), getString(R.string.ok), (dialog, which) -> {
                try {
                    if (panelDevice == null) {
                        panelDevice = new PanelDevice(mCurrentDevice.getIotId());
                        GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
                    }
                    if (panelDevice.isInit()) {
                        NetSDK_ScareOff netSDK_scareOff = new NetSDK_ScareOff(1, 1, 1);
                        String reqXml = netSDK_scareOff.toXmlString();
                        LogUtils.dTag(TAG, "reqXml:" + reqXml);
                        int msgCode = Defines.CMD_MSG_SCARE_OFF;
                        String msgType = "SYSTEM_CONTROL_MESSAGE";
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), msgType, msgCode, reqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                            if (isSuccess) {
                                TipDialogs.showNormalInfoDialog(LivePlayerActivity.this, getString(R.string.tip), getString(R.string.scare_finished));
                            }
                        });
                    } else {
                        panelDevice.init(this, ((aBoolean, o) -> {
                            if (aBoolean) {
                                NetSDK_ScareOff netSDK_scareOff = new NetSDK_ScareOff(1, 1, 1);
                                String reqXml = netSDK_scareOff.toXmlString();
                                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                                int msgCode = Defines.CMD_MSG_SCARE_OFF;
                                String msgType = "SYSTEM_CONTROL_MESSAGE";
                                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), msgType, msgCode, reqXml);
                                LogUtils.dTag(TAG, "messages:" + messages);
                                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, data) -> {
                                    if (isSuccess) {
                                        TipDialogs.showNormalInfoDialog(LivePlayerActivity.this, getString(R.string.tip), getString(R.string.scare_finished));
                                    }
                                });
                            }
                        }));
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }, getString(R.string.cancel));
        } else {
            Toast.makeText(this, "该设备暂无驱赶功能！", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * 添加预置点
     */
    private void addPrePoint() {
        // Requires an online device, fewer than 16 presets, and no cruise, scan or track running.
        // The new preset gets the lowest free number from 1 to 16, and the result arrives through
        // addPrePointState.
        if (mCurrentDevice.getStatus() != 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPrePointBeans.size() >= 16) {
            Toast.makeText(this, "最多只能添加16个预置点,请先删除部分预置点后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-zero PTZ status asks to stop first: 2 is named cruise, 3 line scan, any other
        // value track. Confirming only sends the stop, so the user must tap add again afterwards.
        if (mPtzStatus != 0) {
            String content = "轨迹";
            if (mPtzStatus == 2) {
                content = "巡航";
            } else if (mPtzStatus == 3) {
                content = "线扫";
            }
            MessageDialog.show(LivePlayerActivity.this, "提示", "现在正在" + content + ",请先停止" + content + "后才能添加预置点，确认停止？", "确认", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    if (mPtzStatus == 2) {//巡航
                        startAutoStart(false);
                    } else if (mPtzStatus == 3) {//线扫
                        openSweep(false);
                    }
                    return false;
                }
            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    baseDialog.doDismiss();
                    return false;
                }
            });
            return;
        }
        InputDialog dialog = InputDialog.show(LivePlayerActivity.this, "添加预置点", "请输入预置点名称", "确定", "取消");
        dialog.setInputText("预置点");
        dialog.setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtil.showShort("预置点名称不能为空");
            } else {
                try {
                    //实际预置点位的数值，1~16，0 表示无可用点位
                    int availablePointValue = 0;
                    //以预置位1~16为标准，取第一个未被占用的点位
                    if (mPrePointBeans.size() == 0) {
                        availablePointValue = 1;
                    } else {
                        for (int i = 0; i < mPrePointBeans.size(); i++) {
                            LogUtils.dTag(LivePlayerViewModel.class.getSimpleName(), "被用的预置点：" + mPrePointBeans.get(i).getPrePointValue());
                        }
                        // Takes the first number from 1 to 16 that no preset uses; with presets
                        // {1, 2, 4} the new one gets 3.
                        for (int i = 1; i <= 16; i++) {
                            boolean same = false;
                            for (int j = 0; j < mPrePointBeans.size(); j++) {
                                PrePointBean prePointBean = mPrePointBeans.get(j);
                                int prePointValue = prePointBean.getPrePointValue();
                                if (i == prePointValue) {
                                    same = true;
                                }
                            }
                            if (!same) {
                                availablePointValue = i;
                                break;
                            }
                        }
                    }
                    // 0 means every number from 1 to 16 is taken.
                    if (availablePointValue != 0) {
                        try {
                            PrePointBean prePointBean = new PrePointBean();
                            prePointBean.setPrePointValue(availablePointValue);
                            prePointBean.setName(inputStr);
                            mViewModel.setPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), prePointBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, "无可用预置位", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("预置点添加异常：" + e.getLocalizedMessage());
                }
            }
            return false;
        });
    }


    /**
     * 调用预置点
     */
    private void realCallPrePoint(String iotId, int preset_num) {
        // Uses the channel stored for the given iotId; the result toast comes from the
        // callPrePointState observer.
        try {
            mViewModel.callPrePoint(iotId, GlobalVariable.sPanelDeviceMap.get(iotId), preset_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//已创建的播放器，销毁时统一释放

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
        // The listener is added before any adapter is set, so the first selection is handled.
        // initLiveTalk must run before anything calls showSetView, because showSetView stops
        // liveIntercom.
        mViewBinding.vpPlayerList.addOnPageChangeListener(onPageChangeListener);
        vpPlayer4Adapter = new VpPlayer4Adapter(this);
        // Both adapters page over the same device list, so switching layouts keeps device indices.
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
        // The current player is released before the adapter changes. After setAdapter the pager is
        // at item 0, so page 0 does not fire the listener and gets a direct call, while other
        // pages are reached with setCurrentItem without animation: mIndex 2 in four-screen mode
        // uses the direct call, and mIndex 5 goes to page 1.
        if (mPlayer != null) {
            mPlayer.release();
        }

        if (isSplit) {//四分屏，选中一个，按照规则加载四个设备
            LogUtils.dTag("split", "initSplitPlayer 四分屏-index[" + mIndex + "]");
            mViewBinding.ivDivideScreen.setImageLevel(1);
            mViewBinding.ivDivideScreen2.setImageLevel(1);
            mViewBinding.vpPlayerList.setAdapter(vpPlayer4Adapter);
            if (mIndex / 4 == 0) {
                onPageChangeListener.onPageSelected(mIndex / 4);
            } else {
                mViewBinding.vpPlayerList.setCurrentItem(mIndex / 4, false);
            }
            // In full screen, four-screen mode starts with the overlay hidden and single mode with
            // it shown.
            if (isFullScreen) {//全屏状态
                showVideoActionBar2(false);
            }
        } else {// 单分屏
            LogUtils.dTag("split", "initSplitPlayer 单屏-index[" + mIndex + "]");
            mViewBinding.ivDivideScreen.setImageLevel(0);
            mViewBinding.ivDivideScreen2.setImageLevel(0);
            mViewBinding.vpPlayerList.setAdapter(vpPlayer1Adapter);
            if (mIndex == 0) {
                onPageChangeListener.onPageSelected(mIndex);
            } else {
                mViewBinding.vpPlayerList.setCurrentItem(mIndex, false);
            }
            if (isFullScreen) {//全屏状态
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
                // While the talk button is up, the captured buffer is overwritten with zero bytes
                // in place, so the intercom gets zeros instead of microphone data.
                if (!isTalkBtnDown) {
                    Arrays.fill(byteSrouce, (byte) 0);
                }
                return true;
            }
        });
        // Matches the starting gain of -1; the slider change does not call setGainLevel, because
        // only user drags do.
        mViewBinding.sbVoice.setProgress(-1.0F);//恢复成较小值

    }


    /**
     * 添加物模型通路
     * * 物模型通路：
     * 提供调用清晰度，云台，消息订阅等物模型相关能力  使用时可以根据功能需求，参照具体的方法接口进行查看和使用
     */
    private void initPanelDevice() {
        // Uses the application context and is not put into sPanelDeviceMap; initCurrentSelectView
        // later replaces it with the map's channel for the selected device.
        panelDevice = new PanelDevice(mCurrentDevice.getIotId());
        panelDevice.init(this.getApplicationContext(), (bSuc, o) -> {
            if (!bSuc) {
                ToastUtil.showShort("物模型初始化失败：" + o);
            }
            //物模型通路初始化成功，可以调用物模型功能了。
        });
    }


    //只有在非全屏状态才展示ActionBar  root
    private void showVideoActionBar(boolean isShow) {
        // Each bar is detached from its current parent before being added, because adding a view
        // that already has a parent throws; adding them last also places them above the pager.
        if (isShow) {
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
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
        // Zoom and the full-screen pad appear only for PTZ devices. The toolbar, second control
        // bar and zoom view are attached on top again, and the hide timer starts; hiding detaches
        // the toolbar only in full screen, where the portrait layout does not need it.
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
            timeCountDownTimer();
        } else {
            mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
            mViewBinding.llVideoControl2.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);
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
        // In full screen, back returns to portrait instead of closing the screen.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.finish();
        }
    }



    @Override
    protected void onStart() {
        // Registers for device events, and restarts the intercom when the talk panel was still
        // selected at onStop.
        super.onStart();
        isOnStart = true;
        EventBus.getDefault().register(this);
        if (isTalkState) {
            startSpeech();
        }
    }


    //订阅方法层级-》onMessageEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventMsg) {
        // Only events for the current device are used. Type 999 carries the PTZ status as an
        // Integer, and 998 carries the preset list in the same form as the property value.
        if (eventMsg.getIotId().equals(mCurrentDevice.getIotId())) {
            LogUtils.dTag("PresetList", "event data:" + eventMsg.getData());
            switch (eventMsg.getMsgType()) {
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


    /**
     * Status 2 checks auto cruise, 3 checks line scan, and every other value unchecks both; the
     * status is also stored on the device object.
     */
    private void showPtzStateView(int ptzStatus) {
        // 云台巡航状态属性
        mPtzStatus = ptzStatus;
        mCurrentDevice.setPtzStatus(mPtzStatus);
        LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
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
        // Stops talk without clearing isTalkState, so onStart can resume it; also ends any
        // recording and stops the players on the current page.
        super.onStop();
        isOnStart = false;
        EventBus.getDefault().unregister(this);
        if (isTalkState) {//当前为开启对讲的状态
            liveIntercom.stop();
        }
        if (isRecording) {//当前为录制的状态
            stopRecord();
        }
        stopPlayer();
    }


    /**
     * Each lookup has its own try because a page holds only some of these ids: single pages lack
     * the four-cell players and four-screen pages lack livePlayerViewMode1. The failing lookups
     * are ignored.
     */
    private void stopPlayer() {
        //将播放器停止一下
        int currentPager = mViewBinding.vpPlayerList.getCurrentItem();
        View currentView = mViewBinding.vpPlayerList.findViewWithTag(currentPager);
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
        // Stops and releases the intercom, then releases each player collected in playerSet; an
        // exception during this loop is printed.
        super.onDestroy();
        LogUtils.dTag(TAG, "onDestroy");
        //7.停止对讲
        liveIntercom.stop();
        liveIntercom.release();
        //8.释放播放器
        try {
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
