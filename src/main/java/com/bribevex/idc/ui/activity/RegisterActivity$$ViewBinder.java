/*
 * Connects RegisterActivity's view fields to the views in its layout and sends clicks on four of
 * them to the activity's onClick. bind looks up each id with findRequiredView, which throws with
 * the given description if the id is absent, then casts the view to the field's type. unbind
 * clears the same eleven fields so the activity stops holding the views. bind needs the layout to
 * be in place already, since every lookup goes through source.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in view because the same object gets both the field assignment and
    // the click listener; the description names both, so a missing id reports what depended on it.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after a previous click, so a quick double tap reaches onClick once; the anonymous class
    // captures target, which is why target is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    target.titleMoreTv = finder.castView(finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'"), R.id.titleMoreTv, "field 'titleMoreTv'");
    target.inputPhoneNumberEt = finder.castView(finder.findRequiredView(source, R.id.inputPhoneNumberEt, "field 'inputPhoneNumberEt'"), R.id.inputPhoneNumberEt, "field 'inputPhoneNumberEt'");
    target.inputNikeNameEt = finder.castView(finder.findRequiredView(source, R.id.inputNikeNameEt, "field 'inputNikeNameEt'"), R.id.inputNikeNameEt, "field 'inputNikeNameEt'");
    target.inputYzmEt = finder.castView(finder.findRequiredView(source, R.id.inputYzmEt, "field 'inputYzmEt'"), R.id.inputYzmEt, "field 'inputYzmEt'");
    view = finder.findRequiredView(source, R.id.yzmTv, "field 'yzmTv' and method 'onClick'");
    target.yzmTv = finder.castView(view, R.id.yzmTv, "field 'yzmTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputPwdEt = finder.castView(finder.findRequiredView(source, R.id.inputPwdEt, "field 'inputPwdEt'"), R.id.inputPwdEt, "field 'inputPwdEt'");
    view = finder.findRequiredView(source, R.id.registerUserBt, "field 'registerUserBt' and method 'onClick'");
    target.registerUserBt = finder.castView(view, R.id.registerUserBt, "field 'registerUserBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_con, "field 'choose_con' and method 'onClick'");
    target.choose_con = finder.castView(view, R.id.choose_con, "field 'choose_con'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contry_code = finder.castView(finder.findRequiredView(source, R.id.contry_code, "field 'contry_code'"), R.id.contry_code, "field 'contry_code'");
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views and keep a reference
   * to target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.inputPhoneNumberEt = null;
    target.inputNikeNameEt = null;
    target.inputYzmEt = null;
    target.yzmTv = null;
    target.inputPwdEt = null;
    target.registerUserBt = null;
    target.choose_con = null;
    target.contry_code = null;
  }
}
