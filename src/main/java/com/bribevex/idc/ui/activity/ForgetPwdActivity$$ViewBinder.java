/*
 * Connects the forget-password screen's layout to its activity. bind looks up nine views by
 * resource id and casts each into the matching activity field. It also gives four of them (back,
 * send-code, submit and country chooser) click listeners that all call the activity's single
 * onClick method, and unbind clears the same nine fields again.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.bribevex.idc.ui.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports when the id is absent, so every one of
    // these views must exist in the inflated layout or binding fails.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.inputPhoneNumberEt, "field 'inputPhoneNumberEt'");
    target.inputPhoneNumberEt = finder.castView(view, R.id.inputPhoneNumberEt, "field 'inputPhoneNumberEt'");
    view = finder.findRequiredView(source, R.id.inputYzmEt, "field 'inputYzmEt'");
    target.inputYzmEt = finder.castView(view, R.id.inputYzmEt, "field 'inputYzmEt'");
    view = finder.findRequiredView(source, R.id.yzmTv, "field 'yzmTv' and method 'onClick'");
    target.yzmTv = finder.castView(view, R.id.yzmTv, "field 'yzmTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetPwdBt, "field 'forgetPwdBt' and method 'onClick'");
    target.forgetPwdBt = finder.castView(view, R.id.forgetPwdBt, "field 'forgetPwdBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_con, "field 'choose_con' and method 'onClick'");
    target.choose_con = finder.castView(view, R.id.choose_con, "field 'choose_con'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // contry_code gets no listener; it is only a display that the activity rewrites after a
    // country is picked.
    view = finder.findRequiredView(source, R.id.contry_code, "field 'contry_code'");
    target.contry_code = finder.castView(view, R.id.contry_code, "field 'contry_code'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity's late network callbacks detect a torn-down screen
    // through their yzmTv null check.
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.inputPhoneNumberEt = null;
    target.inputYzmEt = null;
    target.yzmTv = null;
    target.forgetPwdBt = null;
    target.choose_con = null;
    target.contry_code = null;
  }
}
