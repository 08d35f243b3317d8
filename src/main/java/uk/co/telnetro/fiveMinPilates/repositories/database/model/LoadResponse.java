/*
 * Bundles everything one load returns: challenges, dailies, exercises, onboarding questions,
 * notifications, cancel answers and streak data. The first constructor builds a new response that
 * takes exercises, questions, notifications and cancel answers from an earlier one, replacing
 * challenges, dailies and the streak model. Every list is stored by reference without copying, so
 * two responses built this way share the same list objects.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.notification.Notification;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;

public class LoadResponse {
    private final List<Challenge> challenges;
    private final List<Daily> dailies;
    private final List<Exercise> exercises;
    private final List<OnboardQuestion> questions;
    private final List<Notification> notifications;
    private final List<CancelAnswer> cancelAnswers;
    private final StreakModel streakModel;

    /**
     * response must be non-null, since its four carried-over lists are read here.
     */
    public LoadResponse(LoadResponse response, List<Challenge> challenges, List<Daily> dailies, StreakModel streakModel) {
        this(challenges, dailies, response.getExercises(), response.getQuestions(), response.getNotifications(), response.getCancelAnswers(), streakModel);
    }

    public LoadResponse(List<Challenge> challenges,
                        List<Daily> dailies,
                        List<Exercise> exercises,
                        List<OnboardQuestion> questions,
                        List<Notification> notifications,
                        List<CancelAnswer> cancelAnswers,
                        StreakModel streakModel) {
        this.challenges = challenges;
        this.dailies = dailies;
        this.exercises = exercises;
        this.questions = questions;
        this.notifications = notifications;
        this.cancelAnswers = cancelAnswers;
        this.streakModel = streakModel;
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

    public List<OnboardQuestion> getQuestions() {
        return questions;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public List<CancelAnswer> getCancelAnswers() { return cancelAnswers; }

    public StreakModel getStreakModel() {
        return streakModel;
    }
}
