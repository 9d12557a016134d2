// Stand-in for a camera's private-protocol endpoint (the MSG_EXCHANGE service of the IoT thing-model SDK): a plain stand-in that lets the project's code run.
package com.aliyun.alink.linksdk.tmp.device.panel;

import com.alibaba.fastjson.JSONObject;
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ipc.android.sdk.com.NetSDK_MobileNetStatus;
import ipc.android.sdk.com.NetSDK_RecordConfig;
import ipc.android.sdk.com.NetSDK_RecordList;
import ipc.android.sdk.com.NetSDK_Storage_Info;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

/**
 * The device side of the private protocol that rides on MSG_EXCHANGE: the request's msg0..msg3
 * are base64 pieces of one GBK XML document (XML_TOPSEE with a MESSAGE_HEADER and a MESSAGE_BODY);
 * the answer goes back the same way. Each settings command has a get code and a set code: a set
 * keeps the body it carried as the channel's settings document and a later get answers with it.
 * Before any set, a get answers with the device's first state, built from the project's own
 * response beans and serialized. Commands the device does not know are answered "unsupport".
 */
final class PrivateProtocolDevice {
    private static final Charset GBK = Charset.forName("GBK");
    private static final int PIECE = 1500;

    /** Set code -> the get code whose document it replaces. */
    private static final Map<Integer, Integer> SET_TO_GET = new HashMap<>();
    /** Commands that are done by the device and only acknowledged. */
    private static final List<Integer> ACTIONS = new ArrayList<>();

    static {
        SET_TO_GET.put(523, 501);   // video encode
        SET_TO_GET.put(527, 502);   // audio
        SET_TO_GET.put(524, 504);   // video capture (image, lights)
        SET_TO_GET.put(525, 505);   // OSD overlay
        SET_TO_GET.put(720, 700);   // record config
        SET_TO_GET.put(822, 802);   // motion detection alarm
        SET_TO_GET.put(828, 807);   // line crossing (video gate)
        SET_TO_GET.put(829, 808);   // person detection alarm
        SET_TO_GET.put(1121, 1120); // MTU
        ACTIONS.add(1005); // set time
        ACTIONS.add(1007); // reboot
        ACTIONS.add(1112); // scare off
        ACTIONS.add(1083); // play a sound file
    }

    private final SimulatedDevice device;
    /** "channel/getCode" -> the settings document (the MESSAGE_BODY's content). */
    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    /** The sound files on the device: path -> {length, duration in seconds, description}. */
    private final Map<String, String[]> sounds = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** The file being uploaded (1022 names it, 99999 packets fill it, an empty packet or 99998 ends it). */
    private String uploadName;
    private String uploadDesc;
    private ByteArrayOutputStream upload;

    PrivateProtocolDevice(SimulatedDevice device) {
        this.device = device;
        sounds.put("/opt/ch/alarm.mp3", new String[]{"16000", "2", "alarm.mp3"});
        sounds.put("/opt/ch/attention.mp3", new String[]{"16000", "2", "attention.mp3"});
    }

    /** Answers one MSG_EXCHANGE call: args holds msg0..msg3, so does the returned data. */
    JSONObject exchange(JSONObject args) {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        for (int i = 0; i < 4; i++) {
            String piece = args.getString("msg" + i);
            if (piece != null && !piece.trim().isEmpty()) {
                byte[] bytes = Base64.getMimeDecoder().decode(piece);
                request.write(bytes, 0, bytes.length);
            }
        }
        String answer = answer(new String(request.toByteArray(), GBK).trim());
        byte[] bytes = answer.getBytes(GBK);
        JSONObject data = new JSONObject(true);
        for (int i = 0; i < 4; i++) {
            int from = Math.min(bytes.length, i * PIECE);
            int to = Math.min(bytes.length, from + PIECE);
            byte[] piece = new byte[to - from];
            System.arraycopy(bytes, from, piece, 0, piece.length);
            data.put("msg" + i, Base64.getEncoder().encodeToString(piece));
        }
        return data;
    }

