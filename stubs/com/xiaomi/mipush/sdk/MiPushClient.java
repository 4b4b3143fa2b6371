// Stand-in for Xiaomi's MiPush client: registration and alias answers are made locally from the app's input and sent to the app's PushMessageReceiver; nothing leaves the device.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";

    private static String regId;

    /** Answers through onReceiveRegisterResult with a reg id made from the app id, key and package. */
    public static void registerPush(Context context, String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            command(context, COMMAND_REGISTER, 1, "app id and key are required", null);
            return;
        }
        regId = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + appId + "/" + appKey).getBytes()).toString();
        command(context, COMMAND_REGISTER, 0, null, regId);
    }

    /** Answers through onCommandResult; it fails before registerPush has run. */
    public static void setAlias(Context context, String alias, String category) {
        if (regId == null) {
            command(context, COMMAND_SET_ALIAS, 1, "not registered", alias);
        } else if (alias == null || alias.isEmpty()) {
            command(context, COMMAND_SET_ALIAS, 1, "alias is empty", alias);
        } else {
            command(context, COMMAND_SET_ALIAS, 0, null, alias);
        }
    }

    private static void command(Context context, String command, long resultCode, String reason, String argument) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_PUSH)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TYPE, COMMAND_REGISTER.equals(command) ? "register" : "command")
                .putExtra("command", command)
                .putExtra("resultCode", resultCode)
                .putExtra("reason", reason)
                .putExtra("argument", argument));
    }

    static MiPushCommandMessage commandMessage(Intent intent) {
        String argument = intent.getStringExtra("argument");
        return new MiPushCommandMessage(intent.getStringExtra("command"), intent.getLongExtra("resultCode", 0),
                intent.getStringExtra("reason"), argument == null ? null : Arrays.asList(argument));
    }
}
