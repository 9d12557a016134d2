/*
 * Serializable record of a device found on the local network: serial number, MAC, OSD text, uid,
 * IP address, login and online flags, and a checked marker. Every field is public, and each getter
 * or setter reads or writes that same field directly, so both access paths always see the same
 * value; setters store null without checks.
 */
package com.bravavio.ac18pro.module.lan_device.bean;

import java.io.Serializable;

public class LanDevice implements Serializable {
    public boolean isLogin = false;
    public String sn_str = "";
    public String mac_addr = "";
    public String osd = "";
    public String uid = "";
    public String ipaddr = "";
    public boolean isOnline = false;
    /**
     * Defaults to -1, the fixed state, rather than 0, so a new entry is neither checked nor
     * unchecked until it is set.
     */
    public int checked = -1; // 0:unchecked,1:checked,-1:fixed

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getSn_str() {
        return sn_str;
    }

    public void setSn_str(String sn_str) {
        this.sn_str = sn_str;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public String getOsd() {
        return osd;
    }

    public void setOsd(String osd) {
        this.osd = osd;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    /**
     * Leaves out isLogin and prints every other field, with strings in single quotes.
     */
    @Override
    public String toString() {
        return "LanDevice{" +
                "sn_str='" + sn_str + '\'' +
                ", mac_addr='" + mac_addr + '\'' +
                ", osd='" + osd + '\'' +
                ", uid='" + uid + '\'' +
                ", ipaddr='" + ipaddr + '\'' +
                ", isOnline=" + isOnline +
                ", checked=" + checked +
                '}';
    }
}
