/*
 * Sends pan-tilt-zoom, preset, patrol, intercom and property commands to a camera through the IoT
 * SDK's PanelDevice, and looks up a SIM card's status over HTTP. Most commands fill a
 * CwInvokeServiceParams with the "PTZActionControl" identifier, the iotId, an ActionType code and
 * a Step, then pass its JSON to invokeService. Property changes use SetPropertyParams with
 * setProperties instead. Each answer goes one of three ways: to an IPanelCallback the caller
 * supplies, to one of the public MutableLiveData fields, or only to the log and a toast. The one
 * piece of mutable state, lastDirection, is shared by sendDirection and stopPtz to drop repeated
 * direction commands.
 */
package com.bravavio.ac18pro.module.live_player;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams;
import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.live_player.bean.IccIdStatusResponse;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LivePlayerViewModel extends BaseViewModel {
    /**
     * ActionType codes for PTZActionControl. sendDirection chooses among the direction and stop
     * codes, and the preset methods use the PRESET codes. Other methods pass literal codes or take
     * the code from the caller.
     */
    public static final int PTZ_ACTION_DOWN = 3;
    public static final int PTZ_ACTION_FOCUS_IN = 105;
    public static final int PTZ_ACTION_FOCUS_OUT = 106;
    public static final int PTZ_ACTION_LEFT = 0;
    public static final int PTZ_ACTION_PRESET_CALL = 102;
    public static final int PTZ_ACTION_PRESET_DEL = 107;
    public static final int PTZ_ACTION_PRESET_SET = 101;
    public static final int PTZ_ACTION_RIGHT = 1;
    public static final int PTZ_ACTION_STOP = 100;
    public static final int PTZ_ACTION_UP = 2;
    public static final int PTZ_ACTION_ZOOM_IN = 8;
    public static final int PTZ_ACTION_ZOOM_OUT = 9;
    public static final String TAG = LivePlayerViewModel.class.getSimpleName();
    /**
     * Starts at -1, which matches none of the codes sendDirection can produce (0, 1, 2, 3, 100).
     * So the first direction sent after construction, or after stopPtz, is never suppressed.
     */
    private int lastDirection = -1;
    /**
     * Posted from device callbacks. The PrePointBean fields carry the affected preset on success
     * and null on failure; the Boolean fields carry true or false.
     */
    public MutableLiveData<PrePointBean> addPrePointState = new MutableLiveData<>();
    public MutableLiveData<PrePointBean> renamePrePointState = new MutableLiveData<>();
    public MutableLiveData<PrePointBean> deletePrePointState = new MutableLiveData<>();
    public MutableLiveData<PrePointBean> setHomePrePointState = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteHomePrePointState = new MutableLiveData<>();
    public MutableLiveData<Boolean> callPrePointState = new MutableLiveData<>();
    public MutableLiveData<Boolean> resetPtzState = new MutableLiveData<>();

    /**
     * Receives the SIM status from getIccIdStatus, only when the response reports success and a
     * listener was given.
     */
    public interface IGetIccIdStatusListener {
        void getIccIdStatusCallBack(IccIdStatusResponse iccIdStatusResponse);
    }

    /**
     * Turns the direction pad's horizontal and vertical pair into one ActionType. It sends Step 5
     * for a move and Step 0 when both directions are None.
     */
    public void sendDirection(String iotId, PanelDevice panelDevice, int directionH, int directionV) {
        int step = 5;
        // Default for pairs not matched below, such as Left with Up. These keep PTZ_ACTION_STOP
        // but are sent with step 5.
        int actionType = PTZ_ACTION_STOP;
        if (directionH == DirectionView.PtzAction.Direction.None && directionV == DirectionView.PtzAction.Direction.None) {
            step = 0;
            actionType = PTZ_ACTION_STOP;
        } else if (directionH == DirectionView.PtzAction.Direction.None && directionV == DirectionView.PtzAction.Direction.Up) {
            actionType = PTZ_ACTION_UP;
        } else if (directionH == DirectionView.PtzAction.Direction.None && directionV == DirectionView.PtzAction.Direction.Down) {
            actionType = PTZ_ACTION_DOWN;
        } else if (directionH == DirectionView.PtzAction.Direction.Left && directionV == DirectionView.PtzAction.Direction.None) {
            actionType = PTZ_ACTION_LEFT;
        } else if (directionH == DirectionView.PtzAction.Direction.Right && directionV == DirectionView.PtzAction.Direction.None) {
            actionType = PTZ_ACTION_RIGHT;
        }
        // Skip sending the same direction command twice in a row
        if (actionType == this.lastDirection) {
            return;
        }
        LogUtils.d("send direction cmd:" + actionType);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", actionType);
        cwInvokeServiceParams.addArg("Step", step);
        // A failed call only shows a toast with the SDK's error data; the caller gets no result
        // back.
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                ToastUtil.showShort("物模型控制失败：" + data.toString());
            }
        });
        // Recorded right after the call is issued, whatever the device later answers. Example:
        // holding Up sends 2 once and the repeated Up calls return early. Releasing sends 100 with
        // step 0, and a second release is skipped until stopPtz resets this field to -1.
        this.lastDirection = actionType;
    }

    /**
     * Sends stop directly, bypassing the duplicate check in sendDirection, and clears
     * lastDirection so the next direction command is sent.
     */
    public void stopPtz(String iotId, PanelDevice panelDevice) {
        LogUtils.dTag(TAG, "send stopPtz cmd");
        // Cleared whether or not the stop command succeeds, so a failed stop cannot block the next
        // direction.
        this.lastDirection = -1;
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", PTZ_ACTION_STOP);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                ToastUtil.showShort("物模型控制失败：" + data.toString());
            }
        });
    }

    /**
     * Sends PTZ_ACTION_PRESET_CALL with the caller's preset value as Step and reports the outcome
     * through callPrePointState.
     */
    public void callPrePoint(String iotId, PanelDevice panelDevice, int step) {
        LogUtils.dTag(TAG, "预置点调用:cmd->" + step);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", PTZ_ACTION_PRESET_CALL);
        cwInvokeServiceParams.addArg("Step", step);
        // When the device is not initialized, nothing is sent and callPrePointState is not posted,
        // so observers get no answer at all.
        if (panelDevice.isInit()) {
            panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
                LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
                if (success) {
                    // postValue delivers the value on the main thread, so it can be called from
                    // whatever thread runs the SDK callback.
                    this.callPrePointState.postValue(true);
                } else {
                    this.callPrePointState.postValue(false);
                }
            });
        }
    }

    /**
     * Sends PTZ_ACTION_PRESET_SET with the bean's value as Step and its name as Name. On success
     * it posts the bean to addPrePointState; on any failure it posts null.
     */
    public void setPrePoint(String iotId, PanelDevice panelDevice, PrePointBean prePointBean) {
        LogUtils.dTag(TAG, "新增预置点：cmd->" + prePointBean.getPrePointValue());
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", PTZ_ACTION_PRESET_SET);
        cwInvokeServiceParams.addArg("Step", prePointBean.getPrePointValue());
        cwInvokeServiceParams.addArg("Name", prePointBean.getName());
        if (panelDevice.isInit()) {
            panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
                LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
                if (success) {
                    // The bean is stamped with the device id only after the device accepts it, so
                    // observers can tell which camera the new preset belongs to.
                    prePointBean.setIotId(iotId);
                    this.addPrePointState.postValue(prePointBean);
                } else {
                    addPrePointState.postValue(null);
                }
            });
            return;
        }
        // If the given device is not initialized, a fresh PanelDevice is built and initialized for
        // this one call. The command is sent only once init reports success.
        PanelDevice newPanelDevice = new PanelDevice(iotId);
        newPanelDevice.init(AppUtils.getApp(), (initSuccess, initData) -> {
            if (initSuccess) {
                // Reuses the parameters built above, so both paths send identical JSON.
                newPanelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
                    LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
                    if (success) {
                        prePointBean.setIotId(iotId);
                        addPrePointState.postValue(prePointBean);
                    } else {
                        addPrePointState.postValue(null);
                    }
                });
            } else {
                // An init failure is reported the same way as a rejected command: a null value on
                // addPrePointState.
                addPrePointState.postValue(null);
            }
        });
    }

    /**
     * Sets the LensCover property to lensCoverMode, and the outcome goes only to iPanelCallback.
     */
    public void setLensCover(String iotId, PanelDevice panelDevice, int lensCoverMode, IPanelCallback iPanelCallback) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("LensCover", lensCoverMode);
        setPropertyParams.setIotId(iotId);
        Log.d(TAG, "setLensCover:设置视频遮挡：" + setPropertyParams.toJsonString());
        // On an uninitialized device nothing is sent and iPanelCallback is never invoked. The same
        // holds for the two property setters below.
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), iPanelCallback);
        }
    }

    /**
     * Passes the caller's ActionType (for example PTZ_ACTION_ZOOM_IN) and Step straight through.
     * The answer is only logged.
     */
    public void ptzControlZoomAndFocus(String iotId, PanelDevice panelDevice, int actionType, int step) {
        LogUtils.dTag(TAG, "ptzControlZoomAndFocus: actionType=" + actionType + ",step=" + step);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", actionType);
        cwInvokeServiceParams.addArg("Step", step);
        if (panelDevice.isInit()) {
            panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
                LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            });
        }
    }

    /**
     * Sets the MonitoringMode property to the caller's mode value.
     */
    public void setMonitoringMode(String iotId, PanelDevice panelDevice, int mode, IPanelCallback iPanelCallback) {
        LogUtils.dTag(TAG, "布防与撤防:" + mode);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("MonitoringMode", mode);
        setPropertyParams.setIotId(iotId);
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), iPanelCallback);
        }
    }

    public void setHumanTrackSwitch(String iotId, PanelDevice panelDevice, boolean open, IPanelCallback iPanelCallback) {
        LogUtils.dTag(TAG, "人形跟踪开关:" + open);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        // The device property takes an integer, so true is sent as 1 and false as 0.
        setPropertyParams.addItem("TrackHumanSwitch", open ? 1 : 0);
        setPropertyParams.setIotId(iotId);
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), iPanelCallback);
        }
    }

    /**
     * Sends ActionType 135 with the preset's value and new name. Unlike callPrePoint, it does not
     * check isInit before sending.
     */
    public void reNamePrePointName(String iotId, PanelDevice panelDevice, PrePointBean prePointBean) {
        LogUtils.dTag(TAG, "预置点重命名:cmd->" + prePointBean.getName());
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", 135);
        cwInvokeServiceParams.addArg("Step", prePointBean.getPrePointValue());
        cwInvokeServiceParams.addArg("Name", prePointBean.getName());
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                // On failure the SDK's data is treated as an AError. Its message is shown, and
                // null is posted so observers can roll back the name.
                AError aError = (AError) data;
                ToastUtil.showShort("物模型控制失败：" + aError.getMsg());
                LogUtils.dTag(TAG, "error:" + aError.getMsg());
                this.renamePrePointState.postValue(null);
                return;
            }
            this.renamePrePointState.postValue(prePointBean);
        });
    }

    /**
     * Sends PTZ_ACTION_PRESET_DEL for one preset. index and count let a caller delete several
     * presets in a loop while success is posted only once.
     */
    public void deletePrePoint(String iotId, PanelDevice panelDevice, PrePointBean prePointBean, int index, int count) {
        LogUtils.dTag(TAG, "预置点删除:" + prePointBean.getPrePointValue());
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", PTZ_ACTION_PRESET_DEL);
        cwInvokeServiceParams.addArg("Step", prePointBean.getPrePointValue());
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError aError = (AError) data;
                ToastUtil.showShort("物模型控制失败：" + aError.getMsg());
                LogUtils.dTag(TAG, "error:" + aError.getMsg());
                this.deletePrePointState.postValue(null);
            } else if (index == count - 1) {
                this.deletePrePointState.postValue(prePointBean);
            }
        });
    }

    /**
     * Sends ActionType 133 with the preset's value as Step and a duration argument. It posts the
     * bean or null to setHomePrePointState.
     */
    public void setHomePoint(String iotId, PanelDevice panelDevice, PrePointBean prePointBean, String duration) {
        LogUtils.dTag(TAG, "预置看守位:");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", 133);
        // duration must be a decimal integer string. Otherwise Integer.parseInt throws
        // NumberFormatException before anything is sent.
        cwInvokeServiceParams.addArg("duration", Integer.parseInt(duration));
        cwInvokeServiceParams.addArg("Step", prePointBean.getPrePointValue());
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError aError = (AError) data;
                ToastUtil.showShort("物模型控制失败：" + aError.getMsg());
                LogUtils.dTag(TAG, "error:" + aError.getMsg());
                this.setHomePrePointState.postValue(null);
            } else {
                this.setHomePrePointState.postValue(prePointBean);
            }
        });
    }

    /**
     * Sends ActionType 134 with Step 0 and reports true or false through deleteHomePrePointState.
     */
    public void deleteHomePoint(String iotId, PanelDevice panelDevice) {
        LogUtils.dTag(TAG, "删除看守位:");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", 134);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError aError = (AError) data;
                ToastUtil.showShort("物模型控制失败：" + aError.getMsg());
                LogUtils.dTag(TAG, "error:" + aError.getMsg());
                this.deleteHomePrePointState.postValue(false);
            } else {
                this.deleteHomePrePointState.postValue(true);
            }
        });
    }

    /**
     * Sends ActionType 131 with Step 0. Failures are shown as a toast and logged; success produces
     * no signal.
     */
    public void sweepUp(String iotId, PanelDevice panelDevice, PrePointBean prePointBean) {
        LogUtils.dTag(TAG, "扫描加速:");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", 131);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError aError = (AError) data;
                ToastUtil.showShort("物模型控制失败：" + aError.getMsg());
                LogUtils.dTag(TAG, "error:" + aError.getMsg());
            }
        });
    }

    /**
     * Same as sweepUp, but with ActionType 132.
     */
    public void sweepDown(String iotId, PanelDevice panelDevice, PrePointBean prePointBean) {
        LogUtils.dTag(TAG, "扫描减速:");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", 132);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError aError = (AError) data;
                ToastUtil.showShort("物模型控制失败：" + aError.getMsg());
                LogUtils.dTag(TAG, "error:" + aError.getMsg());
            }
        });
    }

    /**
     * isOpen selects ActionType 112 or 113, and the caller's callback receives the device's answer
     * unchanged.
     */
    public void openSweep(String iotId, PanelDevice panelDevice, boolean isOpen, IPanelCallback iPanelCallback) {
        LogUtils.dTag(TAG, "线扫开关:" + isOpen);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", isOpen ? 112 : 113);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), iPanelCallback);
    }

    /**
     * isRight selects ActionType 127, otherwise 126, always with Step 0. Errors are only toasted
     * and logged.
     */
    public void setSweepOutLine(String iotId, PanelDevice panelDevice, boolean isRight, PrePointBean prePointBean) {
        LogUtils.dTag(TAG, isRight ? "设置线扫右边界" : "设置线扫左边界");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", isRight ? 127 : 126);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError aError = (AError) data;
                ToastUtil.showShort("物模型控制失败：" + aError.getMsg());
                LogUtils.dTag(TAG, "error:" + aError.getMsg());
            }
        });
    }

    /**
     * isOpen selects ActionType 116 or 117. The outcome goes straight to iPanelCallback.
     */
    public void setAutoSweep(String iotId, PanelDevice panelDevice, boolean isOpen, PrePointBean prePointBean, IPanelCallback iPanelCallback) {
        LogUtils.dTag(TAG, "自动巡航开关:" + isOpen);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", isOpen ? 116 : 117);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), iPanelCallback);
    }

    /**
     * Sends ActionType 130 with Step 0 and reports true or false through resetPtzState.
     */
    public void resetPtz(String iotId, PanelDevice panelDevice, PrePointBean prePointBean) {
        LogUtils.dTag(TAG, "云台复位:");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", 130);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError aError = (AError) data;
                ToastUtil.showShort("物模型控制失败：" + aError.getMsg());
                LogUtils.dTag(TAG, "error:" + aError.getMsg());
                this.resetPtzState.postValue(false);
            } else {
                this.resetPtzState.postValue(true);
            }
        });
    }

    /**
     * Takes panelDevice before iotId, unlike the other methods. It sets PtzStepInterval without
     * checking isInit.
     */
    public void setCloudSpeed(PanelDevice panelDevice, String iotId, int ptzSpeed, IPanelCallback iPanelCallback) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("PtzStepInterval", ptzSpeed);
        setPropertyParams.setIotId(iotId);
        panelDevice.setProperties(setPropertyParams.toJsonString(), iPanelCallback);
    }

    /**
     * Sends any ActionType/Step pair the caller chooses and hands the answer to iPanelCallback.
     */
    public void onVifPrePoint(String iotId, PanelDevice panelDevice, int actionType, int step, IPanelCallback iPanelCallback) {
        LogUtils.d(TAG, "onVifPrePoint actionType:" + actionType + ",step:" + step);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("ActionType", actionType);
        cwInvokeServiceParams.addArg("Step", step);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), iPanelCallback);
    }

    /**
     * Queries the SIM status for iccId using the cached login's access token. The result reaches
     * callBack on the main thread.
     */
    public void getIccIdStatus(String iccId, IGetIccIdStatusListener callBack) {
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        BaseUrl_X_HttpInterface baseUrl = RetrofitFactory.getHttpInterface("https://iot-api.example", BaseUrl_X_HttpInterface.class);
        Map<String, String> headerMap = new HashMap<>();
        // Without cached login data, the method returns before any request, and callBack is not
        // called.
        if (loginData.getData() == null) {
            return;
        }
        // The access token travels as the AnjToken header, and the iccid goes as a query
        // parameter.
        headerMap.put("AnjToken", loginData.getData().getAccessToken());

        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("iccid", iccId);

        Observable<IccIdStatusResponse> iccIdStatus = baseUrl.getIccIdStatus(headerMap, queryMap);
        // The request runs on the io scheduler and the observer runs on the main thread, so
        // callBack may touch views.
        iccIdStatus.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<IccIdStatusResponse>() {
            @Override
            protected void onStart(Disposable d) {
                // The subscription is handed to the repository so it can be disposed along with
                // the view model's other requests.
                getRepository().addDisposable(d);
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onSuccess(IccIdStatusResponse iccIdStatusResponse) {
                LogUtils.dTag(TAG, "------ 4g信息查询成功 ------- cloudStatusResponse:\n" + iccIdStatusResponse + "\n");
                // A response that arrives but reports failure is dropped silently, the same as a
                // missing listener.
                if (iccIdStatusResponse.isSuccess() && callBack != null) {
                    callBack.getIccIdStatusCallBack(iccIdStatusResponse);
                }
            }

            @Override
            protected void onFail(String error) {
                // Network or parse failures are only logged; callBack gets nothing.
                LogUtils.dTag(TAG, "getIccIdStatus onFail:" + error);
            }
        });
    }

    /**
     * Asks a camera to end its side of the talk session; onStopped runs on the main thread once the
     * device has answered, whether or not it accepted.
     */
    public void stopIntercom(String iotId, Runnable onStopped) {
        stopIntercom(iotId, false, onStopped);
    }

    /**
     * As above; an NVR channel is told to stop through its channel flag, since the gateway talks for
     * all its channels.
     */
    public void stopIntercom(String iotId, boolean isNvr, Runnable onStopped) {
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("StopVoiceIntercom");
        cwInvokeServiceParams.setIotId(iotId);
        cwInvokeServiceParams.addArg("IsNvrChannel", isNvr ? 1 : 0);
        // A new PanelDevice is created per call rather than taking one from the caller.
        // invokeService is reached only after init succeeds.
        PanelDevice panelDevice = new PanelDevice(iotId);
        panelDevice.init(AppUtils.getApp(), (initSuccess, initData) -> {
            if (!initSuccess) {
                LogUtils.dTag(TAG, "stopIntercom init failed:" + initData);
                // onStopped still runs when init fails, so the caller's follow-up goes ahead even
                // if the device could not be reached.
                AndroidSchedulers.mainThread().scheduleDirect(onStopped);
                return;
            }
            panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (success, data) -> {
                LogUtils.dTag(TAG, "stopIntercom success:" + success + ",data:" + data);
                AndroidSchedulers.mainThread().scheduleDirect(onStopped);
            });
        });
    }
}
