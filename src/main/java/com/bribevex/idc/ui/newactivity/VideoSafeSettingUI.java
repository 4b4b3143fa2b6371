/*
 * Screen for a device's arming and alarm switches, where each checkbox toggle sends one text
 * command to the server and the reply decides the box's final state. onCreate reads the device ids
 * from preferences, loads the current settings with getDeviceSetting and shows the tamper row only
 * for some lock versions. OnClick turns a tapped box into a "Tag:1" or "Tag:0" command for
 * setting, while the time row opens an action sheet whose choice goes to settingtime. Each
 * successful toggle reloads all settings so every box matches the server, and a 301 reply sends
 * the user to login and closes the screen.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseSettingBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.use.LogHelper;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.Utils;

/**
 * 布撤防设置
 */
public class VideoSafeSettingUI extends BaseActivity implements ActionSheet.ActionSheetListener {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    private final String TAG=VideoSafeSettingUI.class.getSimpleName();
    @Bind(R.id.check_yanzheng)
    CheckBox check_yanzheng;
    @Bind(R.id.pass_open)
    CheckBox pass_open;
    @Bind(R.id.deviceinfo_open)
    CheckBox deviceinfo_open;
    @Bind(R.id.version_code)
    TextView version_code;
    @Bind(R.id.app_update)
    LinearLayout app_update;
    @Bind(R.id.open_door_record)
    CheckBox open_door_record;
    @Bind(R.id.hongwai_jiance)
    CheckBox hongwai_jiance;
    @Bind(R.id.tamper_alarm_open)
    CheckBox tamper_alarm_open;

    @Bind(R.id.tamper_alarm_layout)
    RelativeLayout tamperAlarmLayout;

