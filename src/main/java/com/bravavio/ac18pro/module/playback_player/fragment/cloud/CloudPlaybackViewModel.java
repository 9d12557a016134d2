/*
 * Queries a cloud video service through the IoT API client for three things: recordings in a time
 * window, the recording calendar for a month, and alarm events in a time range. Each public method
 * builds a parameter map and sends an HTTPS request asynchronously. When the response code is 200,
 * it parses the JSON data with Gson, maps it into app beans and posts the result to that request's
 * success LiveData. Otherwise it posts an error message to the matching failure LiveData. The
 * methods share no state except these LiveData fields, so calls are independent and their results
 * may arrive in any order.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud;

import android.util.Log;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean.CloudAlarmResponse;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean.CloudRecDateResponse;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean.CloudRecResponse;
import com.bravavio.ac18pro.util.date.TimeChangeAround;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Each request has one success and one failure LiveData, and values are set with postValue so they
 * can be posted from whatever thread the client calls back on. Observers must watch both fields of
 * a pair to see every outcome.
 */
public class CloudPlaybackViewModel extends BaseViewModel {
    public static final String TAG = CloudPlaybackViewModel.class.getSimpleName();
    /**
     * Fed by searchCloudRecordListByTime. On success it always carries a non-null, sorted,
     * possibly empty record list.
     */
    public MutableLiveData<PlayBackRecord> getRecordListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getRecordListFailed = new MutableLiveData<>();

    public MutableLiveData<AlarmRspData> getAlarmEventListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getAlarmEventListFailed = new MutableLiveData<>();

    /**
     * Despite its name, this pair is fed by loadCloudRecDate and carries the month calendar of
     * recordings.
     */
    public MutableLiveData<CloudRecDateResponse> getAlarmDateListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getAlarmDateListFailed = new MutableLiveData<>();


