/*
 * ButterKnife binder that finds the four views of a ConfigLockStepView by id, casts them into its
 * package-private fields and routes taps on the button to onClick(); unbind() clears the same
 * fields.
 */
package com.bribevex.idc.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class ConfigLockStepView$$ViewBinder<T extends com.bribevex.idc.ui.view.ConfigLockStepView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guideTv, "field 'guideTv'");
    target.guideTv = finder.castView(view, R.id.guideTv, "field 'guideTv'");
    // The view is looked up as optional, matching the @Nullable field, so a layout without this id
    // does not fail at binding time.
    view = finder.findOptionalView(source, R.id.progressBar, null);
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick();
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.guideTv = null;
    target.progressBar = null;
    target.iv = null;
    target.bt = null;
  }
}
