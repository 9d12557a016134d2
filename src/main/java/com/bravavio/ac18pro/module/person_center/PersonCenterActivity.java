/*
 * Shows the account menu and ends the session after two outcomes: a password change confirmed
 * through onActivityResult, and a deletion reported by the view model's LiveData. Deletion first
 * asks for confirmation in a dialog, then sends the cached access token and user name through the
 * view model while a loading dialog shows; both result observers hide that dialog. signOut is the
 * shared exit that rewrites the cached login state and restarts at the login screen.
 */
package com.bravavio.ac18pro.module.person_center;

import android.content.Intent;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityPersonCenterBinding;
import com.bravavio.ac18pro.module.forget_password.ForgetPasswordActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.user_center.UserCenterActivity;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.kongzue.dialog.v3.MessageDialog;

/**
 * The signed-in user's page (from the Mine tab): the user center, changing the password (with a
 * verification code, on the forgot-password screen) and deleting the account. After a password
 * change, which ends the account's sessions, or a deletion the account is signed out here as on
 * logout (cached password, token and login state cleared) and the login screen opens.
 */
public class PersonCenterActivity extends BaseActivity<ActivityPersonCenterBinding, PersonCenterViewModel> {

    /**
     * Request code that ties the forgot-password screen's result to this screen in
     * onActivityResult.
     */
    private static final int REQUEST_MODIFY_PASSWORD = 1;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected Class<PersonCenterViewModel> getViewModel() {
        return PersonCenterViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("Personal center");
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.llUserSettingCenter.setOnClickListener(v ->
                startActivity(new Intent(this, UserCenterActivity.class)));
        mViewBinding.llModifyPsw.setOnClickListener(v -> {
            // The cached user name is handed to the forgot-password screen; with no cached login
            // info the extra is null.
            UserLoginInfo loginInfo = CacheUtils.getParcelable(AppConstant.SP_KEY_USER_LOGIN_INFO, UserLoginInfo.class);
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            intent.putExtra(ForgetPasswordActivity.EXTRA_USER_NAME, loginInfo == null ? null : loginInfo.getUserName());
            startActivityForResult(intent, REQUEST_MODIFY_PASSWORD);
        });
        mViewBinding.llDeleteAccount.setOnClickListener(v ->
                MessageDialog.show(this, getString(R.string.unregister_account),
                        getString(R.string.tip_cancellation_account), getString(R.string.ok), getString(R.string.cancel))
                        .setOnOkButtonClickListener((baseDialog, view) -> {
                            deleteAccount();
                            return false;
                        }));
    }

    @Override
    protected void registerViewModelObserver() {
        mViewModel.unRegisterSuccess.observe(this, ok -> {
            hideLoadingDialog();
            ToastUtil.showShort("Account deleted");
            signOut();
        });
        mViewModel.unRegisterFailed.observe(this, msg -> {
            hideLoadingDialog();
            // A null or empty server message is replaced by a fixed text.
            ToastUtil.showShort(msg == null || msg.isEmpty() ? "Failed to delete the account" : msg);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return counts as a completed change; cancelling the password screen
        // leaves the user signed in.
        if (requestCode == REQUEST_MODIFY_PASSWORD && resultCode == RESULT_OK) {
            signOut();
        }
    }

    private void signOut() {
        UserLoginInfo loginInfo = CacheUtils.getParcelable(AppConstant.SP_KEY_USER_LOGIN_INFO, UserLoginInfo.class);
        // With no cached login info there is no password to blank, and only the flags below are
        // reset.
        if (loginInfo != null) {
            loginInfo.setPassword("");
            CacheUtils.cache(AppConstant.SP_KEY_USER_LOGIN_INFO, loginInfo);
        }
        CacheUtils.cache(AppConstant.SP_KEY_USER_ALREADY_LOGIN, false);
        CacheUtils.cache(AppConstant.SP_KEY_USER_LOGIN_WX_CODE, "");
        CacheUtils.cache(AppConstant.SP_KEY_USER_LOGIN_TYPE, AppConstant.LOGIN_TYPE_NONE);
        CacheUtils.removeKey(AppConstant.SP_KEY_LOGIN_DATA);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the login screen
        // cannot reach a signed-in page; finish also closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void deleteAccount() {
        RespLoginData loginData = CacheUtils.getParcelable(AppConstant.SP_KEY_LOGIN_DATA, RespLoginData.class);
        UserLoginInfo loginInfo = CacheUtils.getParcelable(AppConstant.SP_KEY_USER_LOGIN_INFO, UserLoginInfo.class);
        // The cached login data with its data part supplies the token and the login info supplies
        // the user name; if any of them is missing no request is made and no loading dialog shows.
        if (loginData == null || loginData.getData() == null || loginInfo == null) {
            ToastUtil.showShort("Not signed in");
            return;
        }
        showLoadingDialog(null);
        mViewModel.unRegister(loginData.getData().getAccessToken(), loginInfo.getUserName());
    }
}
