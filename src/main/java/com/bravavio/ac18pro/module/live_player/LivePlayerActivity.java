package com.bravavio.ac18pro.module.live_player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Full-screen live view that pages through a device list, one device per page or four per page. It
 * owns the players started on the visible page, the two-way audio state and the preset-point list.
 */
public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    private static final String TAG = LivePlayerActivity.class.getSimpleName();
    private static final String device_IntentKey = "device_list_IntentKey";
    private static final String device_list_index_IntentKey = "device_list_index_IntentKey";

    /**
     * The list must be non-empty and index must be a valid position in it, because initData reads
     * the device at that index without a bounds check.
     */
    public static void startActivity(Context context, ArrayList<CommonDevice> deviceList, int index) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        // The list travels as a Serializable extra, so initData has to cast it back to
        // ArrayList<CommonDevice>.
        intent.putExtra(device_IntentKey, deviceList);
        intent.putExtra(device_list_index_IntentKey, index);
        context.startActivity(intent);
    }

    public static String FUNCTION_PTZ_ZOOM = "ptz_zoom";//电子变倍
    public static String FUNCTION_PTZ_FOCUS = "ptz_focus";//电子聚焦
    public static String FUNCTION_PTZ_ALL_CTRL = "ptz_all_ctrl";//全向镜头云台控制
    public static String FUNCTION_PTZ_CONTROL = "ptz_control";//镜头云台控制
    public static String FUNCTION_LOW_POWER = "low_power_support";//低功耗模式


    LVLiveIntercom liveIntercom;
    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_live_player_full_screen;
    }
    @Override
    protected Class<LivePlayerViewModel> getViewModel() {
        return LivePlayerViewModel.class;
    }
    @Override
    protected void initToolbar() {
        // This relies on initData having set mCurrentDevice first; if the toolbar is built before
        // that, this line throws a NullPointerException.
        mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
    }
    private ArrayList<CommonDevice> mDevices;
    private int mIndex;
    private CommonDevice mCurrentDevice;
    private LivePlayerView mPlayer;

    private PanelDevice panelDevice;

    @Override
    protected void initData() {
        mDevices = (ArrayList<CommonDevice>) getIntent().getSerializableExtra(device_IntentKey);
        // A missing index falls back to 0, which still needs at least one device in the list.
        mIndex = getIntent().getIntExtra(device_list_index_IntentKey, 0);
        mCurrentDevice = mDevices.get(mIndex);

        AppUtils.keepScreenOn(this, true);

        initPlayer();
        // The player is set up before the PTZ tabs, so the tab setup can rely on the player that
        // initPlayer sets up.
        initPtzTabLayout();
    }

    private enum SET_VIEW_TYPE{
        SPEECH,//对话
        CLOUD,//云台
        SET,//设置
    }
    private ArrayList<PrePointBean> selectDeletePrePoints;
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

    private boolean isHorizontalDirection;
    private boolean isVerticalDirection;
    private int cloudSpeedValue;

    private PrePointSetAdapter prePointAdapter;
    private VpPlayer1Adapter vpPlayer1Adapter;
    private VpPlayer4Adapter vpPlayer4Adapter;


    @Override
    protected void registerViewModelObserver() {
        // A null bean means adding the preset failed. On success a fresh snapshot is taken as that
        // preset's thumbnail, and then the bean is added to the list.
        mViewModel.addPrePointState.observe(this, prePointBean -> {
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
                    // Any earlier picture at the same path is deleted first, so the file
                    // afterwards is always the new snapshot.
                    if (FileUtils.isFileExists(path)) {
                        // 存在历史图片，删除旧图
                        FileUtils.delete(path);
                    }
                    // This snapshot depends on mPlayer being the active player. The preset is
                    // added to the list even when the directory or the snapshot fails.
                    LVPlayerCode lvPlayerCode = mPlayer.getPlayer().snapShotToFile(path);
                    LogUtils.dTag(TAG, "预置点截图保存：" + lvPlayerCode.getValue() + ",path:" + path);
                }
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
            // The list is reloaded whether the rename succeeded or failed, so the display matches
            // the device's actual state.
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
            // This removes the locally selected presets even when the device reports the delete
            // failed, so the list can show fewer presets than the device holds.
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
        // The list is reloaded only when the reset succeeded.
        mViewModel.resetPtzState.observe(this, aBoolean -> {
            if (aBoolean) {
                Toast.makeText(this, "云台恢复成功", Toast.LENGTH_SHORT).show();
                queryPropertiesData();
            } else {
                Toast.makeText(this, "云台恢复失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isTalkBtnDown = false;
    private boolean isTalkState = false;
    private boolean isRecording;
    private Handler talkHandler = new Handler();

    ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onTalkReady() {
            mViewBinding.btnLiveTalk.setEnabled(true);
            // The prompt depends on whether the talk button is still held when the intercom
            // becomes ready.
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
            // Code 2 with sub-code 9543 is the only error given its own message, which says the
            // device is already in a talk session. Every other error shows the generic failure
            // warning.
            if (lvLiveIntercomError.getCode() == 2 && lvLiveIntercomError.getSubCode() == 9543) {
                ToastTools.showTips(LivePlayerActivity.this, "打开对讲失败-设备正在对讲中，请稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastTools.showWarningTips(LivePlayerActivity.this, "开启对讲失败，请稍后重试！", Toast.LENGTH_SHORT);
            }
            LogUtils.dTag("talk", lvLiveIntercomError.getLocalizedMessage() + ":" + lvLiveIntercomError.getCode() + "]" + lvLiveIntercomError.getSubCode() + ":" + lvLiveIntercomError.getMessage());
            //状态重置
            mViewBinding.btnLiveTalk.setEnabled(false);
            // Rebuilds the panel that was last shown, which undoes any talk state on screen.
            if (lastType != null) {
                showSetView(lastType);
            }
        }
    };

    private boolean isSplit = false;

    private boolean isFullScreen = false;


    private boolean isShowOperationActionBar = false;
    private boolean isShowOperationActionBar2 = false;

    private Handler hideActionBarHandler = new Handler();

    private int voice_type = 0;

    private boolean isOnStart = false;

    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();

    private HashSet<LVLivePlayer> playerSet = new HashSet<>();

    private Handler vibHandler = new Handler();

    private Handler g4FlowDelayHandler = new Handler();

    Handler talkWaitHandler = new Handler();

    private int screenOneModeLastPosition;
    private int screenFourModeLastPosition;


    /**
     * When the page changes, the players on the page being left are stopped and the players on the
     * new page are started. The work is posted so that getCurrentItem and the page views reflect
     * the completed switch.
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
                    // In four-split mode, page p holds devices 4p to 4p+3. If mIndex falls outside
                    // that range it snaps to the first device of the page. For example, page 2
                    // covers indexes 8 to 11, so an mIndex of 5 becomes 8. If the page has fewer
                    // than four devices, this can point past the end of mDevices.
                    if (mIndex < position * 4 || mIndex >= position * 4 + 4) {
                        mIndex = position * 4;
                    }

                    if (screenFourModeLastPosition != position) {
                        // Pages are found by the position stored as their view tag. A page the
                        // ViewPager has already destroyed returns null and is skipped.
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
                    // This assumes the selected page's view exists. If findViewWithTag returns
                    // null, the next calls throw a NullPointerException.
                    LivePlayerView livePlayerView0 = currentView.findViewById(R.id.livePlayerView0);
                    LivePlayerView livePlayerView1 = currentView.findViewById(R.id.livePlayerView1);
                    LivePlayerView livePlayerView2 = currentView.findViewById(R.id.livePlayerView2);
                    LivePlayerView livePlayerView3 = currentView.findViewById(R.id.livePlayerView3);
                    // Players start only while the activity is started. Each started player is
                    // added to playerSet; as a set, it never holds the same player twice.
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
                    // In single mode the page position is the device index.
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
                // mIndex must be valid at this point because it picks the current device, and the
                // selection-dependent views are refreshed from that device.
                mCurrentDevice = mDevices.get(mIndex);
                initCurrentSelectView();
                initCurrentSelectPlayer();
            });
        }
    };

    private Dialog mNewDialog;

    private LightConfigResponse lightConfigResponse;


}
