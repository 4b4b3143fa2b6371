/*
 * Callbacks through which both UDP sockets deliver video, audio and command bytes.
 */
package com.bribevex.android.jwlandroidlib.udp;

public interface UdpDataCallback {
	void videoData(byte[] Date);
	void audioData(byte[] Date);
	void commandData(byte[] bytes);
	void TearDown(byte[] bytes);
}
