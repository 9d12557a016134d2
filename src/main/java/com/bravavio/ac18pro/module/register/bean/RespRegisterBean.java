/*
 * Gson target for the account server's answer, filled by the keys in the SerializedName
 * annotations.
 */
package com.bravavio.ac18pro.module.register.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of register and changePassword: the outcome, and on success the account's login name in
 * data.
 */
public class RespRegisterBean {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Plain text; an absent key leaves it null.
     */
    @SerializedName("data")
    private String data;

    /**
     * False when the key is missing.
     */
    public Boolean getSuccess() {
        // Never returns null, so RegisterViewModel can use the result directly in an if without
        // its own null check.
        return success != null && success;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the raw field, so a missing key shows null here while getSuccess gives false.
        return "RespRegisterBean{success=" + success + ", code=" + code + ", message='" + message + "', data='" + data + "'}";
    }
}
