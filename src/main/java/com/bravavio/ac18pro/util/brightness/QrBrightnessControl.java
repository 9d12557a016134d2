/*
 * Drops the window to half brightness, then restores the level read beforehand; onStartWindow must
 * run first, since only it records that level.
 */
package com.bravavio.ac18pro.util.brightness;

import android.app.Activity;
import android.view.WindowManager;

public class QrBrightnessControl {

    float initBrightness = 0.6f;
    public void onStartWindow(Activity activity) {
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        // A negative saved value restores the system-default brightness.
        initBrightness = lpa.screenBrightness;
        lpa.screenBrightness = 0.5f;
        activity.getWindow().setAttributes(lpa);
    }

    public void onStopWindow(Activity activity) {
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        lpa.screenBrightness = initBrightness;
        activity.getWindow().setAttributes(lpa);
    }
}
