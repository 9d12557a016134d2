package com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Which days of a month have cloud recordings (/vision/customer/monthrecord/query): one character
 * per day of the month, '1' when that day has recordings.
 */
public class CloudRecDateResponse {
    /**
     * Day d of the month is the character at index d - 1; the string is null when the key is
     * missing.
     */
    @SerializedName("recordFlags")
    private String recordFlags;

    public String getRecordFlags() {
        return recordFlags;
    }

    public void setRecordFlags(String recordFlags) {
        this.recordFlags = recordFlags;
    }

    @Override
    public String toString() {
        return "CloudRecDateResponse{recordFlags='" + recordFlags + "'}";
    }
}
