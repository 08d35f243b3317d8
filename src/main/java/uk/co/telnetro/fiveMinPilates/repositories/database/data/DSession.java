/*
 * Immutable record of one session: its id, start and end ids, day number, and its exercise list,
 * which the getter returns as the same reference passed in.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

import java.util.List;

public class DSession {

    private final int sessionId;
    private final int startId;
    private final int endId;
    private final int day;
    private final List<DExercise> exercises;

    /**
     * Four ints lead in the order sessionId, startId, endId, day, and the compiler cannot catch a
     * swap among them.
     */
    public DSession(int sessionId, int startId, int endId, int day, List<DExercise> exercises) {
        this.sessionId = sessionId;
        this.startId = startId;
        this.endId = endId;
        this.day = day;
        this.exercises = exercises;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getStartId() {
        return startId;
    }

    public int getEndId() {
        return endId;
    }

    public int getDay() {
        return day;
    }

    public List<DExercise> getExercises() {
        return exercises;
    }
}
