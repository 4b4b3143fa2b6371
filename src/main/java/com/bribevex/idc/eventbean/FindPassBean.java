/*
 * Mutable holder pairing an integer status code with a phone number and a password; the
 * constructor sets all three at once, taking phone before pass, and setters can replace any of
 * them later.
 */
package com.bribevex.idc.eventbean;

public class FindPassBean {
    private int msg;
    private String pass,phone;

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public FindPassBean(int msg, String phone, String pass) {
        this.msg = msg;
        this.pass = pass;
        this.phone = phone;
    }
}
