/*
 * Binds the cancel text view and the GIF image of the add-IC-card screen to the activity, and
 * sends cancel taps to its OnClick method. unbind clears both fields. Each view lookup is
 * required, so a layout missing either id fails during bind.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class AddICCardUI$$ViewBinder<T extends AddICCardUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_actionl, "field 'cancel_actionl' and method 'OnClick'");
    target.cancel_actionl = finder.castView(view, R.id.cancel_actionl, "field 'cancel_actionl'");
    // The debouncing listener drops rapid repeat taps, so a burst of taps on cancel is handled as
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.cancel_actionl = null;
    target.image = null;
  }
}
