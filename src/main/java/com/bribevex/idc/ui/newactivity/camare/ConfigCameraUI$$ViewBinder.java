/*
 * Binds ConfigCameraUI's title views and connect button to its fields through ButterKnife. Clicks
 * on the back view and conBt go to the activity's onClick, whose switch covers those two ids.
 * titleMoreTv is looked up and cast like the others but gets no listener. unbind sets all four
 * fields back to null.
 */
package com.bribevex.idc.ui.newactivity.camare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class ConfigCameraUI$$ViewBinder<T extends ConfigCameraUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // ButterKnife's debouncing listener ignores further clicks on bound views until the main
    // thread re-enables them. A fast double tap therefore reaches onClick once and opens the next
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    target.titleMoreTv = finder.castView(finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'"), R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.conBt, "field 'conBt' and method 'onClick'");
    target.conBt = finder.castView(view, R.id.conBt, "field 'conBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.conBt = null;
  }
}
