/*
 * Serializable record of one alarm contact: id, nickname, phone and the lock it belongs to. Only
 * id and nickname can be changed after filling; phone and deviceId are read-only.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.io.Serializable;

/**
 * 报警联系人
 */
public class alarmContacts implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String nickName;
    private String phone;
    private String deviceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
