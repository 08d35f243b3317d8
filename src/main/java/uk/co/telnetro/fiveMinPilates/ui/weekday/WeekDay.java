package uk.co.telnetro.fiveMinPilates.ui.weekday;

import androidx.annotation.StringRes;

import java.util.Calendar;

import uk.co.telnetro.fiveMinPilates.R;

/**
 * Days of the week from Monday (index 0) to Sunday (index 6). A reminder's weekdays are 7
 * comma-separated 0/1 flags in this order, for example "1,0,1,0,0,0,0" for Monday and Wednesday.
 */
public enum WeekDay {
    MONDAY(Calendar.MONDAY, R.string.weekday_monday),
    TUESDAY(Calendar.TUESDAY, R.string.weekday_tuesday),
    WEDNESDAY(Calendar.WEDNESDAY, R.string.weekday_wednesday),
    THURSDAY(Calendar.THURSDAY, R.string.weekday_thursday),
    FRIDAY(Calendar.FRIDAY, R.string.weekday_friday),
    SATURDAY(Calendar.SATURDAY, R.string.weekday_saturday),
    SUNDAY(Calendar.SUNDAY, R.string.weekday_sunday);

    private final int weekDay;
    @StringRes
    private final int title;

    WeekDay(int weekDay, @StringRes int title) {
        this.weekDay = weekDay;
        this.title = title;
    }

    public static WeekDay byIndex(int index) {
        return values()[index];
    }

    /**
     * Takes a Calendar.DAY_OF_WEEK value (Calendar.SUNDAY is 1).
     */
    public static WeekDay byWeekDay(int weekDay) {
        for (WeekDay day : values()) {
            if (day.weekDay == weekDay) return day;
        }
        throw new IllegalArgumentException("No weekday " + weekDay);
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    /**
     * True when this day's flag in the weekdays string is "1". A null string (a reminder saved
     * without weekdays) allows every day.
     */
    public boolean allowed(String weekdays) {
        if (weekdays == null) return true;
        String[] flags = weekdays.split(",");
        return ordinal() < flags.length && flags[ordinal()].trim().equals("1");
    }
}
