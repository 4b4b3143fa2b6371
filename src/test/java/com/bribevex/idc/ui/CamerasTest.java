package com.bribevex.idc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.ui.activity.BindDeviceActivity;
import com.bribevex.idc.ui.activity.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.CloudServer;
import standin.StandIns;

/** Job 19: a camera's live view and the lock bound to it. */
@RunWith(RobolectricTestRunner.class)
public class CamerasTest {
    private CloudServer cloud;
    private CloudServer.User me;

    @Before
    public void login() {
        cloud = StandIns.start().cloud;
        me = cloud.addUser("139" + System.nanoTime() % 100000000, "secret1", "Cam owner");
        me.token = "token" + me.id;
        User user = new User();
        user.setId(me.id);
        user.setToken(me.token);
        user.setLogin(me.login);
        user.setName(me.name);
        JwlApplication.setUser(user);
    }

    /** The live view connects to the camera and shows its frames, with the control bar over them. */
    @Test
    public void liveViewShowsFrames() {
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("CameraId", "VSTC" + me.id + "LIVE")).setup().get();
        FrameLayout frame = (FrameLayout) screen.findViewById(R.id.frameLt);
        int views = frame.getChildCount();
        waitFor(() -> frame.getChildCount() > views);
    }

    /** The bound lock is shown by name; unbinding clears it in the cloud and closes the screen. */
    @Test
    public void boundLockIsShownAndUnbound() {
        String deviceId = cloud.bindLock(me.login, "SN" + me.id, "Front door");
        CloudServer.Camera camera = cloud.addCamera(me.login, "VSTC" + me.id + "BIND", "Hall");
        camera.deviceId = deviceId;
        BindDeviceActivity screen = Robolectric.buildActivity(BindDeviceActivity.class,
                new Intent().putExtra("CameraId", camera.cameraId)).setup().get();
        TextView name = (TextView) screen.findViewById(R.id.nameTv);
        waitFor(() -> name.getText().toString().endsWith("Front door"));
        screen.findViewById(R.id.unbindTv).performClick();
        waitFor(screen::isFinishing);
        assertNull(camera.deviceId);
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
