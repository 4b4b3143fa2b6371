/*
 * Binds the views of SureOpenPassUI: bind looks up five views by id in the given source, casts
 * each into the matching target field, and wires the back button to the target's OnClick handler.
 * unbind clears those fields again. bind must run before the activity reads any of these fields,
 * and after unbind they are null.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.CustomPasswordInputView;

public class SureOpenPassUI$$ViewBinder<T extends SureOpenPassUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, so every view here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // The debouncing listener drops a quick second tap instead of calling OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.again_paypswd_pet, "field 'again_paypswd_pet'");
    target.again_paypswd_pet = finder.castView(view, R.id.again_paypswd_pet, "field 'again_paypswd_pet'");
    view = finder.findRequiredView(source, R.id.pass_wrong, "field 'pass_wrong'");
    target.pass_wrong = finder.castView(view, R.id.pass_wrong, "field 'pass_wrong'");
    view = finder.findRequiredView(source, R.id.forget_pass, "field 'forget_pass'");
    target.forget_pass = finder.castView(view, R.id.forget_pass, "field 'forget_pass'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view.
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.again_paypswd_pet = null;
    target.pass_wrong = null;
    target.forget_pass = null;
  }
}
