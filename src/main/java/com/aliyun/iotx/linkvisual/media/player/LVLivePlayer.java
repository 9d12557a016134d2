/*
 * Wraps a native live-stream player, addressed by the long handle in nativePlayer, in a Java API.
 * The constructor creates the native player and registers a bridge listener for native callbacks.
 * Most events are reposted to a Handler on the constructing thread's looper, or the main looper,
 * before they reach the app's listener; SEI payloads go straight through on the calling thread.
 * Setters and controls forward to static native methods and map their int results through
 * LVPlayerCode.parseInt. Frames reach Java by locking the native frame into the cached
 * Yuv420pFrame, copying it, then unlocking; release zeroes the handle and frees the native player
 * on the media handler's thread.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iotx.linkvisual.media.LVMedia;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerExternalRenderListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import imaging.YuvConverter;
import platform.MediaDirProvider;
import platform.NetworkTypeProvider;

public class LVLivePlayer {

    public static final String TAG = "LVLivePlayer";

    static {
        // Runs at class initialisation, so the native methods below are bound before any instance
        // exists; if the library cannot be loaded, the first use of the class throws instead.
        System.loadLibrary("lv_media");
    }

    /**
     * Carries listener events onto the looper chosen in the constructor, so app callbacks for
     * state, errors, size and first frame arrive on that thread.
     */
    public final Handler handler;
    /**
     * Handle passed as the first argument of every native call. release sets it to zero, and
     * volatile makes that write visible to other threads that read it.
     */
    public volatile long nativePlayer;

    public Context context;
    /**
     * Most recent Surface built from the TextureView; the field is overwritten on each new texture
     * and released on texture destruction or in release().
     */
    public Surface surface;
    public ILVPlayerListener playerListener;
    /**
     * Shared frame holder, null until the first video size is reported, then created once and
     * resized in place on later size changes.
     */
    public Yuv420pFrame yuvFrame;

    /**
     * A null context is accepted, but any non-null context that is not the Application throws.
     * Global native log level and dump directory are set before the native player is created.
     */
    public LVLivePlayer(Context context) {
        if (context != null && !(context instanceof Application)) {
            throw new IllegalArgumentException("Context should be Application Context.");
        }
        this.context = context;
        LVMedia.native_set_log_level(ALog.getLevel());
        LVMedia.native_set_dump_dir(MediaDirProvider.getDumpDir(context));

        // Creates the native player; every later call on this object uses this handle.
        nativePlayer = native_new_live_player();

        // Bridge handed to native code. It forwards each event to whatever playerListener holds at
        // delivery time, so the app may swap or clear its listener without re-registering with
        // native code.
        final ILVPlayerListener listener = new ILVPlayerListener() {
            @Override
            public void onRenderedFirstFrame(final int index) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read inside the runnable rather than when posting, so a listener set or
                        // cleared between the native event and its delivery is respected; with
                        // none set, the event is dropped.
                        ILVPlayerListener currentListener = playerListener;
                        if (currentListener != null) {
                            currentListener.onRenderedFirstFrame(index);
                        }
                    }
                });
            }

            @Override
            public void onVideoJitterBufferEmpty() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ILVPlayerListener currentListener = playerListener;
                        if (currentListener != null) {
                            currentListener.onVideoJitterBufferEmpty();
                        }
                    }
                });
            }

            @Override
            public void onError(final LVPlayerError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ILVPlayerListener currentListener = playerListener;
                        if (currentListener != null) {
                            currentListener.onError(error);
                        }
                    }
                });
            }

            @Override
            public void onPlayerStateChange(final LVPlayerState state) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ILVPlayerListener currentListener = playerListener;
                        if (currentListener != null) {
                            currentListener.onPlayerStateChange(state);
                        }
                    }
                });
            }

            @Override
            public void onVideoSizeChanged(final int width, final int height) {
                // The frame buffer is resized on the native callback thread before the event is
                // posted. A frame read made after the app sees the new size therefore already uses
                // a buffer of that size, for example 1280 by 720 after a switch from 640 by 480.
                if (yuvFrame == null) {
                    yuvFrame = new Yuv420pFrame(width, height);
                } else {
                    yuvFrame.relocateDirectBuffer(width, height);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ILVPlayerListener currentListener = playerListener;
                        if (currentListener != null) {
                            currentListener.onVideoSizeChanged(width, height);
                        }
                    }
                });
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int bytes_len, long time_stamp) {
                // SEI data is not posted to the handler: it reaches the app listener synchronously
                // on the native callback thread. Only the first bytes_len bytes are meant to be
                // read.
                ILVPlayerListener currentListener = playerListener;
                if (currentListener != null) {
                    currentListener.onSeiInfoUpdate(bytes, bytes_len, time_stamp);
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int bytes_len, long time_stamp) {
                ILVPlayerListener currentListener = playerListener;
                if (currentListener != null) {
                    currentListener.onStandardSeiInfoUpdate(bytes, bytes_len, time_stamp);
                }
            }
        };
        // Registered before the handler is assigned; posted events depend on the handler field.
        native_set_player_callback(nativePlayer, listener);

        // Events are delivered on the constructing thread's looper when it has one, such as the UI
        // thread; otherwise they go to the main looper.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    /**
     * A null or empty url throws before native code is reached; otherwise the native result
     * becomes a player code.
     */
    public LVPlayerCode setDataSource(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is required!");
        }
        int ret = native_set_live_data_source_url(nativePlayer, url);
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * Iv and key are checked only when decryption is enabled. With decryptEnable false they are
     * forwarded unchecked and may be null or empty.
     */
    public LVPlayerCode setDataSource(String url, boolean decryptEnable, String decryptIv, String decryptKey) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is required!");
        }
        if (decryptEnable && (TextUtils.isEmpty(decryptIv) || TextUtils.isEmpty(decryptKey))) {
            throw new IllegalArgumentException("setDataSource decryptIv or decryptKey is missing!");
        }
        int ret = native_set_live_data_source_url_encrypted(nativePlayer, url, decryptEnable, decryptIv, decryptKey);
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * p2pInfoJson is required whether or not decryption is on, and its absence is reported as
     * missing stunInfo. The iv and key rule matches the encrypted overload.
     */
    public LVPlayerCode setDataSource(String url, boolean decryptEnable, String decryptIv, String decryptKey, String p2pInfoJson) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is required!");
        }
        if (TextUtils.isEmpty(p2pInfoJson)) {
            throw new IllegalArgumentException("stunInfo is required!");
        }
        if (decryptEnable && (TextUtils.isEmpty(decryptIv) || TextUtils.isEmpty(decryptKey))) {
            throw new IllegalArgumentException("setDataSource decryptIv or decryptKey is missing!");
        }
        int ret = native_set_live_data_source_url_encrypted_p2p(nativePlayer, url, decryptEnable, decryptIv, decryptKey, p2pInfoJson);
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * iotId must be non-empty. A null streamType throws NullPointerException when getValue is
     * called, before any native call.
     */
    public LVPlayerCode setLiveDataSource(String iotId, LVStreamType streamType) {
        if (TextUtils.isEmpty(iotId)) {
            throw new IllegalArgumentException("iotId is required!");
        }
        int ret = native_set_live_data_source_iotid_streamtype(nativePlayer, iotId, streamType.getValue());
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * max_cache_duration_ms is forwarded without a range check, so any limits are enforced only by
     * the native side.
     */
    public LVPlayerCode setLiveDataSource(String iotId, LVStreamType streamType, int max_cache_duration_ms) {
        if (TextUtils.isEmpty(iotId)) {
            throw new IllegalArgumentException("iotId is required!");
        }
        int ret = native_set_live_data_source_iotid_streamtype_cacheduration(nativePlayer, iotId, streamType.getValue(),
                max_cache_duration_ms);
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * No validation here: count goes straight to native code, and any result code it returns is
     * mapped as is.
     */
    public LVPlayerCode setReconnectCount(int count) {
        int ret = native_set_reconnect_count(nativePlayer, count);
        return LVPlayerCode.parseInt(ret);
    }

    public LVPlayerCode setMaxJitterBufferSizeInMs(int sizeInMs) {
        int ret = native_set_max_jitter_buffer_size_in_ms(nativePlayer, sizeInMs);
        return LVPlayerCode.parseInt(ret);
    }

    public LVPlayerCode setVideoScalingMode(LVVideoScalingMode videoScalingMode) {
        int ret = native_set_video_scaling_mode(nativePlayer, videoScalingMode.getValue());
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * Mode is passed as its enum value; a null mode throws NullPointerException.
     */
    public LVPlayerCode setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode mode) {
        int ret = native_set_player_stopped_drawing_mode(nativePlayer, mode.getValue());
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * Uses no rotation.
     */
    public LVPlayerCode setTextureView(TextureView textureView) {
        return setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
    }

    /**
     * If the view already has a surface, it is attached at once, because Android does not call
     * onSurfaceTextureAvailable for a texture that already exists when the listener is set.
     * Setting this listener replaces any listener already on the view. The method returns success
     * regardless of the native result.
     */
    public LVPlayerCode setTextureView(TextureView textureView, final LVVideoRotationMode rotationMode) {
        if (textureView.isAvailable()) {
            surface = new Surface(textureView.getSurfaceTexture());
            native_set_window(nativePlayer, surface, rotationMode.getValue());
        }

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                ALog.d(TAG, "onSurfaceTextureAvailable");
                // A fresh Surface is created each time the texture becomes available, and the
                // rotation captured when setTextureView was called is reused.
                LVLivePlayer.this.surface = new Surface(surface);
                native_set_window(nativePlayer, LVLivePlayer.this.surface, rotationMode.getValue());
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                ALog.d(TAG, "onSurfaceTextureSizeChanged");
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                ALog.d(TAG, "onSurfaceTextureDestroyed");
                // The native window is detached before the Surface is released, so native
                // rendering stops targeting it first. Returning true lets the TextureView release
                // the SurfaceTexture itself.
                native_unset_window(nativePlayer);
                LVLivePlayer.this.surface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * Stored without native involvement; it may be null and may change at any time, since each
     * event reads it at delivery.
     */
    public LVPlayerCode setPlayerListener(ILVPlayerListener playerListener) {
        this.playerListener = playerListener;
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * A listener is required whenever either flag is true. Only enable=false with
     * useExternalRenderOnly=false accepts null.
     */
    public LVPlayerCode setUseExternalRender(boolean enable, boolean useExternalRenderOnly, ILVPlayerExternalRenderListener externalRenderListener) {
        if ((useExternalRenderOnly || enable) && externalRenderListener == null) {
            throw new IllegalArgumentException("ILVPlayerExternalRenderListener should not be null when using external render.");
        }
        int ret =  native_set_use_external_render(nativePlayer, enable, useExternalRenderOnly, externalRenderListener);
        return LVPlayerCode.parseInt(ret);
    }

    public LVPlayerState getPlayerState() {
        int stateInt = native_get_player_state(nativePlayer);
        return LVPlayerState.parseInt(stateInt);
    }

    public Bitmap snapShot() {
        return snapShot(LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
    }

    /**
     * Copies the latest frame as planar YUV 4:2:0, converts it to NV21, compresses it to JPEG at
     * quality 100 and decodes that into a Bitmap. Returns null when no frame is available or the
     * copy fails.
     */
    public Bitmap snapShot(LVVideoRotationMode rotationMode) {
        Yuv420pFrame yuv420pFrame = lockYuv420pFrame(rotationMode);
        if (yuv420pFrame == null) {
            ALog.w(TAG, "No content to snapshot.");
            // Unlock runs even on this path, where the lock may not have been taken because no
            // frame holder existed.
            unlockYuv420pFrame();
            return null;
        }

        // One full luma plane plus two quarter-size chroma planes. For 640 by 480: 307200 + 76800
        // + 76800 = 460800 bytes.
        byte[] bytes = new byte[yuv420pFrame.width * yuv420pFrame.height * 3 / 2];
        try {
            // The position is saved and restored, so the buffer stays at the position
            // lockYuv420pFrame set for any other reader.
            int oldPos = yuv420pFrame.getDirectBuffer().position();
            // If the buffer holds fewer bytes than the array, get throws BufferUnderflowException;
            // the catch turns that into a null result.
            yuv420pFrame.getDirectBuffer().get(bytes);
            yuv420pFrame.getDirectBuffer().position(oldPos);
        } catch (Exception e) {
            e.printStackTrace();
            ALog.e(TAG, "Invalid content to snapshot.");
            return null;
        } finally {
            // Unlocks on success and on failure alike, and before the conversion, so the slower
            // JPEG work runs on the private copy while native code may write frames again.
            unlockYuv420pFrame();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // YuvImage accepts NV21 but not planar I420 data, so the copy is reordered first.
        byte[] nv21Bytes = YuvConverter.toNv21(bytes, yuv420pFrame.width, yuv420pFrame.height);
        YuvImage yuvImage = new YuvImage(nv21Bytes, ImageFormat.NV21, yuv420pFrame.width,
                yuv420pFrame.height, null);
        yuvImage.compressToJpeg(new Rect(0, 0, yuv420pFrame.width, yuv420pFrame.height), 100, out);

        byte[] imageBytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    public LVPlayerCode snapShotToFile(String filePath) {
        return snapShotToFile(filePath, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
    }

    /**
     * Native code writes the file itself; unlike snapShot, nothing passes through a Java Bitmap.
     */
    public LVPlayerCode snapShotToFile(String filePath, LVVideoRotationMode rotationMode) {
        int ret = native_snapshot_to_file(nativePlayer, filePath, rotationMode.getValue());
        return LVPlayerCode.parseInt(ret);
    }

    public LVPlayerCode start() {
        // Network type is refreshed on every start, so a start after a network change reports the
        // current type.
        LVMedia.native_set_network_type(NetworkTypeProvider.getNetworkType(context));
        int ret = native_start(nativePlayer);
        return LVPlayerCode.parseInt(ret);
    }

    public LVPlayerCode stop() {
        int ret = native_stop(nativePlayer);
        return LVPlayerCode.parseInt(ret);
    }

    public LVPlayerCode reset() {
        int ret = native_reset(nativePlayer);
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * The handle is copied to a local and the field zeroed at once, so later calls on this object
     * pass 0 to native code. The actual release is posted to the media handler's thread and
     * success is returned without waiting; the native result is only logged.
     */
    public LVPlayerCode release() {
        final long nativePlayer = this.nativePlayer;
        this.nativePlayer = 0;
        // The native player is released on the media handler's thread.
        LVMedia.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                int ret = native_release(nativePlayer);
                ALog.d(TAG, "Player [" + nativePlayer + "] released =" + LVPlayerCode.parseInt(ret));

                // Releases whichever Surface the field holds when the runnable runs, on the media
                // handler's thread.
                Surface surface = LVLivePlayer.this.surface;
                if (surface != null) {
                    surface.release();
                }
            }
        });
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * Forwards to native code; the result code is mapped without further checks.
     */
    public LVPlayerCode audioFocus() {
        int ret = native_audio_focus(nativePlayer);
        return LVPlayerCode.parseInt(ret);
    }

    public boolean isAudioFocus() {
        return native_is_audio_focus(nativePlayer);
    }

    /**
     * true mutes and false unmutes, as passed to native code.
     */
    public LVPlayerCode mute(boolean enableMute) {
        int ret = native_mute(nativePlayer, enableMute);
        return LVPlayerCode.parseInt(ret);
    }

    public boolean isMute() {
        return native_is_mute(nativePlayer);
    }

    /**
     * Native int values are mapped to enums through parseInt, as for rotation mode and connect
     * type below.
     */
    public LVDecoderType getDecoderType() {
        int ret = native_get_decoder_type(nativePlayer);
        return LVDecoderType.parseInt(ret);
    }

    public LVVideoRotationMode getWindowRotationMode() {
        int ret = native_get_window_rotation_mode(nativePlayer);
        return LVVideoRotationMode.parseInt(ret);
    }

    public String getStatisticsInfo() {
        return native_get_statistics_info(nativePlayer);
    }

    public LVStreamConnectType getStreamConnectType() {
        int ret = native_get_stream_connect_type(nativePlayer);
        return LVStreamConnectType.parseInt(ret);
    }

    /**
     * Duration in milliseconds, as reported by native code for the current recording.
     */
    public long getCurrentRecordingContentDurationInMs() {
        return native_get_current_recording_content_duration_in_ms(nativePlayer);
    }

    /**
     * filePath goes to the native recording call unchecked; stopRecordingContent ends that
     * recording.
     */
    public LVPlayerCode startRecordingContent(String filePath) {
        int ret = native_start_recording_content(nativePlayer, filePath);
        return LVPlayerCode.parseInt(ret);
    }

    public LVPlayerCode stopRecordingContent() {
        int ret = native_stop_recording_content(nativePlayer);
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * Read from native code on each call, not from the cached frame holder.
     */
    public int getVideoWidth() {
        int ret = native_get_video_width(nativePlayer);
        return ret;
    }

    public int getVideoHeight() {
        int ret = native_get_video_height(nativePlayer);
        return ret;
    }

    /**
     * Native code builds and returns the LVPlayInfo object directly.
     */
    public LVPlayInfo getCurrentPlayInfo() {
        return native_get_current_play_info(nativePlayer);
    }

    public LVPlayerCode setBufferedFrameCount(int count) {
        int ret = native_set_buffered_frame_count(nativePlayer, count);
        return LVPlayerCode.parseInt(ret);
    }

    public LVPlayerCode setDecoderStrategy(LVDecoderStrategy strategy) {
        int ret = native_set_decoder_strategy(nativePlayer, strategy.getValue());
        return LVPlayerCode.parseInt(ret);
    }

    /**
     * Uses no rotation.
     */
    public Yuv420pFrame getYuv420pFrame() {
        return getYuv420pFrame(LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
    }

    /**
     * Locks and unlocks at once, then returns the shared cached frame or null. A later lock, or a
     * size change, rewrites this same object.
     */
    public Yuv420pFrame getYuv420pFrame(LVVideoRotationMode rotationMode) {
        Yuv420pFrame result = lockYuv420pFrame(rotationMode);
        unlockYuv420pFrame();
        return result;
    }

    // Fills the cached frame from the native player; must be followed by unlockYuv420pFrame().
    public final Yuv420pFrame lockYuv420pFrame(LVVideoRotationMode rotationMode) {
        // No frame holder until the first size change; returns null without calling native code.
        if (yuvFrame == null) {
            return null;
        }
        // Native code fills the direct buffer and frame fields with the current frame, rotated by
        // the given mode. The position is then reset to 0 so reads start at the luma plane.
        int ret = native_lock_and_get_yuv420p_frame(nativePlayer, yuvFrame.getDirectBuffer(), yuvFrame, rotationMode.getValue());
        yuvFrame.getDirectBuffer().position(0);
        // Any code other than success yields null, but callers in this class still call
        // unlockYuv420pFrame in every case.
        return LVPlayerCode.parseInt(ret) == LVPlayerCode.LV_PLAYER_SUCCESS ? yuvFrame : null;
    }

    /**
     * Releases the native frame lock taken by lockYuv420pFrame.
     */
    public final LVPlayerCode unlockYuv420pFrame() {
        int ret = native_unlock_yuv420p_frame(nativePlayer);
        return LVPlayerCode.parseInt(ret);
    }

    public static native int native_start(long nativePlayer);

    public static native int native_stop(long nativePlayer);

    public static native int native_reset(long nativePlayer);

    public static native int native_set_video_scaling_mode(long nativePlayer, int videoScalingMode);

    public static native int native_set_reconnect_count(long nativePlayer, int count);

    public static native int native_set_max_jitter_buffer_size_in_ms(long nativePlayer, int sizeInMs);

    /**
     * Registers the bridge listener whose methods native code calls for player events.
     */
    public static native int native_set_player_callback(long nativePlayer, ILVPlayerListener listener);

    public static native int native_set_player_stopped_drawing_mode(long nativePlayer, int mode);

    /**
     * The rotation argument receives LVVideoRotationMode.getValue(), as do the other
     * rotationDegrees parameters below.
     */
    public static native int native_set_window(long nativePlayer, Surface surface, int rotationDegrees);

    public static native int native_unset_window(long nativePlayer);

    public static native int native_set_use_external_render(long native_player, boolean enable, boolean useExternalRenderOnly,
                                                             ILVPlayerExternalRenderListener listener);

    public static native int native_get_player_state(long nativePlayer);

    public static native int native_snapshot_to_file(long nativePlayer, String filePath, int rotationDegrees);

    public static native int native_audio_focus(long nativePlayer);

    public static native boolean native_is_audio_focus(long nativePlayer);

    public static native int native_mute(long nativePlayer, boolean enable);

    public static native boolean native_is_mute(long nativePlayer);

    public static native int native_release(long nativePlayer);

    public static native String native_get_statistics_info(long nativePlayer);

    public static native int native_get_stream_connect_type(long nativePlayer);

    public static native int native_get_decoder_type(long nativePlayer);

    public static native int native_get_window_rotation_mode(long nativePlayer);

    /**
     * Returns the handle stored in nativePlayer.
     */
    public static native long native_new_live_player();

    public static native int native_set_live_data_source_url(long nativePlayer, final String url);

    public static native int native_set_live_data_source_url_encrypted(long nativePlayer, final String url,
                                                                        boolean decryptEnable,
                                                                        String decryptIv,
                                                                        String decryptKey);
    public static native int native_set_live_data_source_url_encrypted_p2p(long nativePlayer, final String url,
                                                                            boolean decryptEnable,
                                                                            String decryptIv,
                                                                            String decryptKey,
                                                                            String p2pInfoJson);
    public static native int native_set_live_data_source_iotid_streamtype(long nativePlayer, final String iotid,
                                                                            int streamType);
    public static native int native_set_live_data_source_iotid_streamtype_cacheduration(long nativePlayer,
                                                                                        final String iotid,
                                                                                        int streamType,
                                                                                        int max_cache_duration_ms);

    public static native int native_get_video_width(long nativePlayer);
    public static native int native_get_video_height(long nativePlayer);

    public static native LVPlayInfo native_get_current_play_info(long nativePlayer);

    public static native int native_set_buffered_frame_count(long nativePlayer, int count);

    public static native int native_set_decoder_strategy(long nativePlayer, int strategy);

    /**
     * data is the frame's direct buffer, and frame is the same holder.
     */
    public static native int native_lock_and_get_yuv420p_frame(long nativePlayer, ByteBuffer data,
                                                                Yuv420pFrame frame, int rotationDegrees);

    public static native int native_unlock_yuv420p_frame(long nativePlayer);

    /**
     * Receives the filePath given to startRecordingContent.
     */
    public static native int native_start_recording_content(long nativePlayer, String recordingFileDir);

    public static native int native_stop_recording_content(long nativePlayer);

    /**
     * Backs getCurrentRecordingContentDurationInMs.
     */
    public static native long native_get_current_recording_content_duration_in_ms(long nativePlayer);

}
