/*
 * Each call first centers the default ToastUtils maker with zero offsets, then shows content as a
 * long toast.
 */
package com.bribevex.idc.ui.view;

import android.content.Context;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;

public class ToastL {

    public static void show(Context context, String content) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        ToastUtils.showLong(content);
    }
}
