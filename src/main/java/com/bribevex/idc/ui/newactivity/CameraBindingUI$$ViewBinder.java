/*
 * Wires the model-picker screen. bind looks up four required views by id and casts each into the
 * matching field of the target CameraBindingUI. It attaches debouncing listeners that forward to
 * target.onClick, but only for titleMoreTv and titleBackTv. unbind clears all four fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class CameraBindingUI$$ViewBinder<T extends com.bribevex.idc.ui.newactivity.CameraBindingUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // my_recycler_view gets no listener here; item taps go through the adapter's listener set in
    // the activity.
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'my_recycler_view'");
    target.my_recycler_view = finder.castView(view, R.id.my_recycler_view, "field 'my_recycler_view'");
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulling the fields lets the destroyed activity release its views.
   */
  @Override public void unbind(T target) {
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.my_recycler_view = null;
    target.titleBackTv = null;
  }
}
