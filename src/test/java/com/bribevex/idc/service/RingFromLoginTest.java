package com.bribevex.idc.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;
import com.bribevex.idc.ui.activity.IncallActivity;
import com.bribevex.idc.ui.activity.LoginActivity;
import com.bribevex.idc.ui.newactivity.MainUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CloudServer;
import standin.StandIns;

/** From the start: log in, home starts the service, and a ring of the user's lock opens the call screen. */
@RunWith(RobolectricTestRunner.class)
public class RingFromLoginTest {

    @Test
    public void ringAfterLoginOpensTheCallScreen() throws Exception {
        Steps.freshProcess();
        CloudServer.User me = Steps.cloud().addUser(Steps.newPhone(), "secret1", "Ann");
        // The serial is nanoTime modulo 10^16, zero-padded to 16 digits, so it is new on each run;
        // for example, a remainder of 1234 gives "0000000000001234".
        String serial = String.format("%016d", System.nanoTime() % 10000000000000000L);
        Steps.cloud().bindLock(me.login, serial, "Front door");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Steps.start(LoginActivity.class);
        // Waits out loginBt's one-second guard against repeated taps, which starts when the screen
        // opens, so that the single click below is taken.
        Thread.sleep(1000);
        Steps.type(login, R.id.phoneNumberTv, me.login);
        Steps.type(login, R.id.password, "secret1");
        Steps.click(login, R.id.loginBt);
        assertEquals(MainUI.class.getName(), Steps.awaitStarted());
        Steps.start(MainUI.class);
        Intent service;
        while (!(service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).getComponent().getClassName().equals(JwlService.class.getName())) ;
        // Robolectric does not run services from startService, so the service is created and
        // started here with the real intent (flags 0, start id 1).
        Robolectric.buildService(JwlService.class, service).create().startCommand(0, 1);
        StandIns s = StandIns.start();
        Steps.await(() -> s.call.loggedIn().contains(me.id));
        s.call.ring(serial);
        assertEquals(IncallActivity.class.getName(), Steps.awaitStarted());
    }
}
