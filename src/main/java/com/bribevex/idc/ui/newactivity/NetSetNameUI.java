/*
 * Screen where the user renames one stored credential of a device and sends the new name to the
 * server. onCreate binds the views, sets up the title bar and reads the DevicePasswordBean from
 * the launching Intent, and onClick handles cancel, clear and complete. On complete, UptateName
 * picks one of three HttpManager calls from the bean's data type. Each callback handles the result
 * the same way: on success it toasts the server message, posts an EventBus event and closes the
 * screen; on code 301 it sends the user to login; otherwise it only toasts.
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

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.use.LogHelper;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.minebean.DevicePasswordBean;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class NetSetNameUI extends BaseActivity {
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
     * The item being renamed is set once in onCreate from the Intent extra, and UptateName reads
     * its device id, item id, type and fingerprint ids.
     */
    private DevicePasswordBean DevicePasswordBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the bound fields are
        // already filled when the base class's onCreate runs.
        setContentView(R.layout.ui_setname);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleContentTv.setText(R.string.set_name);
        titleBackTv.setText(getString(R.string.cancel));
        titleMoreTv.setText(getString(R.string.complete));
        titleBackTv.setTextSize(20);
        titleBackTv.setVisibility(View.VISIBLE);
        titleMoreTv.setVisibility(View.VISIBLE);
        // Only the complete label is recolored; the back label keeps its default color but is
        // enlarged to 20 sp.
        titleMoreTv.setTextColor(Color.parseColor("#008fe1"));
        // The launching Intent must carry a Serializable DevicePasswordBean under this key; the
        // log line below calls toString on it, so a launch without it stops there with a
        // NullPointerException.
        DevicePasswordBean = (DevicePasswordBean) getIntent().getSerializableExtra("DevicePasswordBean");
        LogHelper.print("", "22222222----" + DevicePasswordBean.toString());
    }

    @OnClick({R.id.titleBackTv, R.id.titleMoreTv, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv://完成
                // The name is trimmed before both the empty check and the request, so input "
                // Door  " is sent as "Door", and input of only spaces is refused with a toast.
                if (set_name.getText().toString().trim().isEmpty()) {
                    ToastL.show(this, "请输入名称");
                    return;
                }
                UptateName(set_name.getText().toString().trim());
                break;
            case R.id.delete:
                // Clearing a field that is already blank after trim returns early, so a field
                // holding only spaces is left as it is.
                if (set_name.getText().toString().trim().isEmpty()) {
                    return;
                }
                set_name.setText("");
                break;
        }
    }

    /**
     * Sends the rename request with the current user's id and token. The endpoint follows
     * getDataType: 0 goes to modifyPasswordName, 2 to modifyICName, and every other value to
     * modifyFingerName. The three calls take the same values in a different order: the password
     * call passes fingerprint ids before the name and the item id after it, while the other two
     * pass the item id before the name and fingerprint ids after it.
     */
    void UptateName(String name) {
        Utils.NetWork(this);
        if (DevicePasswordBean.getDataType() == 0) {
            HttpManager.getInstance(this).modifyPasswordName(
                    JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                    DevicePasswordBean.getDeviceId(), DevicePasswordBean.getFingerprintIds(),
                    name, DevicePasswordBean.getId(), DevicePasswordBean.getType(),
                    new HttpDataCallBack<BaseBean>() {
                        @Override
                        public void httpDateCallback(BaseBean baseBean) {
                            if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                                ToastL.show(NetSetNameUI.this, baseBean.getResponse().getMessage());
                                // Each branch posts its own key (devicepass here, deviceic and
                                // devicefinger in the other two), so subscribers receive a
                                // different event per credential kind.
                                EventBus.getDefault().post(new EventMesage(SpName.devicepass));
                                // onDestroy unbinds the views and nulls this field, so a response
                                // that arrives after the screen is gone returns here instead of
                                // posting through a null view.
                                if (titleMoreTv == null) return;
                                // finish runs 200 ms later on the view's message queue rather than
                                // at once.
                                titleMoreTv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 200);
                            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                                // Code 301 hands the server message to NetWorkUtil.StartLogin and
                                // closes this screen.
                                NetWorkUtil.StartLogin(NetSetNameUI.this, baseBean.getResponse().getMessage());
                                finish();
                            } else {
                                ToastL.show(NetSetNameUI.this, baseBean.getResponse().getMessage());
                            }
                        }

                        // The remaining two callbacks are empty in all three branches, so a
                        // transport failure shows no message and leaves the screen open.
                        @Override
                        public void complet() {

                        }

                        @Override
                        public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

                        }
                    });
        } else if (DevicePasswordBean.getDataType() == 2) {
            HttpManager.getInstance(this).modifyICName(
                    JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                    DevicePasswordBean.getDeviceId(), DevicePasswordBean.getId(),
                    name, DevicePasswordBean.getFingerprintIds(), DevicePasswordBean.getType(),
                    new HttpDataCallBack<BaseBean>() {
                        @Override
                        public void httpDateCallback(BaseBean baseBean) {
                            if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                                ToastL.show(NetSetNameUI.this, baseBean.getResponse().getMessage());
                                EventBus.getDefault().post(new EventMesage(SpName.deviceic));
                                if (titleMoreTv == null) return;
                                titleMoreTv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 200);
                            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                                NetWorkUtil.StartLogin(NetSetNameUI.this, baseBean.getResponse().getMessage());
                                finish();
                            } else {
                                ToastL.show(NetSetNameUI.this, baseBean.getResponse().getMessage());
                            }
                        }

                        @Override
                        public void complet() {

                        }

                        @Override
                        public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

                        }
                    });

        } else {
            // Reached for any data type other than 0 and 2, including unknown values.
            HttpManager.getInstance(this).modifyFingerName(
                    JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                    DevicePasswordBean.getDeviceId(), DevicePasswordBean.getId(),
                    name, DevicePasswordBean.getFingerprintIds(), DevicePasswordBean.getType(),
                    new HttpDataCallBack<BaseBean>() {
                        @Override
                        public void httpDateCallback(BaseBean baseBean) {
                            if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                                ToastL.show(NetSetNameUI.this, baseBean.getResponse().getMessage());
                                EventBus.getDefault().post(new EventMesage(SpName.devicefinger));
                                if (titleMoreTv == null) return;
                                titleMoreTv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 200);
                            } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                                NetWorkUtil.StartLogin(NetSetNameUI.this, baseBean.getResponse().getMessage());
                                finish();
                            } else {
                                ToastL.show(NetSetNameUI.this, baseBean.getResponse().getMessage());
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

    /**
     * Unbinding before super.onDestroy nulls the bound fields, and the success callbacks rely on
     * that through their titleMoreTv null check.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
