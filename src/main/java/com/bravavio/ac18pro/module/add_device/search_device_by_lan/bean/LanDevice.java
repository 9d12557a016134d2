/*
 * Holds one device found by a LAN search: its name, IP address, GID, whether it was added before,
 * login credentials and type name. Fields are public and also have plain getters and setters, so
 * both styles reach the same values.
 */
package com.bravavio.ac18pro.module.add_device.search_device_by_lan.bean;

public class LanDevice {
    public String mDevName;
    public String ipAddress;
    public String mGid;
    public boolean isAddedByUserBefore;
    /**
     * Credentials and type name start as empty strings while the name, IP and GID start null, so
     * readers of those three must allow null until set.
     */
    public String username = "";
    public String password = "";
    public String devTypeName = "";

    public String getmGid() {
        return mGid;
    }

    public void setmGid(String mGid) {
        this.mGid = mGid;
    }

    public String getmDevName() {
        return mDevName;
    }

    public void setmDevName(String mDevName) {
        this.mDevName = mDevName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public boolean isAddedByUserBefore() {
        return isAddedByUserBefore;
    }

    public void setAddedByUserBefore(boolean addedByUserBefore) {
        isAddedByUserBefore = addedByUserBefore;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDevTypeName() {
        return devTypeName;
    }

    public void setDevTypeName(String devTypeName) {
        this.devTypeName = devTypeName;
    }
}
