package com.bravavio.ac18pro.module.tool_box;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityEasyToolsBinding;
import com.bravavio.ac18pro.module.cloud_authorization.CloudIdAuthorizationDeviceListActivity;
import com.bravavio.ac18pro.module.lan_device.LanDeviceListActivity;
import com.bravavio.ac18pro.module.nvr_tmp_login_pwd.NvrTmpLoginPwdGenActivity;
import com.bravavio.ac18pro.module.tool_disk_calculator.ToolDiskCalculatorActivity;
import com.bravavio.ac18pro.util.ExtraFunction;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.ActivityUtils;
import com.framework.common_lib.base.BaseActivity;

/**
 * 常用工具界面
 */
public class EasyToolActivity extends BaseActivity<ActivityEasyToolsBinding, EasyToolViewModel> {

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_easy_tools;
    }

    @Override
    protected Class<EasyToolViewModel> getViewModel() {
        return EasyToolViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("工具");
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.llLanSearch.setOnClickListener(v -> LanDeviceListActivity.startActivity(this));
        mViewBinding.llMakeTempPsw.setOnClickListener(v -> makeNvrTempPsw());
        mViewBinding.llCalc.setOnClickListener(v -> {
                    Intent intent = new Intent(this, ToolDiskCalculatorActivity.class);
                    ActivityUtils.startActivity(intent);
                }
        );
        mViewBinding.llMakeCodeByCloud.setOnClickListener(v -> {
            Intent intent = new Intent(this, CloudIdAuthorizationDeviceListActivity.class);
            ActivityUtils.startActivity(intent);
        });

    }

    /**
     * 制作临时密码
     */
    private void makeNvrTempPsw() {

        // Scans an NVR serial number and hands it to the temporary password screen under
        // "ARG_SERIAL_NUM".
        QrManager.getInstance().init(ExtraFunction.buildQrScanConfig("", getString(R.string.nvr_tmp_pwd_qr), getString(R.string.tip_select_qr_image), false, false)).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onOpenInputDialog(AppCompatActivity qrScanActivity) {

            }

            @Override
            public void onScanSuccess(ScanResult result) {
                //扫描成功回调
                Log.i("QRCode", "onScanSuccess: " + result.getContent());
                // Content longer than 20 characters is treated as an invalid serial number;
                // anything up to 20 characters, including empty content, is passed on.
                if (result.getContent().length() > 20) {
                    TipDialogs.showNormalInfoDialog(EasyToolActivity.this, getString(R.string.tip), getString(R.string.invalid_serial_num));
                } else {
                    Intent intent = new Intent(EasyToolActivity.this, NvrTmpLoginPwdGenActivity.class);
                    intent.putExtra("ARG_SERIAL_NUM", result.getContent());
                    ActivityUtils.startActivity(intent);
                }

            }
        });
    }
}
