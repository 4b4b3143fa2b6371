/*
 * Wires the add-temporary-password screen's views to the target's fields and clicks. bind looks up
 * each of the ten views by id through the Finder, casts it to the field's type and stores it on
 * the target. The title-more, start-time row, end-time row and back views also get a click
 * listener that forwards to the target's single onClick, which tells them apart by view id. unbind
 * sets the same ten fields back to null.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class AddTempPassUI$$ViewBinder<T extends AddTempPassUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. The
    // quoted text names the field and method in that failure, and castView uses it the same way
    // when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    // DebouncingOnClickListener drops a tap that arrives before the previous click's dispatch has
    // been re-enabled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tempPwdEt, "field 'tempPwdEt'");
    target.tempPwdEt = finder.castView(view, R.id.tempPwdEt, "field 'tempPwdEt'");
    view = finder.findRequiredView(source, R.id.tempNameEt, "field 'tempNameEt'");
    target.tempNameEt = finder.castView(view, R.id.tempNameEt, "field 'tempNameEt'");
    view = finder.findRequiredView(source, R.id.startTimeLt, "field 'startTimeLt' and method 'onClick'");
    target.startTimeLt = finder.castView(view, R.id.startTimeLt, "field 'startTimeLt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.startTimeTv, "field 'startTimeTv'");
    target.startTimeTv = finder.castView(view, R.id.startTimeTv, "field 'startTimeTv'");
    view = finder.findRequiredView(source, R.id.endTimeLt, "field 'endTimeLt' and method 'onClick'");
    target.endTimeLt = finder.castView(view, R.id.endTimeLt, "field 'endTimeLt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endTimeTv, "field 'endTimeTv'");
    target.endTimeTv = finder.castView(view, R.id.endTimeTv, "field 'endTimeTv'");
    view = finder.findRequiredView(source, R.id.temp_introduce, "field 'temp_introduce'");
    target.temp_introduce = finder.castView(view, R.id.temp_introduce, "field 'temp_introduce'");
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the references that bind set. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.tempPwdEt = null;
    target.tempNameEt = null;
    target.startTimeLt = null;
    target.startTimeTv = null;
    target.endTimeLt = null;
    target.endTimeTv = null;
    target.temp_introduce = null;
    target.titleBackTv = null;
  }
}
