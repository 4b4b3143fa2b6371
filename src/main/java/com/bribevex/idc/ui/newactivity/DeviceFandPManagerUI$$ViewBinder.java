/*
 * Connects the layout's views to the fields of a DeviceFandPManagerUI. bind looks up each required
 * view by id in the source and casts it into the matching target field. For the back, add,
 * password-tab and fingerprint-tab views it also attaches a click listener that forwards to
 * target.onClick. unbind sets the same ten fields back to null, so it pairs with an earlier bind;
 * the activity drives both through ButterKnife.bind and ButterKnife.unbind.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

/**
 * Generic over T, so the binder also serves subclasses of DeviceFandPManagerUI, whose
 * package-private fields it writes directly.
 */
public class DeviceFandPManagerUI$$ViewBinder<T extends DeviceFandPManagerUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so the same instance receives both the field cast and the click
    // listener; the description string names the field and method that needed it and is used in
    // the error if the id is missing.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.my_pass_view = finder.castView(finder.findRequiredView(source, R.id.my_pass_view, "field 'my_pass_view'"), R.id.my_pass_view, "field 'my_pass_view'");
    target.my_finger_view = finder.castView(finder.findRequiredView(source, R.id.my_finger_view, "field 'my_finger_view'"), R.id.my_finger_view, "field 'my_finger_view'");
    view = finder.findRequiredView(source, R.id.net_pass, "field 'net_pass' and method 'onClick'");
    target.net_pass = finder.castView(view, R.id.net_pass, "field 'net_pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.net_pass_line = finder.castView(finder.findRequiredView(source, R.id.net_pass_line, "field 'net_pass_line'"), R.id.net_pass_line, "field 'net_pass_line'");
    view = finder.findRequiredView(source, R.id.net_finger, "field 'net_finger' and method 'onClick'");
    target.net_finger = finder.castView(view, R.id.net_finger, "field 'net_finger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.net_finger_line = finder.castView(finder.findRequiredView(source, R.id.net_finger_line, "field 'net_finger_line'"), R.id.net_finger_line, "field 'net_finger_line'");
    // line is declared as a plain View, so no cast is needed.
    target.line = finder.findRequiredView(source, R.id.line_text, "field 'line'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field stops the activity from holding on to views after it is
    // destroyed.
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.my_pass_view = null;
    target.my_finger_view = null;
    target.net_pass = null;
    target.net_pass_line = null;
    target.net_finger = null;
    target.net_finger_line = null;
    target.line = null;
  }
}
