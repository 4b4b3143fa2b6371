package com.bribevex.idc.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bribevex.idc.app.AppManager;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.activity.LoginActivity;

/**
 * Network state, and the way back to the login screen when the server refuses the token (301) or
 * a push says the account logged in elsewhere.
 */
public class NetWorkUtil {
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows msg, drops the auto-login, closes every screen and opens the login screen. */
    public static void StartLogin(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            JwlApplication.updateLoginUser();
            AppManager.getAppManager().finishAllActivity();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        });
    }

    /** The same, from a push receiver (any thread, application context). */
    public static void StartLoginPush(Context context, String msg) {
        StartLogin(context.getApplicationContext(), msg);
    }
}
