/*
 * Maps each difficulty level to two multipliers, one for exercise time and one for rest time, plus
 * the view id that selects it. Both define lookups turn a stored view id or name back into a
 * level, falling back to MEDIUM when nothing matches.
 */
package uk.co.telnetro.fiveMinPilates.menu.entity;

import uk.co.telnetro.fiveMinPilates.R;

public enum ExerciseRatio {
    EASY(0.85f, 1.3f, R.id.settings_ratio_easy),
    MEDIUM(1.0f, 1.0f, R.id.settings_ratio_medium),
    HARD(1.2f, 0.7f, R.id.settings_ratio_hard);

    private final float exercise, rest;
    private final int id;

    ExerciseRatio(float exercise, float rest, int id) {
        this.exercise = exercise;
        this.rest = rest;
        this.id = id;
    }

    public float getExerciseMulti() {
        return exercise;
    }

    public float getRestMulti() {
        return rest;
    }

    public int getId() {
        return id;
    }

    public static ExerciseRatio define(final int id) {
        for (final ExerciseRatio r : values()) {
            if (r.getId() == id) return r;
        }
        return MEDIUM;
    }

    /**
     * Matching ignores case, so "easy" gives EASY; a null or unknown name gives MEDIUM.
     */
    public static ExerciseRatio define(final String name) {
        for (final ExerciseRatio r : values()) {
            if (r.name().equalsIgnoreCase(name)) return r;
        }
        return MEDIUM;
    }
}
