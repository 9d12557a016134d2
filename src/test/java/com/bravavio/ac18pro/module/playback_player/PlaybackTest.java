/*
 * Signs in against a fresh AccountServer, walks from the login screen through the home list and
 * the live view to the playback screen, and checks what the card playback fragment shows for
 * today. Robolectric never launches the next screen by itself, so each activity is built from the
 * intent the previous one started. The app's data arrives on other threads, so every step that
 * depends on it goes through waitFor, which idles the main looper and polls. The ruler's
 * recordings and the date picker's days are read from the private fields mCards and mConnectedDays
 * by reflection.
 */
package com.bravavio.ac18pro.module.playback_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.jalvolix.scheduletimeruler.ScheduleTimeRulerView;
import com.jalvolix.scheduletimeruler.model.CardModel;

import accountserver.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;

/** Playback of the camera's SD card, reached from its live view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PlaybackTest {
    /**
     * The application whose started intents the test reads to follow the app from screen to
     * screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountServer server;

    /**
     * Each test gets its own server, which starts with no accounts. StandInCloud.reset comes
     * before addAccount because addAccount also registers the account's identity in StandInCloud
     * (createAccount calls addIdentity).
     */
    @Before
    public void signIn() throws Exception {
        StandInCloud.reset();
        server = AccountServer.start();
        // This sets the system property that RetrofitFactory's client reads, so it must run before
        // the login click sends its request.
        server.pointAppHere();
        server.addAccount("viewer@home.test", "secret123");
    }

    @After
    public void stop() {
        // stop clears the property only if it still points at this server, then shuts down its
        // threads, so the next test's server is not confused with this one.
        server.stop();
    }

    @Test
    public void playbackButtonShowsTodaysCardRecordingsAndRecordedDays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("viewer@home.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        // The login click starts HomeActivity only once the server has answered, so the started
        // intent is polled for.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, waitFor(() -> shadowOf(app).getNextStartedActivity())).setup().get();
        View card = waitFor(() -> cardWithText(home.getWindow().getDecorView(), "Camera"));
        // The screenshot view may not be clickable itself; tap walks up to the card's clickable
        // ancestor.
        tap(card.findViewById(R.id.draweeView_shotScreenShow));
        LivePlayerActivity live = Robolectric.buildActivity(LivePlayerActivity.class, waitFor(() -> shadowOf(app).getNextStartedActivity())).setup().get();

        tap(live.findViewById(R.id.llPlayBack));
        Intent started = waitFor(() -> shadowOf(app).getNextStartedActivity());
        // Checks that the playback button leads to PlaybackPlayerActivity2 before building it.
        assertEquals(PlaybackPlayerActivity2.class.getName(), started.getComponent().getClassName());
        PlaybackPlayerActivity2 playback = Robolectric.buildActivity(PlaybackPlayerActivity2.class, started).setup().get();
        // The card playback fragment is looked up by its tag "card"; requireView throws if the
        // fragment has no view yet.
        Fragment cardPlayback = playback.getSupportFragmentManager().findFragmentByTag("card");
        ScheduleTimeRulerView ruler = cardPlayback.requireView().findViewById(R.id.scalableTimeBar);
        // A 10-minute file at every full and half hour since midnight that has ended by now.
        Calendar midnight = Calendar.getInstance();
        // Zeroing every field below the day gives local midnight, the start of the first expected
        // file.
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        List<Long> starts = new ArrayList<>();
        // Adds a start only if its file has already ended. At 01:05, for example, 00:00 and 00:30
        // are added; 01:00 would end at 01:10, so the loop stops with two starts.
        for (long t = midnight.getTimeInMillis(); t + 600_000 <= System.currentTimeMillis(); t += 1_800_000) {
            starts.add(t);
        }
        // In the first ten minutes of a day no file of that day has ended yet.
        List<CardModel> shown = starts.isEmpty() ? new ArrayList<>() : waitFor(() -> {
            // The ruler is searched on ScheduleTimeRulerView.class because getDeclaredField only
            // finds fields declared on that exact class.
            List<CardModel> cards = field(ruler, ScheduleTimeRulerView.class, "mCards");
            // Null keeps waitFor polling while the list is empty; the copy keeps later updates of
            // the ruler out of the assertions.
            return cards.isEmpty() ? null : new ArrayList<>(cards);
        });
        List<Long> shownStarts = new ArrayList<>();
        for (CardModel record : shown) {
            shownStarts.add(record.getStartTime());
            // Each shown file must last 600 000 ms, give or take 1 000 ms.
            assertEquals(600_000, record.getEndTime() - record.getStartTime(), 1000);
        }
        // List equality also checks order and count, so the ruler must hold exactly the expected
        // starts, in ascending order.
        assertEquals(starts, shownStarts);

        // The date picker marks the days the card has recordings on, today among them.
        ConnectedDays days = waitFor(() -> field(cardPlayback, cardPlayback.getClass(), "mConnectedDays"));
        // Today is looked up by its local-midnight milliseconds, so the picker's days are expected
        // to be stored as midnight timestamps.
        assertTrue(days.getDays().contains(midnight.getTimeInMillis()));
    }

    /**
     * The field must be declared on type itself, not inherited. Any reflection failure becomes an
     * AssertionError, so the test fails with the cause. The unchecked cast means a wrong T only
     * fails where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view as a finger would: the touch goes to the clickable view it lies in. */
    private static void tap(View view) {
        // Stops at the first clickable view, or at the topmost view when the parent is no longer a
        // View; that view is clicked either way.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The RecyclerView item that shows the text, once it is on screen. */
    private static View cardWithText(View view, String text) {
        // Only direct children of a RecyclerView count, so the match is a whole list item. The
        // search is depth-first and returns the first match in child order.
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

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with all of its children, so hidden
        // labels never match.
        if (view.getVisibility() == View.VISIBLE) {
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

    /** Idles the main looper (and lets the io threads run) until the value is there. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Each round advances the main looper by 200 ms of simulated time, then sleeps 100 ms of
        // real time so the HTTP threads can answer. After 600 rounds, about a minute of real time,
        // the test fails.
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
