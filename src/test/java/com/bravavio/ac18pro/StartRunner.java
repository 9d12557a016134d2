package com.bravavio.ac18pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import accountserver.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command (start.sh): runs the program under Robolectric from the manifest's launcher
 * activity, then follows the taps listed in target/taps.txt, one a line: a view's id name or its
 * visible text to tap, "id=text" to type into a field, or Allow / Deny to answer the system's
 * permission prompt. For each screen it prints the activity
 * and its visible texts and writes a PNG of it to target/screens. It is not a test: surefire runs
 * it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartRunner {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File screens = new File("target/screens");
    private Activity current;
    /** The activities started so far that still stand, with the intents that started them. */
    private final Deque<Object[]> stack = new ArrayDeque<>();
    private int shot;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        screens.mkdirs();
        File tapFile = new File("target/taps.txt");
        List<String> taps = tapFile.exists() ? Files.readAllLines(tapFile.toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
        // A phone has shared storage; the account server runs on this machine and the app is
        // pointed at it by its setting.
        ShadowEnvironment.addExternalDir("sdcard");
        // The phone's Wi-Fi is this machine's loopback network, so a LAN search stays on it.
        DhcpInfo loopback = new DhcpInfo();
        loopback.ipAddress = 0x0100007F;
        loopback.netmask = 0x000000FF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(loopback);
        AccountServer.start().pointAppHere();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        show();
        settle();
        show();
        for (String tap : taps) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            System.out.println(">> " + tap);
            int eq = tap.indexOf('=');
            if (eq > 0) {
                View field = find(tap.substring(0, eq).trim());
                if (!(field instanceof EditText)) {
                    throw new AssertionError("no field to type into: " + tap);
                }
                ((EditText) field).setText(tap.substring(eq + 1));
                continue;
            }
            if (answerPermissionRequest(tap.trim())) {
                settle();
                show();
                continue;
            }
            View view = find(tap.trim());
            if (view == null) {
                throw new AssertionError("nothing to tap: " + tap);
            }
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            settle();
            show();
        }
    }

    /** Lets the main looper, timers and background calls run, then moves to any activity started meanwhile. */
    private void settle() throws InterruptedException {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(30);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    open(next);
                } catch (ClassNotFoundException e) {
                    System.out.println("(started " + next.getComponent().getClassName() + ", not in this program)");
                }
            }
            while (current.isFinishing() && stack.size() > 1) {
                Object[] done = stack.pop();
                current = (Activity) stack.peek()[0];
                try {
                    shadowOf(current).receiveResult((Intent) done[1], shadowOf((Activity) done[0]).getResultCode(), shadowOf((Activity) done[0]).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request for its result
                }
            }
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        stack.removeIf(entry -> ((Activity) entry[0]).isFinishing());
        current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        stack.push(new Object[]{current, intent});
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    /**
     * "Allow" or "Deny" answers the system's permission prompt of the current activity, as a person
     * would on the phone; false when no request is waiting.
     */
    private boolean answerPermissionRequest(String tap) {
        boolean allow = tap.equalsIgnoreCase("Allow");
        if (!allow && !tap.equalsIgnoreCase("Deny")) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** A view by id name ("id#2": the second shown view of that id) or by its visible text. */
    private View find(String tap) {
        View root = root();
        int hash = tap.lastIndexOf('#');
        int nth = hash > 0 ? Integer.parseInt(tap.substring(hash + 1)) : 1;
        String name = hash > 0 ? tap.substring(0, hash) : tap;
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id != 0) {
            List<View> shown = new ArrayList<>();
            collectById(root, id, shown);
            if (shown.size() >= nth) {
                return shown.get(nth - 1);
            }
        }
        return findText(root, tap);
    }

    private static void collectById(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectById(group.getChildAt(i), id, found);
            }
        }
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show() throws Exception {
        View root = root();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + current.getClass().getName() + (root != current.getWindow().getDecorView() ? " (dialog)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   (toast) " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File png = new File(screens, String.format("%02d-%s.png", shot++, current.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [" + png.getPath() + "]");
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
