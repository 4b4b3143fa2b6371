/*
 * Holds a result code, a message and the name of the command the result belongs to. Each field has
 * a plain getter and setter and starts as 0 or null until it is set.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.io.Serializable;

/**
 * 返回码与提示信息，设置命令的结果也用它回调
 */
public class Response implements Serializable {

    private int code;
    private String message;
    private String command;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
