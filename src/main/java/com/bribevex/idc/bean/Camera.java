/*
 * Serializable holder that pairs a CameraInfo with four user-related values: a size, a manager
 * string, a status and a type. Each value is exposed only through plain getters and setters, with
 * no checks.
 */
package com.bribevex.idc.bean;

import java.io.Serializable;

public class Camera implements Serializable{
    /**
     * CameraInfo also implements Serializable, so the nested object is written along with this
     * one.
     */
    private CameraInfo camera;

    public CameraInfo getCamera() {
        return camera;
    }

    public void setCamera(CameraInfo camera) {
        this.camera = camera;

    }

    public int getCameraUserSize() {
        return cameraUserSize;
    }

    public void setCameraUserSize(int cameraUserSize) {
        this.cameraUserSize = cameraUserSize;
    }

    public String getCameraUserManager() {
        return cameraUserManager;
    }

    public void setCameraUserManager(String cameraUserManager) {
        this.cameraUserManager = cameraUserManager;
    }

    public int getCameraUserStatus() {
        return cameraUserStatus;
    }

    public void setCameraUserStatus(int cameraUserStatus) {
        this.cameraUserStatus = cameraUserStatus;
    }

    public int getCameraUserType() {
        return cameraUserType;
    }

    public void setCameraUserType(int cameraUserType) {
        this.cameraUserType = cameraUserType;
    }

    /**
     * Fields are declared after their accessors; the ints read 0 and the string reads null until
     * set.
     */
    private int cameraUserSize;
    private String cameraUserManager;
    private int cameraUserStatus;
    private int cameraUserType;


}
