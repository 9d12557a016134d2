/*
 * Screenshot permission callback: once storage access is granted it makes sure the picture
 * directory exists, writes a snapshot of the playing video there, copies it to the album and
 * broadcasts media_change_action; a denial only shows a toast.
 */
package com.bravavio.ac18pro.module.playback_player;

import android.content.Intent;
import android.widget.Toast;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.ui.toast.ToastUtil;

import java.util.List;

class ScreenshotPermissionCallback implements PermissionUtils.FullCallback {
    final PlaybackPlayerActivity activity;

    ScreenshotPermissionCallback(PlaybackPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
            String picPath = DCIM_Util.getNowPicFilePath();
            // mPlayer is package-private in the activity, so this class can take the snapshot from
            // it directly.
            activity.mPlayer.snapShotToFile(picPath);
            Toast.makeText(activity,
                    "截屏成功，可返回到主页‘存储’查看详情！",
                    Toast.LENGTH_SHORT).show();

            SaveUtils.saveImgFileToAlbum(activity, picPath);

            activity.sendBroadcast(new Intent("media_change_action"));
        } else {
            Toast.makeText(activity, "截屏失败![文件夹创建失败]", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        ToastUtil.showShort("需要内存卡权限！");
    }
}
