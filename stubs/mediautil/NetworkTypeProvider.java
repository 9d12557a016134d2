// Stand-in for the LinkVisual media SDK's media helpers (mediautil): a plain stand-in that lets the project's code run.
package mediautil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Current network as the media layer names it: WIFI, MOBILE, ETHERNET, NONE or UNKNOWN. */
public class NetworkTypeProvider {
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "UNKNOWN";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "WIFI";
                case ConnectivityManager.TYPE_MOBILE:
                    return "MOBILE";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ETHERNET";
                default:
                    return "UNKNOWN";
            }
        } catch (SecurityException e) {
            return "UNKNOWN";
        }
    }
}
