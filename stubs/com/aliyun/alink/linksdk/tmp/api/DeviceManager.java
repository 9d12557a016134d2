// Stand-in for the IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): a plain stand-in that lets the project's code run.
package com.aliyun.alink.linksdk.tmp.api;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's registry of connected devices: the access tokens the panels got at init and the
 * subscribers of each device's pushes (subAllEvents). clearAccessTokenCache forgets the tokens,
 * so panels must init again.
 */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, List<IPanelEventCallback>> subscribers = new ConcurrentHashMap<>();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public void clearAccessTokenCache() {
        accessTokens.clear();
    }

    /** Whether a panel of this device has connected since the cache was last cleared. */
    public boolean hasAccessToken(String iotId) {
        return accessTokens.contains(iotId);
    }

    public void rememberAccessToken(String iotId) {
        accessTokens.add(iotId);
    }

    public void addSubscriber(String iotId, IPanelEventCallback callback) {
        subscribers.computeIfAbsent(iotId, id -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public void removeSubscriber(String iotId, IPanelEventCallback callback) {
        List<IPanelEventCallback> list = subscribers.get(iotId);
        if (list != null) {
            list.remove(callback);
        }
    }

    /** How many subscribers listen to the device's pushes. */
    public int getSubscriberCount(String iotId) {
        List<IPanelEventCallback> list = subscribers.get(iotId);
        return list == null ? 0 : list.size();
    }
}
