/*
 * Asks for the six-digit lock password and acts once six characters are entered. In toggle mode it
 * flips the stored password-verification flag and closes; otherwise a correct entry opens the
 * screen for setting a new password. The mode comes from OpenLockPassUI.type. The expected
 * password is loaded from SPUtils in onCreate and reloaded when an EventBus message reports a
 * change. A wrong entry shows the pass_wrong hint, and another EventBus message closes the screen,
 * which ends the change flow here too.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 密码验证开关/修改密码
 */
public class ClosePassUI extends BaseActivity {
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    //密码输入框
    @Bind(R.id.again_paypswd_pet)
    CustomPasswordInputView again_paypswd_pet;
    private String TAG = ClosePassUI.class.getSimpleName();
    /**
     * Expected password, compared against the trimmed input; onCreate and onEventMainThread both
     * reassign it.
     */
    private String Password = "";
    //标题返回
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    //密码不对提示
    @Bind(R.id.pass_wrong)
    TextView pass_wrong;
    //忘记密码
    @Bind(R.id.forget_pass)
    TextView forget_pass;
    //密码验证是否已经打开
    boolean isOpen = false;
    /**
     * Mode comes from OpenLockPassUI.type: 2 turns password verification on or off, any other
     * value checks the current password before changing it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_closepass);
        //注册广播
        EventBus.getDefault().register(this);
        // Binding comes after setContentView because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        //如果是打开/关闭密码验证
        if (OpenLockPassUI.type==2){
            isOpen = (boolean) SPUtils.get(this,SpName.OpenPassyz,false);
            if (!isOpen){
                titleContentTv.setText(getString(R.string.open_pass_yanzheng));
            }else {
                titleContentTv.setText(getString(R.string.close_pass));
            }
            // Forgot-password is hidden in toggle mode, so its click can only fire in change mode.
            forget_pass.setVisibility(View.GONE);
        }else {
            titleContentTv.setText(getString(R.string.update_pass));
        }
        Password = (String) SPUtils.get(this,SpName.OpenLockPass,"close");

        //弹出软键盘
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 1000);
        again_paypswd_pet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only when the length is exactly 6. Shorter input waits, and each later edit
                // that still leaves six characters checks again.
                if (again_paypswd_pet.getText().length()==6){
                    LogHelper.print(TAG+"","Password------******");
                    //type == 2密码打开/关闭密码验证
                    if (OpenLockPassUI.type==2){
                        if (again_paypswd_pet.getText().toString().trim().equals(Password)){
                            pass_wrong.setVisibility(View.GONE);
                            if (isOpen){
                                ToastL.show(ClosePassUI.this, "密码验证已关闭");
                                SPUtils.put(ClosePassUI.this, SpName.OpenPassyz,false);
                                // Turning verification off also clears the fingerprint flag, while
                                // turning it on leaves that flag as it is.
                                SPUtils.put(ClosePassUI.this, SpName.OpenfingerPass,false);

                            }else {
                                ToastL.show(ClosePassUI.this, "密码验证已打开");
                                SPUtils.put(ClosePassUI.this, SpName.OpenPassyz,true);
                            }
                            finish();
                        }else {
                            pass_wrong.setVisibility(View.VISIBLE);
                        }
                    }else {//其他: 密码修改密码
                        if (again_paypswd_pet.getText().toString().trim().equals(Password)){
                            pass_wrong.setVisibility(View.GONE);
                            // This screen stays open behind the new one and closes only when a
                            // getSafeSetting message arrives.
                            startActivity(new Intent(ClosePassUI.this,SetOpenLockPassUI.class));

                        }else {
                            pass_wrong.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }
        });
    }
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Unregistering matches the register call in onCreate, so the bus keeps no reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick({R.id.titleBackTv,R.id.forget_pass})
    public void  OnClick(View view){
        // The binder hooks up both ids with a debounced listener.
        switch (view.getId()){
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.forget_pass://忘记密码
                startActivity(new Intent(ClosePassUI.this,SafeSettingForgetPassUI.class));
                break;
        }

    }

    /**
     * 收到密码设置/修改消息
     */
    @Subscribe
    public void onEventMainThread(EventMesage messageBean) {
        LogHelper.print("ClosePassUI------","收到广播------"+messageBean.getMsg());
        // A SafeSetting message reloads the expected password, so the next entry is checked
        // against the new one.
        if (messageBean.getMsg()==SpName.SafeSetting){
            Password = (String) SPUtils.get(this,SpName.OpenLockPass,"111111");
        }else if (messageBean.getMsg()==SpName.getSafeSetting){
            finish();
        }
    }

}
