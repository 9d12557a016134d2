/*
 * Builds a permission summary that checks every state again in onResume, so the rows also update
 * after the user returns from a system settings page. Each row's click opens a settings intent
 * through openSettings, which falls back to the app's details page when the chosen page cannot be
 * opened. Camera, location, microphone and storage go straight to that details page; notifications
 * and overlay have their own pages on newer Android versions.
 */
package com.bravavio.ac18pro.module.permission_set;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityPermissionSetBinding;
import com.bravavio.ac18pro.util.perm.PermissionTool;
import com.framework.common_lib.base.BaseActivity;

/**
 * The app's permissions at a glance: camera, location, microphone, notifications, drawing over
 * other apps and storage, each shown as allowed or not as the system reports it now. A row opens
 * the system page where that permission is changed; the states are read again on return.
 */
public class PermissionSetActivity extends BaseActivity<ActivityPermissionSetBinding, PermissionSetViewModel> {

    private static final String ALLOWED = "Allowed";
    private static final String NOT_ALLOWED = "Not allowed";

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_permission_set;
    }

    @Override
    protected Class<PermissionSetViewModel> getViewModel() {
        return PermissionSetViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("Permissions");
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.llCameraSet.setOnClickListener(v -> openAppDetails());
        mViewBinding.llLocationSet.setOnClickListener(v -> openAppDetails());
        mViewBinding.llMicSet.setOnClickListener(v -> openAppDetails());
        mViewBinding.llSdcardSet.setOnClickListener(v -> openAppDetails());
        // Android 8.0 (API 26) and later has a per-app notification settings page, chosen by
        // package name; older versions get the app details page.
        mViewBinding.llNotifySet.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                openSettings(intent);
            } else {
                openAppDetails();
            }
        });
        mViewBinding.llOverlaySet.setOnClickListener(v -> {
            // The overlay permission page exists from Android 6.0 (API 23) and is opened for this
            // package only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                openSettings(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            } else {
                openAppDetails();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStates();
    }

    private void refreshStates() {
        show(mViewBinding.tvCameraPermissions, granted(Manifest.permission.CAMERA));
        // Location counts as allowed when either the fine or the coarse permission is granted.
        show(mViewBinding.tvLocationPermissions, granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION));
        show(mViewBinding.tvMicPermissions, granted(Manifest.permission.RECORD_AUDIO));
        show(mViewBinding.tvPushPermissions, NotificationManagerCompat.from(this).areNotificationsEnabled());
        // Before API 23 drawing over other apps needs no runtime grant, so it is shown as allowed
        // without asking Settings.
        show(mViewBinding.tvOverlayPermissions, Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this));
        boolean storage;
        // From API 33 storage is judged by the media image or video read permissions; earlier,
        // either the external storage write or read permission counts.
        if (Build.VERSION.SDK_INT >= 33) {
            storage = granted("android.permission.READ_MEDIA_IMAGES") || granted("android.permission.READ_MEDIA_VIDEO");
        } else {
            storage = granted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || granted(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        show(mViewBinding.tvStoragePermissions, storage);
    }

    /**
     * Delegates the check for this package to PermissionTool.
     */
    private boolean granted(String permission) {
        return PermissionTool.checkAppPermission(this, permission, getPackageName());
    }

    private static void show(TextView view, boolean allowed) {
        view.setText(allowed ? ALLOWED : NOT_ALLOWED);
    }

    private void openAppDetails() {
        openSettings(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }

    private void openSettings(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
                openAppDetails();
            }
        }
    }
}
