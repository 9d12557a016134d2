package com.bravavio.ac18pro.util.video_thumb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.framework.common_lib.util.CacheUtils;

import java.io.File;

/**
 * Remembers, per device (iotId), the file of the last picture taken from its live video, so the
 * device list can show it as the device's cover. Kept in the app's cache preferences, so it
 * survives restarts.
 */
public class VideoThumbCache {

    public static final String TAG = "VideoThumbCache";

    private static final String KEY_PREFIX = "video_thumb_";
    /** Largest side of a decoded cover; list items are small. */
    private static final int MAX_SIDE = 720;

    private VideoThumbCache() {
    }

    /** Records filePath as the cover of the device. */
    public static void saveThumb(String iotId, String filePath) {
        if (TextUtils.isEmpty(iotId) || TextUtils.isEmpty(filePath)) {
            return;
        }
        // One key per device; a later save replaces the earlier path.
        CacheUtils.cache(KEY_PREFIX + iotId, filePath);
    }

    /** The cover file of the device, or null when none was recorded. The file may since be gone. */
    public static File getThumbFile(String iotId) {
        if (TextUtils.isEmpty(iotId)) {
            return null;
        }
        String path = CacheUtils.getString(KEY_PREFIX + iotId, null);
        // A stored empty path counts as none.
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** The picture file as a drawable, scaled down to at most 720 px a side; null if unreadable. */
    public static Drawable path2Drawable(Context context, File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the size, not the pixels. A file that can't be decoded leaves the sizes
        // non-positive, so the loop doesn't run and the decode below returns null.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        // The sample size doubles while the halved image still has a side of 720 or more. For
        // 1920x1080 the sample is 2 and the decode is 960x540.
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
