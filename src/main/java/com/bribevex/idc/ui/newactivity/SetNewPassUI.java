/*
 * Sets a new local lock password on the forget-password layout, relabelled: count takes the new
 * password and login_pass the confirmation. OnClick checks both entries, stores the password with
 * SPUtils under SpName.OpenLockPass and posts a SafeSetting event before closing.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import org.greenrobot.eventbus.EventBus;

public class SetNewPassUI extends BaseActivity {

    @Bind(R.id.titleBackTv) TextView titleBackTv;
    @Bind(R.id.titleContentTv) TextView titleContentTv;
    @Bind(R.id.find_pass_phone) ImageView find_pass_phone;
    @Bind(R.id.count) EditText count;
    @Bind(R.id.login_pass) EditText login_pass;
    @Bind(R.id.to_next) TextView to_next;
    /**
     * Trimmed text from count and login_pass, refreshed on each to_next tap.
     */
    private String lockPass ="";
    private String SurePass ="";
    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_forget_pass);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.set_password_toast));
        find_pass_phone.setBackgroundResource(R.mipmap.find_pass_icon);
        count.setHint(getString(R.string.input_new_password));
        login_pass.setHint(getString(R.string.input_new_password_again));
        to_next.setText(getString(R.string.complete));

    }

    @Override protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.titleBackTv, R.id.to_next})
    public void OnClick(View view){
        int res;
        switch (view.getId()){
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.to_next:
                lockPass = count.getText().toString().trim();
                SurePass = login_pass.getText().toString().trim();
                // The first failing check chooses the message: empty entry, wrong length, empty
                // confirmation, wrong confirmation length. Only length is checked here, so any six
                // characters pass.
                if (lockPass.isEmpty()){
                    res = R.string.input_new_password;
                }else if(lockPass.length()!=6){
                    res = R.string.set_new_pass;
                }else if (SurePass.isEmpty()){
                    res = R.string.set_new_pass_toast;
                }else if (SurePass.length()!=6){
                    res = R.string.set_new_pass_error;
                }else {
                    // Example: "123456" and "123465" both pass the length checks but differ,
                    // giving set_new_pass_notsame. On a match, the early return skips the shared
                    // toast below.
                    if (SurePass.equals(lockPass)){
                        ToastL.show(this,getString(R.string.set_new_pass_success));
                        SPUtils.put(this, SpName.OpenLockPass,SurePass);
                        EventBus.getDefault().post(new EventMesage(SpName.SafeSetting));
                        finish();
                        return;
                    }else {
                        res = R.string.set_new_pass_notsame;
                    }
                }
                ToastL.show(this,getString(res));
                break;
        }
    }
}
