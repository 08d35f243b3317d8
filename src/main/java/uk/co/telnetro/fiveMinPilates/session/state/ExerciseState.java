/*
 * Immutable countdown snapshot for one exercise: each change returns a new instance, so holders
 * must replace their reference rather than expect the old one to change.
 */
package uk.co.telnetro.fiveMinPilates.session.state;

public class ExerciseState {

    private final int countdown;
    private final int total;
    private final int progress;
    private final boolean playback;

    public ExerciseState(int countdown, int total, int progress, boolean playback) {
        this.countdown = countdown;
        this.total = total;
        this.progress = progress;
        this.playback = playback;
    }

    public ExerciseState withPlayback(boolean playback) {
        return new ExerciseState(countdown, total, progress, playback);
    }

    /**
     * One tick lowers countdown by one and raises progress by one, so their sum stays constant;
     * nothing stops countdown from going below zero.
     */
    public ExerciseState decrement() {
        return new ExerciseState(countdown -1, total, progress + 1, playback);
    }

    public int getCountdown() {
        return countdown;
    }

    public int getTotal() {
        return total;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isPlayback() {
        return playback;
    }
}
