package com.bravavio.ac18pro.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityLoginBinding;
import com.bravavio.ac18pro.module.forget_password.ForgetPasswordActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.wechat_bind_phone.WechatBindPhoneActivity;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign-in with account name and password, or with WeChat. The form is filled with the last account
 * used (or the one just registered or given a new password); a successful sign-in stores the
 * session and the account, then opens home. A WeChat sign-in asks WeChat for an authorization
 * code, which comes back from WXEntryActivity as EventMsg LTP2P_LOGIN_WITH_WEIXIN_CODE; a WeChat
 * user without an account with a phone goes on to the bind-phone screen.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Both screens hand back the account name under RegisterActivity.EXTRA_USER_NAME.
     */
    private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_FORGET_PASSWORD = 2;

    /**
     * The WeChat authorization code being signed in with.
     */
    private String mWxCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered while the screen lives: WeChat's answer comes while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected Class<LoginViewModel> getViewModel() {
        return LoginViewModel.class;
    }

    @Override
    protected void initData() {
        // Fills in the last account cached by cacheLogin and moves the cursor to the password.
        UserLoginInfo loginInfo = CacheUtils.getParcelable(AppConstant.SP_KEY_USER_LOGIN_INFO, UserLoginInfo.class);
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserName())) {
            mViewBinding.etUsername.setText(loginInfo.getUserName());
            mViewBinding.etPassword.requestFocus();
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.btnLogin.setOnClickListener(v -> login());
        mViewBinding.tvRegister.setOnClickListener(v ->
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER));
        mViewBinding.tvPwdForget.setOnClickListener(v ->
                startActivityForResult(new Intent(this, ForgetPasswordActivity.class), REQUEST_FORGET_PASSWORD));
        mViewBinding.logWithWechat.setOnClickListener(v -> loginWithWechat());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new account, or one with a new password, comes back with its name: the form is ready
        // for its password.
        if ((requestCode == REQUEST_REGISTER || requestCode == REQUEST_FORGET_PASSWORD) && resultCode == RESULT_OK && data != null) {
            // The forget-password screen must use this same extra key, or its result is ignored.
            String userName = data.getStringExtra(RegisterActivity.EXTRA_USER_NAME);
            if (!TextUtils.isEmpty(userName)) {
                mViewBinding.etUsername.setText(userName);
                mViewBinding.etPassword.setText("");
                mViewBinding.etPassword.requestFocus();
            }
        }
    }

    @Override
    protected void registerViewModelObserver() {
        mViewModel.loginSuccess.observe(this, respLoginData -> {
            hideLoadingDialog();
            // The account cached is whatever the form holds when the answer arrives. The name is
            // trimmed as it was for the request.
            String userName = mViewBinding.etUsername.getText().toString().trim();
            String password = mViewBinding.etPassword.getText().toString();
            // An account sign-in stores an empty WeChat code.
            cacheLogin(respLoginData, new UserLoginInfo(userName, password), AppConstant.LOGIN_TYPE_ACCOUNT, "");
            goHome();
        });
        mViewModel.thirdLoginSuccess.observe(this, respLoginData -> {
            hideLoadingDialog();
            // A WeChat sign-in caches the server's login name with an empty password, plus the
            // code it signed in with.
            cacheLogin(respLoginData, new UserLoginInfo(respLoginData.getData().getLoginName(), ""), AppConstant.LOGIN_TYPE_WECHAT, mWxCode);
            goHome();
        });
        // This screen stays open under the bind-phone screen, and the code is handed on to it.
        mViewModel.bindPhoneNeeded.observe(this, wxCode -> {
            hideLoadingDialog();
            ToastUtil.showShort(getString(R.string.tip_wechat_bind_phone));
            Intent intent = new Intent(this, WechatBindPhoneActivity.class);
            intent.putExtra(WechatBindPhoneActivity.EXTRA_WX_CODE, wxCode);
            startActivity(intent);
        });
        mViewModel.loginFailed.observe(this, message -> {
            hideLoadingDialog();
            // The message can be empty when the server gave none.
            ToastUtil.showShort(getString(R.string.start_sign_in_failed, message));
        });
    }

    /**
     * Stores a signed-in session under the keys that the rest of the app reads (splash, Mine,
     * logout): the session, the account, how it signed in and the WeChat code of a WeChat sign-in.
     */
    public static void cacheLogin(RespLoginData respLoginData, UserLoginInfo loginInfo, int loginType, String wxCode) {
        // SP_KEY_USER_ALREADY_LOGIN is written after the session and account.
        CacheUtils.cache(AppConstant.SP_KEY_USER_LOGIN_INFO, loginInfo);
        CacheUtils.cache(AppConstant.SP_KEY_LOGIN_DATA, respLoginData);
        CacheUtils.cache(AppConstant.SP_KEY_USER_LOGIN_TYPE, loginType);
        CacheUtils.cache(AppConstant.SP_KEY_USER_LOGIN_WX_CODE, wxCode);
        CacheUtils.cache(AppConstant.SP_KEY_USER_ALREADY_LOGIN, true);
    }

    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // With finish, Back from home doesn't return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Asks WeChat to authorize the sign-in; its answer arrives through WXEntryActivity.
     */
    private void loginWithWechat() {
        // Without WeChat installed no request is sent, so no code event ever arrives.
        if (!App.mWxApi.isWXAppInstalled()) {
            ToastUtil.showShort(getString(R.string.tip_no_weixin));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // WeChat hands the state back with its answer. Here the state is the package name.
        req.scope = "snsapi_userinfo";
        req.state = getPackageName();
        App.mWxApi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg eventMsg) {
        // Other event types go past this screen untouched.
        if (eventMsg._msg_type == EventMsg.LTP2P_LOGIN_WITH_WEIXIN_CODE) {
            // Kept for cacheLogin when thirdLoginSuccess answers.
            mWxCode = (String) eventMsg._msg_body;
            showLoadingDialog(getString(R.string.start_signing_in));
            mViewModel.thirdLogin(mWxCode);
        }
    }

    private void login() {
        // Only the name is trimmed: spaces in a password count.
        String userName = mViewBinding.etUsername.getText().toString().trim();
        String password = mViewBinding.etPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(getString(R.string.start_input_user_name));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(getString(R.string.start_input_password));
            return;
        }
        // Each result observer hides this dialog.
        showLoadingDialog(getString(R.string.start_signing_in));
        mViewModel.login(userName, password);
    }
}
