// Stand-in for the camera P2P SDK's BridgeService: holds the app's callback interfaces and hands them what the NativeCaller stand-in's cameras answer, with the app's two camera broadcasts.
package com.ipcamera.demo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Broadcasts: "com.connect.camera.action" with int "param" = the connection result of StartPPPP
 * (NativeCaller.STATUS_*), and "com.connect.local.wifi.action" with "cameraId" for each camera a
 * search finds. All callbacks run on the main thread.
 */
public class BridgeService extends Service {

    public interface AddCameraInterface {
        void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String strIpAddr, int port);
    }

    public interface IpcamClientInterface {
        void BSMsgNotifyData(String did, int type, int param);

        void BSSnapshotNotify(String did, byte[] bImage, int len);

        void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);

        void CameraStatus(String did, int status);
    }

    public interface CallBackMessageInterface {
        void CallBackGetStatus(String did, String resultPbuf, int cmdId);
    }

    public interface PlayInterface {
        void callBackCameraParamNotify(String did, int resolution, int brightness, int contrast, int mode, int flip, int framerate, int freq);

        void callBackVideoData(byte[] videobuf, int h264Data, int len, int width, int height);

        void callBackMessageNotify(String did, int msgType, int param);

        void callBackAudioData(byte[] pcm, int len);

        void callBackH264Data(byte[] h264Frame, int type, int size);
    }

    public interface AlarmInterface {
        void callBackAlarmParams(String did, int alarm_param, int motion_armed, int motion_sensitivity, int input_armed, int ioin_level, int iolinkage, int iindependent, int alarmpresetsit, int ioout_level, int mail, int snapshot, int record, int upload_interval, int schedule_enable, int schedule_sun_0, int schedule_sun_1, int schedule_sun_2, int schedule_mon_0, int schedule_mon_1, int schedule_mon_2, int schedule_tue_0, int schedule_tue_1, int schedule_tue_2, int schedule_wed_0, int schedule_wed_1, int schedule_wed_2, int schedule_thu_0, int schedule_thu_1, int schedule_thu_2, int schedule_fri_0, int schedule_fri_1, int schedule_fri_2, int schedule_sat_0, int schedule_sat_1);
    }

    public interface UserInterface {
        void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);

        void callBackSetSystemParamsResult(String did, int paramType, int result);

        void callBackPPPPMsgNotifyData(String did, int type, int param);
    }

    private static Context context;
    private static AddCameraInterface addCameraInterface;
    private static IpcamClientInterface ipcamClientInterface;
    private static CallBackMessageInterface callBackMessage;
    private static PlayInterface playInterface;
    private static AlarmInterface alarmInterface;
    private static UserInterface userInterface;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The broadcasts need a context: the service's, or that of the screen that set a callback. */
    private static void remember(Object callback) {
        if (callback instanceof Context) context = ((Context) callback).getApplicationContext();
    }

    public static void setAddCameraInterface(AddCameraInterface i) {
        remember(i);
        addCameraInterface = i;
    }

    public static void setIpcamClientInterface(IpcamClientInterface i) {
        remember(i);
        ipcamClientInterface = i;
    }

    public static void setCallBackMessage(CallBackMessageInterface i) {
        remember(i);
        callBackMessage = i;
    }

    public static void setPlayInterface(PlayInterface i) {
        remember(i);
        playInterface = i;
    }

    public static void setAlarmInterface(AlarmInterface i) {
        remember(i);
        alarmInterface = i;
    }

    public static void setUserInterface(UserInterface i) {
        remember(i);
        userInterface = i;
    }

    // What the cameras answer (called by NativeCaller)

    /** A connection status (message type 0); a connection result is also broadcast. */
    public static void status(String did, int status, boolean result) {
        if (ipcamClientInterface != null) {
            ipcamClientInterface.BSMsgNotifyData(did, 0, status);
            ipcamClientInterface.CameraStatus(did, status);
        }
        if (userInterface != null) userInterface.callBackPPPPMsgNotifyData(did, 0, status);
        if (result && context != null) {
            context.sendBroadcast(new Intent("com.connect.camera.action").putExtra("param", status));
        }
    }

    public static void searchResult(String did, String mac, String name, String ip, int port) {
        if (addCameraInterface != null) addCameraInterface.callBackSearchResultData(0, mac, name, did, ip, port);
        if (context != null) context.sendBroadcast(new Intent("com.connect.local.wifi.action").putExtra("cameraId", did));
    }

    /** One decoded frame, YUV 4:2:0 planar. */
    public static void videoFrame(byte[] yuv, int width, int height) {
        if (playInterface != null) playInterface.callBackVideoData(yuv, 1, yuv.length, width, height);
    }

    /** 16-bit mono PCM. */
    public static void audio(byte[] pcm) {
        if (playInterface != null) playInterface.callBackAudioData(pcm, pcm.length);
    }

    public static void cameraParams(String did, int resolution, int brightness, int contrast, int framerate) {
        // Mode, flip and mains frequency are fixed at 0, 0 and 50 in this stub, whereas the SDK
        // passes the values the camera reports.
        if (playInterface != null) playInterface.callBackCameraParamNotify(did, resolution, brightness, contrast, 0, 0, framerate, 50);
    }

    /** Motion alarm on or off, sensitivity 1 to 10; the other alarm settings are off. */
    public static void alarmParams(String did, boolean motionArmed, int sensitivity) {
        if (alarmInterface != null) {
            // Every alarm setting except motion arming and sensitivity is passed as 0 in this
            // stub, whereas the SDK passes the settings stored on the camera.
            alarmInterface.callBackAlarmParams(did, 0, motionArmed ? 1 : 0, sensitivity, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        }
    }

    public static void getStatusResult(String did, String result, int cmdId) {
        if (callBackMessage != null) callBackMessage.CallBackGetStatus(did, result, cmdId);
    }

    public static void setSystemParamsResult(String did, int paramType, int result) {
        if (userInterface != null) userInterface.callBackSetSystemParamsResult(did, paramType, result);
    }
}
