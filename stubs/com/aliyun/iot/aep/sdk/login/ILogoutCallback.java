// Stand-in for com.aliyun.iot.aep.sdk.login.ILogoutCallback of the Aliyun IoT account SDK (iot-login), which is not served.
package com.aliyun.iot.aep.sdk.login;

/**
 * Outcome of {@link LoginBusiness#logout(ILogoutCallback)}.
 */
public interface ILogoutCallback {

    void onLogoutSuccess();

    void onLogoutFailed(int code, String message);
}
