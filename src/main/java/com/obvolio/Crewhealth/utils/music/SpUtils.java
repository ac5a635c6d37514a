package com.obvolio.Crewhealth.utils.music;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.utils.Utils;

/**
 * Response cache kept per user: each key is stored under the current user id.
 */
public class SpUtils {
    private static final String PREFS = "user_cache";

    public static void saveUserString(String key, String value) {
        prefs().edit().putString(userKey(key), value).apply();
    }

    /**
     * "" when nothing is stored.
     */
    public static String getUserString(String key) {
        return prefs().getString(userKey(key), "");
    }

    private static SharedPreferences prefs() {
        return Utils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String userKey(String key) {
        return UserInfoManager.getInstance().getmUserInfoBean().getUserId() + "_" + key;
    }
}
