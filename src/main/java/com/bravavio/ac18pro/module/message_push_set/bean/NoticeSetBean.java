/*
 * Holds one device's notification setting, mapped to JSON through Gson: a notice on/off flag and
 * an event id and name.
 */
package com.bravavio.ac18pro.module.message_push_set.bean;

import com.google.gson.annotations.SerializedName;

public class NoticeSetBean {
    /**
     * iotId has no SerializedName, so Gson maps it by its field name; toString leaves it out.
     */
    private String iotId = "";


    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    /**
     * This is a boxed Boolean, so it stays null when the JSON omits the key, and callers must
     * check for null before unboxing it.
     */
    @SerializedName("noticeEnabled")
    private Boolean noticeEnabled;


    public Boolean getNoticeEnabled() {
        return noticeEnabled;
    }

    public void setNoticeEnabled(Boolean noticeEnabled) {
        this.noticeEnabled = noticeEnabled;
    }


    @SerializedName("eventId")
    private String eventId;


    @SerializedName("eventName")
    private String eventName;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "NoticeSetBean{" +
                "noticeEnabled=" + noticeEnabled +
                ", eventId='" + eventId + '\'' +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
