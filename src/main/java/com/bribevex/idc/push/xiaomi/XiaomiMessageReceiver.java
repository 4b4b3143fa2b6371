/*
 * Receives Xiaomi push SDK callbacks. Pass-through messages, notification arrivals and
 * notification taps all parse the content as JSON and dispatch on "pushType" to the same actions:
 * launch the main screen, post a local notification, send in-app broadcasts about a call or the
 * lock, or start a login push when the push time is not in a past minute. Command and registration
 * results are only logged. The three dispatch bodies are separate identical copies, so a change to
 * one action has to be repeated in all three to keep the entry points consistent.
 */
package com.bribevex.idc.push.xiaomi;

import android.annotation.SuppressLint;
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
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    private String mRegId;
    private String mStartTime;
    private String mEndTime;
    private String mAccount;
    private String mAlias;
    private String mTopic;

    /**
     * 透传消息
     * @param context
     * @param message
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The raw content is logged at error level before parsing, so a malformed body still
        // appears in the log.
        Log.e("onReceive", message.getContent());
        try {
            // A parse failure or a missing "pushType" throws JSONException. The catch at the end
            // handles it and the callback returns without acting. An unrecognised type matches no
            // branch and does nothing.
            JSONObject jsonObject = new JSONObject(message.getContent());
            String pushType = jsonObject.getString("pushType");
            Intent intent1 = new Intent(context, JwlService.class);
            if ("incall".equals(pushType)) {
                Intent mainActivity = new Intent(JwlApplication.getApplication(), MainUI.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK is needed because the activity is launched from the application
                // context, not from an Activity.
                JwlApplication.getApplication().startActivity(mainActivity);
            } else if ("news".equals(pushType)) {
                String message1 = jsonObject.getString("message");
                String title = jsonObject.getString("title");
                bindCancelNotification(title, message1);
            } else if ("askVideoBusyLine".equals(pushType)) {
                String incallId = jsonObject.getString("incallId");
                // Two broadcasts with the same action go out: one with no extras, then one
                // carrying the call id under "ServiceincallId". If "incallId" is missing, the
                // throw on the line above stops both.
                sendAppBroadcast(new Intent("askvideo.busy.line"));
                Intent intent = new Intent("askvideo.busy.line");
                intent.putExtra("ServiceincallId", incallId);
                sendAppBroadcast(intent);
            } else if ("openlock".equals(pushType)) {
                Intent intent = new Intent("askvideo.open.lock");
                sendAppBroadcast(intent);
            } else if ("JWLRingOff".equals(pushType)) {
                // Ring-off reuses the busy-line action but sends only the form that carries the
                // call id.
                sendAppBroadcast(new Intent("askvideo.busy.line").putExtra("ServiceincallId", jsonObject.getString("incallId")));
            } else if ("clientOfflinePush".equals(pushType)) {
                String message1 = jsonObject.getString("alert");
                String pushTimeStr = jsonObject.getString("pushTime");
                // The first 12 characters are read as yyyyMMddHHmm and reshaped to "yyyy-MM-dd
                // HH:mm" for TimeUtil. A shorter string throws StringIndexOutOfBoundsException,
                // which escapes the JSONException catch.
                pushTimeStr = pushTimeStr.substring(0, 4) + "-" + pushTimeStr.substring(4, 6) + "-" + pushTimeStr.substring(6, 8) + " " + pushTimeStr.substring(8, 10) + ":" + pushTimeStr.substring(10, 12);
                long pushTime = TimeUtil.getTime("yyyy-MM-dd HH:mm", pushTimeStr);
                long nowTime = System.currentTimeMillis();
                // Rounds now down to its minute, so 185,250 ms becomes 180,000. A pushTime of
                // 180,000 gives 0 and triggers the login push. A pushTime of 240,000 gives -60,000
                // and also triggers. A pushTime of 120,000 gives 60,000 and is skipped.
                nowTime = nowTime - nowTime % 60000;
                long differenceTime = nowTime - pushTime;
                // The login push starts only when pushTime is not earlier than the current minute.
                if (differenceTime <= 0) {
                    NetWorkUtil.StartLoginPush(JwlApplication.getApplication(), message1);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The same dispatch runs when the user taps a notification. Arrival runs it too, so one
        // tapped message can act twice: a "news" push posts notification 100 on arrival and again
        // on tap, and the second replaces the first.
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            String pushType = jsonObject.getString("pushType");
            Intent intent1 = new Intent(context, JwlService.class);
            if ("incall".equals(pushType)) {
                Intent mainActivity = new Intent(JwlApplication.getApplication(), MainUI.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JwlApplication.getApplication().startActivity(mainActivity);
            } else if ("news".equals(pushType)) {
                String message1 = jsonObject.getString("message");
                String title = jsonObject.getString("title");
                bindCancelNotification(title, message1);
            } else if ("askVideoBusyLine".equals(pushType)) {
                String incallId = jsonObject.getString("incallId");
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
                String message1 = jsonObject.getString("alert");
                String pushTimeStr = jsonObject.getString("pushTime");
                pushTimeStr = pushTimeStr.substring(0, 4) + "-" + pushTimeStr.substring(4, 6) + "-" + pushTimeStr.substring(6, 8) + " " + pushTimeStr.substring(8, 10) + ":" + pushTimeStr.substring(10, 12);
                long pushTime = TimeUtil.getTime("yyyy-MM-dd HH:mm", pushTimeStr);
                long nowTime = System.currentTimeMillis();
                // Same minute rounding as above: only a pushTime at or after the start of the
                // current minute leads to the login push.
                nowTime = nowTime - nowTime % 60000;
                long differenceTime = nowTime - pushTime;
                if (differenceTime <= 0) {
                    NetWorkUtil.StartLoginPush(JwlApplication.getApplication(), message1);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Dispatch runs as soon as a notification message arrives, without waiting for a tap, so
        // an "incall" push opens MainUI straight away.
        Log.e("pushlog", message.getContent());
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            String pushType = jsonObject.getString("pushType");
            Intent intent1 = new Intent(context, JwlService.class);
            if ("incall".equals(pushType)) {
                Intent mainActivity = new Intent(JwlApplication.getApplication(), MainUI.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JwlApplication.getApplication().startActivity(mainActivity);
            } else if ("news".equals(pushType)) {
                String message1 = jsonObject.getString("message");
                String title = jsonObject.getString("title");
                bindCancelNotification(title, message1);
            } else if ("askVideoBusyLine".equals(pushType)) {
                String incallId = jsonObject.getString("incallId");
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
                String message1 = jsonObject.getString("alert");
                String pushTimeStr = jsonObject.getString("pushTime");
                pushTimeStr = pushTimeStr.substring(0, 4) + "-" + pushTimeStr.substring(4, 6) + "-" + pushTimeStr.substring(6, 8) + " " + pushTimeStr.substring(8, 10) + ":" + pushTimeStr.substring(10, 12);
                long pushTime = TimeUtil.getTime("yyyy-MM-dd HH:mm", pushTimeStr);
                long nowTime = System.currentTimeMillis();
                nowTime = nowTime - nowTime % 60000;
                long differenceTime = nowTime - pushTime;
                if (differenceTime <= 0) {
                    NetWorkUtil.StartLoginPush(JwlApplication.getApplication(), message1);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Only the reason text of a command result is logged. Success or failure is not checked.
        Log.e("pushlog", "onCommandResult--->" + message.getReason());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // The registration result is handled the same way: its reason is logged and nothing else
        // is done.
        Log.e("pushlog", "onReceiveRegisterResult--->"+miPushCommandMessage.getReason());
    }



    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // Permission requests are left entirely to the base receiver.
        super.onRequirePermissions(context, permissions);


    }

        /**
         * Formats the current time as month-day and a 12-hour clock with no AM/PM marker, so
         * 13:05:09 and 01:05:09 both print as 01:05:09.
         */
        @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    /**
     * Joins elements with single spaces and keeps a leading and trailing space: {"a","b"} gives "
     * a b ", an empty array gives " ", and a null array throws NullPointerException.
     */
    public String arrayToString(String[] list) {
        String str = " ";
        for (String l : list) {
            str += l + " ";
        }
        return str;
    }

    private static void sendAppBroadcast(Intent intent) {
        // Restricting the package keeps these broadcasts inside this app.
        intent.setPackage(JwlApplication.getApplication().getPackageName());
        JwlApplication.getApplication().sendBroadcast(intent);
    }

    /**
     * Builds a notification whose tap opens NotifyListActivity, using request code 0 for its
     * PendingIntent.
     */
    void bindCancelNotification(String title,String content){
        NotificationManager mNManager = (NotificationManager) JwlApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(JwlApplication.getApplication());
        mBuilder.setSmallIcon(R.mipmap.app)
                .setContentTitle(title)
                .setContentText(content);
        Intent resultIntent = new Intent(JwlApplication.getApplication(), NotifyListActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(JwlApplication.getApplication(),0,resultIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
        mBuilder.setContentIntent(resultPendingIntent);
        Notification notification=mBuilder.build();
        // Assignment replaces the builder's flags with auto-cancel alone, so tapping removes the
        // notification.
        notification.flags=Notification.FLAG_AUTO_CANCEL;
        // The fixed id 100 means each new "news" notification replaces the previous one rather
        // than adding another.
        mNManager.notify(100,notification);
    }
}
