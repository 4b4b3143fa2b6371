package com.bribevex.idc.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bribevex.idc.service.DemoIntentService;
import com.bribevex.idc.service.JwlService;
import com.bribevex.idc.service.PushReceiver;
import com.bribevex.idc.ui.activity.LoginActivity;
import com.bribevex.idc.ui.activity.IncallActivity;
import com.bribevex.idc.ui.newactivity.NotifyListActivity;
import com.igexin.sdk.GTIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.CloudServer;

import static com.bribevex.idc.Steps.await;
import static com.bribevex.idc.Steps.cloud;
import static com.bribevex.idc.Steps.nextStarted;
import static com.bribevex.idc.Steps.signedIn;

/** A message pushed through each push SDK stand-in reaches the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private CloudServer.User me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        me = signedIn();
    }

    /** Getui: an incoming call is fetched from the cloud and opens the call screen. */
    @Test
    public void getuiIncallOpensCallScreen() throws Exception {
        String deviceId = cloud().bindLock(me.login, "SN" + me.id, "Front door");
        String incallId = cloud().addIncall(deviceId, 0);
        getui("{\"pushType\":\"incall\",\"incallId\":\"" + incallId + "\"}");
        await(() -> IncallActivity.class.getName().equals(nextStarted()));
        assertEquals(incallId, app.getSharedPreferences("user_config", Context.MODE_PRIVATE).getString("incallId", ""));
    }

    /** The old Getui receiver hands an incoming call to the background service. */
    @Test
    public void oldReceiverHandsIncallToService() {
        new PushReceiver().onReceive(app, new Intent().putExtra("action", 10001)
                .putExtra("payload", "{\"pushType\":\"incall\",\"incallId\":\"c42\"}".getBytes()));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(JwlService.PUSH_INCALL_ID, service.getAction());
        assertEquals("c42", service.getStringExtra("incallId"));
    }

    /** The old Getui receiver's client id reaches the cloud through the background service. */
    @Test
    public void oldReceiverClientIdIsUploaded() throws Exception {
        new PushReceiver().onReceive(app, new Intent().putExtra("action", 10002).putExtra("clientid", "cid-old-1"));
        Robolectric.buildService(JwlService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(() -> "cid-old-1".equals(me.clientId));
    }

    /** Huawei: the token is uploaded with androidClient as a Huawei phone's. */
    @Test
    public void huaweiTokenIsUploaded() throws Exception {
        app.sendBroadcast(new Intent(com.huawei.hms.support.api.push.PushReceiver.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra("type", "token").putExtra("token", "hw-token-1").putExtra("belongId", "b"));
        await(() -> "hw-token-1".equals(me.vendorToken));
        assertEquals("1", me.phoneType);
    }

    /** Huawei: a login elsewhere, pushed this minute, sends this phone to the login screen. */
    @Test
    public void huaweiOfflinePushOpensLogin() throws Exception {
        // the push is stamped to the minute: not the last moments of one
        while (System.currentTimeMillis() % 60000 > 55000) Thread.sleep(100);
        String now = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
        app.sendBroadcast(new Intent(com.huawei.hms.support.api.push.PushReceiver.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra("type", "msg").putExtra("msg", ("{\"pushType\":\"clientOfflinePush\",\"alert\":\"Signed in elsewhere\",\"pushTime\":\"" + now + "\"}").getBytes("UTF-8")));
        await(() -> LoginActivity.class.getName().equals(nextStarted()));
    }

    /** vivo: a clicked news message shows a notification that opens the message list. */
    @Test
    public void vivoNewsShowsNotification() {
        app.sendBroadcast(new Intent(com.vivo.push.sdk.OpenClientPushMessageReceiver.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra("type", "clicked").putExtra("msgId", 7L)
                .putExtra("content", "{\"pushType\":\"news\",\"title\":\"Hello\",\"message\":\"New firmware\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertEquals("Hello", shadowOf(n).getContentTitle().toString());
        assertEquals(NotifyListActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Getui: someone opening the lock is told in a notification and to the open screens. */
    @Test
    public void getuiOpenLockNotifiesAndBroadcasts() {
        getui("{\"pushType\":\"openlock\",\"openLockName\":\"Tom\",\"deviceName\":\"Front door\"}");
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertEquals("Front door", shadowOf(n).getContentTitle().toString());
        assertEquals("Tom", shadowOf(n).getContentText().toString());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "askvideo.open.lock".equals(i.getAction())));
    }

    /** Xiaomi: a ring-off for the ringing call closes its call screen. */
    @Test
    public void xiaomiRingOffClosesCallScreen() {
        app.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit().putString("incallId", "c7").commit();
        IncallActivity call = Robolectric.buildActivity(IncallActivity.class).setup().get();
        app.sendBroadcast(new Intent(com.xiaomi.mipush.sdk.PushMessageReceiver.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra("type", "passthrough").putExtra("content", "{\"pushType\":\"JWLRingOff\",\"incallId\":\"c7\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(call.isFinishing());
    }

    /** Delivers a message as the Getui stand-in does, to the app's intent service. */
    private static void getui(String payload) {
        Robolectric.buildService(DemoIntentService.class, new Intent(GTIntentService.ACTION_PUSH)
                .putExtra("type", "message").putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", payload.getBytes())).create().startCommand(0, 1);
    }
}
