/*
 * Immutable wrapper around one Attempt value, FIRST, SECOND or NONE, for the post-account dialog.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

public class PostAccountDialogState {

    private final Attempt attempt;

    public PostAccountDialogState(Attempt attempt) {
        this.attempt = attempt;
    }

    public Attempt getAttempt() {
        return attempt;
    }


    public enum Attempt {
        FIRST,
        SECOND,
        NONE
    }

}
