/*
 * Binds six views of the camera user list screen into CameraUserManagerActivity's fields and sends
 * clicks on the back and add title controls to its onClick. unbind nulls those same six fields.
 */
package com.bribevex.idc.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;
import com.bribevex.idc.util.CharIndexView;

public class CameraUserManagerActivity$$ViewBinder<T extends CameraUserManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    // Unlike on the info screen, titleMoreTv gets a click listener here because it serves as the
    // add button.
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sidebar id is stored in iv_main and the list id in rv_main. The description strings
    // carry the field names, so a missing view is reported under iv_main or rv_main rather than
    // under its layout id.
    view = finder.findRequiredView(source, R.id.contact_sidebar, "field 'iv_main'");
    target.iv_main = finder.castView(view, R.id.contact_sidebar, "field 'iv_main'");
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'rv_main'");
    target.rv_main = finder.castView(view, R.id.my_recycler_view, "field 'rv_main'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tv_index'");
    target.tv_index = finder.castView(view, R.id.tv_index, "field 'tv_index'");
  }

  /**
   * Only the activity's references are dropped here; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.iv_main = null;
    target.rv_main = null;
    target.tv_index = null;
  }
}
