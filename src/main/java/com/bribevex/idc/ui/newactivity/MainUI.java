/*
 * Hosts four fragments in one container and switches among them from a bottom bar of four tabs,
 * and sets up push delivery for the device's ROM. onCreate builds the fragment list and adapter,
 * asks for notification, storage and phone-state access, and initializes the GeTui SDK, plus the
 * HMS or vivo push clients on those ROMs. It then publishes a static DemoHandler. Other code posts
 * messages through sendMessage or sendDelayMessage to upload the push client id with a
 * ROM-specific vendor value, or to return to the login screen. onResume restarts JwlService when
 * it is not running, and a back press clears the saved login and exits the process.
 */
package com.bribevex.idc.ui.newactivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.igexin.sdk.PushManager;
import com.ipcamera.demo.BridgeService;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseApkBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.AppManager;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.push.huawei.HuaweiPushRevicer;
import com.bribevex.idc.service.DemoIntentService;
import com.bribevex.idc.service.DemoPushService;
import com.bribevex.idc.service.JwlService;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.activity.DataLoadActivity;
import com.bribevex.idc.ui.activity.LoginActivity;
import com.bribevex.idc.ui.fragment.LockFragment;
import com.bribevex.idc.ui.fragment.MyLockListFragment;
import com.bribevex.idc.ui.fragment.PersonalFragment;
import com.bribevex.idc.ui.fragment.RecordFragment;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.Rom;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.UpdateUtils;
import com.bribevex.idc.util.Utils;
import com.bribevex.idc.util.VersionUpdateManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.NativeCaller;

/**
 * As a HuaweiPushRevicer.IPushCallback it registers itself on EMUI devices through
 * registerBroadcast, and onDestroy unregisters it.
 */
public class MainUI extends BaseActivity implements HuaweiPushRevicer.IPushCallback {

