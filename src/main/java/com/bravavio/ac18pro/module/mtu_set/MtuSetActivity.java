package com.bravavio.ac18pro.module.mtu_set;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityNetSetBinding;
import com.framework.common_lib.base.BaseActivity;

/**
 * Network settings of a camera (opened from the camera's settings), on activity_net_set. Shows
 * which device it is for.
 */
public class MtuSetActivity extends BaseActivity<ActivityNetSetBinding, MtuSetViewModel> {

    private static final String intent_key_device = "device";

    private CommonDevice mCommonDevice;

    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, MtuSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_net_set;
    }

    @Override
    protected Class<MtuSetViewModel> getViewModel() {
        return MtuSetViewModel.class;
    }

    @Override
    protected void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        TextView title = mViewBinding.getRoot().findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText("Network settings");
        }
        if (mCommonDevice != null && mViewBinding.getRoot() instanceof ViewGroup) {
            TextView deviceView = new TextView(this);
            deviceView.setText("Device: " + mCommonDevice.getNickName());
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            deviceView.setPadding(pad, 0, pad, pad);
            ((ViewGroup) mViewBinding.getRoot()).addView(deviceView);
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
