/*
 * Lets the user view and edit the codec, resolution, bitrate and frame rate of a device's main and
 * sub video streams over a P2P private protocol. Startup checks the device's online status and
 * capability entry, then gets or initializes a shared PanelDevice. It then sends two requests: one
 * for the current video config and one for media capabilities. Each reply updates a shared success
 * counter, and the UI is filled only after both replies succeed. Menus and segment controls edit
 * mVideoCfg and the curr_* fields in place, and saveData validates the typed values, serializes
 * the config to XML and sends it back while a timeout checker guards the wait.
 */
package com.bravavio.ac18pro.module.video_encode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityVideoEncodeBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.sevenheaven.segmentcontrol.SegmentControl;

import ipc.android.sdk.com.NetSDK_Media_Capability;
import ipc.android.sdk.com.NetSDK_Media_Video_Config;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import ipc.android.sdk.impl.Defines;

public class VideoEncodeActivity extends BaseActivity<ActivityVideoEncodeBinding, VideoEncodeViewModel> {
    public static final String TAG = VideoEncodeActivity.class.getSimpleName();
    /**
     * Extra key under which startActivity stores the CommonDevice and from which initData reads it
     * back with getSerializableExtra.
     */
    private static final String intent_key_device = "device";

    /**
     * Channel used for every request and for the save. It is shared through
     * GlobalVariable.sPanelDeviceMap under the device iotId, so other screens can reuse an already
     * initialized instance.
     */
    private PanelDevice panelDevice;
    private CommonDevice mCommonDevice;

    /**
     * Created in realLoadData and set to null in onDestroy. The save callback checks for null, so
     * a reply that arrives after the screen is destroyed touches no views.
     */
    DialogTimeoutChecker timeoutChecker = null;

    /**
     * Lists ending in 0 hold options from capabilities with stream_type "0" (the main stream).
     * Lists ending in 1 hold options for stream_type "1" (the sub stream). loadConfigToUI fills
     * them without duplicates, and the bottom menus show them.
     */
    ArrayList<String> EncodeFormatList0 = new ArrayList<>(), EncodeFormatList1 = new ArrayList<>();
    ArrayList<String> ResolutionList0 = new ArrayList<>(), ResolutionList1 = new ArrayList<>();
    /**
     * After loadConfigToUI it holds six entries: the configured bitrate, min, midpoint of min and
     * default, default, midpoint of max and default, and max. Positions match the quality segment
     * control and the BitRateQuality value written on save.
     */
    ArrayList<String> main_bitrate_list = new ArrayList<>();
    /**
     * The main-stream ranges bound typed input in saveData and build the frame-rate menu. The
     * defaults apply only until a capability is matched.
     */
    int main_max_bitrate = 0, main_min_bitrate = 0;
    int main_max_framerate = 20, main_min_framerate = 1;
    ArrayList<String> sub_bitrate_list = new ArrayList<>();
    int sub_max_bitrate = 0, sub_min_bitrate = 0;
    int sub_max_framerate = 20, sub_min_framerate = 1;
    /**
     * Reply of the second request in realLoadData. loadConfigToUI iterates its videoCaps.
     */
    private NetSDK_Media_Capability media_capability;

    /**
     * Working values shown in the fields. loadConfigToUI, the segment controls and the frame-rate
     * menus write them, and saveData copies them into the config.
     */
    int curr_main_bitrate = 800;
    int curr_main_framerate = 1;
    int curr_sub_bitrate = 800;
    int curr_sub_framerate = 1;
    /**
     * Current config from the first request. Menu picks and saveData edit it in place, and
     * saveData then serializes it.
     */
    NetSDK_Media_Video_Config mVideoCfg = null;
    /**
     * When true, capabilities whose codec contains "265+" are skipped and an "H265+" config is
     * rewritten to "H265".
     */
    boolean mIsTpsDevice = false;
    /**
     * Set once "3MP" in the main resolution list has been relabelled "2304X1296". A later pick of
     * "2304X1296" then writes "3MP" back into the config.
     */
    private boolean isModify3MP;
    /**
     * Both request callbacks update these two fields. The UI loads only when the count reaches 2
     * and no failure has cleared reqState, so one failed reply blocks loading for this screen.
     */
    int reqSuccessCount = 0;
    boolean reqState = true;

