/*
 * Immutable pair of toolbar flags, back and whatsFree, read through their is-getters.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

public class ToolbarState {

    private final boolean back;
    private final boolean whatsFree;

    public ToolbarState(boolean back, boolean whatsFree) {
        this.back = back;
        this.whatsFree = whatsFree;
    }

    public boolean isBack() {
        return back;
    }

    public boolean isWhatsFree() {
        return whatsFree;
    }

}
