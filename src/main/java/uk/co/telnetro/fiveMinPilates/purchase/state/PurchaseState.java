/*
 * Holds purchase-screen data: an unlock flag, the offer and unlock timings, the chosen toggle, two
 * button purchases, an offer and a purchased flag. Two shortcut constructors delegate to the full
 * one: one copies an existing state and replaces only purchased, and the other builds an
 * offer-only state.
 */
package uk.co.telnetro.fiveMinPilates.purchase.state;

import uk.co.telnetro.fiveMinPilates.purchase.entity.PurchaseInfo;

public class PurchaseState {

    public enum Toggle {SUBSCRIPTIONS, UPFRONT}

    private final Boolean showUnlock;
    private final Long offerTimeLeft;
    private final Long unlockPeriod;
    private final Toggle toggle;
    private final PurchaseInfo btnOne;
    private final PurchaseInfo btnTwo;
    private final PurchaseInfo offer;
    private final boolean purchased;

    /**
     * Reads every field through the getters, so the copy matches the source in everything except
     * purchased.
     */
    public PurchaseState(PurchaseState purchaseState, boolean purchased) {
        this(purchaseState.isShowUnlock(), purchaseState.getOfferTimeLeft(), purchaseState.getUnlockPeriod(), purchaseState.getToggle(), purchaseState.getBtnOne(), purchaseState.getBtnTwo(), purchaseState.getOffer(), purchased);
    }

    /**
     * In this offer-only state, showUnlock and purchased are false, while the timings, the toggle
     * and both buttons are null, so readers must check for null.
     */
    public PurchaseState(PurchaseInfo offer) {
        this(false, null, null, null, null, null, offer, false);
    }


    /**
     * No argument is checked, and unlike in ErrorState, showUnlock may be null here.
     */
    public PurchaseState(Boolean showUnlock, Long offerTimeLeft, Long unlockPeriod, Toggle toggle, PurchaseInfo btnOne, PurchaseInfo btnTwo, PurchaseInfo offer, boolean purchased) {
        this.showUnlock = showUnlock;
        this.offerTimeLeft = offerTimeLeft;
        this.unlockPeriod = unlockPeriod;
        this.toggle = toggle;
        this.btnOne = btnOne;
        this.btnTwo = btnTwo;
        this.offer = offer;
        this.purchased = purchased;
    }

    public Boolean isShowUnlock() {
        return showUnlock;
    }

    public Long getOfferTimeLeft() {
        return offerTimeLeft;
    }

    public Long getUnlockPeriod() {
        return unlockPeriod;
    }

    public Toggle getToggle() {
        return toggle;
    }

    public PurchaseInfo getBtnOne() {
        return btnOne;
    }

    public PurchaseInfo getBtnTwo() {
        return btnTwo;
    }

    public PurchaseInfo getOffer() {
        return offer;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
