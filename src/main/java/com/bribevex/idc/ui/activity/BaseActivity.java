package com.bribevex.idc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.bribevex.idc.app.AppManager;
import com.bribevex.idc.util.DialogHelper;

/**
 * Parent of every screen. It sets no layout: many screens call setContentView and ButterKnife.bind
 * before super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {
    /** The wait dialog, built but not shown. */
    protected Dialog dialog;
    /** "user_config", where the services keep the current call (deviceId, incallId, serverIp...). */
    protected SharedPreferences prefer;
    protected LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        prefer = getSharedPreferences("user_config", Context.MODE_MULTI_PROCESS);
        inflater = LayoutInflater.from(this);
        dialog = DialogHelper.showWaitDialog(this);
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
