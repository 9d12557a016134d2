package com.bravavio.ac18pro.module.share_device.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 设备分享请求
 */
public class DevicePermissionRequest {

    /**
     * Gson maps each field by the JSON key named in its annotation; renaming the Java field leaves
     * the wire format unchanged.
     */
    @SerializedName("friendOpenId")
    private String friendOpenId;
    @SerializedName("iotId")
    private String iotId;
    /**
     * Privilege is sent as a plain string, not as PrivilegeDTO objects, so any structured
     * privileges must be serialized into this string first.
     */
    @SerializedName("privilege")
    private String privilege;

    public String getFriendOpenId() {
        return friendOpenId;
    }

    public void setFriendOpenId(String friendOpenId) {
        this.friendOpenId = friendOpenId;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    /**
     * One privilege entry as a key and status pair; the no-argument constructor lets Gson build it
     * when deserializing.
     */
    public static class PrivilegeDTO {
        @SerializedName("key")
        private String key;
        @SerializedName("status")
        private String status;

        public PrivilegeDTO() {
        }

        public PrivilegeDTO(String key, String status) {
            this.key = key;
            this.status = status;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
