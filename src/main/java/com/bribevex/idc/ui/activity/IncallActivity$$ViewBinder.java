/*
 * Binds an IncallActivity's views to its fields and routes taps on its two buttons to its onClick
 * method. bind looks up each view by id in source, casts it into the matching field, and gives
 * refuseBt and receiveBt click listeners. unbind sets all five fields back to null, so the
 * activity keeps no view references afterward.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.GifView;

public class IncallActivity$$ViewBinder<T extends IncallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.incallNameTv, "field 'incallNameTv'");
    target.incallNameTv = finder.castView(view, R.id.incallNameTv, "field 'incallNameTv'");
    view = finder.findRequiredView(source, R.id.refuseBt, "field 'refuseBt' and method 'onClick'");
    target.refuseBt = finder.castView(view, R.id.refuseBt, "field 'refuseBt'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.receiveBt, "field 'receiveBt' and method 'onClick'");
    target.receiveBt = finder.castView(view, R.id.receiveBt, "field 'receiveBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
  }

  @Override public void unbind(T target) {
    target.incallNameTv = null;
    target.refuseBt = null;
    target.receiveBt = null;
    target.image = null;
    target.image3 = null;
  }
}
