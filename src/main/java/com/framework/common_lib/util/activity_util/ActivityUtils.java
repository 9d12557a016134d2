package com.framework.common_lib.util.activity_util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the activities of the process in the order they were created (the last one is on top), so
 * that they can all be closed at once or a screen can be started without a context at hand.
 */
public class ActivityUtils {

    /**
     * Lifecycle callbacks change the list, and readers may be on any thread. Every access locks on
     * the list itself.
     */
    private static final LinkedList<Activity> sActivities = new LinkedList<>();
    private static Application sApp;

    private static final Application.ActivityLifecycleCallbacks sCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (sActivities) {
                // Removing first keeps each activity in the list only once, even if its creation
                // is reported again.
                sActivities.remove(activity);
                sActivities.addLast(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The resumed one is the top: move it to the end.
            synchronized (sActivities) {
                // Only activities already tracked are moved. One created before register is not
                // added when it resumes.
                if (sActivities.remove(activity)) {
                    sActivities.addLast(activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The list loses an activity only when it is destroyed. A finishing one stays until
            // then, which is why readers skip it.
            synchronized (sActivities) {
                sActivities.remove(activity);
            }
        }
    };

    private ActivityUtils() {
    }

    /**
     * Starts tracking the activities of the application. Called once by AppUtils.init.
     */
    public static void register(Application app) {
        // sCallbacks is one shared object. Unregistering it from the previous application keeps
        // events from being counted twice.
        if (sApp != null) {
            sApp.unregisterActivityLifecycleCallbacks(sCallbacks);
        }
        sApp = app;
        app.registerActivityLifecycleCallbacks(sCallbacks);
    }

    /**
     * The activities alive now, oldest first.
     */
    public static List<Activity> getActivityList() {
        synchronized (sActivities) {
            // Callers get a copy. They can then iterate without the lock while finish() and
            // onActivityDestroyed change the list.
            return new ArrayList<>(sActivities);
        }
    }

    /**
     * The most recently created or resumed activity that is not finishing, or null.
     */
    public static Activity getTopActivity() {
        synchronized (sActivities) {
            for (int i = sActivities.size() - 1; i >= 0; i--) {
                Activity activity = sActivities.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Finishes every activity, newest first.
     */
    public static void finishAllActivities() {
        List<Activity> activities = getActivityList();
        // Works on a copy, so activities destroyed during the loop do not disturb the walk.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Starts the intent from the top activity; without one, from the application context as a new
     * task.
     */
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            if (sApp == null) {
                throw new IllegalStateException("ActivityUtils.register(Application) was not called");
            }
            context = sApp;
            // Starting an activity from the application context needs NEW_TASK. The flag is added
            // to the caller's own intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
