/*
 * Binds the alarm-contact screen's back button, title text and contact grid to their fields. The
 * back button gets a debounced listener that forwards taps to the screen's onClick, and unbind
 * nulls the three fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class WarningContactUI$$ViewBinder<T extends WarningContactUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    // The view with id my_recycler_view goes into the field lock_list; the description names the
    // field, so a missing view is reported as lock_list.
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'lock_list'");
    target.lock_list = finder.castView(view, R.id.my_recycler_view, "field 'lock_list'");
  }

  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.lock_list = null;
  }
}
