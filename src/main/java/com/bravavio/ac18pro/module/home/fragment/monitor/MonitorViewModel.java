/*
 * Loads the account's bound devices from the IoT platform, rebuilds the shared device tables in
 * GlobalVariable, and adds to each main device the properties read through PanelHelper before
 * publishing the sorted list. listBindingByAccount clears the globals and passes a non-empty
 * result to analysisData, which sends one property request per main device. Those callbacks are
 * serialized on this view model's monitor and count themselves. The last one sorts and publishes
 * the list, then starts the shared-privilege, cloud-storage and rename follow-ups and the event
 * subscription service. getShareNoticeList auto-accepts pending shares through confirmShare, which
 * runs the device list fetch again, and setMonitoringMode writes one property to a device.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.bind_device.bean.AliDeviceBindListResp;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.CloudStatusResponse;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.NvrMainPropertyBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ReceiveShareDeviceBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.SharedToMeResponse;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.PanelHelper;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.bean.IccIdStatusResponse;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.service.SubAllEventsService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every LiveData update in this class uses postValue, so it can be issued from the SDK and RxJava
 * callback threads that deliver the results.
 */
public class MonitorViewModel extends BaseViewModel {
    public static final String TAG = MonitorViewModel.class.getSimpleName();
    /**
     * Used only as the log tag for property read failures that carry an AError.
     */
    public static final String ERROR = "error";
    /**
     * Despite its name, this is only ever posted with an empty list, when the bound list response
     * has null data or no entries. Non-empty results reach observers through updateDeviceListState
     * instead.
     */
    public MutableLiveData<List<CommonDevice>> getBindDeviceListSuccess = new MutableLiveData<>();
    /**
     * Posted once per analysisData round, after the last property callback, with the
     * GlobalVariable.sAllDevices list object itself. Later cloud and privilege lookups change the
     * devices inside it in place.
     */
    public MutableLiveData<List<CommonDevice>> updateDeviceListState = new MutableLiveData<>();
    /**
     * Posted with a single device each time its cloud storage status has been written onto it.
     */
    public MutableLiveData<CommonDevice> updateDeviceAttr = new MutableLiveData<>();
    /**
     * Receives a readable failure message when the request fails or returns a code other than 200.
     */
    public MutableLiveData<String> getBindDeviceListFailed = new MutableLiveData<>();
    /**
     * Number of property callbacks received in the current analysisData round. It is reset to 0
     * when a round starts and compared with the main device count to find the last callback. It is
     * written only inside blocks synchronized on this view model.
     */
    private volatile int outDeviceCountTimes;
    /**
     * Used only to look up the activation status of a 4G device's SIM by ICCID.
     */
    private LivePlayerViewModel livePlayerViewModel=new LivePlayerViewModel();
    /**
     * Tracks the cloud storage requests of the latest round. queryCloudStorageStatus disposes it
     * and creates a new one, so starting a round cancels any requests still pending from the
     * previous one.
     */
    CompositeDisposable compositeDisposable;

