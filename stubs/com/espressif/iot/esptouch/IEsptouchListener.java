// Stand-in for Espressif's Esptouch SDK: told of each device that answered.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {

    void onEsptouchResultAdded(IEsptouchResult result);
}
