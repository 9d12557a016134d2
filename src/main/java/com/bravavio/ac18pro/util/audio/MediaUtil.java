package com.bravavio.ac18pro.util.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

/**
 * Plays a local audio file once with MediaPlayer and reports to a Handler: message 0 when playback
 * starts, 1 when it has finished, 2 when it failed. Starting another file stops the one playing.
 */
public class MediaUtil {

    public static final int MSG_START = 0;
    public static final int MSG_COMPLETE = 1;
    public static final int MSG_ERROR = 2;

    private static final String TAG = "MediaUtil";
    /**
     * There is one shared instance. Only build() is synchronized; the playback methods are not.
     */
    private static MediaUtil sInstance;

    private MediaPlayer mMediaPlayer;

    private MediaUtil() {
    }

    public static synchronized MediaUtil build() {
        if (sInstance == null) {
            sInstance = new MediaUtil();
        }
        return sInstance;
    }

    public void startMediaMusic(Context context, String path, Handler handler) {
        stopMediaMusic();
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            // MSG_START goes out only when async preparation has finished, not when
            // startMediaMusic returns.
            send(handler, MSG_START);
        });
        player.setOnCompletionListener(mp -> {
            // releasePlayer clears the field only if it still holds this player, so a late
            // callback can't drop a newer one.
            releasePlayer(mp);
            send(handler, MSG_COMPLETE);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play error " + what + "/" + extra + " " + path);
            releasePlayer(mp);
            send(handler, MSG_ERROR);
            // Returning true marks the error handled, so the completion listener doesn't also run
            // and send MSG_COMPLETE.
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play failed " + path, e);
            // Synchronous failures, such as an unreadable path, reach the handler as MSG_ERROR
            // too.
            releasePlayer(player);
            send(handler, MSG_ERROR);
        }
    }

    /** Stops and frees the file playing, if any; its handler gets no further message. */
    public void stopMediaMusic() {
        if (mMediaPlayer != null) {
            MediaPlayer mp = mMediaPlayer;
            mMediaPlayer = null;
            try {
                mp.stop();
            } catch (IllegalStateException ignored) {
            }
            mp.release();
        }
    }

    private void releasePlayer(MediaPlayer mp) {
        if (mMediaPlayer == mp) {
            mMediaPlayer = null;
        }
        mp.release();
    }

    private static void send(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
