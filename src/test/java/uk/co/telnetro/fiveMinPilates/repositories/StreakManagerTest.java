/*
 * Checks StreakManager's current and best one-per-day streaks against results placed a given
 * number of days before now. The `streaks` helper turns day offsets into `Result` timestamps, and
 * `day` builds the `CalendarDay` values that the best-streak bounds are compared with. Offsets are
 * given out of order and may repeat, so the manager cannot rely on input order or on one result
 * per day.
 */
package uk.co.telnetro.fiveMinPilates.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.BestStreakResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.CurrentStreakResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.StreakManager;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.StreakType;
import uk.co.telnetro.fiveMinPilates.utils.calendar.CalendarDay;

/**
 * Streaks: runs of consecutive days with a result, the current one alive through yesterday.
 */
public class StreakManagerTest {

    @Test
    public void currentAndBestStreakAcrossDaysAndGaps() {
        // Days 0, 1 and 2 form the live run (3 days, and completed because today has a result).
        // Days 5 to 8 form the longest run (4 days, from day 8 to day 5). Day 0 appears twice, so
        // duplicates must count once.
        StreakManager manager = streaks(5, 0, 8, 1, 7, 0, 2, 6);
        CurrentStreakResponse current = manager.getCurrentStreak(StreakType.ONE_PER_DAY);
        assertEquals(3, current.getDays());
        assertTrue(current.isCompleted());
        BestStreakResponse best = manager.getBestStreak(StreakType.ONE_PER_DAY);
        assertEquals(4, best.getDays());
        assertEquals(day(8), best.getStartDay());
        assertEquals(day(5), best.getEndDay());
    }

    @Test
    public void currentStreakLivesThroughYesterdayOnly() {
        // Results on days 1 and 2 but none today still count as a current streak of 2, just not
        // completed.
        CurrentStreakResponse yesterday = streaks(1, 2).getCurrentStreak(StreakType.ONE_PER_DAY);
        assertEquals(2, yesterday.getDays());
        assertFalse(yesterday.isCompleted());

        // Nothing yesterday or today, so the current streak drops to 0 while the best keeps the
        // 2-day run.
        StreakManager broken = streaks(2, 3);
        assertEquals(0, broken.getCurrentStreak(StreakType.ONE_PER_DAY).getDays());
        assertEquals(2, broken.getBestStreak(StreakType.ONE_PER_DAY).getDays());

        StreakManager none = streaks();
        assertEquals(0, none.getCurrentStreak(StreakType.ONE_PER_DAY).getDays());
        assertEquals(0, none.getBestStreak(StreakType.ONE_PER_DAY).getDays());
        assertNull(none.getBestStreak(StreakType.ONE_PER_DAY).getStartDay());
    }

    private static StreakManager streaks(int... daysAgo) {
        List<Result> results = new LinkedList<>();
        for (int i = 0; i < daysAgo.length; i++) {
            Result result = new Result();
            // Taking i minutes off each reading gives two results on the same day different
            // timestamps. For example, the two day-0 entries above (i = 1 and i = 5) end up 4
            // minutes apart.
            result.setTimestamp(day(daysAgo[i]).getCalendar().getTimeInMillis() - i * 60_000L);
            results.add(result);
        }
        return new StreakManager(results);
    }

    private static CalendarDay day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return new CalendarDay(calendar.getTimeInMillis());
    }
}
