/*
 * Displays a QR code for the logged-in user. After setting the title, initData reads the login
 * info cached under the login key and builds a square code sized to the screen. It then puts that
 * bitmap into the image view. The back icon only closes the screen.
 */
package com.bravavio.ac18pro.module.user_qr;

import android.graphics.Bitmap;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityUserQrBinding;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.king.zxing.util.CodeUtils;

public class UserQrActivity extends BaseActivity<ActivityUserQrBinding, UserQrViewModel> {
    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_user_qr;
    }

    @Override
    protected Class<UserQrViewModel> getViewModel() {
        return UserQrViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("用户二维码");
        createUserAccountQr();
    }

    /**
     * 用户账户二维码
     */
    private void createUserAccountQr() {
        int width = (int) ScreenUtils.getScreenWidth(this);
        int height = (int) ScreenUtils.getScreenHeight(this);
        // Two thirds of the shorter screen side keeps the square code inside both dimensions; for
        // example, 1080 by 2340 gives 720.
        int qrSize = width < height ? (width * 2 / 3) : (height * 2 / 3);

        final UserLoginInfo loginData = CacheUtils.getParcelable(
                "SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        // The encoded text is the user name followed by the fixed suffix shown here.
        final Bitmap qrPortrait = CodeUtils.createQRCode(loginData.getUserName() + ";A9",
                qrSize);
        mViewBinding.ivQrView.setImageBitmap(qrPortrait);
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
    }
}
