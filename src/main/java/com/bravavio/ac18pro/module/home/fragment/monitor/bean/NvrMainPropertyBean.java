/*
 * Gson model of an NVR's getProperties answer, reduced to the ChannelList property: code and data
 * at the top, then ChannelListDTO with the report time and a list of ValueDTO channels. Gson skips
 * any other properties in the answer, since no field names them. Only ValueDTO has toString, so
 * the outer objects print as class name and hash.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Properties of an NVR main device as getProperties answers them. Each property is an object
 * with its value and the time it was reported; ChannelList lists the NVR's channels.
 */
public class NvrMainPropertyBean {
    @SerializedName("code")
    private Integer code;
    /**
     * Null when the answer has no data, so getData().getChannelList() must check both levels.
     */
    @SerializedName("data")
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * The capital C matches the property's JSON key; a key with another case would leave this
         * field null.
         */
        @SerializedName("ChannelList")
        private ChannelListDTO channelList;

        public ChannelListDTO getChannelList() {
            return channelList;
        }

        public void setChannelList(ChannelListDTO channelList) {
            this.channelList = channelList;
        }

        /**
         * The ChannelList property: the report time and one entry per channel.
         */
        public static class ChannelListDTO {
            /**
             * Boxed, so a missing time stays null; this class sets no unit.
             */
            @SerializedName("time")
            private Long time;
            /**
             * Null when the property has no value key.
             */
            @SerializedName("value")
            private List<ValueDTO> value;

            public Long getTime() {
                return time;
            }

            public void setTime(Long time) {
                this.time = time;
            }

            public List<ValueDTO> getValue() {
                return value;
            }

            public void setValue(List<ValueDTO> value) {
                this.value = value;
            }

            /**
             * A channel: its number (from 1), its state (1 online), and the device name and product key
             * of the camera on it.
             */
            public static class ValueDTO {
                /**
                 * All four JSON keys are capitalized like the property. Each value stays null when
                 * its key is missing, so check channelNumber and channelState before unboxing
                 * them.
                 */
                @SerializedName("ChannelNumber")
                private Integer channelNumber;
                @SerializedName("ChannelState")
                private Integer channelState;
                @SerializedName("DeviceName")
                private String deviceName;
                @SerializedName("ProductKey")
                private String productKey;

                public Integer getChannelNumber() {
                    return channelNumber;
                }

                public void setChannelNumber(Integer channelNumber) {
                    this.channelNumber = channelNumber;
                }

                public Integer getChannelState() {
                    return channelState;
                }

                public void setChannelState(Integer channelState) {
                    this.channelState = channelState;
                }

                public String getDeviceName() {
                    return deviceName;
                }

                public void setDeviceName(String deviceName) {
                    this.deviceName = deviceName;
                }

                public String getProductKey() {
                    return productKey;
                }

                public void setProductKey(String productKey) {
                    this.productKey = productKey;
                }

                @Override
                public String toString() {
                    // Lists all four fields for logging; strings are quoted, numbers are not.
                    return "ValueDTO{channelNumber=" + channelNumber + ", channelState=" + channelState
                            + ", deviceName='" + deviceName + "', productKey='" + productKey + "'}";
                }
            }
        }
    }
}
