/*
 * Immutable error message plus a nullable clear flag; when both are null, this is the default,
 * no-error state.
 */
package uk.co.telnetro.fiveMinPilates.account.state;

public class AccountErrorState {
    private final String error;
    private final Boolean clear;

    public AccountErrorState() {
        this(null, null);
    }

    public AccountErrorState(String error, Boolean clear) {
        this.error = error;
        this.clear = clear;
    }

    public String getError() {
        return error;
    }

    public Boolean isClear() {
        return clear;
    }

    /**
     * True for the no-argument constructor, or when both values are passed as null.
     */
    public boolean isDefault() {
        return this.error == null && this.clear == null;
    }
}
