package com.bribevex.idc.util;

import android.content.Context;

public class ProviderUtil {
    /** The authority of the manifest's FileProvider (ui.MyProvider). */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
