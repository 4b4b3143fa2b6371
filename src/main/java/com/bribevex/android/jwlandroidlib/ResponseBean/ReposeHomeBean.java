/*
 * Response type whose data lists Devices entries. Each entry pairs a Device with per-user fields:
 * two int codes, a manager string and a lastVersion flag.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

/**
 * 门锁详情
 */
public class ReposeHomeBean extends BaseBean<ReposeHomeBean.Data> {

    public static class Data {

        private List<Devices> devices;

        public List<Devices> getDevices() {
            return devices;
        }

        public static class Devices {

            private Device device;
            /**
             * Raw ints, with nothing in this class mapping them to meanings.
             */
            private int deviceUserType;
            private int deviceUserStatus;
            private String deviceUserManager;
            /**
             * Read through isLastVersion, the bean-style getter for a boolean field.
             */
            private boolean lastVersion;

            public Device getDevice() {
                return device;
            }

            public int getDeviceUserType() {
                return deviceUserType;
            }

            public int getDeviceUserStatus() {
                return deviceUserStatus;
            }

            public String getDeviceUserManager() {
                return deviceUserManager;
            }

            public boolean isLastVersion() {
                return lastVersion;
            }

            /**
             * Holds the name, Wi-Fi SSID, serial number and version as strings and status as an
             * int, all read through getters.
             */
            public static class Device {

                // not read here; kept so the home tab can hand it on to the lock details
                private String deviceId;
                private String deviceName;
                private String wifiSSID;
                private String serialNumber;
                private String version;
                private int status;

                public String getDeviceName() {
                    return deviceName;
                }

                public String getWifiSSID() {
                    return wifiSSID;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }

                public String getVersion() {
                    return version;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
