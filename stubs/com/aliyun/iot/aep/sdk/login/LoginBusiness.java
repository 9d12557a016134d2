// Stand-in for com.aliyun.iot.aep.sdk.login.LoginBusiness of the Aliyun IoT account SDK (iot-login), which is not served.
package com.aliyun.iot.aep.sdk.login;

import android.os.Handler;
import android.os.Looper;

/**
 * The IoT platform's account session of the app. No platform is reached and the app never opens a
 * platform session of its own here, so logging out always succeeds. The callback arrives on the
 * main thread, as the SDK delivers it.
 */
public class LoginBusiness {

    private LoginBusiness() {
    }

    public static void logout(ILogoutCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(callback::onLogoutSuccess);
    }
}
