/*
 * Drives fingerprint enrollment on a lock. Opening the screen sends an "inputFingprinTag:" command
 * with the finger type to the device named by the intent extras, and the cancel button sends
 * "CANCELINPUTFINGER:" with the same type. Both commands go through settingtime, which calls
 * HttpManager.setting and branches on the response code. Enrollment success opens SetDeviceNameUI,
 * a cancel finishes the screen, and code 301 sends the user to login. An EventBus message carrying
 * SpName.devicefinger also finishes the screen, so registration in onCreate must stay paired with
 * unregister in onDestroy.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.bribevex.idc.ui.view.GifView;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加锁的指纹
 */

public class AddLockFingerUI extends BaseActivity {
    @Bind(R.id.cancel_actionl)
    TextView cancel_actionl;
    @Bind(R.id.image)
    GifView image;
    /**
     * The empty defaults are replaced in onCreate by getStringExtra, which gives null for an
     * absent extra, and string concatenation then sends the text "null".
     */
    private String deviceId = "";
    private String incallId = "";
    private String fingertype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_add_lock_finger);
        ButterKnife.bind(this);
        // Registered before the first request goes out, so a close event posted while it runs is
        // delivered.
        EventBus.getDefault().register(this);
        image.setGifResource(R.mipmap.finger_select);
        deviceId = getIntent().getStringExtra("deviceId");
        incallId = getIntent().getStringExtra("incallId");
        fingertype = getIntent().getStringExtra("fingertype");
        // The enrollment command is sent as soon as the screen opens; for example, fingertype "2"
        // produces "inputFingprinTag:2".
        settingtime("inputFingprinTag:" +fingertype);
    }

    @OnClick(R.id.cancel_actionl)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_actionl:
                settingtime("CANCELINPUTFINGER:"+fingertype);
                break;
        }
    }

    /**
     * The prefix in set chooses every branch below, and callers pass only "inputFingprinTag:" or
     * "CANCELINPUTFINGER:" strings.
     */
    void settingtime(final String set) {
        Utils.NetWork(this);
        // Only a cancel shows the progress dialog; the enrollment request runs without it.
        if(set.contains("CANCELINPUTFINGER:")) {
            dialog.show();
        }

        // The 4000 ms fallback hides the dialog if no response has come by then, and posting
        // through the view runs it on the UI thread.
        cancel_actionl.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) dialog.dismiss();
            }
        }, 4000);
        HttpManager.getInstance(AddLockFingerUI.this).setting(JwlApplication.getCurrentUser().getId(),JwlApplication.getCurrentUser().getToken(),incallId, deviceId, set, new HttpDataCallBack<Response>() {
            @Override
            public void httpDateCallback(Response b) {
                // A cancel finishes the screen on any response before the code is checked, and the
                // branches below still run for the toast.
                if(set.contains("CANCELINPUTFINGER:")){
                    dialog.dismiss();
                    AddLockFingerUI.this.finish();
                }
                if (b.getCode() == ErrorCode.Error_200) {
                    if (set.contains("CANCELINPUTFINGER:")) {
                        ToastL.show(AddLockFingerUI.this, getString(R.string.cancle_success));
                        dialog.dismiss();
                        AddLockFingerUI.this.finish();
                    } else if (set.contains("inputFingprinTag:")) {
                        // The null check covers a response that arrives after unbind has cleared
                        // the field.
                        if (cancel_actionl != null) cancel_actionl.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This screen is not finished here; it stays under SetDeviceNameUI
                                // until something else closes it.
                                Intent intent = new Intent(AddLockFingerUI.this, SetDeviceNameUI.class);
                                intent.putExtra("fingertype", fingertype);
                                startActivity(intent);
                            }
                        }, 100);

                    }
                } else {
                    if (b.getCode() == ErrorCode.Error_301) {
                        NetWorkUtil.StartLogin(AddLockFingerUI.this, b.getMessage());
                        AddLockFingerUI.this.finish();
                    } else {
                        ToastL.show(AddLockFingerUI.this, b.getMessage());
                        dialog.dismiss();
                        AddLockFingerUI.this.finish();
                    }
                }
            }

            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable ex) {
                // A network failure closes the screen without a message.
                AddLockFingerUI.this.finish();
            }
        });
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event, whatever
     * the method name suggests.
     */
    @Subscribe
    public void onEventMainThread(EventMesage message) {
        LogHelper.print("ClosePassUI------", "收到广播------" + message.getMsg());
        // The == operator compares references, so this matches only when getMsg returns the same
        // String object as SpName.devicefinger.
        if (message.getMsg() == (SpName.devicefinger)) {
            AddLockFingerUI.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
