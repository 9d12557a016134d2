/*
 * Sets a new password for an account using the verification code sent to it. Clicks read the form,
 * check it on the screen and pass it to ForgetPasswordViewModel. The answers come back as
 * LiveData, which the observers in registerViewModelObserver turn into toasts. Asking for a code
 * shows no loading dialog. A reset shows one that only the resetSuccess or resetFailed observer
 * hides, so both of them must keep calling hideLoadingDialog.
 */
package com.bravavio.ac18pro.module.forget_password;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityForgetPasswordBinding;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.register.VerifyCodeViewModel;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A new password for an account, proven by the verification code sent for it ("Get code"): from
 * login's "forgot password" for any account, or from the personal center for the signed-in one
 * ({@link #EXTRA_USER_NAME} given, its name fixed). On success the screen closes and hands the
 * name back.
 */
public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding, ForgetPasswordViewModel> {

    /**
     * Same key as RegisterActivity.EXTRA_USER_NAME, so a name put there under either constant is
     * read here, and the name handed back on success uses it too.
     */
    public static final String EXTRA_USER_NAME = RegisterActivity.EXTRA_USER_NAME;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected Class<ForgetPasswordViewModel> getViewModel() {
        return ForgetPasswordViewModel.class;
    }

    @Override
    protected void initData() {
        String userName = getIntent().getStringExtra(EXTRA_USER_NAME);
        // A null or empty name gives the find-back title and an editable field. Any other name
        // gives the change title, and the field is filled and disabled so the code and the reset
        // go to that account.
        mViewBinding.toolbar.toolbarTitle.setText(TextUtils.isEmpty(userName) ? R.string.findback_pwd : R.string.start_modify_password_title);
        if (!TextUtils.isEmpty(userName)) {
            mViewBinding.etUsername.setText(userName);
            mViewBinding.etUsername.setEnabled(false);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnGetPhoneCode.setOnClickListener(v -> getVerifyCode());
        mViewBinding.btnConfirm.setOnClickListener(v -> resetPassword());
    }

    @Override
    protected void registerViewModelObserver() {
        mViewModel.codeSent.observe(this, ok -> ToastUtil.showShort(getString(R.string.get_code_success)));
        mViewModel.codeFailed.observe(this, message ->
                ToastUtil.showShort(getString(R.string.get_code_fail) + ": " + message));
        // The name handed back is the one the reset was requested with, as the view model posts
        // it.
        mViewModel.resetSuccess.observe(this, loginName -> {
            hideLoadingDialog();
            ToastUtil.showShort(getString(R.string.tip_modify_pwd_success));
            Intent data = new Intent();
            data.putExtra(EXTRA_USER_NAME, loginName);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        // The view model posts an empty message when the server gives none, so the toast then ends
        // in ": ".
        mViewModel.resetFailed.observe(this, message -> {
            hideLoadingDialog();
            ToastUtil.showShort(getString(R.string.tip_modify_pwd_fail) + ": " + message);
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
        mViewModel.getVerifyCode(VerifyCodeViewModel.ACTION_RESET_PASSWORD, body);
    }

    private void resetPassword() {
        // Name and code are trimmed but the password is not, so its spaces count toward the
        // minimum length and are sent.
        String userName = mViewBinding.etUsername.getText().toString().trim();
        String code = mViewBinding.etCaptchar.getText().toString().trim();
        String password = mViewBinding.etPassword.getText().toString();
        // Checked in this order; only the first failing field gets its toast, and nothing is sent.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(getString(R.string.start_input_user_name));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getString(R.string.input_auth_code_tip));
            return;
        }
        if (password.length() < RegisterActivity.MIN_PASSWORD_LENGTH) {
            ToastUtil.showShort(getString(R.string.tip_input_new_pwd));
            return;
        }
        showLoadingDialog(null);
        mViewModel.resetPassword(userName, password, code);
    }
}
