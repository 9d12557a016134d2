package com.bravavio.ac18pro.module.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivitySplashBinding;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

/**
 * Launcher screen: shows the app name and version for a moment, then opens home when a signed-in
 * session is cached, otherwise the login screen.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {

    /**
     * How long the splash stays before moving on.
     */
    public static final long SPLASH_DELAY_MS = 1000;

    /**
     * Tied to the main looper so goNext runs on the UI thread. Its callbacks are cleared on back
     * and on destroy so the delayed post cannot open a screen after the splash has gone.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected Class<SplashViewModel> getViewModel() {
        return SplashViewModel.class;
    }

    @Override
    protected void initData() {
        String versionName = AppUtils.getAppVersionName(this, getPackageName());
        mViewBinding.tvVersion.setText(getString(R.string.start_version_format, versionName));
        mHandler.postDelayed(this::goNext, SPLASH_DELAY_MS);
    }

    @Override
    protected void initListener() {
    }

    private void goNext() {
        // The post can still fire after finish() but before onDestroy clears it; without this
        // check a closing splash would start another screen.
        if (isFinishing()) {
            return;
        }
        Class<?> next = isLoginCached() ? HomeActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        // Finishing here keeps the splash out of the back stack, so back from home or login does
        // not return to it.
        finish();
    }

    /**
     * A session counts as cached when the login flag is set and the session with its token is
     * stored (logout and token expiry clear both).
     */
    public static boolean isLoginCached() {
        // The flag is checked first: a stored session with the flag off still counts as signed
        // out.
        if (!CacheUtils.getBoolean(AppConstant.SP_KEY_USER_ALREADY_LOGIN, false)) {
            return false;
        }
        RespLoginData loginData = CacheUtils.getParcelable(AppConstant.SP_KEY_LOGIN_DATA, RespLoginData.class);
        // A null session, null data or a null or empty token all send the user to login.
        return loginData != null && loginData.getData() != null
                && !TextUtils.isEmpty(loginData.getData().getAccessToken());
    }

    @Override
    public void onBackPressed() {
        // Leaving during the splash closes the app instead of opening the next screen later.
        mHandler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops a goNext still pending, so the Handler no longer holds the activity and no screen
        // is started after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
