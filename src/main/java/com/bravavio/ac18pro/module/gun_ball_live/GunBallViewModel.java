/*
 * Writes the camera's tracking switches as device properties through a PanelDevice. Each method
 * puts one or both integer values into a SetPropertyParams with the target iotId, turns it into
 * JSON and passes it to setProperties with the caller's callback. The write is only sent while the
 * panel device reports it is initialised, so the panel must be set up before these calls.
 */
package com.bravavio.ac18pro.module.gun_ball_live;

import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

public class GunBallViewModel extends BaseViewModel {
    public static final String TAG = GunBallViewModel.class.getSimpleName();

    public void setGunBallTrack(String iotId, PanelDevice panelDevice, int trackGunBall, IPanelCallback iPanelCallback) {
        LogUtils.dTag(TAG, "枪球跟踪开关:trackGunBall=" + trackGunBall);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("gunball_track_mode", Integer.valueOf(trackGunBall));
        setPropertyParams.setIotId(iotId);
        // When the panel is not initialised, nothing is sent and iPanelCallback is never called;
        // only the log line above has run.
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), iPanelCallback);
        }
    }

    public void setHumanTrack(String iotId, PanelDevice panelDevice, int trackHuman, IPanelCallback iPanelCallback) {
        LogUtils.dTag(TAG, "枪球跟踪开关:trackHuman=" + trackHuman);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("TrackHumanSwitch", Integer.valueOf(trackHuman));
        setPropertyParams.setIotId(iotId);
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), iPanelCallback);
        }
    }

    public void setHumanGunBallTrack(String iotId, PanelDevice panelDevice, int trackHuman, int trackGunBall, IPanelCallback iPanelCallback) {
        LogUtils.dTag(TAG, "枪球跟踪开关:trackGunBall=" + trackGunBall);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        // Both switches go in one property set, so the device gets them in a single setProperties
        // call instead of two requests.
        setPropertyParams.addItem("TrackHumanSwitch", Integer.valueOf(trackHuman));
        setPropertyParams.addItem("gunball_track_mode", Integer.valueOf(trackGunBall));
        setPropertyParams.setIotId(iotId);
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), iPanelCallback);
        }
    }
}
