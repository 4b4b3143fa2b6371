// Stand-in for Xiaomi's MiPush PushMessageReceiver: turns a delivered broadcast into the callback the app overrides.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

/**
 * Broadcast: action ACTION_PUSH (package-scoped), extra "type" = "passthrough", "arrived" or
 * "clicked" (content), "command" or "register" (command, resultCode long, reason, argument),
 * "permissions" (permissions String[]).
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.xiaomi.mipush.sdk.stub.PUSH";
    public static final String EXTRA_TYPE = "type";

    /**
     * These callbacks are abstract here, so a subclass must implement all five. In MiPush's class
     * they have empty bodies, and a subclass overrides only the ones it needs.
     */
    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);

    public void onRequirePermissions(Context context, String[] permissions) {
        Log.w("MiPush", "permissions required: " + Arrays.toString(permissions));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if ("passthrough".equals(type)) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra("content")));
        } else if ("arrived".equals(type)) {
            onNotificationMessageArrived(context, new MiPushMessage(intent.getStringExtra("content")));
        } else if ("clicked".equals(type)) {
            onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra("content")));
        } else if ("command".equals(type)) {
            onCommandResult(context, MiPushClient.commandMessage(intent));
        } else if ("register".equals(type)) {
            onReceiveRegisterResult(context, MiPushClient.commandMessage(intent));
        } else if ("permissions".equals(type)) {
            onRequirePermissions(context, intent.getStringArrayExtra("permissions"));
        }
    }
}
