// Stand-in for cn.bertsir.zbar.QrConfig (bertsir zbar QR scanner): how the scan screen looks.
package cn.bertsir.zbar;

import java.io.Serializable;

/**
 * Texts and switches of the scan screen, made with {@link Builder}.
 */
public class QrConfig implements Serializable {
    /** Scan type: QR codes only. */
    public static final int TYPE_QRCODE = 1;
    /** Scan frame shape: the square frame for QR codes. */
    public static final int SCANVIEW_TYPE_QRCODE = 1;

    private String titleText = "";
    private String desText = "";
    private String openAlbumText = "";
    private boolean showTitle = true;
    private boolean showDes = true;
    private boolean showLight = true;
    private boolean showAlbum = true;
    private boolean playSound = true;
    private int cornerColor = 0xFF2F7BF6;
    private int lineColor = 0xFF2F7BF6;
    private int scanType = TYPE_QRCODE;
    private int scanViewType = SCANVIEW_TYPE_QRCODE;

    public String getTitleText() {
        return titleText;
    }

    public String getDesText() {
        return desText;
    }

    public String getOpenAlbumText() {
        return openAlbumText;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowDes() {
        return showDes;
    }

    public boolean isShowLight() {
        return showLight;
    }

    public boolean isShowAlbum() {
        return showAlbum;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public int getCornerColor() {
        return cornerColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getScanType() {
        return scanType;
    }

    public int getScanViewType() {
        return scanViewType;
    }

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setTitleText(String text) {
            config.titleText = text;
            return this;
        }

        public Builder setDesText(String text) {
            config.desText = text;
            return this;
        }

        public Builder setOpenAlbumText(String text) {
            config.openAlbumText = text;
            return this;
        }

        public Builder setShowTitle(boolean show) {
            config.showTitle = show;
            return this;
        }

        public Builder setShowDes(boolean show) {
            config.showDes = show;
            return this;
        }

        public Builder setShowLight(boolean show) {
            config.showLight = show;
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            config.showAlbum = show;
            return this;
        }

        public Builder setPlaySound(boolean play) {
            config.playSound = play;
            return this;
        }

        public Builder setCornerColor(int color) {
            config.cornerColor = color;
            return this;
        }

        public Builder setLineColor(int color) {
            config.lineColor = color;
            return this;
        }

        public Builder setScanType(int type) {
            config.scanType = type;
            return this;
        }

        public Builder setScanViewType(int type) {
            config.scanViewType = type;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
