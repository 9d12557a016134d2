package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the device's audio file list (SYSTEM_CONTROL_MESSAGE 1021 with MediaType OEMMP3),
 * rooted at the XML_TOPSEE key: the RESPONSE_PARAM carries the file count and one RECORD_FILE per
 * sound file on the device.
 */
public class AudioFileResponse {
    /**
     * Null when the root key is absent. The reply's MESSAGE_HEADER has no mapping here, so Gson
     * ignores it.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    public XMLTOPSEEDTO getXmlTopsee() {
        return this.xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    /**
     * One row of the sound list screen: devno holds the file's path on the device, userid the name
     * shown for it.
     */
    public static class DUserItem {
        /**
         * DUserItem is not reachable from XML_TOPSEE, so parsing a reply never fills it; its
         * fields are set directly.
         */
        public String devno;
        public String userid;
    }

    public static class XMLTOPSEEDTO {
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;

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

            public static class RESPONSEPARAMDTO {
                /**
                 * Text, and never checked against RECORD_FILE; loop over the list rather than
                 * trusting this count.
                 */
                @SerializedName("FileCount")
                private String fileCount;
                /**
                 * Null, not an empty list, when the reply has no RECORD_FILE key.
                 */
                @SerializedName("RECORD_FILE")
                private List<RECORDFILEDTO> recordFile;

                public String getFileCount() {
                    return this.fileCount;
                }

                public void setFileCount(String fileCount) {
                    this.fileCount = fileCount;
                }

                public List<RECORDFILEDTO> getRecordFile() {
                    return this.recordFile;
                }

                public void setRecordFile(List<RECORDFILEDTO> recordFile) {
                    this.recordFile = recordFile;
                }

                /**
                 * A sound file: its path on the device, its length in bytes, its duration in
                 * seconds and its description as the device's unicode text.
                 */
                public static class RECORDFILEDTO {
                    /**
                     * This may hold GB2312 bytes read as single-byte characters;
                     * TranscodeUtils.gb2312ToUtf8 reads them again.
                     */
                    @SerializedName("FilePath")
                    private String filePath;
                    /**
                     * Length and duration both arrive as text; parse them before any arithmetic.
                     */
                    @SerializedName("FileLength")
                    private String fileLength;
                    @SerializedName("FileDuration")
                    private String fileDuration;
                    @SerializedName("UnicodeDesc")
                    private String unicodeDesc;

                    public String getFilePath() {
                        return this.filePath;
                    }

                    public void setFilePath(String filePath) {
                        this.filePath = filePath;
                    }

                    public String getFileLength() {
                        return this.fileLength;
                    }

                    public void setFileLength(String fileLength) {
                        this.fileLength = fileLength;
                    }

                    public String getFileDuration() {
                        return this.fileDuration;
                    }

                    public void setFileDuration(String fileDuration) {
                        this.fileDuration = fileDuration;
                    }

                    public String getUnicodeDesc() {
                        return this.unicodeDesc;
                    }

                    public void setUnicodeDesc(String unicodeDesc) {
                        this.unicodeDesc = unicodeDesc;
                    }
                }
            }
        }
    }
}
