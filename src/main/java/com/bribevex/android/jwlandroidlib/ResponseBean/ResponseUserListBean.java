/*
 * Lists a lock's users as DeviceUsers entries, each with two int codes and a nested User holding
 * an id and a name. All of it is getter-only, and the list may be null.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

/**
 * 门锁用户列表
 */
public class ResponseUserListBean extends BaseBean<ResponseUserListBean.Data> {

    public static class Data {

        private List<DeviceUsers> deviceUsers;

        public List<DeviceUsers> getDeviceUsers() {
            return deviceUsers;
        }

        public static class DeviceUsers {

            /**
             * int here, while the lock entries of ResponseDeviceListBean keep a String
             * deviceUserType.
             */
            private int deviceUserType;
            /**
             * Reads 0 when not filled.
             */
            private int deviceUserStatus;
            private User user;

            public int getDeviceUserType() {
                return deviceUserType;
            }

            public int getDeviceUserStatus() {
                return deviceUserStatus;
            }

            public User getUser() {
                return user;
            }

            public static class User {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
