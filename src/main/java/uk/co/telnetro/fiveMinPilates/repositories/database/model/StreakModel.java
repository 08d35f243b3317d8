/*
 * Pairs the current and best streak responses so they travel as one value, as inside LoadResponse.
 * The fields are package-visible, so code in this package can reassign them directly.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import uk.co.telnetro.fiveMinPilates.repositories.database.streak.BestStreakResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.CurrentStreakResponse;

public class StreakModel {
    CurrentStreakResponse currentStreak;
    BestStreakResponse bestStreak;

    public StreakModel(CurrentStreakResponse currentStreak, BestStreakResponse bestStreak) {
        this.currentStreak = currentStreak;
        this.bestStreak = bestStreak;
    }

    public CurrentStreakResponse getCurrentStreak() {
        return currentStreak;
    }

    public BestStreakResponse getBestStreak() {
        return bestStreak;
    }
}
