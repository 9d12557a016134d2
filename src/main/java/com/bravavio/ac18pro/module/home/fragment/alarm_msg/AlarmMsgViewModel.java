/*
 * Fetches alarm messages from two sources and reports the results through LiveData fields that a
 * view can observe. For ordinary cameras, a cloud HTTPS query returns a page of notice messages.
 * For each message that carries an extra event id, a second cloud request looks up a picture URL,
 * and each match is sent out on its own as an update. For NVR devices, an XML request goes over a
 * private peer-to-peer channel. The reply is then polled, or fetched page by page, by calling the
 * same method again. NVR results build up in static fields shared by every instance, and the
 * finished list is sorted and posted once the device stops returning pages.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg;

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
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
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

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlarmMsgViewModel extends BaseViewModel {
    private static final String TAG = AlarmMsgViewModel.class.getSimpleName();
    /**
     * These three static fields keep the NVR query state across the nested calls and across
     * instances; in this class they are only incremented or appended to.
     */
    public static int requestTimes = 0;     // 请求次数
    public static int requestPageNo = 0;   // 请求哪页报警信息
    public static ArrayList<AlarmRspData.DataDTO> nvrAlarmDataSet = new ArrayList<>();
    public MutableLiveData<AlarmRspData> getNvrAlarmEventListSuccess=new MutableLiveData<>();  // 获取nvr告警消息事件列表成功通知
    public MutableLiveData<AlarmRspData> getAlarmEventListSuccess=new MutableLiveData<>();  // 获取告警消息事件列表成功通知
    public MutableLiveData<AlarmRspData.DataDTO> getAlarmEventListUpdateSuccess=new MutableLiveData<>();  // 更新告警消息事件列表通知
    public MutableLiveData<String> getAlarmEventListFailed=new MutableLiveData<>();  // 获取告警消息事件列表失败通知
    public MutableLiveData<String> getNvrAlarmEventListFailed=new MutableLiveData<>();  // 获取nvr告警消息事件列表失败通知
    /**
     * The one pattern is used both to write the StartTime and EndTime attributes of the NVR
     * request and to parse each returned Item's Time attribute, so the device must send times in
     * this exact form.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");


    /*
        * * 获取全部iotid的报警消息
        * @param iotIds  设备iot ID
        * @param startTimeMillis   开始时间，毫秒时间戳
        * @param endTimeMillis     结束时间，毫秒时间戳
        * @param pageNo    分页起始点
        * @param pageSize  数量
        * */
    public void loadWarningMsg(List<String> iotIds, long startTimeMillis,long endTimeMillis,  int pageNo,int pageSize) {
        LogUtils.dTag(TAG,"loadWarningMsg-->"+DateTimeUtil.formatDateTime(startTimeMillis)+",-->"+DateTimeUtil.formatDateTime(endTimeMillis)+",pageNo:"+pageNo+",pageSize:"+pageSize+",iotIds:"+iotIds);
        Map<String, Object> params = new ArrayMap<>();
        // The page number is sent as the paging token, so page 0 asks for the first batch of up to
        // pageSize messages.
        params.put("nextToken", pageNo);
        params.put("maxResults", pageSize);
        params.put("type", "NOTICE");       // NOTICE（通知消息）
        params.put("sortType", 0);
        params.put("startCreateTime",startTimeMillis);  // 开始时间
        params.put("endCreateTime",endTimeMillis);  // 结束时间
        params.put("iotIds",iotIds);   // iot ID集合

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)  //请求协议
                .setPath("/message/center/query/push/message")
                .setApiVersion("1.0.1")
                .setAuthType("iotAuth")
                .setParams(params).build();

        // A client is taken from the factory on each call, and the reply comes back through the
        // callback rather than as a return value.
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.dTag(TAG,request.getPath()+" onFail: "+e.getMessage());
                // Transport failures pass the exception message to the failure LiveData; no
                // success value is posted.
                getAlarmEventListFailed.postValue(e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response!=null && response.getData()!=null) {
                    LogUtils.dTag(TAG,"onResponse:报警消息返回值：" + response.getData().toString());
                }

                int code = response.getCode();
                // Only code 200 is parsed; for any other code the localized message is forwarded
                // as a failure.
                if (200 == code) {
                    String responseData = response.getData().toString();
                    LogUtils.dTag(TAG,"alarmMsgGetSuccess:" + responseData);
                    try {
                        // A parse error anywhere in this block, including in the per-message loop,
                        // lands in the catch below and posts a generic parse-error message instead
                        // of the list.
                        AlarmRspData alarmRspData=new Gson().fromJson(responseData,AlarmRspData.class);
                        if (alarmRspData.getData()!=null){
                            List<AlarmRspData.DataDTO> data = alarmRspData.getData();
                            // The list is created once per response and keeps growing across the
                            // loop, so each picture query receives every event id collected up to
                            // that message.
                            ArrayList<String> eventIds = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                AlarmRspData.DataDTO dataDTO = data.get(i);
                                String iotId = dataDTO.getIotId();
                                // The device found for the message's iotId supplies the NVR and
                                // gun-ball flags that are copied onto the message and decide
                                // whether a picture lookup is made.
                                CommonDevice deviceByIotId = GlobalVariable.getDeviceByIotId(iotId);
                                LogUtils.dTag(TAG,deviceByIotId.getNickName()+"---msgType:"+dataDTO.getMessageType()+",msgId:"+dataDTO.getMessageId()+",eventId:"+dataDTO.getEventId()+",type:"+dataDTO.getType()+",time:"+ DateTimeUtil.formatDateTime(dataDTO.getGmtCreate())+",isNvr:"+deviceByIotId.isNVR()+",isGunBallSubDevice:"+deviceByIotId.isGunBallSubDevice());
                                dataDTO.setGunBall(deviceByIotId.isGunBallSubDevice());  // 设置是否为枪球
                                dataDTO.setNvr(deviceByIotId.isNVR());             // 设置是否为NVR
                                if (!deviceByIotId.isNVR() || deviceByIotId.isGunBallSubDevice()){  // NVR设备只查视频记录，不查报警图片记录

                                    // extParam holds a JSON string; only messages whose extParam
                                    // is present and non-empty add an event id and start a picture
                                    // query.
                                    if (dataDTO.getExtData()!=null && !TextUtils.isEmpty(dataDTO.getExtData().getExtParam())){
                                        ExtParamBean extParamBean = new Gson().fromJson(dataDTO.getExtData().getExtParam(), ExtParamBean.class);
                                        eventIds.add(extParamBean.getEventId());
                                        queryDeviceAlarmPicture(iotId,eventIds,alarmRspData);
                                    }
                                }

                            }

                            // The list is posted at once, before any picture replies arrive;
                            // pictures reach the view later through the update LiveData.
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        }else{
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        getAlarmEventListFailed.postValue("数据解析异常！");
                    }
                } else {
                    LogUtils.dTag(TAG,request.getPath()+" onFail: "+response.getLocalizedMsg());
                    getAlarmEventListFailed.postValue(response.getLocalizedMsg());
                }

            }
        });
    }



    /**
     * 查询设备报警消息图片
     * @param iotId 设备iotId
     * @param eventIds 消息里面的eventId
     * @param alarmRspData 需要填入图片信息的报警消息
     */
    public void queryDeviceAlarmPicture(String iotId,ArrayList<String> eventIds,AlarmRspData alarmRspData) {
        // An empty id list returns at once, so no request is sent and no update is posted.
        if (eventIds.size()==0) return;
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId",iotId);
        params.put("eventIds",eventIds);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)  //请求协议
                .setPath("/vision/customer/pic/getbyevent")
                .setApiVersion("2.1.0")
                .setAuthType("iotAuth")
                .setParams(params).build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {

                Log.w(TAG,request.getPath()+" onFail: "+e.getMessage());

            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // A missing data payload ends the callback quietly, leaving the messages without
                // pictures.
                Log.d(TAG, "onResponse:getbyevent返回值：" + response.getData());
                if (response.getData()==null){
                    return;
                }

                if (response.getCode()==200){
                    // The picture reply is parsed with fastjson into a list of items, each holding
                    // an event id and a picture URL.
                    AlarmPictureResp data = JSON.parseObject(response.getData().toString(), AlarmPictureResp.class);
                    ArrayList<AlarmPictureResp.PictureItem> pictureList = data.getPictureList();
                    // Every picture is checked against every message, so 3 pictures and 10
                    // messages give 30 comparisons; a message is matched by the event id inside
                    // its own extParam JSON.
                    for (int i = 0; i < pictureList.size(); i++) {
                        AlarmPictureResp.PictureItem pictureItem = pictureList.get(i);
                        List<AlarmRspData.DataDTO> alarmRspDataData = alarmRspData.getData();
                        for (int i1 = 0; i1 < alarmRspDataData.size(); i1++) {
                            AlarmRspData.DataDTO dataDTO = alarmRspDataData.get(i1);
                            try {
                                // If a message has no extData, the call here throws, and the catch
                                // skips just that message so the others are still checked.
                                if (dataDTO.getExtData().getExtParam()!=null){
                                    // 把图片信息放到alarmRspData里面去
                                    ExtParamBean extParamBean = new Gson().fromJson(dataDTO.getExtData().getExtParam(),ExtParamBean.class);
                                    if (pictureItem.getEventId().equals(extParamBean.getEventId())){
                                        // The URL is written into the same message object that was
                                        // already posted in the list, and the update then tells
                                        // the view which entry changed.
                                        dataDTO.setPicUrl(pictureItem.getPicUrl());
                                        // Each match is delivered on its own: postValue would keep only the last.
                                        new Handler(Looper.getMainLooper()).post(() -> getAlarmEventListUpdateSuccess.setValue(dataDTO));
                                        LogUtils.dTag(TAG,"查询到报警消息的图片信息---"+dataDTO.getIotId()+"--》"+dataDTO.getPicUrl());
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }else{
                    LogUtils.dTag(TAG, response.getLocalizedMsg());
                }
            }
        });
    }

    /*
        查询nvr的报警消息
     */
    public void loadNvrWarningMsg(CommonDevice device, PanelDevice panelDevice, long startTimeMillis, long endTimeMillis, int pageNo, int searchHandle) {
        // The request is one self-closing REQUEST_PARAM element whose attributes carry the search
        // handle, the formatted time range and the page number.
        String REQ = "<REQUEST_PARAM\n"
                + " SearchMode=\"11\" \n"
                + "SearchHandle=\"" + searchHandle + "\" \n"
                + "StartTime=\"" + format.format(new Date(startTimeMillis)) + "\"\n"
                + "EndTime=\"" + format.format(new Date(endTimeMillis)) + "\"\n"
                + "Page=\"" + pageNo + "\"\n"
                + "/>";
        LogUtils.dTag(TAG, "reqXml:" + REQ);

        // The same message code is passed to the send call, which dispatches the reply on it.
        int msgCode=PrivateProtocolUtil.Define.CMD_GET_WARNING_MSG;
        String msgType = "SYSTEM_CONTROL_MESSAGE";
        // The outgoing text is built from the device's channel number, the message type, the
        // command code and the XML request.
        String text = PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(), msgType, msgCode, REQ);
        LogUtils.dTag(TAG, "messages:" + text);

        // The callback gets a success flag and a payload, which is treated as the XML reply
        // string; when the flag is false, nothing is logged or posted.
        PrivateProtocolUtil.p2PSendXml("nvr_alarm_type", panelDevice, text.getBytes(), msgCode,
                (isSuccess, data) -> {
                    if (isSuccess) {
                        String msgBody=(String)data;
                        LogUtils.dTag(TAG,"收到查询的nvr报警消息："+msgBody);
                        // An empty reply stops the sequence without posting success or failure.
                        if (TextUtils.isEmpty(msgBody)) return;
                        try {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            try {
                                // The parser is set to reject any reply that carries a DOCTYPE
                                // declaration; if it does not support that feature, the exception
                                // is ignored and parsing goes on without it.
                                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                            } catch (ParserConfigurationException ignored) {
                                // 解析器不支持该特性时忽略
                            }
                            factory.setExpandEntityReferences(false);
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            // The reply is turned into bytes with the platform default charset
                            // before parsing.
                            Document document = builder.parse(new ByteArrayInputStream(msgBody.getBytes(), 0, msgBody.getBytes().length));
                            NodeList responseParam = document.getElementsByTagName("RESPONSE_PARAM");
                            // Only the first RESPONSE_PARAM element is read; if it is missing, or
                            // if the SearchHandle or AlarmCount attribute is missing, the
                            // exception is caught below and the sequence ends without any
                            // notification.
                            Node responseParamNode = responseParam.item(0);
                            NamedNodeMap namedNodeMap = responseParamNode.getAttributes();
                            String searchHandleNodeTextContent=namedNodeMap.getNamedItem("SearchHandle").getTextContent();
                            String alarmCountNodeTextContent=namedNodeMap.getNamedItem("AlarmCount").getTextContent();
                            LogUtils.dTag(TAG,"searchHandleNodeTextContent="+searchHandleNodeTextContent);

                            // A non-numeric count or handle throws NumberFormatException, which is
                            // handled the same way.
                            int AlarmCount= Integer.parseInt(alarmCountNodeTextContent);
                            int SearchHandle= Integer.parseInt(searchHandleNodeTextContent);

                            // The loop goes on while the count is not zero, the handle is not
                            // negative and at most 100 requests have been counted. With AlarmCount
                            // -1 it polls again, with 25 it parses those items and asks for the
                            // next page, and with 0 or a negative handle it finishes and posts the
                            // collected list.
                            if (AlarmCount!=0 && SearchHandle>=0 && requestTimes<=100){     // 设置请求次数最大值 100
                                if (AlarmCount==-1){  // -1 表示正在查询，需要重复请求
                                    // Only polling replies raise requestTimes, so its cap of 60 is
                                    // reached before the outer limit of 100.
                                    requestTimes++;
                                    if (requestTimes>60){     // 一次60*500=30s
                                        LogUtils.dTag(TAG,"请求nvr报警信息超时！");
                                        getNvrAlarmEventListFailed.postValue("请求nvr报警信息超时！");
                                        return;
                                    }
                                    Handler handler=new Handler(Looper.getMainLooper());
                                    // The retry runs on the main thread after 500 ms, and it
                                    // reuses the handle the device just returned.
                                    handler.postDelayed(()->{
                                        retryLoadNvrWarningMsg(device,panelDevice,startTimeMillis,endTimeMillis,SearchHandle);
                                    },500);
                                }else{
                                    NodeList childNodes = responseParamNode.getChildNodes();
                                    // Items are appended to the shared static list before the next
                                    // page is requested, so the list keeps every page from this
                                    // query.
                                    parseNvrAlarmResponse(childNodes);
                                    // The page counter is incremented before the call, so pages 1,
                                    // 2, 3 and so on follow each other, and a later poll retries
                                    // the newest page number.
                                    loadNvrWarningMsg(device,panelDevice,startTimeMillis,endTimeMillis,++requestPageNo,SearchHandle);
                                }
                            }else{
                                LogUtils.dTag(TAG,"本次nvr报警消息查询结束！");
                                // 将nvr报警消息按时间排序
                                Collections.sort(nvrAlarmDataSet, new Comparator<AlarmRspData.DataDTO>() {
                                    @Override
                                    public int compare(AlarmRspData.DataDTO o1, AlarmRspData.DataDTO o2) {
                                        return o2.getGmtCreate().toString().compareTo(o1.getGmtCreate().toString());
                                    }
                                });
                                // The posted response wraps the static list itself rather than a
                                // copy.
                                AlarmRspData alarmRspData=new AlarmRspData();
                                alarmRspData.setData(nvrAlarmDataSet);
                                getNvrAlarmEventListSuccess.postValue(alarmRspData);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                
    }

    /**
     * Used only by the polling path: it logs the current count and asks again for the page held in
     * requestPageNo, not for a new page.
     */
    private void retryLoadNvrWarningMsg(CommonDevice device, PanelDevice panelDevice, long startTimeMillis, long endTimeMillis, int SearchHandle) {
        LogUtils.dTag(TAG, "请求次数：" + requestTimes);
        loadNvrWarningMsg(device,panelDevice,startTimeMillis,endTimeMillis,requestPageNo,SearchHandle);  // 重复请求
    }

    /**
     * Reads only the child nodes named "Item", which skips text and whitespace nodes between
     * elements. Each item must carry Time, Alarm and Du attributes; an item with a missing
     * attribute, a bad time or a non-integer duration throws and is skipped without affecting the
     * rest.
     */
    private void parseNvrAlarmResponse(NodeList alarmListNode) {
        for (int i = 0; i < alarmListNode.getLength(); i++) {
            Node item = alarmListNode.item(i);
            if ("Item".equals(item.getNodeName())) {
                try {
                    NamedNodeMap namedNodeMap = item.getAttributes();
                    AlarmRspData.DataDTO dataDTO = new AlarmRspData.DataDTO();

                    String time = namedNodeMap.getNamedItem("Time").getTextContent();
                    // The time is parsed with the same pattern used for the request, giving epoch
                    // milliseconds for gmtCreate.
                    long alarmDate = format.parse(time).getTime();
                    String alarm = namedNodeMap.getNamedItem("Alarm").getTextContent();
                    String duration = namedNodeMap.getNamedItem("Du").getTextContent();

                    dataDTO.setGmtCreate(alarmDate);
                    dataDTO.setDuration(Integer.parseInt(duration));

                    // Alarm codes "md" and "pd" get the motion and human detection titles; any
                    // other code keeps the unknown-alarm title.
                    String t = "未知报警";
                    if (alarm.equals("md")) {
                        t = "移动侦测";
                    } else if (alarm.equals("pd")) {
                        t = "人形侦测";
                    }
                    dataDTO.setTitle(t);
                    // Each parsed item is appended to the shared static list, which is sorted and
                    // posted only when the query finishes.
                    nvrAlarmDataSet.add(dataDTO);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }
}
