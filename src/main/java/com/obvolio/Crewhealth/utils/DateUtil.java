package com.obvolio.Crewhealth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day strings are always "yyyy-MM-dd": they are parsed back with that pattern, sent to the server
 * and compared through getTimeLong.
 */
public class DateUtil {

    public static String getDetailYmd(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd" to epoch milliseconds. Text that does not parse gives 0, never null, because
     * callers unbox the result.
     */
    public static Long getTimeLong(String ymd) {
        if (ymd == null) return 0L;
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(ymd.trim()).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static String getDetailTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
