package com.bribevex.idc.push.huawei;

/**
 * event设计
 */
public enum  Event {
    /**
     * 通知事件，通知被打开
     */
    NOTIFICATION_OPENED,

    /**
     * 通知事件，通知栏上的通知被点击
     */
    NOTIFICATION_CLICK_BTN
};
