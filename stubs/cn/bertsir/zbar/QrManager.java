// Stand-in for cn.bertsir.zbar.QrManager (bertsir zbar QR scanner): opens the scan screen.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * Holds the scan configuration and the callback, and opens {@link QRActivity}, which reports a
 * read code through the callback.
 */
public final class QrManager {
    private static final QrManager INSTANCE = new QrManager();

    private QrConfig config = new QrConfig.Builder().create();
    private OnScanResultCallback callback;

    private QrManager() {
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config == null ? new QrConfig.Builder().create() : config;
        return this;
    }

    public QrConfig getConfig() {
        return config;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(activity, QRActivity.class);
        intent.putExtra(QRActivity.EXTRA_CONFIG, config);
        activity.startActivity(intent);
    }

    public OnScanResultCallback getResultCallback() {
        return callback;
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);

        /** The user chose to type the code instead of scanning it. */
        void onOpenInputDialog(AppCompatActivity qrScanActivity);
    }
}
