/*
 * Adds pull-to-refresh on top of the inherited lazy-loading list adapter. The constructor installs
 * a PtrHandler on the view's PtrFrameLayout, and once a RefreshLoadMorePagerListener is set, a
 * LoadDispatcher forwards local, lazy and pull requests to it, tagged LAZY or PULL. The subclass
 * answers by calling fillData or onLoadError with the same tag, which routes to the pull or lazy
 * handler. Until setRefreshLoadMorePagerListener is called the dispatcher is null, so a pull sends
 * no request.
 */
package com.belvonix.dev.module_view.adapter;

import android.content.Context;
import android.view.View;

import com.belvonix.dev.module_view.RefreshLoadListView;
import com.belvonix.dev.module_view.ptr.PtrDefaultHandler;
import com.belvonix.dev.module_view.ptr.PtrFrameLayout;
import com.belvonix.dev.module_view.ptr.PtrHandler;

import java.util.List;

/**
 * 基于LazyLoadListAdapter的封装 实现功能：
 * 1.加载本地数据
 * 2.滑动加载更多
 * 3.支持下拉刷新
 */
public abstract class RefreshLoadMoreListAdapter<T> extends LazyLoadListAdapter<T> {
    /**
     * Created on the first setRefreshLoadMorePagerListener call and reused on later calls.
     */
    private LoadDispatcher dispatcher;
    private RefreshLoadMorePagerListener listener;
    /**
     * Request tags passed to onLoad; the subclass must hand the same value back to fillData or
     * onLoadError.
     */
    public static final int LAZY = 1;
    public static final int PULL = 2;
    protected RefreshLoadListView mRefreshLoadListView;


    public RefreshLoadMoreListAdapter(Context cxt, RefreshLoadListView listView) {
        super(cxt, listView.getLazyLoadListView());
        this.mRefreshLoadListView = listView;
        mRefreshLoadListView.getPtrFrameLayout().setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Paging restarts at page 1 and the inherited completion flags are cleared, so
                // scroll loading can go on after the refreshed first page.
                if (dispatcher != null) {
                    lazyEnable = true;
                    isComplete = false;
                    isLoadOver = false;
                    page = 1;
                    dispatcher.onPull(page, pageSize);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list has at least one row and PtrDefaultHandler
                // judges the list view pulled to its top; an empty list cannot be pulled.
                return getCount() > 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, mRefreshLoadListView.getLazyLoadListView(), header);
            }
        });
    }

    public void setRefreshLoadMorePagerListener(RefreshLoadMorePagerListener listener) {
        this.listener = listener;
        if (dispatcher == null) {
            dispatcher = new LoadDispatcher();
        }
        // The same dispatcher also serves as the inherited lazy-pager listener, so scroll loads
        // and pulls reach one listener.
        setOnLazyPagerListener(dispatcher);
    }

    private class LoadDispatcher extends LazyLoadListAdapter.OnLazyLoadPagerListener {
        @Override
        public void onLocal() {
            listener.onLocal();
        }

        @Override
        public void onLazy(int page, int pageSize) {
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
        if (isLocalData && dataSource.size() > 0) {
            autoRefresh();
        } else {
            doLazyLoad();
        }
    }

    public void resetAndLoadNotAnimation() {
        // Calls the inherited resetAndLoad, skipping the onLocal and autoRefresh path of this
        // override.
        super.resetAndLoad();
    }

    /**
     * 此方法将整合LazyLoadListAdapter的fillLazyData()和RefreshLoadMoreListAdapter的fillPullData()两个方法
     * <p/>
     * 此方法供子类调用
     *
     * @param type LAZY | PULL
     */
    public void fillData(int type, List<T> list) {
        // A tag other than LAZY or PULL is ignored.
        if (PULL == type) {
            fillPullData(list);
        } else if (LAZY == type) {
            fillLazyData(list);
        }
    }

    /**
     * 此方法将整合LazyLoadListAdapter的onLazyDataError()和RefreshLoadMoreListAdapter的onPullDataError()两个方法
     * <p/>
     * 此方法供子类调用
     *
     * @param type LAZY | PULL
     */
    public void onLoadError(int type, String errorMsg) {
        if (PULL == type) {
            onPullDataError(errorMsg);
        } else if (LAZY == type) {
            onLazyDataError(errorMsg);
        }
    }

    /**
     * 填充下拉刷新得到的数据
     */
    public void fillPullData(List<T> list) {
        if (isLocalData) {
            // Pulled data is no longer local; clearing first makes page 1 replace the rows instead
            // of being appended.
            isLocalData = false;
        }
        dataSource.clear();
        fillData(list);
        mRefreshLoadListView.getPtrFrameLayout().refreshComplete();
    }

    public void onPullDataError(String errorMsg) {
        // With no rows the footer is hidden so no load-more footer is left on an empty list.
        if (getCount() == 0) {
            listView.hideFooter();
        }
        mRefreshLoadListView.getPtrFrameLayout().refreshComplete();
    }

    public void autoRefresh() {
        // Posted through the view with a 120 ms delay, so the frame's autoRefresh runs on the UI
        // thread after current work.
        mRefreshLoadListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLoadListView.getPtrFrameLayout().autoRefresh();
            }
        }, 120);
    }

    /**
     * Only onLoad must be implemented; onLocal defaults to doing nothing.
     */
    public static abstract class RefreshLoadMorePagerListener {
        public abstract void onLoad(int type, int page, int pageSize);

        public void onLocal() {
        }
    }
}
