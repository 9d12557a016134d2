// Stand-in for the IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): a plain stand-in that lets the project's code run.
package com.aliyun.alink.linksdk.tmp.device.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.tmp.api.DeviceManager;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.alink.linksdk.tools.AError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's handle on one device (by iotId): init, then read and write its properties, call its
 * services and subscribe to what it pushes. Here it talks to the {@link SimulatedDevice} of that
 * iotId. The device is reached on a background thread; every answer (IPanelCallback) is handed
 * to the main thread, where the callers update their screens, show toasts and post handlers.
 */
public class PanelDevice {

    private final String iotId;
    private volatile boolean init;
    private final List<IPanelEventCallback> subscriptions = new CopyOnWriteArrayList<>();
    /** This panel's link: what is sent through one panel reaches the device in the order it was sent. */
    private final ExecutorService link = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), SimulatedDevice::linkThread);

    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    public String getIotId() {
        return iotId;
    }

    public boolean isInit() {
        return init;
    }

    /** Connects to the device; fails when no device has this iotId. */
    public void init(Context context, IPanelCallback callback) {
        link.execute(() -> {
            SimulatedDevice device = SimulatedDevice.find(iotId);
            if (device == null) {
                init = false;
                answer(callback, false, new AError(4201, "device not found: " + iotId));
                return;
            }
            DeviceManager.getInstance().rememberAccessToken(iotId);
            init = true;
            answer(callback, true, null);
        });
    }

    /** Disconnects: the subscriptions made through this panel end. */
    public void uninit() {
        init = false;
        SimulatedDevice device = SimulatedDevice.find(iotId);
        for (IPanelEventCallback subscription : subscriptions) {
            if (device != null) {
                device.unsubscribe(subscription);
            }
            DeviceManager.getInstance().removeSubscriber(iotId, subscription);
        }
        subscriptions.clear();
    }

    /** Answers {"code":200,"data":{"Identifier":{"value":...,"time":...},...}}. */
    public void getProperties(IPanelCallback callback) {
        call(callback, device -> device.readProperties());
    }

    /** params: {"iotId":"...","items":{"Identifier":value,...}}. */
    public void setProperties(String params, IPanelCallback callback) {
        call(callback, device -> device.writeProperties(params));
    }

    /** params: {"iotId":"...","identifier":"...","args":{...}}. */
    public void invokeService(String params, IPanelCallback callback) {
        call(callback, device -> device.callService(params));
    }

    /**
     * Subscribes to everything the device pushes: events, property reports and status changes.
     * The completion callback says whether the subscription was made.
     */
    public void subAllEvents(IPanelEventCallback eventCallback, IPanelCallback completion) {
        link.execute(() -> {
            SimulatedDevice device = SimulatedDevice.find(iotId);
            if (!init || device == null) {
                answer(completion, false, new AError(4201, "panel not initialised: " + iotId));
                return;
            }
            subscriptions.add(eventCallback);
            device.subscribe(eventCallback);
            DeviceManager.getInstance().addSubscriber(iotId, eventCallback);
            answer(completion, true, null);
        });
    }

    private interface DeviceCall {
        Object run(SimulatedDevice device);
    }

    private void call(IPanelCallback callback, DeviceCall deviceCall) {
        link.execute(() -> {
            SimulatedDevice device = SimulatedDevice.find(iotId);
            Object answer;
            if (!init) {
                answer = new AError(4201, "panel not initialised: " + iotId);
            } else if (device == null) {
                answer = new AError(4201, "device not found: " + iotId);
            } else {
                try {
                    answer = deviceCall.run(device);
                } catch (RuntimeException e) {
                    AError error = new AError(400, "bad request: " + e.getMessage());
                    error.setOriginResponseObject(e);
                    answer = error;
                }
            }
            answer(callback, !(answer instanceof AError), answer);
        });
    }

    /** Hands an answer to the main thread. */
    private static void answer(IPanelCallback callback, boolean success, Object data) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(success, data));
        }
    }
}