    private final String TAG = MainUI.class.getSimpleName();
    /**
     * These fields are filled by MainUI$$ViewBinder during ButterKnife.bind and set back to null
     * by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.liner1)
    LinearLayout liner1;
    @Bind(R.id.liner2)
    LinearLayout liner2;
    @Bind(R.id.liner4)
    LinearLayout liner4;
    @Bind(R.id.liner3)
    LinearLayout liner3;
    @Bind(R.id.frame_main)
    FrameLayout frame_main;
    @Bind(R.id.image_index)
    ImageView image_index;
    @Bind(R.id.text_index)
    TextView text_index;
    @Bind(R.id.image_record)
    ImageView image_record;
    @Bind(R.id.tv_tongxunlu)
    TextView tv_tongxunlu;
    @Bind(R.id.image_lock)
    ImageView image_lock;
    @Bind(R.id.tv_lock)
    TextView tv_lock;
    @Bind(R.id.image_user)
    ImageView image_user;
    @Bind(R.id.tv_faxian)
    TextView tv_faxian;

    private MainFragmentAdapter adapter;
    private LockFragment LockFragment;
    private RecordFragment recordFragment;
    private PersonalFragment PersonalFragment;
    private MyLockListFragment LockListFragemet;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * This class is passed to GeTui's initialize on both onCreate paths and in
     * onRequestPermissionsResult.
     */
    private Class userPushService = DemoPushService.class;
    /**
     * Starting tab passed to the adapter. Tab clicks pass explicit indexes to setAllgrey and
     * onChange instead of updating this field.
     */
    private int index = 0;
    private String type = "";
    /**
     * Static and replaced by every onCreate, so it belongs to the newest MainUI instance. Until it
     * exists, sendMessage and sendDelayMessage throw a NullPointerException.
     */
    private static DemoHandler handler;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be inflated before ButterKnife.bind, because bind looks up every @Bind
        // id in it. Both steps run before BaseActivity's onCreate, so the views already exist
        // there.
        setContentView(R.layout.ui_main);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        LockFragment = new LockFragment();
        recordFragment = new RecordFragment();
        PersonalFragment = new PersonalFragment();
        LockListFragemet = new MyLockListFragment();
        // List order fixes the tab index used by adapter.onChange and onActivityResult: 0
        // LockFragment, 1 RecordFragment, 2 MyLockListFragment, 3 PersonalFragment.
        fragmentList.add(LockFragment);
        fragmentList.add(recordFragment);
        fragmentList.add(LockListFragemet);
        fragmentList.add(PersonalFragment);
        // The adapter shows fragments inside frame_main and starts at index, which is 0 here, the
        // LockFragment.
        adapter = new MainFragmentAdapter(this, fragmentList, R.id.frame_main, index);
        //----------------------------------------------------------------------
        PackageManager pkgManager = getPackageManager();
        // 读写 sd card 权限非常重要, android6.0默认禁止的, 建议初始化之前就弹窗让用户赋予该权限
        Intent intent = new Intent(this, JwlService.class);
        // Each creation of this activity sends JwlService a start request tagged with the action
        // "upload.clientid".
        intent.setAction("upload.clientid");
        this.startService(intent);
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // read phone state用于获取 imei 设备信息
        boolean phoneSatePermission =
                pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        Context mContext = MainUI.this;
        // The dialog only opens settings when the user confirms. Nothing here reads the setting
        // again, so the prompt returns on the next onCreate while notifications stay off.
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {


            DialogHelper.showConfirmDialog(mContext, "app需要获取通知权限,请到系统设置界面通知管理中打开，否则您将收不到推送提醒。",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent localIntent = new Intent();
                    //直接跳转到应用通知设置的代码：
                    if (Build.VERSION.SDK_INT >= 26) {
                        localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        localIntent.putExtra("app_package", getPackageName());
                        localIntent.putExtra("app_uid", getApplicationInfo().uid);
                    } else {
                        if (Build.VERSION.SDK_INT == 19) {
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            localIntent.setData(Uri.parse("package:" + getPackageName()));
                        } else if (Build.VERSION.SDK_INT >= 15) {
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            localIntent.setData(uri);
                        }
                    }
                    startActivity(localIntent);
                }
            });
        }

        // Java groups this as (SDK ≥ M and no storage permission) or no phone-state permission. A
        // device below M that lacks phone-state permission therefore still goes to
        // requestPermission. When it does, GeTui is initialized later in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission || !phoneSatePermission) {
            // 如果没有读写 sd card 权限, 或者没有 read phone state用于获取 imei 设备信息, 监测用户是否赋予权限
            requestPermission();
        } else {
            // 注册 push 服务
            PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
        }
        // 注册 intentService, sdk 会使用 DemoIntentService 传递数据
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);


        // On EMUI, HMS must be initialized before connect and the token request.
        // registerBroadcast's callback registration is undone in onDestroy.
        if (Rom.isEmui()) {
            HMSAgent.init(this);
            conn();
            getToken();
            registerBroadcast();
        }
        if (Rom.isVivo()) {
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // The user id is bound as the vivo alias only when turnOnPush reports state 0.
                    // JwlApplication.getCurrentUser() must be non-null by then.
                    if (state == 0) {
                        PushClient.getInstance(getApplicationContext()).bindAlias(JwlApplication.getCurrentUser().getId(), new IPushActionListener() {
                            @Override
                            public void onStateChanged(int state) {
                            }
                        });
                    }
                }
            });

        }

        // This is the same "loginUser" file that onBackPressed clears. MODE_MULTI_PROCESS lets
        // other processes of the app see its changes.
        sp = getSharedPreferences("loginUser", Context.MODE_MULTI_PROCESS);
        // Created on the main thread, so the handler uses the main looper and handleMessage always
        // runs on the UI thread, whichever thread calls sendMessage.
        handler = new DemoHandler();

        //------------------------------------------------------------------
        DataLoadActivity.getLanuage();

        ///////////////////////////
        ByteBuffer bytebuffer = ByteBuffer.allocate(1024);
        // 通过asReadOnlyBuffer()方法可以获取 ByteBuffer 的一个只读视图
        ByteBuffer intBuffer = bytebuffer.asReadOnlyBuffer();
        // 打印 ByteBuffer
        System.out.println("ByteBuffer.position = " + bytebuffer.position());
        // For a fresh 1024-byte buffer these lines print position 0, limit 1024 and capacity 1024.
        // The read-only view starts with the same three values.
        System.out.println("ByteBuffer.limit = " + bytebuffer.limit());
        System.out.println("ByteBuffer.capacity = " + bytebuffer.capacity());
        System.out.println("IntBuffer.position = " + intBuffer.position());
        System.out.println("IntBuffer.limit = " + intBuffer.limit());
        System.out.println("IntBuffer.capacity = " + intBuffer.capacity());

        // 将intBuffer从保存模式切换为读取模式
        intBuffer.flip();

        // 打印intBuffer
        while (intBuffer.hasRemaining()) {
            System.out.println(intBuffer.get());
        }
    }

    /**
     * Callable from any thread. The message goes to the handler of the most recently created
     * MainUI.
     */
    public static void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /**
     * Waits 500 ms and then enqueues msg. The runnable reads the static handler when it runs, so
     * if a newer MainUI has replaced it in the meantime, the newer one receives the message.
     */
    public static void sendDelayMessage(final Message msg) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(msg);
            }
        }, 500);
    }

    /**
     * Asks for both permissions in one request. The answer arrives in onRequestPermissionsResult
     * under REQUEST_PERMISSION.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE},
                REQUEST_PERMISSION);

    }

    @Override
    protected void onResume() {
        // A false result starts JwlService and delays the broadcast by one second.
        if (!isServiceWork(this, JwlService.class.getName())) {
            this.startService(new Intent(this, JwlService.class));

            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    //這裡面的程式碼會在延遲一秒之後執行
                    MainUI.this.sendBroadcast(new Intent("android.alarm.idle.action"));
                }
            }, 1000);


        } else {
            // The service is already running, so the broadcast goes out at once.
            this.sendBroadcast(new Intent("android.alarm.idle.action"));
        }
        super.onResume();

    }

    /**
     * Request code shared by requestPermission and onRequestPermissionsResult. Results with any
     * other code are passed to super.
     */
    private static final int REQUEST_PERMISSION = 0;

    /**
     * Handles what 1, upload the push client id, and what 2, leave for the login screen. Other
     * what values are ignored. msg.obj must be a String in both cases.
     */
    public class DemoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 上传推送 clientid
                case 1:
                    // Reads the stored HMS token, or "ssssss" when none has been stored. This
                    // value is sent as the vendor value for EMUI and Oppo.
                    String HuaweiToken = (String) SPUtils.get(MainUI.this, "HuaweiToken", "ssssss");
                    // Saves the GeTui client id from msg.obj under "GeTui" before the ROM-specific
                    // upload.
                    SPUtils.put(JwlApplication.getApplication(), "GeTui", (String) msg.obj);
                    // The ROM is tested in order EMUI, MIUI, Oppo, vivo, so the first match
                    // decides the push type code: "1", "2", "4", "3", or "0" otherwise.
                    if (Rom.isEmui()) {
                        LogHelper.print(TAG, "Rom----华为--" + Rom.isEmui());
                        uploadClientId((String) msg.obj, "1", HuaweiToken);

                    } else if (Rom.isMiui()) {
                        LogHelper.print(TAG, "Rom---小米手机---" + Rom.isMiui());
                        // MIUI sets the user id as the MiPush alias and sends it as the vendor
                        // value. This branch and the vivo branch call getCurrentUser().getId()
                        // before uploadClientId's null check, so they need a logged-in user.
                        MiPushClient.setAlias(MainUI.this, JwlApplication.getCurrentUser().getId(), null);
                        uploadClientId((String) msg.obj, "2", JwlApplication.getCurrentUser().getId());

                    } else if (Rom.isOppo()) {
                        LogHelper.print(TAG, "Rom----vivo手机--" + Rom.isOppo());
                        uploadClientId((String) msg.obj, "4", HuaweiToken);
                    } else if (Rom.isVivo()) {
                        LogHelper.print(TAG, "Rom---vivo手机---" + Rom.isVivo());
                        uploadClientId((String) msg.obj, "3", JwlApplication.getCurrentUser().getId());
                    } else {

                        LogHelper.print(TAG, "Rom---o其他手机---" + Rom.getName());
                        // Other ROMs upload with push type "0" and an empty vendor value.
                        uploadClientId((String) msg.obj, "0", "");
                    }
                    break;
                // 退出到登录页
                case 2:
                    // Shows msg.obj as the reason. It then clears the stored login, finishes every
                    // tracked activity, stops GeTui and JwlService, and opens LoginActivity.
                    ToastL.show(MainUI.this, (String) msg.obj);
                    JwlApplication.updateLoginUser();
                    AppManager.getAppManager().finishAllActivity();
                    com.igexin.sdk.PushManager.getInstance().stopService(MainUI.this);
                    MainUI.this.stopService(new Intent(MainUI.this, JwlService.class));
                    startActivity(new Intent(MainUI.this, LoginActivity.class));
                    break;

            }

        }
    }

    /**
     * Sends the push client id (cid), the push type code and the vendor value to the server,
     * together with the app version, device model and user credentials. It does nothing when there
     * is no current user, or when the user's id or token is null or empty.
     */
    void uploadClientId(String cid, String pushtype, String vendor) {
        if (JwlApplication.getCurrentUser() == null) {
            return;
        }
        // This gives model and release joined by a colon, for example model "X1" on release "9"
        // gives "X1:9".
        String model = Build.MODEL + ":" + Build.VERSION.RELEASE;
        PackageManager manager = MainUI.this.getPackageManager();
        String version;
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package still lets the upload go ahead, with the version sent as null.
            version = null;
        }
        if (JwlApplication.getCurrentUser() != null) {
            String id = JwlApplication.getCurrentUser().getId();
            String token = JwlApplication.getCurrentUser().getToken();
            if (id != null && !id.isEmpty() && token != null && !token.isEmpty()) {
                // All three callbacks are empty, so the server's answer and any network error
                // leave no trace here.
                HttpManager.getInstance(MainUI.this).mineandroidClient(version, JwlApplication.getCurrentUser().getId(), cid, model, JwlApplication.getCurrentUser().getToken(), pushtype, vendor, new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void complet() {

                    }

                    @Override
                    public void httpDateCallback(BaseBean o) {

                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // Either outcome initializes GeTui the same way, so a denied permission does not stop
            // push registration. The request was made only to ask for access first.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                com.igexin.sdk.PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            } else {
                com.igexin.sdk.PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 判断服务是否运行
     *
     * @param serviceName 服务的全类名
     * @return true代表服务运行，false代表服务没有运行
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        // Returns true when a running service's class name exactly equals serviceName. Pass the
        // full class name, as onResume does with JwlService.class.getName().
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 40 running services are inspected, so a match beyond that many is
        // reported as false.
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }

        }
        return isWork;
    }

    @OnClick({R.id.liner1, R.id.liner2, R.id.liner4, R.id.liner3})
    public void onClick(View view) {
        // Tab ids map to fragment indexes as liner1→0, liner2→1, liner4→2, liner3→3. setAllgrey
        // receives the same index, so the highlighted icon always matches the fragment shown.
        switch (view.getId()) {
            case R.id.liner1:
                adapter.onChange(0);
                setAllgrey(0);
                break;
            case R.id.liner2:
                adapter.onChange(1);
                setAllgrey(1);
                break;

            case R.id.liner4:
                adapter.onChange(2);
                setAllgrey(2);
                break;
            case R.id.liner3:
                adapter.onChange(3);
                setAllgrey(3);
                break;
        }
    }

    /**
     * 检查新版本，距上次选择暂不更新满两天才检查
     */
    void getCheckVersion() {
        // Checks the server for a newer version only when at least two days have passed since the
        // user last chose "not now". The stored time defaults to 0, so the first check always
        // runs.
        Utils.NetWork(this);
        long time = prefer.getLong("time", 0);
        // The window is 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms. Because of the L suffix the
        // product is computed as a long.
        if (System.currentTimeMillis() - time >= 2 * 24 * 60 * 60 * 1000L) {
            HttpManager.getInstance(this).checkVersion("" + VersionUpdateManager.getVersionCode(this), "winners", new HttpDataCallBack<ResponseApkBean>() {
                @Override
                public void complet() {

                }

                @Override
                public void httpDateCallback(ResponseApkBean bean) {
                    // A 200 response with no data means no update, and the same is true for 200
                    // with data but no apk. Only a present apk opens the dialog.
                    if (bean.getResponse().getCode() == ErrorCode.Error_200 && bean.getData() == null) {
                        return;
                    }
                    if (bean.getResponse().getCode() == ErrorCode.Error_200 && bean.getData() != null) {
                        if (bean.getData().getApk() != null) {
                            // A literal backslash-n in the server text becomes a blank line. For
                            // example "a\nb" shows as "a", an empty line, then "b".
                            String updateMessage = bean.getData().getApk().getVersionMessage().replace("\\n", "\n\n");
                            String downloadUrl = bean.getData().getApk().getDownloadUrl();
                            String versionName = bean.getData().getApk().getVersionName();
                            createUpdateDialog(updateMessage, downloadUrl, versionName);
                        }
                    } else if (bean.getResponse().getCode() == ErrorCode.Error_301) {
                        NetWorkUtil.StartLogin(MainUI.this, bean.getResponse().getMessage());
                        MainUI.this.finish();
                    } else {
                        ToastL.show(MainUI.this, bean.getResponse().getMessage());
                    }
                }

                @Override
                public void httpException(ExceptionHandle.ResponeThrowable throwable) {

                }
            });
        }
    }


    void initPPPP() {
        Intent intent = new Intent();
        // Starts BridgeService first. The native SDK is then initialized on a background thread so
        // the native call cannot block the UI thread.
        intent.setClass(this, BridgeService.class);
        this.startService(intent);
        //init pppp sdk and pass the DID string
        //初始化PPPP SDK， 传入各自的DID int PPPPInitialOther(String did)
        new Thread(new Runnable() {
            public void run() {
                try {
                    NativeCaller.PPPPInitialOther("ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL");
                } catch (Exception e) {
                }

            }

        }).start();
    }


    /**
     * 创建软件更新对话框
     */
    void createUpdateDialog(String updateMessage, final String downLoadUrl, final String versionName) {
        // The positive button starts UpdateUtils with the download URL and version name. The
        // negative button records the current time.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainUI.this);
        builder.setTitle(getString(R.string.update_toast));
        builder.setMessage(updateMessage);
        builder.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                UpdateUtils updateUtils = new UpdateUtils(MainUI.this);
                updateUtils.start(downLoadUrl, versionName);


            }
        });
        builder.setNegativeButton(getString(R.string.not_update_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The time is stored under "time" in prefer, the value getCheckVersion compares
                // against to skip checks for two days. Closing the dialog any other way stores
                // nothing, so the next check runs again.
                prefer.edit().putLong("time", System.currentTimeMillis()).commit();
            }
        });

        builder.show();
    }

    /**
     * 设置底部全部无红色
     */
    private void setAllgrey(int index) {
        // Resets all four icons to their "_no" images and all labels to #333333, then marks the
        // chosen tab in #db0015. Any index other than 0, 1 or 2 highlights the personal tab, for
        // example 3.
        image_index.setBackgroundResource(R.mipmap.index_no);
        text_index.setTextColor(Color.parseColor("#333333"));
        image_record.setBackgroundResource(R.mipmap.record_no);
        tv_tongxunlu.setTextColor(Color.parseColor("#333333"));
        image_lock.setBackgroundResource(R.mipmap.lock_no);
        tv_lock.setTextColor(Color.parseColor("#333333"));
        image_user.setBackgroundResource(R.mipmap.personal_no);
        tv_faxian.setTextColor(Color.parseColor("#333333"));

        if (index == 0) {
            image_index.setBackgroundResource(R.mipmap.index);
            text_index.setTextColor(Color.parseColor("#db0015"));
        } else if (index == 1) {
            image_record.setBackgroundResource(R.mipmap.record);
            tv_tongxunlu.setTextColor(Color.parseColor("#db0015"));
        } else if (index == 2) {
            image_lock.setBackgroundResource(R.mipmap.lock);
            tv_lock.setTextColor(Color.parseColor("#db0015"));
        } else {
            image_user.setBackgroundResource(R.mipmap.personal);
            tv_faxian.setTextColor(Color.parseColor("#db0015"));

        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields. The Huawei callback is removed whether or not EMUI
        // registered it.
        ButterKnife.unbind(this);
        HuaweiPushRevicer.unRegisterPushCallback(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clears every key in "loginUser" synchronously with commit, so the cleared state is on
        // disk before the process exits.
        SharedPreferences.Editor editor = getSharedPreferences("loginUser", Context.MODE_MULTI_PROCESS).edit();
        editor.clear();
        editor.commit();
        // Does not call super. After one second it finishes all tracked activities and ends the
        // process with System.exit(0), so services in this process stop with it.
        tv_faxian.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }
        }, 1000);
    }

    void logout() {
        Utils.NetWork(this);
        // Needs a current user, since its id and token are read without a null check. dialog,
        // shown here, is dismissed in both the success and exception callbacks.
        dialog.show();
        HttpManager.getInstance(this).logout(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), new HttpDataCallBack<BaseBean>() {
            @Override
            public void complet() {

            }

            @Override
            public void httpDateCallback(BaseBean bean) {
                dialog.dismiss();
                // A 200 response finishes every tracked activity, a 301 goes to the login screen,
                // and any other code shows the server message.
                if (bean.getResponse().getCode() == ErrorCode.Error_200) {
                    AppManager.getAppManager().finishAllActivity();
                    return;
                } else if (bean.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(MainUI.this, bean.getResponse().getMessage());
                    MainUI.this.finish();
                } else {
                    ToastL.show(MainUI.this, bean.getResponse().getMessage());
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable throwable) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result whatever its request code, so each fragment must
        // ignore codes it did not send.
        for (Fragment mFragment : fragmentList) {
            mFragment.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onReceive(final Intent data) {
    }

    private void registerBroadcast() {
        // Called only on EMUI devices from onCreate. Intents delivered through this callback reach
        // onReceive, which does not act on them.
        HuaweiPushRevicer.registerPushCallback(this);
    }

    void conn() {
        // The connection result code is only logged.
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.e("", "HMS connect end:" + rst);
            }
        });
    }

    private void getToken() {
        Log.e(TAG, "get token: begin:");

        // Only the result code of the token request is logged here.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                Log.e(TAG, "get token: end" + rtnCode);
            }
        });
    }

    /**
     * 通过反射判断通知权限是否开启
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {
        // Calls the platform's checkOpNoThrow through reflection with the OP_POST_NOTIFICATION
        // code for this app's uid and package. It returns true only when the result is
        // MODE_ALLOWED.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is not used to read its value.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        // Any reflection failure, such as a missing method or field, ends up here and reports
        // notifications as disabled.
        return false;
    }


}
