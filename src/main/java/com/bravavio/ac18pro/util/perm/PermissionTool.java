package com.bravavio.ac18pro.util.perm;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.core.content.ContextCompat;

/**
 * Checks whether the app may use a runtime permission now.
 */
public class PermissionTool {

    private PermissionTool() {
    }

    /**
     * True when permission is granted to packageName and its app op (where the platform has one,
     * e.g. RECORD_AUDIO) is not switched off.
     */
    public static boolean checkAppPermission(Context context, String permission, String packageName) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Before Android M there are no runtime grants and no permissionToOp, so the grant check
        // above is the whole answer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String op = AppOpsManager.permissionToOp(permission);
        // A permission with no app op is decided by the grant alone; so is a missing AppOpsManager
        // below.
        if (op == null) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return true;
        }
        @SuppressWarnings("deprecation")
        int mode = appOps.checkOpNoThrow(op, Process.myUid(), packageName);
        // MODE_FOREGROUND, allowed only while the app is in front, counts as allowed.
        // MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT give false.
        return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_FOREGROUND;
    }
}
