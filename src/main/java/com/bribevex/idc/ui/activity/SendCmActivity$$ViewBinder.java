/*
 * Binds SendCmActivity's title views and conBt by id, and sends clicks on titleBackTv and conBt to
 * the activity's single onClick, which then switches on the view id. Each lookup throws if its id
 * is missing from the layout, and unbind clears the four fields again.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class SendCmActivity$$ViewBinder<T extends SendCmActivity> implements ButterKnife.ViewBinder<T> {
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
    target.titleMoreTv = finder.castView(finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'"), R.id.titleMoreTv, "field 'titleMoreTv'");
    // conBt is cast to the type its field declares, here a Button, so the layout must supply a
    // view of that type or the cast fails with the field description.
    view = finder.findRequiredView(source, R.id.conBt, "field 'conBt' and method 'onClick'");
    target.conBt = finder.castView(view, R.id.conBt, "field 'conBt'");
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
    target.conBt = null;
  }
}
