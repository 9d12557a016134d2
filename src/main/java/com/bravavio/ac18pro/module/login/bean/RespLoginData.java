/*
 * Holds the account server's sign-in answer in a form Gson can fill and Android can parcel, with
 * the session nested in DataBean. writeToParcel and the Parcel constructors of both classes must
 * read fields in exactly the order they were written. Boxed fields travel behind a marker byte, so
 * null survives the round trip. getSuccess folds null into false, while the field itself keeps the
 * null for parcelling.
 */
package com.bravavio.ac18pro.module.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of login and thirdLogin. On success data holds the session; its accessToken goes into
 * the "AnjToken" header of the later calls. Cached whole under sp_key_loginData.
 */
public class RespLoginData implements Parcelable {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataBean data;

    public RespLoginData() {
    }

    protected RespLoginData(Parcel in) {
        byte s = in.readByte();
        // Marker 0 means null, 1 means true, and any other byte means false; a stored false is
        // written as 2 and reads back as false.
        success = s == 0 ? null : s == 1;
        // Reads the presence byte first, and the int only when that byte is non-zero, matching the
        // two branches in writeToParcel.
        code = in.readByte() == 0 ? null : in.readInt();
        message = in.readString();
        // Uses DataBean's class loader so the nested Parcelable can be created; a null written by
        // writeParcelable comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<RespLoginData> CREATOR = new Creator<RespLoginData>() {
        @Override
        public RespLoginData createFromParcel(Parcel in) {
            return new RespLoginData(in);
        }

        @Override
        public RespLoginData[] newArray(int size) {
            return new RespLoginData[size];
        }
    };

    /**
     * False when the key is missing.
     */
    public Boolean getSuccess() {
        // Null and false both give false here, so callers can unbox the result without a null
        // check.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the three states of the boxed field as one byte: null is 0, true is 1 and false
        // is 2.
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        if (code == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(code);
        }
        dest.writeString(message);
        // Written last, so the constructor must also read it last.
        dest.writeParcelable(data, flags);
    }

    @Override
    public String toString() {
        return "RespLoginData{success=" + success + ", code=" + code + ", message='" + message + "', data=" + data + "}";
    }

    /**
     * The session of a signed-in account.
     */
    public static class DataBean implements Parcelable {
        @SerializedName("accessToken")
        private String accessToken;
        @SerializedName("loginName")
        private String loginName;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("openId")
        private String openId;
        /**
         * The account's phone; empty for a WeChat user that has not bound one yet.
         */
        @SerializedName("phone")
        private String phone;
        /**
         * Seconds the token stays valid after login.
         */
        @SerializedName("expiresIn")
        private Long expiresIn;

        public DataBean() {
        }

        /**
         * Reads the five strings in the order writeToParcel writes them, then expiresIn behind its
         * presence byte. Reordering either side shifts every later field.
         */
        protected DataBean(Parcel in) {
            accessToken = in.readString();
            loginName = in.readString();
            nickname = in.readString();
            openId = in.readString();
            phone = in.readString();
            // A zero marker leaves expiresIn null; otherwise the long follows.
            expiresIn = in.readByte() == 0 ? null : in.readLong();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        /**
         * The class has no setter for phone, so only Gson or the Parcel constructor fill it.
         */
        public String getPhone() {
            return phone;
        }

        public Long getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(Long expiresIn) {
            this.expiresIn = expiresIn;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accessToken);
            dest.writeString(loginName);
            dest.writeString(nickname);
            dest.writeString(openId);
            dest.writeString(phone);
            // A null expiresIn is written as the single marker byte 0, with no long after it.
            if (expiresIn == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(expiresIn);
            }
        }

        @Override
        public String toString() {
            // Leaves out accessToken and phone, so the logged answers print neither.
            return "DataBean{loginName='" + loginName + "', nickname='" + nickname + "', openId='" + openId + "', expiresIn=" + expiresIn + "}";
        }
    }
}
