/*
 * Immutable streak snapshot: current and best counts, a completed flag, and start and end calendar
 * days.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

import uk.co.telnetro.fiveMinPilates.utils.calendar.CalendarDay;

public class StreakState {

    private final int current;
    private final boolean isCompleted;
    private final int best;
    private final CalendarDay start;
    private final CalendarDay end;

    /**
     * current and best arrive as Integer and are unboxed into int fields, so passing null for
     * either throws NullPointerException here.
     */
    public StreakState(Integer current, boolean isCompleted, Integer best, CalendarDay start, CalendarDay end) {
        this.current = current;
        this.isCompleted = isCompleted;
        this.best = best;
        this.start = start;
        this.end = end;
    }

    public int getCurrent() {
        return current;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public int getBest() {
        return best;
    }

    public CalendarDay getStart() {
        return start;
    }

    public CalendarDay getEnd() {
        return end;
    }

}
