/*
 * Shows a full-screen ringing alert for an incoming doorbell call until the user answers or
 * declines, a countdown started with 45 runs out, or a matching broadcast ends it. onCreate first
 * decides whether this screen should stay open at all. If it stays, it reads the call details from
 * stored preferences, requests the device settings, starts the animations, the countdown and a
 * looping ring tone, and registers a receiver. The player in mp, the countdown callback and the
 * receiver are shared between setup and teardown, where finish and onDestroy release them.
 * Answering hands over to VideoActivity, and the back key is swallowed.
 */
package com.bribevex.idc.ui.newactivity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseSettingBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.use.UdpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.AppManager;
import com.bribevex.idc.app.DoorBellAppManager;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.activity.DoorBellActivity;
import com.bribevex.idc.ui.activity.VideoActivity;
import com.bribevex.idc.ui.view.GifView;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.CountDownCallBack;
import com.bribevex.idc.util.CountDownTimeUtils;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import java.util.List;

public class WarningCallUI extends DoorBellActivity {


    private static final String TAG = WarningCallUI.class.getSimpleName();
    @Bind(R.id.incallNameTv)
    TextView incallNameTv;
    @Bind(R.id.refuseBt)
    TextView refuseBt;
    @Bind(R.id.receiveBt)
    TextView receiveBt;

