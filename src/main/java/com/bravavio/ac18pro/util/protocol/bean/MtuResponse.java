/*
 * Maps, for Gson, a reply that carries one MTU value as text under XML_TOPSEE, then MESSAGE_BODY,
 * then RESPONSE_PARAM, beside the usual three-key MESSAGE_HEADER. Fields are named in capitals,
 * but @SerializedName alone fixes the JSON keys. Any missing level leaves a null, so reading
 * getMtuValue takes a null check at each step.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

public class MtuResponse {
    /**
     * The field and its accessors use the name XMLTOPSEE, while the annotation keeps the key
     * XML_TOPSEE; renaming the field would not change parsing.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO XMLTOPSEE;

    public XMLTOPSEEDTO getXMLTOPSEE() {
        return XMLTOPSEE;
    }

    public void setXMLTOPSEE(XMLTOPSEEDTO XMLTOPSEE) {
        this.XMLTOPSEE = XMLTOPSEE;
    }

    public static class XMLTOPSEEDTO {
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO MESSAGEHEADER;
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO MESSAGEBODY;


        public MESSAGEHEADERDTO getMESSAGEHEADER() {
            return MESSAGEHEADER;
        }

        public void setMESSAGEHEADER(MESSAGEHEADERDTO MESSAGEHEADER) {
            this.MESSAGEHEADER = MESSAGEHEADER;
        }

        public MESSAGEBODYDTO getMESSAGEBODY() {
            return MESSAGEBODY;
        }

        public void setMESSAGEBODY(MESSAGEBODYDTO MESSAGEBODY) {
            this.MESSAGEBODY = MESSAGEBODY;
        }

        public static class MESSAGEBODYDTO {
            @SerializedName("RESPONSE_PARAM")
            private RESPONSEPARAMDTO RESPONSEPARAM;

            public RESPONSEPARAMDTO getRESPONSEPARAM() {
                return RESPONSEPARAM;
            }

            public void setRESPONSEPARAM(RESPONSEPARAMDTO RESPONSEPARAM) {
                this.RESPONSEPARAM = RESPONSEPARAM;
            }

            public static class RESPONSEPARAMDTO {
                /**
                 * Held as a string; a caller needing a number must parse it, and a missing key
                 * leaves null, which Integer.parseInt rejects by throwing NumberFormatException.
                 */
                @SerializedName("mtu_value")
                private String mtuValue;

                public String getMtuValue() {
                    return mtuValue;
                }

                public void setMtuValue(String mtuValue) {
                    this.mtuValue = mtuValue;
                }
            }
        }

        public static class MESSAGEHEADERDTO {
            @SerializedName("Msg_type")
            private String MsgType;
            @SerializedName("Msg_code")
            private String MsgCode;
            @SerializedName("Msg_flag")
            private String MsgFlag;

            public String getMsgType() {
                return MsgType;
            }

            public void setMsgType(String MsgType) {
                this.MsgType = MsgType;
            }

            public String getMsgCode() {
                return MsgCode;
            }

            public void setMsgCode(String MsgCode) {
                this.MsgCode = MsgCode;
            }

            public String getMsgFlag() {
                return MsgFlag;
            }

            public void setMsgFlag(String MsgFlag) {
                this.MsgFlag = MsgFlag;
            }
        }
    }
}
