/*
 * Downloads an update APK and hands it to the system installer. All of the work starts in the
 * constructor: it picks the target file, shows the progress dialog and starts a daemon thread that
 * runs download. The worker streams into a temporary file and posts progress to the main thread.
 * When the stream is complete it renames the file and, back on the main thread, dismisses the
 * dialog and starts the installer. The volatile cancelled flag is set by the dialog's cancel
 * listener on the main thread and read by the worker between chunks. The constructor shows a
 * dialog, so it must run on the main thread.
 */
package com.obvolio.Crewhealth.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * In-app update: downloads the APK into the app's external Download folder while a progress
 * dialog shows, then opens the system installer. A must-update download cannot be cancelled.
 * The installer gets a content Uri from the FileProvider "<package>.fileprovider" on Android 7+.
 */
public class DownloadUtils {
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Activity activity;
    private final String url;
    private final File apkFile;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ProgressDialog progressDialog;
    private volatile boolean cancelled;

    public DownloadUtils(Activity activity, String url, String appName, boolean isMustUpdate) {
        this.activity = activity;
        this.url = url;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable; internal storage
        // is used instead.
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // The result of mkdirs is ignored. If the folder cannot be made, opening the output stream
        // fails and the failure path runs.
        dir.mkdirs();
        apkFile = new File(dir, appName + ".apk");

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(appName);
        progressDialog.setMessage("正在下载新版本…");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // A must-update dialog cannot be dismissed with the back key, so that download cannot be
        // cancelled.
        progressDialog.setCancelable(!isMustUpdate);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling only sets the flag; the worker stops at its next read.
        progressDialog.setOnCancelListener(dialog -> cancelled = true);
        progressDialog.show();

        Thread thread = new Thread(this::download, "apk-download");
        thread.setDaemon(true);
        thread.start();
    }

    private void download() {
        // Writing to a temporary name means a partial download never sits under the final APK
        // name.
        File tmp = new File(apkFile.getPath() + ".tmp");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-success status or a missing body is turned into an IOException, so it follows
            // the same cleanup path as a network error.
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            // contentLength is -1 when the size is unknown. Progress is then never posted, and the
            // bar stays at 0.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The throw leads to the catch block, which deletes the temporary file and
                    // suppresses the failure toast.
                    if (cancelled) throw new IOException("cancelled");
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // The multiplication is done in long, so large files cannot overflow it.
                        // For example, 5,242,880 of 10,485,760 bytes gives 50.
                        final int percent = (int) (done * 100 / total);
                        // Posting only when the percentage changes limits the updates to about
                        // 101.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mainHandler.post(() -> progressDialog.setProgress(percent));
                        }
                    }
                }
            }
            // An earlier APK of the same name is removed first, so the rename does not collide
            // with it.
            if (apkFile.exists()) apkFile.delete();
            if (!tmp.renameTo(apkFile)) throw new IOException("rename failed");
            mainHandler.post(() -> {
                dismiss();
                install();
            });
        } catch (IOException e) {
            tmp.delete();
            mainHandler.post(() -> {
                dismiss();
                // A user cancel also ends here, but without the failure toast.
                if (!cancelled) Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            });
        }
    }

    private void dismiss() {
        // Skips a dialog that is already closed, for example after a cancel, and skips dismissing
        // while the activity is finishing.
        if (progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7, file Uris cannot be passed to other apps, so a FileProvider content Uri
        // is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
            // Lets the installer read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, APK_MIME);
        // The installer is started in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
