/*
 * Binds the three views of a small lock row onto the holder's fields. bind finds each id as a
 * required view and casts it to the field's type, and unbind nulls them again. lockIv and userIv
 * are bound here even though the small holder attaches a tap handler only to the text.
 */
package com.bribevex.idc.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bribevex.idc.R;

public class HomeLockViewAdapter$SmallLockViewHoder$$ViewBinder<T extends HomeLockViewAdapter.SmallLockViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smallLockTv, "field 'smallLockTv'");
    target.smallLockTv = finder.castView(view, R.id.smallLockTv, "field 'smallLockTv'");
    view = finder.findRequiredView(source, R.id.lockIv, "field 'lockIv'");
    target.lockIv = finder.castView(view, R.id.lockIv, "field 'lockIv'");
    view = finder.findRequiredView(source, R.id.userIv, "field 'userIv'");
    target.userIv = finder.castView(view, R.id.userIv, "field 'userIv'");
  }

  @Override public void unbind(T target) {
    target.smallLockTv = null;
    target.lockIv = null;
    target.userIv = null;
  }
}
