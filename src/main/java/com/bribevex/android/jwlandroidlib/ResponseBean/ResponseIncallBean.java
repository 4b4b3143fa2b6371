/*
 * Carries one incoming doorbell call as payload Data, then ResponseIncall. The inner object is a
 * flat set of getters for the lock's identity, the call ID, a server address, a call type, a
 * manager flag and a version string.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 门铃来电信息
 */
public class ResponseIncallBean extends BaseBean<ResponseIncallBean.Data> {

    public static class Data {

        private ResponseIncall incall;

        public ResponseIncall getIncall() {
            return incall;
        }

        public static class ResponseIncall {

            private String deviceId;
            private String deviceSerialNumber;
            private String deviceName;
            private String incallId;
            /**
             * Address kept as plain text; no format check happens in this class.
             */
            private String serverIp;
            /**
             * int, so it reads 0 when not filled.
             */
            private int incallType;
            /**
             * Primitive boolean, so it reads false when not filled.
             */
            private boolean deviceManager;
            private String deviceVersion;

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceSerialNumber() {
                return deviceSerialNumber;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getIncallId() {
                return incallId;
            }

            public String getServerIp() {
                return serverIp;
            }

            public int getIncallType() {
                return incallType;
            }

            public boolean isDeviceManager() {
                return deviceManager;
            }

            public String getDeviceVersion() {
                return deviceVersion;
            }
        }
    }
}
