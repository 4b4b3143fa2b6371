/*
 * A SwipeRefreshLayout that intercepts no touches until setScrollBoo(true) is called, so by
 * default child views get every gesture and a pull does not start a refresh.
 */
package com.bribevex.idc.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义刷新控件，可控制是否拦截触摸事件
 */

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    boolean scrollEnabled = false;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets touches go on to the children untouched.
        if (!scrollEnabled)
            return scrollEnabled;
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 控制使能
     *
     * @param flag
     */
    public void setScrollBoo(Boolean flag) {
        // Passing a null Boolean throws a NullPointerException when it is unboxed.
        this.scrollEnabled = flag;
    }

}
