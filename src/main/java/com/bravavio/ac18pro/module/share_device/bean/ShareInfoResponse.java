/*
 * Gson maps the share list of a device into this class: the usual success, code and message
 * envelope, with data holding one FriendInfo per friend. A friend's permissions reach the app as
 * one JSON string in privilege. A caller parses that string into PrivilegeDTO entries in a second
 * step, since Gson does not do it while reading the response. Every field is boxed or a string, so
 * a missing key leaves null.
 */
package com.bravavio.ac18pro.module.share_device.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Who a device is shared with, from the account server: one entry per friend with the
 * permissions given (privilege is JSON text of PrivilegeDTO entries).
 */
public class ShareInfoResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the answer has no data key, and an empty list when the device is shared with no
     * one.
     */
    @SerializedName("data")
    private List<FriendInfo> data;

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

    public List<FriendInfo> getData() {
        return data;
    }

    public void setData(List<FriendInfo> data) {
        this.data = data;
    }

    public static class FriendInfo {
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
         * A JSON string, not an array. For example, the text [{"key":"talk","status":"enable"}]
         * parsed as a list of PrivilegeDTO gives one entry with key talk and status enable.
         */
        @SerializedName("privilege")
        private String privilege;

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

        /**
         * A permission: key (video_preview, video_look_back, device_control, ptz_control, talk,
         * share_channels) and status ("enable"/"disable", or the channel bitmap for share_channels).
         */
        public static class PrivilegeDTO {
            /**
             * No field of the response has this type, so Gson never builds these objects from the
             * envelope; they exist only once privilege is parsed on its own.
             */
            @SerializedName("key")
            private String key;
            /**
             * Always a string, even for share_channels, so a caller that needs a number converts
             * it itself.
             */
            @SerializedName("status")
            private String status;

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
}
