/*
 * Version info sits two levels deep, as payload Data then Apk, with getters only. Any level may be
 * null, and a null data payload is the up-to-date case, so check it before calling getApk or the
 * Apk getters.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * App 版本信息，data 为空表示已是最新
 */
public class ResponseApkBean extends BaseBean<ResponseApkBean.Data> {

    public static class Data {

        private Apk apk;

        public Apk getApk() {
            return apk;
        }

        public static class Apk {

            private String versionName;
            private String versionMessage;
            private String downloadUrl;

            public String getVersionName() {
                return versionName;
            }

            public String getVersionMessage() {
                return versionMessage;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }
        }
    }
}
