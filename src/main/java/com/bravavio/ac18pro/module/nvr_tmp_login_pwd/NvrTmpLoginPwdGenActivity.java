/*
 * Sets the toolbar title and back button, then, when the intent carries a non-empty serial number,
 * appends a TextView showing it as the last child of the layout's root.
 */
package com.bravavio.ac18pro.module.nvr_tmp_login_pwd;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityNvrTmpLoginPwdGenBinding;
import com.framework.common_lib.base.BaseActivity;

/**
 * Temporary login password of an NVR, for the NVR whose serial number the tool box scanned
 * (intent extra "ARG_SERIAL_NUM"). Shows the serial number it works for.
 */
public class NvrTmpLoginPwdGenActivity extends BaseActivity<ActivityNvrTmpLoginPwdGenBinding, NvrTmpLoginPwdGenViewModel> {

    public static final String ARG_SERIAL_NUM = "ARG_SERIAL_NUM";

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_nvr_tmp_login_pwd_gen;
    }

    @Override
    protected Class<NvrTmpLoginPwdGenViewModel> getViewModel() {
        return NvrTmpLoginPwdGenViewModel.class;
    }

    @Override
    protected void initData() {
        // The toolbar views are looked up by id under the root and null-checked, so a layout
        // without them leaves the title unset or the back button without a listener instead of
        // failing.
        TextView title = mViewBinding.getRoot().findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText("NVR temporary password");
        }
        String serial = getIntent().getStringExtra(ARG_SERIAL_NUM);
        if (!TextUtils.isEmpty(serial) && mViewBinding.getRoot() instanceof ViewGroup) {
            TextView serialView = new TextView(this);
            serialView.setText("Serial number: " + serial);
            // The padding is 16 dp converted to pixels, e.g. 32 px at density 2.0; the top padding
            // stays 0.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            serialView.setPadding(pad, 0, pad, pad);
            ((ViewGroup) mViewBinding.getRoot()).addView(serialView);
        }
    }

    @Override
    protected void initListener() {
        View back = mViewBinding.getRoot().findViewById(R.id.main_toolbar_iv_left);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }
}
