// Part of the stand-in for XXPermissions: the headless fragment that carries one request.
package com.hjq.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Added to the activity without a view; asks for the missing permissions (the settings page for
 * all-files access first, then the runtime prompt), answers the callback and removes itself.
 */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_RUNTIME = 0x4a51;
    private static final int REQUEST_SPECIAL = 0x4a52;

    private List<String> asked = new ArrayList<>();
    private List<String> missing = new ArrayList<>();
    private OnPermissionCallback callback;
    private boolean started;

    static void request(FragmentActivity activity, List<String> asked, List<String> missing,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.asked = asked;
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system without its request: nothing to answer.
            finish();
            return;
        }
        if (!started) {
            started = true;
            for (String permission : missing) {
                if (XXPermissions.isSpecial(permission)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.fromParts("package", requireContext().getPackageName(), null));
                    startActivityForResult(intent, REQUEST_SPECIAL);
                    return;
                }
            }
            requestRuntime();
        }
    }

    private void requestRuntime() {
        List<String> names = new ArrayList<>();
        for (String permission : missing) {
            if (!XXPermissions.isSpecial(permission)) {
                names.addAll(XXPermissions.platformNames(permission));
            }
        }
        if (names.isEmpty()) {
            answer(false);
        } else {
            requestPermissions(names.toArray(new String[0]), REQUEST_RUNTIME);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPECIAL) {
            requestRuntime();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RUNTIME) {
            return;
        }
        // "never": refused and the system will not show the prompt again.
        boolean never = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != android.content.pm.PackageManager.PERMISSION_GRANTED
                    && !shouldShowRequestPermissionRationale(permissions[i])) {
                never = true;
            }
        }
        answer(never);
    }

    private void answer(boolean never) {
        OnPermissionCallback cb = callback;
        callback = null;
        if (getContext() != null) {
            XXPermissions.deliver(requireContext(), asked, cb, never);
        }
        finish();
    }

    private void finish() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
