package com.bribevex.idc.ui.activity;

import android.content.Intent;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;
import com.bribevex.idc.ui.newactivity.FindPassTwoUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Recover the password by SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    /**
     * The first recovery screen, started fresh before each test.
     */
    private ForgetPwdActivity forget;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        forget = Steps.start(ForgetPwdActivity.class);
    }

    @Test
    public void newPasswordByCodeThenLogin() throws Exception {
        CloudServer.User account = Steps.cloud().addUser(Steps.newPhone(), "secret1", "Cat");
        Steps.type(forget, R.id.inputPhoneNumberEt, account.login);
        Steps.click(forget, R.id.yzmTv);
        Steps.await(() -> Steps.cloud().lastCode(account.login) != null);
        Steps.type(forget, R.id.inputYzmEt, Steps.cloud().lastCode(account.login));
        Steps.click(forget, R.id.forgetPwdBt);
        // Submitting a valid code starts FindPassTwoUI with an intent, which is then used to build
        // that screen.
        Intent step2 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FindPassTwoUI.class.getName(), step2.getComponent().getClassName());

        FindPassTwoUI two = Steps.start(FindPassTwoUI.class, step2);
        // On FindPassTwoUI these view ids hold the new password and its confirmation, not a phone
        // number and a code.
        Steps.type(two, R.id.inputPhoneNumberEt, "newpass1");
        Steps.type(two, R.id.inputYzmEt, "newpass1");
        Steps.click(two, R.id.forgetPwdBt);
        assertEquals(LoginActivity.class.getName(), Steps.awaitStarted());
        // The cloud record now holds the new password.
        assertEquals("newpass1", account.password);

        // logging in works with the new password
        LoginActivity login = Steps.start(LoginActivity.class);
        Steps.type(login, R.id.phoneNumberTv, account.login);
        Steps.type(login, R.id.password, "newpass1");
        // Lets loginBt's one-second guard pass before tapping.
        Thread.sleep(1000);
        Steps.click(login, R.id.loginBt);
        // The cloud sets a token on the account only on a successful login.
        Steps.await(() -> account.token != null);
    }

    @Test
    public void unknownAccountGetsNoCode() throws Exception {
        String phone = Steps.newPhone();
        Steps.type(forget, R.id.inputPhoneNumberEt, phone);
        Steps.click(forget, R.id.yzmTv);
        // The unknown number gets the no-account message, and the cloud records no code for it.
        Steps.await(() -> forget.getString(R.string.pass_nodata_account).equals(Steps.lastToast()));
        assertNull(Steps.cloud().lastCode(phone));
    }

    @Test
    public void differentConfirmationChangesNothing() throws Exception {
        CloudServer.User account = Steps.cloud().addUser(Steps.newPhone(), "secret1", "Dan");
        // FindPassTwoUI is opened directly with the phone and a code, skipping the first step.
        FindPassTwoUI two = Steps.start(FindPassTwoUI.class, new Intent(RuntimeEnvironment.getApplication(), FindPassTwoUI.class)
                .putExtra("phoneNumber", account.login).putExtra("yzm", "123456"));
        Steps.type(two, R.id.inputPhoneNumberEt, "newpass1");
        Steps.type(two, R.id.inputYzmEt, "newpass2");
        Steps.click(two, R.id.forgetPwdBt);
        assertEquals(two.getString(R.string.set_new_pass_notsame), Steps.lastToast());
        // Waits a second so that any late request would have reached the cloud before the password
        // is checked.
        Steps.idleFor(1000);
        assertEquals("secret1", account.password);
    }
}
