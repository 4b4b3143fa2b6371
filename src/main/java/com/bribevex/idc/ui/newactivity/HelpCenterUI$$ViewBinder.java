/*
 * Binds the help center's web view, title views, pull-to-refresh layout and empty-state views to
 * HelpCenterUI, and sends taps on titleBackTv to its onClick. Each lookup uses findRequiredView,
 * so a layout missing any of the seven ids fails at bind time, with the quoted field name in the
 * message. unbind nulls the same seven fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class HelpCenterUI$$ViewBinder<T extends HelpCenterUI> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View views = (View) finder.findRequiredView(source, R.id.webView, "field 'webview'");
        target.webview = finder.castView(views, R.id.webView, "field 'webview'");
        views = (View) finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
        target.titleBackTv = finder.castView(views, R.id.titleBackTv, "field 'titleBackTv'");
        // titleBackTv is the only view that gets a listener; the others are bound as fields only.
        // The debouncing listener ignores repeat taps until the current one has been handled.
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleContentTv = finder.castView((View) finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
        target.titleMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'"), R.id.titleMoreTv, "field 'titleMoreTv'");
        // castView checks the found view against the field's type, SwipeRefreshLayout here and
        // LinearLayout for app_no_data, and fails if the layout holds a different class.
        target.swipeLt = finder.castView((View) finder.findRequiredView(source, R.id.swipeLt, "field 'swipeLt'"), R.id.swipeLt, "field 'swipeLt'");
        target.app_no_data = finder.castView((View) finder.findRequiredView(source, R.id.app_no_data, "field 'app_no_data'"), R.id.app_no_data, "field 'app_no_data'");
        target.net_err = finder.castView((View) finder.findRequiredView(source, R.id.net_err, "field 'net_err'"), R.id.net_err, "field 'net_err'");
    }

    @Override
    public void unbind(T target) {
        target.webview = null;
        target.titleBackTv = null;
        target.titleContentTv = null;
        target.titleMoreTv = null;
        target.swipeLt = null;
        target.app_no_data = null;
        target.net_err = null;
    }
}
