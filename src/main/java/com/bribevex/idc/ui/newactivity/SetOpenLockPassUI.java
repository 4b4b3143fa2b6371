/*
 * First step of setting a lock password: the user types a code into the password view, and once
 * its trimmed length is 6 the code is handed to SureOpenPassUI in the "SurePass" extra. One second
 * after creation a Timer task toggles the soft keyboard. The screen stays registered on EventBus
 * and finishes when a getSafeSetting message arrives, which lets a later step close it. The timer
 * and the EventBus registration are both released in onDestroy.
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
import com.bribevex.idc.util.SpName;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetOpenLockPassUI extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.again_paypswd_pet)
    CustomPasswordInputView again_paypswd_pet;
    @Bind(R.id.forget_pass)
    TextView forget_pass;
    @Bind(R.id.set_pass_des)
    TextView set_pass_des;
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_closepass);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.set_lock_pass));
        forget_pass.setVisibility(View.GONE);
        set_pass_des.setText(getString(R.string.set_pass_des));
        again_paypswd_pet.setFocusable(true);
        // The task runs on the Timer's own thread after 1000 ms; toggleSoftInput flips the
        // keyboard state, so a keyboard already shown by then would be hidden.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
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
                // Runs after every edit, so each change that leaves exactly 6 characters starts
                // another SureOpenPassUI; going from 5 to 6 launches it, and deleting back to 5
                // does not.
                if (again_paypswd_pet.getText().toString().trim().length() == 6) {
                    Intent intent = new Intent(SetOpenLockPassUI.this, SureOpenPassUI.class);
                    intent.putExtra("SurePass", again_paypswd_pet.getText().toString().trim());
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.titleBackTv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventMesage event) {
        // A getSafeSetting message closes this screen; all other messages are ignored.
        if (event.getMsg() == (SpName.getSafeSetting)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops the keyboard task if the activity is destroyed within the first second.
        timer.cancel();
        ButterKnife.unbind(this);
        // Unregistering stops EventBus from delivering events to, and holding on to, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
