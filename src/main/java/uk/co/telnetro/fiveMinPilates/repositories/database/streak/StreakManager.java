package uk.co.telnetro.fiveMinPilates.repositories.database.streak;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.utils.calendar.CalendarDay;

/**
 * Computes streaks from result timestamps: runs of consecutive local days that each have at least
 * one result. Nothing is stored; every instance works on the list it is given.
 */
public class StreakManager {

    /**
     * Distinct result days, oldest first.
     */
    private final List<CalendarDay> days;

    public StreakManager(List<Result> results) {
        // Keyed by the day's midday, so the values come out distinct and in date order.
        TreeMap<Long, CalendarDay> sorted = new TreeMap<>();
        for (Result result : results) {
            CalendarDay day = new CalendarDay(result.getTimestamp());
            sorted.put(day.getCalendar().getTimeInMillis(), day);
        }
        days = new LinkedList<>(sorted.values());
    }

    /**
     * The run ending on the last result day counts while that day is today or yesterday.
     */
    public CurrentStreakResponse getCurrentStreak(StreakType streakType) {
        if (days.isEmpty()) {
            return new CurrentStreakResponse(0, false);
        }

        CalendarDay today = new CalendarDay(System.currentTimeMillis());
        CalendarDay last = days.get(days.size() - 1);
        boolean completed = last.equals(today);
        if (!completed && !last.next().equals(today)) {
            return new CurrentStreakResponse(0, false);
        }

        int count = 1;
        for (int i = days.size() - 1; i > 0 && days.get(i - 1).next().equals(days.get(i)); i--) {
            count++;
        }
        return new CurrentStreakResponse(count, completed);
    }

    /**
     * Of equally long runs the latest wins.
     */
    public BestStreakResponse getBestStreak(StreakType streakType) {
        int best = 0;
        CalendarDay bestStart = null;
        CalendarDay bestEnd = null;

        int count = 0;
        CalendarDay start = null;
        CalendarDay previous = null;
        for (CalendarDay day : days) {
            if (previous != null && previous.next().equals(day)) {
                count++;
            } else {
                count = 1;
                start = day;
            }
            if (count >= best) {
                best = count;
                bestStart = start;
                bestEnd = day;
            }
            previous = day;
        }
        return new BestStreakResponse(best, bestStart, bestEnd);
    }
}
