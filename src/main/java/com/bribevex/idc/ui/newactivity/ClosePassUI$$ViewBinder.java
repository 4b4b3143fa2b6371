/*
 * Connects the password screen's layout to its fields. bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target. The back title and the forgot-password
 * text also get a debounced listener that passes taps to the target's OnClick. unbind clears the
 * same five fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class ClosePassUI$$ViewBinder<T extends com.bribevex.idc.ui.newactivity.ClosePassUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not found in source, so
    // every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.again_paypswd_pet, "field 'again_paypswd_pet'");
    target.again_paypswd_pet = finder.castView(view, R.id.again_paypswd_pet, "field 'again_paypswd_pet'");
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // Both click listeners pass on the tapped view, so OnClick tells the back title from the
    // forgot-password text by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_wrong, "field 'pass_wrong'");
    target.pass_wrong = finder.castView(view, R.id.pass_wrong, "field 'pass_wrong'");
    view = finder.findRequiredView(source, R.id.forget_pass, "field 'forget_pass' and method 'OnClick'");
    target.forget_pass = finder.castView(view, R.id.forget_pass, "field 'forget_pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleContentTv = null;
    target.again_paypswd_pet = null;
    target.titleBackTv = null;
    target.pass_wrong = null;
    target.forget_pass = null;
  }
}
