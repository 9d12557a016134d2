package com.bravavio.ac18pro.module.live_player.bean;


/**
 * A PTZ preset of a camera as the preset list shows it: its number on the device, its name,
 * the snapshot saved for it, whether it is the home position, and the list's check/edit state.
 */
public class PrePointBean {
    private String iotId;
    private int prePointValue;
    private String name;
    private String picPath;
    private boolean check;
    private boolean editMode;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public int getPrePointValue() {
        return prePointValue;
    }

    public void setPrePointValue(int prePointValue) {
        this.prePointValue = prePointValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /** 1 when this preset is the camera's home position. */
    private int homePoint;

    public int isHomePoint() {
        return homePoint;
    }

    public void setHomePoint(int homePoint) {
        this.homePoint = homePoint;
    }
}
