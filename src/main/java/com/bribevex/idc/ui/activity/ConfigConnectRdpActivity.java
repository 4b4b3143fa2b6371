/*
 * Handles the step where the phone joins a Wi-Fi hotspot through WifiUtils and the user names the
 * lock. onCreate binds views, registers a connectivity broadcast receiver, and checks that
 * location is on and allowed before calling connectRedpine. connectRedpine starts a spinner
 * animation, asks WifiUtils to connect and starts a countdown. Whichever event comes first sets
 * the outcome: the receiver's onSuccess closes the countdown and shows the hotspot and the Next
 * button, while timeOver or onFail shows a failure image and lets a tap on animationIv retry. Next
 * stores the typed name under "lock_name" and opens ConfigLockFinishActivity.
 */
package com.bribevex.idc.ui.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.BroacastReceiver.BroadCastCallBack;
import com.bribevex.android.jwlandroidlib.BroacastReceiver.MyBroadcastReceiver;
import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;
import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.ClickControl;
import com.bribevex.idc.util.CountDownCallBack;
import com.bribevex.idc.util.CountDownTimeUtils;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.DlgUtils;
import com.bribevex.idc.util.Utils;

public class ConfigConnectRdpActivity extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.helpTv)
    TextView helpTv;
    @Bind(R.id.animationIv)
    ImageView animationIv;
    @Bind(R.id.delete_edit)
    LinearLayout delete_edit;
    @Bind(R.id.now_connect)
    TextView now_connect;
    @Bind(R.id.register_lock_nameEt)
    EditText registerLockNameEt;
    /**
     * Taken from animationIv's background by connectRedpine; it stays null until the first connect
     * attempt, which is why onSuccess checks it.
     */
    AnimationDrawable animationDrawable;
    /**
     * Countdown length passed to CountDownTimeUtils.start on each connect attempt; when it runs
     * out, timeOver reports failure.
     */
    public static final int CRDP_TIME = 2;

    private String TAG = ConfigConnectRdpActivity.class.getSimpleName();
    /**
     * Countdown callback shared by connectRedpine and onSuccess. It is created lazily, reused
     * across retries, and reset to null after a success so the next attempt builds a fresh one.
     */
    private CountDownCallBack back;
    /**
     * Connectivity receiver registered from onCreate and unregistered in onDestroy.
     */
    private MyBroadcastReceiver myBroadcast;
    private WifiUtils wifiUtils;
    private String ssid = null;
    private String wifiPwd = null;
    private String lockName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_connect_rdp);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing the layout
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding has to happen before any bound field below is used.
        ButterKnife.bind(this);
        titleMoreTv.setVisibility(View.VISIBLE);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.add_Lock));
        titleMoreTv.setText(getString(R.string.next));
        titleMoreTv.setTextColor(Color.parseColor("#008fe1"));
        helpTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        helpTv.getPaint().setAntiAlias(true);//抗锯齿

        wifiUtils = new WifiUtils(this);
        registerBrocast();

        // A connect attempt starts here only if a location provider is on and neither op check
        // returns 1. Otherwise a DlgUtils dialog is shown instead.
        boolean isOpenloc=isLocServiceEnable(this);
        if(!isOpenloc){
            DlgUtils.showLocServiceDialog(this);
        }else {
            // checkOp returns -1 below API 19, or when both of its lookups fail, so on such
            // devices neither check equals 1 and the connect starts.
            int location = checkOp(this,2,AppOpsManager.OPSTR_FINE_LOCATION);
            int location2 = checkOp(this,1,AppOpsManager.OPSTR_FINE_LOCATION);
            if(1 == location || 1 == location2){
                DlgUtils.showLocIgnoredDialog(this);
            }else {
                connectRedpine();
            }
        }

        //提醒打开WiFi
        if (!wifiUtils.isOpenWifi()) {
            // This check runs after the location branch, so a connect attempt may already be under
            // way when this dialog appears. The user turns Wi-Fi on by hand and retries with
            // animationIv.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.is_wifiopen))
                    .setMessage(getString(R.string.open_by_hand))
                    .setPositiveButton(getString(R.string.ok), null)
                    .show();
            return;
        }

        // If WifiUtils reports no location permission, this dialog sends the user to the system
        // location settings.
        if (!wifiUtils.isLocalPermision()) {
            onCreatePermissionDialog();
            return;
        }
    }

    /**
     * True when either the GPS or the network provider is enabled; with both off, onCreate shows
     * the location-service dialog.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }
    /**
     * Asks the app-ops service for the given numeric op through reflection, passing
     * Binder.getCallingUid() and this package, and returns the resulting mode integer.
     * fineLocation is used only by the fallback.
     */
    public static int checkOp(Context context, int op, String fineLocation) {
        if (Build.VERSION.SDK_INT >= 19) {
            Object manager = context.getSystemService(Context.APP_OPS_SERVICE);
            Class c = manager.getClass();
            try {
                Class[] arrayOfClass = new Class[3];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                arrayOfClass[2] = String.class;
                // Looks up a checkOp(int, int, String) method on the service's concrete class; any
                // reflection or invocation failure lands in the catch.
                Method m = c.getDeclaredMethod("checkOp", arrayOfClass);
                return ((Integer) m.invoke(manager, op, Binder.getCallingUid(), context.getPackageName())).intValue();
            } catch (Exception e) {
                e.printStackTrace();
                // On API 23 and up, the fallback notes the string op for the app's own uid through
                // AppOpsManagerCompat; below 23 the method falls through to -1.
                if (Build.VERSION.SDK_INT >= 23) {
                    return AppOpsManagerCompat.noteOp(context, fineLocation, context.getApplicationInfo().uid, context.getPackageName());
                }
            }
        }
        return -1;
    }

    /**
     * Offers a single button that opens the system location source settings. It is used both from
     * onCreate and from the retry path in onClick.
     */
    void onCreatePermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.open_location))
                .setMessage(getString(R.string.location_toast))
                .setPositiveButton(getString(R.string.go), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 123 continues the connect attempt when the first permission is granted. An
        // empty or denied result does nothing, and other codes go to the base class.
        switch (requestCode) {
            case 123:
                if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    connectRedpine();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Registers for CONNECTIVITY_ACTION and installs the success and failure callbacks on the
     * receiver. It is called from onCreate, and onDestroy undoes the registration.
     */
    public void registerBrocast() {
        if (myBroadcast == null)
            myBroadcast = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myBroadcast, intentFilter);
        myBroadcast.setDataCallBack(new BroadCastCallBack() {
            @Override
            public void onSuccess(String mesg) {
                // Closing the countdown first keeps timeOver from later overriding the success
                // state. back is then cleared so a later connect creates a new callback.
                CountDownTimeUtils.getInstance(back).close();
                back = null;
                if (animationDrawable != null)
                    animationDrawable.stop();
                // Disabling animationIv after success blocks retry taps while the Next button is
                // shown.
                animationIv.setEnabled(false);
                animationIv.setBackgroundResource(R.mipmap.connect_ok);
                titleMoreTv.setVisibility(View.VISIBLE);
                now_connect.setText("*当前连接热点："+mesg);
            }

            @Override
            public void onFail(String mesg) {
                // Failure re-enables animationIv as the retry button and hides Next, so the name
                // step cannot continue without a connection.
                animationIv.setEnabled(true);
                animationIv.setBackgroundResource(R.mipmap.connect_fail);
                titleMoreTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * One handler for every clickable view, chosen by id. register_lock_nameEt is listed here but
     * has no case below.
     */
    @OnClick({R.id.titleBackTv, R.id.titleMoreTv, R.id.helpTv, R.id.animationIv, R.id.register_lock_nameEt, R.id.delete_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                // Returns early when ClickControl.isFastClick() reports a rapid repeat tap.
                if (ClickControl.isFastClick())
                    return;
                // The text is trimmed, so a name made only of spaces counts as empty and shows the
                // prompt toast instead.
                String name_edit = registerLockNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(name_edit)) {
                    Utils.showToast(ConfigConnectRdpActivity.this, getString(R.string.input_device_name));
                    return;
                }

                // commit writes synchronously, so the name is saved before
                // ConfigLockFinishActivity starts.
                prefer.edit().putString("lock_name",name_edit).commit();

                Intent intent = new Intent(ConfigConnectRdpActivity.this, ConfigLockFinishActivity.class);
                startActivity(intent);
                break;

            case R.id.helpTv:
                // Shows the help text in a confirm dialog whose button listener does nothing.
                DialogHelper.showConfirmDialog(ConfigConnectRdpActivity.this, getString(R.string.config_lock_help), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                break;

            case R.id.animationIv:
                if (ClickControl.isFastClick())
                    return;
                //打开WiFi
                if (!wifiUtils.isOpenWifi()) {
                    // A retry repeats onCreate's Wi-Fi and permission checks before connecting
                    // again.
                    new AlertDialog.Builder(ConfigConnectRdpActivity.this)
                            .setTitle(getString(R.string.is_wifiopen))
                            .setMessage(getString(R.string.open_by_hand))
                            .setPositiveButton(getString(R.string.ok), null)
                            .show();
                    return;
                }

                if (!wifiUtils.isLocalPermision()) {
                    onCreatePermissionDialog();
                    return;
                }
                connectRedpine();
                break;
            case R.id.delete_edit:
                // An already empty field shows the name prompt; otherwise the text is wiped.
                if(registerLockNameEt.getText().toString().isEmpty()){
                    ToastL.show(ConfigConnectRdpActivity.this,getString(R.string.input_device_name));
                }else{
                    registerLockNameEt.setText("");
                }
                break;
        }
    }

    /**
     * Starts a connect attempt. The spinner and the disabled button show progress, Next stays
     * hidden until onSuccess, and the countdown limits how long the attempt can run.
     */
    public void connectRedpine() {
        //动画
        animationIv.setBackgroundResource(R.drawable.connect_animation);
        // Setting the background first is what creates the drawable; the cast expects
        // connect_animation to be an animation drawable.
        animationDrawable = (AnimationDrawable) animationIv.getBackground();
        animationDrawable.start();

        animationIv.setEnabled(false);
        titleMoreTv.setVisibility(View.GONE);
        wifiUtils.connectRedpine();

        // An existing back is kept across retries, so the same callback instance is passed to
        // CountDownTimeUtils.getInstance each time.
        if (back == null)
            back = new CountDownCallBack() {
                @Override
                public void timeOver() {
                    // On timeout this stops the spinner, re-enables retry and shows the not-found
                    // toast; Next stays hidden.
                    animationDrawable.stop();
                    animationIv.setEnabled(true);
                    animationIv.setBackgroundResource(R.mipmap.connect_fail);
                    Utils.showToast(ConfigConnectRdpActivity.this, getString(R.string.not_fount_redpine));
                }
            };

        CountDownTimeUtils.getInstance(back).start(CRDP_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate, so the receiver does not outlive the
        // activity.
        if (myBroadcast != null)
            unregisterReceiver(myBroadcast);
    }
}
