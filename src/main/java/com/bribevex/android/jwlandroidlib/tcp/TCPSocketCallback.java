/*
 * Callback for a TCP link: connect, disconnect, and each received byte buffer.
 */
package com.bribevex.android.jwlandroidlib.tcp;

/**
 * TCP 连接回调
 */
public interface TCPSocketCallback {

    void connected();

    void disconnect();

    void receive(byte[] buffer);
}
