package com.bribevex.idc.ui.activity;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.sahooz.library.PickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone, password and country; the user is saved and home opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A registered account with the password "secret1".
     */
    private CloudServer.User account;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        account = Steps.cloud().addUser(Steps.newPhone(), "secret1", "Ann");
        // Started in a fresh process, so no user is saved before each test.
        login = Steps.start(LoginActivity.class);
        // loginBt ignores a second tap within a second of the last one
        Thread.sleep(1000);
    }

    @Test
    public void loginSavesTheUserAndOpensHome() throws Exception {
        Steps.type(login, R.id.phoneNumberTv, account.login);
        Steps.type(login, R.id.password, "secret1");
        Steps.click(login, R.id.loginBt);
        assertEquals(MainUI.class.getName(), Steps.awaitStarted());
        User saved = JwlApplication.getCurrentUser();
        assertEquals(account.token, saved.getToken());
        assertEquals(account.login, saved.getPhoneNumber());
        // The saved user has auto-login set to 1, which is what lets the splash go straight home
        // next time.
        assertEquals(1, saved.getAuto());
    }

    @Test
    public void countryPickedIsShown() throws Exception {
        Steps.click(login, R.id.choose_con);
        // The country picker is started for a result. Its intent builds PickActivity, and the
        // picker's result is fed back to the login screen by hand.
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        PickActivity picker = Steps.start(PickActivity.class, pick.intent);
        ListView countries = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Picks the list row at position 1. The expected code below is that row's dialling code.
        shadowOf(countries).performItemClick(1);
        shadowOf(login).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+852", ((TextView) login.findViewById(R.id.contry_code)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Steps.type(login, R.id.phoneNumberTv, account.login);
        Steps.type(login, R.id.password, "secret2");
        Steps.click(login, R.id.loginBt);
        // Shows the cloud's own error text; no screen starts and no token is set.
        Steps.await(() -> "wrong account or password".equals(Steps.lastToast()));
        Steps.idleFor(1000);
        assertNull(Steps.nextStarted());
        assertNull(account.token);
    }

    /** A cloud that takes the request and never answers fails the login in seconds. */
    @Test
    public void aCloudThatDoesNotAnswerTimesOut() throws Exception {
        Steps.type(login, R.id.phoneNumberTv, account.login);
        Steps.type(login, R.id.password, "secret1");
        // the cloud answers only while nobody else holds it
        synchronized (Steps.cloud()) {
            Steps.click(login, R.id.loginBt);
            // The click's request waits on the monitor this thread holds, so the login can only
            // end in the app's timeout toast.
            Steps.await(() -> "连接超时".equals(Steps.lastToast()));
        }
        // Nothing starts, even after the cloud is released.
        assertNull(Steps.nextStarted());
    }

    @Test
    public void emptyPhoneShowsItsMessageAndSendsNothing() throws Exception {
        // Only the password is typed; the phone field stays empty.
        Steps.type(login, R.id.password, "secret1");
        Steps.click(login, R.id.loginBt);
        assertEquals(login.getString(R.string.input_phone_number), Steps.lastToast());
        Steps.idleFor(1000);
        assertNull(Steps.nextStarted());
        // Nothing was saved as the single user, because the check stopped the login before any
        // request.
        assertNull(JwlApplication.getSingleUser());
    }
}
