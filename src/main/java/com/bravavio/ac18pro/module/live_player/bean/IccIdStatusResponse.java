/*
 * Gson maps the ICCID status answer onto this holder: an envelope of success, code and message,
 * with the card's figures nested in DataDTO. The envelope's success is a primitive, so a missing
 * key reads as false, while a missing code stays null. The flow fields are primitives too, so a
 * missing one reads as 0.0 and not as the negative total of a time-limited plan. Both classes
 * build a one-line text in toString for logging.
 */
package com.bravavio.ac18pro.module.live_player.bean;

import com.google.gson.annotations.SerializedName;

/**
 * State of a 4G card by its ICCID, from the account server: the data plan's used and total flow
 * in MB (a negative total means a time-limited plan), its expiry date, and the client kinds the
 * card is activated for.
 */
public class IccIdStatusResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends data through DataDTO.toString, or the word null when no data came back.
        return "IccIdStatusResponse{success=" + success + ", code=" + code + ", message='" + message + "', data=" + data + '}';
    }

    public static class DataDTO {
        @SerializedName("iccid")
        private String iccid;
        /**
         * Doubles keep fractional amounts; Gson fills them from JSON numbers, and an absent key
         * leaves 0.0.
         */
        @SerializedName("usedFlow")
        private double usedFlow;
        @SerializedName("totalFlow")
        private double totalFlow;
        @SerializedName("surplusFlow")
        private double surplusFlow;
        /**
         * Kept as the server's text; nothing here parses it.
         */
        @SerializedName("expiryDate")
        private String expiryDate;
        /**
         * One string holds all kinds, left as the server sent it.
         */
        @SerializedName("clientKinds")
        private String clientKinds;

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public double getUsedFlow() {
            return usedFlow;
        }

        public void setUsedFlow(double usedFlow) {
            this.usedFlow = usedFlow;
        }

        public double getTotalFlow() {
            return totalFlow;
        }

        public void setTotalFlow(double totalFlow) {
            this.totalFlow = totalFlow;
        }

        public double getSurplusFlow() {
            return surplusFlow;
        }

        public void setSurplusFlow(double surplusFlow) {
            this.surplusFlow = surplusFlow;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getClientKinds() {
            return clientKinds;
        }

        public void setClientKinds(String clientKinds) {
            this.clientKinds = clientKinds;
        }

        @Override
        public String toString() {
            // Lists iccid, used and total flow, expiry and client kinds; surplusFlow does not
            // appear in the text.
            return "DataDTO{iccid='" + iccid + "', usedFlow=" + usedFlow + ", totalFlow=" + totalFlow
                    + ", expiryDate='" + expiryDate + "', clientKinds='" + clientKinds + "'}";
        }
    }
}
