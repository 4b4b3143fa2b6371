/*
 * Fetches the APK with HttpURLConnection on a new thread, then hands the result to the main thread
 * through a Handler. There it either launches the installer or shows a toast. The file name comes
 * from versionName, so downloading the same version again overwrites the earlier file.
 */
package com.bribevex.idc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.CloseUtils;
import com.bribevex.idc.ui.view.ToastL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new APK into the app's cache folder on a worker thread, then asks the
 * system to install it.
 */
public class UpdateUtils {

    private Context context;

    public UpdateUtils(Context context) {
        this.context = context;
    }

    public void start(final String downloadUrl, final String versionName) {
        final File apk = new File(context.getCacheDir(), "idc_" + versionName + ".apk");
        // Install and toast need the main thread, and the download must stay off it.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                    in = conn.getInputStream();
                    out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream, which stops the loop.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    // Closed before install is posted so the file is complete; the quiet close in
                    // finally then has nothing left to do.
                    out.close();
                    in.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(apk);
                        }
                    });
                } catch (Exception e) {
                    // Any failure ends here, including an HTTP error status, which makes
                    // getInputStream throw.
                    LogHelper.print("UpdateUtils", "download failed: " + e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastL.show(context, "下载失败");
                        }
                    });
                } finally {
                    CloseUtils.closeIOQuietly(out, in);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void install(File apk) {
        // The authority must match the manifest's provider, and its paths must cover the cache
        // folder, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because context may not be an Activity; the read grant lets the
        // installer open the file behind the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
