// Stand-in for com.hjq.permissions.XXPermissions: runtime permission requests.
package com.hjq.permissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the platform for permissions: already granted ones are answered at once, the rest go
 * through a headless fragment (the runtime prompt, or the all-files-access settings page for
 * MANAGE_EXTERNAL_STORAGE) and are answered as the platform reports.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (name != null && !permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> asked = new ArrayList<>(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : asked) {
            if (!isGranted(context, permission)) {
                missing.add(permission);
            }
        }
        FragmentActivity activity = findActivity(context);
        if (missing.isEmpty() || activity == null || activity.isFinishing()) {
            deliver(context, asked, callback, false);
            return;
        }
        PermissionFragment.request(activity, asked, missing, callback);
    }

    /** Opens this app's details page in the system settings, where permissions can be switched. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is ignored in this stub, which always opens the app details
        // page; XXPermissions instead chooses the settings page that fits the given permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** The runtime permissions that stand for a name on this platform version. */
    static List<String> platformNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", Permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Permission.READ_MEDIA_IMAGES.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return Arrays.asList("android.permission.READ_EXTERNAL_STORAGE");
        }
        return Arrays.asList(permission);
    }

    static boolean isGranted(Context context, String permission) {
        if (isSpecial(permission)) {
            return Environment.isExternalStorageManager();
        }
        for (String name : platformNames(permission)) {
            if (ContextCompat.checkSelfPermission(context, name) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Reports the current state of the asked permissions to the callback. */
    static void deliver(Context context, List<String> asked, OnPermissionCallback callback, boolean never) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : asked) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (callback == null) {
            return;
        }
        callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
