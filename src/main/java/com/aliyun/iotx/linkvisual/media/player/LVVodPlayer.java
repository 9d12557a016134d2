/*
 * Wraps a native video-on-demand player, addressed by a long handle, in a Java API. Each control,
 * query and data-source method passes that handle to a static native method and maps the returned
 * int to an enum through parseInt. The constructor creates the native player and registers two
 * callback objects that the native side invokes. Most of their events are re-posted to the
 * handler, so user listeners run on the creating thread's looper, while SEI events run on the
 * native calling thread. A Yuv420pFrame, allocated or resized by the video-size callback, is
 * filled by lockAndGetYuv420pFrame, which snapShot and getYuv420pFrame always pair with
 * unlockYuv420pFrame. release() zeroes the handle and frees the native player later on LVMedia's
 * handler thread.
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
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVodPlayerType;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerExternalRenderListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import util.MediaDirProvider;
import util.NetworkTypeHelper;
import yuv.YuvConverter;

public class LVVodPlayer {
    public static final String TAG = "LVVodPlayer";
    /**
     * Native player handle from native_new_vod_player, passed as the first argument of every
     * native call. release() sets it to 0, so any call made on this object afterwards passes 0
     * instead of the freed handle.
     */
    public long                playerHandle;
    /**
     * Either null or an Application, as enforced by the constructor; it is used for the dump
     * directory and for the network type read in start().
     */
    public Context             context;
    /**
     * User listener. Posted callbacks read it when their runnable executes, so they see whatever
     * setPlayerListener stored last; the SEI callbacks read it directly on the native thread.
     */
    public ILVPlayerListener   listener;
    /**
     * Frame object shared with the native frame reads. It stays null until the first
     * onVideoSizeChanged, and until then lockAndGetYuv420pFrame and snapShot return null without
     * touching native code.
     */
    public Yuv420pFrame        yuvFrame;
    /**
     * Most recent Surface built from a TextureView. It is released when the texture is destroyed,
     * and again in release()'s posted task if still non-null.
     */
    public Surface             surface;
    /**
     * Completion listener set by setVodCompletionListener; the forwarder registered in the
     * constructor reads this field at delivery time, not at registration time.
     */
    public ILVVodPlayerCompletionListener completionListener;

    static {
        // Loads the native library once, when the class is initialised, so every native method
        // below is bound before any instance can call it.
        System.loadLibrary("lv_media");
    }

    //回调通过该handler投递到创建播放器的线程（无Looper时为主线程）
    public final Handler handler;

    /**
     * Instantiates a new Lv vod player.
     *
     * @param context the context
     */
    public LVVodPlayer(Context context) {
        // A null context passes this check; any non-null Context that is not an Application throws
        // before any native player is created.
        if (context != null && !(context instanceof Application)) {
            throw new IllegalArgumentException("Context should be Application Context.");
        }
        this.context = context;

        //初始化日志级别和dump目录
        LVMedia.native_set_log_level(ALog.getLevel());
        LVMedia.native_set_dump_dir(MediaDirProvider.getDumpDir(context));

        // The handle must exist before the two callback registrations that follow, because both
        // pass it to native code.
        playerHandle = native_new_vod_player();
        // This anonymous listener is the object the native side calls; each method forwards to the
        // listener field rather than to a fixed listener, so the user listener can be swapped at
        // any time.
        native_set_player_callback(playerHandle, new ILVPlayerListener() {

            @Override
            public void onPlayerStateChange(final LVPlayerState state) {
                // Posting moves delivery to the handler's looper thread. The null check sits
                // inside the runnable, so a listener cleared after the post but before execution
                // receives nothing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onPlayerStateChange(state);
                        }
                    }
                });
            }

            @Override
            public void onError(final LVPlayerError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onError(error);
                        }
                    }
                });
            }

            @Override
            public void onRenderedFirstFrame(final int hookTimeMs) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onRenderedFirstFrame(hookTimeMs);
                        }
                    }
                });
            }

            @Override
            public void onVideoSizeChanged(final int width, final int height) {
                // Runs synchronously on the native calling thread before the size change is
                // posted, so the frame matches the new dimensions before any later lock call fills
                // it. The first call allocates the frame; later calls pass the new size to
                // relocateDirectBuffer on the same object.
                if (yuvFrame == null) {
                    yuvFrame = new Yuv420pFrame(width, height);
                } else {
                    yuvFrame.relocateDirectBuffer(width, height);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onVideoSizeChanged(width, height);
                        }
                    }
                });
            }

            @Override
            public void onSeiInfoUpdate(final byte[] content, final int length, final long ptsMs) {
                // Not posted: SEI data reaches the listener on the native calling thread, as the
                // setPlayerListener doc notes, with the content array passed through unchanged.
                if (null != listener) {
                    listener.onSeiInfoUpdate(content, length, ptsMs);
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(final byte[] content, final int length, final long ptsMs) {
                if (null != listener) {
                    listener.onStandardSeiInfoUpdate(content, length, ptsMs);
                }
            }

            @Override
            public void onVideoJitterBufferEmpty() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onVideoJitterBufferEmpty();
                        }
                    }
                });
            }
        });

        // This local is the forwarder handed to native code; it shadows the field, which is why
        // the runnable reads the user listener through LVVodPlayer.this.
        ILVVodPlayerCompletionListener completionListener = new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != LVVodPlayer.this.completionListener) {
                            LVVodPlayer.this.completionListener.onCompletion();
                        }
                    }
                });
            }
        };
        // Registers the forwarder only once; setVodCompletionListener later changes just the field
        // it reads, never the native registration.
        native_set_player_completion_callback(playerHandle, completionListener);

        // Delivers callbacks on the constructing thread's looper, falling back to the main looper
        // when that thread has none.
        Looper looper;
        if ((looper = Looper.myLooper()) == null) {
            looper = Looper.getMainLooper();
        }

        handler = new Handler(looper);
    }

    /**
     * 设置拉流地址 .
     *
     * @param url 拉流地址，不可为空
     * @return 设置结果（返回成功不代表拉流成功）
     */
    public LVPlayerCode setDataSource(String url) {
        // TextUtils.isEmpty treats both null and "" as empty, so either throws instead of
        // producing an error code.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is required!");
        }

        // The native int is mapped with LVPlayerCode.parseInt, the same pattern every forwarding
        // method below uses.
        return LVPlayerCode.parseInt(native_set_data_source_url(playerHandle, url));
    }

    /**
     * 设置拉流地址 .
     *
     * @param url         拉流地址，不可为空
     * @param isEncrypted 是否加密
     * @param iv          加密向量, isEncrypted为true时不可为空
     * @param key         加密密钥，isEncrypted为true时不可为空
     * @return 设置结果（返回成功不代表拉流成功）
     */
    public LVPlayerCode setDataSource(String url, boolean isEncrypted, String iv, String key) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is required!");
        }

        // iv and key are checked only when isEncrypted is true; an unencrypted call may pass null
        // for both, and they reach native code unchanged.
        if (isEncrypted && (TextUtils.isEmpty(iv) || TextUtils.isEmpty(key))) {
            throw new IllegalArgumentException("setDataSource decryptIv or decryptKey is missing!");
        }
        return LVPlayerCode.parseInt(native_set_data_source_url_encrypted(playerHandle, url, isEncrypted, iv, key));
    }

    /**
     * 通过P2P通道设置拉流地址 .
     *
     * @param dataUrl     拉流地址，不可为空
     * @param isEncrypted 是否加密
     * @param iv          加密向量, isEncrypted为true时不可为空
     * @param key         加密密钥，isEncrypted为true时不可为空
     * @param stunInfo    STUN 信息，不可为空
     * @return 设置结果（返回成功不代表拉流成功）
     */
    public LVPlayerCode setDataSource(String dataUrl, boolean isEncrypted, String iv, String key, String stunInfo) {
        if (TextUtils.isEmpty(dataUrl)) {
            throw new IllegalArgumentException("url is required!");
        }

        // The P2P form also requires stunInfo. Checks run in the order url, stunInfo, keys, so the
        // first missing value decides which exception message is thrown.
        if (TextUtils.isEmpty(stunInfo)) {
            throw new IllegalArgumentException("stunInfo is required!");
        }

        if (isEncrypted && (TextUtils.isEmpty(iv) || TextUtils.isEmpty(key))) {
            throw new IllegalArgumentException("setDataSource decryptIv or decryptKey is missing!");
        }
        return LVPlayerCode.parseInt(
                native_set_data_source_url_encrypted_p2p(playerHandle, dataUrl, isEncrypted, iv, key, stunInfo));
    }

    /**
     * 通过云录像文件名设置拉流地址，从头播放.
     *
     * @param iotId    云录像所属的设备 id
     * @param fileName 云录像文件名
     * @return 设置结果（返回成功不代表拉流成功）
     */
    public LVPlayerCode setDataSourceByCloudRecordFileName(final String iotId, final String fileName) {
        return setDataSourceByCloudRecordFileName(iotId, fileName, 0);
    }

    /**
     * 通过云录像文件名设置拉流地址.
     *
     * @param iotId          云录像所属的设备 id
     * @param fileName       云录像文件名
     * @param startTimeMicro 开始播放位置，从头播放则传0
     * @return 设置结果（返回成功不代表拉流成功）
     */
    public LVPlayerCode setDataSourceByCloudRecordFileName(final String iotId, final String fileName,
                                                           final long startTimeMicro) {
        // Both identifiers are required; startTimeMicro is passed through unchecked, and the
        // two-argument overload supplies 0 for it.
        if (TextUtils.isEmpty(iotId) || TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("iotId and fileName is required!");
        }

        return LVPlayerCode.parseInt(native_set_data_source_by_cloud_record_file_name_seekposition(playerHandle, iotId, fileName, startTimeMicro));
    }

    /**
     * 通过本地录像文件名设置拉流地址，从头播放.
     *
     * @param iotId    本地录像所属的设备 id
     * @param fileName 本地录像文件名
     * @return 设置结果（返回成功不代表拉流成功）
     */
    public LVPlayerCode setDataSourceByLocalRecordFileName(final String iotId, final String fileName) {
        return setDataSourceByLocalRecordFileName(iotId, fileName, 0);
    }

    /**
     * 通过本地录像文件名设置拉流地址.
     *
     * @param iotId          本地录像所属的设备 id
     * @param fileName       本地录像文件名
     * @param startTimeMicro 开始播放位置，从头播放则传0
     * @return 设置结果（返回成功不代表拉流成功）
     */
    public LVPlayerCode setDataSourceByLocalRecordFileName(final String iotId, final String fileName,
                                                           final long startTimeMicro) {
        // Same validation as the cloud-record variant; the start position is forwarded unchanged.
        if (TextUtils.isEmpty(iotId) || TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("iotId and fileName is required!");
        }

        return LVPlayerCode.parseInt(native_set_data_source_by_local_record_file_name_seekposition(playerHandle, iotId, fileName, startTimeMicro));
    }

    /**
     * 通过本地录像开始结束时间设置拉流地址.
     *
     * @param iotId          本地录像所属的设备 id
     * @param startTimeMicro 视频开始播放时间
     * @param endTimeMicro   视频结束播放时间
     * @param playRecLen     视频播放录像长度
     * @param narrow         录像类型
     * @return 设置结果（返回成功不代表拉流成功）
     */
    public LVPlayerCode setDataSourceByLocalRecordTime(final String iotId, final int startTimeMicro,
                                                       final int endTimeMicro, final long playRecLen, final int narrow) {

        // Only iotId is validated; the two int times, playRecLen and narrow reach native code
        // exactly as given.
        if (TextUtils.isEmpty(iotId)) {
            throw new IllegalArgumentException("iotId is required!");
        }

        return LVPlayerCode.parseInt(native_set_data_source_by_local_record_time(playerHandle, iotId, startTimeMicro,
                endTimeMicro, playRecLen, narrow));
    }

    /**
     * 设置解码策略
     */
    public LVPlayerCode setDecoderStrategy(LVDecoderStrategy decoderStrategy) {
        // decoderStrategy is dereferenced for its value, so passing null throws
        // NullPointerException before any native call.
        return LVPlayerCode.parseInt(native_set_decoder_strategy(playerHandle, decoderStrategy.getValue()));
    }

    /**
     * 开始播放.
     *
     * @return 操作结果（返回成功不代表拉流成功）
     */
    public LVPlayerCode start() {
        //设置网络类型，必须放在start之前
        LVMedia.native_set_network_type(NetworkTypeHelper.getNetworkType(context));
        return LVPlayerCode.parseInt(native_start(playerHandle));
    }

    /**
     * 查询当前播放器状态.
     *
     * @return 当前播放器状态
     */
    public LVPlayerState getPlayerState() {
        return LVPlayerState.parseInt(native_get_player_state(playerHandle));
    }

    /**
     * 暂停播放.
     *
     * @return 操作结果
     */
    public LVPlayerCode pause() {
        return LVPlayerCode.parseInt(native_pause(playerHandle));
    }

    /**
     * 恢复播放.
     *
     * @return 操作结果
     */
    public LVPlayerCode resume() {
        return LVPlayerCode.parseInt(native_resume(playerHandle));
    }

    /**
     * 停止播放.
     *
     * @return 操作结果
     */
    public LVPlayerCode stop() {
        LVPlayerCode code = LVPlayerCode.parseInt(native_stop(playerHandle));
        return code;
    }

    /**
     * 重置播放器.
     *
     * @return 操作结果
     */
    public LVPlayerCode reset() {
        return LVPlayerCode.parseInt(native_reset(playerHandle));
    }

    /**
     * 释放播放器，实际释放在LVMedia的handler线程上进行.
     *
     * @return LV_PLAYER_SUCCESS 成功
     */
    public LVPlayerCode release() {
        // The handle is copied before the field is zeroed, so the posted task frees the real
        // player while this object already holds 0.
        final long handle = playerHandle;
        playerHandle = 0;

        // Freeing happens asynchronously on LVMedia's handler thread. This method returns success
        // at once; the native result is only logged when the task runs.
        LVMedia.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                LVPlayerCode ret = LVPlayerCode.parseInt(native_release(handle));
                ALog.d(TAG, "Player [" + handle + "] released =" + ret);
                // The Surface is released in the same task, after native_release has returned.
                if (surface != null) {
                    surface.release();
                }
            }
        });

        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * 设置播放回调，回调在handler所在线程执行（SEI回调除外）.
     *
     * @param listener {@link ILVPlayerListener}
     * @return LV_PLAYER_SUCCESS 成功
     */
    public LVPlayerCode setPlayerListener(ILVPlayerListener listener) {
        // Takes effect for any posted runnable that executes after this assignment, including
        // events the native side raised earlier but that were not yet delivered.
        this.listener = listener;

        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * 设置用于显示播放画面的 TextureView
     *
     * @param textureView 显示播放画面的 TextureView
     * @return LV_PLAYER_SUCCESS 成功
     */
    public LVPlayerCode setTextureView(TextureView textureView) {
        return setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
    }

    /**
     * 设置用于显示播放画面、并旋转角度的 TextureView
     *
     * @param textureView  显示播放画面的 TextureView
     * @param rotationMode 旋转角度
     * @return LV_PLAYER_SUCCESS 成功
     */
    public LVPlayerCode setTextureView(final TextureView textureView, final LVVideoRotationMode rotationMode) {
        // If the view's SurfaceTexture already exists, the window is attached now; otherwise
        // attaching waits for onSurfaceTextureAvailable. In both cases the listener below replaces
        // any listener previously set on the view.
        if (textureView.isAvailable()) {
            surface = new Surface(textureView.getSurfaceTexture());
            native_set_window(playerHandle, surface, rotationMode.getValue());
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
                ALog.d(TAG, "onSurfaceTextureAvailable");
                // Each new SurfaceTexture gets a fresh Surface, stored in the field and attached
                // with the rotation captured from this call.
                surface = new Surface(surfaceTexture);
                native_set_window(playerHandle, surface, rotationMode.getValue());
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
                ALog.d(TAG, "onSurfaceTextureSizeChanged");
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                ALog.d(TAG, "onSurfaceTextureDestroyed");
                // The window is detached from the native player before the Surface is released.
                // Returning true tells TextureView that the SurfaceTexture may be released once
                // this callback returns.
                native_unset_window(playerHandle);

                surface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });

        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * 逐帧播放
     *
     * @return 操作结果
     */
    public LVPlayerCode playFrameByFrame() {
        // Forwards to native; the result code is the only feedback this layer returns.
        return LVPlayerCode.parseInt(native_play_frame_by_frame(playerHandle));
    }

    /**
     * 静音.
     *
     * @param isMute true 静音状态，false 非静音状态
     * @return 操作结果
     */
    public LVPlayerCode mute(boolean isMute) {
        return LVPlayerCode.parseInt(native_mute(playerHandle, isMute));
    }

    /**
     * 获取静音状态.
     *
     * @return true 静音状态，false 非静音状态
     */
    public boolean isMute() {
        return native_is_mute(playerHandle);
    }

    /**
     * 设置播放速率
     *
     * @param speed 播放速率
     * @return 操作结果
     */
    public LVPlayerCode setPlaybackSpeed(float speed) {
        // The speed value is passed through without range checks; any limits are reported through
        // the returned code.
        return LVPlayerCode.parseInt(native_set_playback_speed(playerHandle, speed));
    }

    /**
     * Start recording content.
     *
     * @param fileName the file name
     * @return the lv player code
     */
    public LVPlayerCode startRecordingContent(String fileName) {
        return LVPlayerCode.parseInt(native_start_recording_content(playerHandle, fileName));
    }

    /**
     * Stop recording content.
     *
     * @return the lv player code
     */
    public LVPlayerCode stopRecordingContent() {
        return LVPlayerCode.parseInt(native_stop_recording_content(playerHandle));
    }

    /**
     * Gets vod player type.
     *
     * @return the vod player type
     */
    public LVVodPlayerType getVodPlayerType() {
        return LVVodPlayerType.parseInt(native_get_vod_player_type(playerHandle));
    }

    /**
     * Seek to.
     *
     * @param posMs the pos ms
     * @return the lv player code
     */
    public LVPlayerCode seekTo(long posMs) {
        // posMs is forwarded unchanged; the returned code reports whether the native player
        // accepted it.
        return LVPlayerCode.parseInt(native_seek_to(playerHandle, posMs));
    }

    /**
     * Gets decoder strategy.
     *
     * @return the decoder strategy
     */
    public LVDecoderType getDecoderStrategy() {
        return LVDecoderType.parseInt(native_get_decoder_type(playerHandle));
    }

    /**
     * Gets current play info.
     *
     * @return the current play info
     */
    public LVPlayInfo getCurrentPlayInfo() {
        return native_get_current_play_info(playerHandle);
    }

    /*
     * Get duration in milliseconds.
     *
     * @return the duration ms
     */
    public long getDurationMs() {
        return native_get_duration_ms(playerHandle);
    }

    /**
     * Set display surface scaling mode.
     */
    public LVPlayerCode setVideoScalingMode(LVVideoScalingMode scalingMode) {
        return LVPlayerCode.parseInt(native_set_video_scaling_mode(playerHandle, scalingMode.getValue()));
    }

    /**
     * Gets the stream connect type.
     *
     * @return the stream connect type
     */
    public LVStreamConnectType getStreamConnectType() {
        return LVStreamConnectType.parseInt(native_get_stream_connect_type(playerHandle));
    }

    /**
     * Gets current play position.
     *
     * @return the current position ms
     */
    public long getCurrentPositionMs() {
        return native_get_current_position_ms(playerHandle);
    }

    /**
     * Gets current recording content duration.
     *
     * @return the current recording content duration in ms
     */
    public long getCurrentRecordingContentDurationInMs() {
        return native_get_current_recording_content_duration_in_ms(playerHandle);
    }

    /**
     * 设置回放结束回调
     *
     * @param listener 回放结束回调
     * @return LV_PLAYER_SUCCESS: 成功
     */
    public LVPlayerCode setVodCompletionListener(ILVVodPlayerCompletionListener listener) {
        // Only the field changes; the forwarder registered in the constructor picks up the new
        // listener for completions delivered from now on.
        completionListener = listener;
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    public LVPlayerCode setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode mode) {
        return LVPlayerCode.parseInt(native_set_player_stopped_drawing_mode(playerHandle, mode.getValue()));
    }

    /**
     * Sets whether to use an external renderer.
     * A listener is required when either flag is true.
     *
     * @param externalRenderer External Renderer
     * @return Lv player code
     */
    public LVPlayerCode setUseExternalRender(boolean externalRenderer, boolean useExtendRender,
                                             ILVPlayerExternalRenderListener iLVPlayerExternalRenderListener) {
        // A listener is needed if either flag is true; with both false a null listener is accepted
        // and passed to native code.
        if ((useExtendRender || externalRenderer) && iLVPlayerExternalRenderListener == null) {
            throw new IllegalArgumentException("ILVPlayerExternalRenderListener should not be null when using external render.");
        }
        return LVPlayerCode.parseInt(native_set_use_external_render(playerHandle, externalRenderer, useExtendRender, iLVPlayerExternalRenderListener));
    }

    /**
     * Gets current 420p video frame
     */
    public Yuv420pFrame getYuv420pFrame() {
        return getYuv420pFrame(LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
    }

    public Yuv420pFrame getYuv420pFrame(LVVideoRotationMode rotateMode) {
        // Locks and then unlocks at once, even when the lock returned null. The returned object is
        // the shared yuvFrame, so a later lock call may overwrite its buffer contents.
        Yuv420pFrame frame = lockAndGetYuv420pFrame(rotateMode);

        unlockYuv420pFrame();
        return frame;
    }

    /**
     * Sets audio focus.
     */
    public LVPlayerCode audioFocus() {
        return LVPlayerCode.parseInt(native_audio_focus(playerHandle));
    }

    /**
     * Gets whether audio focus is set.
     */
    public boolean isAudioFocus() {
        return native_is_audio_focus(playerHandle);
    }

    /**
     * Get video's width
     */
    public int getVideoWidth() {
        return native_get_video_width(playerHandle);
    }

    /**
     * Get video's height
     */
    public int getVideoHeight() {
        return native_get_video_height(playerHandle);
    }

    /**
     * Get current statistics info
     */
    public String getStatisticsInfo() {
        return native_get_statistics_info(playerHandle);
    }

    /**
     * Get window rotation mode.
     */
    public LVVideoRotationMode getWindowRotationMode() {
        return LVVideoRotationMode.parseInt(native_get_window_rotation_mode(playerHandle));
    }

    /**
     * 获取当前视频帧画面快照.
     *
     * @return 快照位图（如果播放器没有视频画面，则失败，返回null）
     */
    public Bitmap snapShot() {
        return snapShot(LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
    }

    /**
     * 获取当前视频帧画面快照，可旋转画面.
     *
     * @param rotationMode 旋转角度
     * @return 快照位图（如果播放器没有视频画面，则失败，返回null）
     */
    public Bitmap snapShot(LVVideoRotationMode rotationMode) {
        Yuv420pFrame frame = lockAndGetYuv420pFrame(rotationMode);

        // unlockYuv420pFrame is still called on this path, keeping the lock/unlock pairing for
        // every lock attempt.
        if (null == frame) {
            ALog.w(TAG, "No content to snapshot.");
            unlockYuv420pFrame();
            return null;
        }

        // YUV420p holds a full-size Y plane plus two quarter-size chroma planes; for 640x480 that
        // is 307200 + 76800 + 76800 = 460800 bytes.
        byte[] yuv420 = new byte[frame.width * frame.height * 3 / 2];
        try {
            // The bulk get advances the buffer position. Saving it first and restoring it
            // afterwards leaves the buffer at the position lockAndGetYuv420pFrame set.
            int directBufferPosition = frame.getDirectBuffer().position();
            frame.getDirectBuffer().get(yuv420);
            ((Buffer) frame.getDirectBuffer()).position(directBufferPosition);
        } catch (Exception e) {
            // A failing copy, for example a BufferUnderflowException when the buffer holds fewer
            // bytes than the array, ends in null. The finally block unlocks on both the success
            // and the failure path.
            e.printStackTrace();
            ALog.e(TAG, "Invalid content to snapshot.");
            return null;
        } finally {
            unlockYuv420pFrame();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The planar data is converted to NV21 because YuvImage accepts NV21, then compressed to
        // JPEG at quality 100 and decoded back into a Bitmap. All of this happens after unlocking,
        // on the private copy.
        YuvImage image = new YuvImage(YuvConverter.toNv21(yuv420, frame.width, frame.height), ImageFormat.NV21, frame.width,
                frame.height, null);
        image.compressToJpeg(new Rect(0, 0, frame.width, frame.height), 100, baos);
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 获取当前视频画面快照，并保存到文件中
     *
     * @param filename 保存文件名
     * @return 操作结果
     */
    public LVPlayerCode snapShotToFile(String filename) {
        return snapShotToFile(filename, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
    }

    /**
     * 获取当前视频画面快照，可旋转画面，并保存到文件中
     *
     * @param filename     保存文件名
     * @param rotationMode 旋转角度
     * @return 操作结果
     */
    public LVPlayerCode snapShotToFile(String filename, LVVideoRotationMode rotationMode) {
        // Handled entirely in native code with the rotation value; the Java-side frame and its
        // lock are not used.
        return LVPlayerCode.parseInt(native_snapshot_to_file(playerHandle, filename, rotationMode.getValue()));
    }

    /**
     * Every native method is static and takes the player handle explicitly; none reads instance
     * fields.
     */
    public static native long native_new_vod_player();

    public static native int native_set_data_source_url(long player, String url);

    public static native int native_set_data_source_url_encrypted(long player, String url, boolean encrypt, String iv,
                                                                  String key);

    public static native int native_set_data_source_url_encrypted_p2p(long handleID, String url, boolean is_encrypted,
                                                                      String iv, String key, String stunInfo);

    public static native int native_set_data_source_by_cloud_record_file_name_seekposition(long player,
                                                                                           String deviceId, String fileName, long startTimeMS);

    public static native int native_set_data_source_by_local_record_file_name_seekposition(long player, String deviceId,
                                                                                           String fileName, long startTimeMs);

    public static native int native_set_data_source_by_local_record_time(long player, String iotId,
                                                                         int playStartTimeMS, int playEndTimeMS, long playerRecordLength, int recordType);

    public static native int native_set_player_callback(long player, ILVPlayerListener listener);

    public static native int native_set_player_completion_callback(long player, ILVVodPlayerCompletionListener listener);

    public static native int native_start(long player);

    public static native int native_get_player_state(long player);

    public static native int native_pause(long player);

    public static native int native_resume(long player);

    public static native int native_stop(long player);

    public static native int native_reset(long player);

    public static native int native_release(long player);

    public static native int native_set_window(long player, Surface surface, int rotation_mode);

    public static native int native_unset_window(long player);

    public static native int native_play_frame_by_frame(long player);

    public static native int native_mute(long player, boolean mute);

    public static native boolean native_is_mute(long handleID);

    public static native int native_set_playback_speed(long player, float speed);

    public static native int native_set_player_stopped_drawing_mode(long player, int mode);

    public static native int native_set_use_external_render(long player, boolean external, boolean extendRender,
                                                            ILVPlayerExternalRenderListener listener);

    public static native int native_start_recording_content(long player, String fileName);

    public static native int native_stop_recording_content(long player);

    public static native int native_get_vod_player_type(long player);

    public static native int native_seek_to(long player, long posMs);

    public static native int native_get_decoder_type(long player);

    public static native LVPlayInfo native_get_current_play_info(long player);

    public static native long native_get_duration_ms(long player);

    public static native int native_set_video_scaling_mode(long handleID, int scalingMode);

    public static native int native_get_stream_connect_type(long handleID);

    public static native int native_set_decoder_strategy(long player, int decoderType);

    public static native long native_get_current_position_ms(long player);

    public static native long native_get_current_recording_content_duration_in_ms(long player);

    public static native int native_audio_focus(long handleID);

    public static native boolean native_is_audio_focus(long handleID);

    public static native int native_get_video_width(long handle_id);

    public static native int native_get_video_height(long handle_id);

    public static native String native_get_statistics_info(long handle_id);

    public static native int native_get_window_rotation_mode(long handle_id);

    public static native int native_snapshot_to_file(long handle_id, String filename, int rotationMode);

    /**
     * Native code writes the current frame into the given direct buffer and the frame object,
     * applying the rotation value.
     */
    public static native int native_lock_and_get_yuv420p_frame(long handle_id, ByteBuffer buffer, Yuv420pFrame frame, int rotationMode);

    public static native int native_unlock_yuv420p_frame(long handle_id);

    /**
     * 加锁并取得当前帧，调用后需调用 unlockYuv420pFrame 解锁.
     *
     * @return 当前帧，失败或尚无画面时为null
     */
    public final Yuv420pFrame lockAndGetYuv420pFrame(LVVideoRotationMode rotateMode) {
        // No frame exists before the first size callback, so this returns null without calling
        // native code and without taking a lock.
        if (yuvFrame == null) {
            return null;
        } else {
            // The shared buffer and frame object are handed to native code to fill.
            LVPlayerCode returnCode = LVPlayerCode.parseInt(native_lock_and_get_yuv420p_frame(playerHandle, yuvFrame.getDirectBuffer(), yuvFrame, rotateMode.getValue()));
            ((Buffer) yuvFrame.getDirectBuffer()).position(0);
            // A failed lock yields null, yet callers still call unlockYuv420pFrame afterwards, as
            // snapShot and getYuv420pFrame do.
            return returnCode == LVPlayerCode.LV_PLAYER_SUCCESS ? yuvFrame : null;
        }
    }

    public final LVPlayerCode unlockYuv420pFrame() {
        // Forwards the unlock to native code with no Java-side state check; callers invoke it
        // after every lock attempt, whatever that attempt returned.
        return LVPlayerCode.parseInt(native_unlock_yuv420p_frame(playerHandle));
    }
}
