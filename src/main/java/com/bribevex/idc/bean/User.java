/*
 * A plain serializable bean of user and contact fields with a getter and setter for each; nothing
 * is validated, so any String may be null and the ints stay 0 until set.
 */
package com.bribevex.idc.bean;

import java.io.Serializable;

/**
 * The logged-in user as stored in the user table (auto = 1: log in automatically), and a phone
 * book contact in AddContactFromCUI (audioBoo: the selected row).
 */
public class User implements Serializable {
    private String id;
    private String login;
    private String name;
    private String city;
    private String email;
    /**
     * Section key for the contact list: ContactActivity sets it to one upper-case letter A–Z taken
     * from the first character of the name's spelling, or "#" otherwise, before sorting with
     * PinyinComparator.
     */
    private String sortLetters;
    /**
     * ContactActivity stores only non-empty numbers here and returns this value as the
     * "phoneNumber" result extra.
     */
    private String phoneNumber;
    private int gender;
    private String photoUrl;
    /**
     * Separate from sortLetters: ContactActivity computes the letter from the name directly and
     * does not fill this field.
     */
    private String pinyinName;
    private String signature;
    private String token;
    private int auto;
    /**
     * Defaults to false, so a newly built contact starts unselected.
     */
    private boolean audioBoo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public boolean isAudioBoo() {
        return audioBoo;
    }

    public void setAudioBoo(boolean audioBoo) {
        this.audioBoo = audioBoo;
    }
}
