/*
 * Generated ButterKnife binder for the device settings menu screen. bind looks up five clickable
 * rows by id and points their clicks at VideoSettingUI.OnClick, and also fills the title text and
 * a plain divider view. unbind clears every field it set, which releases the views when the screen
 * is destroyed.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class VideoSettingUI$$ViewBinder<T extends com.bribevex.idc.ui.newactivity.VideoSettingUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if any of these ids is missing from the layout, binding fails
   * with the quoted field names.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.finger_manager, "field 'finger_manager' and method 'OnClick'");
    target.finger_manager = finder.castView(view, R.id.finger_manager, "field 'finger_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iccard_manager, "field 'iccard_manager' and method 'OnClick'");
    target.iccard_manager = finder.castView(view, R.id.iccard_manager, "field 'iccard_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_manager, "field 'pass_manager' and method 'OnClick'");
    target.pass_manager = finder.castView(view, R.id.pass_manager, "field 'pass_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The settings row forwards to OnClick, which opens the safety settings screen.
    view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'OnClick'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The divider is kept as a plain View, so no cast is needed before storing it.
    view = finder.findRequiredView(source, R.id.ic_view, "field 'view'");
    target.view = view;
  }

  /**
   * Clears exactly the seven fields bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.finger_manager = null;
    target.iccard_manager = null;
    target.pass_manager = null;
    target.setting = null;
    target.view = null;
  }
}
