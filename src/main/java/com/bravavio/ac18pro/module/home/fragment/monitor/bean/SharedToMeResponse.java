/*
 * Gson model for a server reply that lists devices shared with the current user. The reply carries
 * a list of DataDTO entries plus success, code and message fields. DataDTO holds one shared device
 * with its owner-friend details, and Privilege is a key/status pair kept in a separate list. Gson
 * fills the annotated fields from the JSON keys named in @SerializedName.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SharedToMeResponse {

    /**
     * Each element describes one shared device; stays null when the reply has no "data" key,
     * because Gson leaves absent fields unset.
     */
    @SerializedName("data")
    private List<DataDTO> data;
    /**
     * Boxed Boolean, so a missing "success" key yields null rather than false; unboxing it without
     * a null check throws.
     */
    @SerializedName("success")
    private Boolean success;
    /**
     * Boxed for the same reason: a missing "code" key yields null, not 0.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;

    /**
     * Returns the separately held privilege list, which may be null if it was never set or filled.
     */
    public ArrayList<Privilege> getPrivileges() {
        return privileges;
    }

    public void setPrivilege(ArrayList<Privilege> privilege) {
        this.privileges = privilege;
    }

    private ArrayList<Privilege> privileges;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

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

    /**
     * One device shared to the user: the device iotId, an identityId, a privilege value, and the
     * sharing friend's openId, account name and nickname.
     */
    public static class DataDTO {
        @SerializedName("iotId")
        private String iotId;
        @SerializedName("identityId")
        private String identityId;
        /**
         * Kept as the raw string from the reply; nothing here parses it into Privilege objects.
         */
        @SerializedName("privilege")
        private String privilege;
        @SerializedName("friendOpenId")
        private String friendOpenId;
        @SerializedName("friendAccountName")
        private String friendAccountName;
        @SerializedName("friendNickname")
        private String friendNickname;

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

        public String getPrivilege() {
            return privilege;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
        }

        public String getFriendOpenId() {
            return friendOpenId;
        }

        public void setFriendOpenId(String friendOpenId) {
            this.friendOpenId = friendOpenId;
        }

        public String getFriendAccountName() {
            return friendAccountName;
        }

        public void setFriendAccountName(String friendAccountName) {
            this.friendAccountName = friendAccountName;
        }

        public String getFriendNickname() {
            return friendNickname;
        }

        public void setFriendNickname(String friendNickname) {
            this.friendNickname = friendNickname;
        }
    }


    /**
     * A privilege entry as a key and a status string; the fields are public and also have
     * accessors.
     */
    public static class Privilege {
        public String key;
        public String status;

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

        /**
         * Formats both fields quoted for logging, e.g. key "a", status "1" gives
         * Privilege{key='a', status='1'}.
         */
        @Override
        public String toString() {
            return "Privilege{" +
                    "key='" + key + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
