/*
 * Mixes form checks, toasts and unit and date helpers with the storage of call pictures.
 * createFileDirs saves timed snapshots of a view into a folder named by the incall id. getFileDirs
 * and deleteRuleDirs count and trim those folders, and mappingTag reads them back as sorted paths
 * per id.
 */
package com.bribevex.idc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.bribevex.idc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Input checks (each shows a toast when it fails), toasts, dates, and the call pictures kept in
 * one folder per incall id under $EXT/idc/img/.
 */
public class Utils {
    /** Whether the phone is online; shows a toast when it is not. */
    public static boolean NetWork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        showToast(context, context.getString(R.string.no_network));
        return false;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String DateToStr(long millis) {
        // Formats in the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static boolean isEmail(String text) {
        return text != null && text.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean checkPhoneNumber(String phone, Context context) {
        // Accepts 5 to 15 digits after trimming, with no plus sign, spaces or dashes.
        return check(phone != null && phone.trim().matches("\\d{5,15}"), context, R.string.check_phone);
    }

    public static boolean checkPwd(String pwd, Context context) {
        // Only the length counts, and spaces count toward it.
        return check(pwd != null && pwd.length() >= 6, context, R.string.check_pwd);
    }

    public static boolean checkNickName(String name, Context context) {
        return check(!TextUtils.isEmpty(name) && !name.trim().isEmpty(), context, R.string.check_nick);
    }

    public static boolean checkYzm(String code, Context context) {
        return check(!TextUtils.isEmpty(code) && !code.trim().isEmpty(), context, R.string.check_yzm);
    }

    /**
     * Returns ok unchanged so callers can chain checks with &&; the toast appears only on failure.
     */
    private static boolean check(boolean ok, Context context, int msg) {
        if (!ok) {
            showToast(context, context.getString(msg));
        }
        return ok;
    }

    public static Bitmap getBitmapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static void createFileDir(String path) {
        new File(path).mkdirs();
    }

    /** The number of call folders under path. */
    public static int getFileDirs(String path) {
        // A missing path lists as null and counts 0, and plain files are not counted.
        File[] dirs = new File(path).listFiles();
        int count = 0;
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory()) count++;
            }
        }
        return count;
    }

    /** Deletes the oldest call folders under path, so that fewer than max remain. */
    public static void deleteRuleDirs(String path, int max) {
        File[] dirs = new File(path).listFiles();
        if (dirs == null) return;
        Arrays.sort(dirs, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        // Deletes length - max + 1 folders, oldest first: 10 folders with max 5 lose the six
        // oldest and keep 4, and fewer than max folders lose none.
        for (int i = 0; i <= dirs.length - max; i++) {
            File[] files = dirs[i].listFiles();
            if (files != null) {
                // File.delete removes a folder only once it is empty, so its files go first.
                for (File file : files) file.delete();
            }
            dirs[i].delete();
        }
    }

    /**
     * Saves count pictures of view into path/incallId, the first after delaySeconds and then one
     * every delaySeconds.
     */
    public static void createFileDirs(String path, String incallId, View view, int count, int delaySeconds) {
        File dir = new File(path, incallId);
        dir.mkdirs();
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= count; i++) {
            // Waits i * delaySeconds seconds, computed as a long: count 3 with delay 2 fires at 2,
            // 4 and 6 seconds. Each file is named when its shot runs.
            handler.postDelayed(() -> saveView(view, new File(dir, System.currentTimeMillis() + ".jpg")), i * delaySeconds * 1000L);
        }
    }

    /** A SurfaceView (the decoded video) is copied from its surface, any other view is drawn. */
    private static void saveView(View view, File file) {
        // A view that is not laid out yet has no size to copy.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // View.draw does not capture a SurfaceView's contents, so from API 24 PixelCopy reads its
        // surface asynchronously and writes the file only on success.
        if (view instanceof SurfaceView && Build.VERSION.SDK_INT >= 24) {
            try {
                PixelCopy.request((SurfaceView) view, bitmap, result -> {
                    if (result == PixelCopy.SUCCESS) writeJpeg(bitmap, file);
                }, new Handler(Looper.getMainLooper()));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return;
        }
        view.draw(new Canvas(bitmap));
        writeJpeg(bitmap, file);
    }

    private static void writeJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** incall id -> its pictures saved by VideoActivity. */
    public static Map<String, String[]> mappingTag() {
        Map<String, String[]> map = new HashMap<>();
        File[] dirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/idc/img/").listFiles();
        // A missing or unreadable root gives an empty map.
        if (dirs == null) return map;
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) continue;
            // Names are millisecond timestamps, so sorting them puts the pictures in capture
            // order.
            Arrays.sort(files);
            String[] paths = new String[files.length];
            for (int i = 0; i < files.length; i++) paths[i] = files[i].getAbsolutePath();
            map.put(dir.getName(), paths);
        }
        return map;
    }
}
