/*
 * Adds pull-to-refresh to the inherited load-more RecyclerView adapter, working like the list
 * version. The constructor installs a PtrHandler on the wrapper's PtrClassicFrameLayout;
 * setRefreshLoadMorePagerListener creates a LoadDispatcher that forwards local, load-more and pull
 * requests to the listener tagged LAZY or PULL. The subclass answers through fillData or
 * onLoadError with that tag. Pull results replace dataList and end the refresh animation; when the
 * result leaves no data rows, the footer is hidden. Until a listener is set a pull sends no
 * request.
 */
package com.belvonix.dev.module_view.adapter;

import android.content.Context;
import android.view.View;

import com.belvonix.dev.module_view.RefreshLoadRecyclerView;
import com.belvonix.dev.module_view.ptr.PtrDefaultHandler;
import com.belvonix.dev.module_view.ptr.PtrFrameLayout;
import com.belvonix.dev.module_view.ptr.PtrHandler;

import java.util.List;

/**
 * RefreshLoadMoreRecyclerAdapter的使用和RefreshLoadMoreListAdapter的使用方式类似
 */
public abstract class RefreshLoadMoreRecyclerAdapter<E> extends LoadMoreRecyclerAdapter<E> {
    private LoadDispatcher dispatcher;
    private RefreshLoadMorePagerListener listener;
    /**
     * Request tags passed to onLoad and expected back in fillData and onLoadError.
     */
    public static final int LAZY = 1;
    public static final int PULL = 2;
    private RefreshLoadRecyclerView refreshLoadRecyclerView;

    public RefreshLoadMoreRecyclerAdapter(Context cxt, RefreshLoadRecyclerView listView) {
        super(cxt, listView.getRefreshLoadRecyclerView());
        this.refreshLoadRecyclerView = listView;
        refreshLoadRecyclerView.getPtrClassicFrameLayout().setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Paging restarts at start_page with the inherited loading flags reset, so
                // load-more works again after the refreshed first page.
                if (dispatcher != null) {
                    isLoadingOk = true;
                    isComplete = false;
                    isLoading = false;
                    page = start_page;
                    dispatcher.onPull(page, pageSize);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull needs at least one item and a RecyclerView scrolled to its top, as judged
                // by PtrDefaultHandler.
                return getItemCount() > 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, refreshLoadRecyclerView.getRefreshLoadRecyclerView(), header);
            }
        });
    }

    public void setRefreshLoadMorePagerListener(RefreshLoadMorePagerListener listener) {
        this.listener = listener;
        if (dispatcher == null) {
            dispatcher = new LoadDispatcher();
        }
        // The same dispatcher is registered as the inherited pager listener, so load-more and pull
        // requests reach one listener.
        setOnLazyPagerListener(dispatcher);
    }

    private class LoadDispatcher extends LoadMoreRecyclerAdapter.OnLoadPagerListener {
        @Override
        public void onLocal() {
            listener.onLocal();
        }

        @Override
        public void onLoad(int page, int pageSize) {
            listener.onLoad(LAZY, page, pageSize);
        }

        public void onPull(int page, int pageSize) {
            listener.onLoad(PULL, page, pageSize);
        }
    }

    @Override
    public void resetAndLoad() {
        reset();
        if (dispatcher != null) {
            dispatcher.onLocal();
        }
        if (isLocalData && dataList.size() > 0) {
            autoRefresh();
        } else {
            onLoadMore();
        }
    }

    public void resetAndLoadNotAnimation() {
        // Calls the inherited resetAndLoad, skipping onLocal and autoRefresh.
        super.resetAndLoad();
    }

    /**
     * 此方法将整合LoadMoreRecyclerAdapter的fillLoadData()和RefreshLoadMoreRecyclerAdapter的fillPullData()两个方法
     * <p/>
     * 此方法供子类调用
     *
     * @param type LAZY | PULL
     */
    public void fillData(int type, List<E> list) {
        // Any tag other than LAZY or PULL is ignored.
        if (PULL == type) {
            fillPullData(list);
        } else if (LAZY == type) {
            fillLoadData(list);
        }
    }

    /**
     * 此方法将整合LoadMoreRecyclerAdapter的onLoadDataError()和RefreshLoadMoreRecyclerAdapter的onPullDataError()两个方法
     * <p/>
     * 此方法供子类调用
     *
     * @param type LAZY | PULL
     */
    public void onLoadError(int type, String errorMsg) {
        if (PULL == type) {
            onPullDataError(errorMsg);
        } else if (LAZY == type) {
            onLoadDataError(errorMsg);
        }
    }

    /**
     * 填充下拉刷新得到的数据
     */
    public void fillPullData(List<E> list) {
        if (isLocalData) {
            // Pulled data replaces local rows, so the local flag drops and the list is cleared
            // before filling.
            isLocalData = false;
        }
        dataList.clear();
        fillData(list);
        // Item counts up to this value mean no data rows. Example: with a header view, a count of
        // 2 is treated as empty and 3 as holding one data item.
        int headerCount = headerView != null ? 2 : 1;
        if (getItemCount() <= headerCount) { //还没有数据 则隐藏底部视图
            isLoading = false;
            isComplete = false;
            isError = false;
            isHideFootView = true;
            notifyDataSetChanged();
        }
        refreshLoadRecyclerView.getPtrClassicFrameLayout().refreshComplete();
    }

    private void onPullDataError(String errorMsg) {
        int headerCount = headerView != null ? 2 : 1;
        //数据为空的状态下 加载更多不重现
        if (getItemCount() <= headerCount) {
            // With no data rows the error footer is cleared and hidden; the adapter is redrawn in
            // either case before the refresh animation ends.
            isError = false;
            isHideFootView = true;
        }
        notifyDataSetChanged();
        refreshLoadRecyclerView.getPtrClassicFrameLayout().refreshComplete();
    }

    public void autoRefresh() {
        // Delayed 120 ms through the view so the frame's autoRefresh runs later on the UI thread.
        refreshLoadRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLoadRecyclerView.getPtrClassicFrameLayout().autoRefresh();
            }
        }, 120);
    }

    /**
     * Exposes the wrapper view given to the constructor.
     */
    public RefreshLoadRecyclerView getRefreshLoadRecyclerView() {
        return refreshLoadRecyclerView;
    }

    /**
     * Only onLoad is abstract; onLocal defaults to doing nothing.
     */
    public static abstract class RefreshLoadMorePagerListener {
        public abstract void onLoad(int type, int page, int pageSize);

        public void onLocal() {
        }
    }
}
