package com.bravavio.ac18pro.module.lan_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_device.util.PreferencesStore;
import com.bravavio.ac18pro.module.tool_box.EasyToolActivity;

import ipc.android.sdk.impl.Defines;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

/**
 * The LAN device list: cameras on the local network answer its search broadcast (this test plays
 * them on the search port) and are listed; the LAN SDK stand-in never connects a login.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DatagramSocket cameras;
    private ActivityController<LanDeviceListActivity> screen;
    /** Where the cameras of this test say they are. */
    private final String address = InetAddress.getLoopbackAddress().getHostAddress();

    @Before
    public void listenOnTheSearchPort() throws Exception {
        // The phone's Wi-Fi is this machine's loopback network (127.0.0.1/8), so the app's search
        // broadcast goes to 127.255.255.255 and never leaves the machine.
        DhcpInfo loopback = new DhcpInfo();
        loopback.ipAddress = 0x0100007F;
        loopback.netmask = 0x000000FF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(loopback);
        cameras = new DatagramSocket(null);
        cameras.setReuseAddress(true);
        cameras.bind(new InetSocketAddress(Defines.DES_PTZ_PORT));
        cameras.setSoTimeout(5000);
    }

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        cameras.close();
    }

    @Test
    public void aFoundCameraIsListedLoggedInByTheUserAndShownOfflineWhenTheSdkCannotConnect() throws Exception {
        ListView list = openTheListFromTheTools();
        DatagramPacket search = receiveSearch();
        answer(search, "SN00001", "NVS-NVR", "Recorder", 1);
        answer(search, "SN00002", "IPC", "Hall", 1);
        waitFor(() -> list.getCount() == 1 && list.getChildCount() == 1 ? true : null);
        assertEquals("Hall", text(list, R.id.tv_title));
        assertEquals(address + "[P2PSN00002] ", text(list, R.id.tv_sub_title));
        assertEquals(app.getString(R.string.lan_dev_notlogin), text(list, R.id.tv_sub_title1));
        Device hall = LanDeviceManager.getInstance().findDevice("SN00002");
        waitFor(() -> hall.loginState == Device.STATE_DEVICE_OFFLINE ? true : null);

        // The user logs in on the row: a wrong password is refused, the device's one accepted.
        logInOnRow(list, "wrong");
        assertEquals(app.getString(R.string.lan_dev_notlogin), text(list, R.id.tv_sub_title1));
        logInOnRow(list, "123456");
        assertEquals(app.getString(R.string.lan_dev_online), text(list, R.id.tv_sub_title1));

        // The camera turns DHCP off: the app logs in again, and the SDK never connected, so offline.
        answer(receiveSearch(), "SN00002", "IPC", "Hall", 0);
        waitFor(() -> app.getString(R.string.lan_dev_offline).equals(text(list, R.id.tv_sub_title1)) ? true : null);
    }

    @Test
    public void theDefaultAccountIsKeptAndLogsInOfflineCamerasAndCamerasFoundLater() throws Exception {
        openTheListFromTheTools();
        answer(receiveSearch(), "SN00004", "IPC", "Yard", 1);
        Device yard = waitFor(() -> LanDeviceManager.getInstance().findDevice("SN00004"));
        waitFor(() -> yard.loginState == Device.STATE_DEVICE_OFFLINE ? true : null);
        long firstLogin = yard.lanUserHandle;

        screen.get().findViewById(R.id.main_toolbar_iv_right).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText user = dialog.findViewById(R.id.txt_input0);
        assertEquals("admin", user.getText().toString());
        user.setText("guest");
        ((EditText) dialog.findViewById(R.id.txt_input1)).setText("pw1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals("guest", PreferencesStore.GetLanUserDefaultConfig(app).username);
        waitFor(() -> yard.lanUserHandle != firstLogin ? true : null);
        assertEquals("pw1", yard.password);
        answer(receiveSearch(), "SN00005", "IPC", "Gate", 1);
        Device gate = waitFor(() -> LanDeviceManager.getInstance().findDevice("SN00005"));
        assertEquals("guest", gate.username);
    }

    private ListView openTheListFromTheTools() {
        EasyToolActivity tools = Robolectric.buildActivity(EasyToolActivity.class).setup().get();
        tools.findViewById(R.id.llLanSearch).performClick();
        screen = Robolectric.buildActivity(LanDeviceListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return screen.get().findViewById(R.id.lv_deviceList);
    }

    private void logInOnRow(ListView list, String password) {
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("admin", ((EditText) dialog.findViewById(R.id.txt_input0)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txt_input1)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
    }

    /** The next search broadcast the app sent. */
    private DatagramPacket receiveSearch() throws Exception {
        while (true) {
            DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
            cameras.receive(packet);
            if (new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).contains("Msg_code=\"1\"")) {
                return packet;
            }
        }
    }

    /** A camera's answer to the search, sent back to where it came from. */
    private void answer(DatagramPacket search, String serial, String type, String osd, int dhcp) throws Exception {
        StringBuilder hexOsd = new StringBuilder();
        for (byte b : osd.getBytes(StandardCharsets.UTF_8)) {
            hexOsd.append(String.format("%02X", b));
        }
        String xml = "<?xml version=\"1.0\" encoding=\"GB2312\" ?>\n<XML_TOPSEE>\n"
                + "<MESSAGE_HEADER Msg_type=\"SYSTEM_SEARCHIPC_MESSAGE\" Msg_code=\"1\" Msg_flag=\"0\"/>\n<MESSAGE_BODY>"
                + "<IPC_SERIALNUMBER SerialNumber=\"" + serial + "\" P2PID=\"P2P" + serial + "\"/>"
                + "<LANConfig MacAddress=\"00:11:22:33:44:55\" DHCP=\"" + dhcp + "\" IPAddress=\"" + address + "\"/>"
                + "<UserConfig/>"
                + "<DEVICE_TYPE DeviceType=\"" + type + "\" OSD=\"" + hexOsd + "\"/>"
                + "</MESSAGE_BODY>\n</XML_TOPSEE>\n";
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        cameras.send(new DatagramPacket(bytes, bytes.length, search.getSocketAddress()));
    }

    private static String text(ListView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int round = 0; round < 100; round++) {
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
