// Stand-in for com.king.mlkit.vision.camera.CameraScan (mlkit camera-scan): scanner settings.
package com.king.mlkit.vision.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Scanner settings (vibrate, analysing on/off) and the torch. There is no camera preview in this
 * stand-in, so nothing is analysed; the torch is switched through the platform camera service
 * when the device has one.
 */
public class CameraScan<T> {
    private final Context context;
    private boolean vibrate;
    private boolean analyzeImage = true;

    public CameraScan(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only stored here and nothing reads it, unlike the library, which vibrates when a code is
     * read and this is on.
     */
    public CameraScan<T> setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    /** Switches the torch of the first camera with a flash. */
    public void enableTorch(boolean on) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    manager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException ignored) {
            // No usable camera: nothing to switch.
        }
    }

    /** Whether frames are analysed now, so that a code in view is read. */
    boolean isAnalyzeImage() {
        return analyzeImage;
    }
}
