/*
 * Binds NotifyListActivity's title views, notification RecyclerView, SwipeRefreshLayout and
 * empty-state text to the activity's fields. The back view and the RecyclerView each get a
 * debounced listener that passes the view to onClick(View). The activity's switch only acts on the
 * back id, so a click on the list view itself does nothing there. Any missing id fails in
 * findRequiredView with the quoted field text, and unbind nulls all six fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class NotifyListActivity$$ViewBinder<T extends NotifyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.ntfRccv, "field 'ntfRccv' and method 'onClick'");
    target.ntfRccv = finder.castView(view, R.id.ntfRccv, "field 'ntfRccv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ntfSwpflt, "field 'ntfSwpflt'");
    target.ntfSwpflt = finder.castView(view, R.id.ntfSwpflt, "field 'ntfSwpflt'");
    view = finder.findRequiredView(source, R.id.message_nodata, "field 'message_nodata'");
    target.message_nodata = finder.castView(view, R.id.message_nodata, "field 'message_nodata'");
  }

  /**
   * unbind only drops the field references; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.ntfRccv = null;
    target.ntfSwpflt = null;
    target.message_nodata = null;
  }
}
