/*
 * Immutable bundle of workout settings: the chosen WorkoutTime and ExerciseRatio plus switches for
 * auto-advance, breath audio and tips audio. Each value is read back unchanged through its getter.
 */
package uk.co.telnetro.fiveMinPilates.menu.state;

import uk.co.telnetro.fiveMinPilates.menu.entity.ExerciseRatio;
import uk.co.telnetro.fiveMinPilates.menu.entity.WorkoutTime;

public class SettingsState {

    private final WorkoutTime workoutTime;
    private final ExerciseRatio exerciseRatio;
    private final boolean autoAdvance;
    private final boolean audioBreath;
    private final boolean audioTips;

    public SettingsState(WorkoutTime workoutTime, ExerciseRatio exerciseRatio, boolean autoAdvance, boolean audioBreath, boolean audioTips) {
        // Both object values are stored as given with no null check, so a getter returns null when
        // null was passed in.
        this.workoutTime = workoutTime;
        this.exerciseRatio = exerciseRatio;
        this.autoAdvance = autoAdvance;
        this.audioBreath = audioBreath;
        this.audioTips = audioTips;
    }

    public ExerciseRatio getExerciseRatio() {
        return exerciseRatio;
    }

    public WorkoutTime getWorkoutTime() {
        return workoutTime;
    }

    public boolean isAutoAdvance() {
        return autoAdvance;
    }

    public boolean isAudioBreath() {
        return audioBreath;
    }

    public boolean isAudioTips() {
        return audioTips;
    }

}
