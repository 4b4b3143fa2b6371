/*
 * Describes which lock a camera is tied to, nested as payload Data, then BindDevice, then Device,
 * so the lock ID is read as getDevice().getDevice().getDeviceId(). Every level has only getters
 * and may be null; a null outer device is the unbound case.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 摄像头绑定的门锁，device 为空表示未绑定
 */
public class ResponseCamareDeviceBean extends BaseBean<ResponseCamareDeviceBean.Data> {

    public static class Data {

        private BindDevice device;

        public BindDevice getDevice() {
            return device;
        }

        public static class BindDevice {

            private Device device;
            private String deviceUserManager;

            public Device getDevice() {
                return device;
            }

            public String getDeviceUserManager() {
                return deviceUserManager;
            }

            public static class Device {

                private String deviceId;
                private String deviceName;

                public String getDeviceId() {
                    return deviceId;
                }

                public String getDeviceName() {
                    return deviceName;
                }
            }
        }
    }
}
