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

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.ConnectCameraActivity;
import com.bribevex.idc.ui.activity.SendCmActivity;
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

/** Job 18: a camera gets the Wi-Fi by sound and smart link, is found, named and bound in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {

    @Test
    public void addCamera() throws Exception {
        CloudServer.User me = signedIn();
        String cameraId = "VSTC" + me.id + "ADD";
        StandIns.start().smartLink.setCameraId(cameraId);
        Application app = RuntimeEnvironment.getApplication();
        onWifi(app, "HomeNet");

        Activity screen = Robolectric.buildActivity(ConfigCameraUI.class).setup().get();
        screen = CamerasTest.follow(screen, R.id.conBt, ConfigCameraNameUI.class);
        type(screen, R.id.set_name, "Hall");
        screen = CamerasTest.follow(screen, R.id.titleMoreTv, ConnectWifiUI.class);
        type(screen, R.id.wifi_pwEt, "wifipass1");
        Activity sendCm = CamerasTest.follow(screen, R.id.titleMoreTv, SendCmActivity.class);
        sendCm.findViewById(R.id.conBt).performClick();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        screen = CamerasTest.follow(sendCm, 0, ConnectCameraActivity.class);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idleFor(2500);
        await(() -> "HomeNet".equals(StandIns.start().smartLink.ssid(cameraId)));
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
        assertEquals("Hall", camera.cameraName);
        assertEquals(me.id, camera.managerId);
        assertEquals(SPUtils.get(app, cameraId, ""), camera.password);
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
