/*
 * A compound title bar that inflates view_titlebar into itself and keeps its three text views: a
 * left back control, a center title, and a right "more" control. Callers fill it through setText
 * or setClickListener, then switch visibility with showAllVisible or showLeftVisible.
 */
package com.bribevex.idc.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevex.idc.R;

public class TitleBar extends LinearLayout {
    private TextView backTv, contentTv, moreTv;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach initView, so the three view references exist before any setter
        // is called.
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_titlebar, this, true);
        backTv = findViewById(R.id.titleBackTv);
        contentTv = findViewById(R.id.titleContentTv);
        moreTv = findViewById(R.id.titleMoreTv);
    }
    public void setText(int backId, String content, String more, OnClickListener listener) {
        // A backId of -1 leaves the back view's background and listener unchanged.
        if (backId != -1) {
            backTv.setBackgroundResource(backId);
            backTv.setOnClickListener(listener);
        }
        contentTv.setText(content);
        moreTv.setText(more);
        // An empty or null more hides the right view without a listener; showAllVisible later
        // shows it again, unclickable.
        if (TextUtils.isEmpty(more)) {
            moreTv.setVisibility(GONE);
        } else moreTv.setOnClickListener(listener);
    }
    public void showAllVisible() {
        backTv.setVisibility(VISIBLE);
        contentTv.setVisibility(VISIBLE);
        moreTv.setVisibility(VISIBLE);
    }
    public void showLeftImageVisible(int resId) {
        backTv.setBackgroundResource(resId);
    }
    public void showLeftVisible() {
        backTv.setVisibility(VISIBLE);
        contentTv.setVisibility(VISIBLE);
        moreTv.setVisibility(GONE);
    }
    public void setClickListener(OnClickListener listener) {
        backTv.setOnClickListener(listener);
        moreTv.setOnClickListener(listener);
    }

}
