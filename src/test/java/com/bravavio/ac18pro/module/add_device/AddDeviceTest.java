/*
 * Runs the add-camera flows against an AccountServer and a set of LanCamera instances, all started
 * for each test. A ShadowAudioTrack listener passes every PCM buffer that the app writes to
 * LanCamera.hear, which is how the set-up sound reaches the cameras. next takes each started
 * intent in turn, builds its activity and keeps the controller, so tearDown can stop every screen
 * in order. waitFor runs the main looper in rounds until a value appears or the rounds run out.
 */
package com.bravavio.ac18pro.module.add_device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi.AddDeviceBy_2_4G_WifiActivity;
import com.bravavio.ac18pro.module.add_device.config_network.PrepareConfigNetworkActivity;
import com.bravavio.ac18pro.module.add_device.config_network.register_network.RegDeviceNetConnectionActivity;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.ScanQrAndVoceConfigNetWorkActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.qr_code.QRCodeActivity2;
import com.king.mlkit.vision.camera.AnalyzeResult;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * Adding a camera: the stand-in cameras hear the set-up sound the phone plays, answer the LAN
 * search on the loopback network or bind themselves over 4G, and the app binds and names them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class AddDeviceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so the same listener object can be removed in tearDown. Listeners are added
     * and removed through static ShadowAudioTrack calls.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, pcm, format) -> LanCamera.hear(pcm);
    private AccountServer server;
    private List<LanCamera> cameras;
    /**
     * Controllers of the screens built by next, in the order they were built.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInCloud.reset();
        server = AccountServer.start();
        server.pointAppHere();
        // The one account that logIn signs in with.
        server.addAccount("owner@home.test", "secret123");
        // Gives the shadowed WifiManager a fixed address and netmask, so the DhcpInfo that the app
        // reads is this one.
        DhcpInfo loopback = new DhcpInfo();
        loopback.ipAddress = 0x0100007F;
        loopback.netmask = 0x000000FF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(loopback);
        // Tests index into this list: camera 0 for its p2pId and camera 3 for its deviceName.
        cameras = LanCamera.start();
        // Added before any screen opens, so no sound played by the app is missed.
        ShadowAudioTrack.addAudioDataListener(speaker);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Screens that play the set-up sound stop it when they stop.
        for (ActivityController<?> screen : screens) {
            // Each controller was fully set up, so it goes through pause, stop and destroy in the
            // framework's order.
            screen.pause().stop().destroy();
        }
        // Removed after the screens stop, so audio played while they stop still reaches the
        // cameras, and the static listener doesn't outlive the test.
        ShadowAudioTrack.removeAudioDataListener(speaker);
        LanCamera.stopAll();
        server.stop();
    }

    @Test
    public void aNewCameraSetUpByWifiAnswersWithTheSetUpCodeAndIsBoundUnderItsName() throws Exception {
        logIn();
        Activity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        add.findViewById(R.id.llCameraWifi).performClick();
        Activity wifi = next(AddDeviceBy_2_4G_WifiActivity.class);
        ((EditText) wifi.findViewById(R.id.et_wifi_ssid)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.et_wifi_password)).setText("wifi-secret");
        wifi.findViewById(R.id.btn_next).performClick();
        Activity prepare = next(PrepareConfigNetworkActivity.class);
        prepare.findViewById(R.id.tv_bottom_tip).performClick();
        prepare.findViewById(R.id.btn_next).performClick();
        // No tap follows: the scan and voice screen starts the registration screen by itself, and
        // that screen then starts the bind screen.
        next(ScanQrAndVoceConfigNetWorkActivity.class);
        next(RegDeviceNetConnectionActivity.class);
        bindAs(next(BindDeviceActivity.class), "Porch");
        HomeActivity home = next(HomeActivity.class);
        // card returns null until the list shows the name, so waitFor polls until the bound device
        // appears on Home.
        waitFor(() -> card(home, "Porch"));
    }

    @Test
    public void aCameraFoundByTheCableSearchIsBound() throws Exception {
        logIn();
        Activity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        add.findViewById(R.id.llCameraCable).performClick();
        next(QRCodeActivity2.class).findViewById(R.id.tv_add_dev).performClick();
        ListView found = next(SearchDeviceByLanActivity.class).findViewById(R.id.lv_lan_device);
        // waitFor stops only on a non-null value, so a count other than two is mapped to null and
        // the polling goes on.
        waitFor(() -> found.getChildCount() == 2 ? true : null);
        // Binds the camera in the first row found.
        found.performItemClick(found.getChildAt(0), 0, 0);
        bindAs(next(BindDeviceActivity.class), "Garage");
        HomeActivity home = next(HomeActivity.class);
        waitFor(() -> card(home, "Garage"));
    }

    @Test
    public void aScannedCameraCodeOpensTheBindScreen() throws Exception {
        logIn();
        Activity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        add.findViewById(R.id.llCameraCable).performClick();
        QRCodeActivity2 scanner = next(QRCodeActivity2.class);
        // The result goes to the scanner callback directly. It is a URL whose bing query parameter
        // carries camera 0's p2pId.
        scanner.onScanResultCallback(new AnalyzeResult<>(Collections.singletonList(
                "https://device.example/index.html?bing=" + cameras.get(0).p2pId())));
        Intent bind = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen must receive that p2pId in the "gid" extra.
        assertEquals(cameras.get(0).p2pId(), bind.getStringExtra("gid"));
    }

    @Test
    public void a4gCameraBindsItselfToTheAccountAndIsNamed() throws Exception {
        logIn();
        Activity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        add.findViewById(R.id.llCamera4GWifi).performClick();
        next(QRCodeActivity2.class).findViewById(R.id.tv_add_dev).performClick();
        next(ScanQrAndVoceConfigNetWorkActivity.class);
        Activity rename = next(BindDeviceActivity.class);
        // The rename screen's iotId is "iot" followed by camera 3's deviceName, which shows that
        // this camera bound itself.
        assertEquals("iot" + cameras.get(3).deviceName, rename.getIntent().getStringExtra("iotId"));
        bindAs(rename, "Barn");
        HomeActivity home = next(HomeActivity.class);
        waitFor(() -> card(home, "Barn"));
    }

    private void logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("owner@home.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        next(HomeActivity.class);
    }

    /** Names the device on the bind screen and confirms the success dialog. */
    private void bindAs(Activity bind, String name) throws Exception {
        ((EditText) bind.findViewById(R.id.etDeviceName)).setText(name);
        bind.findViewById(R.id.btnBindDevice).performClick();
        // Waits for the latest dialog to be a showing AlertDialog, so earlier or non-alert dialogs
        // don't end the wait.
        AlertDialog done = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The next activity the app starts, which must be of the class given. */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        // Consumes the next started intent; a start of any other class fails the test.
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The Monitor tab's card of the device named so, or null while it isn't listed. */
    private static View card(HomeActivity home, String name) {
        // Only rows currently attached to the RecyclerView are searched. The class's tall screen
        // qualifier gives the list more height for rows.
        RecyclerView devices = home.findViewById(R.id.rvDeviceList);
        for (int i = 0; i < devices.getChildCount(); i++) {
            TextView title = devices.getChildAt(i).findViewById(R.id.tvDeviceName);
            // contentEquals compares against the CharSequence text without needing a String.
            if (title != null && name.contentEquals(title.getText())) {
                return title;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // 600 rounds, each with 200 ms of looper time and 100 ms of sleep, give at most 120 s of
        // looper time and 60 s of real sleep.
        for (int round = 0; round < 600; round++) {
            idle(200);
            T got = value.get();
            if (got != null) {
                return got;
            }
            Thread.sleep(100);
        }
        // Fails the test like any assertion.
        throw new AssertionError("timed out");
    }
}
