/*
 * Response type whose data payload holds the Notification list under notifies. The list is null
 * until it is filled.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

/**
 * 消息列表
 */
public class NotificationsBean extends BaseBean<NotificationsBean.Data> {

    public static class Data {

        private List<Notification> notifies;

        public List<Notification> getNotifies() {
            return notifies;
        }
    }
}
