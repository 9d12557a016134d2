/*
 * Mirrors the nested object tree that Gson fills from a capability reply: a root object, then the
 * header and the body beside it, then a response parameter holding one string. Reading the
 * capability string means chaining
 * getXmlTopsee().getMessageBody().getResponseParam().getSystemConfigString(), and any link is null
 * when the reply lacks that key. The outer class also holds two values with no wire-name
 * annotation, which stay null unless the caller sets them.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a capability-set reply (SYSTEM_CONTROL_MESSAGE 1020), whose root sits under the
 * XML_TOPSEE key. The capability string lists the device's function names (see
 * NetSDK_SysControlString). The caller's tag (an iotId or a channel number) and the raw
 * message body are kept beside the parsed reply.
 */
public class AbilitySetResponse {
    /**
     * The annotation binds this field to the root key; without it, Gson would look for a key named
     * xmlTopsee and leave the field null.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    public XMLTOPSEEDTO getXmlTopsee() {
        return this.xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    private String iotId;
    /**
     * Holds the raw body text beside the parsed tree, so the reply can be read again as text after
     * parsing.
     */
    private String msgBody;

    public String getIotId() {
        return this.iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getMsgBody() {
        return this.msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    /**
     * Header and body are mapped independently; either one is null when the reply omits that
     * element, so check each before going deeper.
     */
    public static class XMLTOPSEEDTO {
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO messageHeader;

        public MESSAGEHEADERDTO getMessageHeader() {
            return this.messageHeader;
        }

        public void setMessageHeader(MESSAGEHEADERDTO messageHeader) {
            this.messageHeader = messageHeader;
        }

        public MESSAGEBODYDTO getMessageBody() {
            return this.messageBody;
        }

        public void setMessageBody(MESSAGEBODYDTO messageBody) {
            this.messageBody = messageBody;
        }

        public static class MESSAGEBODYDTO {
            @SerializedName("RESPONSE_PARAM")
            private RESPONSEPARAMDTO responseParam;

            public RESPONSEPARAMDTO getResponseParam() {
                return this.responseParam;
            }

            public void setResponseParam(RESPONSEPARAMDTO responseParam) {
                this.responseParam = responseParam;
            }

            /**
             * The capability string, function names separated by commas.
             */
            public static class RESPONSEPARAMDTO {
                /**
                 * Gson keeps this as one raw string and does no splitting, so "A,B" arrives as a
                 * single value.
                 */
                @SerializedName("SystemConfigString")
                private String systemConfigString;

                public String getSystemConfigString() {
                    return this.systemConfigString;
                }

                public void setSystemConfigString(String systemConfigString) {
                    this.systemConfigString = systemConfigString;
                }
            }
        }

        public static class MESSAGEHEADERDTO {
            /**
             * Header values are kept as strings, so a numeric check must compare text or parse it
             * first.
             */
            @SerializedName("Msg_code")
            private String msgCode;
            @SerializedName("Msg_flag")
            private String msgFlag;
            @SerializedName("Msg_type")
            private String msgType;

            public String getMsgType() {
                return this.msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getMsgCode() {
                return this.msgCode;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            public String getMsgFlag() {
                return this.msgFlag;
            }

            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }
        }
    }
}
