package com.bravavio.ac18pro.module.login;

import android.content.Intent;
import android.text.TextUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityLoginBinding;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;

/**
 * Sign-in with account name and password. The form is filled with the last account used (or the
 * one just registered); a successful sign-in stores the session and the account, then opens home.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    private static final int REQUEST_REGISTER = 1;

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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new account comes back with its name: the form is ready for its password.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK && data != null) {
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
            String userName = mViewBinding.etUsername.getText().toString().trim();
            String password = mViewBinding.etPassword.getText().toString();
            CacheUtils.cache(AppConstant.SP_KEY_USER_LOGIN_INFO, new UserLoginInfo(userName, password));
            CacheUtils.cache(AppConstant.SP_KEY_LOGIN_DATA, respLoginData);
            CacheUtils.cache(AppConstant.SP_KEY_USER_LOGIN_TYPE, AppConstant.LOGIN_TYPE_ACCOUNT);
            CacheUtils.cache(AppConstant.SP_KEY_USER_LOGIN_WX_CODE, "");
            CacheUtils.cache(AppConstant.SP_KEY_USER_ALREADY_LOGIN, true);

            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
        mViewModel.loginFailed.observe(this, message -> {
            hideLoadingDialog();
            ToastUtil.showShort(getString(R.string.start_sign_in_failed, message));
        });
    }

    private void login() {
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
        showLoadingDialog(getString(R.string.start_signing_in));
        mViewModel.login(userName, password);
    }
}
