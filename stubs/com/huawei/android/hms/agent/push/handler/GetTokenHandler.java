// Stand-in for Huawei's HMS agent GetTokenHandler: the result code of the call it is handed to.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}
