/*
 * Serializable record of a camera's login, id, version, name and integer status, plus a Wi-Fi SSID
 * and password. All fields are read and written through plain getters and setters, with no
 * validation.
 */
package com.bribevex.idc.bean;

import java.io.Serializable;

public class CameraInfo implements Serializable {
    private String login;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String cameraId;
    private String version;
    private String cameraName;
    /**
     * An int, so it reads 0 until setStatus is called; nothing here gives the values a meaning.
     */
    private int status;

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private String wifiSSID;
    /**
     * Held as given in a plain field, so it is included whenever this object is serialized.
     */
    private String password;



}
