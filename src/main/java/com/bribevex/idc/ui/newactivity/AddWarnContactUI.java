/*
 * Adds an alarm contact to a device. onCreate loads a DevicePasswordBean from the intent. On next,
 * OnClick validates the entered name and phone and joins them as name:phone, and addAlarmContacts
 * sends that with the bean's device, fingerprint user and fingerprint ids plus the current user's
 * id and token. On success it posts a contact event and closes shortly after, and a 301 reply
 * sends the user to login.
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

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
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

public class AddWarnContactUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.find_pass_phone)
    ImageView find_pass_phone;
    @Bind(R.id.count)
    EditText count;
    @Bind(R.id.login_pass)
    EditText login_pass;
    @Bind(R.id.to_next)
    TextView to_next;
    /**
     * Hold the last trimmed inputs read on next. They start empty and are overwritten on every
     * tap.
     */
    private String ContactName = "";
    private String ContactPhone = "";
    /**
     * Read once in onCreate from the Serializable extra DevicePasswordBean. Its data type picks
     * the contact type, and its ids go into the request.
     */
    private DevicePasswordBean DevicePasswordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_update_contact);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.new_from_contact));
        // count holds the contact name and login_pass the phone number, as OnClick reads them.
        count.setHint(getString(R.string.add_warn_contact));
        login_pass.setHint(getString(R.string.add_warn_contact2));
        DevicePasswordBean = (com.bribevex.idc.ui.minebean.DevicePasswordBean) getIntent().getSerializableExtra("DevicePasswordBean");
    }

    @OnClick({R.id.titleBackTv, R.id.to_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.to_next:
                ContactName = count.getText().toString().trim();
                ContactPhone = login_pass.getText().toString().trim();
                if (ContactName.isEmpty()) {
                    ToastL.show(AddWarnContactUI.this, getString(R.string.add_warn_contact));
                } else if (ContactPhone.isEmpty()) {
                    ToastL.show(AddWarnContactUI.this, getString(R.string.add_warn_contact2));
                } else if (ContactPhone.length() == 11) {
                    // The phone is checked only for length: exactly 11 characters after trimming,
                    // digits or not. For example, name A with phone 12345678901 sends
                    // A:12345678901, with type 1 when the bean's data type is 0 and type 2 for any
                    // other value.
                    addAlarmContacts(ContactName + ":" + ContactPhone, DevicePasswordBean.getDataType() == 0 ? "1" : "2");
                } else {
                    ToastL.show(AddWarnContactUI.this, getString(R.string.phonenumber_input_error));
                }
                break;
        }
    }

    void addAlarmContacts(String datas, String type) {
        Utils.NetWork(this);

        HttpManager.getInstance(this).addAlarmContacts(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                DevicePasswordBean.getDeviceId(), datas, DevicePasswordBean.getFingerprintUserId(), DevicePasswordBean.getFingerprintIds(), type, new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean baseBean) {
                        // On 200 the contact event is posted for subscribers and the screen
                        // finishes 200 ms later. No success message is shown.
                        if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                            EventBus.getDefault().post(new EventMesage(SpName.contact));
                            count.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 200);
                        } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(AddWarnContactUI.this, baseBean.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(AddWarnContactUI.this, baseBean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable err) {
                    }

                    @Override
                    public void complet() {
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the base class is destroyed.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
