/*
 * A Robolectric test of MainUI for a signed-in user with one lock and one camera. The home list
 * must show the lock, and tapping its name starts DeviceDetailsUI with the lock id. The liner4 tab
 * then lists both devices with the camera second. Among the services MainUI started, JwlService
 * must be present, and running DemoIntentService with the intent MainUI gave it leads to the
 * user's client id reaching the cloud.
 */
package com.bribevex.idc.ui.newactivity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;
import com.bribevex.idc.service.DemoIntentService;
import com.bribevex.idc.service.JwlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tabs with the user's locks and cameras; the service starts and push registers. */
@RunWith(RobolectricTestRunner.class)
public class MainUITest {

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
    }

    @Test
    public void homeListsLocksAndCamerasStartsTheServiceAndRegistersPush() throws Exception {
        CloudServer.User me = Steps.signedIn();
        // The returned lock id is what the details screen must receive as "DeviceId".
        String lock = Steps.cloud().bindLock(me.login, "SN" + me.id, "Front door");
        Steps.cloud().addCamera(me.login, "CAM" + me.id, "Hall camera");
        // Granted before MainUI starts, so its start-up already finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainUI main = Steps.start(MainUI.class);

        RecyclerView home = (RecyclerView) main.findViewById(R.id.lock_recycler_view);
        Steps.await(() -> home.getChildCount() == 1);
        assertEquals("Front door", ((TextView) home.getChildAt(0).findViewById(R.id.largeLockTv)).getText().toString());
        while (Steps.nextStarted() != null) ;
        home.getChildAt(0).findViewById(R.id.largeLockTv).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceDetailsUI.class.getName(), details.getComponent().getClassName());
        assertEquals(lock, details.getStringExtra("DeviceId"));

        Steps.click(main, R.id.liner4);
        RecyclerView all = (RecyclerView) main.findViewById(R.id.my_recycler_view);
        // Lock and camera make two rows, with the camera at index 1.
        Steps.await(() -> all.getChildCount() == 2);
        assertEquals("Hall camera", ((TextView) all.getChildAt(1).findViewById(R.id.lock_name)).getText().toString());

        // Keyed by class name; a service started twice keeps only its last intent.
        Map<String, Intent> started = new HashMap<>();
        // Reads the started-service queue until it returns null.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.put(i.getComponent().getClassName(), i);
        }
        assertTrue(started.containsKey(JwlService.class.getName()));
        // the push SDK hands its client id to the app's intent service, which uploads it
        Robolectric.buildService(DemoIntentService.class, started.get(DemoIntentService.class.getName())).create().startCommand(0, 1);
        // The cloud user's client id becomes non-null once the service has uploaded it.
        Steps.await(() -> me.clientId != null);
    }
}
