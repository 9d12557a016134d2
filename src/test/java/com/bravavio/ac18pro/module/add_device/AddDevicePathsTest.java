/*
 * Checks where each choice on the add-device screen leads, using the Screens rule's helpers to
 * sign in, tap, and open whatever activity was started last. Each test begins signed in, with
 * camera and fine location already granted, on the AddDeviceActivity opened from the Monitor tab's
 * Add. Earlier screens stay usable, so one test can go back to the same types screen for each path
 * in turn.
 */
package com.bravavio.ac18pro.module.add_device;

import static com.bravavio.ac18pro.Screens.APP;
import static com.bravavio.ac18pro.Screens.dialog;
import static com.bravavio.ac18pro.Screens.open;
import static com.bravavio.ac18pro.Screens.tap;
import static com.bravavio.ac18pro.Screens.texts;
import static com.bravavio.ac18pro.Screens.toast;
import static com.bravavio.ac18pro.Screens.waitFor;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.Screens;
import com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi.AddDeviceBy_2_4G_WifiActivity;
import com.bravavio.ac18pro.module.add_device.add_device_by_double_wifi.AddDeviceByDoubleWifiActivity;
import com.bravavio.ac18pro.module.add_device.config_network.PrepareConfigNetworkActivity;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.ScanQrAndVoceConfigNetWorkActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.qr_code.QRCodeActivity2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Adding a device: the device type screen, opened by the Monitor tab's Add, and where each type leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AddDevicePathsTest {
    @Rule
    public final Screens screens = new Screens();
    private AddDeviceActivity types;

    @Before
    public void openTheTypes() throws Exception {
        // Granted before signing in, so every screen opened afterwards finds both permissions
        // already held.
        shadowOf(APP).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = screens.signIn();
        tap(home.findViewById(R.id.tvAddDevice));
        types = open(AddDeviceActivity.class);
    }

    @Test
    public void eachTypeLeadsToItsOwnWayOfAdding() throws Exception {
        // Double Wi-Fi goes straight to its own screen. The 4G and cable types both pass through
        // QRCodeActivity2, whose tv_add_dev then opens a different screen for each type.
        tap(types.findViewById(R.id.llCameraDoubleWifi));
        open(AddDeviceByDoubleWifiActivity.class);
        tap(types.findViewById(R.id.llCamera4GWifi));
        tap(open(QRCodeActivity2.class).findViewById(R.id.tv_add_dev));
        open(ScanQrAndVoceConfigNetWorkActivity.class);
        tap(types.findViewById(R.id.llCameraCable));
        tap(open(QRCodeActivity2.class).findViewById(R.id.tv_add_dev));
        open(SearchDeviceByLanActivity.class);
    }

    @Test
    public void theWifiEntryRefusesAnEmptyName() throws Exception {
        tap(types.findViewById(R.id.llCameraWifi));
        AddDeviceBy_2_4G_WifiActivity wifi = open(AddDeviceBy_2_4G_WifiActivity.class);
        EditText name = wifi.findViewById(R.id.et_wifi_ssid);
        // An empty SSID with a non-empty password must be refused with exactly this toast, and no
        // screen may start.
        name.setText("");
        ((EditText) wifi.findViewById(R.id.et_wifi_password)).setText("abc12345");
        tap(wifi.findViewById(R.id.btn_next));
        toast("wifi名或密码不能为空！");
        assertNull(shadowOf(APP).getNextStartedActivity());

        // On the same screen, filling in the name lets Next open the prepare screen.
        name.setText("Home");
        tap(wifi.findViewById(R.id.btn_next));
        open(PrepareConfigNetworkActivity.class);
    }

    @Test
    public void aDeviceThatDoesNotExistIsRefusedAtBinding() throws Exception {
        tap(types.findViewById(R.id.llCameraCable));
        // The scan result is handed to the scanner directly, and the bind screen opens for it.
        open(QRCodeActivity2.class).scanned("a1NoSuchPk@NOSUCHDEV@001");
        BindDeviceActivity bind = open(BindDeviceActivity.class);
        ((EditText) bind.findViewById(R.id.etDeviceName)).setText("Ghost");
        tap(bind.findViewById(R.id.btnBindDevice));
        String refused = APP.getString(R.string.err_device_not_exist);
        // waitFor keeps polling while the lambda returns null. It ends once any dialog text
        // contains the err_device_not_exist message.
        waitFor(() -> texts(dialog()).toString().contains(refused) ? true : null);
    }
}
