/*
 * Login result payload: a session token plus a nested User with id, display name, login and photo
 * address, all getter-only.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * 登录返回
 */
public class ResponseLoginBean extends BaseBean<ResponseLoginBean.Data> {

    public static class Data {

        /**
         * Null when not filled; check it before storing it or sending it with later requests.
         */
        private String token;
        private User user;

        public String getToken() {
            return token;
        }

        public User getUser() {
            return user;
        }

        public static class User {

            private String id;
            private String name;
            private String login;
            private String photoUrl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogin() {
                return login;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }
        }
    }
}
