package com.bravavio.ac18pro.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Bitmap helpers of the two-lens (gun-ball) screens.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Stacks two pictures, topBitmap above bottomBitmap, into one new bitmap of a single width.
     * With isBaseMax the narrower picture is scaled up to the wider one's width, otherwise the
     * wider one is scaled down to the narrower one's width; heights follow the aspect ratio. Null
     * if both inputs are null; one null input gives a copy of the other.
     */
    public static Bitmap mergeBitmap_TB(Bitmap topBitmap, Bitmap bottomBitmap, boolean isBaseMax) {
        if (topBitmap == null || topBitmap.isRecycled()) {
            // A single input is copied as immutable ARGB_8888, so the caller always gets a new
            // bitmap; the inputs are not recycled here.
            return bottomBitmap == null || bottomBitmap.isRecycled() ? null : bottomBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        if (bottomBitmap == null || bottomBitmap.isRecycled()) {
            return topBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // E.g. 1920x1080 over 640x360: isBaseMax gives 1920x2160 with the lower picture enlarged,
        // otherwise 640x720.
        int width = isBaseMax ? Math.max(topBitmap.getWidth(), bottomBitmap.getWidth())
                : Math.min(topBitmap.getWidth(), bottomBitmap.getWidth());
        int topHeight = scaledHeight(topBitmap, width);
        int bottomHeight = scaledHeight(bottomBitmap, width);

        Bitmap result = Bitmap.createBitmap(width, topHeight + bottomHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(topBitmap, null, new Rect(0, 0, width, topHeight), null);
        canvas.drawBitmap(bottomBitmap, null, new Rect(0, topHeight, width, topHeight + bottomHeight), null);
        return result;
    }

    private static int scaledHeight(Bitmap bitmap, int width) {
        if (bitmap.getWidth() == width) {
            return bitmap.getHeight();
        }
        // At least 1 px, since createBitmap rejects a height of 0 for very flat pictures.
        return Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
    }
}
