/*
 * Drives whole calls end to end. JwlService logs in to the call server, the call server rings or
 * raises an alarm for a lock, and the test opens the screen the service started, answers it and
 * acts in the video screen. The relay's LockState records what reached the lock: audio, unlocks,
 * commands, passwords, fingerprints and settings. The servers are started once and shared by the
 * whole class, while setUp makes a new login and serial for each test. Screens opened through
 * start are kept, so tearDown can destroy them and close the UdpManager session before the next
 * test.
 */
package com.bribevex.idc.service;

import static com.bribevex.idc.Steps.click;
import static com.bribevex.idc.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.bribevex.android.jwlandroidlib.view.JwlVideoView;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.ui.activity.IncallActivity;
import com.bribevex.idc.ui.activity.VideoActivity;
import com.bribevex.idc.ui.newactivity.WarningCallUI;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.CloudServer;
import standin.Relay;
import standin.StandIns;

/** Calls rung through the call server reach JwlService and its screens; the relay's lock records what the app tells it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallJobsTest {
    /**
     * Static, so every test shares one set of servers; the new login and serial made in setUp keep
     * tests apart.
     */
    static final StandIns S = StandIns.start();
    Application app;
    String login, serial;
    Relay.LockState lock;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens; the audio test expects sound from the phone to reach
        // the lock.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The remainder of nanoTime mod 10^8 is not zero-padded, so the login can be shorter than
        // eleven digits; e.g. a remainder of 4567 gives "1394567".
        login = "139" + System.nanoTime() % 100000000;
        // %016d pads the remainder of nanoTime mod 10^16 to sixteen digits; e.g. 123 becomes
        // "0000000000000123".
        serial = String.format("%016d", System.nanoTime() % 10000000000000000L);
        // The relay's record for this serial; the tests' assertions read its counters and lists.
        lock = S.relay.lock(serial);
        CloudServer.User u = S.cloud.addUser(login, "123456", "Tom");
        u.token = "token" + login;
        S.cloud.bindLock(login, serial, "Front door");
        User me = new User();
        me.setId(u.id);
        me.setToken(u.token);
        me.setLogin(login);
        // Only setUser is called, not saveUser, so this user exists just in memory for the test.
        JwlApplication.setUser(me);
    }

    /**
     * Every controller made by start is kept here, so tearDown can take each screen through pause,
     * stop and destroy.
     */
    final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    <T extends Activity> T start(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Calls end as the app ends them: the screens go, the UDP session closes. */
    @org.junit.After
    public void tearDown() {
        // Running each screen's teardown and closing the UDP session keep a call left from one
        // test from reaching the next.
        for (org.robolectric.android.controller.ActivityController<?> c : screens) c.pause().stop().destroy();
        com.bribevex.android.jwlandroidlib.use.UdpManager.getinstance().close();
    }

    /** Runs the main looper (its clock at half the real pace) until cond holds, 15 s at most. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // 750 rounds of 10 ms looper time and a 20 ms sleep: 7.5 s on the looper clock against at
        // least 15 s of real time.
        for (int i = 0; i < 750 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        // Tested again after the loop, so a timeout fails here as a plain assertion failure.
        assertTrue(cond.getAsBoolean());
    }

    /** JwlService as MainUI starts it; the lock rings (or raises its alarm); returns the screen the service starts. */
    Intent ring(boolean alarm) throws InterruptedException {
        Robolectric.buildService(JwlService.class, new Intent(JwlService.UPLOAD_CLIENT_ID)).create().startCommand(0, 1);
        // Ringing is held back until the call server lists this user's id as logged in; before
        // that there is no session for the ring to reach.
        waitFor(() -> S.call.loggedIn().contains(JwlApplication.getCurrentUser().getId()));
        if (alarm) S.call.alarm(serial);
        else S.call.ring(serial);
        // peek leaves the intent queued; the line after takes it off.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Answers on the ringing screen and waits for the lock's video. */
    VideoActivity answer(Intent ringing) throws InterruptedException {
        // The screen class is chosen from the intent's component name, because an alarm ring
        // starts WarningCallUI and a doorbell ring starts IncallActivity.
        Class<? extends Activity> type = ringing.getComponent().getClassName().endsWith("WarningCallUI") ? WarningCallUI.class : IncallActivity.class;
        Activity screen = start(type, ringing);
        click(screen, R.id.receiveBt);
        // The intent the ringing screen started after receiveBt opens the video screen.
        VideoActivity video = start(VideoActivity.class, shadowOf(screen).getNextStartedActivity());
        JwlVideoView vv = (JwlVideoView) video.findViewById(R.id.vv);
        // More than five frames shows video is flowing, not just one stray frame.
        waitFor(() -> vv.getFrameCount() > 5);
        return video;
    }

    static void clickSheet(int index) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Sheet options are found by a tag equal to the boxed index, so 0 is the first option.
        sheet.getWindow().getDecorView().findViewWithTag(index).performClick();
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the started intent and fails on the wrong class before opening anything.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    @Test
    public void doorbellRingsAnswersAndUnlocks() throws Exception {
        Intent ringing = ring(false);
        assertEquals(IncallActivity.class.getName(), ringing.getComponent().getClassName());
        VideoActivity video = answer(ringing);
        click(video, R.id.voice_image1);
        waitFor(() -> lock.audioBytesHeard > 0);
        click(video, R.id.open_lock);
        // Confirms the unlock dialog; the relay must then count exactly one unlock.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> lock.unlocks == 1);
        waitFor(video::isFinishing);
    }

    @Test
    public void alarmRingsTheWarningScreenAndCannotUnlock() throws Exception {
        Intent ringing = ring(true);
        assertEquals(WarningCallUI.class.getName(), ringing.getComponent().getClassName());
        VideoActivity video = answer(ringing);
        click(video, R.id.open_lock);
        // No dialog at all: unlocking during an alarm call is not even offered for confirmation.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, lock.unlocks);
    }

    /** The call server refuses a token the cloud no longer holds: that phone is not rung. */
    @Test
    public void staleTokenIsNotRung() throws Exception {
        JwlApplication.getCurrentUser().setToken("stale");
        Robolectric.buildService(JwlService.class, new Intent(JwlService.UPLOAD_CLIENT_ID)).create().startCommand(0, 1);
        // Waits until the service has logged the call server's login response, so the refused
        // login is over before ringing.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(JwlService.JWLLOGINRES)));
        // Two real-time marks: ring one second from now, then allow one more second for an
        // incoming call to show.
        long rung = System.currentTimeMillis() + 1000, heard = rung + 1000;
        waitFor(() -> System.currentTimeMillis() > rung);
        // Rung only after the first second, so the login exchange has settled.
        S.call.ring(serial);
        waitFor(() -> System.currentTimeMillis() > heard);
        // No log line containing JWLINCALL means the service was never told of the call.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(JwlService.JWLINCALL)));
    }

    /** The cloud refuses the voip server for a stale token: the service asks again after a pause, not at once. */
    @Test
    public void aRefusedVoipServerIsAskedAgainAfterAPause() throws Exception {
        JwlApplication.getCurrentUser().setToken("stale");
        // Baseline count, because the cloud is shared and earlier tests have also asked for the
        // voip server.
        int asked = S.cloud.calls("v6/getVoipServer");
        // Created only, with no start command, so only the service's creation path asks the cloud.
        Robolectric.buildService(JwlService.class).create();
        long later = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > later);
        // At most two more requests in two seconds; retrying without a pause would ask far more
        // often.
        assertTrue(S.cloud.calls("v6/getVoipServer") - asked <= 2);
    }

    @Test
    public void ringOffClosesTheRingingScreen() throws Exception {
        IncallActivity incall = start(IncallActivity.class, ring(false));
        // The incall id the service stored in user_config for the ringing call, so the ring-off
        // names the same call.
        S.call.ringOff(app.getSharedPreferences("user_config", 0).getString("incallId", ""));
        waitFor(incall::isFinishing);
    }

    @Test
    public void doorOpenedElsewhereClosesTheRingingScreen() throws Exception {
        IncallActivity incall = start(IncallActivity.class, ring(false));
        S.call.openLock(serial);
        waitFor(incall::isFinishing);
    }

    @Test
    public void enrolAFingerprintAndCancelACardOnTheLock() throws Exception {
        VideoActivity video = answer(ring(false));
        Intent finger = new Intent(video, com.bribevex.idc.ui.newactivity.PassAndFingerManagerUI.class).putExtra("UI", "finger");
        Activity list = start(com.bribevex.idc.ui.newactivity.PassAndFingerManagerUI.class, finger);
        click(list, R.id.titleMoreTv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Option 2 of the title button's sheet opens AddLockFingerUI.
        clickSheet(2);
        Activity enrol = next(list, com.bribevex.idc.ui.newactivity.AddLockFingerUI.class);
        // The enrol screen itself starts the naming screen once the lock answers, so the test
        // waits for that start.
        waitFor(() -> shadowOf(enrol).peekNextStartedActivity() != null);
        Activity name = next(enrol, com.bribevex.idc.ui.newactivity.SetDeviceNameUI.class);
        type(name, R.id.set_name, "thumb");
        click(name, R.id.titleMoreTv);
        // The lock records fingerprints as type, slash, name: "3/thumb" is type 3 named thumb.
        waitFor(() -> lock.fingerprints.contains("3/thumb"));
        waitFor(enrol::isFinishing);
        Activity card = start(com.bribevex.idc.ui.newactivity.AddICCardUI.class);
        // Commands are recorded as code, colon, argument; "17:1" is expected as soon as the card
        // screen opens and "18:1" after cancelling.
        waitFor(() -> lock.commands.contains("17:1"));
        click(card, R.id.cancel_actionl);
        waitFor(() -> lock.commands.contains("18:1"));
        waitFor(card::isFinishing);
    }

    @Test
    public void leavingTheFingerprintNameScreenBeforeTheLockAnswersIsNoCrash() throws Exception {
        answer(ring(false));
        Intent naming = new Intent(app, com.bribevex.idc.ui.newactivity.SetDeviceNameUI.class).putExtra("fingertype", "3");
        org.robolectric.android.controller.ActivityController<com.bribevex.idc.ui.newactivity.SetDeviceNameUI> c =
                Robolectric.buildActivity(com.bribevex.idc.ui.newactivity.SetDeviceNameUI.class, naming).setup();
        type(c.get(), R.id.set_name, "thumb");
        c.get().findViewById(R.id.titleMoreTv).performClick();
        // The naming screen is destroyed right after the tap, before the lock's reply arrives, so
        // the reply must be handled by a screen that is gone.
        c.pause().stop().destroy();
        waitFor(() -> lock.commands.contains("16:3/thumb"));
        // Fifty rounds, half a second of looper time and about a second of real time, for the late
        // reply to be delivered.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        // The test passes when the screen is still destroyed and no exception escaped from the
        // looper.
        assertTrue(c.get().isDestroyed());
    }

    @Test
    public void enrolAPasswordOnTheLockDuringACall() throws Exception {
        VideoActivity video = answer(ring(false));
        click(video, R.id.setting);
        Activity settings = next(video, com.bribevex.idc.ui.newactivity.VideoSettingUI.class);
        click(settings, R.id.pass_manager);
        Activity list = next(settings, com.bribevex.idc.ui.newactivity.PassAndFingerManagerUI.class);
        click(list, R.id.titleMoreTv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Option 0 of the sheet opens AddLockPassUI.
        clickSheet(0);
        Activity add = next(list, com.bribevex.idc.ui.newactivity.AddLockPassUI.class);
        type(add, R.id.tempPwdEt, "135790");
        type(add, R.id.sure_pass, "135790");
        type(add, R.id.tempNameEt, "mum");
        click(add, R.id.titleMoreTv);
        // Passwords are recorded as type, PIN and name joined by slashes.
        waitFor(() -> lock.passwords.contains("1/135790/mum"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.my_recycler_view);
        // After the lock accepts it, the list screen reloads to exactly one row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aPasswordWhoseConfirmationDiffersIsNotSetOnTheLock() throws Exception {
        answer(ring(false));
        Activity add = start(com.bribevex.idc.ui.newactivity.AddLockPassUI.class,
                new Intent(app, com.bribevex.idc.ui.newactivity.AddLockPassUI.class).putExtra("passtype", "1"));
        type(add, R.id.tempPwdEt, "135790");
        type(add, R.id.sure_pass, "135709");
        type(add, R.id.tempNameEt, "mum");
        click(add, R.id.titleMoreTv);
        // A hundred rounds, about a second of looper time and two of real time, in which a wrongly
        // sent password would have reached the lock.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(lock.passwords.isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void safetySettingIsKeptByTheLock() throws Exception {
        answer(ring(false));
        Activity safe = start(com.bribevex.idc.ui.newactivity.VideoSafeSettingUI.class);
        click(safe, R.id.check_yanzheng);
        // Ticking check_yanzheng must store "1" under safeModeVal on the lock.
        waitFor(() -> "1".equals(lock.settings.get("safeModeVal")));
        Activity again = start(com.bribevex.idc.ui.newactivity.VideoSafeSettingUI.class);
        // A newly opened screen reads the setting back and must show the box ticked.
        waitFor(((CheckBox) again.findViewById(R.id.check_yanzheng))::isChecked);
    }

    @Test
    public void hangUpEndsTheCallOnTheLock() throws Exception {
        VideoActivity video = answer(ring(false));
        click(video, R.id.open_bt);
        // Tapping open_bt must send command "15:1" and then close the video screen.
        waitFor(() -> lock.commands.contains("15:1"));
        waitFor(video::isFinishing);
    }

    @Test
    public void callIsHandedToAnotherUserOfTheLock() throws Exception {
        String other = "138" + System.nanoTime() % 100000000;
        S.cloud.addUser(other, "123456", "Amy");
        // A second user of the same lock, so the handover list should hold exactly that one user
        // and not the caller.
        S.cloud.addLockUser(serial, other);
        VideoActivity video = answer(ring(false));
        click(video, R.id.zhuanjieLv);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ListView users = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.zhuanjieLv);
        assertEquals(1, users.getAdapter().getCount());
        // Picks row 0 with no row view; the video screen then closes as the call passes on.
        users.performItemClick(null, 0, 0);
        waitFor(video::isFinishing);
    }

    @Test
    public void unlockAsksForTheOpenLockPinWhenItIsSet() throws Exception {
        // Stores a PIN and turns on the flag that makes unlocking ask for it.
        SPUtils.put(app, SpName.OpenLockPass, "246810");
        SPUtils.put(app, SpName.OpenPassyz, true);
        VideoActivity video = answer(ring(false));
        click(video, R.id.open_lock);
        unlockWith("111111");
        // After a wrong PIN, one real second passes and the unlock count must still be zero.
        Thread.sleep(1000);
        assertEquals(0, lock.unlocks);
        click(video, R.id.open_lock);
        unlockWith("246810");
        waitFor(() -> lock.unlocks == 1);
    }

    /** A cancelled fingerprint prompt does not open the lock when a finger touches the sensor later. */
    @Test
    public void aCancelledFingerprintPromptDoesNotUnlock() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // The fingerprint manager's shadow, so the test can set up the hardware and fire a
        // successful touch itself.
        org.robolectric.shadows.ShadowFingerprintManager fp = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fp.setIsHardwareDetected(true);
        fp.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        // Detected hardware, one enrolled fingerprint, a secure keyguard and this flag together
        // make unlocking offer the fingerprint prompt.
        SPUtils.put(app, SpName.OpenfingerPass, true);
        VideoActivity video = answer(ring(false));
        click(video, R.id.open_lock);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the cancellation posted by the negative button before the finger touches.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // Robolectric throws IllegalStateException when no authentication is running; that
            // case is caught, since a cancelled prompt may leave none, and either way no unlock
            // may follow.
            fp.authenticationSucceeds();
        } catch (IllegalStateException noPrompt) {
        }
        Thread.sleep(1000);
        assertEquals(0, lock.unlocks);
    }

    static void unlockWith(String pin) {
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.pwdEt)).setText(pin);
        // Submits the PIN typed into the dialog's pwdEt field.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
