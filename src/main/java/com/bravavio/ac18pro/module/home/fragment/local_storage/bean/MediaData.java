/*
 * Holds one local picture or video entry for the local storage list: its kind, file path and name,
 * length, creation time, and a selection flag that the list adapter toggles in edit mode.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage.bean;

public class MediaData {

    /**
     * mediaType starts at 0, so an entry whose type is never set counts as a picture.
     */
    public static final int TYPE_PIC = 0;
    public static final int TYPE_VIDEO = 1;

    private int mediaType;
    private String srcPath;
    private String fileName;
    /**
     * Selection state is kept on the model, so it follows the item rather than the recycled row
     * view that shows it.
     */
    private boolean isCheck;
    private long duration;
    /**
     * The adapter passes this to Date as milliseconds since the epoch when it builds the displayed
     * time.
     */
    private long dateCreate;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }


    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDateCreate() {
        return dateCreate;
    }

    public void setDateCreate(long dateCreate) {
        this.dateCreate = dateCreate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "MediaData{" +
                "mediaType=" + mediaType +
                ", srcPath='" + srcPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", isCheck=" + isCheck +
                ", duration=" + duration +
                ", dateCreate=" + dateCreate +
                '}';
    }
}
