package uk.co.telnetro.fiveMinPilates.repositories.database.streak;

/**
 * How a day counts towards a streak. ONE_PER_DAY: a day with at least one result.
 */
public enum StreakType {
    ONE_PER_DAY
}
