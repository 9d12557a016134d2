// Stand-in for the LinkVisual media SDK's audio helpers (audioutil): a plain stand-in that lets the project's code run.
package audioutil;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-device audio quirks for talk. deviceMap: manufacturer -> devices that need MODE_IN_CALL
 * (an empty array means all of that maker's devices). The stand-in knows no quirks: every phone
 * uses MODE_IN_COMMUNICATION and may change the audio mode.
 */
public class DeviceCompat {
    public static final Map<String, String[]> deviceMap = new HashMap<>();

    public static boolean skipAudioModeChange() {
        return false;
    }
}
