package uk.co.telnetro.fiveMinPilates.onboard.state;

/**
 * The three onboarding questions. The id matches the shipped OnboardQuestions row, the event is
 * the analytics event of the answer, and name() is the preference key of the stored answer.
 */
public enum OnboardQuestionType {
    QUESTION_1(1, "OnboardQuestion1"),
    QUESTION_2(2, "OnboardQuestion2"),
    QUESTION_3(3, "OnboardQuestion3");

    private final int id;
    private final String event;

    OnboardQuestionType(int id, String event) {
        this.id = id;
        this.event = event;
    }

    public int getId() { return id; }

    public String getEvent() { return event; }
}
