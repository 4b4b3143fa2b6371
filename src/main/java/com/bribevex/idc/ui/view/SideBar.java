/*
 * Letter index of the contact list built on CharIndexView. It forwards each newly touched letter
 * as a String to the optional letter listener and mirrors the selection into an optional TextView.
 */
package com.bribevex.idc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bribevex.idc.util.CharIndexView;

/**
 * The letter index beside the phone-contact list: reports the touched letter and shows it large
 * in the given TextView while the finger is down.
 */
public class SideBar extends CharIndexView {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private TextView textView;
    private OnTouchingLetterChangedListener letterListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCharIndexChangedListener(new OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                // Letters touched before a listener is set are not reported.
                if (letterListener != null) {
                    letterListener.onTouchingLetterChanged(String.valueOf(c));
                }
            }

            @Override
            public void onCharIndexSelected(String value) {
                if (textView == null) {
                    return;
                }
                // The null sent on finger release hides the view, and a letter shows it.
                textView.setVisibility(value == null ? View.GONE : View.VISIBLE);
                textView.setText(value);
            }
        });
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.letterListener = listener;
    }
}
