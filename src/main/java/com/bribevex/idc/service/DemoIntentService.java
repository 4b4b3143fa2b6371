/*
 * Receives callbacks from the push SDK through GTIntentService, and most of the work happens in
 * onReceiveMessageData. It decodes each payload as JSON and, based on its pushType, posts a
 * notification, sends broadcasts, requests call details or hands an alert to a login-push helper.
 * For an incoming call, getIncall fetches the call record over HTTP, and its success callback
 * passes it to saveLocal. saveLocal stores the fields in the "user_config" preferences and then
 * starts either the call screen or the alarm-call screen. The prefer field is shared by these two
 * steps: getIncall assigns it before the request, and saveLocal writes through it. The client id
 * is saved and forwarded to the main UI's handler; the other callbacks only log.
 */
package com.bribevex.idc.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.activity.IncallActivity;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.ui.newactivity.NotifyListActivity;
import com.bribevex.idc.ui.newactivity.WarningCallUI;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class DemoIntentService extends GTIntentService {
    /**
     * Tag for every log line written by this service.
     */
    private final String TAG = DemoIntentService.class.getSimpleName();
    /**
     * Handle to the "user_config" preferences, assigned in getIncall and used by saveLocal in the
     * request callback.
     */
    SharedPreferences prefer = null;

    public DemoIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * Runs for each pass-through message; sends receipt feedback, logs the ids and then dispatches
     * on the payload's pushType.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90002);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        // A null payload is only logged, so nothing is dispatched.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Bytes are decoded with the platform default charset.
            String data = new String(payload);

            Log.d(TAG, "receiver payload = " + data);

            // getString throws JSONException when a key is absent, so a payload without pushType,
            // or a matched type missing one of its fields, stops dispatch here and is only
            // printed.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String pushType = jsonObject.getString("pushType");
                Intent jwlService = new Intent(context, JwlService.class);
                // For a payload like {"pushType":"incall","incallId":"42"}, the call record with
                // id 42 is fetched asynchronously.
                if ("incall".equals(pushType)) {
                    final String incallId = jsonObject.getString("incallId");
                    LogHelper.print(TAG, "incallId--------" + incallId);
                    getIncall(incallId);

                } else if ("news".equals(pushType)) {
                    String message = jsonObject.getString("message");
                    String title = jsonObject.getString("title");
                    // News pushes use title as the notification title and message as its text.
                    bindCancelNotification(title, message);
                } else if ("askVideoBusyLine".equals(pushType)) {
                    // The busy-line action is broadcast twice, first through the given context
                    // with no extras, then through the application with the call id under
                    // "ServiceincallId".
                    final String incallId = jsonObject.getString("incallId");
                    context.sendBroadcast(new Intent("askvideo.busy.line"));
                    Intent intent = new Intent("askvideo.busy.line");
                    intent.putExtra("ServiceincallId", incallId);
                    JwlApplication.getApplication().sendBroadcast(intent);
                } else if ("openlock".equals(pushType)) {//当时他人开锁时，消息通知对方是谁开的锁
                    String openLockName = jsonObject.getString("openLockName");
                    String deviceName = jsonObject.getString("deviceName");
                    // Device name becomes the notification title and the opener's name its text.
                    bindCancelNotification(deviceName,openLockName);
                    //动态刷新开锁记录数据
                    Intent intent = new Intent("askvideo.open.lock");
                    JwlApplication.getApplication().sendBroadcast(intent);
                }else if ("JWLRingOff".equals(pushType)) {
                    // Same two busy-line broadcasts as above, in the opposite order.
                    final String incallId = jsonObject.getString("incallId");
                    Intent intent = new Intent("askvideo.busy.line");
                    intent.putExtra("ServiceincallId", incallId);
                    JwlApplication.getApplication().sendBroadcast(intent);
                    context.sendBroadcast(new Intent("askvideo.busy.line"));
                }else if("clientOfflinePush".equals(pushType)){
                    String alert =jsonObject.getString("alert");
                    //该行数据接受时间
                    String pushTime = jsonObject.getString("pushTime");

                    long l = System.currentTimeMillis();
                    // pushTime must be at least 12 characters; a shorter value makes substring
                    // throw StringIndexOutOfBoundsException, which the JSONException handler does
                    // not catch, so StartLoginPush is not reached.
                    String lookUser_year = pushTime.substring(0,4);
                    String lookUser_month =pushTime.substring(4,6);
                    String lookUser_day = pushTime.substring(6,8);
                    String lookUser_hour = pushTime.substring(8,10);
                    String lookUser_second= pushTime.substring(10,12);
                    // Hands the alert text to the login-push helper with the application context.
                    NetWorkUtil.StartLoginPush(getApplicationContext(), alert);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     *  在前台界面添加notifycation 提示
     */
    void bindCancelNotification(String contentTitle, String contentText) {
        // Builds a notification with the app icon whose tap opens NotifyListActivity; request code
        // 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same code before
        // creating the new one.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.mipmap.app)
                .setContentTitle(contentTitle)
                .setContentText(contentText);
        //点击启动另一个activity或其他intent操作的PendingIntent
        mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, NotifyListActivity.class), PendingIntent.FLAG_CANCEL_CURRENT));
        Notification notification = mBuilder.build();
        // Assignment replaces any flags the builder set, leaving only auto-cancel so a tap
        // dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Both news and open-lock notifications use id 100, so each new one replaces the one shown
        // before.
        notificationManager.notify(100, notification);
    }

    /**
     * Returns without a request when there is no current user or its id is null or empty;
     * otherwise asks for the call record using the user's id and token.
     */
    void getIncall(final String incaIId) {
        // Assigned before the user check so the field is set whenever the request's callback
        // reaches saveLocal.
        prefer = getSharedPreferences("user_config", Context.MODE_MULTI_PROCESS);
        if (JwlApplication.getCurrentUser() == null || JwlApplication.getCurrentUser().getId() == null || JwlApplication.getCurrentUser().getId().isEmpty()) {
            return;
        }
        HttpManager.getInstance(this).getIncall(JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), incaIId, new HttpDataCallBack<ResponseIncallBean>() {
            @Override
            public void httpDateCallback(ResponseIncallBean incallBean) {
                LogHelper.print(TAG, "-------------" + incallBean.getData().toString());
                // Only a 200 response code stores the record and opens a call screen.
                if (incallBean.getResponse().getCode() == ErrorCode.Error_200) {
                    saveLocal(incallBean.getData().getIncall());
                } else {
                    incallBean.getResponse().getCode();

                }
            }

            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A timeout is detected by the exception's text and answered by requesting the
                // same call id again, with no retry limit; other failures are dropped.
                if (responeThrowable.toString().contains("SocketTimeoutException")) {
                    getIncall(incaIId);
                }
            }

        });
    }

    /**
     * Each value is written with its own commit, a synchronous write per key.
     */
    void saveLocal(ResponseIncallBean.Data.ResponseIncall data) {
        if (prefer != null) {
            prefer = getSharedPreferences("user_config", Context.MODE_MULTI_PROCESS);
        }
        prefer.edit().putString("deviceId",data.getDeviceId()).commit();
        prefer.edit().putString("dId", data.getDeviceSerialNumber()).commit();
        prefer.edit().putString("deviceName", data.getDeviceName()).commit();
        prefer.edit().putString("incallId", data.getIncallId()).commit();
        prefer.edit().putString("serverIp", data.getServerIp()).commit();
        prefer.edit().putInt("incallType", data.getIncallType()).commit();
        prefer.edit().putBoolean("isDeviceManager", data.isDeviceManager()).commit();
        LogHelper.print(TAG, "start incall activity....");
        LogHelper.print(TAG, "start incall activity..IncallType.." + data.isDeviceManager());
        // incallType 0 opens IncallActivity with the lock version; any other value, such as 1,
        // opens WarningCallUI with no extras.
        if (data.getIncallType() == 0) {// 正常通话呼出
            Intent intent = new Intent(getApplicationContext(), IncallActivity.class);
            intent.putExtra("lock_version", data.getDeviceVersion());
            // NEW_TASK is required when an activity is started from a service context rather than
            // an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {// 防盗报警呼出

            Intent intent1 = new Intent(getApplicationContext(), WarningCallUI.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }

    }

    /**
     * Stores the client id under "GeTui" and posts it to the main UI as message what = 1.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientId ------> " + clientid);
        SPUtils.put(JwlApplication.getApplication(), "GeTui", clientid);
        sendMessage(clientid, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * Only tag-setting results are logged, with their sequence number and result code; other
     * command types return at once.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        int action = cmdMessage.getAction();
        if (!(cmdMessage instanceof SetTagCmdMessage)) {
            return;
        }
        SetTagCmdMessage message = (SetTagCmdMessage) cmdMessage;
        String sn = String.valueOf(message.getSn());
        String code = String.valueOf(message.getCode());
        Log.d(TAG, "settag result sn = " + sn + ", code = " + code);

    }

    /**
     * Logs the notification's ids, title and content and takes no other action.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
                + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());

    }

    /**
     * Logs the clicked notification's ids, title and content and takes no other action.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
                + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /*
     *  发送消息给UI的handler
     */

    private void sendMessage(String obj, int what) {
        // Takes a Message from the shared pool and hands it to MainUI's static sendMessage with
        // the given what and obj.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        MainUI.sendMessage(msg);
    }

}
