/*
 * Changes the user's login password. onCreate loads the saved login password from shared
 * preferences. Tapping commit checks the three trimmed inputs against it and against each other,
 * and only when every check passes does updatePass send the old and new passwords for the current
 * user. On a success code the new password replaces the saved one, so the next check on this
 * screen compares against it.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

public class UpdateLoginPassUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.current_pass)
    EditText current_pass;
    @Bind(R.id.new_pass)
    EditText new_pass;
    @Bind(R.id.sure_pass)
    EditText sure_pass;
    @Bind(R.id.commit_pass)
    LinearLayout commit_pass;

    String oldpass = "";
    String newpass = "";
    String surepass = "";
    /**
     * Holds the saved login password read in onCreate, or a fixed default when nothing is stored
     * under SpName.LoginPass. The old-password check and the request both use it.
     */
    String PASS = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_updatepass);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(R.string.update_loginpass);
        PASS = SPUtils.get(UpdateLoginPassUI.this, SpName.LoginPass, "123456").toString();
    }


    @OnClick({R.id.titleBackTv, R.id.commit_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.commit_pass:
                oldpass = current_pass.getText().toString().trim();
                newpass = new_pass.getText().toString().trim();
                surepass = sure_pass.getText().toString().trim();

                // Checks run in order and stop at the first failure: old password empty, old not
                // equal to the saved one, new empty, new shorter than 6, confirmation empty, then
                // confirmation different. For example, a correct old password with a
                // five-character new one stops at the length toast; six characters pass that
                // check.
                if (TextUtils.isEmpty(oldpass)) {
                    ToastL.show(UpdateLoginPassUI.this, getString(R.string.input_pass_now));
                } else if (!PASS.equals(oldpass)) {
                    ToastL.show(UpdateLoginPassUI.this, getString(R.string.toast_u1));
                } else if (TextUtils.isEmpty(newpass)) {
                    ToastL.show(UpdateLoginPassUI.this, getString(R.string.input_new_password));
                } else if (newpass.length() < 6) {
                    ToastL.show(UpdateLoginPassUI.this, getString(R.string.toast_u2));
                } else if (TextUtils.isEmpty(surepass)) {
                    ToastL.show(UpdateLoginPassUI.this, getString(R.string.set_new_pass_toast));
                } else if (!newpass.equals(surepass)) {
                    ToastL.show(UpdateLoginPassUI.this, getString(R.string.toast_u3));
                } else {
                    updatePass();
                }
                break;
        }
    }

    void updatePass() {
        Utils.NetWork(UpdateLoginPassUI.this);
        // PASS is sent rather than oldpass, but the two are equal here because the old-password
        // check has already passed.
        HttpManager.getInstance(UpdateLoginPassUI.this).changePassword(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), PASS, newpass, new HttpDataCallBack<BaseBean>() {
            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void httpDateCallback(BaseBean t) {
                if (t.getResponse().getCode() == ErrorCode.Error_200) {
                    ToastL.show(UpdateLoginPassUI.this, t.getResponse().getMessage());
                    // Storing the new password under the same key means a later visit loads it
                    // into PASS and checks the old password against it.
                    SPUtils.put(UpdateLoginPassUI.this, SpName.LoginPass, newpass);
                    finish();
                } else if (t.getResponse().getCode() == ErrorCode.Error_301) {
                    // Code 301 sends the user to login with the server message and closes this
                    // screen; other codes only toast the message and leave the form filled.
                    NetWorkUtil.StartLogin(UpdateLoginPassUI.this, t.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(UpdateLoginPassUI.this, t.getResponse().getMessage());
                }
            }
        });
    }
}
