/*
 * Menu-item callback, where clickItem receives one of the seven int flags declared here.
 */
package com.bribevex.idc.ui.interfc;

public interface MoreItemListener {
    int SETTING=1;
    int PWD_ADMIN=2;
    int FP_ADMIN=3;
    int ADD=4;
    int ADD_XC=5;
    int LOCAL=6;
    int TEMP_PWD=7;
    void clickItem(int flag);
}
