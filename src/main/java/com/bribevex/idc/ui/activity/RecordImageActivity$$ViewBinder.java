/*
 * Binds RecordImageActivity's three title views, its ViewPager and two LinearLayouts to its fields
 * by id, and forwards taps on the back view to the activity's no-argument onClick. Every lookup is
 * required, so a layout lacking any of these ids fails the bind, and unbind nulls all six fields
 * again.
 */
package com.bribevex.idc.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class RecordImageActivity$$ViewBinder<T extends RecordImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    // The activity later casts rv_layout's layout parameters to FrameLayout.LayoutParams and
    // reuses them to size images, so this view's parent must be a FrameLayout.
    view = finder.findRequiredView(source, R.id.rv_layout, "field 'rv_layout'");
    target.rv_layout = finder.castView(view, R.id.rv_layout, "field 'rv_layout'");
    // lt receives the page indicator dots that the activity creates at runtime, one per image.
    view = finder.findRequiredView(source, R.id.lt, "field 'lt'");
    target.lt = finder.castView(view, R.id.lt, "field 'lt'");
  }

  @Override
  public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.vp = null;
    target.rv_layout = null;
    target.lt = null;
  }
}
