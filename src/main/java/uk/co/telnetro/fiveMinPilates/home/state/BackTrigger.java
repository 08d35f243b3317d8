/*
 * Immutable pair of home page states carried together as a back-navigation event: a main state and
 * its parent state.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

public class BackTrigger {

    private final HomePageState mainState;
    private final HomePageState parent;

    public BackTrigger(HomePageState mainState, HomePageState parent) {
        this.mainState = mainState;
        this.parent = parent;
    }

    public HomePageState getMainState() {
        return mainState;
    }

    public HomePageState getParent() {
        return parent;
    }

}
