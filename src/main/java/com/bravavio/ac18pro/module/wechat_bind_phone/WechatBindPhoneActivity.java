/*
 * Drives the WeChat phone-binding screen from the authorization code it receives as an intent
 * extra. The code button sends the phone number to the inherited verification-code request with
 * ACTION_BIND_PHONE. The bind button checks the form, shows a loading dialog and calls the view
 * model's bindPhone. Four observers handle the results: code outcomes become toasts. A bind
 * failure hides the dialog and shows the message. A bind success hides the dialog, caches the
 * login as a WeChat login and replaces the whole task with the home screen.
 */
package com.bravavio.ac18pro.module.wechat_bind_phone;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityWechatBindPhoneBinding;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.register.VerifyCodeViewModel;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A WeChat user without an account with a phone binds one here: phone and its verification code,
 * and the name and password of the account. Then it is signed in with WeChat and goes home.
 */
public class WechatBindPhoneActivity extends BaseActivity<ActivityWechatBindPhoneBinding, WechatBindPhoneViewModel> {

    /**
     * The WeChat authorization code of the sign-in.
     */
    public static final String EXTRA_WX_CODE = "extra_wx_code";

    /**
     * Read once in initData and null if the caller gave no extra. The same value goes to the
     * server in bindPhone and into the login cache on success.
     */
    private String mWxCode;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_wechat_bind_phone;
    }

    @Override
    protected Class<WechatBindPhoneViewModel> getViewModel() {
        return WechatBindPhoneViewModel.class;
    }

    @Override
    protected void initData() {
        mWxCode = getIntent().getStringExtra(EXTRA_WX_CODE);
        mViewBinding.idToolbarNormal.toolbarTitle.setText(R.string.tip_wechat_bind_phone);
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // Checked shows the password as plain text; unchecked masks it again.
        mViewBinding.pwdEye.setOnCheckedChangeListener((buttonView, isChecked) ->
                mViewBinding.etPassword.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
        mViewBinding.btnGetPhoneCode.setOnClickListener(v -> getVerifyCode());
        mViewBinding.btnRegister.setOnClickListener(v -> bindPhone());
    }

    @Override
    protected void registerViewModelObserver() {
        mViewModel.codeSent.observe(this, ok -> ToastUtil.showShort(getString(R.string.get_code_success)));
        mViewModel.codeFailed.observe(this, message ->
                ToastUtil.showShort(getString(R.string.get_code_fail) + ": " + message));
        // The view model posts here only when the answer has success set, data present and an
        // access token. The cached login pairs the login name returned by the server with the
        // password in the field, plus the WeChat type and code.
        mViewModel.bindSuccess.observe(this, respLoginData -> {
            hideLoadingDialog();
            LoginActivity.cacheLogin(respLoginData, new UserLoginInfo(respLoginData.getData().getLoginName(),
                    mViewBinding.etPassword.getText().toString()), AppConstant.LOGIN_TYPE_WECHAT, mWxCode);
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so back from home does not
            // return to this screen or to login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
        // The message can be an empty string when the server gave none, which leaves the formatted
        // text without a reason.
        mViewModel.bindFailed.observe(this, message -> {
            hideLoadingDialog();
            ToastUtil.showShort(getString(R.string.start_sign_in_failed, message));
        });
    }

    /**
     * Only checks that the phone is not empty before asking for a code; no format check is made
     * here.
     */
    private void getVerifyCode() {
        String phone = mViewBinding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getString(R.string.tip_input_phone));
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        mViewModel.getVerifyCode(VerifyCodeViewModel.ACTION_BIND_PHONE, body);
    }

    /**
     * Checks run in a fixed order (phone, code, password length), and the first failure shows its
     * toast and stops. The user name is trimmed, but the password is not, so spaces count toward
     * its length.
     */
    private void bindPhone() {
        String phone = mViewBinding.etPhone.getText().toString().trim();
        String code = mViewBinding.etCaptchar.getText().toString().trim();
        String userName = mViewBinding.etUsername.getText().toString().trim();
        String password = mViewBinding.etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getString(R.string.tip_input_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getString(R.string.tip_input_phone_code));
            return;
        }
        // A password one character shorter than RegisterActivity.MIN_PASSWORD_LENGTH is rejected
        // before any request is sent.
        if (password.length() < RegisterActivity.MIN_PASSWORD_LENGTH) {
            ToastUtil.showShort(getString(R.string.start_password_too_short, RegisterActivity.MIN_PASSWORD_LENGTH));
            return;
        }
        // The dialog appears only after every check has passed, so an early return never leaves it
        // open. The bindSuccess or bindFailed observer closes it.
        showLoadingDialog(getString(R.string.start_signing_in));
        mViewModel.bindPhone(mWxCode, userName, password, phone, code);
    }
}
