// Stand-in for the IoT cloud API client SDK (com.aliyun.iot.aep.sdk.apiclient): a plain stand-in that lets the project's code run.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

/** Sends a request to the cloud; the answer comes later through the callback. */
public interface IoTAPIClient {
    void send(IoTRequest request, IoTCallback callback);
}
