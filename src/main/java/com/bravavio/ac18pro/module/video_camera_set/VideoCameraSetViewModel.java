/*
 * Queries and sets a camera's cloud-storage recording switch through the IoT API client. Each
 * method puts the device iotId into a parameter map; the setter also adds the switch state and the
 * excluded events. It then builds an HTTPS request with iotAuth and API version 1.0.0 and sends it
 * asynchronously. Results come back only through the public LiveData fields, so screens must
 * observe them before calling. The query feeds the success or the failure field, and the setter
 * feeds one boolean. Only response code 200 counts as success.
 */
package com.bravavio.ac18pro.module.video_camera_set;

import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.video_camera_set.bean.CloudSwitchResponse;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description: 视频云存的数据模型
 */

public class VideoCameraSetViewModel extends BaseViewModel {
    public static final String TAG = VideoCameraSetViewModel.class.getSimpleName();

    /**
     * 查询摄像机设备云存储开关
     */
    public MutableLiveData<CloudSwitchResponse> queryCloudStorageSwitchSuccess =
            new MutableLiveData<>();
    /**
     * Carries a message made of a fixed prefix plus either the exception message or the server's
     * localized message.
     */
    public MutableLiveData<String> queryCloudStorageSwitchFailed = new MutableLiveData<>();

    /**
     * 设置摄像机设备云存储开关
     */
    public MutableLiveData<Boolean> setCloudStorageSwitchState = new MutableLiveData<>();

    /**
     * 查询设备云存储开关
     *
     * @param iotId 设备iotId
     */
    public void queryCloudStorageSwitch(final String iotId) {
        Log.i(TAG, "queryCloudStorageSwitch called iotId:" + iotId);
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/record/switch/get")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        // A client is taken from a new factory on every call, and nothing is kept between
        // requests.
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Log.w(TAG, "queryCloudStorageSwitch onFailure e: " + e.getMessage());
                // postValue can be called from any thread, so this callback does not need to run
                // on the main thread; observers still receive the value on the main thread.
                queryCloudStorageSwitchFailed.postValue("云存查询失败：" + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                // Any code other than 200, even another 2xx code, goes to the failure field with
                // the server's localized message.
                if (200 == code) {
                    CloudSwitchResponse cloudSwitchResponse;
                    String data = ioTResponse.getData().toString();
                    LogUtils.dTag(TAG, "dataJson:" + data);
                    Gson gson = new Gson();
                    // The data object is turned into its string form and parsed with Gson. If the
                    // switchOn key is missing, the field stays null and the getter returns null.
                    cloudSwitchResponse = gson.fromJson(data, CloudSwitchResponse.class);
                    queryCloudStorageSwitchSuccess.postValue(cloudSwitchResponse);
                } else {
                    queryCloudStorageSwitchFailed.postValue("云存查询失败：" +
                            ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * 设置设备云存储开关
     *
     * @param iotId        设备iotId
     * @param cloudSwitch  云存状态 true：打开，false：关闭
     * @param excludeEvent 禁用的事件
     */
    public void setCloudStorageSwitch(final String iotId, boolean cloudSwitch, ArrayList<String> excludeEvent) {
        Log.i(TAG, "setCloudStorageSwitch called iotId:" + iotId);
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("switchOn", cloudSwitch);
        // The excluded event list is put into the map as given, with no copy or check here.
        params.put("excludeEventList", excludeEvent);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/record/switch/set")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Log.w(TAG, "setCloudStorageSwitch onFailure e: " + e.getMessage());
                // Transport failures and non-200 codes both post false, so observers cannot tell
                // them apart or read a reason.
                setCloudStorageSwitchState.postValue(false);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (200 == code) {
                    setCloudStorageSwitchState.postValue(true);
                } else {
                    setCloudStorageSwitchState.postValue(false);
                }
            }
        });
    }
}
