// Stand-in for the IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): a plain stand-in that lets the project's code run.
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

/**
 * A message a device pushed: its iotId, the topic (ending in "events", "properties" or "status")
 * and the payload as JSON text.
 */
public interface IPanelEventCallback {
    void onNotify(String iotId, String topic, Object data);
}
