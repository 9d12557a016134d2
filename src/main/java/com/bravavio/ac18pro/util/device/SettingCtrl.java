/*
 * Declares a device settings controller made of public feature flags with defaults, plus abstract
 * operations for stream quality, video flip, reboot and restore, Wi-Fi, storage, time sync,
 * sensitivity and record settings. The class and its abstract methods are package-private, so only
 * classes in this package can extend it or call them. Subclasses supply the device calls. The
 * flags start as set here, with only audioSupport, wifiSupport and mdSupport true.
 */
package com.bravavio.ac18pro.util.device;

import java.util.List;
import java.util.Locale;

abstract class SettingCtrl {

    /**
     * Every flag is public and non-final, so any code holding the controller can change it after
     * construction.
     */
    public boolean audioSupport = true;
    public boolean wifiSupport = true;
    public boolean apSupport = false;
    public boolean pdSuppport = false;
    public boolean pdPolygonSupport = false;
    public boolean pd2RectCfgSupport = false;
    public boolean pdTrackHumanSupport = false;
    public boolean pdChangeTimeTrackSupport = false;
    public boolean mdSupport = true;
    public boolean ftpEmailSupport = false;
    public boolean emailSSLSupport = false;
    public boolean tempHumilitySupport = false;
    public boolean ioOutputSupport = false;

    public boolean isLedTypeSetSupport = false;
    public boolean isIrLedPanel = false;
    public boolean isWhiteLedPanel = false;
    public boolean isDoubleLedPanel = false;

    public boolean isLedDelaySetSupport = false;

    /**
     * Starts at 0, in step with ioOutputSupport starting false.
     */
    public int ioOutputNum = 0;
    public boolean isOtaSupport = false;

    public boolean isRtmpSupport = false;
    public boolean isAudioUploadSupport = false;

    public boolean isMobleNetSupport = false;
    public boolean isStorageSupport = false;

    public boolean carSupport = false;
    public boolean motoSupport = false;
    public boolean scooterSupport = false;
    public boolean bycycleSupport = false;
    public boolean alarmCoverSupport = false;
    public boolean activeCallSupport = false;

    public boolean brLightSupport = false;
    public boolean position3DSupport = false;

    public boolean isAecSupport = false;


    public boolean isPowerDisplaySupport = false;
    public boolean isLowPowerSupport = false;
    public boolean isMtuValue = false;

    /**
     * PTZ:云台摇头
     * true:有云台摇头功能
     * false:无云台摇头功能
     */
    public boolean isPtzSupport = false;

    public boolean isPilotPowerLightSupport = false;

    public boolean isToxicGasSupport = false;
    public boolean isTpsDevice = false;
    public boolean isTpsLightTwoPwmSupport = false;
    /**
     * 停止控制器
     */
    abstract void stop();

    abstract boolean isAllReady();

    abstract int getStreamQuality(int id);

    abstract boolean setStreamQuality(int streamId, int quality);

    abstract boolean setVideoFlip(VideoFlip flip);

    abstract VideoFlip getVideoFlip();

    abstract boolean rebootDevice();

    abstract boolean restoreDevice();

    abstract boolean refreshWifiListRequest();

    abstract List<WifiInfo> getWifiList();

    abstract String getCurrWifiSSID();

    abstract boolean setWifiConfig(String list, String ssid, String mode);

    abstract List<StorageInfo> getStorageInfo();

    abstract boolean syncTime(Locale curLoc);

    abstract boolean formatStorage(String devName);

    abstract int getPDSensitivity();

    abstract boolean setPDSensitivity(int value);

    abstract int getMotionSensitivity();

    abstract boolean setMotionSensitivity(int value);

    abstract int getForctAntiflicker();

    abstract boolean setForctAntiflicker(int value);

    abstract boolean setRecordMode(int value);

    abstract int getRecordMode();


}
