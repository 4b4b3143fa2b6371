/*
 * Tests the splash screen's start-up flow. It shows a privacy notice. Agreeing requests three
 * permissions, and declining closes the screen. Granted permissions lead to login, or to home when
 * an auto-login user is saved. Permissions refused outright bring up a prompt that opens the app's
 * system settings page. Permission results are delivered by calling onRequestPermissionsResult
 * directly with the grant state set on the shadow application, and Steps.nextStarted reads which
 * screen was started.
 */
package com.bribevex.idc.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.bribevex.idc.Steps;
import com.bribevex.idc.ui.newactivity.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash shows the privacy notice, asks for the permissions, then opens login or home. */
@RunWith(RobolectricTestRunner.class)
public class DataLoadActivityTest {

    /**
     * The permissions in the exact order the splash requests them; assertArrayEquals depends on
     * this order.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh process, with no saved user or prior state.
        Steps.freshProcess();
    }

    @Test
    public void noticeAgreedAndPermissionsGrantedOpensLogin() {
        DataLoadActivity splash = Steps.start(DataLoadActivity.class);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私声明", shadowOf(notice).getTitle());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.idleFor(0);
        // Agreeing to the notice requests the permissions but starts no screen until the result
        // arrives.
        assertArrayEquals(PERMS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertNull(Steps.nextStarted());

        // Grants the permissions on the application before delivering the result, so that checks
        // made after it also see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        splash.onRequestPermissionsResult(4, PERMS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Allows time for any delay before the splash moves on to login.
        Steps.idleFor(1000);
        assertEquals(LoginActivity.class.getName(), Steps.nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedPermissionsOpenLoginOnceWhenTheSplashResumes() {
        ActivityController<DataLoadActivity> controller = Robolectric.buildActivity(DataLoadActivity.class).setup();
        DataLoadActivity splash = controller.get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.idleFor(0);
        // The result arrives while the splash is paused. The screen starts only after resume, and
        // the second nextStarted being null shows that it starts only once.
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        splash.onRequestPermissionsResult(4, PERMS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        controller.resume();
        Steps.idleFor(1000);
        assertEquals(LoginActivity.class.getName(), Steps.nextStarted());
        assertNull(Steps.nextStarted());
    }

    @Test
    public void permissionsRefusedForGoodLeadToTheSettingsPrompt() {
        DataLoadActivity splash = Steps.start(DataLoadActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.idleFor(0);
        // All three are denied, and nothing is granted on the application, so no screen starts and
        // the settings prompt is shown.
        splash.onRequestPermissionsResult(4, PERMS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(Steps.nextStarted());
        // The prompt is a support-library AlertDialog, which ShadowAlertDialog does not track, so
        // it is read through ShadowDialog.
        android.support.v7.app.AlertDialog prompt = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.idleFor(0);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app's package, and the splash stays open behind it.
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void noticeDeclinedClosesWithoutAsking() {
        DataLoadActivity splash = Steps.start(DataLoadActivity.class);
        // Declining the notice finishes the splash without ever requesting a permission.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Steps.idleFor(0);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void savedAutoLoginUserGoesHome() {
        // With an auto-login user saved and the permissions already granted, the splash goes home
        // without any dialog being answered.
        Steps.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        Steps.start(DataLoadActivity.class);
        assertEquals(MainUI.class.getName(), Steps.nextStarted());
    }
}
