/*
 * Finds ConnectWifiUI's three title views, the password and name fields and the network spinner by
 * id, and assigns each to the activity's field. No click listeners are attached here, because
 * ConnectWifiUI registers itself as listener in onCreate. unbind sets the same six fields back to
 * null.
 */
package com.bribevex.idc.ui.newactivity.camare;

import butterknife.ButterKnife;

import com.bribevex.idc.R;

public class ConnectWifiUI$$ViewBinder<T extends ConnectWifiUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleBackTv = finder.castView(finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv'"), R.id.titleBackTv, "field 'titleBackTv'");
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    target.titleMoreTv = finder.castView(finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'"), R.id.titleMoreTv, "field 'titleMoreTv'");
    // Field names differ from their ids (wifiPwEt for wifi_pwEt, wifiNameSp for wifi_nameSp).
    // Renaming either side means changing both the lookup and the description string.
    target.wifiPwEt = finder.castView(finder.findRequiredView(source, R.id.wifi_pwEt, "field 'wifiPwEt'"), R.id.wifi_pwEt, "field 'wifiPwEt'");
    target.wifiNameEt = finder.castView(finder.findRequiredView(source, R.id.wifiNameEt, "field 'wifiNameEt'"), R.id.wifiNameEt, "field 'wifiNameEt'");
    target.wifiNameSp = finder.castView(finder.findRequiredView(source, R.id.wifi_nameSp, "field 'wifiNameSp'"), R.id.wifi_nameSp, "field 'wifiNameSp'");
  }

  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.wifiPwEt = null;
    target.wifiNameEt = null;
    target.wifiNameSp = null;
  }
}
