/*
 * Unbinds a device from the current account through the IoT API client and reports the result only
 * through two LiveData strings. The activity observes these strings. Each call builds an HTTPS
 * request to the unbind path, and both callback paths post a ready-made message for display.
 */
package com.bravavio.ac18pro.module.video_recorder_set;

import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

import java.util.Map;

public class VideoRecorderSetViewModel extends BaseViewModel {
    public static final String TAG = VideoRecorderSetViewModel.class.getSimpleName();
    /**
     * postValue is used so the network callbacks can publish from any thread; the observer
     * receives the text to toast as it is.
     */
    public MutableLiveData<String> unBindDeviceSuccess = new MutableLiveData();
    public MutableLiveData<String> unBindDeviceFailed = new MutableLiveData();

    /**
     * 解绑设备
     *
     * @param iotId 设备ID
     */
    public void unBindDevice(String iotId) {
        LogUtils.w(TAG,"UnBindDevice1 called + iotId:"+iotId);

        // Besides the iotId, the request sets the unbindSubdevice flag to true.
        Map<String, Object> queryParams = new ArrayMap<String, Object>();
        queryParams.put("iotId", iotId);
        queryParams.put("unbindSubdevice",true);

        //首先构建IoTRequest
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)  //请求协议
                .setPath("/uc/unbindAccountAndDev")  //请求的API路径
                .setApiVersion("1.0.2")  //请求的API版本号
                .setAuthType("iotAuth") //认证类型
                .setParams(queryParams)  //请求参数
                .build();
        // A fresh client is obtained on every call; nothing is kept between requests.
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        //发送请求
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.e("UnBindDevice onFailure e: "+e.getMessage());
                // Network or transport errors land here, and the exception message is appended to
                // the failure text.
                unBindDeviceFailed.postValue("解绑设备失败：" + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                //发送请求后返回
                int code = ioTResponse.getCode();
                // Only code 200 counts as success; any other code, such as 401, posts a failure
                // carrying the server's localized message.
                if (code == 200) {
                    //调用成功
                    Object data = ioTResponse.getData();
                    LogUtils.d("onResponse:解绑设备成功：" + data);
                    unBindDeviceSuccess.postValue("解绑设备成功！");
                } else {
                    //调用失败
                    LogUtils.d("request failed. code; " + code + ", message: " + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                    // The localized message may be null, in which case the text ends in "null".
                    unBindDeviceFailed.postValue("解绑设备失败：" + ioTResponse.getLocalizedMsg());
                }
            }
        });
    }
}
