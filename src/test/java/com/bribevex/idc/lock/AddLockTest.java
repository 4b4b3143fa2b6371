/*
 * Drives the app's lock-adding screens in Robolectric against the cloud server object. Each test
 * walks the screens in turn, makes the phone appear to join Wi-Fi networks, and waits until the
 * cloud records the lock and the app confirms or refuses the binding. phone() runs before every
 * test so location and a connected Wi-Fi network are available, and join() then changes which
 * network the phone is on. The tests' account starts with exactly one lock, as the checks for one
 * lock after a failed or refused add and for two after a success both require.
 */
package com.bribevex.idc.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.ConfigConnectRdpActivity;
import com.bribevex.idc.ui.activity.ConfigLockFinishActivity;
import com.bribevex.idc.ui.activity.ConfigOneActivity;
import com.bribevex.idc.ui.activity.ConfigTwoActivity;
import com.bribevex.idc.ui.newactivity.AddingLockUI;
import com.bribevex.idc.ui.newactivity.ChooseUI;
import com.bribevex.idc.ui.newactivity.ConfigIndexUI;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.ui.newactivity.SmartConfigUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.CloudServer;

/** A lock is added through its hotspot, or by smart config, and joins the home list. */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest extends LockTestBase {
    Application app;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The phone joins this Wi-Fi; the system then says so. */
    void join(String ssid, String action) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setFrequency(2437);
        // Setting the connection info notifies no one; the broadcast that follows lets the app's
        // receivers read the new SSID. Hotspot screens are told with CONNECTIVITY_ACTION, the
        // smart config screen with NETWORK_STATE_CHANGED_ACTION.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app.sendBroadcast(new Intent(action));
        idle();
    }

    /**
     * Opens the model list, taps its first row and returns the ConfigIndexUI screen that row
     * starts.
     */
    ConfigIndexUI chooseModel() {
        AddingLockUI adding = open(AddingLockUI.class, new Intent(app, AddingLockUI.class));
        clickRow(adding, R.id.my_recycler_view, 0);
        return follow(adding, ConfigIndexUI.class);
    }

    void finishBinding(android.app.Activity screen, String name) {
        // Two locks means the one the account began with plus the new one; get(1) is read as the
        // new lock, which holds only while locksOf lists locks in the order they were bound.
        await("bound", () -> cloud.locksOf(phone).size() == 2);
        CloudServer.Lock added = cloud.locksOf(phone).get(1);
        assertEquals(name, added.deviceName);
        String bound = app.getString(R.string.binding_smart_lock_success);
        // String.valueOf turns the CharSequence message, or null, into a String so it can be
        // compared with the resource text.
        await("bind dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && bound.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainUI.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Hotspot path: ConfigIndexUI, ConfigOneActivity, ConfigTwoActivity, then the hotspot screen,
     * where joining the lock's own network makes the titleMoreTv button visible.
     */
    @Test
    public void addALockThroughItsHotspot() {
        ConfigIndexUI index = chooseModel();
        later();
        click(index, R.id.conBt_click);
        ConfigOneActivity one = follow(index, ConfigOneActivity.class);
        later();
        click(one, R.id.titleMoreTv);
        ConfigTwoActivity two = follow(one, ConfigTwoActivity.class);
        assertEquals(View.VISIBLE, two.findViewById(R.id.lock_image_W100).getVisibility());
        later();
        click(two, R.id.titleMoreTv);
        ConfigConnectRdpActivity hotspot = follow(two, ConfigConnectRdpActivity.class);
        join("JWL_5A3F", ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(View.VISIBLE, hotspot.findViewById(R.id.titleMoreTv).getVisibility());
        type(hotspot, R.id.register_lock_nameEt, "Garage");
        later();
        click(hotspot, R.id.titleMoreTv);
        ConfigLockFinishActivity send = follow(hotspot, ConfigLockFinishActivity.class);
        // Set before the credentials are sent, so the lock's access point reports this serial and
        // the cloud record appears under it.
        stand.lockAp.setSerial("JWL0000000000016");
        type(send, R.id.wifiNameEt, "HomeWiFi");
        type(send, R.id.wifi_pwEt, "secret123");
        click(send, R.id.titleMoreTv);
        await("lock on the router", () -> cloud.lock("JWL0000000000016") != null);
        join("HomeWiFi", ConnectivityManager.CONNECTIVITY_ACTION);
        finishBinding(send, "Garage");
        // The cloud's random key must be exactly four digits: "0427" matches, "427" or "04a7" does
        // not.
        assertTrue(cloud.lock("JWL0000000000016").randomKey.matches("\\d{4}"));
    }

    /**
     * Smart config path: the zidong choice opens SmartConfigUI, which fills the Wi-Fi name field
     * from the network-state broadcast and sends the password with send_wifiBt; no lock name is
     * typed on this path.
     */
    @Test
    public void addALockBySmartConfig() {
        ConfigIndexUI index = chooseModel();
        later();
        click(index, R.id.titleMoreTv);
        ChooseUI choose = follow(index, ChooseUI.class);
        later();
        click(choose, R.id.zidong);
        SmartConfigUI smart = follow(choose, SmartConfigUI.class);
        join("HomeWiFi", WifiManager.NETWORK_STATE_CHANGED_ACTION);
        assertEquals("HomeWiFi", text(smart, R.id.wifiNameEt));
        type(smart, R.id.wifi_pwEt, "secret123");
        click(smart, R.id.send_wifiBt);
        finishBinding(smart, "Example Lock");
    }

    @Test
    public void smartConfigThatNoLockAnswersIsReported() {
        SmartConfigUI smart = open(SmartConfigUI.class, new Intent(app, SmartConfigUI.class));
        join("HomeWiFi", WifiManager.NETWORK_STATE_CHANGED_ACTION);
        type(smart, R.id.wifi_pwEt, "secret123");
        String host = System.getProperty("idc.esptouch.host");
        System.setProperty("idc.esptouch.host", "127.0.0.2");
        try {
            click(smart, R.id.send_wifiBt);
            // The failure dialog is a support-library AlertDialog, not an android.app.AlertDialog,
            // so it is looked up through ShadowDialog.
            await("failure shown", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("idc.esptouch.host", host);
        }
        assertEquals("Esptouch failed", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, cloud.locksOf(phone).size());
    }

    /**
     * The serial is already bound on the cloud to another account; the app sends Wi-Fi credentials
     * to that lock, then must show the more_bind refusal and leave both accounts' locks as they
     * were.
     */
    @Test
    public void aLockBoundToAnotherUserIsNotAdded() {
        String other = newPhone();
        cloud.addUser(other, "123456", "Neighbour");
        cloud.bindLock(other, "JWL0000000000372", "Their door");
        stand.lockAp.setSerial("JWL0000000000372");
        join("JWL_0372", ConnectivityManager.CONNECTIVITY_ACTION);
        ConfigLockFinishActivity send = open(ConfigLockFinishActivity.class, new Intent(app, ConfigLockFinishActivity.class));
        type(send, R.id.wifiNameEt, "HomeWiFi");
        type(send, R.id.wifi_pwEt, "secret123");
        click(send, R.id.titleMoreTv);
        // The lock record exists before the send, so the wait is for its wifiSSID to become
        // HomeWiFi rather than for the record itself.
        await("lock on the router", () -> "HomeWiFi".equals(cloud.lock("JWL0000000000372").wifiSSID));
        join("HomeWiFi", ConnectivityManager.CONNECTIVITY_ACTION);
        String refused = app.getString(R.string.more_bind);
        await("refused", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && refused.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(1, cloud.locksOf(phone).size());
        assertEquals("Their door", cloud.lock("JWL0000000000372").deviceName);
    }
}
