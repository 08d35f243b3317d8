/*
 * Carries error-screen values: whether to show unlock, an unlock period and the time left on an
 * offer, set once and then read back.
 */
package uk.co.telnetro.fiveMinPilates.purchase.state;

public class ErrorState {

    private final Boolean showUnlock;
    private final Long unlockPeriod;
    private final Long offerTimeLeft;

    /**
     * The primitive showUnlock is boxed into the field, so isShowUnlock never returns null, unlike
     * the two Long values.
     */
    public ErrorState(boolean showUnlock, Long unlockPeriod, Long offerTimeLeft) {
        this.showUnlock = showUnlock;
        this.unlockPeriod = unlockPeriod;
        this.offerTimeLeft = offerTimeLeft;
    }

    public Boolean isShowUnlock() {
        return showUnlock;
    }

    public Long getUnlockPeriod() {
        return unlockPeriod;
    }

    public Long getOfferTimeLeft() {
        return offerTimeLeft;
    }
}