    /**
     * Requests a single page of the account's bound devices, so devices beyond pageNo and pageSize
     * are not fetched by this call. Any response resets the shared device tables before its
     * content is checked.
     */
    public void listBindingByAccount(Context context, int pageNo, int pageSize) {

        Map<String, Object> params = new ArrayMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS) // 默认为HTTPS
                .setPath("/uc/listBindingByAccount") // API的path部分
                .setApiVersion("1.0.8") // API版本
                .setAuthType("iotAuth") // 默认使用身份凭证
                .setParams(params) // 请求参数
                .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // On a transport failure the global tables are left as they were, since the
                // clearing below happens only once a response arrives.
                e.printStackTrace();
                LogUtils.eTag(TAG, "renameBindDeviceName onFailure error: " + e.getMessage());
                getBindDeviceListFailed.postValue("获取绑定的设备失败：" + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // The tables are cleared before the status code is checked, so a non-200 response
                // also leaves them empty when the failure message is posted. The panel map is
                // refilled only by analysisData.
                GlobalVariable.sAllDevices.clear();
                GlobalVariable.unInitPanelMap();
                GlobalVariable.sPanelDeviceMap.clear();
                GlobalVariable.sIpcList.clear();
                GlobalVariable.sAbilityDeviceMap.clear();
                GlobalVariable.isG4ActivatedMap.clear();
                int code = ioTResponse.getCode();

                if (code == 200) {
                    Object data = ioTResponse.getData();
                    LogUtils.dTag(TAG, "listBindingByAccount onResponse:获取设备列表成功：" + data);
                    // A null payload counts as no devices. An empty list is posted on
                    // getBindDeviceListSuccess and analysisData is not run, so
                    // updateDeviceListState is not posted and no follow-up queries start.
                    if (data == null) {
                        getBindDeviceListSuccess.postValue(new ArrayList<>());
                        return;
                    }
                    Gson gson = new Gson();
                    // The SDK payload is turned back into JSON text with toString and parsed again
                    // with Gson into the typed response.
                    AliDeviceBindListResp aliDeviceBindListResp = gson.fromJson(data.toString(), AliDeviceBindListResp.class);

                    List<AliDeviceBindListResp.AliBindDevice> aliDeviceBindListRespData = aliDeviceBindListResp.getData();
                    // Only a non-empty list goes to analysisData. Its results arrive later through
                    // updateDeviceListState, once every property callback has been counted.
                    if (aliDeviceBindListRespData != null && aliDeviceBindListRespData.size() > 0) {
                        analysisData(context, aliDeviceBindListRespData);
                    } else {
                        getBindDeviceListSuccess.postValue(new ArrayList<>());
                    }

                } else {
                    LogUtils.dTag(TAG, "listBindingByAccount request failed. code; " + code + ", message: " + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                    getBindDeviceListFailed.postValue("获取绑定的设备失败：" + ioTResponse.getLocalizedMsg());
                }
            }
        });
    }


    /**
     * Runs synchronized on this view model, the same monitor the property callbacks take, so a
     * round's setup and any callback never run at the same time. It works in two passes: the first
     * registers a PanelDevice per iotId, the second turns each entry into a CommonDevice and sorts
     * it into sub, NVR and IPC lists. After that, one asynchronous property read per main device
     * fills in the rest.
     */
    private synchronized void analysisData(Context context,List<AliDeviceBindListResp.AliBindDevice> aliDeviceBindListRespData) {
        // Keyed by iotId so each property callback can find its device. A duplicate iotId keeps
        // only the later entry here, while both stay in the lists.
        HashMap<String, CommonDevice> commonAllDeviceMap=new HashMap<>();
        ArrayList<CommonDevice> commonAllDevices=new ArrayList<>();
        ArrayList<CommonDevice> commonMainDevices=new ArrayList<>();
        ArrayList<CommonDevice> commonIpcDevices=new ArrayList<>();
        ArrayList<CommonDevice> commonNvrDevices=new ArrayList<>();
        ArrayList<CommonDevice> commonSubDevices=new ArrayList<>();
        // Collects the main devices whose property callback has arrived, whether it succeeded or
        // failed. Once complete it is sorted and becomes the contents of
        // GlobalVariable.sAllDevices.
        ArrayList<CommonDevice> commonDevicesPro=new ArrayList<>();
        int deviceCount = aliDeviceBindListRespData.size();
        LogUtils.eTag(TAG,"------------------阿里查询start-----------------------------");
        for (int i = 0; i < deviceCount; i++) {
            AliDeviceBindListResp.AliBindDevice aliBindDevice = aliDeviceBindListRespData.get(i);
            // Entries with an empty or null iotId get no PanelDevice, so the PanelHelper built for
            // such a main device below receives null from the map.
            if (!TextUtils.isEmpty(aliBindDevice.getIotId())) {
                GlobalVariable.sPanelDeviceMap.put(aliBindDevice.getIotId(), new PanelDevice(aliBindDevice.getIotId()));
            }
            LogUtils.eTag(TAG, "nickName:" + aliBindDevice.getNickName() +
                    ",owned:" + aliBindDevice.getOwned() +
                    ",subDevice:" + aliBindDevice.getSubDevice() +
                    ",state:" + aliBindDevice.getStatus() +
                    ",iotId:" + aliBindDevice.getIotId() +
                    ",gid:" + aliBindDevice.getProductKey() + "@" + aliBindDevice.getDeviceName() +
                    ",nodeType:" + aliBindDevice.getNodeType());

        }

        LogUtils.eTag(TAG,"------------------阿里查询end(查询到共"+deviceCount+"条)-----------------------------");
        // The round counter restarts at zero. loadCount is a one-element array so the lambdas
        // below can increment a count that belongs to this round alone; outDeviceCountTimes
        // mirrors it.
        outDeviceCountTimes=0;
        int[] loadCount = {0};
        for (int i = 0; i < deviceCount; i++) {
            AliDeviceBindListResp.AliBindDevice aliBindDevice = aliDeviceBindListRespData.get(i);
            // Each entry becomes a new CommonDevice carrying the list-level fields. Fields derived
            // from properties are added later, and only when that device gets a successful
            // property read.
            CommonDevice commonDevice = new CommonDevice();
            commonDevice.setIotId(aliBindDevice.getIotId());
            commonDevice.setDeviceName(aliBindDevice.getDeviceName());
            commonDevice.setProductKey(aliBindDevice.getProductKey());
            // Devices with this exact product key are flagged with setGunBallDevice. A gateway
            // with the same key also gets a two-entry channel list below when it reports no
            // ChannelList.
            commonDevice.setGunBallDevice("a1X9POVIhIX".equals(aliBindDevice.getProductKey()));
            commonDevice.setNodeType(aliBindDevice.getNodeType());
            // The NVR flag here requires nodeType to equal GATEWAY exactly, but the split below
            // trims and ignores case. A gateway's NVR flag is set again when its properties load
            // successfully.
            commonDevice.setNvr("GATEWAY".equals(aliBindDevice.getNodeType()));
            // An empty or null nickname falls back to the product name for display.
            if (TextUtils.isEmpty(aliBindDevice.getNickName())) {//使用产品名称
                commonDevice.setNickName(aliBindDevice.getProductName());
            } else {
                commonDevice.setNickName(aliBindDevice.getNickName());
            }
            commonDevice.setNetType(aliBindDevice.getNetType());
            commonDevice.setStatus(aliBindDevice.getStatus());
            commonDevice.setOwned(aliBindDevice.getOwned());
            commonDevice.setGmtModified(aliBindDevice.getGmtModified());
            commonAllDeviceMap.put(aliBindDevice.getIotId(),commonDevice);
            // subDevice is a Boolean, and null is handled like false, which puts the device in the
            // main list.
            if (aliBindDevice.getSubDevice() != null && aliBindDevice.getSubDevice()) {
                commonDevice.setSubDevice(true);
                commonSubDevices.add(commonDevice);
            } else {
                commonDevice.setSubDevice(false);
                commonDevice.setSubDevice(aliBindDevice.getSubDevice());
                commonMainDevices.add(commonDevice);
                // Main devices are split by node type: a trimmed, case-insensitive GATEWAY goes to
                // the NVR list and anything else to the IPC list. Sub devices are kept aside, to
                // be matched to gateway channels later.
                if("GATEWAY".equalsIgnoreCase(aliBindDevice.getNodeType().trim())){
                    commonNvrDevices.add(commonDevice);
                }else{
                    commonIpcDevices.add(commonDevice);
                }
                LogUtils.eTag(TAG,"阿里查询到的主设备：("+commonDevice.getNickName()+")-state:"+commonDevice.getStatus()+",iotId:"+commonDevice.getIotId() +",gid:"+commonDevice.getProductKey()+"@"+commonDevice.getDeviceName());
            }
            commonAllDevices.add(commonDevice);

        }
        // The globals are filled right away with list-level data so they can be used before any
        // property arrives. sAllDevices is replaced by the sorted, completed list when the last
        // callback runs.
        GlobalVariable.sIpcList.addAll(commonIpcDevices);
        //把所有主设备都添加到全局变量，下面更新动态数据进行状态刷新
        GlobalVariable.sAllDevices.addAll(commonMainDevices);
        // Property reads are sent for main devices only; sub devices get their channel data from
        // their gateway's ChannelList. The round is published only if every one of these requests
        // calls back once, because only the callback that brings the count to the list size
        // finishes it.
        for (int k = 0; k < commonMainDevices.size(); k++) {
            CommonDevice device = commonMainDevices.get(k);
            // The helper is held in an AtomicReference so the callback can read back its iotId and
            // use it to find the matching CommonDevice in this round's map.
            AtomicReference<PanelHelper> panelHelperDeviceAtomicReferenceOut = new AtomicReference<>();
            // PanelHelper receives the PanelDevice registered in the first pass for this iotId.
            PanelHelper panelHelper = new PanelHelper(context, device.getIotId(), GlobalVariable.sPanelDeviceMap.get(device.getIotId()));
            panelHelperDeviceAtomicReferenceOut.set(panelHelper);
            panelHelperDeviceAtomicReferenceOut.get().getProperties((bSuc, data) -> {
                Log.w("attr","deviceCount:"+deviceCount+" iotId:"+panelHelperDeviceAtomicReferenceOut.get().getIotId() +"---getProperties onComplete bSuc:" + bSuc + ",data:" + data);
                // A failure carrying an AError is logged here, before the synchronized block. The
                // failure branch below logs it again, with the origin response added.
                if (!bSuc) {
                    if (data instanceof AError) {
                        AError error = (AError) data;
                        Log.w("attr","deviceCount:"+deviceCount+" iotId:"+panelHelperDeviceAtomicReferenceOut.get().getIotId() + "---getProperties onComplete bSuc:false,error code:" + error.getCode()  +",msg:" + error.getMsg()  +",subCode:" + error.getSubCode() +",subMsg:" + error.getSubMsg());
                    }
                }
                
                // All bookkeeping runs under this view model's monitor. Callbacks arriving on
                // different threads therefore increment the count, change the round's lists and
                // run the final publication one at a time.
                synchronized (MonitorViewModel.this) {
                // Example: with three main devices the counts go 1, 2, 3, and only the third
                // callback passes the completion check at the end of this block, in whatever order
                // the devices answer.
                outDeviceCountTimes = ++loadCount[0];
                CommonDevice commonDevice = commonAllDeviceMap.get(panelHelperDeviceAtomicReferenceOut.get().getIotId());
                if (bSuc) {
                    // This variable is reused below for the channel count, and the log after the
                    // gateway channel handling prints that value.
                    Object ExtraCapabilities;
                    if (data != null) {
                        // A string ExtraCapabilities value is stored on the device and in
                        // sAbilityDeviceMap by iotId. For a device not flagged as NVR, containing
                        // mobile_net marks it as 4G: for example wifi,mobile_net gives true. A
                        // missing value leaves the 4G flag unset.
                        ExtraCapabilities = JSONPath.eval(data, "$.data.ExtraCapabilities.value");
                        if(ExtraCapabilities!=null&&ExtraCapabilities instanceof String){
                            String capabilities= (String) ExtraCapabilities;
                            commonDevice.setExtraCapabilities(capabilities);
                            GlobalVariable.sAbilityDeviceMap.put(commonDevice.getIotId(),capabilities);
                            //非nvr设备根据能力集判断是否为4g设备
                            if(!commonDevice.isNVR()){
                                boolean is4GDevice =capabilities.contains("mobile_net");
                                LogUtils.dTag(TAG,
                                        commonDevice.getNickName()+",is4GDevice:"+is4GDevice+"--非分享的设备且非nvr能力集："+ExtraCapabilities);
                                 commonDevice.setIs4GDevice(is4GDevice);
                            }
                        }
                    }
                    if (commonDevice.getSubDevice() != null && commonDevice.getSubDevice()) {// nvr设备的子设备不要进去处理
                    } else {
                        // Gateway devices are shown as view type 2, marked NVR and start folded.
                        // Their channel count, channel list, SN and monitoring mode come from the
                        // properties.
                        if ("GATEWAY".equalsIgnoreCase(commonDevice.getNodeType().trim())) {
                            //NVR的主设备，它也有Ipc的属性，所以判断NVR的属性的时候一定要先判断它的类型
                            commonDevice.setItemViewType(2); //nvr主设备
                            commonDevice.setNvr(true);
                            commonDevice.setFold(true);
                            if (data != null) {
                                // ChannelNumber gives the number of channel slots. It is applied
                                // only when the value is an Integer; otherwise the device keeps
                                // its existing channel count.
                                ExtraCapabilities = JSONPath.eval(data, "$.data.ChannelNumber.value");
                                Object ChannelListObj = JSONPath.eval(data, "$.data.ChannelList");
                                if (ExtraCapabilities != null && ExtraCapabilities instanceof Integer) {
                                    int chCount = (Integer) ExtraCapabilities;
                                    // This log prints ChannelListObj before the null
                                    // check at the next branch.
                                    LogUtils.eTag("xtm", "nvr主设备：(" + commonDevice.getNickName() + ")查询到子设备个数：" + chCount + ",ChannelListObj:" + ChannelListObj);
                                    commonDevice.setChannelCount(chCount);
                                }
                                // With a ChannelList present, the channel list gets exactly
                                // channelCount slots, however many entries were reported.
                                if (ChannelListObj != null) {
                                    Gson gson = new Gson();
                                    // The ChannelList node is serialized with toString and parsed
                                    // with Gson, and only its value array is used.
                                    NvrMainPropertyBean.DataDTO.ChannelListDTO channelListDTO = gson.fromJson(ChannelListObj.toString(), NvrMainPropertyBean.DataDTO.ChannelListDTO.class);
                                    List<NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO> value = channelListDTO.getValue();
                                    LogUtils.eTag("xtm", "--------------------("+commonDevice.getNickName() + ",state:"+commonDevice.getStatus()+")物模型查询到的子设备 start");
                                    for (int i = 0; i < value.size(); i++) {
                                        NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO valueDTO = value.get(i);
                                        LogUtils.eTag("xtm", commonDevice.getIotId() + "物模型查询到的子设备：" + valueDTO);
                                    }
                                    LogUtils.eTag("xtm", "--------------------("+commonDevice.getNickName() + ",state:"+commonDevice.getStatus()+")物模型查询到的子设备 end");
                                    //通过deviceName和productKey匹配子设备，未匹配到的通道用空设备占位
                                    ArrayList<CommonDevice> subList = new ArrayList<>();
                                    // Slot i uses ChannelList entry i when one exists. That
                                    // entry's deviceName and productKey are compared with every
                                    // sub device of the account, and a match is adopted with the
                                    // entry's channel number. Example: a count of 4 with two
                                    // entries, only the first matched, gives [that sub device,
                                    // empty entry with entry 2's number, empty entry 3, empty
                                    // entry 4].
                                    for (int i = 0; i < commonDevice.getChannelCount(); i++) {
                                        // Channels are numbered from 1 by default. A matched
                                        // ChannelList entry replaces it with the reported number.
                                        Integer channelNumber = i + 1;
                                        CommonDevice subDeviceTemp = null;

                                        if (i < value.size()) {
                                            NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO valueDTO = value.get(i);
                                            channelNumber = valueDTO.getChannelNumber();
                                            Integer channelState = valueDTO.getChannelState();
                                            String deviceName = valueDTO.getDeviceName();
                                            String productKey = valueDTO.getProductKey();

                                            // The scan does not stop at a match. Every matching
                                            // sub device is updated, and the last one found fills
                                            // the slot.
                                            for (int j = 0; j < commonSubDevices.size(); j++) {
                                                CommonDevice deviceSub = commonSubDevices.get(j);
                                                if (deviceName.equals(deviceSub.getDeviceName()) && productKey.equals(deviceSub.getProductKey())) {
                                                    deviceSub.setChannelNumber(channelNumber);
                                                    deviceSub.setNvr(true);
                                                    deviceSub.setMainDeviceIotId(commonDevice.getIotId());
                                                    deviceSub.setGunBallSubDevice(commonDevice.isGunBall());
                                                    // When the gateway's status is anything other than
                                                    // 1, that status is copied as the channel state;
                                                    // only with status 1 is the reported channelState
                                                    // used. Example: gateway status 3 gives channel
                                                    // state 3, while status 1 with channelState 0 gives
                                                    // 0.
                                                    deviceSub.setChannelState(commonDevice.getStatus() != 1 ? commonDevice.getStatus() : channelState);
                                                    // The sub device also takes the gateway's status and
                                                    // node type, and its nickname too unless the gateway
                                                    // is flagged gun-ball.
                                                    deviceSub.setStatus(commonDevice.getStatus());
                                                    if (!commonDevice.isGunBall()) {
                                                        deviceSub.setNickName(commonDevice.getNickName());
                                                    }
                                                    deviceSub.setNodeType(commonDevice.getNodeType());
                                                    subDeviceTemp = deviceSub;

                                                    LogUtils.eTag("xtm", "(" + commonDevice.getNickName() + ")-main state：" + commonDevice.getStatus() + "-查询到子设备：" + deviceSub.getIotId() + ",channelNumber:" + channelNumber + ",channelState:" + deviceSub.getChannelState());
                                                    LogUtils.dTag("test", "添加子设备:" + deviceSub);
                                                }
                                            }
                                        }
                                        // An unmatched slot gets an empty entry: empty iotId,
                                        // status and channel state 0, and the gateway's nickname
                                        // and node type. Its channelNumber is the reported number
                                        // when an entry existed, or i + 1 otherwise.
                                        if (subDeviceTemp == null) {
                                            subDeviceTemp = new CommonDevice();
                                            subDeviceTemp.setNvr(true);
                                            subDeviceTemp.setIotId("");
                                            subDeviceTemp.setStatus(0);
                                            subDeviceTemp.setChannelNumber(channelNumber);
                                            subDeviceTemp.setChannelState(0);
                                            subDeviceTemp.setNickName(commonDevice.getNickName());
                                            subDeviceTemp.setNodeType(commonDevice.getNodeType());
                                        }

                                        subList.add(subDeviceTemp);
                                    }
                                    LogUtils.dTag("test", "添加子设备数量:" + subList.size());

                                    commonDevice.setChannelList(subList);
                                } else {
                                    // Without a ChannelList, a gateway with this product key gets
                                    // two empty entries numbered 1 and 2. Any other gateway keeps
                                    // its channel list unset here.
                                    if("a1X9POVIhIX".equals(commonDevice.getProductKey())){ //枪球机默认提供二个通道
                                        ArrayList<CommonDevice> subList = new ArrayList<>();
                                       for(int i=0;i<2;i++) {
                                           CommonDevice commonDeviceTemp = new CommonDevice();
                                           commonDeviceTemp.setNvr(true);
                                           commonDeviceTemp.setIotId("");
                                           commonDeviceTemp.setStatus(0);
                                           commonDeviceTemp.setChannelNumber(i + 1);
                                           commonDeviceTemp.setChannelState(0);
                                           commonDeviceTemp.setNickName(commonDevice.getNickName());
                                           commonDeviceTemp.setNodeType(commonDevice.getNodeType());
                                           subList.add(commonDeviceTemp);
                                       }
                                       commonDevice.setChannelList(subList);
                                    }

                                }

                                Log.e("xtm", "ChannelCount:" + ExtraCapabilities);
                                Log.e("xtm", "ChannelListObj:" + ChannelListObj);

                                // Besides its channel data, a gateway reads only SN and
                                // MonitoringMode. SN is stored from any value type via toString.
                                Object serialObj = JSONPath.eval(data, "$.data.SN.value");
                                if (serialObj != null) {
                                    commonDevice.setDeviceSN(serialObj.toString());
                                }

                                Object monitoringModeObj = JSONPath.eval(data, "$.data.MonitoringMode.value");
                                if (monitoringModeObj != null && monitoringModeObj instanceof Integer) {
                                    int myMonitoringModeObj = (Integer) monitoringModeObj;
                                    commonDevice.setMonitoringMode(myMonitoringModeObj);
                                }
                            }

                        } else {
                            // For non-gateway devices, NetworkType is stored. A value of 1 then
                            // adds WifiQuality, and 2 starts a SIM activation lookup; 0 and other
                            // values read nothing more.
                            Object networkType = JSONPath.eval(data, "$.data.NetworkType.value");
                            if (networkType != null && networkType instanceof Integer) {
                                int myNetworkType = (Integer) networkType;
                                commonDevice.setNetworkType(myNetworkType);
                                if (myNetworkType != 0) {
                                    if (myNetworkType == 1) {
                                        Object wifiQuality = JSONPath.eval(data, "$.data.WifiQuality.value");
                                        if (wifiQuality != null && wifiQuality instanceof Integer) {
                                            int myWifiQuality = (Integer) wifiQuality;
                                            commonDevice.setWifiQuality(myWifiQuality);
                                        }
                                    } else if (myNetworkType == 2) {
                                        //4G网络：按ICCID查询卡的激活状态
                                        Object ICCIDObj = JSONPath.eval(data, "$.data.SIMInfo2.value.ICCID");
                                        // A 4G device without SIMInfo2.ICCID gives an empty
                                        // ICCID, so no activation query is made.
                                        String ICCID = ICCIDObj == null ? "" : ICCIDObj.toString();
                                        if(!TextUtils.isEmpty(ICCID)){
                                            // The lookup completes asynchronously, outside the
                                            // synchronized block, and can arrive after the list is
                                            // published. It records true under the ICCID the
                                            // server returns only when clientKinds contains
                                            // Android, and false for an empty or different value.
                                            // The next list response clears isG4ActivatedMap
                                            // again.
                                            livePlayerViewModel.getIccIdStatus(ICCID,(cloudStatusResponse)->{
                                                LogUtils.dTag(TAG,"-------------4g------------------"+String.valueOf(cloudStatusResponse));
                                                IccIdStatusResponse.DataDTO statusResponseData = cloudStatusResponse.getData();
                                                if(statusResponseData!=null){
                                                    String clientKinds = statusResponseData.getClientKinds();
                                                    if(!TextUtils.isEmpty(clientKinds)&&clientKinds.contains("Android")){
                                                        GlobalVariable.isG4ActivatedMap.put(statusResponseData.getIccid(),true);
                                                    }else{
                                                        GlobalVariable.isG4ActivatedMap.put(statusResponseData.getIccid(),false);
                                                    }
                                                }
                                            });
                                        }

                                    }
                                }
                            }
                            // The following properties share one rule: each is written only when
                            // present, and integer fields only when the value is an Integer. A
                            // missing or differently typed property leaves the new CommonDevice's
                            // default.
                            Object work4gcard = JSONPath.eval(data, "$.data.work4gcard.value");
                            if (work4gcard != null && work4gcard instanceof Integer) {
                                int myWorkG4Card = (Integer) work4gcard;
                                LogUtils.dTag(TAG, "---------work4gcard------>" + myWorkG4Card);
                                commonDevice.setWorkG4CardSwitch(myWorkG4Card);
                            }
                            Object pilotPowerLight = JSONPath.eval(data, "$.data.pilotPowerLight.value");
                            if (pilotPowerLight != null && pilotPowerLight instanceof Integer) {
                                int myPilotPowerLight = (Integer) pilotPowerLight;
                                commonDevice.setPilotPowerLight(myPilotPowerLight);
                            }
                            Object streamVideoQualityValObj = JSONPath.eval(data, "$.data.StreamVideoQuality.value");
                            if (streamVideoQualityValObj != null && streamVideoQualityValObj instanceof Integer) {
                                int streamVideoQualityVal = (Integer) streamVideoQualityValObj;
                            }

                            Object storageStatusObj = JSONPath.eval(data, "$.data.StorageStatus.value");
                            if (storageStatusObj != null && storageStatusObj instanceof Integer) {
                                int myStorageStatusObj = (Integer) storageStatusObj;
                                commonDevice.setStorageStatus(myStorageStatusObj);
                            }
                            Object cruisesSwitchObj = JSONPath.eval(data, "$.data.CruisesSwitch.value");
                            if (cruisesSwitchObj != null && cruisesSwitchObj instanceof Integer) {
                                int myCruisesSwitchObj = (Integer) cruisesSwitchObj;
                                commonDevice.setCruisesSwitch(myCruisesSwitchObj);
                            }
                            Object voiceIntercomTypeObj = JSONPath.eval(data, "$.data.VoiceIntercomType.value");
                            if (voiceIntercomTypeObj != null && voiceIntercomTypeObj instanceof Integer) {
                                int myVoiceIntercomTypeObj = (Integer) voiceIntercomTypeObj;
                                commonDevice.setVoiceIntercomType(myVoiceIntercomTypeObj);
                            }
                            Object electricityObj = JSONPath.eval(data, "$.data.DevicePower.value");
                            if (electricityObj != null && electricityObj instanceof Integer) {
                                int myElectricityObj = (Integer) electricityObj;
                                commonDevice.setDevicePower(myElectricityObj);
                            }
                            Object lensCoverTypeObj = JSONPath.eval(data, "$.data.LensCover.value");
                            if (lensCoverTypeObj != null && lensCoverTypeObj instanceof Integer) {
                                int myLensCoverTypeObj = (Integer) lensCoverTypeObj;
                                commonDevice.setLensCover(myLensCoverTypeObj);
                            }
                            Object TrackHumanSwitchObj = JSONPath.eval(data, "$.data.TrackHumanSwitch.value");
                            if (TrackHumanSwitchObj != null && TrackHumanSwitchObj instanceof Integer) {
                                int myTrackHumanSwitchObj = (Integer) TrackHumanSwitchObj;
                                commonDevice.setOpenHumanTrack(myTrackHumanSwitchObj);
                            }
                            Object weakLightSwitchTypeObj = JSONPath.eval(data, "$.data.WeakLightSwitch.value");
                            if (weakLightSwitchTypeObj != null && weakLightSwitchTypeObj instanceof Integer) {
                                int myWeakLightSwitchTypeObj = (Integer) weakLightSwitchTypeObj;
                                commonDevice.setWeakLightSwitch(myWeakLightSwitchTypeObj);
                            }
                            Object ptzSpeedObj = JSONPath.eval(data, "$.data.PtzStepInterval.value");
                            if (ptzSpeedObj != null && ptzSpeedObj instanceof Integer) {
                                int myPtzSpeedObj = (Integer) ptzSpeedObj;
                                commonDevice.setPtzStepInterval(myPtzSpeedObj);
                            }
                            // SN, Model and DeviceId accept any value type and are stored via
                            // toString.
                            Object serialObj = JSONPath.eval(data, "$.data.SN.value");
                            if (serialObj != null) {
                                commonDevice.setDeviceSN(serialObj.toString());
                            }
                            Object modelObj = JSONPath.eval(data, "$.data.Model.value");
                            if (modelObj != null) {
                                commonDevice.setDeviceModel(modelObj.toString());
                            }
                            Object deviceId = JSONPath.eval(data, "$.data.DeviceId.value");
                            if (deviceId != null) {
                                commonDevice.setDeviceId(deviceId.toString());
                            }

                            Object monitoringModeObj = JSONPath.eval(data, "$.data.MonitoringMode.value");
                            if (monitoringModeObj != null && monitoringModeObj instanceof Integer) {
                                int myMonitoringModeObj = (Integer) monitoringModeObj;
                                commonDevice.setMonitoringMode(myMonitoringModeObj);
                            }
                            // When SIMInfo2 or its ICCID is absent, toString on null throws and
                            // the catch ends the step, leaving iccId unset. If ICCID exists but
                            // Manufacturer or Model is missing, iccId is already stored before the
                            // exception and only the log line is lost.
                            try {
                                //读取sim卡信息
                                Object ICCIDObj = JSONPath.eval(data, "$.data.SIMInfo2.value.ICCID");
                                String ICCID = ICCIDObj.toString();

                                commonDevice.setIccId(ICCID);

                                Object ManufacturerObj = JSONPath.eval(data, "$.data.SIMInfo2.value.Manufacturer");
                                Object ModelObj = JSONPath.eval(data, "$.data.SIMInfo2.value.Model");

                                String Manufacturer = ManufacturerObj.toString();
                                String Model = ModelObj.toString();
                                Log.d(TAG, commonDevice.getNickName() + "--查询到sim卡信息--ICCID：" + ICCID + ",Manufacturer:" + Manufacturer + ",Model:" + Model);
                            } catch (Exception e) {
                                //没有sim卡信息时忽略
                            }
                            commonIpcDevices.add(commonDevice);
                        }
                        // Main devices from either branch join the final list here.
                        commonDevicesPro.add(commonDevice);
                    }
                } else {
                    // A failed property read still puts a main device in the final list, with only
                    // the fields copied from the bound list, and it still counts toward
                    // completion.
                    LogUtils.eTag(TAG,commonDevice.getNickName()+"--属性获取化失败！！！"+
                            ",commonDevice iotId:"+commonDevice.getIotId()+
                            ",panel iotId:"+ panelHelperDeviceAtomicReferenceOut.get().getIotId()+
                            ",isNvr:"+commonDevice.isNVR());
                    if (!commonDevice.getSubDevice()) {
                        commonDevicesPro.add(commonDevice);
                    }
                    if (data != null) {
                        if (data instanceof AError) {
                            AError error = (AError) data;
                            LogUtils.eTag(ERROR, panelHelperDeviceAtomicReferenceOut.get().getIotId() + "-->获取属性失败：" + "code:" + error.getCode() + " msg:" + error.getMsg() + " subMsg:" + error.getSubMsg() + ",subCode:" + error.getSubCode() + ",OriginResponseObject:" + error.getOriginResponseObject());
                        }
                    }
                }
                
                // Only the callback that brings the count to the number of main devices finishes
                // the round. With zero main devices, for example an account listing only sub
                // devices, no request is sent and nothing is published.
                if (outDeviceCountTimes == commonMainDevices.size()) {
                    // Sorts by newest gmtModified first and, on equal times, by iotId in
                    // descending order. Two devices modified at the same moment with iotIds b and
                    // a are placed b first.
                    Collections.sort(commonDevicesPro,(o1,o2)->{
                        int compareTo = o2.getGmtModified().compareTo(o1.getGmtModified());
                        if(compareTo==0){
                            compareTo=o2.getIotId().compareTo(o1.getIotId());//时间相同时按iotId排序
                        }
                        return compareTo;
                    });
                    LogUtils.dTag(TAG,"--------------设备获取完毕：size="+commonDevicesPro.size() +"---------------------");
                    
                    // sAllDevices is refilled in place rather than replaced, so holders of the
                    // list object see the new contents. checkAllDeviceState then runs before the
                    // post, so observers already see every gun-ball device with exactly two
                    // channels.
                    GlobalVariable.sAllDevices.clear();
                    GlobalVariable.sAllDevices.addAll(commonDevicesPro);

                    //枪球机通道数不为2时重置通道列表
                    checkAllDeviceState(GlobalVariable.sAllDevices);
                    // The same global list object is posted. The follow-up queries started next
                    // change devices inside it later; only the cloud lookup reports its changes,
                    // through updateDeviceAttr and a broadcast.
                    updateDeviceListState.postValue(GlobalVariable.sAllDevices);
                    //当查询完后，在查询分享的设备权限信息
                    queryLimitsSharedToMe(GlobalVariable.sAllDevices);
                    //查询云存（耗时）
                    queryCloudStorageStatus(GlobalVariable.sAllDevices);
                    // Renaming runs after checkAllDeviceState, so every flagged device it sees has
                    // a two-entry channel list. The event subscription service is then started
                    // again at the end of every completed round.
                    reNameGunBallSubDeviceName(GlobalVariable.sAllDevices);
                    //开启事件订阅服务
                    context.startService(new Intent(context, SubAllEventsService.class));
                }
                }
            });
        }


    }

    /**
     * 枪球机的通道列表不是两个通道时，重置通道列表
     */
    private void checkAllDeviceState(List<CommonDevice> devices) {
        // For each device with isGunBall set, a channel list that is null or not exactly two long
        // is replaced by two empty entries numbered 1 and 2, marked as gun-ball sub devices and
        // named after the parent. Example: three slots built from ChannelList are discarded,
        // including any matched sub devices, while a list of two is kept as it is.
        if (devices != null && devices.size() > 0) {
            for (int j = 0; j < devices.size(); j++) {
                CommonDevice device = devices.get(j);
                if(device.isGunBall()){
                    if(device.getChannelList()==null || device.getChannelList().size()!=2){
                        ArrayList<CommonDevice> subList = new ArrayList<>();
                        for (int i = 0; i < 2; i++) {
                            CommonDevice commonDeviceTemp = new CommonDevice();
                            commonDeviceTemp.setNvr(true);
                            commonDeviceTemp.setIotId("");
                            commonDeviceTemp.setStatus(0);
                            commonDeviceTemp.setChannelNumber(i + 1);
                            commonDeviceTemp.setChannelState(0);
                            commonDeviceTemp.setNickName(device.getNickName());
                            commonDeviceTemp.setNodeType(device.getNodeType());
                            commonDeviceTemp.setGunBallSubDevice(true);
                            subList.add(commonDeviceTemp);
                        }
                        device.setChannelList(subList);
                    }
                }
            }
        }
    }


    /**
     * 修复属性解析的nickName如果nvr设备和ipc一致,修改备注成为带枪或者带球后缀
     */
    private void reNameGunBallSubDeviceName(List<CommonDevice> devices) {
        // Index 0 of a two-entry channel list is taken as the ball channel and index 1 as the gun
        // channel, named after the parent with the suffixes -(球) and -(枪). Example: a parent named
        // Yard gives Yard-(球) and Yard-(枪). If either current name differs, both names are sent by
        // iotId; this method does not change the local channel entries.
        if (devices != null && devices.size() > 0) {
            for (int j = 0; j < devices.size(); j++) {
                CommonDevice device = devices.get(j);
                if(device.isGunBall()){
                    List<CommonDevice> channelList = device.getChannelList();
                    if(channelList!=null && channelList.size()==2){
                            CommonDevice deviceGun = channelList.get(1);
                            CommonDevice deviceBall = channelList.get(0);
                            String oldGunName=deviceGun.getNickName();
                            String oldBallName=deviceBall.getNickName();
                            String newGunName=device.getNickName()+"-(枪)";
                            String newBallName=device.getNickName()+"-(球)";
                            if(!newBallName.equals(oldBallName) ||  !newGunName.equals(oldGunName)) {
                                LogUtils.dTag("gunball", "===>real rename gunBall!" +
                                        "oldGunName:" + oldGunName +","+
                                        "oldBallName:" + oldBallName +","+
                                        "newGunName:" + newGunName +","+
                                        "newBallName:" + newBallName);
                                // A new BindDeviceViewModel is created for each device that needs
                                // renaming, and both channels are renamed together even when only
                                // one name differs.
                                BindDeviceViewModel bindDeviceViewModel = new BindDeviceViewModel();
                                bindDeviceViewModel.renameDeviceNickName(deviceGun.getIotId(), newGunName);
                                bindDeviceViewModel.renameDeviceNickName(deviceBall.getIotId(), newBallName);
                            }
                    }
                }
            }
        }
    }

    /**
     * 查询云存储信息，每次查询单个设备
     */
    private void queryCloudStorageStatus(List<CommonDevice> devices) {
        // Sends one cloud storage request per eligible device, skipping devices marked 4G, NVR
        // devices and entries without an iotId. Each eligible device's main device is marked as
        // cloud-capable before its answer arrives.
        LogUtils.dTag(TAG,"------------------ipc云存状态信息开始查询---------------------");
        ArrayList<String> iotIdList = new ArrayList<>();
        if(compositeDisposable!=null){
            compositeDisposable.dispose();
        }
        compositeDisposable=new CompositeDisposable();

        for (int i = 0; i < devices.size(); i++) {
            CommonDevice device = devices.get(i);
            if(device.isIs4GDevice()){//4g设备不查云存
                continue;
            }
            if(device.isNVR()){
                continue;
            }
            if(TextUtils.isEmpty(device.getIotId())){//没有iotId的设备
                continue;
            }
            // The one list is cleared and refilled for each device. This works because
            // realQueryCloudStorageStatus joins the ids into a string before it returns.
            iotIdList.clear();
            iotIdList.add(device.getIotId());
            CommonDevice mainDevice = GlobalVariable.getMainDeviceByIotId(device.getIotId());//云存信息放主设备
            mainDevice.setSupportCloud(true);
            LogUtils.dTag(TAG,"查云存的设备："+device.getNickName());
            realQueryCloudStorageStatus(iotIdList,device,compositeDisposable);
        }
        // The broadcast goes out right after the requests are sent, not after they complete, and
        // whenever the list is non-empty, even if every device was skipped.
        if(devices.size()>0){
            AppUtils.getApp().sendBroadcast(new Intent("device_config_change_action"));
        }

    }


    /**
     * 获取云存储信息
     */
    private void realQueryCloudStorageStatus(ArrayList<String> iotIdList ,  CommonDevice device,CompositeDisposable compositeDisposable) {
        // Joins the ids with commas, so [a, b] becomes a,b, and sends them with the cached access
        // token in the AnjToken header. It returns without a request when the cached login has no
        // data. The chain runs on the IO scheduler and applies no observeOn.
        LogUtils.dTag(TAG,device.getNickName()+"------------------------realQueryCloudStorageStatus--------------------");


        // The device is captured in an AtomicReference and read back in onSuccess; the response
        // itself is not matched by iotId.
        AtomicReference<CommonDevice> commonDeviceAtomicReference = new AtomicReference<>();
        commonDeviceAtomicReference.set(device);
        if(iotIdList!=null && iotIdList.size()>0){
            StringBuilder iotIdString=new StringBuilder();
            for (int i = 0; i < iotIdList.size(); i++) {
                if(i!=0){
                    iotIdString
                            .append(",");
                }
                String s = iotIdList.get(i);
                iotIdString
                        .append(s);
            }
            // The login data comes from the parcelable cache under sp_key_loginData, and its data
            // part supplies the access token.
            RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
            if(loginData.getData()==null){
                return;
            }
            BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://cloud.example", BaseUrl_X_HttpInterface.class);
            Map<String ,String> headers=new HashMap<>();
            headers.put("AnjToken",loginData.getData().getAccessToken());
            Map<String ,Object> jsonMap=new HashMap<>();
            jsonMap.put("iotIds",iotIdString.toString());
            Observable<CloudStatusResponse> getCloudStorageStatus = httpInterface.getCloudStorageStatus(headers, jsonMap);
            getCloudStorageStatus.subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<CloudStatusResponse>() {
                        @Override
                        protected void onStart(Disposable d) {
                            // The disposable goes both to this round's composite, so the next
                            // round can cancel it, and to the repository's disposables.
                            compositeDisposable.add(d);
                            getRepository().addDisposable(d);
                        }

                        @Override
                        protected void onSuccess(CloudStatusResponse cloudStatusResponse) {
                            // When this code arrives, the expiry broadcast is sent and nothing is
                            // written to the device.
                            if(cloudStatusResponse!=null&&cloudStatusResponse.getCode()!=null&&cloudStatusResponse.getCode().intValue()==100000004){//token缓存过期
                                LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                                return;
                            }
                            CommonDevice commonDevice = commonDeviceAtomicReference.get();
                            LogUtils.dTag(TAG,commonDevice.getNickName()+"------ 云存信息查询成功 ------- cloudStatusResponse:" + "\n" + cloudStatusResponse + "\n");
                            if (cloudStatusResponse.getSuccess()) {
                                List<CloudStatusResponse.DataDTO> dataDTOS = cloudStatusResponse.getData();
                                if (dataDTOS != null && dataDTOS.size() > 0) {
                                    // Only the first data entry is used, since each request
                                    // carries one iotId. Its status, end time and package name are
                                    // written to the device before the device is posted.
                                    CloudStatusResponse.DataDTO dataDTO = dataDTOS.get(0);
                                    boolean status = dataDTO.getStatus();
                                    commonDevice.setEnableCloud(status);
                                    commonDevice.setCloudEndTime(dataDTO.getEndTime());
                                    commonDevice.setCloudType(dataDTO.getPackageName());
                                    updateDeviceAttr.postValue(commonDevice);
                                }
                            }
                        }

                        @Override
                        protected void onFail(String msg) {
                            LogUtils.dTag(TAG,"getCloudStorageStatus onFail:"+msg);
                        }

                        @Override
                        protected void onFinish() {

                        }
                    });
        }

    }

    /**
     * 查询分享给我的设备的权限
     */
    private void queryLimitsSharedToMe(List<CommonDevice> devices) {
        // Devices with owned equal to 0 that are not sub devices are collected for the privilege
        // query. Their ids go out in one request, and no request is sent when none qualify.
        if (devices != null && devices.size() > 0) {
            LogUtils.dTag(TAG, "------------------分享权限信息开始查询---------------------");
            ArrayList<String> shareIotIdList = new ArrayList<>();
            for (int i = 0; i < devices.size(); i++) {
                    CommonDevice device = devices.get(i);
                if(device.getOwned()==0&&!device.getSubDevice()){
                    shareIotIdList.add(device.getIotId());
                }
            }
            if(shareIotIdList.size()>0){
                sharedToMe(shareIotIdList);
            }
        }
    }

    /**
     * 查询分享给我的设备的权限信息并写入设备
     */
    public void sharedToMe(ArrayList<String> shareIotIdList) {
        // Sends the ids as a JSON array string, for example ["a","b"], and writes the returned
        // privileges onto the devices found in GlobalVariable by iotId. Nothing is posted to
        // LiveData; the changes land on the device objects that were already published.
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if(loginData==null||loginData.getData()==null){
            return;
        }
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://cloud.example", BaseUrl_X_HttpInterface.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("AnjToken", loginData.getData().getAccessToken());
        Map<String, String> params=new HashMap<>();
        params.put("iotIds", JSON.toJSONString(shareIotIdList));
        Observable<SharedToMeResponse> shareInfoResponseObservable = httpInterface.sharedToMe(headers,params);
        shareInfoResponseObservable.subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<SharedToMeResponse>() {
                    @Override
                    protected void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(SharedToMeResponse shareInfoResponse) {
                        if(shareInfoResponse!=null&&shareInfoResponse.getCode()!=null&&shareInfoResponse.getCode().intValue()==100000004){//token缓存过期
                            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                            return;
                        }
                        if (shareInfoResponse.getSuccess()) {
                            LogUtils.dTag(TAG, "---------------分享的设备权限信息查询成功---------------------------" + "\n");
                            List<SharedToMeResponse.DataDTO> data = shareInfoResponse.getData();
                            if (data != null &&  data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    SharedToMeResponse.DataDTO dataDTO = data.get(i);
                                    String privilege = dataDTO.getPrivilege();
                                    LogUtils.dTag(TAG,shareIotIdList + "------权限信息："+privilege);
                                    // Objects placed back to back in the privilege text get a
                                    // comma between them before parsing. For example
                                    // {"key":"talk"}{"key":"ptz_control"} becomes
                                    // {"key":"talk"},{"key":"ptz_control"}, which Gson can read as
                                    // list elements.
                                    if(!TextUtils.isEmpty(privilege)){
                                        privilege = privilege.replaceAll("\\}\\{", "},{");
                                    }

                                    // A parse failure leaves the list null, so that device is
                                    // skipped; an empty list is skipped too.
                                    ArrayList<SharedToMeResponse.Privilege> privilegeArrayList =null;
                                    try {
                                        privilegeArrayList= new Gson().fromJson(privilege, new TypeToken<ArrayList<SharedToMeResponse.Privilege>>() {}.getType());
                                        shareInfoResponse.setPrivilege(privilegeArrayList);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if(privilegeArrayList!=null) {
                                        if(privilegeArrayList.size()>0){
                                            String iotId = dataDTO.getIotId();
                                            CommonDevice device = GlobalVariable.getDeviceByIotId(iotId);
                                            if(device!=null){
                                                for (SharedToMeResponse.Privilege privilegeBean : privilegeArrayList) {
                                                    // share_channels keeps its raw status string as the
                                                    // channel mask, not an enable flag.
                                                    if(privilegeBean.key.equals("share_channels")){
                                                        String shareChannels = privilegeBean.status;
                                                        device.setShareChannels(shareChannels);
                                                        continue;
                                                    }
                                                    // Other keys turn status into a flag: enable in any
                                                    // letter case gives true, and any other text gives
                                                    // false. A null status throws inside the try, so
                                                    // only that one privilege is skipped, and unknown
                                                    // keys change nothing.
                                                    try {
                                                        boolean enable = privilegeBean.status.equalsIgnoreCase("enable");
                                                        if(privilegeBean.key.equals("video_preview")){
                                                            device.setLivePlaySupport(enable);
                                                            continue;
                                                        }
                                                        if(privilegeBean.key.equals("video_look_back")){
                                                            device.setPlaybackSupport(enable);
                                                            continue;
                                                        }
                                                        if(privilegeBean.key.equals("device_control")){
                                                            device.setSettingsSupport(enable);
                                                            continue;
                                                        }
                                                        if(privilegeBean.key.equals("ptz_control")){
                                                            device.setPtzSupport(enable);
                                                            continue;
                                                        }
                                                        if(privilegeBean.key.equals("talk")){
                                                            device.setTalkSupport(enable);
                                                            continue;
                                                        }
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // For a gateway, character k of the mask applies to
                                                // channel number k + 1, after all of the parent's
                                                // flags above have been set. A 0 turns off all five
                                                // features on that channel, a 1 copies the parent's
                                                // flags, and any other character leaves the channel
                                                // as it was. Example: 101 gives channels 1 and 3 the
                                                // parent's flags and disables channel 2; channels
                                                // past the mask's length are untouched.
                                                if(device.isNVR()){
                                                    List<CommonDevice> channelList = device.getChannelList();
                                                    if(channelList!=null && channelList.size()>0){
                                                        String shareChannels = device.getShareChannels();//每一位代表一个通道的权限，1代表该通道有权限，0代表没有
                                                        if(!TextUtils.isEmpty(shareChannels)){
                                                            for (int count = 0; count < shareChannels.length(); count++) {
                                                                char status = shareChannels.charAt(count);
                                                                int finalCount = count + 1;
                                                                for (int j = 0; j < channelList.size(); j++) {
                                                                    CommonDevice deviceSub = channelList.get(j);
                                                                    if(deviceSub.getChannelNumber()==finalCount){
                                                                        if('0'==status){//通道下功能不可用
                                                                            deviceSub.setLivePlaySupport(false);
                                                                            deviceSub.setPlaybackSupport(false);
                                                                            deviceSub.setSettingsSupport(false);
                                                                            deviceSub.setPtzSupport(false);
                                                                            deviceSub.setTalkSupport(false);
                                                                        }else if('1'==status){
                                                                            deviceSub.setLivePlaySupport(device.isLivePlaySupport());
                                                                            deviceSub.setPlaybackSupport(device.isPlaybackSupport());
                                                                            deviceSub.setSettingsSupport(device.isSettingsSupport());
                                                                            deviceSub.setPtzSupport(device.isPtzSupport());
                                                                            deviceSub.setTalkSupport(device.isTalkSupport());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                LogUtils.dTag(TAG,"分享的设备的权限信息：["+device.getNickName()+"]" +
                                                        "==>shareChannels:"+device.getShareChannels() +
                                                        ",isLivePlaySupport:"+ device.isLivePlaySupport() +
                                                        ",isPlaybackSupport:"+device.isPlaybackSupport() +
                                                        ",isSettingsSupport:"+device.isSettingsSupport() +
                                                        ",isPtzSupport:"+device.isPtzSupport() +
                                                        ",isTalkSupport:"+device.isTalkSupport());
                                            }
                                        }
                                    }

                                }

                            }
                        }

                    }

                    @Override
                    protected void onFail(String msg) {
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Fetches one page of share notices and auto-accepts every entry with status -1. Each
     * confirmShare call carries the pending count and its own index, so the last one can refresh
     * the bound device list with the same pageNo and pageSize. When no notice is pending, nothing
     * further happens.
     */
    public void getShareNoticeList(Context context, int pageNo, int pageSize) {

        Map<String, Object> params = new android.util.ArrayMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS) // 默认为HTTPS
                .setPath("/uc/getShareNoticeList") // API的path部分
                .setApiVersion("1.0.7") // API版本
                .setAuthType("iotAuth") // 默认使用身份凭证
                .setParams(params) // 请求参数
                .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.e("renameBindDeviceName onFailure error: " + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (code == 200) {
                    Object data = ioTResponse.getData();
                    LogUtils.d("onResponse:获取通知设备列表成功：" + data);
                    Gson gson = new Gson();
                    // The payload is turned back into JSON text with toString and parsed with
                    // Gson.
                    ReceiveShareDeviceBean receiveShareDeviceBean = gson.fromJson(data.toString(), ReceiveShareDeviceBean.class);
                    List<ReceiveShareDeviceBean.DataDTO> deviceList = receiveShareDeviceBean.getData();
                    List<ReceiveShareDeviceBean.DataDTO> deviceListNeedConfirm = new ArrayList<>();
                    // Only entries with status -1 are collected for confirmation; entries with any
                    // other status are ignored.
                    for (int i = 0; i < deviceList.size(); i++) {
                        ReceiveShareDeviceBean.DataDTO dataDTO = deviceList.get(i);
                        if (dataDTO.getStatus() == -1) {
                            deviceListNeedConfirm.add(dataDTO);
                        }
                    }
                    if (deviceListNeedConfirm.size() > 0) {
                        int needConfirmCount = deviceListNeedConfirm.size();
                        for (int i = 0; i < needConfirmCount; i++) {
                            ReceiveShareDeviceBean.DataDTO dataDTO = deviceListNeedConfirm.get(i);
                            //自动确认分享不需要用户点击.
                            confirmShare(context, needConfirmCount, i, dataDTO.getBatchId(), true, pageNo, pageSize);
                        }
                    }

                } else {
                    LogUtils.d("request failed. code; " + code + ", message: " + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                }
            }
        });

    }

    /**
     * @param confirmCount 当前请求了几个batchId ,用于所有batchId都确认完毕后，才去通知获取自己下面的设备信息
     * @param index        第几次确认
     * @param batchId      通知返回的Id
     * @param isConfirm    true:设备接收到了分享(同意) ,false:拒绝
     */
    public void confirmShare(Context context, int confirmCount, int index, String batchId, boolean isConfirm, int pageNo, int pageSize) {
        // Sends agree as 1 for true and 0 for false. Only the call whose index equals confirmCount
        // - 1 refreshes the device list, and only after a 200 response. With three pending notices
        // the indexes are 0, 1 and 2, and index 2's success triggers listBindingByAccount whether
        // or not index 0 or 1 has finished or succeeded.
        Map<String, Object> params = new ArrayMap<>();
        params.put("batchId", batchId);
        params.put("agree", isConfirm ? 1 : 0);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS) // 默认为HTTPS
                .setPath("/uc/confirmShare") // API的path部分
                .setApiVersion("1.0.7") // API版本
                .setAuthType("iotAuth") // 默认使用身份凭证
                .setParams(params) // 请求参数
                .build();


        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                Log.w(TAG, "onFailure e: " + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                //确认分享成功
                if (response.getCode() == 200) {
                    if (index == confirmCount - 1) {
                        //获取接受分享的设备列表
                        listBindingByAccount(context, pageNo, pageSize);
                    }
                }

            }
        });
    }


    /**
     * 布防与撤防
     */
    public void setMonitoringMode(String iotId , PanelDevice panelDevice,int monitoringMode,IPanelCallback callback){
        // Builds a MonitoringMode property set for the given iotId and sends it through the panel
        // device. If the panel device is not initialized, nothing is sent and the callback is
        // never called, so the caller gets no result in that case.
        LogUtils.dTag(TAG, "布防与撤防:" + monitoringMode);
        SetPropertyParams params = new SetPropertyParams();
        params.addItem("MonitoringMode", monitoringMode);
        params.setIotId(iotId);
        if(panelDevice.isInit()){
            panelDevice.setProperties(params.toJsonString(),callback);
        }
    }



}
