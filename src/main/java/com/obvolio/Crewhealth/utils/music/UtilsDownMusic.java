package com.obvolio.Crewhealth.utils.music;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.obvolio.Crewhealth.utils.tool.UtilMd5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps local copies of tracks. downLoad answers whether a complete copy exists and, when not,
 * fetches one in the background; a copy is written under a temporary name and renamed when
 * complete, so a partial file is never handed out.
 */
public class UtilsDownMusic {
    static final String TMP_SUFFIX = ".tmp";
    /** URLs being downloaded now, shared by every instance so a track is fetched once. */
    static final Set<String> RUNNING = Collections.synchronizedSet(new HashSet<String>());
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "music-download");
        thread.setDaemon(true);
        return thread;
    });
    private static OkHttpClient client;

    private final File dir;

    public UtilsDownMusic(Context context) {
        dir = getMusicDir(context);
    }

    static File getMusicDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "music");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * True when a complete local copy exists (play getLocalPath(url)); otherwise the download is
     * started unless it is already running, and false is returned.
     */
    public boolean downLoad(String url) {
        if (TextUtils.isEmpty(url)) return false;
        final File target = new File(getLocalPath(url));
        if (target.isFile() && target.length() > 0) return true;
        if (RUNNING.add(url)) {
            EXECUTOR.execute(() -> fetch(url, target));
        }
        return false;
    }

    /**
     * Where the copy of this URL lives: the URL's MD5 plus the extension of its file name.
     */
    public String getLocalPath(String url) {
        return new File(dir, fileName(url)).getAbsolutePath();
    }

    private static String fileName(String url) {
        String name = UtilMd5.string2MD5(url);
        String last = Uri.parse(url).getLastPathSegment();
        if (last != null && last.lastIndexOf('.') > 0) {
            name += last.substring(last.lastIndexOf('.'));
        }
        return name;
    }

    /**
     * True when this temporary file belongs to a download that is still running. Call it while
     * holding the RUNNING lock.
     */
    static boolean isRunningFile(File tmp) {
        for (String url : RUNNING) {
            if (tmp.getName().equals(fileName(url) + TMP_SUFFIX)) return true;
        }
        return false;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static void fetch(String url, File target) {
        File tmp = new File(target.getPath() + TMP_SUFFIX);
        try (Response response = getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!tmp.renameTo(target)) throw new IOException("rename failed");
        } catch (IOException | RuntimeException e) {
            tmp.delete();
        } finally {
            RUNNING.remove(url);
        }
    }
}
