// Stand-in for the IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): a plain stand-in that lets the project's code run.
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

/**
 * Answer of a panel call. On success data is the device's JSON answer as text
 * ({"code":200,"data":...}); on failure it is an AError.
 */
public interface IPanelCallback {
    void onComplete(boolean success, Object data);
}
