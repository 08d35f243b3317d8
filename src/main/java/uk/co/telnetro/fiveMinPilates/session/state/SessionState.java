/*
 * Immutable snapshot of where a user is in a session: the current screen state, the session's
 * exercise list and the index of the current exercise. Derived copies come from the copying
 * constructors, which keep master, session, level and position but drop the title. Exercise
 * lookups, first and last checks and time sums all read session.getExercises() against position,
 * so session must be non-null before any of them is called.
 */
package uk.co.telnetro.fiveMinPilates.session.state;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Master;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionAction;
import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionType;

public class SessionState {

    public enum State {
        BOARDING, INTRO, PLAY, SESSION, END, WHATS_FREE, REVIEW, FINISH
    }

    private final State state;
    private final Master master;
    private final Session session;
    private final Level level;
    private final int position;
    private final Integer title;
    private final SessionType type;

    public SessionState(State state) {
        this(state, null, null, null, 0, null);
    }

    /**
     * Changes only the state; the title is not carried over and becomes null.
     */
    public SessionState(SessionState sessionState, State state) {
        this(state, sessionState.getMaster(), sessionState.getSession(), sessionState.getLevel(),  sessionState.getPosition(), null);
    }

    public SessionState(SessionState sessionState, int position) {
        this(sessionState.getState(), sessionState.getMaster(), sessionState.getSession(), sessionState.getLevel(), position, null);
    }

    public SessionState(State state, Master master, Session session, Level level, int position, Integer title) {
        this.state = state;
        this.master = master;
        this.session = session;
        this.level = level;
        this.position = position;
        this.title = title;
        // The type comes from the master's runtime class: a Challenge gives CHALLENGE, and
        // anything else, including null, gives DAILY.
        type = master instanceof Challenge ? SessionType.CHALLENGE : SessionType.DAILY;
    }

    public State getState() {
        return state;
    }

    public Master getMaster() {
        return master;
    }

    public Session getSession() {
        return session;
    }

    public SessionAction getAction() {
        return session.getAction();
    }

    public int getPosition() {
        return position;
    }

    public Integer getTitle() {
        return title;
    }

    public Exercise getExercise() {
        // Throws IndexOutOfBoundsException if position is outside the exercise list.
        return session.getExercises().get(position);
    }

    public Exercise getNextExercise() {
        return isLast() ? null : session.getExercises().get(position + 1);
    }

    public boolean isFirst() {
        return position == 0;
    }

    public boolean isLast() {
        // An empty list gives size() - 1 == -1, so at position 0 this returns false.
        return position == session.getExercises().size() - 1;
    }

    public int getTotal() {
        int total = 0;
        for (Exercise e : session.getExercises()) {
                total += e.getTime();
        }
        return total;
    }

    /**
     * Sums the times of the exercises before position, which gives the elapsed time at the start
     * of the current one; for example, times 30, 45 and 60 at position 2 give 75.
     */
    public int getProgressState() {
        int progress = 0;
        for (int i=0; i < session.getExercises().size(); i++) {
            if (i != position) {
                progress += session.getExercises().get(i).getTime();
            } else {
                break;
            }
        }
        return progress;
    }

    public SessionType getType() {
        return type;
    }


    public Level getLevel() {
        return level;
    }
}
