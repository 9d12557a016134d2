// Stand-in for the LinkVisual media SDK's media helpers (mediautil): a plain stand-in that lets the project's code run.
package mediautil;

import android.content.Context;

import java.io.File;

/** Where the native media layer may write debug dumps: the app cache, "" without a context. */
public class MediaDirProvider {
    public static String getDumpDir(Context context) {
        if (context == null) {
            return "";
        }
        File dir = new File(context.getCacheDir(), "lv_media_dump");
        return dir.getAbsolutePath();
    }
}
