/*
 * Collects the Wi-Fi network and password a camera should join. A spinner of scanned network names
 * feeds ssid and wifiNameEt. The next button stores ssid, a value derived from it, the password
 * and the incoming "CamareName" in preferences, then connects and opens SendCmActivity. A
 * connectivity receiver watches for the phone joining ssid, warns about 5 GHz networks and starts
 * a repeating countdown whose ticks are counted in bindFlag. onDestroy unregisters the receiver
 * and closes the countdown.
 */
package com.bribevex.idc.ui.newactivity.camare;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;
import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.activity.DataLoadActivity;
import com.bribevex.idc.ui.activity.SendCmActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.CountDownCallBack;
import com.bribevex.idc.util.CountDownTimeUtils;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import java.util.Arrays;

public class ConnectWifiUI extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    ImageView pbIv;
    @Bind(R.id.wifi_pwEt)
    EditText wifiPwEt;
    @Bind(R.id.wifiNameEt)
    EditText wifiNameEt;
    @Bind(R.id.wifi_nameSp)
    Spinner wifiNameSp;
    private String[] wifiNames;
    private WifiUtils wifiUtils;
    /**
     * The chosen network. It is set from the first scanned name, then from each spinner selection.
     * The next button and the connectivity receiver both read it.
     */
    String ssid;
    /**
     * Lets onReceive act only on the first broadcast in which the phone is on ssid. onReceive sets
     * it to false, and no shown code sets it back.
     */
    boolean  boo =true;


    MyBroadcastReceiver myBroadcast;
    public static final String TAG = ConnectWifiUI.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_lock_finish);
        ButterKnife.bind(this);
        titleBackTv.setOnClickListener(this);
        titleMoreTv.setOnClickListener(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.peizhi_name));
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setText(getString(R.string.next));
        titleMoreTv.setTextColor(Color.parseColor("#008fe1"));
        wifiUtils = new WifiUtils(this);
        registerBrocast();
        // When Wi-Fi is reported enabled, a scan starts, and its completion rebuilds the spinner
        // from fresh names.
        wifiUtils.setOnWifiOperateListener(new WifiUtils.OnWifiOperateListener() {
            @Override
            public void onWifiEnable(boolean enable) {
                if (enable) {
                    wifiUtils.startScan();
                }
            }

            @Override
            public void onWifiScanComplete() {
                wifiNames = wifiUtils.getWifiNames();
                ArrayAdapter scanAdapter = new ArrayAdapter(ConnectWifiUI.this, android.R.layout.simple_spinner_item, wifiNames);
                scanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                wifiNameSp.setAdapter(scanAdapter);
                // a new adapter selects its first name: the network the user picked stays chosen
                wifiNameSp.setSelection(Math.max(0, Arrays.asList(wifiNames).indexOf(ssid)));

            }
        });

        // Seeds ssid and wifiNameEt from the first scanned name, so the next button has a network
        // even if the spinner is never opened.
        wifiNames = wifiUtils.getWifiNames();
        ssid = wifiNames[0].toString();
        wifiNameEt.setText(ssid);
        LogHelper.print(TAG, "ssid" + "----" + ssid);
        // The second assignment trims spaces, so the stored name and later comparisons use the
        // bare network name.
        ssid = wifiNames[0].toString().trim();
        wifiNameEt.setText(ssid);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, wifiNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wifiNameSp.setAdapter(adapter);
        wifiNameSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                LogHelper.print(TAG, ((Spinner) parentView).getItemAtPosition(position).toString());
                ssid = String.valueOf(parentView.getItemAtPosition(position).toString());
                wifiNameEt.setText(ssid);

            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Splits n into four bytes, most significant first. For example, 0x01020304 gives {1, 2, 3,
     * 4}, and -1 gives four 0xff bytes (each -1 as a signed byte).
     */
    public byte[] IntToByteArray2(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n >> 24 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[3] = (byte) (n & 0xff);
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                // An empty password only shows a prompt; nothing is stored or connected.
                if (wifiPwEt.getText().toString().isEmpty()) {
                    ToastL.show(this, "请输入WIFI1密码");
                } else {
                    // Preferences are written before connectLocalWifi runs and before
                    // SendCmActivity starts. macStr is whatever wifiUtils.getMacLastStr derives
                    // from the chosen network name.
                    SPUtils.put(this, SpName.camera_ssid, ssid);
                    String macStr = wifiUtils.getMacLastStr(ssid);
                    SPUtils.put(this, SpName.camera_macStr, macStr);
                    SPUtils.put(this, SpName.camera_wifi_pwd, wifiPwEt.getText().toString());
                    SPUtils.put(this, SpName.camera_name, getIntent().getStringExtra("CamareName"));
                    wifiUtils.connectLocalWifi(ssid, wifiPwEt.getText().toString());
                    startActivity(new Intent(ConnectWifiUI.this, SendCmActivity.class));
                }
                break;
        }
    }



    /**
     * 0x4E00 to 0x9FA5 is the main CJK Unified Ideographs block. So '中' (0x4E2D) gives true and
     * 'a' (0x61) gives false, while CJK punctuation and the extension blocks fall outside the
     * range.
     */
    public boolean isChinese(char c) {

        if (c >= 0x4E00 && c <= 0x9FA5) {

            return true;

        }
        return false;

    }


    /**
     * Returns true as soon as one char is in that range, so "Home网" is true. null and the empty
     * string give false.
     */
    public boolean isChinese(String strName) {
        if (strName == null) {
            return false;
        }
        char[] ch = strName.toCharArray();
        for (char c : ch) {
            if (isChinese(c)) {
                return true;
            }
        }

        return false;
    }

    private CountDownCallBack back;
    int bindFlag=0;
    /**
     * The callback is created once and reused, so all calls share one bindFlag counter. Each
     * timeOver adds one, shows the third progress image from tick 5 through 11, and closes the
     * countdown at tick 12. start(5) is only requested while bindFlag is below 12.
     */
    void startBindLock(){
        if(back==null){
            back=new CountDownCallBack() {
                @Override
                public void timeOver() {
                    bindFlag++;
                    LogHelper.print(TAG,bindFlag+"");
                    if(bindFlag>=5&&bindFlag<12){
                        pbIv.setBackgroundResource(R.mipmap.jindutiao3);
                    }else if(bindFlag>=12){
                        LogHelper.print(TAG,bindFlag+"");
                        CountDownTimeUtils.getInstance(back).close();
                    }
                }
            };
        }
        if(bindFlag<12){
            CountDownTimeUtils.getInstance(back).start(5);
        }
    }

    /**
     * Listens only for CONNECTIVITY_ACTION, the broadcast the system sends when network
     * connectivity changes.
     */
    public void registerBrocast() {
        if (myBroadcast == null) {
            myBroadcast = new MyBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myBroadcast, intentFilter);
    }


    class MyBroadcastReceiver extends BroadcastReceiver {

        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiInfo wifiInfo = wifiUtils.getWifiInfo();
            if (wifiInfo != null && wifiInfo.getSSID() != null && ssid!= null) {
                // WifiInfo.getSSID normally wraps the name in double quotes. contains therefore
                // matches ssid "Home" against "\"Home\"", where equals would not.
                if (wifiInfo.getSSID().contains(ssid)&&boo) {
                    if(pbIv==null){
                        return;
                    }
                    boo=false;
                    pbIv.setBackgroundResource(R.mipmap.jindutiao2);
                    // Resets the tick count so the progress images start over for this connection.
                    bindFlag=0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Frequency is in MHz, so a leading 5 means the 5 GHz band. For example,
                        // 5180 gives "5" and shows the dialog, while 2437 gives "2" and does not.
                        // The message is Chinese when DataLoadActivity.getLanuage() is 0 and
                        // English otherwise, and confirming closes this screen.
                        String frequency = String.valueOf(wifiInfo.getFrequency());
                        if (frequency.length() > 0) {
                            if ("5".equals(frequency.substring(0, 1))) {
                                DialogHelper.showConfirmDialog(ConnectWifiUI.this, DataLoadActivity
                                        .getLanuage() == 0 ? "不支持5G路由器，请设置为2.4G" : "The 5G router is not supported. Please set it to 2.4G", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ConnectWifiUI.this.finish();
                                    }
                                });
                            }
                        }
                    }
                    // Runs whether or not the 5 GHz dialog was shown.
                    startBindLock();

                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The unregister matches the registration made in onCreate. The countdown is then closed
        // through the same back callback that startBindLock created.
        super.onDestroy();
        ButterKnife.unbind(this);
        if(myBroadcast!=null){
            unregisterReceiver(myBroadcast);

        }
        CountDownTimeUtils.getInstance(back).close();
    }
}
