package com.belvonix.dev.module_view.ptr;

import android.view.View;

/**
 * 下拉刷新的回调
 */
public interface PtrHandler {

    /**
     * Whether a downward pull may start a refresh now.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
