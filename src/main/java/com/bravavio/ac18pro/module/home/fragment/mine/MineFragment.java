/*
 * Drives the user's profile and settings screen: it shows the cached user name, opens several
 * settings activities, and handles logout and the push notification switch. initData reads the
 * cached login info and asks MineViewModel for the switch state. The observers registered here
 * turn the view model's LiveData results into switch updates, toasts, or a return to the login
 * screen. Whether the server logout succeeds or fails, the cached credentials are cleared locally,
 * LoginActivity starts, and the host activity finishes.
 */
package com.bravavio.ac18pro.module.home.fragment.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.FragmentMineBinding;
import com.bravavio.ac18pro.module.about.AboutActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.permission_set.PermissionSetActivity;
import com.bravavio.ac18pro.module.person_center.PersonCenterActivity;
import com.bravavio.ac18pro.module.tool_box.EasyToolActivity;
import com.bravavio.ac18pro.module.user_center.UserCenterActivity;
import com.bravavio.ac18pro.module.user_qr.UserQrActivity;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineViewModel> {

    /**
     * Plain factory with no arguments; nothing is passed through a bundle.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected Class<MineViewModel> getViewModel() {
        return MineViewModel.class;
    }

    @Override
    protected void initData() {
        LogUtils.dTag("devtag","MineFragment initData");
        initSettingItemView();

        // Reads the user object cached under this key and uses it directly, so a login must have
        // stored it before this screen opens.
        UserLoginInfo loginData = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        mViewBinding.tvUserName.setText(loginData.getUserName());

        //获取用户的推送开关
        mViewModel.getUserNoticeSettings();

    }

    @Override
    protected void initListener() {
        //点击用户姓名进入用户信息页面
        mViewBinding.llUserInfo.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
            startActivity(intent);
        });


        //退出登录
        mViewBinding.btnLogout.setOnClickListener(v -> {
            // The confirm button dismisses the dialog and then reads the access token from a
            // different cache entry, the stored login response; the cancel button only dismisses.
            MessageDialog.show(((AppCompatActivity) getActivity()), "提示", "您即将退出登录，是否继续？", "确认", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
                            mViewModel.logout(loginData.getData().getAccessToken());
                            return false;
                        }
                    })
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            return false;
                        }
                    });
        });

        //点击开关按钮
        mViewBinding.switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            // Android calls this listener on any change of the checked state, including setChecked
            // from code, and each call sends the new state to the server, with the outcome
            // arriving through the set-settings LiveData.
            mViewModel.setUserNoticeSettings(isChecked);
        });
    }



    @Override
    protected void registerViewModelObserver() {

        // Blanks only the saved password and keeps the rest of the user info, so the user name
        // survives; it also resets the already-logged-in flag, the WX code and the login type, and
        // drops the login response that held the token.
        mViewModel.logoutSuccess.observe(this, aBoolean -> {
            ToastUtil.showShort("登出成功！");
            UserLoginInfo loginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
            loginInfo.setPassword("");
            CacheUtils.cache("SP_KEY_USER_LOGIN_INFO",loginInfo);
            CacheUtils.cache("SP_KEY_USER_ALREADY_LOGIN",false);
            CacheUtils.cache("SP_KEY_USER_LOGIN_WX_CODE","");
            CacheUtils.cache("SP_KEY_USER_LOGIN_TYPE",0);

            CacheUtils.removeKey("sp_key_loginData");

            // Finishing the host activity after starting LoginActivity keeps the home screen off
            // the back stack.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        });

        // Repeats the success path without the toast, so a failed server logout still signs the
        // user out on this device.
        mViewModel.logoutFailed.observe(this,s -> {
            UserLoginInfo loginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
            loginInfo.setPassword("");
            CacheUtils.cache("SP_KEY_USER_LOGIN_INFO",loginInfo);
            CacheUtils.cache("SP_KEY_USER_ALREADY_LOGIN",false);
            CacheUtils.cache("SP_KEY_USER_LOGIN_WX_CODE","");
            CacheUtils.cache("SP_KEY_USER_LOGIN_TYPE",0);

            CacheUtils.removeKey("sp_key_loginData");

            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        });

        mViewModel.getUserNoticeSettingsSuccess.observe(this,aBoolean -> {
            // The view model posts true only for the messages-plus-notices mode, so the switch
            // shows on for that mode alone.
            mViewBinding.switchButton.setChecked(aBoolean);
        });

        mViewModel.getUserNoticeSettingsFailed.observe(this,s -> {
            Toast.makeText(mActivity,s,Toast.LENGTH_SHORT).show();
        });

        // A successful switch change shows nothing, since the switch already displays the new
        // state.
        mViewModel.setUserNoticeSettingsSuccess.observe(this,aBoolean -> {
        });


        mViewModel.setUserNoticeSettingsFailed.observe(this,s -> {
            Toast.makeText(mActivity,s,Toast.LENGTH_SHORT).show();
        });

    }

    /**
     * 初始化设置项
     */
    private void initSettingItemView() {

        //用户二维码
        mViewBinding.llUserQrSet.setOnClickListener(view -> {
            // Each settings row opens its activity with a bare intent that carries no extras.
            Intent intent = new Intent(getActivity(), UserQrActivity.class);
            startActivity(intent);
        });


        mViewBinding.llUserTool.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), EasyToolActivity.class);
            startActivity(intent);
        });

        mViewBinding.llUserCenter.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), UserCenterActivity.class);
            startActivity(intent);
        });
        //个人权限设置
        mViewBinding.llUserPermission.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), PermissionSetActivity.class);
            startActivity(intent);
        });

        // 关于
        mViewBinding.llUserAbout.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        });

    }
}
