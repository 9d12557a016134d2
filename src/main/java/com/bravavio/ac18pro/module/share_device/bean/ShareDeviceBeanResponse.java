/*
 * Gson maps the binding list of a device into this class. The envelope carries success, code and
 * message, and data holds one DataDTO per account bound to the device. The owner's binding and the
 * shared ones arrive in the same list and are told apart only by owned. All fields are boxed or
 * strings, so any key missing from the JSON is read as null.
 */
package com.bravavio.ac18pro.module.share_device.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The accounts a device is bound to (IoT cloud /uc/listBindingByDev), as the share screen lists
 * its friends.
 */
public class ShareDeviceBeanResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the answer has no data key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One account's binding to the device. iotId names the device, and identityId with
     * friendOpenId name the account it is bound to.
     */
    public static class DataDTO {
        @SerializedName("iotId")
        private String iotId;
        @SerializedName("identityId")
        private String identityId;
        @SerializedName("identityAlias")
        private String identityAlias;
        @SerializedName("friendOpenId")
        private String friendOpenId;
        @SerializedName("friendNickname")
        private String friendNickname;
        /**
         * Kept as the raw string from the server; nothing in this class parses it.
         */
        @SerializedName("privilege")
        private String privilege;
        /** 1 for the owner's binding of the device, 0 for an account it is shared with. */
        @SerializedName("owned")
        private Integer owned;

        /**
         * Gson fills this field by reflection, so it has no setter. Being an Integer, it is null
         * when the key is missing, and comparing it with an int such as owned == 1 would throw a
         * NullPointerException on unboxing.
         */
        public Integer getOwned() {
            return owned;
        }

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public String getIdentityId() {
            return identityId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public String getIdentityAlias() {
            return identityAlias;
        }

        public void setIdentityAlias(String identityAlias) {
            this.identityAlias = identityAlias;
        }

        public String getFriendOpenId() {
            return friendOpenId;
        }

        public void setFriendOpenId(String friendOpenId) {
            this.friendOpenId = friendOpenId;
        }

        public String getFriendNickname() {
            return friendNickname;
        }

        public void setFriendNickname(String friendNickname) {
            this.friendNickname = friendNickname;
        }

        public String getPrivilege() {
            return privilege;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
        }
    }
}
