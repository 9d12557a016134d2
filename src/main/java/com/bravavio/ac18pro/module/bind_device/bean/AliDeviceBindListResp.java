/*
 * Gson model of the paged binding list: the outer object carries the paging numbers and a list of
 * AliBindDevice entries, each a flat set of fields read from the JSON key of the same name.
 * Neither class validates or derives anything; every field is boxed or a reference, so any key the
 * server omits reads back as null.
 */
package com.bravavio.ac18pro.module.bind_device.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of the devices bound to the account, as /uc/listBindingByAccount answers it:
 * the total count, the page asked for and the page's devices.
 */
public class AliDeviceBindListResp {
    /**
     * Counts across all pages, so it can exceed the size of data; with pageSize 10, a total of 25
     * spreads over three pages.
     */
    @SerializedName("total")
    private Integer total;
    /**
     * pageNo and pageSize come back with the answer, so a caller can tell which slice data holds
     * without keeping its own copy.
     */
    @SerializedName("pageNo")
    private Integer pageNo;
    @SerializedName("pageSize")
    private Integer pageSize;
    /**
     * Null when the key is absent, so callers check it before iterating; a missing list and an
     * empty page differ.
     */
    @SerializedName("data")
    private List<AliBindDevice> data;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<AliBindDevice> getData() {
        return data;
    }

    public void setData(List<AliBindDevice> data) {
        this.data = data;
    }

    /**
     * A device bound to the account. owned is 1 for the account's own devices and 0 for ones shared
     * to it; subDevice marks an NVR channel; nodeType is GATEWAY for an NVR and DEVICE for a camera;
     * status is 1 online, 3 offline; gmtModified is the bind time in milliseconds, kept as text.
     */
    public static class AliBindDevice {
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
        /**
         * A plain string with no constants here, so callers compare it to the literal values, case
         * included.
         */
        @SerializedName("nodeType")
        private String nodeType;
        @SerializedName("netType")
        private String netType;
        @SerializedName("thingType")
        private String thingType;
        /**
         * Boxed; compare with a null check or Integer.valueOf(1).equals(status), since unboxing a
         * missing status throws NullPointerException.
         */
        @SerializedName("status")
        private Integer status;
        /**
         * Boxed like status; a missing value is neither own nor shared.
         */
        @SerializedName("owned")
        private Integer owned;
        /**
         * Boolean, so null when the key is absent; Boolean.TRUE.equals treats a missing flag as
         * false.
         */
        @SerializedName("subDevice")
        private Boolean subDevice;
        /**
         * Text, unlike AliDeviceInfo.gmtModified, so a caller turns it into a number with
         * Long.parseLong, which throws on null or non-digit text.
         */
        @SerializedName("gmtModified")
        private String gmtModified;
        @SerializedName("identityAlias")
        private String identityAlias;
        @SerializedName("identityId")
        private String identityId;
        @SerializedName("categoryImage")
        private String categoryImage;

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

        public String getThingType() {
            return thingType;
        }

        public void setThingType(String thingType) {
            this.thingType = thingType;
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

        public Boolean getSubDevice() {
            return subDevice;
        }

        public void setSubDevice(Boolean subDevice) {
            this.subDevice = subDevice;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getIdentityAlias() {
            return identityAlias;
        }

        public void setIdentityAlias(String identityAlias) {
            this.identityAlias = identityAlias;
        }

        public String getIdentityId() {
            return identityId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public void setCategoryImage(String categoryImage) {
            this.categoryImage = categoryImage;
        }
    }
}
