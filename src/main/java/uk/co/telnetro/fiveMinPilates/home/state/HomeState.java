/*
 * Immutable snapshot of home content: a loaded flag plus challenge, daily and exercise lists,
 * stored and returned by reference as given.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;

public class HomeState {

    private final boolean loaded;
    private final List<Challenge> challenges;
    private final List<Daily> dailies;
    private final List<Exercise> exercises;

    /**
     * Flag-only form: all three lists are left null here, so callers must null-check the getters
     * before iterating.
     */
    public HomeState(boolean loaded) {
        this(loaded, null, null, null);
    }

    public HomeState(boolean loaded, List<Challenge> challenges, List<Daily> dailies, List<Exercise> exercises) {
        this.loaded = loaded;
        this.challenges = challenges;
        this.dailies = dailies;
        this.exercises = exercises;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public List<Challenge> getChallenges() {
        return challenges;
    }

    public List<Daily> getDailies() {
        return dailies;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

}
