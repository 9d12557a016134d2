/*
 * Wraps the two cloud API calls this screen needs, a device bind and a nickname change, each sent
 * over HTTPS with iotAuth through an IoTAPIClient. Outcomes are published on MutableLiveData
 * fields with postValue, so the SDK callbacks can report from any thread and observers receive
 * them on the main thread. A successful bind does not end the flow: it passes the returned data as
 * the iotId to renameDeviceNickName, so the rename LiveData reports the final result of a bind
 * too.
 */
package com.bravavio.ac18pro.module.bind_device;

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

public class BindDeviceViewModel extends BaseViewModel {

    public static final String TAG = BindDeviceViewModel.class.getSimpleName();

    /**
     * Posted on bindDeviceFailedMsg when the request fails before any response; it is not 200 and
     * matches none of the codes the activity names, so it is shown in the generic "[-2]" form.
     */
    public static final int BIND_FAILED = -2;

    /**
     * The bind channels carry a toast text on success and a bare response code on failure; the
     * rename channels carry text for both.
     */
    public MutableLiveData<String> bindDeviceSuccess;
    public MutableLiveData<Integer> bindDeviceFailedMsg;
    public MutableLiveData<String> renameDeviceSuccess;
    public MutableLiveData<String> renameDeviceFailedMsg;

    public MutableLiveData<String> bindRenameDeviceSuccess;
    public MutableLiveData<String> bindRenameDeviceFailedMsg;


    public BindDeviceViewModel() {
        bindDeviceSuccess = new MutableLiveData<>();
        bindDeviceFailedMsg = new MutableLiveData<>();
        renameDeviceSuccess = new MutableLiveData<>();
        renameDeviceFailedMsg = new MutableLiveData<>();
        bindRenameDeviceSuccess = new MutableLiveData<>();
        bindRenameDeviceFailedMsg = new MutableLiveData<>();
    }

    /**
     * 绑定设备接口
     */
    public void bindDevice(String productKey, String deviceName, String mGId, String bindDeviceName) {

        // The bind request carries only productKey and deviceName; the nickname is applied
        // afterwards by a separate request.
        Map<String, Object> params = new ArrayMap<>();
        params.put("productKey", productKey);
        params.put("deviceName", deviceName);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/awss/time/window/user/bind")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        /**
         * send request
         */
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "bindDevice onFailure e: " + e.getMessage());
                // The exception is only logged; observers get the fixed BIND_FAILED code, not its
                // message.
                bindDeviceFailedMsg.postValue(BIND_FAILED);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int bindErrorCode = ioTResponse.getCode();
                if (bindErrorCode == 200) {
                    Object data = ioTResponse.getData();
                    // The string form of the response data is used as the iotId for the rename
                    // that follows, so the nickname is set only after the bind has succeeded.
                    String dataStr = data.toString();
                    LogUtils.dTag(TAG, "绑定设备成功：" + dataStr);
                    bindDeviceSuccess.postValue("设备绑定成功！");
                    renameDeviceNickName(dataStr, bindDeviceName);
                } else {
                    LogUtils.dTag(TAG, "request failed. code; " + bindErrorCode + ", message: " + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                    // The raw response code goes to the activity, which maps it to a message in
                    // getFailedMsg.
                    bindDeviceFailedMsg.postValue(bindErrorCode);
                }
            }
        });
    }

    /**
     * 设置设备的备注名接口
     */
    public void renameDeviceNickName(String iotId, String nickName) {
        LogUtils.dTag(TAG, "ChangeDeviceName called iotId:" + iotId);

        // Used both directly for rename-only and as the second step of bindDevice; a null iotId is
        // sent as-is.
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("nickName", nickName);

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/uc/setDeviceNickName")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        /**
         * send request
         */
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "renameDeviceNickName onFailure e: " + e.getMessage());
                // Failure text is a fixed prefix plus the exception message.
                renameDeviceFailedMsg.postValue("设备重命名失败：" + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (code == 200) {
                    Object data = ioTResponse.getData();
                    LogUtils.dTag(TAG, "修改设备名称成功：" + data);
                    renameDeviceSuccess.postValue("修改设备名称成功！");
                } else {
                    LogUtils.dTag(TAG, "request failed. code; " + code + ", message: " + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                    // A non-200 response reports the server's localized message, which the
                    // activity shows as a toast.
                    renameDeviceFailedMsg.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

}
