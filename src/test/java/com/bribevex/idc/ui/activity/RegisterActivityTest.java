/*
 * Robolectric tests for RegisterActivity that check each result against the CloudServer returned
 * by Steps.cloud(). registerWithCode types a login, asks for a code and waits until the cloud has
 * issued one. It reads that code back from the cloud, fills the rest of the form and submits. It
 * then checks the activity result and the account the cloud stored. The first two tests run that
 * path with a phone number and with a mail address and check the extras handed back; the third
 * checks that asking a code for a known login gets a toast and no code.
 */
package com.bribevex.idc.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register by phone and SMS code, or by e-mail and mail code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        register = Steps.start(RegisterActivity.class);
    }

    private Intent registerWithCode(String login) throws Exception {
        Steps.type(register, R.id.inputPhoneNumberEt, login);
        Steps.click(register, R.id.yzmTv);
        // The code is issued asynchronously; polling the cloud's lastCode for this login lets the
        // next line type the exact code that was sent.
        Steps.await(() -> Steps.cloud().lastCode(login) != null);
        Steps.type(register, R.id.inputYzmEt, Steps.cloud().lastCode(login));
        Steps.type(register, R.id.inputNikeNameEt, "Bob");
        Steps.type(register, R.id.inputPwdEt, "secret1");
        Steps.click(register, R.id.registerUserBt);
        // The result code and stored account are only checked once the screen is finishing, after
        // registration has answered.
        Steps.await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The stored account must carry the typed password and nickname, proving the form fields
        // reached the cloud.
        CloudServer.User made = Steps.cloud().user(login);
        assertEquals("secret1", made.password);
        assertEquals("Bob", made.name);
        return shadowOf(register).getResultIntent();
    }

    @Test
    public void byPhoneAndSmsCode() throws Exception {
        String phone = Steps.newPhone();
        Intent result = registerWithCode(phone);
        assertEquals(phone, result.getStringExtra("phoneNumber"));
        // No country was typed, yet "86" is handed back and stored, so it comes from what the
        // screen starts with.
        assertEquals("86", result.getStringExtra("nationCode"));
        assertEquals("86", Steps.cloud().user(phone).nationCode);
    }

    @Test
    public void byMailAndMailCode() throws Exception {
        // Built from Steps.newPhone(), so the address changes from run to run as the phone number
        // does.
        String mail = Steps.newPhone() + "@mail.example";
        Intent result = registerWithCode(mail);
        // A mail login comes back under the same "phoneNumber" extra as a phone number.
        assertEquals(mail, result.getStringExtra("phoneNumber"));
        // the login screen shows the country it is handed back
        assertEquals("86", result.getStringExtra("nationCode"));
    }

    @Test
    public void anExistingAccountGetsNoCode() throws Exception {
        String phone = Steps.cloud().addUser(Steps.newPhone(), "secret1", "Old").login;
        Steps.type(register, R.id.inputPhoneNumberEt, phone);
        Steps.click(register, R.id.yzmTv);
        // Compares against the record_nodata_account string resource rather than literal text, so
        // it holds in any locale.
        Steps.await(() -> register.getString(R.string.record_nodata_account).equals(Steps.lastToast()));
        assertNull(Steps.cloud().lastCode(phone));
        // After the refusal the code button is left enabled.
        assertTrue(register.findViewById(R.id.yzmTv).isEnabled());
    }
}
