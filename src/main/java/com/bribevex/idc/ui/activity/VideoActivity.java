/*
 * Runs a doorbell video-call screen. onCreate reads the call and device ids from preferences, sets
 * the video frame size, and starts a UDP stream whose callback fills the video view and the audio
 * playback list; once the stream reports success, microphone recording starts after the permission
 * check. User actions become command strings that settingtime sends over HTTP (open lock, hang up,
 * volume, camera mode), and the replies update the UI or close the screen. Call transfer, password
 * and fingerprint unlock, and two broadcasts that close the screen share the same wait dialog, and
 * cleanup happens in both UIClose and onDestroy.
 */
package com.bribevex.idc.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseSettingBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.use.UdpManager;
import com.bribevex.android.jwlandroidlib.use.UiUdpDataCallback;
import com.bribevex.android.jwlandroidlib.view.AudioPlay;
import com.bribevex.android.jwlandroidlib.view.JwlVideoView;
import com.bribevex.android.jwlandroidlib.view.MyAudioRecord;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.newactivity.VideoSettingUI;
import com.bribevex.idc.ui.view.GifView;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;
import com.bribevex.idc.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends DoorBellActivity {
    private final static String TAG = VideoActivity.class.getSimpleName();
    private UiUdpDataCallback callback;
    @Bind(R.id.vv)
    JwlVideoView vv;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.audioTb)
    GifView audioTb;
    @Bind(R.id.voice_image1)
    ImageView voice_image1;
    @Bind(R.id.setting)
    TextView setting;
    @Bind(R.id.zhuanjieLv)
    TextView zhuanjieLv;
    @Bind(R.id.open_bt)
    LinearLayout open_bt;
    @Bind(R.id.open_lock)
    LinearLayout open_lock;
    @Bind(R.id.hongwai)
    ImageView hongwaiimage;
    @Bind(R.id.voice)
    TextView voice;
    /**
     * Read from preferences in onCreate. deviceId goes to the device-setting and user-list
     * requests, incallId names this call in commands, broadcasts and the saved snapshot, and dId
     * is passed to the UDP start.
     */
    private String deviceId;
    private String dId;
    private String incallId;
    private String ip;
    private AudioPlay play;
    private MyAudioRecord record;
    public Dialog dialog = null;
    /**
     * True while microphone audio is being sent; it flips on each tap of audioTb or voice_image1.
     */
    private boolean issendVoice = false;

    /**
     * Decides in onCreate whether the settings button is shown.
     */
    private boolean isDeviceManager;
    /**
     * PASS says whether the open-lock path asks for a password when fingerprint is off, and
     * Password holds the value the typed text must equal.
     */
    private boolean PASS;
    private String pwdStr;
    private Dialog transferDialog;
    ListView transferLv;
    /**
     * Filled by getTransferDeviceUserList and read by CustomAdapter and the row click listener, so
     * a row's position is also its index in this list.
     */
    List<ResponseUserListBean.Data.DeviceUsers> transferList = new ArrayList<>();
    BusyLineBroRec bc;

    /**
     * Starts as the stored preference and is kept true in onCreate only when the device can
     * actually authenticate a fingerprint.
     */
    private boolean phoneFingerBoo = false;
    /**
     * Any value other than 0 makes the open-lock button refuse to act.
     */
    private int incallType = 0;
    /**
     * Camera mode of the last request, 0 or 1. It flips before the request is sent and flips back
     * if the server rejects it.
     */
    private int hongwai = 0;
    private String Password = "";
    /**
     * Taken from the launching intent and passed unchanged to VideoSettingUI.
     */
    private String lock_version = "";
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding must come before any use of the @Bind fields below, such as audioTb and setting.
        ButterKnife.bind(this);
        LogHelper.print(TAG, Build.VERSION.SDK_INT + "");
        // When a key is missing the lookup returns the key name itself, so these ids are never
        // empty just because nothing was stored.
        deviceId = prefer.getString("deviceId", "deviceId");
        incallId = prefer.getString("incallId", "incallId");
        dId = prefer.getString("dId", "dId");
        lock_version = getIntent().getStringExtra("lock_version");
        // Registered before the stream starts, so a busy-line or open-lock broadcast that arrives
        // during setup can already close the screen.
        registerBorcast();
        // The talk GIF is loaded but paused; it only plays while microphone audio is being sent.
        audioTb.setGifResource(R.mipmap.voice_play);
        audioTb.pause();
        // The fingerprint and keyguard services exist only from API 23. isFinger and
        // startListening read these fields, so every caller checks the SDK level first.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            mSelfCancelled = new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // createFpDialog cancels this signal when its dialog closes, and the error
                    // that follows is ignored instead of opening the credential screen.
                    if (mCancellationSignal.isCanceled()) {
                        return;
                    }
                    Toast.makeText(VideoActivity.this, errString, Toast.LENGTH_SHORT).show();
                    // Any other error falls back to the device lock-screen credential; the outcome
                    // arrives in onActivityResult.
                    showAuthenticationScreen();
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    Toast.makeText(VideoActivity.this, helpString, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

                    // The dialog may already be detached; the exception is swallowed so openLock
                    // still runs.
                    try {
                        fpDialog.dismiss();
                    }catch (IllegalArgumentException e){
                    }
                    openLock();
                }

                @Override
                public void onAuthenticationFailed() {
                }
            };
        }
        isDeviceManager = prefer.getBoolean("isDeviceManager", false);
        if (isDeviceManager) {
            setting.setVisibility(View.VISIBLE);
        } else {
            setting.setVisibility(View.GONE);
        }
        int count = 0;
        // Frame size and buffer size depend on the stream format. H264: 640×480×2 = 614400;
        // otherwise 320×240×4 = 307200. Both are written to static fields of JwlVideoView, so
        // every instance shares them.
        if (UdpConfig.H264) {
            JwlVideoView.frame_width = 640;
            JwlVideoView.frame_hight = 480;
            count = JwlVideoView.frame_width * JwlVideoView.frame_hight * 2;
        } else {
            JwlVideoView.frame_width = 320;
            JwlVideoView.frame_hight = 240;
            count = JwlVideoView.frame_width * JwlVideoView.frame_hight * 4;
        }

        JwlVideoView.COUNT = count;
        // The wait dialog must exist before startVideo, because startVideo and every request below
        // call show and dismiss on it.
        dialog = DialogHelper.showWaitDialog(this);
        startVideo();
        PASS = (boolean) SPUtils.get(this, SpName.OpenPassyz, false);
        Password = (String) SPUtils.get(this,SpName.OpenLockPass,"111111");
        phoneFingerBoo = (boolean) SPUtils.get(this, SpName.OpenfingerPass, false);
        incallType = prefer.getInt("incallType", 0);
        // The SDK check comes before isFinger, so isFinger, which needs the API-23 managers, is
        // never called on older devices.
        if ((phoneFingerBoo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFinger())) {
            phoneFingerBoo = true;
        } else {
            phoneFingerBoo = false;
        }
        // Fetches the stored volume from the server; on success initAudioSeekBar moves the slider
        // to match.
        getDeviceSetting();
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekbar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the released slider position to a volume level from 1 to 5. Examples: 5
                // gives 1, 30 gives 2, 55 gives 3, 70 gives 4. Above 80, none of the branches
                // matches, so the initial 5 stays.
                int size = 5;
                int progress = seekBar.getProgress();
                if (progress <12) {
                    size = 1;
                } else if (progress >= 12 && progress <= 40) {
                    size = 2;
                } else if (progress>40 && progress<=60){
                    size = 3;
                }else if (progress>60 && progress<=80){
                    size = 4;
                }else if(progress<=80){
                    size = 0;
                }

                // The level is saved locally and sent to the device, so initAudioSeekBar sees the
                // same value later.
                SPUtils.put(VideoActivity.this, "audioSize", size);
                settingtime("SETVOLUME:" + size);
            }
        });
    }

    /**
     * Both actions go to BusyLineBroRec, which checks the call id to decide whether to close the
     * screen.
     */
    private void registerBorcast() {
        bc = new BusyLineBroRec();
        IntentFilter filter = new IntentFilter();
        filter.addAction("askvideo.busy.line");
        filter.addAction("askvideo.open.lock");
        registerReceiver(bc, filter);
    }

    /**
     * Clears the global UDP run flag first so the receive loop stops. It then stops sending audio,
     * closes the recorder and the UDP manager, and finishes. onDestroy calls these closers again
     * afterwards.
     */
    private void UIClose() {
        UdpConfig.udpRunBoo = false;
        if (record != null) {
            record.setAudioBoo(false);
            record.close();
        }
        UdpManager.getinstance().close();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reverse of the slider mapping: level 1–5 sets progress 0, 25, 50, 75 or 100. Any other
     * level, including the default 0, leaves the slider where it is. Releasing the slider at these
     * positions gives back the same level: 25 → 2, 75 → 4.
     */
    void initAudioSeekBar() {
        int size = (int) SPUtils.get(this, "audioSize", 0);
        LogHelper.print(TAG, "initAudioSeekBar  size----------->" + size);
        switch (size) {
            case 1:
                seekbar.setProgress(0);
                break;
            case 2:
                seekbar.setProgress(25);
                break;
            case 3:
                seekbar.setProgress(50);
                break;
            case 4:
                seekbar.setProgress(75);
                break;
            case 5:
                seekbar.setProgress(100);
                break;
        }
    }

    /**
     * Sends one command string for this call and device, then reacts to its prefix. The command
     * strings are "JWLKJTag:1" for opening the lock, "TEARDOWN:1" for hanging up, "SETVOLUME:n"
     * and "SETCAMERAMODE:n".
     */
    void settingtime(final String set) {
        Utils.NetWork(this);
        dialog.show();
        // Hides the wait dialog after 4 seconds even if the request never answers, because the
        // exception callback below does nothing.
        hongwaiimage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 4000);

        // A hang-up closes the screen after 4 seconds whatever the server replies, so back and the
        // hang-up button always leave the screen.
        if (set.contains("TEARDOWN:")) {
            setting.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UIClose();
                }
            }, 4000);

        }
        HttpManager.getInstance(this).setting(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), incallId, deviceId, set, new HttpDataCallBack<Response>() {
            @Override
            public void httpDateCallback(Response data) {
                dialog.dismiss();
                if (data.getCode() == ErrorCode.Error_200) {
                    // An open lock that succeeds ends the call: the toast shows, then the screen
                    // closes after 500 ms.
                    if (set.equals("JWLKJTag:1")) {
                        ToastL.show(VideoActivity.this, getString(R.string.open_door_success));
                        setting.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UIClose();
                            }
                        }, 500);
                    } else if (set.contains("SETVOLUME:")) {
                        ToastL.show(VideoActivity.this, getString(R.string.video_set));
                    } else if (set.equals("TEARDOWN:1")) {
                        setting.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UIClose();
                            }
                        }, 1000);
                    } else if (set.contains("SETCAMERAMODE:")) {
                        ToastL.show(VideoActivity.this, getString(R.string.video_set));
                        // "SETCAMERAMODE:1" sets the open icon and "SETCAMERAMODE:0" the closed
                        // one; the prefix itself contains no digit 0.
                        if (!set.contains("0")) {
                            hongwaiimage.setBackgroundResource(R.mipmap.record_open);
                        } else {
                            hongwaiimage.setBackgroundResource(R.mipmap.record_close);
                        }
                    }
                } else if (data.getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(VideoActivity.this,data.getMessage());
                    finish();
                } else {
                    // On failure, hongwai and the icon are set back to the mode before the
                    // request. Example: hongwai was 0, a tap made it 1 and sent "SETCAMERAMODE:1";
                    // the reply fails, the string has no "0", so hongwai returns to 0 with the
                    // closed icon.
                    if (set.contains("SETCAMERAMODE:")) {
                        ToastL.show(VideoActivity.this, data.getMessage());
                        if (set.contains("0")) {
                            hongwai = 1;
                            hongwaiimage.setBackgroundResource(R.mipmap.record_open);
                        } else {
                            hongwai = 0;
                            hongwaiimage.setBackgroundResource(R.mipmap.record_close);
                        }
                    }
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

    /**
     * Builds the UDP callback and starts the stream. Frames and audio chunks are fed in as they
     * arrive, and control code 200 marks a stream that is up.
     */
    void startVideo() {
        dialog.show();
        callback = new UiUdpDataCallback() {
            @Override
            public void commandData(int data) {
                dialog.dismiss();
                // After 200 the video plays, recording starts (or the permission request is sent
                // first on API 23+), and a snapshot is saved.
                if (data == 200) {
                    vv.play();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(VideoActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 123 is matched in onRequestPermissionsResult, which
                            // starts recording once the user grants the permission.
                            ActivityCompat.requestPermissions(VideoActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 123);
                        } else {
                            starAudioRecord();
                        }
                    } else {
                        starAudioRecord();
                    }
                    saveImage();
                }
            }

            @Override
            public void videoData(byte[] data) {
                vv.addData(data);
            }

            @Override
            public void audioData(byte[] data) {
                // Chunks are appended to the static AudioPlay list, which the player started in
                // starAudioRecord reads.
                AudioPlay.list.add(data);
            }

            @Override
            public void TearDown(String error) {
                // A null or empty error ends nothing; only a non-empty one shows the toast and
                // closes the screen.
                if (error == null) {
                } else if (error.isEmpty()) {
                } else {
                    ToastL.show(VideoActivity.this, "锁已关闭!");
                    UIClose();
                }
            }
        };
        // The server address comes from preferences, then from a system property, then from a
        // fixed fallback.
        ip = prefer.getString("serverIp", System.getProperty("idc.relay.host", "192.168.1.200"));
        JwlApplication.getCurrentUser().getId();
        JwlApplication.getCurrentUser().getToken();
        JwlApplication.getCurrentUser().getId().isEmpty();
        JwlApplication.getCurrentUser().getToken().isEmpty();
        // The stream starts only when the call id, the device id and the address are all
        // non-empty; otherwise the wait dialog stays until something else dismisses it.
        if (!TextUtils.isEmpty(incallId) && !TextUtils.isEmpty(dId) && !TextUtils.isEmpty(ip))
            UdpManager.getinstance().start(dId, JwlApplication.getCurrentUser().getId(), incallId, ip, callback);
    }

    void isOpenCamera() {
    }

    /**
     * Sends the user to this app's system settings page so the microphone permission can be
     * granted by hand.
     */
    void createPermissionDialog() {
        AlertDialog build = new AlertDialog.Builder(VideoActivity.this).
                setTitle(getString(R.string.cice_q)).
                setMessage(getString(R.string.all_toast)).
                setPositiveButton(getString(R.string.go), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri pakeUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pakeUri);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Recording and playback both start here, so record becomes non-null only after the stream is
     * up and the permission exists. The talk buttons do nothing before that.
     */
    void starAudioRecord() {
        record = new MyAudioRecord(new MyAudioRecord.OpenRecordInter() {
            @Override
            public void recorderFail() {
                showPermissinDialog();
            }
        });
        record.start();
        play = new AudioPlay();
        play.start();
    }

    void showPermissinDialog() {
        // The recorder's failure callback may run off the main thread, so the dialog is built on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createPermissionDialog();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Only the first result is checked, since the request at code 123 asks for a
                // single permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    starAudioRecord();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void saveImage() {
        // Snapshots go under external storage in idc/img. Once the folder has 20 or more entries,
        // Utils.deleteRuleDirs is called with 20 before a new image is written from the video view
        // under the call id.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/idc/img/";
        Utils.createFileDir(path);
        if (Utils.getFileDirs(path) >= 20) {
            Utils.deleteRuleDirs(path, 20);
        }
        Utils.createFileDirs(path, incallId, vv, 2, 3);
    }

    @OnClick({R.id.audioTb, R.id.setting, R.id.open_bt, R.id.voice_image1, R.id.open_lock, R.id.hongwai, R.id.voice, R.id.zhuanjieLv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice:
                getDeviceSetting();
                break;
            case R.id.open_bt:
                settingtime("TEARDOWN:1");
                break;
            case R.id.audioTb:
                // Both talk views toggle the same state. A playing GIF means audio is being sent,
                // so a tap stops sending and shows the idle icon; otherwise it starts sending,
                // shows the GIF and enables the recorder's send flag.
                if (record == null) {
                    return;
                }
                if (audioTb.isPlaying()) {
                    issendVoice = false;
                    voice_image1.setVisibility(View.VISIBLE);
                    audioTb.setVisibility(View.GONE);
                } else {
                    issendVoice = true;
                    voice_image1.setVisibility(View.GONE);
                    audioTb.setVisibility(View.VISIBLE);
                }
                audioTb.pause();
                if (issendVoice) {
                    record.setAudioBoo(true);
                    audioTb.play();
                } else {
                    if (audioTb.isPlaying()) {
                        audioTb.pause();
                    }
                    record.setAudioBoo(false);
                }
                break;
            case R.id.voice_image1:
                if (record == null) {
                    return;
                }
                if (audioTb.isPlaying()) {
                    issendVoice = false;
                    voice_image1.setVisibility(View.VISIBLE);
                    audioTb.setVisibility(View.GONE);
                } else {
                    issendVoice = true;
                    voice_image1.setVisibility(View.GONE);
                    audioTb.setVisibility(View.VISIBLE);
                }
                audioTb.pause();
                if (issendVoice) {
                    record.setAudioBoo(true);
                    audioTb.play();
                } else {
                    if (audioTb.isPlaying()) {
                        audioTb.pause();
                    }
                    record.setAudioBoo(false);
                }
                break;
            case R.id.zhuanjieLv:
                getTransferDeviceUserList();
                break;
            case R.id.open_lock:
                // Doorbells with a non-zero call type cannot open the lock, so a toast in the
                // current language is shown instead.
                if (incallType != 0) {
                    Utils.showToast(VideoActivity.this, DataLoadActivity.getLanuage() == 0 ? "报警门铃不支持开锁" : "The alarm door does not support open lock");
                    return;
                }
                // Fingerprint, when available, always comes first and offers a password fallback.
                // Without it, PASS chooses between the password dialog and a plain confirm dialog.
                // All paths end in openLock.
                if (PASS) {
                    if (phoneFingerBoo) {
                        createFpDialog();
                    }else{
                       createPwdDialog();
                    }
                }else{
                    if (phoneFingerBoo) {
                        createFpDialog();
                    } else {
                        DialogHelper.showConfirmDialog(VideoActivity.this, getString(R.string.is_sure_open_lock), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openLock();
                            }
                        });
                    }
                }
                break;
            case R.id.setting:
                Intent intent = new Intent(this, VideoSettingUI.class);
                intent.putExtra("lock_version", lock_version);
                startActivity(intent);
                break;
            case R.id.hongwai:
                String mode = "";
                // The mode flips before sending; the icon only changes when the reply arrives in
                // settingtime.
                if (hongwai == 0) {
                    hongwai = 1;
                    mode = "SETCAMERAMODE:" + hongwai;
                } else {
                    hongwai = 0;
                    mode = "SETCAMERAMODE:" + hongwai;
                }
                settingtime(mode);
                break;
        }
    }

    private String oldpwd;
    EditText pwdEt;

    /**
     * Loads the device settings and stores the server's audio level, so the slider reflects the
     * device rather than only the local value.
     */
    void getDeviceSetting() {
        Utils.NetWork(this);
        dialog.show();
        HttpManager.getInstance(this).getDeviceSetting(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), deviceId,
                new HttpDataCallBack<ResponseSettingBean>() {
                    @Override
                    public void httpDateCallback(ResponseSettingBean data) {
                        dialog.dismiss();
                        if (data.getResponse().getCode() == ErrorCode.Error_200) {
                            // A missing setting block leaves both the stored level and the slider
                            // unchanged.
                            if (data.getData().getDeviceSetting() != null) {
                                SPUtils.put(VideoActivity.this, "audioSize", data.getData().getDeviceSetting().getAudio());
                                initAudioSeekBar();
                            }
                        } else if (data.getResponse().getCode() == ErrorCode.Error_301) {
                            NetWorkUtil.StartLogin(VideoActivity.this,data.getResponse().getMessage());
                            finish();
                        } else {
                            ToastL.show(VideoActivity.this, data.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        dialog.dismiss();
                        ToastL.show(VideoActivity.this, e.message);
                    }

                    @Override
                    public void complet() {
                    }
                });
    }

    void createPwdDialog() {
        View view = LinearLayout.inflate(this, R.layout.dialog_openlock_pwd, null);
        pwdEt = (EditText) view.findViewById(R.id.pwdEt);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(view).setTitle(getString(R.string.input_password)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Typed text is trimmed, then compared exactly with Password. A mismatch shows an
                // error and closes the dialog without retrying.
                pwdStr = pwdEt.getText().toString().trim();
                if(Password.equals(pwdStr)){
                    openLock();
                }else{
                    Utils.showToast(VideoActivity.this, getString(R.string.pwd_input_error));
                }
            }
        }).setNegativeButton(getString(R.string.cancel), null).show();
    }

    FingerprintManager manager;
    KeyguardManager mKeyManager;
    CancellationSignal mCancellationSignal = new CancellationSignal();
    private Dialog fpDialog;
    FingerprintManager.AuthenticationCallback mSelfCancelled;
    void createFpDialog() {
        // A cancelled signal stays cancelled, so each dialog needs a new one; otherwise
        // authenticate would stop at once and the error callback would return early.
        mCancellationSignal = new CancellationSignal();
        startListening(null);
        View view = LinearLayout.inflate(this, R.layout.dialog_openlock_fp_or_pwd, null);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(view).setTitle(getString(R.string.press_HOME_button_verification_fingerprint)).setPositiveButton(getString(R.string.use_pwd), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                createPwdDialog();
            }
        }).setNegativeButton(getString(R.string.cancel), null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog in any way, including picking the password option, stops
                // the fingerprint listener.
                mCancellationSignal.cancel();
            }
        });
        fpDialog = builder.show();
    }

    /**
     * Hands the current call to another user of the device. On success the UDP flag is cleared at
     * once, and the screen closes after 500 ms.
     */
    void transfer(String userId) {
        Utils.NetWork(this);
        dialog.show();
        HttpManager.getInstance(this).incallRedirectUser(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), incallId, userId, new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean data) {
                dialog.dismiss();
                if (data.getResponse().getCode() == ErrorCode.Error_200) {
                    ToastL.show(VideoActivity.this, getString(R.string.transfer_success));
                    UdpConfig.udpRunBoo = false;
                    setting.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UIClose();
                        }
                    }, 500);
                } else if (data.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(VideoActivity.this,data.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(VideoActivity.this, data.getResponse().getMessage());
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                dialog.dismiss();
                ToastL.show(VideoActivity.this, e.message);
            }

            @Override
            public void complet() {
            }
        });
    }

    /**
     * The adapter reads transferList directly, so the list must be filled before this runs.
     */
    void createTranceferDialog() {
        View view = View.inflate(this, R.layout.transfer_layout, null);
        transferLv = (ListView) view.findViewById(R.id.zhuanjieLv);
        CustomAdapter adapter = new CustomAdapter(this);
        if(adapter == null){
            return;
        }
        transferLv.setAdapter(adapter);
        transferLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the request, and the row position indexes straight into
                // transferList.
                transferDialog.dismiss();
                transfer(transferList.get(position).getUser().getId());
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view).setTitle(getString(R.string.choose_transfer_user));
        transferDialog = builder.show();
    }

    /**
     * Keeps only other users whose status is not 0. Example: the current user, a user with status
     * 0 and a user with status 1 leave one entry, so the dialog opens. With no entries a toast
     * appears instead. No wait dialog is shown for this request.
     */
    void getTransferDeviceUserList() {
        Utils.NetWork(this);
        HttpManager.getInstance(this).getDeviceUserList(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), deviceId, new HttpDataCallBack<ResponseUserListBean>() {
            @Override
            public void httpDateCallback(ResponseUserListBean data) {
                if (data.getResponse().getCode() == ErrorCode.Error_200) {
                    List<ResponseUserListBean.Data.DeviceUsers> list = data.getData().getDeviceUsers();
                    transferList.clear();
                    for (ResponseUserListBean.Data.DeviceUsers da : list) {
                        if (!da.getUser().getId().equals(JwlApplication.getCurrentUser().getId())) {
                            if (da.getDeviceUserStatus()!=0) {
                                transferList.add(da);
                            }
                        }
                    }
                    if (transferList.size() > 0) {
                        LogHelper.print(TAG, "createTranceferDialog---" + transferList.size());
                        createTranceferDialog();
                    } else {
                        ToastL.show(VideoActivity.this, "您没有可以转接的用户");
                    }
                } else if (data.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(VideoActivity.this,data.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(VideoActivity.this, data.getResponse().getMessage());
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

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it sends a hang-up, and settingtime closes the screen
        // after 1 s on success or after 4 s in any case.
        settingtime("TEARDOWN:1");
    }

    public void openLock() {
        settingtime("JWLKJTag:1");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the UDP loop, unregisters the receiver, releases audio and the UDP manager, then
        // dismisses the wait dialog before the superclass teardown.
        if (UdpConfig.udpRunBoo) {
            UdpConfig.udpRunBoo = false;
        }

        if (bc != null) {
            unregisterReceiver(bc);
        }
        if (play != null) {
            play.close();
        }
        if (record != null) {
            record.setAudioBoo(false);
            record.close();
        }
        UdpManager.getinstance().close();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * With a matching call id, only the busy-line action closes the screen, after a toast saying
     * the doorbell was answered. With a missing or different id, only the open-lock action closes
     * it. Example: open-lock for this call returns; busy-line for another call returns.
     */
    class BusyLineBroRec extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("ServiceincallId");
            if (id != null && !id.isEmpty() && incallId.equals(id)) {
                if (!intent.getAction().equals("askvideo.busy.line")) {
                    return;
                }
                ToastL.show(VideoActivity.this, getString(R.string.doorbell_already_answer));
            } else if (!intent.getAction().equals("askvideo.open.lock")) {
                return;
            }
            UIClose();
        }
    }

    /**
     * Shows the display name of each entry in the outer transferList, creating a new row view on
     * each getView call.
     */
    class CustomAdapter extends BaseAdapter {
        private Context context;

        public CustomAdapter(Context context) {
            this.context = context;
        }


        @Override
        public int getCount() {
            return transferList.size();
        }

        @Override
        public Object getItem(int position) {
            return transferList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.transfer_item, null);
            String name = transferList.get(position).getUser().getName();
            if(TextUtils.isEmpty(name)){
                name = transferList.get(position).getUser().getName();
            }
            TextView textView = (TextView) view.findViewById(R.id.nameTv);
            textView.setText(name);
            return view;
        }
    }

    /**
     * True only when the permission is granted, the sensor exists, the keyguard is secure and at
     * least one fingerprint is enrolled.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isFinger() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return manager.isHardwareDetected() && mKeyManager.isKeyguardSecure() && manager.hasEnrolledFingerprints();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
        } else {
            // Authentication uses the current mCancellationSignal, so createFpDialog must assign
            // the new signal before calling this.
            manager.authenticate(cryptoObject, mCancellationSignal, 0, mSelfCancelled, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showAuthenticationScreen() {
        Intent intent = mKeyManager.createConfirmDeviceCredentialIntent("输入锁屏密码", "测试指纹识别");
        if (intent != null) {
            // A null intent, which is returned when no secure lock screen exists, shows nothing.
            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        }
    }

    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is used only by showAuthenticationScreen. Success opens the lock, and any
        // other result just closes the fingerprint dialog.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                fpDialog.dismiss();
                openLock();
            } else {
                fpDialog.dismiss();
            }
        }
    }
}
