/*
 * Immutable status of the feedback prompt on the end screen: whether to ask, and whether feedback
 * was given or failed.
 */
package uk.co.telnetro.fiveMinPilates.session.state.end;

public class FeedbackState {

    private final boolean shouldFeedback;
    private final boolean hasFeedbackGiven;
    private final boolean hasFeedbackError;

    public FeedbackState(boolean shouldFeedback) {
        this.shouldFeedback = shouldFeedback;
        this.hasFeedbackGiven = false;
        this.hasFeedbackError = false;
    }

    /**
     * Used once feedback has been attempted, so shouldFeedback is forced true; the one-argument
     * form starts with both outcome flags false.
     */
    public FeedbackState(boolean hasFeedbackGiven, boolean hasFeedbackError) {
        this.shouldFeedback = true;
        this.hasFeedbackGiven = hasFeedbackGiven;
        this.hasFeedbackError = hasFeedbackError;
    }

    public boolean shouldFeedback() {
        return shouldFeedback;
    }

    public boolean isFeedbackGiven() {
        return hasFeedbackGiven;
    }

    public boolean isFeedbackError() {
        return hasFeedbackError;
    }

}
