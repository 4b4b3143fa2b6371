// Stand-in for Huawei's HMS agent ConnectHandler: the result code of the call it is handed to.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
