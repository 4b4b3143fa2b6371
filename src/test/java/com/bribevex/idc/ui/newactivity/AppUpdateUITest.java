/*
 * Robolectric tests for AppUpdateUI that tell the cloud what the newest version is before starting
 * the screen. With version code 0 and no name the screen shows an up-to-date text and opens no
 * dialog. With 99 and "3.0.0" it shows a dialog whose positive button downloads the package. It
 * then starts an ACTION_VIEW intent with the package MIME type, whose data can be read back
 * through the content resolver.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The update check tells the latest version apart from a new one, which it downloads. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateUITest {

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        Steps.signedIn();
    }

    @Test
    public void latestVersionSaysSo() throws Exception {
        // Version code 0 with no name is the case where no update is offered.
        Steps.cloud().setNewestVersion(0, null);
        AppUpdateUI update = Steps.start(AppUpdateUI.class);
        TextView text = (TextView) update.findViewById(R.id.update_tv);
        // The text is filled in after the cloud answers, so it is awaited rather than read at
        // once.
        Steps.await(() -> text.getText().length() > 0);
        // The exact up-to-date text, naming this app's own version v2.8.0.
        assertEquals("当前已是最新版本v2.8.0", text.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Steps.cloud().setNewestVersion(99, "3.0.0");
        Steps.start(AppUpdateUI.class);
        Steps.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.await(() -> {
            // peek leaves the intent queued, so the poll can look repeatedly;
            // getNextStartedActivity then takes it.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file, opened through the intent's URI, has 4 bytes available.
        assertEquals(4, RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData()).available());
    }
}
