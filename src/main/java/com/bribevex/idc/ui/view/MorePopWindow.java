/*
 * A drop-down menu window half the screen wide, built from the more_popupwindow layout, whose
 * three text items report taps to a MoreItemListener as the codes 1, 2 and 3. showPopupWindow
 * toggles it: it opens under the given anchor view if hidden and closes it if already showing.
 */
package com.bribevex.idc.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.interfc.MoreItemListener;

public class MorePopWindow extends PopupWindow implements View.OnClickListener {
    private TextView setTv, pwdTv, fpTv;
    private View conentView;
    private MoreItemListener listener;

    public MorePopWindow(final Activity context, MoreItemListener listener) {

        conentView = LinearLayout.inflate(context, R.layout.more_popupwindow, null);

        setTv = (TextView) conentView.findViewById(R.id.setTv);
        fpTv = (TextView) conentView.findViewById(R.id.fpTv);
        pwdTv = (TextView) conentView.findViewById(R.id.pwdTv);
        setTv.setOnClickListener(this);
        fpTv.setOnClickListener(this);
        pwdTv.setOnClickListener(this);

        this.listener = listener;

        // 获取屏幕的高度 宽度
        context.getWindowManager().getDefaultDisplay().getHeight();
        // Only the display width is used: the window takes half of it, so a 1080 px wide screen
        // gives a 540 px window.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        this.setContentView(conentView);
        this.setWidth(w/2);
        //设置高的时候，有内容才受用
        this.setHeight(LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focus and outside touches enabled, a tap outside the window or the back key closes
        // it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();

        // Color 0 is fully transparent, so only the inflated layout's own look shows.
        this.setBackgroundDrawable(new ColorDrawable(0));

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Calling this again while open closes the window, so one anchor button can open and close
        // the menu.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 3, 18);

        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The codes do not follow field order: setTv sends 1, pwdTv sends 2 and fpTv sends 3.
        switch (v.getId()) {
            case R.id.setTv:
                listener.clickItem(1);
                break;
            case R.id.pwdTv:
                listener.clickItem(2);
                break;
            case R.id.fpTv:
                listener.clickItem(3);
                break;
        }
    }
}
