/*
 * Keeps one process-wide bit mask of allowed connection channels (WIFI 1, SOUND 2, BLE 4), which
 * callers read and replace through a lazily created shared instance.
 */
package com.aliyun.alink.business.devicecenter.config.genie.smartconfig.constants;

public class ConnectConfig {
    public static final int WIFI = 1;
    public static final int SOUND = 2;
    public static final int BLE = 4;
    /**
     * 1 | 2 | 4 gives 7, with every channel bit set; a channel is enabled when (getModel() & BLE)
     * != 0, for example.
     */
    public static final int WIFI_AND_SOUND_AND_BLE = WIFI | SOUND | BLE;

    private static ConnectConfig instance = null;

    public static ConnectConfig getInstance() {
        if (instance == null) {
            synchronized (ConnectConfig.class) {
                if (instance == null) {
                    instance = new ConnectConfig();
                }
            }
        }
        return instance;
    }

    private int model = WIFI_AND_SOUND_AND_BLE;

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        // Any int is stored as given; nothing limits it to the bits 1, 2 and 4.
        this.model = model;
    }
}
