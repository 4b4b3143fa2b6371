/*
 * Serializable record tied to a device by deviceId, carrying ids, fingerprint fields, a nickname
 * with its pinyin form, use and expiry times, and two type markers. Each setter stores its value
 * as given, with no parsing or validation, and all fields start null or 0.
 */
package com.bribevex.idc.ui.minebean;

import java.io.Serializable;

public class DevicePasswordBean implements Serializable {

    private String id;
    /**
     * Times are held as raw strings, and nothing here parses or compares them, so format checks
     * fall to whoever reads them.
     */
    private String invalidtime;
    private String usetime;
    /**
     * This is an int while type below is a String. The two are separate fields and nothing here
     * keeps them consistent.
     */
    private int dataType;
    private String deviceId;
    /**
     * This is a single string despite the plural name, and this class does no splitting into
     * individual ids.
     */
    private String fingerprintIds;
    private String fingerprintUserId;
    private String nickName;
    private String pinyinName;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvalidtime() {
        return invalidtime;
    }

    public void setInvalidtime(String invalidtime) {
        this.invalidtime = invalidtime;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFingerprintIds() {
        return fingerprintIds;
    }

    public void setFingerprintIds(String fingerprintIds) {
        this.fingerprintIds = fingerprintIds;
    }

    public String getFingerprintUserId() {
        return fingerprintUserId;
    }

    public void setFingerprintUserId(String fingerprintUserId) {
        this.fingerprintUserId = fingerprintUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
