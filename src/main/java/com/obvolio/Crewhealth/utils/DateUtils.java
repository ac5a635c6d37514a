package com.obvolio.Crewhealth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds as text to "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds as text.
     */
    public static String dateToStamp(String ymdHms) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(ymdHms);
        return String.valueOf(date.getTime());
    }

    /**
     * The date moved by the given number of days (negative goes back).
     */
    public static Date getSomeDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * True when start <= date <= end.
     */
    public static boolean isEffectiveDate(Date date, Date start, Date end) {
        return !date.before(start) && !date.after(end);
    }

    /**
     * True when other lies before time, that is when time is later than other.
     */
    public static boolean isBeforeTheTime(Date time, Date other) {
        return other.before(time);
    }

    /**
     * Whole days from one date to another (negative when to is earlier).
     */
    public static int getDisDay(Date from, Date to) {
        return (int) ((to.getTime() - from.getTime()) / DAY_MILLIS);
    }
}
