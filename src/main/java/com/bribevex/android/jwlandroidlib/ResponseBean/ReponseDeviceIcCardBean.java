/*
 * Response type whose data holds one list of DeviceIcCardBean records under normal. The list is
 * null until it is filled.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

/**
 * 门锁IC卡列表
 */
public class ReponseDeviceIcCardBean extends BaseBean<ReponseDeviceIcCardBean.Data> {

    public static class Data {

        /**
         * There is only a normal group here, while the fingerprint and password responses have
         * several.
         */
        private List<DeviceIcCardBean> normal;

        public List<DeviceIcCardBean> getNormal() {
            return normal;
        }

        /**
         * Record of six raw strings, covering identifiers, a nickname and a type, with getters
         * only and no parsing.
         */
        public static class DeviceIcCardBean {

            private String id;
            private String deviceId;
            private String iccardId;
            private String iccardUserId;
            private String nickName;
            private String type;

            public String getId() {
                return id;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getIccardId() {
                return iccardId;
            }

            public String getIccardUserId() {
                return iccardUserId;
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
