// Stand-in for Huawei's HMS agent DeleteTokenHandler: the result code of the call it is handed to.
package com.huawei.android.hms.agent.push.handler;

public interface DeleteTokenHandler {
    void onResult(int rst);
}
