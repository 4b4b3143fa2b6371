/*
 * Second step of a password reset: the user types a new password twice, and once both entries pass
 * Utils.checkPwd and match, the activity calls the server's reset endpoint. The account identifier
 * and code come as Intent extras from the previous screen, and StringUtils.isEmail on the
 * identifier chooses the SMS or the mail reset call. On success it posts a FindPassBean on
 * EventBus, then after one second stores the password with SPUtils, opens LoginActivity and
 * finishes. A failure shows the server message or the exception text in a toast.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.utils.StringUtils;
import com.bribevex.idc.R;
import com.bribevex.idc.eventbean.FindPassBean;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.activity.LoginActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class FindPassTwoUI extends BaseActivity {
    // new password and its confirmation
    @Bind(R.id.inputPhoneNumberEt)
    EditText count;
    @Bind(R.id.inputYzmEt)
    EditText login_pass;
    @Bind(R.id.forgetPwdBt)
    TextView to_next;
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    /**
     * These start empty, but onCreate overwrites them with getStringExtra, which yields null for
     * any extra the launching Intent did not carry.
     */
    String phoneNumber = "";
    String yzm = "";
    String nationCode = "";
    String nationName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set and the fields bound before super.onCreate, so the views are
        // already in place when the base class's onCreate runs.
        setContentView(R.layout.ui_find_pass_two);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.set_password_toast));
        // ADJUST_RESIZE shrinks the window while the keyboard is open so the inputs and button
        // stay reachable, and STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // phoneNumber may hold a phone number or an email address; resetPwd picks the endpoint
        // from its form.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        yzm = getIntent().getStringExtra("yzm");
        nationCode = getIntent().getStringExtra("nationCode");
        nationName = getIntent().getStringExtra("nationName");
    }

    @OnClick({R.id.titleBackTv, R.id.forgetPwdBt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.forgetPwdBt:
                String pass = count.getText().toString().trim();
                String pass2 = login_pass.getText().toString().trim();
                // Both entries must pass checkPwd and be equal, and the check stops at the first
                // entry that fails. If the entries differ, the not-same toast shows, for example
                // for "abc123" and "abc124". If they match but checkPwd rejects them, this method
                // shows nothing.
                if (Utils.checkPwd(pass, FindPassTwoUI.this) && Utils.checkPwd(pass2, FindPassTwoUI.this)
                        && pass.equals(pass2)) {
                    resetPwd(pass);
                } else if (!pass.equals(pass2)) {
                    ToastL.show(FindPassTwoUI.this, getString(R.string.set_new_pass_notsame));
                }
                break;
        }
    }

    void resetPwd(final String pass) {
        // dialog is inherited from BaseActivity; both the success and the exception callbacks
        // dismiss it.
        Utils.NetWork(FindPassTwoUI.this);
        dialog.show();
        // Any value isEmail rejects, a plain phone number included, goes to the SMS endpoint. Both
        // branches send the same arguments and handle the reply the same way.
        if (!StringUtils.isEmail(phoneNumber)) {
            HttpManager.getInstance(FindPassTwoUI.this).resetPasswordSms(phoneNumber, yzm, pass, "winners"
                    , new HttpDataCallBack<BaseBean>() {
                        @Override
                        public void httpDateCallback(BaseBean b) {
                            dialog.dismiss();
                            // Only ErrorCode.Error_200 counts as success; any other code shows the
                            // server's own message.
                            if (b.getResponse().getCode() == ErrorCode.Error_200) {
                                Utils.showToast(FindPassTwoUI.this, getString(R.string.modify_success));
                                EventBus.getDefault().post(new FindPassBean(SpName.login, phoneNumber, pass));
                                // After unbind, count is null, so a reply that arrives after
                                // onDestroy skips the navigation. The view's postDelayed waits one
                                // second, which leaves the success toast visible first.
                                if (count != null) count.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(FindPassTwoUI.this, LoginActivity.class);
                                        // The new password is saved under SpName.LoginPass just
                                        // before LoginActivity starts.
                                        SPUtils.put(FindPassTwoUI.this, SpName.LoginPass, pass);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 1000);
                            } else {
                                ToastL.show(FindPassTwoUI.this, b.getResponse().getMessage());
                            }
                        }

                        @Override
                        public void httpException(ExceptionHandle.ResponeThrowable e) {
                            dialog.dismiss();
                            ToastL.show(FindPassTwoUI.this, e.message);
                        }

                        @Override
                        public void complet() {

                        }
                    });
            return;
        } else {
            HttpManager.getInstance(FindPassTwoUI.this).resetPasswordMail(phoneNumber, yzm, pass, "winners"
                    , new HttpDataCallBack<BaseBean>() {
                        @Override
                        public void httpDateCallback(BaseBean b) {
                            dialog.dismiss();
                            if (b.getResponse().getCode() == ErrorCode.Error_200) {
                                Utils.showToast(FindPassTwoUI.this, getString(R.string.modify_success));
                                EventBus.getDefault().post(new FindPassBean(SpName.login, phoneNumber, pass));
                                if (count != null) count.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(FindPassTwoUI.this, LoginActivity.class);
                                        SPUtils.put(FindPassTwoUI.this, SpName.LoginPass, pass);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 1000);
                            } else {
                                ToastL.show(FindPassTwoUI.this, b.getResponse().getMessage());
                            }
                        }

                        @Override
                        public void httpException(ExceptionHandle.ResponeThrowable e) {
                            dialog.dismiss();
                            ToastL.show(FindPassTwoUI.this, e.message);
                        }

                        @Override
                        public void complet() {

                        }
                    });
            return;
        }

    }


    /**
     * unbind nulls the bound fields, and the null check on count in resetPwd depends on that.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
