/*
 * Connects RecordFragment's title texts, empty-state text and record list to the views of its
 * inflated layout, attaching no click listeners. findRequiredView fails with the quoted text if an
 * id is absent from the layout. unbind sets all five fields back to null, and RecordFragment's
 * network callbacks check for that null before touching the list.
 */
package com.bribevex.idc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bribevex.idc.R;
import com.belvonix.dev.module_view.RefreshLoadRecyclerView;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.update_tv, "field 'update_tv'");
    target.update_tv = finder.castView(view, R.id.update_tv, "field 'update_tv'");
    // The recyclerview id is stored in the field mRecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.update_tv = null;
    target.mRecyclerView = null;
  }
}
