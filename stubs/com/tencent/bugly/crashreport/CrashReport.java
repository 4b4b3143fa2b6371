// Stand-in for Tencent Bugly's CrashReport: crash reporting is off in this build and nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting off in this build (app id " + appId + ")");
    }
}
