/*
 * Looks up each view LoginActivity needs in the given source by id, stores it in the matching
 * activity field, and hooks four of them to the activity's single onClick handler, while unbind
 * clears those fields again. Each lookup is required, so a layout lacking any of these ids stops
 * the bind with an error that quotes the description string passed alongside the id.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to the view found
    // just before it, so a lookup and its listener must stay next to each other.
    View view;
    view = finder.findRequiredView(source, R.id.phoneNumberTv, "field 'phoneNumberTv'");
    target.phoneNumberTv = finder.castView(view, R.id.phoneNumberTv, "field 'phoneNumberTv'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.loginBt, "field 'loginBt' and method 'onClick'");
    target.loginBt = finder.castView(view, R.id.loginBt, "field 'loginBt'");
    // The debouncing listener suppresses rapid repeat taps before passing the tapped view on, and
    // the activity's onClick switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registerBt, "field 'registerBt' and method 'onClick'");
    target.registerBt = finder.castView(view, R.id.registerBt, "field 'registerBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetPwdTv, "field 'forgetPwdTv' and method 'onClick'");
    target.forgetPwdTv = finder.castView(view, R.id.forgetPwdTv, "field 'forgetPwdTv'");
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
    // contry_code gets no listener; it only shows the dialing code that the activity reads at
    // login.
    view = finder.findRequiredView(source, R.id.contry_code, "field 'contry_code'");
    target.contry_code = finder.castView(view, R.id.contry_code, "field 'contry_code'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields is what lets late callbacks in LoginActivity detect a destroyed screen by
    // checking phoneNumberTv for null.
    target.phoneNumberTv = null;
    target.password = null;
    target.loginBt = null;
    target.registerBt = null;
    target.forgetPwdTv = null;
    target.choose_con = null;
    target.contry_code = null;
  }
}
