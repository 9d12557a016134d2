package com.framework.common_lib.ui.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.framework.common_lib.util.AppUtils;

/**
 * Toasts from any thread with the application context. A new toast replaces the one still shown.
 */
public class ToastUtil {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtil() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else if (Looper.myLooper() != null) {
            // A thread with its own looper (the crash handler's) can show a toast itself.
            Toast.makeText(AppUtils.getApp(), text, duration).show();
        } else {
            // A thread without a looper cannot show a toast itself, so it hands the text to the
            // main thread. Only there is sToast read or written.
            sMainHandler.post(() -> showNow(text, duration));
        }
    }

    private static void showNow(CharSequence text, int duration) {
        // Cancelling the toast still on screen makes the new text appear at once instead of
        // waiting in line behind it.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(AppUtils.getApp(), text, duration);
        sToast.show();
    }
}
