// Stand-in for the IoT cloud API client SDK (com.aliyun.iot.aep.sdk.apiclient): a plain stand-in that lets the project's code run.
package com.aliyun.iot.aep.sdk.apiclient;

/**
 * Hands out the client of the in-process stand-in cloud (see StandInCloud). Every client talks to
 * the same account state, so what one screen changes the next request sees.
 */
public class IoTAPIClientFactory {

    public IoTAPIClient getClient() {
        return StandInCloud.get();
    }
}
