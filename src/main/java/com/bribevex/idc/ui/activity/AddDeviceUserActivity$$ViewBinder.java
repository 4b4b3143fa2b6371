/*
 * Wires AddDeviceUserActivity's views for ButterKnife: bind looks up each required view by id in
 * the source, casts it into the matching target field, and routes clicks on the back, contact and
 * finish views into target.onClick; unbind clears the same five fields.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class AddDeviceUserActivity$$ViewBinder<T extends com.bribevex.idc.ui.activity.AddDeviceUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field and method in ButterKnife's error message if the
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // DebouncingOnClickListener drops a second click delivered before the main thread re-enables
    // clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.contactBt, "field 'contactBt' and method 'onClick'");
    target.contactBt = finder.castView(view, R.id.contactBt, "field 'contactBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneNumberEt = finder.castView(finder.findRequiredView(source, R.id.phoneNumberEt, "field 'phoneNumberEt'"), R.id.phoneNumberEt, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.contactBt = null;
    target.phoneNumberEt = null;
    target.finish = null;
  }
}
