/*
 * Loads alarm notice messages for playback, then adds pictures to them, publishing results through
 * LiveData fields. loadWarningMsg sends a paged query to the message centre API. It tags each
 * message with its device's nickname and, for NVR devices, the NVR and gun-ball flags. It then
 * posts the parsed AlarmRspData, or an error text. For messages whose extParam holds an event ID,
 * it calls queryDeviceAlarmPicture. That method asks the vision API for pictures by event, writes
 * each matching picUrl into the same DataDTO objects and announces each one separately.
 */
package com.bravavio.ac18pro.module.gun_ball_playback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmPictureResp;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.ExtParamBean;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.alibaba.fastjson.JSON;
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
import java.util.List;
import java.util.Map;

public class PlayBackGunBallViewModel extends BaseViewModel {
    public static final String TAG = PlayBackGunBallViewModel.class.getSimpleName();
    /**
     * Gets the exception message, the server's localized message on a non-200 code, or a fixed
     * parse-error text when decoding or enriching throws.
     */
    public MutableLiveData<String> getAlarmEventListFailed = new MutableLiveData<>();
    public MutableLiveData<String> getNvrAlarmEventListFailed = new MutableLiveData<>();
    public MutableLiveData<AlarmRspData> getNvrAlarmEventListSuccess = new MutableLiveData<>();
    /**
     * Gets the whole parsed response after a 200 reply; pictures may arrive later on the same
     * DataDTO instances.
     */
    public MutableLiveData<AlarmRspData> getAlarmEventListSuccess = new MutableLiveData<>();
    /**
     * Gets one DataDTO per picture match, set on the main thread.
     */
    public MutableLiveData<AlarmRspData.DataDTO> getAlarmEventListUpdateSuccess = new MutableLiveData<>();

