/*
 * Callback with one boolean-result method per device setting operation (init, Wi-Fi, capture,
 * sensitivities, stream, alarm, record mode, time sync, format, restore, reboot); implementers
 * must supply all twelve.
 */
package com.bravavio.ac18pro.util.device.callback;

public interface SettingChangeListener {
    void OnSettingInitResult(boolean ret);
    void OnSetWifiConfigResult(boolean ret);
    void OnSetVideoCaptureResult(boolean ret);
    void OnSetMotionSensitivityResult(boolean ret);
    void OnSetPDSensitivityResult(boolean ret);
    void OnSetStreamQualityResult(boolean ret);
    void OnSetAlarmLinkageResult(boolean ret);
    void OnSetRecordModeResult(boolean ret);
    void OnSyncTimeResult(boolean ret);
    void OnFormatResult(boolean ret);
    void OnRestoreResult(boolean ret);
    void OnRebootResult(boolean ret);
}
