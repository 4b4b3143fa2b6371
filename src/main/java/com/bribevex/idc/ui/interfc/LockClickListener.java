/*
 * Callback for taps on a Device's image or on its lock control.
 */
package com.bribevex.idc.ui.interfc;

import com.bribevex.idc.ui.minebean.Device;

public interface LockClickListener {
    void clickImage(Device device);
    void clickLock(Device device);
}
