// Stand-in for vivo push's OpenClientPushMessageReceiver: turns a delivered broadcast into the callback the app overrides.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Broadcast: action ACTION_PUSH (package-scoped), extra "type" = "clicked" (msgId long, content,
 * skipContent) or "regid" (regId).
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.vivo.push.stub.PUSH";
    public static final String EXTRA_TYPE = "type";

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if ("clicked".equals(type)) {
            onNotificationMessageClicked(context, new UPSNotificationMessage(intent.getLongExtra("msgId", 0),
                    intent.getStringExtra("content"), intent.getStringExtra("skipContent")));
        } else if ("regid".equals(type)) {
            onReceiveRegId(context, intent.getStringExtra("regId"));
        }
    }
}
