/*
 * Tests what can be done to an already bound lock: renaming, hiding and deleting it, its firmware
 * row, its users, its passwords and fingerprints, and the alarm contacts of a duress password.
 * Each test opens a screen with the lock's id or a DevicePasswordBean in the intent, acts on it,
 * and waits until both the cloud server object's records and the screen's lists show the change.
 * Menus opened by a row tap are answered by calling onOtherButtonClick with the entry's index
 * rather than tapping a view. PhoneBook serves a fixed two-person contact list to the tests that
 * pick numbers from contacts.
 */
package com.bribevex.idc.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.AddDeviceUserActivity;
import com.bribevex.idc.ui.activity.ContactActivity;
import com.bribevex.idc.ui.activity.DeviceUserManagerActivity;
import com.bribevex.idc.ui.activity.TempPwdInfoActivity;
import com.bribevex.idc.ui.minebean.DevicePasswordBean;
import com.bribevex.idc.ui.newactivity.AddContactFromCUI;
import com.bribevex.idc.ui.newactivity.AddTempPassUI;
import com.bribevex.idc.ui.newactivity.AddWarnContactUI;
import com.bribevex.idc.ui.newactivity.DeviceDetailsUI;
import com.bribevex.idc.ui.newactivity.DeviceFandPManagerUI;
import com.bribevex.idc.ui.newactivity.LockUpdateUI;
import com.bribevex.idc.ui.newactivity.NetSetNameUI;
import com.bribevex.idc.ui.newactivity.SetNickNameUI;
import com.bribevex.idc.ui.newactivity.UpdateContactUI;
import com.bribevex.idc.ui.newactivity.WarningContactUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CloudServer;

