/*
 * Runs under Robolectric to check what NetWorkUtil.StartLogin does to a logged-in user: it must
 * launch LoginActivity and clear the current user's auto flag, and a later login must replace the
 * user saved in the jwl.db database.
 */
package com.bribevex.idc.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.database.DataBaseUtils;
import com.bribevex.idc.database.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilTest {
    /** A refused token (301) ends auto-login, so after the next login the saved user is the new one. */
    @Test
    public void startLoginEndsAutoLoginAndOpensLogin() {
        JwlApplication app = JwlApplication.getApplication();
        login(app, "old-token");
        NetWorkUtil.StartLogin(app, "token expired");
        // Idling the main looper runs the work StartLogin queued on the main thread, so the
        // activity start has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.bribevex.idc.ui.activity.LoginActivity", next.getComponent().getClassName());
        assertEquals(0, JwlApplication.getCurrentUser().getAuto());
        login(app, "new-token");
        assertEquals("new-token", DataBaseUtils.queryUser(new MyDatabase(app, "jwl.db", null, 1).getReadableDatabase()).getToken());
    }

    /**
     * Makes the user current in memory and also saves it through the app, both times with auto set
     * to 1.
     */
    private static void login(JwlApplication app, String token) {
        User user = new User();
        user.setId("7");
        user.setToken(token);
        user.setAuto(1);
        JwlApplication.setUser(user);
        app.saveUser(user);
    }
}
