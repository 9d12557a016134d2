// Stand-in for com.king.mlkit.vision.camera.BaseCameraScanActivity (mlkit camera-scan).
package com.king.mlkit.vision.camera;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the layout of {@link #getLayoutId()} and lets the screen set up its scanner in
 * {@link #initCameraScan()}. Live scanning needs a camera preview, which this stand-in does not
 * have: the screen says so, and its other controls keep working.
 */
public abstract class BaseCameraScanActivity<T> extends AppCompatActivity {
    private CameraScan<T> cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initCameraScan();
        Toast.makeText(this, "No camera available for scanning", Toast.LENGTH_LONG).show();
    }

    /** Layout of the screen; 0 for none. */
    public int getLayoutId() {
        // Gives 0 here, so nothing is shown unless a subclass overrides it; the library's base
        // screen supplies its own camera layout.
        return 0;
    }

    public void initCameraScan() {
        cameraScan = new CameraScan<>(this);
    }

    public CameraScan<T> getCameraScan() {
        return cameraScan;
    }

    /** Something was recognised in a camera frame. */
    public abstract void onScanResultCallback(@NonNull AnalyzeResult<T> result);

    /** A code comes into the camera's view: while analysing is on, it is this screen's result. */
    protected void analyzed(T result) {
        if (cameraScan == null || cameraScan.isAnalyzeImage()) {
            onScanResultCallback(new AnalyzeResult<>(result));
        }
    }
}
