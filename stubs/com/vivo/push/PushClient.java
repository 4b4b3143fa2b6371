// Stand-in for vivo push's PushClient: turning push on and binding an alias are answered locally, the reg id (made from the package) through the app's OpenClientPushMessageReceiver; nothing leaves the device.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.UUID;

/** States: 0 success, 101 not initialised, 102 push is off, 103 empty alias. */
public class PushClient {

    private static PushClient instance;

    private final Context context;
    private boolean initialized;
    private boolean on;
    private String alias;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    /** On success the reg id reaches OpenClientPushMessageReceiver.onReceiveRegId. */
    public void turnOnPush(IPushActionListener listener) {
        if (!initialized) {
            listener.onStateChanged(101);
            return;
        }
        on = true;
        listener.onStateChanged(0);
        String regId = UUID.nameUUIDFromBytes(("vivo/" + context.getPackageName()).getBytes()).toString().replace("-", "");
        context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_PUSH).setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_TYPE, "regid").putExtra("regId", regId));
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        if (!on) {
            listener.onStateChanged(102);
        } else if (alias == null || alias.isEmpty()) {
            listener.onStateChanged(103);
        } else {
            this.alias = alias;
            listener.onStateChanged(0);
        }
    }

    public String getAlias() {
        return alias;
    }
}
