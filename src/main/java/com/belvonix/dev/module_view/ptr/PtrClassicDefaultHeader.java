/*
 * Classic pull-to-refresh header whose onUIChange sets the title and progress bar from the frame's
 * status byte and from whether the pull has passed the refresh line. It also tracks whether the
 * header counts as shown, meaning any status except PTR_STATUS_INIT. It tells an optional
 * HeadVisiableLisener only when that state flips.
 */
package com.belvonix.dev.module_view.ptr;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinetro.module_view.R;

/**
 * 经典下拉刷新头部：提示文字和刷新进度
 */
public class PtrClassicDefaultHeader extends FrameLayout {

    /**
     * Told when the header comes into view (a pull or refresh starts) and when it has closed.
     */
    public interface HeadVisiableLisener {
        void onHeadVisiable(boolean visiable);
    }

    private final TextView mTitle;
    private final ProgressBar mProgressBar;
    private Activity mActivity;
    private HeadVisiableLisener mLisener;
    private boolean mVisiable;

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        inflate(context, R.layout.cube_ptr_classic_default_header, this);
        mTitle = (TextView) findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        mProgressBar = (ProgressBar) findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
        // Sets the initial pull-down text and hides the spinner. mVisiable is already false, so no
        // callback fires.
        onUIChange(PtrFrameLayout.PTR_STATUS_INIT, false);
    }

    /**
     * The listener is called on the activity's UI thread.
     */
    public void setHeadLisener(Activity activity, HeadVisiableLisener lisener) {
        mActivity = activity;
        mLisener = lisener;
    }

    void onUIChange(byte status, boolean overRefreshLine) {
        mProgressBar.setVisibility(status == PtrFrameLayout.PTR_STATUS_LOADING ? VISIBLE : GONE);
        if (status == PtrFrameLayout.PTR_STATUS_LOADING)
            mTitle.setText(R.string.cube_ptr_refreshing);
        else if (status == PtrFrameLayout.PTR_STATUS_COMPLETE)
            mTitle.setText(R.string.cube_ptr_refresh_complete);
        else
            mTitle.setText(overRefreshLine ? R.string.cube_ptr_release_to_refresh : R.string.cube_ptr_pull_down_to_refresh);

        final boolean visiable = status != PtrFrameLayout.PTR_STATUS_INIT;
        // The header counts as shown through PREPARE, LOADING and COMPLETE, so one refresh cycle
        // gives a single true and, when the frame returns to INIT, a single false.
        if (visiable != mVisiable) {
            mVisiable = visiable;
            if (mLisener != null && mActivity != null) {
                // The listener is copied so the posted event goes to the one set at this moment,
                // even if setHeadLisener replaces it before the runnable runs. runOnUiThread runs
                // the runnable at once when already on the UI thread.
                final HeadVisiableLisener lisener = mLisener;
                mActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        lisener.onHeadVisiable(visiable);
                    }
                });
            }
        }
    }
}
