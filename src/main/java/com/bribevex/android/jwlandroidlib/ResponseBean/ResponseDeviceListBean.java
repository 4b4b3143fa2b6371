/*
 * Holds the account's locks and cameras as two lists in the BaseBean payload. Each lock entry
 * wraps a Device with the user's deviceUserType and a lastVersion flag; each camera entry wraps a
 * Camera with two user fields. Everything is getter-only, and either list may be null when not
 * filled.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

/**
 * 门锁和摄像头列表
 */
public class ResponseDeviceListBean extends BaseBean<ResponseDeviceListBean.Data> {

    public static class Data {

        private List<Devices> devices;
        private List<Cameras> cameras;

        public List<Devices> getDevices() {
            return devices;
        }

        public List<Cameras> getCameras() {
            return cameras;
        }

        public static class Devices {

            private Device device;
            /**
             * Kept as a String here, while ResponseUserListBean uses an int field of the same
             * name.
             */
            private String deviceUserType;
            /**
             * Primitive boolean, so it reads false whenever the value was never filled.
             */
            private boolean lastVersion;

            public Device getDevice() {
                return device;
            }

            public String getDeviceUserType() {
                return deviceUserType;
            }

            public boolean isLastVersion() {
                return lastVersion;
            }

            public static class Device {

                private String deviceId;
                private String deviceName;
                /**
                 * Kept as a String; callers that need a number must parse it themselves and handle
                 * null or non-numeric text.
                 */
                private String batteryPower;
                private String productName;

                public String getDeviceId() {
                    return deviceId;
                }

                public String getDeviceName() {
                    return deviceName;
                }

                public String getBatteryPower() {
                    return batteryPower;
                }

                public String getProductName() {
                    return productName;
                }
            }
        }

        /**
         * Same shape as Devices: a wrapper object plus per-user fields, with the Camera one level
         * down.
         */
        public static class Cameras {

            private Camera camera;
            private String cameraUserType;
            private String cameraUserManager;

            public Camera getCamera() {
                return camera;
            }

            public String getCameraUserType() {
                return cameraUserType;
            }

            public String getCameraUserManager() {
                return cameraUserManager;
            }

            public static class Camera {

                private String cameraId;
                private String cameraName;

                public String getCameraId() {
                    return cameraId;
                }

                public String getCameraName() {
                    return cameraName;
                }
            }
        }
    }
}
