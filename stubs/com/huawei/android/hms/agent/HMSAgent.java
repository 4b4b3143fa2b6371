// Stand-in for Huawei's HMS agent: connection, token and push state are answered locally, the token (made from the package) through the app's PushReceiver; nothing leaves the device.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.GetPushStateHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

/** Result codes: 0 success, -1000 not initialised or not connected, -1001 unknown token. */
public final class HMSAgent {

    private static final int SUCCESS = 0;
    private static final int NOT_CONNECTED = -1000;
    private static final int UNKNOWN_TOKEN = -1001;

    private static Context context;
    private static boolean connected;
    private static String token;

    public static boolean init(Activity activity) {
        context = activity.getApplicationContext();
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        connected = context != null;
        handler.onConnect(connected ? SUCCESS : NOT_CONNECTED);
    }

    private static void send(Intent intent) {
        context.sendBroadcast(intent.setAction(PushReceiver.ACTION_PUSH).setPackage(context.getPackageName()));
    }

    public static final class Push {

        /** On success the token reaches PushReceiver.onToken. */
        public static void getToken(GetTokenHandler handler) {
            if (!connected) {
                handler.onResult(NOT_CONNECTED);
                return;
            }
            token = UUID.nameUUIDFromBytes(("hms/" + context.getPackageName()).getBytes()).toString().replace("-", "");
            handler.onResult(SUCCESS);
            send(new Intent().putExtra(PushReceiver.EXTRA_TYPE, "token").putExtra("token", token)
                    .putExtra("belongId", context.getPackageName()));
        }

        public static void deleteToken(String tokenToDelete, DeleteTokenHandler handler) {
            if (!connected) {
                handler.onResult(NOT_CONNECTED);
            } else if (token == null || !token.equals(tokenToDelete)) {
                handler.onResult(UNKNOWN_TOKEN);
            } else {
                token = null;
                handler.onResult(SUCCESS);
            }
        }

        /** On success the state (on while a token is held) reaches PushReceiver.onPushState. */
        public static void getPushState(GetPushStateHandler handler) {
            if (!connected) {
                handler.onResult(NOT_CONNECTED);
                return;
            }
            handler.onResult(SUCCESS);
            send(new Intent().putExtra(PushReceiver.EXTRA_TYPE, "state").putExtra("pushState", token != null));
        }
    }
}
