/*
 * Wires the incoming-call screen's views to its fields and clears them again on unbind. bind looks
 * up each required view by id and casts it into the matching field. The decline and answer views
 * get click listeners that both forward to the screen's single onClick, which tells them apart by
 * view id.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.GifView;

public class WarningCallUI$$ViewBinder<T extends WarningCallUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error quoting the description string when the id is absent from the
   * layout, so every listed view must exist in ui_warn_bell's inflated content.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.incallNameTv, "field 'incallNameTv'");
    target.incallNameTv = finder.castView(view, R.id.incallNameTv, "field 'incallNameTv'");
    view = finder.findRequiredView(source, R.id.refuseBt, "field 'refuseBt' and method 'onClick'");
    target.refuseBt = finder.castView(view, R.id.refuseBt, "field 'refuseBt'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on
    // decline or answer reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.receiveBt, "field 'receiveBt' and method 'onClick'");
    target.receiveBt = finder.castView(view, R.id.receiveBt, "field 'receiveBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
  }

  /**
   * Only nulls the bound fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.incallNameTv = null;
    target.refuseBt = null;
    target.receiveBt = null;
    target.image = null;
    target.image1 = null;
    target.image3 = null;
  }
}
