/*
 * Shows a live stream from one P2P camera, named by the "CameraId" intent extra, and lets the user
 * listen, talk and steer it. onCreate builds the views, renderer and audio objects, registers this
 * activity with BridgeService and starts the connection on a background thread. Native callbacks
 * go through two Handlers: PPPPMsgHandler reacts to connection states, and mHandler sizes the
 * surface and passes the latest frame to MyRender. The control bar fades out after a countdown and
 * returns on a tap. A fling on the video starts a timed PTZ move.
 */
package com.bribevex.idc.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ipcamera.demo.BridgeService;
import com.bribevex.idc.R;
import com.bribevex.idc.audio.AudioPlayer;
import com.bribevex.idc.audio.CustomAudioRecorder;
import com.bribevex.idc.audio.CustomBuffer;
import com.bribevex.idc.audio.CustomBufferData;
import com.bribevex.idc.audio.CustomBufferHead;
import com.bribevex.idc.util.CountDownCallBack;
import com.bribevex.idc.util.CountDownTimeUtils;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.MyRender;
import com.bribevex.idc.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

@SuppressWarnings("deprecation")
public class CameraActivity extends BaseActivity implements BridgeService.AddCameraInterface, BridgeService.IpcamClientInterface,
        BridgeService.CallBackMessageInterface, BridgeService.PlayInterface,
        View.OnClickListener, CustomAudioRecorder.AudioRecordResult, GestureDetector.OnGestureListener, View.OnTouchListener,
        BridgeService.AlarmInterface {
    public static final String TAG = CameraActivity.class.getSimpleName();
    public static Map<String, Map<Object, Object>> reslutionlist = new HashMap<>();
    /**
     * Written into every CustomBufferHead built in callBackAudioData as the start code of each
     * queued PCM chunk.
     */
    private static final int AUDIO_BUFFER_START_CODE = 0x00FF00FF;
    /**
     * Bundle keys that carry the device id and the state parameter from BSMsgNotifyData to
     * PPPPMsgHandler.
     */
    private static final String STR_DID = "did";
    private static final String STR_MSG_PARAM = "msgparam";

    @Bind(R.id.mysurfaceview)
    GLSurfaceView mysurfaceview;
    /**
     * Same view as mysurfaceview, looked up again in onCreate. It receives the renderer, the touch
     * and click listeners, and the layout params set by mHandler.
     */
    private GLSurfaceView playSurface = null;
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    private AudioPlayer audioPlayer = null;
    /**
     * Shared between the native audio callback and playback: callBackAudioData fills it, and the
     * AudioPlayer built on it in onCreate reads from it.
     */
    private CustomBuffer AudioBuffer = null;
    /**
     * Gates AudioRecordData: recorded chunks go to the device only while this is true. StartAudio
     * and StartTalk set it, and StopAudio and StopTalk clear it.
     */
    private boolean bAudioRecordStart = false;
    private ToggleButton audioTb, udTb, lrTb, zoomTb, warningTb;
    private ImageButton ptzHoriTour2, ptzVertTour2, ptzVertMirror2, ptzHoriMirror2;
    private RelativeLayout topbg;
    private Animation dismissTopAnim;
    private Animation showTopAnim;
    private CustomAudioRecorder customAudioRecorder;
    /**
     * Connection-state code set by PPPPMsgHandler: 2 for params 0 and 1, 1 for param 2, and 0 for
     * params 3 to 8. Any other param leaves it unchanged.
     */
    int tag = 0;
    private boolean isPTZPrompt;
    MyBroadcastReceiver myBroadcast;


    /**
     * Registered in onCreate for the "com.connect.camera.action" broadcast. On receipt it closes
     * the dialog and asks the device to start the live stream.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dialog.dismiss();
            NativeCaller.StartPPPPLivestream(strDID, 10, 1);
        }
    }

    /**
     * 异步操作
     */
    private Handler PPPPMsgHandler = new Handler() {
        // Runs on the main thread with the type and param packed by BSMsgNotifyData. Only message
        // type 0 is acted on; any other type passes through the switch without effect.
        @Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            int msgParam = bd.getInt(STR_MSG_PARAM);
            int msgType = msg.what;
            Log.i("aaa", "***====" + msgType + "--msgParam:" + msgParam);
            String did = bd.getString(STR_DID);
            switch (msgType) {
                case 0:
                    switch (msgParam) {
                        case 0:
                            tag = 2;
                            break;
                        case 1:
                            tag = 2;
                            break;
                        case 2:
                            // Param 2 sends a status query that carries the password stored under
                            // this device id, with a fixed fallback when none is stored. The
                            // params request follows below.
                            String pwd = SPUtils.get(CameraActivity.this, did, "888888").toString();
                            NativeCaller.TransferMessage(did, "get_status.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
                            tag = 1;
                            break;
                        case 3:
                            tag = 0;
                            break;
                        case 4:
                            tag = 0;
                            break;
                        case 5:
                            tag = 0;
                            break;
                        case 6:
                            tag = 0;
                            break;
                        case 7:
                            tag = 0;
                            break;
                        case 8:
                            tag = 0;
                            break;
                    }
                    if (msgParam == 2) {
                        // request the device params
                        NativeCaller.PPPPGetSystemParams(did, 4);
                    }
                    // For example, param 5 gets tag 0 above and StopPPPP here, param 2 gets tag 1
                    // plus both requests, and params 0 and 1 only set tag.
                    if (msgParam == 5 ||
                            msgParam == 3 ||
                            msgParam == 6 ||
                            msgParam == 7 ||
                            msgParam == 8
                            ) {
                        // stop the P2P session for these states
                        NativeCaller.StopPPPP(did);
                    }
                    break;
            }
        }
    };
    private String strDID = null;

    /**
     * Packs the callback into a Message so that the state handling runs in PPPPMsgHandler on the
     * main thread, where the activity created that Handler.
     */
    @Override
    public void BSMsgNotifyData(String did, int type, int param) {
        Log.i("ip", "type:" + type + " param:" + param);
        Bundle bd = new Bundle();
        Message msg = PPPPMsgHandler.obtainMessage();
        msg.what = type;
        bd.putInt(STR_MSG_PARAM, param);
        bd.putString(STR_DID, did);
        msg.setData(bd);
        PPPPMsgHandler.sendMessage(msg);
    }

    /*****************************************
     * About play
     *************************************
     ****/
    private Handler mHandler = new Handler() {
        // Runs for each frame posted by callBackVideoData. Type 1 sizes the surface: in portrait
        // it is screen width wide and three quarters of that high, so 1080 wide gives 810 high; in
        // landscape it fills the screen. The button bar is then placed at the right, centred on
        // the surface, and the frame is handed to MyRender.
        public void handleMessage(Message msg) {
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeitht = getWindowManager().getDefaultDisplay().getHeight();
            if (msg.what == 1) {
                Configuration cf = getResources().getConfiguration();
                if (cf.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    lp = new FrameLayout.LayoutParams(screenWidth, screenWidth * 3 / 4);
                    lp.gravity = Gravity.CENTER;
                } else {
                    lp = new FrameLayout.LayoutParams(screenWidth, screenHeitht);
                    lp.gravity = Gravity.CENTER;
                }
                playSurface.setLayoutParams(lp);

                // The bar is five dimen wide and one dimen high.
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(dimen * 5, dimen);
                fl.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                // Puts the bar's centre at the surface's centre: with lp.height 810 and dimen 100,
                // the top margin is 405 - 50 = 355.
                fl.topMargin = lp.height / 2 - dimen / 2;
                cameraBtLayout.setLayoutParams(fl);
                // cameraBtAdded starts true, so the bar is added to frameLt only on the first type
                // 1 frame. Later frames only update its params.
                if (cameraBtAdded) {
                    cameraBtAdded = false;
                    frameLt.addView(cameraBtLayout);
                }

                myRender.writeSample(videodata, nVideoWidths, nVideoHeights);
            }
            // Opening the gate for types 1 and 2 lets callBackVideoData accept the next frame;
            // until then incoming frames are dropped.
            if (msg.what == 1 || msg.what == 2)
                bDisplayFinished = true;
        }
    };
    FrameLayout.LayoutParams lp;
    /**
     * Gate between callBackVideoData and mHandler: false while a posted frame has not been handled
     * yet.
     */
    private boolean bDisplayFinished = true;
    /**
     * Holds the reference to the last accepted frame buffer; mHandler reads it when it draws.
     */
    private byte[] videodata = null;
    int videoDataLen = 0;
    int nVideoWidths = 0;
    int nVideoHeights = 0;
    private MyRender myRender;
    boolean isTakepic = false;
    public boolean isH264 = false;
    public boolean isJpeg = false;
    private boolean isPictSave = false;
    private boolean isTalking = false;
    private boolean isTakeVideo = false;
    private long videotime = 0;
    private int photoCount = 0;
    /**
     * Minimum fling distance in pixels, along the axis with the longer travel, before onFling
     * starts a PTZ move.
     */
    private final int MINLEN = 80;
    /**
     * True while a ControlDeviceTask is running; onFling starts no new move while it is set.
     */
    private boolean isControlDevice = false;
    private View cameraBtLayout;
    int dimen;
    boolean cameraBtAdded = true;
    @Bind(R.id.frameLt)
    FrameLayout frameLt;

    /**
     * Keeps at most one frame in flight: if mHandler has not handled the previous frame, the new
     * buffer is dropped. The buffer reference is stored as is, without a copy, so mHandler draws
     * from the same array.
     */
    @Override
    public void callBackVideoData(byte[] videobuf, int h264Data, int len, int width, int height) {
        if (bDisplayFinished == false) {
            return;
        } else {
            bDisplayFinished = false;
        }
        videodata = videobuf;
        videoDataLen = len;
        Message msg = new Message();
        // get one h264 frame from the device , if type is 1
        if (h264Data == 1) {
            nVideoWidths = width;
            nVideoHeights = height;
            // A pending snapshot converts this frame from YUV420 to RGB565 and saves it. RGB565
            // uses 2 bytes per pixel, so a 640x480 frame needs 614400 bytes.
            if (isTakepic) {
                isTakepic = false;
                byte[] mRgbDatas = new byte[width * height * 2];
                NativeCaller.YUV4202RGB565(videobuf, mRgbDatas, width, height);
                ByteBuffer buffer = ByteBuffer.wrap(mRgbDatas);
                mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                mBmp.copyPixelsFromBuffer(buffer);
                takePicture(mBmp);
            }
            isH264 = true;
            msg.what = 1;

        } else {
            isJpeg = true;
            msg.what = 2;
        }

        mHandler.sendMessage(msg);
    }

    private Bitmap mBmp;

    /**
     * isPictSave allows one save at a time: a call made while a save is running returns at once.
     * savePicToSDcard clears the flag when it ends.
     */
    private void takePicture(final Bitmap bmp) {

        if (!isPictSave) {
            isPictSave = true;
        } else {
            return;
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                savePicToSDcard(bmp);
            }
        };

        thread.start();

    }

    /**
     * Timestamp to the minute in the pattern yyyy-MM-dd_HH_mm, so pictures taken in the same
     * minute differ only by photoCount.
     */
    private String getStrDate() {
        Date date = new Date();
        SimpleDateFormat sformat = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
        return sformat.format(date);
    }

    /**
     * Writes the bitmap as a full-quality JPEG into ipcamerademo/takepic under external storage,
     * named date_did_count.jpg. The count rises on every attempt, so a failed write still uses up
     * a number. The finally block clears isPictSave whether or not the write worked, and closes
     * the stream if it was opened.
     */
    private synchronized void savePicToSDcard(Bitmap bmp) {
        String strDate = getStrDate();
        FileOutputStream b = null;

        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "ipcamerademo/takepic");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = null;

            photoCount++;
            Log.e("", "" + photoCount);
            file = new File(dir, strDate + "_" + strDID + "_" + photoCount + ".jpg");

            b = new FileOutputStream(file);
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, b)) {
                b.flush();
                Log.d("tag", "takepicture success");
                this.runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
        } catch (Exception e) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
            Log.d("tag", "exception:" + e.getMessage());
            e.printStackTrace();
        } finally {
            isPictSave = false;
            if (b != null) {
                try {
                    b.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views and the bar must exist before countDownAction and the
        // animators. The BridgeService interfaces are set before the connection starts, so the
        // callbacks reach this activity.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.camera_in));

        AudioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(AudioBuffer);
        customAudioRecorder = new CustomAudioRecorder(this);

        // The control bar is inflated without a parent; mHandler adds it to frameLt on the first
        // video frame.
        cameraBtLayout = inflater.inflate(R.layout.camera_bt, null);
        ButterKnife.bind(cameraBtLayout);

        dimen = getResources().getDimensionPixelSize(R.dimen.control_bt_margin);
        audioTb = (ToggleButton) cameraBtLayout.findViewById(R.id.audioTb);
        udTb = (ToggleButton) cameraBtLayout.findViewById(R.id.up_downTb);
        lrTb = (ToggleButton) cameraBtLayout.findViewById(R.id.left_rightTb);

        zoomTb = (ToggleButton) cameraBtLayout.findViewById(R.id.zoonTb);
        // Starting checked matches the landscape orientation requested at the end of onCreate.
        zoomTb.setChecked(true);
        warningTb = (ToggleButton) cameraBtLayout.findViewById(R.id.warningTb);

        gt = new GestureDetector(this);

        playSurface = (GLSurfaceView) findViewById(R.id.mysurfaceview);
        playSurface.setOnTouchListener(this);

        myRender = new MyRender(playSurface);
        playSurface.setRenderer(myRender);
        audioTb.setOnClickListener(this);
        udTb.setOnClickListener(this);
        lrTb.setOnClickListener(this);
        zoomTb.setOnClickListener(this);
        warningTb.setOnClickListener(this);
        playSurface.setOnClickListener(this);

        countDownAction();
        // animator fades the bar out and hides it when it ends; animator1 fades it in and shows
        // it. Both are built once and reused by onClick and the countdown.
        if (animator == null) {
            final float translationY = cameraBtLayout.getTranslationY();
            animator = ObjectAnimator.ofFloat(cameraBtLayout, "alpha", 1F, 0F);
            animator.setDuration(300);//设置动画时间
            animator1 = ObjectAnimator.ofFloat(cameraBtLayout, "alpha", 0F, 1F);
            animator1.setDuration(300);//设置动画时间
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator arg0) {
                    cameraBtLayout.setVisibility(View.GONE);
                }
            });
            animator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator arg0) {
                    cameraBtLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        BridgeService.setAddCameraInterface(this);
        BridgeService.setCallBackMessage(this);
        BridgeService.setIpcamClientInterface(this);
        BridgeService.setPlayInterface(this);
        BridgeService.setAlarmInterface(this);

        if (myBroadcast == null)
            myBroadcast = new MyBroadcastReceiver();
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.connect.camera.action");
        registerReceiver(myBroadcast, intentFilter);

        // Device id used by every native call below and in the file names of saved pictures.
        strDID = getIntent().getStringExtra("CameraId");

        NativeCaller.PPPPGetSystemParams(strDID, 2);
        dialog.show();
        NativeCaller.Init();
        // StartPPPPThread waits a second and then connects, off the main thread.
        Thread startPPPPThread = new Thread(new StartPPPPThread());
        startPPPPThread.start();
        NativeCaller.PPPPGetSystemParams(strDID, 4);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Value passed to CountDownTimeUtils each time the bar's hide countdown restarts.
     */
    public static final int COUNT_DOWN_TIME = 2;

    /**
     * Recorder callback: forwards each non-empty chunk to the device while bAudioRecordStart is
     * true; zero-length chunks are skipped.
     */
    @Override
    public void AudioRecordData(byte[] buffer, int len) {
        if (bAudioRecordStart == false)
            return;
        if (len > 0) {
            NativeCaller.PPPPTalkAudioData(strDID, buffer, len);
        }
    }

    /**
     * Turns on the gate, then starts the local recorder and the device's talk session. Both calls
     * are skipped if no recorder exists.
     */
    private void StartTalk() {
        bAudioRecordStart = true;
        if (customAudioRecorder != null) {
            Log.i("info", "startTalk");
            customAudioRecorder.StartRecord();
            NativeCaller.PPPPStartTalk(strDID);
        }
    }

    private void StopTalk() {
        bAudioRecordStart = false;
        if (customAudioRecorder != null) {
            Log.i("info", "stopTalk");
            customAudioRecorder.StopRecord();
            NativeCaller.PPPPStopTalk(strDID);
        }
    }

    /**
     * Clears queued audio before playback starts, so no old chunks play. It is synchronized on the
     * activity, like StopAudio, so the two never interleave.
     */
    private void StartAudio() {
        bAudioRecordStart = true;
        synchronized (this) {
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
            NativeCaller.PPPPStartAudio(strDID);
        }
    }

    private void StopAudio() {
        bAudioRecordStart = false;
        synchronized (this) {
            audioPlayer.AudioPlayStop();
            AudioBuffer.ClearAll();
            NativeCaller.PPPPStopAudio(strDID);
        }
    }

    /**
     * Stops listening and talking after super.finish(), so the device's audio and talk sessions
     * end when the user leaves the screen.
     */
    @Override
    public void finish() {
        super.finish();
        StopAudio();
        StopTalk();
    }

    /**
     * Drops device audio while the player is stopped. Otherwise it wraps the PCM in a head with
     * its length and start code and queues it for AudioPlayer.
     */
    @Override
    public void callBackAudioData(byte[] pcm, int len) {
        if (audioPlayer.isAudioPlaying() == false)
            return;
        CustomBufferHead head = new CustomBufferHead();
        CustomBufferData data = new CustomBufferData();
        head.length = len;
        head.startcode = AUDIO_BUFFER_START_CODE;
        data.head = head;
        data.data = pcm;
        AudioBuffer.addData(data);
    }

    @OnClick({R.id.titleBackTv,R.id.titleMoreTv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the video cancels both fades and restarts the countdown. It then fades the
            // bar out if it is visible, or shows it and fades it in.
            case R.id.mysurfaceview:
                animator.cancel();
                animator1.cancel();
                countDownAction();
                if (cameraBtLayout.getVisibility() == View.VISIBLE)
                    animator.start();
                else {
                    cameraBtLayout.setVisibility(View.VISIBLE);
                    animator1.start();
                }
                break;
            // A single toggle switches listening and talking together.
            case R.id.audioTb:
                reCountDown();
                if (audioTb.isChecked()) {
                    StartAudio();
                    StartTalk();
                } else {
                    StopAudio();
                    StopTalk();
                }
                break;
            case R.id.warningTb:
                reCountDown();
                break;
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.titleMoreTv:
                break;
            case R.id.up_downTb:
                reCountDown();
                if (udTb.isChecked()) {
                    NativeCaller.PPPPPTZControl(strDID, 26);
                } else {
                    NativeCaller.PPPPPTZControl(strDID, 27);
                }
                break;
            case R.id.left_rightTb:
                reCountDown();
                if (lrTb.isChecked()) {
                    NativeCaller.PPPPPTZControl(strDID, 28);
                } else {
                    NativeCaller.PPPPPTZControl(strDID, 29);
                }
                break;
            case R.id.zoonTb:
                reCountDown();
                if (zoomTb.isChecked()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Keeps the bar visible and restarts its hide timer.
     */
    void reCountDown() {
        countDownAction();
        cameraBtLayout.setVisibility(View.VISIBLE);
    }

    CountDownCallBack callback;

    /**
     * Closes any running countdown, then starts a new one; when it ends, timeOver fades the bar
     * out. The callback is created once and reused, so getInstance gets null only on the very
     * first close.
     */
    void countDownAction() {
        CountDownTimeUtils.getInstance(callback).close();
        if (callback == null)
            callback = new CountDownCallBack() {
                @Override
                public void timeOver() {
                    animator.start();
                }
            };
        CountDownTimeUtils.getInstance(callback).start(COUNT_DOWN_TIME);
    }

    ObjectAnimator animator, animator1;

    /**
     * Touches on the activity and on the surface go to the same GestureDetector, whose onFling
     * drives PTZ.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return gt.onTouchEvent(e);
    }

    private GestureDetector gt;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gt.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Picks the axis with the longer travel, then the direction. A swipe from x 500 to x 300 with
     * little vertical travel gives diffX 200, which is more than MINLEN, and x1 > x2, so a task
     * with type 6 starts. The method returns false on every path.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        LogHelper.print("liangfan.....", "eeee");
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();
        float diffX = x1 > x2 ? x1 - x2 : x2 - x1;
        float diffY = y1 > y2 ? y1 - y2 : y2 - y1;
        if (diffX > diffY) {
            // 左右滑动
            if (x1 > x2 && diffX > MINLEN) {
                if (isControlDevice)
                    return false;
                // 向左
                ControlDeviceTask task = new ControlDeviceTask(6);
                task.execute();
            } else if (x1 < x2 && diffX > MINLEN) {
                if (isControlDevice)
                    return false;
                ControlDeviceTask task = new ControlDeviceTask(4);
                task.execute();
            }

        } else {
            if (y1 > y2 && diffY > MINLEN) {
                if (isControlDevice)
                    return false;
                ControlDeviceTask task = new ControlDeviceTask(2);
                task.execute();
            } else if (y1 < y2 && diffY > MINLEN) {
                if (isControlDevice)
                    return false;
                ControlDeviceTask task = new ControlDeviceTask(0);
                task.execute();
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Runs one PTZ move: it sends type, then type + 1 one second later. isControlDevice is set in
     * onPreExecute and cleared in onPostExecute, both on the main thread.
     */
    private class ControlDeviceTask extends AsyncTask<Void, Void, Integer> {
        /**
         * Command sent first. Values other than 0, 2, 4 and 6 send nothing, and the task just
         * returns.
         */
        private int type;

        public ControlDeviceTask(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isControlDevice = true;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // send the PTZ command, then the matching stop command a second later
            if (type == 6) {
                NativeCaller.PPPPPTZControl(strDID, 6);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NativeCaller.PPPPPTZControl(strDID, 7);
            } else if (type == 4) {
                NativeCaller.PPPPPTZControl(strDID, 4);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NativeCaller.PPPPPTZControl(strDID, 5);
            } else if (type == 2) {
                NativeCaller.PPPPPTZControl(strDID, 2);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NativeCaller.PPPPPTZControl(strDID, 3);
            } else if (type == 0) {
                NativeCaller.PPPPPTZControl(strDID, 0);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NativeCaller.PPPPPTZControl(strDID, 1);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            isControlDevice = false;
        }

    }

    @Override
    public void CameraStatus(String did, int status) {

    }

    /**
     * Waits one second before connecting. Any exception, including an interrupted sleep, ends the
     * thread quietly without a connection.
     */
    class StartPPPPThread implements Runnable {

        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                startCameraPPPP();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Connects as admin with the password stored under the device id, falling back to a fixed
     * default.
     */
    private void startCameraPPPP() {
        NativeCaller.StartPPPP(strDID, "admin", SPUtils.get(this, strDID, "888888").toString(), 1, "");
    }


    @Override
    public void callBackMessageNotify(String did, int msgType, int param) {

    }

    @Override
    public void callBackH264Data(byte[] h264Frame, int type, int size) {

    }

    @Override
    public void BSSnapshotNotify(String did, byte[] bImage, int len) {

    }

    @Override
    public void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String strIpAddr,
                                         int port) {

    }

    @Override
    public void CallBackGetStatus(String did, String resultPbuf, int cmdId) {
    }

    @Override
    public void callBackCameraParamNotify(String did, int resolution, int brightness, int contrast, int mode, int flip, int framerate, int freq) {

    }

    @Override
    public void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {
    }

    /**
     * A native callback, so the toggle is updated on the UI thread. warningTb shows checked when
     * motion_armed is non-zero.
     */
    @Override
    public void callBackAlarmParams(String did, int alarm_param, int motion_armed, int motion_sensitivity, int input_armed, int ioin_level, int iolinkage, int iindependent, int alarmpresetsit, int ioout_level, int mail, int snapshot, int record, int upload_interval, int schedule_enable, int schedule_sun_0, int schedule_sun_1, int schedule_sun_2, int schedule_mon_0, int schedule_mon_1, int schedule_mon_2, int schedule_tue_0, int schedule_tue_1, int schedule_tue_2, int schedule_wed_0, int schedule_wed_1, int schedule_wed_2, int schedule_thu_0, int schedule_thu_1, int schedule_thu_2, int schedule_fri_0, int schedule_fri_1, int schedule_fri_2, int schedule_sat_0, int schedule_sat_1) {
        LogHelper.print(TAG, "" + motion_armed);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                warningTb.setChecked((motion_armed != 0));
            }
        });
    }

    /**
     * Unregisters the receiver set up in onCreate, then stops the live stream before it closes the
     * P2P session.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myBroadcast != null)
            unregisterReceiver(myBroadcast);
        NativeCaller.StopPPPPLivestream(strDID);
        NativeCaller.StopPPPP(strDID);

    }
}
