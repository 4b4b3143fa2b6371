/*
 * Lets the user add another user to a lock or a camera. onCreate reads deviceType and the matching
 * device or camera extra. The user types a phone number or email, or picks one through
 * ContactActivity. The finish button validates the input and calls addDeviceUser, which shows the
 * inherited dialog and sends one request chosen by deviceType. On a 200 response it closes the
 * screen and posts a SpName.UserList event shortly after.
 */
package com.bribevex.idc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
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
import com.bribevex.idc.bean.Camera;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.ui.minebean.Device;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for adding a user to a lock or a camera by phone number or email. On success it closes
 * and announces the change through EventBus.
 */
public class AddDeviceUserActivity extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.contactBt)
    TextView contactBt;
    @Bind(R.id.phoneNumberEt)
    EditText phoneNumberEt;
    @Bind(R.id.finish)
    TextView finish;

    private Device device;

    /**
     * 1 selects the lock path everywhere it is tested; any other value selects the camera path.
     */
    private int deviceType = 1;

    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_user);
        ButterKnife.bind(this);

        // getInt yields 0 when the extra is absent, which takes the camera branch.
        deviceType = getIntent().getExtras().getInt("deviceType");
        if (deviceType == 1) {
            device = (Device) getIntent().getExtras().get("device");
        } else {
            camera = (Camera) getIntent().getExtras().get("camera");
        }

        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.add_user));
        // The field is switched to email-style text only when getLanuage returns 1; otherwise it
        // keeps the layout's input type.
        if (DataLoadActivity.getLanuage() == 1) {
            phoneNumberEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }


    @OnClick({R.id.titleBackTv, R.id.contactBt, R.id.finish})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.contactBt:
                intent = new Intent(this, ContactActivity.class);
                // Request code 0 is the one onActivityResult checks for the picked number.
                startActivityForResult(intent, 0);
                break;
            case R.id.finish:
                String phoneNumber = phoneNumberEt.getText().toString().trim();
                if (!phoneNumber.isEmpty()) {
                    // Either check passing is enough; because of the short-circuit, an input that
                    // passes isEmail never reaches checkPhoneNumber.
                    if (!Utils.isEmail(phoneNumber) && !Utils.checkPhoneNumber(phoneNumber, this)) {
                        return;
                    }
                    addDeviceUser(phoneNumber);
                } else {
                    ToastL.show(this, getString(R.string.input_phone_number));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, as when the picker is left without choosing, leaves the field unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                String phoneNumber = data.getStringExtra("phoneNumber");
                phoneNumberEt.setText(phoneNumber.trim());
                // Clears any error marker left on the field before the new number was filled in.
                phoneNumberEt.setError(null);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the inherited dialog so it is not left showing when the screen goes away.
        dialog.dismiss();
    }

    /**
     * For a lock, userName goes into both name arguments and the device id is read from the
     * DeviceId extra, not from the device field. For a camera, the id comes from the camera extra.
     */
    void addDeviceUser(String userName) {
        Utils.NetWork(this);
        dialog.show();
        HttpDataCallBack<BaseBean> callBack = new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean baseBean) {
                dialog.dismiss();
                if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                    // The event goes out 200 ms later through the button's handler, on the main
                    // thread, after finish() has already been requested.
                    contactBt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventMesage(SpName.UserList));
                        }
                    }, 200);
                    finish();
                    return;
                } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(AddDeviceUserActivity.this, baseBean.getResponse().getMessage());
                    finish();
                    return;
                }
                // Any other code shows the server message and keeps the screen open for another
                // try.
                ToastL.show(AddDeviceUserActivity.this, baseBean.getResponse().getMessage());
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Failures only close the progress dialog; no message is shown.
                dialog.dismiss();
            }

            @Override
            public void complet() {
                // complet also dismisses, so the dialog may be dismissed twice in one request.
                dialog.dismiss();
            }
        };
        if (deviceType == 1) {
            HttpManager.getInstance(this).addDeviceUserSingle(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                    getIntent().getStringExtra("DeviceId"), userName, userName, callBack);
        } else {
            // HttpManager names these (user, token, account, deviceId); the library reads them as
            // (userId, token, cameraId, phoneNumber).
            HttpManager.getInstance(this).addUser(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                    camera.getCamera().getCameraId(), userName, callBack);
        }
    }
}
