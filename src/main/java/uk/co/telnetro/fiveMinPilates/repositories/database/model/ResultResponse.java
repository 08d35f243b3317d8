/*
 * Immutable carrier for three values returned together: a BadgeRelapse, the current streak
 * response and an int count of results. It does no processing; the getters return the values as
 * passed in.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import uk.co.telnetro.fiveMinPilates.repositories.database.streak.CurrentStreakResponse;
import uk.co.telnetro.fiveMinPilates.session.badge.BadgeRelapse;

public class ResultResponse {
    private final BadgeRelapse badgeRelapse;
    private final CurrentStreakResponse currentStreak;
    private final int resultsCount;

    public ResultResponse(BadgeRelapse badgeRelapse,
                          CurrentStreakResponse currentStreak,
                          int resultsCount) {
        this.badgeRelapse = badgeRelapse;
        this.currentStreak = currentStreak;
        this.resultsCount = resultsCount;
    }

    public BadgeRelapse getBadgeRelapse() {
        return badgeRelapse;
    }

    public CurrentStreakResponse getCurrentStreak() {
        return currentStreak;
    }

    public int getResultsCount() {
        return resultsCount;
    }
}
