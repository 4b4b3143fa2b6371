/*
 * Opens either the main screen or the login screen when a web page calls in through JavaScript. A
 * value of "true" picks the main screen, and any other string picks the login screen; the launch
 * uses the application context held in JwlApplication.CONTEXT.
 */
package com.bribevex.idc.JavaScript;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.activity.LoginActivity;
import com.bribevex.idc.ui.newactivity.MainUI;

public class JsInterface {
    @JavascriptInterface
    public void startActivity(String str) {
        Intent intent;
        Context context;
        // A null argument throws a NullPointerException here, so no screen is opened.
        if (str.equals("true")) {
            intent = new Intent(JwlApplication.CONTEXT, MainUI.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when starting an
            // activity from a non-activity context.
            intent.addFlags(268435456);
            context = JwlApplication.CONTEXT;
        } else {
            intent = new Intent(JwlApplication.CONTEXT, LoginActivity.class);
            intent.addFlags(268435456);
            context = JwlApplication.CONTEXT;
        }
        context.startActivity(intent);
    }
}
