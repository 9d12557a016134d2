/*
 * Gson maps the JSON envelope of a friend lookup into this class: a success flag, a numeric code,
 * a message and a nested FriendBean payload. Each field is bound to its JSON key by
 * @SerializedName, so a Java field can be renamed freely, but changing an annotation string stops
 * that key from being read. All fields are boxed types, so any key missing from the JSON leaves
 * null, and getSuccess() can return null.
 */
package com.bravavio.ac18pro.module.share_device.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of adding a friend by account: the friend found, whose openId the permissions are then
 * set for.
 */
public class AddFriendResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the answer has no data object, for example when no account matched.
     */
    @SerializedName("data")
    private FriendBean data;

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

    public FriendBean getData() {
        return data;
    }

    public void setData(FriendBean data) {
        this.data = data;
    }

    /**
     * The account found by the lookup. Every field is a String, identityId included, and any key
     * missing from the JSON is left null rather than empty.
     */
    public static class FriendBean {
        @SerializedName("friendOpenId")
        private String friendOpenId;
        @SerializedName("friendAccountName")
        private String friendAccountName;
        @SerializedName("friendNickname")
        private String friendNickname;
        @SerializedName("identityId")
        private String identityId;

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

        public String getIdentityId() {
            return identityId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }
    }
}
