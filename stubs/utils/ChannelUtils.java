// Stand-in for the LinkVisual media SDK's media helpers (utils): a plain stand-in that lets the project's code run.
package utils;

import android.media.AudioFormat;

/** Channel count to AudioRecord channel mask. */
public class ChannelUtils {
    public static int channelConfig(int channelCount) {
        return channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
    }
}
