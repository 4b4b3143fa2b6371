/*
 * Generated-style view binder for DeviceUserManagerActivity: bind looks up each required view in
 * the given source by id, casts it into the matching field on the target, and for the back button,
 * the "more" title button and the manager checkbox attaches a debouncing click listener that
 * forwards to target.onClick. unbind later clears the same fields. bind must run before the
 * activity touches any of these fields, and nothing here checks which of the three clickable views
 * fired; the activity's onClick switches on the view id.
 */
package com.bribevex.idc.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;
import com.bribevex.idc.util.CharIndexView;

public class DeviceUserManagerActivity$$ViewBinder<T extends DeviceUserManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on the back button reaches target.onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sidebar view with id contact_sidebar is stored in the field named iv_main; the
    // description string passed here is what appears in the error if the view is absent or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.contact_sidebar, "field 'iv_main'");
    target.iv_main = finder.castView(view, R.id.contact_sidebar, "field 'iv_main'");
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'rv_main'");
    target.rv_main = finder.castView(view, R.id.my_recycler_view, "field 'rv_main'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tv_index'");
    target.tv_index = finder.castView(view, R.id.tv_index, "field 'tv_index'");
    view = finder.findRequiredView(source, R.id.tv_minager, "field 'tv_minager'");
    target.tv_minager = finder.castView(view, R.id.tv_minager, "field 'tv_minager'");
    // The checkbox gets a click listener as well as a field, so taps on it are routed through the
    // activity's onClick instead of only toggling its checked state.
    view = finder.findRequiredView(source, R.id.cb_manager, "field 'cb_manager' and method 'onClick'");
    target.cb_manager = finder.castView(view, R.id.cb_manager, "field 'cb_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
  }

  /**
   * Nulls exactly the nine fields set in bind, so the activity holds no view references after
   * unbinding; any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.iv_main = null;
    target.rv_main = null;
    target.tv_index = null;
    target.tv_minager = null;
    target.cb_manager = null;
    target.search = null;
  }
}
