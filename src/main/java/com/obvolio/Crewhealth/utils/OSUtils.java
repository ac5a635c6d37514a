/*
 * Detects MIUI and Flyme ROMs and their major versions. MIUI is recognised by a system property
 * read through reflection, and Flyme by the build display string. firstNumber pulls the first
 * version number from either string. Each lookup failure becomes an empty string or -1, so the
 * checks answer false instead of throwing.
 */
package com.obvolio.Crewhealth.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ROM checks for the status bar helpers.
 */
public class OSUtils {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    /**
     * MIUI version names look like "V6" or "V12".
     */
    public static boolean isMIUI6Later() {
        // "V12" gives 12 and passes; a missing property gives -1 and fails.
        return firstNumber(getSystemProperty(KEY_MIUI_VERSION_NAME)) >= 6;
    }

    public static boolean isFlyme() {
        return getFlymeDisplay().toLowerCase().contains("flyme");
    }

    /**
     * Flyme display ids look like "Flyme OS 4.5.4.2U" or "Flyme 6.3.0.0A".
     */
    public static boolean isFlymeOS4Later() {
        // isFlyme is checked first because display strings of other ROMs can also contain a number
        // of 4 or more.
        return isFlyme() && firstNumber(getFlymeDisplay()) >= 4;
    }

    private static String getFlymeDisplay() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    private static int firstNumber(String text) {
        if (TextUtils.isEmpty(text)) return -1;
        Matcher matcher = Pattern.compile("\\d{1,6}").matcher(text);
        // Only the first run of at most six digits counts, which keeps Integer.parseInt within int
        // range.
        return matcher.find() ? Integer.parseInt(matcher.group()) : -1;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            // The "" default means a missing property reads as empty, which isMiui treats as not
            // MIUI.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
