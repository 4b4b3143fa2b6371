/*
 * Connects ConfigTwoActivity's title bar, still lock image, animated GifView and text view to its
 * layout. bind fetches each required id and casts it into the matching field, and castView's
 * generic type lets lock_image_W100 land in a GifView field. Only titleBackTv and titleMoreTv get
 * a debounced listener that forwards to target.onClick. unbind clears all six fields.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.GifView;

public class ConfigTwoActivity$$ViewBinder<T extends com.bribevex.idc.ui.activity.ConfigTwoActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is absent from the bound
    // layout.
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
    // The layout view with this id must be a GifView, or the cast fails.
    target.lock_image_W100 = finder.castView(finder.findRequiredView(source, R.id.lock_image_W100, "field 'lock_image_W100'"), R.id.lock_image_W100, "field 'lock_image_W100'");
    target.textView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    // Keep this list the same as the fields bound above.
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.lock_image = null;
    target.lock_image_W100 = null;
    target.textView = null;
  }
}
