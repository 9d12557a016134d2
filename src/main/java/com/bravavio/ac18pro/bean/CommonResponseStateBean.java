package com.bravavio.ac18pro.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the account server calls that only report an outcome (logout, captcha, unregister):
 * success, code and message are boxed, so each is null when the key is absent from the JSON.
 */
public class CommonResponseStateBean {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;

    /**
     * False when the key is missing.
     */
    public Boolean getSuccess() {
        return success != null && success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getCode() {
        // Null when the key is absent, so check before unboxing to int.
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

    @Override
    public String toString() {
        // Prints the raw success field, so a missing key shows as null here while getSuccess gives
        // false.
        return "CommonResponseStateBean{success=" + success + ", code=" + code + ", message='" + message + "'}";
    }
}
