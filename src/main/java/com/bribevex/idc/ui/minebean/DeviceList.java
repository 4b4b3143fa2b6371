/*
 * Serializable row data for one device: id, names, battery level and user role held as strings,
 * plus an int type and cameraUserManager. Fields start null or 0 and change only through the
 * setters.
 */
package com.bribevex.idc.ui.minebean;

import java.io.Serializable;

public class DeviceList implements Serializable {
    /**
     * Kept as text, so any numeric use of the battery level needs parsing first.
     */
    private String batteryPower;
    private String deviceId;
    private String deviceName;
    private String productName;
    /**
     * This is a String here, unlike the int deviceUserType on Device, so values cannot move
     * between the two without conversion.
     */
    private String deviceUserType;
    private int type;
    private String  cameraUserManager;


    public String getCameraUserManager() {
        return cameraUserManager;
    }

    public void setCameraUserManager(String cameraUserManager) {
        this.cameraUserManager = cameraUserManager;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBatteryPower() {
        return batteryPower;
    }

    public void setBatteryPower(String batteryPower) {
        this.batteryPower = batteryPower;
    }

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDeviceUserType() {
        return deviceUserType;
    }

    public void setDeviceUserType(String deviceUserType) {
        this.deviceUserType = deviceUserType;
    }

    @Override
    public String toString() {
        // Builds a debug string from batteryPower, deviceId, deviceName, productName and
        // deviceUserType. It leaves out type and cameraUserManager, and null fields print as null.
        return "DeviceList{" +
                "batteryPower='" + batteryPower + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", productName='" + productName + '\'' +
                ", deviceUserType='" + deviceUserType + '\'' +
                '}';
    }
}
