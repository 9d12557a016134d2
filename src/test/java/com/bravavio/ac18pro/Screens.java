package com.bravavio.ac18pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.blankj.utilcode.util.Utils;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;

import accountserver.AccountServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Test helper (a rule): a fresh IoT cloud account and the account server for each test, the
 * sign-in, and the taps, reads and bounded waits that the screen tests share.
 */
public class Screens extends ExternalResource {
    /** This test's application. */
    public static Application APP;
    private AccountServer server;

    @Override
    protected void before() throws Exception {
        // Set first: Utils.init and the helpers below all read this test's application.
        APP = RuntimeEnvironment.getApplication();
        // The utility library keeps the application it first saw; each test runs a new one.
        Utils.init(APP);
        // Clears cloud state left by the previous test, so each test starts with a fresh account.
        StandInCloud.reset();
        ShadowEnvironment.addExternalDir("sdcard");
        server = AccountServer.start();
        // The server must be running before the app is pointed at it.
        server.pointAppHere();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs a new account in through the login screen and opens the home once its devices are listed. */
    public HomeActivity signIn() throws Exception {
        // The account exists on the server before the login screen submits it.
        server.addAccount("viewer@home.test", "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("viewer@home.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        HomeActivity home = open(HomeActivity.class);
        // The home screen counts as ready only once the NVR card is listed, not merely when it
        // opens.
        waitFor(() -> card(home, "NVR"));
        return home;
    }

    /** Opens the activity started next, which must be of the given class. */
    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        // Fails with "timed out" if no activity starts. It fails on the class check if a different
        // activity starts.
        Intent next = waitFor(() -> shadowOf(APP).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The Monitor tab's card of the device named so, or null while it isn't listed. */
    public static View card(HomeActivity home, String name) {
        RecyclerView devices = home.findViewById(R.id.rvDeviceList);
        for (int i = 0; i < devices.getChildCount(); i++) {
            TextView title = devices.getChildAt(i).findViewById(R.id.tvDeviceName);
            // An exact, case-sensitive match on the card's title.
            if (title != null && name.contentEquals(title.getText())) {
                return devices.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the view as a finger would: the touch goes to the clickable view it lies in. */
    public static void tap(View view) {
        // Climbs to the nearest clickable ancestor. If none is clickable, the topmost view gets
        // the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the work posted by the click run before the caller looks at the screen.
        idle(100);
    }

    /** Taps the shown view with this text (a row, a menu entry, a button) under the root. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + texts(root));
        }
        tap(view);
    }

    public static View withText(View view, String text) {
        // A hidden view hides its whole subtree, so text inside a gone container is never matched.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The root view of the dialog shown last. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /**
     * Unlike withText and texts, this does not check visibility, so a hidden view can be returned.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Parents come before their children, in child order, depth first.
        if (view.isShown()) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /**
     * What the phone's media player knows of a local file, which Robolectric's doesn't: its length,
     * read from the file itself (a WAV header, or a recording's JPEG frames at the recorder's 25 a
     * second); null for a file it can't read.
     */
    public static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(Paths.get(Uri.parse(ReflectionHelpers.<String>getField(source, "dataSource")).getPath()));
        } catch (IOException | RuntimeException e) {
            return null;
        }
        // The canonical 44-byte WAV header is little-endian: the data size is at offset 40 and
        // bytes per second at offset 28. For example, 88200 data bytes at 44100 bytes a second
        // give 2000 ms. The multiply is done in long so a large size cannot overflow before the
        // divide.
        if (bytes.length >= 44 && new String(bytes, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
            ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
        }
        int frames = 0;
        // FF D8 FF is a JPEG start-of-image marker followed by the next marker, so each match
        // counts one frame. For example, 50 frames at 25 a second give 2000 ms.
        for (int i = 0; i + 2 < bytes.length; i++) {
            if (bytes[i] == (byte) 0xFF && bytes[i + 1] == (byte) 0xD8 && bytes[i + 2] == (byte) 0xFF) {
                frames++;
            }
        }
        if (frames == 0) {
            return null;
        }
        // a video shows its first frame as soon as it plays
        ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(frames * 1000 / 25, 0);
        video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        return video;
    }

    /**
     * Gives each shown TextureView under the view its drawing surface, as the phone's display does
     * once the view is drawn, which Robolectric never does.
     */
    public static void giveSurfaces(View view) {
        if (!view.isShown()) {
            return;
        }
        // Only views that are laid out (width above 0) and have no surface yet get one. This means
        // repeated calls never replace a surface the app is already drawing on.
        if (view instanceof TextureView && !((TextureView) view).isAvailable() && view.getWidth() > 0) {
            TextureView textureView = (TextureView) view;
            SurfaceTexture texture = new SurfaceTexture(0);
            textureView.setSurfaceTexture(texture);
            if (textureView.getSurfaceTextureListener() != null) {
                textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            giveSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Waits until the latest toast says this. */
    public static void toast(String text) throws InterruptedException {
        // Returns null rather than false while the text differs, so waitFor keeps waiting. Only
        // the latest toast counts, so an earlier toast with this text is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper (and lets the io threads run) until the value is there (600 rounds, about a minute of real time). */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Each round advances the looper clock by 200 ms and sleeps 100 ms of real time. 600
        // rounds give about a minute for the io threads, then fail with "timed out".
        for (int round = 0; round < 600; round++) {
            idle(200);
            T got = value.get();
            if (got != null) {
                return got;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
