// Stand-in for Huawei's HMS agent GetPushStateHandler: the result code of the call it is handed to.
package com.huawei.android.hms.agent.push.handler;

public interface GetPushStateHandler {
    void onResult(int rst);
}
