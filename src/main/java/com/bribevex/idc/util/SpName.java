/*
 * Holds constants only: the strings name stored settings, and the ints tag the messages passed
 * between screens.
 */
package com.bribevex.idc.util;

/**
 * SPUtils keys, and the codes carried by EventMesage, EventVauleBean and FindPassBean.
 */
public class SpName {
    /**
     * Each key's text equals its field name; changing the text strands any value already saved
     * under the old key.
     */
    public static final String LoginPass = "LoginPass";
    public static final String OpenLockPass = "OpenLockPass";
    public static final String OpenPassyz = "OpenPassyz";
    public static final String OpenfingerPass = "OpenfingerPass";
    public static final String audioPath = "audioPath";
    public static final String camera_ssid = "camera_ssid";
    public static final String camera_macStr = "camera_macStr";
    public static final String camera_wifi_pwd = "camera_wifi_pwd";
    public static final String camera_name = "camera_name";

    /**
     * The codes run from 1 to 12 with no repeats, so a receiver can tell messages apart by code
     * alone; a new code needs an unused value.
     */
    public static final int login = 1;
    public static final int UserList = 2;
    public static final int lockList = 3;
    public static final int contact = 4;
    public static final int devicefinger = 5;
    public static final int devicepass = 6;
    public static final int deviceic = 7;
    public static final int setNickname = 8;
    public static final int SafeSetting = 9;
    public static final int getSafeSetting = 10;
    public static final int person = 11;
    public static final int devicedetails = 12;
}
