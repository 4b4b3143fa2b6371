/*
 * Edits an existing alarm contact. onCreate reads the contact passed as the "alarmContacts"
 * serializable extra and fills the name and phone fields with its current values. Tapping next
 * validates the trimmed inputs, and if they pass, editAlarmContacts sends the contact's device id
 * and id with the new name and phone for the current user. The server's response code then decides
 * between a success event with a delayed close, a redirect to login, or a toast of the server
 * message.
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
import com.bribevex.android.jwlandroidlib.ResponseBean.alarmContacts;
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

public class UpdateContactUI extends BaseActivity {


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
     * Set once in onCreate from the intent. Its device id and id tell the edit request which
     * contact to change.
     */
    private alarmContacts alarmContacts;
    /**
     * OnClick captures the name and phone, and editAlarmContacts reads them later, so both must be
     * set before the request is made.
     */
    private String ContactName = "";
    private String ContactPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_update_contact);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.update_contant_info));
        alarmContacts = (alarmContacts) getIntent().getSerializableExtra("alarmContacts");
        count.setText(alarmContacts.getNickName());
        login_pass.setText(alarmContacts.getPhone());
    }

    @OnClick({R.id.titleBackTv, R.id.to_next})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackTv: //返回
                finish();
                break;
            case R.id.to_next:
                ContactName = count.getText().toString().trim();
                ContactPhone = login_pass.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty name, then empty phone,
                // then phone length. Only a phone of exactly 11 characters reaches the request, so
                // a 10- or 12-character entry gets the format error toast.
                if (ContactName.isEmpty()) {
                    ToastL.show(UpdateContactUI.this, getString(R.string.add_warn_contact));
                } else if (ContactPhone.isEmpty()) {
                    ToastL.show(UpdateContactUI.this, getString(R.string.add_warn_contact2));
                } else if (ContactPhone.length() == 11) {
                    editAlarmContacts();
                } else {
                    ToastL.show(UpdateContactUI.this, UpdateContactUI.this.getString(R.string.phonenumber_input_error));
                }
                break;
        }
    }

    void editAlarmContacts() {
        Utils.NetWork(UpdateContactUI.this);
        HttpManager.getInstance(UpdateContactUI.this).editAlarmContacts(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), alarmContacts.getDeviceId(),
                alarmContacts.getId(), ContactName, ContactPhone, new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void complet() {
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void httpDateCallback(BaseBean t) {
                        // Code 200 means success: the server message is toasted and a contact
                        // event is posted for subscribers to EventMesage.
                        if (t.getResponse().getCode() == ErrorCode.Error_200) {
                            ToastL.show(UpdateContactUI.this, t.getResponse().getMessage());
                            if (t.getResponse().getCode() == ErrorCode.Error_200){
                                EventBus.getDefault().post(new EventMesage(SpName.contact));
                                // finish is posted through the count view's handler, so it runs
                                // about 200 ms later on the UI thread instead of right away.
                                count.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },200);

                            }
                        } else if (t.getResponse().getCode() == ErrorCode.Error_301) {
                            // Code 301 sends the user to login with the server's message and
                            // closes this screen.
                            NetWorkUtil.StartLogin(UpdateContactUI.this, t.getResponse().getMessage());
                            finish();
                        } else {
                            // Any other code only shows the server message and keeps the form
                            // filled for another try.
                            ToastL.show(UpdateContactUI.this, t.getResponse().getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
