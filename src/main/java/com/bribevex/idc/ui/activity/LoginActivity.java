/*
 * Runs the login screen: it collects a phone number or e-mail, a password and a dialing code,
 * sends them with a locally stored device identifier to HttpManager.login, and on success hands
 * the user to JwlApplication and opens MainUI. onCreate binds views, registers with EventBus,
 * creates the wait dialog and makes sure the identifier file has content. onClick validates the
 * input into the phonenumber, pass and nationCode fields, which Login then reads. The register,
 * password-recovery and country-picker screens report back through onActivityResult, which refills
 * the inputs, and a FindPassBean event can prefill them too.
 */
package com.bribevex.idc.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseLoginBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.eventbean.FindPassBean;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.ClickControl;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

import java.io.File;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.phoneNumberTv)
    AutoCompleteTextView phoneNumberTv;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.loginBt)
    TextView loginBt;
    @Bind(R.id.registerBt)
    TextView registerBt;
    @Bind(R.id.forgetPwdTv)
    TextView forgetPwdTv;
    @Bind(R.id.choose_con)
    TextView choose_con;
    @Bind(R.id.contry_code)
    TextView contry_code;

    /**
     * Filled by onClick just before Login runs; Login and its callback read these fields rather
     * than the views, except for the stored password.
     */
    private String phonenumber;
    private String pass;
    private String nationCode;

    int errorCode;
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Created once in onCreate and reused: Login shows it, and the 3000 ms timeout, the callbacks,
     * finish and onBackPressed dismiss it.
     */
    private Dialog dialog = null;
    /**
     * Device identifier sent with each login; it is read from the file prepared in onCreate and
     * read again in Login if it is still empty.
     */
    private String imei = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        forgetPwdTv.setText(getString(R.string.forgot_password));

        // Index 2 of getCompoundDrawables is the right-hand drawable, and lifting a finger over it
        // clears the field. Example: width 600, right padding 20 and a drawable 40 wide mean any
        // ACTION_UP with x above 540 clears the text. Returning false lets the view still handle
        // the touch normally.
        phoneNumberTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Drawable d = phoneNumberTv.getCompoundDrawables()[2];
                if (d == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (motionEvent.getX() > phoneNumberTv.getWidth() - phoneNumberTv.getPaddingRight() - d.getIntrinsicWidth()) {
                    phoneNumberTv.setText("");
                }
                return false;
            }
        });
