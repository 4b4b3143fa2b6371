/*
 * Drives camera setup from the home screen: the add button, the camera entry, naming, the Wi-Fi
 * password, then the sound and smart-link steps. findCamera carries the flow until the app
 * broadcasts that the camera was found on the local network. addCamera then confirms the bind
 * dialog and checks the cloud record and the saved camera password. The other tests cover a camera
 * owned by someone else, leaving during the search, a missing Wi-Fi password and a phone on the
 * wrong network. onWifi fakes the phone's Wi-Fi state that these screens read.
 */
package com.bribevex.idc.ui;

import static com.bribevex.idc.Steps.await;
import static com.bribevex.idc.Steps.cloud;
import static com.bribevex.idc.Steps.click;
import static com.bribevex.idc.Steps.idleFor;
import static com.bribevex.idc.Steps.lastToast;
import static com.bribevex.idc.Steps.signedIn;
import static com.bribevex.idc.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;
import com.bribevex.idc.ui.activity.ConnectCameraActivity;
import com.bribevex.idc.ui.activity.SendCmActivity;
import com.bribevex.idc.ui.newactivity.AddingLockUI;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.ui.newactivity.camare.ConfigCameraNameUI;
import com.bribevex.idc.ui.newactivity.camare.ConfigCameraUI;
import com.bribevex.idc.ui.newactivity.camare.ConnectWifiUI;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

import standin.CloudServer;
import standin.StandIns;

