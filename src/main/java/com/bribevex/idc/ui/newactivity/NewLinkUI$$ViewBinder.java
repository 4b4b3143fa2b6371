/*
 * Binds NewLinkUI's title views and its WebView, found under id wbv, to the activity's fields.
 * Only the back view gets a listener. That listener is debounced and calls the no-argument
 * onClick, so the clicked view is not passed on. A missing id fails in findRequiredView with the
 * quoted field text, and unbind nulls all four fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class NewLinkUI$$ViewBinder<T extends NewLinkUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.wbv, "field 'webview'");
    target.webview = finder.castView(view, R.id.wbv, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.webview = null;
  }
}
