/*
 * Immutable outcome of an account request: a success flag, an optional error message and a
 * nullable clear flag. Package-private constructors keep creation inside this package, and the
 * short form leaves error and clear null.
 */
package uk.co.telnetro.fiveMinPilates.api.account;

public class RequestStatus {
    private final boolean status;
    private final String error;
    private final Boolean clear;

    RequestStatus(boolean status) {
        this(status, null, null);
    }

    RequestStatus(boolean status, String error, Boolean clear) {
        this.status = status;
        this.error = error;
        this.clear = clear;
    }

    public boolean isSuccess() {
        return status;
    }

    public String getError() {
        return error;
    }

    public Boolean isClear() {
        return clear;
    }
}
