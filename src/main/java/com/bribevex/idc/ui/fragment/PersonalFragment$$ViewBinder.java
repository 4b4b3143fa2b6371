/*
 * Connects PersonalFragment's annotated fields to the views of its inflated layout and sends taps
 * on seven of them to the fragment's single onClick method. bind looks up each view by id in
 * source, casts it to the field's type and stores it on target. For clickable rows it then
 * attaches a listener that passes the tapped view on, so onClick can branch on its id. unbind
 * clears every field that bind set, so the fragment stops referring to views once they are
 * discarded. bind has to run before the fragment reads any of these fields.
 */
package com.bribevex.idc.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from the layout. A
   * layout edit that drops one of these ids therefore breaks binding when the view is inflated,
   * rather than leaving a null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.safe_setting, "field 'safe_setting' and method 'onClick'");
    target.safe_setting = finder.castView(view, R.id.safe_setting, "field 'safe_setting'");
    // ButterKnife's debouncing listener drops rapid repeated clicks, and onClick adds its own
    // ClickControl check on top of that. Every listener in this method forwards to the same
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_center, "field 'help_center' and method 'onClick'");
    target.help_center = finder.castView(view, R.id.help_center, "field 'help_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named about_us but is bound to the perabout_us id, which is the id that onClick
    // switches on.
    view = finder.findRequiredView(source, R.id.perabout_us, "field 'about_us' and method 'onClick'");
    target.about_us = finder.castView(view, R.id.perabout_us, "field 'about_us'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_update, "field 'app_update' and method 'onClick'");
    target.app_update = finder.castView(view, R.id.app_update, "field 'app_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_out, "field 'login_out' and method 'onClick'");
    target.login_out = finder.castView(view, R.id.login_out, "field 'login_out'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_message, "field 'my_message' and method 'onClick'");
    target.my_message = finder.castView(view, R.id.my_message, "field 'my_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version, nickname, account and avatar views only display data and get no listener.
    view = finder.findRequiredView(source, R.id.version_code, "field 'version_code'");
    target.version_code = finder.castView(view, R.id.version_code, "field 'version_code'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
    target.nick_name = finder.castView(view, R.id.nick_name, "field 'nick_name'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.set_mine_ziliao, "field 'set_mine_ziliao' and method 'onClick'");
    target.set_mine_ziliao = finder.castView(view, R.id.set_mine_ziliao, "field 'set_mine_ziliao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_image, "field 'user_image'");
    target.user_image = finder.castView(view, R.id.user_image, "field 'user_image'");
  }

  /**
   * Sets to null exactly the twelve fields assigned in bind, so a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.titleContentTv = null;
    target.safe_setting = null;
    target.help_center = null;
    target.about_us = null;
    target.app_update = null;
    target.login_out = null;
    target.my_message = null;
    target.version_code = null;
    target.nick_name = null;
    target.count = null;
    target.set_mine_ziliao = null;
    target.user_image = null;
  }
}
