/*
 * Connects MineNickNameUI's view fields to the inflated layout and detaches them again. bind looks
 * up each required view by id in source and casts it into the matching field of target. For the
 * back button, avatar row, name row and ringtone row it also installs a debounced click listener
 * that forwards to target.onClick. unbind nulls the same ten fields, so it is meant for the target
 * that bind filled.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineNickNameUI$$ViewBinder<T extends MineNickNameUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from this description string when the id is
    // absent from the layout, so a renamed or removed view shows up at bind time rather than as a
    // null field later.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // The listener captures target, so clicks reach the same activity for as long as the view
    // lives; the debouncing wrapper suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view = finder.findRequiredView(source, R.id.head_pic, "field 'head_pic' and method 'onClick'");
    target.head_pic = finder.castView(view, R.id.head_pic, "field 'head_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.call_phonet, "field 'call_phonet'");
    target.call_phonet = finder.castView(view, R.id.call_phonet, "field 'call_phonet'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.lingsheng, "field 'lingsheng'");
    target.lingsheng = finder.castView(view, R.id.lingsheng, "field 'lingsheng'");
    view = finder.findRequiredView(source, R.id.change_name, "field 'change_name' and method 'onClick'");
    target.change_name = finder.castView(view, R.id.change_name, "field 'change_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.choose, "field 'choose' and method 'onClick'");
    target.choose = finder.castView(view, R.id.choose, "field 'choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layout id user_image is bound to the field named CircleImageView, so the id and the
    // field name differ here.
    view = finder.findRequiredView(source, R.id.user_image, "field 'CircleImageView'");
    target.CircleImageView = finder.castView(view, R.id.user_image, "field 'CircleImageView'");
  }

  /**
   * Only the field references are cleared; the click listeners installed in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.head_pic = null;
    target.call_phonet = null;
    target.phone = null;
    target.lingsheng = null;
    target.change_name = null;
    target.choose = null;
    target.CircleImageView = null;
  }
}
