/*
 * Opens each lock screen as the owner that LockTestBase logs in, types input the screen should
 * refuse, and taps its send or next control. The refusal is read from the latest toast or alert
 * dialog. Each test then checks the cloud server's own record (lock name, alarm contacts, password
 * credentials, number of locks) to prove nothing was sent. Where it matters, it also checks that
 * the screen stayed open or started no other screen. The idle loops run queued main-looper work
 * first, so a request sent by mistake would have reached the cloud before the check.
 */
package com.bribevex.idc.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.AddDeviceUserActivity;
import com.bribevex.idc.ui.activity.ConfigConnectRdpActivity;
import com.bribevex.idc.ui.activity.ConfigLockFinishActivity;
import com.bribevex.idc.ui.minebean.DevicePasswordBean;
import com.bribevex.idc.ui.newactivity.AddTempPassUI;
import com.bribevex.idc.ui.newactivity.AddWarnContactUI;
import com.bribevex.idc.ui.newactivity.DeviceFandPManagerUI;
import com.bribevex.idc.ui.newactivity.SetNickNameUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the lock screens check before they send, and how they take the cloud's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LockRulesTest extends LockTestBase {

    /**
     * Resolves the resource through the running application, so each assertion compares against
     * the same text the screen put in its toast.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aBlankLockNameIsRefusedAndNotSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNickNameUI.class)
                .putExtra("UI", "DeviceDetailsUI").putExtra("DeviceId", deviceId);
        // The extras name the lock bound in logIn, so the cloud record checked below is the one
        // this screen would rename.
        SetNickNameUI rename = open(SetNickNameUI.class, intent);
        // Only spaces: the test expects this to be refused like an empty name.
        type(rename, R.id.set_name, "   ");
        click(rename, R.id.titleMoreTv);
        // Ten idle steps of 50 ms give half a simulated second for any request already started to
        // finish before the cloud is read.
        for (int i = 0; i < 10; i++) idle();
        assertEquals(str(R.string.input_nick_name), toast());
        // Still the name bindLock gave the lock in logIn.
        assertEquals("Front door", cloud.lock(deviceId).deviceName);
        assertTrue(!rename.isFinishing());
    }

    @Test
    public void anAlarmContactNeedsANameAndAnElevenDigitPhone() {
        DevicePasswordBean bean = new DevicePasswordBean();
        bean.setDeviceId(deviceId);
        // The screen reads the lock id and data type from this bean extra.
        bean.setDataType(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWarnContactUI.class).putExtra("DevicePasswordBean", bean);
        AddWarnContactUI add = open(AddWarnContactUI.class, intent);
        // The phone is filled but the name is left empty, so the first refusal must be the one for
        // the missing name.
        type(add, R.id.login_pass, "13912345678");
        click(add, R.id.to_next);
        assertEquals(str(R.string.add_warn_contact), toast());
        type(add, R.id.count, "Mum");
        // Ten digits, one short of eleven, so now only the phone check can refuse it.
        type(add, R.id.login_pass, "1391234567");
        click(add, R.id.to_next);
        for (int i = 0; i < 10; i++) idle();
        assertEquals(str(R.string.phonenumber_input_error), toast());
        // Neither tap reached the cloud: the lock still has no alarm contacts.
        assertTrue(cloud.contacts(deviceId).isEmpty());
    }

    @Test
    public void aTemporaryPasswordNeedsSixDigitsAndAnEndAfterItsStart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTempPassUI.class).putExtra("deviceId", deviceId);
        AddTempPassUI temp = open(AddTempPassUI.class, intent);
        type(temp, R.id.tempNameEt, "Cleaner");
        // Five digits, one short of six.
        type(temp, R.id.tempPwdEt, "12345");
        click(temp, R.id.titleMoreTv);
        assertEquals(str(R.string.tem_passlengh), toast());
        type(temp, R.id.tempPwdEt, "123456");
        // The end time is copied from the start field's text, so the end equals the start; equal
        // times must be refused, not only an end before the start.
        type(temp, R.id.endTimeTv, text(temp, R.id.startTimeTv));
        click(temp, R.id.titleMoreTv);
        for (int i = 0; i < 10; i++) idle();
        // The toast must match this literal text exactly.
        assertEquals("时间输入错误", toast());
        // Neither try reached the cloud, so the lock still has no password credentials.
        assertTrue(cloud.credentials(deviceId, "password").isEmpty());
    }

    @Test
    public void onlyATemporaryPasswordIsDeletedAndAtMostThreeAreAdded() {
        // Seeds four password credentials, one of type "1" and three of type "7", so the list
        // below shows four rows.
        cloud.addCredential(deviceId, "password", "1", "Family");
        for (int i = 0; i < 3; i++) cloud.addCredential(deviceId, "password", "7", "Guest " + i);
        DeviceFandPManagerUI manager = open(DeviceFandPManagerUI.class, new Intent(RuntimeEnvironment.getApplication(), DeviceFandPManagerUI.class).putExtra("DeviceId", deviceId));
        // The rows are filled only after the screen's request returns, so the count is polled
        // rather than read once.
        await("listed", () -> LockJobsTest.rows(manager, R.id.my_pass_view) == 4);
        clickRow(manager, R.id.my_pass_view, 0);
        // Delivers sheet option 1 straight to the screen's listener, as if the user had picked it,
        // without finding the dialog's views.
        manager.onOtherButtonClick(null, 1);
        assertEquals("只有临时密码可以删除", toast());
        click(manager, R.id.titleMoreTv);
        // Option 0 of the title button's sheet is the add request; with three type "7" credentials
        // already present, a refusal toast is expected instead of a new screen.
        manager.onOtherButtonClick(null, 0);
        assertEquals(str(R.string.temp_pass), toast());
        assertNull(shadowOf(manager).getNextStartedActivity());
        for (int i = 0; i < 10; i++) idle();
        // Still exactly the four seeded credentials: nothing was deleted or added.
        assertEquals(4, cloud.credentials(deviceId, "password").size());
    }

    @Test
    public void aUserTheCloudDoesNotKnowIsNotAdded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceUserActivity.class)
                .putExtra("DeviceId", deviceId).putExtra("deviceType", 1);
        AddDeviceUserActivity add = open(AddDeviceUserActivity.class, intent);
        // The phone field is still empty, so this first tap is refused on the phone itself.
        click(add, R.id.finish);
        assertEquals(str(R.string.input_phone_number), toast());
        // newPhone gives a random number that was never added as a cloud user, so the cloud's
        // refusal text is what the toast must show.
        type(add, R.id.phoneNumberEt, newPhone());
        click(add, R.id.finish);
        // Polled, because this refusal arrives in the cloud's reply rather than at once.
        await("refused", () -> "the user does not exist".equals(toast()));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void theHotspotStepNeedsALockNameAndTheRouterMustBe24GHz() {
        ConfigConnectRdpActivity hotspot = open(ConfigConnectRdpActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConfigConnectRdpActivity.class));
        // Clears ClickControl's last-click time, so the tap below is not dropped as a second tap
        // too soon after setup.
        later();
        hotspot.findViewById(R.id.titleMoreTv).performClick();
        idle();
        assertEquals(str(R.string.input_device_name), toast());
        assertNull(shadowOf(hotspot).getNextStartedActivity());

        ConfigLockFinishActivity send = open(ConfigLockFinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConfigLockFinishActivity.class));
        // The network name contains "5G", and the dialog's message is expected to mention it.
        type(send, R.id.wifiNameEt, "Home5G");
        click(send, R.id.titleMoreTv);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refused).getMessage().toString().contains("5G"));
        // After a simulated second the owner still has only the one lock from logIn, so no new
        // lock was configured.
        for (int i = 0; i < 20; i++) idle();
        assertTrue(cloud.locksOf(phone).size() == 1);
    }
}
