/*
 * Gson target for the cloud alarm event answer: two top-level fields, nextValid and nextStart, and
 * the list of events. Each field is filled from the key named in its SerializedName annotation.
 * Every field is a boxed or object type, so a key the server leaves out stays null rather than
 * becoming false, 0 or an empty list. Nothing in the class converts or checks what it receives.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Alarm events recorded in the cloud (/vision/customer/event/query). eventTime is
 * "yyyy-MM-dd HH:mm:ss" text.
 */
public class CloudAlarmResponse {
    /**
     * A Boolean rather than a boolean, so reading it with Boolean.TRUE.equals or a null check
     * avoids a NullPointerException from unboxing when the key is missing.
     */
    @SerializedName("nextValid")
    private Boolean nextValid;
    @SerializedName("nextStart")
    private Integer nextStart;
    @SerializedName("eventList")
    private List<EventListDTO> eventList;

    public Boolean getNextValid() {
        return nextValid;
    }

    public void setNextValid(Boolean nextValid) {
        this.nextValid = nextValid;
    }

    public Integer getNextStart() {
        return nextStart;
    }

    public void setNextStart(Integer nextStart) {
        this.nextStart = nextStart;
    }

    public List<EventListDTO> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventListDTO> eventList) {
        this.eventList = eventList;
    }

    /**
     * One event, with every field copied as received.
     */
    public static class EventListDTO {
        @SerializedName("eventId")
        private String eventId;
        @SerializedName("eventType")
        private Integer eventType;
        @SerializedName("eventDesc")
        private String eventDesc;
        @SerializedName("eventTime")
        private String eventTime;
        @SerializedName("eventPicUrl")
        private String eventPicUrl;
        /**
         * A second picture address beside eventPicUrl; either stays null when the server sends
         * none.
         */
        @SerializedName("eventPicThumbUrl")
        private String eventPicThumbUrl;
        /**
         * The device the event belongs to, repeated in each event rather than given once for the
         * list.
         */
        @SerializedName("iotId")
        private String iotId;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public Integer getEventType() {
            return eventType;
        }

        public void setEventType(Integer eventType) {
            this.eventType = eventType;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public String getEventPicUrl() {
            return eventPicUrl;
        }

        public void setEventPicUrl(String eventPicUrl) {
            this.eventPicUrl = eventPicUrl;
        }

        public String getEventPicThumbUrl() {
            return eventPicThumbUrl;
        }

        public void setEventPicThumbUrl(String eventPicThumbUrl) {
            this.eventPicThumbUrl = eventPicThumbUrl;
        }

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }
    }
}
