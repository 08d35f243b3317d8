/*
 * Immutable bundle of everything the end-of-session screen shows: the finished session, the rating
 * prompt, the earned badge, the current streak and the feedback state. Each copying constructor
 * takes an existing EndState and replaces one part or three parts, so results that arrive
 * separately can be merged in any order without losing those already set. All of them funnel into
 * the full constructor, which stores the values as given.
 */
package uk.co.telnetro.fiveMinPilates.session.state.end;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.CurrentStreakResponse;
import uk.co.telnetro.fiveMinPilates.session.badge.Badge;

public class EndState {

    private final Session session;
    private final RateState rateState;
    private final Badge badge;
    private final CurrentStreakResponse currentStreak;
    private final FeedbackState feedbackState;

    public EndState(EndState endState, RateState rateState) {
        this(endState.getSession(), rateState, endState.getBadge(), endState.getCurrentStreak(), endState.getFeedback());
    }

    public EndState(EndState endState, Badge badge) {
        this(endState.getSession(), endState.getRate(), badge, endState.getCurrentStreak(), endState.getFeedback());
    }

    public EndState(EndState endState, CurrentStreakResponse currentStreak) {
        this(endState.getSession(), endState.getRate(), endState.getBadge(), currentStreak, endState.getFeedback());
    }

    public EndState(EndState endState, FeedbackState feedbackState) {
        this(endState.getSession(), endState.getRate(), endState.getBadge(), endState.getCurrentStreak(), feedbackState);
    }

    /**
     * Replaces badge, streak and feedback together while keeping the session and the rating.
     */
    public EndState(EndState endState, Badge badge, CurrentStreakResponse currentStreak, FeedbackState feedbackState) {
        this(endState.getSession(), endState.getRate(), badge, currentStreak, feedbackState);
    }

    /**
     * No argument is checked, so a null stored here is returned unchanged by its getter.
     */
    public EndState(Session session, RateState rateState, Badge badge, CurrentStreakResponse currentStreak, FeedbackState feedbackState) {
        this.session = session;
        this.rateState = rateState;
        this.badge = badge;
        this.currentStreak = currentStreak;
        this.feedbackState = feedbackState;
    }

    public Session getSession() {
        return session;
    }

    public RateState getRate() {
        return rateState;
    }

    public Badge getBadge() {
        return badge;
    }

    public CurrentStreakResponse getCurrentStreak() {
        return currentStreak;
    }

    public FeedbackState getFeedback() {
        return feedbackState;
    }
}
