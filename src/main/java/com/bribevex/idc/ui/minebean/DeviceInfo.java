package com.bribevex.idc.ui.minebean;

import java.io.Serializable;

/**
 * The lock itself inside a Device: its id, name and firmware version, named as the server sends
 * them.
 */
public class DeviceInfo implements Serializable {
    private String deviceId;
    private String deviceName;
    private String version;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getVersion() {
        return version;
    }
}