/** From home, a camera gets the Wi-Fi by sound and smart link, is found, named and bound in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {

    @Test
    public void addTwoCamerasFromHome() throws Exception {
        Steps.freshProcess();
        CloudServer.User me = signedIn();
        MainUI main = home();
        // Counts calls to the cloud's add endpoint before the flow, so the check below proves that
        // exactly one add happened for this camera.
        int adds = cloud().calls("v6/camera/add");
        // The camera id includes the user id and a suffix, so the two cameras here, and cameras
        // from other tests, get different ids.
        addCamera(main, me, "VSTC" + me.id + "ADD", "HomeNet", "wifipass1", "Hall");
        // once, after the camera took its new password
        assertEquals(adds + 1, cloud().calls("v6/camera/add"));
        // the first camera's screens are closed: only the second camera's Wi-Fi is sent
        int before = StandIns.start().smartLink.cameras().size();
        // The second camera uses another network, name and password. Seeing only one more
        // smart-link camera shows that the first camera's screens did not send the Wi-Fi again.
        addCamera(main, me, "VSTC" + me.id + "TWO", "OfficeNet", "wifipass2", "Office");
        assertEquals(before + 1, StandIns.start().smartLink.cameras().size());
    }

    /** A camera bound to another user: the cloud's refusal is shown, and no success. */
    @Test
    public void aCameraOfAnotherUserIsRefused() throws Exception {
        Steps.freshProcess();
        signedIn();
        // A second user owns the camera in the cloud before the signed-in user tries to bind it.
        CloudServer.User other = cloud().addUser(Steps.newPhone(), "secret1", "Ann");
        String cameraId = "VSTC" + other.id + "OWN";
        cloud().addCamera(other.login, cameraId, "Ann's");
        findCamera(home(), cameraId, "CafeNet", "wifipass3", "Hall");
        AlertDialog bind = awaitDialog();
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Keeps the main looper moving in 100 ms steps until the cloud's refusal text appears as
        // the last toast.
        await(() -> {
            idleFor(100);
            return "the camera is bound to another user".equals(lastToast());
        });
        // After three more seconds, if the latest dialog is still the bind dialog, no success
        // dialog followed the refusal.
        idleFor(3000);
        assertSame(bind, ShadowAlertDialog.getLatestAlertDialog());
        // The refused bind leaves the camera's manager as the other user.
        assertEquals(other.id, cloud().camera(cameraId).managerId);
    }

    /** Leaving the screen just after the search found the camera: no bind dialog comes up on the closed screen. */
    @Test
    public void leavingAsTheCameraIsFoundShowsNoBindDialog() throws Exception {
        Steps.freshProcess();
        CloudServer.User me = signedIn();
        // Index 1 of findCamera's result is ConnectCameraActivity, the screen still running the
        // search.
        Activity screen = findCamera(home(), "VSTC" + me.id + "GONE", "GuestNet", "wifipass4", "Hall")[1];
        click(screen, R.id.titleBackTv);
        // Gives the found-camera handling five seconds to run after the back tap. Any bind dialog
        // it raised on the closed screen would show up as the latest alert dialog.
        idleFor(5000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The signed-in user's home, on the "门锁管理" tab. */
    private static MainUI home() {
        // MainUI starts with storage and phone-state permissions already granted, so no permission
        // request gets in the way of the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainUI main = Steps.start(MainUI.class);
        // liner4 is the tab named in the comment above.
        click(main, R.id.liner4);
        return main;
    }

    /**
     * Home's add button, the camera entry, then sound and smart link carry the Wi-Fi, until the
     * camera search finds the camera; gives SendCmActivity and ConnectCameraActivity.
     */
    private static Activity[] findCamera(MainUI main, String cameraId, String ssid, String pwd, String name) throws Exception {
        StandIns.start().smartLink.setCameraId(cameraId);
        Application app = RuntimeEnvironment.getApplication();
        onWifi(app, ssid);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        Activity adding = CamerasTest.follow(main, R.id.main_image, AddingLockUI.class);
        RecyclerView models = (RecyclerView) adding.findViewById(R.id.my_recycler_view);
        // The list fills in asynchronously. The fourth row (position 3) is tapped only once its
        // view holder exists.
        await(() -> models.findViewHolderForAdapterPosition(3) != null);
        models.findViewHolderForAdapterPosition(3).itemView.performClick();
        // With id 0, follow clicks nothing and only waits for the screen that the row click
        // started.
        Activity screen = CamerasTest.follow(adding, 0, ConfigCameraUI.class);
        screen = CamerasTest.follow(screen, R.id.conBt, ConfigCameraNameUI.class);
        type(screen, R.id.set_name, name);
        screen = CamerasTest.follow(screen, R.id.titleMoreTv, ConnectWifiUI.class);
        type(screen, R.id.wifi_pwEt, pwd);
        Activity sendCm = CamerasTest.follow(screen, R.id.titleMoreTv, SendCmActivity.class);
        sendCm.findViewById(R.id.conBt).performClick();
        // SendCmActivity reads the scan results after its button is tapped. This broadcast reports
        // the fake scan set up by onWifi.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        screen = CamerasTest.follow(sendCm, 0, ConnectCameraActivity.class);
        // Repeats the scan broadcast now that ConnectCameraActivity is running, then idles 2.5
        // seconds so the sound and smart-link sending can go ahead.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idleFor(2500);
        await(() -> ssid.equals(StandIns.start().smartLink.ssid(cameraId)));
        // Polls in 500 ms steps until the app has broadcast the local-connect action carrying this
        // camera id, which is the point where the search has found the camera.
        await(() -> {
            idleFor(500);
            return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.connect.local.wifi.action".equals(i.getAction())
                    && cameraId.equals(i.getStringExtra("cameraId")));
        });
        return new Activity[]{sendCm, screen};
    }

    /**
     * Idles in 500 ms steps until some alert dialog has been shown, then returns the latest one.
     * This relies on ShadowAlertDialog.reset having cleared dialogs from earlier cameras.
     */
    private static AlertDialog awaitDialog() throws Exception {
        await(() -> {
            idleFor(500);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The found camera is bound. */
    private static void addCamera(MainUI main, CloudServer.User me, String cameraId, String ssid, String pwd, String name) throws Exception {
        Activity[] screens = findCamera(main, cameraId, ssid, pwd, name);
        Application app = RuntimeEnvironment.getApplication();
        AlertDialog bind = awaitDialog();
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The bind has finished once a camera password is saved in preferences under the camera id
        // and a dialog other than the bind dialog is showing.
        await(() -> {
            idleFor(100);
            return !SPUtils.get(app, cameraId, "").toString().isEmpty() && ShadowAlertDialog.getLatestAlertDialog() != bind;
        });
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks queued by the success dialog's button, which finish both setup screens.
        idleFor(0);
        assertTrue(screens[0].isFinishing() && screens[1].isFinishing());
        CloudServer.Camera camera = cloud().camera(cameraId);
        assertEquals(name, camera.cameraName);
        assertEquals(me.id, camera.managerId);
        // The password the app saved locally must equal the one the cloud stores for the camera.
        assertEquals(SPUtils.get(app, cameraId, ""), camera.password);
        // Clears recorded dialogs so that the next camera's awaitDialog cannot return this
        // camera's dialog.
        ShadowAlertDialog.reset();
    }

    /** The Wi-Fi password is required before the camera gets the network. */
    @Test
    public void wifiPasswordIsRequired() {
        signedIn();
        Application app = RuntimeEnvironment.getApplication();
        onWifi(app, "HomeNet");
        // ConnectWifiUI is opened directly with the camera name extra that the naming screen would
        // pass.
        Activity wifi = Robolectric.buildActivity(ConnectWifiUI.class, new Intent().putExtra("CamareName", "Hall")).setup().get();
        click(wifi, R.id.titleMoreTv);
        // With the password field empty, the tap shows this toast and starts no next screen.
        assertEquals("请输入WIFI1密码", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A phone that is not on the camera's network is asked to join it again with the saved password. */
    @Test
    public void phoneOffTheNetworkJoinsItAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The phone is connected to "Neighbour", while the saved camera network is "HomeNet".
        onWifi(app, "Neighbour");
        SPUtils.put(app, SpName.camera_ssid, "HomeNet");
        SPUtils.put(app, SpName.camera_wifi_pwd, "wifipass1");
        Activity sendCm = Robolectric.buildActivity(SendCmActivity.class).setup().get();
        click(sendCm, R.id.conBt);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Runs the scan handling, which shows the dialog offering to rejoin the saved network.
        idleFor(0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        // Choosing to rejoin opens no screen; it adds a network configuration instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        WifiConfiguration joined = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks().get(0);
        // WifiConfiguration keeps the SSID and the pre-shared key in double quotes, so the saved
        // values appear quoted.
        assertEquals("\"HomeNet\"", joined.SSID);
        assertEquals("\"wifipass1\"", joined.preSharedKey);
    }

    /** The phone is on a WPA2 network that a scan found. */
    private static void onWifi(Application app, String ssid) {
        // The SSID given here is used both as the only scan result and as the connected network.
        // This way SSID checks and scan-result lookups in the app agree.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ScanResult ap = new ScanResult();
        ap.SSID = ssid;
        ap.BSSID = "24:05:0f:11:22:33";
        // Marks the access point as WPA2-PSK, so the app treats the network as one that needs a
        // password.
        ap.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(Collections.singletonList(ap));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
