/*
 * Signs in to an AccountServer through LoginActivity, then starts HomeActivity with the intent the
 * login started, and checks what its tabs show. The @Before method fills the server and home
 * fields that both tests use, and @After stops that server. Each step whose result arrives
 * asynchronously goes through waitFor, which idles the main looper until a supplier gives a
 * non-null value. The visible text of the activity is read by texts and collect. The popup menu's
 * ListView is found through lastWindow and find, because the menu lives in a window of its own.
 */
package com.bravavio.ac18pro.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aliyun.alink.linksdk.tmp.device.panel.SimulatedDevice;
import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.bravavio.ac18pro.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.ac18pro.module.login.LoginActivity;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** The home tabs after a sign-in, on the IoT cloud stand-in's account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class HomeTabsTest {
    private AccountServer server;
    /**
     * The home screen built from the login's started intent; both tests read its views.
     */
    private HomeActivity home;

    @Before
    public void signIn() throws Exception {
        // The reset runs before anything signs in, so each test starts from the same StandInCloud
        // state when it reads boundIotIds.
        StandInCloud.reset();
        server = AccountServer.start();
        server.pointAppHere();
        server.addAccount("viewer@home.test", "secret123");
        // The username and password typed below are exactly the pair added to the server just
        // above.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("viewer@home.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        // getNextStartedActivity returns null until the login starts an activity, so waitFor keeps
        // idling until the login succeeds and hands back that intent.
        Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Building HomeActivity from the login's own intent passes it whatever extras the login
        // put there.
        home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void monitorTabListsTheCloudDevicesAndShowsARename() throws Exception {
        // The device cards load asynchronously. The ternary turns false into null, because waitFor
        // only stops on a non-null value.
        waitFor(() -> texts(home).contains("NVR") ? true : null);
        assertTrue(texts(home).containsAll(List.of("Camera", "Gun-ball camera", "NVR")));

        // The NVR card's "more" menu: rename, then the input dialog's OK.
        home.findViewById(R.id.tvNvrMore).performClick();
        // The "more" menu is a popup in its own window, not in the activity's decor view, so the
        // search starts from the root of the window added last.
        ListView menu = (ListView) find(lastWindow(), ListView.class);
        for (int i = 0; i < menu.getCount(); i++) {
            // The existing comment says this entry is the rename. Its row is found by its text, so
            // the test does not depend on where it sits in the menu.
            if ("重命名".equals(menu.getItemAtPosition(i).toString())) {
                menu.performItemClick(null, i, i);
            }
        }
        // Clicking rename opens an input dialog, and ShadowDialog hands back the most recently
        // shown one.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), EditText.class)).setText("Garage");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The new name appears once the rename has gone through. texts only counts shown views, so
        // the old name must have left the screen as well.
        waitFor(() -> texts(home).contains("Garage") ? true : null);
        assertTrue(texts(home).containsAll(List.of("Camera", "Gun-ball camera")));
        assertFalse(texts(home).contains("NVR"));
    }

    @Test
    public void aDeviceAlarmReachesTheAlarmsTab() throws Exception {
        waitFor(() -> texts(home).contains("NVR") ? true : null);
        // The first bound id is used as the device that raises the alarm. The assertion below
        // expects the alarm to be attributed to Camera.
        String camera = StandInCloud.boundIotIds().get(0);
        // fireEvent's boolean result is asserted, so the test stops here if the event is not
        // accepted.
        assertTrue(SimulatedDevice.fireEvent(camera, "AlarmEvent", Map.of("AlarmType", 2)));

        ((RadioButton) home.findViewById(R.id.rb_alarm_msg)).setChecked(true);
        waitFor(() -> texts(home).contains("Person detected") ? true : null);
        assertTrue(texts(home).contains("来自 Camera"));
        // with the camera's picture of it
        SimpleDraweeView picture = home.findViewById(R.id.ivCatchPic);
        // The captured picture loads after the row's text does, so waitFor polls until the drawee
        // hierarchy has an image.
        waitFor(() -> picture.getHierarchy().hasImage() ? true : null);
    }

    /** Idles the main looper (and lets the io threads run) until the value is there. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Gives up after 600 rounds. Each round advances the looper by 200 ms, then sleeps 100 ms
        // of real time so background threads can progress, for about 60 s of real waiting in all.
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

    /** The root view of the window added last (a popup's). */
    @SuppressWarnings("unchecked")
    private static View lastWindow() throws Exception {
        // WindowManagerGlobal is a hidden class, so it is reached by reflection. mViews holds the
        // root view of every added window in the order the windows were added.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        // The last entry is the newest window. If no window exists, get(-1) throws.
        return roots.get(roots.size() - 1);
    }

    /**
     * Depth-first, pre-order search that returns the first view that is an instance of the type,
     * or null when the tree has none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any of its ancestors is not visible. Text on hidden
        // tabs or cards is therefore left out, which is what lets the test assert that "NVR" has
        // disappeared.
        if (!view.isShown()) {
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
}
