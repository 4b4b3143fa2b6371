/*
 * Callback for a command result: the value, an error text, then completion.
 */
package com.bribevex.android.jwlandroidlib.udp.inter;

/**
 * UDP 设置命令的结果回调
 */
public interface CommInter<T> {

    void getDateComm(T t);

    void erro(String err);

    void complet();
}
