/*
 * Wraps two HTTPS calls of the IoT API client for device notice settings and reports results
 * through LiveData fields that the activity observes. getDeviceNoticeList fetches the list for one
 * iotId and posts it to the success field, or posts a message to the failed field. setDeviceNotice
 * writes one event's enabled flag and posts only failures. Callbacks use postValue, so values
 * reach observers on the main thread whichever thread the client calls back on.
 */
package com.bravavio.ac18pro.module.message_push_set;

import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.message_push_set.bean.NoticeSetBean;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

public class MessagePushSetViewModel extends BaseViewModel {
    private static final String TAG = MessagePushSetViewModel.class.getSimpleName();
    /**
     * Receives each fetched list. Every call of getDeviceNoticeList posts its own value, with each
     * item stamped with the iotId it was requested for.
     */
    public MutableLiveData<ArrayList<NoticeSetBean>> getNoticeSetBeanSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getNoticeSetBeanFailed = new MutableLiveData<>();
    /**
     * Posted only when a write fails; a successful write posts nothing.
     */
    public MutableLiveData<String> setDeviceNoticeFailed = new MutableLiveData<>();

    /**
     * url: /message/center/device/notice/list
     */
    public void getDeviceNoticeList(String iotId) {
        Log.i(TAG, "getDeviceNoticeList called");
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        // The request uses API version 1.0.6 with iotAuth, and its parameter map carries only the
        // iotId.
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/message/center/device/notice/list")
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Log.w(TAG, ioTRequest.getPath() + " onFail: " + e.getMessage());
                // Concatenating with an empty string turns a null message into the text "null"
                // rather than posting null.
                getNoticeSetBeanFailed.postValue("" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Log.d(TAG, "onResponse: 获取推送消息 code：" + ioTResponse.getCode());
                int code = ioTResponse.getCode();
                // Only code 200 is parsed; any other code posts the response's localized message
                // as a failure.
                if (200 == code) {
                    Gson gson = new Gson();
                    // The data's toString output is parsed by Gson as a JSON array of
                    // NoticeSetBean.
                    ArrayList<NoticeSetBean> noticeSetBeans = gson.fromJson(ioTResponse.getData().toString(), new TypeToken<ArrayList<NoticeSetBean>>() {
                    }.getType());
                    Log.d(TAG, "onResponse: 获取推送消息：" + noticeSetBeans);
                    // Gson can return null for empty input, so the stamping loop is guarded. A
                    // null list is still posted, and the activity treats it like an empty one.
                    if (null != noticeSetBeans) {
                        for (int i = 0; i < noticeSetBeans.size(); i++) {
                            // Each item is stamped with the requested iotId, which the activity
                            // uses to label the channel rows and to route writes.
                            noticeSetBeans.get(i).setIotId(iotId);
                        }
                    }
                    getNoticeSetBeanSuccess.postValue(noticeSetBeans);
                } else {
                    getNoticeSetBeanFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * url: /message/center/device/notice/set
     */
    public void setDeviceNotice(String iotId, String eventId, boolean enable) {
        Log.d(TAG, "setDeviceNotice called,iotId:" + iotId + ",eventId:" + eventId + ",enable:" + enable);
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("eventId", eventId);
        // The flag is sent as a boolean under noticeEnabled, next to the device id and event id.
        params.put("noticeEnabled", enable);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/message/center/device/notice/set")
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Log.w(TAG, ioTRequest.getPath() + " onFail: " + e.getMessage());
                setDeviceNoticeFailed.postValue("" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Log.d(TAG, "onResponse: 设置推送消息 code：" + ioTResponse.getCode());
                // Any code other than 200 is reported with the localized message, while a 200
                // response posts nothing.
                if (200 != ioTResponse.getCode()) {
                    setDeviceNoticeFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }
}
