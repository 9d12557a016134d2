/*
 * Gson model of one page of alarm messages: nextToken beside a list of DataDTO, each message with
 * its nested ExtDataDTO. The fields the app fills in carry @SerializedName like the server ones,
 * so the same class can be read from or written to JSON with them in place. Lists, boxed numbers
 * and strings stay null when their key is missing; the primitive booleans become false.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of alarm messages. The message center (/message/center/query/push/message) fills the
 * server fields; isNvr, isGunBall, nickName, picUrl, beginTime/endTime and duration are filled
 * in by the app (the picture from the event's picture lookup, the times for playback lists).
 */
public class AlarmRspData {
    /**
     * Kept as the server sends it; nothing in this class reads it.
     */
    @SerializedName("nextToken")
    private String nextToken;
    /**
     * Null when the answer has no data key, so it must be checked before iterating.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public String getNextToken() {
        return nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One alarm message. gmtCreate is in milliseconds; body is the message text (for an NVR it
     * starts with the channel, e.g. "[CH2] motion"); extData carries the device's nick name and the
     * event parameters as JSON text (see ExtParamBean).
     */
    public static class DataDTO {
        @SerializedName("iotId")
        private String iotId;
        @SerializedName("messageId")
        private String messageId;
        @SerializedName("messageType")
        private String messageType;
        @SerializedName("eventId")
        private String eventId;
        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;
        @SerializedName("body")
        private String body;
        /**
         * Boxed so a missing time stays null; AlarmMsgGunBallAdapter shows an empty time in that
         * case instead of formatting it.
         */
        @SerializedName("gmtCreate")
        private Long gmtCreate;
        /**
         * Only the object is mapped; its extParam stays raw text.
         */
        @SerializedName("extData")
        private ExtDataDTO extData;
        /**
         * The JSON key isNvr maps to the field nvr, read through isNvr(); a message without the
         * key reads as false.
         */
        @SerializedName("isNvr")
        private boolean nvr;
        /**
         * Same mapping as nvr: key isGunBall, false when absent.
         */
        @SerializedName("isGunBall")
        private boolean gunBall;
        /**
         * Separate from extData's nickName; the gun-ball adapter shows an empty source when this
         * one is null.
         */
        @SerializedName("nickName")
        private String nickName;
        /**
         * When this is empty or null, the gun-ball adapter shows the no-picture drawable instead
         * of loading a URL.
         */
        @SerializedName("picUrl")
        private String picUrl;
        /**
         * Boxed like gmtCreate, so null means not filled in; this class sets no unit.
         */
        @SerializedName("beginTime")
        private Integer beginTime;
        @SerializedName("endTime")
        private Integer endTime;
        /**
         * Null when not filled in, as with beginTime and endTime.
         */
        @SerializedName("duration")
        private Integer duration;

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Shown as the row's status text in the gun-ball adapter.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public Long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(Long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public ExtDataDTO getExtData() {
            return extData;
        }

        public void setExtData(ExtDataDTO extData) {
            this.extData = extData;
        }

        public boolean isNvr() {
            return nvr;
        }

        public void setNvr(boolean nvr) {
            this.nvr = nvr;
        }

        public boolean isGunBall() {
            return gunBall;
        }

        public void setGunBall(boolean gunBall) {
            this.gunBall = gunBall;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public Integer getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Integer beginTime) {
            this.beginTime = beginTime;
        }

        public Integer getEndTime() {
            return endTime;
        }

        public void setEndTime(Integer endTime) {
            this.endTime = endTime;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        /**
         * The extData object of a message. The Gson mapping stops at extParam, a string holding
         * JSON, so its event parameters must be parsed from that text separately. productKey and
         * deviceName name the device the message came from.
         */
        public static class ExtDataDTO {
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("extParam")
            private String extParam;
            @SerializedName("productKey")
            private String productKey;
            @SerializedName("deviceName")
            private String deviceName;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getExtParam() {
                return extParam;
            }

            public void setExtParam(String extParam) {
                this.extParam = extParam;
            }

            public String getProductKey() {
                return productKey;
            }

            public void setProductKey(String productKey) {
                this.productKey = productKey;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }
        }
    }
}
