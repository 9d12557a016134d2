package com.bravavio.ac18pro.util.device;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.util.device.callback.ResultCallBack;

import ipc.android.sdk.impl.Defines;
import ipc.android.sdk.impl.FunclibAgent;

/**
 * Control of a device found on the LAN, addressed by its serial number (uid): sends system control
 * commands and queries through the LAN session that LanDeviceManager logged in. Plain fields only,
 * so PreferencesStore can keep it as JSON.
 */
public class LanSettingCtrl {

    private static final String TAG = "LanSettingCtrl";
    /** Login state of a LAN device whose session is up (see LanDeviceManager.StatusEvent). */
    private static final int LOGIN_STATE_ONLINE = -1000;

    private final String uid;
    /** Channel of an NVR, -1 for the device itself. */
    private final int channel;
    private final String user;
    private final String password;

    public LanSettingCtrl(String uid, int channel, String user, String password) {
        this.uid = uid;
        this.channel = channel;
        this.user = user;
        this.password = password;
    }

    /**
     * Sends a system control command with its XML to the device. False when the device has no
     * LAN session or the command was refused.
     */
    public boolean P2PSystemControl(int command, String xml) {
        // sessionHandle gives 0 both for an unknown uid and for a device that is not logged in, so
        // either case stops here without a native call.
        long handle = sessionHandle();
        if (handle == 0) {
            Log.w(TAG, "no LAN session for " + uid + ", command " + command + " not sent");
            return false;
        }
        try {
            // A null xml goes out as an empty string. Only a return of 0 counts as accepted; any
            // other code counts as refused.
            return FunclibAgent.getInstance().SystemControl(handle, command, xml == null ? "" : xml) == 0;
        } catch (Throwable e) {
            // Throwable is caught rather than Exception, so an Error from the native library also
            // ends as false instead of reaching the caller.
            Log.e(TAG, "SystemControl failed", e);
            return false;
        }
    }

    /**
     * Asks the device for its version and abilities. The callback runs on the main thread: true
     * with the device's serial when the request was taken, false with null when the device has no
     * LAN session or refused it. The answer itself arrives through the LAN session's AUX response.
     */
    public void getAbilityCaps(int chn, ResultCallBack callBack) {
        long handle = sessionHandle();
        boolean ok = false;
        if (handle != 0) {
            try {
                ok = FunclibAgent.getInstance().GetDevConfig(handle, Defines.CMD_GET_SYSTEM_VERSION_INFO) == 0;
            } catch (Throwable e) {
                Log.e(TAG, "GetDevConfig failed", e);
            }
        }
        // A final copy, so the lambda can capture it.
        final boolean result = ok;
        if (callBack != null) {
            // This is posted even on failure, so a non-null callback always gets exactly one
            // answer, and always later, never inside this call.
            new Handler(Looper.getMainLooper()).post(() -> callBack.onComplete(result, result ? uid : null));
        }
    }

    private long sessionHandle() {
        Device device = LanDeviceManager.getInstance().findDevice(uid);
        // Any login state other than LOGIN_STATE_ONLINE is treated like having no session.
        if (device == null || device.loginState != LOGIN_STATE_ONLINE) {
            return 0;
        }
        return device.lanUserHandle;
    }
}
