/*
 * PtrFrameLayout subclass that creates a PtrClassicDefaultHeader, installs it with setHeaderView
 * and forwards every onUIChange to it. As a result, the header's text and its visibility callback
 * follow the frame's status.
 */
package com.belvonix.dev.module_view.ptr;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/**
 * 带经典头部的下拉刷新容器
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header is added before any XML children are inflated, which lets onFinishInflate
        // skip it when it picks the content.
        mPtrClassicHeader = new PtrClassicDefaultHeader(context);
        setHeaderView(mPtrClassicHeader);
    }

    public void setHeadLisener(Activity activity, PtrClassicDefaultHeader.HeadVisiableLisener lisener) {
        mPtrClassicHeader.setHeadLisener(activity, lisener);
    }

    @Override protected void onUIChange(byte status, boolean overRefreshLine) {
        mPtrClassicHeader.onUIChange(status, overRefreshLine);
    }
}
