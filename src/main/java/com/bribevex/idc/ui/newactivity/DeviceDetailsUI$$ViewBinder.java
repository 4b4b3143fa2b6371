/*
 * Connects a DeviceDetailsUI instance to its inflated layout. bind looks up each of sixteen views
 * by resource id, casts it to the field's declared type and stores it on the target. It also
 * attaches a click listener to the eight views that have click handling. Every listener forwards
 * to the target's single onClick, which tells the views apart by id. unbind clears the same
 * sixteen fields, so it belongs after bind and leaves the target holding no views.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

/**
 * The type parameter lets subclasses of DeviceDetailsUI reuse this binder, because it only touches
 * fields and the onClick method declared on DeviceDetailsUI.
 */
public class DeviceDetailsUI$$ViewBinder<T extends DeviceDetailsUI> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, here the activity passed to ButterKnife.bind. A missing
   * required view makes findRequiredView throw, and the string argument names the field in that
   * error, so binding stops at the first absent id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    // castView converts the view to the field's type (TextView, CheckBox, ImageView or
    // LinearLayout). The id and description feed its error message if the view is of the wrong
    // class.
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    // The description names both the field and the method because this view is also wired to
    // onClick below. The listener is set on the local view, which is the same object just stored
    // in the field.
    view = finder.findRequiredView(source, R.id.deviceinfo_open, "field 'deviceinfo_open' and method 'onClick'");
    target.deviceinfo_open = finder.castView(view, R.id.deviceinfo_open, "field 'deviceinfo_open'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
    // reaches onClick once. doClick receives the clicked view, whose id drives the switch in
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deviceIo, "field 'deviceIo' and method 'onClick'");
    target.deviceIo = finder.castView(view, R.id.deviceIo, "field 'deviceIo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.device_name, "field 'device_name'");
    target.device_name = finder.castView(view, R.id.device_name, "field 'device_name'");
    view = finder.findRequiredView(source, R.id.device_wifi, "field 'device_wifi'");
    target.device_wifi = finder.castView(view, R.id.device_wifi, "field 'device_wifi'");
    view = finder.findRequiredView(source, R.id.device_num, "field 'device_num'");
    target.device_num = finder.castView(view, R.id.device_num, "field 'device_num'");
    view = finder.findRequiredView(source, R.id.smart_version_code, "field 'smart_version_code'");
    target.smart_version_code = finder.castView(view, R.id.smart_version_code, "field 'smart_version_code'");
    view = finder.findRequiredView(source, R.id.device_manager, "field 'device_manager'");
    target.device_manager = finder.castView(view, R.id.device_manager, "field 'device_manager'");
    view = finder.findRequiredView(source, R.id.app_update, "field 'app_update' and method 'onClick'");
    target.app_update = finder.castView(view, R.id.app_update, "field 'app_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_pass_linear, "field 'update_pass_linear' and method 'onClick'");
    target.update_pass_linear = finder.castView(view, R.id.update_pass_linear, "field 'update_pass_linear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_manager, "field 'user_manager' and method 'onClick'");
    target.user_manager = finder.castView(view, R.id.user_manager, "field 'user_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.device_delete, "field 'device_delete' and method 'onClick'");
    target.device_delete = finder.castView(view, R.id.device_delete, "field 'device_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_device_name, "field 'update_device_name' and method 'onClick'");
    target.update_device_name = finder.castView(view, R.id.update_device_name, "field 'update_device_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // qualty gets no listener; the target only shows or hides it.
    view = finder.findRequiredView(source, R.id.qualty, "field 'qualty'");
    target.qualty = finder.castView(view, R.id.qualty, "field 'qualty'");
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target no longer holds its views. Listeners set in
   * bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.deviceinfo_open = null;
    target.deviceIo = null;
    target.device_name = null;
    target.device_wifi = null;
    target.device_num = null;
    target.smart_version_code = null;
    target.device_manager = null;
    target.app_update = null;
    target.update_pass_linear = null;
    target.user_manager = null;
    target.device_delete = null;
    target.update_device_name = null;
    target.qualty = null;
    target.titleBackTv = null;
  }
}
