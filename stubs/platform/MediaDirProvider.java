// Stand-in for the LinkVisual media SDK's media helpers (platform): a plain stand-in that lets the project's code run.
package platform;

import android.content.Context;

/** Dump directory for the native media layer; same rule as mediautil.MediaDirProvider. */
public class MediaDirProvider {
    public static String getDumpDir(Context context) {
        return mediautil.MediaDirProvider.getDumpDir(context);
    }
}
