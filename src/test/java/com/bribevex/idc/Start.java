// The start: the stand-ins on loopback, then the manifest's launcher activity in Robolectric through JwlApplication; prints what the first screen shows.
package com.bribevex.idc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandIns;

import static org.robolectric.Shadows.shadowOf;

/**
 * mvn -q test-compile exec:java -Dexec.mainClass=com.bribevex.idc.Start
 */
public class Start {

    /**
     * Starts the StandIns servers, then runs the Launch test through JUnit; each failure's stack
     * trace is printed, and the process exits 0 only when every test passed, else 1.
     */
    public static void main(String[] args) {
        // Set before JUnitCore loads the Robolectric runner, which reads it while starting up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StandIns.start();
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        // System.exit ends the JVM even while other non-daemon threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // Asks the package manager for the launcher intent of the app's own package, as a home
            // screen would; its component names the first activity.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class is loaded by name and narrowed to Activity; asSubclass throws
            // ClassCastException if the launcher class is not one.
            Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume and makes it visible, so
            // its views exist and are attached.
            Activity activity = Robolectric.buildActivity(first, launcher).setup().get();
            // Runs the work already posted to the main looper, so views filled by posted tasks are
            // printed too.
            shadowOf(activity.getMainLooper()).idle();
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("screen: " + first.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Only a dialog still showing is printed; getLatestAlertDialog may return null or one
            // already dismissed.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getTitle());
                System.out.println(shadowOf(dialog).getMessage());
                System.out.println("[" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]  ["
                        + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
            }
        }

        /**
         * Depth-first, parent before children in index order; a view that is not VISIBLE skips its
         * whole subtree, and only TextViews (buttons and edit fields included) with non-empty text
         * print, indented by two spaces.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
