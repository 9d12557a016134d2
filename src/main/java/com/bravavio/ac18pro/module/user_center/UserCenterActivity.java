/*
 * Shows the user center screen. The toolbar back icon closes it, the help row opens the web player
 * with a help title and a help page, and the feedback row opens the feedback screen. The view
 * model class given to the base activity carries no logic.
 */
package com.bravavio.ac18pro.module.user_center;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityUserCenterBinding;
import com.bravavio.ac18pro.module.feedback.FeedbackActivity;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.framework.common_lib.base.BaseActivity;

public class UserCenterActivity extends BaseActivity<ActivityUserCenterBinding, UserCenterViewModel> {
    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected Class<UserCenterViewModel> getViewModel() {
        return UserCenterViewModel.class;
    }

    @Override
    protected void initData() {
        // The toolbar title is set in code rather than taken from the layout.
        mViewBinding.toolbar.toolbarTitle.setText("用户中心");
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.llHelp.setOnClickListener(v ->
                WebPlayerActivity.startActivity(UserCenterActivity.this,
                        "帮助",
                        "https://app.example/h5mall/help/9ab2ee326eb54691b3c2ca89d30a61d2/index.html"));
        mViewBinding.llFeedBack.setOnClickListener(v ->
                FeedbackActivity.startActivity(UserCenterActivity.this, "用户反馈"));
    }
}
