/*
 * Gson-mapped holder for an alarm event's extended parameters: an event id, alarm and event type
 * codes, and two event times. Each field is bound to its JSON key through @SerializedName, so
 * renaming a field does not change the JSON it reads. All fields are boxed types, so keys missing
 * from the JSON leave them null.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean;

import com.google.gson.annotations.SerializedName;

public class ExtParamBean {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("alarmType")
    private Integer alarmType;
    @SerializedName("eventType")
    private Integer eventType;
    /**
     * The event time arrives under two separate keys: eventTimestamp is read as an Integer and
     * eventTimeUtc as a Long.
     */
    @SerializedName("eventTimestamp")
    private Integer eventTimestamp;
    @SerializedName("eventTimeUtc")
    private Long eventTimeUtc;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public Long getEventTimeUtc() {
        return eventTimeUtc;
    }

    public void setEventTimeUtc(Long eventTimeUtc) {
        this.eventTimeUtc = eventTimeUtc;
    }

    public Integer getEventTimestamp() {
        return eventTimestamp;
    }

    public void setEventTimestamp(Integer eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }
}
