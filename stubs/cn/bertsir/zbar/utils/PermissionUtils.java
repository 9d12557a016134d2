// Stand-in for cn.bertsir.zbar.utils.PermissionUtils (bertsir zbar QR scanner): permission requests.
package cn.bertsir.zbar.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for permissions or permission groups (STORAGE, CAMERA, MICROPHONE) with the platform
 * prompt. When the system wants a rationale shown first, the rationale listener decides whether
 * to ask again. The callback gets onGranted when all are granted, otherwise onDenied with the
 * ones refused for good and all refused ones.
 */
public final class PermissionUtils {
    private static final String GROUP_STORAGE = "android.permission-group.STORAGE";
    private static final String GROUP_CAMERA = "android.permission-group.CAMERA";
    private static final String GROUP_MICROPHONE = "android.permission-group.MICROPHONE";

    private final Activity activity;
    private final List<String> permissions;
    private OnRationaleListener rationaleListener;
    private FullCallback callback;

    private PermissionUtils(Activity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * Every name is kept, whether or not the manifest declares it; the library drops permissions
     * that the app's manifest does not list.
     */
    public static PermissionUtils permission(Activity activity, String... permissionsOrGroups) {
        Set<String> names = new LinkedHashSet<>();
        for (String name : permissionsOrGroups) {
            switch (name) {
                case GROUP_STORAGE:
                    names.add("android.permission.READ_EXTERNAL_STORAGE");
                    names.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                case GROUP_CAMERA:
                    names.add("android.permission.CAMERA");
                    break;
                case GROUP_MICROPHONE:
                    names.add("android.permission.RECORD_AUDIO");
                    break;
                default:
                    names.add(name);
                    break;
            }
        }
        return new PermissionUtils(activity, new ArrayList<>(names));
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // A host that is not a FragmentActivity gets an answer at once, with no prompt shown. The
        // library shows the prompt from its own activity, so any activity works.
        if (missing.isEmpty() || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            answer(new ArrayList<>());
            return;
        }
        boolean explain = false;
        for (String permission : missing) {
            explain |= activity.shouldShowRequestPermissionRationale(permission);
        }
        if (explain && rationaleListener != null) {
            rationaleListener.rationale(again -> {
                if (again) {
                    ask((FragmentActivity) activity, missing);
                } else {
                    answer(new ArrayList<>());
                }
            });
        } else {
            ask((FragmentActivity) activity, missing);
        }
    }

    private void ask(FragmentActivity host, List<String> missing) {
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.names = missing.toArray(new String[0]);
        host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Reports the current grant state; {@code deniedForever} lists refusals the system keeps. */
    private void answer(List<String> deniedForever) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted);
        } else {
            callback.onDenied(deniedForever, denied);
        }
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /** Headless fragment carrying one prompt; removes itself after answering. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5a31;
        PermissionUtils owner;
        String[] names;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                remove();
                return;
            }
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || owner == null) {
                return;
            }
            List<String> deniedForever = new ArrayList<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !shouldShowRequestPermissionRationale(permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
            PermissionUtils o = owner;
            owner = null;
            o.answer(deniedForever);
            remove();
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
