package com.bribevex.idc;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

public class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Splash.class);
        System.out.println("ok=" + r.wasSuccessful() + " " + r.getFailures());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = Application.class)
    public static class Splash {
        @Test
        public void run() {
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            System.out.println("started " + a);
        }
    }
}
