/*
 * Wires the views of an AppUpdateUI. bind looks up three required views by id in source and casts
 * each into the field of the same name on the target. unbind nulls the same three fields, so the
 * activity drops its view references once unbinding runs.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class AppUpdateUI$$ViewBinder<T extends com.bribevex.idc.ui.newactivity.AppUpdateUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.update_tv, "field 'update_tv'");
    target.update_tv = finder.castView(view, R.id.update_tv, "field 'update_tv'");
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // Only the back title view gets a listener, which forwards to target.OnClick; titleContentTv
    // and update_tv are display-only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleContentTv = null;
    target.update_tv = null;
    target.titleBackTv = null;
  }
}
