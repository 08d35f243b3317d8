/*
 * Pairs the current onboarding page index with the question list. The page-only constructor reuses
 * another state's list reference, so moving between pages keeps the same questions.
 */
package uk.co.telnetro.fiveMinPilates.onboard.state;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;

public class OnboardState {

    private final int page;
    private final List<OnboardQuestion> questions;

    public OnboardState(OnboardState state, int page) {
        // Passes the same list reference on rather than building a new list.
        this(page, state.getQuestions());
    }

    public OnboardState(int page, List<OnboardQuestion> questions) {
        this.page      = page;
        this.questions = questions;
    }

    public int getPage() { return page; }

    public List<OnboardQuestion> getQuestions() { return questions; }

    /**
     * Linear search that compares each question's id with the type's id; it throws instead of
     * returning null when nothing matches.
     */
    public OnboardQuestion getQuestion(OnboardQuestionType questionType) {
        for (OnboardQuestion question: questions) {
            if (question.getId() == questionType.getId()) return question;
        }
        throw new IllegalStateException("Question was not found by type: " + questionType);
    }

    public boolean isFirst() { return page == 0; }

    /**
     * The last page index is fixed at 4, so any page from 1 to 3 is neither first nor last.
     */
    public boolean isLast() { return page == 4; }
}
