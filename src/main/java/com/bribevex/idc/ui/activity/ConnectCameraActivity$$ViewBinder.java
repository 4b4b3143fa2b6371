/*
 * Binds the views of the camera connection screen to the activity's fields for ButterKnife. bind
 * looks up each required view by id and casts it into the matching field. The back title, the
 * title text and the progress bar also get a click listener that forwards to the activity's
 * onClick. unbind clears all four fields.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.ProgressBarView;

public class ConnectCameraActivity$$ViewBinder<T extends com.bribevex.idc.ui.activity.ConnectCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the id is not in the layout, and the message names
    // both the field and the handler that needed it.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv' and method 'onClick'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleMoreTv is only bound as a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.pbv, "field 'pbv' and method 'onClick'");
    target.pbv = finder.castView(view, R.id.pbv, "field 'pbv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding on to these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.pbv = null;
  }
}
