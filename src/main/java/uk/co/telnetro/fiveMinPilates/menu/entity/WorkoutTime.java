/*
 * Maps each workout length to a float multiplier and the view id that selects it. Both define
 * lookups return the matching constant, or TIME_5 for an unknown id, an unknown name or a null
 * name.
 */
package uk.co.telnetro.fiveMinPilates.menu.entity;

import uk.co.telnetro.fiveMinPilates.R;

public enum WorkoutTime {
    TIME_5(1.0f, R.id.settings_time_5m),
    TIME_7(1.5f, R.id.settings_time_7m),
    TIME_10(2.0f, R.id.settings_time_10m);

    private final float value;
    private final int id;

    WorkoutTime(float value, int id) {
        this.value = value;
        this.id = id;
    }

    public float getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public static WorkoutTime define(final int id) {
        for (final WorkoutTime t : values()) {
            if (t.getId() == id) return t;
        }
        return TIME_5;
    }

    public static WorkoutTime define(final String name) {
        for (final WorkoutTime t : values()) {
            if (t.name().equalsIgnoreCase(name)) return t;
        }
        return TIME_5;
    }
}