    /**
     * Queries NOTICE messages created between startTimeMillis and endTimeMillis for the given
     * devices; pageNo is sent as nextToken and pageSize as maxResults.
     */
    public void loadWarningMsg(final List<String> iotIds, long startTimeMillis, long endTimeMillis, int pageNo, int pageSize) {
        LogUtils.dTag(TAG, "loadWarningMsg-->" + DateTimeUtil.formatDateTime(startTimeMillis) + ",-->" + DateTimeUtil.formatDateTime(endTimeMillis) + ",pageNo:" + pageNo + ",pageSize:" + pageSize + ",iotIds:" + iotIds);
        Map<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("nextToken", Integer.valueOf(pageNo));
        arrayMap.put("maxResults", Integer.valueOf(pageSize));
        arrayMap.put("type", "NOTICE");
        arrayMap.put("sortType", 0);
        arrayMap.put("startCreateTime", Long.valueOf(startTimeMillis));
        arrayMap.put("endCreateTime", Long.valueOf(endTimeMillis));
        arrayMap.put("iotIds", iotIds);
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS).setPath("/message/center/query/push/message").setApiVersion("1.0.1").setAuthType("iotAuth").setParams(arrayMap).build();
        IoTAPIClient client = new IoTAPIClientFactory().getClient();
        client.send(request, new IoTCallback() {
            @Override // com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
            public void onFailure(IoTRequest ioTRequest, Exception exc) {
                LogUtils.dTag(PlayBackGunBallViewModel.TAG, ioTRequest.getPath() + " onFail: " + exc.getMessage());
                // postValue lets the SDK callback publish from whatever thread it runs on.
                PlayBackGunBallViewModel.this.getAlarmEventListFailed.postValue(exc.getMessage());
            }

            @Override // com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // The body is only logged when present; the code check below runs either way.
                if (!(ioTResponse == null || ioTResponse.getData() == null)) {
                    LogUtils.dTag(PlayBackGunBallViewModel.TAG, "onResponse:报警消息返回值：" + ioTResponse.getData().toString());
                }
                // Any code other than 200 is a failure and skips parsing.
                if (200 != ioTResponse.getCode()) {
                    LogUtils.dTag(PlayBackGunBallViewModel.TAG, ioTRequest.getPath() + " onFail: " + ioTResponse.getLocalizedMsg());
                    PlayBackGunBallViewModel.this.getAlarmEventListFailed.postValue(ioTResponse.getLocalizedMsg());
                    return;
                }
                String responseData = ioTResponse.getData().toString();
                LogUtils.dTag(PlayBackGunBallViewModel.TAG, "alarmMsgGetSuccess:" + responseData);
                try {
                    // Any exception while decoding or enriching the list goes to the catch below
                    // and is reported as a parse error, not a success.
                    AlarmRspData alarmRspData = new Gson().fromJson(responseData, AlarmRspData.class);
                    if (alarmRspData.getData() != null) {
                        List<AlarmRspData.DataDTO> data = alarmRspData.getData();
                        ArrayList<String> eventIds = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            AlarmRspData.DataDTO dataDTO = data.get(i);
                            String iotId = dataDTO.getIotId();
                            CommonDevice deviceByIotId = GlobalVariable.getDeviceByIotId(iotId);
                            dataDTO.setNickName(deviceByIotId.getNickName());
                            LogUtils.dTag(PlayBackGunBallViewModel.TAG, deviceByIotId.getNickName() + "---msgType:" + dataDTO.getMessageType() + ",msgId:" + dataDTO.getMessageId() + ",eventId:" + dataDTO.getEventId() + ",type:" + dataDTO.getType() + ",time:" + DateTimeUtil.formatDateTime(dataDTO.getGmtCreate()));
                            // Only NVR devices get these flags set; for other devices the DataDTO
                            // keeps the gunBall and nvr values it was parsed with.
                            if (deviceByIotId.isNVR()) {
                                dataDTO.setGunBall(deviceByIotId.isGunBallSubDevice());
                                dataDTO.setNvr(deviceByIotId.isNVR());
                            }
                            // Pictures are requested for non-NVR devices and for gun-ball
                            // sub-devices of an NVR, and only when extParam is non-empty; an NVR
                            // channel that is not gun-ball is skipped even with an extParam.
                            if ((!deviceByIotId.isNVR() || deviceByIotId.isGunBallSubDevice()) && dataDTO.getExtData() != null && !TextUtils.isEmpty(dataDTO.getExtData().getExtParam())) {
                                ExtParamBean extParamBean = new Gson().fromJson(dataDTO.getExtData().getExtParam(), ExtParamBean.class);
                                // eventIds is shared across the loop, so each call sends every
                                // event ID collected so far, not just this message's.
                                eventIds.add(extParamBean.getEventId());
                                PlayBackGunBallViewModel.this.queryDeviceAlarmPicture(iotId, eventIds, alarmRspData);
                            }
                        }
                        // Posted right after the picture requests start; picUrl values are filled
                        // in later on these same objects.
                        PlayBackGunBallViewModel.this.getAlarmEventListSuccess.postValue(alarmRspData);
                        return;
                    }
                    // A response with no data list is still published as success, with getData()
                    // null.
                    PlayBackGunBallViewModel.this.getAlarmEventListSuccess.postValue(alarmRspData);
                } catch (Exception e) {
                    e.printStackTrace();
                    PlayBackGunBallViewModel.this.getAlarmEventListFailed.postValue("数据解析异常！");
                }
            }
        });
    }
    /**
     * Asks the vision API for one device's pictures by event ID. Each returned picUrl is copied
     * onto every DataDTO in alarmRspData whose extParam event ID matches. An empty eventIds list
     * sends nothing; failures and non-200 replies are only logged, so messages simply stay without
     * pictures.
     */
    public void queryDeviceAlarmPicture(String iotId, ArrayList<String> eventIds, final AlarmRspData alarmRspData) {
        if (eventIds.size() == 0) {
            return;
        }
        Map<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("iotId", iotId);
        arrayMap.put("eventIds", eventIds);
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS).setPath("/vision/customer/pic/getbyevent").setApiVersion("2.1.0").setAuthType("iotAuth").setParams(arrayMap).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override // com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
            public void onFailure(IoTRequest ioTRequest, Exception exc) {
                Log.w(PlayBackGunBallViewModel.TAG, ioTRequest.getPath() + " onFail: " + exc.getMessage());
            }

            @Override // com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Log.d(PlayBackGunBallViewModel.TAG, "onResponse:getbyevent返回值：" + ioTResponse.getData());
                if (ioTResponse.getData() != null) {
                    if (ioTResponse.getCode() == 200) {
                        AlarmPictureResp alarmPictureResp = JSON.parseObject(ioTResponse.getData().toString(), AlarmPictureResp.class);
                        ArrayList<AlarmPictureResp.PictureItem> pictureList = alarmPictureResp.getPictureList();
                        // Each picture is checked against every message, so one picture can update
                        // several messages with the same event ID. For example, 3 pictures and 20
                        // messages mean 60 extParam decodes.
                        for (int i = 0; i < pictureList.size(); i++) {
                            AlarmPictureResp.PictureItem pictureItem = pictureList.get(i);
                            List<AlarmRspData.DataDTO> data = alarmRspData.getData();
                            for (int i2 = 0; i2 < data.size(); i2++) {
                                AlarmRspData.DataDTO dataDTO = data.get(i2);
                                try {
                                    // A message whose extData is missing throws here and is
                                    // skipped by the catch, and the scan goes on with the next
                                    // message.
                                    if (dataDTO.getExtData().getExtParam() != null) {
                                        if (pictureItem.getEventId().equals(new Gson().fromJson(dataDTO.getExtData().getExtParam(), ExtParamBean.class).getEventId())) {
                                            dataDTO.setPicUrl(pictureItem.getPicUrl());
                                            // Each match is delivered on its own: postValue would keep only the last.
                                            new Handler(Looper.getMainLooper()).post(() -> PlayBackGunBallViewModel.this.getAlarmEventListUpdateSuccess.setValue(dataDTO));
                                            LogUtils.dTag(PlayBackGunBallViewModel.TAG, "查询到报警消息的图片信息---" + dataDTO.getIotId() + "--》" + dataDTO.getPicUrl());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return;
                    }
                    // Reached only for non-200 codes with a body; a null body is ignored without
                    // logging.
                    LogUtils.dTag(PlayBackGunBallViewModel.TAG, ioTResponse.getLocalizedMsg());
                }
            }
        });
    }
}
