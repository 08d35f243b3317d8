/*
 * Bundles every list of content in one holder: levels, challenges, daily entries, plain and
 * interpolated trees, details, intro and end entries, challenge and daily detail texts, exercises,
 * onboarding questions, notifications and cancel answers. The constructor stores each list
 * reference as given and each getter returns that same reference, so no copy is made and later
 * changes to a list passed in show through its getter. Nothing here checks for null or empty
 * lists.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.notification.Notification;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;

public class DataSet {

    private final List<DLevel> levels;
    private final List<DChallenge> challenges;
    private final List<DDaily> daily;
    private final List<DTree> trees;
    /**
     * Second tree list of the same type as trees, held separately and exposed through its own
     * getter.
     */
    private final List<DTree> treesInterpolated;
    private final List<DDetail> details;
    private final List<DIntro> intro;
    private final List<DEnd> end;
    private final List<DChallengeDetail> challengeDetails;
    private final List<DDailyDetail> dailyDetails;
    private final List<DExercise> exercises;
    private final List<OnboardQuestion> questions;
    private final List<Notification> notifications;
    private final List<CancelAnswer> cancelAnswers;

    /**
     * Fourteen positional arguments; trees and treesInterpolated share the type List<DTree>, so
     * those two can be swapped without any compile error, unlike most neighbouring pairs.
     */
    public DataSet(List<DLevel> levels,
                   List<DChallenge> challenges,
                   List<DDaily> daily,
                   List<DTree> trees,
                   List<DTree> treesInterpolated,
                   List<DDetail> details,
                   List<DIntro> intro,
                   List<DEnd> end,
                   List<DChallengeDetail> challengeDetails,
                   List<DDailyDetail> dailyDetails,
                   List<DExercise> exercises,
                   List<OnboardQuestion> questions,
                   List<Notification> notifications,
                   List<CancelAnswer> cancelAnswers) {
        this.levels = levels;
        this.challenges = challenges;
        this.daily = daily;
        this.trees = trees;
        this.treesInterpolated = treesInterpolated;
        this.details = details;
        this.intro = intro;
        this.end = end;
        this.challengeDetails = challengeDetails;
        this.dailyDetails = dailyDetails;
        this.exercises = exercises;
        this.questions = questions;
        this.notifications = notifications;
        this.cancelAnswers = cancelAnswers;
    }

    public List<DLevel> getLevels() {
        return levels;
    }

    public List<DChallenge> getChallenges() {
        return challenges;
    }

    public List<DDaily> getDaily() {
        return daily;
    }

    public List<DTree> getTrees() {
        return trees;
    }

    /**
     * Returns the fifth constructor argument, not trees.
     */
    public List<DTree> getTreesInterpolated() {
        return treesInterpolated;
    }

    public List<DDetail> getDetails() {
        return details;
    }

    public List<DIntro> getIntro() {
        return intro;
    }

    public List<DEnd> getEnd() {
        return end;
    }

    public List<DChallengeDetail> getChallengeDetails() {
        return challengeDetails;
    }

    public List<DDailyDetail> getDailyDetails() {
        return dailyDetails;
    }

    public List<DExercise> getExercises() {
        return exercises;
    }

    public List<OnboardQuestion> getQuestions() {
        return questions;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public List<CancelAnswer> getCancelAnswers() {
        return cancelAnswers;
    }
}
