/*
 * Registration screen that checks the form on the device before any request and hands each request
 * to RegisterViewModel. The view model's LiveData results come back to the observers set up in
 * registerViewModelObserver. "Get code" sends only the trimmed name with ACTION_REGISTER to the
 * inherited getVerifyCode and shows no loading dialog. Registering shows a loading dialog that
 * both the success and the failure observer hide. On success the activity returns RESULT_OK with
 * the name the view model posts, which is the trimmed name it was given.
 */
package com.bravavio.ac18pro.module.register;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityRegisterBinding;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates an account with a name, a password typed twice and the verification code sent for the
 * name ("Get code"). On success the screen closes and
 * hands the new name back to the login screen ({@link #EXTRA_USER_NAME}).
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterViewModel> {

    /**
     * Key of the result extra; its value is a String login name.
     */
    public static final String EXTRA_USER_NAME = "extra_user_name";

    /**
     * Shortest password accepted.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected Class<RegisterViewModel> getViewModel() {
        return RegisterViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(R.string.start_register_title);
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnRegister.setOnClickListener(v -> register());
        mViewBinding.btnGetPhoneCode.setOnClickListener(v -> getVerifyCode());
    }

    @Override
    protected void registerViewModelObserver() {
        // The posted Boolean is not read; any value shows the same toast.
        mViewModel.codeSent.observe(this, ok -> ToastUtil.showShort(getString(R.string.get_code_success)));
        // The message can be empty when the server sent none, leaving only the prefix and the
        // colon.
        mViewModel.codeFailed.observe(this, message ->
                ToastUtil.showShort(getString(R.string.get_code_fail) + ": " + message));
        mViewModel.registerSuccess.observe(this, loginName -> {
            hideLoadingDialog();
            ToastUtil.showShort(getString(R.string.start_register_success));
            Intent data = new Intent();
            data.putExtra(EXTRA_USER_NAME, loginName);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        mViewModel.registerFailed.observe(this, message -> {
            hideLoadingDialog();
            ToastUtil.showShort(getString(R.string.start_register_failed, message));
        });
    }

    private void getVerifyCode() {
        String userName = mViewBinding.etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(getString(R.string.start_input_user_name));
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("loginName", userName);
        mViewModel.getVerifyCode(VerifyCodeViewModel.ACTION_REGISTER, body);
    }

    private void register() {
        String userName = mViewBinding.etUsername.getText().toString().trim();
        String password = mViewBinding.etPassword.getText().toString();
        String confirm = mViewBinding.etPasswordConfirm.getText().toString();
        String verifyCode = mViewBinding.etCaptchar.getText().toString().trim();
        // The checks run in this order, and the first failure toasts and returns. So each tap
        // shows at most one message, and nothing is sent until all checks pass.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(getString(R.string.start_input_user_name));
            return;
        }
        // The password is not trimmed, so spaces count: "abcde" (5 chars) is refused, but "abcde "
        // (6 chars) passes.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            ToastUtil.showShort(getString(R.string.start_password_too_short, MIN_PASSWORD_LENGTH));
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtil.showShort(getString(R.string.start_password_mismatch));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShort(getString(R.string.input_auth_code_tip));
            return;
        }
        // Shown only after every check passes, so each dialog is matched by the hide in one of the
        // two register observers.
        showLoadingDialog(getString(R.string.start_registering));
        mViewModel.register(userName, password, verifyCode);
    }
}
