/*
 * Confirms a new six-digit lock password by asking for it a second time. The first entry arrives
 * as the "SurePass" intent extra, and the password view is checked after each edit once it holds
 * six characters. A match saves the password and an enabled flag to shared preferences, posts a
 * safe-settings event on the default EventBus and closes the screen. A mismatch shows an inline
 * error and leaves the screen open for another try.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.CustomPasswordInputView;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import org.greenrobot.eventbus.EventBus;

public class SureOpenPassUI extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.again_paypswd_pet)
    CustomPasswordInputView again_paypswd_pet;
    @Bind(R.id.pass_wrong)
    TextView pass_wrong;
    @Bind(R.id.forget_pass)
    TextView forget_pass;

    private String TAG=SureOpenPassUI.class.getSimpleName();
    /**
     * Holds the first entry from the previous screen. onCreate replaces it with the intent extra,
     * which is null if the extra is absent; then equals never matches and every six-character
     * entry shows the mismatch error.
     */
    private String Password="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_closepass);
        ButterKnife.bind(this);

        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.set_lock_pass));

        Password=getIntent().getStringExtra("SurePass");
        // The forget-password link in this shared layout is hidden but keeps its space, because
        // INVISIBLE does not collapse the view.
        forget_pass.setVisibility(View.INVISIBLE);
        again_paypswd_pet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs on every change, so the check runs only at exactly six
                // characters. At five characters, including after deleting back to five, nothing
                // is shown or hidden.
                if(again_paypswd_pet.getText().length()==6){

                    LogHelper.print(""+TAG,"Password------");
                    // The typed value is trimmed before comparing but the stored first entry is
                    // not; the same trimmed value is the one saved.
                    if(again_paypswd_pet.getText().toString().trim().equals(Password)){
                        pass_wrong.setVisibility(View.GONE);
                        SPUtils.put(SureOpenPassUI.this, SpName.OpenLockPass,again_paypswd_pet.getText().toString().trim());
                        SPUtils.put(SureOpenPassUI.this, SpName.OpenPassyz,true);
                        //成功
                        ToastL.show(SureOpenPassUI.this,getString(R.string.set_new_pass_success));
                        EventBus.getDefault().post(new EventMesage(SpName.getSafeSetting));
                        finish();
                    }else {
                        pass_wrong.setText(getString(R.string.set_new_pass_notsame));
                        pass_wrong.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
    }

    @OnClick({R.id.titleBackTv})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.titleBackTv: //返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
