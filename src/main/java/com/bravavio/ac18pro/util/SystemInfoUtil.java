package com.bravavio.ac18pro.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads and sets the media (music stream) volume through the platform's AudioManager.
 */
public class SystemInfoUtil {

    private SystemInfoUtil() {
    }

    private static AudioManager audioManager(Context context) {
        // The application context is used, so the caller's activity isn't passed to the system
        // service.
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Current media volume index. */
    public static int getMediaVolumeValue(Context context) {
        return audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Highest media volume index of the device. */
    public static int getMediaMaxVolumeValue(Context context) {
        return audioManager(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /** Sets the media volume index, clamped to 0..max, without showing the volume panel. */
    public static void setMediaVolume(Context context, int value) {
        AudioManager am = audioManager(context);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Out-of-range values are clamped, e.g. 20 with max 15 sets 15, and -3 sets 0. Flags 0
        // shows no panel.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(value, max)), 0);
    }

    /**
     * Lets the hardware volume keys of the caller act on media and shows the current media volume
     * in the system volume panel, so the user sees how loud the tones will be.
     */
    public static void adjustMediaVolume(Context context) {
        // ADJUST_SAME leaves the index as it is; only the panel is shown.
        audioManager(context).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }
}
