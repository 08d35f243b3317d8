/*
 * Immutable status of the rating prompt: whether to ask for a rating, whether a review can be
 * made, and whether the user has already rated; values are stored as given.
 */
package uk.co.telnetro.fiveMinPilates.session.state.end;

public class RateState {

    private final boolean shouldRate;
    private final boolean canReview;
    private final boolean rated;

    public RateState(boolean shouldRate, boolean canReview, boolean rated) {
        this.shouldRate = shouldRate;
        this.canReview = canReview;
        this.rated = rated;
    }

    public boolean isShouldRate() {
        return shouldRate;
    }

    public boolean isCanReview() {
        return canReview;
    }

    public boolean isRated() {
        return rated;
    }

}
