package com.framework.common_lib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.framework.common_lib.util.activity_util.ActivityUtils;

/**
 * Holds the Application that {@link #init(Application)} was given and answers questions about the
 * installed app. Everything here needs init to have run first (the Application does it in onCreate).
 */
public class AppUtils {

    private static Application sApp;

    private AppUtils() {
    }

    /**
     * Keeps the application and starts tracking activities for {@link ActivityUtils}.
     */
    public static void init(Application app) {
        // A second call with the same application does nothing, so the activity callbacks are
        // registered only once.
        if (app == null || sApp == app) {
            return;
        }
        sApp = app;
        ActivityUtils.register(app);
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("AppUtils.init(Application) was not called");
        }
        return sApp;
    }

    /**
     * True when the running app is a debuggable build.
     */
    public static boolean isDebug() {
        // Before init this answers false instead of throwing the way getApp does, so it can be
        // asked at any time.
        if (sApp == null) {
            return false;
        }
        ApplicationInfo info = sApp.getApplicationInfo();
        // The bit is set when the build is debuggable; release builds normally leave it clear.
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * versionName of an installed package, "" when it is not installed or has none.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            // A package without a versionName gives "" like a package that is not installed, so
            // callers never get null.
            return pi == null || pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Keeps the screen from dimming while the activity's window is shown, or lets it dim again.
     */
    public static void keepScreenOn(Activity activity, boolean keepOn) {
        if (activity == null) {
            return;
        }
        if (keepOn) {
            // The flag only works while this window is visible; it does not keep the device awake
            // for the app as a whole.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
