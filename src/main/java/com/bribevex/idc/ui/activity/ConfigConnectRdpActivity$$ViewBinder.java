/*
 * Wires ConfigConnectRdpActivity's annotated fields to the views in its inflated layout and sends
 * their taps to its single onClick method. bind looks up each id through the Finder and casts the
 * view into the matching field. For six of the eight views it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick, while titleContentTv and now_connect
 * are bound as fields only. unbind clears every field so the activity stops holding the views.
 * bind has to run before any of the activity's code touches these fields.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class ConfigConnectRdpActivity$$ViewBinder<T extends com.bribevex.idc.ui.activity.ConfigConnectRdpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for each view that needs both a field and a listener, so the same instance
    // gets the cast and the click handler.
    View view;
    // findRequiredView fails with an error naming the quoted description if the layout lacks this
    // id, so the layout and the fields must stay in step.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, then hands the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContentTv = finder.castView(finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.helpTv, "field 'helpTv' and method 'onClick'");
    target.helpTv = finder.castView(view, R.id.helpTv, "field 'helpTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.animationIv, "field 'animationIv' and method 'onClick'");
    target.animationIv = finder.castView(view, R.id.animationIv, "field 'animationIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_edit, "field 'delete_edit' and method 'onClick'");
    target.delete_edit = finder.castView(view, R.id.delete_edit, "field 'delete_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.now_connect = finder.castView(finder.findRequiredView(source, R.id.now_connect, "field 'now_connect'"), R.id.now_connect, "field 'now_connect'");
    // The EditText is also routed to onClick, but that method has no case for its id, so a tap on
    // it does nothing there.
    view = finder.findRequiredView(source, R.id.register_lock_nameEt, "field 'registerLockNameEt' and method 'onClick'");
    target.registerLockNameEt = finder.castView(view, R.id.register_lock_nameEt, "field 'registerLockNameEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same set of fields that bind filled; any field added to bind must also be listed
    // here.
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.helpTv = null;
    target.animationIv = null;
    target.delete_edit = null;
    target.now_connect = null;
    target.registerLockNameEt = null;
  }
}
