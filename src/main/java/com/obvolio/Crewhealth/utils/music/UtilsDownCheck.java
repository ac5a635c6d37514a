package com.obvolio.Crewhealth.utils.music;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.io.File;

/**
 * Sets up the music downloader of UtilsDownMusic: makes sure its folder exists and removes
 * temporary files that interrupted downloads left behind.
 */
public class UtilsDownCheck {

    /**
     * The downloader is the app's own HTTP client, so there is nothing the user has to switch on
     * and the FragmentManager is not needed for a prompt.
     */
    public static void makeSureDownManager(Context context, FragmentManager fragmentManager) {
        File dir = UtilsDownMusic.getMusicDir(context);
        File[] files = dir.listFiles();
        if (files == null) return;
        synchronized (UtilsDownMusic.RUNNING) {
            for (File file : files) {
                String name = file.getName();
                if (!name.endsWith(UtilsDownMusic.TMP_SUFFIX)) continue;
                if (!UtilsDownMusic.isRunningFile(file)) {
                    file.delete();
                }
            }
        }
    }
}
