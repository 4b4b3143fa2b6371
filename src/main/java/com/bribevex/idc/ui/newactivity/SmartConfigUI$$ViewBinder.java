/*
 * Binds and releases the views of a SmartConfigUI screen. bind looks up each required view by its
 * resource id in the source and casts it into the matching target field, and unbind nulls those
 * same fields. The two methods must stay in step: a field added to one belongs in the other.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.bribevex.idc.R;

public class SmartConfigUI$$ViewBinder<T extends SmartConfigUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // inflated layout, so the layout must contain all eleven ids for binding to succeed.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.wifi_nameSp, "field 'wifi_nameSp'");
    target.wifi_nameSp = finder.castView(view, R.id.wifi_nameSp, "field 'wifi_nameSp'");
    // The description string names the Java field, not the resource id, which is why the id
    // wifi_pwEt is reported as wifiPwEt here.
    view = finder.findRequiredView(source, R.id.wifi_pwEt, "field 'wifiPwEt'");
    target.wifiPwEt = finder.castView(view, R.id.wifi_pwEt, "field 'wifiPwEt'");
    view = finder.findRequiredView(source, R.id.wifiNameEt, "field 'wifiNameEt'");
    target.wifiNameEt = finder.castView(view, R.id.wifiNameEt, "field 'wifiNameEt'");
    view = finder.findRequiredView(source, R.id.send_wifiBt, "field 'sendWifiBt'");
    target.sendWifiBt = finder.castView(view, R.id.send_wifiBt, "field 'sendWifiBt'");
    view = finder.findRequiredView(source, R.id.delLockBt, "field 'delLockBt'");
    target.delLockBt = finder.castView(view, R.id.delLockBt, "field 'delLockBt'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'close_btn'");
    target.close_btn = finder.castView(view, R.id.close_btn, "field 'close_btn'");
    view = finder.findRequiredView(source, R.id.image_eye, "field 'image_eye'");
    target.image_eye = finder.castView(view, R.id.image_eye, "field 'image_eye'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the target's references to the views once the screen is
    // unbound, so later code must not touch these fields.
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.wifi_nameSp = null;
    target.wifiPwEt = null;
    target.wifiNameEt = null;
    target.sendWifiBt = null;
    target.delLockBt = null;
    target.close_btn = null;
    target.image_eye = null;
    target.text = null;
  }
}
