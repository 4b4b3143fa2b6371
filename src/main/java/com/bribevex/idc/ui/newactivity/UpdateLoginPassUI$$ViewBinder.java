/*
 * Binds the six views of UpdateLoginPassUI: bind finds each by id in the source and casts it into
 * the matching target field. It attaches debouncing click listeners to the back button and to the
 * commit layout, and both forward to the lowercase onClick method. unbind sets the six fields to
 * null but leaves the listeners on the views.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class UpdateLoginPassUI$$ViewBinder<T extends UpdateLoginPassUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.current_pass, "field 'current_pass'");
    target.current_pass = finder.castView(view, R.id.current_pass, "field 'current_pass'");
    view = finder.findRequiredView(source, R.id.new_pass, "field 'new_pass'");
    target.new_pass = finder.castView(view, R.id.new_pass, "field 'new_pass'");
    view = finder.findRequiredView(source, R.id.sure_pass, "field 'sure_pass'");
    target.sure_pass = finder.castView(view, R.id.sure_pass, "field 'sure_pass'");
    // commit_pass is a LinearLayout on the target, so the whole row acts as the submit button.
    // castView fails, naming the field, if the view at this id has a different type.
    view = finder.findRequiredView(source, R.id.commit_pass, "field 'commit_pass' and method 'onClick'");
    target.commit_pass = finder.castView(view, R.id.commit_pass, "field 'commit_pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.current_pass = null;
    target.new_pass = null;
    target.sure_pass = null;
    target.commit_pass = null;
  }
}
