// Stand-in for Huawei HMS push's PushReceiver: turns a delivered broadcast into the callback the app overrides.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Broadcast: action ACTION_PUSH (package-scoped), extra "type" = "token" (token, belongId),
 * "msg" (msg byte[], token), "event" (event = an Event name, pushNotifyId int) or "state"
 * (pushState boolean). The extras are handed on as the Bundle.
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.huawei.hms.support.api.push.stub.PUSH";
    public static final String EXTRA_TYPE = "type";
    private static final String TAG = "HmsPushReceiver";

    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN
    }

    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }

    public void onToken(Context context, String token) {
        Log.i(TAG, "token " + token);
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        onPushMsg(context, msg, extras.getString("token"));
        return false;
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
        Log.i(TAG, "message of " + (msg == null ? 0 : msg.length) + " bytes");
    }

    public void onEvent(Context context, Event event, Bundle extras) {
        Log.i(TAG, "event " + event);
    }

    public void onPushState(Context context, boolean pushState) {
        Log.i(TAG, "push state " + pushState);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String type = extras.getString(EXTRA_TYPE);
        if ("token".equals(type)) {
            onToken(context, extras.getString("token"), extras);
        } else if ("msg".equals(type)) {
            onPushMsg(context, extras.getByteArray("msg"), extras);
        } else if ("event".equals(type)) {
            onEvent(context, Event.valueOf(extras.getString("event")), extras);
        } else if ("state".equals(type)) {
            onPushState(context, extras.getBoolean("pushState"));
        }
    }
}
