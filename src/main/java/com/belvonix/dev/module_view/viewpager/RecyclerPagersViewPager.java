/*
 * Extends the pager so that pages grow toward full size as they approach the centre slot while
 * scrolling, and neighbour pages are reset to 90% scale after each layout. Scroll-state changes
 * and scroll offsets are passed on to one extra listener, stored by addOnScrollListenerPagers.
 * Touch dispatch records where a gesture starts. When a move is more horizontal than vertical, it
 * asks the parent given to setParent not to intercept. It releases that request on cancel.
 */
package com.belvonix.dev.module_view.viewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerPagersViewPager extends RecyclerViewPager {

    private ViewGroup parent;

    private float limtX=10;
    /**
     * Coordinates of the last ACTION_DOWN, used as the origin for move deltas.
     */
    private float x;
    private float y;

    /**
     * Start point minus current point, so positive when the finger has moved left or up.
     */
    private float dx;
    private float dy;

    public RecyclerPagersViewPager(Context context) {
        this(context,null);
    }

    public RecyclerPagersViewPager(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecyclerPagersViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mScrollListenerPagers!=null)
                    mScrollListenerPagers.onScrollStateChanged(recyclerView,newState);

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Child widths are taken from the first child, so pages are treated as equal
                // width.
                int count = getChildCount();
                int w = count > 0 ? getChildAt(0).getWidth() : 0;
                // killWidth is the left edge a horizontally centred page would have; with a 1080
                // px pager and 900 px pages it is 90.
                int killWidth = (getWidth() - w) / 2;

                // Scale each child between 0.9 and 1.0 depending on its distance from the centre slot
                for (int i = 0; i < count; i++) {
                    View child = recyclerView.getChildAt(i);

                    // Pages at or left of the centre slot shrink as they move further left.
                    if (child.getLeft() <= killWidth) {
                        float scale = 1;
                        if (child.getLeft() >= killWidth - child.getWidth()) {

                            // Fraction of a page width the page has moved past the centre slot. At
                            // left -360 this is (90+360)/900 = 0.5, giving scale 0.95. A page a
                            // full width or more away keeps fraction 1, giving 0.9.
                            scale = ((killWidth - child.getLeft()) * 1.0f / child.getWidth());
                        }

                        scale = 1.0f - (scale * 0.1f);
                        child.setScaleY(scale);
                        child.setScaleX(scale);
                    } else {
                        // Pages right of the centre slot grow as they approach it. At left 540 the
                        // fraction is (1080-90-540)/900 = 0.5, giving 0.95. Past
                        // getWidth()-killWidth the fraction stays 0, giving 0.9.
                        float scale = 0;
                        if (child.getLeft() <= (recyclerView.getWidth() - killWidth))
                            scale = ((recyclerView.getWidth() - killWidth - child.getLeft()) * 1.0f / child.getWidth());
                        scale = 0.9f + scale * 0.1f;

                        child.setScaleY(scale);
                        child.setScaleX(scale);
                    }
                }

                if (mScrollListenerPagers!=null)
                    mScrollListenerPagers.onScrolled(recyclerView, dx, dy);

            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // With fewer than three children the pager shows one page and a single neighbour.
                // At position 0 the neighbour is child 1, otherwise child 0.
                if (getChildCount() < 3) {
                    if (getChildAt(1) != null) {
                        if (getCurrentPosition() == 0) {
                            View v1 = getChildAt(1);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        } else {
                            View v1 = getChildAt(0);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }
                    }
                } else {
                    // With three or more children, the outer two at indices 0 and 2 are shrunk and
                    // the middle page keeps its scale.
                    if (getChildAt(0) != null) {
                        View v1 = getChildAt(0);
                        v1.setScaleY(0.9f);
                        v1.setScaleX(0.9f);
                    }

                    if (getChildAt(2) != null) {
                        View v1 = getChildAt(2);
                        v1.setScaleY(0.9f);
                        v1.setScaleX(0.9f);

                    }
                }
            }
        });
    }

    /**
     * Only one such listener is kept; a later call replaces the earlier one.
     */
    public void addOnScrollListenerPagers(OnScrollListener listenerPagers) {
        mScrollListenerPagers=listenerPagers;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                x=ev.getX();
                y=ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                dx=x-ev.getX();
                dy=y-ev.getY();

                // A mainly horizontal drag claims the gesture so an enclosing scroller does not
                // take it.
                if (Math.abs(dx)>Math.abs(dy)){
                    if (parent!=null)
                        parent.requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                dx=0;
                dy=0;
                if (parent!=null)
                    parent.requestDisallowInterceptTouchEvent(false);

                break;
        }
        // Every event still goes through normal RecyclerView dispatch after this bookkeeping.
        return super.dispatchTouchEvent(ev);
    }
}
