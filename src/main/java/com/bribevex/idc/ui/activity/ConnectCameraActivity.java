/*
 * Pairs a camera with the user's account. onCreate reads the saved SSID, Wi-Fi password and MAC
 * and makes a random user password; once a Wi-Fi scan completes, it hands these to the
 * configuration helper while a countdown runs. When the countdown ends, a native device search
 * starts, and camera ids arriving by broadcast are gathered for four seconds and offered in a
 * dialog. Confirming connects to the chosen id, and a param 2 broadcast then sets the admin
 * password. A success callback through BridgeService stores that password, reboots the camera,
 * registers it with the server and ends in a success dialog.
 */
package com.bribevex.idc.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ipcamera.demo.BridgeService;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;
import com.bribevex.idc.R;
import com.bribevex.idc.app.AppManager;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.view.ProgressBarView;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.ConfigCameraUtils;
import com.bribevex.idc.util.CountDownCallBack;
import com.bribevex.idc.util.CountDownTimeUtils;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

public class ConnectCameraActivity extends BaseActivity implements BridgeService.UserInterface {


    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.pbv)
    ProgressBarView pbv;
    private WifiUtils wifiUtils;
    private ConfigCameraUtils utils;
    private Handler handler;
    private String TAG = ConnectCameraActivity.class.getSimpleName();
    /**
     * True while no four second collection window is open; the receiver clears it when a window
     * starts and the delayed task sets it again when the window closes.
     */
    private boolean cBoo = true;
    private List<String> cameraIdList = new ArrayList<>();
    private String cameraId;
    /**
     * Keyed by camera id, so repeated broadcasts for the same camera leave a single entry.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_camera);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.connecet_camera));
        ssid = SPUtils.get(this, SpName.camera_ssid, "").toString();
        pwd = SPUtils.get(this, SpName.camera_wifi_pwd, "").toString();
        macStr = SPUtils.get(this, SpName.camera_macStr, "").toString();
        LogHelper.print(TAG, "ssid------" + ssid);
        LogHelper.print(TAG, "wifiPwEt------" + (pwd.isEmpty() ? "" : "***"));
        LogHelper.print(TAG, "macStr------" + macStr);
        // nextInt(10000000) yields 0 to 9999999 with no zero padding, so the password has one to
        // seven digits, for example "42" or "8051337". The same value is later set on the camera,
        // stored locally and sent to the server.
        userPwd = String.valueOf(new SecureRandom().nextInt(10000000));
        utils = new ConfigCameraUtils();
        wifiUtils = new WifiUtils(this);
        NativeCaller.Init();
        wifiUtils.setOnWifiOperateListener(new WifiUtils.OnWifiOperateListener() {
            @Override
            public void onWifiEnable(boolean b) {
                if (b) {
                    // Scanning starts only when the listener reports Wi-Fi enabled; a false report
                    // does nothing here.
                    wifiUtils.startScan();//wifi可用时开始扫描
                }
            }

            @Override
            public void onWifiScanComplete() {
                // This runs two seconds after the scan completes. It starts the progress bar and
                // passes the saved MAC, Wi-Fi password, SSID and the scan results to the
                // configuration helper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pbv.start();
                        utils.start(macStr, pwd, ssid, wifiUtils.getList());
                    }
                }, 2000);

            }
        });
        // When the countdown runs out, configuration stops and a device search begins on a
        // background thread, because StartSearch is a native call.
        callBack = new CountDownCallBack() {
            @Override
            public void timeOver() {
                utils.finish();
                new Thread(new StartSearchThread()).start();
            }
        };
        // The same callBack is passed to close in finish.
        CountDownTimeUtils.getInstance(callBack).start(20);
        if (myBroadcast == null) {
            myBroadcast = new MyBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.connect.camera.action");
        filter.addAction("com.connect.local.wifi.action");
        registerReceiver(myBroadcast, filter);
        // Registers this activity for the BridgeService callbacks below; the confirm button of the
        // add dialog registers it again.
        BridgeService.setUserInterface(this);
        initHandler();
    }

    String ssid;
    String pwd;
    String macStr;
    String userPwd;
    CountDownCallBack callBack;

    void initHandler() {
        // The handler is created in onCreate, so it runs on the main thread. The network callback
        // in addCamera posts message 1 to it, and the success dialog then shows two seconds later
        // unless the activity is finishing.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) createConnectOkDialog();
                            }
                        }, 2000);
                        break;
                }
            }
        };

    }

    /**
     * pbv is routed here too, but only the back title has an action; other ids fall through and do
     * nothing.
     */
    @OnClick({R.id.titleBackTv, R.id.titleContentTv, R.id.pbv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleContentTv:
                break;
        }
    }

    @Override
    public void finish() {
        // Closes the countdown started in onCreate before the activity goes away.
        CountDownTimeUtils.getInstance(callBack).close();
        super.finish();

    }

    @Override
    public void callBackUserParams(String camId, String camPwd, String camUser1, String camPwd1, String camUser2, String camPwd2, String droidDns) {

    }

    @Override
    public void callBackSetSystemParamsResult(String t, final int paramType, final int result) {
        LogHelper.print(TAG, "result = " + result);
        // Only result 1 moves pairing on; any other result is just logged.
        if (result == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The generated password is saved under the camera id. The camera is then
                    // rebooted and registered with the server using that same password.
                    SPUtils.put(ConnectCameraActivity.this, cameraId, userPwd);
                    NativeCaller.PPPPRebootDevice(cameraId);
                    addCamera();
                }
            });
        }
    }

    @Override
    public void callBackPPPPMsgNotifyData(String did, final int xmit, final int sid) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myBroadcast != null) {
            unregisterReceiver(myBroadcast);
        }
        // Stops the connection and the search for whatever cameraId currently holds.
        stopCameraPPPP();
    }

    /**
     * Two actions are handled. "com.connect.camera.action" carries a status in param that steers
     * the connection. "com.connect.local.wifi.action" carries a found camera id.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.connect.camera.action")) {
                // A missing param defaults to 2, which takes the password-setting branch.
                int param = intent.getIntExtra("param", 2);
                LogHelper.print(TAG, "param = " + param);
                if (param == 2) {
                    // Sets the admin account on the connected camera to userPwd; success arrives
                    // through callBackSetSystemParamsResult.
                    NativeCaller.PPPPUserSetting(cameraId, "", "", "", "", "admin", userPwd);
                } else if (param == 8) {
                    DialogInterface.OnClickListener onClick = null;
                    String content = null;
                    // A non-zero language value picks the English text and zero picks the Chinese.
                    // Either way, confirming the dialog closes this screen.
                    if (DataLoadActivity.getLanuage() != 0) {
                        content = "Press reset button to set the camera to configure mode";
                        onClick = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        };
                    } else {
                        content = "请按重置键，将摄像头设置为配置模式";
                        onClick = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        };
                    }
                    DialogHelper.showConfirmDialog(ConnectCameraActivity.this, content, onClick);
                } else if (param == -8) {
                    // Param -8 starts the connection again on a background thread.
                    new Thread(new StartPPPPThread()).start();
                }
            } else if (intent.getAction().equals("com.connect.local.wifi.action")) {
                //搜索到对应ID的摄像头
                cameraId = intent.getStringExtra("cameraId");
                LogHelper.print(TAG, "cameraId---" + cameraId);
                map.put(cameraId, cameraId);
                // Only the first id in a window schedules the task. For ids arriving at 0, 1 and 3
                // seconds, the dialog opens at 4 seconds and lists all three, and the search stops
                // then.
                if (cBoo) {
                    cBoo = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NativeCaller.StopSearch();
                            // If no camera name was saved, the name falls back to the given
                            // default string.
                            cameraName = SPUtils.get(ConnectCameraActivity.this, SpName.camera_name, "测试").toString();
                            if (!isFinishing()) createAddCameraDialog();
                            // Clearing the map and resetting the flag lets a later search open a
                            // fresh window with only newly found ids.
                            map.clear();
                            cBoo = true;
                        }
                    }, 4 * 1000);
                }

            }
        }
    }

    MyBroadcastReceiver myBroadcast;

    /**
     * StartSearch runs on its own thread, and any exception from it is dropped.
     */
    class StartSearchThread implements Runnable {
        @Override
        public void run() {
            try {
                NativeCaller.StartSearch();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 建立线程
     */
    class StartPPPPThread implements Runnable {
        @Override
        public void run() {
            try {
                // Waits one second, then startCameraPPPP waits another 100 ms before connecting,
                // about 1.1 seconds in all.
                Thread.sleep(1000);
                startCameraPPPP();
            } catch (Exception e) {
            }

        }
    }

    private void startCameraPPPP() {

        try {
            Thread.sleep(100);
        } catch (Exception e) {
        }
        // Connects to the currently chosen cameraId with the fixed account given here; userPwd is
        // set only later by PPPPUserSetting.
        NativeCaller.StartPPPP(cameraId, "admin", "888888", 1, "");

    }

    private void stopCameraPPPP() {
        NativeCaller.StopPPPP(cameraId);
        NativeCaller.StopSearch();
    }

    /**
     * Confirming closes SendCmActivity through AppManager and then this screen; the language check
     * only changes the title text.
     */
    void createConnectOkDialog() {
        String title = null;
        DialogInterface.OnClickListener onClick = null;
        if (DataLoadActivity.getLanuage() != 0) {
            title = "Connection success!！";
            onClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //关闭发码
                    AppManager.getAppManager().finishActivity(SendCmActivity.class);
                    finish();
                }
            };
        } else {
            title = "连接成功！";
            onClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //关闭发码
                    AppManager.getAppManager().finishActivity(SendCmActivity.class);
                    finish();
                }
            };
        }
        DialogHelper.showConfirmDialog(this, title, onClick);
    }

    /**
     * Replaced by the collected ids each time the add dialog is built, so its starting length of
     * one does not limit the list.
     */
    private String[] cameraIds = new String[1];
    private Spinner cameraSpn;
    private String cameraName;
    private String cameraSpnId;

    public void createAddCameraDialog() {
        // Takes a snapshot of the ids collected in the current window; HashMap order decides the
        // order shown in the spinner.
        cameraIdList = new ArrayList<>(map.values());
        View inflate = View.inflate(this, R.layout.dialog_add_camera, null);
        cameraSpn = (Spinner) inflate.findViewById(R.id.cameraSpn);
        cameraIds[0] = cameraId;
        cameraIds = cameraIdList.toArray(new String[cameraIdList.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, cameraIds);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cameraSpn.setAdapter(adapter);
        cameraSpn.setSelection(0, true);
        cameraSpnId = cameraId;
        cameraSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing an entry also overwrites cameraId, which is the id that StartPPPP,
                // PPPPUserSetting, the reboot and the server registration use.
                cameraSpnId = adapterView.getItemAtPosition(i).toString().trim();
                cameraId = cameraSpnId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(ConnectCameraActivity.this);
        normalDialog.setTitle(getString(R.string.bind_camera)).setView(inflate)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Connection is started off the main thread because
                                // StartPPPPThread sleeps before the native call.
                                new Thread(new StartPPPPThread()).start();
                                BridgeService.setUserInterface(ConnectCameraActivity.this);
                            }
                        })
                .setNegativeButton(getString(R.string.recheck),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "Recheck" starts a new search; found ids come back through the
                                // wifi broadcast and open another window.
                                new Thread(new StartSearchThread()).start();
                            }
                        });
        normalDialog.show();
    }

    /**
     * Registers cameraId with the server using the current user's id, token and login plus userPwd
     * and cameraName. It posts message 1 on a 200 response, or shows the server's message
     * otherwise.
     */
    public void addCamera() {
        HttpManager.getInstance(this).add(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                cameraId, userPwd, cameraName, JwlApplication.getCurrentUser().getLogin(), new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean baseBeen) {
                        dialog.dismiss();
                        if (baseBeen.getResponse().getCode() == ErrorCode.Error_200) {
                            handler.sendEmptyMessage(1);
                        } else {
                            ToastL.show(ConnectCameraActivity.this, baseBeen.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void complet() {
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        // A failed request only shows the exception message; the camera is not
                        // marked as added.
                        ToastL.show(ConnectCameraActivity.this, e.message);
                    }
                });
    }

}
