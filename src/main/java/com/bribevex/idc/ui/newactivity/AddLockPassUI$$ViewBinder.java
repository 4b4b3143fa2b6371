/*
 * Looks up every view AddLockPassUI binds by resource id and assigns it to the matching field,
 * casting to the field type where it is not a plain View. The title back and title "more" views
 * get a DebouncingOnClickListener that forwards to target.onClick, so one handler switches on the
 * view id for both. Any required id missing from the layout makes findRequiredView fail with the
 * quoted field name, and unbind clears each field again.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;

public class AddLockPassUI$$ViewBinder<T extends AddLockPassUI> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
		target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");

		// titleMoreTv serves as the submit button, which the activity labels "complete".
		view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
		target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.tempPwdEt, "field 'tempPwdEt'");
		target.tempPwdEt = finder.castView(view, R.id.tempPwdEt, "field 'tempPwdEt'");

		// The resource id sure_pass feeds the field named Sure, so the field name and the id
		// differ here.
		view = finder.findRequiredView(source, R.id.sure_pass, "field 'Sure'");
		target.Sure = finder.castView(view, R.id.sure_pass, "field 'Sure'");

		view = finder.findRequiredView(source, R.id.tempNameEt, "field 'tempNameEt'");
		target.tempNameEt = finder.castView(view, R.id.tempNameEt, "field 'tempNameEt'");

		view = finder.findRequiredView(source, R.id.startTimeLt, "field 'startTimeLt'");
		target.startTimeLt = finder.castView(view, R.id.startTimeLt, "field 'startTimeLt'");

		view = finder.findRequiredView(source, R.id.endTimeLt, "field 'endTimeLt'");
		target.endTimeLt = finder.castView(view, R.id.endTimeLt, "field 'endTimeLt'");

		// These three divider views are stored as plain Views with no cast, since the activity
		// only hides them.
		view = finder.findRequiredView(source, R.id.view, "field 'view'");
		target.view = view;

		view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
		target.view1 = view;

		view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
		target.view2 = view;

		// The back button shares the same onClick handler as titleMoreTv.
		view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
		target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Each field is nulled, which the activity's delayed runnables check for before touching
	 * tempNameEt.
	 */
	@Override public void unbind(T target) {
		target.titleContentTv = null;
		target.titleMoreTv = null;
		target.tempPwdEt = null;
		target.Sure = null;
		target.tempNameEt = null;
		target.startTimeLt = null;
		target.endTimeLt = null;
		target.view = null;
		target.view1 = null;
		target.view2 = null;
		target.titleBackTv = null;
	}
}
