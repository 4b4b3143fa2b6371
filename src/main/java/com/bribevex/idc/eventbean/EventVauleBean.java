package com.bribevex.idc.eventbean;

/**
 * EventBus event with a value; msg is one of the SpName codes.
 */
public class EventVauleBean {
    private int msg;
    private String values;

    public EventVauleBean(int msg, String values) {
        this.msg = msg;
        this.values = values;
    }

    public int getMsg() {
        return msg;
    }

    public String getValues() {
        return values;
    }
}
