/*
 * RecyclerView that attaches a PagerSnapHelper when constructed and reports the page it would snap
 * to as the current position.
 */
package com.belvonix.dev.module_view.viewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按页滑动的 RecyclerView：一次滑动最多翻一页，停下时当前页居中
 */
public class RecyclerViewPager extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    protected OnScrollListener mScrollListenerPagers;

    /**
     * Both constructors take an AttributeSet, and there is no one-argument constructor.
     */
    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * Adapter position of the page nearest the centre, or NO_POSITION with no pages.
     */
    public int getCurrentPosition() {
        // Before a layout manager is set, this returns NO_POSITION instead of asking the snap
        // helper.
        View page = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
        return page == null ? NO_POSITION : getChildAdapterPosition(page);
    }
}
