/*
 * Serializable holder that pairs a DeviceInfo with one user's role, status, manager value, user
 * count and version state for that device. It has no logic. Values go in through the setters or
 * the full constructor and are read back unchanged.
 */
package com.bribevex.idc.ui.minebean;

import java.io.Serializable;

public class Device implements Serializable {
   private DeviceInfo device;//deviceInfo
   private int deviceUserType;//设备用户角色
   private int deviceUserStatus;//设备用户的状态
   private String deviceUserManager;//设备用户是否是管理员
   private int deviceUserSize;//设备用户数量
   private boolean lastVersion;//是否是最新版本

    /**
     * Leaves the ints at 0 and lastVersion false, with device and deviceUserManager null until the
     * setters run.
     */
    public Device() {
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public int getDeviceUserType() {
        return deviceUserType;
    }

    public void setDeviceUserType(int deviceUserType) {
        this.deviceUserType = deviceUserType;
    }

    public int getDeviceUserStatus() {
        return deviceUserStatus;
    }

    public void setDeviceUserStatus(int deviceUserStatus) {
        this.deviceUserStatus = deviceUserStatus;
    }

    public String getDeviceUserManager() {
        return deviceUserManager;
    }

    public void setDeviceUserManager(String deviceUserManager) {
        this.deviceUserManager = deviceUserManager;
    }

    public int getDeviceUserSize() {
        return deviceUserSize;
    }

    public void setDeviceUserSize(int deviceUserSize) {
        this.deviceUserSize = deviceUserSize;
    }

    public boolean isLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(boolean lastVersion) {
        this.lastVersion = lastVersion;
    }

    /**
     * Copies each argument into its field with no checks. Serializing the result also writes its
     * DeviceInfo, so that object must itself be serializable or writing fails.
     */
    public Device(DeviceInfo device, int deviceUserType, int deviceUserStatus, String deviceUserManager, int deviceUserSize, boolean lastVersion) {
        this.device = device;
        this.deviceUserType = deviceUserType;
        this.deviceUserStatus = deviceUserStatus;
        this.deviceUserManager = deviceUserManager;
        this.deviceUserSize = deviceUserSize;
        this.lastVersion = lastVersion;
    }
}
