/*
 * End-to-end Robolectric tests of a camera's settings screens, signing in through the real login
 * screen against a local AccountServer and a reset StandInCloud. settingsOf logs in, starts
 * HomeActivity from the intent the login launched, and opens the named card's Settings. open taps
 * a row and builds whatever activity that tap started, so every screen is created by hand from its
 * recorded intent. Replies come back on other threads, so waitFor and idle run the main looper
 * between polls. Most tests change a value, save it, then reopen the screen to see it read back
 * from the device.
 */
package com.bravavio.ac18pro.module.video_camera_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.module.custom_alarm_voice.CustomAlarmVoiceActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.xw.repo.BubbleSeekBar;

import accountserver.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The settings jobs of a camera, from the Settings of its card on the Monitor tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class CameraSettingsTest {
    /**
     * The application's shadow records started activities and granted permissions, and the helpers
     * read both from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is started in signIn and stopped in stop for each test. It holds the one
     * account that settingsOf logs in with.
     */
    private AccountServer server;

    @Before
    public void signIn() throws Exception {
        // Resetting the cloud before each test makes every test start from the same device values,
        // such as an MTU of 1500.
        StandInCloud.reset();
        // Adds an external storage directory, so code asking for external storage during the sound
        // tests gets one.
        ShadowEnvironment.addExternalDir("sdcard");
        server = AccountServer.start();
        server.pointAppHere();
        server.addAccount("owner@home.test", "secret123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMtuIsReadChangedAndReadBack() throws Exception {
        VideoCameraSetActivity settings = settingsOf("Camera");
        Activity mtu = open(settings, R.id.llNetSet);
        EditText field = mtu.findViewById(R.id.et_mtu);
        // Waits for the loaded MTU of 1500 before editing, so that the save sends the typed 1400
        // rather than a half-loaded form.
        waitFor(() -> "1500".contentEquals(field.getText()) ? true : null);
        field.setText("1400");
        mtu.findViewById(R.id.btn_save).performClick();
        waitFor(() -> app.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        // A second open reads the value afresh, so seeing 1400 shows the save reached the device.
        EditText again = open(settings, R.id.llNetSet).findViewById(R.id.et_mtu);
        waitFor(() -> "1400".contentEquals(again.getText()) ? true : null);
    }

    @Test
    public void aSavedBitRateIsReadBack() throws Exception {
        VideoCameraSetActivity settings = settingsOf("Camera");
        Activity encode = open(settings, R.id.llVideoEncode);
        SjLineEdit bitRate = encode.findViewById(R.id.le_main_stream_custom_bitrate);
        // SjLineEdit is read through getInputString and written through setContent, so the test
        // uses those calls instead of treating it as an EditText.
        waitFor(() -> "2048".equals(bitRate.getInputString()) ? true : null);
        bitRate.setContent("3000");
        encode.findViewById(R.id.btn_save).performClick();
        // This screen closes itself after saving, so the toast is read once it is finishing
        // instead of being polled.
        waitFor(() -> encode.isFinishing() ? true : null);
        assertEquals(app.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());

        SjLineEdit again = open(settings, R.id.llVideoEncode).findViewById(R.id.le_main_stream_custom_bitrate);
        waitFor(() -> "3000".equals(again.getInputString()) ? true : null);
    }

    @Test
    public void timedLightKeepsItsTimes() throws Exception {
        VideoCameraSetActivity settings = settingsOf("Camera");
        Activity light = open(settings, R.id.llLightControl);
        TextView on = light.findViewById(R.id.open_light_edit);
        // Waits for the loaded on-time of 18:00:00 before switching to timed mode.
        waitFor(() -> "18:00:00".contentEquals(on.getText()) ? true : null);
        ((RadioButton) light.findViewById(R.id.iv_timing)).performClick();
        // Tapping the on-time opens a picker dialog. The test only checks that it shows and then
        // dismisses it, so the times are saved as loaded.
        on.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        light.findViewById(R.id.btn_save).performClick();
        waitFor(() -> light.isFinishing() ? true : null);

        Activity again = open(settings, R.id.llLightControl);
        waitFor(() -> ((RadioButton) again.findViewById(R.id.iv_timing)).isChecked() ? true : null);
        // Once the timed option shows as checked, the close time must read 06:00:00, the loaded
        // value saved unchanged.
        assertEquals("06:00:00", ((TextView) again.findViewById(R.id.close_light_edit)).getText().toString());
    }

    @Test
    public void theImageResetReads128Back() throws Exception {
        VideoCameraSetActivity settings = settingsOf("Camera");
        Activity image = open(settings, R.id.llVideoImgSettings);
        BubbleSeekBar brightness = image.findViewById(R.id.sbLightValue);
        // 128 is the brightness the device reports when the screen opens.
        waitFor(() -> brightness.getProgress() == 128 ? true : null);
        // Dragging to the bar's full width moves it to its maximum of 255.
        drag(brightness, brightness.getWidth());
        assertEquals(255, brightness.getProgress());
        // Polls until any toast has been shown after the drag; its text is not checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast());
        image.findViewById(R.id.btnReset).performClick();
        // The reset is not waited on by value. Instead the looper runs a fixed second before the
        // screen is reopened.
        idle(1000);

        BubbleSeekBar again = open(settings, R.id.llVideoImgSettings).findViewById(R.id.sbLightValue);
        // After reopening, the brightness must read 128 again, showing that the reset moved it
        // back from 255.
        waitFor(() -> again.getProgress() == 128 ? true : null);
    }

    @Test
    public void theFirmwareCheckOffersTheNewReleaseAndTheUpgradeInstallsIt() throws Exception {
        VideoCameraSetActivity settings = settingsOf("Camera");
        Activity info = open(settings, R.id.llDeviceInfo);
        TextView version = info.findViewById(R.id.tv_device_version);
        waitFor(() -> "V1.0.0".contentEquals(version.getText()) ? true : null);
        // The first tap of btn_ctrl checks for new firmware. Once V1.0.1 shows, the same button
        // switches to the upgrade label.
        info.findViewById(R.id.btn_ctrl).performClick();
        TextView latest = info.findViewById(R.id.tv_device_latest_version);
        waitFor(() -> "V1.0.1".contentEquals(latest.getText()) ? true : null);
        assertEquals(app.getString(R.string.start_firmware_upgrade), ((TextView) info.findViewById(R.id.btn_ctrl)).getText().toString());

        // The second tap asks to upgrade, and the dialog's positive button confirms it. The
        // installed version shown then becomes V1.0.1.
        info.findViewById(R.id.btn_ctrl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "V1.0.1".contentEquals(version.getText()) ? true : null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.upgrade_success)));
        // A fresh info screen that checks again must report that the version is the latest.
        Activity again = open(settings, R.id.llDeviceInfo);
        again.findViewById(R.id.btn_ctrl).performClick();
        TextView check = again.findViewById(R.id.tv_device_latest_version);
        waitFor(() -> app.getString(R.string.version_latest).contentEquals(check.getText()) ? true : null);
    }

    @Test
    public void aSpokenSoundIsUploadedToTheCameraSoundList() throws Exception {
        Activity sounds = soundList();
        ViewGroup list = sounds.findViewById(R.id.id_rooms_list_container);
        // a speech whose file can't be written ends with a tip, and the spinner goes
        File speechFile = new File(AppConstant.AUDIO_FILE_SAVE_PATH, "tts.mp3");
        speechFile.delete();
        // mkdirs must succeed, which leaves a directory named tts.mp3 at the path where the speech
        // file would be written.
        assertTrue(speechFile.mkdirs());
        speak(sounds, "Please leave the garden");
        waitFor(() -> app.getString(R.string.tts_fail).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(View.GONE, sounds.findViewById(R.id.wait_spin_view).getVisibility());

        speak(sounds, "Please leave the garden");
        // soundList returns with two rows, so a third row means the spoken sound was added.
        waitFor(() -> list.getChildCount() == 3 ? true : null);
        // The new row is named with the user record label followed by 1.
        assertTrue(texts(list).toString(), texts(list).contains(app.getString(R.string.user_record_audio) + "1"));
    }

    @Test
    public void aRecordedSoundIsUploadedAndDeleted() throws Exception {
        // Grants the recording and storage permissions before the list opens.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity sounds = soundList();
        ViewGroup list = sounds.findViewById(R.id.id_rooms_list_container);
        sounds.findViewById(R.id.addAudio).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_audio).performClick();
        // The record option starts the recorder by intent. That intent is kept so that its result
        // can be handed back further down.
        Intent toRecorder = waitFor(() -> shadowOf(app).getNextStartedActivity());
        Activity recorder = start(toRecorder);
        View mic = recorder.findViewById(R.id.iv_mic);
        // held, then let go: the recording is offered for upload
        mic.performLongClick();
        idle(1000);
        // A raw ACTION_UP event with zero times and coordinates ends the long press.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The real sleep gives threads off the main looper time to run. The idle then runs what
        // they posted, before the offer dialog is confirmed.
        Thread.sleep(500);
        idle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> recorder.isFinishing() ? true : null);
        // Robolectric does not carry the recorder's result back by itself, so RESULT_OK is
        // delivered to the sound list by hand.
        shadowOf(sounds).receiveResult(toRecorder, Activity.RESULT_OK, null);
        String recorded = app.getString(R.string.user_audio) + "1";
        waitFor(() -> texts(list).contains(recorded) ? true : null);

        // The new recording is the last row, and its right icon deletes it.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertTrue(texts(row).contains(recorded));
        row.findViewById(R.id.iv_right_icon).performClick();
        // Deleting removes the row at once, leaving the two starting rows. A freshly started list
        // must also read two rows.
        assertEquals(2, list.getChildCount());
        ViewGroup reread = start(sounds.getIntent()).findViewById(R.id.id_rooms_list_container);
        waitFor(() -> reread.getChildCount() == 2 ? true : null);
    }

    @Test
    public void anAlarmSoundForAnOfflineCameraIsRefusedWithATip() throws Exception {
        // No panel is made for an offline camera, so nothing can be uploaded to it.
        CommonDevice camera = new CommonDevice();
        camera.setIotId("offline-camera");
        camera.setStatus(0);
        // A plain set-up Activity launches the sound screen. The intent it records is taken from
        // its shadow and started.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        CustomAlarmVoiceActivity.startActivity(settings, camera, "", 11);
        Activity voice = start(shadowOf(settings).getNextStartedActivity());
        voice.findViewById(R.id.btnUpload).performClick();
        waitFor(() -> "物模型未初始化!".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** Adds a sound spoken from the text (text to speech) to the sound list. */
    private static void speak(Activity sounds, String text) {
        // Opens the add menu, picks text to speech, fills the dialog's input and confirms. It does
        // not wait, so callers poll for the outcome.
        sounds.findViewById(R.id.addAudio).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_to_audio).performClick();
        AlertDialog speech = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SjLineEdit) speech.findViewById(R.id.text_input)).setContent(text);
        speech.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The sound files of the camera, from its human detection settings. */
    private Activity soundList() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Activity human = open(settingsOf("Camera"), R.id.llDeviceHuman);
        // the row opens the sound list once the detection settings are read
        Activity sounds = start(waitFor(() -> {
            // The tap is repeated on each poll, because until the settings are read it starts
            // nothing and getNextStartedActivity returns null.
            human.findViewById(R.id.llAudioFileSet).performClick();
            return shadowOf(app).getNextStartedActivity();
        }));
        ViewGroup list = sounds.findViewById(R.id.id_rooms_list_container);
        // The list starts with two rows, and the sound tests count from that.
        waitFor(() -> list.getChildCount() == 2 ? true : null);
        return sounds;
    }

    @Test
    public void theFourGCameraShowsItsCardStatus() throws Exception {
        VideoCameraSetActivity settings = settingsOf("4G camera");
        // The mobile network row must be visible for this device before it is opened.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llMobileNetSet).getVisibility());
        Activity mobile = open(settings, R.id.llMobileNetSet);
        TextView iccid = mobile.findViewById(R.id.id_iccid);
        // The ICCID is checked only by its 8986 prefix.
        waitFor(() -> iccid.getText().toString().startsWith("8986") ? true : null);
        assertEquals("Available", ((TextView) mobile.findViewById(R.id.id_sim_status)).getText().toString());
        assertEquals("75%", ((TextView) mobile.findViewById(R.id.id_signal_level)).getText().toString());
    }

    /** Logs in and opens the Settings of the device's card. */
    private VideoCameraSetActivity settingsOf(String name) throws Exception {
        // A new login screen is built on every call, so each settings screen comes from a fresh
        // sign-in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("owner@home.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        // The login launches home by intent. HomeActivity is built from that same intent, so it
        // gets whatever extras the login put in it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, waitFor(() -> shadowOf(app).getNextStartedActivity())).setup().get();
        // card returns null until the named device is listed, so waitFor keeps polling it.
        waitFor(() -> card(home, name)).findViewById(R.id.tvMonitorDeviceSet).performClick();
        return (VideoCameraSetActivity) start(waitFor(() -> shadowOf(app).getNextStartedActivity()));
    }

    /** Taps the row and starts the screen it opens. */
    private Activity open(Activity from, int row) throws Exception {
        from.findViewById(row).performClick();
        return start(waitFor(() -> shadowOf(app).getNextStartedActivity()));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The intent must be explicit, because the class is looked up from its component name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A finger on the bar's left end, moved to x and lifted. */
    private static void drag(View bar, float x) {
        // All three events share one down time, so the view takes them as one gesture. They are 50
        // ms apart and at the bar's mid-height.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The Monitor tab's card of the device named so, or null while it isn't listed. */
    private static View card(HomeActivity home, String name) {
        // Only the children currently laid out are searched, so a card scrolled out of view is not
        // found.
        RecyclerView devices = home.findViewById(R.id.rvDeviceList);
        for (int i = 0; i < devices.getChildCount(); i++) {
            TextView title = devices.getChildAt(i).findViewById(R.id.tvDeviceName);
            if (title != null && name.contentEquals(title.getText())) {
                return devices.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Collects texts depth first: a TextView's own text, then its children's texts in child order.
     * EditTexts count, because they are TextViews.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs what falls due. Other threads are not
        // advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper (and lets the io threads run) until the value is there. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Each of the 600 rounds idles 200 ms of looper time, polls, then sleeps 100 ms of real
        // time. A value that never comes therefore fails after at least 60 s.
        for (int round = 0; round < 600; round++) {
            idle(200);
            T got = value.get();
            // null means "not yet". That is why callers turn false into null with "? true : null".
            if (got != null) {
                return got;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
