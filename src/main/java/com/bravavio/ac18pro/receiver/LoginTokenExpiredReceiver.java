/*
 * Turns an expired-login broadcast into a single logout. sendLoginTokenExpiredReceiver sends the
 * action from the application context. onReceive debounces it on a Handler, and 500 ms later it
 * clears the cached login state, finishes every activity and opens LoginActivity in a new task.
 */
package com.bravavio.ac18pro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.activity_util.ActivityUtils;

/**
 * 登录token过期Receiver
 */
public class LoginTokenExpiredReceiver extends BroadcastReceiver {

    public static final String TOKEN_EXPIRED_ACTON = "login_token_expired_action"; //自定义intent事件

    /**
     * Built without a Looper, so tasks run on the looper of the thread that created the receiver.
     * Keeping one instance lets each broadcast cancel the logout still pending from the previous
     * one.
     */
    private Handler uiHandler = new Handler();

    /**
     * 重写OnReceive方法
     *
     * @param context 上下文
     * @param intent  实体意图
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Dropping queued tasks before posting again means a burst of broadcasts within 500 ms
        // ends in exactly one logout.
        uiHandler.removeCallbacksAndMessages(null);

        uiHandler.postDelayed(() -> {
            UserLoginInfo loginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
            // An empty cached password marks the logged-out state, which the rest of this block
            // writes, so a later broadcast stops here.
            if (TextUtils.isEmpty(loginInfo.getPassword())) {
                //未登录态，不需要再次重新登录
                return;
            }

            ToastUtil.showLong("登录已过期！请重新登录！");
            loginInfo.setPassword("");
            CacheUtils.cache("SP_KEY_USER_LOGIN_INFO", loginInfo);
            CacheUtils.cache("SP_KEY_USER_ALREADY_LOGIN", false);
            CacheUtils.cache("SP_KEY_USER_LOGIN_WX_CODE", "");
            CacheUtils.cache("SP_KEY_USER_LOGIN_TYPE", 0);
            CacheUtils.removeKey("sp_key_loginData");
            ActivityUtils.finishAllActivities();
            Intent loginIntent = new Intent();
            loginIntent.setClass(context, LoginActivity.class);
            // Needed because the receiver's context is not guaranteed to be an Activity.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
        }, 500);
    }

    public static void sendLoginTokenExpiredReceiver() {
        Context context = AppUtils.getApp().getApplicationContext();
        context.sendBroadcast(new Intent(LoginTokenExpiredReceiver.TOKEN_EXPIRED_ACTON));
    }
}
