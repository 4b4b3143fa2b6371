// Stand-in for OPPO push's PushService: turns a delivered Intent into the processMessage override the app's service has.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

/** Intent: action ACTION_PUSH, extra "type" = "app", "command" (command int) or "spt", and "content". */
public class PushService extends Service {

    public static final String ACTION_PUSH = "com.coloros.mcssdk.stub.PUSH";
    private static final String TAG = "OppoPush";

    public void processMessage(Context context, AppMessage appMessage) {
        Log.i(TAG, "app message " + appMessage.getContent());
    }

    public void processMessage(Context context, CommandMessage commandMessage) {
        Log.i(TAG, "command " + commandMessage.getCommand() + " " + commandMessage.getContent());
    }

    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        Log.i(TAG, "data message " + sptDataMessage.getContent());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_PUSH.equals(intent.getAction())) {
            String type = intent.getStringExtra("type");
            String content = intent.getStringExtra("content");
            if ("app".equals(type)) {
                processMessage(this, new AppMessage(content));
            } else if ("command".equals(type)) {
                processMessage(this, new CommandMessage(intent.getIntExtra("command", 0), content));
            } else if ("spt".equals(type)) {
                processMessage(this, new SptDataMessage(content));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
