/*
 * Java side of a native two-way audio intercom. The constructor creates a native session from
 * AudioParams and gives it two callback objects, and most public methods pass nativeHandle to a
 * native function and map its int result to LVLiveIntercomCode. innerListener reposts each native
 * event onto mainHandler before calling the user's listener. audioEnvironment is handed to native
 * code to set up and restore phone audio routing. When a Bluetooth headset can carry SCO audio,
 * prepareSync blocks on scoSemaphore until scoReceiver reports the SCO attempt's outcome, and
 * scoPending ensures only one outcome releases the permit.
 */
package com.aliyun.iotx.linkvisual.media.liveintercom;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iotx.linkvisual.media.LVMedia;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomCode;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomVoiceType;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomVoiceChangeListener;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import audioutil.AudioHelper;
import audioutil.DeviceCompat;
import mediautil.MediaDirProvider;
import mediautil.NetworkTypeProvider;

public class LVLiveIntercom {
    public static final String TAG = "LVLiveIntercom";

    static {
        // This runs in the static initializer, so the native methods below are bound before any
        // instance exists.
        System.loadLibrary("lv_media");
    }

    public ILVLiveIntercomListener listener;

    /**
     * Each callback posts to mainHandler, so the user listener runs on the looper captured in the
     * constructor. The listener field is read when the post runs, so a listener replaced or
     * cleared in between gets the event or misses it accordingly.
     */
    public ILVLiveIntercomListener innerListener = new ILVLiveIntercomListener() {

        @Override
        public void onTalkReady() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTalkReady();
                    }
                }
            });

        }

        @Override
        public void onRecorderStart() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRecorderStart();
                    }
                }
            });

        }

        @Override
        public void onRecorderVolume(final int volume) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRecorderVolume(volume);
                    }
                }
            });
        }

        @Override
        public void onRecorderEnd() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRecorderEnd();
                    }
                }
            });
        }

        @Override
        public void onError(final LVLiveIntercomError error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
        }
    };

    /**
     * Read by both prepareSync and scoReceiver. When it is false, neither Bluetooth SCO nor a
     * wired headset is chosen, and audio is routed to the phone speaker.
     */
    public boolean supportExternalHeadset = true;

    /**
     * Non-zero while a native session exists. release resets it to 0, which is what makes a second
     * release a no-op.
     */
    public long nativeHandle;
    public Context context;
    public AudioManager audioManager;
    /**
     * Starts with zero permits. prepareSync waits on it, and scoReceiver releases one permit per
     * pending SCO attempt.
     */
    public Semaphore scoSemaphore;
    public Handler mainHandler;

    /**
     * Set to true just after startBluetoothSco in prepareSync. It is flipped back by compareAndSet
     * on the first SCO outcome, so a second broadcast for the same attempt releases no extra
     * permit.
     */
    public AtomicBoolean scoPending = new AtomicBoolean(false);


    public ILVLiveIntercomAudioEnvironment audioEnvironment = new ILVLiveIntercomAudioEnvironment() {
        @Override
        public boolean prepareSync() {
            // On devices flagged by DeviceCompat the mode change is skipped entirely. Any
            // exception from the lookup or from setMode is swallowed, so focus and routing still
            // proceed.
            if (!DeviceCompat.skipAudioModeChange()) {
                try {
                    String[] extraMusicSpeaker = DeviceCompat.deviceMap.get(Build.MANUFACTURER);
                    // a listed manufacturer uses MODE_IN_CALL when its device list is empty or contains this device
                    boolean use_communication = null != extraMusicSpeaker;
                    if (null != extraMusicSpeaker && extraMusicSpeaker.length != 0) {
                        use_communication = false;
                        for (String device : extraMusicSpeaker) {
                            if (device.equals(Build.DEVICE)) {
                                use_communication = true;
                                break;
                            }
                        }

                    }
                    if (use_communication) {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                        ALog.i(TAG, "MODE_IN_CALL");
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        ALog.i(TAG, "MODE_IN_COMMUNICATION");
                    }
                } catch (Exception e) {
                }
            }

            // The listener is null, so focus changes are not reported back. recovery abandons
            // focus with the same null listener.
            audioManager.requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
            );

            ALog.d(TAG, "isBluetoothHeadsetConnected() : " + (AudioHelper.isBluetoothHeadsetConnected()));
            boolean isScoOn = false;

            // On API 23 and above, SCO is detected from an output device of type
            // TYPE_BLUETOOTH_SCO. Older versions ask isBluetoothScoOn instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioDeviceInfo[] audioDeviceInfo = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo info : audioDeviceInfo) {
                    if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        isScoOn = true;
                        break;
                    }
                }
            } else {
                isScoOn = audioManager.isBluetoothScoOn();
            }

            ALog.d(TAG, "isBtHeadsetScoOn() : " + isScoOn);
            ALog.d(TAG, "isWiredHeadsetOn() : " + (AudioHelper.isWiredHeadsetOn(audioManager)));
            ALog.d(TAG, "isBluetoothScoAvailableOffCall() :" + (audioManager.isBluetoothScoAvailableOffCall()));
            // SCO path: it turns speakerphone off, marks the attempt pending, and blocks the
            // calling thread up to 2500 ms for scoReceiver. For example, if the link connects
            // after one second, the CONNECTED broadcast releases a permit and this returns true
            // after about one second. On a failed attempt the receiver has already chosen the
            // fallback route before releasing. On a timeout or interrupt, control falls through to
            // the choice below.
            if (supportExternalHeadset && audioManager.isBluetoothScoAvailableOffCall() && AudioHelper.isBluetoothHeadsetConnected()) {
                ALog.i(TAG, "using sco");
                audioManager.startBluetoothSco();
                audioManager.setSpeakerphoneOn(false);
                scoPending.set(true);

                try {
                    if (scoSemaphore.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                        return true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Reached when SCO is unavailable or the wait ends without a permit. A wired headset
            // is preferred over the speaker, and the method returns true in either case.
            if (supportExternalHeadset && AudioHelper.isWiredHeadsetOn(audioManager)) {
                ALog.i(TAG, "using wired headset");
                AudioHelper.useWiredHeadset(audioManager);
            } else {
                ALog.i(TAG, "using phone speaker");
                AudioHelper.usePhoneSpeaker(audioManager);
            }
            return true;
        }

        @Override
        public boolean recovery() {
            // Undoes prepareSync in reverse order: mode back to normal unless skipped, focus
            // abandoned, and SCO stopped only if a Bluetooth headset is still reported connected.
            if (!DeviceCompat.skipAudioModeChange()) {
                try {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    ALog.d(TAG, "MODE_NORMAL");
                } catch (Exception e) {
                }
            }
            audioManager.abandonAudioFocus(null);
            if (AudioHelper.isBluetoothHeadsetConnected()) {
                audioManager.stopBluetoothSco();
            }
            return true;
        }
    };

    public BroadcastReceiver scoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the value when an extra is absent. It matches none of the states below, so
            // such a broadcast changes nothing.
            int audioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            int preAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1);

            if (AudioManager.SCO_AUDIO_STATE_DISCONNECTED == audioState) {
                ALog.i(TAG, "SCO_AUDIO_STATE_DISCONNECTED");
                // Only a drop straight from CONNECTING counts as a failed attempt. A disconnect of
                // a link that was already connected leaves scoPending and routing alone. The
                // fallback route is set before the permit is released, so prepareSync returns with
                // audio already rerouted.
                if (AudioManager.SCO_AUDIO_STATE_CONNECTING == preAudioState && scoPending.compareAndSet(true, false)) {
                    if (supportExternalHeadset && AudioHelper.isWiredHeadsetOn(audioManager)) {
                        ALog.i(TAG, "using wired headset");
                        AudioHelper.useWiredHeadset(audioManager);
                    } else {
                        ALog.i(TAG, "using phone speaker");
                        AudioHelper.usePhoneSpeaker(audioManager);
                    }
                    ALog.d(TAG, "sco disconnect semaphore release");
                    scoSemaphore.release();
                }

            } else if (AudioManager.SCO_AUDIO_STATE_CONNECTING == audioState) {
                ALog.d(TAG, "SCO_AUDIO_STATE_CONNECTING");

            } else if (AudioManager.SCO_AUDIO_STATE_CONNECTED == audioState) {
                // Routing to SCO is enabled on every CONNECTED broadcast, whether or not an
                // attempt is pending. The permit is released only for a pending attempt.
                audioManager.setBluetoothScoOn(true);
                ALog.d(TAG, "SCO Routing:" + audioManager.isBluetoothScoOn());

                if (scoPending.compareAndSet(true, false)) {
                    ALog.d(TAG, "sco connected semaphore release");
                    scoSemaphore.release();
                }

            } else if (AudioManager.SCO_AUDIO_STATE_ERROR == audioState) {
                ALog.i(TAG, "SCO_AUDIO_STATE_ERROR");

                // An error is handled like a failed connect: fallback routing first, then one
                // permit, but only if an attempt was pending.
                if (scoPending.compareAndSet(true, false)) {
                    if (supportExternalHeadset && AudioHelper.isWiredHeadsetOn(audioManager)) {
                        ALog.i(TAG, "using wired headset");
                        AudioHelper.useWiredHeadset(audioManager);
                    } else {
                        ALog.i(TAG, "using phone speaker");
                        AudioHelper.usePhoneSpeaker(audioManager);
                    }
                    ALog.d(TAG, "sco error semaphore release");
                    scoSemaphore.release();
                }
            }
        }
    };

    public static native long native_intercom_create(int sample_rate_in_hz,
                                                     int channel_config,
                                                     int audio_format,
                                                     int audio_type);

    public static native int native_intercom_set_callback(long nativeHandle, ILVLiveIntercomListener listener);

    public static native int native_intercom_set_audio_environment(long nativeHandle, ILVLiveIntercomAudioEnvironment audioEnvironment);

    public static native int native_intercom_start_with_iotid(long nativeHandle, String deviceIotId);

    public static native int native_intercom_start_with_url(long nativeHandle,
                                                            String url,
                                                            String decrypt_iv,
                                                            String decrypt_key);

    public static native int native_intercom_set_gain_level(long nativeHandle, int audio_level);

    public static native int native_intercom_set_intercom_mode(long nativeHandle, int mode);

    public static native int native_intercom_set_voice_change_type(long nativeHandle, int type);

    public static native int native_intercom_set_use_external_voice_change_type(long nativeHandle,
                                                                                boolean use,
                                                                                ILVLiveIntercomVoiceChangeListener voiceChangeListener);

    public static native int native_intercom_listen(long nativeHandle, boolean on);

    public static native int native_intercom_mute(long nativeHandle, boolean on);

    public static native boolean native_intercom_is_mute(long nativeHandle);

    public static native int native_intercom_stop(long nativeHandle);

    public static native int native_intercom_release(long nativeHandle);

    /**
     * Any Context that is not an Application instance is rejected. The params are validated before
     * any native state is created, so unsupported AudioParams throw without creating a session.
     * Log level and dump directory are pushed to native code before native_intercom_create.
     */
    public LVLiveIntercom(Context context, AudioParams audioParams) {
        if (context != null && !(context instanceof Application)) {
            throw new IllegalArgumentException("Context should be Application Context.");
        }
        validateParams(audioParams);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        scoSemaphore = new Semaphore(0);
        this.context = context;
        LVMedia.native_set_log_level(ALog.getLevel());
        LVMedia.native_set_dump_dir(MediaDirProvider.getDumpDir(context));
        this.nativeHandle = native_intercom_create(audioParams.mSampleRate,
                audioParams.mChannelCount,
                audioParams.getBitsPerSample(),
                audioParams.mAudioType);
        // The callback and environment are registered right after creation, before any start, so
        // native code can reach innerListener and audioEnvironment from the first session.
        native_intercom_set_callback(this.nativeHandle, innerListener);
        native_intercom_set_audio_environment(this.nativeHandle, audioEnvironment);
        // Callbacks go to the constructing thread's looper if it has one, and to the main looper
        // otherwise.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        mainHandler = new Handler(looper);
        // Only broadcasts from senders holding the BLUETOOTH permission are delivered. The
        // registration stays active until release unregisters it.
        context.registerReceiver(scoReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED), Manifest.permission.BLUETOOTH, null);
    }

    /**
     * checkSupport returning false throws IllegalArgumentException, and the message includes the
     * params' text.
     */
    public static void validateParams(AudioParams params) {
        if (!params.checkSupport()) {
            throw new IllegalArgumentException("Not support this AudioParams: " + params.toString());
        }

    }

    public void setSupportExternalHeadset(boolean support) {
        supportExternalHeadset = support;
    }

    public boolean isSupportExternalHeadset() {
        return supportExternalHeadset;
    }

    public LVLiveIntercomCode setLiveIntercomListener(ILVLiveIntercomListener listener) {
        this.listener = listener;
        return LVLiveIntercomCode.LV_LIVE_INTERCOM_SUCCESS;
    }

    /**
     * A null or empty id throws before any native call. The current network type is sent to native
     * code on every start, just before the session begins.
     */
    public LVLiveIntercomCode start(String iotId) {
        if (TextUtils.isEmpty(iotId)) {
            throw new IllegalArgumentException("iotId is required!");
        }
        LVMedia.native_set_network_type(NetworkTypeProvider.getNetworkType(context));
        return LVLiveIntercomCode.parseInt(native_intercom_start_with_iotid(this.nativeHandle, iotId));
    }

    /**
     * All three strings are required; a null or empty one throws before any native call.
     */
    public LVLiveIntercomCode start(String url, String iv, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("url and decryptIv and decryptKey is required!");
        }
        LVMedia.native_set_network_type(NetworkTypeProvider.getNetworkType(context));
        return LVLiveIntercomCode.parseInt(native_intercom_start_with_url(this.nativeHandle, url, iv, key));
    }

    /**
     * This setter and those that follow pass the value straight to native code and convert the int
     * result with parseInt; no range is checked on the Java side. For the enum-taking setters, a
     * null argument throws NullPointerException at getValue().
     */
    public LVLiveIntercomCode setGainLevel(int audio_level) {
        return LVLiveIntercomCode.parseInt(native_intercom_set_gain_level(this.nativeHandle, audio_level));
    }

    public LVLiveIntercomCode setVoiceChangeType(LVLiveIntercomVoiceType type) {
        return LVLiveIntercomCode.parseInt(native_intercom_set_voice_change_type(this.nativeHandle, type.getValue()));
    }

    public LVLiveIntercomCode setLiveIntercomMode(LVLiveIntercomMode mode) {
        return LVLiveIntercomCode.parseInt(native_intercom_set_intercom_mode(this.nativeHandle, mode.getValue()));
    }


    public LVLiveIntercomCode setUseExternalVoiceChange(boolean use, ILVLiveIntercomVoiceChangeListener voiceChangeListener) {
        return LVLiveIntercomCode.parseInt(native_intercom_set_use_external_voice_change_type(
                this.nativeHandle,
                use,
                voiceChangeListener));
    }

    public LVLiveIntercomCode listen(boolean on) {
        return LVLiveIntercomCode.parseInt(native_intercom_listen(this.nativeHandle, on));
    }

    public LVLiveIntercomCode mute(boolean on) {
        return LVLiveIntercomCode.parseInt(native_intercom_mute(this.nativeHandle, on));
    }

    public boolean isMute() {
        return native_intercom_is_mute(this.nativeHandle);
    }

    /**
     * nativeHandle and the SCO receiver are left in place; only release frees them.
     */
    public LVLiveIntercomCode stop() {
        return LVLiveIntercomCode.parseInt(native_intercom_stop(this.nativeHandle));

    }

    /**
     * The handle is copied and the field zeroed before the native release. A second call, for
     * example from finalize, therefore returns ERROR_FAILED instead of freeing the session twice.
     */
    public LVLiveIntercomCode release() {
        if (nativeHandle > 0) {
            context.unregisterReceiver(scoReceiver);
            long releasedHandle = nativeHandle;
            nativeHandle = 0;
            return LVLiveIntercomCode.parseInt(native_intercom_release(releasedHandle));
        }
        return LVLiveIntercomCode.LV_LIVE_INTERCOM_ERROR_FAILED;
    }

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }
}
