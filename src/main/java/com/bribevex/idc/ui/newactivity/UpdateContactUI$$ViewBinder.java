/*
 * Binds the six views of UpdateContactUI: bind looks up each by id in the source and casts it into
 * the matching target field. The back button and the next button get click listeners that both
 * forward to the single OnClick method, which tells them apart by view id. unbind nulls all six
 * fields; the listeners stay on the views.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class UpdateContactUI$$ViewBinder<T extends UpdateContactUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the OnClick method because this view is required for
    // both; a missing id fails binding with that text.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.find_pass_phone, "field 'find_pass_phone'");
    target.find_pass_phone = finder.castView(view, R.id.find_pass_phone, "field 'find_pass_phone'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.login_pass, "field 'login_pass'");
    target.login_pass = finder.castView(view, R.id.login_pass, "field 'login_pass'");
    view = finder.findRequiredView(source, R.id.to_next, "field 'to_next' and method 'OnClick'");
    target.to_next = finder.castView(view, R.id.to_next, "field 'to_next'");
    // This is the same debouncing forwarder as the back button, so rapid taps on next reach
    // OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.find_pass_phone = null;
    target.count = null;
    target.login_pass = null;
    target.to_next = null;
  }
}
