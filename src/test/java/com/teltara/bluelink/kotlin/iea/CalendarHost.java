package com.teltara.bluelink.kotlin.iea;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.provider.CalendarContract;

import com.teltara.bluelink.app.SDMApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The phone's calendar provider (host side, not a test): events and their reminders as the host holds
 * them, read through CalendarContract's events, instances (each event once, in the asked range) and
 * reminders. Robolectric has no calendar provider.
 */
public class CalendarHost extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the provider under CalendarContract's authority. */
    public static void install() {
        Robolectric.setupContentProvider(CalendarHost.class, CalendarContract.AUTHORITY);
    }

    /**
     * For the start driver: the phone's calendar with two events at a place in the next days, an
     * all-day one and one with no place, and the phone's last location fix (Play services' location,
     * which can't be reached here, would give the app one).
     */
    public static void installWithEvents() {
        install();
        long hour = 3_600_000L, now = System.currentTimeMillis();
        add("Dentist", "100 Main St, Springfield", now + 24 * hour, false);
        add("Team lunch", "200 Oak Ave, Springfield", now + 48 * hour, false);
        add("Holiday", "Springfield", now + 72 * hour, true);
        add("Call", "", now + 26 * hour, false);
        Location fix = new Location("fused");
        fix.setLatitude(37.77);
        fix.setLongitude(-122.42);
        SDMApplication.getInstance().setLastLocation(fix);
    }

    /** An event of an hour, as a calendar app stores it. */
    public static void add(String title, String place, long start, boolean allDay) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.EVENT_LOCATION, place);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, start + 3_600_000L);
        values.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, title TEXT, eventLocation TEXT, dtstart INTEGER,"
                + " dtend INTEGER, allDay INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0, rrule TEXT)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String table = path.get(0);
        if (table.equals("instances")) {
            // instances/when/BEGIN/END: each event that overlaps the range, once
            String[] args = new String[2 + (selectionArgs == null ? 0 : selectionArgs.length)];
            args[0] = path.get(3);
            args[1] = path.get(2);
            if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 2, selectionArgs.length);
            return db.rawQuery("SELECT * FROM (SELECT _id AS event_id, title, eventLocation, dtstart AS begin, dtend AS \"end\","
                    + " allDay FROM events WHERE deleted = 0 AND dtstart <= ? AND dtend >= ?)"
                    + (selection == null ? "" : " WHERE " + selection), args);
        }
        if (!table.equals("events") && !table.equals("reminders")) return null;
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return uri.buildUpon().appendPath(String.valueOf(db.insert(uri.getLastPathSegment(), null, values))).build();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(uri.getPathSegments().get(0), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(uri.getPathSegments().get(0), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
