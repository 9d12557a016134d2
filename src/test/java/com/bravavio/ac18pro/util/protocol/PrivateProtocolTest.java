/*
 * Checks settings over PrivateProtocolUtil against a PanelDevice that is initialised before every
 * test on the first iotId that StandInCloud lists after a reset. Device tests build a request with
 * generateAJNormalConfigString on channel -1, send it through send(), and check the callback's
 * (ok, data) pair. The overlay test needs a get (505), then a set (525), then a second get. The
 * last two tests only round-trip XML through the beans and never use the panel.
 */
package com.bravavio.ac18pro.util.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.bravavio.ac18pro.util.protocol.bean.OverlayResponse;
import com.bravavio.ac18pro.util.protocol.bean.OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;

import ipc.android.sdk.com.NetSDK_MobileNetStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Device settings over the private protocol (MSG_EXCHANGE) to the cloud stand-in's camera, and the messages' beans. */
@RunWith(RobolectricTestRunner.class)
public class PrivateProtocolTest {
    private PanelDevice camera;

    @Before
    public void connect() throws Exception {
        StandInCloud.reset();
        camera = new PanelDevice(StandInCloud.boundIotIds().get(0));
        CompletableFuture<Boolean> init = new CompletableFuture<>();
        camera.init(RuntimeEnvironment.getApplication(), (ok, error) -> init.complete(ok));
        // Fails the setup if the init callback reports false or never arrives within await's time
        // limit.
        assertTrue(await(init));
    }

    @Test
    public void aSetOverlayReadsBackChanged() throws Exception {
        OverlayDTO overlay = getOverlay();
        // The new value always differs from the current one (2 becomes 1, any other value becomes
        // 2), so the read-back can only match if the set took effect.
        int transparency = overlay.getTransparency() == 2 ? 1 : 2;
        assertNotEquals("Porch", overlay.getTitleOverlay().getTitle());
        overlay.setTransparency(transparency);
        overlay.getTitleOverlay().setTitle("Porch");

        String set = PrivateProtocolUtil.generateAJNormalConfigString(-1, "SYSTEM_CONFIG_SET_MESSAGE", 525, OverlayResponse.getOverlayString(overlay));
        // The body is encoded as gb2312, the charset the protocol's XML declares, so the title
        // arrives as written.
        assertEquals(true, send(set.getBytes("gb2312"), 525)[0]);

        OverlayDTO read = getOverlay();
        assertEquals(transparency, read.getTransparency());
        assertEquals("Porch", read.getTitleOverlay().getTitle());
    }

    @Test
    public void aPanelNotConnectedAnswersFailure() throws Exception {
        // After uninit the panel is not connected, so the callback's ok must be false; a null ok
        // would throw on unboxing rather than pass.
        camera.uninit();
        String get = PrivateProtocolUtil.generateAJNormalConfigString(-1, "SYSTEM_CONFIG_GET_MESSAGE", 505, "");
        assertFalse((Boolean) send(get.getBytes(), 505)[0]);
    }

    @Test
    public void aTripwireMessageWithoutAlarmActionsParsesWithTheirDefaults() {
        // The XML carries no alarm action, so both checks hold only if fromXml fills in the
        // defaults itself.
        VideoGate gate = new VideoGate().fromXml("<VideoGate Enable=\"1\"><TimeSpanCfg day0=\"1\" day1=\"1\" day2=\"1\" day3=\"1\" day4=\"1\" day5=\"1\" day6=\"1\"/></VideoGate>");
        assertEquals(0, gate.alarmAction.alarm_led);
        assertEquals("00:00:00", gate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[3].EndTime);
    }

    @Test
    public void aFourGStatusReadsBackWhatItWrote() {
        NetSDK_MobileNetStatus status = new NetSDK_MobileNetStatus();
        status.ICCID = "89860000000000000001";
        status.nSimStatus = NetSDK_MobileNetStatus.G4_SIM_AVILABLE;
        status.nSignalLevel = 42;
        status.addHead(false);
        NetSDK_MobileNetStatus read = (NetSDK_MobileNetStatus) new NetSDK_MobileNetStatus().fromXML(status.toXMLString());
        assertEquals("89860000000000000001", read.ICCID);
        assertEquals(NetSDK_MobileNetStatus.G4_SIM_AVILABLE, read.nSimStatus);
        assertEquals(42, read.nSignalLevel);
    }

    private OverlayDTO getOverlay() throws Exception {
        String get = PrivateProtocolUtil.generateAJNormalConfigString(-1, "SYSTEM_CONFIG_GET_MESSAGE", 505, "");
        Object[] answer = send(get.getBytes(), 505);
        assertEquals(true, answer[0]);
        // A data object of any other type than OverlayResponse fails here with a
        // ClassCastException.
        return ((OverlayResponse) answer[1]).getXMLTOPSEE().getMESSAGEBODY().getOverlay();
    }

    private Object[] send(byte[] xml, int msgCode) throws Exception {
        CompletableFuture<Object[]> answer = new CompletableFuture<>();
        PrivateProtocolUtil.p2PSendXml(camera, xml, msgCode, (ok, data) -> answer.complete(new Object[]{ok, data}));
        return await(answer);
    }

    /** The panel answers on the main thread: lets the main looper run until the answer is in. */
    private static <T> T await(CompletableFuture<T> answer) throws Exception {
        // Runs at most 1200 rounds of 50 ms, about 60 seconds, and idles the main looper each
        // round so a queued callback can run.
        for (int i = 0; i < 1200 && !answer.isDone(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A zero timeout means an answer still missing after the loop throws TimeoutException at
        // once instead of blocking.
        return answer.get(0, TimeUnit.SECONDS);
    }
}
