/*
 * Immutable flag that tells whether something is currently loading; it carries no other data.
 */
package uk.co.telnetro.fiveMinPilates.session.state;

public class LoadingState {

    private final boolean loading;

    public LoadingState(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
