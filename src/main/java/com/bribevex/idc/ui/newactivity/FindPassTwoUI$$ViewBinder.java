/*
 * Connects the views of the second password-reset screen to the activity's fields and sends taps
 * on the back title view and on forgetPwdBt to the activity's OnClick. bind looks up each id in
 * the source, casts the view to the field's type and stores it. unbind clears the same five fields
 * so the activity holds no view references after teardown.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class FindPassTwoUI$$ViewBinder<T extends FindPassTwoUI> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted string
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'OnClick'");
        target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.titleContentTv = finder.castView((View) finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'"), R.id.titleContentTv, "field 'titleContentTv'");
        // The field names do not follow the ids: count is bound to inputPhoneNumberEt and
        // login_pass to inputYzmEt.
        target.count = finder.castView((View) finder.findRequiredView(source, R.id.inputPhoneNumberEt, "field 'count'"), R.id.inputPhoneNumberEt, "field 'count'");
        target.login_pass = finder.castView((View) finder.findRequiredView(source, R.id.inputYzmEt, "field 'login_pass'"), R.id.inputYzmEt, "field 'login_pass'");
        view = finder.findRequiredView(source, R.id.forgetPwdBt, "field 'to_next' and method 'OnClick'");
        target.to_next = finder.castView(view, R.id.forgetPwdBt, "field 'to_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBackTv = null;
        target.titleContentTv = null;
        target.count = null;
        target.login_pass = null;
        target.to_next = null;
    }
}