    private String answer(String xml) {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            int start = xml.indexOf('<');
            String text = start > 0 ? xml.substring(start) : xml;
            // The declaration names GB2312; the text is already decoded.
            text = text.replaceFirst("^<\\?xml[^>]*\\?>", "");
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            return "unsupport";
        }
        Element header = (Element) document.getElementsByTagName("MESSAGE_HEADER").item(0);
        if (header == null) {
            return "unsupport";
        }
        String type = header.getAttribute("Msg_type");
        int code;
        try {
            code = Integer.parseInt(header.getAttribute("Msg_code").trim());
        } catch (NumberFormatException e) {
            return "unsupport";
        }
        String channel = header.getAttribute("Msg_channel");
        Element body = firstChildElement((Element) document.getElementsByTagName("MESSAGE_BODY").item(0));

        if (SET_TO_GET.containsKey(code)) {
            if (body == null) {
                return "unsupport";
            }
            Node kept = body.cloneNode(true);
            if ("REQUEST_PARAM".equals(body.getNodeName())) {
                kept = document.renameNode(kept, null, "RESPONSE_PARAM");
            }
            documents.put(channel + "/" + SET_TO_GET.get(code), serialize(kept));
            return reply(type, code, channel, null);
        }
        if (SET_TO_GET.containsValue(code)) {
            String key = channel + "/" + code;
            String kept = documents.get(key);
            if (kept == null) {
                kept = firstState(code);
                if (kept == null) {
                    return "unsupport";
                }
                documents.put(key, kept);
            }
            if (code == 501) {
                kept = videoConfig(channel, kept);
            }
            return reply(type, code, channel, kept);
        }
        if (code == 1002) { // restore factory settings: back to the first state
            String prefix = channel + "/";
            documents.keySet().removeIf(k -> k.startsWith(prefix));
            return reply(type, code, channel, null);
        }
        if (code == 1017) { // format the SD card
            device.formatStorage();
            return reply(type, code, channel, null);
        }
        if (code == 1099) { // start upgrade: the device (or the NVR channel's camera) takes the latest release
            // an NVR's ChannelMask names the channels whose cameras are upgraded ("0100": channel 2)
            String mask = body == null || device.getKind() != SimulatedDevice.Kind.NVR ? "" : body.getAttribute("ChannelMask");
            for (int i = mask.indexOf('1'); i >= 0; i = mask.indexOf('1', i + 1)) {
                SimulatedDevice camera = device.nvrChannel(String.valueOf(i));
                if (camera != null) {
                    camera.upgradeFirmware();
                }
            }
            SimulatedDevice upgraded = device.nvrChannel(channel);
            if (mask.isEmpty()) {
                (upgraded != null ? upgraded : device).upgradeFirmware();
            }
            return reply(type, code, channel, "<RESPONSE_PARAM Result=\"0\"/>"); // "0": started
        }
        if (code == 1022 || code == 99999 || code == 99998 || code == 1024) {
            return fileTransfer(code, body) ? reply(type, code, channel, null) : "unsupport";
        }
        if (ACTIONS.contains(code)) {
            return reply(type, code, channel, null);
        }
        // On an NVR, what is read of a channel is read of the camera on that channel.
        SimulatedDevice channelCamera = device.nvrChannel(channel);
        String read = readOnly(channelCamera != null ? channelCamera : device, code, body);
        return read == null ? "unsupport" : reply(type, code, channel, read);
    }

    /** Answers of the commands that only read what the device is. */
    private String readOnly(SimulatedDevice device, int code, Element body) {
        switch (code) {
            case 1020: { // capability set
                AbilitySetResponse.XMLTOPSEEDTO.MESSAGEBODYDTO messageBody = new AbilitySetResponse.XMLTOPSEEDTO.MESSAGEBODYDTO();
                AbilitySetResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO param = new AbilitySetResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO();
                param.setSystemConfigString(device.capabilities());
                messageBody.setResponseParam(param);
                return beanBody(messageBody);
            }
            case 1012: { // versions
                SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO messageBody = new SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO();
                SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO param = new SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO();
                param.setKernelVersion(device.kernelVersion());
                // "<type> V<version> build<date>", the form the device information screen splits.
                param.setFileSystemVersion(device.model() + " " + device.firmwareVersion() + " build "
                        + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date(device.getCreatedAt())));
                messageBody.setResponseParam(param);
                return beanBody(messageBody);
            }
            case 1014: { // storage: the SD card
                NetSDK_Storage_Info storage = new NetSDK_Storage_Info();
                NetSDK_Storage_Info.DeviceInfo card = storage.new DeviceInfo();
                int total = 30436;
                int used = Math.min(total, device.sdCardUsedMegabytes());
                card.DevName = "/dev/mmcblk0p1 /mnt/sd";
                card.Mounted = "1";
                card.Total = String.valueOf(total);
                card.Used = String.valueOf(used);
                card.Free = String.valueOf(total - used);
                card.Percent = String.valueOf(used * 100 / total);
                storage.m_dev_list.add(card);
                storage.addHead(false);
                return storage.toXMLString();
            }
            case 1098: { // firmware check: "2" with the newer release, "-1" when up to date
                CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO messageBody = new CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO();
                CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO param = new CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO();
                boolean newer = !SimulatedDevice.LATEST_FIRMWARE.equals(device.firmwareVersion());
                param.setResult(newer ? "2" : "-1");
                param.setLatestVersion(newer ? SimulatedDevice.LATEST_FIRMWARE : "");
                param.setReleaseNotes(newer ? "Fixes and improvements" : "");
                messageBody.setResponseParam(param);
                return beanBody(messageBody);
            }
            case 1037: { // 4G module status: only a device with a SIM card answers
                String iccid = device.iccid();
                if (iccid == null) {
                    return null;
                }
                NetSDK_MobileNetStatus status = new NetSDK_MobileNetStatus();
                status.Manufacturer = "Quectel";
                status.Model = "EC200T";
                status.ICCID = iccid;
                status.IMEI = "86" + String.format(Locale.US, "%013d", Math.abs((long) iccid.hashCode()));
                status.IMSI = "46011" + iccid.substring(iccid.length() - 10);
                status.WorkMode = "4G";
                status.Operator = "China Telecom";
                boolean active = device.simActive();
                status.nSimStatus = NetSDK_MobileNetStatus.G4_SIM_AVILABLE;
                status.nSvrStatus = active ? NetSDK_MobileNetStatus.G4_SERVICE_AVAILABLE : NetSDK_MobileNetStatus.G4_SERVICE_LIMITED;
                status.nDialStatus = active ? NetSDK_MobileNetStatus.G4_DIALED : NetSDK_MobileNetStatus.G4_DIAL_NO;
                status.nSignalLevel = active ? 75 : 0;
                status.addHead(false);
                return status.toXMLString();
            }
            case 1031: // media capability: what each stream can encode
                return mediaCapability();
            case 1021: { // file lists: the sound files on the device, or the days with recordings
                if (body != null && "OEMMP3".equals(body.getAttribute("MediaType"))) {
                    return soundFiles();
                }
                if (body != null && String.valueOf(NetSDK_RecordList.SEARCH_MODE_REC_DATE).equals(body.getAttribute("SearchMode"))) {
                    return recordDays(device);
                }
                return null;
            }
            default:
                return null;
        }
    }

    /** One DATE (local midnight, in seconds) for each day from the SD card's first recording to today. */
    private String recordDays(SimulatedDevice device) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(device.sdCardFirstRecord() * 1000L);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        StringBuilder dates = new StringBuilder();
        int count = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        while (day.getTimeInMillis() <= System.currentTimeMillis()) {
            dates.append("<DATE UtcTime=\"").append(day.getTimeInMillis() / 1000L)
                    .append("\" DateStr=\"").append(format.format(day.getTime())).append("\"/>");
            count++;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return "<RESPONSE_PARAM SearchMode=\"" + NetSDK_RecordList.SEARCH_MODE_REC_DATE + "\" DateCount=\"" + count + "\">"
                + dates + "</RESPONSE_PARAM>";
    }

    private String soundFiles() {
        AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO messageBody = new AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO();
        AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO param = new AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO();
        List<AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO> files = new ArrayList<>();
        synchronized (sounds) {
            for (Map.Entry<String, String[]> sound : sounds.entrySet()) {
                AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO file = new AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO();
                file.setFilePath(sound.getKey());
                file.setFileLength(sound.getValue()[0]);
                file.setFileDuration(sound.getValue()[1]);
                file.setUnicodeDesc(sound.getValue()[2]);
                files.add(file);
            }
        }
        param.setFileCount(String.valueOf(files.size()));
        param.setRecordFile(files);
        messageBody.setResponseParam(param);
        return beanBody(messageBody);
    }

    /**
     * Sound file transfers: 1022 starts an upload (FileTransport: FileName, FileLength,
     * UnicodeDesc), 99999 packets (FileData: Offset, Length, base64 bytes) fill it, an empty packet
     * or 99998 ends it and the file joins the list under /tmp/oem/mp3/ (a device with alarm sound
     * descriptions keeps it as /mnt/nand/upload.mp3); 1024 deletes a file.
     */
    private synchronized boolean fileTransfer(int code, Element body) {
        if (code == 1024) {
            return body != null && sounds.remove(body.getAttribute("FileName")) != null;
        }
        if (code == 1022) {
            if (body == null || body.getAttribute("FileName").isEmpty()) {
                return false;
            }
            uploadName = body.getAttribute("FileName");
            uploadDesc = body.getAttribute("UnicodeDesc");
            upload = new ByteArrayOutputStream();
            return true;
        }
        if (upload == null) {
            return false;
        }
        int length = body == null || body.getAttribute("Length").isEmpty() ? 0 : Integer.parseInt(body.getAttribute("Length"));
        if (code == 99999 && length > 0) {
            byte[] bytes = Base64.getDecoder().decode(body.getTextContent().trim());
            upload.write(bytes, 0, Math.min(length, bytes.length));
            return true;
        }
        int size = upload.size();
        // a device with alarm sound descriptions keeps its one custom sound in flash
        String path = device.capabilities().contains("arming_audiodesc") ? "/mnt/nand/upload.mp3" : "/tmp/oem/mp3/" + uploadName;
        // a 16 kHz mono 16-bit sound: 32000 bytes a second
        sounds.put(path, new String[]{String.valueOf(size),
                String.valueOf(Math.max(1, size / 32000)), uploadDesc.isEmpty() ? uploadName : uploadDesc});
        upload = null;
        return true;
    }

    /**
     * The whole video configuration (501): the Encode kept for the channel, with the Capture of
     * the image settings (504) and the Overlay of the OSD settings (505) as they are now, in the
     * form NetSDK_Media_Video_Config reads (the title as GBK hex, TitleUtf8 as UTF-8 hex).
     */
    private String videoConfig(String channel, String encodeDocument) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document video = factory.newDocumentBuilder().parse(new ByteArrayInputStream(encodeDocument.getBytes("UTF-8")));
            Element root = video.getDocumentElement();
            NodeList old = root.getChildNodes();
            for (int i = old.getLength() - 1; i >= 0; i--) {
                if (!"Encode".equals(old.item(i).getNodeName())) {
                    root.removeChild(old.item(i));
                }
            }
            Element capture = parse(settings(channel, 504));
            root.insertBefore(video.importNode(capture, true), root.getFirstChild());
            Element osd = parse(settings(channel, 505));
            Element overlay = video.createElement("Overlay");
            overlay.setAttribute("Enable", osd.getAttribute("Enable"));
            overlay.setAttribute("Transparency", osd.getAttribute("Transparency"));
            Element time = (Element) osd.getElementsByTagName("TimeOverlay").item(0);
            Element timeOut = video.createElement("TimeOverlay");
            for (String name : new String[]{"PosX", "PosY", "Format"}) {
                timeOut.setAttribute(name, time.getAttribute(name));
            }
            Element title = (Element) osd.getElementsByTagName("TitleOverlay").item(0);
            Element titleOut = video.createElement("TitleOverlay");
            titleOut.setAttribute("PosX", title.getAttribute("PosX"));
            titleOut.setAttribute("PosY", title.getAttribute("PosY"));
            titleOut.setAttribute("Title", hex(title.getAttribute("Title").getBytes(GBK)));
            titleOut.setAttribute("TitleUtf8", hex(title.getAttribute("TitleUtf8").getBytes("UTF-8")));
            overlay.appendChild(timeOut);
            overlay.appendChild(titleOut);
            root.appendChild(overlay);
            return serialize(root);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The channel's settings document of a get code: the last set, else the first state. */
    private String settings(String channel, int getCode) {
        return documents.computeIfAbsent(channel + "/" + getCode, k -> firstState(getCode));
    }

    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    /** The device's settings before anything was set, from the project's response beans. */
    private String firstState(int getCode) {
        try {
            boolean nvrSide = device.getKind() == SimulatedDevice.Kind.NVR || device.getKind() == SimulatedDevice.Kind.CHANNEL;
            switch (getCode) {
                case 502:
                    return nvrSide ? nvrAudio() : cameraAudio();
                case 505:
                    return overlay();
                case 504:
                    return capture();
                case 807:
                    return videoGate();
                case 802: {
                    NetSDK_MotionDetectAlarm motion = new NetSDK_MotionDetectAlarm();
                    motion.Enable = "1";
                    motion.addHead(false);
                    return motion.toXMLString();
                }
                case 808: {
                    NetSDK_PersonDetectAlarm person = new NetSDK_PersonDetectAlarm();
                    person.EnableDay = "1";
                    person.EnableNight = "1";
                    person.Threshold = "50";
                    person.Sensitivity = "5"; // 0..10
                    person.xPos = "0";
                    person.yPos = "0";
                    person.width = "100";
                    person.height = "100";
                    person.alarm_led_enable = "0";
                    person.alarm_push = "1";
                    person.CloudStorage = "0";
                    for (int day = 0; day < 7; day++) {
                        person.TimeSpanCfg.put("day" + day, 0x00ffffff);
                    }
                    person.addHead(false);
                    return person.toXMLString();
                }
                case 501:
                    return videoEncode();
                case 700:
                    return recordConfig();
                case 1120: {
                    MtuResponse.XMLTOPSEEDTO.MESSAGEBODYDTO messageBody = new MtuResponse.XMLTOPSEEDTO.MESSAGEBODYDTO();
                    MtuResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO param = new MtuResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO();
                    param.setMtuValue("1500");
                    messageBody.setRESPONSEPARAM(param);
                    return beanBody(messageBody);
                }
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Each VideoCap entry: resolution, codec, stream type (0 main, 1 sub), bit rate, its minimum
     * and maximum, frame rate, its minimum and maximum, rate control, default flag.
     */
    private static String mediaCapability() {
        String video = "1920X1080,H.264,0,2048,512,4096,25,1,25,0,1;"
                + "1920X1080,H.265,0,1536,512,4096,25,1,25,0,0;"
                + "1280X720,H.264,0,1024,256,2048,25,1,25,0,0;"
                + "640X360,H.264,1,512,128,1024,15,1,25,0,1;"
                + "640X360,H.265,1,384,128,1024,15,1,25,0,0";
        return "<RESPONSE_PARAM><VideoCap CapList=\"" + video + "\"/>"
                + "<AudioCap CapList=\"G711A,1,16,8000,64,1\"/></RESPONSE_PARAM>";
    }

    /** Video encoding: stream 1 (main) and stream 2 (sub), each one of the capability's choices. */
    private static String videoEncode() {
        return "<Video><Encode>"
                + "<EncodeConfig Stream=\"1\" Resolution=\"1920X1080\" EncodeFormat=\"H.264\" BitRateControl=\"0\""
                + " Initquant=\"0\" BitRate=\"2048\" BitRateQuality=\"0\" FrameRate=\"25\"/>"
                + "<EncodeConfig Stream=\"2\" Resolution=\"640X360\" EncodeFormat=\"H.264\" BitRateControl=\"0\""
                + " Initquant=\"0\" BitRate=\"512\" BitRateQuality=\"0\" FrameRate=\"15\"/>"
                + "</Encode></Video>";
    }

    /** Recording: on schedule all week, all day (Day "7"), in 10-minute files. */
    private static String recordConfig() {
        NetSDK_RecordConfig config = new NetSDK_RecordConfig();
        config.common = new NetSDK_RecordConfig.Common();
        config.common.LocalEnable = "1";
        config.common.StorageSequence = "0";
        config.common.RemoteEnable = "1";
        config.common.MountParam = "";
        config.common.StoragePolicy = "0";
        config.common.RecordFileSize = "10";
        config.common.timelapseEnable = "0";
        config.common.recordFileKeeyDays = "0";
        config.scheduleRecord = new NetSDK_RecordConfig.ScheduleRecord();
        config.scheduleRecord.Stream = "0";
        config.scheduleRecord.FileFormat = "0";
        config.scheduleRecord.MediaType = "0";
        config.scheduleRecord.LocalStore = "1";
        config.scheduleRecord.RemoteStore = "1";
        config.scheduleRecord.JpegInterval = "0";
        config.scheduleRecord.FtpUpload = "0";
        config.scheduleRecord.EmailUpload = "0";
        NetSDK_RecordConfig.Workday everyDay = new NetSDK_RecordConfig.Workday();
        everyDay.Day = "7";
        NetSDK_RecordConfig.Workday.TimeSpan allDay = new NetSDK_RecordConfig.Workday.TimeSpan();
        allDay.StartTime = "0:0:0";
        allDay.EndTime = "23:59:59";
        everyDay.mTimespans.add(allDay);
        config.scheduleRecord.EnableTimeList.add(everyDay);
        config.motionDetectRecord = new NetSDK_RecordConfig.MotionDetectRecord();
        config.motionDetectRecord.Stream = "0";
        config.motionDetectRecord.FileFormat = "0";
        config.motionDetectRecord.MediaType = "0";
        config.motionDetectRecord.PreRecordTime = "5";
        config.motionDetectRecord.RecordTime = "60";
        config.motionDetectRecord.LocalStore = "0";
        config.motionDetectRecord.RemoteStore = "0";
        config.motionDetectRecord.FtpUpload = "0";
        config.motionDetectRecord.EmailUpload = "0";
        config.motionCaptureCfg = new NetSDK_RecordConfig.AlarmCaptureConfig();
        config.motionCaptureCfg.TotalTakeTime = "0";
        config.motionCaptureCfg.PreTakeTime = "0";
        config.motionCaptureCfg.sendoutInterval = "0";
        config.motionCaptureCfg.LocalStore = "0";
        config.motionCaptureCfg.RemoteStore = "0";
        config.motionCaptureCfg.FtpUpload = "0";
        config.motionCaptureCfg.EmailUpload = "0";
        config.motionCaptureCfg.Stream = "0";
        config.addHead(false);
        return config.toXMLString();
    }

    private String cameraAudio() {
        AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO audio = new AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO();
        AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO capture = new AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO();
        capture.setVolume("80");
        capture.setVolumePlay("80");
        capture.setAmplify("0");
        capture.setRaAnswer("0");
        capture.setAecEnable("1");
        capture.setMutePtzTurn("0");
        AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.EncodeDTO encode = new AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.EncodeDTO();
        encode.setEnable("1");
        encode.setSampleRate("8000");
        encode.setEncodeType("G711A");
        encode.setBitRate("64000");
        audio.setCapture(capture);
        audio.setEncode(encode);
        return AudioConfigResponse.getAudioConfigString(audio);
    }

    private String nvrAudio() {
        NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO audio = new NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO();
        NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO capture = new NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO();
        capture.setVolume("80");
        capture.setVolumePlay("80");
        capture.setAmplify("0");
        capture.setRaAnswer("0");
        NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.EncodeDTO encode = new NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.EncodeDTO();
        encode.setEnable("1");
        encode.setSampleRate("8000");
        encode.setEncodeType("G711A");
        encode.setBitRate("64000");
        audio.setCapture(capture);
        audio.setEncode(encode);
        return NvrAudioConfigResponse.getAudioConfigString(audio);
    }

    /** Line crossing: four lines (none drawn), off by day and night, armed all week. */
    private String videoGate() {
        VideoGate gate = new VideoGate();
        gate.arming_flag = 1;
        for (int i = 0; i < gate.lines.length; i++) {
            VideoGate.Line line = new VideoGate.Line();
            line.lineIndex = i;
            line.sensitivity = 50;
            gate.lines[i] = line;
        }
        java.util.Arrays.fill(gate.timeSpanCfg, 0x00ffffff);
        VideoGate.AlarmAction action = new VideoGate.AlarmAction();
        action.alarm_push = 1;
        action.timeSpanAlarmLed = new VideoGate.AlarmAction.TimeSpanAlarmLed();
        action.timeSpanAlarmPush = new VideoGate.AlarmAction.TimeSpanAlarmPush();
        action.ioOutputAction = new VideoGate.AlarmAction.IOOutputAction();
        action.audioPlayAction = new VideoGate.AlarmAction.AudioPlayAction();
        action.audioPlayAction.times = 1;
        action.audioPlayAction.intervel = 1;
        action.audioPlayAction.fileName = "";
        action.audioPlayAction.audioTimeSpan = new VideoGate.AlarmAction.AudioPlayAction.AudioTimeSpan();
        VideoGate.AlarmAction.TimeSpan[][] spans = {action.timeSpanAlarmLed.timeSpans,
                action.timeSpanAlarmPush.timeSpans, action.audioPlayAction.audioTimeSpan.timeSpans};
        for (VideoGate.AlarmAction.TimeSpan[] list : spans) {
            for (int i = 0; i < list.length; i++) {
                list[i] = new VideoGate.AlarmAction.TimeSpan();
                list[i].StartTime = "00:00";
                list[i].EndTime = "00:00";
            }
        }
        for (int i = 0; i < action.ioOutputAction.outputChannelActions.length; i++) {
            VideoGate.AlarmAction.OutputChannelAction output = new VideoGate.AlarmAction.OutputChannelAction();
            output.enable = "0";
            output.portIndex = String.valueOf(i);
            action.ioOutputAction.outputChannelActions[i] = output;
        }
        gate.alarmAction = action;
        return gate.toXMLString();
    }

    /** Image settings: neutral picture values, every switch and mode at 0 (off / automatic). */
    private String capture() {
        LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture = new LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO();
        for (Field field : capture.getClass().getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    field.set(capture, "0");
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        capture.setBrightness("128"); // 0..255
        capture.setContrast("128");
        capture.setSaturation("128");
        capture.setSharpness("128");
        capture.setIrcutNightStartTime("18:00:00");
        capture.setIrcutNightEndTime("06:00:00");
        capture.setWDRStartTime("00:00:00");
        capture.setWDREndTime("23:59:59");
        return LightConfigResponse.getLightSetCapture(capture);
    }

    private String overlay() {
        OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlay = new OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO();
        overlay.setEnable(1);
        overlay.setTransparency(0);
        overlay.setRealTransparency(0);
        overlay.setTime24or12(1);
        overlay.setOvlayfps(0);
        overlay.setWeek(0);
        overlay.setFontsize(2);
        overlay.setStyle(0);
        OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TimeOverlayDTO time = new OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TimeOverlayDTO();
        time.setPosX(0);
        time.setPosY(0);
        time.setFormat("YYYY-MM-DD");
        time.setPosType(0);
        OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TitleOverlayDTO title = new OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TitleOverlayDTO();
        title.setPosX(1);
        title.setPosY(1);
        title.setPosType(3);
        title.setTitleType(0);
        title.setTitle(device.getDeviceName());
        title.setTitleUtf8(device.getDeviceName());
        overlay.setTimeOverlay(time);
        overlay.setTitleOverlay(title);
        return OverlayResponse.getOverlayString(overlay);
    }

    /**
     * A Gson message-body bean as the body's XML: each JSON object becomes an element named by
     * its key, its plain values become attributes and lists become repeated elements (the shape
     * the XML-to-JSON reading of the replies gives back).
     */
    private String beanBody(Object messageBody) {
        JsonObject tree = gson.toJsonTree(messageBody).getAsJsonObject();
        StringBuilder xml = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : tree.entrySet()) {
            appendElement(xml, entry.getKey(), entry.getValue());
        }
        return xml.toString();
    }

    private static void appendElement(StringBuilder xml, String name, JsonElement value) {
        if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                appendElement(xml, name, item);
            }
            return;
        }
        if (!value.isJsonObject()) {
            xml.append('<').append(name).append('>').append(escape(value.getAsString())).append("</").append(name).append('>');
            return;
        }
        xml.append('<').append(name);
        StringBuilder children = new StringBuilder();
        String content = null;
        for (Map.Entry<String, JsonElement> member : value.getAsJsonObject().entrySet()) {
            JsonElement child = member.getValue();
            if ("content".equals(member.getKey()) && child.isJsonPrimitive()) {
                content = child.getAsString();
            } else if (child.isJsonPrimitive()) {
                xml.append(' ').append(member.getKey()).append("=\"").append(escape(child.getAsString())).append('"');
            } else if (!child.isJsonNull()) {
                appendElement(children, member.getKey(), child);
            }
        }
        if (children.length() == 0 && content == null) {
            xml.append("/>");
        } else {
            xml.append('>');
            if (content != null) {
                xml.append(escape(content));
            }
            xml.append(children).append("</").append(name).append('>');
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String reply(String type, int code, String channel, String body) {
        return "<?xml version=\"1.0\" encoding=\"GB2312\" ?>"
                + "<XML_TOPSEE>\n"
                + "<MESSAGE_HEADER\nMsg_type=\"" + type + "\"\nMsg_code=\"" + code + "\"\nMsg_flag=\"0\"\nMsg_channel=\"" + channel + "\"/>\n"
                + (body == null ? "<MESSAGE_BODY/>" : "<MESSAGE_BODY>" + body + "</MESSAGE_BODY>\n")
                + "</XML_TOPSEE>";
    }

    private static Element firstChildElement(Element parent) {
        if (parent == null) {
            return null;
        }
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                return (Element) children.item(i);
            }
        }
        return null;
    }

    private static String serialize(Node node) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
