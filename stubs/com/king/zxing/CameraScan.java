// Stand-in for com.king.zxing.CameraScan (zxing-lite): the scanner behind a CaptureActivity.
package com.king.zxing;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.king.zxing.analyze.Analyzer;

/**
 * Scanner settings (vibrate, auto zoom, analyzer, analysing on/off) and the torch. There is no
 * camera preview in this stand-in, so no frames reach the analyzer; the torch is switched
 * through the platform camera service when the device has one.
 */
public class CameraScan {
    private final Context context;
    private boolean vibrate;
    private boolean needAutoZoom;
    private boolean analyzeImage = true;
    private Analyzer analyzer;
    private boolean torch;

    public CameraScan(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only stored here and nothing reads it, unlike zxing-lite, which vibrates when a code is read
     * and this is on.
     */
    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        this.needAutoZoom = needAutoZoom;
        return this;
    }

    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    public boolean isTorchEnabled() {
        return torch;
    }

    /** Switches the torch of the first camera with a flash; false when there is none. */
    public boolean enableTorch(boolean on) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    manager.setTorchMode(id, on);
                    torch = on;
                    return true;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            return false;
        }
        return false;
    }

    /** Whether frames are analysed now, so that a code in view is read. */
    boolean isAnalyzeImage() {
        return analyzeImage;
    }
}
