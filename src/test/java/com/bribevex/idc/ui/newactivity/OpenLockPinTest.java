/*
 * Robolectric tests for the open-lock PIN screens, run under a plain Application in place of the
 * app's own class. setUp only puts a user into JwlApplication's static state. next takes the
 * activity a screen just started, checks its class and builds it, so each test walks the screens
 * in order. The PIN and its on flag are read from SPUtils under OpenLockPass and OpenPassyz. The
 * tests cover setting and confirming a PIN, turning checking off only with the right PIN, and
 * resetting a forgotten PIN with the stored login password.
 */
package com.bribevex.idc.ui.newactivity;

import static com.bribevex.idc.Steps.click;
import static com.bribevex.idc.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's open-lock PIN is set and confirmed, turned off, and reset when forgotten. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenLockPinTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        User me = new User();
        me.setLogin("13900000000");
        JwlApplication.setUser(me);
    }

    /**
     * Takes the start from `from`'s queue, fails if it is not the expected class, and returns the
     * new activity after a full setup.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void pinIsSetAndConfirmed() {
        Activity safe = Robolectric.buildActivity(SafeSettingUI.class).setup().get();
        click(safe, R.id.linear_yazheng);
        Activity pin = next(safe, OpenLockPassUI.class);
        click(pin, R.id.update_pass_linear);
        Activity set = next(pin, SetOpenLockPassUI.class);
        // No click follows: typing six digits alone must move on to the confirm screen.
        type(set, R.id.again_paypswd_pet, "246810");
        Activity sure = next(set, SureOpenPassUI.class);
        // A confirm that differs by one digit shows pass_wrong.
        type(sure, R.id.again_paypswd_pet, "246811");
        assertTrue(sure.findViewById(R.id.pass_wrong).isShown());
        type(sure, R.id.again_paypswd_pet, "246810");
        assertEquals("246810", SPUtils.get(app, SpName.OpenLockPass, ""));
        // The default false makes this pass only if true was actually stored.
        assertEquals(true, SPUtils.get(app, SpName.OpenPassyz, false));
        // Confirming also finishes the earlier set screen.
        assertTrue(set.isFinishing());
    }

    @Test
    public void verificationIsTurnedOffOnlyWithTheRightPin() {
        SPUtils.put(app, SpName.OpenLockPass, "246810");
        SPUtils.put(app, SpName.OpenPassyz, true);
        Activity pin = Robolectric.buildActivity(OpenLockPassUI.class).setup().get();
        click(pin, R.id.linear_yazheng);
        Activity close = next(pin, ClosePassUI.class);
        type(close, R.id.again_paypswd_pet, "000000");
        // A wrong PIN leaves checking on and shows pass_wrong.
        assertEquals(true, SPUtils.get(app, SpName.OpenPassyz, false));
        assertTrue(close.findViewById(R.id.pass_wrong).isShown());
        type(close, R.id.again_paypswd_pet, "246810");
        // The default true makes this pass only if false was actually stored.
        assertEquals(false, SPUtils.get(app, SpName.OpenPassyz, true));
    }

    @Test
    public void forgottenPinIsResetWithTheLoginPassword() {
        SPUtils.put(app, SpName.OpenLockPass, "246810");
        SPUtils.put(app, SpName.OpenPassyz, true);
        // The forgot screen accepts only this stored login password.
        SPUtils.put(app, SpName.LoginPass, "secret1");
        Activity pin = Robolectric.buildActivity(OpenLockPassUI.class).setup().get();
        click(pin, R.id.update_pass_linear);
        // With a PIN set, this row opens ClosePassUI, whereas in the first test it opened
        // SetOpenLockPassUI.
        Activity close = next(pin, ClosePassUI.class);
        click(close, R.id.forget_pass);
        Activity forget = next(close, SafeSettingForgetPassUI.class);
        type(forget, R.id.login_pass, "wrong");
        click(forget, R.id.to_next);
        // A wrong login password starts nothing.
        assertEquals(null, shadowOf(forget).getNextStartedActivity());
        type(forget, R.id.login_pass, "secret1");
        click(forget, R.id.to_next);
        Activity reset = next(forget, SetNewPassUI.class);
        // The new PIN is typed twice, in count and again in login_pass.
        type(reset, R.id.count, "135246");
        type(reset, R.id.login_pass, "135246");
        click(reset, R.id.to_next);
        assertEquals("135246", SPUtils.get(app, SpName.OpenLockPass, ""));
        // Saving the new PIN also finishes the forgot screen.
        assertTrue(forget.isFinishing());
    }
}
