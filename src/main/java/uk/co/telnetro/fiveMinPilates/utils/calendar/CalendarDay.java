package uk.co.telnetro.fiveMinPilates.utils.calendar;

import java.util.Calendar;

import uk.co.telnetro.fiveMinPilates.utils.AppUtils;

/**
 * One local calendar day, held as its midday. Two instances are equal when they name the same day.
 */
public class CalendarDay {

    private final Calendar calendar;

    public CalendarDay(long timestamp) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        AppUtils.setMidday(calendar);
    }

    /**
     * A copy, so callers may change it freely.
     */
    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }

    /**
     * The day after this one.
     */
    public CalendarDay next() {
        Calendar next = getCalendar();
        next.add(Calendar.DAY_OF_YEAR, 1);
        return new CalendarDay(next.getTimeInMillis());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && AppUtils.isSameDay(calendar, ((CalendarDay) o).calendar);
    }

    @Override
    public int hashCode() {
        return calendar.get(Calendar.YEAR) * 400 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
