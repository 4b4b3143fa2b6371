/*
 * Shows an incoming doorbell call. On creation it loads the call's stored values, requests device
 * settings, plays a looping ringtone, starts a countdown and listens for broadcasts about the
 * call. The countdown ending, a matching broadcast or the refuse button closes the screen. The
 * accept button opens VideoActivity and passes lock_version along. finish and onDestroy both
 * release the player, and onDestroy also closes the countdown and unregisters the receiver, while
 * the back key is swallowed.
 */
package com.bribevex.idc.ui.activity;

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

public class IncallActivity extends DoorBellActivity {
    private static final String TAG = "IncallActivity";
    @Bind(R.id.incallNameTv)
    TextView incallNameTv;
    @Bind(R.id.refuseBt)
    TextView refuseBt;
    @Bind(R.id.receiveBt)
    TextView receiveBt;
    @Bind(R.id.image) GifView image;
    @Bind(R.id.image3) ImageView image3;
    private String nameStr;
    private String deviceId, ip, incallId, videoType, incallKey;
    private String datahead, deviceTag, lock_version;
    private CountDownCallBack timeCallBack;
    private MediaPlayer mp = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incall);
        ButterKnife.bind(this);
        lock_version=getIntent().getStringExtra("lock_version");
        int dbSize = DoorBellAppManager.getAppManager().getSize();
        LogHelper.print(TAG,"dbSize:"+dbSize);
        // When this check finishes early, it skips initVersion, the ringtone, the countdown and
        // the receiver, so bc and mp are still null when onDestroy runs.
        if (dbSize == 1) {
            if (!DoorBellAppManager.getAppManager().checkActivityIsLive(this.getClass())) {
                // 当前有一个其他界面
                finish();
                return;
            }
        } else if (dbSize > 1) {
            finish();
            return;
        }
        initVersion();
        image.setGifResource(R.mipmap.point_animation);
        nameStr = prefer.getString("deviceName", "");
        // The background of image3 must be an AnimationDrawable, or this cast throws.
        AnimationDrawable anim = (AnimationDrawable) image3.getBackground();
        anim.start();
        incallNameTv.setText(nameStr);
        startCountDown();
        startBell();
        registerBorcast();
    }

    /**
     * Missing keys fall back to their own key names for serverIp, deviceId and incallId, and to an
     * empty string for the rest. This makes incallId non-null for the receiver's equals call.
     * videoType and deviceTag both come from the "deviceTag" key.
     */
    void initVersion() {
        ip = prefer.getString("serverIp", "serverIp");
        deviceId = prefer.getString("deviceId", "deviceId");
        incallId = prefer.getString("incallId", "incallId");
        videoType = prefer.getString("deviceTag", "");
        incallKey = prefer.getString("incallKey", "");
        deviceTag = prefer.getString("deviceTag", "");
        datahead = prefer.getString("datahead", "");
        LogHelper.print(TAG, "incallKey---" + incallKey);

        getDeviceSetting();
    }

    BusyLineBroRec bc;

    private void registerBorcast() {
        bc = new BusyLineBroRec();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("askvideo.busy.line");
        intentFilter.addAction("askvideo.open.lock");
        registerReceiver(bc, intentFilter);

    }

    /**
     * The null checks come before isEmpty in the condition, so a user without an id or token
     * returns before any request is made.
     */
    void getDeviceSetting() {
        if (JwlApplication.getCurrentUser().getId() == null || JwlApplication.getCurrentUser().getToken() == null || JwlApplication.getCurrentUser().getId().isEmpty() || JwlApplication.getCurrentUser().getToken().isEmpty()) {
            return;
        }
        Utils.NetWork(IncallActivity.this);
        dialog.show();
        HttpManager.getInstance(IncallActivity.this).getDeviceSetting(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), deviceId, new HttpDataCallBack<ResponseSettingBean>() {
            @Override
            public void httpDateCallback(ResponseSettingBean info) {
                dialog.dismiss();
                // On code 200, only a non-null device setting is saved, and its audio value goes
                // under "audioSize". On code 301 the user is sent to login and this screen closes.
                // Any other code only shows the server's message.
                if (info.getResponse().getCode() == ErrorCode.Error_200) {
                    if (info.getData().getDeviceSetting() != null) {
                        SPUtils.put(IncallActivity.this, "audioSize", info.getData().getDeviceSetting().getAudio());
                    }
                } else if (info.getResponse().getCode() == ErrorCode.Error_301) {
                    // 在其他地方登录
                    NetWorkUtil.StartLogin(IncallActivity.this, info.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(IncallActivity.this, info.getResponse().getMessage());
                }
            }

            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable error) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This rebuilds the CountDownTimeUtils instance from the callback set in startCountDown
        // and closes the countdown that startCountDown began.
        CountDownTimeUtils ut = CountDownTimeUtils.getInstance(timeCallBack);
        ut.close();
        if (bc != null)
            unregisterReceiver(bc);
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    void startCountDown() {
        // When nobody answers, timeOver closes the screen, which also releases the ringtone
        // through finish.
        timeCallBack = new CountDownCallBack() {
            @Override
            public void timeOver() {
                finish();
            }
        };
        CountDownTimeUtils ut = CountDownTimeUtils.getInstance(timeCallBack);
        ut.start(45);
    }

    @OnClick({R.id.refuseBt, R.id.receiveBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refuseBt:
                // If this app's process is not in the foreground, refusing closes every activity
                // held by AppManager. Otherwise it closes only this one.
                if (isBackground(IncallActivity.this)) {
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    finish();
                }
                break;
            case R.id.receiveBt:

                // VideoActivity receives the lock_version this screen was started with. The finish
                // that follows stops the ringtone.
                Intent intent = new Intent(this, VideoActivity.class);
                intent.putExtra("lock_version",lock_version);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * A busy-line broadcast for this call's id stops UDP, shows a message and closes the screen.
     * An open-lock broadcast carrying this call's id lands in the first branch and does nothing.
     * It closes the screen only when the id is missing, empty or different.
     */
    class BusyLineBroRec extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("ServiceincallId");
            if (id != null && !id.isEmpty() && incallId.equals(id)) {
                if (intent.getAction().equals("askvideo.busy.line")) {
                    UdpConfig.udpRunBoo = false;
                    UdpManager.getinstance().close();
                    ToastL.show(IncallActivity.this, getString(R.string.doorbell_already_answer));
                    finish();
                }
            } else if (intent.getAction().equals("askvideo.open.lock")) {
                finish();
            }
        }
    }

    /**
     * Any stored path that contains "jwl_default" uses the bundled tone. Any other path is played
     * on the ring stream and prepared synchronously.
     */
    void startBell() {
        try {

            // 设置铃声
            String audioPath = SPUtils.get(this, SpName.audioPath, "jwl_default").toString();
            LogHelper.print(TAG, "audioPath------>" + audioPath);
            if (audioPath.contains("jwl_default")) {
                mp = MediaPlayer.create(this, R.raw.test);
                mp.setLooping(true);
                mp.start();
            } else {
                mp = new MediaPlayer();
                mp.setDataSource(audioPath);
                mp.setAudioStreamType(AudioManager.STREAM_RING);
                mp.setLooping(true);
                mp.prepare();
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mp != null)
                mp.release();
            mp = MediaPlayer.create(this, R.raw.test);
            if (mp != null) {
                mp.setLooping(true);
                mp.start();
            }
        }
    }

    /**
     * Returns true only when this package's process is found and its importance is not
     * IMPORTANCE_FOREGROUND. If the process is not listed, it returns false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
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
     * Releasing here stops the ringtone as soon as the screen starts closing, rather than waiting
     * for onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        if (mp != null)
            mp.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the call can only end through the buttons, the countdown or
        // a broadcast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
