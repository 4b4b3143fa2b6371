/*
 * Payload with a single string, the voice server address; null unless filled.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 语音服务器地址
 */
public class ResponseIpBean extends BaseBean<ResponseIpBean.Data> {

    public static class Data {

        private String voipServerIp;

        public String getVoipServerIp() {
            return voipServerIp;
        }
    }
}
