package com.bravavio.ac18pro.constant;

import com.framework.common_lib.util.AppUtils;

import java.io.File;

/**
 * Constants shared by the screens: cache keys of the login state, the account server, folders.
 */
public class AppConstant {

    /**
     * Holds only constants and is never instantiated.
     */
    private AppConstant() {
    }

    /**
     * Base URL of the account server (BaseUrl_X_HttpInterface). The system property
     * "common_lib.http.server" (CustomRequestInterceptor.SERVER_PROPERTY) sends the requests to
     * another server instead.
     */
    public static final String ACCOUNT_SERVER_BASE_URL = "https://api.example";

    /**
     * Page of the shop shown in the "Mall" tab.
     */
    public static final String MALL_URL = "https://mall.example";

    /**
     * Header that carries the access token of the signed-in account.
     */
    public static final String HEADER_TOKEN = "AnjToken";

    /**
     * Cached {@code UserLoginInfo}: the account name and password of the last sign-in (the
     * password is blanked on logout).
     */
    public static final String SP_KEY_USER_LOGIN_INFO = "SP_KEY_USER_LOGIN_INFO";
    /**
     * Cached {@code RespLoginData} of the current session (removed on logout).
     */
    public static final String SP_KEY_LOGIN_DATA = "sp_key_loginData";
    /**
     * True while an account is signed in.
     */
    public static final String SP_KEY_USER_ALREADY_LOGIN = "SP_KEY_USER_ALREADY_LOGIN";
    /**
     * How the account signed in: {@link #LOGIN_TYPE_ACCOUNT} or {@link #LOGIN_TYPE_WECHAT};
     * {@link #LOGIN_TYPE_NONE} after logout.
     */
    public static final String SP_KEY_USER_LOGIN_TYPE = "SP_KEY_USER_LOGIN_TYPE";
    /**
     * The WeChat authorisation code of a WeChat sign-in.
     */
    public static final String SP_KEY_USER_LOGIN_WX_CODE = "SP_KEY_USER_LOGIN_WX_CODE";

    /**
     * These numbers are cached under SP_KEY_USER_LOGIN_TYPE, so changing them misreads values
     * already stored; the same holds for the key strings above.
     */
    public static final int LOGIN_TYPE_NONE = 0;
    public static final int LOGIN_TYPE_ACCOUNT = 1;
    public static final int LOGIN_TYPE_WECHAT = 2;

    /**
     * Id of the app on the WeChat open platform; WeChat calls back com.lanraro.client.wxapi.
     * Empty until the app is registered there, so WeChat sign-in and sharing stay unavailable.
     */
    public static final String WX_APP_ID = "";

    /**
     * Folder of the alarm voice files recorded or synthesised on the phone, in the app's own
     * external storage.
     */
    public static final String AUDIO_FILE_SAVE_PATH = appFilesDir() + File.separator + "audio";

    private static String appFilesDir() {
        // Null when shared storage is unavailable. The path then falls back to internal storage
        // and stays there for the process, since the static field is set once.
        File dir = AppUtils.getApp().getExternalFilesDir(null);
        if (dir == null) {
            dir = AppUtils.getApp().getFilesDir();
        }
        // Only the path is built; the audio folder is not created here.
        return dir.getAbsolutePath();
    }
}
