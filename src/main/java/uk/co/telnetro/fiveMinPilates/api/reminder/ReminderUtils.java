/*
 * Turns a time of day into the next moment it occurs, using the device's default time zone.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder;

import androidx.core.util.Pair;

import java.util.Calendar;

public class ReminderUtils {

    public static long ofToday(int hour, int mins) {
        final long timeReminder = convertToTodayMs(hour, mins);
        return correctReminderTime(timeReminder);
    }

    /**
     * Only the hour and minute of time are kept; its date, seconds and milliseconds are dropped.
     */
    public static long ofToday(long time) {
        final Pair<Integer, Integer> pair = time(time);
        return ofToday(pair.first, pair.second);
    }

    private static Pair<Integer, Integer> time(long timeMs) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        return new Pair<>(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static long convertToTodayMs(int hour, int mins) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar is lenient by default, so out-of-range values roll over; for example, hour 25
        // gives 01:00 tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, mins);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long correctReminderTime(long remiderTime) {
        // A time strictly earlier than now moves one calendar day ahead, and a time equal to now
        // stays; for example, at 18:00:30 a time of 18:00 becomes 18:00 tomorrow, since its
        // seconds were zeroed.
        if (remiderTime < System.currentTimeMillis()) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(remiderTime);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return calendar.getTimeInMillis();
        } else {
            return remiderTime;
        }
    }

}
