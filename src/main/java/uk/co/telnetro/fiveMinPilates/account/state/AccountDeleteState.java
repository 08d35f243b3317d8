/*
 * Immutable result of an account deletion attempt: whether the deletion happened and whether the
 * account still had subscriptions.
 */
package uk.co.telnetro.fiveMinPilates.account.state;

public class AccountDeleteState {

    private final boolean deleted;
    private final boolean hasSubscriptions;

    public AccountDeleteState(boolean deleted, boolean hasSubscriptions) {
        this.deleted = deleted;
        this.hasSubscriptions = hasSubscriptions;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean hasSubscriptions() {
        return hasSubscriptions;
    }
}
