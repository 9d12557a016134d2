package com.bravavio.ac18pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import accountserver.AccountServer;
import lancamera.LanCamera;
import wechat.WeChat;
import cn.bertsir.zbar.QRActivity;

import com.aliyun.alink.linksdk.tmp.device.panel.SimulatedDevice;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity;
import com.king.zxing.CaptureActivity;
import com.sevenheaven.segmentcontrol.SegmentControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (start.sh): runs the program under Robolectric from the manifest's launcher
 * activity, then follows the words listed in target/taps.txt, one a line, as a user's finger and
 * the phone would: a view's id name or its visible text is touched ("ID@X,Y" at a point given as
 * fractions of the view, "ID~SECONDS" held, "ID>DX,DY" dragged by fractions of the view; a list
 * row or menu item by its text fires its list's item click), "ID=TEXT" types into a field and
 * "=TEXT" into the focused one (the text "@code" types the verification code sent last), Back presses the back key, Allow / Deny answer the system's
 * permission prompt, WeChat answers the app's sign-in request as WeChat would; "alarm=NAME" makes that device raise an alarm and "scan=TEXT" is what the
 * camera sees on an open scan screen. Opened screens pause and stop the one below, which resumes
 * on going back; services that the app starts are created and started. For each screen it
 * prints the activity and its visible texts and writes a PNG of it to target/screens. It is not
 * a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartRunner {
    private static final Pattern GESTURE = Pattern.compile("(.*?)(?:@([\\d.]+),([\\d.]+))?(?:~([\\d.]+)|>(-?[\\d.]+),(-?[\\d.]+))?");
    private final Application app = RuntimeEnvironment.getApplication();
    private final File screens = new File("target/screens");
    private Activity current;
    /** The activities started so far that still stand, with the intents that started them. */
    private final Deque<Object[]> stack = new ArrayDeque<>();
    /** The services started so far, by class, as the system keeps them. */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    private int shot;
    private int serviceStarts;
    /** The system's permission prompt that the app has opened, waiting for Allow or Deny. */
    private Intent permissionRequest;
    private AccountServer server;
    /** The app's authorization request to WeChat, waiting for the WeChat word. */
    private Intent weChatRequest;

    @Test
    public void run() throws Exception {
        screens.mkdirs();
        File tapFile = new File("target/taps.txt");
        List<String> taps = tapFile.exists() ? Files.readAllLines(tapFile.toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
        // A phone has shared storage; the account server runs on this machine and the app is
        // pointed at it by its setting.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowMediaPlayer.setMediaInfoProvider(Screens::mediaInfo);
        // The phone's Wi-Fi is this machine's loopback network, so a LAN search stays on it.
        DhcpInfo loopback = new DhcpInfo();
        // DhcpInfo keeps the first octet in the lowest byte. So this netmask keeps only the first
        // octet, a /8 network like the loopback's.
        loopback.ipAddress = 0x0100007F;
        loopback.netmask = 0x000000FF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(loopback);
        server = AccountServer.start();
        server.pointAppHere();
        // WeChat is installed on the phone; the WeChat word plays its answer.
        WeChat.install(app);
        // The stand-in cameras on the loopback network hear what the phone's speaker plays.
        LanCamera.start();
        ShadowAudioTrack.addAudioDataListener((track, pcm, format) -> LanCamera.hear(pcm));
        // Frames come at the display's pace as the clock goes on, so an endless animation can't
        // hold the clock still.
        ShadowChoreographer.setPaused(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        // Shown once right after launch, so the splash screen is captured, and again once things
        // have settled.
        show();
        settle();
        show();
        for (String tap : taps) {
            tap = tap.trim();
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println(">> " + tap);
            // Outside words come first. "WeChat", "Allow" and "Deny" fall through to an ordinary
            // tap by text when no request is waiting.
            if (!world(tap) && !answerPermissionRequest(tap)) {
                act(tap);
            }
            settle();
            show();
        }
    }

    /** alarm=NAME and scan=TEXT: what happens in front of the phone; false for other words. */
    private boolean world(String tap) {
        if (tap.startsWith("alarm=")) {
            String name = tap.substring(6);
            List<CommonDevice> devices = new ArrayList<>(GlobalVariable.sAllDevices);
            // Iterates over a copy, because adding the channels to the list being iterated would
            // fail.
            for (CommonDevice device : new ArrayList<>(devices)) {
                if (device.getChannelList() != null) {
                    devices.addAll(device.getChannelList());
                }
            }
            for (CommonDevice device : devices) {
                // A device whose event is not taken leaves the search going. A name that matches
                // none fails the run.
                if (name.equals(device.getNickName()) && SimulatedDevice.fireEvent(device.getIotId(), "AlarmEvent", Map.of("AlarmType", 2))) {
                    return true;
                }
            }
            throw new AssertionError("no device named " + name);
        }
        if (tap.equals("WeChat") && weChatRequest != null) {
            WeChat.answer(app, weChatRequest);
            weChatRequest = null;
            return true;
        }
        if (!tap.startsWith("scan=")) {
            return false;
        }
        String text = tap.substring(5);
        if (current instanceof WeChatCameraScanActivity) {
            ((WeChatCameraScanActivity) current).scanned(text);
        } else if (current instanceof CaptureActivity) {
            ((CaptureActivity) current).scanned(text);
        } else if (current instanceof QRActivity) {
            ((QRActivity) current).scanned(text);
        } else {
            throw new AssertionError("no scan screen open");
        }
        return true;
    }

    /** A word about a view: typing, the back key, or a touch, hold or drag. */
    private void act(String tap) throws InterruptedException {
        int eq = tap.indexOf('=');
        // Any '=' makes the word typing, so a text containing '=' cannot be tapped.
        if (eq >= 0) {
            View field = eq == 0 ? root().findFocus() : find(tap.substring(0, eq).trim());
            // With nothing focused, "=TEXT" goes to the first shown field.
            if (eq == 0 && !(field instanceof EditText)) {
                field = first(root(), EditText.class);
            }
            if (!(field instanceof EditText)) {
                throw new AssertionError("no field to type into: " + tap);
            }
            String text = tap.substring(eq + 1);
            ((EditText) field).setText(text.equals("@code") ? server.lastSentCode() : text);
            return;
        }
        if (tap.equalsIgnoreCase("Back")) {
            View window = root();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        // The whole word is tried first, so a text that contains '@', '~' or '>' is matched as it
        // stands before being read as a gesture.
        View view = find(tap);
        Matcher gesture = GESTURE.matcher(tap);
        if (view == null && gesture.matches()) {
            view = find(gesture.group(1));
        } else {
            // Matching the empty string leaves every group null, so the defaults below apply: the
            // view's centre and a 50 ms touch.
            gesture = GESTURE.matcher("");
            gesture.matches();
        }
        if (view == null) {
            throw new AssertionError("nothing to tap: " + tap);
        }
        View row = view;
        // Climbs to a clickable view, or stops at a child of a list. A non-clickable row fires its
        // list's item click instead of a touch.
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView) && !row.isClickable()) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView && !row.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            return;
        }
        float x = gesture.group(2) == null ? 0.5f : Float.parseFloat(gesture.group(2));
        float y = gesture.group(3) == null ? 0.5f : Float.parseFloat(gesture.group(3));
        // Seconds become milliseconds: "~2" holds for 2000 ms.
        long hold = gesture.group(4) == null ? 50 : (long) (Float.parseFloat(gesture.group(4)) * 1000);
        float dx = gesture.group(5) == null ? 0 : Float.parseFloat(gesture.group(5)) * view.getWidth();
        float dy = gesture.group(6) == null ? 0 : Float.parseFloat(gesture.group(6)) * view.getHeight();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + x * view.getWidth(), at[1] + y * view.getHeight(), hold, dx, dy);
    }

    /**
     * A finger on the window at (x, y): down, moved by (dx, dy) in steps, then up after holding
     * for the given time, during which the app runs on.
     */
    private void touch(View window, float x, float y, long holdMillis, float dx, float dy) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A drag moves in 10 steps, 20 ms of looper time apart. A plain touch has no moves.
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, 0));
        }
        // The hold advances the looper in 100 ms slices, and the last slice may be shorter. For
        // example, 250 ms idles for 100, 100, then 50.
        for (long held = 0; held < holdMillis; held += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, holdMillis - held)));
            // Only a hold longer than the default 50 ms also passes real time, so plain taps do
            // not slow the run.
            if (holdMillis > 50) {
                Thread.sleep(100);
            }
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * Lets the main looper, timers and background calls run, about as fast as real time, until
     * the screen has stayed the same for a second and a half with no spinner shown (at most about twelve
     * seconds), moving to any activity started meanwhile, back to the one below a finished one,
     * and starting the services the app starts.
     */
    private void settle() throws InterruptedException {
        // The screen counts as settled after 15 unchanged rounds of 100 ms each (1.5 s) with no
        // spinner. The 12 s deadline wins even over a spinner that never goes.
        long deadline = System.currentTimeMillis() + 12_000;
        String last = null;
        int same = 0;
        while ((same < 15 || first(root(), ProgressBar.class) != null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Screens.giveSurfaces(current.getWindow().getDecorView());
            Intent service;
            // Services are started before the next activity opens.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // WeChat and permission requests are held for their answering words, not opened as
            // screens. Intents with no component are ignored.
            if (WeChat.isRequest(next)) {
                weChatRequest = next;
            } else if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                permissionRequest = next;
            } else if (next != null && next.getComponent() != null) {
                try {
                    open(next);
                } catch (ClassNotFoundException e) {
                    System.out.println("(started " + next.getComponent().getClassName() + ", not in this program)");
                }
            }
            // Unwinds through every finished activity, but never pops the last one left.
            while (current.isFinishing() && stack.size() > 1) {
                back();
            }
            List<String> texts = new ArrayList<>();
            collectTexts(root(), texts);
            String now = current + " " + texts;
            // The state is the activity plus its shown texts. Any change restarts the count.
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }

    /** The finished activity on top pauses, hands its result to the one below, which resumes. */
    private void back() {
        Object[] done = stack.pop();
        ActivityController<?> finished = (ActivityController<?>) done[0];
        // The order is the platform's: the finished activity pauses, the one below gets the result
        // and resumes, and only then does the finished one stop and get destroyed.
        finished.pause();
        ActivityController<?> below = (ActivityController<?>) stack.peek()[0];
        current = below.get();
        try {
            // The stored intent is what the result is matched against, the one the activity was
            // started with.
            shadowOf(current).receiveResult((Intent) done[1], shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without a request for its result
        }
        below.restart().resume().topActivityResumed(true);
        finished.stop().destroy();
    }

    /** The new activity comes up over the current one, which pauses and then stops. */
    private void open(Intent intent) throws ClassNotFoundException {
        ActivityController<?> below = stack.isEmpty() ? null : (ActivityController<?>) stack.peek()[0];
        if (below != null) {
            // Pause below, create and show the new activity, then stop below: the order a phone
            // goes through.
            below.pause();
        }
        ActivityController<?> controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        if (below != null) {
            below.stop();
        }
        // Iterates over a copy, dropping every activity that finished meanwhile, so back never
        // returns to one.
        for (Object[] entry : new ArrayList<>(stack)) {
            if (((ActivityController<?>) entry[0]).get().isFinishing()) {
                stack.remove(entry);
                ((ActivityController<?>) entry[0]).destroy();
            }
        }
        current = controller.get();
        stack.push(new Object[]{controller, intent});
    }

    /** A service started by the app is created once and then started, as the system does. */
    private void startService(Intent intent) {
        ServiceController<?> controller = services.get(intent.getComponent().getClassName());
        if (controller == null) {
            try {
                controller = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                System.out.println("(started service " + intent.getComponent().getClassName() + ", not in this program)");
                return;
            }
            services.put(intent.getComponent().getClassName(), controller);
        }
        // The start id counts across all services from 1, as the system numbers start requests.
        controller.withIntent(intent).startCommand(0, ++serviceStarts);
    }

    /** The top window of the current activity: its latest shown dialog or popup, else its own. */
    private View root() {
        View own = current.getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows added after the activity's own are its dialogs and popups. The last one shown is
        // on top.
        for (int i = windows.size() - 1; i > windows.indexOf(own); i--) {
            if (windows.get(i).isShown()) {
                return windows.get(i);
            }
        }
        return own;
    }

    /**
     * "Allow" or "Deny" answers the system's permission prompt, as a person would on the phone:
     * its answer goes back to the activity as the prompt's result, so the activity may ask again;
     * false when no prompt is waiting.
     */
    private boolean answerPermissionRequest(String tap) {
        boolean allow = tap.equalsIgnoreCase("Allow");
        // Reads as (neither Allow nor Deny) or (no prompt waiting).
        if (!allow && !tap.equalsIgnoreCase("Deny") || permissionRequest == null) {
            return false;
        }
        String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            // One answer for the whole prompt: every permission asked is granted, or every one is
            // denied.
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            // Only granting changes the app's permissions. A denial leaves them as they were, so a
            // later check still fails.
            shadowOf(app).grantPermissions(names);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(current).receiveResult(permissionRequest, Activity.RESULT_OK, answer);
        permissionRequest = null;
        return true;
    }

    /** A view by id name ("id#2": the second shown view of that id) or by its visible text. */
    private View find(String tap) {
        View root = root();
        int hash = tap.lastIndexOf('#');
        // '#' counts only after at least one character, so "#2" alone is looked up as text. For
        // example, "tv_name#2" is the second shown tv_name. A non-numeric suffix throws.
        int nth = hash > 0 ? Integer.parseInt(tap.substring(hash + 1)) : 1;
        String name = hash > 0 ? tap.substring(0, hash) : tap;
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id != 0) {
            List<View> shown = new ArrayList<>();
            collectById(root, id, shown);
            // An unknown id, or fewer shown views than asked for, falls back to finding the word
            // as visible text.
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

    private static View first(View view, Class<?> type) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Case-insensitive and trimmed, unlike Screens.withText's exact match.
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
        // Marked as a dialog when a dialog or popup window is on top.
        System.out.println("== " + current.getClass().getName() + (root != current.getWindow().getDecorView() ? " (dialog)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
        if (permissionRequest != null) {
            System.out.println("   (permission prompt) " + String.join(", ", permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        }
        if (ShadowToast.getLatestToast() != null) {
            List<String> toast = new ArrayList<>();
            if (ShadowToast.getTextOfLatestToast() != null) {
                toast.add(ShadowToast.getTextOfLatestToast());
            } else if (ShadowToast.getLatestToast().getView() != null) {
                toastTexts(ShadowToast.getLatestToast().getView(), toast);
            }
            System.out.println("   (toast) " + String.join(" ", toast));
            // Reset so each toast is printed only once.
            ShadowToast.reset();
        }
        // Bitmap.createBitmap rejects a zero size, so a window not yet laid out still yields a 1x1
        // picture.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // White under the window, so transparent areas do not come out black in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // Numbered in order, e.g. "03-HomeActivity.png".
        File png = new File(screens, String.format("%02d-%s.png", shot++, current.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [" + png.getPath() + "]");
    }

    /** The texts of a toast of its own view, which is never shown in a window here. */
    private static void toastTexts(View view, List<String> texts) {
        // Unlike collectTexts, this does not check visibility, because a toast's view is never
        // attached to a window here.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            toastTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Checkables that are TextViews, such as check boxes, are listed by their text. Others
        // show their id name, or "switch" when they have none.
        if (view instanceof Checkable && !(view instanceof TextView)) {
            texts.add("(" + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "switch") + ": " + (((Checkable) view).isChecked() ? "on" : "off") + ")");
        }
        if (view instanceof SegmentControl) {
            texts.add("(" + view.getResources().getResourceEntryName(view.getId()) + ": segment " + ((SegmentControl) view).getSelectedIndex() + ")");
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field shows its hint in brackets, so it is not left out of the listing.
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                // Newlines are flattened so each text prints on one line.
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
