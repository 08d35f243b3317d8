/*
 * Immutable wrapper holding one flag that reports whether loading is under way.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

public class LoadingState {

    private final boolean loading;

    public LoadingState(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

}
