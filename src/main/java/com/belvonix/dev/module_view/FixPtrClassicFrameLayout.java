/*
 * Pull-to-refresh frame layout that remembers when a child asks it not to intercept touches, and
 * drops that request once the gesture has moved further vertically than horizontally. While the
 * request stands, events go through dispatchTouchEventSupper instead of the superclass
 * dispatchTouchEvent. Distances build up from ACTION_DOWN through each ACTION_MOVE, so one gesture
 * is judged as a whole.
 */
package com.belvonix.dev.module_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belvonix.dev.module_view.ptr.PtrClassicFrameLayout;

public class FixPtrClassicFrameLayout extends PtrClassicFrameLayout {
    private boolean disallowInterceptTouchEvent = false;

    public FixPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public FixPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded so dispatchTouchEvent can choose its path; it stays set until a child asks
        // again or a vertical gesture clears it.
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //横向和纵向移动的距离
                yDis = 100;
                // Both totals start equal at 100, so a gesture is not judged by its first tiny
                // jitter; equal totals keep the child's request.
                xDis = 100;
                yLast = ev.getY();
                xLast = ev.getX();
                // fall through
            case MotionEvent.ACTION_MOVE:
                //移动时候的位置
                float yMove = ev.getY();
                float xMove = ev.getX();
                // After ACTION_DOWN falls through, the move from the same point adds 0. Example:
                // moves of dx 5 and dy 12 give xDis 105 and yDis 112, so the request is dropped.
                xDis += Math.abs(xMove - xLast);
                yDis += Math.abs(yMove - yLast);
                xLast = xMove;
                yLast = yMove;
                // The flag is cleared but never set here, so it stays off for the rest of the
                // gesture.
                if (xDis < yDis) {//纵向移动大于横向移动
                    //拦截事件将事件交给viewGroup处理即它的 OnTouchEvent
                    disallowInterceptTouchEvent = false;
                }
                break;
        }

        // Evaluated on every event, so a request cleared mid-gesture sends the remaining events
        // through the normal superclass path.
        if (disallowInterceptTouchEvent) {
            return dispatchTouchEventSupper(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Per-gesture totals and last touch point, reset on each ACTION_DOWN.
     */
    float yDis;
    float xDis;
    float yLast;
    float xLast;

}
