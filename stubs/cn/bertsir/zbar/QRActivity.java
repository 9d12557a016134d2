// Stand-in for cn.bertsir.zbar.QRActivity (bertsir zbar QR scanner): the camera scan screen.
package cn.bertsir.zbar;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Scanning needs the camera preview and a decoder fed from it, which this stand-in does not
 * have: the screen says that no camera is available and closes.
 */
public class QRActivity extends AppCompatActivity {
    public static final String EXTRA_CONFIG = "extra_this_config";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "No camera available for scanning", Toast.LENGTH_LONG).show();
        finish();
    }
}
