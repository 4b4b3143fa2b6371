/*
 * Screen that re-checks the login password before letting the user set a new one. onCreate shows
 * the current user's login name and loads the stored password once. Each tap on next compares the
 * typed text against that copy. The activity is registered with EventBus from onCreate to
 * onDestroy, so a SafeSetting message closes it.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SafeSettingForgetPassUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.count)
    EditText count;
    @Bind(R.id.login_pass)
    EditText login_pass;
    @Bind(R.id.to_next)
    TextView to_next;
    private String Password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_forget_pass);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.password_fotget));

        // Read once here, so a password changed while this screen is open is not seen; a fixed
        // default is used when none is stored.
        Password = (String) SPUtils.get(this, SpName.LoginPass, "111111");
        count.setText(JwlApplication.getCurrentUser().getLogin());
        // Not focusable, so the login name is shown but cannot be edited.
        count.setFocusable(false);
    }

    @OnClick({R.id.titleBackTv, R.id.to_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.to_next:
                LogHelper.print("SafeSettingForgetPassUI", "Password check");
                // The input is trimmed before both checks. Example: "   " counts as empty and
                // shows the prompt, while " abc " is compared as "abc".
                if (login_pass.getText().toString().trim().isEmpty()) {
                    ToastL.show(this, getString(R.string.login_pass));
                } else if (login_pass.getText().toString().trim().equals(Password)) {
                    Intent intent = new Intent(this, SetNewPassUI.class);
                    startActivity(intent);
                } else {
                    ToastL.show(this, getString(R.string.password_toast));
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventMesage eventMesage) {
        LogHelper.print("SafeSettingForgetPassUI------", "收到广播------" + eventMesage.getMsg());
        // Finishes only when the message is the same object as SpName.SafeSetting.
        if (eventMesage.getMsg() == SpName.SafeSetting) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
