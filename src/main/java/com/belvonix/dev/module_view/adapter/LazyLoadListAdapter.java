/*
 * Base ListView adapter that fetches rows page by page from an OnLazyLoadPagerListener whenever a
 * LazyLoadListView asks for more. doLazyLoad asks the listener for the current page. The caller
 * answers with fillData (or fillLazyData) or onLazyDataError, and these advance the page counter,
 * set lazyEnable and isLoadOver, and switch the view's footer. Subclasses keep their rows in
 * dataSource and still have to supply getView.
 */
package com.belvonix.dev.module_view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.belvonix.dev.module_view.LazyLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动到底部加载更多的 ListView 适配器，与 LazyLoadListView 一起使用
 */
public abstract class LazyLoadListAdapter<T> extends BaseAdapter implements LazyLoadListView.OnLazyLoadListener {

    /**
     * Reaching the end may start a load: false while one runs and after the last page.
     */
    public boolean lazyEnable = true;
    public boolean isComplete;
    /**
     * All pages are loaded.
     */
    public boolean isLoadOver;
    protected boolean isLocalData;
    /**
     * One-based number of the next page to request. Only a successful fill advances it, so after
     * an error the same page is asked for again.
     */
    protected int page = 1;
    protected int pageSize = 10;
    protected List<T> dataSource = new ArrayList<T>();
    protected LazyLoadListView listView;
    protected Context context;
    private OnLazyLoadPagerListener pagerListener;

    /**
     * Registering here connects the view to doLazyLoad, which is this adapter's OnLazyLoadListener
     * method.
     */
    public LazyLoadListAdapter(Context context, LazyLoadListView listView) {
        this.context = context;
        this.listView = listView;
        listView.setOnLazyLoadListener(this);
    }

    @Override public int getCount() {
        return dataSource.size();
    }

    @Override public T getItem(int position) {
        return dataSource.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    public void setOnLazyPagerListener(OnLazyLoadPagerListener listener) {
        this.pagerListener = listener;
    }

    public void reset() {
        page = 1;
        dataSource.clear();
        lazyEnable = true;
        isComplete = false;
        isLoadOver = false;
        isLocalData = false;
        listView.hideFooter();
        notifyDataSetChanged();
    }

    public void resetAndLoad() {
        reset();
        doLazyLoad();
    }

    @Override public void doLazyLoad() {
        // Without a listener nothing loads, and after the last page every call is ignored until
        // reset.
        if (pagerListener == null || isLoadOver)
            return;
        // This is cleared before the request, so a listener that answers synchronously through
        // fillData still leaves the final value.
        lazyEnable = false;
        pagerListener.onLazy(page, pageSize);
    }

    public void fillLazyData(List<T> list) {
        fillData(list);
    }

    /**
     * Appends a page; a page shorter than pageSize is the last.
     */
    public void fillData(List<T> list) {
        dataSource.addAll(list);
        ++page;
        // With pageSize 10, a first page of 10 rows sets page to 2 and keeps loading on. A
        // following page of 3 rows ends paging. An empty first page hides the footer instead of
        // showing completion.
        if (list.size() < pageSize) {
            isComplete = true;
            isLoadOver = true;
            lazyEnable = false;
            if (dataSource.isEmpty())
                listView.hideFooter();
            else
                listView.setLoadResultCompleteUI();
        } else {
            lazyEnable = true;
            listView.setLoadResultUI(true);
        }
        notifyDataSetChanged();
    }

    public void onLazyDataError(String errorMsg) {
        lazyEnable = true;
        listView.setLoadResultUI(false);
    }

    public static abstract class OnLazyLoadPagerListener {
        public void onLocal() {
        }

        public abstract void onLazy(int page, int pageSize);
    }
}
