// Stand-in for the Getui push SDK's GTIntentService: turns a delivered Intent into the callback the app overrides.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

/**
 * Intent: action ACTION_PUSH, extra "type" = "message" (payload byte[], taskid, messageid, appid),
 * "clientid" (clientid), "online" (online boolean), "command" (action, sn, code int), "arrived" or
 * "clicked" (taskid, messageid, appid, title, content).
 */
public abstract class GTIntentService extends Service {

    public static final String ACTION_PUSH = "com.igexin.sdk.stub.PUSH";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String TYPE_CLIENT_ID = "clientid";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public void onCreate() {
        super.onCreate();
        onReceiveServicePid(this, Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_PUSH.equals(intent.getAction())) {
            String type = intent.getStringExtra(EXTRA_TYPE);
            String cid = PushManager.getInstance().getClientId();
            String appid = intent.getStringExtra("appid");
            String taskId = intent.getStringExtra("taskid");
            String messageId = intent.getStringExtra("messageid");
            if ("message".equals(type)) {
                onReceiveMessageData(this, new GTTransmitMessage(appid, taskId, messageId, getPackageName(), cid,
                        intent.getByteArrayExtra("payload")));
            } else if (TYPE_CLIENT_ID.equals(type)) {
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
            } else if ("online".equals(type)) {
                onReceiveOnlineState(this, intent.getBooleanExtra("online", false));
            } else if ("command".equals(type)) {
                onReceiveCommandResult(this, new SetTagCmdMessage(intent.getIntExtra("action", 0),
                        intent.getStringExtra("sn"), intent.getStringExtra("code")));
            } else if ("arrived".equals(type) || "clicked".equals(type)) {
                GTNotificationMessage msg = new GTNotificationMessage(appid, taskId, messageId, getPackageName(), cid,
                        intent.getStringExtra("title"), intent.getStringExtra("content"));
                if ("arrived".equals(type)) {
                    onNotificationMessageArrived(this, msg);
                } else {
                    onNotificationMessageClicked(this, msg);
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
