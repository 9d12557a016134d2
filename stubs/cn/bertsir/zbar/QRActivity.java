// Stand-in for cn.bertsir.zbar.QRActivity (bertsir zbar QR scanner): the camera scan screen.
package cn.bertsir.zbar;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * There is no camera preview here: the screen says so and waits until a code comes into view
 * ({@link #scanned}, played by the start command), which it reports through the callback given to
 * {@link QrManager#startScan} and closes.
 */
public class QRActivity extends AppCompatActivity {
    public static final String EXTRA_CONFIG = "extra_this_config";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "No camera available for scanning", Toast.LENGTH_LONG).show();
    }

    /** A code with this text comes into the camera's view. */
    public void scanned(String text) {
        QrManager.OnScanResultCallback callback = QrManager.getInstance().getResultCallback();
        if (callback != null) {
            callback.onScanSuccess(new ScanResult(text));
        }
        finish();
    }
}
