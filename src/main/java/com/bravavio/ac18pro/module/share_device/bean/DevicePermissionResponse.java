/*
 * Gson maps the JSON envelope of a permission change into this class: success flag, code, message
 * and an untyped data payload. The fields are boxed, so any missing key leaves null.
 */
package com.bravavio.ac18pro.module.share_device.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of setting a friend's permissions on a device.
 */
public class DevicePermissionResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON it meets: a map for an object,
     * a list for an array, a Double for any number, a String or a Boolean.
     */
    @SerializedName("data")
    private Object data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
