/*
 * A Gson-mapped reply holder: each private field is bound to a JSON key through @SerializedName,
 * and plain getters and setters expose the fields with no checks or conversion. The outer class
 * carries two scalar values and a list of RecordFileListDTO entries, each entry describing one
 * recording file by its name, times, size, types and snapshot URL.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Cloud recordings of a time range (/vision/customer/record/query). Times are
 * "yyyy-MM-dd HH:mm:ss" text.
 */
public class CloudRecResponse {
    /**
     * This is a boxed Boolean, so a reply that lacks the key leaves it null rather than false, and
     * a caller that unboxes it must check for null first.
     */
    @SerializedName("nextValid")
    private Boolean nextValid;
    /**
     * It is kept as text like the record times, and nothing in this class parses or checks its
     * format.
     */
    @SerializedName("nextBeginTime")
    private String nextBeginTime;
    /**
     * It stays null when the key is absent. The getter hands back this same list object, so a
     * change made through it changes the response.
     */
    @SerializedName("recordFileList")
    private List<RecordFileListDTO> recordFileList;

    public Boolean getNextValid() {
        return nextValid;
    }

    public void setNextValid(Boolean nextValid) {
        this.nextValid = nextValid;
    }

    public String getNextBeginTime() {
        return nextBeginTime;
    }

    public void setNextBeginTime(String nextBeginTime) {
        this.nextBeginTime = nextBeginTime;
    }

    public List<RecordFileListDTO> getRecordFileList() {
        return recordFileList;
    }

    public void setRecordFileList(List<RecordFileListDTO> recordFileList) {
        this.recordFileList = recordFileList;
    }

    /**
     * Holds one entry of recordFileList. It is static, so Gson can build it without an outer
     * instance. The numeric fields are boxed Integers that stay null when missing, and beginTime
     * and endTime are unparsed strings.
     */
    public static class RecordFileListDTO {
        @SerializedName("fileName")
        private String fileName;
        @SerializedName("beginTime")
        private String beginTime;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("fileSize")
        private Integer fileSize;
        @SerializedName("recordType")
        private Integer recordType;
        @SerializedName("streamType")
        private Integer streamType;
        @SerializedName("snapshotUrl")
        private String snapshotUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getFileSize() {
            return fileSize;
        }

        public void setFileSize(Integer fileSize) {
            this.fileSize = fileSize;
        }

        public Integer getRecordType() {
            return recordType;
        }

        public void setRecordType(Integer recordType) {
            this.recordType = recordType;
        }

        public Integer getStreamType() {
            return streamType;
        }

        public void setStreamType(Integer streamType) {
            this.streamType = streamType;
        }

        public String getSnapshotUrl() {
            return snapshotUrl;
        }

        public void setSnapshotUrl(String snapshotUrl) {
            this.snapshotUrl = snapshotUrl;
        }
    }
}
