package com.bribevex.idc.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.bribevex.idc.R;

/**
 * Dialogs that send the user to the system settings when location, which the hotspot search
 * needs, is off or denied to the app.
 */
public class DlgUtils {

    /**
     * Location services are off: offers the system location settings.
     */
    public static void showLocServiceDialog(final Activity activity) {
        show(activity, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Location is denied to this app: offers the app's own settings page.
     */
    public static void showLocIgnoredDialog(final Activity activity) {
        show(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private static void show(final Activity activity, final Intent settings) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.open_location))
                .setMessage(activity.getString(R.string.location_toast))
                .setPositiveButton(activity.getString(R.string.go), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(settings);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .show();
    }
}
