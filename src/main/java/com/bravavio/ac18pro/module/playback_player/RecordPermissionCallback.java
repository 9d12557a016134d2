/*
 * Recording permission callback: when storage access is granted it starts recording on the
 * playback activity, and when it is denied it offers to open the app's system settings page or
 * shows a notice.
 */
package com.bravavio.ac18pro.module.playback_player;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.ui.toast.ToastUtil;

import java.util.List;

class RecordPermissionCallback implements PermissionUtils.FullCallback {
    final PlaybackPlayerActivity activity;

    RecordPermissionCallback(PlaybackPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        activity.startRecord();
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        TipDialogs.showQuestionDialog(activity, "温馨提示",
                "此次操作需要文件访问权限！", "去开启", (dialog, which) -> {
                    // Opens this app's details page in system settings, where the user can grant
                    // the permission by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }, "取消", (dialog, which) -> {
                    dialog.dismiss();
                    ToastUtil.showShort("需要内存卡权限！");
                });
    }
}
