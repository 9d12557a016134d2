/*
 * Gson maps the paged share-notice answer onto this holder: the page counters sit at the top
 * level, and each notice is a DataDTO in data. Every field is a boxed type, so a key missing from
 * the JSON leaves null rather than zero or false. Readers must check for null before unboxing a
 * value or iterating the list.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Share notices sent to the account (/uc/getShareNoticeList). A notice whose status is -1 waits
 * for confirmation; its batchId is what /uc/confirmShare takes.
 */
public class ReceiveShareDeviceBean {
    /**
     * The count the server reports for all notices. If the key is absent it stays null, and
     * unboxing it into an int would then throw NullPointerException.
     */
    @SerializedName("total")
    private Integer total;
    @SerializedName("pageNo")
    private Integer pageNo;
    @SerializedName("pageSize")
    private Integer pageSize;
    /**
     * Null when the answer has no data key, so getData may return null as well as an empty list.
     */
    @SerializedName("data")
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One notice as Gson reads it. The JSON names come from each SerializedName, so renaming a
     * Java field does not change what is read.
     */
    public static class DataDTO {
        @SerializedName("batchId")
        private String batchId;
        /**
         * Boxed, so an absent key gives null, and a comparison such as getStatus() == -1 unboxes
         * it and throws in that case.
         */
        @SerializedName("status")
        private Integer status;
        @SerializedName("iotId")
        private String iotId;
        @SerializedName("productKey")
        private String productKey;
        @SerializedName("deviceName")
        private String deviceName;
        @SerializedName("productName")
        private String productName;
        @SerializedName("targetId")
        private String targetId;
        @SerializedName("initiatorAlias")
        private String initiatorAlias;
        @SerializedName("receiverAlias")
        private String receiverAlias;
        /**
         * Kept as a Long, so values beyond the int range fit and an absent key stays null.
         */
        @SerializedName("gmtModified")
        private Long gmtModified;

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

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

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getInitiatorAlias() {
            return initiatorAlias;
        }

        public void setInitiatorAlias(String initiatorAlias) {
            this.initiatorAlias = initiatorAlias;
        }

        public String getReceiverAlias() {
            return receiverAlias;
        }

        public void setReceiverAlias(String receiverAlias) {
            this.receiverAlias = receiverAlias;
        }

        /**
         * Returns the boxed value unchanged, null included.
         */
        public Long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(Long gmtModified) {
            this.gmtModified = gmtModified;
        }
    }
}
