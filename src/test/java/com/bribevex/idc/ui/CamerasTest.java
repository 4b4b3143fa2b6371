package com.bribevex.idc.ui;

import static com.bribevex.idc.Steps.await;
import static com.bribevex.idc.Steps.click;
import static com.bribevex.idc.Steps.cloud;
import static com.bribevex.idc.Steps.idleFor;
import static com.bribevex.idc.Steps.lastToast;
import static com.bribevex.idc.Steps.newPhone;
import static com.bribevex.idc.Steps.signedIn;
import static com.bribevex.idc.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.AddDeviceUserActivity;
import com.bribevex.idc.ui.activity.BindDeviceActivity;
import com.bribevex.idc.ui.activity.CameraActivity;
import com.bribevex.idc.ui.activity.CameraUserManagerActivity;
import com.bribevex.idc.ui.newactivity.CamareDetailsUI;
import com.bribevex.idc.ui.newactivity.SetNickNameUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.CloudServer;

/** From a camera's details (as the home list opens them): live view, rename, delete, bound lock, users. */
@RunWith(RobolectricTestRunner.class)
public class CamerasTest {
    /**
     * The signed-in user, who is this camera's manager.
     */
    private CloudServer.User me;
    private CloudServer.Camera camera;
    /**
     * The details screen that every test starts from.
     */
    private Activity details;

    @Before
    public void openDetails() {
        me = signedIn();
        camera = cloud().addCamera(me.login, "VSTC" + me.id + "CAM", "Hall");
        // The three extras match what the home list passes when it opens a camera's details.
        details = Robolectric.buildActivity(CamareDetailsUI.class, new Intent().putExtra("CameraId", camera.cameraId)
                .putExtra("CameraName", camera.cameraName).putExtra("CameraManagerName", me.name)).setup().get();
    }

    /** The live view connects to the camera and shows its frames, with the control bar over them. */
    @Test
    public void liveViewShowsFrames() throws Exception {
        Activity live = follow(details, R.id.cameraRlt, CameraActivity.class);
        FrameLayout frame = (FrameLayout) live.findViewById(R.id.frameLt);
        // The frame's child count before connecting. The control bar is already among these, so
        // any further child is a rendered view of the camera.
        int views = frame.getChildCount();
        await(() -> {
            idleFor(100);
            return frame.getChildCount() > views;
        });
    }

    /** A new name is kept in the cloud and shown on the details; delete removes the camera. */
    @Test
    public void renameAndDelete() throws Exception {
        Activity rename = follow(details, R.id.deviceNameRlt, SetNickNameUI.class);
        type(rename, R.id.set_name, "Garden");
        click(rename, R.id.titleMoreTv);
        TextView name = (TextView) details.findViewById(R.id.deviceNameTv);
        await(() -> "Garden".equals(name.getText().toString()));
        // The cloud record itself now has the new name, not only the details screen.
        assertEquals("Garden", camera.cameraName);
        click(details, R.id.delLockBt);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(details::isFinishing);
        assertNull(cloud().camera(camera.cameraId));
    }

    /** The bound lock is shown by name; unbinding clears it in the cloud and closes the screen. */
    @Test
    public void boundLockIsShownAndUnbound() throws Exception {
        // Binds a lock in the cloud and links its device id to this camera, so the bound-lock
        // screen has something to show.
        camera.deviceId = cloud().bindLock(me.login, "SN" + me.id, "Front door");
        Activity bound = follow(details, R.id.bindLayout, BindDeviceActivity.class);
        TextView name = (TextView) bound.findViewById(R.id.nameTv);
        // Matched with endsWith because the name view may carry text before the lock's name.
        await(() -> name.getText().toString().endsWith("Front door"));
        click(bound, R.id.unbindTv);
        await(bound::isFinishing);
        // Unbinding clears the device id on the cloud's camera record.
        assertNull(camera.deviceId);
    }

    /** "用户管理" lists the manager; "添加" adds registered logins to this camera and shows the cloud's refusal of others. */
    @Test
    public void usersAreListedAndAdded() throws Exception {
        click(details, R.id.userListRlt);
        // Builds the user list from the intent the details screen started, so it gets the same
        // camera extras.
        ActivityController<CameraUserManagerActivity> users = Robolectric.buildActivity(CameraUserManagerActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        RecyclerView list = (RecyclerView) users.get().findViewById(R.id.my_recycler_view);
        // At first the list holds only the manager.
        await(() -> list.getAdapter().getItemCount() == 1);
        String ann = cloud().addUser(newPhone(), "secret1", "Ann").login;
        String bob = cloud().addUser(newPhone(), "secret1", "Bob").login;
        // Ann and Bob are registered, but the third login is a new phone number with no account.
        // Only the first two should be added.
        for (String login : new String[]{ann, bob, newPhone()}) {
            Activity add = follow(users.get(), R.id.titleMoreTv, AddDeviceUserActivity.class);
            type(add, R.id.phoneNumberEt, login);
            click(add, R.id.finish);
            // Each add either closes the add screen or, for an unknown login, shows the cloud's
            // refusal toast. The assertion after it checks which one happened.
            await(() -> add.isFinishing() || "the user does not exist".equals(lastToast()));
            assertEquals(login.equals(ann) || login.equals(bob), add.isFinishing());
        }
        // Pausing and resuming the list screen makes it load the users again, now three of them.
        users.pause().resume();
        List<String> names = new ArrayList<>();
        // Reads the manager-name views of the visible rows again on each poll, until there are
        // three.
        await(() -> {
            names.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.manager_name)).getText().toString());
            }
            return names.size() == 3;
        });
        assertEquals(Arrays.asList("Ann", "Bob", "Tom"), names);
    }

    /** Clicks the view and starts the screen that it opened. */
    static Activity follow(Activity from, int id, Class<? extends Activity> expected) throws Exception {
        if (id != 0) click(from, id);
        Intent[] started = new Intent[1];
        // Keeps the intent from the poll in a one-element array, because the lambda cannot assign
        // a local variable.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }
}
