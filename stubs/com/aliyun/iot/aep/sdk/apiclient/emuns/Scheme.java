// Stand-in for the IoT cloud API client SDK (com.aliyun.iot.aep.sdk.apiclient): a plain stand-in that lets the project's code run.
package com.aliyun.iot.aep.sdk.apiclient.emuns;

/** Transport scheme of a cloud API request. The in-process cloud answers both alike. */
public enum Scheme {
    HTTP,
    HTTPS
}
