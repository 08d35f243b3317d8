package uk.co.telnetro.fiveMinPilates.repositories.database.streak;

import androidx.annotation.Nullable;

import uk.co.telnetro.fiveMinPilates.utils.calendar.CalendarDay;

/**
 * The longest streak and its first and last day. Both days are null when there is no result.
 */
public class BestStreakResponse {

    private final int days;
    private final CalendarDay startDay;
    private final CalendarDay endDay;

    public BestStreakResponse(int days, @Nullable CalendarDay startDay, @Nullable CalendarDay endDay) {
        this.days = days;
        this.startDay = startDay;
        this.endDay = endDay;
    }

    public int getDays() {
        return days;
    }

    @Nullable
    public CalendarDay getStartDay() {
        return startDay;
    }

    @Nullable
    public CalendarDay getEndDay() {
        return endDay;
    }
}
