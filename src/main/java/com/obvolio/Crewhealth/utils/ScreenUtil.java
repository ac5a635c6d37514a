/*
 * Converts dp to pixels using the display density: 24 dp at density 2.75 is 66.0 px. The int
 * versions round, so 3 dp at density 1.5 is 4.5 and becomes 5.
 */
package com.obvolio.Crewhealth.utils;

import android.content.Context;

public class ScreenUtil {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(Context context, float dp) {
        return Math.round(dpToPx(context, dp));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPxInt(context, dp);
    }
}
