/*
 * Wires BindDeviceActivity's views for ButterKnife: bind finds each required view by id, casts it
 * into the target's field, and routes clicks on the back, more and unbind views to target.OnClick;
 * unbind nulls all nine fields again.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class BindDeviceActivity$$ViewBinder<T extends BindDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message text names the field and the handler method, for ButterKnife's error if the view
    // is missing.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // Debounced: a second click delivered before the main thread re-enables clicks is dropped, so
    // OnClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'OnClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Display-only views get no listener; their lookup and cast happen in one expression.
    target.image_bind = finder.castView(finder.findRequiredView(source, R.id.image_bind, "field 'image_bind'"), R.id.image_bind, "field 'image_bind'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'"), R.id.nameTv, "field 'nameTv'");
    target.powerTv = finder.castView(finder.findRequiredView(source, R.id.powerTv, "field 'powerTv'"), R.id.powerTv, "field 'powerTv'");
    view = finder.findRequiredView(source, R.id.unbindTv, "field 'unbindTv' and method 'OnClick'");
    target.unbindTv = finder.castView(view, R.id.unbindTv, "field 'unbindTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.no_bind = finder.castView(finder.findRequiredView(source, R.id.no_bind, "field 'no_bind'"), R.id.no_bind, "field 'no_bind'");
    // data is cast to the LinearLayout type declared on the target's field.
    target.data = finder.castView(finder.findRequiredView(source, R.id.data, "field 'data'"), R.id.data, "field 'data'");
  }

  /**
   * Listeners attached in bind are not removed here; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.image_bind = null;
    target.nameTv = null;
    target.powerTv = null;
    target.unbindTv = null;
    target.no_bind = null;
    target.data = null;
  }
}
