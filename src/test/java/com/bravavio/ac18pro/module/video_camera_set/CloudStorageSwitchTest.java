/*
 * Drives two view models directly, without screens, against a reset StandInCloud: one sets the
 * cloud recording switch of the first bound device, and the other searches that device's cloud
 * recordings. Both post their results as LiveData, so await alternates real sleeps with
 * main-looper idling until a value arrives.
 */
package com.bravavio.ac18pro.module.video_camera_set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.aliyun.alink.linksdk.tmp.device.panel.SimulatedDevice;
import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.CloudPlaybackViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** Cloud recording is a paid service: its switch only turns on for a device whose plan was bought; what it recorded is listed. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageSwitchTest {

    @Before
    public void freshAccount() {
        // Resetting first means the first device's plan starts out not bought, as the first assert
        // in the switch test expects.
        StandInCloud.reset();
    }

    @Test
    public void theSwitchTurnsOnOnlyOnceThePlanIsBought() throws Exception {
        String camera = StandInCloud.boundIotIds().get(0);
        VideoCameraSetViewModel viewModel = new VideoCameraSetViewModel();
        // The same view model is reused for both calls. setSwitch clears the LiveData first, so
        // the second await cannot return the earlier false at once.
        assertEquals(false, setSwitch(viewModel, camera));

        StandInCloud.setCloudStoragePurchased(camera, true);
        assertEquals(true, setSwitch(viewModel, camera));
    }

    @Test
    public void recordingsOfMoreThanOnePageAreListed() throws Exception {
        String camera = StandInCloud.boundIotIds().get(0);
        StandInCloud.setCloudStoragePurchased(camera, true);
        // Two alarm events are fired inside the searched window, which runs an hour either side of
        // now in epoch seconds.
        SimulatedDevice.fireEvent(camera, "AlarmEvent", Map.of("AlarmType", 2));
        SimulatedDevice.fireEvent(camera, "AlarmEvent", Map.of("AlarmType", 2));
        CloudPlaybackViewModel viewModel = new CloudPlaybackViewModel();
        int now = (int) (System.currentTimeMillis() / 1000);
        viewModel.searchCloudRecordListByTime(camera, now - 3600, now + 3600, 0, 1);
        // The listed result must hold exactly one recording, although two events were fired.
        assertEquals(1, await(viewModel.getRecordListSuccess).getData().getRecordList().size());
    }

    private static Boolean setSwitch(VideoCameraSetViewModel viewModel, String iotId) throws InterruptedException {
        // Cleared to null, so that await waits for this call's answer instead of a value left from
        // before.
        viewModel.setCloudStorageSwitchState.setValue(null);
        viewModel.setCloudStorageSwitch(iotId, true, new ArrayList<>());
        return await(viewModel.setCloudStorageSwitchState);
    }

    /** Lets the main looper (and the cloud's thread) run until the value is posted, or a minute passes. */
    private static <T> T await(LiveData<T> value) throws InterruptedException {
        // Runs at most 600 rounds of 100 ms, about a minute. If nothing is posted it returns null,
        // and the callers' assertEquals then fails.
        for (int round = 0; round < 600 && value.getValue() == null; round++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return value.getValue();
    }
}
