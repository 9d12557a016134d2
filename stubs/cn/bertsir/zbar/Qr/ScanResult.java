// Stand-in for cn.bertsir.zbar.Qr.ScanResult (bertsir zbar QR scanner): one scan result.
package cn.bertsir.zbar.Qr;

/**
 * The text read from a code.
 */
public class ScanResult {
    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
