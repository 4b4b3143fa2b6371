/*
 * Binds the lock-picker screen's back button, title and list to the target's fields. The back
 * button's debounced click goes to the target's onClick, and unbind nulls all three fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class AddingLockUI$$ViewBinder<T extends AddingLockUI> implements ButterKnife.ViewBinder<T> {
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
    // The view id my_recycler_view is stored in the field lock_list. Because the names differ,
    // renaming either one must keep this pair matched.
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'lock_list'");
    target.lock_list = finder.castView(view, R.id.my_recycler_view, "field 'lock_list'");
  }

  @Override
  public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.lock_list = null;
  }
}
