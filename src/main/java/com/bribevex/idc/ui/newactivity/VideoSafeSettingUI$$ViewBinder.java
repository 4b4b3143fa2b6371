/*
 * Generated ButterKnife binder that connects the settings screen's widgets to the fields and click
 * handler of VideoSafeSettingUI. bind looks up each view in the source by resource id, stores it
 * in the matching target field and, for the clickable ones, attaches a listener that forwards to
 * the screen's single OnClick method. unbind clears the same fields so the destroyed screen no
 * longer holds its views. bind must run after the layout is inflated and before any field is read.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

/**
 * The type parameter lets the binder fill the package-private fields of any VideoSafeSettingUI
 * subclass.
 */
public class VideoSafeSettingUI$$ViewBinder<T extends com.bribevex.idc.ui.newactivity.VideoSafeSettingUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout missing any of these ids makes binding fail, with
   * the quoted field and method names in the error description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one tap sends one settings request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title text is only bound, not made clickable, so it has no listener.
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    // Each checkbox forwards its click to OnClick, which reads the already toggled checked state
    // to build the command.
    view = finder.findRequiredView(source, R.id.check_yanzheng, "field 'check_yanzheng' and method 'OnClick'");
    target.check_yanzheng = finder.castView(view, R.id.check_yanzheng, "field 'check_yanzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_open, "field 'pass_open' and method 'OnClick'");
    target.pass_open = finder.castView(view, R.id.pass_open, "field 'pass_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deviceinfo_open, "field 'deviceinfo_open' and method 'OnClick'");
    target.deviceinfo_open = finder.castView(view, R.id.deviceinfo_open, "field 'deviceinfo_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The time label is display-only; its number changes through the app_update row, which has a
    // listener.
    view = finder.findRequiredView(source, R.id.version_code, "field 'version_code'");
    target.version_code = finder.castView(view, R.id.version_code, "field 'version_code'");
    view = finder.findRequiredView(source, R.id.app_update, "field 'app_update' and method 'OnClick'");
    target.app_update = finder.castView(view, R.id.app_update, "field 'app_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_door_record, "field 'open_door_record' and method 'OnClick'");
    target.open_door_record = finder.castView(view, R.id.open_door_record, "field 'open_door_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hongwai_jiance, "field 'hongwai_jiance' and method 'OnClick'");
    target.hongwai_jiance = finder.castView(view, R.id.hongwai_jiance, "field 'hongwai_jiance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tamper_alarm_open, "field 'tamper_alarm_open' and method 'OnClick'");
    target.tamper_alarm_open = finder.castView(view, R.id.tamper_alarm_open, "field 'tamper_alarm_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field name differs from the id here, so the layout id and the field are matched only
    // through this explicit pairing.
    view = finder.findRequiredView(source, R.id.tamper_alarm_layout, "field 'tamperAlarmLayout'");
    target.tamperAlarmLayout = finder.castView(view, R.id.tamper_alarm_layout, "field 'tamperAlarmLayout'");
  }

  /**
   * Setting fields to null releases the view references; after this, any late network callback
   * that touches them sees null.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.check_yanzheng = null;
    target.pass_open = null;
    target.deviceinfo_open = null;
    target.version_code = null;
    target.app_update = null;
    target.open_door_record = null;
    target.hongwai_jiance = null;
    target.tamper_alarm_open = null;
    target.tamperAlarmLayout = null;
  }
}
