package com.belvonix.dev.module_view.ptr;

import android.view.View;

/**
 * 下拉刷新的默认判断
 */
public class PtrDefaultHandler {

    /**
     * True when content is scrolled to its top, so a downward pull belongs to the frame.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
