/*
 * Copies a file from the app's own folder into DCIM/acmevision so it shows in the gallery, leaving
 * the source in place. The image and video entry points differ only in the MIME type and
 * collection they pass to saveToAlbum. saveToAlbum checks that the source is a regular file, then
 * picks one of two routes by Android version: from Q on it inserts a pending MediaStore row and
 * streams the bytes into it, and before Q it writes the file into the public DCIM folder and has
 * the media scanner index it.
 */
package com.bravavio.ac18pro.util.dcim;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the snapshots and recordings that the app keeps in its own folder (see
 * {@link DCIM_Util}) into the phone's public picture folder, DCIM/&lt;app folder&gt;, so they
 * show in the gallery. The app's copy stays where it is.
 */
public class SaveUtils {

    private static final String TAG = "SaveUtils";
    /** Sub folder of DCIM that holds the app's pictures and videos. */
    private static final String ALBUM_DIR = "acmevision";

    private SaveUtils() {
    }

    /** Adds a JPEG/PNG file to the album. False if the file is missing or can't be copied. */
    public static boolean saveImgFileToAlbum(Context context, String filePath) {
        // The type is taken from the extension alone, ignoring case: "shot.PNG" gives image/png,
        // while ".jpg" or any other ending gives image/jpeg.
        String lower = filePath == null ? "" : filePath.toLowerCase();
        String mime = lower.endsWith(".png") ? "image/png" : "image/jpeg";
        return saveToAlbum(context, filePath, mime, true);
    }

    /** Adds an MP4 file to the album. False if the file is missing or can't be copied. */
    public static boolean saveVideoToAlbum(Context context, String filePath) {
        return saveToAlbum(context, filePath, "video/mp4", false);
    }

    private static boolean saveToAlbum(Context context, String filePath, String mimeType, boolean image) {
        if (context == null || filePath == null) {
            return false;
        }
        File src = new File(filePath);
        if (!src.isFile()) {
            Log.w(TAG, "no file to save: " + filePath);
            return false;
        }
        // From Q on the target folder is set through RELATIVE_PATH on a MediaStore row; older
        // versions use the public directory path directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return insertIntoMediaStore(context, src, mimeType, image);
        }
        return copyToPublicDcim(context, src, mimeType);
    }

    private static boolean insertIntoMediaStore(Context context, File src, String mimeType, boolean image) {
        ContentResolver resolver = context.getContentResolver();
        Uri collection = image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, src.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + ALBUM_DIR);
        // A pending row stays hidden from other apps until the copy is done; the update further
        // down clears the flag and makes the entry visible.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = null;
        try {
            uri = resolver.insert(collection, values);
            if (uri == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = resolver.openOutputStream(uri)) {
                // With no output stream the inserted row is deleted, so no empty pending entry is
                // left.
                if (out == null) {
                    resolver.delete(uri, null, null);
                    return false;
                }
                copy(in, out);
            }
            ContentValues done = new ContentValues();
            done.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, done, null, null);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save to album failed", e);
            // On any failure after the insert the row is removed; an error during that delete is
            // ignored and false is still returned.
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private static boolean copyToPublicDcim(Context context, File src, String mimeType) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ALBUM_DIR);
        // The folder is created when missing; false if it neither exists nor can be made.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        // The copy keeps the source name, and a file of that name already in the folder is
        // overwritten.
        File dest = new File(dir, src.getName());
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        } catch (Exception e) {
            Log.e(TAG, "save to album failed", e);
            return false;
        }
        // The scan runs with no callback, so true is returned before the gallery has indexed the
        // file.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{dest.getAbsolutePath()},
                new String[]{mimeType}, null);
        return true;
    }

    /**
     * Copies until read returns -1 and flushes; the streams are closed by the callers'
     * try-with-resources blocks, not here.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        out.flush();
    }
}
