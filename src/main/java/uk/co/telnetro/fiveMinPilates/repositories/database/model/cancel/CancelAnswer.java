package uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel;

/**
 * One cancel survey answer: the text shown on its button and the reason it reports.
 */
public class CancelAnswer {

    private final String message;
    private final CancelReason reason;

    public CancelAnswer(String message, CancelReason reason) {
        this.message = message;
        this.reason = reason;
    }

    public String getMessage() {
        return message;
    }

    public CancelReason getReason() {
        return reason;
    }

    /**
     * The other answer asks the user to type the reason.
     */
    public boolean isOther() {
        return reason == CancelReason.OTHER;
    }
}
