/*
 * Wires the camera details screen. bind looks up ten required views by id in source and casts each
 * into the field of the same name on the target CamareDetailsUI. Six of them get a
 * DebouncingOnClickListener that forwards to the single target.onClick, which then branches on the
 * view id: cameraRlt, deviceNameRlt, userListRlt, delLockBt, bindLayout and titleBackTv. unbind
 * clears all ten fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class CamareDetailsUI$$ViewBinder<T extends com.bribevex.idc.ui.newactivity.CamareDetailsUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each listener must be attached right after its own lookup,
    // before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    // findRequiredView fails the whole bind if any of these ids is missing from the layout, so the
    // layout must contain all ten.
    view = finder.findRequiredView(source, R.id.deviceNameTv, "field 'deviceNameTv'");
    target.deviceNameTv = finder.castView(view, R.id.deviceNameTv, "field 'deviceNameTv'");
    view = finder.findRequiredView(source, R.id.cameraRlt, "field 'cameraRlt' and method 'onClick'");
    target.cameraRlt = finder.castView(view, R.id.cameraRlt, "field 'cameraRlt'");
    // Every listener calls the same onClick with the clicked view. The debouncing base class
    // filters rapid repeated clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.deviceNameRlt, "field 'deviceNameRlt' and method 'onClick'");
    target.deviceNameRlt = finder.castView(view, R.id.deviceNameRlt, "field 'deviceNameRlt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.userListRlt, "field 'userListRlt' and method 'onClick'");
    target.userListRlt = finder.castView(view, R.id.userListRlt, "field 'userListRlt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.delLockBt, "field 'delLockBt' and method 'onClick'");
    target.delLockBt = finder.castView(view, R.id.delLockBt, "field 'delLockBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bindLayout, "field 'bindLayout' and method 'onClick'");
    target.bindLayout = finder.castView(view, R.id.bindLayout, "field 'bindLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // manager_name is display-only and gets no listener.
    view = finder.findRequiredView(source, R.id.manager_name, "field 'manager_name'");
    target.manager_name = finder.castView(view, R.id.manager_name, "field 'manager_name'");
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field set in bind, including the display-only titleMoreTv and manager_name, so the
   * activity holds no view after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.deviceNameTv = null;
    target.cameraRlt = null;
    target.deviceNameRlt = null;
    target.userListRlt = null;
    target.delLockBt = null;
    target.bindLayout = null;
    target.manager_name = null;
    target.titleBackTv = null;
  }
}
