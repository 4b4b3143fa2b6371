package com.bribevex.idc.tcp;

/**
 * TcpSocket's callback: the library's TCP callback (connected, disconnect, receive).
 */
public interface TCPSocketCallback extends com.bribevex.android.jwlandroidlib.tcp.TCPSocketCallback {
}
