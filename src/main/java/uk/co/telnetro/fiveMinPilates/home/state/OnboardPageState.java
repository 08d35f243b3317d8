/*
 * Immutable holder for the onboarding question list; the reference is kept and returned as given,
 * so outside changes to the list show through.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;

public class OnboardPageState {

    private final List<OnboardQuestion> questions;

    public OnboardPageState(List<OnboardQuestion> questions) {
        this.questions = questions;
    }

    public List<OnboardQuestion> getQuestions() {
        return questions;
    }

}
