/*
 * Scheduling bases for notifications: each constant pairs a numeric id, a repeat window in
 * milliseconds (one day for DAY, seven days for the weekly ones) and a Calendar weekday, with -1
 * on DAY because it has no fixed weekday.
 */
package uk.co.telnetro.fiveMinPilates.api.notifications.entities;

import android.app.AlarmManager;

import java.util.Calendar;

public enum NotificationMultiType {
    DAY(745, AlarmManager.INTERVAL_DAY, -1),
    MONDAY(621, AlarmManager.INTERVAL_DAY * 7, Calendar.MONDAY),
    THURSDAY(557, AlarmManager.INTERVAL_DAY * 7, Calendar.THURSDAY);

    final int id;
    final long window;
    final int dayOfWeek;

    NotificationMultiType(int id, long window, int dayOfWeek) {
        this.id = id;
        this.window = window;
        this.dayOfWeek = dayOfWeek;
    }

    public int getId() {
        return id;
    }

    public long getWindow() {
        return window;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

}
