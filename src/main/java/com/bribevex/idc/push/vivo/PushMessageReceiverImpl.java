/*
 * Handles taps on push notifications. It first cancels the tapped notification, then reads a JSON
 * body whose "pushType" field selects one action: open the main screen, post a local notification,
 * broadcast a call or lock event inside the app, or start a login push. Broadcasts and
 * notifications go through the application object, not the callback's context.
 */
package com.bribevex.idc.push.vivo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.service.JwlService;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.ui.newactivity.NotifyListActivity;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.TimeUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    public static final String TAG = "PushMessageReceiverImpl";
    //通知栏消息
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // The SDK id is narrowed from long to int so it can be passed to
        // NotificationManager.cancel. An id of 0 skips the cancel.
        int msgId = (int) msg.getMsgId();
        Log.i(TAG, "收到通知栏消息点击事件,notifyId:" + msgId);
        if (msgId != 0) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(msgId);
        }
        String customContent = msg.getSkipContent();
        Log.d("vivo", "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContent);
        String content = msg.getContent();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // If the body is not JSON or has no "pushType", a JSONException is thrown here and
            // nothing is dispatched. An unknown type matches no branch and does nothing.
            String pushType = jsonObject.getString("pushType");
            Intent intent1 = new Intent(context, JwlService.class);
            if ("incall".equals(pushType)) {
                Intent mainActivity = new Intent(JwlApplication.getApplication(), MainUI.class);
                // NEW_TASK is needed because the activity is started from the application context,
                // which is not an Activity.
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JwlApplication.getApplication().startActivity(mainActivity);
            } else if ("news".equals(pushType)) {
                String message = jsonObject.getString("message");
                String title = jsonObject.getString("title");
                bindCancelNotification(title, message);
            } else if ("askVideoBusyLine".equals(pushType)) {
                String incallId = jsonObject.getString("incallId");
                // The busy-line action is broadcast twice, first with no extras and then with the
                // "ServiceincallId" extra. "JWLRingOff" below sends only the second form.
                sendAppBroadcast(new Intent("askvideo.busy.line"));
                Intent intent = new Intent("askvideo.busy.line");
                intent.putExtra("ServiceincallId", incallId);
                sendAppBroadcast(intent);
            } else if ("openlock".equals(pushType)) {
                Intent intent = new Intent("askvideo.open.lock");
                sendAppBroadcast(intent);
            } else if ("JWLRingOff".equals(pushType)) {
                sendAppBroadcast(new Intent("askvideo.busy.line").putExtra("ServiceincallId", jsonObject.getString("incallId")));
            } else if ("clientOfflinePush".equals(pushType)) {
                String message = jsonObject.getString("alert");
                String pushTimeStr = jsonObject.getString("pushTime");
                // Reads the first 12 characters as yyyyMMddHHmm and reshapes them to "yyyy-MM-dd
                // HH:mm" for TimeUtil. A shorter string throws StringIndexOutOfBoundsException,
                // which the JSONException catch does not handle.
                pushTimeStr = pushTimeStr.substring(0, 4) + "-" + pushTimeStr.substring(4, 6) + "-" + pushTimeStr.substring(6, 8) + " " + pushTimeStr.substring(8, 10) + ":" + pushTimeStr.substring(10, 12);
                long pushTime = TimeUtil.getTime("yyyy-MM-dd HH:mm", pushTimeStr);
                long nowTime = System.currentTimeMillis();
                // Rounds now down to the start of its minute, so 125,400 ms becomes 120,000. A
                // pushTime of 120,000 then gives 0 and starts the login push. A pushTime of 60,000
                // gives 60,000 and is dropped.
                nowTime = nowTime - nowTime % 60000;
                long differenceTime = nowTime - pushTime;
                // The login push starts only when pushTime is not earlier than the current minute.
                if (differenceTime <= 0) {
                    NetWorkUtil.StartLoginPush(JwlApplication.getApplication(), message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * setPackage limits delivery to receivers inside this app's own package.
     */
    private static void sendAppBroadcast(Intent intent) {
        intent.setPackage(JwlApplication.getApplication().getPackageName());
        JwlApplication.getApplication().sendBroadcast(intent);
    }

    /**
     * Posts a notification that opens NotifyListActivity when tapped. It always uses id 100, so
     * each new "news" push replaces the previous notification instead of stacking.
     */
    void bindCancelNotification(String title, String content) {
        NotificationManager mNManager = (NotificationManager) JwlApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(JwlApplication.getApplication());
        mBuilder.setSmallIcon(R.mipmap.app).setContentTitle(title).setContentText(content);
        Intent resultIntent = new Intent(JwlApplication.getApplication(), NotifyListActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(JwlApplication.getApplication(), 0, resultIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
        mBuilder.setContentIntent(resultPendingIntent);
        Notification notification = mBuilder.build();
        // Plain assignment replaces any flags the builder set, leaving only auto-cancel so a tap
        // dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNManager.notify(100, notification);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        String responseString = "onReceiveRegId regId = " + regId;
        Log.d(TAG, responseString);

    }
}
