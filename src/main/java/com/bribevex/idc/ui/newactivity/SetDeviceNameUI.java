/*
 * Lets the user name a fingerprint on a device and sends that name to the server. onCreate sets
 * the layout, binds the views, and reads incallId and deviceId from prefer and the fingerprint
 * type from the intent. Complete builds "AddFingprinTag:<fingertype>/<name>", which Setting sends
 * with the current user's id and token. A 200 reply posts an SpName.devicefinger event and closes
 * the screen, and a 301 reply starts login.
 */
package com.bribevex.idc.ui.newactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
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
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class SetDeviceNameUI extends BaseActivity implements ActionSheet.ActionSheetListener {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.set_name)
    EditText set_name;
    @Bind(R.id.delete)
    LinearLayout delete;

    /**
     * Set in onCreate; incallId and deviceId go with every request, and fingertype goes into the
     * command text.
     */
    private String incallId = "", deviceId = "", fingertype = "";
    /**
     * Static, so its value stays after this activity is gone; onCreate sets it true and this class
     * never sets it false.
     */
    public static boolean isOPEN;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_setname);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleContentTv.setText(R.string.set_name);
        titleBackTv.setText(getString(R.string.cancel));
        titleMoreTv.setText(getString(R.string.complete));
        titleBackTv.setTextSize(20);
        titleBackTv.setVisibility(View.VISIBLE);
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setTextColor(Color.parseColor("#008fe1"));
        // A missing key yields the key's own text as the value, so such a request carries
        // "deviceId" or "incallId" literally.
        deviceId = prefer.getString("deviceId", "deviceId");
        incallId = prefer.getString("incallId", "incallId");
        // This is null without a "fingertype" extra, and the concatenation below then writes the
        // text null into the command.
        fingertype = getIntent().getStringExtra("fingertype");
        isOPEN = true;

    }


    @OnClick({R.id.titleBackTv, R.id.titleMoreTv, R.id.delete})
    public void onClick(View view) {
        String name;
        switch (view.getId()) {
            case R.id.titleBackTv://取消

                finish();
                break;
            case R.id.titleMoreTv://完成
                // A blank or all-space name is ignored without a message; "  Thumb " is sent as
                // "AddFingprinTag:<fingertype>/Thumb".
                name = set_name.getText().toString().trim();
                if (name.isEmpty()) return;
                Setting("AddFingprinTag:" + fingertype + "/" + name);
                break;
            case R.id.delete:
                // Only a field with visible text is cleared; spaces alone are left in place.
                if (set_name.getText().toString().trim().isEmpty()) {
                    return;
                } else {
                    set_name.setText("");
                }
                break;
        }
    }


    void Setting(String staff) {
        Utils.NetWork(SetDeviceNameUI.this);
        dialog.show();
        // If no reply has dismissed the dialog within 4000 ms, it is dismissed here; isShowing
        // keeps this from acting twice.
        set_name.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) dialog.dismiss();
            }
        }, 4000);

        HttpManager.getInstance(this)
                .setting(JwlApplication.getCurrentUser().getId(),
                        JwlApplication.getCurrentUser().getToken(),
                        incallId, deviceId, staff, new HttpDataCallBack<Response>() {

                            @Override
                            public void httpDateCallback(Response teskBean) {
                                dialog.dismiss();
                                // On success, the message is toasted, and the devicefinger event
                                // lets subscribers reload the fingerprint names.
                                if (teskBean.getCode() == ErrorCode.Error_200) {
                                    ToastL.show(SetDeviceNameUI.this, teskBean.getMessage());
                                    EventBus.getDefault().post(new EventMesage(SpName.devicefinger));
                                    // finish waits 200 ms, and scheduling it is skipped once
                                    // unbind has set titleBackTv to null.
                                    if (titleBackTv != null) titleBackTv.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 200);
                                } else if (teskBean.getCode() == ErrorCode.Error_301) {
                                    // Code 301 opens login with the server's message and closes
                                    // this screen; other codes only toast the message so the user
                                    // can retry.
                                    NetWorkUtil.StartLogin(SetDeviceNameUI.this, teskBean.getMessage());
                                    finish();
                                } else {
                                    ToastL.show(SetDeviceNameUI.this, teskBean.getMessage());
                                }
                            }

                            @Override
                            public void complet() {

                            }

                            @Override
                            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

                            }
                        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int i) {

    }


    @Override
    protected void onDestroy() {
        // unbind runs before super.onDestroy and nulls the views the delayed finish checks.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
