/*
 * Before each test, creates a lock owner on the cloud server with one bound lock and makes that
 * owner the app's saved and current user. The helpers open screens, type, tap, wait and read the
 * latest toast. Every helper advances the Robolectric main looper in 50 ms simulated steps, and
 * await also sleeps in real time so replies from other threads can land. phone, deviceId and cloud
 * are set only in logIn, so tests rely on it running first.
 */
package com.bribevex.idc.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.util.ClickControl;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;
import standin.StandIns;

/** A logged-in owner of one lock, the app's own way of keeping the login, and the stand-ins. */
abstract class LockTestBase {
    static final SecureRandom RANDOM = new SecureRandom();
    StandIns stand;
    CloudServer cloud;
    String phone;
    String deviceId;

    @Before
    public void logIn() {
        // Runs before every test, so each test works with the servers StandIns.start returns and a
        // newly created owner.
        stand = StandIns.start();
        cloud = stand.cloud;
        phone = newPhone();
        CloudServer.User u = cloud.addUser(phone, "123456", "Owner");
        // The token is "token" plus the cloud user's id, set both on the cloud record and on the
        // app user below, so requests the app signs with it match what the cloud holds.
        u.token = "token" + u.id;
        // Serial "SN" plus the id; tests later compare against the name "Front door" and against
        // this single lock.
        deviceId = cloud.bindLock(phone, "SN" + u.id, "Front door");
        User me = new User();
        me.setId(u.id);
        me.setToken(u.token);
        me.setLogin(phone);
        me.setName("Owner");
        me.setPhoneNumber(phone);
        me.setAuto(1);
        // Saved through the application's saveUser and also set as the current user, so screens
        // that read either place find the owner.
        JwlApplication.getApplication().saveUser(me);
        JwlApplication.setUser(me);
    }

    static String newPhone() {
        // nextInt(89999999) returns 0 to 89999998, so the suffix runs from 10000000 to 99999998
        // and always has eight digits, e.g. 0 gives "13910000000", an eleven-digit number.
        return "139" + (10000000 + RANDOM.nextInt(89999999));
    }

    static void idle() {
        // Moves the main looper's clock forward 50 ms and runs every task that falls due, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void await(String what, BooleanSupplier done) {
        // The 15 s limit is real time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        // The condition is tested before any step, so one that already holds returns without
        // idling.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idle();
            try {
                // The real pause lets work on background threads, such as network replies, finish
                // before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, and the idle after it runs
        // what those steps posted.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return a;
    }

    /** Opens the screen the last one started, checking it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the intent off the shadow's queue; if none was started, next is null and the
        // comparison below throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickRow(Activity a, int listId, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Waits until the list has laid out a holder at that position, because rows appear only
        // once the adapter has data.
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The text of the last toast (ToastL shows it in utilcode's own toast view, Utils.showToast as text). */
    /** The next tap comes more than the fast-click window after the last. */
    static void later() {
        try {
            Field last = ClickControl.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // setLong with a null target works only because lastClickTime is a static field; a
            // rename of the field surfaces as the AssertionError below.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast with no custom view was made from text, so the shadow's recorded text is
        // returned.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast().toString();
        // Otherwise the text comes from the custom view's android.R.id.message child, and null is
        // returned if that child is absent.
        TextView message = (TextView) t.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
