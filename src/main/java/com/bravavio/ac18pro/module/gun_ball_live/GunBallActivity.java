/*
 * Drives a live-view screen for a device with exactly two video channels: channel 0 plays in
 * gunBallPlayerView1 and channel 1 in gunBallPlayerView2. Users can take merged snapshots, record
 * both streams, talk back, steer, zoom and focus the camera head, manage up to 16 preset points,
 * switch tracking modes, and toggle mirroring, arming and lens cover. initData reads the
 * CommonDevice from the intent, builds the portrait layout, binds both players and queries device
 * properties; initListener then wires the controls. Most controls require device status 1, and
 * often a STATE_READY player, before sending a command through LivePlayerViewModel,
 * GunBallViewModel or a PanelDevice. Rotation rebuilds clRootView by hand, and onStart/onStop
 * start and stop playback, talk and EventBus delivery.
 */
package com.bravavio.ac18pro.module.gun_ball_live;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.gun_ball_playback.PlayBackGunBallActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.module.video_camera_set.VideoCameraSetActivity;
import com.bravavio.ac18pro.util.bitmap.BitmapUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.perm.PermissionTool;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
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
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.xw.repo.BubbleSeekBar;

import ipc.android.sdk.com.NetSDK_ScareOff;
import ipc.android.sdk.com.NetSDK_positioning_3d;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ipc.android.sdk.impl.Defines;

/**
 * mViewBinding and mViewModel, used throughout, come from BaseActivity with these two type
 * arguments. Much of the state below is shared: mPtzStatus and mPrePointBeans are written by
 * property queries, EventBus messages and command callbacks, and read by later clicks.
 */
