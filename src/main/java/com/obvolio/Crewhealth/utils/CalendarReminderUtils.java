/*
 * Adds events with a reminder and deletes events by title, using the system calendar provider.
 * Adding runs in this order: check both calendar permissions, find or create the app's local
 * calendar, insert the event, then insert a reminder row linked to the new event's id. Each step
 * that fails returns quietly, and the later steps are skipped. The calendar is identified by
 * ACCOUNT_NAME together with the local account type.
 */
package com.obvolio.Crewhealth.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

/**
 * Calendar events with a reminder, written through the CalendarContract provider into a local
 * calendar account of the app. Without calendar permission nothing is read or written.
 */
public class CalendarReminderUtils {

    /**
     * Used as calendar name, account name, owner and lookup key. Changing it means the existing
     * calendar is no longer found, and a new one is created.
     */
    private static final String ACCOUNT_NAME = "crewhealth";
    /**
     * The calendar's display name, as shown in calendar apps.
     */
    private static final String ACCOUNT_DISPLAY_NAME = "船员健康";
    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms, added to the start time to get DTEND.
     */
    private static final long EVENT_DURATION = 60L * 60 * 1000;

    /**
     * Adds an event starting at reminderTime with an alert the given number of minutes before it.
     */
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime, int previous) {
        if (!hasPermission(context)) return;
        long calendarId = checkAndAddCalendarAccount(context);
        // -1 means the calendar could neither be found nor created, so no event is written.
        if (calendarId < 0) return;
        ContentResolver resolver = context.getContentResolver();

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, reminderTime);
        // For example, a reminderTime of 1,000,000 gives a DTEND of 4,600,000.
        event.put(CalendarContract.Events.DTEND, reminderTime + EVENT_DURATION);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // An event insert needs a time zone; the device's default zone is used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // A null Uri means the event insert failed, so no reminder is attached.
        if (eventUri == null) return;

        ContentValues reminder = new ContentValues();
        // parseId reads the trailing numeric id of the new event's Uri.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // previous is in minutes before DTSTART; for example, 15 alerts a quarter hour before the
        // start.
        reminder.put(CalendarContract.Reminders.MINUTES, previous);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // The result is not checked, so if this insert fails the event stays without a reminder.
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * Deletes every event with this title.
     */
    public static void deleteCalendarEvent(Context context, String title) {
        if (!hasPermission(context)) return;
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title});
    }

    private static boolean hasPermission(Context context) {
        // Both permissions are needed, because finding the calendar reads the provider and adding
        // events writes to it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The id of the app's local calendar, created when missing; -1 when the provider refuses.
     */
    private static long checkAndAddCalendarAccount(Context context) {
        long id = findCalendarAccount(context);
        // Looking up first makes repeated calls reuse one calendar instead of creating duplicates.
        return id >= 0 ? id : addCalendarAccount(context);
    }

    private static long findCalendarAccount(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null);
        if (cursor == null) return -1;
        try {
            // Only the first matching row is used if several calendars match.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            // The finally block closes the cursor whether or not a row was found.
            cursor.close();
        }
    }

    private static long addCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        // Owner access lets the app write events into this calendar.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // The provider accepts new calendars only from a sync adapter, so the insert Uri names the
        // caller as one, with the account name and type.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
