/*
 * Holds the data for a cancellation screen: the list of answer choices, the chosen answer and a
 * free-text reason. The constructor sets all three, and getters read them back.
 */
package uk.co.telnetro.fiveMinPilates.purchase.cancel.state;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelAnswer;

public class CancelState {
    List<CancelAnswer> answers;
    CancelAnswer answer;
    String otherReason;

    /**
     * Stores the arguments as given, with no null checks.
     */
    public CancelState(List<CancelAnswer> answers, CancelAnswer answer, String otherReason) {
        this.answers = answers;
        this.answer = answer;
        this.otherReason = otherReason;
    }

    public List<CancelAnswer> getAnswers() {
        return answers;
    }

    public CancelAnswer getAnswer() {
        return answer;
    }

    public String getOtherReason() {
        return otherReason;
    }
}
