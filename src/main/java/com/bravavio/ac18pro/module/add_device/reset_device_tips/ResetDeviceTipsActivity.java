/*
 * Shows the reset-device instructions; the toolbar back icon and the back button both close the
 * screen. Tapping the example image opens a full-view dialog of the reset hint picture, and onStop
 * dismisses that dialog if it is still showing.
 */
package com.bravavio.ac18pro.module.add_device.reset_device_tips;

import android.app.Dialog;
import android.graphics.BitmapFactory;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityResetDeviceTipsBinding;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.framework.common_lib.base.BaseActivity;

/**
 *  复位设备提示
 */
public class ResetDeviceTipsActivity extends BaseActivity<ActivityResetDeviceTipsBinding, ResetDeviceTipsViewModel> {

    private Dialog photoViewDialog;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_reset_device_tips;
    }

    @Override
    protected Class<ResetDeviceTipsViewModel> getViewModel() {
        return ResetDeviceTipsViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("重置设备");

    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnBack.setOnClickListener(v -> finish());

        mViewBinding.exampleImage.setOnClickListener(v -> {
            // Each tap decodes the bitmap again and replaces the field with a new dialog, so only
            // the latest dialog is tracked for dismissal.
            photoViewDialog = DialogUtils.createPhotoViewDialog(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_reset_device_hint));
            photoViewDialog.show();
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (photoViewDialog != null && photoViewDialog.isShowing()) {
            photoViewDialog.dismiss();
        }
    }
}
