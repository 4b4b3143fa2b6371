/*
 * Plain Serializable holder of a lock's id, name and version. Gson fills it from the server's
 * device JSON, and LockFragment reads its id when opening the lock's details.
 */
package com.bribevex.idc.ui.minebean;

import java.io.Serializable;

/**
 * The lock inside a Device (JSON "device").
 */
public class DeviceInfo implements Serializable {
    private String deviceId;
    private String deviceName;
    private String version;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
