/*
 * Queries a device's on-card recordings over a time range and publishes them, and separately
 * requests a cloud recording list. searchRecord creates a fresh single-thread executor and a new
 * shared finish flag. It then starts a background thread that calls realSearchRecord and polls the
 * flag every 50 ms. Each realSearchRecord task makes one QueryRecordList service call. While the
 * returned records end before the range end, it queues another call that starts at the last
 * record's end. Once the flag is set, the thread sorts the gathered recordList by begin time and
 * posts it to getRecordListSuccess.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.os.SystemClock;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class CardPlaybackViewModel extends BaseViewModel {
    public static final String TAG = CardPlaybackViewModel.class.getSimpleName();

    public MutableLiveData<PlayBackRecord> getRecordListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getRecordListFailed = new MutableLiveData<>();
    private ExecutorService executorService;
    /**
     * The identity of this flag marks the current search: each searchRecord replaces it, and
     * callbacks still holding an older instance discard their result.
     */
    private AtomicBoolean isFinishQueryGlobal;

    /**
     * Gathers records across all chained queries of one search; it is cleared when a search's
     * thread starts and is handed to the posted result.
     */
    List<PlayBackRecord.DataDTO.RecordListDTO> recordList = new ArrayList<>();

    public void searchRecord(String iotId, PanelDevice panelDevice, long beginTimeSec, long endTimeSec) {
        if (executorService != null) {
            // Drops the previous executor's queued query tasks and interrupts its running one, so
            // a new search does not wait behind them.
            executorService.shutdownNow();
        }
        executorService = Executors.newSingleThreadExecutor();
        isFinishQueryGlobal = new AtomicBoolean(false);//用于是否查询完毕判定
        // The local copy lets this thread wait on its own search's flag even after a later search
        // replaces the field.
        final AtomicBoolean finished = isFinishQueryGlobal;
        new Thread() {
            @Override
            public void run() {
                PlayBackRecord o = new PlayBackRecord();
                recordList.clear();
                finished.set(false);
                realSearchRecord(iotId, panelDevice, beginTimeSec, endTimeSec);
                while (!finished.get()) SystemClock.sleep(50);

                PlayBackRecord.DataDTO dataDTO = new PlayBackRecord.DataDTO();
                //OK了，按时间从早到晚排序录像后吐出去
                Collections.sort(recordList, new Comparator<PlayBackRecord.DataDTO.RecordListDTO>() {
                    @Override
                    public int compare(PlayBackRecord.DataDTO.RecordListDTO o1, PlayBackRecord.DataDTO.RecordListDTO t1) {
                        // Sorts ascending by begin time; records starting at 120 and 60 end up in
                        // the order 60, 120.
                        return o1.getBeginTime().intValue() - t1.getBeginTime().intValue();
                    }
                });
                dataDTO.setRecordList(recordList);
                o.setData(dataDTO);

                // postValue is used because this runs off the main thread. After a failed query,
                // whatever records were gathered before the failure are still posted.
                getRecordListSuccess.postValue(o);
            }
        }.start();

    }

    //递归的查询卡片录像
    private void realSearchRecord(String iotId, PanelDevice panelDevice, long beginTimeSec, long endTimeSec) {
        // Captured so that the callback can tell whether a newer search replaced the flag after
        // this task was queued.
        final AtomicBoolean finishGlobal = isFinishQueryGlobal;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.dTag(TAG,"Search record "+ DateTimeUtil.formatDateTime(beginTimeSec)+
                        "->"+DateTimeUtil.formatDateTime(endTimeSec));
                CwInvokeServiceParams params = new CwInvokeServiceParams();
                params.setIdentifier("QueryRecordList");
                params.setIotId(iotId);
                params.addArg("Type", 2);
                params.addArg("QuerySize", 512);
                // Both bounds are divided by 1000 here, so beginTimeSec and endTimeSec hold
                // milliseconds and the device receives seconds; 1,000,000 is sent as 1000.
                params.addArg("BeginTime", beginTimeSec / 1000L);
                params.addArg("EndTime", endTimeSec / 1000L);
                // A per-call flag keeps this executor task waiting until the callback arrives, so
                // the single-thread executor runs one query at a time.
                AtomicBoolean isFinishQuery = new AtomicBoolean(false);//用于是否查询完毕判定
                panelDevice.invokeService(params.toJsonString(), (b, data) -> {
                    isFinishQuery.set(true);
                    // Setting isFinishQuery first releases the waiting task. A result from a
                    // superseded search then neither adds records nor ends the newer search.
                    if (finishGlobal != isFinishQueryGlobal) {
                        return;
                    }
                    LogUtils.dTag(TAG,"QueryRecordList restult: " + b+ ", data--> " + data);
                    // A failed call ends the search; records from earlier pages stay in the list.
                    if (!b) {
                        isFinishQueryGlobal.set(true);
                        if (data != null && data instanceof AError){
                            AError error = (AError)data;
                        }
                        return;
                    }

                    PlayBackRecord result;
                    Gson gson = new Gson();
                    // A null or non-JSON payload makes fromJson throw; that and a code-less result
                    // end the whole search like a failed call.
                    try {
                        result = gson.fromJson(data.toString(), PlayBackRecord.class);
                    } catch (RuntimeException e) {
                        isFinishQueryGlobal.set(true);
                        return;
                    }
                    if (result != null && result.getCode() != null && result.getCode().intValue() == 200) {
                        if (result.getData() != null && result.getData().getRecordList() != null) {
                            List<PlayBackRecord.DataDTO.RecordListDTO> tempList = result.getData().getRecordList();
                            recordList.addAll(tempList);
                            //如果这次查询的结果中最晚时间>endTime则就退出迭代
                            if (tempList.size() == 0
                                    || tempList.get(tempList.size() - 1).getEndTime().intValue() * 1000L > endTimeSec) {
                                isFinishQueryGlobal.set(true);
                            } else {
                                //若最晚查询的时间小于(早于)目标时间，继续查询, 重置beginTime，再次递归！
                                long tempBeginTime = tempList.get(tempList.size() - 1).getEndTime().intValue() * 1000L;
                                realSearchRecord(iotId,panelDevice,tempBeginTime,endTimeSec);
                            }
                        } else {
                            // A 200 result with no data or no record list also ends the search, as
                            // does a missing or non-200 code.
                            isFinishQueryGlobal.set(true);
                        }
                    } else {
                        isFinishQueryGlobal.set(true);
                    }
                });
                while (!isFinishQuery.get()) SystemClock.sleep(50);
            }
        });
    }

    public void searchCloudRec(String iotId, int beginTime, int endTime, int pageNo, int pageSize) {
        Map<String, Object> searchRecordParams = new ArrayMap<>();
        searchRecordParams.put("iotId", iotId);
        // Times here are in seconds: a beginTime of 10000 is sent as 8200, while the log line
        // below prints the caller's unshifted value.
        searchRecordParams.put("beginTime", beginTime - 1800);//这里beginTime改为（目标开始时间的前30分钟的秒）
        searchRecordParams.put("endTime", endTime);
        searchRecordParams.put("pageStart", pageNo);
        searchRecordParams.put("pageSize", pageSize);
        searchRecordParams.put("needSnapshot", true);

        Log.d(TAG, "beginTime:" + beginTime + " endTime:" + endTime);

        // Builds an HTTPS request to the cloud record query path with iotAuth; the page number and
        // page size pass through unchanged.
        IoTRequest requestCloud = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/record/query")
                .setApiVersion("2.1.3")
                .setAuthType("iotAuth")
                .setParams(searchRecordParams)
                .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        // Both outcomes are only logged or ignored; nothing is published to this view model's
        // LiveData fields.
        ioTAPIClient.send(requestCloud, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Log.d(TAG, "requestCloudRecordList() onResponse. code: " + ioTResponse.getCode() + ", data: " + ioTResponse.getData());
                final int code = ioTResponse.getCode();
                if (200 == code) {
                    Object result = ioTResponse.getData();
                    if (result != null) {
                        String apiResult = result.toString();
                        LogUtils.dTag(TAG,"content:" + apiResult);
                    }
                } else {
                    String message = ioTResponse.getMessage();
                    String localizedMsg = ioTResponse.getLocalizedMsg();
                    Log.d(TAG, "requestCloudRecordList() code: " + ioTResponse.getCode() + ", message: " + message + ", localizedMsg: " + localizedMsg + ", data: " + ioTResponse.getData());
                }
            }
        });
    }
}
