// Stand-in for com.king.wechat.qrcode.scanning.WeChatCameraScanActivity (wechat-qrcode-scanning).
package com.king.wechat.qrcode.scanning;

import com.king.mlkit.vision.camera.BaseCameraScanActivity;

import java.util.Collections;
import java.util.List;

/**
 * A camera scan screen whose results are the texts of the QR codes found in a frame.
 */
public abstract class WeChatCameraScanActivity extends BaseCameraScanActivity<List<String>> {
    /** A QR code with this text comes into the camera's view (the start command plays the camera). */
    public void scanned(String text) {
        analyzed(Collections.singletonList(text));
    }
}
