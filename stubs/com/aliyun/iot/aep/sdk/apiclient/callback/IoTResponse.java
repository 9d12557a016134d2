// Stand-in for the IoT cloud API client SDK (com.aliyun.iot.aep.sdk.apiclient): a plain stand-in that lets the project's code run.
package com.aliyun.iot.aep.sdk.apiclient.callback;

/**
 * What the cloud answered: a code (200 on success), a message, and the data, which is a JSON text
 * (callers parse data.toString()) or a plain value such as a String.
 */
public interface IoTResponse {
    int getCode();

    String getMessage();

    String getLocalizedMsg();

    Object getData();
}
