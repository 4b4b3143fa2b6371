package com.bribevex.idc.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUpdateManager {
    /** The app's versionCode, sent to the server's update check. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
