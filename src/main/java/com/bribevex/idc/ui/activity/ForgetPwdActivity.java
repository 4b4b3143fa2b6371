/*
 * Runs the first step of password recovery for an account identified by email or phone number.
 * Tapping the send-code view validates the input and asks the server through checkExist whether
 * the account exists. Only then does getYzm send a code, by email or by SMS with the selected
 * country code, and start a countdown while the view stays disabled. The country chooser opens a
 * picker whose result fills choose_con and contry_code, and the submit button passes the
 * identifier, the code and, for phones, the country to FindPassTwoUI; a FindPassBean event on the
 * EventBus can close the screen.
 */
package com.bribevex.idc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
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
import com.bribevex.android.jwlandroidlib.utils.StringUtils;
import com.bribevex.idc.R;
import com.bribevex.idc.eventbean.FindPassBean;
import com.bribevex.idc.ui.newactivity.FindPassTwoUI;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.CountDownCallBack;
import com.bribevex.idc.util.CountDownTimeUtils;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPwdActivity extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.inputPhoneNumberEt)
    EditText inputPhoneNumberEt;
    @Bind(R.id.inputYzmEt)
    EditText inputYzmEt;
    @Bind(R.id.yzmTv)
    TextView yzmTv;
    @Bind(R.id.forgetPwdBt)
    TextView forgetPwdBt;
    @Bind(R.id.choose_con)
    TextView choose_con;
    @Bind(R.id.contry_code)
    TextView contry_code;
    private final String TAG = ForgetPwdActivity.class.getSimpleName();
    /**
     * Replaced each time a code is sent successfully and handed to CountDownTimeUtils; finish
     * passes it again to close the countdown, and it is still null if no code was ever sent.
     */
    private CountDownCallBack callBack;
    /**
     * Dial code without its plus sign, filled only in getYzm just before an SMS request, so submit
     * forwards the value from the last SMS request.
     */
    private String nationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        // Registration is needed for onEventMainThread to receive FindPassBean events and is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.find_pass));
        // 软键盘默认隐藏，弹出时平移窗口
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inputYzmEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = inputPhoneNumberEt.getText().toString().trim();
                String yzm = inputYzmEt.getText().toString().trim();

            }
        });

    }

    /**
     * 获取验证码的
     *
     * @param phoneNumber
     */
    void getYzm(String phoneNumber) {
        Utils.NetWork(this);
        // The progress dialog inherited from BaseActivity is dismissed in both the success and the
        // exception callback of whichever request is sent below.
        dialog.show();

        // Anything Utils.isEmail rejects is treated as a phone number and goes by SMS; emails skip
        // this block and reach the send call after the return.
        if (!Utils.isEmail(phoneNumber)) {
            nationCode = contry_code.getText().toString();
            // Drops the first character, the plus sign that onActivityResult writes, so "+44"
            // becomes "44"; the view must hold at least one character or substring throws.
            nationCode = nationCode.substring(1, nationCode.length());
            HttpManager.getInstance(this).sendSms(phoneNumber, "winners", nationCode, new HttpDataCallBack<BaseBean>() {
                @Override
                public void httpDateCallback(BaseBean bean) {
                    dialog.dismiss();
                    // After onDestroy has unbound the views yzmTv is null, so a response that
                    // arrives late is ignored instead of touching a destroyed screen.
                    if (yzmTv == null) return;
                    if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                        ToastL.show(ForgetPwdActivity.this, getString(R.string.sanbaisan));
                        // Disabling and greying the view blocks a second request until the
                        // countdown's timeOver turns it red and enables it again.
                        yzmTv.setEnabled(false);
                        yzmTv.setTextColor(getResources().getColor(R.color.gray));
                        callBack = new CountDownCallBack() {
                            @Override
                            public void timeOver() {
                                yzmTv.setTextColor(getResources().getColor(R.color.red));
                                yzmTv.setEnabled(true);
                            }
                        };
                        // start(120) and setTextView(yzmTv) both go to the instance getInstance
                        // returns for this callBack, which is the one finish later closes.
                        CountDownTimeUtils.getInstance(callBack)
                                .start(120);
                        CountDownTimeUtils.getInstance(callBack)
                                .setTextView(yzmTv);
                    } else {
                        ToastL.show(ForgetPwdActivity.this, bean.getResponse().getMessage());
                    }

                }

                @Override
                public void httpException(ExceptionHandle.ResponeThrowable exception) {
                    dialog.dismiss();
                    ToastL.show(ForgetPwdActivity.this, exception.message);
                }

                @Override
                public void complet() {

                }
            });
            // The return keeps the email request below from also being sent for a phone number.
            return;
        }
        // Email path: the same success and failure handling as the SMS callback above, but with no
        // country code.
        HttpManager.getInstance(this).send(phoneNumber, "winners", new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean bean) {
                dialog.dismiss();
                if (yzmTv == null) return;
                if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                    ToastL.show(ForgetPwdActivity.this, getString(R.string.sanbaisan));
                    yzmTv.setEnabled(false);
                    yzmTv.setTextColor(getResources().getColor(R.color.gray));
                    callBack = new CountDownCallBack() {
                        @Override
                        public void timeOver() {
                            yzmTv.setTextColor(getResources().getColor(R.color.red));
                            yzmTv.setEnabled(true);
                        }
                    };
                    CountDownTimeUtils.getInstance(callBack)
                            .start(120);
                    CountDownTimeUtils.getInstance(callBack)
                            .setTextView(yzmTv);
                } else {
                    ToastL.show(ForgetPwdActivity.this, bean.getResponse().getMessage());
                }

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable exception) {
                dialog.dismiss();
                ToastL.show(ForgetPwdActivity.this, exception.message);
            }

            @Override
            public void complet() {

            }
        });
    }

    @OnClick({R.id.titleBackTv, R.id.yzmTv,
            R.id.forgetPwdBt, R.id.choose_con})
    public void onClick(View view) {
        // All four bound click targets share this switch, keyed by view id.
        switch (view.getId()) {
            case R.id.choose_con:
                Intent intent = new Intent(getApplicationContext(), PickActivity.class);
                // 111 is the request code onActivityResult matches to recognise the picker's
                // answer.
                startActivityForResult(intent, 111);
                break;
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.yzmTv:
                /**
                 * 获取验证码之前：
                 * 1：格式验证
                 * 2：检查账号是否存在
                 */
                String phone = inputPhoneNumberEt.getText().toString().trim();
                // An email or a valid phone number both lead to checkExist; if neither check
                // passes, onClick returns without sending any request.
                if (!TextUtils.isEmpty(phone) && Utils.isEmail(phone)) {
                    checkExist(phone);
                } else if (!TextUtils.isEmpty(phone) && Utils.checkPhoneNumber(phone, this)) {
                    checkExist(phone);
                } else {
                    return;
                }
                break;
            case R.id.forgetPwdBt:

                /**
                 * 1：格式验证 邮箱或手机号、验证码
                 * 2：进入下一页
                 */
                String phone2 = inputPhoneNumberEt.getText().toString().trim();
                String yzm = inputYzmEt.getText().toString().trim();
                // An email passes only with a code of exactly 7 characters; for example, a
                // 6-character code fails here and falls through to the phone checks below.
                if (!TextUtils.isEmpty(phone2) && Utils.isEmail(phone2) && yzm.length() == 7) {
                    Intent intent2 = new Intent(this, FindPassTwoUI.class);
                    intent2.putExtra("yzm", yzm);
                    intent2.putExtra("phoneNumber", phone2);
                    startActivity(intent2);
                } else if (!Utils.checkPhoneNumber(phone2, this) || !Utils.checkYzm(yzm, this)) {
                    ToastL.show(this, getString(R.string.phonenumber_not_null));
                    return;
                } else {
                    Intent intent3 = new Intent(this, FindPassTwoUI.class);
                    intent3.putExtra("yzm", yzm);
                    intent3.putExtra("phoneNumber", phone2);
                    // Only the phone path forwards nationCode and the country name shown in
                    // choose_con.
                    intent3.putExtra("nationCode", nationCode);
                    intent3.putExtra("nationName", choose_con.getText().toString());
                    startActivity(intent3);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no data Intent there is nothing to read, whatever the request or result code.
        if (data == null) return;
        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen country as a JSON string under the "country"
                    // extra.
                    Country country = Country.fromJson(data.getStringExtra("country"));
                    // The name is shown only when flag is non-zero, but the dial code is always
                    // written with a plus sign, e.g. code 44 becomes "+44", which getYzm later
                    // strips.
                    if (country.flag != 0) choose_con.setText(country.name);
                    contry_code.setText("+" + country.code);
                }
                break;
        }
    }

    /**
     * Runs before any code is sent and shows no progress dialog. Only a 200 response calls getYzm
     * with the same identifier, while any other code shows an account-not-found message.
     */
    private void checkExist(final String phone) {
        HttpManager.getInstance(this).checkExist(phone, "winners", new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean bean) {
                if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                    getYzm(phone);
                } else {
                    ToastL.show(ForgetPwdActivity.this, getString(R.string.pass_nodata_account));
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable exception) {
                ToastL.show(ForgetPwdActivity.this, exception.message);
            }

            @Override
            public void complet() {

            }
        });
    }


    /**
     * Verifies the entered code with the server, by checkmail for emails and checkSmsCode
     * otherwise. A 200 response does nothing further, while any other code shows a message and
     * re-enables yzmTv; exceptions produce no message.
     */
    void ToConfirm() {
        Utils.NetWork(this);
        String phone = inputPhoneNumberEt.getText().toString().trim();
        String yzm = inputYzmEt.getText().toString().trim();
        // The email test here comes from StringUtils, not the Utils.isEmail used by onClick and
        // getYzm.
        if (StringUtils.isEmail(phone)) {
            HttpManager.getInstance(this).checkmail(phone, yzm, "winners", new HttpDataCallBack<BaseBean>() {
                @Override
                public void httpDateCallback(BaseBean bean) {
                    if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                        return;
                    } else {
                        ToastL.show(ForgetPwdActivity.this, getString(R.string.yanm));
                        yzmTv.setEnabled(true);
                    }

                }

                @Override
                public void httpException(ExceptionHandle.ResponeThrowable exception) {

                }

                @Override
                public void complet() {

                }
            });
            return;
        }
        HttpManager.getInstance(this).checkSmsCode(phone, yzm, "winners", new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean bean) {
                if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                    return;
                } else {
                    // Unlike the email branch, which shows a fixed string, this shows the server's
                    // own message.
                    ToastL.show(ForgetPwdActivity.this, bean.getResponse().getMessage());
                    yzmTv.setEnabled(true);
                }

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable exception) {

            }

            @Override
            public void complet() {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(FindPassBean bean) {
        // Closes this screen when the event's message matches SpName.login; other events are
        // ignored.
        if (bean.getMsg() == SpName.login) finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding first nulls the view fields, which the network callbacks check before they
        // update yzmTv.
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, whether from the back arrow or the event, to close the
        // countdown tied to callBack.
        CountDownTimeUtils.getInstance(callBack).close();
    }
}
