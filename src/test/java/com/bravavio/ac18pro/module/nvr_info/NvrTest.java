/*
 * UI tests of the NVR card on the home screen, run under Robolectric on a 360 by 1800 dp screen.
 * The Screens rule supplies sign-in and helpers that tap views or texts, open the activity a tap
 * started, poll with waitFor and check toasts. @Before finds the card by its title, and each test
 * starts from it. The guard test writes a channel's state and reopens the screen to read it back,
 * and the offline test switches the simulated device off after the info page has loaded.
 */
package com.bravavio.ac18pro.module.nvr_info;

import static com.bravavio.ac18pro.Screens.APP;
import static com.bravavio.ac18pro.Screens.card;
import static com.bravavio.ac18pro.Screens.open;
import static com.bravavio.ac18pro.Screens.root;
import static com.bravavio.ac18pro.Screens.tap;
import static com.bravavio.ac18pro.Screens.texts;
import static com.bravavio.ac18pro.Screens.toast;
import static com.bravavio.ac18pro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.linksdk.tmp.device.panel.SimulatedDevice;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.Screens;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerActivity;
import com.bravavio.ac18pro.module.nvr_main_info.NvrMainDeviceInfoActivity;
import com.bravavio.ac18pro.module.nvr_safe_set.NvrSafeSetActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The NVR's card on the Monitor tab: its guard (arm/disarm), its information and its channels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class NvrTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * This is the card view on the signed-in home screen, and its Safe and Set buttons and channel
     * sub-list are what the tests tap.
     */
    private View nvr;

    @Before
    public void signIn() throws Exception {
        HomeActivity home = screens.signIn();
        nvr = card(home, "NVR");
    }

    @Test
    public void aDisarmedChannelIsReadBackDisarmedAndTheOtherStaysArmed() throws Exception {
        String armed = APP.getString(R.string.deploy_alarm_open);
        String disarmed = APP.getString(R.string.alarm_removal);
        tap(nvr.findViewById(R.id.tvMonitorDeviceSafe));
        NvrSafeSetActivity guard = open(NvrSafeSetActivity.class);
        // Waits until both channel rows and the armed text are shown before tapping, because the
        // list fills only after the activity opens.
        waitFor(() -> texts(root(guard)).containsAll(List.of("Channel 1", "Channel 2", armed)) ? true : null);
        tap(root(guard), "Channel 1");
        tap(guard.findViewById(R.id.btn_cancel));
        toast(APP.getString(R.string.removal_success));

        tap(nvr.findViewById(R.id.tvMonitorDeviceSafe));
        NvrSafeSetActivity again = open(NvrSafeSetActivity.class);
        // Polls until the disarmed text appears, then returns the whole text list for the row
        // checks below.
        List<String> shown = waitFor(() -> texts(root(again)).contains(disarmed) ? texts(root(again)) : null);
        // Each state is read as the text right after its channel name in the texts list, so
        // Channel 1 must be followed by the disarmed text and Channel 2 by the armed text.
        assertEquals(disarmed, shown.get(shown.indexOf("Channel 1") + 1));
        assertEquals(armed, shown.get(shown.indexOf("Channel 2") + 1));
    }

    @Test
    public void theNvrInformationComesFromTheDevice() throws Exception {
        tap(nvr.findViewById(R.id.tvMonitorDeviceSet));
        NvrInfoActivity info = open(NvrInfoActivity.class);
        waitFor(() -> texts(root(info)).containsAll(List.of("NVR-4CH", "V1.0.0")) ? true : null);
        List<String> shown = texts(root(info));
        // The same neighbour rule applies here: the text after the "NVR channels" label must read
        // 4.
        assertEquals("4", shown.get(shown.indexOf("NVR channels") + 1));
    }

    @Test
    public void anNvrThatStopsAnsweringEndsTheLoadWithANoticeAndItsFirmwareCheckCanBeRetried() throws Exception {
        tap(nvr.findViewById(R.id.tvMonitorDeviceSet));
        NvrInfoActivity info = open(NvrInfoActivity.class);
        waitFor(() -> texts(root(info)).contains("V1.0.0") ? true : null);
        // Finds the NVR among the signed-in devices by nickname and marks its IoT id offline. Only
        // the screens opened after this point meet a device that does not answer.
        SimulatedDevice.setOnline(GlobalVariable.sAllDevices.stream().filter(d -> "NVR".equals(d.getNickName())).findFirst().get().getIotId(), false);
        tap(root(info), "系统信息");
        NvrMainDeviceInfoActivity system = open(NvrMainDeviceInfoActivity.class);
        toast("网络异常，请稍后重试！");
        // Besides the toast, the spinner must be gone, so the failed load must not leave the
        // screen waiting.
        assertEquals(View.GONE, system.findViewById(R.id.wait_spin_view).getVisibility());

        TextView check = system.findViewById(R.id.btn_ctrl);
        // A firmware check against the offline device ends with the timeout toast. The button must
        // then be enabled again and show its check label, so the check can be retried.
        tap(check);
        toast(APP.getString(R.string.start_upgrade_timeout));
        assertTrue(check.isEnabled());
        assertEquals(APP.getString(R.string.check_new_firmware), check.getText().toString());
    }

    @Test
    public void aChannelTileOpensItsLiveView() throws Exception {
        // findViewById returns the first match in the tree, so this taps the snapshot view of the
        // sub-list's first tile.
        tap(nvr.findViewById(R.id.rvSubList).findViewById(R.id.draweeView_shotScreenShow));
        LivePlayerActivity live = open(LivePlayerActivity.class);
        // The live player must show the first channel's name and its position as 1 of 4.
        assertTrue(texts(root(live)).containsAll(List.of("NVR-CH1", "1/4")));
    }
}
