package com.bribevex.idc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.CloudServer;
import standin.StandIns;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the cloud stand-in, a signed-in user, waiting for the main thread. */
public class Steps {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    /**
     * Robolectric makes a new JwlApplication for every test but keeps static fields: they are
     * cleared here, as a new process would have them (no cached user, a new database, no
     * subscribers, no file roots of an earlier test's folders). The stand-ins start first, so the app's settings point at them.
     */
    public static void freshProcess() throws Exception {
        StandIns.start();
        for (String name : new String[]{"USER", "MAIN_DB", "DB"}) {
            Field f = JwlApplication.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        Method init = JwlApplication.class.getDeclaredMethod("initDatabase");
        init.setAccessible(true);
        init.invoke(JwlApplication.getApplication());
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    public static CloudServer cloud() {
        return StandIns.start().cloud;
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return "139" + String.format("%08d", NEXT.incrementAndGet());
    }

    /** An account on the cloud, logged in there and saved in the app as the auto-login user. */
    public static CloudServer.User signedIn() {
        CloudServer.User u = cloud().addUser(newPhone(), "secret1", "Tom");
        u.token = "t" + u.id;
        User user = new User();
        user.setAuto(1);
        user.setId(u.id);
        user.setToken(u.token);
        user.setName(u.name);
        user.setLogin(u.login);
        user.setPhoneNumber(u.login);
        JwlApplication.setUser(user);
        JwlApplication.getApplication().saveUser(user);
        return u;
    }

    /** Runs the main looper until the condition holds (the cloud answers on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Lets time pass on the main looper (delayed posts run). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Waits until the app starts one of its activities (delayed starts included) and names it. */
    public static String awaitStarted() throws Exception {
        String[] name = new String[1];
        await(() -> {
            idleFor(50);
            name[0] = nextStarted();
            return name[0] != null;
        });
        return name[0];
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class of the next activity the app started, or null (system requests are skipped). */
    public static String nextStarted() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast: a plain one, or ToastL's own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        if (view != null && view.findViewById(android.R.id.message) != null) {
            return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
