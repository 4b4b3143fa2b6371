/*
 * Robolectric tests for the profile tab of MainUI, which setUp shows by tapping liner3 after
 * signing a user in. open waits one second before each tap, because the rows ignore a tap within a
 * second of the last one. It then returns the class name of the next activity Steps reports as
 * started. One test checks where three rows lead and the titles of two of those pages. The other
 * checks that logout starts LoginActivity, clears the cloud user's token and leaves the local
 * user's auto flag at 0.
 */
package com.bribevex.idc.ui.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.ui.activity.LoginActivity;
import com.bribevex.idc.ui.newactivity.HelpCenterUI;
import com.bribevex.idc.ui.newactivity.IntroduceCompanyUI;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.ui.newactivity.NotifyListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The profile tab's rows open their pages; log out ends the session. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    private CloudServer.User me;
    private MainUI main;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        // Kept so the logout test can read the token on this user after the click.
        me = Steps.signedIn();
        main = Steps.start(MainUI.class);
        // Every test assumes the profile tab is the one showing.
        Steps.click(main, R.id.liner3);
    }

    /** The rows ignore a tap within a second of the last one. */
    private String open(int row) throws Exception {
        Thread.sleep(1000);
        Steps.click(main, row);
        return Steps.nextStarted();
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        while (Steps.nextStarted() != null) ;
        assertEquals(IntroduceCompanyUI.class.getName(), open(R.id.perabout_us));
        assertEquals(HelpCenterUI.class.getName(), open(R.id.help_center));
        assertEquals(NotifyListActivity.class.getName(), open(R.id.my_message));
        // The pages are started directly to read the text their title bars show.
        assertEquals(main.getString(R.string.per_company_intro), title(Steps.start(IntroduceCompanyUI.class)));
        assertEquals(main.getString(R.string.help_center), title(Steps.start(HelpCenterUI.class)));
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.titleContentTv)).getText().toString();
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        while (Steps.nextStarted() != null) ;
        // Same one-second gap as open, so the logout tap is not ignored.
        Thread.sleep(1000);
        Steps.click(main, R.id.login_out);
        assertEquals(LoginActivity.class.getName(), Steps.awaitStarted());
        // Read after the click: the user's token must now be null.
        assertNull(me.token);
        // The local single user's auto flag must be 0 after logout.
        assertEquals(0, JwlApplication.getSingleUser().getAuto());
    }
}
