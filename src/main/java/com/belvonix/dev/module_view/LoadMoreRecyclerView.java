/*
 * RecyclerView that asks a LoadMoreListener for more items when a downward scroll brings the last
 * item into view. It adds one internal scroll listener at construction. addOnScrollListener is
 * overridden to store a single forwarded listener, so a later call replaces the earlier one. The
 * trigger reads the adapter's isLoadingOk and isLoading flags. The last visible position comes
 * from whichever layout manager type is installed.
 */
package com.belvonix.dev.module_view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.belvonix.dev.module_view.adapter.LoadMoreRecyclerAdapter;

public class LoadMoreRecyclerView extends RecyclerView {

    private OnScrollListener onScrollListener;
    private LoadMoreListener loadMoreListener;
    /**
     * Set only through the LoadMoreRecyclerAdapter overload of setAdapter; otherwise null, and no
     * load is triggered.
     */
    private LoadMoreRecyclerAdapter adapter;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Calls super because the override below only stores the forwarded listener.
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, dx, dy);
                }
                if (adapter == null) {
                    return;
                }

                if (adapter.getItemCount() == 0) {
                    return;
                }

                int total = adapter.getItemCount();

                // Example: 20 items with position 19 visible gives 20 >= 20, so loadMore is true.
                boolean loadMore = getLastVisiblePosition() + 1 >= total;

                // dy > 0 limits the trigger to scrolling toward the end, and the isLoading check
                // keeps repeated onScrolled calls from requesting the same load twice.
                if (loadMore && adapter.isLoadingOk && dy > 0 && loadMoreListener != null && !adapter.isLoading) {
                    loadMoreListener.onLoadMore();
                }

            }
        });
    }

    public void setAdapter(LoadMoreRecyclerAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    /**
     * Returns 0 when no branch matches; for staggered grids it takes the smallest first-visible
     * position across spans.
     */
    private int getFirstVisiblePosition() {
        int firstVisibleItem = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
            firstVisibleItem = getMinPositions(lastPositions);
        }

        return firstVisibleItem;
    }

    /**
     * For staggered grids it takes the largest position across spans, e.g. spans reporting 17 and
     * 19 give 19. For other managers it uses the last index, so loadMore is true on every scroll.
     */
    private int getLastVisiblePosition() {
        int lastVisibleItem = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastVisibleItem = getMaxPosition(lastPositions);
        } else {
            lastVisibleItem = getLayoutManager().getItemCount() - 1;
        }
        return lastVisibleItem;
    }

    /**
     * An empty array returns Integer.MAX_VALUE.
     */
    private int getMinPositions(int[] positions) {
        int size = positions.length;
        int minPosition = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            minPosition = Math.min(minPosition, positions[i]);
        }
        return minPosition;
    }

    /**
     * An empty array returns Integer.MIN_VALUE.
     */
    private int getMaxPosition(int[] positions) {
        int size = positions.length;
        int maxPosition = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            maxPosition = Math.max(maxPosition, positions[i]);
        }
        return maxPosition;
    }

    @Override
    public void addOnScrollListener(OnScrollListener listener) {
        // Stores one listener rather than adding to a list; the internal load-more listener always
        // runs first and then forwards to it.
        this.onScrollListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

}
