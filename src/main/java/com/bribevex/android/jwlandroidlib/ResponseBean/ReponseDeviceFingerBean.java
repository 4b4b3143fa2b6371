/*
 * Response type whose data splits ReponseDeviceFinger records into four lists: admin, alarm,
 * normal and local. Each list is null until it is filled, so callers should allow for a missing
 * group.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

/**
 * 门锁指纹列表
 */
public class ReponseDeviceFingerBean extends BaseBean<ReponseDeviceFingerBean.Data> {

    public static class Data {

        /**
         * All four lists share one record type, so apart from the record's own type string, the
         * list a record sits in is its only grouping.
         */
        private List<ReponseDeviceFinger> admin;
        private List<ReponseDeviceFinger> alarm;
        private List<ReponseDeviceFinger> normal;
        private List<ReponseDeviceFinger> local;

        public List<ReponseDeviceFinger> getAdmin() {
            return admin;
        }

        public List<ReponseDeviceFinger> getAlarm() {
            return alarm;
        }

        public List<ReponseDeviceFinger> getNormal() {
            return normal;
        }

        public List<ReponseDeviceFinger> getLocal() {
            return local;
        }

        /**
         * Every field, type included, is kept as a raw string with no parsing or checking here.
         */
        public static class ReponseDeviceFinger {

            private String id;
            private String deviceId;
            private String fingerId;
            private String fingerprintUserId;
            private String nickName;
            private String type;

            public String getId() {
                return id;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getFingerId() {
                return fingerId;
            }

            public String getFingerprintUserId() {
                return fingerprintUserId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getType() {
                return type;
            }
        }
    }
}
