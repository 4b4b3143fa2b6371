/*
 * Wraps a list of alarmContacts as the BaseBean payload; the list has only a getter and is null
 * when never filled.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.ArrayList;

/**
 * 报警联系人列表
 */
public class ResponseAlarmContactsBean extends BaseBean<ResponseAlarmContactsBean.Data> {

    public static class Data {

        private ArrayList<alarmContacts> alarmContacts;

        public ArrayList<alarmContacts> getAlarmContacts() {
            return alarmContacts;
        }
    }
}
