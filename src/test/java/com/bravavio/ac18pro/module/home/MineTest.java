/*
 * Signs in through the Screens rule, switches HomeActivity to the Mine tab, and checks the screens
 * its entries open. Each test taps an entry, then builds the activity that the tap started, either
 * with Screens.open or from the next started intent. The test then reads that activity's views,
 * its started intents or the toast. Tapping, waiting, toast checks and list texts all come from
 * static helpers in Screens; only the small text cast is local.
 */
package com.bravavio.ac18pro.module.home;

import static com.bravavio.ac18pro.Screens.APP;
import static com.bravavio.ac18pro.Screens.open;
import static com.bravavio.ac18pro.Screens.tap;
import static com.bravavio.ac18pro.Screens.texts;
import static com.bravavio.ac18pro.Screens.toast;
import static com.bravavio.ac18pro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.Screens;
import com.bravavio.ac18pro.module.about.AboutActivity;
import com.bravavio.ac18pro.module.cloud_authorization.CloudIdAuthorizationDeviceListActivity;
import com.bravavio.ac18pro.module.permission_set.PermissionSetActivity;
import com.bravavio.ac18pro.module.tool_box.EasyToolActivity;
import com.bravavio.ac18pro.module.user_qr.UserQrActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Mine tab's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MineTest {
    /**
     * An instance is needed for its signIn method, while tap, open, texts, toast and waitFor are
     * its static helpers imported above.
     */
    @Rule
    public final Screens screens = new Screens();
    private HomeActivity home;

    @Before
    public void openMine() throws Exception {
        home = screens.signIn();
        // Every test begins on the Mine tab, because all the entries tapped below live there.
        tap(home.findViewById(R.id.rb_mine));
    }

    @Test
    public void permissionsShowWhatTheSystemAllowsAndAreReadAgainOnReturn() throws Exception {
        // Only the camera permission is granted before the screen opens, so the first read shows
        // one permission allowed and the microphone not.
        shadowOf(APP).grantPermissions(Manifest.permission.CAMERA);
        tap(home.findViewById(R.id.llUserPermission));
        // The controller is kept so the screen can later be paused and resumed after the
        // permission changes.
        ActivityController<PermissionSetActivity> controller = Robolectric.buildActivity(PermissionSetActivity.class,
                waitFor(() -> shadowOf(APP).getNextStartedActivity())).setup();
        PermissionSetActivity permissions = controller.get();
        assertEquals("Allowed", text(permissions.findViewById(R.id.tv_camera_permissions)));
        assertEquals("Not allowed", text(permissions.findViewById(R.id.tv_mic_permissions)));

        tap(permissions.findViewById(R.id.llMicSet));
        // The microphone row sends the user to the app's system details settings rather than
        // asking for the permission itself.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(APP).getNextStartedActivity().getAction());
        shadowOf(APP).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone is granted while the screen is away. The label only changes if the screen
        // reads the permissions again in its pause/resume cycle.
        controller.pause().resume();
        assertEquals("Allowed", text(permissions.findViewById(R.id.tv_mic_permissions)));
    }

    @Test
    public void aboutShowsTheVersionAndAnUpdateCheck() throws Exception {
        tap(home.findViewById(R.id.llUserAbout));
        AboutActivity about = open(AboutActivity.class);
        String version = APP.getPackageManager().getPackageInfo(APP.getPackageName(), 0).versionName;
        // The expected label is the package's versionName placed between the fixed text on either
        // side, including the trailing space.
        assertEquals("Version " + version + " 230921 ", text(about.findViewById(R.id.tvAppVersion)));
        tap(about.findViewById(R.id.btnCheckUpdate));
        // The update check is expected to end with exactly this toast text.
        toast("已是最新版本！");
    }

    @Test
    public void theUserQrCodeReadsAsTheAccount() throws Exception {
        tap(home.findViewById(R.id.llUserQrSet));
        ImageView qr = open(UserQrActivity.class).findViewById(R.id.iv_qr_view);
        // The QR view is expected to hold a BitmapDrawable; any other drawable makes this cast
        // throw.
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Copies the ARGB pixels row by row, with a stride equal to the width, which is the layout
        // RGBLuminanceSource reads.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        // zxing's decode throws when no code is found, so an unreadable image fails the test here
        // rather than at the comparison.
        assertEquals("viewer@home.test;A9", new MultiFormatReader().decode(bits).getText());
    }

    @Test
    public void theCloudIdListNamesTheAccountsDevices() throws Exception {
        tap(home.findViewById(R.id.llUserTool));
        tap(open(EasyToolActivity.class).findViewById(R.id.llMakeCodeByCloud));
        CloudIdAuthorizationDeviceListActivity cloud = open(CloudIdAuthorizationDeviceListActivity.class);
        ListView list = cloud.findViewById(R.id.lv_deviceList);
        List<String> names = new ArrayList<>();
        for (String row : texts(list)) {
            // Each list row's text holds the device name and its id on two lines. Splitting on the
            // newline must give exactly those two parts.
            String[] nameAndId = row.split("\n");
            assertEquals(2, nameAndId.length);
            names.add(nameAndId[0]);
        }
        // List equality also checks order, so the rows must appear in exactly this sequence.
        assertEquals(List.of("Camera", "Gun-ball camera", "NVR", "4G camera"), names);
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
