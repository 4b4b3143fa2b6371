/*
 * Connects MyLockListFragment's five view fields to views found by id in the inflated layout and
 * sends main_image clicks to the fragment's onClick. bind must run before the fields are used, and
 * unbind sets all five back to null.
 */
package com.bribevex.idc.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class MyLockListFragment$$ViewBinder<T extends com.bribevex.idc.ui.fragment.MyLockListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description in its message, when the id is absent,
    // so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.main_image, "field 'main_image' and method 'onClick'");
    target.main_image = finder.castView(view, R.id.main_image, "field 'main_image'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap opens the add screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'my_recycler_view'");
    target.my_recycler_view = finder.castView(view, R.id.my_recycler_view, "field 'my_recycler_view'");
    view = finder.findRequiredView(source, R.id.app_no_data, "field 'app_no_data'");
    target.app_no_data = finder.castView(view, R.id.app_no_data, "field 'app_no_data'");
  }

  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.main_image = null;
    target.my_recycler_view = null;
    target.app_no_data = null;
  }
}
