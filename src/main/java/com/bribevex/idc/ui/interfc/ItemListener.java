/*
 * Row callbacks by position for tap, delete and switch toggle events.
 */
package com.bribevex.idc.ui.interfc;

public interface ItemListener {
    void itemClick(int position);
    void delClick(int position);
    void itemSwitch(int position);
}
