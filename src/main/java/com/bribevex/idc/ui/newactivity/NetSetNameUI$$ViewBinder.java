/*
 * Wires NetSetNameUI's layout views to its fields and its clicks to its onClick(View). bind looks
 * up five views by id from source, and a missing id makes findRequiredView fail with the quoted
 * field text as the description. The back, complete and delete views each get a debounced listener
 * that passes the clicked view through, so one onClick switch serves all three. unbind nulls the
 * same five fields, which is why the activity's network callbacks check titleMoreTv for null.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class NetSetNameUI$$ViewBinder<T extends NetSetNameUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each listener is attached to the view that was just
    // found.
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_name, "field 'set_name'");
    target.set_name = finder.castView(view, R.id.set_name, "field 'set_name'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.set_name = null;
    target.delete = null;
  }
}
