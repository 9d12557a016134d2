// Stand-in for com.king.zxing.CaptureActivity (zxing-lite): base of QR scanning screens.
package com.king.zxing;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Shows the layout of {@link #getLayoutId()} and lets the screen set up its scanner in
 * {@link #initCameraScan()}. Live scanning needs a camera preview, which this stand-in does not
 * have: the screen says so, and its other controls (album, manual input, back) keep working.
 */
public class CaptureActivity extends AppCompatActivity {
    private CameraScan cameraScan;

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
        // Gives 0 here, so nothing is shown unless a subclass overrides it; zxing-lite's
        // CaptureActivity supplies its own scan layout.
        return 0;
    }

    public void initCameraScan() {
        cameraScan = new CameraScan(this);
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    /** Toggles the torch. */
    protected void onClickFlashlight() {
        if (cameraScan != null) {
            cameraScan.enableTorch(!cameraScan.isTorchEnabled());
        }
    }

    /**
     * A code was read. Returning true means the screen handled it; false lets scanning go on.
     */
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    /** A QR code with this text comes into the camera's view (the start command plays the camera). */
    public void scanned(String text) {
        if (cameraScan == null || cameraScan.isAnalyzeImage()) {
            onScanResultCallback(new Result(text, null, null, BarcodeFormat.QR_CODE));
        }
    }
}
