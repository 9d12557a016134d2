// Stand-in for the LinkVisual media SDK's media helpers (util): a plain stand-in that lets the project's code run.
package util;

import android.content.Context;

/** Current network name for the media layer; same rule as mediautil.NetworkTypeProvider. */
public class NetworkTypeHelper {
    public static String getNetworkType(Context context) {
        return mediautil.NetworkTypeProvider.getNetworkType(context);
    }
}
