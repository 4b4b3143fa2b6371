/*
 * Wires a CameraActivity's views to its fields and clears them again. bind looks up each required
 * view by id in the source through the Finder and casts it into the matching target field. The
 * back and more title views also get a click listener that forwards to target.onClick. unbind sets
 * the same five fields to null. The description strings passed to the Finder name the field and,
 * where a listener is added, the method, so a missing view can be reported by name.
 */
package com.bribevex.idc.ui.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mysurfaceview, "field 'mysurfaceview'");
    target.mysurfaceview = finder.castView(view, R.id.mysurfaceview, "field 'mysurfaceview'");
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so
    // target.onClick sees one click per tap on this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.frameLt, "field 'frameLt'");
    target.frameLt = finder.castView(view, R.id.frameLt, "field 'frameLt'");
  }

  @Override public void unbind(T target) {
    target.mysurfaceview = null;
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.frameLt = null;
  }
}
