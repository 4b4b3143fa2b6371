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
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainUI main = Steps.start(MainUI.class);
        click(main, R.id.liner4);
        addCamera(main, me, "VSTC" + me.id + "ADD", "HomeNet", "wifipass1", "Hall");
        // the first camera's screens are closed: only the second camera's Wi-Fi is sent
        int before = StandIns.start().smartLink.cameras().size();
        addCamera(main, me, "VSTC" + me.id + "TWO", "OfficeNet", "wifipass2", "Office");
        assertEquals(before + 1, StandIns.start().smartLink.cameras().size());
    }

    /** Home's add button, the camera entry, then sound and smart link carry the Wi-Fi; the found camera is bound. */
    private static void addCamera(MainUI main, CloudServer.User me, String cameraId, String ssid, String pwd, String name) throws Exception {
        StandIns.start().smartLink.setCameraId(cameraId);
        Application app = RuntimeEnvironment.getApplication();
        onWifi(app, ssid);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        Activity adding = CamerasTest.follow(main, R.id.main_image, AddingLockUI.class);
        RecyclerView models = (RecyclerView) adding.findViewById(R.id.my_recycler_view);
        await(() -> models.findViewHolderForAdapterPosition(3) != null);
        models.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity screen = CamerasTest.follow(adding, 0, ConfigCameraUI.class);
        screen = CamerasTest.follow(screen, R.id.conBt, ConfigCameraNameUI.class);
        type(screen, R.id.set_name, name);
        screen = CamerasTest.follow(screen, R.id.titleMoreTv, ConnectWifiUI.class);
        type(screen, R.id.wifi_pwEt, pwd);
        Activity sendCm = CamerasTest.follow(screen, R.id.titleMoreTv, SendCmActivity.class);
        sendCm.findViewById(R.id.conBt).performClick();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        screen = CamerasTest.follow(sendCm, 0, ConnectCameraActivity.class);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idleFor(2500);
        await(() -> ssid.equals(StandIns.start().smartLink.ssid(cameraId)));
        idleFor(45000);
        await(() -> {
            idleFor(500);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog bind = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> {
            idleFor(100);
            return !SPUtils.get(app, cameraId, "").toString().isEmpty() && ShadowAlertDialog.getLatestAlertDialog() != bind;
        });
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(screen.isFinishing() && sendCm.isFinishing());
        CloudServer.Camera camera = cloud().camera(cameraId);
        assertEquals(name, camera.cameraName);
        assertEquals(me.id, camera.managerId);
        assertEquals(SPUtils.get(app, cameraId, ""), camera.password);
        ShadowAlertDialog.reset();
    }

    /** The Wi-Fi password is required before the camera gets the network. */
    @Test
    public void wifiPasswordIsRequired() {
        signedIn();
        Application app = RuntimeEnvironment.getApplication();
        onWifi(app, "HomeNet");
        Activity wifi = Robolectric.buildActivity(ConnectWifiUI.class, new Intent().putExtra("CamareName", "Hall")).setup().get();
        click(wifi, R.id.titleMoreTv);
        assertEquals("请输入WIFI1密码", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A phone that is not on the camera's network is asked to join it again with the saved password. */
    @Test
    public void phoneOffTheNetworkJoinsItAgain() {
        Application app = RuntimeEnvironment.getApplication();
        onWifi(app, "Neighbour");
        SPUtils.put(app, SpName.camera_ssid, "HomeNet");
        SPUtils.put(app, SpName.camera_wifi_pwd, "wifipass1");
        Activity sendCm = Robolectric.buildActivity(SendCmActivity.class).setup().get();
        click(sendCm, R.id.conBt);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idleFor(0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertNull(shadowOf(app).getNextStartedActivity());
        WifiConfiguration joined = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks().get(0);
        assertEquals("\"HomeNet\"", joined.SSID);
        assertEquals("\"wifipass1\"", joined.preSharedKey);
    }

    /** The phone is on a WPA2 network that a scan found. */
    private static void onWifi(Application app, String ssid) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ScanResult ap = new ScanResult();
        ap.SSID = ssid;
        ap.BSSID = "24:05:0f:11:22:33";
        ap.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(Collections.singletonList(ap));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