    /**
     * 根据时间搜索云录像
     */
    public void searchCloudRecordListByTime(String iotId, int beginTime, int endTime, int pageNo, int pageSize) {
        // The keys are the field names expected by the record query API, and values are passed
        // through without validation.
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("streamType", 0);
        // The window start is moved 1800 seconds earlier, so a recording that began shortly before
        // the requested start is also returned. For example, beginTime 36000 is sent as 34200,
        // while the log below still shows the unshifted value.
        params.put("beginTime", beginTime - 1800);
        params.put("endTime", endTime);
        params.put("pageStart", pageNo);
        params.put("pageSize", pageSize);
        params.put("needSnapshot", true);

        Log.d(TAG, "searchCloudRecordListByTime beginTime:" + beginTime + " endTime:" + endTime);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/record/query")
                .setApiVersion("2.1.3")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        // A client is obtained from the factory on every call, and the request and callback are
        // handed to it.
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.eTag(TAG, "searchCloudRecordListByTime onFailure:" + e.getLocalizedMessage());
                // A transport failure posts the exception's localized message, which may be null,
                // so failure observers should handle a null string.
                getRecordListFailed.postValue(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                Log.d(TAG, "searchCloudRecordListByTime() onResponse. code: " + response.getCode() + ", data: " + response.getData());
                int code = response.getCode();
                // Only code 200 counts as success. Every other code goes to the failure LiveData
                // with the server's localized message.
                if (200 == code) {
                    PlayBackRecord playBackRecord = new PlayBackRecord();
                    PlayBackRecord.DataDTO playRecordData = new PlayBackRecord.DataDTO();
                    List<PlayBackRecord.DataDTO.RecordListDTO> recordList = new ArrayList<>();
                    Object data = response.getData();
                    // A null data field skips parsing but still reaches the sort and post below,
                    // so the UI gets an empty success rather than a failure.
                    if (data != null) {
                        String content = data.toString();//这里是json
                        LogUtils.dTag(TAG, "content:" + content);
                        Gson gson = new Gson();
                        CloudRecResponse cloudRecResponse = gson.fromJson(content, CloudRecResponse.class);
                        LogUtils.dTag(TAG, "cloudRecResponse:" + cloudRecResponse);

                        // A 200 response whose JSON has no recordFileList, or JSON that parses to
                        // null, is treated as an empty list, so an empty success is still
                        // posted.
                        List<CloudRecResponse.RecordFileListDTO> recordFileList = cloudRecResponse != null && cloudRecResponse.getRecordFileList() != null
                                ? cloudRecResponse.getRecordFileList() : new ArrayList<CloudRecResponse.RecordFileListDTO>();
                        for (int i = 0; i < recordFileList.size(); i++) {
                            CloudRecResponse.RecordFileListDTO recordFileListDTO = recordFileList.get(i);
                            PlayBackRecord.DataDTO.RecordListDTO tempData = new PlayBackRecord.DataDTO.RecordListDTO();
                            // The service's time strings are converted to seconds and narrowed to
                            // int by the cast, so begin and end times share the int seconds scale
                            // used by the sort below.
                            tempData.setBeginTime((int) (TimeChangeAround.timeToSecond(recordFileListDTO.getBeginTime())));
                            tempData.setEndTime((int) (TimeChangeAround.timeToSecond(recordFileListDTO.getEndTime())));
                            tempData.setFileName(recordFileListDTO.getFileName());
                            tempData.setSize(recordFileListDTO.getFileSize());
                            tempData.setType(recordFileListDTO.getRecordType());
                            recordList.add(tempData);
                        }
                    }
                    // Sorts records by ascending begin time, because the server's order is not
                    // relied on. For example, begin times 250 and 100 compare as 150, so the
                    // record at 100 is placed first.
                    Collections.sort(recordList, new Comparator<PlayBackRecord.DataDTO.RecordListDTO>() {
                        @Override
                        public int compare(PlayBackRecord.DataDTO.RecordListDTO o1, PlayBackRecord.DataDTO.RecordListDTO o2) {
                            return o1.getBeginTime() - o2.getBeginTime();
                        }
                    });
                    playRecordData.setRecordList(recordList);
                    playBackRecord.setData(playRecordData);
                    // The DTO wrapper is always filled before posting, so observers can read
                    // getData().getRecordList() without a null check on a success.
                    getRecordListSuccess.postValue(playBackRecord);
                } else {
                    String message = response.getMessage();
                    String localizedMsg = response.getLocalizedMsg();
                    Log.d(TAG, "searchCloudRecordListByTime() code: " + response.getCode() + ", message: "
                            + message + ", localizedMsg: " + localizedMsg + ", data: " + response.getData());
                    // The localized message from the response is posted and may be null if the
                    // service omits it.
                    getRecordListFailed.postValue(localizedMsg);
                }
            }
        });
    }


    //查询云录像日历
    public void loadCloudRecDate(String iotId, String month) {
        // Asks for the days of a month that have recordings. The month string is sent exactly as
        // the caller formats it.
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("month", month);
        params.put("timeZone", 8);

        Log.d(TAG, "month:" + month + " iotId:" + iotId);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/monthrecord/query")
                .setApiVersion("2.0.1")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.eTag(TAG, "loadCloudRecDate onFailure:" + e.getLocalizedMessage());
                // Network or client errors go to the date failure LiveData with the exception's
                // localized message.
                getAlarmDateListFailed.postValue(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                Log.d(TAG, "searchCloudRecDate() onResponse. code: " + response.getCode() + ", data: " + response.getData());
                int code = response.getCode();
                if (200 == code) {
                    Object data = response.getData();
                    if (data != null) {
                        String content = data.toString();
                        LogUtils.dTag(TAG, "content:" + content);
                        Gson gson = new Gson();
                        // Gson returns null when the content is empty, so the success LiveData can
                        // receive null in that case.
                        CloudRecDateResponse cloudRecDateResponse = gson.fromJson(content, CloudRecDateResponse.class);
                        LogUtils.dTag(TAG, "cloudRecDateResponse:" + cloudRecDateResponse);
                        // The parsed response is posted unchanged. Unlike the record query, no
                        // mapping or sorting happens here.
                        getAlarmDateListSuccess.postValue(cloudRecDateResponse);
                    } else {
                        // With code 200 but no data, only a short toast is shown and nothing is
                        // posted to either LiveData, so observers get no callback for this
                        // request.
                        Toast.makeText(AppUtils.getApp(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String message = response.getMessage();
                    String localizedMsg = response.getLocalizedMsg();
                    Log.d(TAG, "searchCloudRecDate() code: " + response.getCode() + ", message: "
                            + message + ", localizedMsg: " + localizedMsg + ", data: " + response.getData());
                    // A non-200 code posts the response's localized message, which the caller
                    // shows or logs.
                    getAlarmDateListFailed.postValue(localizedMsg);
                }
            }
        });
    }


    /**
     * 获取报警信息列表
     */
    public void loadWarningMsg(String iotId, long beginTime, long endTime, int pageStart, int pageSize) {
        // The event query takes its time range as long values, unlike the record query, and does
        // not widen the window.
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("eventType", 0);
        params.put("pictureType", 2);
        params.put("pageStart", pageStart);
        params.put("pageSize", pageSize);

        Log.d(TAG, "iotId:" + iotId + " beginTime:" + beginTime + ",endTime:" + endTime
                + ",pageStart:" + pageStart + ",pageSize:" + pageSize);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/event/query")
                .setApiVersion("2.1.4")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.eTag(TAG, "loadWarningMsg onFailure:" + e.getLocalizedMessage());
                // Transport errors post the exception message to the alarm event failure LiveData.
                getAlarmEventListFailed.postValue(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                Log.d(TAG, "loadWarningMsg() onResponse. code: " + response.getCode() + ", data: " + response.getData());
                int code = response.getCode();
                if (200 == code) {
                    // Events are first collected into a list, so a null body, null JSON or missing
                    // event list all leave it empty. An empty success is then posted.
                    ArrayList<CloudAlarmResponse.EventListDTO> eventList = new ArrayList<>();
                    AlarmRspData alarmRspData = new AlarmRspData();
                    List<AlarmRspData.DataDTO> dataDTOS = new ArrayList<>();
                    Object data = response.getData();
                    if (data != null) {
                        String content = data.toString();//这里是json
                        LogUtils.dTag(TAG, "loadWarningMsg content:" + content);

                        Gson gson = new Gson();
                        CloudAlarmResponse cloudAlarmResponse = gson.fromJson(content, CloudAlarmResponse.class);

                        if (cloudAlarmResponse != null && cloudAlarmResponse.getEventList() != null) {
                            eventList.addAll(cloudAlarmResponse.getEventList());
                        }
                        Log.d(TAG, "报警消息条数：" + eventList.size());
                    }
                    //转换
                    for (int i = 0; i < eventList.size(); i++) {
                        CloudAlarmResponse.EventListDTO eventListDTO = eventList.get(i);
                        AlarmRspData.DataDTO element = new AlarmRspData.DataDTO();
                        // Marks the entry as a non-NVR event, since these events come from the
                        // cloud query.
                        element.setNvr(false);
                        element.setTitle(eventListDTO.getEventDesc());
                        // The event time is converted to seconds, then to milliseconds.
                        // Multiplying by 1000L keeps the product in long arithmetic, so 90 seconds
                        // becomes 90000 ms without int overflow.
                        element.setGmtCreate(TimeChangeAround.timeToSecond(eventListDTO.getEventTime()) * 1000L);
                        element.setPicUrl(eventListDTO.getEventPicThumbUrl());
                        dataDTOS.add(element);
                    }
                    // The list is set even when empty, so a success always has non-null data.
                    alarmRspData.setData(dataDTOS);
                    getAlarmEventListSuccess.postValue(alarmRspData);

                } else {
                    String message = response.getMessage();
                    String localizedMsg = response.getLocalizedMsg();
                    Log.d(TAG, "searchCloudEventList() code: " + response.getCode() + ", message: "
                            + message + ", localizedMsg: " + localizedMsg + ", data: " + response.getData());
                    // Non-200 responses post the localized message to the alarm event failure
                    // LiveData.
                    getAlarmEventListFailed.postValue(localizedMsg);
                }
            }
        });
    }

}
