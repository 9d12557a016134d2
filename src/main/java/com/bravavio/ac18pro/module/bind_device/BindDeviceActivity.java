/*
 * Drives the screen that binds a device to the user's account and gives it a nickname, or only
 * renames one that is already bound. The caller supplies a gid, a bind type and, for renaming, an
 * iotId through the intent, and initData reads them before any click can happen. A tap on the
 * button checks the name field and the Wi-Fi SSID, then hands the work to BindDeviceViewModel.
 * Results come back through its LiveData fields and are shown as toasts or dialogs; a confirmed
 * rename success closes this screen and opens HomeActivity.
 */
package com.bravavio.ac18pro.module.bind_device;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.IntDef;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityBindDeviceBinding;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.util.wifi.XWifiManager;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class BindDeviceActivity extends BaseActivity<ActivityBindDeviceBinding, BindDeviceViewModel> {

    private static final String TAG = BindDeviceActivity.class.getSimpleName();

    /**
     * Filled from the launch intent in initData and read by the click handlers and by
     * getFailedMsg, so they hold nothing until initData has run.
     */
    private String mGId;
    private int mBindType;
    private String mIotId;

    private static final String gIdIntentKey = "gid";
    private static final String bindTypeIntentKey = "bindType";
    private static final String iotIdIntentKey = "iotId";

    /**
     * Mode values stored in mBindType; initData falls back to 0 when the extra is absent, so a
     * bare intent behaves as bind-and-rename.
     */
    public static final int BIND_TYPE_BIND_AND_RENAME = 0;
    public static final int BIND_TYPE_RENAME_ONLY = 1;

    @IntDef({BIND_TYPE_BIND_AND_RENAME, BIND_TYPE_RENAME_ONLY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BindType {}

    /**
     * Puts no iotId extra, so mIotId reads back as null and a rename-only launch through this
     * overload stops at the empty-iotId toast in startBindDevice.
     */
    public static void startActivity(Context context, String gid, @BindType int type) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(gIdIntentKey, gid);
        intent.putExtra(bindTypeIntentKey, type);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String gid, @BindType int type, String iotId) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(gIdIntentKey, gid);
        intent.putExtra(bindTypeIntentKey, type);
        intent.putExtra(iotIdIntentKey, iotId);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected Class<BindDeviceViewModel> getViewModel() {
        return BindDeviceViewModel.class;
    }

    @Override
    protected void initData() {
        mGId = getIntent().getStringExtra(gIdIntentKey);
        mBindType = getIntent().getIntExtra(bindTypeIntentKey, 0);
        mIotId = getIntent().getStringExtra(iotIdIntentKey);

        // Only the title and button labels depend on the mode; the layout is the same in both
        // modes.
        if (mBindType == BIND_TYPE_RENAME_ONLY) {
            mViewBinding.toolbar.toolbarTitle.setText(R.string.rename_new_device);
            mViewBinding.btnBindDevice.setText(R.string.rename_device);
        } else {
            mViewBinding.toolbar.toolbarTitle.setText(R.string.bind_device);
            mViewBinding.btnBindDevice.setText(R.string.Bind);
        }

        // Preset room names for the tag group; tapping one copies its text into the name field
        // (see initListener), replacing whatever was typed.
        List<String> tags = new ArrayList<>();
        tags.add(getString(R.string.kitchen));
        tags.add(getString(R.string.living_room));
        tags.add(getString(R.string.study));
        tags.add(getString(R.string.garage));
        tags.add(getString(R.string.the_gate));
        tags.add(getString(R.string.storage_room));
        tags.add(getString(R.string.flower_house));
        mViewBinding.tagGroup.setTags(tags);
    }

    @Override
    protected void initListener() {
        // The toolbar back icon and the hardware back key (onKeyDown) both go through the same
        // exit confirmation rather than closing at once.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> showExitDialog());
        mViewBinding.tagGroup.setOnTagClickListener(tag -> mViewBinding.etDeviceName.setText(tag));
        mViewBinding.btnBindDevice.setOnClickListener(v -> startBindDevice(mGId));
    }

    @Override
    protected void registerViewModelObserver() {
        mViewModel.bindDeviceSuccess.observe(this, ToastUtil::showShort);
        // The ViewModel posts only an int code on bind failure, and getFailedMsg turns it into
        // text; the warning dialog is dismissed on its own after 3500 ms.
        mViewModel.bindDeviceFailedMsg.observe(this, integer -> {
            String errMsg = getFailedMsg(integer);
            MessageDialog msgDialog = MessageDialog.show(this, getString(R.string.warn), errMsg);
            new Handler().postDelayed(msgDialog::doDismiss, 3500);
        });
        // Also the last step of a successful bind, because bindDevice chains into
        // renameDeviceNickName; the OK button closes this screen and opens HomeActivity.
        mViewModel.renameDeviceSuccess.observe(this, s -> {
            ToastUtil.showShort(s);
            MessageDialog msgDialog = MessageDialog.show(this, getString(R.string.tip), getString(R.string.bind_success), "确认");
            msgDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    finish();
                    startActivity(new Intent(BindDeviceActivity.this, HomeActivity.class));
                    return false;
                }
            });
        });
        mViewModel.renameDeviceFailedMsg.observe(this, ToastUtil::showShort);
    }

    /**
     * Builds bind_fail + reason + err_show_gid + mGId, and the known codes each pick a fixed
     * reason string. Any other code gets its number in brackets plus bind_try_again; e.g. a
     * transport failure posts -2, giving bind_fail + "[-2] " + bind_try_again + err_show_gid +
     * gid.
     */
    private String getFailedMsg(int errCode) {
        String errMsg = getString(R.string.bind_fail);
        if (errCode == 4) {
            errMsg = errMsg.concat(getString(R.string.err_device_not_exist));
            errMsg = errMsg.concat(getString(R.string.err_show_gid));
            errMsg = errMsg.concat(mGId);
        } else if (errCode == 6621 || errCode == 6618) {
            errMsg = errMsg.concat(getString(R.string.err_device_should_restart));
            errMsg = errMsg.concat(getString(R.string.err_show_gid));
            errMsg = errMsg.concat(mGId);
        } else if (errCode == 2064) {
            errMsg = errMsg.concat(getString(R.string.err_device_binded_before));
            errMsg = errMsg.concat(getString(R.string.err_show_gid));
            errMsg = errMsg.concat(mGId);
        } else if (errCode == 6221) {
            errMsg = errMsg.concat(getString(R.string.err_device_no_online));
            errMsg = errMsg.concat(getString(R.string.err_show_gid));
            errMsg = errMsg.concat(mGId);
        } else {
            errMsg = errMsg + "[" + errCode + "] ";
            errMsg = errMsg.concat(getString(R.string.bind_try_again));
            errMsg = errMsg.concat(getString(R.string.err_show_gid));
            errMsg = errMsg.concat(mGId);
        }
        return errMsg;
    }

    /**
     * Checks run in this order and the first one that fails returns with a toast: name empty, name
     * longer than 64 chars (exactly 64 passes), SSID check, then mode-specific checks. Only when
     * all pass does a network call start.
     */
    private void startBindDevice(String gid) {
        if (TextUtils.isEmpty(mViewBinding.etDeviceName.getText())) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.input_error_shake_anim);
            mViewBinding.etDeviceName.startAnimation(animation);
            ToastUtil.showShort("昵称不能为空！");
            return;
        }
        if (mViewBinding.etDeviceName.getText().toString().length() > 64) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.input_error_shake_anim);
            mViewBinding.etDeviceName.startAnimation(animation);
            ToastUtil.showShort(getString(R.string.tip_device_name_too_long));
            return;
        }
        // While the phone's current SSID starts with "AC18" the request is not sent; the user is
        // told to connect to a network first.
        if (XWifiManager.getInstance().getSSID().startsWith("AC18")) {
            LogUtils.d("connect to network first.");
            ToastUtil.showShort(getString(R.string.tip_connect_to_net));
            return;
        }
        // Rename-only needs an iotId from the intent; bind mode does not, since the bind response
        // provides one.
        if (mBindType == BIND_TYPE_RENAME_ONLY) {
            if (TextUtils.isEmpty(mIotId)) {
                Toast.makeText(this, "iotId为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            mViewModel.renameDeviceNickName(mIotId, mViewBinding.etDeviceName.getText().toString());
        } else if (mBindType == BIND_TYPE_BIND_AND_RENAME) {
            // Every "@001" is removed and the rest must split on "@" into exactly two parts, e.g.
            // "pk@dn@001" becomes "pk@dn", giving productKey "pk" and deviceName "dn". Input with
            // no "@" or with extra "@" parts shows the device-not-exist toast.
            String bindGid = mGId.replace("@001", "");
            LogUtils.dTag(TAG, "bind Gid:" + bindGid);
            String[] gids = bindGid.split("@");
            if (gids.length != 2) {
                ToastUtil.showShort(getString(R.string.err_device_not_exist));
                return;
            }
            String productKey = gids[0];
            String deviceName = gids[1];
            mViewModel.bindDevice(productKey, deviceName, bindGid, mViewBinding.etDeviceName.getText().toString());
        }
    }

    /**
     * The dialog text depends on the mode; Yes dismisses and finishes the activity, No only
     * dismisses.
     */
    private void showExitDialog() {
        String tipMsg;
        if (mBindType == BIND_TYPE_RENAME_ONLY) {
            tipMsg = getString(R.string.rename_exit);
        } else {
            tipMsg = getString(R.string.bind_exit);
        }
        MessageDialog msgDialog = MessageDialog.show(this, getString(R.string.tip),
                tipMsg,
                getString(R.string.yes),
                getString(R.string.no));
        msgDialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();
                return false;
            }
        }).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();
                finish();
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the dialog decides whether to leave; any other key returns
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return false;
    }
}
