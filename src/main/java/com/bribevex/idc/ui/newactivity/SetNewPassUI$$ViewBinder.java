/*
 * Connects SetNewPassUI to its shared forget-password layout. bind finds each required view by id
 * in source, casts it to the field's type and stores it on target, and unbind clears the fields
 * again. titleBackTv and to_next get click listeners that forward to target.OnClick, and the image
 * and both text inputs are only looked up and cast.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class SetNewPassUI$$ViewBinder<T extends SetNewPassUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent, so the layout must
    // contain every bound view.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // Debouncing drops clicks that arrive before the listener resets on the main thread, so a
    // double tap on to_next runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    // castView fails if the view found is not the field's type, here an ImageView and then two
    // EditTexts.
    target.find_pass_phone = finder.castView(finder.findRequiredView(source, R.id.find_pass_phone, "field 'find_pass_phone'"), R.id.find_pass_phone, "field 'find_pass_phone'");
    target.count = finder.castView(finder.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'");
    target.login_pass = finder.castView(finder.findRequiredView(source, R.id.login_pass, "field 'login_pass'"), R.id.login_pass, "field 'login_pass'");
    view = finder.findRequiredView(source, R.id.to_next, "field 'to_next' and method 'OnClick'");
    target.to_next = finder.castView(view, R.id.to_next, "field 'to_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind; SetNewPassUI calls this from onDestroy.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.find_pass_phone = null;
    target.count = null;
    target.login_pass = null;
    target.to_next = null;
  }
}
