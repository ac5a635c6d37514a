/*
 * Returns a per-install id: it is read from SharedPreferences, or generated and saved, then kept
 * in a static field for later calls.
 */
package com.obvolio.Crewhealth.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id made once per install and kept in SharedPreferences; sent as "appId".
 */
public class UniqueIDUtils {

    private static final String PREFS = "unique_id";
    private static final String KEY = "app_id";
    private static String uniqueID;

    public static synchronized String getUniqueID(Context context) {
        // The method is synchronized, so concurrent first calls cannot generate two different ids.
        if (uniqueID != null) return uniqueID;
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            // A random UUID with the dashes removed leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY, id).apply();
        }
        uniqueID = id;
        return id;
    }
}
