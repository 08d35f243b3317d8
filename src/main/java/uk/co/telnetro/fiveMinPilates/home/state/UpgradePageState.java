/*
 * Immutable wrapper carrying one flag, showUnlock, for the upgrade page.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

public class UpgradePageState {

    private final boolean showUnlock;

    public UpgradePageState(boolean showUnlock) {
        this.showUnlock = showUnlock;
    }

    public boolean isShowUnlock() {
        return showUnlock;
    }

}
