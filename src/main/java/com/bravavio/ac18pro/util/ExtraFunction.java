package com.bravavio.ac18pro.util;

import android.graphics.Color;

import cn.bertsir.zbar.QrConfig;

/**
 * Shared settings of the app's QR scanning screens.
 */
public class ExtraFunction {

    private ExtraFunction() {
    }

    /**
     * A QR-only scan configuration with the app's colours.
     *
     * @param desText       hint under the scan frame (empty for none)
     * @param titleText     title of the scan screen
     * @param openAlbumText text of the "pick from album" entry
     * @param showAlbum     whether a QR image can be picked from the album
     * @param playSound     whether a sound plays on a successful scan
     */
    public static QrConfig buildQrScanConfig(String desText, String titleText, String openAlbumText,
                                             boolean showAlbum, boolean playSound) {
        // The hint row shows only for a non-empty desText, so null or "" hides it. Title and torch
        // button always show. Corner and scan line share one colour, and both the decoder and the
        // frame are set to QR codes.
        return new QrConfig.Builder()
                .setDesText(desText)
                .setShowDes(desText != null && !desText.isEmpty())
                .setTitleText(titleText)
                .setShowTitle(true)
                .setOpenAlbumText(openAlbumText)
                .setShowAlbum(showAlbum)
                .setPlaySound(playSound)
                .setShowLight(true)
                .setCornerColor(Color.parseColor("#2F7BF6"))
                .setLineColor(Color.parseColor("#2F7BF6"))
                .setScanType(QrConfig.TYPE_QRCODE)
                .setScanViewType(QrConfig.SCANVIEW_TYPE_QRCODE)
                .create();
    }
}
