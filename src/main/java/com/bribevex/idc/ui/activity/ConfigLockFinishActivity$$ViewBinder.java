/*
 * Attaches the ten view fields of ConfigLockFinishActivity to their views in the layout, and
 * detaches them again. bind looks up each id in source and casts the view to the field's type.
 * unbind sets the same fields back to null. ButterKnife.bind and ButterKnife.unbind in the
 * activity reach this class through ButterKnife's ViewBinder contract.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bribevex.idc.R;

public class ConfigLockFinishActivity$$ViewBinder<T extends ConfigLockFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same pair of steps. findRequiredView is given the id and a text
    // naming the field. castView then converts the view to the field's declared type. If an id is
    // missing from the layout, binding fails here and the error carries that text. The screen is
    // not left running with a null field.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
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
    view = finder.findRequiredView(source, R.id.wifi_nameSp, "field 'wifiNameSp'");
    target.wifiNameSp = finder.castView(view, R.id.wifi_nameSp, "field 'wifiNameSp'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind set, so ButterKnife.unbind in onDestroy drops the
    // activity's references to its views.
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.wifiPwEt = null;
    target.wifiNameEt = null;
    target.sendWifiBt = null;
    target.delLockBt = null;
    target.close_btn = null;
    target.image_eye = null;
    target.wifiNameSp = null;
  }
}