    /**
     * Overwritten in onCreate before the first request; setting and settingtime send both ids,
     * getDeviceSetting sends only deviceId.
     */
    private String deviceId="2e06134313fa407a89306f6621521c1e";
    private String incallId="2e06134313fa407a89306f6621521c1e";
    /**
     * Filled from the launching intent; VideoSettingUI forwards its own extra under the same key.
     */
    private String lock_version = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because bind looks the views up by
        // id in it.
        setContentView(R.layout.ui_video_safesetting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(R.string.safe_setting);
        // When no id is stored, the key name itself becomes the id, for example the literal string
        // "deviceId".
        deviceId= prefer.getString("deviceId","deviceId");
        incallId= prefer.getString("incallId","incallId");
        // The request is asynchronous, so the checkboxes keep their layout states until the reply
        // arrives.
        getDeviceSetting();
        // Example: "10.3" or "9.1" shows the tamper row, while "8.0", "1.2" or a missing extra
        // leaves it hidden.
        tamperAlarmLayout.setVisibility(View.GONE);
        lock_version = getIntent().getStringExtra("lock_version");
        if (lock_version != null && (lock_version.startsWith("9")||lock_version.startsWith("10"))){
            tamperAlarmLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * By the time a checkbox click arrives its checked state has already flipped, so "Tag:1" means
     * the user just turned the switch on.
     */
    @OnClick({R.id.titleBackTv, R.id.check_yanzheng, R.id.pass_open, R.id.deviceinfo_open, R.id.app_update, R.id.open_door_record, R.id.hongwai_jiance, R.id.tamper_alarm_open})
    public void OnClick(View vew) {
        switch (vew.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.check_yanzheng:
                String state;
                if (check_yanzheng.isChecked()) {
                    state = "SetSafeModeTag:1";
                } else {
                    state = "SetSafeModeTag:0";
                }
                setting(state,check_yanzheng);
                break;
            case R.id.pass_open:
                String statse;
                if (pass_open.isChecked()) {
                    statse = "SetPasswordModeTag:1";
                } else {
                    statse = "SetPasswordModeTag:0";
                }
                setting(statse,pass_open);
                break;
            case R.id.deviceinfo_open:
                String stat;
                if (deviceinfo_open.isChecked()) {
                    stat = "SetIrWarningTag:1";
                } else {
                    stat = "SetIrWarningTag:0";
                }
                setting(stat,deviceinfo_open);
                break;
            // The time choices open only while the IR warning box is checked; otherwise the tap
            // does nothing.
            case R.id.app_update:
                if (deviceinfo_open.isChecked()) {
                    ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle(getString(R.string.cancel))
                            .setOtherButtonTitles("60秒", "120秒", "180秒")
                            .setCancelableOnTouchOutside(true)
                            .setListener(this).show();
                }
                break;
            // stat is the variable declared in the deviceinfo_open case, reused here because all
            // cases share one switch scope.
            case R.id.open_door_record://开门记录
                LogHelper.print(TAG,"result----"  +open_door_record.isChecked());
                if (open_door_record.isChecked()) {
                    stat = "SetOpenDoorRecordTag:1";
                } else {
                    stat = "SetOpenDoorRecordTag:0";
                }
                setting(stat,open_door_record);
                break;
            case R.id.hongwai_jiance:
                LogHelper.print(TAG,"result----"  +hongwai_jiance.isChecked());
                if (hongwai_jiance.isChecked()){
                    stat = "SetIrMonitorTag:1";
                } else {
                    stat = "SetIrMonitorTag:0";
                }
                setting(stat,hongwai_jiance);
                break;
            case R.id.tamper_alarm_open:
                if (tamper_alarm_open.isChecked()) {
                    stat = "SetPreventDismantleAlarm:1";
                } else {
                    stat = "SetPreventDismantleAlarm:0";
                }
                setting(stat,tamper_alarm_open);
                break;
        }
    }
    /**
     * Sends one command string and then sets the checkbox from that string rather than from the
     * box, so the reply decides what the user sees.
     */
    void setting(final String set, final CheckBox checkBox){
        Utils.NetWork(this);
        dialog.show();
        // The dialog is closed after 4000 ms even when no reply comes, since httpException does
        // not close it.
        checkBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog!= null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        },4000);
        // The user id and token come from the current user held by the application, for each
        // request.
        HttpManager.getInstance(this).setting(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(),
                incallId, deviceId, set,
                new HttpDataCallBack<Response>() {
                    @Override
                    public void httpDateCallback(Response mode) {
                        dialog.dismiss();
                        ToastL.show(VideoSafeSettingUI.this,mode.getMessage());
                        if (mode.getCode()== ErrorCode.Error_200){
                            // Example: "SetPasswordModeTag:0" contains "0", so success leaves the
                            // box unchecked and failure sets it checked again; a "…:1" command
                            // does the reverse.
                            checkBox.setChecked(!set.contains("0"));
                            // Reloading all settings keeps every box in step with the server, not
                            // just the one that changed.
                            getDeviceSetting();
                        }else {
                            // Code 301 sends the user to login with the server message and closes
                            // this screen.
                            if (mode.getCode()== ErrorCode.Error_301){
                                NetWorkUtil.StartLogin(VideoSafeSettingUI.this,mode.getMessage());
                                finish();
                            }else {
                                ToastL.show(VideoSafeSettingUI.this,mode.getMessage());
                                // revert the checkbox to its state before the click
                                checkBox.setChecked(set.contains("0"));
                            }
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable ex) {
                        // Only logged; the box keeps its toggled state and the dialog closes
                        // through the delayed task.
                        LogHelper.print("Exception",ex.toString());
                    }

                    @Override
                    public void complet() {

                    }
                });
    }
    /**
     * Sends one warning-time command; time is the bare number shown in the label after success,
     * such as "120".
     */
    void settingtime(final String settingValue, final String time){
        Utils.NetWork(this);
        dialog.show();
        // The label is used only as a handler for the delayed dialog close.
        version_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog!= null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        },4000);
        HttpManager.getInstance(this).setting(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), incallId, deviceId, settingValue,
                new HttpDataCallBack<Response>() {
                    @Override
                    public void complet() {

                    }

                    @Override
                    public void httpDateCallback(Response mode) {
                        dialog.dismiss();
                        ToastL.show(VideoSafeSettingUI.this,mode.getMessage());
                        if (mode.getCode()== ErrorCode.Error_200){
                            // The null check covers a reply that arrives after unbind has cleared
                            // the field.
                            if (version_code != null) version_code.setText(time+ "秒");
                        }else {
                            if (mode.getCode()== ErrorCode.Error_301){
                                NetWorkUtil.StartLogin(VideoSafeSettingUI.this,mode.getMessage());
                                finish();
                            }else {
                                ToastL.show(VideoSafeSettingUI.this,mode.getMessage());
                            }
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable ex) {

                    }
                });
    }
    /**
     * Loads the device's stored settings and copies them onto the widgets; any nonzero value shows
     * as checked.
     */
    void getDeviceSetting(){
        Utils.NetWork(this);
        HttpManager.getInstance(this).getDeviceSetting(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), deviceId,
                new HttpDataCallBack<ResponseSettingBean>() {
                    @Override
                    public void complet() {

                    }

                    @Override
                    public void httpDateCallback(ResponseSettingBean mode) {
                        if (mode.getResponse().getCode()== ErrorCode.Error_200){
                            check_yanzheng.setChecked(mode.getData().
                                    getDeviceSetting().getSafeModeVal()!=0);
                            pass_open.setChecked(mode.getData().
                                    getDeviceSetting().getPasswordModeVal()!=0);
                            deviceinfo_open.setChecked(mode.getData().
                                    getDeviceSetting().getIrWarning()!=0);
                            hongwai_jiance.setChecked(mode.getData().
                                    getDeviceSetting().getIrMonitor()!=0);
                            open_door_record.setChecked(mode.getData().
                                    getDeviceSetting().getOpenDoorRecord()!=0);
                            tamper_alarm_open.setChecked(mode.getData().
                                    getDeviceSetting().getPreventDismantleAlarm()!=0);
                            // The warning time is shown in seconds with the same suffix
                            // settingtime writes, so both paths give the same label.
                            version_code.setText(mode.getData().
                                    getDeviceSetting().getIrWarningTime()+"秒");

                        }else {
                            // Any other non-200 code only shows the server message and leaves the
                            // widgets as they were.
                            if (mode.getResponse().getCode()== ErrorCode.Error_301){
                                NetWorkUtil.StartLogin(VideoSafeSettingUI.this,mode.getResponse().getMessage());
                                finish();
                            }else {
                                ToastL.show(VideoSafeSettingUI.this,mode.getResponse().getMessage());
                            }

                        }
                    }

                    // Failures are ignored here, so the widgets keep their earlier states.
                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable ex) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unbinding before the parent's destroy clears the view fields while the activity still
        // exists.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                settingtime("SetIrWarningTimeTag:60","60");
                break;
            case 1:
                settingtime("SetIrWarningTimeTag:120","120");
                break;
            case 2:
                settingtime("SetIrWarningTimeTag:180","180");
                break;
            // Any other index falls back to 60 seconds.
            default:
                settingtime("SetIrWarningTimeTag:60","60");
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

}