/** The lock's details, users, credentials and alarm contacts, kept by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest extends LockTestBase {

    /**
     * Every caller passes the key "DeviceId"; the id goes in as a String extra.
     */
    static Intent forDevice(Class<?> screen, String key, String deviceId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, deviceId);
    }

    /**
     * Gives -1 while the list has no adapter yet, so a wait for 0 rows cannot pass before the
     * screen has loaded anything.
     */
    static int rows(android.app.Activity a, int listId) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void renameHideAndDeleteTheLock() {
        DeviceDetailsUI details = open(DeviceDetailsUI.class, forDevice(DeviceDetailsUI.class, "DeviceId", deviceId));
        // The test's lock starts named Front door; that name on screen is the sign the details
        // have loaded.
        await("details", () -> text(details, R.id.device_name).equals("Front door"));
        click(details, R.id.update_device_name);
        SetNickNameUI rename = follow(details, SetNickNameUI.class);
        type(rename, R.id.set_name, "Back door");
        click(rename, R.id.titleMoreTv);
        await("rename", () -> "Back door".equals(cloud.lock(deviceId).deviceName));
        // The cloud changes first; the details screen must then show the new name by itself once
        // the rename screen is done.
        await("new name shown", () -> text(details, R.id.device_name).equals("Back door"));

        click(details, R.id.deviceinfo_open);
        // One tap on this switch sets the lock hidden in the cloud record.
        await("hidden", () -> !cloud.lock(deviceId).visible);

        click(details, R.id.device_delete);
        // Deleting asks first; the positive button confirms, after which the account has no locks
        // and the details screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("deleted", () -> cloud.locksOf(phone).isEmpty());
        await("closed", details::isFinishing);
    }

    @Test
    public void versionRowOpensTheFirmwarePageOnlyWhenOutdated() {
        // With the newest version at 1.2.0 and the lock at 1.0.0, the row reads "1.0.0(NEW)" and a
        // tap opens LockUpdateUI.
        cloud.setNewestLockVersion("1.2.0");
        DeviceDetailsUI outdated = open(DeviceDetailsUI.class, forDevice(DeviceDetailsUI.class, "DeviceId", deviceId));
        await("outdated", () -> text(outdated, R.id.smart_version_code).equals("1.0.0(NEW)"));
        click(outdated, R.id.app_update);
        LockUpdateUI update = follow(outdated, LockUpdateUI.class);
        assertEquals(update.getString(R.string.update_suo), text(update, R.id.update_tv));

        // Raising the lock's own version to the newest turns off the hint: a new details screen
        // shows plain "1.2.0" and a tap starts nothing.
        cloud.lock(deviceId).version = "1.2.0";
        DeviceDetailsUI current = open(DeviceDetailsUI.class, forDevice(DeviceDetailsUI.class, "DeviceId", deviceId));
        await("current", () -> text(current, R.id.smart_version_code).equals("1.2.0"));
        click(current, R.id.app_update);
        assertEquals(null, shadowOf(current).getNextStartedActivity());
        cloud.setNewestLockVersion(null);
    }

    /**
     * The switch of the list's first row; findViewHolderForAdapterPosition gives null until that
     * row is laid out, so callers wait for it first.
     */
    static CheckBox userSwitch(RecyclerView list) {
        return (CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deviceinfo_open);
    }

    @Test
    public void addDisableSearchAndDeleteAUser() {
        // The guest account's number is also the first phone-book entry, so picking that contact
        // finds a real user.
        cloud.addUser("13911112222", "123456", "Guest");
        Intent intent = forDevice(DeviceUserManagerActivity.class, "DeviceId", deviceId);
        DeviceUserManagerActivity users = open(DeviceUserManagerActivity.class, intent);
        await("manager", () -> text(users, R.id.tv_minager).startsWith("Owner"));
        click(users, R.id.titleMoreTv);
        AddDeviceUserActivity add = follow(users, AddDeviceUserActivity.class);
        // the number is picked from the phone's contacts
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        click(add, R.id.contactBt);
        // peek reads the started intent without removing it, and it is kept because receiveResult
        // must be given the intent the screen started with.
        Intent pickIntent = shadowOf(add).peekNextStartedActivity();
        ContactActivity pick = follow(add, ContactActivity.class);
        clickRow(pick, R.id.contactRcv, 1);
        // Robolectric does not hand a finished activity's result back by itself; it is passed on
        // here with the picking screen's result code and intent.
        shadowOf(add).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("13911112222", text(add, R.id.phoneNumberEt));
        click(add, R.id.finish);
        RecyclerView list = (RecyclerView) users.findViewById(R.id.my_recycler_view);
        await("guest listed", () -> rows(users, R.id.my_recycler_view) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        // The row shows the cloud account's name, Guest, not the phone book's Zhang Wei.
        assertEquals("Guest", text(users, R.id.nameEt));
        assertTrue(userSwitch(list).isChecked());
        // The switch starts checked for an enabled user; one tap disables the user and the app
        // reports success with a toast.
        userSwitch(list).performClick();
        await("disable sent", () -> "success".equals(toast()));

        // A second screen reloads the users from the cloud, so an unchecked switch proves the
        // disable was stored.
        DeviceUserManagerActivity again = open(DeviceUserManagerActivity.class, intent);
        RecyclerView list2 = (RecyclerView) again.findViewById(R.id.my_recycler_view);
        await("listed again", () -> list2.findViewHolderForAdapterPosition(0) != null);
        assertFalse(userSwitch(list2).isChecked());
        clickRow(again, R.id.my_recycler_view, 0);
        // After the row tap, entry 0 of its menu deletes the user.
        again.onOtherButtonClick(null, 0);
        await("deleted", () -> rows(again, R.id.my_recycler_view) == 0);
        // a search after the delete lists only those still on the lock
        EditText search = (EditText) again.findViewById(R.id.search);
        search.setText("Gu");
        shadowOf(again).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A fixed twenty rounds of idle instead of a wait: the expected count, 0, is already true,
        // so the check is that the search brings no deleted user back.
        for (int i = 0; i < 20; i++) idle();
        assertEquals(0, rows(again, R.id.my_recycler_view));
    }

    /**
     * Two users, Anna and Bob; row 0 is deleted while a search for Bob runs. The delete and the
     * search start while the test holds cloud's monitor, so any cloud code synchronized on that
     * object waits until the block ends; afterwards the list must still show Bob alone.
     */
    @Test
    public void aSearchWhileAUserIsBeingDeletedKeepsTheOthers() {
        String anna = newPhone(), bob = newPhone();
        cloud.addUser(anna, "123456", "Anna");
        cloud.addUser(bob, "123456", "Bob");
        cloud.addLockUser(deviceId, anna);
        cloud.addLockUser(deviceId, bob);
        DeviceUserManagerActivity users = open(DeviceUserManagerActivity.class, forDevice(DeviceUserManagerActivity.class, "DeviceId", deviceId));
        await("listed", () -> rows(users, R.id.my_recycler_view) == 2);
        clickRow(users, R.id.my_recycler_view, 0);
        RecyclerView list = (RecyclerView) users.findViewById(R.id.my_recycler_view);
        EditText search = (EditText) users.findViewById(R.id.search);
        // An array so the anonymous observer can change the count.
        int[] changes = {0};
        synchronized (cloud) {
            users.onOtherButtonClick(null, 0);
            search.setText("Bob");
            shadowOf(users).setCurrentFocus(search);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await("found", () -> rows(users, R.id.my_recycler_view) == 1);
            // Registered after the search has filtered the list, so only changes from the
            // finishing delete are counted.
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });
        }
        await("deleted", () -> changes[0] > 0);
        // Once the delete reaches the list, the search result still holds: one row, Bob.
        assertEquals(1, rows(users, R.id.my_recycler_view));
        await("row", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Bob", text(users, R.id.nameEt));
    }

    /**
     * One password in slot 3 and one fingerprint in slot 1 give one row in each list. Entry 0 of a
     * password row's menu renames, entry 0 of the title button's menu adds a temporary password,
     * and entry 1 of a row's menu deletes.
     */
    @Test
    public void renameACredentialAndAddAndDeleteATemporaryPassword() {
        cloud.addCredential(deviceId, "password", "3", "Admin code");
        cloud.addCredential(deviceId, "fingerprint", "1", "Thumb");
        DeviceFandPManagerUI manager = open(DeviceFandPManagerUI.class, forDevice(DeviceFandPManagerUI.class, "DeviceId", deviceId));
        await("passwords", () -> rows(manager, R.id.my_pass_view) == 1 && rows(manager, R.id.my_finger_view) == 1);
        clickRow(manager, R.id.my_pass_view, 0);
        manager.onOtherButtonClick(null, 0);
        NetSetNameUI name = follow(manager, NetSetNameUI.class);
        type(name, R.id.set_name, "Master");
        click(name, R.id.titleMoreTv);
        await("renamed", () -> "Master".equals(cloud.credentials(deviceId, "password").get(0).nickName));

        click(manager, R.id.titleMoreTv);
        manager.onOtherButtonClick(null, 0);
        AddTempPassUI temp = follow(manager, AddTempPassUI.class);
        type(temp, R.id.tempNameEt, "Cleaner");
        type(temp, R.id.tempPwdEt, "246810");
        click(temp, R.id.titleMoreTv);
        await("temporary password kept", () -> cloud.credentials(deviceId, "password").size() == 2);
        // The info screen starts only after the cloud has answered, so the wait is for the start
        // itself.
        await("shown", () -> shadowOf(temp).peekNextStartedActivity() != null);
        TempPwdInfoActivity info = follow(temp, TempPwdInfoActivity.class);
        assertEquals("246810", text(info, R.id.temp_pwd));
        assertEquals("Cleaner", text(info, R.id.temp_name));

        await("listed", () -> rows(manager, R.id.my_pass_view) == 2);
        // Row 1, the second password, is deleted through entry 1, and the cloud's password count
        // drops back to 1.
        clickRow(manager, R.id.my_pass_view, 1);
        manager.onOtherButtonClick(null, 1);
        await("temporary password deleted", () -> cloud.credentials(deviceId, "password").size() == 1);
    }

    /** The entry of a duress password as the credential lists hand it on. */
    DevicePasswordBean duressPassword() {
        // Adds a password named Duress to the cloud and copies it into a bean; the credential's
        // slotId fills both the fingerprint id and the fingerprint user id, and dataType is 0.
        CloudServer.Credential duress = cloud.addCredential(deviceId, "password", "2", "Duress");
        DevicePasswordBean bean = new DevicePasswordBean();
        bean.setId(duress.id);
        bean.setDeviceId(deviceId);
        bean.setFingerprintIds(duress.slotId);
        bean.setFingerprintUserId(duress.slotId);
        bean.setNickName(duress.nickName);
        bean.setType(duress.type);
        bean.setDataType(0);
        return bean;
    }

    @Test
    public void addEditAndDeleteAnAlarmContact() {
        // This screen gets the duress password bean, not a device id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarningContactUI.class).putExtra("DevicePasswordBean", duressPassword());
        WarningContactUI contacts = open(WarningContactUI.class, intent);
        // With no contacts the list holds one row, the add tile; entry 1 of row 0's menu adds a
        // contact.
        await("add tile", () -> rows(contacts, R.id.my_recycler_view) == 1);
        clickRow(contacts, R.id.my_recycler_view, 0);
        contacts.onOtherButtonClick(null, 1);
        AddWarnContactUI add = follow(contacts, AddWarnContactUI.class);
        type(add, R.id.count, "Mum");
        type(add, R.id.login_pass, "13912345678");
        click(add, R.id.to_next);
        await("contact kept", () -> cloud.contacts(deviceId).size() == 1);
        assertEquals("13912345678", cloud.contacts(deviceId).get(0).phone);

        // Two rows now, the contact and the add tile; row 0 is the contact, as the edit and delete
        // done on it show.
        await("contact listed", () -> rows(contacts, R.id.my_recycler_view) == 2);
        clickRow(contacts, R.id.my_recycler_view, 0);
        contacts.onOtherButtonClick(null, 0);
        UpdateContactUI edit = follow(contacts, UpdateContactUI.class);
        type(edit, R.id.count, "Mother");
        click(edit, R.id.to_next);
        await("edited", () -> "Mother".equals(cloud.contacts(deviceId).get(0).nickName));

        await("edit listed", () -> rows(contacts, R.id.my_recycler_view) == 2);
        clickRow(contacts, R.id.my_recycler_view, 0);
        // On a contact row, entry 1 deletes rather than adds.
        contacts.onOtherButtonClick(null, 1);
        await("contact deleted", () -> cloud.contacts(deviceId).isEmpty());
    }

    /** The phone's contacts: one row per number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the requested projection; each row fills DISPLAY_NAME with the name,
            // NUMBER with the number and every other column with "0". For a projection of _ID,
            // DISPLAY_NAME, NUMBER the first row is "0", "Zhang Wei", "13911112222". Uri,
            // selection, arguments and order are ignored, so every query returns the same two
            // people.
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] person : new String[][]{{"Zhang Wei", "13911112222"}, {"Anna", "13933334444"}}) {
                MatrixCursor.RowBuilder row = c.newRow();
                for (String column : projection) {
                    row.add(column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? person[0]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? person[1] : "0");
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * insert, delete and update change nothing, so the two people never change.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addAnAlarmContactFromThePhoneBook() {
        // Registered under the contacts authority with read permission granted, so the screen's
        // contact query reaches PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddContactFromCUI.class).putExtra("DevicePasswordBean", duressPassword());
        AddContactFromCUI pick = open(AddContactFromCUI.class, intent);
        await("contacts listed", () -> rows(pick, R.id.contactRcv) == 2);
        // sorted by pinyin letter: Anna, then Zhang Wei
        clickRow(pick, R.id.contactRcv, 1);
        // Picking a contact asks for confirmation; its positive button saves the contact with the
        // phone book's name and number.
        await("confirm", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("contact kept", () -> cloud.contacts(deviceId).size() == 1);
        assertEquals("Zhang Wei", cloud.contacts(deviceId).get(0).nickName);
        assertEquals("13911112222", cloud.contacts(deviceId).get(0).phone);
    }
}