public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {

    public static final String TAG = GunBallActivity.class.getSimpleName();

    /**
     * Key under which startActivity stores the CommonDevice and initData reads it back; both sides
     * must use this same string or initData gets null.
     */
    private static final String intent_key_device = "device";

    /**
     * Portrait video size, recomputed in onResume. m3DTouchListener divides by these to turn the
     * location icon's pixel position into percentages, so they must be nonzero before the first
     * drag ends.
     */
    private int mPortPlayWidth;
    private int mPortPlayHeight;

    /**
     * True only while the activity is in landscape; it gates dragging in dispatchTouchEvent, the
     * tap handling of both players, the location icon visibility and what onBackPressed does.
     */
    private boolean isFullScreen;//是否是全屏
    /**
     * Created directly with new rather than through BaseActivity; it carries most PTZ, preset,
     * sweep, monitoring and lens-cover commands, while mViewModel only sets the tracking mode.
     */
    private LivePlayerViewModel livePlayerViewModel;
    private CommonDevice mCommonDevice;

    /**
     * The narrower of the two players in landscape, which dispatchTouchEvent may drag;
     * onConfigurationChanged sets it to null on return to portrait, so every use must happen while
     * isFullScreen is true.
     */
    private GunBallPlayerView canDragGunBallPlayerView;

    /**
     * Decides whether llRecord starts or stops a recording, whether recordTimerView is shown when
     * layouts are rebuilt, and whether onStop must stop recording.
     */
    private boolean isRecording;

    /**
     * Output paths for player 1 and player 2 recordings, set in startRecord; stopRecord copies
     * each non-empty path into the album.
     */
    private String recordVideoPath1;
    private String recordVideoPath2;

    /**
     * Selects which of the four bottom panels showBottomLayoutView leaves visible in portrait.
     */
    private enum SET_VIEW_TYPE {
        HOME,//主页
        SPEECH,//对讲
        CLOUD,//云台
        SET,//设置
    }

    /**
     * Selects which tab of the PTZ panel showCloudPageView shows: direction and zoom controls, or
     * the preset grid.
     */
    private enum CLOUD_VIEW_TYPE {
        CLOUD_OP,//云台操作
        PRE_POINT_SET,//预置点设置
    }

    /**
     * Values other than 0, 2 and 3 clear both toggles in showPtzStateView, while addPrePoint still
     * treats any nonzero value as a running movement and labels it 轨迹.
     */
    private int mPtzStatus;//  0:无，2：巡航，3：线扫
    /**
     * Last speed known to the device; getProgressOnActionUp only sends when the released progress
     * differs, so dragging from 5 back to 5 sends nothing.
     */
    private int cloudSpeedValue;//云台速度值


    /**
     * Only entry point shown for this screen; the device travels as a Serializable extra, so
     * initData works on its own deserialized copy.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, GunBallActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_live_player_gun_ball;
    }

    @Override
    protected Class<GunBallViewModel> getViewModel() {
        return GunBallViewModel.class;
    }

    @Override
    protected void initData() {
        // Every later method reads mCommonDevice without a null check, so launching without the
        // device extra fails here on the next line.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName());
        // Keeps the display awake for as long as the live view is open.
        AppUtils.keepScreenOn(this, true);

        // This view model is not tied to the activity lifecycle; it lives exactly as long as this
        // field.
        livePlayerViewModel = new LivePlayerViewModel();

        // The PanelDevice built here is the one the direction pads, 3D positioning and mirror
        // commands use; realLoadData runs only after init succeeds, and a failed init shows a
        // warning and closes the screen.
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        panelDevice.init(this, (b, o) -> {
            if (!b){
                ToastTools.showWarningTips(this,"数据异常！",0);
                finish();
            }else {
                realLoadData();
            }
        });

        // Layout is built before playLive binds the players into it; initCurrentData then queries
        // properties, which initializes panelDevice a second time on its own callback.
        initPortLayoutView();
        playLive();

        initCurrentData();
    }

    /**
     * Stays null until realLoadData gets a capture-config reply; setHorizontalDirectionMirror and
     * setVerticalDirectionMirror do nothing while it is null.
     */
    private LightConfigResponse lightConfigResponse;
    /**
     * Asks the device for its video capture config over the private protocol and seeds the two
     * mirror flags from the reply. Offline devices (status other than 1) are skipped, which leaves
     * lightConfigResponse null and disables mirroring.
     */
    private void realLoadData() {
        if (mCommonDevice.getStatus() != 1){
            return;
        }
        LogUtils.dTag(TAG, "panelDevice is init...");
        String reqXml="";
        LogUtils.dTag(TAG,"reqXml:"+reqXml);
        int msgCode = PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_CAPTURE;
        String msgType="SYSTEM_CONFIG_GET_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),msgType, msgCode, reqXml);
        LogUtils.dTag(TAG,"messages:"+messages);
        // The callback casts o to LightConfigResponse, so the protocol helper must hand back that
        // type for CMD_GET_MEDIA_VIDEO_CAPTURE.
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (b, o) -> {
            if (b && o != null){
                LightConfigResponse responseData = (LightConfigResponse)o;
                lightConfigResponse = responseData;
                LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO captureDTO = responseData.getXmlTopsee().getMessageBody().getCapture();
                String hFlip = captureDTO.getHFlip();
                String vFlip = captureDTO.getVFlip();
                // Only the string "1" counts as flipped; "0", any other text or null all leave the
                // flag false.
                isVerticalDirection = "1".equals(vFlip);
                isHorizontalDirection = "1".equals(hFlip);

                LogUtils.dTag("xtm","云台方向设置：vFlip:"+vFlip+",hFlip:"+hFlip);

            }
        });
    }

    /**
     * Applies the saved mute state to the player, shows the direction tab, creates the preset
     * adapter, loads properties and labels the stream quality. initPrePointSetView must run before
     * initListener, which attaches a click handler to prePointAdapter.
     */
    private void initCurrentData() {
        showPlayerMuteState();
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        initPrePointSetView();
        queryPropertiesData();
        showHD();
    }

    /**
     * Quality 2 shows image level 1 and 高清; every other value, including an unset one, shows level
     * 0 and 标清. Both the portrait bar and the landscape bar are updated so they stay in sync.
     */
    private void showHD() {
        int streamVideoQuality = mCommonDevice.getStreamVideoQuality();
        if (streamVideoQuality == 2) {
            //高清
            mViewBinding.bottomLayoutHome.ivRatio.setImageLevel(1);
            mViewBinding.ivRatio2.setImageLevel(1);
            mViewBinding.bottomLayoutHome.tvVideoQuality.setText("高清");
            mViewBinding.tvVideoQuality2.setText("高清");
        } else {
            //标清
            mViewBinding.bottomLayoutHome.ivRatio.setImageLevel(0);
            mViewBinding.ivRatio2.setImageLevel(0);
            mViewBinding.bottomLayoutHome.tvVideoQuality.setText("标清");
            mViewBinding.tvVideoQuality2.setText("标清");
        }
    }

    /**
     * Resets both tabs to gray and hidden first, so exactly one tab is highlighted and visible
     * afterwards. Opening the preset tab also re-queries properties, refreshing the preset list
     * each time it is shown.
     */
    private void showCloudPageView(CLOUD_VIEW_TYPE type) {
        mViewBinding.bottomLayoutPtz.clCloudView.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.viewBottomLineCloud.setBackgroundColor(getResources().getColor(R.color.gray_13));
        mViewBinding.bottomLayoutPtz.viewBottomLinePrePoint.setBackgroundColor(getResources().getColor(R.color.gray_13));
        switch (type) {
            case CLOUD_OP:
                mViewBinding.bottomLayoutPtz.viewBottomLineCloud.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                mViewBinding.bottomLayoutPtz.clCloudView.setVisibility(View.VISIBLE);
                break;
            case PRE_POINT_SET:
                mViewBinding.bottomLayoutPtz.viewBottomLinePrePoint.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.VISIBLE);
                queryPropertiesData();
                break;
        }
    }

    private PrePointSetAdapter prePointAdapter;
    /**
     * Shows the presets in a four-column vertical grid; the adapter is handed mPrePointBeans
     * itself, so later edits to that list are what it displays after setData or
     * notifyDataSetChanged.
     */
    private void initPrePointSetView() {
        prePointAdapter = new PrePointSetAdapter(this);
        mViewBinding.bottomLayoutPtz.gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mViewBinding.bottomLayoutPtz.gridViewPrePoint.setAdapter(prePointAdapter);
        prePointAdapter.setData(mPrePointBeans);
    }

    /**
     * Also read directly by the direction pads, 3D positioning, mirroring and the scare-off
     * command; most other commands instead look the PanelDevice up in
     * GlobalVariable.sPanelDeviceMap by iotId.
     */
    private PanelDevice panelDevice;
    /**
     * Reads the device's tracking modes, preset list, PTZ status and step interval, and updates
     * the checkboxes, preset grid and speed bar from them. When offline it only empties the preset
     * grid. A PanelDevice is created and registered in sPanelDeviceMap here only if none exists
     * yet.
     */
    private void queryPropertiesData() {
        if (mCommonDevice.getStatus() != 1){
            showOfflineState();
            return;
        }
        if (panelDevice == null){
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCommonDevice.getIotId(),panelDevice);
        }
        panelDevice.init(GunBallActivity.this, (b, o) -> {
            if (b) {
                panelDevice.getProperties((success, data) -> {
                    if (success) {
                        // The list is emptied before parsing; showPresetListState clears it again
                        // and rebuilds it from PresetList.
                        mPrePointBeans.clear();

                        // JSONPath returns null for a missing key. Any missing or non-Integer
                        // value is stored as 0, so an absent property reads as tracking off.
                        Object TrackHumanSwitchObj = JSONPath.eval(data, "$.data.TrackHumanSwitch.value");
                        if (TrackHumanSwitchObj != null && TrackHumanSwitchObj instanceof Integer) {
                            int myTrackHumanSwitchObj = (int) TrackHumanSwitchObj;
                            mCommonDevice.setOpenHumanTrack(myTrackHumanSwitchObj);
                            LogUtils.dTag(TAG,"是否开启了人形跟踪："+(myTrackHumanSwitchObj==1));
                        } else {
                            mCommonDevice.setOpenHumanTrack(0);
                        }

                        Object TrackGunBallSwitchObj = JSONPath.eval(data, "$.data.gunball_track_mode.value");
                        if (TrackGunBallSwitchObj != null && TrackGunBallSwitchObj instanceof Integer) {
                            int myTrackGunBallSwitchObj = (int) TrackGunBallSwitchObj;
                            mCommonDevice.setGunballTrackMode(myTrackGunBallSwitchObj);
                            LogUtils.dTag(TAG,"是否开启了枪球跟踪："+"getIsOpenHumanTrack="+mCommonDevice.getIsOpenHumanTrack()+",getGunballTrackMode="+mCommonDevice.getGunballTrackMode());
                        } else {
                            mCommonDevice.setGunballTrackMode(0);
                        }

                        // The two stored values pick one checkbox: (0,0) checks
                        // cbGunBallLiangYong, (1,1) cbGunBallLiangDong, (1,0) cbBallGenZong. The
                        // pair (0,1) leaves all three unchecked.
                        mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked(mCommonDevice.getIsOpenHumanTrack() == 0 && mCommonDevice.getGunballTrackMode() == 0);
                        mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked(mCommonDevice.getIsOpenHumanTrack() == 1 && mCommonDevice.getGunballTrackMode() == 1);
                        mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked(mCommonDevice.getIsOpenHumanTrack() == 1 && mCommonDevice.getGunballTrackMode() == 0);

                        // Passed on even when null; showPresetListState then shows an empty grid.
                        Object presetList = JSONPath.eval(data, "$.data.PresetList.value");
                        showPresetListState(presetList);

                        Object PtzStatusObj = JSONPath.eval(data, "$.data.PtzStatus.value");
                        // Only an Integer updates mPtzStatus; otherwise the previous status and
                        // toggle states stay as they were.
                        if (PtzStatusObj != null && PtzStatusObj instanceof Integer) {
                            mPtzStatus = (Integer) PtzStatusObj;
                            showPtzStateView(mPtzStatus);
                        }

                        // A missing value keeps whatever interval mCommonDevice already held. The
                        // speed bar and its label are then set from that stored value, so
                        // cloudSpeedValue matches what is displayed.
                        Object ptzSpeedObj = JSONPath.eval(data, "$.data.PtzStepInterval.value");
                        if (ptzSpeedObj != null && ptzSpeedObj instanceof Integer) {
                            int myPtzSpeedObj = (int) ptzSpeedObj;
                            mCommonDevice.setPtzStepInterval(myPtzSpeedObj);
                        }
                        cloudSpeedValue = mCommonDevice.getPtzStepInterval();
                        mViewBinding.bottomLayoutPtz.sbSpeed.setProgress(cloudSpeedValue);
                        mViewBinding.bottomLayoutPtz.tvSpeedValue.setText(""+cloudSpeedValue);
                    }
                });
            } else {
                ToastUtil.showShort("物模型初始化失败！");
            }
        });
        // Runs at once, outside the property callback. A device whose extra capabilities contain
        // ptz_no_scan gets the sweep and cruise buttons hidden; INVISIBLE keeps their layout space
        // so the other buttons do not shift.
        if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) && mCommonDevice.getExtraCapabilities().contains("ptz_no_scan")){
            mViewBinding.bottomLayoutPtz.tvPointSweep.setVisibility(View.INVISIBLE);
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setVisibility(View.INVISIBLE);
        }else {
            mViewBinding.bottomLayoutPtz.tvPointSweep.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the preset grid for an offline device; prePointAdapter must already exist, which
     * initCurrentData guarantees by calling initPrePointSetView before the first query.
     */
    private void showOfflineState() {
        mPrePointBeans.clear();
        prePointAdapter.setData(mPrePointBeans);
    }

    /**
     * The single preset list behind the grid. Adapter positions index into it, edit mode marks its
     * items, and getSelectDeletePrePoints scans it.
     */
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    /**
     * Rebuilds mPrePointBeans from a JSON array whose items carry PresetNum, PresetName and
     * optionally IsHome, attaches locally stored pictures and refreshes the grid. It is fed both
     * by property queries and by EventBus messages.
     */
    private void showPresetListState(Object presetList) {
        mPrePointBeans.clear();
        if (presetList != null) {
            LogUtils.dTag(TAG, "预置点列表：" + presetList);
            try {
                // A malformed array stops parsing at the bad item, but presets already added stay
                // in the list and are still shown.
                JSONArray jsonArray = new JSONArray(presetList.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    PrePointBean prePointBean = new PrePointBean();
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    int presetNum = jsonObject.getInt("PresetNum");
                    prePointBean.setPrePointValue(presetNum);
                    String presetName = jsonObject.getString("PresetName");
                    prePointBean.setName(presetName);
                    prePointBean.setCheck(false);
                    // IsHome is optional: a missing key throws, the catch swallows it, and the
                    // bean keeps its default home flag.
                    try {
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

            // Pictures are matched by preset number inside a per-device folder: preset 3 picks the
            // file named 3.jpg. Presets without a matching file keep no picture path, and a
            // missing folder skips matching entirely.
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean prePointBean = mPrePointBeans.get(i);
                prePointBean.setIotId(mCommonDevice.getIotId());
                File fileDir = new File(DCIM_Util.getPrePointPicPathDir(mCommonDevice.getIotId()));
                if (fileDir.exists()) {
                    List<File> files = FileUtils.listFilesInDir(fileDir.getAbsolutePath());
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
     * Stores the status both here and on mCommonDevice, then sets the toggles: 2 checks cruise, 3
     * checks sweep, and anything else unchecks both, so at most one is ever checked.
     */
    private void showPtzStateView(int ptzState) {
        mPtzStatus = ptzState;
        mCommonDevice.setPtzStatus(ptzState);

        LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
        if (mPtzStatus == 0) {
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 2) {
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(true);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 3) {
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(true);
        } else {
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
        }
    }


    @Override
    protected void initListener() {
        // In portrait the back icon closes the screen; in landscape it only rotates back to
        // portrait, matching onBackPressed.
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        mViewBinding.llPtzSet.setOnClickListener(v -> {
            VideoCameraSetActivity.startActivity(this, mCommonDevice);
        });

        // Only requests landscape; the actual layout swap happens in onConfigurationChanged when
        // the orientation changes.
        mViewBinding.bottomLayoutHome.llFullScreen.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        // The 3D location icon on player 2 is shown only while that stream is ready and the screen
        // is in portrait; any other player state hides it.
        mViewBinding.gunBallPlayerView2.setPlayerState(state -> {
            switch (state) {
                case STATE_READY:
                    if (!isFullScreen) {
                        mViewBinding.gunBallPlayerView2.getLlPtzLocation().setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    mViewBinding.gunBallPlayerView2.getLlPtzLocation().setVisibility(View.GONE);
                    break;
            }
        });

        // Returns false, so touches on the root view pass through unhandled.
        mViewBinding.clRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mViewBinding.bottomLayoutPtz.llShowCloud.setOnClickListener(v -> {
            showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        });

        mViewBinding.bottomLayoutPtz.llShowPrePoint.setOnClickListener(v -> {
            showCloudPageView(CLOUD_VIEW_TYPE.PRE_POINT_SET);
        });

        mViewBinding.bottomLayoutHome.llMic.setOnClickListener(v -> {
            showBottomLayoutView(SET_VIEW_TYPE.SPEECH);
        });

        mViewBinding.bottomLayoutHome.llCloud.setOnClickListener(v -> {
            showBottomLayoutView(SET_VIEW_TYPE.CLOUD);
        });

        mViewBinding.bottomLayoutHome.ivVideoSet.setOnClickListener(v -> {
            showBottomLayoutView(SET_VIEW_TYPE.SET);
        });

        mViewBinding.bottomLayoutTalk.ivCloseLayout.setOnClickListener(v -> {
            showBottomLayoutView(SET_VIEW_TYPE.HOME);
        });
        mViewBinding.bottomLayoutPtz.ivCloseLayout.setOnClickListener(v -> {
            showBottomLayoutView(SET_VIEW_TYPE.HOME);
        });
        mViewBinding.bottomLayoutSet.ivCloseLayout.setOnClickListener(v -> {
            showBottomLayoutView(SET_VIEW_TYPE.HOME);
        });

        // Shows or hides the draggable inset player in landscape; it acts on
        // canDragGunBallPlayerView, which only landscape sets.
        mViewBinding.cbShowSmallVideo2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                canDragGunBallPlayerView.setVisibility(View.VISIBLE);
            } else {
                canDragGunBallPlayerView.setVisibility(View.GONE);
            }
        });

        // Push-to-talk handler. Offline devices and a player 1 that is not ready swallow the
        // touch. Returning true for every event keeps the button receiving the matching ACTION_UP.
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setOnTouchListener((v, event) -> {
            if (mCommonDevice.getStatus() != 1){
                return true;
            }
            if (mViewBinding.gunBallPlayerView1 == null || mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY){
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // isTalkBtnDown becoming true stops onAudioData from zeroing the microphone
                    // buffers, so audio is sent only while the button is held.
                    liveIntercom.mute(true);
                    isTalkBtnDown = true;
                    mViewBinding.bottomLayoutTalk.btnLiveTalk.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
                    vibHandler.removeCallbacksAndMessages(null);
                    // The vibration and the 对讲中 label appear only if the press lasts 500 ms;
                    // releasing earlier clears vibHandler so neither happens.
                    vibHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VibrateUtils.vibrate(200);
                            mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText("对讲中");
                            mViewBinding.bottomLayoutTalk.tvLiveTalkTips.startRecord();
                        }
                    }, 500);
                    break;
                case MotionEvent.ACTION_UP:
                    mViewBinding.bottomLayoutTalk.tvLiveTalkTips.stopRecord();
                    vibHandler.removeCallbacksAndMessages(null);
                    isTalkBtnDown = false;
                    mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText("按下对讲");
                    mViewBinding.bottomLayoutTalk.btnLiveTalk.setImageTintList(null);
                    talkHandler.removeCallbacksAndMessages(null);
                    // After release the intercom is restarted: startSpeech runs 2000 ms later and
                    // itself waits 1000 ms, so the session restarts about 3 s after the finger
                    // lifts. A new release within that window cancels the pending restart and
                    // schedules a fresh one.
                    talkHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isFinishing()) return;
                            startSpeech();
                        }
                    }, 2000);
                    break;
            }
            return true;
        });

        // The landscape button forwards to the portrait one with performClick, so the snapshot
        // logic exists once, then keeps the floating controls visible.
        mViewBinding.llScreenShot2.setOnClickListener(v -> {
            mViewBinding.bottomLayoutHome.llScreenShot.performClick();
            showOpBar();
        });

        // Saves one image holding the current frame of both players. Both streams must be ready,
        // and storage permission is requested first. The two snapshots are joined by
        // BitmapUtil.mergeBitmap_TB and written as JPEG to a new path under the pictures folder.
        mViewBinding.bottomLayoutHome.llScreenShot.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY
            || mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request((permissions, all) -> {
                        if (all) {
                            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                                String screenshotPath = DCIM_Util.getNowPicFilePath();
                                Bitmap bitmap1 = mViewBinding.gunBallPlayerView1.getPlayer().snapShot();
                                Bitmap bitmap2 = mViewBinding.gunBallPlayerView2.getPlayer().snapShot();
                                // If either player fails to return a frame, nothing is saved and
                                // no message is shown.
                                if (bitmap1 == null || bitmap2 == null){
                                    return;
                                }
                                Bitmap bitmap = BitmapUtil.mergeBitmap_TB(bitmap1, bitmap2, true);
                                boolean save = ImageUtils.save(bitmap, screenshotPath, Bitmap.CompressFormat.JPEG);
                                if (save) {
                                    //保存图片后发送广播通知刷新
                                    Toast.makeText(this, "截屏成功，可返回到主页‘存储’查看详情！", Toast.LENGTH_SHORT).show();
                                    // After the JPEG is written it is also copied to the system
                                    // album, and the media_change_action broadcast is sent for any
                                    // receiver listening in the app.
                                    SaveUtils.saveImgFileToAlbum(this, screenshotPath);
                                    sendBroadcast(new Intent("media_change_action"));
                                }
                            } else {
                                Toast.makeText(this, "截屏失败![文件夹创建失败]", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            //提示框，需要存储权限
                            TipDialogs.showQuestionDialog(this, "温馨提示", "此次操作需要文件访问权限！"
                                    , "去开启",
                                    (dialog, which) -> {
                                        // When permission is refused, this dialog sends the user
                                        // to the app's system details page to grant it manually.
                                        Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri
                                                .fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }, "取消", (dialog, which) -> {
                                        //取消
                                        dialog.dismiss();
                                        ToastUtil.showShort("需要内存卡权限！");
                                    });
                        }
                    });
        });

        mViewBinding.llRecord2.setOnClickListener(v -> {
            mViewBinding.bottomLayoutHome.llRecord.performClick();
            showOpBar();
        });

        // Toggles recording of both streams; it needs the device online and both players ready, so
        // one stalled stream blocks both starting and stopping from this button.
        mViewBinding.bottomLayoutHome.llRecord.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY
                    || mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            if (isRecording) {
                stopRecord();
            } else {
                startRecord();
            }
        });

        // Portrait direction pad: only player 1's readiness is checked, and the move is sent
        // through the panelDevice field rather than the map entry.
        mViewBinding.bottomLayoutPtz.directionView.setDirectionListener((directionH, directionV) -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            livePlayerViewModel.sendDirection(mCommonDevice.getIotId(), panelDevice, directionH, directionV);
        });

        // Landscape direction pad: identical to the portrait one, except it first keeps the
        // floating controls visible.
        mViewBinding.directionViewScreenFull.setDirectionListener((directionH, directionV) -> {
            showOpBar();
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            livePlayerViewModel.sendDirection(mCommonDevice.getIotId(), panelDevice, directionH, directionV);
        });

        mViewBinding.llMute2.setOnClickListener(v -> {
            mViewBinding.bottomLayoutHome.llMute.performClick();
            showOpBar();
        });

        // Mute toggle for both streams. It is refused while the talk panel is open. Player 1's
        // current mute state decides the direction, and the choice is stored on mCommonDevice as 1
        // for sound on and 2 for muted, which showPlayerMuteState reads later.
        mViewBinding.bottomLayoutHome.llMute.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            if (isTalkState) {
                ToastTools.showWarningTips(GunBallActivity.this, "对讲中，无法关闭", 0);
                return;
            }
            if (mViewBinding.gunBallPlayerView1.getPlayer().isMute()) {
                mViewBinding.bottomLayoutHome.ivMute.setImageLevel(0);
                mViewBinding.ivMute2.setImageLevel(0);
                mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
                mViewBinding.gunBallPlayerView2.getPlayer().mute(false);
                mCommonDevice.setIsMute(1);
            } else {
                mViewBinding.bottomLayoutHome.ivMute.setImageLevel(1);
                mViewBinding.ivMute2.setImageLevel(1);
                mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
                mViewBinding.gunBallPlayerView2.getPlayer().mute(true);
                mCommonDevice.setIsMute(2);
            }
        });

        mViewBinding.llRatio2.setOnClickListener(v -> {
            mViewBinding.bottomLayoutHome.llRatio.performClick();
            showOpBar();
        });

        // Switches both streams between the major and minor stream types. Both players are
        // stopped, pointed at channel 0 and channel 1 of the channel list, restarted, and the new
        // quality is saved. For example, quality 2 switches to MINOR and stores 1; showHD then
        // relabels the bars.
        mViewBinding.bottomLayoutHome.llRatio.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            int streamVideoQuality = mCommonDevice.getStreamVideoQuality();
            mViewBinding.gunBallPlayerView1.stop();
            mViewBinding.gunBallPlayerView2.stop();
            if (streamVideoQuality == 2) {
                //高清
                mViewBinding.gunBallPlayerView1.getPlayer().setLiveDataSource(mCommonDevice.getChannelList().get(0).getIotId(), LVStreamType.LV_STREAM_TYPE_MINOR);
                mViewBinding.gunBallPlayerView2.getPlayer().setLiveDataSource(mCommonDevice.getChannelList().get(1).getIotId(), LVStreamType.LV_STREAM_TYPE_MINOR);
                mViewBinding.gunBallPlayerView1.start();
                mViewBinding.gunBallPlayerView2.start();
                mCommonDevice.setStreamVideoQuality(1);
            } else {
                //标清
                mViewBinding.gunBallPlayerView1.getPlayer().setLiveDataSource(mCommonDevice.getChannelList().get(0).getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mViewBinding.gunBallPlayerView2.getPlayer().setLiveDataSource(mCommonDevice.getChannelList().get(1).getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mViewBinding.gunBallPlayerView1.start();
                mViewBinding.gunBallPlayerView2.start();
                mCommonDevice.setStreamVideoQuality(2);
            }
            showHD();
        });

        // While dragging, only the label follows the thumb; the speed command goes out once, when
        // the finger lifts.
        mViewBinding.bottomLayoutPtz.sbSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.bottomLayoutPtz.tvSpeedValue.setText(""+progress);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Sends only a changed value, and only through an initialized panelDevice;
                // otherwise the failure toast is shown.
                if (progress != cloudSpeedValue) {
                    if (panelDevice.isInit()) {
                        livePlayerViewModel.setCloudSpeed(panelDevice, mCommonDevice.getIotId(), progress, (b, o) -> {
                            if (!b) {
                                Toast.makeText(GunBallActivity.this, "速度设置失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        Toast.makeText(GunBallActivity.this, "速度设置失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Updated even when the send failed or was skipped, so releasing again on the same
                // value will not retry.
                cloudSpeedValue = progress;
            }
        });

        mViewBinding.bottomLayoutHome.llAlarmWarning.setOnClickListener(v -> sendAlarmWarning());

        mViewBinding.bottomLayoutHome.llPlayBack.setOnClickListener(v -> PlayBackGunBallActivity.startActivity(this, mCommonDevice.getNickName(),mCommonDevice));

        mViewBinding.bottomLayoutSet.tvLightSet.setOnClickListener(v -> LightSetActivity.startActivity(this, mCommonDevice));
        mViewBinding.bottomLayoutSet.tvStepOverSet.setOnClickListener(v -> OverStepSetActivity2.startActivity(this, mCommonDevice));
        mViewBinding.bottomLayoutSet.tvTitleSet.setOnClickListener(v -> OSDSettingsActivity.startActivity(this, mCommonDevice));
        mViewBinding.bottomLayoutSet.tvAudioSet.setOnClickListener(v -> AudioSetActivity.startActivity(this, mCommonDevice));

        mViewBinding.bottomLayoutPtz.tvAddPrePoint.setOnClickListener(v -> {
            addPrePoint();
        });

        // isPressed filters out programmatic setChecked calls, so only a real tap sends the
        // lens-cover command.
        mViewBinding.bottomLayoutPtz.cbLensCover.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //只处理用户手动点击
            if (buttonView.isPressed()) {
                setLensCover(isChecked);
            }
        });

        //缩放
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setPressed(true);
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_ZOOM_IN, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setPressed(false);
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        } else {
                            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                showOpBar();
                return true;
            }
        });

        // Landscape zoom-out, built like zoom-in above, with the zoom-out action on press.
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setPressed(true);
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_ZOOM_OUT, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setPressed(false);
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        } else {
                            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                showOpBar();
                return true;
            }
        });

        // Portrait zoom-in on the PTZ panel: the same press/release pairing as the landscape
        // button, without touching the floating controls.
        mViewBinding.bottomLayoutPtz.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.bottomLayoutPtz.ivZoomIn.setPressed(true);
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_ZOOM_IN, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mViewBinding.bottomLayoutPtz.ivZoomIn.setPressed(false);
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        } else {
                            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                return true;
            }
        });

        // Portrait zoom-out, paired the same way as zoom-in.
        mViewBinding.bottomLayoutPtz.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.bottomLayoutPtz.ivZoomOut.setPressed(true);
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_ZOOM_OUT, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mViewBinding.bottomLayoutPtz.ivZoomOut.setPressed(false);
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        } else {
                            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                return true;
            }
        });

        //聚焦
        mViewBinding.bottomLayoutPtz.ivFocusIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_FOCUS_IN, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        } else {
                            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                return true;
            }
        });

        mViewBinding.bottomLayoutPtz.ivFocusOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), LivePlayerViewModel.PTZ_ACTION_FOCUS_OUT, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mCommonDevice.getStatus() == 1) {
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        } else {
                            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                return true;
            }
        });

        // Opens human-detection settings only if a capability string is cached for this iotId in
        // sAbilityDeviceMap. The string is copied onto mCommonDevice first so the next screen
        // receives it.
        mViewBinding.bottomLayoutSet.tvHumanDetect.setOnClickListener(v -> {
            String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)){
                Toast.makeText(this, "设备不支持", Toast.LENGTH_SHORT).show();
                return;
            }
            mCommonDevice.setExtraCapabilities(extraCapabilities);
            RegionInvadeSetActivity2.startActivity(GunBallActivity.this, mCommonDevice);
        });

        mViewBinding.bottomLayoutSet.tvDefence.setOnClickListener(v -> {
            setMonitoringMode();
        });

        //水平镜像
        mViewBinding.bottomLayoutSet.tvHDirection.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            setHorizontalDirectionMirror();
        });

        mViewBinding.bottomLayoutSet.tvVDirection.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            setVerticalDirectionMirror();
        });

        mViewBinding.bottomLayoutSet.tvDeviceUpdate.setOnClickListener(v -> updateDevice());

        // Enters and leaves preset edit mode, in which grid taps select items instead of moving
        // the camera.
        mViewBinding.bottomLayoutPtz.tvPointConfig.setOnClickListener(v -> showPointEditMenuBar(true));

        mViewBinding.bottomLayoutPtz.tvPointConfigFinish.setOnClickListener(v -> showPointEditMenuBar(false));

        // Home point and delete actions work on the presets selected in edit mode.
        mViewBinding.bottomLayoutPtz.tvSetHomeIcon.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            setHomePoint();
        });

        mViewBinding.bottomLayoutPtz.tvDeleteHomeIcon.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            deleteHomePoint();
        });

        mViewBinding.bottomLayoutPtz.tvDeletePoint.setOnClickListener(v -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            deleteChoicePrePoint();
        });

        // When sweep (3) is running the tap stops it. Otherwise the sweep panel opens and sweep
        // starts; if cruise (2) was running, one extra openSweep(true) request goes out first.
        mViewBinding.bottomLayoutPtz.tvPointSweep.setOnClickListener(v -> {
            if (mPtzStatus == 3) {
                openSweep(false);
            } else {
                if (mPtzStatus == 2) {
                    openSweep(true);
                }
                showSweepSet(true);
                openSweep(true);
            }
        });

        // When cruise (2) is running the tap stops it. Otherwise cruise starts; if sweep (3) was
        // running, startAutoStart(true) is sent twice.
        mViewBinding.bottomLayoutPtz.tvPointAutoStart.setOnClickListener(v -> {
            LogUtils.dTag(TAG, "巡航开关点击：" + mPtzStatus);
            if (mPtzStatus == 2) {
                startAutoStart(false);
            } else {
                if (mPtzStatus == 3) {
                    startAutoStart(true);
                }
                startAutoStart(true);
            }
        });

        // The sweep panel is a small wizard: tvSetOutLine goes to the left-boundary step,
        // tvSweepNext to the right-boundary step, tvSweepStart finishes, and the two back buttons
        // step back one page.
        mViewBinding.bottomLayoutPtz.tvSweepFinish.setOnClickListener(v -> showSweepSet(false));

        mViewBinding.bottomLayoutPtz.tvSetOutLine.setOnClickListener(v -> showSweepLeftOutLine());

        // The view moves to the right-boundary step before the online check, and the device
        // receives setSweepOutLine with false for this step.
        mViewBinding.bottomLayoutPtz.tvSweepNext.setOnClickListener(v -> {
            showSweepRightOutLine();
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            livePlayerViewModel.setSweepOutLine(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), false, null);
        });

        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setOnClickListener(v -> showSweepSet(true));

        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setOnClickListener(v -> showSweepLeftOutLine());

        // The panel closes before the online check, and the device receives setSweepOutLine with
        // true to finish the boundaries.
        mViewBinding.bottomLayoutPtz.tvSweepStart.setOnClickListener(v -> {
            showSweepSet(false);
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            livePlayerViewModel.setSweepOutLine(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), true, null);
        });

        // The three tracking checkboxes behave as one radio group. Tapping the checked box
        // re-checks it, and the chosen box clears the other two. This box sends human track 0 and
        // gun-ball mode 0. Local state and boxes change without waiting for the reply; the
        // callback only shows a success toast.
        mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //只处理用户手动点击
            if (buttonView.isPressed()) {
                LogUtils.dTag(TAG, "---------开关人形----------" + isChecked);
                if (mCommonDevice.getStatus() != 1) {
                    Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isChecked) {
                    mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked(true);
                }
                mViewModel.setHumanGunBallTrack(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), 0, 0, (b, o) -> {
                    if (b) {
                        ToastUtils.showShort(getString(R.string.ptz_preset_set_success));
                    }
                });
                mCommonDevice.setOpenHumanTrack(0);
                mCommonDevice.setGunballTrackMode(0);
                mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked(false);
                mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked(false);
            }
        });

        // Second mode of the group: sends human track 1 and gun-ball mode 1 and clears the other
        // two boxes.
        mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //只处理用户手动点击
            if (buttonView.isPressed()) {
                LogUtils.dTag(TAG, "---------开关人形----------" + isChecked);
                if (mCommonDevice.getStatus() != 1) {
                    Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isChecked) {
                    mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked(true);
                }
                mViewModel.setHumanGunBallTrack(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), 1, 1, (b, o) -> {
                    if (b) {
                        ToastUtils.showShort(getString(R.string.ptz_preset_set_success));
                    }
                });
                mCommonDevice.setOpenHumanTrack(1);
                mCommonDevice.setGunballTrackMode(1);
                mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked(false);
                mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked(false);
            }
        });

        // Third mode of the group: sends human track 1 with gun-ball mode 0 and clears the other
        // two boxes.
        mViewBinding.bottomLayoutPtz.cbBallGenZong.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //只处理用户手动点击
            if (buttonView.isPressed()) {
                LogUtils.dTag(TAG, "---------开关人形----------" + isChecked);
                if (mCommonDevice.getStatus() != 1) {
                    Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isChecked) {
                    mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked(true);
                }
                mViewModel.setHumanGunBallTrack(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), 1, 0, (b, o) -> {
                    if (b) {
                        ToastUtils.showShort(getString(R.string.ptz_preset_set_success));
                    }
                });
                mCommonDevice.setOpenHumanTrack(1);
                mCommonDevice.setGunballTrackMode(0);
                mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked(false);
                mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked(false);
            }
        });

        // Direction pad shown during the boundary steps of the sweep wizard, used to aim the
        // camera at each edge.
        mViewBinding.bottomLayoutPtz.directionViewSweep.setDirectionListener((directionH, directionV) -> {
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            livePlayerViewModel.sendDirection(mCommonDevice.getIotId(), panelDevice, directionH, directionV);
        });

        // Each tap sends one speed step for the running sweep; the toast only echoes the tap and
        // does not confirm the result.
        mViewBinding.bottomLayoutPtz.tvInSpeed.setOnClickListener(v -> {
            //线扫加速
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(GunBallActivity.this, "线扫速度+", Toast.LENGTH_SHORT).show();
            livePlayerViewModel.sweepUp(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), null);
        });

        mViewBinding.bottomLayoutPtz.tvDeSpeed.setOnClickListener(v -> {
            //线扫减速
            if (mCommonDevice.getStatus() != 1) {
                Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(GunBallActivity.this, "线扫速度-", Toast.LENGTH_SHORT).show();
            livePlayerViewModel.sweepDown(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), null);
        });

        mViewBinding.bottomLayoutPtz.tvPointRename.setOnClickListener(v -> renamePrePointName());

        // pos indexes mPrePointBeans. For a normal item, edit mode toggles its selection;
        // otherwise the camera is sent to that preset. For the adapter's button item (isBtn true),
        // addPrePoint runs unless edit mode is on.
        prePointAdapter.setOnItemClick((pos, isBtn) -> {
            if (!isBtn) {
                PrePointBean prePointBean = mPrePointBeans.get(pos);
                LogUtils.dTag("choice", "pointBean:" + prePointBean);
                if (mViewBinding.bottomLayoutPtz.llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                    boolean check = prePointBean.isCheck();
                    check = !check;
                    LogUtils.dTag("choice", "pointBean isCheck:" + check);
                    prePointBean.setCheck(check);
                    prePointAdapter.notifyDataSetChanged();
                } else {
                    realCallPrePoint(prePointBean.getIotId(), prePointBean.getPrePointValue());
                }
            } else {
                if (mViewBinding.bottomLayoutPtz.llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                    Toast.makeText(GunBallActivity.this, "当前处于预置点编辑状态，不能执行此操作！", Toast.LENGTH_SHORT).show();
                } else {
                    addPrePoint();
                }
            }
        });

        // Asks for confirmation before resetting the camera head; the online check happens only
        // after the user confirms.
        mViewBinding.bottomLayoutPtz.tvResetPtz.setOnClickListener(v -> {
            MessageDialog.show(GunBallActivity.this, "提醒", "是否恢复云台?", "确定", "取消")
                    .setOnOkButtonClickListener((baseDialog, v1) -> {
                        if (mCommonDevice.getStatus() != 1) {
                            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        livePlayerViewModel.resetPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), null);
                        return false;
                    });

        });

    }

    /**
     * Recomputed on every resume from the current screen width at 16:9; for example a width of
     * 1080 gives 1080*9/16f = 607.5, truncated to 607.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPortPlayWidth = (int) ScreenUtils.getScreenWidth(this);
        mPortPlayHeight = (int) (mPortPlayWidth * 9 / 16f);
    }

    /**
     * Toggles arming. monitoringMode -1 means unsupported; 1 sends cmd 0 and reports arming, while
     * any other value sends cmd 1 and reports disarming. For example, mode 0 sends cmd 1 and on
     * success stores 1. The stored mode changes only after a successful reply.
     */
    private void setMonitoringMode() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        int monitoringMode = mCommonDevice.getMonitoringMode();
        if (monitoringMode == -1) {
            Toast.makeText(GunBallActivity.this, "设备不支持", Toast.LENGTH_SHORT).show();
            return;
        }
        int cmd = 0;
        if (monitoringMode != 1) {
            cmd = 1;
        }
        // cmd is copied into an effectively final local so the callback can tell which toast and
        // stored mode apply.
        final int i = cmd;
        livePlayerViewModel.setMonitoringMode(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), cmd, (b, o) -> {
            if (b) {
                if (i == 0) {
                    Toast.makeText(GunBallActivity.this, "布防成功！", Toast.LENGTH_SHORT).show();
                    mCommonDevice.setMonitoringMode(0);
                } else {
                    Toast.makeText(GunBallActivity.this, "撤防成功！", Toast.LENGTH_SHORT).show();
                    mCommonDevice.setMonitoringMode(1);
                }
            } else {
                if (i == 0) {
                    Toast.makeText(GunBallActivity.this, "布防失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GunBallActivity.this, "撤防失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Seeded from the device's HFlip/VFlip in realLoadData and flipped locally on each toggle.
     */
    private boolean isHorizontalDirection,isVerticalDirection;
    /**
     * Sends HFlip 1 when currently off and 0 when on, always with VFlip 0. The flag flips right
     * after the send is started, whatever the reply turns out to be.
     */
    private void setHorizontalDirectionMirror() {
        if (lightConfigResponse != null) {
            if (isHorizontalDirection) {
                //关闭
                changeVideoDirection(0, 0);
            } else {
                //开启
                changeVideoDirection(1, 0);
            }
            isHorizontalDirection = !isHorizontalDirection;
        }
    }

    /**
     * Builds a Capture element with both flip values and sends it as SYSTEM_CONFIG_SET_MESSAGE. It
     * requires status 1 and an initialized panelDevice and returns silently otherwise. The message
     * is encoded as GB2312; if that charset is unavailable, the error toast is shown.
     */
    private void changeVideoDirection(int HFlip, int VFlip) {
        if (mCommonDevice.getStatus() != 1){
            return;
        }
        if (panelDevice == null || !panelDevice.isInit())return;

        String reqXml = "<Capture HFlip=\"" + HFlip + "\" VFlip=\"" + VFlip + "\"/>";
        LogUtils.dTag("xtm","====reqXml:"+reqXml);
        int msgCode = Defines.CMD_SET_MEDIA_VIDEO_CAPTURE;
        String msgType="SYSTEM_CONFIG_SET_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),msgType, msgCode, reqXml);
        LogUtils.dTag("xtm","send messagesBody:"+messages);
        try {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), msgCode, (b, o) -> {
                if (b){
                    Toast.makeText(GunBallActivity.this,"设置成功！",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(GunBallActivity.this,"设置出错！",Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Toast.makeText(GunBallActivity.this,"设置出错！",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors setHorizontalDirectionMirror for the vertical axis, always sending HFlip 0.
     */
    private void setVerticalDirectionMirror() {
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
     * Opens the device info screen; both branches of the isNVR check go to DeviceInfoSetActivity
     * with the same device.
     */
    private void updateDevice() {
        if (mCommonDevice.isNVR()) {
            DeviceInfoSetActivity.startActivity(this, mCommonDevice);
        } else {
            DeviceInfoSetActivity.startActivity(this, mCommonDevice);
        }
    }

    /**
     * Shows either the normal preset menu bar or the edit bar; both stay INVISIBLE rather than
     * GONE, so they keep their space. Entering edit mode flags every preset, and leaving it also
     * clears every selection.
     */
    private void showPointEditMenuBar(boolean isVisible) {
        mViewBinding.bottomLayoutPtz.llPrePointMenuBar.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.bottomLayoutPtz.llPointEditMenuBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        ArrayList<PrePointBean> dataSet = mPrePointBeans;
        if (isVisible) {
            for (int i = 0; i < dataSet.size(); i++) {
                PrePointBean prePointBean = dataSet.get(i);
                prePointBean.setEditMode(true);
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
     * Needs exactly one selected preset. It is marked home and any other home flag is cleared
     * locally before the user picks a time, so the flags change even if the menu is dismissed. The
     * chosen option is passed as its string, for example index 2 sends "30".
     */
    private void setHomePoint() {
        ArrayList<PrePointBean> dataSet = mPrePointBeans;
        ArrayList<PrePointBean> selectDataList = getSelectDeletePrePoints();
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
            String[] homeTimes = {"10", "20", "30", "40", "50", "60"};
            BottomMenu.show(this, "设置看守位时间", homeTimes, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    livePlayerViewModel.setHomePoint(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                            prePointBean, homeTimes[index]);
                }
            });
        } else if (selectDataList.size() == 0) {
            Toast.makeText(GunBallActivity.this, "请选择一个预置点！", Toast.LENGTH_SHORT).show();
        } else if (selectDataList.size() > 1) {
            Toast.makeText(GunBallActivity.this, "只能选择一个预置点作为看守位！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a request to clear the home point; it does not read the selection or change local
     * flags.
     */
    private void deleteHomePoint() {
        livePlayerViewModel.deleteHomePoint(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
    }

    /**
     * Captured when delete is tapped, so the confirm dialog acts on the selection as it was at
     * that moment.
     */
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private void deleteChoicePrePoint() {
        selectDeletePrePoints = getSelectDeletePrePoints();
        if (selectDeletePrePoints.size() == 0) {
            Toast.makeText(GunBallActivity.this, "请选择要删除的预置点", Toast.LENGTH_SHORT).show();
            return;
        }
        MessageDialog.show(GunBallActivity.this, "提示", "是否删除该预置点？", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    // For each selected preset, its stored picture is deleted locally, then a
                    // delete request is sent with its index and the total, for example 0 of 2 and
                    // then 1 of 2.
                    for (int i = 0; i < selectDeletePrePoints.size(); i++) {
                        PrePointBean prePointBean = selectDeletePrePoints.get(i);
                        FileUtils.delete(prePointBean.getPicPath());
                        livePlayerViewModel.deletePrePoint(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                                prePointBean, i, selectDeletePrePoints.size());
                    }
                    baseDialog.doDismiss();
                    return false;
                })
                .setOnCancelButtonClickListener(((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    return false;
                }));
    }

    /**
     * Starts or stops sweep behind a wait dialog. Success updates the sweep toggle and sets
     * mPtzStatus to 3 on open or 0 on close, also unchecking cruise when opening. Failure casts o
     * to AError and only logs it. Either way the dialog closes 2 s after the reply.
     */
    private void openSweep(boolean open) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        WaitDialog.show(GunBallActivity.this, "");
        livePlayerViewModel.openSweep(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                open, (b, o) -> {
                    LogUtils.dTag(TAG, "success:" + b + ",data:" + o);
                    if (!b) {
                        AError error = (AError) o;
                        LogUtils.dTag(TAG, "error:" + error.getMsg());
                    } else {
                        mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(open);
                        if (open) {
                            mPtzStatus = 3;
                            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
                        } else {
                            mPtzStatus = 0;
                        }
                    }
                    new Handler().postDelayed(() -> WaitDialog.dismiss(),2000);
                });
    }

    /**
     * Cruise counterpart of openSweep. Success sets mPtzStatus to 2 on open or 0 on close and
     * unchecks sweep when opening.
     */
    private void startAutoStart(boolean isOpen) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        WaitDialog.show(GunBallActivity.this, "");
        livePlayerViewModel.setAutoSweep(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                isOpen, null, (b, o) -> {
                    LogUtils.dTag(TAG, "success:" + b + ",data:" + o);
                    if (!b) {
                        AError error = (AError) o;
                        LogUtils.dTag(TAG, "error:" + error.getMsg());
                    } else {
                        mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(isOpen);
                        if (isOpen) {
                            mPtzStatus = 2;
                            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
                        } else {
                            mPtzStatus = 0;
                        }
                    }
                    new Handler().postDelayed(() -> WaitDialog.dismiss(),2000);
                });
    }

    /**
     * Second wizard page: the right-boundary tip, the direction pad, a back button to the
     * left-boundary page and the start button.
     */
    private void showSweepRightOutLine() {
        mViewBinding.bottomLayoutPtz.tvSweepTips.setText("2.设置扫描点右边界");
        mViewBinding.bottomLayoutPtz.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.directionViewSweep.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(View.VISIBLE);
    }

    /**
     * First wizard page: the left-boundary tip, the direction pad, a back button to the sweep
     * panel and the next button.
     */
    private void showSweepLeftOutLine() {
        mViewBinding.bottomLayoutPtz.tvSweepTips.setText("1.设置扫描点左边界");
        mViewBinding.bottomLayoutPtz.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.directionViewSweep.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(View.GONE);
    }

    /**
     * Opening shows the sweep panel with its speed controls and hides the preset tab bar, add
     * button and preset grid, and clears the cruise toggle. Closing restores those three and hides
     * the sweep panel.
     */
    private void showSweepSet(boolean isSet) {
        if (isSet) {
            mViewBinding.bottomLayoutPtz.tvSweepTips.setText("正在扫描...");
            mViewBinding.bottomLayoutPtz.clSweepLayout.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.llSweepSpeed.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.tvSetOutLine.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.tvSweepFinish.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.directionViewSweep.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(View.GONE);

            mViewBinding.bottomLayoutPtz.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.GONE);

            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
        } else {
            mViewBinding.bottomLayoutPtz.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.VISIBLE);

            mViewBinding.bottomLayoutPtz.clSweepLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the presets checked in edit mode, in list order. Despite the name, the home-point
     * and rename actions use it too.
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
     * Renames only when exactly one preset is selected. The new name is written into the bean
     * before the request is sent, so the grid shows it even before the device answers. Empty input
     * shows a tip instead.
     */
    private void renamePrePointName() {
        ArrayList<PrePointBean> selectPrePoints = getSelectDeletePrePoints();
        if (selectPrePoints.size() != 1) {
            Toast.makeText(GunBallActivity.this, "请选择一个预置点", Toast.LENGTH_SHORT).show();
            return;
        }
        PrePointBean prePointBean = selectPrePoints.get(0);
        InputDialog inputDialog = InputDialog.show(GunBallActivity.this, "预置点重命名", "", "确定", "取消");
        inputDialog.setInputText(prePointBean.getName())
                .setHintText("请输入新的名称")
                .setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtil.showShort(getString(R.string.ptz_preset_call_tip));
                    } else {
                        try {
                            prePointBean.setName(inputStr);
                            livePlayerViewModel.reNamePrePointName(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                                    prePointBean);
                        } catch (Exception e) {
                            ToastUtil.showShort("预置点重命名异常：" + e.getLocalizedMessage());
                        }
                    }
                    return false;
                });
    }

    /**
     * Exceptions thrown by the call are caught and logged, so a failed move never crashes a tap.
     */
    private void realCallPrePoint(String IotId, int preset_num) {
        try {
            livePlayerViewModel.callPrePoint(IotId, GlobalVariable.sPanelDeviceMap.get(IotId), preset_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A checked box sends 1 and an unchecked box sends 0. mCommonDevice is updated only after a
     * successful reply; failures are silent.
     */
    private void setLensCover(boolean isChecked) {
        //开启，关闭操作  0 开启镜头 1 关闭
        int cmdValue = 0;
        if (isChecked) {
            //关闭
            cmdValue = 1;
        } else {
            //开启
            cmdValue = 0;
        }

        final int finalCmdValue = cmdValue;
        livePlayerViewModel.setLensCover(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                cmdValue, (b, o) -> {
                    if (b) {
                        LogUtils.dTag(TAG,"setLensCover cmdValue:"+ finalCmdValue);
                        if (finalCmdValue == 1) {
                            mCommonDevice.setLensCover(1);
                            Toast.makeText(GunBallActivity.this, "设置遮挡成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            mCommonDevice.setLensCover(0);
                            Toast.makeText(GunBallActivity.this, "取消遮挡成功！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Adds a preset at the camera's current position. At most 16 are allowed. If cruise or sweep
     * is running, the user is asked to stop it and the method returns, so adding needs a second
     * tap once the stop has finished. The name dialog defaults to 预置点.
     */
    private void addPrePoint() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(GunBallActivity.this, "设备不在线！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPrePointBeans.size() >= 16) {
            Toast.makeText(GunBallActivity.this, "最多只能添加16个预置点,请先删除部分预置点后重试！", Toast.LENGTH_SHORT).show();
        } else {
            if (mPtzStatus != 0){
                String tip = "轨迹";
                if (mPtzStatus == 2){
                    tip = "巡航";
                }else if (mPtzStatus == 3){
                    tip = "线扫";
                }
                MessageDialog.show(GunBallActivity.this, "提示", "现在正在"+tip+",请先停止"+tip+"后才能添加预置点，确认停止？", "确认", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                if (mPtzStatus == 2){
                                    startAutoStart(false);
                                }else if (mPtzStatus == 3){
                                    openSweep(false);
                                }
                                return false;
                            }
                        })
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                return false;
                            }
                        });
                return;
            }
            InputDialog inputDialog = InputDialog.show(GunBallActivity.this, "添加预置点", "请输入预置点名称", "确定", "取消");
            inputDialog.setInputText("预置点")
                    .setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
                        try {
                            if (TextUtils.isEmpty(inputStr)) {
                                ToastUtil.showShort("预置点名称不能为空");
                            } else {
                                //取1-16中第一个未被使用的预置点编号
                                int getPrePointValue = 0;
                                if (mPrePointBeans.size() == 0) {
                                    getPrePointValue = 1;
                                } else {
                                    // Logs which numbers are taken; it does not affect the choice
                                    // below.
                                    for (int j = 0; j < mPrePointBeans.size(); j++) {
                                        PrePointBean temp = mPrePointBeans.get(j);
                                        LogUtils.dTag(LivePlayerViewModel.class.getSimpleName(), "被用的预置点：" + temp.getPrePointValue());
                                    }

                                    for (int j = 1; j <= 16; j++) {
                                        boolean isUsing = false;
                                        for (int k = 0; k < mPrePointBeans.size(); k++) {
                                            PrePointBean temp = mPrePointBeans.get(k);
                                            int prePointValue = temp.getPrePointValue();
                                            if (j == prePointValue) {
                                                isUsing = true;
                                            }
                                        }
                                        if (isUsing) {
                                            continue;
                                        } else {
                                            getPrePointValue = j;
                                            break;
                                        }
                                    }
                                }
                                if (getPrePointValue != 0) {
                                    try {
                                        PrePointBean prePointBean = new PrePointBean();
                                        prePointBean.setPrePointValue(getPrePointValue);
                                        prePointBean.setName(inputStr);
                                        livePlayerViewModel.setPrePoint(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), prePointBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(GunBallActivity.this, "无可用预置位", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.showShort("预置点添加异常：" + e.getLocalizedMessage());
                        }

                        return false;
                    });
        }
    }

    /**
     * Sends a scare-off command after confirmation, but only for online devices whose cached
     * capability string contains FUNCTION_SCARE_OFF. If panelDevice is not initialized, it is
     * initialized first and the same message is sent from the init callback. A success dialog
     * appears only when the device acknowledges.
     */
    private void sendAlarmWarning() {
        if (mCommonDevice.getStatus() != 1){
            return;
        }
        String extraCapabilities = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
        if (TextUtils.isEmpty(extraCapabilities) || !extraCapabilities.contains(AbilityConfig.FUNCTION_SCARE_OFF)){
            Toast.makeText(this, "该设备暂无驱赶功能！", Toast.LENGTH_SHORT).show();
            return;
        }
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.send_drive_cmd),
                getString(R.string.ok),
                (dialog, which) -> {
                    //发送驱赶指令
                    try {
                        if (panelDevice == null){
                            panelDevice = new PanelDevice(mCommonDevice.getIotId());
                            GlobalVariable.sPanelDeviceMap.put(mCommonDevice.getIotId(),panelDevice);
                        }
                        if (panelDevice.isInit()){
                            String reqXml = new NetSDK_ScareOff(1,1,1).toXmlString();
                            LogUtils.dTag(TAG, "reqXml:" + reqXml);
                            int msgCode = Defines.CMD_MSG_SCARE_OFF;
                            String msgType = "SYSTEM_CONTROL_MESSAGE";
                            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                            LogUtils.dTag(TAG, "messages:" + messages);
                            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (b, o) -> {
                                if (b){
                                    TipDialogs.showNormalInfoDialog(GunBallActivity.this,getString(R.string.tip),getString(R.string.scare_finished));
                                }
                            });
                        }else {
                            panelDevice.init(this, (b, o) -> {
                                if (b){
                                    String reqXml = new NetSDK_ScareOff(1,1,1).toXmlString();
                                    LogUtils.dTag(TAG, "reqXml:" + reqXml);
                                    int msgCode = Defines.CMD_MSG_SCARE_OFF;
                                    String msgType = "SYSTEM_CONTROL_MESSAGE";
                                    String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                                    LogUtils.dTag(TAG, "messages:" + messages);
                                    PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (b1, o1) -> {
                                        if (b1){
                                            TipDialogs.showNormalInfoDialog(GunBallActivity.this,getString(R.string.tip),getString(R.string.scare_finished));
                                        }
                                    });
                                }
                            });
                        }
                    }catch (Exception e){
                        try {
                            e.printStackTrace();
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                },
                getString(R.string.cancel));
    }

    /**
     * Asks for storage permission and then starts recording each stream to its own new file path.
     * It switches both record icons and shows the running timer. If the folder cannot be created,
     * recording stays off and the timer is hidden.
     */
    private void startRecord() {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request((permissions, all) -> {
                    if (all) {
                        if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
                            mViewBinding.bottomLayoutHome.ivRecord.setImageLevel(1);
                            mViewBinding.ivRecord2.setImageLevel(1);
                            recordVideoPath1 = DCIM_Util.getNowVideoFilePath();
                            recordVideoPath2 = DCIM_Util.getNowVideoFilePath();
                            mViewBinding.gunBallPlayerView1.getPlayer().startRecordingContent(recordVideoPath1);
                            mViewBinding.gunBallPlayerView2.getPlayer().startRecordingContent(recordVideoPath2);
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
                        //提示框，需要存储权限
                        TipDialogs.showQuestionDialog(this, "温馨提示", "此次操作需要文件访问权限！"
                                , "去开启",
                                (dialog, which) -> {
                                    Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri
                                            .fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }, "取消", (dialog, which) -> {
                                    //取消
                                    dialog.dismiss();
                                    ToastUtil.showShort("需要内存卡权限！");
                                });
                    }
                });
    }

    /**
     * Stops both recordings, resets the icons and timer, clears isRecording and copies each
     * recorded file into the album. onStop also calls it, so leaving the screen ends an active
     * recording.
     */
    private void stopRecord() {
        mViewBinding.gunBallPlayerView1.getPlayer().stopRecordingContent();
        mViewBinding.gunBallPlayerView2.getPlayer().stopRecordingContent();
        mViewBinding.bottomLayoutHome.ivRecord.setImageLevel(0);
        mViewBinding.ivRecord2.setImageLevel(0);
        ToastUtil.showShort("录制视频结束,请在主页-存储中查看");
        sendBroadcast(new Intent("media_change_action"));
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        isRecording = false;
        if (!TextUtils.isEmpty(recordVideoPath1)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath1);
        }
        if (!TextUtils.isEmpty(recordVideoPath2)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath2);
        }
    }

    /**
     * Hides all four bottom panels; callers show the one they need afterwards.
     */
    private void hideBottomLayoutAllLayout() {
        mViewBinding.bottomLayoutHome.getRoot().setVisibility(View.GONE);
        mViewBinding.bottomLayoutTalk.getRoot().setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.getRoot().setVisibility(View.GONE);
        mViewBinding.bottomLayoutSet.getRoot().setVisibility(View.GONE);
    }

    /**
     * Rebuilds the layout for the new orientation. In landscape the small player is chosen from
     * the widths of the last completed layout. In portrait both players share the screen width, so
     * the comparison is false and player 2, which initLandLayoutView made the quarter-size inset,
     * is picked.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);
            initPortLayoutView();
            canDragGunBallPlayerView = null;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            initLandLayoutView();
            canDragGunBallPlayerView = mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth() ? mViewBinding.gunBallPlayerView1 : mViewBinding.gunBallPlayerView2;
        }
    }

    /**
     * In landscape, back rotates to portrait instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    /**
     * Replaces every child of clRootView. Player 1 fills the screen and player 2 becomes an inset
     * a quarter of the screen on each side, for example 585x270 on a 2340x1080 screen, placed just
     * under the toolbar. The floating controls are added on top, and 3D positioning is switched
     * off.
     */
    private void initLandLayoutView() {
        //全屏界面
        ConstraintLayout clRootView = mViewBinding.clRootView;
        clRootView.removeAllViews();
        int playWidth = (int) ScreenUtils.getScreenWidth(this);
        int playHeight = (int) ScreenUtils.getScreenHeight(this);

        ConstraintLayout.LayoutParams lpPlayer1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpPlayer1.topToTop = clRootView.getId();
        lpPlayer1.leftToLeft = clRootView.getId();
        lpPlayer1.rightToRight = clRootView.getId();
        lpPlayer1.bottomToBottom = clRootView.getId();
        mViewBinding.gunBallPlayerView1.setLayoutParams(lpPlayer1);
        clRootView.addView(mViewBinding.gunBallPlayerView1);

        ConstraintLayout.LayoutParams lpPlayer2 = new ConstraintLayout.LayoutParams(playWidth / 4, playHeight / 4);
        lpPlayer2.topToTop = mViewBinding.gunBallPlayerView1.getId();
        lpPlayer2.leftToLeft = clRootView.getId();
        // The toolbar height is read from its last layout, in pixels, plus a fixed 10 px gap.
        lpPlayer2.topMargin = mViewBinding.toolbar.getHeight() + 10;
        mViewBinding.gunBallPlayerView2.setLayoutParams(lpPlayer2);
        clRootView.addView(mViewBinding.gunBallPlayerView2);

        addOpLayoutView(clRootView);

        showOpBar();

        //ptz在全屏状态下不显示
        mViewBinding.gunBallPlayerView2.getIvPtzLocation().setOnTouchListener(null);
        mViewBinding.gunBallPlayerView2.getLlPtzLocation().setVisibility(View.GONE);
    }

    /**
     * Replaces every child of clRootView with the toolbar, two full-width 16:9 players stacked
     * under it, the four bottom panels and the record timer. Each bottom panel has height 0 with
     * top and bottom constraints, so it fills the space left below player 2. The talk, PTZ and set
     * panels start hidden, while the home panel keeps its current visibility.
     */
    private void initPortLayoutView() {
        ConstraintLayout clRootView = mViewBinding.clRootView;
        clRootView.removeAllViews();
        showTitleBar();
        ConstraintLayout.LayoutParams lpToolbar = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpToolbar.topToTop = clRootView.getId();
        lpToolbar.leftToLeft = clRootView.getId();
        lpToolbar.rightToRight = clRootView.getId();
        mViewBinding.toolbar.setLayoutParams(lpToolbar);
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        clRootView.addView(mViewBinding.toolbar);

        int playWidth = (int) ScreenUtils.getScreenWidth(this);
        int playHeight = (int) (playWidth * 9 / 16f);
        ConstraintLayout.LayoutParams lpPlayer1 = new ConstraintLayout.LayoutParams(playWidth, playHeight);
        lpPlayer1.topToBottom = mViewBinding.toolbar.getId();
        lpPlayer1.leftToLeft = clRootView.getId();
        lpPlayer1.rightToRight = clRootView.getId();
        mViewBinding.gunBallPlayerView1.setLayoutParams(lpPlayer1);
        clRootView.addView(mViewBinding.gunBallPlayerView1);

        ConstraintLayout.LayoutParams lpPlayer2 = new ConstraintLayout.LayoutParams(playWidth, playHeight);
        lpPlayer2.topToBottom = mViewBinding.gunBallPlayerView1.getId();
        lpPlayer2.leftToLeft = clRootView.getId();
        lpPlayer2.rightToRight = clRootView.getId();
        mViewBinding.gunBallPlayerView2.setLayoutParams(lpPlayer2);
        clRootView.addView(mViewBinding.gunBallPlayerView2);

        ConstraintLayout.LayoutParams lpHome = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lpHome.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        lpHome.leftToLeft = clRootView.getId();
        lpHome.rightToRight = clRootView.getId();
        lpHome.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutHome.getRoot().setLayoutParams(lpHome);
        clRootView.addView(mViewBinding.bottomLayoutHome.getRoot());

        ConstraintLayout.LayoutParams lpVideoControlTalk = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lpVideoControlTalk.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        lpVideoControlTalk.leftToLeft = clRootView.getId();
        lpVideoControlTalk.rightToRight = clRootView.getId();
        lpVideoControlTalk.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutTalk.getRoot().setLayoutParams(lpVideoControlTalk);
        clRootView.addView(mViewBinding.bottomLayoutTalk.getRoot());
        mViewBinding.bottomLayoutTalk.getRoot().setVisibility(View.GONE);

        ConstraintLayout.LayoutParams lpVideoControlCloud = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lpVideoControlCloud.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        lpVideoControlCloud.leftToLeft = clRootView.getId();
        lpVideoControlCloud.rightToRight = clRootView.getId();
        lpVideoControlCloud.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutPtz.getRoot().setLayoutParams(lpVideoControlCloud);
        clRootView.addView(mViewBinding.bottomLayoutPtz.getRoot());
        mViewBinding.bottomLayoutPtz.getRoot().setVisibility(View.GONE);

        ConstraintLayout.LayoutParams lpVideoControlSet = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lpVideoControlSet.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        lpVideoControlSet.leftToLeft = clRootView.getId();
        lpVideoControlSet.rightToRight = clRootView.getId();
        lpVideoControlSet.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutSet.getRoot().setLayoutParams(lpVideoControlSet);
        clRootView.addView(mViewBinding.bottomLayoutSet.getRoot());
        mViewBinding.bottomLayoutSet.getRoot().setVisibility(View.GONE);

        ConstraintLayout.LayoutParams lpRecord = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpRecord.topToTop = mViewBinding.gunBallPlayerView1.getId();
        lpRecord.rightToRight = mViewBinding.gunBallPlayerView1.getId();
        mViewBinding.recordTimerView.setLayoutParams(lpRecord);
        clRootView.addView(mViewBinding.recordTimerView);
        // The timer is re-added on every rebuild, so its visibility is restored from isRecording.
        mViewBinding.recordTimerView.setVisibility(isRecording ? View.VISIBLE : View.GONE);

        //设置ptz操作范围
        mViewBinding.gunBallPlayerView2.getIvPtzLocation().setOnTouchListener(m3DTouchListener);
        mViewBinding.gunBallPlayerView2.getLlPtzLocation().setVisibility(View.VISIBLE);
    }

    /**
     * Cancels any pending auto-hide before showing the toolbar, so a hide scheduled in landscape
     * cannot hide it in portrait.
     */
    private void showTitleBar() {
        showOpBarHandler.removeCallbacksAndMessages(null);
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
    }


    /**
     * A single intercom session for the screen, created in initLiveTalk, started by startSpeech,
     * stopped by stopSpeech and onStop, and released in onDestroy.
     */
    LVLiveIntercom liveIntercom;
    /**
     * Binds each player to one channel, but only when the device lists exactly two channels; with
     * any other count neither player is set up. In landscape a tap on the full-size player toggles
     * the floating controls, and a tap on the inset makes it the full-size one.
     */
    private void playLive() {
        initLiveTalk();

        ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();

        if (channelList != null && channelList.size() == 2) {
            ArrayList<CommonDevice> firstArray = new ArrayList<>();
            firstArray.add(channelList.get(0));
            mViewBinding.gunBallPlayerView1.setCurrentDevice(this, mCommonDevice, firstArray, 0, new GunBallPlayerView.IGestureDetectListener() {
                @Override
                public void click(int i) {
                    if (isFullScreen) {
                        if (mViewBinding.gunBallPlayerView1.getWidth() > mViewBinding.gunBallPlayerView2.getWidth()) {
                            //代表现在全屏显示
                            switchOpBar();
                        } else {
                            //显示大屏
                            switchPlayerBiggerLayout(true);
                        }
                    }
                }

                @Override
                public void doubleClick(int i, float v) {

                }
            });

            ArrayList<CommonDevice> secondArray = new ArrayList<>();
            secondArray.add(channelList.get(1));
            mViewBinding.gunBallPlayerView2.setCurrentDevice(this, mCommonDevice, secondArray, 0,
                    new GunBallPlayerView.IGestureDetectListener() {
                        @Override
                        public void click(int i) {
                            if (isFullScreen) {
                                if (mViewBinding.gunBallPlayerView2.getWidth() > mViewBinding.gunBallPlayerView1.getWidth()) {
                                    //代表现在全屏显示
                                    switchOpBar();
                                } else {
                                    //显示大屏
                                    switchPlayerBiggerLayout(false);
                                }
                            }
                        }

                        @Override
                        public void doubleClick(int i, float v) {

                        }
                    });

        }
    }

    /**
     * Holds the pending auto-hide of the floating controls; showTitleBar and switchOpBar clear it
     * before acting.
     */
    private Handler showOpBarHandler = new Handler();

    /**
     * Creates the intercom with mono 8 kHz G.711A parameters in half-duplex mode. The external
     * voice-change hook replaces captured audio with silence while the talk button is not held, so
     * the session can stay open while only held periods carry voice.
     */
    private void initLiveTalk() {
        liveIntercom = new LVLiveIntercom(getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        liveIntercom.setGainLevel(-1);
        liveIntercom.setLiveIntercomMode(LVLiveIntercomMode.HalfDuplexTalk);
        liveIntercom.setLiveIntercomListener(ilvLiveIntercomListener);
        liveIntercom.setUseExternalVoiceChange(true, new ILVLiveIntercomVoiceChangeListener() {
            @Override
            public boolean onAudioData(byte[] bytes, int i) {
                if (!isTalkBtnDown) {
                    Arrays.fill(bytes, (byte) 0);
                }
                return true;
            }
        });
        // Keeps the volume bar in step with the -1 gain level set above.
        mViewBinding.bottomLayoutTalk.sbVoice.setProgress(-1);

        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText("按下对讲");
    }

    /**
     * Shows or hides the floating controls. When showing, they hide again after 5 s unless another
     * tap resets the timer.
     */
    private void switchOpBar() {
        showOpBarHandler.removeCallbacksAndMessages(null);
        if (mViewBinding.toolbar.getVisibility() == View.VISIBLE) {
            //隐藏
            hideOpBar();
        } else {
            //显示
            showOpBar();
            showOpBarHandler.postDelayed(() -> hideOpBar(), 5_000);
        }
    }

    /**
     * Makes the toolbar, the full-screen direction pad, the landscape button column and the zoom
     * control visible; only switchOpBar schedules them to hide again.
     */
    private void showOpBar() {
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
        mViewBinding.directionViewScreenFull.setVisibility(View.VISIBLE);
        mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
        mViewBinding.zoomView.setVisibility(View.VISIBLE);
    }

    private void hideOpBar() {
        mViewBinding.toolbar.setVisibility(View.GONE);
        mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
        mViewBinding.llVideoControl2.setVisibility(View.GONE);
        mViewBinding.zoomView.setVisibility(View.GONE);
    }

    /**
     * Landscape swap: the tapped player fills clRootView and the other becomes a quarter-size
     * inset with a fixed 160 px top margin. The draggable view is chosen in a posted runnable,
     * after the new layout has run, so the widths compared are the new ones.
     */
    private void switchPlayerBiggerLayout(boolean is1Bigger) {
        ConstraintLayout clRootView = mViewBinding.clRootView;
        clRootView.removeAllViews();
        int playWidth = (int) ScreenUtils.getScreenWidth(this);
        int playHeight = (int) ScreenUtils.getScreenHeight(this);

        if (is1Bigger) {
            ConstraintLayout.LayoutParams lpPlayer1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lpPlayer1.topToTop = clRootView.getId();
            lpPlayer1.leftToLeft = clRootView.getId();
            lpPlayer1.rightToRight = clRootView.getId();
            lpPlayer1.bottomToBottom = clRootView.getId();
            mViewBinding.gunBallPlayerView1.setLayoutParams(lpPlayer1);
            clRootView.addView(mViewBinding.gunBallPlayerView1);

            ConstraintLayout.LayoutParams lpPlayer2 = new ConstraintLayout.LayoutParams(playWidth / 4, playHeight / 4);
            lpPlayer2.topToTop = clRootView.getId();
            lpPlayer2.leftToLeft = clRootView.getId();
            lpPlayer2.topMargin = 160;
            mViewBinding.gunBallPlayerView2.setLayoutParams(lpPlayer2);
            clRootView.addView(mViewBinding.gunBallPlayerView2);
        } else {
            ConstraintLayout.LayoutParams lpPlayer2 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lpPlayer2.topToTop = clRootView.getId();
            lpPlayer2.leftToLeft = clRootView.getId();
            lpPlayer2.rightToRight = clRootView.getId();
            lpPlayer2.bottomToBottom = clRootView.getId();
            mViewBinding.gunBallPlayerView2.setLayoutParams(lpPlayer2);
            clRootView.addView(mViewBinding.gunBallPlayerView2);

            ConstraintLayout.LayoutParams lpPlayer1 = new ConstraintLayout.LayoutParams(playWidth / 4, playHeight / 4);
            lpPlayer1.topToTop = clRootView.getId();
            lpPlayer1.leftToLeft = clRootView.getId();
            lpPlayer1.topMargin = 160;
            mViewBinding.gunBallPlayerView1.setLayoutParams(lpPlayer1);
            clRootView.addView(mViewBinding.gunBallPlayerView1);
        }

        addOpLayoutView(clRootView);

        mViewBinding.gunBallPlayerView1.post(() -> {
            canDragGunBallPlayerView = mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth() ? mViewBinding.gunBallPlayerView1 : mViewBinding.gunBallPlayerView2;
        });
    }

    /**
     * Adds the landscape overlay. The toolbar gets a translucent background and white icon, the
     * direction pad sits 45 dp from the bottom-left corner at 160 dp square, the timer goes
     * top-right, the button column runs down the right edge, and the zoom control sits to its
     * left.
     */
    private void addOpLayoutView(ConstraintLayout clRootView) {
        ConstraintLayout.LayoutParams lpToolbar = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpToolbar.topToTop = clRootView.getId();
        lpToolbar.leftToLeft = clRootView.getId();
        lpToolbar.rightToRight = clRootView.getId();
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.toolbar.setLayoutParams(lpToolbar);
        clRootView.addView(mViewBinding.toolbar);

        ConstraintLayout.LayoutParams lpPtzDirection = new ConstraintLayout.LayoutParams(ScreenUtils.dpToPx(this, 160), ScreenUtils.dpToPx(this, 160));
        lpPtzDirection.leftToLeft = clRootView.getId();
        lpPtzDirection.bottomToBottom = clRootView.getId();
        lpPtzDirection.leftMargin = ScreenUtils.dpToPx(this, 45);
        lpPtzDirection.bottomMargin = ScreenUtils.dpToPx(this, 45);
        mViewBinding.directionViewScreenFull.setLayoutParams(lpPtzDirection);
        clRootView.addView(mViewBinding.directionViewScreenFull);

        ConstraintLayout.LayoutParams lpRecord = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpRecord.topToTop = clRootView.getId();
        lpRecord.rightToRight = clRootView.getId();
        mViewBinding.recordTimerView.setLayoutParams(lpRecord);
        clRootView.addView(mViewBinding.recordTimerView);
        mViewBinding.recordTimerView.setVisibility(isRecording ? View.VISIBLE : View.GONE);

        ConstraintLayout.LayoutParams lpVideoControl = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpVideoControl.rightToRight = clRootView.getId();
        lpVideoControl.rightMargin = ScreenUtils.dpToPx(this, 16);
        lpVideoControl.topMargin = ScreenUtils.dpToPx(this, 16);
        lpVideoControl.bottomMargin = ScreenUtils.dpToPx(this, 16);
        mViewBinding.llVideoControl2.setLayoutParams(lpVideoControl);
        clRootView.addView(mViewBinding.llVideoControl2);

        ConstraintLayout.LayoutParams lpZoom = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpZoom.bottomToBottom = mViewBinding.llVideoControl2.getId();
        lpZoom.rightToLeft = mViewBinding.llVideoControl2.getId();
        lpZoom.rightMargin = ScreenUtils.dpToPx(this, 15);
        mViewBinding.zoomView.setLayoutParams(lpZoom);
        clRootView.addView(mViewBinding.zoomView);

    }

    /**
     * Every switch first hides all panels, ends talk mode, restores the saved mute state and stops
     * the intercom. Only the speech panel then sets isTalkState and starts talking again.
     */
    private void showBottomLayoutView(SET_VIEW_TYPE view_type) {
        hideBottomLayoutAllLayout();
        isTalkState = false;
        showPlayerMuteState();
        unInitSpeech();
        switch (view_type) {
            case HOME:
                mViewBinding.bottomLayoutHome.getRoot().setVisibility(View.VISIBLE);
                break;
            case SPEECH:
                isTalkState = true;
                initSpeech();
                mViewBinding.bottomLayoutTalk.getRoot().setVisibility(View.VISIBLE);
                break;
            case CLOUD:
                mViewBinding.bottomLayoutPtz.getRoot().setVisibility(View.VISIBLE);
                break;
            case SET:
                mViewBinding.bottomLayoutSet.getRoot().setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * isMute 2 means muted; any other value unmutes. Only player 1 is changed here, while the
     * icons on both bars are updated.
     */
    private void showPlayerMuteState() {
        if (mCommonDevice.getIsMute() == 2) {
            //关闭
            mutePlayer();
        } else {
            //打开
            unMutePlayer();
        }
    }

    /**
     * Unmutes player 1 so the device's audio can be heard, then starts the intercom once
     * microphone permission is present, requesting it if needed and pointing to app settings if it
     * is refused.
     */
    private void initSpeech() {
        unMutePlayer();
        boolean recordPermission = PermissionTool.checkAppPermission(this, Manifest.permission.RECORD_AUDIO, getPackageName());
        if (!recordPermission) {
            XXPermissions.with(this)
                    .permission(Permission.RECORD_AUDIO)
                    .request((permissions, all) -> {
                        if (all) {
                            //权限请求成功
                            startSpeech();
                        } else {
                            //提示框，需要录音权限
                            TipDialogs.showQuestionDialog(this, "温馨提示", "需要录音权限！"
                                    , "去开启",
                                    (dialog, which) -> {
                                        Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri
                                                .fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }, "取消", (dialog, which) -> {
                                        //取消
                                        dialog.dismiss();
                                        ToastUtil.showShort("需要录音权限！");
                                    });
                        }
                    });
        } else {
            startSpeech();
        }
    }

    /**
     * Leaving the talk panel always stops the intercom, even if it was never started.
     */
    private void unInitSpeech() {
        stopSpeech();
    }

    /**
     * Schedules the intercom restart after the talk button is released; clearing it lets a new
     * release replace a pending restart.
     */
    private Handler talkHandler = new Handler();

    /**
     * Delays the actual intercom start in startSpeech by 1 s; stopSpeech clears it so a stop also
     * cancels a start that has not run yet.
     */
    Handler talkWaitHandler = new Handler();

    /**
     * Read by onAudioData, onTalkReady and onError to decide between silence, 对讲中 and the error
     * text.
     */
    private boolean isTalkBtnDown = false;
    /**
     * Delays the press feedback of the talk button by 500 ms.
     */
    private Handler vibHandler = new Handler();

    /**
     * onTalkReady enables the talk button; onError disables it, shows a busy message for code 2
     * with sub-code 9543 or a generic failure otherwise, and falls back to the home panel, which
     * stops the intercom.
     */
    ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onTalkReady() {
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(true);
            if (isTalkBtnDown) {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText("对讲中");
            } else {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText("按下对讲");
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
        public void onError(LVLiveIntercomError error) {
            if (!isTalkBtnDown) {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText("对讲准备中");
            } else {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText("开启对讲失败！");
            }
            if (error.getCode() == 2 && error.getSubCode() == 9543) {
                //设备端正在对讲
                ToastTools.showTips(GunBallActivity.this, "打开对讲失败-设备正在对讲中，请稍后重试！", 0);
            } else {
                ToastTools.showWarningTips(GunBallActivity.this, "开启对讲失败，请稍后重试！", 0);
            }
            LogUtils.dTag("talk", error.getLocalizedMessage() + ":" + error.getCode() + "]" + error.getSubCode() + ":" + error.getMessage());
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(false);
            showBottomLayoutView(SET_VIEW_TYPE.HOME);
        }
    };

    /**
     * True only while the talk panel is open; it blocks the mute toggle, is checked before
     * stopping talk in onStop, and triggers startSpeech again in onStart.
     */
    private boolean isTalkState;

    /**
     * Starts the intercom after a 1 s delay and shows 对讲准备中 meanwhile. Calls made within that
     * second collapse into one start.
     */
    private void startSpeech() {
        talkWaitHandler.removeCallbacksAndMessages(null);
        talkWaitHandler.postDelayed(() -> {
            mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText("对讲准备中");
            liveIntercom.start(mCommonDevice.getIotId());
            liveIntercom.mute(false);
            LogUtils.dTag("talk", "liveIntercom start.." + mCommonDevice.getIotId());
        }, 1000);
    }

    /**
     * Cancels any pending start, disables the talk button until onTalkReady, and stops the
     * intercom.
     */
    private void stopSpeech() {
        talkWaitHandler.removeCallbacksAndMessages(null);
        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText("对讲准备中");
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(false);
        liveIntercom.stop();
    }

    /**
     * Null checks let this run before the players exist; only player 1 is unmuted.
     */
    private void unMutePlayer() {
        mViewBinding.bottomLayoutHome.ivMute.setImageLevel(0);
        mViewBinding.ivMute2.setImageLevel(0);
        if (mViewBinding.gunBallPlayerView1!=null && mViewBinding.gunBallPlayerView1.getPlayer() != null && mViewBinding.gunBallPlayerView1.getPlayer().isMute()) {
            mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
        }
    }

    /**
     * Null checks let this run before the players exist; only player 1 is muted.
     */
    private void mutePlayer() {
        mViewBinding.bottomLayoutHome.ivMute.setImageLevel(1);
        mViewBinding.ivMute2.setImageLevel(1);
        if (mViewBinding.gunBallPlayerView1!=null && mViewBinding.gunBallPlayerView1.getPlayer() != null && !mViewBinding.gunBallPlayerView1.getPlayer().isMute()){
            mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
        }
    }


    /**
     * Last touch position in raw screen pixels while dragging the inset; it is reset to each move
     * position so every MOVE applies only its own delta.
     */
    float downX;
    float downY;

    int moveX;
    int moveY;

    /**
     * Set on ACTION_DOWN when the touch starts inside the inset; only then do moves drag it.
     */
    boolean isPressSmallPlayer = false;

    /**
     * Sees every touch before the child views do, but always passes it on to super, so the players
     * still get taps. The press is compared against canDragGunBallPlayerView's window rectangle;
     * this runs only in landscape, where that field is set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isFullScreen) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    moveX = 0;
                    moveY = 0;
                    int[] loc = new int[2];
                    canDragGunBallPlayerView.getLocationInWindow(loc);
                    if (downX > loc[0] && downX < loc[0] + canDragGunBallPlayerView.getWidth()
                            && downY > loc[1] && downY < loc[1] + canDragGunBallPlayerView.getHeight()) {
                        isPressSmallPlayer = true;
                    } else {
                        isPressSmallPlayer = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveRawX = ev.getRawX();
                    float moveRawY = ev.getRawY();
                    // Delta since the last move; for example, a down at (100,200) followed by a
                    // move to (110,195) gives moveX 10 and moveY -5.
                    moveX = (int) (moveRawX - downX);
                    moveY = (int) (moveRawY - downY);

                    if (isPressSmallPlayer) {
                        updateSmallPlayerPosition(moveX, moveY);
                        downX = moveRawX;
                        downY = moveRawY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isPressSmallPlayer = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Drags the inset by adding the delta to its top and left margins; with the example above, the
     * left margin grows by 10 and the top margin shrinks by 5. The margins are not clamped here.
     */
    private void updateSmallPlayerPosition(int moveX, int moveY) {
        ConstraintLayout.LayoutParams lpPlayer1 = (ConstraintLayout.LayoutParams) canDragGunBallPlayerView.getLayoutParams();
        int lastMarginTop = lpPlayer1.topMargin;
        int lastMarginLeft = lpPlayer1.leftMargin;
        lpPlayer1.topMargin = lastMarginTop + moveY;
        lpPlayer1.leftMargin = lastMarginLeft + moveX;
        LogUtils.dTag("drag", "mx=" + moveX + ",my=" + moveY + ",topMargin=" + lpPlayer1.topMargin + ",leftMargin=" + lpPlayer1.leftMargin);
        canDragGunBallPlayerView.setLayoutParams(lpPlayer1);
    }

    /**
     * Last clamped position of the location icon, shared between ACTION_MOVE and ACTION_UP; a
     * release with no move in between reuses the previous values, which start at 0.
     */
    int left, top, right, bottom;
    int dX, dY;

    /**
     * Lets the user drag the 3D location icon over player 2 and, on release, sends the icon's
     * center as a percentage of the portrait player size. Moves are clamped so the icon stays
     * within mPortPlayWidth by mPortPlayHeight. Returning false leaves the event to other handlers
     * as well.
     */
    View.OnTouchListener m3DTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            final int X = (int) motionEvent.getRawX();
            final int Y = (int) motionEvent.getRawY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // dX is the finger's offset inside the icon; dY is measured from the icon's
                    // top using the raw Y, and ACTION_MOVE subtracts both to get the icon's new
                    // top-left.
                    dX = (int) motionEvent.getX();
                    dY = (int) motionEvent.getRawY() - view.getTop();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //松手后按定位图标中心点的百分比坐标发送3D定位
                    int cX = left + mViewBinding.gunBallPlayerView2.getIvPtzLocation().getWidth()/2;
                    int cY = top + mViewBinding.gunBallPlayerView2.getIvPtzLocation().getWidth()/2;
                    String reqXml = new NetSDK_positioning_3d(100*cX/mPortPlayWidth, 100*cY/mPortPlayHeight).toXmlString();
                    LogUtils.dTag(TAG,"reqXml:"+reqXml);
                    int msgCode = Defines.CMD_SET_POSITION_3D;
                    String msgType="SYSTEM_CONTROL_MESSAGE";
                    String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),msgType, msgCode, reqXml);
                    LogUtils.dTag(TAG,"messages:"+messages);
                    PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (b, o) -> {
                        LogUtils.dTag(TAG,"发送坐标状态："+b);
                    });
                    break;
                case MotionEvent.ACTION_MOVE:
                    left = X - dX;
                    top = Y - dY;
                    right = X - dX + view.getWidth();
                    bottom = Y - dY + view.getHeight();
                    // Clamping keeps the icon's size: at the left edge left becomes 0 and right
                    // the icon width, and past the right edge right becomes mPortPlayWidth and
                    // left that minus the width. Top and bottom are handled the same way.
                    if (left < 0) {
                        left = 0;
                        right = mViewBinding.gunBallPlayerView2.getIvPtzLocation().getWidth();
                    }else if (right >= mPortPlayWidth){
                        right = mPortPlayWidth;
                        left = mPortPlayWidth - mViewBinding.gunBallPlayerView2.getIvPtzLocation().getWidth();
                    }

                    if (top < 0) {
                        top = 0;
                        bottom = mViewBinding.gunBallPlayerView2.getIvPtzLocation().getHeight();
                    }else if (bottom >= mPortPlayHeight){
                        bottom = mPortPlayHeight;
                        top = mPortPlayHeight - mViewBinding.gunBallPlayerView2.getIvPtzLocation().getHeight();
                    }
                    view.layout(left, top, right, bottom);
                    view.postInvalidate();
                    break;
            }
            return false;
        }
    };

    /**
     * Saves the current frame of each channel as a thumbnail named after that channel's iotId in
     * the app's pictures folder, and records it in VideoThumbCache only when the player reports
     * success. Both players must be ready, so this must run before they are stopped.
     */
    private void screenshot(){
        LVLivePlayer player1 = mViewBinding.gunBallPlayerView1.getPlayer();
        LVLivePlayer player2 = mViewBinding.gunBallPlayerView2.getPlayer();
        CommonDevice device1 = mCommonDevice.getChannelList().get(0);
        CommonDevice device2 = mCommonDevice.getChannelList().get(1);
        if (mCommonDevice == null || player1 == null || player2 == null || TextUtils.isEmpty(device1.getIotId())
                || TextUtils.isEmpty(device2.getIotId()) || player1.getPlayerState() != LVPlayerState.STATE_READY || player2.getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        String absolutePath1 = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + device1.getIotId() + ".jpg";
        LVPlayerCode lVPlayerCode1 = player1.snapShotToFile(absolutePath1);
        LogUtils.dTag(VideoThumbCache.TAG, "缩略图获取状态：" + lVPlayerCode1.toString());
        if (lVPlayerCode1 == LVPlayerCode.LV_PLAYER_SUCCESS) {
            VideoThumbCache.saveThumb(device1.getIotId(), absolutePath1);
        }
        String absolutePath2 = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + device2.getIotId() + ".jpg";
        LVPlayerCode lVPlayerCode2 = player2.snapShotToFile(absolutePath2);
        LogUtils.dTag(VideoThumbCache.TAG, "缩略图获取状态：" + lVPlayerCode2.toString());
        if (lVPlayerCode2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
            VideoThumbCache.saveThumb(device2.getIotId(), absolutePath2);
        }
    }

    /**
     * Playback restarts on every return to the foreground, and talk resumes if the talk panel was
     * open.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        mViewBinding.gunBallPlayerView1.start();
        mViewBinding.gunBallPlayerView2.start();

        if (isTalkState) {
            startSpeech();
        }

    }

    /**
     * Order matters here. Thumbnails are taken first while the streams are still live; then events
     * are unregistered, talk and recording are stopped so the files are finalized, and only then
     * are the players stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        screenshot();

        EventBus.getDefault().unregister(this);
        if (isTalkState) {
            liveIntercom.stop();
        }
        if (isRecording) {
            stopRecord();
        }
        mViewBinding.gunBallPlayerView1.stop();
        mViewBinding.gunBallPlayerView2.stop();

    }

    /**
     * Receives device pushes on the main thread while the screen is started, between EventBus
     * register and unregister. Events for any other iotId are ignored. Message 998 replaces the
     * preset list, and 999 updates the PTZ status, whose payload must be an Integer for the cast
     * to work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //设备不一致时不处理
        if (!event.getIotId().equals(mCommonDevice.getIotId())) {
            return;
        }
        LogUtils.dTag("PresetList", "event data:" + event.getData());

        switch (event.getMsgType()) {
            case 998:
                //预置点列表
                showPresetListState(event.getData());
                break;
            case 999:
                //云台工作状态
                int ptzStates = (int) event.getData();
                showPtzStateView(ptzStates);
                break;
        }
    }

    /**
     * Final cleanup: the intercom is stopped and released, and both players are released; nothing
     * here may be used after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.dTag(TAG, "onDestroy");
        liveIntercom.stop();
        liveIntercom.release();

        mViewBinding.gunBallPlayerView1.release();
        mViewBinding.gunBallPlayerView2.release();
    }
}
