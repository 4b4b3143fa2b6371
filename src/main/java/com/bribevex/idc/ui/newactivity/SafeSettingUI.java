/*
 * Security settings menu that opens the login-password and lock-password screens and switches a
 * notification on or off. The notification state lives as the int notifystatus in the user_config
 * preferences. onCreate reads it into the ntfIo checkbox, and each tap writes it back and sends a
 * show or close broadcast.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;

public class SafeSettingUI extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.update_pass_linear)
    LinearLayout update_pass_linear;
    @Bind(R.id.linear_yazheng)
    LinearLayout linear_yazheng;
    @Bind(R.id.ntfIo)
    CheckBox ntfIo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_safesetting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(R.string.safe_setting);

        // notifystatus 0, or no value, leaves the box unchecked; any other stored number checks
        // it.
        prefer = getSharedPreferences("user_config", MODE_MULTI_PROCESS);
        if (prefer.getInt("notifystatus", 0) == 0) {
            ntfIo.setChecked(false);
        } else {
            ntfIo.setChecked(true);
        }
    }

    @OnClick({R.id.titleBackTv, R.id.update_pass_linear, R.id.linear_yazheng, R.id.ntfIo})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.update_pass_linear:   /* 修改账户密码 */

                intent = new Intent(this, UpdateLoginPassUI.class);
                startActivity(intent);
                break;
            case R.id.linear_yazheng:   /* 开机锁密码 */
                intent = new Intent(this, OpenLockPassUI.class);
                startActivity(intent);

                break;
            case R.id.ntfIo:
                // The CheckBox has already toggled when this runs, so isChecked() is the new
                // state. commit writes synchronously, so the new value is stored before any
                // receiver of the broadcast reads it.
                if (ntfIo.isChecked()) {
                    prefer.edit().putInt("notifystatus", 1).commit();
                    Intent notifyIntent = new Intent("show.notification");
                    sendBroadcast(notifyIntent);
                } else {
                    prefer.edit().putInt("notifystatus", 0).commit();
                    Intent notifyIntent = new Intent("close.notification");
                    sendBroadcast(notifyIntent);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
