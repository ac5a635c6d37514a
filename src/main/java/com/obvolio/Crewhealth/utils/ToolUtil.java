/*
 * Parses JSON through one shared Gson and reads the installed version code and name, falling back
 * to BuildConfig values. It also checks the active network. Package and network lookups return
 * null on failure, and the public methods turn that into a fallback value or false.
 */
package com.obvolio.Crewhealth.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvolio.Crewhealth.BuildConfig;

import java.util.List;

public class ToolUtil {

    private static final Gson GSON = new Gson();

    public static <T> T stringToObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> stringToList(String json, Class<T> cls) {
        // The parameterized List type keeps the element class at runtime, so elements come back as
        // cls objects rather than generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * versionCode of the installed package; BuildConfig's value if the package cannot be read.
     */
    public static int getLocalVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : BuildConfig.VERSION_CODE;
    }

    public static String getLocalVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null versionName also falls back to BuildConfig.VERSION_NAME, so this never returns
        // null.
        return info != null && info.versionName != null ? info.versionName : BuildConfig.VERSION_NAME;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for basic package info, which already holds both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True when a network is available for use.
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // isAvailable can be true before a connection is established; isNetworkConnected below
        // requires the connection itself.
        return info != null && info.isAvailable();
    }

    /**
     * True when a network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the lack of an active network both yield null, which both callers
        // treat as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
