/*
 * Ties a ConfigCameraNameUI to its views through ButterKnife. bind finds each required view by id
 * and casts it into the matching target field. For the back, more and delete views it also sends
 * clicks to the target's single onClick, which tells them apart by view id. unbind clears the same
 * five fields so the activity no longer holds its views.
 */
package com.bribevex.idc.ui.newactivity.camare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class ConfigCameraNameUI$$ViewBinder<T extends ConfigCameraNameUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, and the method where there is one, for the
   * error ButterKnife raises when source lacks that id. titleContentTv and set_name get no
   * listener because onClick only handles the other three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.set_name = finder.castView(finder.findRequiredView(source, R.id.set_name, "field 'set_name'"), R.id.set_name, "field 'set_name'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.set_name = null;
    target.delete = null;
  }
}
