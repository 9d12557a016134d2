/*
 * Gson target for the switch query's data: switchOn mirrors the JSON key of the same name and
 * stays null when that key is absent.
 */
package com.bravavio.ac18pro.module.video_camera_set.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 设备是否云存储数据对象
 */

public class CloudSwitchResponse {
    @SerializedName("switchOn")
    private Boolean switchOn;

    public Boolean getSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(Boolean switchOn) {
        this.switchOn = switchOn;
    }
}
