// Stand-in for the LinkVisual media SDK's media helpers (platform): a plain stand-in that lets the project's code run.
package platform;

import android.content.Context;

/** Current network name for the media layer; same rule as mediautil.NetworkTypeProvider. */
public class NetworkTypeProvider {
    public static String getNetworkType(Context context) {
        return mediautil.NetworkTypeProvider.getNetworkType(context);
    }
}
