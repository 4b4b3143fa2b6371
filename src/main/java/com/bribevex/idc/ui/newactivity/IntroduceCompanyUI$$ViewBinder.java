/*
 * Binds the three title-bar views of the company introduction screen to IntroduceCompanyUI and
 * sends taps on titleBackTv, through a debouncing listener, to its onClick. Each id is required,
 * so a missing view fails binding with the quoted field name. unbind nulls the three fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class IntroduceCompanyUI$$ViewBinder<T extends IntroduceCompanyUI> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
        target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleContentTv = finder.castView((View) finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
        // titleMoreTv is bound as a field only and gets no click listener.
        target.titleMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv'"), R.id.titleMoreTv, "field 'titleMoreTv'");
    }

    @Override
    public void unbind(T target) {
        target.titleBackTv = null;
        target.titleContentTv = null;
        target.titleMoreTv = null;
    }
}
