/*
 * Lists call and unlock records in the payload as an ArrayList of ResponseIncallLog. Each entry is
 * a flat, getter-only record with IDs, the lock's name and serial, a user name, a picture address,
 * and the unlock type and time.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.ArrayList;

/**
 * 来电/开锁记录
 */
public class ResponseIncallLogBean extends BaseBean<ResponseIncallLogBean.Data> {

    public static class Data {

        private ArrayList<ResponseIncallLog> incallLogs;

        public ArrayList<ResponseIncallLog> getIncallLogs() {
            return incallLogs;
        }

        public static class ResponseIncallLog {

            private String logId;
            private String deviceSN;
            private String deviceName;
            /**
             * Unlock type as an int code, 0 when not filled.
             */
            private int openLockType;
            /**
             * Held as a long, so values beyond the int range fit; 0 when not filled.
             */
            private long openLockTime;
            private String userName;
            private String picUrl;
            private String incallId;

            public String getLogId() {
                return logId;
            }

            public String getDeviceSN() {
                return deviceSN;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public int getOpenLockType() {
                return openLockType;
            }

            public long getOpenLockTime() {
                return openLockTime;
            }

            public String getUserName() {
                return userName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getIncallId() {
                return incallId;
            }
        }
    }
}
