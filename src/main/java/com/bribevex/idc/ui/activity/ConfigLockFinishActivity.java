/*
 * Lets the user choose a router SSID and password and sends them to a lock. The send goes over a
 * TCP link opened while the phone is joined to the lock's own hotspot. The lock is then bound to
 * the current account over HTTP. onClick checks the entry and calls ConnectWangli, which installs
 * the socket callback, connects and shows the wait dialog. After the send, connectLocalWifi moves
 * the phone back to the router. MyBroadcastReceiver sees that change and calls startBindLock,
 * whose countdown retries bindDevice or queryBindResult. A 200 from bindDevice starts
 * QueryResultThread, which polls queryBindResult every 2 s. State passes between these callbacks
 * through shared fields such as ssid, ssidsName, pbIv, bindFlag, boo and isQuery.
 */
package com.bribevex.idc.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.security.SecureRandom;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseBindDeviceBean;
import com.bribevex.android.jwlandroidlib.tcp.TCPSocketCallback;
import com.bribevex.android.jwlandroidlib.tcp.WifiTcpSocket;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;
import com.bribevex.idc.R;
import com.bribevex.idc.app.AppManager;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.CountDownCallBack;
import com.bribevex.idc.util.CountDownTimeUtils;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.Utils;

public class ConfigLockFinishActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "ConfigLockFinishActivity";
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.wifi_pwEt)
    EditText wifiPwEt;
    @Bind(R.id.wifiNameEt)
    EditText wifiNameEt;
    @Bind(R.id.send_wifiBt)
    Button sendWifiBt;
    @Bind(R.id.delLockBt)
    LinearLayout delLockBt;
    @Bind(R.id.close_btn)
    LinearLayout close_btn;
    @Bind(R.id.image_eye)
    ImageView image_eye;
    @Bind(R.id.wifi_nameSp)
    Spinner wifiNameSp;
    /**
     * Tracks the password-visibility toggle in onClick. It starts false. The first tap masks the
     * password and sets it to true, and each later tap alternates.
     */
    boolean oppen = false;
    /**
     * One-shot guard for MyBroadcastReceiver. It is cleared the first time the target network is
     * joined after a send. Later connectivity broadcasts then no longer restart binding.
     */
    boolean boo = true;
    /**
     * Dotted-quad address. onCreate packs its four octets into ipbts for the sendWifiInfoMessage
     * flow.
     */
    private String ip = "203.0.113.151";

    WifiUtils wifiUtils;
    /**
     * ssid is the router the user chose, read back from wifiNameEt. ssidsName is the network the
     * phone was on when the next button was tapped, and it selects both the send protocol and the
     * bind path.
     */
    String wifiPwd, ssid, ssidsName;
    String lockName;
    private String deviceIdStr, productname;//产品名字
    private String[] ips;
    private byte[] ipbts;

    private WifiTcpSocket wifiTcpSocket;
    /**
     * The value is in the range 1000–9999 and is regenerated on every ConnectWangli call. The same
     * value goes to the lock through sendWifiData and to the server through bindDevice.
     */
    private String randomStr;//配网时候用的随机数
    private String versionStr;
    /**
     * Passed unchanged to sendWifiData. It is not derived from ip.
     */
    int[] tempIp = {118, 190, 73, 151};//默认用这个ip

    Dialog dialog;

    /**
     * Progress image inside the wait dialog. It stays null until showWaitDialog runs, and
     * MyBroadcastReceiver uses that to tell whether a send has started.
     */
    ImageView pbIv;

    /**
     * Declared volatile because QueryResultThread reads it in its loop while other code clears it.
     * Setting it to false ends polling at the thread's next check.
     */
    private volatile boolean isQuery = false;//是否进行异步查询绑定结果

    private QueryResultThread QueryResultThread;

    /**
     * Counts countdown expiries in startBindLock. It is reset to 0 when the phone rejoins the
     * router.
     */
    int bindFlag = 0;
    private CountDownCallBack back;

    /**
     * Scan result from WifiUtils. It is also the array behind the spinner.
     */
    private String[] wifiNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_lock_finish);
        // Must run after setContentView so the ViewBinder can find the ids. Before it runs, every
        // @Bind field is null.
        ButterKnife.bind(this);
        titleBackTv.setOnClickListener(this);
        sendWifiBt.setOnClickListener(this);
        titleMoreTv.setOnClickListener(this);
        delLockBt.setOnClickListener(this);
        close_btn.setOnClickListener(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.peizhi_name));
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setText(getString(R.string.next));
        wifiUtils = new WifiUtils(this);
        titleMoreTv.setTextColor(Color.parseColor("#008fe1"));
        // split takes a regex, so the dot is escaped; a bare "." would match every character. The
        // low byte of each octet is kept. Example: "151" parses to 151, IntToByteArray2 returns
        // {0, 0, 0, (byte) 151}, and element 3 is stored as the signed byte -105.
        ips = ip.split("\\.");
        Log.i(TAG, "ips--1-" + ips);
        ipbts = new byte[ips.length];
        for (int i = 0; i < ips.length; i++) {
            int intip2 = Integer.valueOf(ips[i]);
            ipbts[i] = IntToByteArray2(intip2)[3];
        }
        // lockName falls back to "Home" when nothing is stored. It is sent in both bind requests.
        lockName = prefer.getString("lock_name", "Home");
        productname = SPUtils.get(ConfigLockFinishActivity.this, "productName", "J300").toString();

        // With at least one scanned network, the first one is preselected and the spinner fills
        // the hidden wifiNameEt. With none, the spinner is hidden and the user types the SSID into
        // wifiNameEt.
        wifiNames = wifiUtils.getWifiNames();
        if (wifiNames.length > 0) {
            ssid = wifiNames[0].toString();
            wifiNameEt.setText(ssid);
            wifiNameEt.setVisibility(View.GONE);
        } else {
            wifiNameEt.setHint(getString(R.string.wifi_name_local));
            wifiNameEt.setVisibility(View.VISIBLE);
            wifiNameSp.setVisibility(View.GONE);
        }

        // The adapter is built even for an empty array; in that case the spinner is hidden.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, wifiNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wifiNameSp.setAdapter(adapter);
        wifiNameSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;
                LogHelper.print(TAG, spinner.getItemAtPosition(position).toString());
                // Copies the selection into wifiNameEt because onClick reads the SSID from that
                // field, not from the spinner.
                ssid = parent.getItemAtPosition(position).toString();
                wifiNameEt.setText(ssid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Registered here and unregistered in onDestroy, so connectivity changes are watched for
        // the whole life of the screen.
        registerBrocast();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Splits n into four big-endian bytes, most significant first. Example: 151 is 0x00000097,
     * giving {0x00, 0x00, 0x00, 0x97}. onCreate uses only element 3.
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

                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                wifiPwd = wifiPwEt.getText().toString().trim();

                // Records the network joined at this moment. It decides whether a send can start,
                // and later, in startBindLock and queryBindResult, which bind path runs.
                ssidsName = wifiUtils.getWifiInfo().getSSID();

                ssid = wifiNameEt.getText().toString();
                // The target must be a router, so a name containing either lock-hotspot marker is
                // rejected with a toast.
                if (ssid.contains("REDPINE_") || ssid.contains("JWL_")) {
                    ToastL.show(this, "WiFi连接错误，请重新选择你要连接的WiFi!");
                } else {
                    // The checks run in order, so a name that has both a CJK character and "5G"
                    // shows only the Chinese-name message. getLanuage() returning 0 selects the
                    // Chinese text; any other value selects the English text.
                    if (isChinese(ssid) == true) {
                        if (DataLoadActivity.getLanuage() == 0) {
                            DialogHelper.showConfirmDialog(this, "WIFI名称不包含中文", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        } else {
                            DialogHelper.showConfirmDialog(this, "The WIFI name does not contain Chinese", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        }


                    } else if (ssid.contains("5G")) {
                        if (DataLoadActivity.getLanuage() == 0) {
                            DialogHelper.showConfirmDialog(this, "设备不支持5G网络", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        } else {
                            DialogHelper.showConfirmDialog(this, "The device does not support the 5G network", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        }

                    } else {
                        // A send can only start while the phone is joined to a lock hotspot.
                        // Otherwise createWifiDialog asks the user to switch networks. Example:
                        // joined to "JWL_1234" with target "Home24" leads to ConnectWangli.
                        if (ssidsName.contains("REDPINE")) {
                            ConnectWangli(ssidsName);
                        } else if (ssidsName.contains("JWL_")) {
                            ConnectWangli(ssidsName);
                        } else {
                            createWifiDialog();
                        }
                    }
                }


                break;
            // Clears only the SSID field. The spinner selection is untouched, so picking a spinner
            // item again refills the field.
            case R.id.delLockBt:
                wifiNameEt.setText("");
                break;

            case R.id.close_btn:
                // Example: tap 1 sets oppen to true, shows close_eye and masks the password. Tap 2
                // sets it back to false, shows open_eye and shows plain text.
                int id = R.mipmap.close_eye;
                if (oppen) {
                    oppen = false;
                    id = R.mipmap.open_eye;
                    wifiPwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oppen = true;
                    id = R.mipmap.close_eye;
                    wifiPwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                image_eye.setBackgroundResource(id);
                break;

            default:
                break;


        }

    }


    //通过锁的热点发送WiFi配置信息
    void ConnectWangli(final String ssids) {

        // nextInt(9000) yields 0..8999, so randomStr always has four digits, from 1000 to 9999.
        randomStr = String.valueOf(1000 + new SecureRandom().nextInt(9000));

        // The callback is installed before startTcpConnect so the connected() notice for this link
        // reaches it. It captures ssids, the joined hotspot name, and uses it to choose the
        // protocol.
        wifiTcpSocket.getInstance().setDataCallBack(new TCPSocketCallback() {

            @Override
            public void connected() {
                if (ssids.contains("REDPINE")) {
                    LogHelper.print("", "----" + JwlApplication.getCurrentUser().getLogin());
                    // sendWifiInfoMessage flow: the router SSID, password, account login and ipbts
                    // go out in one write. After 200 ms the phone rejoins the router without
                    // waiting for any reply.
                    wifiTcpSocket.getInstance().writeDate(wifiUtils.sendWifiInfoMessage(wifiPwd, ssid, JwlApplication.getCurrentUser().getLogin(), ipbts));
                    wifiNameEt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectLocalWifi();
                        }
                    }, 200);

                } else {
                    // sendWifiData flow: the lock is expected to answer with 56 bytes, handled in
                    // receive(), before the phone leaves the hotspot.
                    wifiTcpSocket.getInstance().sendWifiData(ssid, wifiPwd, randomStr, tempIp);

                }

            }

            @Override
            public void disconnect() {


            }

            @Override
            public void receive(final byte[] buffer) {
                LogHelper.print(TAG, "buffer-------->" + buffer.length);
                // In the sendWifiData flow only a 56-byte reply is used, and other lengths are
                // ignored. This is where deviceIdStr and versionStr become non-null, which lets
                // bindDevice proceed. A version that trims to empty keeps the phone on the
                // hotspot.
                if (buffer.length == 56 && !ssids.contains("REDPINE")) {
                    // 前16字节为deviceid，后40字节为版本号
                    byte[] deviceIdByte = new byte[16];
                    byte[] version = new byte[40];
                    System.arraycopy(buffer, 0, deviceIdByte, 0, 16);
                    System.arraycopy(buffer, 16, version, 0, 40);
                    deviceIdStr = new String(deviceIdByte);
                    versionStr = new String(version).trim();

                    if (!versionStr.isEmpty()) {
                        wifiNameEt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connectLocalWifi();
                            }
                        }, 200);
                    }
                } else if (ssids.contains("REDPINE")) {
                    // In the sendWifiInfoMessage flow, any data from the lock leads to the failure
                    // dialog with key 1. The dialog is posted to the main thread through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createBindFailDialog(getString(R.string.please_check_netword), 1);
                        }
                    });
                }

            }
        });
        // The host comes from the idc.lock.host system property when it is set, and from the
        // built-in default otherwise.
        wifiTcpSocket.getInstance().startTcpConnect(System.getProperty("idc.lock.host", "192.168.40.61"), 14320);
        // The wait dialog is shown right after the connect request. Creating it sets pbIv, which
        // MyBroadcastReceiver needs before it will start binding.
        showWaitDialog();
    }

    /**
     * Frequency is in MHz and both bounds are exclusive. Example: 5180 gives true and 2437 gives
     * false.
     */
    public static boolean is5GHz(int freq) {
        return freq > 4900 && freq < 5900;
    }

    /**
     * Returns true at the first CJK ideograph. Null and empty strings give false.
     */
    public boolean isChinese(String strName) {
        if (strName != null) {
            char[] ch = strName.toCharArray();
            for (char c : ch) {
                if (isChinese(c)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests the range U+4E00..U+9FA5 of the CJK Unified Ideographs block. Example: U+4E2D gives
     * true and 'A' (U+0041) gives false. CJK punctuation and other scripts are not counted.
     */
    public boolean isChinese(char c) {
        if (c >= 0x4E00 && c <= 0x9FA5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 连接上路由之后连接WiFi并触发广播进行绑定
     */
    void connectLocalWifi() {
        // Does nothing when ssid is empty or null. Otherwise the resulting connectivity change
        // reaches MyBroadcastReceiver, which starts binding.
        if (!TextUtils.isEmpty(ssid)) {
            wifiUtils.connectLocalWifi(ssid, wifiPwd);
        }
    }


    /**
     * Builds a new dialog on every call and replaces the one in dialog.
     * setCanceledOnTouchOutside(false) stops taps outside it from dismissing it during binding.
     */
    void showWaitDialog() {
        View viewss = LinearLayout.inflate(this, R.layout.dialog_send_wifi_wait, null);
        pbIv = (ImageView) viewss.findViewById(R.id.pb);
        AlertDialog.Builder mBuilders = new AlertDialog.Builder(this);
        mBuilders.setView(viewss).setTitle(getString(R.string.binding_smart_lock));
        dialog = mBuilders.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The callback is created once and reused, so the same instance goes to
     * CountDownTimeUtils.getInstance here and in onDestroy. Each expiry raises bindFlag. Expiries
     * 1–4 keep the current image and 5–11 show jindutiao3. At 12 the failure dialog with key 2
     * opens and the countdown is closed.
     */
    void startBindLock() {
        if (back == null) {
            back = new CountDownCallBack() {

                @Override
                public void timeOver() {
                    bindFlag++;
                    LogHelper.print(TAG, "" + bindFlag);
                    if (bindFlag >= 5 && bindFlag < 12) {
                        pbIv.setBackgroundResource(R.mipmap.jindutiao3);
                    } else if (bindFlag >= 12) {
                        LogHelper.print(TAG, "" + bindFlag);
                        createBindFailDialog(getString(R.string.please_check_netword), 2);
                        CountDownTimeUtils.getInstance(back).close();
                    }
                    // The path follows ssidsName from the tap. A hotspot name with the same marker
                    // tested in connected() polls queryBindResult; any other name calls
                    // bindDevice.
                    if (ssidsName.contains("REDPINE")) {
                        queryBindResult();
                    } else {
                        bindDevice();
                    }
                }

            };
        }
        // Once bindFlag reaches 12 the countdown is not armed again, which ends the retry loop
        // that failed requests drive.
        if (!(bindFlag >= 12)) {
            CountDownTimeUtils.getInstance(back).start(5);
        }
    }

    /**
     * Dismisses the wait dialog so it does not stay attached to the window of a finishing
     * activity.
     */
    @Override
    public void finish() {
        super.finish();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns without a request only when no 56-byte reply has been parsed, which leaves both
     * fields null.
     */
    void bindDevice() {
        Utils.NetWork(this);
        if (deviceIdStr == null && versionStr == null) {
            return;
        }
        // Code 200 starts polling through QueryResultThread. Code 301 sends the user to login and
        // closes the screen. Any other code, or an exception, calls startBindLock, which arms the
        // countdown so the next expiry retries.
        HttpManager.getInstance(this).bindDevice(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), deviceIdStr, randomStr, ssid, versionStr.trim(), lockName, new HttpDataCallBack<ResponseBindDeviceBean>() {

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                startBindLock();
            }

            @Override
            public void httpDateCallback(ResponseBindDeviceBean responseBean) {
                if (responseBean.getResponse().getCode() == ErrorCode.Error_200) {
                    // isQuery must be set before start(), because the thread returns at once if it
                    // reads false.
                    isQuery = true;
                    QueryResultThread = new QueryResultThread();
                    QueryResultThread.start();
                } else if (responseBean.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(ConfigLockFinishActivity.this, responseBean.getResponse().getMessage());
                    ConfigLockFinishActivity.this.finish();
                } else {
                    startBindLock();
                }
            }

            @Override
            public void complet() {

            }
        });
    }

    /**
     * Reuses the existing receiver object. Each call registers it for CONNECTIVITY_ACTION.
     */
    public void registerBrocast() {
        if (myBroadcast == null) {
            myBroadcast = new MyBroadcastReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myBroadcast, filter);

    }

    MyBroadcastReceiver myBroadcast;

    /**
     * Starts binding once the phone has rejoined the chosen router.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiInfo wifiInfo = wifiUtils.getWifiInfo();

            // The check uses contains rather than equals because getSSID() wraps a UTF-8 name in
            // double quotes.
            if (wifiInfo != null && wifiInfo.getSSID() != null && ssid != null) {
                if (wifiInfo.getSSID().contains(ssid)) {
                    if (boo) {//进行一次标记
                        // A null pbIv means no send has run yet. Joining the network then only
                        // shows the settings dialog, and boo stays true.
                        if (pbIv == null) {
                            createWifiDialog();
                        } else {
                            // Clearing boo and resetting bindFlag here makes the following
                            // startBindLock begin a fresh count of up to 12 expiries.
                            boo = false;
                            pbIv.setBackgroundResource(R.mipmap.jindutiao2);
                            bindFlag = 0;
                            // getFrequency() needs API 21, so older devices skip this check. On a
                            // 5 GHz link the wait dialog is cancelled, and the message's button
                            // closes the screen. startBindLock still runs after the check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                                    is5GHz(wifiInfo.getFrequency()) == true) {
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                                if (DataLoadActivity.getLanuage() == 0) {
                                    DialogHelper.showConfirmDialog(ConfigLockFinishActivity.this, "不支持5G路由器，请设置为2.4G", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                                } else {
                                    DialogHelper.showConfirmDialog(ConfigLockFinishActivity.this, "The 5G router is not supported. Please set it to 2.4G", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                                }
                            }
                            startBindLock();
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server for the bind outcome of lockName and productname. The branch without the
     * marker is driven by QueryResultThread. It clears isQuery on 200, 372 or 301 and leaves any
     * other code to the next 2 s poll. The marker branch is driven by the countdown and arms it
     * again through startBindLock for other codes. Exceptions arm the countdown in both branches.
     */
    public void queryBindResult() {
        Utils.NetWork(this);
        HttpManager.getInstance(this).queryBindResult(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), lockName, productname,
                new HttpDataCallBack<BaseBean>() {

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        startBindLock();
                    }

                    @Override
                    public void httpDateCallback(BaseBean responseBean) {

                        if (!ssidsName.contains("REDPINE")) {
                            if (responseBean.getResponse().getCode() == ErrorCode.Error_200) {
                                dialog.dismiss();
                                createBindOkDialog();
                                isQuery = false;
                            } else if (responseBean.getResponse().getCode() == 372) {
                                dialog.dismiss();
                                createBindDialog();
                                isQuery = false;
                            } else if (responseBean.getResponse().getCode() == ErrorCode.Error_301) {
                                isQuery = false;
                                NetWorkUtil.StartLogin(ConfigLockFinishActivity.this, responseBean.getResponse().getMessage());
                                ConfigLockFinishActivity.this.finish();
                            }
                        } else {
                            if (responseBean.getResponse().getCode() == ErrorCode.Error_200) {
                                dialog.dismiss();
                                createBindOkDialog();
                            } else if (responseBean.getResponse().getCode() == 372) {
                                dialog.dismiss();
                                createBindDialog();
                            } else if (responseBean.getResponse().getCode() == ErrorCode.Error_301) {
                                NetWorkUtil.StartLogin(ConfigLockFinishActivity.this, responseBean.getResponse().getMessage());
                                ConfigLockFinishActivity.this.finish();
                            } else {
                                startBindLock();
                            }
                        }
                    }


                    @Override
                    public void complet() {
                    }
                });
    }

    /**
     * Built once in createWifiDialog and shown again on later calls.
     */
    AlertDialog wifiWrongDialog;//WiFi设置提示框

    /**
     * The cached dialog keeps its listeners, so showing it again needs no rebuild. The positive
     * button opens the system Wi-Fi settings screen.
     */
    void createWifiDialog() {
        if (wifiWrongDialog == null) {
            mBuilder = new AlertDialog.Builder(this);
            wifiWrongDialog = mBuilder.setTitle(getString(R.string.wifi_iswrong))
                    .setMessage(getString(R.string.wifi_set))
                    .setPositiveButton(getString(R.string.wifi_setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);

                        }
                    }).setNegativeButton(getString(R.string.complete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wifiWrongDialog.cancel();
                        }
                    }).show();
        } else {
            wifiWrongDialog.show();
        }
    }

    AlertDialog.Builder mBuilder;

    /**
     * Completing closes every activity through AppManager and then opens MainUI.
     */
    void createBindOkDialog() {
        new AlertDialog.Builder(this).setTitle("O(∩_∩)O").setMessage(getString(R.string.binding_smart_lock_success)).setPositiveButton(getString(R.string.complete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(ConfigLockFinishActivity.this, MainUI.class));
            }
        }).show();
    }

    void createBindDialog() {
        new AlertDialog.Builder(this).setTitle("O(∩_∩)O").setMessage(getString(R.string.more_bind)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * key chooses the title and the exit. 0 uses a separate title string and closes
     * ConfigTwoActivity and this screen. Any other key uses the bind-failure title, finishes all
     * activities and opens MainUI. This file passes 1 from the socket callback and 2 from the
     * countdown.
     */
    void createBindFailDialog(String msg, final int key) {
        new AlertDialog.Builder(this).setTitle(key == 0 ? getString(R.string.connect_redpine) : getString(R.string.binding_smart_lock_fail)).setMessage(msg).setPositiveButton(getString(R.string.complete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (key == 0) {
                    AppManager.getAppManager().finishActivity(ConfigTwoActivity.class);
                    finish();
                } else {
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(ConfigLockFinishActivity.this, MainUI.class));
                }
            }
        }).show();
    }

    /**
     * Polls while isQuery is true and returns once it reads false. queryBindResult clears the flag
     * on a final answer, and onDestroy clears it when the screen goes away.
     */
    class QueryResultThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (true) {
                if (isQuery) {
                    try {
                        queryBindResult();
                        // The 2 s sleep sets the polling rate. An interrupt only prints the trace;
                        // the loop keeps going and ends only through isQuery.
                        this.sleep(2000);//等2s后重新检测绑定结果

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate. The countdown is then closed with the same
        // callback instance, and clearing isQuery lets QueryResultThread exit at its next check.
        if (myBroadcast != null)
            unregisterReceiver(myBroadcast);
        ButterKnife.unbind(this);
        CountDownTimeUtils.getInstance(back).close();
        isQuery = false;
    }
}
