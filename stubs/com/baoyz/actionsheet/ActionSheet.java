// Stand-in for the baoyz ActionSheet library: a bottom dialog listing the given buttons that tells its listener which one was tapped.
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/** The other buttons are numbered from 0 in the order given; the cancel button comes last. */
public class ActionSheet extends DialogFragment implements View.OnClickListener {

    private static final String ARG_CANCEL = "cancel";
    private static final String ARG_OTHERS = "others";
    private static final String ARG_OUTSIDE = "outside";
    private static final int CANCEL_INDEX = -1;

    private ActionSheetListener listener;
    private boolean cancelled = true;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    /**
     * The context is ignored in this stub, unlike the library's builder, which keeps it and uses
     * it to instantiate the sheet.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean(ARG_OUTSIDE));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        String[] others = getArguments().getStringArray(ARG_OTHERS);
        for (int i = 0; others != null && i < others.length; i++) {
            panel.addView(button(others[i], i));
        }
        String cancel = getArguments().getString(ARG_CANCEL);
        if (cancel != null) {
            panel.addView(button(cancel, CANCEL_INDEX));
        }
        return panel;
    }

    private Button button(String title, int index) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setTag(index);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        cancelled = index == CANCEL_INDEX;
        if (!cancelled && listener != null) {
            listener.onOtherButtonClick(this, index);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, cancelled);
            listener = null;
        }
    }

    public static class Builder {

        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private ActionSheetListener listener;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            args.putString(ARG_CANCEL, title);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            args.putStringArray(ARG_OTHERS, titles);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean(ARG_OUTSIDE, cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            sheet.listener = listener;
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }
}
