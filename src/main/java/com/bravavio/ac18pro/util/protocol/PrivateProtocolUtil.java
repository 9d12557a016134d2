/*
 * Wraps private-protocol XML requests into a PanelDevice MSG_EXCHANGE service call and turns the
 * device's reply back into typed results for a caller-supplied PrivateProtocolCallBack. A request
 * string, typically built by generateAJNormalConfigString, is cut into four Base64 slots msg0 to
 * msg3 and sent with invokeService. The reply's four slots are decoded and joined back into one
 * XML string. That string is checked with isXmlDocument, and its first MESSAGE_BODY child element
 * is cut out as msgBody. parseXmlDocument then picks a parser by the request's msgCode, or by the
 * isNvr tag for NVR alarm messages, and reports a success flag plus a command-specific object.
 */
package com.bravavio.ac18pro.util.protocol;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.util.protocol.bean.AbilitySetResponse;
import com.bravavio.ac18pro.util.protocol.bean.AudioConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.AudioFileResponse;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.MtuResponse;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_MotionDetectAlarm;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.util.protocol.bean.NvrAudioConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.OverlayResponse;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import ipc.android.sdk.com.NetSDK_Media_Capability;
import ipc.android.sdk.com.NetSDK_Media_Video_Config;
import ipc.android.sdk.com.NetSDK_OTA;
import ipc.android.sdk.com.NetSDK_RecordConfig;
import ipc.android.sdk.com.NetSDK_Storage_Info;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import ipc.android.sdk.impl.Defines;

/**
 * 私有协议工具类
 */
public class PrivateProtocolUtil {
    /**
     * Log tag used by every log line in this class.
     */
    public static final String TAG = PrivateProtocolUtil.class.getSimpleName();
    /**
     * When passed as the isNvr tag, parseXmlDocument sends the reply to parseNvrAlarmMsg before it
     * looks at the command code.
     */
    public static final String NVR_ALARM_TYPE = "nvr_alarm_type";
    /**
     * Tag value that makes parseAudioConfig read an NvrAudioConfigResponse instead of an
     * AudioConfigResponse.
     */
    public static final String IS_NVR = "isNvr";
    /**
     * Prefix tested on replies that are not XML; the tagged overload also returns it joined with
     * the device iotId as failure data.
     */
    public static final String UN_SUPPORT = "unsupport";

    /**
     * Command codes used here alongside those in Defines. Both sets share one switch in
     * parseXmlDocument, so any value used there must differ from every other case label or the
     * switch will not compile.
     */
    public static final class Define {
        public static final int CMD_GET_MEDIA_VIDEO_CONFIG = 501;
        public static final int CMD_GET_MEDIA_VIDEO_OSD = 505;
        public static final int CMD_GET_MEDIA_VIDEO_CAPTURE = 504;
        public static final int CMD_GET_VIDEO_GATE = 807;
        public static final int CMD_SET_VIDEO_GATE = 828;
        public static final int CMD_GET_ALARM_PD = 808;
        public static final int CMD_SET_ALARM_PD = 829;

        /**
         * The three upload codes never reach XML parsing: checkPanelDeviceInvokeServiceState hands
         * their raw send status straight to the callback.
         */
        public static final int CMD_UP_LOAD_FILE_START = 1022;
        public static final int CMD_UP_LOAD_FILE_ING = 99999;
        public static final int CMD_UP_LOAD_FILE_END = 99998;
        public static final int CMD_GET_WARNING_MSG = 1021;

        public static final int CMD_SET_MEDIA_VIDEO_CAPTURE = 524;

        /**
         * Not a message code: it travels through the isNvr argument so parseRecordFileListJson
         * reads an AudioFileResponse rather than a record-date list.
         */
        public static final String CMD_AUDIO_QUERY = "audio_query";
    }

    /**
     * Short form with channel -1 and no tag. Replies are dispatched with an empty tag, so branches
     * that depend on NVR_ALARM_TYPE, IS_NVR or CMD_AUDIO_QUERY are never taken.
     */
    public static void p2PSendXml(PanelDevice mPanelDevice, byte[] bytes, final int msgCode, final PrivateProtocolCallBack callBack) {
        p2PSendXml(mPanelDevice, -1, bytes, msgCode, callBack);
    }

    /**
     * Tagged form with channel -1; isNvr reaches parseXmlDocument and the parsers unchanged.
     */
    public static void p2PSendXml(String isNvr, PanelDevice mPanelDevice, byte[] bytes, final int msgCode, final PrivateProtocolCallBack callBack) {
        p2PSendXml(isNvr, mPanelDevice, -1, bytes, msgCode, callBack);
    }

