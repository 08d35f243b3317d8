package uk.co.telnetro.fiveMinPilates.repositories.database.streak;

/**
 * Days in the streak that ends today or yesterday (0 when it has broken), and whether today
 * already has a result.
 */
public class CurrentStreakResponse {

    private final int days;
    private final boolean completed;

    public CurrentStreakResponse(int days, boolean completed) {
        this.days = days;
        this.completed = completed;
    }

    public int getDays() {
        return days;
    }

    public boolean isCompleted() {
        return completed;
    }
}
