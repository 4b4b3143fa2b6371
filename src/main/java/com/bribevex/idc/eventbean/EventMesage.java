package com.bribevex.idc.eventbean;

/**
 * EventBus event; msg is one of the SpName codes.
 */
public class EventMesage {
    private int msg;

    public EventMesage(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}
