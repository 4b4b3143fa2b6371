/*
 * Response type whose data groups DevicePasswordBean records into five lists: admin, alarm,
 * normal, local and temp. Any of these lists is null until it is filled.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

/**
 * 门锁密码列表
 */
public class ReponseDevicePasswordBean extends BaseBean<ReponseDevicePasswordBean.Data> {

    public static class Data {

        private List<DevicePasswordBean> admin;
        private List<DevicePasswordBean> alarm;
        private List<DevicePasswordBean> normal;
        private List<DevicePasswordBean> local;
        /**
         * temp is the one group that the fingerprint response lacks.
         */
        private List<DevicePasswordBean> temp;

        public List<DevicePasswordBean> getAdmin() {
            return admin;
        }

        public List<DevicePasswordBean> getAlarm() {
            return alarm;
        }

        public List<DevicePasswordBean> getNormal() {
            return normal;
        }

        public List<DevicePasswordBean> getLocal() {
            return local;
        }

        public List<DevicePasswordBean> getTemp() {
            return temp;
        }

        /**
         * Same shape as the other record types, plus usetime and invalidtime. Both are kept as raw
         * strings, so any parsing or comparison of times is left to callers.
         */
        public static class DevicePasswordBean {

            private String id;
            private String deviceId;
            private String passwordId;
            private String passwordUserId;
            private String nickName;
            private String type;
            private String usetime;
            private String invalidtime;

            public String getId() {
                return id;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getPasswordId() {
                return passwordId;
            }

            public String getPasswordUserId() {
                return passwordUserId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getType() {
                return type;
            }

            public String getUsetime() {
                return usetime;
            }

            public String getInvalidtime() {
                return invalidtime;
            }
        }
    }
}
