/*
 * Binds the title views and the update_tv text view to LockUpdateUI, and sends debounced taps on
 * titleBackTv to its OnClick. Each view is required, so a missing id fails at bind time with the
 * field named in the message. unbind nulls the three fields so the activity keeps no views after
 * onDestroy.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class LockUpdateUI$$ViewBinder<T extends LockUpdateUI> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
        target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.titleContentTv = finder.castView((View) finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
        // update_tv is for display only; no listener is attached.
        target.update_tv = finder.castView((View) finder.findRequiredView(source, R.id.update_tv, "field 'update_tv'"), R.id.update_tv, "field 'update_tv'");
    }

    @Override
    public void unbind(T target) {
        target.titleBackTv = null;
        target.titleContentTv = null;
        target.update_tv = null;
    }
}
