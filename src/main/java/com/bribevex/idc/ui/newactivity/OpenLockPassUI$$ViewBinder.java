/*
 * Connects OpenLockPassUI's fields to the views in its inflated layout and sends their clicks back
 * to it. bind looks up each id in source through the ButterKnife finder, casts the view to the
 * field's type and stores it on target. The back title, the update-password row, the verification
 * row and the finger_open checkbox also get a listener that passes the clicked view to
 * target.OnClick, which tells them apart by id. unbind clears all eight fields, so target must not
 * touch them after it runs.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class OpenLockPassUI$$ViewBinder<T extends OpenLockPassUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // views fails at bind time instead of leaving a null field; the description string is what
    // that error message names.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // DebouncingOnClickListener ignores a second click arriving before the first has been handled
    // on the main thread, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.update_pass_linear, "field 'update_pass_linear' and method 'OnClick'");
    target.update_pass_linear = finder.castView(view, R.id.update_pass_linear, "field 'update_pass_linear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_yazheng, "field 'linear_yazheng' and method 'OnClick'");
    target.linear_yazheng = finder.castView(view, R.id.linear_yazheng, "field 'linear_yazheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The view with id finger_open is stored in the field check_yanzheng, and the description
    // strings follow the field name, not the id.
    view = finder.findRequiredView(source, R.id.finger_open, "field 'check_yanzheng' and method 'OnClick'");
    target.check_yanzheng = finder.castView(view, R.id.finger_open, "field 'check_yanzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_text, "field 'id_text'");
    target.id_text = finder.castView(view, R.id.id_text, "field 'id_text'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.text_2, "field 'text_2'");
    target.text_2 = finder.castView(view, R.id.text_2, "field 'text_2'");
  }

  /**
   * Called through ButterKnife.unbind from the activity's onDestroy; nulling the fields lets the
   * views be collected.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.update_pass_linear = null;
    target.linear_yazheng = null;
    target.check_yanzheng = null;
    target.id_text = null;
    target.text = null;
    target.text_2 = null;
  }
}
