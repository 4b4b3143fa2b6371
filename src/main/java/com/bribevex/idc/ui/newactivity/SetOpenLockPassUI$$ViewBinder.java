/*
 * Binds the five views of the lock password entry screen to SetOpenLockPassUI, with each lookup
 * throwing if the view is missing from the layout. Only the back view gets a click listener, which
 * forwards to the activity's OnClick method. The password view gets no listener here, because the
 * activity attaches its own text watcher. unbind nulls all five fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

// Generated code from Butter Knife. Do not modify!
public class SetOpenLockPassUI$$ViewBinder<T extends com.bribevex.idc.ui.newactivity.SetOpenLockPassUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // The debounced listener drops a repeat tap that arrives before the first one is handled, so a
    // double tap on back calls OnClick only once.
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
    view = finder.findRequiredView(source, R.id.forget_pass, "field 'forget_pass'");
    target.forget_pass = finder.castView(view, R.id.forget_pass, "field 'forget_pass'");
    view = finder.findRequiredView(source, R.id.set_pass_des, "field 'set_pass_des'");
    target.set_pass_des = finder.castView(view, R.id.set_pass_des, "field 'set_pass_des'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.again_paypswd_pet = null;
    target.forget_pass = null;
    target.set_pass_des = null;
  }
}
