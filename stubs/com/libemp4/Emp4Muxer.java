// Stand-in for the MP4 muxer library (com.libemp4): a plain stand-in that lets the project's code run.
package com.libemp4;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Records a device stream into a file. The stand-in does no MP4 muxing: it writes what it is given
 * as it is given it, the video NAL units (Annex-B, as they come from the camera) into the file at
 * the path and the audio frames into "<path>.audio". Packets stamped past the maximum duration
 * are dropped. Open returns a handle (> 0), or 0 when the file cannot be created.
 */
public class Emp4Muxer {
    private static final String TAG = "Emp4Muxer";
    private static final Map<Long, Recording> recordings = new HashMap<>();
    private static long nextHandle = 1;

    private static final class Recording {
        FileOutputStream video;
        FileOutputStream audio;
        long maxDurationMs;
        long firstVideoTs = -1;
        long firstAudioTs = -1;
        boolean gotKeyFrame;
    }

    public static synchronized long Emp4MuxerOpen(String path, int videoCodec, int width, int height,
                                                  int frameRate, int gopFrameRate, int audioEnable, int audioCodec,
                                                  int sampleRate, int channels, int samplesPerPacket, int maxDurationSec) {
        Recording rec = new Recording();
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                Log.e(TAG, "cannot create " + dir);
                return 0;
            }
            rec.video = new FileOutputStream(file);
            if (audioEnable != 0) {
                rec.audio = new FileOutputStream(path + ".audio");
            }
        } catch (IOException e) {
            Log.e(TAG, "open " + path + " failed: " + e.getMessage());
            closeQuietly(rec);
            return 0;
        }
        rec.maxDurationMs = maxDurationSec > 0 ? maxDurationSec * 1000L : Long.MAX_VALUE;
        long handle = nextHandle++;
        recordings.put(handle, rec);
        Log.d(TAG, "open " + path + " codec=" + videoCodec + " " + width + "x" + height + "@" + frameRate);
        return handle;
    }

    /** Writing starts at the first key frame so the file begins with a decodable picture. */
    public static synchronized int Emp4MuxerWriteVideoNALU(long handle, int isKey, byte[] data, int size, long timestampMs) {
        Recording rec = recordings.get(handle);
        if (rec == null || data == null) {
            return -1;
        }
        if (!rec.gotKeyFrame) {
            if (isKey == 0) {
                return 0;
            }
            rec.gotKeyFrame = true;
        }
        if (rec.firstVideoTs < 0) {
            rec.firstVideoTs = timestampMs;
        }
        if (timestampMs - rec.firstVideoTs > rec.maxDurationMs) {
            return -1;
        }
        return write(rec.video, data, size);
    }

    public static synchronized int Emp4MuxerWriteAudio(long handle, byte[] data, int size, long timestampMs) {
        Recording rec = recordings.get(handle);
        if (rec == null || rec.audio == null || data == null) {
            return -1;
        }
        if (rec.firstAudioTs < 0) {
            rec.firstAudioTs = timestampMs;
        }
        if (timestampMs - rec.firstAudioTs > rec.maxDurationMs) {
            return -1;
        }
        return write(rec.audio, data, size);
    }

    public static synchronized int Emp4MuxerClose(long handle) {
        Recording rec = recordings.remove(handle);
        if (rec == null) {
            return -1;
        }
        closeQuietly(rec);
        return 0;
    }

    private static int write(FileOutputStream out, byte[] data, int size) {
        try {
            out.write(data, 0, Math.min(size, data.length));
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "write failed: " + e.getMessage());
            return -1;
        }
    }

    private static void closeQuietly(Recording rec) {
        try {
            if (rec.video != null) {
                rec.video.close();
            }
            if (rec.audio != null) {
                rec.audio.close();
            }
        } catch (IOException ignored) {
        }
    }
}