    /**
     * Untagged send. Precondition: bytes is non-null and holds at most 6000 bytes, because only
     * four 1500-byte slots are filled.
     */
    public static void p2PSendXml(PanelDevice mPanelDevice, int channel, byte[] bytes, final int msgCode, final PrivateProtocolCallBack callBack) {
        try {
            //将xml按1500字节分成4段，分别Base64编码后放入msg0~msg3

            StringBuilder jsonBuilder = new StringBuilder();

            // The JSON body is assembled by hand as text. args always gets the keys msg0 to msg3,
            // followed by identifier and iotId.
            jsonBuilder.append("{\n" +
                    "    \"args\":{\n");

            // Slot size times slot count fixes the request limit at 4 × 1500 = 6000 bytes.
            int packetSrcLen = 1500;
            // srcBytes is reused for every slot. Only its first destLen bytes are encoded, so
            // bytes left over from an earlier slot are never sent again.
            byte[] srcBytes = new byte[packetSrcLen];

            int destLen;
            int cpPos = 0;
            int NUM = 4;
            String dst;

            for(int i = 0; i < NUM; i++) {
                // Example for a 3200-byte request: slot 0 takes 1500 (cpPos 1500), slot 1 takes
                // 1500 (cpPos 3000), and slot 2 takes 200 (cpPos 3200). Slot 3 then gets destLen
                // 0, so msg3 is an empty Base64 string.
                destLen = bytes.length - cpPos;
                destLen = (destLen > packetSrcLen? packetSrcLen : destLen);
                System.arraycopy(bytes,cpPos,srcBytes,0, destLen);
                // Each slot is encoded on its own, so the receiver must decode msg0 to msg3
                // separately and join the bytes in order.
                dst = Base64.encodeToString(srcBytes,0,destLen,Base64.DEFAULT);
                jsonBuilder.append("\"msg" + i + "\":\"" + dst + "\",\n");
                cpPos += destLen;
            }

            // identifier selects the MSG_EXCHANGE service, and iotId names the target device.
            jsonBuilder.append("    },\n" +
                    "    \"identifier\":\"MSG_EXCHANGE\",\n" +
                    "    \"iotId\":\"" + mPanelDevice.getIotId() + "\"\n" +
                    "}");

            LogUtils.dTag(TAG, "invokeService param string: " + jsonBuilder);


            // The reply handler runs when invokeService reports back. On success o is read as a
            // JSON string; on failure it is treated as an AError.
            mPanelDevice.invokeService(jsonBuilder.toString(), (bSuc, o) -> {
                    LogUtils.iTag(TAG, "callService(), request complete," + bSuc + " resp:" + o + ",deviceName:" + mPanelDevice.getIotId());
                    if(!bSuc) {
                        if(o instanceof AError) {
                            AError error = (AError) o;
                            LogUtils.iTag(TAG, "callService(), request complete," + bSuc + " resp:" + o + ",deviceName:" + mPanelDevice.getIotId() + ",error:" + error.getMsg() + "," + error.getCode() + "," + error.getOriginResponseObject());
                        }
                    }

                    // Upload codes stop here with the raw bSuc and o, before any parsing. This
                    // check comes after the error logging above, so failed uploads are still
                    // logged.
                    boolean isJustGetSendState = checkPanelDeviceInvokeServiceState(msgCode, bSuc, o, callBack);
                    if (isJustGetSendState) {
                        return;
                    }

                    if(bSuc) {
                        StringBuilder stringBuffer = new StringBuilder();
                        try {
                            // The reply is JSON whose data field is itself a JSON string holding
                            // msg0 to msg3, the same slot layout as the request.
                            String jsonStr = (String) o;
                            JSONObject jsonObject = JSON.parseObject(jsonStr);

                            String xmlDataBs64 = JSON.parseObject(jsonObject.getString("data")).getString("msg0");
                            byte[] xmlDataBuff = Base64.decode(xmlDataBs64,Base64.DEFAULT);
                            // Each slot is Base64-decoded and read as GBK text, then appended in
                            // the order msg0, msg1, msg2, msg3 to rebuild the XML.
                            stringBuffer.append(new String(xmlDataBuff,"GBK"));

                            xmlDataBs64 = JSON.parseObject(jsonObject.getString("data")).getString("msg1");
                            xmlDataBuff = Base64.decode(xmlDataBs64,Base64.DEFAULT);
                            stringBuffer.append(new String(xmlDataBuff,"GBK"));

                            xmlDataBs64 = JSON.parseObject(jsonObject.getString("data")).getString("msg2");
                            xmlDataBuff = Base64.decode(xmlDataBs64,Base64.DEFAULT);
                            stringBuffer.append(new String(xmlDataBuff,"GBK"));

                            xmlDataBs64 = JSON.parseObject(jsonObject.getString("data")).getString("msg3");
                            xmlDataBuff = Base64.decode(xmlDataBs64,Base64.DEFAULT);
                            stringBuffer.append(new String(xmlDataBuff,"GBK"));
                        } catch (Exception e) {
                            // Any missing slot, bad Base64 or non-string reply lands here. It is
                            // reported as failure with null data, and no parsing is attempted.
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.callBack(false, null);
                            }
                            return;
                        }
                        String xmlData = stringBuffer.toString();

                        //检查xml数据
                        boolean isXmlDocument = isXmlDocument(xmlData);
                        // Logs the rebuilt XML together with the result of the well-formedness
                        // check.
                        StringBuilder build = new StringBuilder();
                        build.append("接收到私有协议的数据 :");
                        build.append(xmlData);
                        build.append(",xml 格式是否正确：");
                        build.append(isXmlDocument);
                        LogUtils.iTag(TAG, build.toString());
                        // Only text that a DOM parser accepts goes on to dispatch; anything else
                        // is reported as failure.
                        if (isXmlDocument){

                            // Stays empty when there is no MESSAGE_BODY, when the body has no
                            // element child, or when extraction throws. Parsers still get the full
                            // xmlData and its JSON form in those cases.
                            String msgBody = "";

                            try {
                                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                DocumentBuilder builder = factory.newDocumentBuilder();
                                // The XML is parsed a second time here, because isXmlDocument
                                // keeps no Document.
                                Document document = builder.parse(new ByteArrayInputStream(xmlData.getBytes()));
                                {
                                    // The header block only logs Msg_type, Msg_code, Msg_flag and
                                    // Msg_channel. None of them steer the dispatch, which uses the
                                    // msgCode the caller sent.
                                    Node msg_head = document.getElementsByTagName("MESSAGE_HEADER").item(0);
                                    if(msg_head == null)
                                    {
                                        Log.i(TAG,"not find msg header in xml!!");
                                    }

                                    Element msg_head_ele = (Element)msg_head;
                                    String Msg_type = msg_head_ele.getAttribute("Msg_type");
                                    String Msg_code = msg_head_ele.getAttribute("Msg_code");
                                    String Msg_flag = msg_head_ele.getAttribute("Msg_flag");
                                    String Msg_channel = msg_head_ele.getAttribute("Msg_channel");
                                    LogUtils.dTag(TAG, "查询通道Msg_channel：" + Msg_channel + ",Msg_type=" + Msg_type + ",Msg_code=" + Msg_code + ",Msg_flag=" + Msg_flag);
                                }
                                // Nested try, so a body-extraction failure is logged apart from a
                                // document-parse failure. In both cases msgBody keeps its value
                                // and dispatch still runs.
                                try {
                                    //取出message body数据
                                    NodeList msg_body_lst = document.getElementsByTagName("MESSAGE_BODY");
                                    if(msg_body_lst.getLength() > 0)
                                    {
                                        Element msg_body = (Element) msg_body_lst.item(0);
                                        NodeList msg_list = msg_body.getChildNodes();
                                        // Text nodes, such as whitespace between tags, are
                                        // skipped, and the loop breaks after the first element
                                        // child. For <MESSAGE_BODY> <A/><B/> </MESSAGE_BODY>,
                                        // msgBody is the serialized <A/> only.
                                        for(int i = 0;i< msg_list.getLength();i++)
                                        {
                                            Node node = msg_list.item(i);
                                            if(node.getNodeType() == Node.ELEMENT_NODE)
                                            {
                                                Element msg = (Element) node;

                                                //将DOM对象转换为String
                                                Writer out = new StringWriter();
                                                Transformer tf = TransformerFactory.newInstance().newTransformer();
                                                // Omitting the XML declaration makes msgBody start
                                                // directly with the element's own tag.
                                                tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                                                PrintWriter outPw = new PrintWriter(out);
                                                tf.transform(new DOMSource(msg), new StreamResult(outPw));
                                                msgBody = out.toString();
                                                LogUtils.dTag(TAG, "msgBody:" + msgBody);
                                                break;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Log.w(TAG,"msg body not found!");
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            // No tag in this overload, so the NVR alarm route and the
                            // tag-dependent reply types are never chosen.
                            parseXmlDocument("", xmlData, msgBody, msgCode, callBack);
                        } else {
                            // Any non-XML reply, with or without the UN_SUPPORT prefix, is
                            // reported as failure with null data.
                            if (xmlData.startsWith(UN_SUPPORT)) {
                                if (callBack != null) {
                                    callBack.callBack(false, null);
                                }
                            } else {
                                if (callBack != null){
                                    callBack.callBack(false, null);
                                }
                            }
                        }
                    }else{
                        // On the failure path o is read as an AError so its message, code and
                        // sub-message can be logged before the failure is reported.
                        AError error = (AError) o;
                        LogUtils.iTag(TAG, "callService(), request complete," + bSuc + " resp:" + "msg:" + error.getMsg() + ",code:" + error.getCode() + ",submsg:" + error.getSubMsg());
                        if (callBack != null){
                            callBack.callBack(false, null);
                        }
                    }
            });
        } catch (Exception e) {
            // Errors while building or sending the request, such as a null bytes array or a null
            // device, are reported as failure with null data.
            e.printStackTrace();
            if (callBack != null){
                callBack.callBack(false, null);
            }
        }
    }

    private static boolean checkPanelDeviceInvokeServiceState(final int msgCode, boolean bSuc, Object o, final PrivateProtocolCallBack callBack) {
        boolean isJustGetSendState = false;
        switch (msgCode) {
            //上传文件相关指令只回调发送状态，不解析返回数据
            case Define.CMD_UP_LOAD_FILE_START:
            case Define.CMD_UP_LOAD_FILE_ING:
            case Define.CMD_UP_LOAD_FILE_END:
                if (callBack != null) {
                    callBack.callBack(bSuc, o);
                }

                isJustGetSendState = true;
                break;
        }
        return isJustGetSendState;
    }

    /**
     * Same wire format and reply decoding as the untagged overload, but isNvr is forwarded to
     * parseXmlDocument. A non-XML reply yields UN_SUPPORT followed by the device iotId as data, so
     * the failure names the device.
     */
    public static void p2PSendXml(String isNvr, PanelDevice mPanelDevice, int channel, byte[] bytes, final int msgCode, final PrivateProtocolCallBack callBack) {
        try {
            //将xml按1500字节分成4段，分别Base64编码后放入msg0~msg3

            StringBuilder jsonBuilder = new StringBuilder();

            jsonBuilder.append("{\n" +
                    "    \"args\":{\n");

            int packetSrcLen = 1500;
            byte[] srcBytes = new byte[packetSrcLen];

            int destLen;
            int cpPos = 0;
            int NUM = 4;
            String dst;

            // Same slicing as the untagged overload. For example, a 900-byte request puts
            // everything in msg0 and leaves msg1 to msg3 as empty strings.
            for(int i = 0; i < NUM; i++) {
                destLen = bytes.length - cpPos;
                destLen = (destLen > packetSrcLen? packetSrcLen : destLen);
                System.arraycopy(bytes,cpPos,srcBytes,0, destLen);
                dst = Base64.encodeToString(srcBytes,0,destLen,Base64.DEFAULT);
                jsonBuilder.append("\"msg" + i + "\":\"" + dst + "\",\n");
                cpPos += destLen;
            }

            jsonBuilder.append("    },\n" +
                    "    \"identifier\":\"MSG_EXCHANGE\",\n" +
                    "    \"iotId\":\"" + mPanelDevice.getIotId() + "\"\n" +
                    "}");


            mPanelDevice.invokeService(jsonBuilder.toString(), (bSuc, o) -> {

                    // Here the upload check runs first, then the log line, then the early return.
                    // Upload replies are therefore logged but otherwise passed through untouched.
                    boolean isJustGetSendState = checkPanelDeviceInvokeServiceState(msgCode, bSuc, o, callBack);

                    LogUtils.iTag(TAG, "callService(), request complete," + bSuc + " resp:" + o);
                    if (isJustGetSendState) {
                        return;
                    }

                    if(bSuc) {
                        StringBuilder stringBuffer = new StringBuilder();
                        try {
                            String jsonStr = (String) o;
                            JSONObject jsonObject = JSON.parseObject(jsonStr);

                            // Same four-slot Base64 and GBK decode as the untagged overload.
                            String xmlDataBs64 = JSON.parseObject(jsonObject.getString("data")).getString("msg0");
                            byte[] xmlDataBuff = Base64.decode(xmlDataBs64,Base64.DEFAULT);
                            stringBuffer.append(new String(xmlDataBuff,"GBK"));

                            xmlDataBs64 = JSON.parseObject(jsonObject.getString("data")).getString("msg1");
                            xmlDataBuff = Base64.decode(xmlDataBs64,Base64.DEFAULT);
                            stringBuffer.append(new String(xmlDataBuff,"GBK"));

                            xmlDataBs64 = JSON.parseObject(jsonObject.getString("data")).getString("msg2");
                            xmlDataBuff = Base64.decode(xmlDataBs64,Base64.DEFAULT);
                            stringBuffer.append(new String(xmlDataBuff,"GBK"));

                            xmlDataBs64 = JSON.parseObject(jsonObject.getString("data")).getString("msg3");
                            xmlDataBuff = Base64.decode(xmlDataBs64,Base64.DEFAULT);
                            stringBuffer.append(new String(xmlDataBuff,"GBK"));
                        } catch (Exception e) {
                            // A decode or JSON failure is reported with null data here, not with
                            // the UN_SUPPORT text.
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.callBack(false, null);
                            }
                            return;
                        }
                        String xmlData = stringBuffer.toString();

                        //检查xml数据
                        boolean isXmlDocument = isXmlDocument(xmlData);
                        LogUtils.iTag(TAG, "接收到私有协议的数据 :" + xmlData + ",xml 格式是否正确：" + isXmlDocument);
                        // Only well-formed XML reaches dispatch; other text takes the UN_SUPPORT
                        // failure below.
                        if (isXmlDocument){

                            String msgBody = "";

                            try {
                                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                DocumentBuilder builder = factory.newDocumentBuilder();
                                Document document = builder.parse(new ByteArrayInputStream(xmlData.getBytes()));
                                {
                                    // Header attributes are only logged; dispatch relies on the
                                    // caller's msgCode.
                                    Node msg_head = document.getElementsByTagName("MESSAGE_HEADER").item(0);
                                    if(msg_head == null)
                                    {
                                        Log.i(TAG,"not find msg header in xml!!");
                                    }

                                    Element msg_head_ele = (Element)msg_head;
                                    String Msg_type = msg_head_ele.getAttribute("Msg_type");
                                    String Msg_code = msg_head_ele.getAttribute("Msg_code");
                                    String Msg_flag = msg_head_ele.getAttribute("Msg_flag");
                                    String Msg_channel = msg_head_ele.getAttribute("Msg_channel");
                                    LogUtils.dTag(TAG, "查询通道Msg_channel：" + Msg_channel + ",Msg_type=" + Msg_type + ",Msg_code=" + Msg_code + ",Msg_flag=" + Msg_flag);
                                }
                                try {
                                    //取出message body数据
                                    NodeList msg_body_lst = document.getElementsByTagName("MESSAGE_BODY");
                                    if(msg_body_lst.getLength() > 0)
                                    {
                                        Element msg_body = (Element) msg_body_lst.item(0);
                                        NodeList msg_list = msg_body.getChildNodes();
                                        // Takes the first element child of MESSAGE_BODY and stops,
                                        // skipping whitespace text nodes.
                                        for(int i = 0;i< msg_list.getLength();i++)
                                        {
                                            Node node = msg_list.item(i);
                                            if(node.getNodeType() == Node.ELEMENT_NODE)
                                            {
                                                Element msg = (Element) node;

                                                //将DOM对象转换为String
                                                Writer out = new StringWriter();
                                                Transformer tf = TransformerFactory.newInstance().newTransformer();
                                                tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                                                PrintWriter outPw = new PrintWriter(out);
                                                tf.transform(new DOMSource(msg), new StreamResult(outPw));
                                                msgBody = out.toString();
                                                LogUtils.dTag(TAG, "msgBody:" + msgBody);
                                                break;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Log.w(TAG,"msg body not found!");
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            // The tag goes along so parsers can pick a reply type or copy the tag
                            // into the result object.
                            parseXmlDocument(isNvr, xmlData, msgBody, msgCode, callBack);
                        }else {

                            // Both branches give the same result: failure with data equal to
                            // "unsupport" followed by the iotId.
                            if (xmlData.startsWith(UN_SUPPORT)) {
                                if (callBack != null) {
                                    callBack.callBack(false, UN_SUPPORT + mPanelDevice.getIotId());
                                }
                            } else {
                                if (callBack != null){
                                    callBack.callBack(false, UN_SUPPORT + mPanelDevice.getIotId());
                                }
                            }

                        }

                    }else{
                        // Failure reported by invokeService itself: no AError details are logged
                        // on this path, only failure with null data.
                        if (callBack != null){
                            callBack.callBack(false, null);
                        }
                    }
            });
        } catch (Exception e) {
            // Build or send errors, such as a null device or bytes, end as failure with null data.
            e.printStackTrace();
            if (callBack != null){
                callBack.callBack(false, null);
            }
        }
    }


    /**
     * Converts the whole reply, header included, to JSON with XmlToJson. Gson-based parsers read
     * that JSON, while fromXML-based parsers read msgBody.
     */
    private static void parseXmlDocument(String isNvr, String xmlData, String msgBody, int cmdType, final PrivateProtocolCallBack callBack) {
        XmlToJson xmlToJson = new XmlToJson.Builder(xmlData).build();
        String json = xmlToJson.toString();
        LogUtils.dTag(TAG, json);

        // The tag is checked before the switch, so NVR_ALARM_TYPE overrides cmdType completely.
        if (NVR_ALARM_TYPE.equals(isNvr)) {
            parseNvrAlarmMsg(xmlData, msgBody, json, callBack);
            return;
        }
        // A cmdType with no case here produces no callback at all, so a caller waiting for one
        // must only send codes listed below.
        switch (cmdType){
            case Defines.CMD_GET_ALARM_MOTIONDETECT_CONFIG:
                parseGetAlarmMotionDetectConfig(isNvr, xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_CONFIG_REBOOT_DEVICE:
                parseRebootDevice(xmlData, json, callBack);
                break;
            case Defines.CMD_CONFIG_RESTORE:
                parseRestoreDevice(xmlData, json, callBack);
                break;
            case Defines.CMD_SET_SYSTEM_TIME:
                parseSetSystemTime(xmlData, json, callBack);
                break;
            case Defines.CMD_SET_ALARM_MOTIONDETECT_CONFIG:
                parseSetAlarmMotionDetectConfig(isNvr, xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_GET_ALARM_PD:
                parseGetAlarmPd(isNvr, xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_GET_RECORD_FILE_LIST:
                parseRecordFileListJson(isNvr, xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_SET_MEDIA_AUDIO_CAPTURE:
                parseSetAudioJson(xmlData, json, callBack);
                break;
            case Defines.CMD_GET_MEDIA_AUDIO_CONFIG:
                parseAudioConfig(isNvr, xmlData, json, callBack);
                break;
            case Defines.CMD_SET_MEDIA_VIDEO_OVERLAY:
                parseSetOverlayListJson(xmlData, json, callBack);
                break;
            case Define.CMD_SET_VIDEO_GATE:
                parseSetVideoGate(xmlData, msgBody, json, callBack);
                break;
            case Define.CMD_GET_MEDIA_VIDEO_OSD:
                parseOverlay(xmlData, json, callBack);
                break;
            case Defines.CMD_SET_MEDIA_VIDEO_CAPTURE:
                parseSetVideoCapture(xmlData, json, callBack);
                break;
            case Define.CMD_GET_VIDEO_GATE:
                parseGetVideoGate(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_GET_SYSTEM_VERSION_INFO:
                parseGetSystemVersionInfo(isNvr, xmlData, json, callBack);
                break;
            case Define.CMD_GET_MEDIA_VIDEO_CAPTURE:
                parseGetVideoCapture(xmlData, json, callBack);
                break;
            case Defines.CMD_SET_ALARM_PD:
                parseSetAlarmPd(isNvr, xmlData, json, callBack);
                break;
            case Defines.CMD_SET_MEDIA_VIDEO_ENCODE:
                parsesetMedioVideoEncode(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_GET_STORAGE_INFO:
                parseGetStorageInfo(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_SET_RECORD_CONFIG:
                parseSetRecordConfig(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_GET_RECORD_CONFIG:
                parseGetRecordConfig(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_STORAGE_DEVICE_FORMAT:
                parseStorageDeviceFormat(xmlData, msgBody, json, callBack);
                break;
            // Written as a bare number; it must stay distinct from every other case label.
            case 1031:
                parseGetMediaCapability(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_GET_MEDIA_VIDEO_CONFIG:
                parseGetMediaVideoConfig(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_MSG_SCARE_OFF:
                parseMsgScareOff(xmlData, json, callBack);
                break;
            case Defines.CMD_GET_SYSTEMCONTROLSTRING:
                parseGetSystemControlString(isNvr, xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_OTA_CHECK_UPDATE:
                parseOtaCheckUpdate(xmlData, json, callBack);
                break;
            case Defines.CMD_OTA_START_UPGRADE:
                parseOtaStartUpgrade(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_GET_MTU_VALUE:
                parseGetMtuValue(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_SET_MTU_VALUE:
                parseSetMtuValue(xmlData, msgBody, json, callBack);
                break;
            case Defines.CMD_GET_4G_NETWORK_STATUS:
                parseGet4GNetworkStatusConfig(xmlData, msgBody, json, callBack);
                break;
        }
    }

    /**
     * Like the other set-style parsers, this only confirms that well-formed XML came back. The
     * reply content is not examined, and data is null.
     */
    private static void parsesetMedioVideoEncode(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * Reads the capability object from msgBody alone; the value returned by fromXML replaces the
     * freshly made instance.
     */
    private static void parseGetMediaCapability(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        NetSDK_Media_Capability m_media_capability = new NetSDK_Media_Capability();
        m_media_capability = (NetSDK_Media_Capability) m_media_capability.fromXML(msgBody);
        if (callBack != null){
            callBack.callBack(true, m_media_capability);
        }
    }

    /**
     * Video configuration is read from msgBody; the instance returned by fromXML is what the
     * callback receives.
     */
    private static void parseGetMediaVideoConfig(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {

        NetSDK_Media_Video_Config mVideoCfg = new NetSDK_Media_Video_Config();
        mVideoCfg = (NetSDK_Media_Video_Config) mVideoCfg.fromXML(msgBody);

        if (callBack != null){
            callBack.callBack(true, mVideoCfg);
        }
    }

    /**
     * Returns the tag as data when it is non-empty, which is the same string the Get parsers copy
     * into channelNum; otherwise data is null.
     */
    private static void parseSetAlarmMotionDetectConfig(String isNvr, String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            if (!TextUtils.isEmpty(isNvr)) {
                callBack.callBack(true, isNvr);
            } else {
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * Parses msgBody and stores the tag in channelNum, so the result carries whatever tag the
     * request was sent with. With the untagged overload that is an empty string.
     */
    private static void parseGetAlarmMotionDetectConfig(String isNvr, String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        NetSDK_MotionDetectAlarm mdAlarm = (NetSDK_MotionDetectAlarm) NetSDK_MotionDetectAlarm.fromXML(msgBody);
        mdAlarm.channelNum = isNvr;
        if (callBack != null) {
            callBack.callBack(true, mdAlarm);
        }
    }

    /**
     * Returns msgBody as raw XML text; the caller does its own parsing.
     */
    private static void parseGet4GNetworkStatusConfig(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, msgBody);
        }
    }

    /**
     * Reached for every reply sent with the NVR_ALARM_TYPE tag, whatever its command code, and
     * returns msgBody unparsed.
     */
    private static void parseNvrAlarmMsg(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, msgBody);
        }
    }

    /**
     * Confirms the record-config write with null data, without reading the reply.
     */
    private static void parseSetRecordConfig(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * Record configuration comes from msgBody, so a reply without a MESSAGE_BODY element child
     * hands fromXML an empty string.
     */
    private static void parseGetRecordConfig(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        LogUtils.dTag(TAG, "parseGetRecordConfig msgBody:" + msgBody);

        NetSDK_RecordConfig recordConfig = (NetSDK_RecordConfig) NetSDK_RecordConfig.fromXML(msgBody);
        if (callBack != null){
            callBack.callBack(true, recordConfig);
        }
    }

    /**
     * Confirms the format request with null data; the reply body is not read.
     */
    private static void parseStorageDeviceFormat(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, null);
        }
    }

    /**
     * Storage details are read from msgBody; the object returned by fromXML is reported.
     */
    private static void parseGetStorageInfo(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {

        NetSDK_Storage_Info storageInfo = new NetSDK_Storage_Info();
        storageInfo = (NetSDK_Storage_Info) storageInfo.fromXML(msgBody);
        if (callBack != null){
            callBack.callBack(true, storageInfo);
        }
    }

    /**
     * Confirms the video-gate write with null data.
     */
    private static void parseSetVideoGate(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * An exception from VideoGate.fromXml becomes (false, null), unlike the Gson parsers, which
     * report (true, null).
     */
    private static void parseGetVideoGate(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        try {
            VideoGate videoGate = new VideoGate().fromXml(msgBody);
            LogUtils.eTag(TAG, "====>videoGate:" + videoGate);
            if (callBack != null){
                callBack.callBack(true, videoGate);
            }
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.eTag(TAG, "====>videoGate:Exception---" + e.getLocalizedMessage());
            if (callBack != null){
                callBack.callBack(false, null);
            }
        }
    }

    /**
     * Confirms the MTU write with null data.
     */
    private static void parseSetMtuValue(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * MtuResponse is filled from the JSON of the whole document, not from msgBody. A Gson failure
     * is still reported as success with null data, so callers must check data for null.
     */
    private static void parseGetMtuValue(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        Gson gson = new Gson();
        try {
            MtuResponse mtuResponse = gson.fromJson(json, MtuResponse.class);
            if (callBack != null) {
                callBack.callBack(true, mtuResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null){
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * Upgrade start or progress state is read from msgBody through the nested NetSDK_OTA type.
     */
    private static void parseOtaStartUpgrade(String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        NetSDK_OTA.NetSDK_StartUpgradeOrProgress netSDK_startUpgradeOrProgress = new NetSDK_OTA.NetSDK_StartUpgradeOrProgress();
        netSDK_startUpgradeOrProgress = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) netSDK_startUpgradeOrProgress.fromXML(msgBody);
        if (callBack != null){
            callBack.callBack(true, netSDK_startUpgradeOrProgress);
        }
    }

    /**
     * Update-check data comes from the whole-document JSON. A Gson failure gives (true, null).
     */
    private static void parseOtaCheckUpdate(String xmlData, String json, PrivateProtocolCallBack callBack) {
        Gson gson = new Gson();
        try {
            CheckHardWareUpdate checkHardWareUpdate = gson.fromJson(json, CheckHardWareUpdate.class);
            if (callBack != null)
                callBack.callBack(true, checkHardWareUpdate);
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null){
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * The tag arrives here under the name iotId and is stored with setIotId, together with the raw
     * msgBody. With the untagged overload that id is the empty string.
     */
    private static void parseGetSystemControlString(String iotId, String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        Gson gson = new Gson();
        try {
            AbilitySetResponse abilitySetResponse = gson.fromJson(json, AbilitySetResponse.class);
            abilitySetResponse.setIotId(iotId);
            abilitySetResponse.setMsgBody(msgBody);
            if (callBack != null)
                callBack.callBack(true, abilitySetResponse);
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null){
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * Confirms the scare-off command with null data.
     */
    private static void parseMsgScareOff(String xmlData, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * Echoes a non-empty tag as data, else null, in the same way as
     * parseSetAlarmMotionDetectConfig.
     */
    private static void parseSetAlarmPd(String isNvr, String xmlData, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            if (!TextUtils.isEmpty(isNvr)) {
                callBack.callBack(true, isNvr);
            } else {
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * An empty msgBody, for example from a reply without a MESSAGE_BODY element child, is reported
     * as failure. Otherwise the person-detect settings are returned with the tag in channelNum.
     */
    private static void parseGetAlarmPd(String isNvr, String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {

        if (!TextUtils.isEmpty(msgBody)) {
            NetSDK_PersonDetectAlarm personDetectAlarm = new NetSDK_PersonDetectAlarm();
            personDetectAlarm = (NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(msgBody);
            personDetectAlarm.channelNum = isNvr;
            if (callBack != null) {
                callBack.callBack(true, personDetectAlarm);
            }
        } else {
            if (callBack != null){
                callBack.callBack(false, null);
            }
        }
    }

    /**
     * Confirms the reboot request with null data once a well-formed reply arrives.
     */
    private static void parseRebootDevice(String xmlData, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * Confirms the restore request with null data.
     */
    private static void parseRestoreDevice(String xmlData, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * Confirms the time change with null data.
     */
    private static void parseSetSystemTime(String xmlData, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * Version data comes from the whole-document JSON, and the tag is stored via setChanelNum. A
     * Gson failure gives (true, null).
     */
    private static void parseGetSystemVersionInfo(String isNvr, String xmlData, String json, PrivateProtocolCallBack callBack) {
        Gson gson = new Gson();
        try {
            SystemInfoResponse systemInfoResponse = gson.fromJson(json, SystemInfoResponse.class);
            systemInfoResponse.setChanelNum(isNvr);
            if (callBack != null)
                callBack.callBack(true, systemInfoResponse);
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null){
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * Confirms the capture-settings write with null data.
     */
    private static void parseSetVideoCapture(String xmlData, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * LightConfigResponse is read from the whole-document JSON rather than from msgBody. A Gson
     * failure gives (true, null).
     */
    private static void parseGetVideoCapture(String xmlData, String json, PrivateProtocolCallBack callBack) {
        Gson gson = new Gson();
        try {
            LightConfigResponse lightConfigResponse = gson.fromJson(json, LightConfigResponse.class);
            if (callBack != null)
                callBack.callBack(true, lightConfigResponse);
        } catch (Exception e) {
            e.printStackTrace();

            if (callBack != null){
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * Confirms the audio-capture write with null data.
     */
    private static void parseSetAudioJson(String xmlData, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * The IS_NVR tag picks NvrAudioConfigResponse; any other tag, including the empty one, picks
     * AudioConfigResponse. Both are read from the whole-document JSON.
     */
    private static void parseAudioConfig(String isNvr, String xmlData, String json, PrivateProtocolCallBack callBack) {
        Gson gson = new Gson();
        try {
            if (IS_NVR.equals(isNvr)) {

                NvrAudioConfigResponse audioConfigResponse = gson.fromJson(json, NvrAudioConfigResponse.class);
                if (callBack != null) {
                    callBack.callBack(true, audioConfigResponse);
                }
            } else {
                AudioConfigResponse audioConfigResponse = gson.fromJson(json, AudioConfigResponse.class);
                if (callBack != null) {
                    callBack.callBack(true, audioConfigResponse);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null){
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * Confirms the overlay write with null data.
     */
    private static void parseSetOverlayListJson(String xmlData, String json, PrivateProtocolCallBack callBack) {
        if (callBack != null){
            callBack.callBack(true, null);
        }
    }

    /**
     * Overlay settings are read from the whole-document JSON. A Gson failure gives (true, null).
     */
    private static void parseOverlay(String xmlData, String json, PrivateProtocolCallBack callBack) {
        Gson gson = new Gson();
        try {
            OverlayResponse overlayResponse = gson.fromJson(json, OverlayResponse.class);
            if (callBack != null)
                callBack.callBack(true, overlayResponse);
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null){
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * The CMD_AUDIO_QUERY tag turns a record-file-list reply into an AudioFileResponse read from
     * JSON. Any other tag reads a RecordDateResponse from msgBody.
     */
    private static void parseRecordFileListJson(String isNvr, String xmlData, String msgBody, String json, PrivateProtocolCallBack callBack) {
        if (!TextUtils.isEmpty(isNvr) && Define.CMD_AUDIO_QUERY.equals(isNvr)) {
            Gson gson = new Gson();
            AudioFileResponse audioFileResponse = gson.fromJson(json, AudioFileResponse.class);
            if (callBack != null){
                callBack.callBack(true, audioFileResponse);
            }
        } else {

            RecordDateResponse recordDateResponse = RecordDateResponse.fromXml(msgBody);
            if (callBack != null) {
                callBack.callBack(true, recordDateResponse);
            }
        }
    }

    /**
     * Receives every result. bSuc is the success flag, and data is null, a raw string, the upload
     * reply object, or a parsed object chosen by the command.
     */
    public interface PrivateProtocolCallBack {
        public void callBack(boolean bSuc, Object data);
    }

    /**
     * Builds the request XML that callers turn into bytes for p2PSendXml. A channel other than -1
     * is lowered by one before it goes into Msg_channel, so 1 becomes 0 while -1 stays -1;
     * Msg_flag is always 0.
     */
    public static String generateAJNormalConfigString(int channel, String msgType, int msgCode, String msg_body) {
        if(channel != -1) {
            channel--;
        }
        LogUtils.dTag(TAG, "私有协议查询，通道号：" + channel);
        // msg_body is inserted verbatim, without escaping, so it must already be well-formed XML.
        // A null msg_body gives an empty <MESSAGE_BODY/>.
        String xmlStr =
                "<?xml version=\"1.0\" encoding=\"GB2312\" ?>" +
                        "<XML_TOPSEE>\n" +
                        "<MESSAGE_HEADER\n" +
                        "Msg_type=\"" + msgType +
                        "\"\nMsg_code=\"" + msgCode +
                        "\"\nMsg_flag=\"" + 0 +
                        "\"\nMsg_channel=\"" + channel +
                        "\"" +
                        "/>\n" +
                        (msg_body == null ? "<MESSAGE_BODY/>" : ("<MESSAGE_BODY> " +
                                msg_body +
                                " </MESSAGE_BODY>\n")) +
                        "</XML_TOPSEE>";
        return xmlStr;
    }


    /**
     * 判断一个字符串是否可以转化成DOM树
     *
     * @param xmlString
     * @return
     */
    private static boolean isXmlDocument(String xmlString) {
        // Any exception means false, including one for an empty string, which a DOM parser
        // rejects.
        boolean result = false;
        try {
            InputStream xml = new ByteArrayInputStream(xmlString.getBytes());
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The built Document is discarded; only the fact that parsing succeeded matters here.
            Document doc = builder.parse(xml);
            result = true;
        } catch (Exception exception) {
        }
        return result;
    }
}