//        写入读取权限;
        verifyStoragePermissions(this);
        // The field switches to an e-mail keyboard only when DataLoadActivity.getLanuage() returns
        // 1; otherwise it keeps the input type from the layout.
        if (DataLoadActivity.getLanuage() == 1) {
            phoneNumberTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Drawable d = password.getCompoundDrawables()[2];
                if (d == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (motionEvent.getX() > password.getWidth() - password.getPaddingRight() - d.getIntrinsicWidth()) {
                    password.setText("");
                }
                return false;
            }
        });
        dialog = DialogHelper.showWaitDialog(this);
        // The file is written only when its read comes back empty: 32 random characters are hashed
        // to an MD5 hex string, so later launches reuse the stored value instead of making a new
        // one.
        File file1 = new File(Environment.getExternalStorageDirectory(), "/Android/data" +"/"+ "System/local/"+"/_system.en");
        if (StringUtils.isEmpty(FileIOUtils.readFile2String(file1))) {
            FileIOUtils.writeFileFromString(file1, EncryptUtils.encryptMD5ToString(getRandomString(32)));
        }
        imei = FileIOUtils.readFile2String(file1);

    }

    /**
     * 产生一个随机的字符串
     */
    public static String getRandomString(int length) {
        // Each of the length characters is drawn on its own from this 62-symbol alphabet (26
        // lowercase, 26 uppercase, 10 digits), so nextInt(62) reaches every index from 0 to 61.
        String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, but only the write permission is checked
     * before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    //sd卡权限
    public static void verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int pp = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            // The request is asynchronous and tagged with code 1, so onCreate goes on to the file
            // write before the user answers the dialog.
            if (pp != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEventMainThread(FindPassBean findPassBean) {
        // Only events marked SpName.login are meant for this screen; such an event carries the
        // credentials that prefill both fields.
        if (findPassBean.getMsg() == SpName.login) {
            phoneNumberTv.setText(findPassBean.getPhone());
            password.setText(findPassBean.getPass());
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, which the login callback checks so it can ignore
        // responses after destruction; unregister stops event delivery to this instance.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.loginBt, R.id.registerBt, R.id.forgetPwdTv, R.id.choose_con})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginBt://登录
                // ClickControl.isFastClick rejects a repeat tap on the login button before any
                // request is built.
                if (ClickControl.isFastClick())
                    return;
                phonenumber = phoneNumberTv.getText().toString().trim();
                pass = password.getText().toString().trim();
                nationCode = contry_code.getText().toString();
                if (TextUtils.isEmpty(phonenumber)) {
                    ToastL.show(this, getString(R.string.input_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    ToastL.show(this, getString(R.string.pwd_not_null));
                    return;
                }
                if (!TextUtils.isEmpty(nationCode)) {
                    // Drops the leading plus sign shown in contry_code, so "+86" becomes "86"; an
                    // empty code returns here without any message.
                    nationCode = nationCode.substring(1, nationCode.length());
                } else {
                    return;
                }
                Login();
                break;
            case R.id.registerBt:
                // Register and password recovery both use request code 0, so onActivityResult
                // handles their results the same way, while the country picker uses 111.
                startActivityForResult(new Intent(this, RegisterActivity.class), 0);
                break;
            //忘记登录密码
            case R.id.forgetPwdTv:
                startActivityForResult(new Intent(this, ForgetPwdActivity.class), 0);
                break;
            case R.id.choose_con:
                Intent intent4 = new Intent(getApplicationContext(), PickActivity.class);
                startActivityForResult(intent4, 111);
                break;
        }
    }

    void Login() {
        Utils.NetWork(this);
        // Covers the case where the read in onCreate came back empty, for example while the
        // storage permission was still pending.
        if (StringUtils.isEmpty(imei)) {
            File file1 = new File(Environment.getExternalStorageDirectory(), "/Android/data" +"/"+ "System/local/"+"/_system.en");
            if (StringUtils.isEmpty(FileIOUtils.readFile2String(file1))) {
                FileIOUtils.writeFileFromString(file1, EncryptUtils.encryptMD5ToString(getRandomString(32)));
            }
            imei = FileIOUtils.readFile2String(file1);
        }
        if (dialog != null) {
            dialog.show();
        }
        // Caps the wait dialog at 3000 ms even if no callback arrives; posting on phoneNumberTv
        // runs the dismissal on the UI thread.
        phoneNumberTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3000);
        HttpManager.getInstance(this).login(phonenumber, pass, "winners", imei, nationCode, new HttpDataCallBack<ResponseLoginBean>() {
            @Override
            public void httpDateCallback(ResponseLoginBean data) {
                dialog.dismiss();
                // phoneNumberTv is null only after onDestroy has unbound the views, so a late
                // response is dropped here.
                if (phoneNumberTv == null) return;
                if (data.getResponse().getCode() == ErrorCode.Error_200) {
                    // A 200 response without a user object does nothing beyond closing the dialog.
                    if (data.getData().getUser() != null) {
                        ResponseLoginBean.Data.User user = data.getData().getUser();
                        final User user1 = new User();
                        user1.setAuto(1);
                        user1.setToken(data.getData().getToken());
                        user1.setName(user.getName());
                        user1.setId(user.getId());
                        user1.setLogin(user.getLogin());
                        user1.setPhoneNumber(phonenumber);
                        // Stores the trimmed password under SpName.LoginPass next to the user that
                        // is handed to JwlApplication below.
                        SPUtils.put(LoginActivity.this, SpName.LoginPass, password.getText().toString().trim());
                        // An absent or empty photo URL is replaced by a fixed literal, so the
                        // stored user never carries a null or empty photo URL.
                        user1.setPhotoUrl(data.getData().getUser().getPhotoUrl() == null || data.getData().getUser().getPhotoUrl().isEmpty() ? "sdhakjdajkdgajkd" : user.getPhotoUrl());
                        JwlApplication.getApplication().setUser(user1);
                        JwlApplication.getApplication().saveUser(user1);
                        // MainUI starts 1000 ms later with fade animations, and finish then closes
                        // this screen so that the back key does not return to it.
                        phoneNumberTv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityUtils.startActivity(MainUI.class,R.anim.fade_in_1000,R.anim.fade_out_1000);
                                finish();
                            }
                        },1000);

                    }
                } else {
                    // Any code other than 200 shows the server's message and leaves the fields as
                    // they are for another try.
                    ToastL.show(LoginActivity.this, data.getResponse().getMessage());
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Failures reported by HttpManager land here: the dialog closes and the
                // throwable's message is shown.
                LogHelper.print(TAG, "httpException----" + responeThrowable.toString());
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastL.show(LoginActivity.this, responeThrowable.message);
            }

            @Override
            public void complet() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, as when a started screen closes without setting a result, leaves the
        // inputs unchanged.
        if (data == null) return;
        // Request code 0 does not check resultCode and copies the returned number, password and
        // country straight into the views.
        if (requestCode == 0) {
            String phoneNumber = data.getStringExtra("phoneNumber");
            String pwd = data.getStringExtra("pwd");
            String nationCode = data.getStringExtra("nationCode");
            String nationName = data.getStringExtra("nationName");

            choose_con.setText(nationName);
            contry_code.setText("+" + nationCode);
            this.phoneNumberTv.setText(phoneNumber);
            this.password.setText(pwd);


        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            // The country name replaces choose_con only when flag is non-zero, but the code is
            // always written with a plus sign: code 86 shows as "+86", which onClick strips back
            // to "86".
            if (country.flag != 0)
                choose_con.setText(country.name);
            contry_code.setText("+" + country.code);
        }

    }

    @Override
    public void finish() {
        // Closing the dialog before the activity goes away keeps the dialog's window from
        // outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Same cleanup for the back key, which otherwise closes the screen through the superclass.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onBackPressed();
    }
}
