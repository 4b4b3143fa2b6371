/*
 * Provisions a device onto the phone's current Wi-Fi with Esptouch, then polls the server until
 * the bind is confirmed. onCreate wires the views, packs a server IP into twelve digits and
 * registers a receiver that keeps the SSID, BSSID and hint text current; getVoip may replace that
 * IP later. Pressing send makes a bind code, posts a bind request and starts EsptouchAsyncTask
 * with a payload of Wi-Fi password, packed IP and code. After a successful Esptouch result, a
 * thread queries the bind result every two seconds until the server answers or the screen is
 * destroyed.
 */
package com.bribevex.idc.ui.newactivity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.EspNetUtil;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIpBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.AppManager;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.util.EspUtils;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.MD5Util;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.Utils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.List;

/**
 * Description 配网
 */
public class SmartConfigUI extends BaseActivity implements View.OnClickListener {
    /**
     * Static so the static nested EsptouchAsyncTask can log with it.
     */
    private static  String TAG =SmartConfigUI.class.getSimpleName();



    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.wifi_nameSp)
    Spinner wifi_nameSp;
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

    @Bind(R.id.text)
    TextView text;
    /**
     * Only one provisioning run is kept here; it is cancelled and cleared on destroy, on Wi-Fi
     * loss, on bind failure and when a new send replaces it, and the task clears it itself after
     * most outcomes.
     */
    private EsptouchAsyncTask mTask;
    /**
     * BSSID of the connected access point, refreshed by onWifiChanged and parsed to bytes when
     * sending; it stays empty until a Wi-Fi state broadcast has arrived.
     */
    private String Bassid = "";

    private String productname;

    /**
     * True while the password field is masked; close_btn flips it together with the field's
     * transformation method and the eye icon.
     */
    boolean oppen  =true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_lock_finish);
        ButterKnife.bind(this);

        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.choose_2));

        titleMoreTv.setOnClickListener(this);
        titleBackTv.setOnClickListener(this);
        sendWifiBt.setVisibility(View.VISIBLE);
        sendWifiBt.setOnClickListener(this);
        close_btn.setOnClickListener(this);
        wifi_nameSp.setVisibility(View.INVISIBLE);

        // The product name comes from shared preferences, with the literal as the fallback when
        // nothing is stored, and is sent with the bind request.
        productname = SPUtils.get(this, "productName", "J300").toString();


        // From Android 9 on, the receiver is registered only once coarse location is granted; when
        // it has to be requested, onRequestPermissionsResult registers it instead.
        if (isSDKAtLeastP()) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_PERMISSION);
            } else {
                registerBroadcastReceiver();
            }
        } else {
            registerBroadcastReceiver();
        }

        // Pad every octet to three digits and pack them into a 12-digit string
        IP = IP.replaceAll("(\\d{1,3})", "00$1");
        IPA=IP.replaceAll("0*(\\d{3})", "$1");
        Log.e("","ipbts   ----"+IPA);

        IPA3 = IPA.substring(0,3) +IPA.substring(4,7)+IPA.substring(8,11)+ IPA.substring(12,15);
        // The lookup answers asynchronously, so the value packed above is what a send uses until
        // the server replies.
        getVoip();

    }

    private static final int REQUEST_PERMISSION = 0x01;
    private static final SecureRandom RANDOM = new SecureRandom();
    String IPA;
    String IPA3;

    /**
     * Fills byteCount secure random bytes and writes each as two lowercase hex digits, so
     * randomHex(16) returns 32 characters; the mask stops negative bytes from formatting as
     * sign-extended values.
     */
    private static String randomHex(int byteCount) {
        byte[] bytes = new byte[byteCount];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(byteCount * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission answer can arrive after the screen is gone; registering then
                    // would leave a receiver that onDestroy, having already run, never
                    // unregisters.
                    if (!mDestroyed) {
                        registerBroadcastReceiver();
                    }
                }
                break;
        }
    }


    /**
     * Asks the server for its voice server IP and, when a non-empty one comes back, repacks IP,
     * IPA and IPA3 the same way onCreate does; an error or empty answer leaves the current values.
     */
    private void getVoip(){
        HttpManager.getInstance(SmartConfigUI.this).getVoipServer(JwlApplication.getSingleUser().getId(), JwlApplication.getSingleUser().getToken(), new HttpDataCallBack<ResponseIpBean>() {
            @Override
            public void httpDateCallback(ResponseIpBean responseBindBean) {

                if(responseBindBean.getData().getVoipServerIp() != null && !responseBindBean.getData().getVoipServerIp().isEmpty()){
                    IP = responseBindBean.getData().getVoipServerIp();
                    IPA = IP.replaceAll("(\\d{1,3})", "00$1").replaceAll("0*(\\d{3})", "$1");
                    IPA3 = IPA.substring(0,3) +IPA.substring(4,7)+IPA.substring(8,11)+ IPA.substring(12,15);
                }

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void complet() {

            }

        });
    }


    //整型数转成byte数组
    public byte[] IntToByteArray2( int n) {
        // Splits n big-endian, most significant byte first: 0x01020304 gives {1, 2, 3, 4}, and -1
        // gives four 0xff bytes.
        byte[] b = new byte[4];
        b[0] = (byte) (n >> 24 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[3] = (byte) (n & 0xff);
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before cleanup so a late permission callback and the polling thread both
        // see the screen as gone.
        mDestroyed = true;
        if (mTask != null) {
            mTask.cancelEsptouch();
            mTask = null;
        }
        // unregisterReceiver throws for a receiver that was never registered, which is the case
        // when location permission was refused.
        if (mReceiverRegistered) {
            unregisterReceiver(mReceiver);
        }
    }

    private boolean isSDKAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    private boolean mReceiverRegistered = false;

    private void registerBroadcastReceiver() {
        // Network state changes carry the connection's Wi-Fi info; on Android 9 and later,
        // location provider changes are watched too, making the receiver re-read the connection
        // and check whether location is on.
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        if (isSDKAtLeastP()) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        registerReceiver(mReceiver, filter);
        mReceiverRegistered = true;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    WifiInfo wifiInfo;
                    // The broadcast's own Wi-Fi info is preferred; without it, the current
                    // connection is queried from WifiManager.
                    if (intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)) {
                        wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    } else {
                        wifiInfo = wifiManager.getConnectionInfo();
                    }
                    onWifiChanged(wifiInfo);
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    onWifiChanged(wifiManager.getConnectionInfo());
                    onLocationChanged();
                    break;
            }
        }
    };
    private boolean mDestroyed = false;

    /**
     * Null info means no connection: the name and its raw-byte tag are cleared, and a running
     * provisioning task is cancelled with a notice, since the SSID and password it is sending no
     * longer match.
     */
    private void onWifiChanged(WifiInfo info) {
        if (info == null) {
            wifiNameEt.setText("");
            wifiNameEt.setTag(null);
            if (mTask != null) {
                mTask.cancelEsptouch();
                mTask = null;
                new AlertDialog.Builder(this).setMessage("Wifi disconnected or changed")
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        } else {
            String ssid = info.getSSID();
            wifiNameEt.setText(ssid);
            EspUtils.getOriginalSsidBytes(info);
            // WifiInfo reports a UTF-8 SSID wrapped in double quotes, so "Home" is shown as Home;
            // a name without both quotes is kept as it is.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            wifiNameEt.setText(ssid);
            Bassid=info.getBSSID();
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                int apiFrequency = info.getFrequency();
                // Frequencies between 4900 and 5900 MHz are the 5 GHz band, so 5180 shows the 5
                // GHz message while 2437 leaves the text unchanged; getFrequency needs API 21.
                if (apiFrequency > 4900 && apiFrequency < 5900) {
                    text.setText(R.string.wifi_5g_message);
                    // Wifi 5G
                }
            }
        }
    }

    /**
     * Shows the disabled-location message only when neither the GPS nor the network provider is
     * enabled; with either one on, the text is left untouched.
     */
    private void onLocationChanged() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean locationGPS = false;
        if (locationManager != null) {
            boolean locationGPS_Provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean locationNetwork_Provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (locationGPS_Provider || locationNetwork_Provider) {
                locationGPS = true;
            }
        }
        if (!locationGPS) {
            text.setText(R.string.location_disable_message);
        }
    }

    public String rama="";
    /**
     * The address packed in onCreate and used for sends until getVoip returns another.
     */
    String IP = "203.0.113.151";
    /**
     * A static nested class that holds the activity only through a WeakReference, so the
     * background work does not keep a finished screen in memory.
     */
    private static class EsptouchAsyncTask extends AsyncTask<byte[], Void, List<IEsptouchResult>> {
        private WeakReference<SmartConfigUI> mActivity;
        /**
         * Created with the task but started only after a successful Esptouch result; a Thread can
         * be started once, so each task polls at most one time round.
         */
        private QueryResultThread  QueryResultThread;



        private final Object mLock = new Object();
        private AlertDialog mResultDialog;
        private IEsptouchTask mEsptouchTask;
        /**
         * Drives the polling loop: set true on success, and false once the server gives a final
         * answer or stopSmartConfig runs.
         */
        public boolean isQuery = false;
        /**
         * The 16-character bind code slice the server is polled with.
         */
        public String rama = "";

        EsptouchAsyncTask(SmartConfigUI activity,String rama) {
            mActivity = new WeakReference<>(activity);
            QueryResultThread = new QueryResultThread();
            this.rama = rama;
            LogHelper.print(TAG,"rama------"+rama);
        }

        /**
         * cancel(true) keeps onPostExecute from running, interrupt asks the Esptouch task to stop
         * sending, and a result dialog already shown is closed.
         */
        void cancelEsptouch() {
            cancel(true);
            if (mResultDialog != null) {
                mResultDialog.dismiss();
            }
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            SmartConfigUI activity = mActivity.get();
            int taskResultCount;
            // Params must arrive in the order ssid, bssid, password, device count, broadcast flag,
            // as onClick passes them; the task is built under mLock and then run outside it.
            synchronized (mLock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                byte[] broadcastData = params[4];
                // An empty count becomes -1; the text "1" sent by onClick parses to 1, asking for
                // a single device result.
                taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
                Context context = activity.getApplicationContext();
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword,context);
                // A first byte of 1 selects broadcast packets; onClick sends 0, so this is false.
                mEsptouchTask.setPackageBroadcast(broadcastData[0] == 1);
                mEsptouchTask.setEsptouchListener(activity.myListener);
            }
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            SmartConfigUI activity = mActivity.get();
            mResultDialog = new AlertDialog.Builder(activity)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            mResultDialog.setCanceledOnTouchOutside(false);
            // A null list means the task could not run, so only the message is shown, polling is
            // not started and mTask is left set.
            if (result == null) {
                mResultDialog.setMessage("Create Esptouch task failed, the esptouch port could be used by other thread");
                mResultDialog.show();
                return;
            }
            // unless the task was cancelled, start polling the server for the bind result
            IEsptouchResult firstResult = result.get(0);
            // A failed, uncancelled result closes the progress dialog and reports failure; a
            // successful one leaves the dialog open while the polling thread waits for the server
            // to answer.
            if (!firstResult.isCancelled()) {
                if (!firstResult.isSuc()) {
                    activity.dialog.dismiss();
                    mResultDialog.setMessage("Esptouch failed");
                    mResultDialog.show();
                    activity.mTask = null;
                    return;
                }
                isQuery=true;

                QueryResultThread.start();

            }

            // Clearing mTask means stopSmartConfig and onDestroy no longer reach this task, so its
            // polling then ends only on a final server answer, a lost activity or a destroyed
            // screen.
            activity.mTask = null;
        }


        /**
         * Each call sends one query with the bind code: 200 shows success, 372 shows the
         * already-bound message, and 301 sends the user to login and finishes the screen, all
         * three clearing isQuery; any other code, or an error, leaves polling running.
         */
        public void queryBindResult(){
            Utils.NetWork(mActivity.get());
            HttpManager.getInstance(mActivity.get()).queryBindResultBySmartConfig(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), rama, new HttpDataCallBack<BaseBean>() {
                @Override
                public void httpDateCallback(BaseBean baseBean) {
                    if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                        mActivity.get().dialog.dismiss();
                        createBindOkDialog();
                        isQuery = false;
                    }else if(baseBean.getResponse().getCode() == 372){
                        mActivity.get().dialog.dismiss();
                        createBindDialog();
                        isQuery = false;

                        return;
                    }else if (baseBean.getResponse().getCode() == ErrorCode.Error_301){
                        isQuery = false;
                        NetWorkUtil.StartLogin(mActivity.get(), baseBean.getResponse().getMessage());
                        mActivity.get().finish();
                        return;
                    }


                }

                @Override
                public void httpException(ExceptionHandle.ResponeThrowable e) {

                }
                @Override
                public void complet() {
                }});
        }


        /**
         * Confirming success closes every activity through AppManager before starting MainUI, so
         * the user lands on a fresh main screen.
         */
        void createBindOkDialog(){
            new android.app.AlertDialog.Builder(mActivity.get())
                    .setTitle("O(∩_∩)O")
                    .setMessage(mActivity.get().getString(R.string.binding_smart_lock_success))
                    .setPositiveButton(mActivity.get().getString(R.string.complete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppManager.getAppManager().finishAllActivity();
                            mActivity.get().startActivity(new Intent(mActivity.get(), MainUI.class));
                        }
                    })
                    .show();
        }




        void createBindDialog(){
            new android.app.AlertDialog.Builder(mActivity.get())
                    .setTitle("O(∩_∩)O")
                    .setMessage(mActivity.get().getString(R.string.more_bind))
                    .setPositiveButton(mActivity.get().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }



        /**
         * Inner class so it reads the enclosing task's isQuery; it exits when isQuery turns false
         * or when the activity is collected or marked destroyed.
         */
        public class QueryResultThread extends Thread {
            @Override
            public void run() {
                super.run();
                while (isQuery){
                    SmartConfigUI activity = mActivity.get();
                    if (activity == null || activity.mDestroyed) {
                        break;
                    }
                    try {
                        // A query goes out every 2000 ms without waiting for the previous answer,
                        // so several can be outstanding at once; an interrupt only cuts one pause
                        // short.
                        queryBindResult();
                        sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * Shows the progress dialog and registers the coming bind with the 16-character code, the
     * shown SSID and the product name; a non-200 answer or a request error stops provisioning,
     * while 200 lets the Esptouch run carry on.
     */
    void bindDeviceBySmartConfig() {
        dialog.show();
        HttpManager.getInstance(this).bindDeviceBySmartConfig(JwlApplication.getCurrentUser().getId(),
                JwlApplication.getCurrentUser().getToken(), rama.substring(8,24), wifiNameEt.getText().toString(),
                "Example Lock", productname, new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean baseBean) {
                        if (baseBean.getResponse().getCode() != ErrorCode.Error_200) {
                            stopSmartConfig();
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        stopSmartConfig();
                    }

                    @Override
                    public void complet() {
                    }
                });
    }



    /**
     * isQuery is cleared before cancelling so a polling thread that already runs ends its loop;
     * then the task and its dialog are cancelled and mTask dropped.
     */
    private void stopSmartConfig() {
        dialog.dismiss();
        if (mTask != null) {
            mTask.isQuery = false;
            mTask.cancelEsptouch();
            mTask = null;
        }
    }

    /**
     * Set on the Esptouch task in doInBackground, so it is called from a background thread; each
     * result is passed on through runOnUiThread.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }

    };

    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delLockBt:
                wifiNameEt.setText("");
                break;
            case R.id.close_btn:
              // When the password is masked, a tap reveals it and shows the open eye; the next tap
              // masks it again with the closed eye.
              if(oppen == true){
                  oppen = false;
                  wifiPwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                  image_eye.setBackgroundResource(R.mipmap.open_eye);
              }else{
                  oppen =true;
                  wifiPwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

                  image_eye.setBackgroundResource(R.mipmap.close_eye);
              }

                break;

            case R.id.titleBackTv:
                finish();
                break;
            case R.id.send_wifiBt:
                    byte[] ssid;


                // The tag, when set, holds the SSID as raw bytes; otherwise the shown name is
                // converted to bytes.
                if (wifiNameEt.getTag() == null) {
                    ssid = ByteUtil.getBytesByString(wifiNameEt.getText().toString());
                } else {
                    ssid = (byte[]) wifiNameEt.getTag();
                }


                // A fresh bind code on each send: an MD5 of the login plus 32 random hex
                // characters, of which characters 8 to 23 are used, so one 16-character slice goes
                // to the bind request, the payload and the polling.
                rama = MD5Util.md5(JwlApplication.getCurrentUser().getLogin()+ randomHex(16));
                // Sent before Esptouch starts so server and device share the code; the payload
                // then joins password, twelve-digit IP and code, e.g. "secret" + 010000001025 + 16
                // characters makes 34 characters.
                bindDeviceBySmartConfig();
                // the password payload also carries the packed server IP and the bind code
                byte[] password =ByteUtil.getBytesByString(wifiPwEt.getText().toString()+IPA3+rama.substring(8,24));

                byte[] bssid = EspNetUtil.parseBssid2bytes(Bassid);

                byte[] deviceCount = "1".getBytes();
                byte[] broadcast = {(byte) 0};
                // Any earlier run is cancelled first so only the new one keeps sending.
                if (mTask != null) {
                    mTask.cancelEsptouch();
                }


                // The task gets only the 16-character slice, which it polls the server with after
                // a successful result.
                mTask = new EsptouchAsyncTask(this,rama.substring(8,24));
                mTask.execute(ssid, bssid, password, deviceCount, broadcast);
                break;


            default:
                break;
        }
    }

}
