// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions).
package com.hjq.permissions;

import java.util.List;

/**
 * Answer to a permission request. onGranted is called once with the permissions that were
 * granted and whether that is all of them (so a refusal arrives as all == false); onDenied
 * follows when some were refused, never telling whether the system will no longer ask.
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
