/*
 * Wraps android.util.Log: debug lines depend on a switch, error lines are always written.
 */
package voice;

import android.util.Log;

/**
 * 声波库的日志助手
 */
public class LogHelper {

    private static boolean logBoo = true;

    public static void d(String tag, String msg) {
        if (logBoo)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
