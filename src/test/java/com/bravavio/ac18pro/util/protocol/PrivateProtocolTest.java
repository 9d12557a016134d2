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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Device settings over the private protocol (MSG_EXCHANGE) to the cloud stand-in's camera. */
@RunWith(RobolectricTestRunner.class)
public class PrivateProtocolTest {
    private PanelDevice camera;

    @Before
    public void connect() throws Exception {
        StandInCloud.reset();
        camera = new PanelDevice(StandInCloud.boundIotIds().get(0));
        CompletableFuture<Boolean> init = new CompletableFuture<>();
        // The init callback's result completes the future.
        camera.init(RuntimeEnvironment.getApplication(), (ok, error) -> init.complete(ok));
        assertTrue(await(init));
    }

    @Test
    public void aSetOverlayReadsBackChanged() throws Exception {
        OverlayDTO overlay = getOverlay();
        // Picks a value other than the current one (1 if it is 2, else 2), so the read-back proves
        // a change.
        int transparency = overlay.getTransparency() == 2 ? 1 : 2;
        assertNotEquals("Porch", overlay.getTitleOverlay().getTitle());
        overlay.setTransparency(transparency);
        overlay.getTitleOverlay().setTitle("Porch");

        String set = PrivateProtocolUtil.generateAJNormalConfigString(-1, "SYSTEM_CONFIG_SET_MESSAGE", 525, OverlayResponse.getOverlayString(overlay));
        // The set body goes out as gb2312 bytes.
        assertEquals(true, send(set.getBytes("gb2312"), 525)[0]);

        OverlayDTO read = getOverlay();
        assertEquals(transparency, read.getTransparency());
        assertEquals("Porch", read.getTitleOverlay().getTitle());
    }

    @Test
    public void aPanelNotConnectedAnswersFailure() throws Exception {
        // Uninit comes before the send, so the panel is not connected.
        camera.uninit();
        String get = PrivateProtocolUtil.generateAJNormalConfigString(-1, "SYSTEM_CONFIG_GET_MESSAGE", 505, "");
        assertFalse((Boolean) send(get.getBytes(), 505)[0]);
    }

    private OverlayDTO getOverlay() throws Exception {
        String get = PrivateProtocolUtil.generateAJNormalConfigString(-1, "SYSTEM_CONFIG_GET_MESSAGE", 505, "");
        Object[] answer = send(get.getBytes(), 505);
        assertEquals(true, answer[0]);
        return ((OverlayResponse) answer[1]).getXMLTOPSEE().getMESSAGEBODY().getOverlay();
    }

    private Object[] send(byte[] xml, int msgCode) throws Exception {
        CompletableFuture<Object[]> answer = new CompletableFuture<>();
        // The callback's ok and data are packed as {ok, data}.
        PrivateProtocolUtil.p2PSendXml(camera, xml, msgCode, (ok, data) -> answer.complete(new Object[]{ok, data}));
        return await(answer);
    }

    /** The panel answers on the main thread: lets the main looper run until the answer is in. */
    private static <T> T await(CompletableFuture<T> answer) throws Exception {
        // At most 1200 rounds of 50 ms. get(0) then throws TimeoutException if no answer came.
        for (int i = 0; i < 1200 && !answer.isDone(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get(0, TimeUnit.SECONDS);
    }
}