    /**
     * Ring tone player created in startBell; stays null if setup returned early or the fallback
     * tone could not be built.
     */
    private MediaPlayer mp = null;
    private String deviceTag;
    private String incallKey;
    private String ip;
    private String deviceId;
    private String incallId;
    private String videoType = "";
    BusyLineBroRec busyLineRec;      //电话被占线
    @Bind(R.id.image)
    GifView image;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.image3)
    ImageView image3;

    /**
     * Kept so onDestroy can reach the same countdown through getInstance and close it.
     */
    private CountDownCallBack timeCallBack;

    private String datahead;
    private String nameStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_warn_bell);
        ButterKnife.bind(this);
        // Guards against stacked call screens. With a count of zero, setup continues. With exactly
        // one, it continues only if the liveness check for this class passes. With two or more,
        // this new screen closes at once. Returning right after finish skips the ringing and
        // receiver setup, leaving mp and busyLineRec null, which onDestroy checks for.
        int dbSize = DoorBellAppManager.getAppManager().getSize();
        LogHelper.print(TAG, "dbSize:" + dbSize);
        if (dbSize == 1) {
            if (!DoorBellAppManager.getAppManager().checkActivityIsLive(this.getClass())) {
                this.finish();
                return;
            }
        } else if (dbSize > 1) {
            this.finish();
            return;
        }
        initVersion();
        image.setGifResource(R.mipmap.point_animation);
        // The two image views need AnimationDrawable backgrounds in the layout, otherwise these
        // casts fail.
        AnimationDrawable anim1 = (AnimationDrawable) image1.getBackground();
        anim1.start();

        AnimationDrawable anim3 = (AnimationDrawable) image3.getBackground();
        anim3.start();
        nameStr = prefer.getString("deviceName", "");
        incallNameTv.setText(nameStr);
        startCountDown();
        startBell();
        registerBorcast();
    }

    /**
     * Loads the call context stored before this screen opened. Server address, device id and call
     * id fall back to literal placeholder text when missing. This runs before registerBorcast, so
     * incallId is set before the receiver compares against it. Ends by fetching the device
     * settings.
     */
    void initVersion() {
        ip = prefer.getString("serverIp", "serverIp");
        deviceId = prefer.getString("deviceId", "deviceId");
        incallId = prefer.getString("incallId", "incallId");
        videoType = prefer.getString("deviceTag", "");
        incallKey = prefer.getString("incallKey", "");
        incallKey = prefer.getString("incallKey", "");
        deviceTag = prefer.getString("deviceTag", "");
        datahead = prefer.getString("datahead", "");
        getDeviceSetting();
    }

    /**
     * 注册广播
     */
    private void registerBorcast() {
        // Listens for the busy-line and open-lock actions; the instance is kept so onDestroy can
        // unregister it.
        busyLineRec = new BusyLineBroRec();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("askvideo.busy.line");
        intentFilter.addAction("askvideo.open.lock");
        this.registerReceiver(busyLineRec, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the countdown stops timeOver from calling finish on an already destroyed screen.
        CountDownTimeUtils.getInstance(timeCallBack).close();
        if (busyLineRec != null) {
            this.unregisterReceiver(busyLineRec);
        }
        if (mp != null) {
            mp.release();
            mp = null;
        }

    }

    //广播
    class BusyLineBroRec extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The call id arrives under ServiceincallId; only a non-empty id equal to this
            // screen's incallId counts as a match.
            String ServicemsgIdStr = intent.getStringExtra("ServiceincallId");

            if (ServicemsgIdStr != null && !ServicemsgIdStr.isEmpty() && incallId.equals(ServicemsgIdStr)) {
                // A matching busy-line broadcast clears the UDP run flag, closes the UDP manager,
                // shows the already-answered toast and closes the screen. A matching open-lock
                // broadcast does nothing in this branch.
                if (intent.getAction().equals("askvideo.busy.line")) {//占线
                    UdpConfig.udpRunBoo = false;
                    UdpManager.getinstance().close();
                    ToastL.show(WarningCallUI.this, getString(R.string.doorbell_already_answer));
                    finish();
                    return;
                }

            } else if (intent.getAction().equals("askvideo.open.lock")) {
                finish();
                return;
            }
        }
    }


    //查询设置接口
    void getDeviceSetting() {
        // Shows the inherited progress dialog, dismissed on both the result and exception paths,
        // then requests this device's settings with the current user's id and token.
        Utils.NetWork(this);
        dialog.show();
        HttpManager.getInstance(this).getDeviceSetting(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(),
                deviceId, new HttpDataCallBack<ResponseSettingBean>() {
                    @Override
                    public void httpDateCallback(ResponseSettingBean demandBean) {
                        dialog.dismiss();
                        if (demandBean.getResponse().getCode() == ErrorCode.Error_200) {
                            if (demandBean.getData().getDeviceSetting() != null) {
                                // On success the device's audio setting is stored as an Integer
                                // under audioSize; when the settings object is null the stored
                                // value is left as it was.
                                SPUtils.put(WarningCallUI.this, "audioSize", Integer.valueOf(demandBean.getData().getDeviceSetting().getAudio()));
                            }
                        } else if (demandBean.getResponse().getCode() == ErrorCode.Error_301) {
                            // Code 301 sends the user to login with the server message and closes
                            // the call screen; any other code only shows the message.
                            NetWorkUtil.StartLogin(WarningCallUI.this, demandBean.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(WarningCallUI.this, demandBean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dialog.dismiss();
                    }

                    @Override
                    public void complet() {

                    }
                });
    }

    /**
     * 倒计时
     */
    void startCountDown() {
        // When the countdown ends the unanswered call screen simply closes.
        timeCallBack = new CountDownCallBack() {
            @Override
            public void timeOver() {
                finish();
            }
        };
        CountDownTimeUtils.getInstance(timeCallBack).start(45);
    }


    @OnClick({R.id.refuseBt, R.id.receiveBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refuseBt:
                // Declining while the app process is not in the foreground finishes every activity
                // tracked by AppManager; in the foreground only this screen closes.
                boolean bool = isBackground(this);
                if (bool) {
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    finish();
                }
                break;
            case R.id.receiveBt:
                // Opens the video screen first, then closes this one, which also releases the ring
                // tone through finish.
                Intent intent = new Intent(this, VideoActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 判断本应用进程是否处于后台
     */
    public static boolean isBackground(Context context) {
        // Scans running processes for the one named like this package and returns true when its
        // importance is anything other than foreground. If no such process is listed the result is
        // false, so an unknown state counts as foreground.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 响铃音频
     */
    void startBell() {
        try {
            // The stored audio path defaults to jwl_default; any path containing that marker plays
            // the bundled tone.
            Object RingBellUrl = SPUtils.get(this, SpName.audioPath, "jwl_default");
            String path = RingBellUrl.toString();
            if (path.contains("jwl_default")) {
                mp = MediaPlayer.create(this, R.raw.test);
                mp.setLooping(true);
                mp.start();
            } else {
                // A custom tone plays from its stored path on the ring stream. prepare runs
                // synchronously, so a bad path throws here and falls into the catch.
                mp = new MediaPlayer();
                mp.setDataSource(path);
                mp.setAudioStreamType(AudioManager.STREAM_RING);
                mp.setLooping(true);
                mp.prepare();
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure releases a half-built player and retries with the bundled tone.
            // MediaPlayer.create returns null when it cannot build a player, and playback is then
            // skipped.
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(this, R.raw.test);
            if (mp != null) {
                mp.setLooping(true);
                mp.start();
            }
        }
    }

    @Override
    public void finish() {
        // Releases the ring tone as soon as the screen starts closing, before onDestroy runs.
        super.finish();
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key leaves answer, decline, timeout or a broadcast as the ways this
        // screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
