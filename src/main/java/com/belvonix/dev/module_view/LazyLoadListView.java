/*
 * ListView with a footer row whose state (hidden, loading, complete or error) is driven by its own
 * scroll callbacks and by load results that the caller reports. The view registers itself as the
 * ListView's scroll listener and forwards each event to the one listener given through
 * setOnScrollListener. When onScroll finds the last row at the bottom while the first row is not
 * also showing, and the adapter's lazyEnable is set, the footer moves to loading, which calls
 * OnLazyLoadListener.doLazyLoad unless the adapter reports isLoadOver. Callers then report the
 * outcome through setLoadResultUI or setLoadResultCompleteUI.
 */
package com.belvonix.dev.module_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvonix.dev.module_view.adapter.LazyLoadListAdapter;
import com.prinetro.module_view.R;

/**
 * A ListView with a footer that triggers "load more" when the user scrolls to
 * the end of the list. It works together with a <a>LazyLoadListAdapter</a>.
 */
public class LazyLoadListView extends ListView implements AbsListView.OnScrollListener {
    // The views
    private View footerView;
    private TextView footerText;
    private ProgressBar footerProgress;
    /**
     * Set only by the LazyLoadListAdapter overload of setAdapter; with the inherited setAdapter it
     * stays null, and onScroll then only forwards events.
     */
    private LazyLoadListAdapter<?> adapter;

    float xLast;
    float yLast;
    float xDis;
    float yDis;
    // State messages
    private static final int FOOTER_STATE_LOADING = 0;
    private static final int FOOTER_STATE_COMPLETE = 1;
    private static final int FOOTER_STATE_ERROR = 2;
    private static final int FOOTER_STATE_HIDE = 3;

    /**
     * Last state applied by updateFooterStates; a request for the same state does nothing, so
     * doLazyLoad is not repeated.
     */
    private int footerState;
    private OnLazyLoadListener lazyLoadListener;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * String resource ids for the footer text; -1 shows empty text. They are read when the footer
     * next enters that state.
     */
    private int loadingHint = R.string.lazy_refreshing;
    private int errorHint = R.string.lazy_refresh_fail;
    private int completeHint = R.string.lazy_refresh_complete;
    /**
     * Whether the previous onScroll call found the list at its end; loading starts only on the
     * call that first reaches the end.
     */
    private boolean isEnd = false;

    public LazyLoadListView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public LazyLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }


    /**
     * Both style constructors build the ListView from context and attrs only; the style values go
     * to init.
     */
    public LazyLoadListView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs);
        init(context, attrs, defStyleAttr, 0);
    }

    public LazyLoadListView(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setLoadingHint(int loadingHint) {
        this.loadingHint = loadingHint;
    }

    public void setCompleteHint(int completeHint) {
        this.completeHint = completeHint;
    }

    public void setErrorHint(int errorHint) {
        this.errorHint = errorHint;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflated with no parent and hidden, then added as a footer row, so totalItemCount in
        // onScroll counts it.
        footerView = inflate(context, R.layout.load_list_footer, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.load_list_foot_progressbar);
        footerText = (TextView) footerView.findViewById(R.id.load_list_foot_title);
        footerView.setVisibility(GONE);
        // Add the footer to the list
        addFooterView(footerView);
        // Setup the parent list view
        super.setOnScrollListener(this);
    }

    public void setAdapter(LazyLoadListAdapter<?> adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    /**
     * Sets the listener that receives the forwarded scroll events.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        // Replaces any earlier listener; this view stays the ListView's real listener.
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 隐藏footer
     */
    public void hideFooter() {
        if (footerView != null) {
            updateFooterStates(FOOTER_STATE_HIDE);
        }
    }

    /**
     * 是否可以刷新界面
     *
     * @param canLazyLoad
     */
    public void setCanLazyLoadUI(boolean canLazyLoad) {
        // Passing true leaves the footer as it is; only false acts.
        if (!canLazyLoad) {
            updateFooterStates(FOOTER_STATE_HIDE);
        }
    }

    public void setOnLazyLoadListener(OnLazyLoadListener listener) {
        this.lazyLoadListener = listener;

    }

    /**
     * 设置加载的最终状态
     *
     * @param success 加载是否成功
     */
    public void setLoadResultUI(boolean success) {
        // Error hides the progress bar and sets text but keeps the footer's visibility, so a
        // footer shown while loading stays visible.
        if (success) {
            updateFooterStates(FOOTER_STATE_HIDE);
        } else {
            updateFooterStates(FOOTER_STATE_ERROR);
        }
    }

    public void setLoadResultCompleteUI() {
        updateFooterStates(FOOTER_STATE_COMPLETE);
    }

    /**
     * <b>NOTE: The total number of elements included on the
     * <i>totalItemCount</i> parameter include the list footer component. Please
     * substract 1 to the total for other calculations.</b>
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (adapter == null) {
            return;
        }

        if (adapter.getCount() == 0) {
            return;
        }

        // True when the last visible row, counting the footer, is the last item. Example: first
        // 10, visible 6, total 16 gives 16 == 16.
        boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount;

        // True when every row fits on screen, e.g. first 0, visible 8, total 8; no load is started
        // then.
        boolean topOk = firstVisibleItem == 0 && loadMore;

        if (!topOk && loadMore && !isEnd && adapter.lazyEnable) {
            updateFooterStates(FOOTER_STATE_LOADING);
        } else {
            // A complete adapter shows the complete footer even if loading conditions would
            // otherwise hold.
            if (adapter.isComplete) {
                updateFooterStates(FOOTER_STATE_COMPLETE);
            } else if (!isEnd) {
                // When the previous call was already at the end, the footer keeps its state, so
                // loading or error text remains while the list rests at the bottom.
                updateFooterStates(FOOTER_STATE_HIDE);
            }
        }
        // Saved after the decision so the next call can tell a fresh arrival at the end.
        isEnd = loadMore;
    }


    /**
     * 更新footer的状态
     *
     * @param state
     */
    private void updateFooterStates(int state) {
        // Nothing happens when the state is unchanged or no footer was inflated.
        if (footerState == state) {
        } else if (footerView == null) {
        } else {
            footerState = state;
            switch (footerState) {
                case FOOTER_STATE_HIDE:
                    footerView.setVisibility(GONE);
                    break;
                case FOOTER_STATE_LOADING:
                    footerView.setVisibility(VISIBLE);
                    footerProgress.setVisibility(VISIBLE);
                    if (loadingHint != -1)
                        footerText.setText(loadingHint);
                    else
                        footerText.setText("");
                    // Only onScroll requests this state, and it checks that adapter is non-null
                    // first.
                    if (lazyLoadListener != null && !adapter.isLoadOver) {
                        lazyLoadListener.doLazyLoad();
                    }
                    break;
                case FOOTER_STATE_COMPLETE:
                    footerView.setVisibility(VISIBLE);
                    footerProgress.setVisibility(GONE);
                    if (completeHint != -1)
                        footerText.setText(completeHint);
                    else
                        footerText.setText("");
                    break;
                case FOOTER_STATE_ERROR:
                    footerProgress.setVisibility(GONE);
                    if (errorHint != -1)
                        footerText.setText(errorHint);
                    else
                        footerText.setText("");
                    break;
            }
        }
    }

    /**
     * Listener for the lazy load feature. To use the auto-lazy_list feature you need to
     * overrie the doLazyLoad method and add the functionality you want to get
     * done when the user reaches the end of the list
     */
    public interface OnLazyLoadListener {
        // auto refresh trigger - when the user reach the end of the list the
        // more page/items will be displayed
        void doLazyLoad();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