    /**
     * The device goes through the Intent as a Serializable extra, so CommonDevice must be
     * serializable.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, VideoEncodeActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_video_encode;
    }

    @Override
    protected Class<VideoEncodeViewModel> getViewModel() {
        return VideoEncodeViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText("视频编码");
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Any status other than 1 counts as offline. A wait dialog shows for 1.5 s, the activity
        // finishes, and no request is sent.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500L);
            return;
        }
        // The capability string is looked up by iotId. When it is empty, a "not supported" dialog
        // is shown and a finish is scheduled after 1.5 s.
        String deviceAbility = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
        if (TextUtils.isEmpty(deviceAbility)) {
            WaitDialog.show(this, "设备不支持！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500L);
        }
        // Stores the capability string on the device before loadData starts the protocol traffic.
        mCommonDevice.setExtraCapabilities(deviceAbility);
        loadData();
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnSave.setOnClickListener(v -> saveData());
    }

    /**
     * Writes each stream section only if its layout is visible, because loadConfigToUI hides a
     * section whose capability it could not match. Any parse failure or out-of-range value returns
     * before anything is sent. Example: with a main range of 256 to 4096, typing 5000 shakes the
     * bitrate field and shows the out-of-range toast.
     */
    private void saveData() {
        if (mVideoCfg == null) {
            Toast.makeText(this, "请求数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mViewBinding.idMainStreamSettingsLayout.getVisibility() != View.GONE) {
            int setBitrate, setFramerae;
            // Empty or non-numeric text makes parseInt throw. The method then returns silently
            // after printing the stack trace.
            try {
                setBitrate = Integer.parseInt(mViewBinding.leMainStreamCustomBitrate.getInputString());
                setFramerae = Integer.parseInt(mViewBinding.leMainStreamFramerate.getInputString());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Bounds are inclusive. A value equal to main_min_bitrate or main_max_bitrate passes.
            if (setBitrate < main_min_bitrate || setBitrate > main_max_bitrate) {
                mViewBinding.leMainStreamCustomBitrate.shake();
                Toast.makeText(this, R.string.tip_out_of_range, Toast.LENGTH_SHORT).show();
                return;
            }
            // A frame rate out of range shakes the field but shows no toast.
            if (setFramerae < main_min_framerate || setFramerae > main_max_framerate) {
                mViewBinding.leMainStreamFramerate.shake();
                return;
            }
            mViewBinding.btnSave.setText(R.string.tip_waitting);
            mVideoCfg.addHead(false);
            // Config Stream "1" is the main stream. loadConfigToUI subtracts one from Stream to
            // compare it with capability stream_type "0".
            NetSDK_Media_Video_Config.EncodeConfig cfg = findEncCfg(mVideoCfg.encode.EncodeList, "1");
            // The quality index comes from curr_main_bitrate as last set by the segment control or
            // loadConfigToUI. This happens before the typed value is assigned below.
            setMainStreamQualityParam(cfg);
            curr_main_bitrate = setBitrate;
            curr_main_framerate = setFramerae;
            // The config holds numbers as strings, so the validated ints are turned back into
            // text.
            cfg.BitRate = String.valueOf(curr_main_bitrate);
            cfg.FrameRate = String.valueOf(curr_main_framerate);
        }
        if (mViewBinding.idSubStreamSettingsLayout.getVisibility() != View.GONE) {
            int setBitrate, setFramerae;
            try {
                setBitrate = Integer.parseInt(mViewBinding.leSubStreamCustomBitrate.getInputString());
                setFramerae = Integer.parseInt(mViewBinding.leSubStreamFramerate.getInputString());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (setBitrate < sub_min_bitrate || setBitrate > sub_max_bitrate) {
                mViewBinding.leSubStreamCustomBitrate.shake();
                Toast.makeText(this, R.string.tip_out_of_range, Toast.LENGTH_SHORT).show();
                return;
            }
            if (setFramerae < sub_min_framerate || setFramerae > sub_max_framerate) {
                mViewBinding.leSubStreamFramerate.shake();
                return;
            }
            mVideoCfg.addHead(false);
            // Config Stream "2" is the sub stream, paired with capability stream_type "1".
            NetSDK_Media_Video_Config.EncodeConfig cfg = findEncCfg(mVideoCfg.encode.EncodeList, "2");
            setSubStreamQualityParam(cfg);
            curr_sub_bitrate = setBitrate;
            curr_sub_framerate = setFramerae;
            cfg.BitRate = String.valueOf(curr_sub_bitrate);
            cfg.FrameRate = String.valueOf(curr_sub_framerate);
        }

        // 开始设置请求编码配置
        timeoutChecker.start(10 * 1000);
        mViewBinding.waitSpinView.show();
        if (mVideoCfg == null) {
            Toast.makeText(this, "请求数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String reqXml = mVideoCfg.toXMLString();
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        int msgCode = Defines.CMD_SET_MEDIA_VIDEO_ENCODE;
        // Wraps the XML in a SYSTEM_CONFIG_SET_MESSAGE envelope addressed to the device's channel
        // number.
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_SET_MESSAGE",
                msgCode, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messages);
        try {
            // The set request is encoded as GB2312 bytes. The callback stops the timeout and
            // resets the button. On success it finishes the screen; on failure it stays open so
            // the user can edit and retry.
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), msgCode, (isSuccess, data) -> {
                if (timeoutChecker == null) {
                    return;
                }
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnSave.setText(R.string.save);
                timeoutChecker.stop();
                if (isSuccess) {
                    Toast.makeText(VideoEncodeActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                    this.finish();
                } else {
                    Toast.makeText(VideoEncodeActivity.this, "修改出错！", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Toast.makeText(VideoEncodeActivity.this, "设置异常：" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * BitRateQuality "0" means a custom bitrate. The loop checks positions 1 to 5 for a string
     * equal to curr_main_bitrate and uses the position as the quality. Example: list
     * [1500,256,1152,2048,3072,4096] with current 2048 gives "3", while 1500 gives "0" because
     * position 0 is skipped. An empty list leaves "0".
     */
    void setMainStreamQualityParam(NetSDK_Media_Video_Config.EncodeConfig cfg) {
        cfg.BitRateQuality = "0";
        try {
            for (int i = 1; i < main_bitrate_list.size(); i++) {
                if (String.valueOf(curr_main_bitrate).equals(main_bitrate_list.get(i))) {
                    cfg.BitRateQuality = String.valueOf(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as the main stream, using sub_bitrate_list and curr_sub_bitrate.
     */
    void setSubStreamQualityParam(NetSDK_Media_Video_Config.EncodeConfig cfg) {
        cfg.BitRateQuality = "0";
        try {
            for (int i = 1; i < sub_bitrate_list.size(); i++) {
                if (String.valueOf(curr_sub_bitrate).equals(sub_bitrate_list.get(i))) {
                    cfg.BitRateQuality = String.valueOf(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the PanelDevice from the global map, or creates and registers one. If it is not
     * initialized, init runs first. On failure a toast shows and the screen finishes; on success
     * realLoadData runs from the callback.
     */
    private void loadData() {
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        // 如果未初始化，需要先初始化
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCommonDevice.getIotId(), panelDevice);
        }
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(this, (b, o) -> {
                if (!b) {
                    ToastUtil.showShort("物模型初始化失败！");
                    finish();
                } else {
                    realLoadData();
                }
            });
        }
        // Reads the capability string again only to log it.
        String deviceAbility = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
        LogUtils.dTag(TAG, "extraCapabilities:" + deviceAbility);
        TextUtils.isEmpty(deviceAbility);
    }

    /**
     * Builds the timeout checker and every field listener before sending the two fetch requests.
     * This ensures the replies, which end in loadConfigToUI, find the widgets already set up.
     */
    private void realLoadData() {
        // On timeout the spinner is hidden and the save button relabelled. The error dialog's
        // button has no further action.
        timeoutChecker = DialogTimeoutChecker.createChecker(this, mViewBinding.waitSpinView,
                new DialogTimeoutChecker.OnTimeOutListener() {
                    @Override
                    public void onTimeOut(Object dialog) {
                        mViewBinding.waitSpinView.hide();
                        mViewBinding.btnSave.setText(R.string.save);
                        TipDialogs.showNormalInfoDialog(VideoEncodeActivity.this,
                                getString(R.string.error), getString(R.string.setting_time_out),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                    }
                });

        // The codec field is not typed into; tapping opens a menu of main-stream codecs. The pick
        // is written into config Stream "1", and loadConfigToUI then re-matches capabilities, so
        // ranges and presets follow the new codec.
        mViewBinding.leMainCodec.initTextInput(R.string.encode).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, VideoEncodeActivity.this.EncodeFormatList0, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(final String text, int index) {
                        NetSDK_Media_Video_Config.EncodeConfig cfg = findEncCfg(mVideoCfg.encode.EncodeList, "1");
                        if (cfg != null) {
                            cfg.EncodeFormat = text;
                            Log.i(TAG, "EncodeConfig set format " + cfg.EncodeFormat);
                        } else {
                            Log.w(TAG, "EncodeConfig not found");
                        }
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.encode));
            }
        });

        mViewBinding.leMainResolution.initTextInput(R.string.resolution).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap, "3MP" is relabelled "2304X1296" and duplicates are removed.
                // Devices that report both labels then show a single entry.
                if (ResolutionList0.contains("3MP")) {
                    VideoEncodeActivity.this.isModify3MP = true;
                    int i = ResolutionList0.indexOf("3MP");
                    ResolutionList0.set(i, "2304X1296");
                    ResolutionList0 = VideoEncodeActivity.removeDuplicate_3(ResolutionList0);
                }
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, VideoEncodeActivity.this.ResolutionList0, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(final String text, int index) {
                        NetSDK_Media_Video_Config.EncodeConfig cfg = findEncCfg(mVideoCfg.encode.EncodeList, "1");
                        if (cfg != null) {
                            // Maps the displayed label back to what the config uses. If the list
                            // first held "3MP", choosing "2304X1296" stores "3MP"; otherwise the
                            // text is stored as shown.
                            if (text.contains("3MP")) {
                                cfg.Resolution = "3MP";
                            } else if (text.contains("2304X1296")) {
                                if (VideoEncodeActivity.this.isModify3MP) {
                                    cfg.Resolution = "3MP";
                                } else {
                                    cfg.Resolution = "2304X1296";
                                }
                            } else {
                                cfg.Resolution = text;
                            }
                            Log.i(TAG, "EncodeConfig set Resolution " + cfg.Resolution);
                        } else {
                            Log.w(TAG, "EncodeConfig not found");
                        }
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.resolution));
            }
        });

        // Same as the main codec menu but edits config Stream "2" using the sub-stream codec list.
        mViewBinding.leSubCodec.initTextInput(R.string.encode).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, VideoEncodeActivity.this.EncodeFormatList1, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        NetSDK_Media_Video_Config.EncodeConfig cfg = findEncCfg(mVideoCfg.encode.EncodeList, "2");
                        if (cfg != null) {
                            cfg.EncodeFormat = text;
                        } else {
                            Log.w(TAG, "EncodeConfig not found");
                        }
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.encode));
            }
        });

        // The sub resolution is written exactly as picked, with no 3MP relabelling.
        mViewBinding.leSubResolution.initTextInput(R.string.resolution).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, VideoEncodeActivity.this.ResolutionList1, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        NetSDK_Media_Video_Config.EncodeConfig cfg = findEncCfg(mVideoCfg.encode.EncodeList, "2");
                        if (cfg != null) {
                            cfg.Resolution = text;
                            Log.i(TAG, "EncodeConfig set Resolution " + cfg.Resolution);
                        } else {
                            Log.w(TAG, "EncodeConfig not found");
                        }
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.resolution));
            }
        });

        // The custom bitrate fields get an empty label. The segment controls toggle whether they
        // are editable.
        mViewBinding.leMainStreamCustomBitrate.initTextInput(R.string.empty_txt);
        mViewBinding.leSubStreamCustomBitrate.initTextInput(R.string.empty_txt);

        // The menu is rebuilt on every tap from min to max inclusive, so it follows the latest
        // matched range. Example: with a range of 1 to 25 there are 25 entries, and index 14 gives
        // 1 + 14 = 15. Only the field changes here; saveData reads the value back and validates
        // it.
        mViewBinding.leMainStreamFramerate.initTextInput(R.string.framerate).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = main_min_framerate; i <= main_max_framerate; i++) {
                    list.add(String.valueOf(i));
                }
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                curr_main_framerate = main_min_framerate + index;
                                mViewBinding.leMainStreamFramerate.setContent(String.valueOf(curr_main_framerate));
                            }
                        }, true, getString(R.string.cancel))
                        .setTitle(getString(R.string.tip_select_framerate));
            }
        });

        // Same as the main frame-rate menu, using the sub-stream range and curr_sub_framerate.
        mViewBinding.leSubStreamFramerate.initTextInput(R.string.framerate).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = sub_min_framerate; i <= sub_max_framerate; i++) {
                    list.add(String.valueOf(i));
                }
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                curr_sub_framerate = sub_min_framerate + index;
                                mViewBinding.leSubStreamFramerate.setContent(String.valueOf(curr_sub_framerate));
                            }
                        }, true, getString(R.string.cancel))
                        .setTitle(getString(R.string.tip_select_framerate));
            }
        });

        // Segment i selects main_bitrate_list[i]. Position 0 holds the configured value and
        // unlocks the field for custom typing, while any preset locks and greys it. The list must
        // already be filled by loadConfigToUI for get(index) to succeed.
        mViewBinding.mainStreamQualityListView.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                curr_main_bitrate = Integer.parseInt(main_bitrate_list.get(index));
                mViewBinding.leMainStreamCustomBitrate.setContent(main_bitrate_list.get(index));
                if (index != 0) {
                    mViewBinding.leMainStreamCustomBitrate.setContentEditable(false);
                    mViewBinding.leMainStreamCustomBitrate.setContenColor(getResources().getColor(R.color.diablefont));
                } else {
                    mViewBinding.leMainStreamCustomBitrate.setContentEditable(true);
                    mViewBinding.leMainStreamCustomBitrate.resetContenColor();
                }
            }
        });

        // Sub-stream counterpart of the main quality segment control.
        mViewBinding.subStreamQualityListView.setOnSegmentControlClickListener(index -> {
            curr_sub_bitrate = Integer.parseInt(sub_bitrate_list.get(index));
            mViewBinding.leSubStreamCustomBitrate.setContent(sub_bitrate_list.get(index));
            if (index != 0) {
                mViewBinding.leSubStreamCustomBitrate.setContentEditable(false);
                mViewBinding.leSubStreamCustomBitrate.setContenColor(getResources().getColor(R.color.diablefont));
            } else {
                mViewBinding.leSubStreamCustomBitrate.setContentEditable(true);
                mViewBinding.leSubStreamCustomBitrate.resetContenColor();
            }
        });

        // Both fetch requests send an empty body. Their type is given only by the message code and
        // envelope name.
        String reqXml = "";
        int msgCode = Defines.CMD_GET_MEDIA_VIDEO_CONFIG;
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_GET_MESSAGE",
                msgCode, reqXml);
        LogUtils.dTag(TAG, "req messages1:" + messages);
        // The two callbacks may arrive in either order. Each success increments reqSuccessCount,
        // each failure clears reqState and shows a toast, and both then call checkFinishState.
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(),
                msgCode, (isSuccess, data) -> {
                    if (isSuccess) {
                        reqSuccessCount += 1;
                        mVideoCfg = (NetSDK_Media_Video_Config) data;
                    } else {
                        reqState = false;
                        Toast.makeText(this, "编码信息获取失败", Toast.LENGTH_SHORT).show();
                    }
                    checkFinishState();
                });
        // The second request uses a SYSTEM_CONTROL_MESSAGE envelope, and its reply is cast to
        // NetSDK_Media_Capability.
        msgCode = 1031;
        messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE",
                msgCode, reqXml);
        LogUtils.dTag(TAG, "req messages2:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice,
                messages.getBytes(), msgCode, (isSuccess, data) -> {
                    if (isSuccess) {
                        reqSuccessCount += 1;
                        media_capability = (NetSDK_Media_Capability) data;
                    } else {
                        reqState = false;
                        Toast.makeText(this, "主码流信息获取失败", Toast.LENGTH_SHORT).show();
                    }
                    checkFinishState();
                });
    }

    /**
     * Called after each fetch reply. Only the reply that completes a failure-free pair triggers
     * loadConfigToUI.
     */
    private void checkFinishState() {
        if (reqState && reqSuccessCount == 2) {
            loadConfigToUI();
        }
    }

    /**
     * Linear scan that returns the first entry whose Stream equals the given value, or null if
     * none does. Every entry must have a non-null Stream, because equals is called on it.
     */
    NetSDK_Media_Video_Config.EncodeConfig findEncCfg(List<NetSDK_Media_Video_Config.EncodeConfig> EncodeList, String stream) {
        for (NetSDK_Media_Video_Config.EncodeConfig encCfg : EncodeList) {
            if (encCfg.Stream.equals(stream)) {
                return encCfg;
            }
        }
        return null;
    }

    /**
     * For every capability, collects codec and resolution options per stream type and scans all
     * encode configs for one the capability describes. A later match overwrites an earlier one. It
     * then derives ranges and bitrate presets for each matched stream and updates the widgets.
     */
    void loadConfigToUI() {
        EncodeFormatList0.clear();
        EncodeFormatList1.clear();
        main_bitrate_list.clear();
        sub_bitrate_list.clear();

        NetSDK_Media_Video_Config.Encode video_encode = mVideoCfg.encode;
        NetSDK_Media_Capability.VideoCap target_cap0 = null, target_cap1 = null;
        NetSDK_Media_Video_Config.EncodeConfig encCfg0 = null;
        NetSDK_Media_Video_Config.EncodeConfig encCfg1 = null;
        // loop capability
        for (NetSDK_Media_Capability.VideoCap cap : media_capability.videoCaps) {
            // TPS device limit
            if (mIsTpsDevice && cap.codec.contains("265+")) {
                continue;
            }
            if (cap.stream_type.equals("0")) {
                if (!EncodeFormatList0.contains(cap.codec)) {
                    EncodeFormatList0.add(cap.codec);
                }
                if (!ResolutionList0.contains(cap.resolution)) {
                    ResolutionList0.add(cap.resolution);
                }
            } else if (cap.stream_type.equals("1")) {
                if (!EncodeFormatList1.contains(cap.codec)) {
                    EncodeFormatList1.add(cap.codec);
                }
                if (!ResolutionList1.contains(cap.resolution)) {
                    ResolutionList1.add(cap.resolution);
                }
            }
            // The try sits inside the inner loop, so a config with a missing field or non-numeric
            // Stream is skipped without ending the scan.
            for (NetSDK_Media_Video_Config.EncodeConfig encCfg : video_encode.EncodeList) {
                try {
                    if (mIsTpsDevice && encCfg.EncodeFormat.equals("H265+")) {
                        encCfg.EncodeFormat = "H265";
                    }
                    // Turns config Stream "1"/"2" into 0/1 so it can be compared with stream_type.
                    // Example: Stream "2" gives 1, which matches a sub-stream capability.
                    int cfgStream = Integer.valueOf(encCfg.Stream) - 1;
                    // "3MP" and "2304X1296" count as one resolution on both sides. A capability of
                    // "3MP" matches a config of "2304X1296" when stream type and codec agree.
                    if (cap.resolution.equals("3MP") || cap.resolution.equals("2304X1296")) {
                        if (encCfg.Resolution.equals("3MP") || encCfg.Resolution.equals("2304X1296")) {
                            if (cap.stream_type.equals(String.valueOf(cfgStream)) && cap.codec.equals(encCfg.EncodeFormat)) {
                                // 3M与2304x1296两种分辨率按同一种处理
                                if (cap.stream_type.equals("0")) {
                                    target_cap0 = cap;
                                    encCfg0 = encCfg;
                                } else if (cap.stream_type.equals("1")) {
                                    target_cap1 = cap;
                                    encCfg1 = encCfg;
                                }
                            }
                        }
                    }
                    else if (cap.stream_type.equals(String.valueOf(cfgStream)) && cap.codec.equals(encCfg.EncodeFormat) && cap.resolution.equals(encCfg.Resolution)) {
                        if (cap.stream_type.equals("0")) {
                            target_cap0 = cap;
                            encCfg0 = encCfg;
                        } else if (cap.stream_type.equals("1")) {
                            target_cap1 = cap;
                            encCfg1 = encCfg;
                        }
                    }
                    if (cap.stream_type.equals(String.valueOf(cfgStream)) && cap.codec.equals(encCfg.EncodeFormat) && cap.resolution.equals(encCfg.Resolution)) {
                        if (cap.stream_type.equals("0")) {
                            target_cap0 = cap;
                            encCfg0 = encCfg;
                        } else if (cap.stream_type.equals("1")) {
                            target_cap1 = cap;
                            encCfg1 = encCfg;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With no matching capability, the main section is hidden and saveData skips it.
        if (target_cap0 == null) {
            Log.w(TAG, "main stream capability not found.");
            mViewBinding.idMainStreamSettingsLayout.setVisibility(View.GONE);
        } else {
            try {
                mViewBinding.leMainCodec.setContent(encCfg0.EncodeFormat);
                // Both labels are displayed as "2304X1296", matching the relabelled menu entry.
                if (encCfg0.Resolution.equals("3MP")) {
                    mViewBinding.leMainResolution.setContent("2304X1296");
                } else if (encCfg0.Resolution.equals("2304X1296")) {
                    mViewBinding.leMainResolution.setContent("2304X1296");
                } else {
                    mViewBinding.leMainResolution.setContent(encCfg0.Resolution);
                }
                // Any non-numeric field throws and skips the rest of the block. Fields already
                // parsed keep their new values.
                curr_main_framerate = Integer.parseInt(encCfg0.FrameRate);
                main_max_framerate = Integer.parseInt(target_cap0.max_frame_rate);
                main_min_framerate = Integer.parseInt(target_cap0.min_frame_rate);
                curr_main_bitrate = Integer.parseInt(encCfg0.BitRate);
                main_min_bitrate = Integer.parseInt(target_cap0.min_bit_rate);
                main_max_bitrate = Integer.parseInt(target_cap0.max_bit_rate);
                // Example: min 256, default 2048, max 4096 and configured 1500 give
                // [1500,256,1152,2048,3072,4096]. The midpoints use integer division, so
                // (256+2048)/2 = 1152 and (4096+2048)/2 = 3072.
                int defBitrate = Integer.parseInt(target_cap0.bit_rate);
                main_bitrate_list.add(encCfg0.BitRate);
                main_bitrate_list.add(String.valueOf(main_min_bitrate));
                main_bitrate_list.add(String.valueOf((main_min_bitrate + defBitrate) / 2));
                main_bitrate_list.add(String.valueOf(defBitrate));
                main_bitrate_list.add(String.valueOf((main_max_bitrate + defBitrate) / 2));
                main_bitrate_list.add(String.valueOf(main_max_bitrate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (target_cap1 == null) {
            Log.w(TAG, "sub stream capability not found.");
            mViewBinding.idSubStreamSettingsLayout.setVisibility(View.GONE);
        } else {
            try {
                mViewBinding.leSubCodec.setContent(encCfg1.EncodeFormat);
                mViewBinding.leSubResolution.setContent(encCfg1.Resolution);
                curr_sub_bitrate = Integer.parseInt(encCfg1.BitRate);
                curr_sub_framerate = Integer.parseInt(encCfg1.FrameRate);
                sub_max_framerate = Integer.parseInt(target_cap1.max_frame_rate);
                sub_min_framerate = Integer.parseInt(target_cap1.min_frame_rate);
                sub_min_bitrate = Integer.parseInt(target_cap1.min_bit_rate);
                sub_max_bitrate = Integer.parseInt(target_cap1.max_bit_rate);
                int defBitrate = Integer.parseInt(target_cap1.bit_rate);
                sub_bitrate_list.add(encCfg1.BitRate);
                // The min and max entries are the capability strings as received, while the
                // midpoints are formatted from the parsed ints.
                sub_bitrate_list.add(target_cap1.min_bit_rate);
                sub_bitrate_list.add(String.valueOf((sub_min_bitrate + defBitrate) / 2));
                sub_bitrate_list.add(String.valueOf(defBitrate));
                sub_bitrate_list.add(String.valueOf((sub_max_bitrate + defBitrate) / 2));
                sub_bitrate_list.add(target_cap1.max_bit_rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Looks for the current bitrate among presets 1 to 5. A match selects that segment and
        // locks the field. Otherwise the field stays editable, and the segment selection is left
        // as it was.
        boolean set = false;
        for (int i = 1; i < main_bitrate_list.size(); i++) {
            if (main_bitrate_list.get(i).equals(String.valueOf(curr_main_bitrate))) {
                mViewBinding.mainStreamQualityListView.setSelectedIndex(i);
                set = true;
                break;
            }
        }
        if (set) {
            mViewBinding.leMainStreamCustomBitrate.setContentEditable(false);
            mViewBinding.leMainStreamCustomBitrate.setContenColor(getResources().getColor(R.color.diablefont));
        } else {
            mViewBinding.leMainStreamCustomBitrate.setContentEditable(true);
            mViewBinding.leMainStreamCustomBitrate.resetContenColor();
        }
        mViewBinding.leMainStreamCustomBitrate.setContent(String.valueOf(curr_main_bitrate));
        mViewBinding.leMainStreamFramerate.setContent(String.valueOf(curr_main_framerate));
        // Shows the inclusive ranges that saveData enforces, for example "(256 - 4096)".
        mViewBinding.mainStreamBitrateRange.setText("(" + main_min_bitrate + " - " + main_max_bitrate + ")");
        mViewBinding.mainStreamFramerateRange.setText("(" + main_min_framerate + " - " + main_max_framerate + ")");

        // set sub stream
        set = false;
        for (int i = 1; i < sub_bitrate_list.size(); i++) {
            if (sub_bitrate_list.get(i).equals(String.valueOf(curr_sub_bitrate))) {
                mViewBinding.subStreamQualityListView.setSelectedIndex(i);
                set = true;
                break;
            }
        }
        if (set) {
            mViewBinding.leSubStreamCustomBitrate.setContentEditable(false);
            mViewBinding.leSubStreamCustomBitrate.setContenColor(getResources().getColor(R.color.diablefont));
        } else {
            mViewBinding.leSubStreamCustomBitrate.setContentEditable(true);
            mViewBinding.leSubStreamCustomBitrate.resetContenColor();
        }
        mViewBinding.leSubStreamCustomBitrate.setContent(String.valueOf(curr_sub_bitrate));
        mViewBinding.leSubStreamFramerate.setContent(String.valueOf(curr_sub_framerate));
        mViewBinding.subStreamBitrateRange.setText("(" + sub_min_bitrate + " - " + sub_max_bitrate + ")");
        mViewBinding.subStreamFramerateRange.setText("(" + sub_min_framerate + " - " + sub_max_framerate + ")");
    }

    /**
     * Returns a new list that keeps the first occurrence of each element in its original order.
     * Each element is checked with contains, which uses equals, so the cost grows with the square
     * of the size.
     */
    public static ArrayList removeDuplicate_3(ArrayList list) {
        ArrayList tempList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            if (!tempList.contains(list.get(i))) {
                tempList.add(list.get(i));
            }
        }
        return tempList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy.");
        try {
            timeoutChecker.stop();
            timeoutChecker = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
