/*
 * Maps a response carrying two version strings into Gson beans. A root XML_TOPSEE object holds a
 * header and a body, and the body's RESPONSE_PARAM node has FileSystemVersion and KernelVersion.
 * Beside the root sits chanelNum, a public field that starts as an empty string and is not nested
 * under XML_TOPSEE. The classes only hold values and carry no logic of their own.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

public class SystemInfoResponse {
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    public XMLTOPSEEDTO getXmlTopsee() {
        return this.xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    public String chanelNum = "";

    public String getChanelNum() {
        return this.chanelNum;
    }

    public void setChanelNum(String chanelNum) {
        this.chanelNum = chanelNum;
    }

    /**
     * These nested types are distinct from the identically keyed ones in SmartAnalyseResponse, so
     * instances cannot be passed between the two.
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
             * Both versions are kept as raw strings. Nothing here parses or compares them, and
             * either is null when its key is missing.
             */
            public static class RESPONSEPARAMDTO {
                @SerializedName("FileSystemVersion")
                private String fileSystemVersion;
                @SerializedName("KernelVersion")
                private String kernelVersion;

                public String getKernelVersion() {
                    return this.kernelVersion;
                }

                public void setKernelVersion(String kernelVersion) {
                    this.kernelVersion = kernelVersion;
                }

                public String getFileSystemVersion() {
                    return this.fileSystemVersion;
                }

                public void setFileSystemVersion(String fileSystemVersion) {
                    this.fileSystemVersion = fileSystemVersion;
                }
            }
        }

        /**
         * Same three header keys as the header in SmartAnalyseResponse, held as unparsed strings.
         */
        public static class MESSAGEHEADERDTO {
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
