/*
 * FrameLayout that inflates a pull-to-refresh container around a LoadMoreRecyclerView and reports
 * each vertical scroll distance to a ChangeScrollStateCallback. Adapter, layout manager, item
 * animator and scroll listener calls are passed to the inner recycler view. The recycler's
 * load-more listener and this class's scroll callback run side by side, each on its own
 * registration.
 */
package com.belvonix.dev.module_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvonix.dev.module_view.adapter.RefreshLoadMoreRecyclerAdapter;
import com.belvonix.dev.module_view.ptr.PtrClassicDefaultHeader;
import com.belvonix.dev.module_view.ptr.PtrClassicFrameLayout;
import com.prinetro.module_view.R;

public class RefreshLoadRecyclerView extends FrameLayout {

    LoadMoreRecyclerView mRecyclerView;

    PtrClassicFrameLayout mPtr;

    private RecyclerView.LayoutManager layoutManager;

    private int mIndex;
    private boolean move;
    /**
     * May be set or replaced at any time; while null, scroll distances are dropped.
     */
    ChangeScrollStateCallback mChangeScrollStateCallback;
    public RefreshLoadRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setVisiableHeadListener(Activity activity, PtrClassicDefaultHeader.HeadVisiableLisener lisener) {
        mPtr.setHeadLisener(activity, lisener);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_load_recyclerview, this);
        mRecyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.load_recyclerView);
        mPtr = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_recycler_view_ptr);
        mPtr.disableWhenHorizontalMove(true);
        // Uses RecyclerView's single-listener setter, which LoadMoreRecyclerView does not
        // override, so this listener stays registered next to the internal load-more listener.
        mRecyclerView.setOnScrollListener(new RecyclerViewListener());
    }

    public LoadMoreRecyclerView getRefreshLoadRecyclerView() {
        return mRecyclerView;
    }

    public PtrClassicFrameLayout getPtrClassicFrameLayout() {
        return mPtr;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Goes to LoadMoreRecyclerView's override and replaces any listener given earlier, without
        // touching RecyclerViewListener.
        mRecyclerView.addOnScrollListener(listener);
    }


    public void setAdapter(RefreshLoadMoreRecyclerAdapter adapter) {
        // Java picks the LoadMoreRecyclerView overload only if this adapter type extends
        // LoadMoreRecyclerAdapter; only that overload lets the load-more trigger see the adapter.
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        // The manager type decides how LoadMoreRecyclerView finds the last visible position for
        // load-more.
        mRecyclerView.setLayoutManager(manager);
    }

    @SuppressLint("NewApi")
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when content scrolls toward the end and negative toward the start, as
            // RecyclerView reports it.
            if(mChangeScrollStateCallback != null){
                mChangeScrollStateCallback.change(dy);
            }
        }

    }

    public void setChangeScrollStateCallback(ChangeScrollStateCallback mChangeScrollStateCallback) {
        this.mChangeScrollStateCallback = mChangeScrollStateCallback;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator){
        mRecyclerView.setItemAnimator(animator);
    }
}
