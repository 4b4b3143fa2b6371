// Stand-in for the Getui push SDK's PushService, the service the app subclasses and names in PushManager.initialize: it forwards a pushed message to the app's GTIntentService.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/** Takes the same Intent as GTIntentService (action GTIntentService.ACTION_PUSH) and passes it on. */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && GTIntentService.ACTION_PUSH.equals(intent.getAction())) {
            Class target = PushManager.getInstance().intentService();
            if (target == null) {
                Log.w("PushService", "push is off, message dropped");
            } else {
                startService(new Intent(intent).setClass(this, target));
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
