/*
 * Points the app's Wi-Fi at the loopback network, starts the LanCamera instances, and drives
 * LanDeviceListActivity, which is opened from EasyToolActivity. Its players are started from the
 * list's intents. LanDeviceManager's Device objects are polled for their login state while the
 * list's rows and dialogs are driven by hand. The screen and server fields are shared with @After,
 * which tears down whatever each test created: the list screen, the cameras, and the account
 * server. Only the first test creates a server.
 */
package com.bravavio.ac18pro.module.lan_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_device.util.PreferencesStore;
import com.bravavio.ac18pro.module.lan_live_player.LanDeviceRealPlayerActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.tool_box.EasyToolActivity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;

import accountserver.AccountServer;
import lancamera.LanCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/**
 * The LAN device list and player: the stand-in cameras on the loopback network answer the search,
 * the LAN SDK logs in to them with the list's account and plays their stream.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceListTest {
    /**
     * The shadowed application that holds the Wi-Fi info, the granted permissions, the started
     * intents and the preferences used below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index 0 is the camera shown as "Hall", and index 1 is the one used as the yard device.
     */
    private List<LanCamera> cameras;
    private ActivityController<LanDeviceListActivity> screen;
    private AccountServer server;

    @Before
    public void startTheCameras() throws Exception {
        // The phone's Wi-Fi is this machine's loopback network (127.0.0.1/8), so the app's search
        // broadcast goes to 127.255.255.255 and never leaves the machine.
        DhcpInfo loopback = new DhcpInfo();
        // DhcpInfo stores the address with its first octet in the low byte: 7F, 00, 00, 01 reads
        // as 127.0.0.1.
        loopback.ipAddress = 0x0100007F;
        loopback.netmask = 0x000000FF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(loopback);
        // Gives the shadow environment an external directory, where the saved picture is later
        // written.
        ShadowEnvironment.addExternalDir("sdcard");
        cameras = LanCamera.start();
    }

    @After
    public void close() {
        // The list screen is destroyed before the cameras stop, while the cameras are still up.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        LanCamera.stopAll();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void aFoundCameraLogsInOpensInThePlayerAndItsPictureIsSaved() throws Exception {
        // Pictures are kept per signed-in account.
        server = AccountServer.start();
        server.pointAppHere();
        server.addAccount("viewer@home.test", "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("viewer@home.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        // Consumes the intent the login started. Without this, openTheListFromTheTools would build
        // the list from the login's intent instead of the tool's.
        waitFor(() -> shadowOf(app).getNextStartedActivity());

        ListView list = openTheListFromTheTools();
        // Both the adapter count and the laid-out children must reach 2, because the text helper
        // reads the row views through getChildAt.
        waitFor(() -> list.getCount() == 2 && list.getChildCount() == 2 ? true : null);
        // The two cameras may be listed in either order, so the row is picked by its title.
        int row = "Hall".equals(text(list, 0, R.id.tv_title)) ? 0 : 1;
        // The subtitle is the camera's address, then the first 16 characters of its p2p id in
        // brackets, then a trailing space.
        assertEquals(cameras.get(0).address + "[" + cameras.get(0).p2pId().substring(0, 16) + "] ", text(list, row, R.id.tv_sub_title));
        Device hall = LanDeviceManager.getInstance().findDevice(cameras.get(0).serial);
        // The manager's Device for the first camera must report online before the rows are logged
        // in.
        waitFor(() -> hall.loginState == Device.STATE_DEVICE_ONLINE ? true : null);

        // The user logs in on the row: a wrong password is refused, the list's account accepted.
        logInOnRow(list, row, "wrong");
        // The wrong password leaves the row in the "not logged in" string; the list's own password
        // puts it back online.
        assertEquals(app.getString(R.string.lan_dev_notlogin), text(list, row, R.id.tv_sub_title1));
        logInOnRow(list, row, "123456");
        assertEquals(app.getString(R.string.lan_dev_online), text(list, row, R.id.tv_sub_title1));

        // With the row online, the same click starts the player instead of opening the login
        // dialog.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LanDeviceRealPlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<LanDeviceRealPlayerActivity> player = Robolectric.buildActivity(LanDeviceRealPlayerActivity.class, started).setup();
        assertEquals("Hall", ((TextView) player.get().findViewById(R.id.toolbar_title)).getText().toString());

        // The snapshot has a picture once the stream's first frame is rendered.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The directory is read after sign-in, because the existing comment says pictures are kept
        // per signed-in account.
        File pictures = new File(DCIM_Util.getPicPathDir());
        File[] saved = waitFor(() -> {
            // The button is touched again on every poll. Touches before the first frame is
            // rendered save nothing, so polling keeps retrying until a .jpg appears.
            touch(player.get().findViewById(R.id.id_portrait_ctrl_btn0));
            File[] files = pictures.listFiles((dir, name) -> name.endsWith(".jpg"));
            return files != null && files.length > 0 ? files : null;
        });
        assertTrue(saved[0].length() > 0);
        assertEquals("截屏成功，可到系统相册中查看！", ShadowToast.getTextOfLatestToast());
        player.pause().stop().destroy();
    }

    @Test
    public void aCameraRefusesAnotherAccountAndLogsInWhenTheDefaultAccountIsSetBack() throws Exception {
        // Saving this account as the default before the list opens makes the search log in with
        // guest/pw1.
        PreferencesStore.CLanUserDefaultConfig earlier = new PreferencesStore.CLanUserDefaultConfig();
        earlier.username = "guest";
        earlier.password = "pw1";
        PreferencesStore.SetLanUserDefaultConfig(app, earlier);
        openTheListFromTheTools();
        // The Device object exists only once the search has found the second camera, so waitFor
        // polls until findDevice returns it.
        Device yard = waitFor(() -> LanDeviceManager.getInstance().findDevice(cameras.get(1).serial));
        // The camera refuses the guest account, so the device settles offline while still
        // recording the username it tried.
        waitFor(() -> yard.loginState == Device.STATE_DEVICE_OFFLINE ? true : null);
        assertEquals("guest", yard.username);

        screen.get().findViewById(R.id.main_toolbar_iv_right).performClick();
        // The toolbar's right icon opens a popup menu. Its listener is called directly with item
        // 1, the entry whose dialog is prefilled with the default account.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText user = dialog.findViewById(R.id.txt_input0);
        assertEquals("guest", user.getText().toString());
        user.setText("admin");
        ((EditText) dialog.findViewById(R.id.txt_input1)).setText("123456");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Checked right after OK without idling, so the new default must already be stored by the
        // click itself.
        assertEquals("admin", PreferencesStore.GetLanUserDefaultConfig(app).username);
        waitFor(() -> yard.loginState == Device.STATE_DEVICE_ONLINE ? true : null);
        // Back online, the device holds the password from the dialog, which shows it logged in
        // again with the new default account.
        assertEquals("123456", yard.password);
    }

    /**
     * Builds the tool box and clicks its LAN search entry, then builds the list from the next
     * started intent. No other started intent may be pending when this runs.
     */
    private ListView openTheListFromTheTools() {
        EasyToolActivity tools = Robolectric.buildActivity(EasyToolActivity.class).setup().get();
        tools.findViewById(R.id.llLanSearch).performClick();
        screen = Robolectric.buildActivity(LanDeviceListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return screen.get().findViewById(R.id.lv_deviceList);
    }

    /**
     * Clicking a row that is not logged in opens the login dialog. Its username is prefilled with
     * the list's account, "admin".
     */
    private void logInOnRow(ListView list, int row, String password) {
        list.performItemClick(list.getChildAt(row), row, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("admin", ((EditText) dialog.findViewById(R.id.txt_input0)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txt_input1)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One 100 ms idle of the main looper is all the login gets. Both a refused and an accepted
        // password must have closed the dialog by then.
        idle(100);
        assertFalse(dialog.isShowing());
    }

    /** A finger's tap: the player's buttons take touches, not clicks. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String text(ListView list, int row, int id) {
        // Reads one text field of the row's laid-out child view, so the row must currently be on
        // screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time, running the tasks that become due;
        // no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Up to 600 rounds, each idling 100 ms and sleeping 100 ms of real time, so about 60 s
        // before it times out.
        for (int round = 0; round < 600; round++) {
            idle(100);
            T got = value.get();
            if (got != null) {
                return got;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
