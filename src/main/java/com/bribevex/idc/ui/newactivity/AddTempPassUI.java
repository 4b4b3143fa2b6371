/*
 * Creates a time-limited password for one device. onCreate takes the device id from the intent,
 * fills the start and end labels with now and one hour later, and builds two pickers limited to
 * the coming year that write into those labels. Tapping complete reads the name, the password and
 * both labels; addTempUser validates them, and addServerPwd sends them with the current user's id
 * and token only if every check passes. A 200 reply opens TempPwdInfoActivity with the entered
 * values, and a 301 reply sends the user to login and closes this screen.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.bribevex.idc.newbean.PwdUser;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.activity.TempPwdInfoActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;

public class AddTempPassUI extends BaseActivity {
    @Bind(R.id.tempPwdEt)
    EditText tempPwdEt;
    @Bind(R.id.tempNameEt)
    EditText tempNameEt;
    @Bind(R.id.startTimeLt)
    RelativeLayout startTimeLt;
    @Bind(R.id.startTimeTv)
    TextView startTimeTv;
    @Bind(R.id.endTimeLt)
    RelativeLayout endTimeLt;
    @Bind(R.id.endTimeTv)
    TextView endTimeTv;
    @Bind(R.id.temp_introduce)
    RelativeLayout temp_introduce;
    /**
     * Comes from the intent extra deviceId and is null if that extra is absent. It is sent
     * unchanged with the request.
     */
    private String deviceId;

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    /**
     * Built once in onCreate. Each handler writes its pick into its own label, and onClick reads
     * those labels, so the label text is the only record of the chosen times.
     */
    private TimeSelector startTimeSelector;
    private TimeSelector endTimeSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_temp_user);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.add_pwd_temp_user));
        titleMoreTv.setText(getString(R.string.complete));
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setTextColor(Color.parseColor("#3abcff"));
        deviceId = getIntent().getStringExtra("deviceId");
        long cur = System.currentTimeMillis();
        // Upper bound for both pickers is 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms past now,
        // and the lower bound is now.
        long endLimit = 365L * 24 * 60 * 60 * 1000 + cur;

        startTimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String s) {
                startTimeTv.setText(s);
            }
        }, DateToStr(cur), DateToStr(endLimit));
        endTimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String s) {
                endTimeTv.setText(s);
            }
        }, DateToStr(cur), DateToStr(endLimit));
        startTimeTv.setText(DateToStr(cur));
        // One hour is 3,600,000 ms, so the default pair already passes the end-after-start check
        // in addTempUser.
        endTimeTv.setText(DateToStr(cur + 60 * 60 * 1000L));
        temp_introduce.setVisibility(View.VISIBLE);
    }

    /**
     * addTempUser strips this same pattern down to digits, so the labels must keep the yyyy-MM-dd
     * HH:mm form for its comparison to work.
     */
    static SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 小写的mm表示的是分钟

    /**
     * On any formatting exception it prints the trace and returns an empty string instead of
     * throwing.
     */
    public static String DateToStr(long millis) {
        try {
            return format1.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @OnClick({R.id.titleBackTv, R.id.titleMoreTv, R.id.startTimeLt, R.id.endTimeLt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                //添加密码
                String startTime = startTimeTv.getText().toString().trim();
                // Reads the labels, not the pickers, so the defaults are sent when no time was
                // picked.
                String endTime = endTimeTv.getText().toString().trim();
                addTempUser(tempNameEt.getText().toString().trim(), tempPwdEt.getText().toString().trim(), startTime, endTime);
                break;
            case R.id.startTimeLt:
                startTimeSelector.show();
                break;
            case R.id.endTimeLt:
                endTimeSelector.show();
                break;
        }
    }

    /**
     * Only the first failing check is shown, in this order: empty name, empty password, password
     * under 6 characters, then end not after start. A 5-character password gets the length message
     * even when the times are also wrong.
     */
    void addTempUser(String nicekName, String pwd, String startTime, String endTime) {
        // digits only, so the times can be compared as numbers
        String startDigits = startTime.replace("-", "").replace(":", "").replace(" ", "");
        // Both times become 12-digit yyyyMMddHHmm numbers. For example, 10:30 and 11:30 on the
        // same day are 100 apart and pass, while equal times give 0 and reach the error branch.
        String endDigits = endTime.replace("-", "").replace(":", "").replace(" ", "");
        String s = null;
        if (TextUtils.isEmpty(nicekName)) {
            s = getString(R.string.nick_name_not_null);
        } else if (TextUtils.isEmpty(pwd)) {
            s = getString(R.string.pwd_not_null);
        } else if (pwd.length() < 6) {
            s = getString(R.string.tem_passlengh);
        } else if (Long.valueOf(endDigits) - Long.valueOf(startDigits) > 0) {
            addServerPwd(pwd, nicekName, startTime, endTime);
            return;
        } else {
            s = "时间输入错误";
        }
        ToastL.show(this, s);
    }

    @Override
    protected void onDestroy() {
        // dialog comes from the base class. Closing it here keeps it from staying up on a
        // destroyed window.
        dialog.dismiss();
        super.onDestroy();
    }

    void addServerPwd(String pwd, String nicekName, String starttime, String endtime) {
        Utils.NetWork(this);
        // The dialog closes at whichever comes first: a callback or the 3000 ms timer posted on
        // titleMoreTv. It can therefore vanish while the request is still running.
        dialog.show();
        titleMoreTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 3000);
        HttpManager.getInstance(this).updateTempPassword(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), deviceId, nicekName, pwd, starttime, endtime,
                new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean baseBean) {
                        dialog.dismiss();
                        if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                            ToastL.show(AddTempPassUI.this, baseBean.getResponse().getMessage());
                            // The record handed on is built from the local inputs, not from the
                            // response, and this screen is not finished.
                            PwdUser pwdUser = new PwdUser();
                            pwdUser.setNickName(nicekName);
                            pwdUser.setPasswords(pwd);
                            pwdUser.setUsetime(starttime);
                            pwdUser.setInvalidtime(endtime);
                            EventBus.getDefault().post(new EventMesage(SpName.devicepass));
                            Intent intent = new Intent(AddTempPassUI.this, TempPwdInfoActivity.class);
                            intent.putExtra("pwdUser", pwdUser);
                            startActivity(intent);
                        } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(AddTempPassUI.this, baseBean.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(AddTempPassUI.this, baseBean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable err) {
                        // On failure only the dialog closes, and no message is shown.
                        dialog.dismiss();
                    }

                    @Override
                    public void complet() {
                        dialog.dismiss();
                    }
                });
    }
}
