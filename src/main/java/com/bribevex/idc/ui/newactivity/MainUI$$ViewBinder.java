/*
 * Binds the MainUI layout into MainUI's fields. bind looks up each required id in the inflated
 * layout and casts it to the field's declared type. It also routes clicks on the four tab
 * containers, liner1, liner2, liner4 and liner3, to target.onClick. unbind clears the same 13
 * fields so the activity no longer holds its views.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class MainUI$$ViewBinder<T extends com.bribevex.idc.ui.newactivity.MainUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field or method in that error. So every id here must exist in the layout that
    // MainUI inflates before binding.
    view = finder.findRequiredView(source, R.id.liner1, "field 'liner1' and method 'onClick'");
    target.liner1 = finder.castView(view, R.id.liner1, "field 'liner1'");
    // DebouncingOnClickListener merges rapid repeated taps into one doClick, so a double tap
    // switches the tab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liner2, "field 'liner2' and method 'onClick'");
    target.liner2 = finder.castView(view, R.id.liner2, "field 'liner2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liner4, "field 'liner4' and method 'onClick'");
    target.liner4 = finder.castView(view, R.id.liner4, "field 'liner4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liner3, "field 'liner3' and method 'onClick'");
    target.liner3 = finder.castView(view, R.id.liner3, "field 'liner3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views need no listener, so lookup and cast happen in one expression.
    target.frame_main = finder.castView(finder.findRequiredView(source, R.id.frame_main, "field 'frame_main'"), R.id.frame_main, "field 'frame_main'");
    target.image_index = finder.castView(finder.findRequiredView(source, R.id.image_index, "field 'image_index'"), R.id.image_index, "field 'image_index'");
    target.text_index = finder.castView(finder.findRequiredView(source, R.id.text_index, "field 'text_index'"), R.id.text_index, "field 'text_index'");
    target.image_record = finder.castView(finder.findRequiredView(source, R.id.image_record, "field 'image_record'"), R.id.image_record, "field 'image_record'");
    target.tv_tongxunlu = finder.castView(finder.findRequiredView(source, R.id.tv_tongxunlu, "field 'tv_tongxunlu'"), R.id.tv_tongxunlu, "field 'tv_tongxunlu'");
    target.image_lock = finder.castView(finder.findRequiredView(source, R.id.image_lock, "field 'image_lock'"), R.id.image_lock, "field 'image_lock'");
    target.tv_lock = finder.castView(finder.findRequiredView(source, R.id.tv_lock, "field 'tv_lock'"), R.id.tv_lock, "field 'tv_lock'");
    target.image_user = finder.castView(finder.findRequiredView(source, R.id.image_user, "field 'image_user'"), R.id.image_user, "field 'image_user'");
    target.tv_faxian = finder.castView(finder.findRequiredView(source, R.id.tv_faxian, "field 'tv_faxian'"), R.id.tv_faxian, "field 'tv_faxian'");
  }

  /**
   * This clears only the fields. Click listeners stay attached to the views, but those views are
   * dropped along with the layout.
   */
  @Override public void unbind(T target) {
    target.liner1 = null;
    target.liner2 = null;
    target.liner4 = null;
    target.liner3 = null;
    target.frame_main = null;
    target.image_index = null;
    target.text_index = null;
    target.image_record = null;
    target.tv_tongxunlu = null;
    target.image_lock = null;
    target.tv_lock = null;
    target.image_user = null;
    target.tv_faxian = null;
  }
}
