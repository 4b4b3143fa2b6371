/*
 * Receives command status codes, video and audio bytes, and teardown text.
 */
package com.bribevex.android.jwlandroidlib.use;

/**
 * 用于接收信息的回调
 */
public interface UiUdpDataCallback {
    void commandData(int commd);
    void videoData(byte[] value);
    void audioData(byte[] value);
    void TearDown(String code);
}
