/*
 * Shared helpers: click throttling delegated to ActivityBase, a connectivity check, phone and
 * e-mail validation, hiding the soft keyboard, and access to the application context through
 * MyApplication.
 */
package com.obvolio.Crewhealth.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obvolio.Crewhealth.activity.ActivityBase;
import com.obvolio.Crewhealth.app.MyApplication;

import java.util.regex.Pattern;

public class Utils {

    /**
     * Exactly 11 digits with a leading 1, such as "12345678901"; spaces, dashes or a country
     * prefix make it fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * True for a click within 1000 ms of the last accepted one: the throttle ActivityBase keeps.
     */
    public static boolean isFastDoubleClick() {
        return ActivityBase.isFastDoubleClick();
    }

    public static boolean networkIsAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Requires an established connection, not just an available network.
        return info != null && info.isConnected();
    }

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hiddenInputSoft(Context context) {
        // A context that is not an Activity has no focused view to take a window token from, so it
        // is ignored.
        if (!(context instanceof Activity)) return;
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The application context.
     */
    public static Context getContext() {
        return MyApplication.getInstance().getApplicationContext();
    }
}
