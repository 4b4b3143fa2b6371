/*
 * Robolectric tests for UpdateLoginPassUI, which setUp starts after signing in and storing
 * "secret1" as the local LoginPass. submit fills the current, new and repeated password fields and
 * taps commit. With the right current password the screen finishes and both the cloud user and the
 * local copy hold the new password. A wrong one shows toast_u1, and after a second the screen is
 * still open and the cloud password is unchanged.
 */
package com.bribevex.idc.ui.newactivity;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Change the login password; the current one is checked against the one used to log in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLoginPassUITest {

    private CloudServer.User me;
    private UpdateLoginPassUI update;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        me = Steps.signedIn();
        // Stored before the screen starts; the current-password field is checked against this
        // local value.
        SPUtils.put(RuntimeEnvironment.getApplication(), SpName.LoginPass, "secret1");
        update = Steps.start(UpdateLoginPassUI.class);
    }

    private void submit(String current, String fresh, String again) {
        Steps.type(update, R.id.current_pass, current);
        Steps.type(update, R.id.new_pass, fresh);
        Steps.type(update, R.id.sure_pass, again);
        Steps.click(update, R.id.commit_pass);
    }

    @Test
    public void changesThePassword() throws Exception {
        submit("secret1", "secret9", "secret9");
        // The screen finishes only after the change has gone through.
        Steps.await(update::isFinishing);
        assertEquals("secret9", me.password);
        assertEquals("secret9", SPUtils.get(update, SpName.LoginPass, ""));
    }

    @Test
    public void wrongCurrentPasswordSendsNothing() throws Exception {
        submit("secret2", "secret9", "secret9");
        // Checked straight after the click, without waiting, so the refusal is decided before any
        // cloud request.
        assertEquals(update.getString(R.string.toast_u1), Steps.lastToast());
        // A second's idle gives any request time to land before checking that nothing changed.
        Steps.idleFor(1000);
        assertFalse(update.isFinishing());
        assertEquals("secret1", me.password);
    }
}
