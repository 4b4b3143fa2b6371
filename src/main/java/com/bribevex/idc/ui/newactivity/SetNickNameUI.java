/*
 * Lets the user rename a device, a camera or their own account, with the target chosen by the "UI"
 * intent extra. onCreate reads that extra, plus the device id when a device or camera is being
 * renamed, and sets up the title bar. Tapping complete runs setNickNmae, which checks the trimmed
 * text and sends one of three HttpManager requests. Each callback closes the screen and broadcasts
 * an EventBus event on code 200, sends the user to login on 301, and otherwise shows the server
 * message. UI and DeviceId are written once in onCreate and read later by setNickNmae.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;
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
import com.bribevex.idc.bean.User;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.eventbean.EventVauleBean;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class SetNickNameUI extends BaseActivity  {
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
     * Stays "" unless UI is DeviceDetailsUI or CamareDetailsUI; only the device request sends it.
     */
    private String DeviceId = "";//设备ID
    /**
     * Caller tag taken from the "UI" extra; callers must supply it, because onCreate and
     * setNickNmae call equals on it.
     */
    private String UI = "";
    private static String TAG = "SetNickNameUI";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_setname);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        UI = getIntent().getStringExtra("UI");
        // Both branches set the same title; the rename target differs only in which id is read and
        // which request setNickNmae sends.
        if(UI.equals("DeviceDetailsUI") || UI.equals("CamareDetailsUI")){//修改设备名字
            titleContentTv.setText(R.string.set_name);
            DeviceId = getIntent().getStringExtra("DeviceId");
        } else {//修改用户
            titleContentTv.setText(R.string.set_name);
        }
        titleBackTv.setText(getString(R.string.cancel));
        titleBackTv.setTextSize(19f);
        titleMoreTv.setText(getString(R.string.complete));
        titleBackTv.setVisibility(View.VISIBLE);
        titleMoreTv.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves three views, told apart by id.
     */
    @OnClick({R.id.titleBackTv, R.id.titleMoreTv,R.id.delete})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                setNickNmae();
                break;
            // Clearing already blank text only shows the prompt toast; otherwise the field is
            // emptied with no toast.
            case R.id.delete:
                if(set_name.getText().toString().trim().isEmpty()){
                    ToastL.show(this,getString(R.string.input_nick_name));
                    return;
                }
                set_name.setText("");
                break;
        }
    }

    private void setNickNmae(){
        Utils.NetWork(this);
        // Text is trimmed before the check and before sending, so "  Cam 1 " is sent as "Cam 1"
        // and input of only spaces counts as empty.
        String name = set_name.getText().toString().trim();
        if(name.isEmpty()){
            ToastL.show(this,getString(R.string.input_nick_name));
            return;
        }
        // "DeviceDetailsUI" renames through updateDeviceName with DeviceId, "CamareDetailsUI"
        // through modifyName with the CameraId extra, and any other tag renames the user.
        if(UI.equals("DeviceDetailsUI")){//修改设备名字
            HttpManager.getInstance(this).updateDeviceName(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), DeviceId, name, new HttpDataCallBack<BaseBean>() {
                @Override
                public void httpDateCallback(BaseBean obj) {
                    // On success the new name is posted under the devicedetails key so listening
                    // screens can show it, and finish is posted 200 ms later on titleBackTv's
                    // queue rather than called at once.
                    if (obj.getResponse().getCode() == ErrorCode.Error_200) {
                        ToastL.show(SetNickNameUI.this, obj.getResponse().getMessage());
                        EventBus.getDefault().post(new EventVauleBean(SpName.devicedetails,name));
                        titleBackTv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },200);
                    } else if(obj.getResponse().getCode() == ErrorCode.Error_301){
                        NetWorkUtil.StartLogin(SetNickNameUI.this,obj.getResponse().getMessage());
                        finish();
                    }else {
                        ToastL.show(SetNickNameUI.this, obj.getResponse().getMessage());
                    }
                }

                // Left empty: completion needs no extra step here.
                @Override
                public void complet() {

                }

                // Left empty, so on a network exception no message appears and the screen stays
                // open for another try.
                @Override
                public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            });
        } else if(UI.equals("CamareDetailsUI")){//修改摄像头名字
            // The camera id is read from the intent at call time, not from DeviceId.
            HttpManager.getInstance(this).modifyName(JwlApplication.getCurrentUser().getId(),JwlApplication.getCurrentUser().getToken(),getIntent().getStringExtra("CameraId"),name,new HttpDataCallBack<BaseBean>() {
                @Override
                public void httpDateCallback(BaseBean obj) {
                    if (obj.getResponse().getCode() == ErrorCode.Error_200) {
                        ToastL.show(SetNickNameUI.this, obj.getResponse().getMessage());
                        // Uses the same event key as the device branch, so both renames reach the
                        // same listeners.
                        EventBus.getDefault().post(new EventVauleBean(SpName.devicedetails,name));
                        titleBackTv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },200);
                    } else if(obj.getResponse().getCode() == ErrorCode.Error_301){
                        NetWorkUtil.StartLogin(SetNickNameUI.this,obj.getResponse().getMessage());
                        finish();
                    }else {
                        ToastL.show(SetNickNameUI.this, obj.getResponse().getMessage());
                    }
                }

                @Override
                public void complet() {

                }

                @Override
                public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            });

        } else{//修改昵称
            HttpManager.getInstance(this).updateUserName(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), name, new HttpDataCallBack<BaseBean>() {
                @Override
                public void httpDateCallback(BaseBean obj) {
                    // The stored user copy and the application's current user both get the new
                    // name before setNickname is posted, so listeners reading the user see it; the
                    // screen closes at once with no toast.
                    if (obj.getResponse().getCode() == ErrorCode.Error_200) {
                        User user = JwlApplication.getCurrentUser();
                        user.setName(name);
                        JwlApplication.getApplication().updateUser(user);
                        JwlApplication.setUser(user);
                        EventBus.getDefault().post(new EventMesage(SpName.setNickname));
                        SetNickNameUI.this.finish();
                    } else if(obj.getResponse().getCode() == ErrorCode.Error_301){
                        NetWorkUtil.StartLogin(SetNickNameUI.this,obj.getResponse().getMessage());
                        SetNickNameUI.this.finish();
                    }else {
                        ToastL.show(SetNickNameUI.this, obj.getResponse().getMessage());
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
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the superclass teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
