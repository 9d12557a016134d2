// Stand-in for com.hjq.permissions.Permission (XXPermissions): permission names.
package com.hjq.permissions;

/**
 * Names of the permissions the app asks for. MANAGE_EXTERNAL_STORAGE is granted on a system
 * settings page rather than by the permission prompt.
 */
public final class Permission {
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
