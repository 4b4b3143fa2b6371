/*
 * Frame layout that inflates a pull-to-refresh container holding a LazyLoadListView. Item-click,
 * scroll and header calls go straight to that list. Both inner views are exposed so callers can
 * set adapters, refresh handlers and load listeners on them directly.
 */
package com.belvonix.dev.module_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.belvonix.dev.module_view.ptr.PtrClassicFrameLayout;
import com.prinetro.module_view.R;

public class RefreshLoadListView extends FrameLayout {

     LazyLoadListView mLoadListView;

     PtrClassicFrameLayout mPtr;

    public RefreshLoadListView(Context context) {
        this(context, null);
    }

    public RefreshLoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
        setBackgroundResource(R.color.white);
    }

    private void initLayout(Context context) {
        // Inflated into this layout; if either id is missing from the layout, the matching field
        // is null and the forwarding methods fail.
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_load_listview, this);
        mLoadListView = (LazyLoadListView) view.findViewById(R.id.refresh_list_view);
        mPtr = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_ptr);
    }

    public LazyLoadListView getLazyLoadListView() {
        return mLoadListView;
    }

    public PtrClassicFrameLayout getPtrFrameLayout() {
        return mPtr;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener lisener) {
        mLoadListView.setOnItemClickListener(lisener);
    }

    /**
     * Reaches LazyLoadListView's override, which keeps this as its single forwarded listener and
     * replaces any earlier one.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener lisener) {
        mLoadListView.setOnScrollListener(lisener);
    }

    public void addHeaderView(View view){
        // Header rows count toward totalItemCount in the list's load-more check.
        mLoadListView.addHeaderView(view);
    }
}
