/*
 * Immutable contact whose name, id and status are final fields, each set once by the constructor.
 */
package com.bribevex.idc.bean;

import com.bribevex.idc.util.CN;

public class ContactBean implements CN {
    public String getId() {
        return id;
    }

    public int getDeviceUserStatus() {
        return deviceUserStatus;
    }

    public final String id;

    public String getName() {
        return name;
    }

    public ContactBean(String name,String id,int deviceUserStatus) {
        this.name = name;
        this.id = id;
        this.deviceUserStatus = deviceUserStatus;

    }

    public final String name;
    public final int deviceUserStatus;

    /**
     * Returns the name unchanged; there is no separate field for this value.
     */
    @Override
    public String chinese() {
        return name;
    }

}
