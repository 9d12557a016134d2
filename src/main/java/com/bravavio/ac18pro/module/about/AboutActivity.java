/*
 * Shows the about screen. It sets the title and a version line, then wires the toolbar back arrow
 * to close the screen. The user agreement and privacy policy entries each open a fixed web page in
 * WebPlayerActivity under a localized title, and the update button only shows a toast.
 */
package com.bravavio.ac18pro.module.about;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAboutBinding;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;

public class AboutActivity extends BaseActivity<ActivityAboutBinding, AboutViewModel> {

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected Class<AboutViewModel> getViewModel() {
        return AboutViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("关于");
        // The version line joins the installed version name with a fixed dash-separated build
        // stamp whose dashes replaceAll strips. The line ends in a trailing space.
        mViewBinding.tvAppVersion.setText("Version " + AppUtils.getAppVersionName(this, getPackageName()) + " " + "23-09-21".replaceAll("-", "") + " ");
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.tvUserProtocol.setOnClickListener(v -> WebPlayerActivity.startActivity(AboutActivity.this, getString(R.string.login_user_title), "https://app.example/h5mall/protocol/userProtocol/9ab2ee326eb54691b3c2ca89d30a61d2.html"));
        mViewBinding.tvUserPrivacy.setOnClickListener(v -> WebPlayerActivity.startActivity(AboutActivity.this, getString(R.string.login_privacy_title), "https://app.example/h5mall/protocol/userPrivacy/9ab2ee326eb54691b3c2ca89d30a61d2.html"));
        // No update check is made: every tap shows the same short toast.
        mViewBinding.btnCheckUpdate.setOnClickListener(v -> ToastUtil.showShort("已是最新版本！"));
    }
}
