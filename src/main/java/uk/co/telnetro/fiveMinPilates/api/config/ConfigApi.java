/*
 * Declares the configuration service's settings and flags: onboarding state and answers, daily
 * locks keyed by a Master and Session, cancel answers, rating and review checks, first-open time,
 * workout time, exercise ratio, auto-advance and audio settings, per-program last completed
 * session and font scale. Two feedback submissions return RxJava Observables of Boolean, while the
 * other calls answer synchronously.
 */
package uk.co.telnetro.fiveMinPilates.api.config;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Set;

import uk.co.telnetro.fiveMinPilates.menu.entity.ExerciseRatio;
import uk.co.telnetro.fiveMinPilates.menu.entity.WorkoutTime;
import uk.co.telnetro.fiveMinPilates.onboard.state.OnboardQuestionType;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Master;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelAnswer;

public interface ConfigApi {

    boolean isOnboardOngoing();

    void setOnboardOngoing(boolean val);

    void storeAnswer(OnboardQuestionType key, int answer);

    int getAnswer(OnboardQuestionType key);

    void lockDaily(Master master, Session session);

    /**
     * Takes the same Master and Session pair as lockDaily, so callers can look up the key for a
     * pair they locked.
     */
    String getDailyLockedKey(Master master, Session session);

    void provide(List<CancelAnswer> answers);

    List<CancelAnswer> getCancelAnswers();

    boolean migrateLastCompleted();

    void setShowWhatsFree(boolean val);

    boolean isShowWhatsFree();

    /**
     * shouldRate and canReview take the completed count from the caller rather than reading it
     * themselves.
     */
    boolean shouldRate(int currentCompleted);

    void saveRating(float rating);

    void logFirstTimeOpen();

    boolean isFirstTimeOpen();

    long getFirstTimeOpen();

    /**
     * The success flag arrives on the Observable rather than as a return value.
     */
    Observable<Boolean> submitSessionFeedback(String name, int level, int id, String userMessage);

    Observable<Boolean> submitCancelFeedback(String lang, String subLabel, String reason, String reasonOther);

    boolean canReview(int completed);

    Set<String> getDailyLockedSet();

    void saveWorkoutTimeSetting(WorkoutTime workoutTime);

    WorkoutTime getWorkoutTimeSetting();

    void saveExerciseRatioSetting(ExerciseRatio ratio);

    ExerciseRatio getExerciseRatioSetting();

    void setAutoAdvanceSetting(boolean val);

    boolean isAutoAdvanceSettingEnabled();

    void setAudioBreathSetting(boolean val);

    boolean isAudioBreathEnabled();

    void setAudioTipsSetting(boolean val);

    boolean isAudioTipsEnabled();

    /**
     * Keyed by programId, so each program keeps its own last completed session, which is written
     * through setLastCompletedSession.
     */
    int getLastCompletedSession(int programId);

    void setLastCompletedSession(int programId, int session);

    String getFontScale();
}
