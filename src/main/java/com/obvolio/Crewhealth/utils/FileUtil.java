package com.obvolio.Crewhealth.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * App-private folder for compressed images; it is created when missing.
     */
    public static String getAppPath() {
        Context context = Utils.getContext();
        File dir = new File(context.getFilesDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
