/*
 * Shares the owner's "Camera" with a friend account through the share screen, the scanner's manual
 * entry dialog and the permissions dialog. It then checks that the friend's device list shows the
 * camera, that the owner's share list and stored privileges match, that a repeated share is
 * refused, and that removing the share works. Accounts, friends and shares live only in the
 * AccountServer's memory, so each test sees nothing but its own steps. Owner and friend log in one
 * after the other on the same app, and each login signs StandInCloud in as that account. The
 * helpers find views in dialogs and lists and poll the main looper.
 */
package com.bravavio.ac18pro.module.share_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.bravavio.ac18pro.module.share_device.qr.QRShareActivity;
import com.suke.widget.SwitchButton;

import accountserver.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * Sharing a camera with a friend account from its card on the Monitor tab: the friend's login
 * confirms it, and the owner can take it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class DeviceShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountServer server;

    /**
     * No account is created here; logIn and the tests add the accounts they use.
     */
    @Before
    public void setUp() throws Exception {
        StandInCloud.reset();
        server = AccountServer.start();
        server.pointAppHere();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFriendSeesTheSharedCameraOnLoggingIn() throws Exception {
        // The friend must exist before the share, because the server's addFriend answers "account
        // does not exist" for an unknown name. The later logIn calls addAccount again, and that
        // call just returns false.
        server.addAccount("friend@home.test", "secret123");
        shareCamera(logIn("owner@home.test"), "friend@home.test");

        HomeActivity friend = logIn("friend@home.test");
        // The camera appears in the friend's list only through the share, since the friend owns no
        // device.
        waitFor(() -> card(friend, "Camera"));
        // Exactly one item means the shared camera is not listed twice.
        assertEquals(1, ((RecyclerView) friend.findViewById(R.id.rvDeviceList)).getAdapter().getItemCount());
    }

    @Test
    public void theShareIsListedWithItsPermissionsNotSharedTwiceAndRemoved() throws Exception {
        server.addAccount("friend@home.test", "secret123");
        shareCamera(logIn("owner@home.test"), "friend@home.test");
        HomeActivity friendHome = logIn("friend@home.test");
        waitFor(() -> card(friendHome, "Camera"));

        // Logging the owner in again gives a new token; addAccount returns false for the existing
        // name and leaves its password as it is.
        DeviceShareActivity share = openShare(logIn("owner@home.test"));
        ListView friends = share.findViewById(R.id.lv_friend_list);
        // Both counts are needed: getChildAt(0) below needs a laid-out row, not only an adapter
        // item.
        waitFor(() -> friends.getCount() == 1 && friends.getChildCount() == 1 ? true : null);
        // The item comes from the server's sharedInfo answer, which carries the friend's fields
        // plus iotId and privilege.
        ShareDeviceBeanResponse.DataDTO friend = (ShareDeviceBeanResponse.DataDTO) friends.getAdapter().getItem(0);
        assertEquals("friend@home.test", ((TextView) friends.getChildAt(0).findViewById(R.id.tvAccount)).getText().toString());
        // The server stores the privilege text exactly as the app sent it, so plain substring
        // checks work. Playback was switched on with sb_enable1 in shareCamera, and talk was left
        // off.
        assertTrue(friend.getPrivilege().contains("{\"key\":\"video_look_back\",\"status\":\"enable\"}"));
        assertTrue(friend.getPrivilege().contains("{\"key\":\"talk\",\"status\":\"false\"}"));

        // Scanning the same account again is refused without a request.
        Intent scanned = new Intent().putExtra("result", "friend@home.test");
        // The scan result is delivered straight to the share screen; no scanner activity is built
        // for this step.
        shadowOf(share).receiveResult(new Intent(share, QRShareActivity.class), Activity.RESULT_OK, scanned);
        idle(500);
        // Compares against the app's exact toast text for a repeated share.
        assertEquals("你已经将设备分享给对方了，请勿重复分享！", ShadowToast.getTextOfLatestToast());

        // Removing the share: its row's menu, then the confirmation.
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        // The row click opens a dialog; the removal item is picked from the newest dialog by its
        // exact label text.
        idle(500);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // The confirmation is a separate AlertDialog, so the latest dialog is fetched again before
        // its positive button is clicked.
        idle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for both the success toast and an empty list, so the list's reload after the
        // removal is checked too.
        waitFor(() -> "删除分享成功".equals(ShadowToast.getTextOfLatestToast()) && friends.getCount() == 0 ? true : null);

        // Now the account can be shared with again: its permissions are asked.
        Dialog removal = ShadowDialog.getLatestDialog();
        // The same scan as before; with the share gone, no refusal should follow.
        shadowOf(share).receiveResult(new Intent(share, QRShareActivity.class), Activity.RESULT_OK, scanned);
        // Compared by identity: a dialog other than the one seen after removal means the
        // permissions dialog opened.
        waitFor(() -> ShadowDialog.getLatestDialog() != removal ? true : null);
    }

    /** Shares the owner's camera with the friend, playback allowed besides live video. */
    private void shareCamera(HomeActivity owner, String friend) throws Exception {
        DeviceShareActivity share = openShare(owner);
        ListView friends = share.findViewById(R.id.lv_friend_list);
        // A new owner has no shares, so the list must be empty and its empty view shown before the
        // add button is used.
        waitFor(() -> friends.getAdapter().isEmpty() && friends.getEmptyView().isShown() ? true : null);

        // Add friend: the scanner screen, its manual entry of the friend's account.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The CAMERA permission was granted just before this click; the test expects the click to
        // start the scanner for a result.
        share.findViewById(R.id.btn_share_device).performClick();
        // Holds the intent and request code, so the scanner's result can be handed back under the
        // same intent below.
        ShadowActivity.IntentForResult toScanner = shadowOf(share).getNextStartedActivityForResult();
        QRShareActivity scanner = Robolectric.buildActivity(QRShareActivity.class, toScanner.intent).setup().get();
        scanner.findViewById(R.id.btn_input).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), EditText.class)).setText(" " + friend + " ");
        // The account was typed with a space on each side. AccountServer looks names up exactly,
        // so the share only succeeds if the app trims the input before sending it.
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the entry must finish the scanner with its result set.
        assertTrue(scanner.isFinishing());
        // Forwards the scanner's own result code and intent to the share screen's
        // onActivityResult.
        shadowOf(share).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // The friend's permissions, then the share in the IoT cloud.
        AlertDialog permissions = waitFor(() -> ShadowDialog.getLatestDialog() != input ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        ((SwitchButton) permissions.findViewById(R.id.sb_enable1)).setChecked(true);
        // Lets the switch change settle on the looper before the confirmation reads it.
        idle(500);
        permissions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success toast only appears after the server's friend and share calls have answered.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** The share screen of the camera, from its card on the Monitor tab. */
    private DeviceShareActivity openShare(HomeActivity home) throws Exception {
        View camera = waitFor(() -> card(home, "Camera"));
        // The share button sits on the camera's card in the device list.
        camera.findViewById(R.id.btn_share_img).performClick();
        return Robolectric.buildActivity(DeviceShareActivity.class,
                waitFor(() -> shadowOf(app).getNextStartedActivity())).setup().get();
    }

    /**
     * Every account uses the password "secret123". addAccount returns false for a name that
     * already exists, so logging the same account in again is harmless.
     */
    private HomeActivity logIn(String name) throws Exception {
        server.addAccount(name, "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        return Robolectric.buildActivity(HomeActivity.class, waitFor(() -> shadowOf(app).getNextStartedActivity())).setup().get();
    }

    /** The Monitor tab's card of the device named so, or null while it isn't listed. */
    private static View card(HomeActivity home, String name) {
        // Only rows that are laid out are searched, so this returns null until the card is on
        // screen.
        RecyclerView devices = home.findViewById(R.id.rvDeviceList);
        for (int i = 0; i < devices.getChildCount(); i++) {
            View card = devices.getChildAt(i);
            TextView title = card.findViewById(R.id.tvDeviceName);
            // contentEquals compares against the title's CharSequence, whatever its type. Rows
            // without a tvDeviceName are skipped.
            if (title != null && name.contentEquals(title.getText())) {
                return card;
            }
        }
        return null;
    }

    /** The first view of that type, or the first TextView showing that text. */
    private static View find(View view, Object typeOrText) {
        // A Class argument matches by instance type; any other argument is compared to a
        // TextView's text as a string. The search is depth-first and returns the first match.
        if (typeOrText instanceof Class ? ((Class<?>) typeOrText).isInstance(view)
                : view instanceof TextView && typeOrText.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), typeOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Advances only the main looper's simulated time; unlike waitFor, there is no real sleep, so
     * background threads get no extra time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper (and lets the io threads run) until the value is there. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Up to 600 rounds of 200 ms simulated idling and 100 ms real sleep, then the test fails
        // with "timed out".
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
