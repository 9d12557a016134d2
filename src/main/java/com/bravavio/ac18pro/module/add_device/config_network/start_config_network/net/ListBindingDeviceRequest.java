/*
 * Fetches every device bound to the current account from the IoT cloud, one page of up to 100
 * entries at a time, optionally filtered to sub-devices or normal devices. request resets the page
 * counter and creates an empty accumulator list, then calls requestInternal. requestInternal sends
 * one page, appends its devices and, when the page is non-empty, calls itself on a new thread for
 * the next page. An empty page, a non-200 code or a transport error ends the chain through
 * smartPostSuccess or smartPostFail, which post to the main thread when the callback asks for it.
 * The page counter is a field shared by every call on the same instance.
 */
package com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListBindingDeviceRequest {
    private static final String TAG = "ListBindingDeviceRequest";

    /**
     * This value, like any value other than the two below, adds no isSubDevice parameter, so both
     * kinds of device come back.
     */
    public final static int TOTAL_DEVICE = 0;

    /** 仅子设备 */
    public final static int SUB_DEVICE_ONLY = 1;

    /** 仅普通设备 */
    public final static int NORMAL_DEVICE_ONLY = 2;

    /**
     * Each implementation picks its delivery thread through isPointToMainThread, which is checked
     * again on every success or failure delivery.
     */
    public interface Callback {
        /**
         * 请求成功
         * @param deviceList 设备列表
         */
        void onSuccess(List<AliDeviceInfo> deviceList);

        /**
         * 请求失败
         * @param code 错误码
         * @param message 错误信息
         */
        void onFailed(int code, String message);

        /**
         * 回调是否指向主线程
         */
        boolean isPointToMainThread();
    }

    /**
     * Gson target for the response body: "total" maps to total and the "data" array to deviceList,
     * and only deviceList is read here.
     */
    private static class DeviceListResp {
        @SerializedName("total")
        private int total;

        @SerializedName("data")
        private List<AliDeviceInfo> deviceList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<AliDeviceInfo> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<AliDeviceInfo> deviceList) {
            this.deviceList = deviceList;
        }

    }

    /**
     * 1-based number of the next page to fetch; request sets it back to 1 and each requestInternal
     * call advances it before sending.
     */
    private int mPageNum = 1;

    /**
     * Sends one page and recurses while pages keep coming back non-empty; for example, if pages 1,
     * 2 and 3 return 100, 100 and 30 entries and page 4 is empty, onSuccess receives all 230.
     */
    public void requestInternal(int filterType, final ArrayList<AliDeviceInfo> deviceList, final Callback callback) {
        Log.d(TAG, "mPageNum:" + mPageNum);
        Map<String,Object> params = new ArrayMap<>();
        params.put("pageNo",mPageNum);
        params.put("pageSize",100);

        switch (filterType) {
            case SUB_DEVICE_ONLY:
                params.put("isSubDevice", true);
                break;
            case NORMAL_DEVICE_ONLY:
                params.put("isSubDevice", false);
                break;
        }

        // Advanced before the send, so the recursive call made from the response handler asks for
        // the following page.
        mPageNum++;

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/uc/listBindingByAccount")
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                Log.e(TAG, "onFailure error: " + e.getMessage());
                // Transport errors report code -1 with the exception message, and devices gathered
                // from earlier pages are not passed on.
                smartPostFail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                Log.d(TAG, "code: " + response.getCode() + ", data: " + response.getData());

                int code = response.getCode();
                // Any code other than 200 ends the chain and passes the server's code and message
                // to the caller.
                if (200 != code) {
                    Log.w(TAG, "request failed. code; " + code + ", message: " + response.getMessage() + ", localizedMsg: " + response.getLocalizedMsg());
                    smartPostFail(callback, code, response.getMessage());
                    return;
                }

                Object data = response.getData();
                if (null == data) {
                    Log.w(TAG, "request failed. data is null;");
                    smartPostFail(callback, -1, "data is null");
                    return;
                }

                Log.d(TAG, "onResponse:设备列表返回成功：" + data.toString());
                Gson gson = new GsonBuilder().serializeNulls().create();
                // The response data is turned back into its JSON text with toString and parsed
                // into DeviceListResp.
                DeviceListResp deviceListResp = gson.fromJson(data.toString(), DeviceListResp.class);

                // Paging stops only on a missing or empty data array, not on a short page, so one
                // extra request always follows the last page that had devices.
                if (deviceListResp.getDeviceList() != null && deviceListResp.getDeviceList().size() > 0) {
                    deviceList.addAll(deviceListResp.getDeviceList());
                    // The next page is requested from a fresh thread rather than from inside this
                    // callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            requestInternal(filterType, deviceList, callback);
                        }
                    }).start();
                } else {
                    smartPostSuccess(callback, deviceList);
                }
            }
        });
    }
    /**
     * 请求设备列表
     * @param filterType 过滤类型
     * @param callback 回调
     */
    public void request(final int filterType, final Callback callback) {
        final ArrayList<AliDeviceInfo> deviceList = new ArrayList<>();
        // Starting again from page 1 lets a reused instance fetch the full list; the new list is
        // the accumulator shared by every page of this chain.
        mPageNum = 1;
        requestInternal(filterType, deviceList, callback);
    }

    /**
     * Posts the result to the main looper when the callback asks for the main thread; otherwise it
     * calls back on the current network or paging thread.
     */
    private void smartPostSuccess(final Callback callback, final List<AliDeviceInfo> deviceList){
        if (callback.isPointToMainThread()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceList);
                }
            });
        } else {
            callback.onSuccess(deviceList);
        }
    }

    /**
     * Makes the same thread choice as smartPostSuccess, for errors.
     */
    private void smartPostFail(final Callback callback, final int code, final String errorMsg){
        if (callback.isPointToMainThread()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(code, errorMsg);
                }
            });
        } else {
            callback.onFailed(code, errorMsg);
        }
    }

}
