/*
 * Wires the AboutUsUI views into its fields and their clicks into its onClick. bind looks up each
 * view by id in source through the Finder, casts it to the field's type and stores it in target.
 * The back button, company-intro row, phone text and link text also get a debounced listener that
 * forwards to target.onClick. unbind nulls the same five fields, so the activity must not touch
 * them afterwards.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class AboutUsUI$$ViewBinder<T extends AboutUsUI> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is missing from the layout, findRequiredView fails with the given description
        // instead of returning null.
        view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
        target.titleBackTv = (TextView) finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title text gets no listener and is only looked up and cast.
        target.titleContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
        view = finder.findRequiredView(source, R.id.update_pass_linear, "field 'update_pass_linear' and method 'onClick'");
        target.update_pass_linear = (LinearLayout) finder.castView(view, R.id.update_pass_linear, "field 'update_pass_linear'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.call_phonet, "field 'call_phonet' and method 'onClick'");
        target.call_phonet = (TextView) finder.castView(view, R.id.call_phonet, "field 'call_phonet'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_link, "field 'tv_link' and method 'onClick'");
        target.tv_link = (TextView) finder.castView(view, R.id.tv_link, "field 'tv_link'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleBackTv = null;
        target.titleContentTv = null;
        target.update_pass_linear = null;
        target.call_phonet = null;
        target.tv_link = null;
    }
}
