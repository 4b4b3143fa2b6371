package com.bribevex.idc.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.bribevex.idc.R;

/**
 * Dialogs that send the user to the settings the lock's hotspot search needs.
 */
public class DlgUtils {
    /** Location services are off: the Wi-Fi name cannot be read. */
    public static void showLocServiceDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.location_disable_message)
                .setPositiveButton(R.string.open_location, (d, w) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The location permission is refused for this app: open its settings page. */
    public static void showLocIgnoredDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.location_toast)
                .setPositiveButton(R.string.ok, (d, w) ->
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
