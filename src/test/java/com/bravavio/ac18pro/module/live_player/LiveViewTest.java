/*
 * Signs in on the AccountServer, opens a device's screen by tapping the picture on its card on the
 * home screen, and checks its snapshot, presets and recording. It also checks the gun-ball
 * camera's combined snapshot. Each test calls logIn, then open, which confirms the started
 * activity's class and builds it. grantWhenAsked taps a button until the screen asks for storage
 * permission, then grants it and calls the screen's own result callback, which is the point where
 * the picture or recording starts. The view helpers search the decor views and the window added
 * last, and waitFor idles the looper until a value appears.
 */
package com.bravavio.ac18pro.module.live_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.Screens;
import com.bravavio.ac18pro.module.gun_ball_live.GunBallActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.video_player.VideoPlayerActivity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;

import accountserver.AccountServer;
import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** The live view of a cloud camera (and a gun-ball camera), reached from its card on the Monitor tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveViewTest {
    /**
     * The shadowed application used for started intents and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountServer server;

    @Before
    public void signIn() throws Exception {
        StandInCloud.reset();
        // The external directory is where DCIM_Util's picture folder is expected to be found.
        ShadowEnvironment.addExternalDir("sdcard");
        server = AccountServer.start();
        server.pointAppHere();
        server.addAccount("viewer@home.test", "secret123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void cameraPictureOpensTheLiveViewAndTheSnapshotIsSaved() throws Exception {
        HomeActivity home = logIn();
        LivePlayerActivity live = open(home, "Camera", R.id.draweeView_shotScreenShow, LivePlayerActivity.class);
        assertTrue(texts(live.getWindow().getDecorView()).contains("Camera"));

        // The folder is checked only after the permission is granted, because the snapshot is
        // taken inside the permission result callback.
        File pictures = new File(DCIM_Util.getPicPathDir());
        grantWhenAsked(live, live.findViewById(R.id.ivScreenShot));

        File[] saved = pictures.listFiles((dir, name) -> name.endsWith(".jpg"));
        // Exactly one .jpg must exist; a second picture from the repeated taps would fail this
        // test.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals("截屏成功，可返回到主页‘存储’查看详情！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void presetsAreKeptByTheCameraRenamedAndMadeHome() throws Exception {
        HomeActivity home = logIn();
        LivePlayerActivity live = open(home, "Camera", R.id.draweeView_shotScreenShow, LivePlayerActivity.class);
        RecyclerView grid = live.findViewById(R.id.gridViewPrePoint);
        // The count is read before each add, so the wait is for growth over the previous total,
        // not for a fixed number.
        for (String name : List.of("Door", "Gate")) {
            int cells = grid.getAdapter().getItemCount();
            tap(live.findViewById(R.id.tvAddPrePoint));
            answer(name);
            waitFor(() -> grid.getAdapter().getItemCount() > cells ? true : null);
        }
        tap(live.findViewById(R.id.llShowPrePoint));
        // Renames the Gate preset to Porch and waits for the rename's toast before going on.
        edit(live, "Gate", R.id.tvPointRename);
        answer("Porch");
        waitFor(() -> "重命名成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        edit(live, "Porch", R.id.tvSetHomeIcon);
        // Setting the home preset opens a window of options, and the one labelled "30" is picked
        // from it.
        tap(find(lastWindow(), TextView.class, "30"));
        waitFor(() -> "看守位设置成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        live.finish();

        // A new live view reads the presets back from the camera.
        LivePlayerActivity again = Robolectric.buildActivity(LivePlayerActivity.class, live.getIntent()).setup().get();
        tap(again.findViewById(R.id.llShowPrePoint));
        View porch = waitFor(() -> cardWithText(again.getWindow().getDecorView(), "Porch"));
        assertEquals(View.VISIBLE, porch.findViewById(R.id.tvHomeIcon).getVisibility());
        // Only Porch shows the home icon, and the old name Gate is gone from the visible texts.
        assertEquals(View.GONE, cardWithText(again.getWindow().getDecorView(), "Door").findViewById(R.id.tvHomeIcon).getVisibility());
        assertFalse(texts(again.getWindow().getDecorView()).contains("Gate"));
    }

    @Test
    public void aRecordingIsListedInLocalFilesAndOpensInTheVideoPlayer() throws Exception {
        HomeActivity home = logIn();
        LivePlayerActivity live = open(home, "Camera", R.id.draweeView_shotScreenShow, LivePlayerActivity.class);
        // The permission result starts the recording. The real one-second sleep that follows lets
        // frames be written before the second tap stops it.
        grantWhenAsked(live, live.findViewById(R.id.llRecord));
        Thread.sleep(1000);
        tap(live.findViewById(R.id.llRecord));
        assertEquals("录制视频结束,请在主页-存储中查看", ShadowToast.getTextOfLatestToast());
        live.finish();

        ((RadioButton) home.findViewById(R.id.rb_local_storage)).setChecked(true);
        // The local storage row counts as found only once its thumbnail drawable is set, which is
        // after the recording's thumbnail has loaded.
        View row = waitFor(() -> {
            View found = cardWithText(home.getWindow().getDecorView(), "00:00");
            return found != null && ((ImageView) found.findViewById(R.id.id_thumbnail)).getDrawable() != null ? found : null;
        });
        tap(row);
        Intent started = waitFor(() -> shadowOf(app).getNextStartedActivity());
        File video = new File(started.getStringExtra("video_path"));
        // the recording holds the frames shown, as JPEG pictures
        byte[] bytes = java.nio.file.Files.readAllBytes(video.toPath());
        // The bytes are masked with 0xFF because Java bytes are signed. FF D8 is the marker every
        // JPEG file starts with.
        assertTrue(bytes.length > 0 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8);
        // Screens::mediaInfo gives ShadowMediaPlayer the media info for the data source the video
        // player sets.
        ShadowMediaPlayer.setMediaInfoProvider(Screens::mediaInfo);
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup();
        VideoPlayerActivity player = controller.get();
        assertTrue(texts(player.getWindow().getDecorView()).contains(video.getName()));
        // once the display gives it a surface, the player plays the recording to its end
        Screens.giveSurfaces(player.getWindow().getDecorView());
        Jzvd jzVideo = player.findViewById(R.id.jz_video);
        // Playback only begins after the surfaces are given, so the wait is for Jzvd's
        // auto-complete state.
        waitFor(() -> jzVideo.state == Jzvd.STATE_AUTO_COMPLETE ? true : null);
        controller.pause();
    }

    @Test
    public void gunBallSnapshotSavesBothPicturesInOne() throws Exception {
        HomeActivity home = logIn();
        GunBallActivity live = open(home, "Gun-ball camera", R.id.draweeView_shotScreenShow1, GunBallActivity.class);
        File pictures = new File(DCIM_Util.getPicPathDir());
        grantWhenAsked(live, live.findViewById(R.id.llScreenShot));

        File[] saved = pictures.listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // the two cameras' pictures, one above the other
        assertTrue(picture.getHeight() > picture.getWidth() * 9 / 16);
        assertEquals("截屏成功，可返回到主页‘存储’查看详情！", ShadowToast.getTextOfLatestToast());
    }

    private HomeActivity logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("viewer@home.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        // The home screen is built from the intent the login started, which waitFor polls for
        // until the login succeeds.
        return Robolectric.buildActivity(HomeActivity.class, waitFor(() -> shadowOf(app).getNextStartedActivity())).setup().get();
    }

    /** Taps the picture of the device card that shows the name, and starts the screen it opens. */
    private <A extends Activity> A open(HomeActivity home, String name, int picture, Class<A> screen) throws Exception {
        View card = waitFor(() -> cardWithText(home.getWindow().getDecorView(), name));
        tap(card.findViewById(picture));
        Intent started = waitFor(() -> shadowOf(app).getNextStartedActivity());
        // Fails when the tap started some other screen, before that screen gets built.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Taps the button until the stream plays and the storage permission is asked, and grants it. */
    private void grantWhenAsked(Activity screen, View button) throws Exception {
        // Each poll taps the button and drains the looper. The last requested permission stays
        // null until the stream plays and the screen asks.
        ShadowActivity.PermissionsRequest request = waitFor(() -> {
            tap(button);
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(screen).getLastRequestedPermission();
        });
        // The grant is recorded in the shadow application before the callback, so permission
        // checks inside the callback pass.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // no idling after: a recording's blinking dot animates for as long as it runs
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** In the presets' edit mode, picks the preset and taps the edit bar's button. */
    private void edit(LivePlayerActivity live, String preset, int button) throws Exception {
        // Turns on the presets' edit mode, then taps the preset's card so the edit bar's button
        // acts on that preset.
        tap(live.findViewById(R.id.tvPointConfig));
        tap(waitFor(() -> cardWithText(live.getWindow().getDecorView(), preset)));
        tap(live.findViewById(button));
    }

    /** Types into the open input dialog and confirms it. */
    private static void answer(String text) {
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), EditText.class, null)).setText(text);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The root view of the window added last (a dialog's). */
    @SuppressWarnings("unchecked")
    private static View lastWindow() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // mViews lists the root views of all windows in the order they were added, and the last
        // entry belongs to the newest window.
        List<View> roots = (List<View>) views.get(global);
        return roots.get(roots.size() - 1);
    }

    /** Taps the view as a finger would: the touch goes to the clickable view it lies in. */
    private static void tap(View view) {
        // Walks up to the nearest clickable ancestor. If none is clickable, the click goes to the
        // topmost View reached.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The RecyclerView item that shows the text, once it is on screen. */
    private static View cardWithText(View view, String text) {
        // A view whose direct parent is a RecyclerView is an item. The search is pre-order, so the
        // outermost matching item wins.
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cardWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type (showing the text, unless null). */
    private static View find(View view, Class<?> type, String text) {
        // With a non-null text the view is cast to TextView, so the type must then be a TextView
        // or a subclass of it.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only this view's own visibility is checked. Its subtree is skipped when it is INVISIBLE
        // or GONE, but hidden ancestors above the starting view are not considered.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Idles the main looper (and lets the io threads run) until the value is there. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Up to 600 rounds, each advancing the looper by 200 ms and then sleeping 100 ms of real
        // time, so about 60 s in all before the AssertionError.
        for (int round = 0; round < 600; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            T got = value.get();
            if (got != null) {
                return got;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
