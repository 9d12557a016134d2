/*
 * Holds the picture lookup's answer for alarm events: a list whose items each tie an event id and
 * a device iotId to a picture URL and a thumbnail URL.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of alarm events (/vision/customer/pic/getbyevent), parsed with fastjson: one item per
 * event id that has a picture.
 */
public class AlarmPictureResp {
    /**
     * No serialization annotations here, so the JSON keys must match these property names; the
     * list is null when the answer has none.
     */
    private ArrayList<PictureItem> pictureList;

    public ArrayList<PictureItem> getPictureList() {
        return pictureList;
    }

    public void setPictureList(ArrayList<PictureItem> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Static, so the parser can create items without an outer instance.
     */
    public static class PictureItem {
        private String eventId;
        private String picUrl;
        private String thumbUrl;
        private String iotId;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }
    }
}
