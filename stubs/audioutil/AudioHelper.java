// Stand-in for the LinkVisual media SDK's audio helpers (audioutil): a plain stand-in that lets the project's code run.
package audioutil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

/** Buffer sizing and audio routing (speaker, wired headset, Bluetooth headset) for playback and talk. */
public class AudioHelper {

    /** AudioTrack's minimum buffer for the format; at least 20 ms of audio when the platform gives none. */
    public static int getBufferSize(int sampleRate, int channels, int bitsPerSample) {
        int channelConfig = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int encoding = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        int size = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        int twentyMs = sampleRate / 50 * (channels == 2 ? 2 : 1) * (bitsPerSample == 8 ? 1 : 2);
        return size > 0 ? Math.max(size, twentyMs) : twentyMs;
    }

    public static boolean isBluetoothHeadsetConnected() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            // Without the Bluetooth permission the headset counts as not connected.
            return false;
        }
    }

    public static boolean isWiredHeadsetOn(AudioManager audioManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                int type = info.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    return true;
                }
            }
            return false;
        }
        return audioManager.isWiredHeadsetOn();
    }

    public static void useWiredHeadset(AudioManager audioManager) {
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
    }

    public static void usePhoneSpeaker(AudioManager audioManager) {
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
    }
}
