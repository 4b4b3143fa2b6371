/*
 * Binds the camera info screen's views into CameraInfoActivity's fields and sends clicks on six of
 * them to its onClick. For each view, bind looks it up by id in the source, casts it to the
 * field's type and stores it, adding a debouncing click listener where a click is handled. unbind
 * sets all twelve fields back to null. bind must run after the layout is set, because every lookup
 * is required.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class CameraInfoActivity$$ViewBinder<T extends CameraInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is final so the anonymous listeners can capture it, and each listener keeps a
   * reference to the activity for as long as its view lives.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // a layout missing any of these ids stops binding at that view. castView likewise fails if the
    // view is not of the field's type.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on back does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.deviceNameTv, "field 'deviceNameTv'");
    target.deviceNameTv = finder.castView(view, R.id.deviceNameTv, "field 'deviceNameTv'");
    view = finder.findRequiredView(source, R.id.cameraRlt, "field 'cameraRlt' and method 'onClick'");
    target.cameraRlt = finder.castView(view, R.id.cameraRlt, "field 'cameraRlt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deviceNameRlt, "field 'deviceNameRlt' and method 'onClick'");
    target.deviceNameRlt = finder.castView(view, R.id.deviceNameRlt, "field 'deviceNameRlt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifiTv, "field 'wifiTv'");
    target.wifiTv = finder.castView(view, R.id.wifiTv, "field 'wifiTv'");
    // addUserRlt is bound as a field only and gets no click listener, so taps on it never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.addUserRlt, "field 'addUserRlt'");
    target.addUserRlt = finder.castView(view, R.id.addUserRlt, "field 'addUserRlt'");
    view = finder.findRequiredView(source, R.id.userListRlt, "field 'userListRlt' and method 'onClick'");
    target.userListRlt = finder.castView(view, R.id.userListRlt, "field 'userListRlt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delLockBt, "field 'delLockBt' and method 'onClick'");
    target.delLockBt = finder.castView(view, R.id.delLockBt, "field 'delLockBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userCountTv, "field 'userCountTv'");
    target.userCountTv = finder.castView(view, R.id.userCountTv, "field 'userCountTv'");
    // All six listeners pass the tapped view to the same onClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.bindLayout, "field 'bindLayout' and method 'onClick'");
    target.bindLayout = finder.castView(view, R.id.bindLayout, "field 'bindLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to its views, but the listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.deviceNameTv = null;
    target.cameraRlt = null;
    target.deviceNameRlt = null;
    target.wifiTv = null;
    target.addUserRlt = null;
    target.userListRlt = null;
    target.delLockBt = null;
    target.userCountTv = null;
    target.bindLayout = null;
  }
}
