/*
 * Gson model of the cloud storage answer: success, code and message describe the request, and data
 * holds one DataDTO per device. Every value is boxed or a string, so any missing key stays null.
 * Both classes have toString for logging, and the outer one prints the list through its elements'
 * toString.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Cloud storage state of devices, from the account server: one entry per iotId asked for, with
 * whether a storage plan is active (status), its end time and the plan's name.
 */
public class CloudStatusResponse {
    /**
     * Boxed: compare with Boolean.TRUE or check for null first, since unboxing a missing value
     * throws NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Quotes message but not data, whose entries quote their own strings.
        return "CloudStatusResponse{success=" + success + ", code=" + code + ", message='" + message + "', data=" + data + '}';
    }

    public static class DataDTO {
        @SerializedName("iotId")
        private String iotId;
        /**
         * Null when the key is missing, which reads as neither active nor inactive here.
         */
        @SerializedName("status")
        private Boolean status;
        /**
         * endTime is kept as the text the server sends; this class does not parse it.
         */
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("packageName")
        private String packageName;

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public String toString() {
            return "DataDTO{iotId='" + iotId + "', status=" + status + ", endTime='" + endTime + "', packageName='" + packageName + "'}";
        }
    }
}
