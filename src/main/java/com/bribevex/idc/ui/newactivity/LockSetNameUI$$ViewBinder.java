/*
 * Binds the title bar, the name text box and the delete layout of the set-name screen to
 * LockSetNameUI. titleBackTv, titleMoreTv and delete each get a debouncing click listener that
 * forwards to the same onClick, which tells them apart by view id. Every id is required, and
 * unbind clears all five fields.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class LockSetNameUI$$ViewBinder<T extends LockSetNameUI> implements ButterKnife.ViewBinder<T> {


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
        // view is reused for each clickable lookup; each listener is attached to the view just
        // found, before the variable is reassigned.
        view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
        target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // set_name is cast to EditText, and delete, a LinearLayout, serves as a tap target.
        target.set_name = finder.castView((View) finder.findRequiredView(source, R.id.set_name, "field 'set_name'"), R.id.set_name, "field 'set_name'");
        view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBackTv = null;
        target.titleContentTv = null;
        target.titleMoreTv = null;
        target.set_name = null;
        target.delete = null;
    }
}
