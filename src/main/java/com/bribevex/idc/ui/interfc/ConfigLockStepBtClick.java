/*
 * Callback run when a step button is clicked, given that step's item.
 */
package com.bribevex.idc.ui.interfc;

public interface ConfigLockStepBtClick<T>{
    void onClickStepBt(T item);
}
