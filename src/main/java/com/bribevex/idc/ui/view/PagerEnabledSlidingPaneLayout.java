/*
 * A SlidingPaneLayout that only considers taking over a gesture when the touch began near its left
 * edge. It stores the down position, and on a move it declines interception when that start lay
 * more than 100 px from the left. This lets horizontally scrolling children such as a pager keep
 * their swipes. Gestures starting near the edge go to the normal sliding logic.
 */
package com.bribevex.idc.ui.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class PagerEnabledSlidingPaneLayout extends SlidingPaneLayout {
    private float mEdgeSlop;
    private float mInitialMotionX;
    private float mInitialMotionY;


    public PagerEnabledSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration conf = ViewConfiguration.get(context);
        mEdgeSlop = conf.getScaledEdgeSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // The masked action strips the pointer index, so secondary pointer events do not match
        // either case.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN: {
                // The start position is kept across events because later MOVE events are judged by
                // where the gesture began.
                mInitialMotionX = event.getX();
                mInitialMotionY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                event.getX();
                event.getY();

                // Don't intercept when the touch started more than 100px from the left edge.
                if (mInitialMotionX > 100) {
                    return false;
                }
            }
        }

        // DOWN events always reach the superclass so it can record its own gesture start. A MOVE
        // reaches it only when the start X was 100 px or less.
        return super.onInterceptTouchEvent(event);
    }
}
