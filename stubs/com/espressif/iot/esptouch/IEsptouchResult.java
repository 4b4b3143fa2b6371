// Stand-in for Espressif's Esptouch SDK: one device's answer to a task.
package com.espressif.iot.esptouch;

public interface IEsptouchResult {

    boolean isSuc();

    boolean isCancelled();
}
