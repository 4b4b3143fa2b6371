/*
 * Binds the three views of a large lock row onto the holder's fields. bind looks up each id as a
 * required view inside the source and casts it to the field's type. unbind nulls the same three
 * fields, so the holder no longer references the row's views.
 */
package com.bribevex.idc.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bribevex.idc.R;

public class HomeLockViewAdapter$LargeLockViewHoder$$ViewBinder<T extends HomeLockViewAdapter.LargeLockViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.largeLockTv, "field 'largeLockTv'");
    target.largeLockTv = finder.castView(view, R.id.largeLockTv, "field 'largeLockTv'");
    view = finder.findRequiredView(source, R.id.lockIv, "field 'lockIv'");
    target.lockIv = finder.castView(view, R.id.lockIv, "field 'lockIv'");
    view = finder.findRequiredView(source, R.id.userIv, "field 'userIv'");
    target.userIv = finder.castView(view, R.id.userIv, "field 'userIv'");
  }

  @Override public void unbind(T target) {
    target.largeLockTv = null;
    target.lockIv = null;
    target.userIv = null;
  }
}
