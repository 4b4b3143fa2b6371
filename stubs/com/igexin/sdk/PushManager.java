// Stand-in for the Getui push SDK's PushManager: keeps the services the app names, makes the client id from the package and user service, and delivers to the app's GTIntentService locally; nothing leaves the device.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class userService;
    private Class intentService;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's user service and, once the intent service is known, hands it the client id. */
    public synchronized void initialize(Context context, Class userServiceClass) {
        userService = userServiceClass;
        clientId = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + userServiceClass.getName()).getBytes())
                .toString().replace("-", "");
        context.startService(new Intent(context, userServiceClass));
        deliverClientId(context);
    }

    public synchronized void registerPushIntentService(Context context, Class intentServiceClass) {
        intentService = intentServiceClass;
        deliverClientId(context);
    }

    /** Stops the user service; later pushes are dropped until initialize runs again. */
    public synchronized void stopService(Context context) {
        if (userService != null) {
            context.stopService(new Intent(context, userService));
        }
        userService = null;
        clientId = null;
    }

    /** A receipt for a pushed message: accepted when it names the task and message it answers. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return clientId != null && taskId != null && !taskId.isEmpty() && messageId != null && !messageId.isEmpty();
    }

    synchronized String getClientId() {
        return clientId;
    }

    /** The intent service the SDK hands messages to, or null while push is off. */
    synchronized Class intentService() {
        return userService == null ? null : intentService;
    }

    private void deliverClientId(Context context) {
        if (userService != null && intentService != null) {
            context.startService(new Intent(context, intentService)
                    .setAction(GTIntentService.ACTION_PUSH)
                    .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_CLIENT_ID)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }
}
