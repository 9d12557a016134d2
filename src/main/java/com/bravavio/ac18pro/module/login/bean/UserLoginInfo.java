package com.bravavio.ac18pro.module.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account the user signed in with, cached under SP_KEY_USER_LOGIN_INFO. Logging out keeps the
 * user name (to fill the login form) and blanks the password, which marks the logged-out state.
 */
public class UserLoginInfo implements Parcelable {

    private String userName;
    private String password;

    public UserLoginInfo(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, userName then password. Changing
     * one order without the other swaps the two values.
     */
    protected UserLoginInfo(Parcel in) {
        userName = in.readString();
        password = in.readString();
    }

    public static final Creator<UserLoginInfo> CREATOR = new Creator<UserLoginInfo>() {
        @Override
        public UserLoginInfo createFromParcel(Parcel in) {
            return new UserLoginInfo(in);
        }

        @Override
        public UserLoginInfo[] newArray(int size) {
            return new UserLoginInfo[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Logout passes "" here and keeps the user name, which is how the logged-out state is marked.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(userName);
        dest.writeString(password);
    }
}
