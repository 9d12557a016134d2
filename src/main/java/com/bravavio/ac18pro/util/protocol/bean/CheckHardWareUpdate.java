/*
 * Models, for Gson, the nested JSON reply to a hardware update check: a root XML_TOPSEE object
 * holds a MESSAGE_HEADER of three string fields and a MESSAGE_BODY whose RESPONSE_PARAM carries
 * LatestVersion, ReleaseNotes and Result. Each @SerializedName gives the exact JSON key, so Java
 * field names may differ from the wire spelling without changing the mapping. A key missing from
 * the input leaves its field null, so a caller walking from getXmlTopsee down to getResponseParam
 * has to null-check every level before reading the version or notes.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

public class CheckHardWareUpdate {
    /**
     * Root key; if the JSON lacks it, getXmlTopsee returns null and nothing beneath it can be
     * reached.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    @Override
    public String toString() {
        return "CheckHardWareUpdate{" +
                "xmlTopsee=" + xmlTopsee +
                '}';
    }

    public static class XMLTOPSEEDTO {
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO messageHeader;
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;

        public MESSAGEHEADERDTO getMessageHeader() {
            return messageHeader;
        }

        public void setMessageHeader(MESSAGEHEADERDTO messageHeader) {
            this.messageHeader = messageHeader;
        }

        public MESSAGEBODYDTO getMessageBody() {
            return messageBody;
        }

        public void setMessageBody(MESSAGEBODYDTO messageBody) {
            this.messageBody = messageBody;
        }

        @Override
        public String toString() {
            return "XMLTOPSEEDTO{" +
                    "messageHeader=" + messageHeader +
                    ", messageBody=" + messageBody +
                    '}';
        }

        public static class MESSAGEBODYDTO {
            @SerializedName("RESPONSE_PARAM")
            private RESPONSEPARAMDTO responseParam;

            public RESPONSEPARAMDTO getResponseParam() {
                return responseParam;
            }

            public void setResponseParam(RESPONSEPARAMDTO responseParam) {
                this.responseParam = responseParam;
            }

            /**
             * All three values stay raw text: nothing here parses LatestVersion or interprets
             * Result, so any version comparison or status check falls to the caller.
             */
            public static class RESPONSEPARAMDTO {
                @SerializedName("LatestVersion")
                private String latestVersion;
                @SerializedName("ReleaseNotes")
                private String releaseNotes;
                @SerializedName("Result")
                private String result;

                public String getLatestVersion() {
                    return latestVersion;
                }

                public void setLatestVersion(String latestVersion) {
                    this.latestVersion = latestVersion;
                }

                public String getReleaseNotes() {
                    return releaseNotes;
                }

                public void setReleaseNotes(String releaseNotes) {
                    this.releaseNotes = releaseNotes;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                @Override
                public String toString() {
                    return "RESPONSEPARAMDTO{" +
                            "latestVersion='" + latestVersion + '\'' +
                            ", releaseNotes='" + releaseNotes + '\'' +
                            ", result='" + result + '\'' +
                            '}';
                }
            }
        }

        /**
         * Holds the same three header keys as the header classes in the other response beans, but
         * it is a separate class, so changing it leaves those untouched.
         */
        public static class MESSAGEHEADERDTO {
            @SerializedName("Msg_type")
            private String msgType;
            @SerializedName("Msg_code")
            private String msgCode;
            @SerializedName("Msg_flag")
            private String msgFlag;

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getMsgCode() {
                return msgCode;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            public String getMsgFlag() {
                return msgFlag;
            }

            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }
        }
    }
}
