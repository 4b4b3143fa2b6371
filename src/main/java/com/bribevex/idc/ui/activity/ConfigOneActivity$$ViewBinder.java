/*
 * Connects ConfigOneActivity's title bar and lock image fields to its layout. bind finds and casts
 * each required view. The back and Next title views also get a debounced listener that forwards to
 * target.onClick, while titleContentTv and lock_image are bound as fields only. unbind nulls all
 * four fields so the activity drops its view references.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class ConfigOneActivity$$ViewBinder<T extends com.bribevex.idc.ui.activity.ConfigOneActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with the quoted description in its message.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lock_image = finder.castView(finder.findRequiredView(source, R.id.lock_image, "field 'lock_image'"), R.id.lock_image, "field 'lock_image'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind sets; keep the two lists matched.
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.lock_image = null;
  }
}
