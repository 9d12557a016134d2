/*
 * Gson target for a record-list answer, and for the result the playback view model builds itself.
 * Gson fills each field from the key in its SerializedName annotation, so Java names and JSON keys
 * can differ in case, as RecordList and BeginTime show. An absent key leaves its boxed field null.
 * PlaybackPlayerViewModel parses each QueryRecordList page into this class and appends every
 * page's records to one list. It then sorts that list by begin time and wraps it in a new instance
 * whose code it sets to 200.
 */
package com.bravavio.ac18pro.module.playback_player.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Recordings of a time range. The device's QueryRecordList service answers
 * {"code":200,"data":{"RecordList":[...]}}; cloud recordings are converted into the same shape.
 * Times are in seconds.
 */
public class PlayBackRecord {
    /**
     * Null when the answer has no code key. The view model checks for null before comparing with
     * 200 and rejects the page on any other value.
     */
    @SerializedName("code")
    private Integer code;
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
         * Null or empty when the device found nothing; the view model treats either case as the
         * end of the search.
         */
        @SerializedName("RecordList")
        private List<RecordListDTO> recordList;

        public List<RecordListDTO> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListDTO> recordList) {
            this.recordList = recordList;
        }

        /**
         * A recording: begin and end in seconds, file name, size in bytes and type (0 schedule,
         * 1 alarm).
         */
        public static class RecordListDTO {
            @SerializedName("BeginTime")
            private Integer beginTime;
            /**
             * Seconds. The view model takes the last record's end as the begin of the next page's
             * query, multiplying by 1000: an end of 3600 gives 3,600,000 ms.
             */
            @SerializedName("EndTime")
            private Integer endTime;
            @SerializedName("FileName")
            private String fileName;
            @SerializedName("Size")
            private Integer size;
            @SerializedName("Type")
            private Integer type;

            public Integer getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(Integer beginTime) {
                this.beginTime = beginTime;
            }

            public Integer getEndTime() {
                return endTime;
            }

            public void setEndTime(Integer endTime) {
                this.endTime = endTime;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public Integer getSize() {
                return size;
            }

            public void setSize(Integer size) {
                this.size = size;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return "RecordListDTO{beginTime=" + beginTime + ", endTime=" + endTime + ", fileName='" + fileName
                        + "', size=" + size + ", type=" + type + '}';
            }
        }
    }
}
