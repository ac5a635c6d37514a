/*
 * Static helpers that write debug and error lines to Android's log under one fixed tag.
 */
package com.obvolio.Crewhealth.common.utils;

import android.util.Log;

/**
 * App log under one tag.
 */
public class LogUtil {
    private static final String TAG = "Crewhealth";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
