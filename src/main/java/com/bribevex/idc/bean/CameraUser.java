/*
 * Serializable pairing of a User with two ints, a status and a type, as listed per camera in
 * CameraUsersBean.
 */
package com.bribevex.idc.bean;

import java.io.Serializable;

public class CameraUser implements Serializable{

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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    private int cameraUserStatus;
    private int cameraUserType;

    /**
     * Serializing this object succeeds only if the User instance is itself serializable.
     */
    private User user;

}
