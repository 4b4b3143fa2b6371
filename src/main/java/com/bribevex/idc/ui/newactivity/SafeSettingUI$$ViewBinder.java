/*
 * Connects SafeSettingUI's fields to its layout views and sends clicks to its onClick. bind looks
 * up each id through the ButterKnife finder, casts the view and stores it on target. Every view
 * except the title text gets a debounced listener, so one method handles the back title, both rows
 * and the ntfIo checkbox by view id. unbind clears all five fields after the activity is done with
 * them.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class SafeSettingUI$$ViewBinder<T extends SafeSettingUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listener calls lower-case onClick here, unlike the other screens' OnClick, matching the
    // method declared in SafeSettingUI.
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
    view = finder.findRequiredView(source, R.id.update_pass_linear, "field 'update_pass_linear' and method 'onClick'");
    target.update_pass_linear = finder.castView(view, R.id.update_pass_linear, "field 'update_pass_linear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_yazheng, "field 'linear_yazheng' and method 'onClick'");
    target.linear_yazheng = finder.castView(view, R.id.linear_yazheng, "field 'linear_yazheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The ntfIo checkbox is both stored and given a click listener, so its state can be read when
    // the click arrives.
    view = finder.findRequiredView(source, R.id.ntfIo, "field 'ntfIo' and method 'onClick'");
    target.ntfIo = finder.castView(view, R.id.ntfIo, "field 'ntfIo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.update_pass_linear = null;
    target.linear_yazheng = null;
    target.ntfIo = null;
  }
}
