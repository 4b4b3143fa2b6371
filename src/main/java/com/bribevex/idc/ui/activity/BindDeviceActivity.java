/*
 * Shows the lock bound to a camera and lets the user unbind it. onCreate reads the CameraId extra
 * and calls getBindDevice. A 200 response either fills the name and admin labels and stores
 * deviceId, or switches the layout to the no-lock state with an action that opens CameraBindingUI.
 * unBindDevice sends deviceId and cameraId to deBindDevice and closes the screen on success. A 301
 * response in either request sends the user to login.
 */
package com.bribevex.idc.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseCamareDeviceBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.minebean.Device;
import com.bribevex.idc.ui.minebean.DeviceInfo;
import com.bribevex.idc.ui.newactivity.CameraBindingUI;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceActivity extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.image_bind)
    ImageView image_bind;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.powerTv)
    TextView powerTv;
    @Bind(R.id.unbindTv)
    TextView unbindTv;
    @Bind(R.id.no_bind)
    TextView no_bind;
    @Bind(R.id.data)
    LinearLayout data;
    /**
     * deviceId stays null until getBindDevice finds a bound lock. unBindDevice sends nothing while
     * it is null.
     */
    private String cameraId;
    private String deviceId;
    private int type = 2;

    private Device device;
    private List<String> adminList = new ArrayList<>();
    private List<DeviceInfo> adminListDevice = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_device);
        ButterKnife.bind(this);

        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.binding_smart_lock));
        // cameraId is the key for both requests; it is null when the extra is missing.
        cameraId = getIntent().getStringExtra("CameraId");
        // The lookup starts immediately, so the labels show layout defaults until the response
        // arrives.
        getBindDevice();

    }

    @OnClick({R.id.titleBackTv, R.id.titleMoreTv, R.id.unbindTv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.unbindTv:
                unBindDevice();
                break;
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                // getBindDevice makes titleMoreTv visible and labels it with the add string only
                // when no lock is bound.
                startActivity(new Intent(this, CameraBindingUI.class));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the bound view references before the base class does its own teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public void unBindDevice() {
        if (deviceId == null) {
            return;
        }
        // The server gets both ids: the lock found by getBindDevice and the camera from the
        // intent.
        HttpManager.getInstance(this).deBindDevice(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), deviceId, cameraId, new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean baseBean) {
                if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                    // On 200 the server message is shown as confirmation and the screen closes.
                    ToastL.show(BindDeviceActivity.this, baseBean.getResponse().getMessage());
                    finish();
                    return;
                }
                if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(BindDeviceActivity.this, baseBean.getResponse().getMessage());
                    finish();
                    return;
                }
                // Any other code leaves the screen open with the server message.
                ToastL.show(BindDeviceActivity.this, baseBean.getResponse().getMessage());
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Unlike getBindDevice, request failures here are reported to the user.
                ToastL.show(BindDeviceActivity.this, responeThrowable.message);
            }

            @Override
            public void complet() {

            }
        });
    }

    public void getBindDevice() {
        Utils.NetWork(this);
        HttpManager.getInstance(this).getBindedDevices(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), cameraId, new HttpDataCallBack<ResponseCamareDeviceBean>() {
            @Override
            public void httpDateCallback(ResponseCamareDeviceBean responseCamareDeviceBean) {
                if (responseCamareDeviceBean.getResponse().getCode() == ErrorCode.Error_200) {
                    // A non-null device means a lock is bound; deviceId is stored here, which is
                    // what lets unBindDevice send a request.
                    if (responseCamareDeviceBean.getData().getDevice() != null) {
                        no_bind.setVisibility(View.INVISIBLE);
                        String name = responseCamareDeviceBean.getData().getDevice().getDevice().getDeviceName();
                        deviceId = responseCamareDeviceBean.getData().getDevice().getDevice().getDeviceId();
                        nameTv.setText(getString(R.string.suo_name) + responseCamareDeviceBean.getData().getDevice().getDevice().getDeviceName());
                        // The admin label joins the resource text, a full-width colon and
                        // getDeviceUserManager's value.
                        powerTv.setText(getString(R.string.device_admin) + "：" + responseCamareDeviceBean.getData().getDevice().getDeviceUserManager());
                        // Returning keeps the layout's visible state for data and unbindTv.
                        return;
                    } else {
                        // No lock bound yet: offer to add one
                        titleMoreTv.setVisibility(View.VISIBLE);
                        titleMoreTv.setText(getString(R.string.add));
                        titleMoreTv.setTextColor(Color.parseColor("#008fe1"));
                        no_bind.setVisibility(View.VISIBLE);
                        data.setVisibility(View.INVISIBLE);
                        unbindTv.setVisibility(View.INVISIBLE);
                    }
                } else if (responseCamareDeviceBean.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(BindDeviceActivity.this, responseCamareDeviceBean.getResponse().getMessage());
                    finish();
                }
            }

            // Request failures are silently ignored here, so deviceId stays null and unbinding
            // does nothing.
            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void complet() {

            }
        });
    }

    public void bindCamera() {
    }

    public void getDevices() {
    }
}
