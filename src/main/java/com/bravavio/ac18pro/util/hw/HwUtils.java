package com.bravavio.ac18pro.util.hw;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Phone hardware feedback.
 */
public class HwUtils {

    /** Length of the shake, in milliseconds. */
    private static final long SHAKE_MILLIS = 300L;

    private HwUtils() {
    }

    /** Vibrates the phone once, briefly, e.g. when a device has been found. No-op without a vibrator. */
    @SuppressWarnings("deprecation")
    public static void shakeMobile(Context context) {
        // The application context keeps the service lookup from holding on to an activity.
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from Android O. Older versions only have the duration overload,
        // which is the deprecated call suppressed above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(SHAKE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(SHAKE_MILLIS);
        }
    }
}
