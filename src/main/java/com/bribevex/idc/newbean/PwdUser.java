/*
 * A serializable holder for one temporary password, filled by setters and read back by
 * TempPwdInfoActivity, which puts each of the four strings into its own TextView as given, with no
 * formatting.
 */
package com.bribevex.idc.newbean;

import java.io.Serializable;

/**
 * A temporary password just added (AddTempPassUI -> TempPwdInfoActivity, extra "pwdUser").
 */
public class PwdUser implements Serializable {
    private String nickName;
    private String passwords;
    /**
     * Start of validity; TempPwdInfoActivity shows it in temp_start and invalidtime in temp_end.
     */
    private String usetime;
    private String invalidtime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPasswords() {
        return passwords;
    }

    public void setPasswords(String passwords) {
        this.passwords = passwords;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public String getInvalidtime() {
        return invalidtime;
    }

    public void setInvalidtime(String invalidtime) {
        this.invalidtime = invalidtime;
    }
}
