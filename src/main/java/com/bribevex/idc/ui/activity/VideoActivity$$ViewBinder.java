/*
 * Wires VideoActivity's views and click handling through ButterKnife. bind looks up each required
 * view in the source by its id, casts it into the matching field of the activity, and gives eight
 * of them a DebouncingOnClickListener that forwards every click to target.onClick, where a switch
 * on the view id picks the action. unbind clears the same ten fields so the activity no longer
 * holds references to its views. bind must run before the activity touches any of these fields.
 */
package com.bribevex.idc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.android.jwlandroidlib.view.JwlVideoView;
import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.GifView;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, because the raw view is needed both for the cast and
    // for attaching the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.vv, "field 'vv'");
    target.vv = finder.castView(view, R.id.vv, "field 'vv'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.audioTb, "field 'audioTb' and method 'onClick'");
    target.audioTb = finder.castView(view, R.id.audioTb, "field 'audioTb'");
    // Debouncing drops a second click that arrives right after the first, so a quick double tap
    // does not send the same command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_image1, "field 'voice_image1' and method 'onClick'");
    target.voice_image1 = finder.castView(view, R.id.voice_image1, "field 'voice_image1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuanjieLv, "field 'zhuanjieLv' and method 'onClick'");
    target.zhuanjieLv = finder.castView(view, R.id.zhuanjieLv, "field 'zhuanjieLv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_bt, "field 'open_bt' and method 'onClick'");
    target.open_bt = finder.castView(view, R.id.open_bt, "field 'open_bt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_lock, "field 'open_lock' and method 'onClick'");
    target.open_lock = finder.castView(view, R.id.open_lock, "field 'open_lock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view id hongwai is stored in the field hongwaiimage; the description string names the
    // field so a lookup failure points at the right member.
    view = finder.findRequiredView(source, R.id.hongwai, "field 'hongwaiimage' and method 'onClick'");
    target.hongwaiimage = finder.castView(view, R.id.hongwai, "field 'hongwaiimage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice, "field 'voice' and method 'onClick'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field assigned in bind. The click listeners stay on the views and are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    target.vv = null;
    target.seekbar = null;
    target.audioTb = null;
    target.voice_image1 = null;
    target.setting = null;
    target.zhuanjieLv = null;
    target.open_bt = null;
    target.open_lock = null;
    target.hongwaiimage = null;
    target.voice = null;
  }
}
