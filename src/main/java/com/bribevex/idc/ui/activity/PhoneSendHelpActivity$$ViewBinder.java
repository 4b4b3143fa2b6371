/*
 * Looks up PhoneSendHelpActivity's title bar views and its help WebView by id, stores them in its
 * fields and sends taps on the back view to the activity's no-argument onClick, while unbind
 * clears the four fields again.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class PhoneSendHelpActivity$$ViewBinder<T extends PhoneSendHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // The tapped view is not passed on, because the activity's onClick takes no arguments.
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
    // The layout id helpWebView is bound to the field named webview, so the error description
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.helpWebView, "field 'webview'");
    target.webview = finder.castView(view, R.id.helpWebView, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.webview = null;
  }
}
