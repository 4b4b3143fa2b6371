/*
 * Binds TextWarnActivity's single GIF view: bind finds the required image view by id in the source
 * and stores it in the target's image field, and unbind sets that field back to null.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.GifView;

public class TextWarnActivity$$ViewBinder<T extends TextWarnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
  }
}
