/*
 * Plain Gson model of one device entry: each field is filled from the JSON key of the same name
 * and exposed through a getter and setter pair, with no checks or derived values.
 */
package com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net;

import com.google.gson.annotations.SerializedName;

/**
 * A device bound to the account as the paged device list reports it; the network setup screen
 * compares the list before and after pairing to find the new device.
 */
public class AliDeviceInfo {
    @SerializedName("iotId")
    private String iotId;
    @SerializedName("productKey")
    private String productKey;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("productName")
    private String productName;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("nodeType")
    private String nodeType;
    @SerializedName("netType")
    private String netType;
    /**
     * Boxed, so a missing key leaves null rather than 0; unbox only after a null check.
     */
    @SerializedName("status")
    private Integer status;
    /**
     * Boxed for the same reason as status.
     */
    @SerializedName("owned")
    private Integer owned;
    /**
     * A primitive, so an absent key leaves 0; unlike AliBindDevice's gmtModified, which is text,
     * this one is read as a number.
     */
    @SerializedName("gmtModified")
    private long gmtModified;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOwned() {
        return owned;
    }

    public void setOwned(Integer owned) {
        this.owned = owned;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    @Override
    public String toString() {
        // Leaves out productName, nodeType, netType, owned and gmtModified, so logs show only the
        // identifying fields and status.
        return "AliDeviceInfo{iotId='" + iotId + "', productKey='" + productKey + "', deviceName='" + deviceName
                + "', nickName='" + nickName + "', status=" + status + '}';
    }
}
