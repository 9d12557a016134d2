package com.bravavio.ac18pro;

import com.facebook.drawee.backends.pipeline.Fresco;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.framework.common_lib.crash.CrashHandler;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * The application: hands itself to common_lib (AppUtils.getApp, activity tracking), listens for the
 * "login token expired" broadcast for the whole process, and holds the WeChat API.
 */
public class App extends Application {

    private static final String TAG = "App";

    /**
     * WeChat open API of the app; WXEntryActivity hands WeChat's callbacks to it.
     */
    public static IWXAPI mWxApi;

    private LoginTokenExpiredReceiver mLoginTokenExpiredReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: AppConstant builds AUDIO_FILE_SAVE_PATH from AppUtils.getApp() when the
        // class loads, so anything touching AppConstant needs it set.
        AppUtils.init(this);
        // The device list, alarm pictures and snapshots show through Fresco's SimpleDraweeView.
        Fresco.initialize(this);
        // Cameras found on the LAN get the default LAN account and area name from the app's resources.
        LanDeviceManager.getInstance().init(this);

        // Release builds restart the app after a crash and keep the last crash log.
        if (!BuildConfig.DEBUG) {
            File crashDir = getExternalFilesDir("crash");
            // getExternalFilesDir returns null when shared storage is unavailable; the handler is
            // then given a null folder instead of a path.
            CrashHandler.getInstance().init(this, crashDir == null ? null : crashDir.getAbsolutePath());
        }

        registerLoginTokenExpiredReceiver();
        registerToWx();
    }

    /**
     * Registered here, on the main thread, so that the receiver's delayed logout runs on the main
     * looper and one receiver serves the whole process.
     */
    private void registerLoginTokenExpiredReceiver() {
        mLoginTokenExpiredReceiver = new LoginTokenExpiredReceiver();
        IntentFilter filter = new IntentFilter(LoginTokenExpiredReceiver.TOKEN_EXPIRED_ACTON);
        // Apps targeting Android 14 must pass an export flag or registration throws. Not exported
        // means only broadcasts from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mLoginTokenExpiredReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLoginTokenExpiredReceiver, filter);
        }
    }

    private void registerToWx() {
        // The API object is created even with an empty id, so mWxApi is not null after onCreate;
        // only the registration is skipped.
        mWxApi = WXAPIFactory.createWXAPI(this, AppConstant.WX_APP_ID, true);
        if (!TextUtils.isEmpty(AppConstant.WX_APP_ID)) {
            boolean registered = mWxApi.registerApp(AppConstant.WX_APP_ID);
            LogUtils.dTag(TAG, "registerApp to WeChat: " + registered);
        }
    }

    /**
     * The device platform refused the account's authorisation (a player got "auth error"): the
     * session is no longer valid, so the user is sent back to sign in again.
     */
    public static void authorFailed() {
        LogUtils.eTag(TAG, "device platform authorisation failed, signing in again");
        // Only the receiver registered in onCreate acts on this broadcast; the sign-out happens
        // there.
        LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
    }
}
