/*
 * Form for adding a password to a lock, reusing the temp-user layout with the time rows and
 * dividers hidden. The password type comes from the intent, and the device and incall ids come
 * from the inherited prefer preferences. Submitting validates the fields, then sends
 * "AddPasswordTag:type/pass/name" through HttpManager.setting. On code 200 it shows a toast, posts
 * an SpName.devicepass EventBus message and finishes after 500 ms. Code 301 sends the user to
 * login, and other codes show the server message and keep the form open.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加锁密码的
 */

public class AddLockPassUI extends BaseActivity {
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.tempPwdEt)
    EditText tempPwdEt;
    /**
     * This field holds the confirmation entry that must equal the password.
     */
    @Bind(R.id.sure_pass)
    EditText Sure;
    @Bind(R.id.tempNameEt)
    EditText tempNameEt;
    @Bind(R.id.startTimeLt)
    RelativeLayout startTimeLt;
    @Bind(R.id.endTimeLt)
    RelativeLayout endTimeLt;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    /**
     * These fields start empty and are filled in onCreate before any request is sent.
     */
    private String deviceId="";
    private String passType="";
    private String incallId ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_temp_user);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.add_pwd));
        titleMoreTv.setText(getString(R.string.complete));
        titleMoreTv.setVisibility(View.VISIBLE);
        startTimeLt.setVisibility(View.GONE);
        endTimeLt.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        passType = getIntent().getStringExtra("passtype");
        // When a key is absent, getString returns the literal default, such as "deviceId", and
        // that text is what gets sent as the id.
        deviceId =prefer.getString("deviceId","deviceId");
        incallId =prefer.getString("incallId","incallId");
        tempPwdEt.setHint(getString(R.string.toast_u5));
        tempNameEt.setHint(getString(R.string.pas_name));
    }

    @OnClick({R.id.titleBackTv, R.id.titleMoreTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
               // Trimming makes whitespace-only input count as empty, and " 1234 " is stored and
               // compared as "1234".
               String name = tempNameEt.getText().toString().trim();
               String pass = tempPwdEt.getText().toString().trim();
                String sure = Sure.getText().toString().trim();
               // Checks run in order: password, then confirmation, then name. The first empty
               // field, or a confirmation that differs from the password, shows its toast and
               // stops the submit.
               if(pass.isEmpty()) {
                   ToastL.show(this, getString(R.string.input_password));
                   return;
               }
                if(sure.isEmpty() || !sure.equals(pass)){
                    ToastL.show(this, getString(R.string.set_new_pass_toast));
                    return;
                }
               if(!name.isEmpty()){
                   // For example, passType "1", pass "1234" and name "home" send
                   // "AddPasswordTag:1/1234/home".
                   setting("AddPasswordTag:"+passType+"/"+pass+"/"+name);
               }else {
                   ToastL.show(this, getString(R.string.toast_u6));
               }
                break;
        }
    }

    /**
     * Shows the progress dialog, arms a 4000 ms fallback that hides it, then sends tag to the
     * device read in onCreate.
     */
    private void setting(final String tag){
        Utils.NetWork(this);
        dialog.show();
        tempNameEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) dialog.dismiss();
            }
        }, 4000);
        HttpManager.getInstance(AddLockPassUI.this).setting(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),incallId,deviceId,tag, new HttpDataCallBack<Response>() {
            @Override
            public void httpDateCallback(Response b) {
                // The dialog is dismissed for every response code before the code is inspected.
                dialog.dismiss();
                LogHelper.print("","b.getCode------->"+b.getCode());
                if(b.getCode()==ErrorCode.Error_200){
                    ToastL.show(AddLockPassUI.this,b.getMessage());
                    EventBus.getDefault().post(new EventMesage(SpName.devicepass)); // 立即更新
                    // The null check guards against a response arriving after unbind, and the
                    // finish comes 500 ms after the toast.
                    if (tempNameEt != null) tempNameEt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogHelper.print("","b.getCode------->");
                            AddLockPassUI.this.finish();
                        }
                    },500);
                }else {
                    if (b.getCode() == ErrorCode.Error_301) {
                        NetWorkUtil.StartLogin(AddLockPassUI.this, b.getMessage());
                        AddLockPassUI.this.finish();
                    }else {
                        // The form stays open with its input intact, so the user can correct it
                        // and resubmit.
                        ToastL.show(AddLockPassUI.this,b.getMessage());
                    }
                }
            }

            @Override
            public void complet() {

            }

            // A failure shows nothing, and the dialog is left to the 4000 ms fallback to hide.
            @Override
            public void httpException(ExceptionHandle.ResponeThrowable ex) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Only unbinding is needed here, because this screen posts to EventBus but never registers
        // with it.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
