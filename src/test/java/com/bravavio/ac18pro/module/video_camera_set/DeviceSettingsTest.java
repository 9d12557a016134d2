/*
 * UI tests of the camera settings hub and the screens it opens. Each test starts, in @Before, from
 * a signed-in home screen with the Camera card's Settings open. The Screens rule's helpers tap
 * views or texts, open the activity the last tap started, find dialog contents and wait on toasts.
 * Most tests change a setting, save it and reopen the screen from the hub to read it back, while
 * others check the refusals shown for bad input or a failing cloud. The last test starts the light
 * time screens directly with static settings objects preset.
 */
package com.bravavio.ac18pro.module.video_camera_set;

import static com.bravavio.ac18pro.Screens.APP;
import static com.bravavio.ac18pro.Screens.card;
import static com.bravavio.ac18pro.Screens.dialog;
import static com.bravavio.ac18pro.Screens.find;
import static com.bravavio.ac18pro.Screens.open;
import static com.bravavio.ac18pro.Screens.root;
import static com.bravavio.ac18pro.Screens.tap;
import static com.bravavio.ac18pro.Screens.texts;
import static com.bravavio.ac18pro.Screens.toast;
import static com.bravavio.ac18pro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.Screens;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.message_push_set.MessagePushSetActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.overstep_set.activity.OverStepDrawActivity;
import com.bravavio.ac18pro.module.overstep_set.time_light_set.OverStepAlarmLightTimeSetActivity;
import com.bravavio.ac18pro.module.rec_mode_set.RecModeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.time_light_set.AlarmLightTimeSetActivity;
import com.bravavio.ac18pro.module.sdcard_set.SdcardSetActivity;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.github.mikephil.charting.charts.PieChart;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The camera's settings hub, opened from its card's Settings, and the settings screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class DeviceSettingsTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * These fields are kept so tests can look for cards on the first home screen and reopen
     * screens from the same hub.
     */
    private HomeActivity home;
    private VideoCameraSetActivity hub;

    @Before
    public void openTheCameraSettings() throws Exception {
        home = screens.signIn();
        tap(card(home, "Camera").findViewById(R.id.tvMonitorDeviceSet));
        hub = open(VideoCameraSetActivity.class);
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenamesAndDeleteRemovesTheCamera() throws Exception {
        tap(hub.findViewById(R.id.llDeviceRename));
        find(dialog(), EditText.class).setText("");
        // An empty name is refused with a tip and nothing is renamed.
        tap(dialog(), "确定");
        toast("请输入设备新名称");

        tap(hub.findViewById(R.id.llDeviceRename));
        find(dialog(), EditText.class).setText("Porch");
        tap(dialog(), "确定");
        toast(APP.getString(R.string.operation_success));
        // The hub's title follows the new name at once, and the home list then shows a Porch card.
        assertEquals("Porch-摄像机设置", ((TextView) hub.findViewById(R.id.toolbar_title)).getText().toString());
        waitFor(() -> card(home, "Porch"));

        tap(hub.findViewById(R.id.btnDeleteDevice));
        tap(dialog(), APP.getString(R.string.ok));
        HomeActivity after = open(HomeActivity.class);
        // Deleting opens a new home screen and finishes the hub.
        assertTrue(hub.isFinishing());
        // Waiting for another device's card first ensures the list has loaded before the absence
        // checks.
        waitFor(() -> card(after, "Gun-ball camera"));
        assertNull(card(after, "Porch"));
        assertNull(card(after, "Camera"));
    }

    @Test
    public void osdTitleTooLongIsRefusedAndASetTitleIsReadBack() throws Exception {
        tap(hub.findViewById(R.id.llDeviceTitle));
        OSDSettingsActivity osd = open(OSDSettingsActivity.class);
        SjLineEdit title = osd.findViewById(R.id.le_title_name);
        // A 129-character title is refused and the screen stays open. A short title then saves and
        // closes it.
        title.getInputEdit().setText("x".repeat(129));
        tap(osd.findViewById(R.id.btn_save));
        toast(APP.getString(R.string.input_text_too_long));
        assertFalse(osd.isFinishing());

        title.getInputEdit().setText("Front door");
        tap(osd.findViewById(R.id.btn_save));
        toast("设置成功！");
        assertTrue(osd.isFinishing());

        tap(hub.findViewById(R.id.llDeviceTitle));
        SjLineEdit again = open(OSDSettingsActivity.class).findViewById(R.id.le_title_name);
        // After reopening, the title is read back from the device.
        waitFor(() -> "Front door".equals(again.getInputString()) ? true : null);
    }

    @Test
    public void recordModeSetIsReadBack() throws Exception {
        tap(hub.findViewById(R.id.llRecordModeSet));
        RecModeSetActivity mode = open(RecModeSetActivity.class);
        String scheduled = APP.getString(R.string.schedule_record);
        String motion = APP.getString(R.string.motion_record);
        waitFor(() -> texts(root(mode)).contains(scheduled) ? true : null);
        // Tapping the schedule text opens a choice dialog, where motion recording is picked.
        tap(root(mode), scheduled);
        tap(dialog(), motion);
        tap(mode.findViewById(R.id.btn_save));
        toast(APP.getString(R.string.modify_success));
        assertTrue(mode.isFinishing());

        tap(hub.findViewById(R.id.llRecordModeSet));
        RecModeSetActivity again = open(RecModeSetActivity.class);
        waitFor(() -> texts(root(again)).contains(motion) ? true : null);
        // After reopening, only the motion mode shows, and the schedule text is gone.
        assertFalse(texts(root(again)).contains(scheduled));
    }

    @Test
    public void formattingTheMemoryCardEmptiesIt() throws Exception {
        tap(hub.findViewById(R.id.llSDCardSet));
        SdcardSetActivity sd = open(SdcardSetActivity.class);
        PieChart usage = waitFor(() -> sd.findViewById(R.id.pie_chat_usage));
        // The first entry must be above zero before formatting, so its later drop to 0 is a real
        // change.
        assertTrue(usage.getData().getDataSet().getEntries().get(0).getValue() > 0);

        tap(sd.findViewById(R.id.btn_format));
        tap(dialog(), APP.getString(R.string.ok));
        waitFor(() -> texts(dialog()).contains("格式化存储设备成功,请稍后刷新！") ? true : null);
        // The chart is rebuilt after formatting. The check needs a view object different from the
        // old chart, with a first entry of 0, so the old chart can never pass it.
        waitFor(() -> {
            PieChart now = sd.findViewById(R.id.pie_chat_usage);
            return now != usage && now.getData().getDataSet().getEntries().get(0).getValue() == 0 ? true : null;
        });
    }

    @Test
    public void humanDetectionRefusesTheLightTimeWhileTheLightIsOffAndKeepsASavedChange() throws Exception {
        tap(hub.findViewById(R.id.llDeviceHuman));
        RegionInvadeSetActivity2 human = open(RegionInvadeSetActivity2.class);
        TextView times = human.findViewById(R.id.tvAudioTimesChoice);
        // Waits for the loaded value of 1次 before any tap.
        waitFor(() -> "1次".contentEquals(times.getText()) ? true : null);
        // With the warning light off, the light time row answers with a tip to enable the light
        // first.
        tap(human.findViewById(R.id.llRedBlueTimeSet));
        toast("请先启用红蓝警灯！");

        tap(human.findViewById(R.id.llAudioTimes));
        // Picks 3 in the dialog, and after reopening it must read back as 3次.
        tap(dialog(), "3");
        tap(human.findViewById(R.id.btn_ok));
        toast("设置成功！");
        assertTrue(human.isFinishing());

        tap(hub.findViewById(R.id.llDeviceHuman));
        RegionInvadeSetActivity2 again = open(RegionInvadeSetActivity2.class);
        waitFor(() -> "3次".contentEquals(((TextView) again.findViewById(R.id.tvAudioTimesChoice)).getText()) ? true : null);
    }

    @Test
    public void aTripwireLineIsAddedAndSavedAndASecondLineIsRefused() throws Exception {
        tap(hub.findViewById(R.id.llBondLineSet));
        OverStepSetActivity2 tripwire = open(OverStepSetActivity2.class);
        // loaded returns null until the audio times field has text, so waitFor keeps polling it.
        waitFor(() -> loaded(tripwire));
        tap(tripwire.findViewById(R.id.llDrawRectSet));
        OverStepDrawActivity draw = open(OverStepDrawActivity.class);
        String refusal = "当前规则下只能有一条边界线,请先删除当前边界线后再添加！";
        tap(draw.findViewById(R.id.btnAddLine));
        // The first line is accepted. It is kept when backing out of the drawing screen and saved
        // with btn_ok.
        assertFalse(refusal.equals(ShadowToast.getTextOfLatestToast()));
        tap(draw.findViewById(R.id.main_toolbar_iv_left));
        tap(tripwire.findViewById(R.id.btn_ok));
        toast("设置成功！");
        assertTrue(tripwire.isFinishing());

        tap(hub.findViewById(R.id.llBondLineSet));
        OverStepSetActivity2 again = open(OverStepSetActivity2.class);
        waitFor(() -> loaded(again));
        tap(again.findViewById(R.id.llDrawRectSet));
        tap(open(OverStepDrawActivity.class).findViewById(R.id.btnAddLine));
        // With a line already saved, adding another one shows the one-line refusal.
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPushSwitchTheCloudRefusesSaysSo() throws Exception {
        tap(hub.findViewById(R.id.llMsgPush));
        MessagePushSetActivity push = open(MessagePushSetActivity.class);
        // The first SwitchButton found in the list container is the one toggled.
        SwitchButton motion = waitFor(() -> find(push.findViewById(R.id.notice_list_container), SwitchButton.class));
        // another account is signed in to the cloud meanwhile: this camera isn't bound to it
        StandInCloud.signIn("stranger", "stranger@home.test");
        motion.toggle();
        // The failure toast puts the cloud's error message in square brackets.
        toast("设置推送失败[the device is not bound to this account]");
    }

    @Test
    public void theLightTimeScreensOfACameraThatCantBeReadKeepTheSavedMode() throws Exception {
        CommonDevice offline = new CommonDevice();
        offline.setStatus(0);
        // The light time screen works on a static settings object, which is preset to mode 2
        // before the screen starts.
        RegionInvadeSetActivity2.personDetectAlarm = new NetSDK_PersonDetectAlarm();
        RegionInvadeSetActivity2.personDetectAlarm.alarm_led_enable = "2";
        AlarmLightTimeSetActivity.startActivity(hub, offline, "布防时间");
        // The launch is taken from the application's shadow. The screen is set up and paused with
        // no user change, after which mode 2 must still be held.
        Robolectric.buildActivity(AlarmLightTimeSetActivity.class, shadowOf(APP).getNextStartedActivity()).setup().pause();
        assertEquals("2", RegionInvadeSetActivity2.personDetectAlarm.alarm_led_enable);

        // The same check is made for the tripwire light screen, with alarm_led preset to 3.
        OverStepSetActivity2.videoGate = new VideoGate();
        OverStepSetActivity2.videoGate.alarmAction = new VideoGate.AlarmAction();
        OverStepSetActivity2.videoGate.alarmAction.alarm_led = 3;
        OverStepAlarmLightTimeSetActivity.startActivity(hub, offline, "布防时间");
        Robolectric.buildActivity(OverStepAlarmLightTimeSetActivity.class, shadowOf(APP).getNextStartedActivity()).setup().pause();
        assertEquals(3, OverStepSetActivity2.videoGate.alarmAction.alarm_led);
    }

    /** Whether the tripwire screen shows the device's settings. */
    private static Boolean loaded(OverStepSetActivity2 tripwire) {
        // Returns null rather than false while the field is empty, so it can be passed to waitFor.
        return ((TextView) tripwire.findViewById(R.id.tvAudioTimesChoice)).length() > 0 ? true : null;
    }
}
