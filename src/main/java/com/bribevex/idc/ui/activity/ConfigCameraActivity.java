/*
 * Walks the user through pointing a camera at a Wi-Fi network. Opening the screen plays a sound,
 * and the connect button opens a dialog listing network names with fields for a Wi-Fi password and
 * a camera login. Confirming stores the chosen network, the password, a value WifiUtils derives
 * from the network name and the login in shared preferences. It then connects the phone to that
 * network, opens SendCmActivity and closes this screen. The media player is released by whichever
 * of finish and onDestroy runs first.
 */
package com.bribevex.idc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;
import com.bribevex.idc.R;

public class ConfigCameraActivity extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.conBt)
    Button conBt;
    private Spinner wifiSpn;
    /**
     * Set only by the spinner's selection callback and kept in the field, so it stays null until a
     * selection is reported; the confirm handler reads it.
     */
    private String ssid;
    private EditText pwdEt;

    /**
     * The field has the same name as its class, so WifiUtils.getWifiNames() and the other calls
     * below go through this instance, not through static members.
     */
    private WifiUtils WifiUtils;

    private EditText userNameEt;
    private EditText userPwdEt;
    /**
     * Null whenever no sound is loaded or it has been released, and the null checks in finish and
     * onDestroy rely on this.
     */
    private MediaPlayer mp= null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_camera);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource( R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.add_camera));

        WifiUtils = new WifiUtils(ConfigCameraActivity.this);
        startBell();
    }

    @OnClick({R.id.titleBackTv, R.id.conBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.conBt:
                createDialog();
                break;
        }
    }

    public void createDialog() {
        // Each tap builds a new dialog view and points the four dialog fields at its widgets.
        View configDialog = inflater.inflate(R.layout.dialog_config_camera, null);
        wifiSpn = (Spinner) configDialog.findViewById(R.id.wifiSp);
        pwdEt = (EditText) configDialog.findViewById(R.id.wifi_pwEt);
        userNameEt = (EditText) configDialog.findViewById(R.id.userNameEt);
        userPwdEt = (EditText) configDialog.findViewById(R.id.userPwdEt);

        // The names fill the spinner with simple_spinner_item rows. An empty array gives a spinner
        // with nothing to select.
        String[] wifiNameStrings = WifiUtils.getWifiNames();
        ArrayAdapter<String> arr_adapter= new ArrayAdapter<String>( ConfigCameraActivity.this, android.R.layout.simple_spinner_item, wifiNameStrings);
        //2、设置样式
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //3、加载适配器
        wifiSpn.setAdapter(arr_adapter);

        wifiSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //但选项被选中发生改变的时候触发的方法，
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //parent：为控件Spinner view：显示文字的TextView position：下拉选项的位置从0开始 id：下拉选项的id
                ssid = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(configDialog).setTitle(getString(R.string.send_wifimessage)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pwStr = pwdEt.getText().toString().trim();

                String userName = userNameEt.getText().toString().trim();
                String userPwd = userPwdEt.getText().toString().trim();

                // Blank login fields fall back to fixed defaults, so userName and userPwd are
                // never empty when saved.
                if(TextUtils.isEmpty(userName)){
                    userName = "admin";
                }

                if(TextUtils.isEmpty(userPwd)){
                    userPwd = "888888";
                }

                // With no selected network the handler returns before anything is saved or
                // connected, and the positive button still dismisses the dialog.
                if (ssid == null) {
                    return;
                }
                // Each value goes in its own edit and commit, which writes synchronously, so all
                // five keys are stored before the connection attempt and before SendCmActivity
                // starts.
                prefer.edit().putString("camera_ssid", ssid).commit();
                prefer.edit().putString("camera_wifi_pwd", pwStr).commit();
                String mac = WifiUtils.getMacLastStr(ssid);
                prefer.edit().putString("camera_macStr", mac).commit();

                prefer.edit().putString("userName", userName).commit();
                prefer.edit().putString("userPwd", userPwd).commit();
                WifiUtils.connectLocalWifi(ssid, pwStr);

                // Calling finish after starting SendCmActivity leaves the new screen on top and
                // removes this one, so back does not return to the dialog.
                starActivity();

                finish();

            }
        }).setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    void startBell()
    {
        // MediaPlayer.create returns null if the sound cannot be prepared. The catch then absorbs
        // the NullPointerException from start, and mp stays null.
        try
        {
            //create方法已经包含了prepare();
            mp = MediaPlayer.create(ConfigCameraActivity.this, R.raw.conect1);
            mp.start();

        } catch(Exception  e)  { e.printStackTrace();}
    }
    /**
     * Releasing here stops the sound as soon as the screen is asked to close. mp is nulled so that
     * onDestroy skips a second release.
     */
    @Override
    public void finish(){
        super.finish();
        if(mp!=null){
            mp.release();
            mp = null;
        }
    }

    /**
     * This release covers destruction that happens without a finish call.
     */
    @Override
    protected void onDestroy() {
        if(mp!=null){
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    /**
     * Starts SendCmActivity with a plain intent that carries no extras.
     */
    void starActivity(){
        Intent intent = new Intent(ConfigCameraActivity.this, SendCmActivity.class);
        startActivity(intent);
    }


}
