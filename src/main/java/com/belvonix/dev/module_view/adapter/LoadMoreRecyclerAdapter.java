/*
 * Base RecyclerView adapter that shows an optional header, the loaded rows and one trailing footer
 * row, and fetches rows page by page from an OnLoadPagerListener. The constructor registers it as
 * the LoadMoreRecyclerView's load-more listener. onLoadMore marks the footer as loading and asks
 * for the current page, and the caller answers with fillData (or fillLoadData) or onLoadDataError.
 * Those calls set isLoading, isError and isComplete, and FooterHolder.bind reads these flags to
 * choose the footer's visibility, spinner and text.
 */
package com.belvonix.dev.module_view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvonix.dev.module_view.LoadMoreRecyclerView;
import com.prinetro.module_view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动到底部加载更多的 RecyclerView 适配器 <br/>
 * Description: 数据之后总有一行底部视图（加载中、加载失败、没有更多），有 headerView 时第一行是它。子类实现 onCreateViewHolders 和
 * onBindViewHolders，位置是 dataList 里的下标。<br/>
 */
public abstract class LoadMoreRecyclerAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements LoadMoreRecyclerView.LoadMoreListener {

    /**
     * Data rows get type 0 unless a subclass overrides getItemViewType. These two extreme int
     * values keep the header and footer apart from any small type a subclass uses.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected Context context;
    protected LoadMoreRecyclerView recyclerView;
    /**
     * More pages may be loaded: false once a page came back short.
     */
    public boolean isLoadingOk = true;
    public boolean isLoading;
    protected boolean isComplete;
    protected boolean isError;
    protected boolean isHideFootView;
    protected boolean isLocalData;
    /**
     * First page number. reset returns page to it, and each successful fill adds one.
     */
    protected int start_page = 1;
    protected int page = start_page;
    protected int pageSize = 10;
    protected List<E> dataList = new ArrayList<E>();
    protected View headerView;
    private OnLoadPagerListener pagerListener;

    public LoadMoreRecyclerAdapter(Context context, LoadMoreRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        recyclerView.setLoadMoreListener(this);
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType);

    public abstract void onBindViewHolders(RecyclerView.ViewHolder holder, int position);

    private int headerCount() {
        return headerView != null ? 1 : 0;
    }

    @Override public int getItemCount() {
        // The footer row is always counted: with a header and 3 rows this is 5, and with no header
        // and no rows it is 1.
        return headerCount() + dataList.size() + 1;
    }

    @Override public int getItemViewType(int position) {
        if (position < headerCount())
            return TYPE_HEADER;
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        return 0;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER)
            return new RecyclerView.ViewHolder(headerView) {
            };
        if (viewType == TYPE_FOOTER)
            return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.load_list_footer, parent, false));
        return onCreateViewHolders(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are never bound. With a header shown, adapter position 1 reaches the
        // subclass as 0.
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER)
            ((FooterHolder) holder).bind();
        else if (type != TYPE_HEADER)
            onBindViewHolders(holder, position - headerCount());
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView title;

        FooterHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.load_list_foot_progressbar);
            title = (TextView) itemView.findViewById(R.id.load_list_foot_title);
        }

        void bind() {
            // Before any load all three flags are false, so the footer is GONE. After a short
            // page, isComplete keeps it visible until reset.
            boolean shown = !isHideFootView && (isLoading || isComplete || isError);
            itemView.setVisibility(shown ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // The text goes by loading first, then error, then complete, so a failed load after
            // the last page shows the failure text.
            title.setText(isLoading ? R.string.lazy_refreshing : isError ? R.string.lazy_refresh_fail : R.string.lazy_refresh_complete);
        }
    }

    public void setOnLazyPagerListener(OnLoadPagerListener listener) {
        this.pagerListener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the backing list itself, so changes made through it only show after a notify call.
     */
    public List<E> getListData() {
        return dataList;
    }

    /**
     * position is a dataList index, not an adapter position, and is not shifted for the header.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Back to the first page with no rows.
     */
    public void reset() {
        page = start_page;
        dataList.clear();
        isLoadingOk = true;
        isLoading = false;
        isComplete = false;
        isError = false;
        isHideFootView = false;
        isLocalData = false;
        notifyDataSetChanged();
    }

    public void resetAndLoad() {
        reset();
        onLoadMore();
    }

    /**
     * Asks the listener for the next page; the footer shows loading until the data or the error
     * arrives.
     */
    @Override public void onLoadMore() {
        if (pagerListener == null)
            return;
        isLoading = true;
        isError = false;
        isHideFootView = false;
        // Posted, because this may run inside a scroll callback, where the adapter must not
        // change.
        recyclerView.post(new Runnable() {
            @Override public void run() {
                // getItemCount is read when the runnable runs, so it still targets the footer if
                // rows were added in the meantime.
                notifyItemChanged(getItemCount() - 1);
            }
        });
        // The listener is called after the flags are set, so a listener that answers synchronously
        // leaves the state from fillData or onLoadDataError in place.
        pagerListener.onLoad(page, pageSize);
    }

    public void fillLoadData(List<E> list) {
        fillData(list);
    }

    /**
     * Appends a page; a page shorter than pageSize is the last.
     */
    public void fillData(List<E> list) {
        dataList.addAll(list);
        ++page;
        isLoading = false;
        isError = false;
        // With pageSize 10, a page of 10 rows leaves paging open with page now 2. A page of 4 rows
        // marks paging complete, and even an empty first page shows the completion footer.
        if (list.size() < pageSize) {
            isComplete = true;
            isLoadingOk = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The footer shows the failure; the next scroll to the end tries again.
     */
    public void onLoadDataError(String errorMsg) {
        // page is not advanced, so the retry asks for the same page.
        isLoading = false;
        isError = true;
        notifyDataSetChanged();
    }

    public static abstract class OnLoadPagerListener {
        public void onLocal() {
        }

        public abstract void onLoad(int page, int pageSize);
    }
}
